/*
 * Lets the user map each column of the current CSV image to a column of a database table and its
 * data type, then writes that mapping into the image. The constructor lists the tables of the
 * connected schema and adds one grid row for each CSV header. Picking a table refills a second
 * combo box, which edits the grid's Database Column cells, and also refills the dataTypes map from
 * that table's metadata. Picking a database column copies its type into the Data Type cell. OK
 * passes the grid rows to CSVImage.configure, and any way of closing the window enables Main
 * again.
 */
package forms;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import sql.DBConnection;

/**
 * The Database Column Selector: the table, database columns and data types of the CSV image's columns.
 */
public class ColConfigFrame extends javax.swing.JFrame {
    /**
     * tableComboBox lists the schema's tables; columnComboBox holds an empty item followed by the
     * selected table's column names, and serves as the editor of grid column 1.
     */
    private JComboBox<String> tableComboBox, columnComboBox;
    private JScrollPane scrollPane;
    private JTable colTable;
    private JButton okButton, cancelButton;
    /**
     * Maps each column name of the selected table to the text shown in its Data Type cell; it is
     * rebuilt each time a table is picked.
     */
    private HashMap<String, String> dataTypes = new HashMap<String, String>();
    private Main main;

    /**
     * Creates a new instance of ColConfigFrame
     */
    public ColConfigFrame( Main main ) throws ClassNotFoundException, SQLException {
        this.main = main;
        // The components must exist before the query, because its results go straight into
        // tableComboBox; adding the first table selects it, which fires its action listener and
        // loads that table's columns.
        initComponents();
        try ( Connection conn = DBConnection.open( main ) ) {
            // The pattern % matches every name; only objects of type TABLE are listed, in the
            // connection's catalog and in the schema chosen by getSchema.
            ResultSet rs = conn.getMetaData().getTables( conn.getCatalog(), getSchema(), "%", new String[] { "TABLE" } );
            while ( rs.next() )
                tableComboBox.addItem( rs.getString( "TABLE_NAME" ) );
        }
        // Each CSV header gets a row whose Database Column and Data Type cells stay empty until
        // picked; a current image with at least its header row is required.
        for ( String header : main.csvPanel.currentImage.rows.getFirst() )
            ( (DefaultTableModel) colTable.getModel() ).addRow( new Object[] { header } );
    }

    private void initComponents() {
        tableComboBox = new JComboBox<String>();
        columnComboBox = new JComboBox<String>();
        // The three columns are read by position: index 1 by colTableModelChanged, and 0, 1 and 2
        // by CSVImage.configure as CSV column, database column and data type.
        colTable = new JTable(new DefaultTableModel(new Object [][] {}, new String [] { "CSV Column", "Database Column", "Data Type" }));
        scrollPane = new JScrollPane(colTable);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Database Column Selector");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        tableComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tableComboBoxActionPerformed(evt);
            }
        });

        colTable.getModel().addTableModelListener(new javax.swing.event.TableModelListener() {
            public void tableChanged(javax.swing.event.TableModelEvent evt) {
                colTableModelChanged(evt);
            }
        });
        // Database Column cells are edited through columnComboBox, so they can only take a column
        // of the selected table or the empty item.
        colTable.getColumnModel().getColumn(1).setCellEditor(new javax.swing.DefaultCellEditor(columnComboBox));

        java.awt.event.ActionListener buttonListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        };
        okButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(tableComboBox, 0, 300, Short.MAX_VALUE)
                .add(okButton)
                .add(cancelButton))
            .add(scrollPane)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(tableComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(okButton)
                .add(cancelButton))
            .add(scrollPane)
        );
        pack();
    }

    /**
     * For Oracle the schema is the login user in upper case, which is how Oracle stores unquoted
     * names; for any other type, null leaves the schema out of the JDBC metadata filter.
     */
    private String getSchema() {
        return main.dbType.equals( "Oracle" ) ? main.user.toUpperCase() : null;
    }

    private void tableComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // The empty first item lets a CSV column stay unmapped; CSVImage.getDBColumns later
        // rejects such a column when the columns are read.
        columnComboBox.removeAllItems();
        columnComboBox.addItem( "" );
        dataTypes.clear();
        try ( Connection conn = DBConnection.open( main ) ) {
            ResultSet rs = conn.getMetaData().getColumns( conn.getCatalog(), getSchema(), (String) tableComboBox.getSelectedItem(), "%" );
            while ( rs.next() ) {
                int type = rs.getInt( "DATA_TYPE" );
                columnComboBox.addItem( rs.getString( "COLUMN_NAME" ) );
                // Date and time types get a fixed date format in the database's syntax: a
                // TIMESTAMP column becomes "DATE (%m/%d/%Y)" for MySQL and "DATE (MM/DD/YYYY)"
                // otherwise. Other types show their name and size, so VARCHAR2 of size 30 gives
                // "VARCHAR2(30)". This text becomes the column's data type in configure.
                dataTypes.put( rs.getString( "COLUMN_NAME" ), type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP ?
                    "DATE (" + ( main.dbType.equals( "MySQL" ) ? "%m/%d/%Y" : "MM/DD/YYYY" ) + ")" : rs.getString( "TYPE_NAME" ) + "(" + rs.getInt( "COLUMN_SIZE" ) + ")" );
            }
        }
        catch ( SQLException se ) {
            // On an error, the column list and the types stay as far as they were filled before
            // the failure.
            JOptionPane.showMessageDialog( this, se.getMessage(), "SQL Error", JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Only edits in column 1 act. Setting column 2 fires this listener again with column 2, so it
     * does not loop. Picking the empty item sets the Data Type cell to null, since dataTypes has
     * no entry for it.
     */
    private void colTableModelChanged(javax.swing.event.TableModelEvent evt) {
        if ( evt.getColumn() == 1 ) // a database column picked: its data type fills in
            colTable.setValueAt( dataTypes.get( colTable.getValueAt( evt.getFirstRow(), 1 ) ), evt.getFirstRow(), 2 );
    }

    private void buttonActionPerformed(java.awt.event.ActionEvent evt) {
        if ( evt.getSource() == okButton ) {
            // Stopping an open cell editor first commits the value being picked, and with it the
            // type filled in, before the rows are read.
            if ( colTable.isEditing() )
                colTable.getCellEditor().stopCellEditing();
            // Each row of the data vector is a Vector of CSV column, database column and data
            // type, which is the order configure reads.
            main.csvPanel.currentImage.configure( (String) tableComboBox.getSelectedItem(), ( (DefaultTableModel) colTable.getModel() ).getDataVector() );
        }
        dispose(); // Cancel keeps the configuration
    }

    /**
     * Runs after OK, Cancel or the close box alike, so Main is enabled again and focused however
     * the selector is closed.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        main.setEnabled(true);
        main.requestFocus();
    }
}
