/*
 * Wraps a configuration panel in a modal dialog with Ok, Cancel and XML buttons, plus an optional
 * Ignore button. showDialog sizes and centres the window, blocks in show, then returns the cancel
 * flag inherited from CancelButtonDialog. Ok copies the panel's value when the panel is an
 * XMLUIPanel, then closes only if checkInputValidity returns null. The static factories build
 * read-only message dialogs from a Vector of XMLUIMessage, with Cancel and XML removed.
 */
package jeus.tool.xmlui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jeus.tool.common.CancelButtonDialog;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

public class XMLUIDialog extends CancelButtonDialog {
    /**
     * When false, an invalid Ok press returns silently without the error box, so the caller must
     * report the problem; setCustomizeErrorDlg is the only code here that clears it.
     */
    public boolean SHOW_ERROR_DEFAULT_DLG = true;

	JPanel confPane;
	JPanel jPanel1 = new JPanel();
	JButton cancelBT = new JButton();
	JButton okBT = new JButton();
	JButton viewBT = new JButton();
	JButton ignoreBT = new JButton();
    /**
     * A 20-pixel gap between Cancel and the XML button; removeXML removes it together with viewBT.
     */
    Component strut = Box.createHorizontalStrut(20);

	/**
	 * Set by Ok before validation, so it can hold a rejected value while the dialog stays open; it
	 * stays null for panes that are not XMLUIPanel.
	 */
	Object value;

    private static final int FIXED_WIDTH = 400;

    /**
     * Minimum size for a ListXMLUIPanel that has items; a packed 450x300 list dialog grows to
     * 600x500.
     */
    private static final int LIST_FIXED_WIDTH = 600;
    private static final int LIST_FIXED_HEIGHT = 500;

	public XMLUIDialog(JPanel confPane) {
		this.confPane = confPane;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean showDialog() {
		// check screen dimension.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Centring uses the preferred size clamped to the screen, computed before pack; on a
		// 1920x1080 screen a 500x1200 preference is clamped to 500x1080, giving location (710, 0).
		// The later pack and setSize calls do not move the window.
		Dimension dialogSize = getPreferredSize();

		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}

		setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);

		// Resetting both flags keeps a reused dialog from reporting the outcome of its previous
		// showing.
		isCanceled = false;
		isOk = false;

        pack();

        if (confPane instanceof ListXMLUIPanel && ((ListXMLUIPanel) confPane).getItemCount() > 0) {
            if (getWidth() < LIST_FIXED_WIDTH) {
                setSize(LIST_FIXED_WIDTH, getHeight());
            }
            if (getHeight() < LIST_FIXED_HEIGHT) {
                setSize(getWidth(), LIST_FIXED_HEIGHT);
            }
        } else if (getWidth() < FIXED_WIDTH) {
                setSize(FIXED_WIDTH, getHeight());
        }

		// The dialog is modal (set in jbInit), so show returns only after a button disposes it and
		// the flag is read afterwards. Ignore sets neither flag.
		show();

		return getCanceled();
	}

    public void setCustomizeErrorDlg() {
        SHOW_ERROR_DEFAULT_DLG = false;
    }

	private void jbInit() throws Exception {
		if (confPane instanceof XMLUIPanel) {
			setTitle(((XMLUIPanel) confPane).getTitle());
		}
		setModal(true);

		cancelBT.setText("Cancel");
		cancelBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelBT_actionPerformed(e);
			}
		});

		okBT.setText("  Ok  ");
		okBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBT_actionPerformed(e);
			}
		});

		viewBT.setText("  XML  ");
		viewBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewBT_actionPerformed(e);
			}
		});

		ignoreBT.setText(" Ignore ");
		ignoreBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ignoreBT_actionPerformed(e);
			}
		});

		// List panels are added directly; other panes are wrapped in a scroll pane.
		if (confPane instanceof ListXMLUIPanel) {
			getContentPane().add(confPane, BorderLayout.CENTER);
		} else {
			JScrollPane scroll = new JScrollPane(confPane);
			getContentPane().add(scroll, BorderLayout.CENTER);
		}

		getContentPane().add(jPanel1,BorderLayout.SOUTH);
		jPanel1.add(okBT, null);
		jPanel1.add(cancelBT, null);
		jPanel1.add(strut, null);
		jPanel1.add(viewBT, null);
	}

	public Object getValue() {
		return value;
	}

	void cancelBT_actionPerformed(ActionEvent e) {
		setCanceled();
		dispose();
	}

	void okBT_actionPerformed(ActionEvent e) {
		if (confPane instanceof XMLUIPanel) {
			value = ((XMLUIPanel) confPane).getValue();
		}

		String message = checkInputValidity();

        // keep the dialog open while the input is invalid
        if (message != null) {
            if (SHOW_ERROR_DEFAULT_DLG) {
                JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
            }
            return ;
        }

		setOk();
		dispose();
	}

	void ignoreBT_actionPerformed(ActionEvent e) {
		dispose() ;
	}

	void viewBT_actionPerformed(ActionEvent e) {
		Element element = (Element) ((XMLUIPanel) confPane).getValue();

		// If serialisation fails, the viewer shows the exception's stack trace text instead of
		// XML.
		String xmldoc = null;
		try {
			xmldoc = XMLUtil.unmarshall(element);
		} catch (Exception e1) {
			java.io.ByteArrayOutputStream bout =
				new java.io.ByteArrayOutputStream();
			java.io.PrintStream out = new java.io.PrintStream(bout);
			e1.printStackTrace(out);
			xmldoc = bout.toString();
		}

		CancelButtonDialog dlg = new CancelButtonDialog(null, true);

		JTextArea textArea = new JTextArea(xmldoc);
		textArea.setRows(15);
		textArea.setColumns(40);

		JScrollPane sp = new JScrollPane(textArea);
		dlg.getContentPane().add(sp, BorderLayout.CENTER);

		dlg.setTitle("XML Document for " + XMLUtil.getName(element));

		dlg.showDialog();
	}

	/**
	 * Changes the button row after construction; the change is picked up by the pack call in
	 * showDialog.
	 */
	public void removeCancel() {
		jPanel1.remove(cancelBT);
	}

	public void removeXML() {
		jPanel1.remove(strut);
		jPanel1.remove(viewBT);
	}

	public void addIgnore() {
		jPanel1.add(ignoreBT);
	}

	public String checkInputValidity() {
		if (!(confPane instanceof XMLUIPanel))
			return null;

		// Any Throwable from the panel's own check is treated as valid input, so Ok closes the
		// dialog.
		try {
			return ((XMLUIPanel) confPane).checkInputValidity();
		} catch (Throwable t) {
			return null;
		}
	}

    /**
     * Returns null for a null or empty vector. Messages are numbered from 1, so two messages give
     * "[1] first\n[2] second\n"; each element must be an XMLUIMessage or the cast throws.
     */
    public static XMLUIDialog getDlg(Vector msgVector) {
        if ( msgVector == null || msgVector.size() == 0 ) return null ;

        StringBuffer str = new StringBuffer() ;

        for (int i = 0; i < msgVector.size(); i++) {
            str.append("[" + (i + 1) + "] ") ;
            str.append(((XMLUIMessage) msgVector.get(i)).getMessage()) ;
            str.append("\n") ;
        }

        JTextArea msgArea = new JTextArea(str.toString()) ;
        msgArea.setLineWrap(true);
        msgArea.setWrapStyleWord(true);
        msgArea.setEditable(false);
        msgArea.setBackground(Color.WHITE);
        msgArea.setOpaque(true);

        msgArea.setRows(10) ;
        msgArea.setColumns(30) ;
        msgArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        msgArea.setForeground(Color.BLACK) ;

        JPanel panel = new JPanel() ;
        panel.setLayout(new BorderLayout()) ;
        panel.add(msgArea, BorderLayout.CENTER) ;

        // The pane is a plain JPanel, so jbInit sets no title, Ok leaves value null and validation
        // always passes.
        XMLUIDialog dlg = new XMLUIDialog(panel) ;
        dlg.setTitle("Message Dialog") ;
        dlg.removeCancel() ;
        dlg.removeXML() ;

        return dlg ;
    }

    /**
     * Same as getDlg except there is no space after the bracket ("[1]first"), the area is 40
     * columns wide, and an Ignore button is added after Ok.
     */
    public static XMLUIDialog getIgnorableDlg(Vector msgVector) {
        if ( msgVector == null || msgVector.size() == 0 ) return null ;

        StringBuffer str = new StringBuffer() ;

        for (int i = 0; i < msgVector.size(); i++) {
            str.append("[" + (i + 1) + "]") ;
            str.append(((XMLUIMessage) msgVector.get(i)).getMessage()) ;
            str.append("\n") ;
        }

        JTextArea msgArea = new JTextArea(str.toString()) ;
        msgArea.setLineWrap(true);
        msgArea.setWrapStyleWord(true);
        msgArea.setEditable(false);
        msgArea.setBackground(Color.WHITE);
        msgArea.setOpaque(true);

        msgArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        msgArea.setForeground(Color.BLACK) ;
        msgArea.setRows(10) ;
        msgArea.setColumns(40) ;

        JPanel panel = new JPanel() ;
        panel.setLayout(new BorderLayout()) ;
        panel.add(msgArea, BorderLayout.CENTER) ;


        XMLUIDialog dlg = new XMLUIDialog(panel) ;
        dlg.setTitle("Message Dialog") ;
        dlg.removeCancel() ;
        dlg.removeXML() ;
        dlg.addIgnore() ;

        return dlg ;
    }
}
