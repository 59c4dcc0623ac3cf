/*
 * Builds a side-by-side view. On the left are the CSV image's data rows, headed by their
 * configured database columns; on the right are all rows of the configured table, fetched in the
 * same columns with one SELECT. The two halves start at equal width, and construction fails before
 * any query if a CSV column has no database column.
 */
package panels;

import csv.ColumnNotConfiguredException;

import forms.Main;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import sql.DBConnection;

/**
 * The Data Comparison tab: the CSV image's rows under their database columns beside the table's rows.
 */
public class DataComparisonPanel extends javax.swing.JSplitPane {
    /**
     * Creates a new instance of DataComparisonPanel
     */
    public DataComparisonPanel( Main main ) throws ColumnNotConfiguredException, SQLException {
        super( HORIZONTAL_SPLIT );
        setResizeWeight( 0.5 );
        // getDBColumns throws ColumnNotConfiguredException for any header without a database
        // column, so in that case nothing is built or queried.
        Vector<String> columns = main.csvPanel.currentImage.getDBColumns();
        setLeftComponent( new JScrollPane( new JTable( main.get2DVector( main.csvPanel.currentImage.getDataRows() ), columns ) ) );
        DefaultTableModel dbModel = new DefaultTableModel( columns, 0 );
        try ( Connection conn = DBConnection.open( main ) ) {
            // The columns follow the image's header order, so the columns of the result line up
            // with those of the left grid.
            ResultSet rs = conn.createStatement().executeQuery( "SELECT " + String.join( ", ", columns ) + " FROM " + main.csvPanel.currentImage.table );
            while ( rs.next() ) {
                Vector<String> row = new Vector<String>();
                // JDBC column indexes start at 1, so i runs from 1 to the column count and each
                // value is read as a string.
                for ( int i = 1; i <= columns.size(); i++ )
                    row.add( rs.getString( i ) );
                dbModel.addRow( row );
            }
        }
        // The right side is set only after the connection is closed; an SQLException leaves the
        // constructor and goes to the caller instead.
        setRightComponent( new JScrollPane( new JTable( dbModel ) ) );
    }
}
