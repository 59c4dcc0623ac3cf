package csv;

/**
 * Thrown for a column of the CSV image without a database column.
 */
public class ColumnNotConfiguredException extends Exception {

    /**
     * Creates a new instance of ColumnNotConfiguredException naming the column.
     */
    public ColumnNotConfiguredException( String column ) {
        super( "The CSV column \"" + column + "\" has no database column." );
    }
}
