package sql;

import forms.Main;

import java.sql.SQLException;

/**
 * Generates a column of new SJU IDs, numbered on from the highest SJUID in PERSON_IDS.
 */
public class SJUIDGen extends CSBIDGen {

    /**
     * Creates a new instance of SJUIDGen with one new SJU ID for each data row of the current CSV image.
     */
    public SJUIDGen( Main main ) throws SQLException {
        super( main, "SJUID" );
    }
}
