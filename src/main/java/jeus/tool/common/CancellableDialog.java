/*
 * Base modal Swing dialog with an Ok/Cancel button bar that reports whether the user backed out.
 * showDialog centres the dialog and shows it, and because the dialog is modal the call returns
 * only after a button or the window close has disposed it. It then returns the cancel flag. Cancel
 * and closing the window set that flag. Ok first asks checkInputValidity for an error message and
 * calls createDescriptor only when there is none, so subclasses plug in validation and result
 * building by overriding those two hooks.
 */
package jeus.tool.common;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CancellableDialog extends JDialog  {
  /**
   * Equals the value showDialog returns when the user cancelled.
   */
  public static final boolean CANCEL = true;

  /**
   * Never cleared, so once set by Cancel or a window close it stays true for any later showDialog
   * call on the same instance.
   */
  private boolean isCanceled = false;

  JPanel jPanel2 = new JPanel();

  JButton cancelBT = new JButton();

  JButton okBT = new JButton();

  /**
   * Owner used by the no-argument constructor; it must be assigned before that constructor runs,
   * because a later change does not affect dialogs already built.
   */
  public static JFrame parentFrame = null;

  public CancellableDialog(JFrame parent) {
    super(parent);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public CancellableDialog() {
    super(parentFrame);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * With Ok disabled, the dialog can only be left through Cancel or the window close, so
   * showDialog then always returns true.
   */
  public void setBrowseMode() {
    okBT.setEnabled(false);
  }

  public void setCanceled() {
    isCanceled = true;
  }

  public boolean getCanceled() {
    return isCanceled;
  }

  public boolean showDialog() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = this.getPreferredSize();

    // The clamp only keeps the centring offsets non-negative; the computed size is not applied,
    // and pack below sizes the dialog.
    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }

    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }

    // Example: on a 1280x1024 screen a 400x300 preferred size places the corner at (440, 362).
    setLocation((screenSize.width - dialogSize.width) / 2,
        (screenSize.height - dialogSize.height) / 2);
    this.pack();
    // Blocks here because the dialog is modal, so the flag read next reflects the user's choice.
    this.show();

    return getCanceled();
  }

  private void jbInit() throws Exception {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });

    cancelBT.setText("Cancel");
    cancelBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelBT_actionPerformed(e);
      }
    });

    okBT.setText("  Ok  ");
    okBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okBT_actionPerformed(e);
      }
    });

    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    this.setTitle("Cancellable Dialog");
    this.setModal(true);
    this.getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    jPanel2.add(okBT, null);
    jPanel2.add(cancelBT, null);
  }

  void this_windowClosing(WindowEvent e) {
    setCanceled();
    this.dispose();
  }

  void okBT_actionPerformed(ActionEvent e) {

    String message = checkInputValidity();
    // A non-null message keeps the dialog open and skips createDescriptor, so the user can correct
    // the input and press Ok again.
    if (message != null) {
      JOptionPane.showMessageDialog(this, message, "Error",
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    createDescriptor();
    this.dispose();
  }

  void cancelBT_actionPerformed(ActionEvent e) {
    setCanceled();
    this.dispose();
  }

  /**
   * Returns null to accept the input; subclasses return an error text to reject it.
   */
  public String checkInputValidity() {
    return null;
  }

  public void createDescriptor() {}

}
