package jeus.tool.xmlui.component;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A text area in a scroll pane, for multi-line values.
 */
public class ScrollableTextArea extends JScrollPane {
	private JTextArea textArea;

	public ScrollableTextArea(int rows, int columns) {
		textArea = new JTextArea(rows, columns);
		textArea.setLineWrap(true);
		setViewportView(textArea);
	}

	public JTextArea getTextArea() {
		return textArea;
	}

	public String getText() {
		return textArea.getText();
	}

	public void setText(String text) {
		textArea.setText(text);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textArea.setEnabled(enabled);
	}
}
