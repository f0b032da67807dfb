package jeus.tool.configui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RMISecurityManager;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import jeus.tool.common.ColumnEditableTableModel;
import jeus.tool.common.DefaultPathFileChooser;

/**
 * A component that takes text items and stores them one by one into a
 * table
 */
public class MultiItemTable extends ConfigPanel {
	private String[] columnNames;

	JScrollPane jScrollPane1 = new JScrollPane();

	protected AttributeTable displayTB = new AttributeTable();

	ColumnEditableTableModel model;

	Border border1;

	TitledBorder titledBorder1;

	public JPanel buttonPane = new JPanel();

	public JButton removeBT = new JButton();

	public JButton addBT = new JButton();

	private JTextField input = new JTextField();

	ImageIcon dotIcon;

	BorderLayout borderLayout1 = new BorderLayout();

	boolean firstRowDisable = false;

	/**
	 * -1 means no column is protected from removal.
	 */
	int avoidColNum = -1;

	String avoidString = null;

	boolean fileSelection = false;

	String title = "";

	public MultiItemTable() {
		displayTB.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Constructor
	 * 
	 * @param colNum
	 *            column number which is condition column
	 * @param avoidString
	 *            string which must not be modified at condition column
	 */
	public MultiItemTable(int colNum, String avoidString) {
		avoidColNum = colNum;
		this.avoidString = avoidString;

		displayTB.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only column 0 is returned, one entry per row in table order.
	 */
	public Object getValue() {
		String[] values = getColumnData(0);
		return values;
	}

	public Vector getMessage() {
		return null;
	}


	/**
	 * Replaces all rows, and each array element becomes a one-column row. val must be a String
	 * array.
	 */
	public void setValue(Object val) {
		resetValue();
		String[] valueList = (String[]) val;
		for (int i = 0; i < valueList.length; i++) {
			String[] oneRow = new String[1];

			oneRow[0] = valueList[i];
			model.addRow(oneRow);
		}
	}

	public void resetValue() {
		if (getRowCount() > 0) {
			// remove from the end so that indices stay valid
			for (int i = getRowCount() - 1; i >= 0; i--) {
				model.removeRow(i);
			}
		}

	}

	/**
	 * set all columns uneditable.
	 */
	private void setAllColumnsFixed() {
		int[] columns = new int[model.getColumnCount()];
		for (int i = 0; i < model.getColumnCount(); i++) {
			columns[i] = i;
		}

		displayTB.setColumnsFixed(columns);
	}

	public void setTableFixed() {
	}

	/**
	 * set a column uneditable thus fixed
	 * 
	 * @param column
	 *            column index to be set
	 */
	public void setColumnFixed(int column) {
		model.setColumnEditable(column, false);
		displayTB.setColumnFixed(column);
	}

	/**
	 * set some columns uneditable.
	 * 
	 * @param columns
	 *            specified columns
	 */
	public void setColumnsFixed(int[] columns) {
		for (int i = 0; i < columns.length; i++) {
			model.setColumnEditable(columns[i], false);
		}
		displayTB.setColumnsFixed(columns);
	}

	public void setModifyMode() {
		// Both modes take the Add and Remove buttons off the panel; browse mode also locks all
		// cells.
		this.buttonPane.remove(addBT);
		this.buttonPane.remove(removeBT);
	}

	public void setBrowseMode() {
		this.buttonPane.remove(addBT);
		this.buttonPane.remove(removeBT);

		// Locks every column in the table only. The model's editable flags stay as they were,
		// unlike setColumnsFixed.
		setAllColumnsFixed();
	}

	/**
	 * this method set this component as a path(classpath or java.library.path
	 * etc.) configurable component; adding then uses a file selection dialog
	 */
	public void setFileSelection() {
		this.fileSelection = true;
	}

	public void modifyColumnNames(String[] columnNames) {
		model.setColumnIdentifiers(columnNames);
	}

	/**
	 * Must be called before setValue, addRow or any other method that uses the model, since the
	 * constructors leave model null. Replaces the table's model and drops all rows.
	 */
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
		model = new ColumnEditableTableModel(columnNames, 0);
		displayTB.setModel(model);
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	private void jbInit() throws Exception {
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setPreferredSize(new Dimension(250, 150));
		setLayout(borderLayout1);
		removeBT.setText("Remove");
		removeBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				removeBT_actionPerformed(e);
			}
		});
		addBT.setText("Add");
		addBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addBT_actionPerformed(e);
			}
		});

		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		// The layout is chosen once, when a constructor calls jbInit. fileSelection is still false
		// at that point, and calling setFileSelection later changes only what Add does.
		if (fileSelection) {
			centerPane.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1,
					1.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
			centerPane.add(removeBT, new GridBagConstraints(1, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
			centerPane.add(addBT, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
		} else {
			centerPane.add(input, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
			centerPane.add(addBT, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
			centerPane.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1,
					1.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
			centerPane.add(removeBT, new GridBagConstraints(1, 1, 1, 1, 0.0,
					0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		}

		add(centerPane, java.awt.BorderLayout.CENTER);

		jScrollPane1.getViewport().add(displayTB, null);
		displayTB.getTableHeader().setReorderingAllowed(false);

	}

	public void setFirstRowDisable() {
		displayTB.setFirstRowDisable();
	}

	public Class getColumnClass(int c) {
		// Needs a non-null value in row 0; an empty table has no row to ask.
		return getValueAt(0, c).getClass();

	}

	public void modifyBT_actionPerformed(ActionEvent e) {
	}

	public void addBT_actionPerformed(ActionEvent e) {
		// Commits any cell edit in progress so the typed value reaches the model before a row is
		// added or the selection is cleared.
		editingStopped();
		displayTB.getSelectionModel().clearSelection();
		if (fileSelection) {
			String title = "Add Class Path";

			// The security manager is cleared only while the chooser dialog is open. The
			// previous manager is restored right after it returns, even on an exception, and
			// before the cancel check, so this happens whether or not a file was chosen.
			SecurityManager previousManager = System.getSecurityManager();
			System.setSecurityManager(null);
			DefaultPathFileChooser fileChooser;
			int returnVal;
			try {
				fileChooser = new DefaultPathFileChooser(
						title, false, true);

				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

				returnVal = fileChooser.showFileDialog(this, "Select");
			} finally {
				System.setSecurityManager(previousManager);
			}

			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;

			String[] row = new String[1];
			// The chosen file or directory path is stored as is in the single column.
			row[0] = fileChooser.getSelectedFile().getPath();

			model.addRow(row);
		} else {
			String value = input.getText();
			// Blank or whitespace-only input adds nothing. Other input is stored untrimmed, and
			// the field is then emptied.
			if (value == null || value.trim().length() == 0)
				return;

			model.addRow(new String[] { value });

			input.setText(null);
		}
	}

	void removeBT_actionPerformed(ActionEvent e) {
		// Commits an open cell edit first so the editor is not left on a row that is about to be
		// removed.
		editingStopped();
		int row;

		// If the row's value in the avoid column equals avoidString, removal stops with a message
		// and the row stays. With avoidColNum at -1 no row is protected.
		while ((row = displayTB.getSelectedRow()) != -1) {
			if (avoidColNum != -1) {
				String comVal = getValueAt(row, avoidColNum);
				if (comVal != null && comVal.equals(avoidString)) {
					String message = avoidString + " : is not editable value";
					JOptionPane.showMessageDialog(this, message,
							"Information", JOptionPane.INFORMATION_MESSAGE);
					return;
				}

			}

			model.removeRow(row);

		}
	}

	public void editingStopped() {
		displayTB.editingStopped(new ChangeEvent(this));
	}

	public String getValueAt(int row, int column) {
		return (String) model.getValueAt(row, column);
	}

	public void setValueAt(Object object, int row, int column) {
		model.setValueAt(object, row, column);
	}

	public String[] getColumnData(int column) {
		int rowCount = model.getRowCount();
		String[] columnData = new String[rowCount];
		for (int i = 0; i < rowCount; i++) {
			columnData[i] = getValueAt(i, column);
		}
		return columnData;
	}

	/**
	 * add row
	 * 
	 * @param row
	 *            String array of adding row
	 */
	public void addRow(String[] row) {
		model.addRow(row);
	}

	/**
	 * get selected row index
	 * 
	 * @return selected row index number
	 */
	public int getSelectedRow() {
		return displayTB.getSelectedRow();
	}

	/**
	 * get row count.
	 * 
	 * @return the number of rows
	 */
	public int getRowCount() {
		return model.getRowCount();
	}

	/**
	 * get Column count.
	 * 
	 * @return the number of columns
	 */
	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String toString() {
		return this.getClass().getName();
	}

	public class AttributeTable extends JTable {
		private JTextField tableTextEditor = new JTextField();

		private boolean firstRowDisable = false;

		private int fixedColumn = -1;

		boolean useFixedColumns = false;

		private int[] fixedColumns;

		/**
		 * Constructs a JTable with default table model and empty selection model.
		 * The default table model is instance of DefaultTableModel.
		 */
		public AttributeTable() {
			super();
			setupInitialTable();
		}

		/**
		 * Constructs a JTable with specified table model and empty selection
		 * model.
		 * 
		 * @param model
		 *            specified table model
		 */
		public AttributeTable(TableModel model) {
			super(model);
			setupInitialTable();
		}

		/**
		 * Constructs a JTable with specified array of data and array of column
		 * names.
		 * 
		 * @param rowData
		 *            specified array of data
		 * @param columnNames
		 *            specified array of column names
		 */
		public AttributeTable(Object[][] rowData, Object[] columnNames) {
			super(rowData, columnNames);
			setupInitialTable();
		}


		private void setupInitialTable() {
			// change the string to the editable text field
			tableTextEditor.setCursor(Cursor
					.getPredefinedCursor(Cursor.TEXT_CURSOR));
			DefaultCellEditor tableEditor = new DefaultCellEditor(
					tableTextEditor);

			this.setDefaultEditor(Object.class, tableEditor);

			// change the string to the intEditable text field
			WholeNumberField integerField = new WholeNumberField(0, 5);
			integerField.setHorizontalAlignment(JTextField.RIGHT);
			DefaultCellEditor integerEditor = new DefaultCellEditor(
					integerField) {
				// Override DefaultCellEditor's getCellEditorValue method
				// to return an Integer, not a String:
				public Object getCellEditorValue() {
					// Returns an Integer so Integer columns get a number back from the editor
					// rather than the field's text.
					return new Integer(integerField.getValue());
				}
			};
			this.setDefaultEditor(Integer.class, integerEditor);
			// Lets single cells, not whole rows, be selected.
			this.setCellSelectionEnabled(true);
			this.setColumnSelectionAllowed(true);

		}

		public void setFirstRowDisable() {
			firstRowDisable = true;
		}

		/**
		 * set the column fixed thus uneditable.
		 * 
		 * @param column
		 *            specified column
		 */
		public void setColumnFixed(int column) {
			fixedColumn = column;
		}

		/**
		 * set the columns fixed thus uneditable.
		 * 
		 * @param columns
		 *            specified columns
		 */
		public void setColumnsFixed(int[] columns) {
			fixedColumns = columns;
			useFixedColumns = true;
		}


		/**
		 * A cell is read-only if it is in row 0 after setFirstRowDisable, in the single column
		 * from setColumnFixed, or in the array from setColumnsFixed. Each setter replaces its
		 * earlier value rather than adding to it.
		 */
		public boolean isCellEditable(int row, int column) {
			if (firstRowDisable && (row == 0)) {
				return false;
			} else if ((fixedColumn != -1) && (column == fixedColumn)) {
				return false;
			} else if (useFixedColumns) {
				for (int i = 0; i < fixedColumns.length; i++) {
					if (column == fixedColumns[i])
						return false;
				}
			}

			return true;
		}

		/**
		 * The key is handled first, which may start an edit by typing. The editor's caret is then
		 * made visible so the insertion point shows.
		 */
		public void processKeyEvent(KeyEvent ke) {
			super.processKeyEvent(ke);
			TableCellEditor editor = getCellEditor();
			if (editor instanceof DefaultCellEditor
					&& (((DefaultCellEditor) editor).getComponent() instanceof JTextComponent)) {
				JTextComponent c = (JTextComponent) ((DefaultCellEditor) editor)
						.getComponent();
				if (!c.getCaret().isVisible()) {
					c.getCaret().setVisible(true);
				}
			}
		}

		class WholeNumberField extends JTextField {
			private Toolkit toolkit;

			private NumberFormat integerFormatter;

			public WholeNumberField(int value, int columns) {
				super(columns);
				toolkit = Toolkit.getDefaultToolkit();
				integerFormatter = NumberFormat.getNumberInstance(Locale.US);
				integerFormatter.setParseIntegerOnly(true);
				setValue(value);
			}

			/**
			 * Text that cannot be parsed, such as an empty field, beeps and yields 0.
			 */
			public int getValue() {
				int retVal = 0;
				try {
					retVal = integerFormatter.parse(getText()).intValue();
				} catch (ParseException e) {
					toolkit.beep();
				}
				return retVal;
			}

			/**
			 * Formats with US grouping, but the document strips the separators. 12345 shows as
			 * "12345" after one beep for the comma, and -5 shows as "5".
			 */
			public void setValue(int value) {
				setText(integerFormatter.format(value));
			}

			/**
			 * Every text change, including setText from setValue, goes through
			 * WholeNumberDocument.
			 */
			protected Document createDefaultModel() {
				return new WholeNumberDocument();
			}

			protected class WholeNumberDocument extends PlainDocument {
				/**
				 * Keeps only digit characters and drops the rest with a beep and a log line.
				 * Pasting "1a2" inserts "12", and a minus sign never gets in.
				 */
				public void insertString(int offs, String str, AttributeSet a)
						throws BadLocationException {
					char[] source = str.toCharArray();
					char[] result = new char[source.length];
					int j = 0;

					for (int i = 0; i < result.length; i++) {
						if (Character.isDigit(source[i]))
							result[j++] = source[i];
						else {
							toolkit.beep();
							System.err.println("insertString: " + source[i]);
						}
					}
					super.insertString(offs, new String(result, 0, j), a);
				}
			}
		}

	}

}
