/*
 * Shows the current CSV image as a grid that cannot be edited and turns its buttons into calls on
 * Main. The buttons stay disabled until reloadCSVTable runs for a loaded image, which rebuilds the
 * grid's model from the image's header row and data rows. The Add Existing PIDMs button passes the
 * model index of the selected grid column together with the index picked in sourceTypeComboBox.
 * The other buttons call Main without arguments.
 */
package panels;

import csv.CSVImage;

import forms.Main;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

/**
 * The CSV Import tab: the grid of the current CSV image and its tasks.
 */
public class CSVPanel extends javax.swing.JPanel {
    private JButton newPIDMButton, newCSBIDButton, newSJUIDButton, existingPIDMButton, colConfigButton, planButton;
    private JComboBox<String> sourceTypeComboBox;
    private JScrollPane scrollPane;
    private JTable csvTable;
    private Main main;
    /**
     * The file chooser sets this when a CSV file is loaded; the column selector, comparison and
     * plan views read it. It is null until then.
     */
    public CSVImage currentImage;

    /**
     * Creates a new instance of CSVPanel
     */
    public CSVPanel( Main main ) {
        this.main = main;
        initComponents();
    }

    private void initComponents() {
        newPIDMButton = new JButton("Add New PIDMs");
        newCSBIDButton = new JButton("Add New CSB IDs");
        newSJUIDButton = new JButton("Add New SJU IDs");
        existingPIDMButton = new JButton("Add Existing PIDMs");
        // The selected index, 0 for CSB ID or 1 for SJU ID, is what addExistingPIDMCol receives.
        sourceTypeComboBox = new JComboBox<String>(new String[] { "CSB ID", "SJU ID" });
        colConfigButton = new JButton("Configure Columns");
        planButton = new JButton("View Plan");
        csvTable = new JTable();
        scrollPane = new JScrollPane(csvTable);
        java.awt.event.ActionListener buttonListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        };
        for ( JButton button : new JButton[] { newPIDMButton, newCSBIDButton, newSJUIDButton, existingPIDMButton, colConfigButton, planButton } ) {
            button.setEnabled(false); // until a CSV file is loaded
            button.addActionListener(buttonListener);
        }

        // A null default editor for Object makes every cell read-only, so a click selects a cell
        // instead of editing it.
        csvTable.setDefaultEditor(Object.class, null);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(newPIDMButton)
                .add(newCSBIDButton)
                .add(newSJUIDButton)
                .add(existingPIDMButton)
                .add(sourceTypeComboBox))
            .add(layout.createSequentialGroup()
                .add(colConfigButton)
                .add(planButton))
            .add(scrollPane)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(newPIDMButton)
                .add(newCSBIDButton)
                .add(newSJUIDButton)
                .add(existingPIDMButton)
                .add(sourceTypeComboBox))
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(colConfigButton)
                .add(planButton))
            .add(scrollPane)
        );
    }

    private void buttonActionPerformed(java.awt.event.ActionEvent evt) {
        // A button not matched by the earlier branches is existingPIDMButton. With no column
        // selected the index is -1 and only a notice is shown. Otherwise the view index is
        // converted to a model index, so it still names the right column if the user has dragged
        // columns.
        if ( evt.getSource() == newPIDMButton )
            main.addNewPIDMCol();
        else if ( evt.getSource() == newCSBIDButton )
            main.addNewCSBIDCol();
        else if ( evt.getSource() == newSJUIDButton )
            main.addNewSJUIDCol();
        else if ( evt.getSource() == colConfigButton )
            main.popUpDBColSelector();
        else if ( evt.getSource() == planButton )
            main.popUpPlanWindow();
        else if ( csvTable.getSelectedColumn() < 0 )
            JOptionPane.showMessageDialog( null, "Pick the column of IDs in the grid first.", "No Column Picked", JOptionPane.INFORMATION_MESSAGE );
        else
            main.addExistingPIDMCol( csvTable.convertColumnIndexToModel( csvTable.getSelectedColumn() ), sourceTypeComboBox.getSelectedIndex() );
    }

    /**
     * Shows the current CSV image in the grid and enables its tasks.
     */
    public void reloadCSVTable() {
        // Headers come from the image's first row and data from the rest. A new model is built
        // each time, so columns added to the image appear after a reload.
        csvTable.setModel( new DefaultTableModel( main.get2DVector( currentImage.getDataRows() ), new Vector<String>( currentImage.rows.getFirst() ) ) );
        // Enables every direct child of the panel, including the combo box and the scroll pane as
        // well as the buttons.
        for ( java.awt.Component component : getComponents() )
            component.setEnabled( true );
    }
}
