/*
 * Drives Main through its menus, buttons, choosers and dialogs in JUnit tests, with all Swing work
 * done on the event thread. Each test starts from a new Main and ends with every window disposed
 * and Databases.xml deleted, so neither uploaded database names nor open frames reach the next
 * test. The helpers find components by type and order in the window tree, wait for message dialogs
 * by polling and answer file choosers with temporary files. Expected IDs, scripts and messages
 * follow from the sample CSV and configuration text in each test.
 */
package forms;

import static org.junit.Assert.*;

import config.Databases;

import java.awt.*;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the jobs of the CSV Loader through its windows, against the stand-in database of stubs/.
 */
public class MainTest {
    /**
     * Files for the chooser are made here and removed after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Main main;

    @Before public void start() throws Exception {
        run( () -> main = new Main() );
    }

    /**
     * Deleting Databases.xml undoes any database-name upload, which the database-names test makes.
     */
    @After public void stop() throws Exception {
        for ( Window window : Window.getWindows() )
            run( window::dispose );
        new File( "Databases.xml" ).delete();
    }

    /** Runs the task on the event thread, then the events that it posted. */
    private static void run( Runnable task ) throws Exception {
        SwingUtilities.invokeAndWait( task );
        // Waiting on an empty task returns only after events the first task posted with
        // invokeLater have run, since the queue is first in, first out.
        SwingUtilities.invokeAndWait( () -> {} );
    }

    /** Clicks the button, closes the message dialog that it pops up and returns its message. */
    private static String dialog( JButton button ) throws Exception {
        // Posted rather than waited on, so a dialog that blocks the click leaves this thread free
        // to find and close it.
        SwingUtilities.invokeLater( button::doClick );
        // Polls up to 100 times at 100 ms, about ten seconds, and gives null if no dialog showed.
        for ( int i = 0; i < 100; Thread.sleep( 100 ), i++ ) {
            JDialog dialog = window( JDialog.class );
            if ( dialog != null && dialog.isShowing() ) {
                // The message comes from the dialog's first JOptionPane; the concatenation turns a
                // non-string message into text.
                String message = "" + all( dialog, JOptionPane.class ).get( 0 ).getMessage();
                run( dialog::dispose );
                return message;
            }
        }
        return null;
    }

    /**
     * Depth-first, each parent before its children, and containers such as combo boxes are
     * searched too, so list indexes follow that order.
     */
    private static <T> List<T> all( Container root, Class<T> type ) {
        List<T> found = new ArrayList<T>();
        for ( Component component : root.getComponents() ) {
            if ( type.isInstance( component ) )
                found.add( type.cast( component ) );
            if ( component instanceof Container )
                found.addAll( all( (Container) component, type ) );
        }
        return found;
    }

    private static JButton button( Container root, String text ) {
        // get throws if no button has this text, which fails the test.
        return all( root, JButton.class ).stream().filter( b -> text.equals( b.getText() ) ).findFirst().get();
    }

    /**
     * Disposed windows are no longer displayable, so windows closed in an earlier step are
     * skipped.
     */
    private static <T extends Window> T window( Class<T> type ) {
        for ( Window window : Window.getWindows() )
            if ( type.isInstance( window ) && window.isDisplayable() )
                return type.cast( window );
        return null;
    }

    /** Chooses a file of the text in the open file chooser window. */
    private File choose( String text ) throws Exception {
        File file = tmp.newFile();
        Files.write( file.toPath(), text.getBytes() );
        // The chooser window's content pane is the JFileChooser; approveSelection acts like the
        // user pressing its approve button.
        JFileChooser chooser = (JFileChooser) main.fileChooser.getContentPane();
        run( () -> { chooser.setSelectedFile( file ); chooser.approveSelection(); } );
        return file;
    }

    /** Connects to the stand-in database and loads the CSV text. */
    private void load( String csv ) throws Exception {
        // Sets the connection directly, skipping the login window.
        run( () -> main.setConnectionParams( "csvloader", "csvloader", "localhost", 3306, "csvloader", "MySQL" ) );
        run( main.csvMenuItem::doClick );
        choose( csv );
    }

    @Test public void startShowsWelcomeTabWhoseLinkActsOnlyWhileEnabled() throws Exception {
        // Menu 3 is Help and tab 0 is Welcome; the null event is fine because the click handler
        // ignores it.
        assertEquals( "Help Welcome", main.getJMenuBar().getMenu( 3 ).getText() + " " + main.tabbedPane.getTitleAt( 0 ) );
        for ( int i = 0; i < 2; i++ )
            run( () -> main.welcomePanel.databaseLabel.getMouseListeners()[0].mouseClicked( null ) );
        // Two clicks end with two tabs, so the second click added no tab.
        assertEquals( 2, main.tabbedPane.getTabCount() );
    }

    @Test public void loginTestsTheConnectionBeforeSettingIt() throws Exception {
        run( () -> main.popUpDBLogin( 0 ) );
        DBLoginFrame login = window( DBLoginFrame.class );
        List<JTextField> fields = all( login, JTextField.class ); // user, password, host, port, SID
        for ( int i = 0; i < 5; i++ )
            fields.get( i ).setText( new String[] { "csvloader", "wrong", "localhost", "x", "csvloader" }[i] );
        // The second combo box is the database type; the first is the database name, used later in
        // another test.
        all( login, JComboBox.class ).get( 1 ).setSelectedItem( "MySQL" );
        // Port "x" is refused with a message about a number; after that, a wrong password gives
        // the server's Access denied and Main's user stays null.
        assertTrue( dialog( button( login, "Connect" ) ).contains( "number" ) );
        fields.get( 3 ).setText( "3306" );
        assertTrue( dialog( button( login, "Connect" ) ).contains( "Access denied" ) );
        assertNull( main.user );
        fields.get( 1 ).setText( "csvloader" );
        run( button( login, "Connect" )::doClick );
        assertEquals( "MySQL", main.welcomePanel.dbValueLabel.getText() );
    }

    @Test public void databaseNamesUploadAppendAndRefuseUnfitEntries() throws Exception {
        // Template taking a name and a host; port 1521 and SID s are fixed.
        String entry = "%s =\n (description=(ADDRESS = (Protocol = TCP)(HOST = %s)( port = 1521 ))\n  (CONNECT_DATA = (SID = s)))\n";
        run( main::addDatabaseTab );
        run( () -> main.popUpFileChooser( 0 ) );
        choose( String.format( entry + entry, "ONE", "h1", "TWO", "h2" ) );
        run( () -> main.popUpFileChooser( 1 ) );
        choose( String.format( entry + entry, "TWO", "h3", "THREE", "h4" ) );
        // Upload 0 replaces and upload 1 appends; the second TWO replaces the first (h3, not h2),
        // and entries come back sorted by name.
        assertEquals( "[[ONE, h1, 1521, s], [THREE, h4, 1521, s], [TWO, h3, 1521, s]]", Databases.read().toString() );
        run( () -> main.popUpFileChooser( 1 ) );
        choose( String.format( entry, "FOUR", "h" ) + "BAD = (DESCRIPTION = (ADDRESS_LIST = (ADDRESS = (PROTOCOL = TCP)(HOST = h)(PORT = 1)))(CONNECT_DATA = (SID = s)))" );
        TNSExceptionFrame error = window( TNSExceptionFrame.class );
        assertTrue( all( error, JLabel.class ).get( 0 ).getText().contains( "BAD" ) );
        run( () -> error.getWindowListeners()[0].windowClosing( null ) );
        // The error frame names the BAD entry, and closing it re-enables the chooser; the table
        // still has three rows, so FOUR was not added either.
        assertTrue( main.fileChooser.isEnabled() );
        assertEquals( 3, all( main.databasePanel, JTable.class ).get( 0 ).getRowCount() );
        run( () -> main.popUpDBLogin( 0 ) );
        DBLoginFrame login = window( DBLoginFrame.class );
        run( () -> all( login, JComboBox.class ).get( 0 ).setSelectedItem( "TWO" ) );
        // Picking the name TWO fills the host field with h3.
        assertEquals( "h3", all( login, JTextField.class ).get( 2 ).getText() );
    }

    @Test public void csvImportAddsIDColumns() throws Exception {
        // Covers a quoted field holding a comma and doubled quotes, a blank CRLF line that is
        // dropped, and mixed line endings.
        load( "CSB,NAME\r\n500102,\"Doe, \"\"J\"\"\"\r\n\r\n999,Roe\n500101,Poe\n" );
        // With no column selected, the button asks the user to pick one.
        assertTrue( dialog( button( main.csvPanel, "Add Existing PIDMs" ) ).contains( "Pick" ) );
        run( () -> all( main.csvPanel, JTable.class ).get( 0 ).changeSelection( 0, 0, false, false ) );
        for ( String text : new String[] { "Add Existing PIDMs", "Add New PIDMs", "Add New CSB IDs", "Add New SJU IDs" } )
            run( button( main.csvPanel, text )::doClick );
        // Existing PIDMs: 500102 gives 1002, 999 has none, 500101 gives 1001. Each generator
        // counts on from the column's maximum, one per data row: the maxima 1003, 500103 and
        // 700202 give 1004-1006, 500104-500106 and 700204-700205.
        assertEquals( "[[CSB, NAME, PIDM, PIDM, CSBID, SJUID], [500102, Doe, \"J\", 1002, 1004, 500104, 700203], [999, Roe, , 1005, 500105, 700204], " +
            "[500101, Poe, 1001, 1006, 500106, 700205]]", main.csvPanel.currentImage.rows.toString() );
    }

    @Test public void configuredImageGivesPlanComparisonAndSavedScript() throws Exception {
        // The apostrophe in O'Neil and the empty cells of row 8 test quoting and nulls.
        load( "ID,NAME,BORN\n7,O'Neil,12/31/1990\n8,,\n" );
        run( main::popUpDBColSelector );
        ColConfigFrame config = window( ColConfigFrame.class );
        JTable columns = all( config, JTable.class ).get( 0 );
        run( () -> {
            all( config, JComboBox.class ).get( 0 ).setSelectedItem( "STUDENT_IMPORT" );
            for ( int i = 0; i < 3; i++ )
                columns.setValueAt( new String[] { "PIDM", "LAST_NAME", "BIRTH_DATE" }[i], i, 1 );
        } );
        // Picking BIRTH_DATE fills in its type with the date format.
        assertEquals( "DATE (%m/%d/%Y)", columns.getValueAt( 2, 2 ) );
        run( button( config, "OK" )::doClick );
        run( main::popUpPlanWindow );
        String script = "INSERT INTO STUDENT_IMPORT ( PIDM, LAST_NAME, BIRTH_DATE ) VALUES ( '7', 'O''Neil', str_to_date( '12/31/1990', '%m/%d/%Y' ) );\n" +
            "INSERT INTO STUDENT_IMPORT ( PIDM, LAST_NAME, BIRTH_DATE ) VALUES ( '8', null, null );\n";
        assertEquals( script, all( main.planFrame, JTextArea.class ).get( 0 ).getText() );
        assertEquals( "BIRTH_DATE", all( main.planFrame, JTable.class ).get( 1 ).getColumnName( 2 ) );
        run( button( main.planFrame, "Save Script" )::doClick );
        // Save Script opens the chooser; choose makes an empty file, which then holds the script.
        assertEquals( script, new String( Files.readAllBytes( choose( "" ).toPath() ) ) );
        assertTrue( main.planFrame.isEnabled() );
        main.csvPanel.currentImage.dbColumns.clear();
        run( () -> main.popUpFileChooser( 8 ) );
        // Loads the same mapping from text: table name, then lines of CSV column, database column
        // and type.
        choose( "STUDENT_IMPORT\nID,PIDM,INT(11)\nNAME,LAST_NAME,VARCHAR(60)\nBORN,BIRTH_DATE,DATE (%m/%d/%Y)\n" );
        assertEquals( script, main.csvPanel.currentImage.getScript( main ) );
        run( button( main.csvPanel, "Add New PIDMs" )::doClick );
        // Once a PIDM column is added, View Plan shows a message naming "PIDM" in quotes.
        assertTrue( dialog( button( main.csvPanel, "View Plan" ) ).contains( "\"PIDM\"" ) );
    }

    @Test public void aboutGivesMainBack() throws Exception {
        run( main.getJMenuBar().getMenu( 3 ).getItem( 0 )::doClick );
        // Main stays disabled while the license frame is open, and OK enables it again.
        assertFalse( main.isEnabled() );
        run( button( window( LicenseFrame.class ), "OK" )::doClick );
        assertTrue( main.isEnabled() );
    }

    @Test public void validatedValuesFollowTheDatabaseType() {
        main.dbType = "Oracle";
        // On Oracle, SYSDATE is trimmed and kept, a function call is kept as is, a trailing
        // semicolon makes it a quoted string, blank becomes null, a DATE uses to_date and & is
        // joined in with ||.
        assertEquals( "SYSDATE soundex('x') 'soundex(''x'');' null to_date( '1/2/2000', 'MM/DD/YYYY' ) 'A''' || '&' || 'B'", main.getValidatedValue( " SYSDATE ", "X" ) + " " +
            main.getValidatedValue( "soundex('x')", "X" ) + " " + main.getValidatedValue( "soundex('x');", "X" ) + " " +
            main.getValidatedValue( " ", "DATE (MM/DD/YYYY)" ) + " " + main.getValidatedValue( "1/2/2000", "DATE (MM/DD/YYYY)" ) + " " + main.getValidatedValue( "A'&B", "INT" ) );
    }
}
