package forms;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The About window: the program's name, version and what it does.
 */
public class LicenseFrame extends javax.swing.JFrame {
    private JLabel aboutLabel;
    private JButton okButton;
    private Main main;

    /**
     * Creates a new instance of LicenseFrame
     */
    public LicenseFrame( Main main ) {
        this.main = main;
        initComponents();
    }

    private void initComponents() {
        aboutLabel = new JLabel();
        okButton = new JButton("OK");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        aboutLabel.setText("<html><b>CSV Loader 2.2</b><br><br>A database import tool: it loads a comma-separated values (CSV) file " +
            "into a table grid,<br>adds generated IDs, queries existing tables and composes scripts to import the data.</html>");

        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
            .add(aboutLabel)
            .add(okButton)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(aboutLabel)
            .add(okButton)
        );
        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        main.setEnabled(true);
        main.requestFocus();
    }
}
