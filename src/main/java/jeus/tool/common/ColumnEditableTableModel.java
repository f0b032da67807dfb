package jeus.tool.common;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose columns can be made read-only one by one; all cells are editable otherwise.
 */
public class ColumnEditableTableModel extends DefaultTableModel {
	private Set fixedColumns = new HashSet();

	public ColumnEditableTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	public void setColumnEditable(int column, boolean editable) {
		if (editable)
			fixedColumns.remove(Integer.valueOf(column));
		else
			fixedColumns.add(Integer.valueOf(column));
	}

	public boolean isCellEditable(int row, int column) {
		return !fixedColumns.contains(Integer.valueOf(column));
	}
}
