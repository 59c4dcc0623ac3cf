/*
 * Shows a fixed About message in a JOptionPane used as the frame's content, and closes when its OK
 * is pressed; closing the window, either way, enables Main again.
 */
package forms;

import javax.swing.JOptionPane;

/**
 * The About window: the program's name, version and what it does.
 */
public class LicenseFrame extends javax.swing.JFrame {
    private JOptionPane aboutPane;
    private Main main;

    /**
     * Creates a new instance of LicenseFrame
     */
    public LicenseFrame( Main main ) {
        this.main = main;
        initComponents();
    }

    private void initComponents() {
        aboutPane = new JOptionPane("<html><b>CSV Loader 2.2</b><br><br>A database import tool: it loads a CSV file into a table grid, adds generated IDs,<br>" +
            "queries existing tables and composes scripts to import the data.</html>", JOptionPane.INFORMATION_MESSAGE);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // The pane's value changes when its OK button is pressed, so this listener is how the
        // embedded pane closes the frame.
        aboutPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                aboutPanePropertyChange(evt);
            }
        });
        setContentPane(aboutPane);
        pack();
    }

    private void aboutPanePropertyChange(java.beans.PropertyChangeEvent evt) {
        dispose(); // OK
    }

    /**
     * Runs after OK or the close box, so Main is enabled again and focused either way.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        main.setEnabled(true);
        main.requestFocus();
    }
}
