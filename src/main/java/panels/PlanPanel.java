/*
 * Shows the INSERT script of the current CSV image in a read-only text area, with a button to save
 * it. The script is composed once, in the constructor, so later changes to the image appear only
 * in a new PlanPanel. If a column is not configured, an exception is thrown and no panel is made.
 */
package panels;

import csv.ColumnNotConfiguredException;

import forms.Main;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;

/**
 * The Plan tab: the import script of the current CSV image.
 */
public class PlanPanel extends javax.swing.JPanel {
    private JButton saveButton;
    private JScrollPane scrollPane;
    private JTextArea scriptTextArea;
    private Main main;

    /**
     * Creates a new instance of PlanPanel
     */
    public PlanPanel( Main main ) throws ColumnNotConfiguredException {
        this.main = main;
        initComponents();
        // The text area must exist before the script is set, which is why initComponents runs
        // first.
        scriptTextArea.setText( main.csvPanel.currentImage.getScript( main ) );
    }

    private void initComponents() {
        saveButton = new JButton("Save Script");
        scrollPane = new JScrollPane();
        scriptTextArea = new JTextArea();

        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        scriptTextArea.setEditable(false);
        scrollPane.setViewportView(scriptTextArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(saveButton)
            .add(scrollPane)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(saveButton)
            .add(scrollPane)
        );
    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // FileChooserFrame's task 4 writes the script by calling getScript on the current image
        // again, so the saved file is composed afresh rather than copied from this text area.
        main.popUpFileChooser(4);
    }
}
