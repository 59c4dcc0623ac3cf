package forms;

import config.Databases;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

import sql.DBConnection;

/**
 * The Database Connection window: it tests the parameters before it sets them in Main.
 */
public class DBLoginFrame extends javax.swing.JFrame {
    private JLabel databaseLabel, userLabel, passwordLabel, hostLabel, portLabel, sidLabel, typeLabel;
    private JComboBox<String> databaseComboBox, typeComboBox;
    private JTextField userField, hostField, portField, sidField;
    private JPasswordField passwordField;
    private JButton connectButton, cancelButton;
    /**
     * Each entry is name, host, port and SID in the sorted order of Databases.read; entry i sits
     * at combo index i + 1 because the combo's first item is blank.
     */
    private ArrayList<ArrayList<String>> databases = new ArrayList<ArrayList<String>>();
    private Main main;
    /**
     * Only the value 1 has an effect, in formWindowClosed; any other value just closes the window.
     */
    private int toDoAfterLogin;

    /**
     * Creates and shows a new instance of DBLoginFrame
     * @param toDoAfterLogin 1 pops up the CSV file chooser after a successful login.
     */
    public DBLoginFrame( Main main, int toDoAfterLogin ) {
        this.main = main;
        this.toDoAfterLogin = toDoAfterLogin;
        try {
            // A missing Databases.xml gives an empty list; a read error shows a message and also
            // leaves the list empty, so the form still opens for manual entry.
            databases = Databases.read();
        }
        catch ( Exception e ) {
            // The parent is null because this frame is not built or shown yet at this point.
            JOptionPane.showMessageDialog( null, e.getMessage(), "Databases.xml Error", JOptionPane.ERROR_MESSAGE );
        }
        initComponents();
        // The names follow the blank first item, in the same order as the databases list, which
        // keeps the index offset of one.
        for ( ArrayList<String> database : databases )
            databaseComboBox.addItem( database.get( 0 ) );
        setVisible( true );
    }

    private void initComponents() {
        databaseLabel = new JLabel("Database:");
        // The blank item is selected at the start and stands for no saved database.
        databaseComboBox = new JComboBox<String>(new String[] { "" });
        userLabel = new JLabel("User:");
        userField = new JTextField();
        passwordLabel = new JLabel("Password:");
        passwordField = new JPasswordField();
        hostLabel = new JLabel("Host:");
        hostField = new JTextField();
        portLabel = new JLabel("Port:");
        portField = new JTextField();
        sidLabel = new JLabel("SID:");
        sidField = new JTextField();
        typeLabel = new JLabel("Database Type:");
        typeComboBox = new JComboBox<String>(new String[] { "Oracle", "MySQL" });
        connectButton = new JButton("Connect");
        cancelButton = new JButton("Cancel");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Database Connection Parameters");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        databaseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                databaseComboBoxActionPerformed(evt);
            }
        });

        java.awt.event.ActionListener buttonListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        };
        connectButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(databaseLabel)
            .add(databaseComboBox, 0, 250, Short.MAX_VALUE)
            .add(userLabel)
            .add(userField)
            .add(passwordLabel)
            .add(passwordField)
            .add(hostLabel)
            .add(hostField)
            .add(portLabel)
            .add(portField)
            .add(sidLabel)
            .add(sidField)
            .add(typeLabel)
            .add(typeComboBox)
            .add(layout.createSequentialGroup()
                .add(connectButton)
                .add(cancelButton))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(databaseLabel)
            .add(databaseComboBox)
            .add(userLabel)
            .add(userField)
            .add(passwordLabel)
            .add(passwordField)
            .add(hostLabel)
            .add(hostField)
            .add(portLabel)
            .add(portField)
            .add(sidLabel)
            .add(sidField)
            .add(typeLabel)
            .add(typeComboBox)
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(connectButton)
                .add(cancelButton))
        );
        pack();
    }

    private void databaseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // Index 0 is the blank item and leaves the typed fields alone. Index k fills from entry k
        // - 1, so the second name, at index 2, fills from entry 1. User and password are never
        // filled, because a saved entry does not hold them.
        if ( databaseComboBox.getSelectedIndex() > 0 ) {
            ArrayList<String> database = databases.get( databaseComboBox.getSelectedIndex() - 1 );
            hostField.setText( database.get( 1 ) );
            portField.setText( database.get( 2 ) );
            sidField.setText( database.get( 3 ) );
        }
    }

    private void buttonActionPerformed(java.awt.event.ActionEvent evt) {
        // Both values are read for Cancel as well, but only the Connect branch uses them.
        String password = new String( passwordField.getPassword() ), dbType = (String) typeComboBox.getSelectedItem();
        try {
            if ( evt.getSource() == connectButton ) {
                // The port is parsed before any connection is tried, so an empty or non-numeric
                // port fails with the Port Error message; trim lets surrounding spaces pass.
                int port = Integer.parseInt( portField.getText().trim() );
                // This connection only tests the parameters and is closed at once; if opening
                // throws, setConnectionParams is skipped and the window stays open.
                DBConnection.open( userField.getText(), password, hostField.getText(), port, sidField.getText(), dbType ).close();
                // Main receives the same values that just opened a connection.
                main.setConnectionParams( userField.getText(), password, hostField.getText(), port, sidField.getText(), dbType );
            }
            dispose(); // a connection is set, or Cancel
        }
        catch ( NumberFormatException ne ) {
            // After either error the window stays open, so the fields can be corrected and Connect
            // pressed again.
            JOptionPane.showMessageDialog( this, "The port must be a number.", "Port Error", JOptionPane.ERROR_MESSAGE );
        }
        catch ( SQLException se ) {
            JOptionPane.showMessageDialog( this, se.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Runs for Connect, Cancel and the close box alike; 2 is the task number FileChooserFrame uses
     * for loading a CSV file.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        main.setEnabled(true);
        main.requestFocus();
        if ( toDoAfterLogin == 1 && main.user != null ) // a login took place: Main asks for a login only without a connection
            main.popUpFileChooser(2);
    }
}
