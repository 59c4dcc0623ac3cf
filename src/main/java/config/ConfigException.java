package config;

/**
 * Thrown when a database configuration file holds an entry that does not fit its format.
 */
public class ConfigException extends Exception {

    /**
     * Creates a new instance of ConfigException naming the entry that does not fit.
     */
    public ConfigException( String entry ) {
        super( "Unsupported TNS configuration: " + entry );
    }
}
