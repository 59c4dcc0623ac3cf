package sql;

import forms.Main;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Looks up the PIDMs of the CSB IDs or SJU IDs of a column of the current CSV image.
 */
public class ExistingPIDMQuery {
    private LinkedList<String> pidms = new LinkedList<String>();

    /**
     * Creates a new instance of ExistingPIDMQuery: the PIDM of each row's CSB ID (type 0) or SJU ID (type 1), or empty.
     */
    public ExistingPIDMQuery( Main main, int sourceColIndex, int sourceType ) throws ClassNotFoundException, SQLException {
        try ( Connection conn = DBConnection.open( main ) ) {
            PreparedStatement query = conn.prepareStatement( "SELECT PIDM FROM PERSON_IDS WHERE " + ( sourceType == 0 ? "CSBID" : "SJUID" ) + " = ?" );
            pidms.add( "PIDM" );
            for ( LinkedList<String> row : main.csvPanel.currentImage.getDataRows() ) {
                query.setString( 1, row.get( sourceColIndex ).trim() );
                ResultSet rs = query.executeQuery();
                pidms.add( rs.next() ? rs.getString( 1 ) : "" );
            }
        }
    }

    /**
     * Gets the column of PIDMs, header first.
     */
    public LinkedList<String> getPidms() {
        return pidms;
    }
}
