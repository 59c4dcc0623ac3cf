package sql;

import forms.Main;

import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Generates a column of new CSB IDs, numbered on from the highest CSBID in PERSON_IDS (SJUIDGen does the same for SJU IDs).
 */
public class CSBIDGen {
    private LinkedList<String> ids;

    /**
     * Creates a new instance of CSBIDGen with one new CSB ID for each data row of the current CSV image.
     */
    public CSBIDGen( Main main ) throws SQLException {
        this( main, "CSBID" );
    }

    CSBIDGen( Main main, String idColumn ) throws SQLException {
        ids = PIDMGen.getNewIDs( main, idColumn );
    }

    /**
     * Gets the column of new IDs, its header first.
     */
    public LinkedList<String> getIDs() {
        return ids;
    }
}
