package sql;

import forms.Main;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Generates a column of new PIDMs, numbered on from the highest PIDM in PERSON_IDS.
 */
public class PIDMGen {
    private LinkedList<String> pidms;

    /**
     * Creates a new instance of PIDMGen with one new PIDM for each data row of the current CSV image.
     */
    public PIDMGen( Main main ) throws SQLException {
        pidms = getNewIDs( main, "PIDM" );
    }

    /**
     * Gets the column of new PIDMs, its header first.
     */
    public LinkedList<String> getPidms() {
        return pidms;
    }

    /**
     * Gets a column, its header first, of one new ID for each data row of the current CSV image, numbered on
     * from the highest value of the specified column of PERSON_IDS.
     */
    static LinkedList<String> getNewIDs( Main main, String idColumn ) throws SQLException {
        try ( Connection conn = DBConnection.open( main ) ) {
            ResultSet rs = conn.createStatement().executeQuery( "SELECT MAX(" + idColumn + ") FROM PERSON_IDS" );
            rs.next();
            long id = rs.getLong( 1 );
            LinkedList<String> ids = new LinkedList<String>();
            ids.add( idColumn );
            for ( int i = 1; i < main.csvPanel.currentImage.rows.size(); i++ )
                ids.add( "" + ++id );
            return ids;
        }
    }
}
