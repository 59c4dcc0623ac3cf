package sql;

import forms.Main;

import java.sql.SQLException;

/**
 * Generates new SJU IDs, numbered on from the highest in PERSON_IDS.
 */
public class SJUIDGen extends CSBIDGen {

    /**
     * Creates a new instance of SJUIDGen: a new SJU ID for each data row.
     */
    public SJUIDGen( Main main ) throws SQLException {
        super( main, "SJUID" );
    }
}
