/*
 * Shows a secondary window with two tabs, a script plan and a data comparison, each built from the
 * shared Main instance. The constructor lays out the frame and then builds both panels, so any
 * ClassNotFoundException, ColumnNotConfiguredException or SQLException from a panel escapes the
 * constructor; Main.popUpPlanWindow catches these and re-enables itself. Main disables its own
 * window after showing this frame, and this frame's close handler is what re-enables it.
 */
package forms;

import csv.ColumnNotConfiguredException;

import java.sql.SQLException;

import javax.swing.JTabbedPane;

import panels.DataComparisonPanel;
import panels.PlanPanel;

/**
 * The plan frame window shows the viewable script plan and data comparison for the current image.
 * There is a tab for viewing the script plan and a tab for viewing the data comparison.
 */
public class PlanFrame extends javax.swing.JFrame {
    private Main main;
    private JTabbedPane tabbedPane;

    /**
     * Creates a new instance of PlanFrame
     */
    public PlanFrame( Main main ) throws ClassNotFoundException, ColumnNotConfiguredException, SQLException {
        this.main = main;
        initComponents();
        initTabs();
        // Opens the plan window at the same top-left corner as the Main window.
        setLocation( main.getX(), main.getY() );
    }

    private void initComponents() {
        tabbedPane = new JTabbedPane();

        // Disposing on close is what makes windowClosed fire; without it the frame would only hide
        // and Main would stay disabled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Plan");
        addWindowListener( new java.awt.event.WindowAdapter() {
            public void windowClosed( java.awt.event.WindowEvent evt ) {
                formWindowClosed( evt );
            }
        });
        
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout( getContentPane() );
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING )
            .add( 0, 800, Short.MAX_VALUE )
            .add( layout.createSequentialGroup()
                .addContainerGap()
                .add( tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE )
                .addContainerGap() )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING )
            .add( 0, 600, Short.MAX_VALUE )
            .add( layout.createSequentialGroup()
                .addContainerGap()
                .add( tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE )
                .addContainerGap() )
        );
        pack();
    }

    /**
     * Undoes the setEnabled(false) that Main.popUpPlanWindow applied after opening this frame.
     */
    private void formWindowClosed( java.awt.event.WindowEvent evt) {
        main.setEnabled(true);
        main.requestFocus();
    }

    /**
     * Both panels read their data from main during construction, so the connection and column
     * configuration must already be set on Main.
     */
    private void initTabs() throws ClassNotFoundException, ColumnNotConfiguredException, SQLException {
        tabbedPane.addTab( "Plan", new PlanPanel( main ) );
        tabbedPane.addTab( "Data Comparison", new DataComparisonPanel( main ) );
    }
}
