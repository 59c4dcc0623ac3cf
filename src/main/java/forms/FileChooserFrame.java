/*
 * Puts a JFileChooser in its own frame and, when a file is approved, runs the task given by the
 * task number on that file. Tasks 0 and 1 replace or extend Databases.xml from a tnsnames.ora file
 * and refresh the database grid. Task 2 reads a CSV file into a new current image, task 4 writes
 * the current image's script, and any other number reads a column configuration. A failed task
 * keeps the chooser open; closing it enables Main again, or main.planFrame for task 4.
 */
package forms;

import config.ConfigException;
import config.Databases;

import csv.CSVImage;
import csv.CSVReader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The file chooser of a task: 0 upload and 1 append Databases.xml, 2 load a CSV, 4 save the script, 8 upload a configuration.
 */
public class FileChooserFrame extends javax.swing.JFrame {
    private JFileChooser fileChooser;
    private Main main;
    private int task;

    /**
     * Creates a new instance of FileChooserFrame
     */
    public FileChooserFrame( Main main, int task ) {
        this.main = main;
        this.task = task;
        initComponents();
    }

    private void initComponents() {
        // The chooser starts in the working folder, the same place where Databases.xml is kept.
        fileChooser = new JFileChooser(".");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // Only task 4 saves a file; every other task opens one.
        fileChooser.setDialogType(task == 4 ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
        // The title comes from the chooser's own UI for the dialog type, so it reads as an open or
        // a save dialog to match.
        setTitle(fileChooser.getUI().getDialogTitle(fileChooser));
        fileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserActionPerformed(evt);
            }
        });

        setContentPane(fileChooser);
        pack();
    }

    private void fileChooserActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel sends CANCEL_SELECTION, which skips the task and goes straight to dispose.
        if ( evt.getActionCommand().equals( JFileChooser.APPROVE_SELECTION ) ) {
            try {
                doTask( fileChooser.getSelectedFile() );
            }
            catch ( ConfigException ce ) {
                setEnabled(false); // the TNS Upload Error's OK gives the chooser back
                new TNSExceptionFrame( main, ce ).setVisible(true);
                return;
            }
            catch ( Exception e ) {
                // Returning without dispose keeps the chooser open, so another file can be chosen.
                JOptionPane.showMessageDialog( this, e.getMessage(), "File Error", JOptionPane.ERROR_MESSAGE );
                return;
            }
        }
        dispose();
    }

    private void doTask( File file ) throws Exception {
        if ( task == 0 || task == 1 ) {
            Databases.upload( file, task == 1 );
            main.databasePanel.reloadDatabaseTable();
        }
        else if ( task == 2 ) {
            // The new image has no table or column configuration, so any configuration of the
            // previous image is dropped.
            main.csvPanel.currentImage = new CSVImage( main.get2DLinkedList( CSVReader.read( file ) ) );
            main.csvPanel.reloadCSVTable();
            // Uploading a configuration needs a current image to configure, so its menu item is
            // enabled only at this point.
            main.cfgUploadMenuItem.setEnabled(true);
        }
        else if ( task == 4 )
            Files.write( file.toPath(), main.csvPanel.currentImage.getScript( main ).getBytes() );
        else {
            // The first cell of the first line names the table; each later line is CSV column,
            // database column and data type. For example, the line ID,PERSON_ID,NUMBER(10) maps
            // CSV column ID to PERSON_ID with type NUMBER(10).
            ArrayList<ArrayList<String>> lines = CSVReader.read( file );
            main.csvPanel.currentImage.configure( lines.get( 0 ).get( 0 ), lines.subList( 1, lines.size() ) );
        }
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        // Task 4 is started from the plan window, so that window gets control back; every other
        // task returns to Main.
        javax.swing.JFrame owner = task == 4 ? main.planFrame : main;
        owner.setEnabled(true);
        owner.requestFocus();
    }
}
