package panels;

import config.Databases;

import forms.Main;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The Database Maintenance tab: the saved databases of Databases.xml.
 */
public class DatabasePanel extends javax.swing.JScrollPane {
    private JTable databaseTable = new JTable();
    private Main main;

    /**
     * Creates a new instance of DatabasePanel
     */
    public DatabasePanel( Main main ) {
        this.main = main;
        databaseTable.setEnabled( false );
        setViewportView( databaseTable );
        reloadDatabaseTable();
    }

    /**
     * Shows the saved databases in the grid.
     */
    public void reloadDatabaseTable() {
        try {
            databaseTable.setModel( new DefaultTableModel( main.get2DVector( Databases.read() ), new Vector<String>( Arrays.asList( "Name", "Host", "Port", "SID" ) ) ) );
        }
        catch ( Exception e ) {
            JOptionPane.showMessageDialog( null, e.getMessage(), "Databases.xml Error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
