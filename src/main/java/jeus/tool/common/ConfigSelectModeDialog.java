/*
 * Modal-style chooser that asks whether a configuration is edited from a local file or from a
 * remote configuration. Two radio buttons in one ButtonGroup can never be selected together, and
 * "Local File" starts selected. Both Ok and Cancel dispose the dialog, and only Cancel sets the
 * inherited cancel flag. After the dialog closes, the caller reads isRemote together with that
 * flag to choose the mode.
 */
package jeus.tool.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class ConfigSelectModeDialog extends CancelButtonDialog {

  JPanel jPanel1 = new JPanel();
  JRadioButton localRB = new JRadioButton();
  JRadioButton remoteRB = new JRadioButton();
  /**
   * Grouping keeps the two choices exclusive, so isRemote is false exactly when localRB is
   * selected.
   */
  ButtonGroup bg = new ButtonGroup();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton cancelBT = new JButton();
  JButton okBT = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  TitledBorder titledBorder1;

  public ConfigSelectModeDialog() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle("Select Configuration Edit Mode");
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setLayout(gridBagLayout2);
    titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4), "");
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    // jPanel3 holding both radio buttons is the only component in the grid, so it stays centred in
    // jPanel1.
    jPanel1.add(jPanel3, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    localRB.setText("Local File");
    remoteRB.setText("Remote Configuration");
    // Local is the default, so pressing Ok without a change makes isRemote return false.
    localRB.setSelected(true);
    bg.add(localRB);
    bg.add(remoteRB);
    localRB.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        locationRB_itemStateChanged(e);
      }
    });
    remoteRB.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        locationRB_itemStateChanged(e);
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
    jPanel3.add(localRB, null);
    jPanel3.add(remoteRB, null);
    jPanel2.add(okBT, null);
    jPanel2.add(cancelBT, null);
  }
  void locationRB_itemStateChanged(ItemEvent e) {

  }
  /**
   * Reads the live button state, so it still answers after dispose and is meant to be called once
   * the dialog has closed.
   */
  public boolean isRemote() {
    return remoteRB.isSelected();
  }
  void cancelBT_actionPerformed(ActionEvent e) {
    // Cancel disposes before it flags; any code that needs the flag must read it after the dialog
    // returns.
    this.dispose();
    setCanceled();
  }

  /**
   * Ok leaves the cancel flag untouched, so the chosen mode is read through isRemote.
   */
  void okBT_actionPerformed(ActionEvent e) {
    this.dispose();
  }


}
