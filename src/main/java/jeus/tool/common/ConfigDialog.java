/*
 * Modal Ok/Cancel dialog that hosts a ConfigPane, loads a configuration object into it, and
 * validates the object before accepting it. setConfig passes the object to the pane, and
 * showDialog shows the dialog and blocks until the user closes it. On Ok, the pane first builds
 * the configuration with createConfig and then checks it with checkInputValidity. The dialog
 * closes as OK only when that check returns no message, after which getConfig reads the result
 * back from the pane. The cancel and ok flags, and the methods that set them, come from
 * CancelButtonDialog.
 */
package jeus.tool.common;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

import jeus.tool.configui.ListConfigContainerPanel;

public class ConfigDialog extends CancelButtonDialog {

  /**
   * When false, a failed validation keeps the dialog open without showing the error box, so the
   * caller or the pane must report the message.
   */
  public boolean SHOW_ERROR_DEFAULT_DLG = true;

  /**
   * Replaced by the ConfigDialog(ConfigPane) constructor before jbInit runs, so the title and the
   * content come from the given pane.
   */
  ConfigPane confPane = new ConfigPane();

  JPanel jPanel1 = new JPanel();

  JButton cancelBT = new JButton();

  JButton okBT = new JButton();

  private final static int FIXED_WIDTH = 400;

  private final static int LIST_FIXED_WIDTH = 600;

  private final static int LIST_FIXED_HEIGHT = 500;

  public ConfigDialog() {
    super();
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ConfigDialog(ConfigPane confPane) {
    super();
    // Must be assigned before jbInit, which reads the pane's title and adds the pane to the
    // content area.
    this.confPane = confPane;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean showDialog() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = this.getPreferredSize();

    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }

    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }

    setLocation((screenSize.width - dialogSize.width) / 2,
        (screenSize.height - dialogSize.height) / 2);

    // Resetting both flags lets the same dialog be shown again without a result left over from an
    // earlier run.
    isCanceled = false;
    isOk = false;
    this.pack();

    // A list panel holding at least one item is widened to 600 and heightened to 500 where the
    // packed size is smaller, for example 450x300 becomes 600x500. Any other pane only gets a
    // minimum width of 400, so 350x200 becomes 400x200.
    if (confPane instanceof ListConfigContainerPanel &&
            ((ListConfigContainerPanel)confPane).getItemCount() > 0) {
      if (this.getWidth() < LIST_FIXED_WIDTH)
        this.setSize(LIST_FIXED_WIDTH, this.getHeight());
      if (this.getHeight() < LIST_FIXED_HEIGHT)
        this.setSize(this.getWidth(), LIST_FIXED_HEIGHT);
    } else if (this.getWidth() < FIXED_WIDTH)
      this.setSize(FIXED_WIDTH, this.getHeight());
    this.show();

    return getCanceled();
  }

  public void setCustomizeErrorDlg() {
    SHOW_ERROR_DEFAULT_DLG = false;
  }

  private void jbInit() throws Exception {

    this.setTitle(confPane.getTitle());
    this.setModal(true);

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

    // A ListConfigContainerPanel is added directly, while any other pane is wrapped in a
    // JScrollPane so that tall forms can scroll.
    if (confPane instanceof ListConfigContainerPanel) {
      this.getContentPane().add(confPane, java.awt.BorderLayout.CENTER);
    } else {
      JScrollPane scroll = new JScrollPane(confPane);
      this.getContentPane().add(scroll, java.awt.BorderLayout.CENTER);
    }
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
    jPanel1.add(okBT, null);
    jPanel1.add(cancelBT, null);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  }

  void cancelBT_actionPerformed(ActionEvent e) {
    setCanceled();
    this.dispose();
  }

  void okBT_actionPerformed(ActionEvent e) {
    // The configuration is built before it is validated, so checkInputValidity sees the values
    // just entered.
    createConfig();
    String message = checkInputValidity();
    if (message != null) {
      if( SHOW_ERROR_DEFAULT_DLG ) {
        JOptionPane.showMessageDialog(this, message, "Error",
                JOptionPane.ERROR_MESSAGE);
      }
      return;
    }
    setOk();
    this.dispose();
  }

  public void setConfig(Object config) {
    confPane.setConfigObject(config);
  }

  public Object getConfig() {
    return confPane.getConfigObject();
  }

  /* Create Config Object */
  private void createConfig() {
    confPane.createConfig();
  }

  /**
   * Removes only the button from the bar; Cancel-based results can still come from other ways of
   * closing that CancelButtonDialog provides.
   */
  public void removeCancel() {
    jPanel1.remove(cancelBT);
  }

  /**
   * Any Throwable from the pane's check is swallowed and reported as null, which
   * okBT_actionPerformed treats as valid input.
   */
  public String checkInputValidity() {
    try {
      return confPane.checkInputValidity();
    } catch (Throwable t) {
      return null;
    }
  }
}
