package jeus.tool.configui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import jeus.tool.common.ConfigDialog;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;

/**
 * Panel with a check box that enables a "More.." button, which opens the
 * advanced configuration in a dialog.
 */
public class AdvancedConfigPanel extends ConfigPanel {
	private String title = "my title";
	ConfigContainer configContainer;
	XMLTree myTree;
	ConfigContainerPanel advancedPanel;

	/*
	 * This panel will store CheckBox and Button.
	 */
	JButton bt = new JButton();
	JCheckBox cb = new JCheckBox();

	/**
	 * @param anyConfig
	 * @param subPane
	 */
	public AdvancedConfigPanel(ConfigContainer anyConfig, ConfigPanel subPane) {
		// Any other kind of sub panel leaves advancedPanel null, which makes showPanel a no-op and
		// getValue always return null.
		if (subPane instanceof ConfigContainerPanel) {
			advancedPanel = (ConfigContainerPanel) subPane;
		}
		title = anyConfig.getName();
		configContainer = anyConfig;

		// Kept because inside the anonymous listeners "this" is the listener, not the panel.
		final AdvancedConfigPanel me = this;

		/*
		 * When pressing Button, the "More" dialog will be shown.
		 */
		bt.setText("More..");
		bt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				me.showPanel();
			}
		});

		cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				me.checkBoxClicked();
			}
		});

		// The button stays disabled until the check box is ticked, so the dialog cannot be opened
		// for an unchecked section.
		bt.setEnabled(false);
		setLayout(new FlowLayout());
		add(cb, null);
		add(bt, null);
	}

	/**
	 * Callback Method to be called when the check box is clicked.
	 */
	public void checkBoxClicked() {
		if (cb.isSelected()) {
			bt.setEnabled(true);
		} else {
			bt.setEnabled(false);
		}
	}

	/**
	 * Callback Method to be called when More Button clicked.
	 */
	public void showPanel() {
		if (advancedPanel == null) {
			return;
		}

		// Captured before the dialog is shown, because the dialog works on advancedPanel itself
		// and a cancel has to put this tree back.
		XMLTree originalTree = advancedPanel.getMyTree();

		ConfigDialog advancedDlg = new ConfigDialog(advancedPanel);
		advancedDlg.showDialog();

		if (!advancedDlg.getOk()) {
			advancedPanel.setConfigurationValue(originalTree);
			return;
		}

		XMLTree newTree = (XMLTree) advancedDlg.getConfig();
		advancedPanel.setConfigurationValue(newTree);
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
		if (advancedPanel == null) {
			return null;
		}

		// An unchecked box means the advanced section is absent, whatever the sub panel holds.
		if (cb.isSelected()) {
			return advancedPanel.getValue();
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.ConfigPanel#setValue(java.lang.Object)
	 */
	public void setValue(Object val) {
		// Reset first so that a null or non-XMLTree value leaves the box unchecked and the sub
		// panel at its defaults.
		resetValue();

		if (advancedPanel == null) {
			return;
		}

		if (val != null && val instanceof XMLTree) {
			XMLTree valTree = (XMLTree) val;
			cb.setSelected(true);
			bt.setEnabled(true);
			advancedPanel.setValue(val);
		}
	}

	/**
	 * Initialize all components.
	 */
	public void resetValue() {
		cb.setSelected(false);
		bt.setEnabled(false);
		if (advancedPanel != null) {
			advancedPanel.resetValue();
		}
	}
}
