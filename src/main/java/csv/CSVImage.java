package csv;

import forms.Main;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * The image of a CSV file: its rows, headers first, and the table, database columns and data types of its columns.
 */
public class CSVImage {
    public LinkedList<LinkedList<String>> rows;
    public String table;
    public HashMap<String, String> dbColumns = new HashMap<String, String>(), dataTypes = new HashMap<String, String>();

    /**
     * Creates a new instance of CSVImage
     */
    public CSVImage( LinkedList<LinkedList<String>> rows ) {
        this.rows = rows;
    }

    /**
     * Appends a column, header first, to the rows.
     */
    public void add( LinkedList<String> column ) {
        Iterator<String> values = column.iterator();
        for ( LinkedList<String> row : rows )
            row.add( values.next() );
    }

    /**
     * Sets the table and the columns' configuration from lines of CSV column, database column and data type.
     */
    public void configure( String table, List<? extends List> columns ) {
        this.table = table;
        dbColumns.clear();
        dataTypes.clear();
        for ( List column : columns ) {
            dbColumns.put( (String) column.get( 0 ), (String) column.get( 1 ) );
            dataTypes.put( (String) column.get( 0 ), (String) column.get( 2 ) );
        }
    }

    /**
     * Gets the data rows: the rows without the headers.
     */
    public LinkedList<LinkedList<String>> getDataRows() {
        return new LinkedList<LinkedList<String>>( rows.subList( 1, rows.size() ) );
    }

    /**
     * Gets the database columns of the columns.
     */
    public Vector<String> getDBColumns() throws ColumnNotConfiguredException {
        Vector<String> columns = new Vector<String>();
        for ( String header : rows.getFirst() ) {
            String column = dbColumns.get( header );
            if ( column == null || column.equals( "" ) )
                throw new ColumnNotConfiguredException( header );
            columns.add( column );
        }
        return columns;
    }

    /**
     * Composes the import script: an INSERT for each data row.
     */
    public String getScript( Main main ) throws ColumnNotConfiguredException {
        String columns = String.join( ", ", getDBColumns() );
        StringBuilder script = new StringBuilder();
        for ( LinkedList<String> row : getDataRows() ) {
            Vector<String> values = new Vector<String>();
            for ( int i = 0; i < row.size(); i++ )
                values.add( main.getValidatedValue( row.get( i ), dataTypes.get( rows.getFirst().get( i ) ) ) );
            script.append( "INSERT INTO " + table + " ( " + columns + " ) VALUES ( " + String.join( ", ", values ) + " );\n" );
        }
        return script.toString();
    }
}
