package forms;

import csv.ColumnNotConfiguredException;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

import panels.CSVPanel;
import panels.DatabasePanel;
import panels.WelcomePanel;

import sql.CSBIDGen;
import sql.ExistingPIDMQuery;
import sql.PIDMGen;
import sql.SJUIDGen;

/**
 * CSV Loader 2.2<br><br>
 * <b>Overview:</b><br>
 * The CSV Loader is a database import tool. It loads a comma-separated values (CSV) file into a table grid,
 * adds generated IDs, queries existing tables and composes scripts to import the data.
 */
public class Main extends javax.swing.JFrame {
    private JMenuItem aboutMenuItem;
    private JMenuItem appendMenuItem;
    public JMenuItem cfgUploadMenuItem;
    private JMenuItem connMenuItem;
    public JMenu csvMenu;
    public JMenuItem csvMenuItem;
    private JMenuItem csvUploadMenuItem;
    private JMenu helpMenu;
    private JMenu mainMenu;
    private JMenuBar menuBar;
    private JSeparator menuSeparator;
    private JMenuItem quitMenuItem;
    public JTabbedPane tabbedPane;
    public JMenu tnsMenu;
    public JMenuItem tnsMenuItem;
    private JMenuItem uploadMenuItem;
    public String user, password, host, sid, dbType;
    public int port;
    public WelcomePanel welcomePanel;
    public FileChooserFrame fileChooser;
    public DatabasePanel databasePanel;
    public CSVPanel csvPanel;
    public PlanFrame planFrame;
    public Color black = Color.BLACK, blue = new Color( 0, 102, 255 ), red = Color.RED;

    /**
     * Creates a new instance of Main
     */
    public Main() {
        initComponents();
        addWelcomeTab();
    }

    private void initComponents() {
        tabbedPane = new javax.swing.JTabbedPane();
        menuBar = new javax.swing.JMenuBar();
        mainMenu = new javax.swing.JMenu();
        csvMenuItem = new javax.swing.JMenuItem();
        connMenuItem = new javax.swing.JMenuItem();
        tnsMenuItem = new javax.swing.JMenuItem();
        menuSeparator = new javax.swing.JSeparator();
        quitMenuItem = new javax.swing.JMenuItem();
        tnsMenu = new javax.swing.JMenu();
        uploadMenuItem = new javax.swing.JMenuItem();
        appendMenuItem = new javax.swing.JMenuItem();
        csvMenu = new javax.swing.JMenu();
        csvUploadMenuItem = new javax.swing.JMenuItem();
        cfgUploadMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("CSV Loader 2.2");

        mainMenu.setText("Main Menu");

        csvMenuItem.setText("Import a CSV File into Database");
        csvMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                csvMenuItemActionPerformed(evt);
            }
        });
        mainMenu.add(csvMenuItem);

        connMenuItem.setText("Set the Database Connection Parameters");
        connMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connMenuItemActionPerformed(evt);
            }
        });
        mainMenu.add(connMenuItem);

        tnsMenuItem.setText("Maintain Database Names");
        tnsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tnsMenuItemActionPerformed(evt);
            }
        });
        mainMenu.add(tnsMenuItem);
        mainMenu.add(menuSeparator);

        quitMenuItem.setText("Quit");
        quitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quitMenuItemActionPerformed(evt);
            }
        });
        mainMenu.add(quitMenuItem);

        menuBar.add(mainMenu);

        tnsMenu.setText("Database Maintenance");
        tnsMenu.setEnabled(false);

        uploadMenuItem.setText("Upload Databases.xml");
        uploadMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uploadMenuItemActionPerformed(evt);
            }
        });
        tnsMenu.add(uploadMenuItem);

        appendMenuItem.setText("Append Databases.xml");
        appendMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                appendMenuItemActionPerformed(evt);
            }
        });
        tnsMenu.add(appendMenuItem);

        menuBar.add(tnsMenu);

        csvMenu.setText("CSV Import");
        csvMenu.setEnabled(false);

        csvUploadMenuItem.setText("Upload CSV");
        csvUploadMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                csvUploadMenuItemActionPerformed(evt);
            }
        });
        csvMenu.add(csvUploadMenuItem);

        cfgUploadMenuItem.setText("Upload Configuration");
        cfgUploadMenuItem.setEnabled(false);
        cfgUploadMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cfgUploadMenuItemActionPerformed(evt);
            }
        });
        csvMenu.add(cfgUploadMenuItem);

        menuBar.add(csvMenu);

        helpMenu.setText("Help");

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 557, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }

    private void csvMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        addCSVTab();
        checkConnection(1);
    }

    private void connMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        popUpDBLogin(0);
    }

    private void tnsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        addDatabaseTab();
    }

    private void quitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    private void uploadMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        popUpFileChooser(0);
    }

    private void appendMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        popUpFileChooser(1);
    }

    private void csvUploadMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        checkConnection(1);
    }

    private void cfgUploadMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        popUpFileChooser(8);
    }

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        setEnabled(false);
        LicenseFrame licenseFrame = new LicenseFrame(this);
        licenseFrame.setVisible(true);
    }

    /**
     * Adds a CSV Import Tab to this Main instance.
     */
    public void addCSVTab() {
        csvPanel = new CSVPanel(this);
        tabbedPane.addTab("CSV Import", csvPanel);
        tabbedPane.setSelectedComponent(csvPanel);
        csvMenu.setEnabled(true);
        cfgUploadMenuItem.setEnabled(false);
        csvMenuItem.setEnabled(false);
        welcomePanel.csvLabel.setEnabled(false);
    }

    /**
     * Queries the database and adds a column of numbers using the user's ID column of choice as primary key.
     */
    public void addExistingPIDMCol( int sourceColIndex, int sourceType ) {
        setTitle( "CSV Loader 2.2 - Loading..." );
        try {
            ExistingPIDMQuery pidmQuery = new ExistingPIDMQuery( this, sourceColIndex, sourceType );
            csvPanel.currentImage.add( pidmQuery.getPidms() );
            csvPanel.reloadCSVTable();
        }
        catch ( ClassNotFoundException ce ) {
            JOptionPane.showMessageDialog( null, ce.getMessage(), "JDBC Error", JOptionPane.ERROR_MESSAGE );
        }
        catch ( SQLException se ) {
            JOptionPane.showMessageDialog( null, se.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE );
        }
        setTitle( "CSV Loader 2.2" );
        setEnabled( true );
        requestFocus();
    }

    /**
     * Invokes the CSBIDGen class to add a new column to the current CSV Image table with generated IDs.
     */
    public void addNewCSBIDCol() {
        setEnabled( false ); // disables the Main interface
        setTitle( "CSV Loader 2.2 - Loading..." );
        try {
            CSBIDGen idGen = new CSBIDGen(this);
            csvPanel.currentImage.add( idGen.getIDs() );
            csvPanel.reloadCSVTable();
        }
        catch ( SQLException e ) {
            JOptionPane.showMessageDialog( null, e.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE );
        }
        setTitle( "CSV Loader 2.2" );
        setEnabled( true );
        requestFocus();
    }

    /**
     * Invokes the PIDMGen class to add a new column to the current CSV Image table with generated IDs.
     */
    public void addNewPIDMCol() {
        setEnabled( false ); // disables the Main interface
        setTitle( "CSV Loader 2.2 - Loading..." );
        try {
            PIDMGen pidmGen = new PIDMGen(this);
            csvPanel.currentImage.add( pidmGen.getPidms() );
            csvPanel.reloadCSVTable();
        }
        catch ( SQLException e ) {
            JOptionPane.showMessageDialog( null, e.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE );
        }
        setTitle( "CSV Loader 2.2" );
        setEnabled( true );
        requestFocus();
    }

    /**
     * Invokes the SJUIDGen class to add a new column to the current CSV Image table with generated IDs.
     */
    public void addNewSJUIDCol() {
        setEnabled( false ); // disables the Main interface
        setTitle( "CSV Loader 2.2 - Loading..." );
        try {
            SJUIDGen idGen = new SJUIDGen(this);
            csvPanel.currentImage.add( idGen.getIDs() );
            csvPanel.reloadCSVTable();
        }
        catch ( SQLException e ) {
            JOptionPane.showMessageDialog( null, e.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE );
        }
        setTitle( "CSV Loader 2.2" );
        setEnabled( true );
        requestFocus();
    }

    /**
     * Adds a Database Maintenance Tab to this Main instance.
     */
    public void addDatabaseTab() {
        databasePanel = new DatabasePanel( this );
        tabbedPane.addTab("Database Maintenance", databasePanel);
        tabbedPane.setSelectedComponent(databasePanel);
        tnsMenu.setEnabled(true);
        tnsMenuItem.setEnabled(false);
        welcomePanel.databaseLabel.setEnabled(false);
    }

    /**
     * Adds a Welcome Tab to this Main instance.
     */
    private void addWelcomeTab() {
        welcomePanel = new WelcomePanel(this);
        tabbedPane.addTab("Welcome", welcomePanel);
    }

    /**
     * Determines whether to call the File selector or the Database Connection Parameters Tab before
     * an action that calls upon the database.
     * @param toDoAfterLogin What to perform after a successful login occurs.
     */
    public void checkConnection( int toDoAfterLogin ) {
        if ( user != null )
            popUpFileChooser(2); // 2 selects the CSV upload task
        else
            popUpDBLogin(toDoAfterLogin);
    }

    /**
     * Turns a 2 dimensional ArrayList into a 2 dimensinal LinkedList.
     * @param inArrayList The specified ArrayList to be converted into a LinkedList.
     * @return The resulting LinkedList of the specified ArrayList.
     */
    public LinkedList<LinkedList<String>> get2DLinkedList( ArrayList<ArrayList<String>> inArrayList ) {
        LinkedList<LinkedList<String>> outLinkedList = new LinkedList<LinkedList<String>>();
        for ( ArrayList<String> rowArrayList : inArrayList )
            outLinkedList.add( new LinkedList<String>( rowArrayList ) );
        return outLinkedList;
    }

    /**
     * Turns a 2 dimensional ArrayList into a 2 dimensional Vector.
     * @param inArrayList The specified ArrayList to be converted into a Vector.
     * @return The resulting Vector of the specified ArrayList.
     */
    public Vector<Vector<String>> get2DVector( ArrayList<ArrayList<String>> inArrayList ) {
        Vector<Vector<String>> outVector = new Vector<Vector<String>>();
        for ( ArrayList<String> rowArrayList : inArrayList )
            outVector.add( new Vector<String>( rowArrayList ) );
        return outVector;
    }

    /**
     * Turns a 2 dimensional LinkedList into a 2 dimensinal Vector.
     * @param inLinkedList The specified LinkedList to be converted into a vector.
     * @return The resulting Vector of the specified LinkedList.
     */
    public Vector<Vector<String>> get2DVector( LinkedList<LinkedList<String>> inLinkedList ) {
        Vector<Vector<String>> outVector = new Vector<Vector<String>>();
        for ( LinkedList<String> rowLinkedList : inLinkedList )
            outVector.add( new Vector<String>( rowLinkedList ) );
        return outVector;
    }

    /**
     * Gets a clean value by sanitizing the specified value provided and returning the result based on the column's data type.
     * @param value The value to be sanitized.
     * @param dataType The column's data type.
     * @return The sanitized value.
     */
    public String getValidatedValue( String value, String dataType ) {
        value = value.trim();
        String args = "\\(('([^']|'')*'|[\\w., ])*\\)"; // quoted text, words and commas, which cannot end the call
        if ( value.toLowerCase().equals( "sysdate" ) || value.toLowerCase().equals( "user" ) ||
            value.toLowerCase().matches( "soundex" + args ) || value.toLowerCase().matches( "wijasa.yukshrd.f_search_name" + args ) ||
            value.toLowerCase().matches( "yukshrd.f_search_name" + args ) ) // special column expressions are passed through unchanged
            return value;
        else if ( value.equals( "" ) )
            return "null";
        else if ( dataType.startsWith( "DATE" ) ) {
            value = value.replace( "'", "''" ); // replaces every occurrence of the ticks with double ticks
            if ( dbType.equals( "MySQL" ) )
                return "str_to_date( '" + value + "', '" + dataType.substring( 6, dataType.lastIndexOf(")") ) + "' )";
            else
                return "to_date( '" + value + "', '" + dataType.substring( 6, dataType.lastIndexOf(")") ) + "' )";
        }
        else {
            value = value.replaceAll("'", "''"); // replaces every occurrence of the ticks with double ticks
            if ( dbType.equals( "Oracle" ) )
                value = value.replaceAll("&", "' || '&' || '"); // replaces every occurrence of the ampersands with ORACLE concatenated special character for '&'.
            return "'" + value + "'";
        }
    }

    /**
     * Pops up the Database Column Selector window.
     */
    public void popUpDBColSelector() {
        try {
            new ColConfigFrame(this).setVisible(true);
            setEnabled(false);
        }
        catch (ClassNotFoundException ce) {
            JOptionPane.showMessageDialog(null, ce.getMessage(), "JDBC Driver Error", JOptionPane.ERROR_MESSAGE);
        }
        catch(SQLException se) {
            JOptionPane.showMessageDialog(null, se.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Pops up the Database Connection window.
     * @param toDoAfterLogin Specifies the Action to do after a successful database connection is established.
     */
    public void popUpDBLogin( int toDoAfterLogin ) {
        new DBLoginFrame( this, toDoAfterLogin );
        setEnabled( false );
    }

    /**
     * Pops up the file chooser window and disables the Main interface, or the plan window for task 4.
     */
    public void popUpFileChooser( int task ) {
        if ( task == 4 )
            planFrame.setEnabled(false);
        else
            setEnabled(false);
        fileChooser = new FileChooserFrame( this, task );
        fileChooser.setVisible( true );
    }

    /**
     * Displays the viewable plan and data comparison.
     */
    public void popUpPlanWindow() {
        try{
            planFrame = new PlanFrame( this );
            planFrame.setVisible(true);
            setEnabled( false );
        }
        catch (ClassNotFoundException ce) {
            JOptionPane.showMessageDialog(null, ce.getMessage(), "JDBC Driver Error", JOptionPane.ERROR_MESSAGE);
            setEnabled(true);
            requestFocus();
        }
        catch (ColumnNotConfiguredException colE) {
            JOptionPane.showMessageDialog(null, colE.getMessage(), "Column Config Error", JOptionPane.ERROR_MESSAGE);
            setEnabled(true);
            requestFocus();
        }
        catch(SQLException se) {
            JOptionPane.showMessageDialog(null, se.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE);
            setEnabled(true);
            requestFocus();
        }
    }

    /**
     * Sets the connection parameters for use of other actions that call upon the database.
     * @param user The specified user account to login to the database.
     * @param password The specified user account's password to login to the database.
     * @param host The host of the database server.
     * @param port The port number of the database server.
     * @param sid The SID of the database server.
     * @param dbType The database type.
     */
    void setConnectionParams( String user, String password, String host, int port, String sid, String dbType ) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.sid = sid;
        this.dbType = dbType;
        welcomePanel.userValueLabel.setText(user);
        welcomePanel.hostValueLabel.setText(host);
        welcomePanel.portValueLabel.setText("" + port);
        welcomePanel.sidValueLabel.setText(sid);
        welcomePanel.dbValueLabel.setText(dbType);
    }

    /**
     * Invokes the CSV Loader.
     * @param args the command line arguments
     */
    public static void main( String args[] ) {
        try {
            javax.swing.UIManager.setLookAndFeel(
                javax.swing.UIManager.getCrossPlatformLookAndFeelClassName());
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    new Main().setVisible(true);
                }
            });
        }
        catch ( Exception e ) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "User Interface Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
