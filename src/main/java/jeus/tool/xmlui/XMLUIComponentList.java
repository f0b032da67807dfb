package jeus.tool.xmlui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.MessageUtil;

/**
 * The field of an element that may occur more than once: a table with one row per value, with
 * Add and Remove. Its value is the array of the rows' texts.
 */
public class XMLUIComponentList extends XMLUIPanel {
	private DefaultTableModel model = new DefaultTableModel(new Object[] {""}, 0);
	private JTable table = new JTable(model);
	private JButton addBT = new JButton();
	private JButton removeBT = new JButton();
	private int minOccurs = 0;
	private int maxOccurs = Integer.MAX_VALUE;
	private String[] value = new String[0];

	public XMLUIComponentList(XMLUISession session, XMLUIElement element) {
		super(session, element);
		addBT.setText(MessageUtil.getMessage(getEngine(), "message:xmlui.add", "Add"));
		removeBT.setText(MessageUtil.getMessage(getEngine(), "message:xmlui.remove", "Remove"));
		addBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.addRow(new Object[] {""});
				setChanged(true);
				updateButtons();
			}
		});
		removeBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row >= 0) {
					model.removeRow(row);
					setChanged(true);
					updateButtons();
				}
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addBT);
		buttons.add(removeBT);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new java.awt.Dimension(200, 80));
		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	public void setTitle(String title) {
		super.setTitle(title);
		setBorder(BorderFactory.createTitledBorder(title));
	}

	public void setColumnNames(String[] columnNames) {
		model.setColumnIdentifiers(columnNames);
	}

	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
		updateButtons();
	}

	private void updateButtons() {
		addBT.setEnabled(isEnabled() && model.getRowCount() < maxOccurs);
		removeBT.setEnabled(isEnabled() && model.getRowCount() > 0);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		table.setEnabled(enabled);
		updateButtons();
	}

	/**
	 * The texts of the rows that are not blank, trimmed; a message when fewer than the minimum
	 * are set.
	 */
	public Object getValue() {
		clearMessage();
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		Vector values = new Vector();
		for (int i = 0; i < model.getRowCount(); i++) {
			Object cell = model.getValueAt(i, 0);
			if (cell != null && cell.toString().trim().length() > 0)
				values.add(cell.toString().trim());
		}
		if (values.size() < minOccurs)
			addMessage(MessageUtil.getMessage(getEngine(), "At least {0} @XPATH@ must be set.",
					new String[] {String.valueOf(minOccurs)}));
		return values.toArray(new String[values.size()]);
	}

	/**
	 * Shows one row for each string of the array; anything else empties the table.
	 */
	public void setValue(Object val) {
		model.setRowCount(0);
		value = val instanceof String[] ? (String[]) val : new String[0];
		for (int i = 0; i < value.length; i++)
			model.addRow(new Object[] {value[i]});
		updateButtons();
	}

	public void resetValue() {
		setValue(null);
	}

	public void commitChanges() {
		value = (String[]) getValue();
		setChanged(false);
	}
}
