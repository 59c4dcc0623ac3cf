package config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The databases saved in Databases.xml in the working folder, uploaded from tnsnames.ora files.
 */
public class Databases {
    private static final File FILE = new File( "Databases.xml" );
    private static final Pattern TNS = Pattern.compile( "([^=()]+)=\\(DESCRIPTION=\\(ADDRESS=\\(PROTOCOL=TCP\\)" +
        "\\(HOST=([^=()]+)\\)\\(PORT=(\\d+)\\)\\)\\(CONNECT_DATA=\\(SID=([^=()]+)\\)\\)\\)", Pattern.CASE_INSENSITIVE );

    private static Properties load() throws IOException {
        Properties databases = new Properties();
        if ( FILE.exists() )
            try ( FileInputStream in = new FileInputStream( FILE ) ) {
                databases.loadFromXML( in );
            }
        return databases;
    }

    /**
     * Reads the saved databases by name, each a list of name, host, port and SID.
     */
    public static ArrayList<ArrayList<String>> read() throws IOException {
        Properties saved = load();
        ArrayList<ArrayList<String>> databases = new ArrayList<ArrayList<String>>();
        for ( String name : new TreeSet<String>( saved.stringPropertyNames() ) )
            databases.add( new ArrayList<String>( Arrays.asList( ( name + " " + saved.getProperty( name ) ).split( " " ) ) ) );
        return databases;
    }

    /**
     * Saves the databases of a tnsnames.ora file in place of the saved ones, or appended (a same name replaced).
     */
    public static void upload( File tnsFile, boolean append ) throws ConfigException, IOException {
        Properties databases = append ? load() : new Properties();
        String text = new String( Files.readAllBytes( tnsFile.toPath() ) ).replaceAll( "\\s", "" );
        Matcher entry = TNS.matcher( text );
        int end = 0;
        while ( entry.find() && entry.start() == end ) {
            databases.setProperty( entry.group( 1 ), entry.group( 2 ) + " " + entry.group( 3 ) + " " + entry.group( 4 ) );
            end = entry.end();
        }
        if ( end < text.length() )
            throw new ConfigException( text.substring( end ).split( "=" )[0] );
        try ( FileOutputStream out = new FileOutputStream( FILE ) ) {
            databases.storeToXML( out, "Database name = host port SID" );
        }
    }
}
