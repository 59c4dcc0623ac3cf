package config;

/**
 * Thrown for an entry of a tnsnames.ora file that does not fit its format.
 */
public class ConfigException extends Exception {

    /**
     * Creates a new instance of ConfigException naming the entry.
     */
    public ConfigException( String entry ) {
        super( "Unsupported TNS configuration: " + entry );
    }
}
