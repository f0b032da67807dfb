package jeus.tool.common;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Dialog that ends as canceled when its window is closed or Escape is pressed, and as ok when a
 * subclass calls setOk. showDialog centers it, shows it and returns whether it was canceled.
 */
public class CancelButtonDialog extends JDialog {
	protected boolean isOk = false;
	protected boolean isCanceled = false;

	public CancelButtonDialog() {
		super(CancellableDialog.parentFrame);
		init();
	}

	public CancelButtonDialog(Frame owner, boolean modal) {
		super(owner, modal);
		init();
	}

	private void init() {
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setCanceled();
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				setCanceled();
				dispose();
			}
		});
	}

	public void setOk() {
		isOk = true;
	}

	public boolean getOk() {
		return isOk;
	}

	public void setCanceled() {
		isCanceled = true;
	}

	public boolean getCanceled() {
		return isCanceled;
	}

	/**
	 * Shows the dialog centered on the screen (its packed size capped to the screen) and returns
	 * true when it was canceled. A modal dialog returns only after it is closed.
	 */
	public boolean showDialog() {
		isOk = false;
		isCanceled = false;
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		size.height = Math.min(size.height, screenSize.height);
		size.width = Math.min(size.width, screenSize.width);
		setSize(size);
		setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		show();
		return getCanceled();
	}
}
