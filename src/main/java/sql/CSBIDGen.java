package sql;

import forms.Main;

import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Generates new CSB IDs, numbered on from the highest in PERSON_IDS.
 */
public class CSBIDGen {
    private LinkedList<String> ids;

    /**
     * Creates a new instance of CSBIDGen: a new CSB ID for each data row.
     */
    public CSBIDGen( Main main ) throws SQLException {
        this( main, "CSBID" );
    }

    CSBIDGen( Main main, String idColumn ) throws SQLException {
        ids = PIDMGen.getNewIDs( main, idColumn );
    }

    /**
     * Gets the column of new IDs, header first.
     */
    public LinkedList<String> getIDs() {
        return ids;
    }
}
