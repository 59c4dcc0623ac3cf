package csv;

/**
 * Thrown when a column of the CSV image has no database column.
 */
public class ColumnNotConfiguredException extends Exception {

    /**
     * Creates a new instance of ColumnNotConfiguredException naming the column.
     */
    public ColumnNotConfiguredException( String column ) {
        super( "The CSV column \"" + column + "\" has no database column." );
    }
}
