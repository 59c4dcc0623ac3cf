package csv;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Reads CSV files: comma-separated fields, double-quoted where they hold commas or quotes ("").
 */
public class CSVReader {

    /**
     * Reads the rows of the CSV file; blank lines are passed over.
     */
    public static ArrayList<ArrayList<String>> read( File file ) throws IOException {
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        for ( String line : new String( Files.readAllBytes( file.toPath() ) ).split( "\\r?\\n" ) ) {
            ArrayList<String> row = new ArrayList<String>();
            for ( String field : line.split( ",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1 ) ) // commas outside quotes
                row.add( field.matches( "\"(.*)\"" ) ? field.substring( 1, field.length() - 1 ).replace( "\"\"", "\"" ) : field );
            if ( !line.trim().isEmpty() )
                rows.add( row );
        }
        return rows;
    }
}
