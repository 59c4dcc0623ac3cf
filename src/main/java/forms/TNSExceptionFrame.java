/*
 * Shows a TNS upload error as two read-only text panes: the left one explains the accepted TNS
 * entry layout and the one-line-break rule between entries, and the right one lists the
 * unsupported TNSNAMES.ORA keywords followed by the ConfigException's own message. The OK button
 * and the window close box both run the same handler, which returns input to the file chooser if
 * it is still showing and otherwise to the Main window, then disposes this frame.
 */
package forms;

import config.ConfigException;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * The Pop-Up for the TNS Upload Exception.
 */
public class TNSExceptionFrame extends javax.swing.JFrame {
    private JScrollPane leftScrollPane;
    private JTextPane leftTextPane;
    private JButton okButton;
    private JScrollPane rightScrollPane;
    private JTextPane rightTextPane;
    private JLabel exceptionMessage;
    private Main main;
    /**
     * Must be assigned before initComponents runs, because the message label is built from its
     * getMessage().
     */
    private ConfigException ex;

    /**
     * Creates a new instance of TNSExceptionFrame
     */
    public TNSExceptionFrame( Main main, ConfigException ex ) {
        this.main = main;
        this.ex = ex;
        initComponents();
        // Places the window at a fixed offset from the Main window's top-left corner rather than
        // centring it.
        setLocation( main.getX() + 77, main.getY() + 141 );
    }

    private void initComponents() {
        leftScrollPane = new JScrollPane();
        leftTextPane = new JTextPane();
        okButton = new JButton();
        rightScrollPane = new JScrollPane();
        rightTextPane = new JTextPane();
        // Wraps the exception text in a label so it can be embedded as a component inside the
        // right text pane.
        exceptionMessage = new JLabel(ex.getMessage());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("TNS Upload Error");
        addWindowListener(new java.awt.event.WindowAdapter() {
            // Routes the close box through the OK handler with a null event so that whichever
            // window was disabled gets re-enabled either way.
            public void windowClosing(java.awt.event.WindowEvent evt) {
                okButtonActionPerformed(null);
            }
        });

        leftScrollPane.setBorder(null);

        leftTextPane.setBackground(new Color(236, 233, 216));
        leftTextPane.setBorder(null);
        leftTextPane.setEditable(false);
        leftTextPane.setText("ERROR: One or more TNS Configuration(s) in the selected file does not follow the following format:\n\n" +
            "<TNS Name> =\n" +
            "\t(DESCRIPTION =\n\t\t(ADDRESS =\n           \t\t\t(PROTOCOL = TCP)\n\t\t\t(Host = <Hostname>)\n            \t\t\t(Port = <Port>)\n            \t\t)\n            \t\t(CONNECT_DATA =\n           \t\t\t(SID = <SID>)" +
            "\n            \t\t)\n           \t)\n\nIn addition, only one line break is allowed between TNS Configurations.");
        leftScrollPane.setViewportView(leftTextPane);

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        rightScrollPane.setBorder(null);

        rightTextPane.setBackground(new Color(236, 233, 216));
        rightTextPane.setBorder(null);
        rightTextPane.setEditable(false);
        rightTextPane.setText("The following TNSNAMES.ORA syntaxes are not supported:\n" +
            "- DESCRIPTION_LIST\n" +
            "- ADDRESS_LIST\n" +
            "- FAILOVER\n" +
            "- LOAD_BALANCE\n" +
            "- RECV_BUF_SIZE\n" +
            "- SDU\n" +
            "- SEND_BUF_SIZE\n" +
            "- SOURCE_ROUTE\n" +
            "- TYPE_OF_SERVICE\n" +
            "- FAILOVER_MODE\n" +
            "- GLOBAL_NAME\n" +
            "- HS\n" +
            "- INSTANCE_NAME\n" +
            "- RDB_DATABASE\n" +
            "- SERVER\n" +
            "- SERVICE_NAME\n\n" +
            "Only TCP Protocol is supported.\n\n");
        // Embeds the message label at the right pane's caret, so it is shown together with the
        // fixed list of unsupported keywords.
        rightTextPane.insertComponent(exceptionMessage);
        rightScrollPane.setViewportView(rightTextPane);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout( getContentPane() );
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING )
            .add( 0, 647, Short.MAX_VALUE )
            .add( layout.createSequentialGroup()
                .addContainerGap()
                .add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.TRAILING )
                    .add( okButton )
                    .add( leftScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 332, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE ) )
                .addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED )
                .add( rightScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 297, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE ) )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING )
            .add( 0, 355, Short.MAX_VALUE )
            .add( layout.createSequentialGroup()
                .addContainerGap()
                .add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.TRAILING, false )
                    .add( org.jdesktop.layout.GroupLayout.LEADING, leftScrollPane )
                    .add( org.jdesktop.layout.GroupLayout.LEADING, rightScrollPane ) )
                .addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED )
                .add( okButton )
                .addContainerGap( org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
        );
        pack();
    }

    /**
     * Gives input back to the file chooser when it is still visible, since that window and not
     * Main is what the user returns to after a failed upload.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            if ( main.fileChooser.isVisible() ){
                main.fileChooser.setEnabled(true);
                main.fileChooser.requestFocus();
            }
            else {
                main.setEnabled(true);
                main.requestFocus();
            }
        }
        catch( NullPointerException ne ) {
            main.setEnabled(true);
            main.requestFocus();
        }
        // Runs on both paths, so the frame is always released after focus has been handed back.
        dispose();
    }
}
