/*
 * Wraps one Swing input component and converts its state to and from String values: getValue reads
 * the component according to its runtime type, setValue writes a String back, resetValue restores
 * the stored default, and setEnabled forwards to the component. The constructor stores the
 * component and lays it out through setInit. The creator then calls setType and setDefaultValue,
 * so defaultValue stays "" until that call. Password text passes through Base64Coder.encode on the
 * way out and Base64Coder.decode on the way in.
 */
package jeus.tool.configui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jeus.security.util.Base64Coder;

/**
 * This class displays a JSwing component. It supports JTextField, JPasswordField, ScrollableTextArea, JComboBox, JCheckbox.
 */
public class ConfigItemPanel extends ConfigPanel {
	/*
	 * this is inner component
	 */
	JComponent itemComp = new JTextField();

	/**
	 * Set by the creator through setType; ExclusiveConfigPanel checks it for "Empty" and then
	 * writes no value for the item.
	 */
	String itemType = "String";

	/**
	 * @param comp
	 */
	public ConfigItemPanel(JComponent comp) {
		// Replaces the JTextField from the field initializer, so setInit must run after this
		// assignment to lay out the given component.
		itemComp = comp;
		this.setInit();
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#getConfigManagerList()
	 */
	public ConfigManagerList getConfigManagerList() {
		return null;
	}

	/**
	 * This function is called in constructor method.<br>
	 * After component is set, the component will be initialized.
	 */
	public void setInit() {
		this.setLayout(new BorderLayout());

		if (itemComp instanceof JTextField) {
			JTextField myField = (JTextField) itemComp;
			// Field initializers run before the constructor body, so MIN_COL is already 10 here,
			// and a text field with fewer than 10 columns is widened to 10.
			if (myField.getColumns() < MIN_COL)
				myField.setColumns(MIN_COL);
		}

		// A check box goes West so it keeps its preferred width at the left edge, while every
		// other component takes Center and stretches to fill the panel.
		if (itemComp instanceof JCheckBox) {
			this.add(itemComp, "West");
		} else {
			this.add(itemComp, "Center");
		}
	}

	public void setType(String itemType) {
		this.itemType = itemType;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getType() {
		return itemType;
	}

	String defaultValue = "";

	public String defaultValue() {
		return defaultValue;
	}

	int MIN_COL = 10;

	public JComponent getItemComp() {
		return itemComp;
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#getMessage()
	 */
	public Vector getMessage() {
		return null;
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#getValue()
	 */
	public Object getValue() {
		// JPasswordField is a subclass of JTextField, so it must be tested first; otherwise the
		// plain-text branch would return the password unencoded.
		if (itemComp instanceof JPasswordField) {
			JPasswordField pf = (JPasswordField) itemComp;
			String password = String.valueOf(pf.getPassword());
			return Base64Coder.encode(password);
		}

		if (itemComp instanceof JTextField) {
			JTextField tf = (JTextField) itemComp;
			return tf.getText();
		}

		// Returns the selected Object as it is, which is null when nothing is selected.
		if (itemComp instanceof JComboBox) {
			JComboBox cb = (JComboBox) itemComp;
			return cb.getSelectedItem();
		}

		if (itemComp instanceof JCheckBox) {
			JCheckBox cb = (JCheckBox) itemComp;
			if (cb.isSelected()) {
				return new String("true");
			} else {
				return new String("false");
			}
		}

		if (itemComp instanceof ScrollableTextArea) {
			ScrollableTextArea tf = (ScrollableTextArea) itemComp;
			return tf.getText();
		}

		// Any component type not listed above yields null.
		return null;
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#setValue(java.lang.Object)
	 */
	public void setValue(Object val) {
		// Only String values are applied, so any other value, including null, leaves the component
		// unchanged.
		if (val instanceof String) {
			String strVal = (String) val;

			// Checked before JTextField for the same subclass reason as in getValue, and the
			// stored string is decoded before it is shown.
			if (itemComp instanceof JPasswordField) {
				JPasswordField pf = (JPasswordField) itemComp;
				pf.setText(Base64Coder.decode(strVal));
				return;
			}

			if (itemComp instanceof JTextField) {
				JTextField tf = (JTextField) itemComp;
				tf.setText(strVal);
				return;
			}

			if (itemComp instanceof JComboBox) {
				JComboBox cb = (JComboBox) itemComp;

				// When no existing item equals the value, an editable combo box gets it appended
				// as a new item, so setSelectedItem below finds a match; a non-editable combo box
				// keeps its current selection when the value is not among its items.
				if (cb.isEditable()) {
					boolean contains = false;
					for (int i = 0; i < cb.getItemCount(); i++) {
						Object item = cb.getItemAt(i);
						if (item.equals(val)) {
							contains = true;
						}
					}

					if (!contains) {
						cb.addItem(strVal);
					}
				}

				cb.setSelectedItem(strVal);
				return;
			}

			if (itemComp instanceof JCheckBox) {
				JCheckBox cb = (JCheckBox) itemComp;

				// Only the exact lowercase "true" selects the box here, while resetValue compares
				// the default ignoring case, so a default of "TRUE" checks the box on reset but
				// unchecks it through setValue.
				if (strVal != null && strVal.equals("true")) {
					cb.setSelected(true);
				} else {
					cb.setSelected(false);
				}

				return;
			}

			if (itemComp instanceof ScrollableTextArea) {
				ScrollableTextArea tf = (ScrollableTextArea) itemComp;
				tf.setText(strVal);
				return;
			}
		}
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#setEnabled(boolean)
	 */
	public void setEnabled(boolean val) {
		if (itemComp instanceof JTextField) {
			JTextField tf = (JTextField) itemComp;
			tf.setEnabled(val);
		}
		if (itemComp instanceof ScrollableTextArea) {
			ScrollableTextArea ta = (ScrollableTextArea) itemComp;
			ta.setEnabled(val);
		}
		if (itemComp instanceof JComboBox) {
			JComboBox cb = (JComboBox) itemComp;
			cb.setEnabled(val);
		}

		if (itemComp instanceof JCheckBox) {
			JCheckBox cb = (JCheckBox) itemComp;
			cb.setEnabled(val);
		}
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#resetValue()
	 */
	public void resetValue() {
		if (itemComp instanceof JTextField) {
			JTextField tf = (JTextField) itemComp;
			tf.setText(defaultValue);
		}
		if (itemComp instanceof ScrollableTextArea) {
			ScrollableTextArea ta = (ScrollableTextArea) itemComp;
			ta.setText(defaultValue);
		}

		if (itemComp instanceof JComboBox) {
			JComboBox cb = (JComboBox) itemComp;
			// A null or blank default leaves the current selection as it is.
			if (defaultValue != null && !defaultValue.trim().equals(""))
				cb.setSelectedItem(defaultValue);
		}

		if (itemComp instanceof JCheckBox) {
			JCheckBox cb = (JCheckBox) itemComp;

			if (defaultValue != null	&& defaultValue.compareToIgnoreCase("true") == 0) {
				cb.setSelected(true);
			} else {
				cb.setSelected(false);
			}
		}
	}
}
