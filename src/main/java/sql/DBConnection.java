package sql;

import forms.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections to Oracle or MySQL databases.
 */
public class DBConnection {

    /**
     * Opens a connection with Main's connection parameters.
     */
    public static Connection open( Main main ) throws SQLException {
        return open( main.user, main.password, main.host, main.port, main.sid, main.dbType );
    }

    /**
     * Opens a connection to the database; for MySQL the SID is the database name.
     */
    public static Connection open( String user, String password, String host, int port, String sid, String dbType ) throws SQLException {
        if ( dbType.equals( "Oracle" ) )
            return DriverManager.getConnection( "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid, user, password );
        return DriverManager.getConnection( "jdbc:mysql://" + host + ":" + port + "/" + sid, user, password );
    }
}
