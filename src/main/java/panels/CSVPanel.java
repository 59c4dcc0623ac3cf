package panels;

import csv.CSVImage;

import forms.Main;

import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The CSV Import tab: the grid of the current CSV image and its ID, configuration and plan tasks.
 */
public class CSVPanel extends javax.swing.JPanel {
    private JButton newPIDMButton, newCSBIDButton, newSJUIDButton, existingPIDMButton, colConfigButton, planButton;
    private JComboBox<String> sourceTypeComboBox;
    private JScrollPane scrollPane;
    private JTable csvTable;
    private Main main;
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
        sourceTypeComboBox = new JComboBox<String>(new String[] { "CSB ID", "SJU ID" });
        colConfigButton = new JButton("Configure Columns");
        planButton = new JButton("View Plan");
        scrollPane = new JScrollPane();
        csvTable = new JTable();

        newPIDMButton.setEnabled(false);
        newPIDMButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newPIDMButtonActionPerformed(evt);
            }
        });

        newCSBIDButton.setEnabled(false);
        newCSBIDButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newCSBIDButtonActionPerformed(evt);
            }
        });

        newSJUIDButton.setEnabled(false);
        newSJUIDButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newSJUIDButtonActionPerformed(evt);
            }
        });

        existingPIDMButton.setEnabled(false);
        existingPIDMButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                existingPIDMButtonActionPerformed(evt);
            }
        });

        colConfigButton.setEnabled(false);
        colConfigButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                colConfigButtonActionPerformed(evt);
            }
        });

        planButton.setEnabled(false);
        planButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                planButtonActionPerformed(evt);
            }
        });

        csvTable.setDefaultEditor(Object.class, null);
        scrollPane.setViewportView(csvTable);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(newPIDMButton)
                .add(newCSBIDButton)
                .add(newSJUIDButton)
                .add(existingPIDMButton)
                .add(sourceTypeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(layout.createSequentialGroup()
                .add(colConfigButton)
                .add(planButton))
            .add(scrollPane)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(newPIDMButton)
                .add(newCSBIDButton)
                .add(newSJUIDButton)
                .add(existingPIDMButton)
                .add(sourceTypeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(colConfigButton)
                .add(planButton))
            .add(scrollPane)
        );
    }

    private void newPIDMButtonActionPerformed(java.awt.event.ActionEvent evt) {
        main.addNewPIDMCol();
    }

    private void newCSBIDButtonActionPerformed(java.awt.event.ActionEvent evt) {
        main.addNewCSBIDCol();
    }

    private void newSJUIDButtonActionPerformed(java.awt.event.ActionEvent evt) {
        main.addNewSJUIDCol();
    }

    private void existingPIDMButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int sourceColIndex = csvTable.convertColumnIndexToModel( csvTable.getSelectedColumn() );
        if ( sourceColIndex < 0 )
            JOptionPane.showMessageDialog( null, "Pick the column of IDs in the grid first.", "No Column Picked", JOptionPane.INFORMATION_MESSAGE );
        else
            main.addExistingPIDMCol( sourceColIndex, sourceTypeComboBox.getSelectedIndex() );
    }

    private void colConfigButtonActionPerformed(java.awt.event.ActionEvent evt) {
        main.popUpDBColSelector();
    }

    private void planButtonActionPerformed(java.awt.event.ActionEvent evt) {
        main.popUpPlanWindow();
    }

    /**
     * Shows the current CSV image in the grid, the first row as the headers, and enables the tasks on it.
     */
    public void reloadCSVTable() {
        LinkedList<LinkedList<String>> rows = currentImage.rows;
        csvTable.setModel( new DefaultTableModel( main.get2DVector( new LinkedList<LinkedList<String>>( rows.subList( 1, rows.size() ) ) ), new Vector<String>( rows.getFirst() ) ) );
        for ( java.awt.Component component : getComponents() )
            component.setEnabled( true );
    }
}
