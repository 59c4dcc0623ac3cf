/*
 * Shows the start page: two blue link labels and a column of connection captions with value labels
 * beside them. Each link passes its click on to a menu item on Main, and only while the label is
 * enabled, so the link and the menu run the same action. The value labels start with no text and
 * are public with the links, so other code can fill them in and enable or disable the links.
 * GroupLayout stacks the links above a two-column grid of captions and values.
 */
package panels;

import forms.Main;

import javax.swing.JLabel;

import org.jdesktop.layout.GroupLayout;

/**
 * The Welcome tab: links to the main tasks and the database connection in use.
 */
public class WelcomePanel extends javax.swing.JPanel {
    /**
     * Caption labels keep the fixed text set in initComponents and are never touched again.
     */
    private JLabel userLabel, hostLabel, portLabel, sidLabel, dbLabel;
    /**
     * Public so other code can set the value texts and enable or disable the two links; every
     * value label starts blank.
     */
    public JLabel csvLabel, databaseLabel, userValueLabel, hostValueLabel, portValueLabel, sidValueLabel, dbValueLabel;
    private Main main;

    /**
     * Creates a new instance of WelcomePanel
     */
    public WelcomePanel( Main main ) {
        // Must be assigned before initComponents, which reads main.blue and wires the clicks to
        // main's menu items.
        this.main = main;
        initComponents();
    }

    private void initComponents() {
        csvLabel = new JLabel("Import a CSV File into Database");
        databaseLabel = new JLabel("Maintain Database Names");
        userLabel = new JLabel("User:");
        hostLabel = new JLabel("Host:");
        portLabel = new JLabel("Port:");
        sidLabel = new JLabel("SID:");
        dbLabel = new JLabel("Database Type:");
        userValueLabel = new JLabel();
        hostValueLabel = new JLabel();
        portValueLabel = new JLabel();
        sidValueLabel = new JLabel();
        dbValueLabel = new JLabel();

        // Link colour comes from Main; the listener only forwards the click, so the action itself
        // lives with the menu item.
        csvLabel.setForeground(main.blue);
        csvLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                csvLabelMouseClicked(evt);
            }
        });

        databaseLabel.setForeground(main.blue);
        databaseLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                databaseLabelMouseClicked(evt);
            }
        });

        // Horizontally the links span the left edge, then captions form one left-aligned column
        // and values a second, so every value starts at the same x whatever the caption widths.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(csvLabel)
            .add(databaseLabel)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(userLabel)
                    .add(hostLabel)
                    .add(portLabel)
                    .add(sidLabel)
                    .add(dbLabel))
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(userValueLabel)
                    .add(hostValueLabel)
                    .add(portValueLabel)
                    .add(sidValueLabel)
                    .add(dbValueLabel)))
        );
        // Vertically each caption shares a baseline with its value, and the five pairs stack below
        // the two links in the same order as the columns.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .add(csvLabel)
            .add(databaseLabel)
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(userLabel)
                .add(userValueLabel))
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(hostLabel)
                .add(hostValueLabel))
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(portLabel)
                .add(portValueLabel))
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(sidLabel)
                .add(sidValueLabel))
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(dbLabel)
                .add(dbValueLabel))
        );
    }

    /**
     * The event is not read; the enabled check alone decides whether Main's CSV menu item is
     * clicked.
     */
    private void csvLabelMouseClicked(java.awt.event.MouseEvent evt) {
        if ( csvLabel.isEnabled() )
            main.csvMenuItem.doClick();
    }

    /**
     * Same rule as the CSV link, forwarding to Main's TNS menu item.
     */
    private void databaseLabelMouseClicked(java.awt.event.MouseEvent evt) {
        if ( databaseLabel.isEnabled() )
            main.tnsMenuItem.doClick();
    }
}
