/*
 * Lists, read-only, the manifest Class-Path of each archive in a module; the caller adds rows with
 * insert and then shows the modal dialog, which Ok closes.
 */
package jeus.tool.builder.ui.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the Class-Path each archive of the module names in its manifest: one row per archive.
 */
public class ModuleClassPathDlg extends JDialog {
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Archive", "Class-Path"}, 0) {
        // Every cell is read-only, so rows come only from insert.
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public ModuleClassPathDlg() {
        setTitle("Module Class-Path");
        setModal(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("Ok");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(ok);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(500, 300);
    }

    /** Adds the archive's row. */
    public void insert(String archiveName, String classpath) {
        // Rows keep insertion order, and inserting the same archive name twice gives two rows.
        model.addRow(new Object[] {archiveName, classpath});
    }
}
