package sql;

import forms.Main;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Generates new PIDMs, numbered on from the highest in PERSON_IDS.
 */
public class PIDMGen {
    private LinkedList<String> pidms;

    /**
     * Creates a new instance of PIDMGen: a new PIDM for each data row.
     */
    public PIDMGen( Main main ) throws SQLException {
        pidms = getNewIDs( main, "PIDM" );
    }

    /**
     * Gets the column of new PIDMs, header first.
     */
    public LinkedList<String> getPidms() {
        return pidms;
    }

    /**
     * Gets a column, header first, of a new ID for each data row, numbered on from the highest in the ID column.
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
