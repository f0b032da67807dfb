package jeus.tool.configui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigItem;

/**
 * Panel of a container of type "Double": the container repeats, and each occurrence is a row of a
 * table whose columns are the container's items. The value is the Vector of the rows' trees.
 */
public class DoubleConfigPanel extends ConfigPanel {
	private ConfigContainer container;
	private ConfigItem[] items;
	private DefaultTableModel model;
	private JTable table;

	public DoubleConfigPanel(ConfigContainer container) {
		this.container = container;
		items = container.getConfigItem();
		String[] columns = new String[items.length];
		for (int i = 0; i < items.length; i++)
			columns[i] = items[i].getDisplayName();
		model = new DefaultTableModel(columns, 0);
		table = new JTable(model);

		JButton addBT = new JButton("Add");
		addBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.addRow(new Object[items.length]);
			}
		});
		JButton removeBT = new JButton("Remove");
		removeBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row >= 0)
					model.removeRow(row);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addBT);
		buttons.add(removeBT);

		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * One tree named after the container for each row that has a cell set, with an element for
	 * each cell set; null when there is none.
	 */
	public Object getValue() {
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		Vector trees = new Vector();
		for (int row = 0; row < model.getRowCount(); row++) {
			XMLTree tree = new XMLTree(container.getName());
			for (int col = 0; col < items.length; col++) {
				Object cell = model.getValueAt(row, col);
				if (cell != null && cell.toString().trim().length() > 0)
					tree.addElement(new XMLTree(items[col].getName(), cell.toString().trim()));
			}
			if (tree.getElementCount() > 0)
				trees.add(tree);
		}
		return trees.isEmpty() ? null : trees;
	}

	/**
	 * Shows one row for each tree of the Vector; anything else only clears the table.
	 */
	public void setValue(Object val) {
		resetValue();
		if (!(val instanceof Vector))
			return;
		Vector trees = (Vector) val;
		for (int i = 0; i < trees.size(); i++) {
			XMLTree tree = (XMLTree) trees.get(i);
			Object[] row = new Object[items.length];
			for (int col = 0; col < items.length; col++) {
				XMLTree cell = tree.getFirstElement(items[col].getName());
				row[col] = cell == null ? null : cell.getValue();
			}
			model.addRow(row);
		}
	}

	public void resetValue() {
		model.setRowCount(0);
	}

	public Vector getMessage() {
		return null;
	}
}
