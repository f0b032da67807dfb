/*
 * Builds a modal form with one labelled input per column name, stacked in a grid, so the user can
 * enter or edit a single table row. Each constructor first builds the panels and the Ok/Cancel bar
 * with jbInit. It then lays out the rows with one of the setColumnNames variants, which can put a
 * caller-supplied combo box in one row and disable chosen rows, and it may fill in starting
 * values. Ok runs checkInputValidity over the mandatory columns and closes only when that passes.
 * Callers then read values through getInputData or getAllInputData, which use cbIndex to tell the
 * combo row from the text rows.
 */
package jeus.tool.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Table 의 Row 한 개를 입력받기 위한 다이얼로그 구현
 */
public class TableRowInputDialog extends CancelButtonDialog {

	// @formatter:off
	JPanel jPanel2                    = new JPanel();
	/**
	 * jPanel1 holds the Ok and Cancel buttons at the south edge, while jPanel2 is the grid of
	 * labels and inputs in the centre.
	 */
	JPanel jPanel1                    = new JPanel();
	JButton okBT                      = new JButton();
	JButton cancelBT                  = new JButton();
	GridBagLayout gridBagLayout1      = new GridBagLayout();

	/**
	 * textFields and labels are sized to the column count, but the textFields slot at cbIndex
	 * stays null because that row holds the combo box instead.
	 */
	JTextField[] textFields;
	JComboBox comboBox;
	JLabel[] labels;

	/**
	 * -1 means there is no combo row, since column indexes start at 0 and never match it.
	 */
	int cbIndex = -1;
	// @formatter:on

	/**
	 * 필수 입력요소 지정
	 */
	int[] mandatoryRows;

	public TableRowInputDialog(String[] columnNames) {

		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames);
	}

	public TableRowInputDialog(String[] columnNames, int[] disableRows) {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames, disableRows);
	}

	public TableRowInputDialog(String[] columnNames, int index, String value) {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames);
		// index must lie within columnNames, otherwise ArrayIndexOutOfBoundsException is thrown
		// after the layout is built.
		textFields[index].setText(value);
	}

	public TableRowInputDialog(String[] columnNames, String[] values) {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames);
		// values may be shorter than columnNames, which leaves the later fields empty; a longer
		// array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++) {
			textFields[i].setText(values[i]);
		}
	}

	public TableRowInputDialog(String[] columnNames, int cbIndex, JComboBox cb) {
		// Set before setColumnNames and before any later getInputData or setDefaultValue call,
		// because all of them compare column indexes against this field.
		this.cbIndex = cbIndex;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames, cbIndex, cb);
	}

	public TableRowInputDialog(String[] columnNames, String[] values, int cbIndex, JComboBox cb) {
		this.cbIndex = cbIndex;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames, cbIndex, cb);
		for (int i = 0; i < values.length; i++) {
			// Goes through setDefaultValue rather than setText, so the value at cbIndex selects a
			// combo item instead of reaching the null text slot.
			setDefaultValue(values[i], i);
		}
	}

	public TableRowInputDialog(String[] columnNames, int cbIndex, JComboBox cb, int[] disableRows) {
		this.cbIndex = cbIndex;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames, cbIndex, cb, disableRows);
	}

	public TableRowInputDialog(String[] columnNames, String[] values, int cbIndex, JComboBox cb, int[] disableRows) {
		this.cbIndex = cbIndex;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setColumnNames(columnNames, cbIndex, cb, disableRows);
		for (int i = 0; i < values.length; i++) {
			setDefaultValue(values[i], i);
		}
	}

	/**
	 * Row i gets its label in grid column 0, right-aligned, and its input in column 1 spanning two
	 * cells, left-aligned, with 5-pixel insets. When i equals cbIndex, the combo box takes the
	 * text field's place.
	 */
	private void setColumnNames(String[] columnNames, int cbIndex, JComboBox cb, int[] disableRows) {
		textFields = new JTextField[columnNames.length];
		labels = new JLabel[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			JLabel label = new JLabel();
			label.setText(columnNames[i]);

			jPanel2.add(label, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			labels[i] = label;

			if (i == cbIndex) {
				jPanel2.add(cb, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
				comboBox = cb;
			} else {
				JTextField textField = new JTextField();
				textField.setColumns(20);
				jPanel2.add(textField, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
				textFields[i] = textField;
			}
			// Every row is checked against every listed index. Duplicates just disable a row
			// twice, and indexes outside the column range match nothing. For example, three
			// columns with disableRows {1, 5} grey out only the second row's label and input.
			for (int k = 0; k < disableRows.length; k++) {
				if (disableRows[k] == i) {
					labels[i].setEnabled(false);

					if (i == cbIndex) {
						comboBox.setEnabled(false);
					} else {
						textFields[i].setEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * Same layout as the four-argument variant, with no rows disabled.
	 */
	private void setColumnNames(String[] columnNames, int cbIndex, JComboBox cb) {
		textFields = new JTextField[columnNames.length];
		labels = new JLabel[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			JLabel label = new JLabel();
			label.setText(columnNames[i]);

			jPanel2.add(label, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			labels[i] = label;

			if (i == cbIndex) {
				jPanel2.add(cb, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
				comboBox = cb;
			} else {
				JTextField textField = new JTextField();
				textField.setColumns(20);
				jPanel2.add(textField, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
				textFields[i] = textField;
			}
		}
	}

	/**
	 * Used when there is no combo row, so every row gets a text field.
	 */
	private void setColumnNames(String[] columnNames, int[] disableRows) {
		textFields = new JTextField[columnNames.length];
		labels = new JLabel[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			JLabel label = new JLabel();
			label.setText(columnNames[i]);

			jPanel2.add(label, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			labels[i] = label;

			JTextField textField = new JTextField();
			textField.setColumns(20);
			jPanel2.add(textField, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			textFields[i] = textField;

			for (int k = 0; k < disableRows.length; k++) {
				if (disableRows[k] == i) {
					labels[i].setEnabled(false);
					textFields[i].setEnabled(false);
				}
			}
		}
	}

	private void setColumnNames(String[] columnNames) {
		textFields = new JTextField[columnNames.length];
		labels = new JLabel[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			JLabel label = new JLabel();
			label.setText(columnNames[i]);

			jPanel2.add(label, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			labels[i] = label;

			JTextField textField = new JTextField();
			textField.setColumns(20);
			jPanel2.add(textField, new GridBagConstraints(1, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			textFields[i] = textField;
		}
	}

	/**
	 * The array is kept as given, and checkInputValidity walks its column indexes in this order.
	 */
	public void setMandatoryColumn(int[] columns) {
		mandatoryRows = columns;
	}

	/**
	 * Returns null when every mandatory column is non-empty, otherwise the message for the first
	 * empty one. Input is not trimmed, so a field holding only spaces passes. With label "Name *"
	 * and the default title, the message is "[Table Row Data Input Dialog] Name field must be
	 * set".
	 */
	public String checkInputValidity() {

		String msg = null;
		if (mandatoryRows != null) {
			for (int i = 0; i < mandatoryRows.length; i++) {
				int index = mandatoryRows[i];
				if (getInputData(index) == null || getInputData(index).equals("")) {
					// Strips the mandatory marker: "Name *" becomes "Name  " and then "Name" after
					// trim.
					String labelName = labels[index].getText().replace('*', ' ').trim();
					msg = "[" + getTitle() + "] " + labelName + " field must be set";
					return msg;
				}

			}
		}

		return msg;
	}

	private void jbInit() throws Exception {

		okBT.setText("  Ok  ");
		okBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBT_actionPerformed(e);
			}
		});

		cancelBT.setText("Cancel");
		cancelBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelBT_actionPerformed(e);
			}
		});

		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setLayout(gridBagLayout1);
		// Modal, so showing the dialog blocks the caller until Ok or Cancel calls dispose; only
		// after that are the getters read.
		this.setModal(true);
		this.setTitle("Table Row Data Input Dialog");
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okBT, null);
		jPanel1.add(cancelBT, null);
	}

	/**
	 * On a validation failure the dialog stays open for correction. Otherwise setOk runs before
	 * dispose, so the outcome is recorded before the blocked caller resumes.
	 */
	void okBT_actionPerformed(ActionEvent e) {
		String msg = checkInputValidity();
		if (msg != null) {
			JOptionPane.showMessageDialog(this, msg, getTitle() + " Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		setOk();
		dispose();
	}

	void cancelBT_actionPerformed(ActionEvent e) {
		setCanceled();
		dispose();
	}

	public String getInputData(int column) {
		if (column == cbIndex) {
			// The cast assumes the combo items are Strings; the result is null when nothing is
			// selected.
			return (String) comboBox.getSelectedItem();
		}
		return textFields[column].getText();
	}

	public String[] getAllInputData() {
		// The array length equals the column count, and the null combo slot is filled from the
		// combo's selection instead.
		String[] val = new String[textFields.length];
		for (int i = 0; i < textFields.length; i++) {
			if (i == cbIndex) {
				val[i] = (String) comboBox.getSelectedItem();
			} else {
				val[i] = textFields[i].getText();
			}
		}
		return val;
	}

	/**
	 * For an uneditable combo box, JComboBox.setSelectedItem leaves the selection unchanged when
	 * the value is not in its list.
	 */
	public void setDefaultValue(String defaultValue, int column) {
		if (column == cbIndex) {
			comboBox.setSelectedItem(defaultValue);
		} else {
			textFields[column].setText(defaultValue);
		}
	}

} // TableRowInputDialog
