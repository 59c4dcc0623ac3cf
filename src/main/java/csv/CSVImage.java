package csv;

import forms.Main;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * The image of a loaded CSV file: its rows, the headers first, and the database table, columns and data types
 * that its columns are imported into.
 */
public class CSVImage {
    public LinkedList<LinkedList<String>> rows;
    public String table;
    public HashMap<String, String> dbColumns = new HashMap<String, String>(), dataTypes = new HashMap<String, String>();

    /**
     * Creates a new instance of CSVImage from the rows of a CSV file.
     */
    public CSVImage( LinkedList<LinkedList<String>> rows ) {
        this.rows = rows;
    }

    /**
     * Appends a generated column, its header first, to every row.
     */
    public void add( LinkedList<String> column ) {
        Iterator<String> values = column.iterator();
        for ( LinkedList<String> row : rows )
            row.add( values.next() );
    }

    /**
     * Sets the table and, from lines of CSV column, database column and data type, the configuration of the columns.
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
     * Gets the database columns of the image's columns, in their order.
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
     * Composes the import script: one INSERT a data row, each value validated by Main for its column's data type.
     */
    public String getScript( Main main ) throws ColumnNotConfiguredException {
        String columns = String.join( ", ", getDBColumns() );
        StringBuilder script = new StringBuilder();
        for ( LinkedList<String> row : rows.subList( 1, rows.size() ) ) {
            Vector<String> values = new Vector<String>();
            for ( int i = 0; i < row.size(); i++ )
                values.add( main.getValidatedValue( row.get( i ), dataTypes.get( rows.getFirst().get( i ) ) ) );
            script.append( "INSERT INTO " + table + " ( " + columns + " ) VALUES ( " + String.join( ", ", values ) + " );\n" );
        }
        return script.toString();
    }
}
