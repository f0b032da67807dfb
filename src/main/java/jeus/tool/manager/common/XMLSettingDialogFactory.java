package jeus.tool.manager.common;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jeus.tool.common.ConfigDialog;
import jeus.tool.common.ConfigPane;

/**
 * Builds the dialogs of the XML setting forms.
 */
public class XMLSettingDialogFactory {

	/**
	 * A dialog listing the messages as "[1] text", "[2] text"... with only an Ok button; null for
	 * a null or empty vector.
	 */
	public static ConfigDialog getDlg(Vector msgVector) {
		if (msgVector == null || msgVector.size() == 0)
			return null;
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < msgVector.size(); i++)
			str.append("[" + (i + 1) + "] ").append(msgVector.get(i)).append("\n");

		JTextArea msgArea = new JTextArea(str.toString(), 10, 40);
		msgArea.setLineWrap(true);
		msgArea.setWrapStyleWord(true);
		msgArea.setEditable(false);

		ConfigPane pane = new ConfigPane();
		pane.setTitle("Message Dialog");
		pane.setLayout(new BorderLayout());
		pane.add(new JScrollPane(msgArea), BorderLayout.CENTER);

		ConfigDialog dlg = new ConfigDialog(pane);
		dlg.removeCancel();
		return dlg;
	}
}
