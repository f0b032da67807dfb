/*
 * Modal two-list picker: a candidate list on the left, a selected list on the right, and >> and <<
 * buttons that change only the selected list. >> copies the highlighted candidates across while
 * skipping ones already present, so candidates are never removed. << deletes the highlighted
 * entries from the selected list. getSelectedObject returns the final contents as a new Vector.
 * Cancel only sets the inherited cancel flag and disposes; the selected list is not rolled back,
 * so callers must check that flag before using the result.
 */
package jeus.tool.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ContentSelectionDialog extends CancelButtonDialog {

  JPanel jPanel1 = new JPanel();

  JPanel jPanel2 = new JPanel();

  GridBagLayout gridBagLayout1 = new GridBagLayout();

  JList candidateLST = new JList();

  GridBagLayout gridBagLayout2 = new GridBagLayout();

  JScrollPane jScrollPane2 = new JScrollPane();

  JScrollPane jScrollPane1 = new JScrollPane();

  JButton unsetContentBT = new JButton();

  JButton setContentBT = new JButton();

  JLabel selectedLB = new JLabel();

  JLabel candidateLB = new JLabel();

  JList selectedLST = new JList();

  JButton cancelBT = new JButton();

  JButton okBT = new JButton();

  DefaultListModel candidateModel = new DefaultListModel();

  DefaultListModel selectedModel = new DefaultListModel();

  String dialogTitle = null;

  String selectedName = null;

  String candidateName = null;

  /**
   * jbInit runs before the lists are filled, and the title and label fields are assigned first so
   * jbInit can place them. When either Vector is null, or candidateList is empty, nothing is
   * loaded, not even the preselected entries. For example, candidates [] with selected [A] leaves
   * both lists empty, while candidates [A, B] with selected [] shows A and B on the left only.
   */
  public ContentSelectionDialog(Vector candidateList, Vector selectedList,
      String dialogTitle, String candidateName, String selectedName) {
    super();
    this.dialogTitle = dialogTitle;
    this.selectedName = selectedName;
    this.candidateName = candidateName;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (candidateList == null || selectedList == null) {
      return;
    }
    if (candidateList.isEmpty()) {
      return;
    }
    for (int i = 0; i < candidateList.size(); i++) {
      candidateModel.addElement(candidateList.elementAt(i));
    }
    if (selectedList.isEmpty()) {
      return;
    }
    // Preselected entries are copied as given, without the duplicate check that >> applies.
    for (int i = 0; i < selectedList.size(); i++) {
      selectedModel.addElement(selectedList.elementAt(i));
    }
  }

  // Component initialization
  private void jbInit() throws Exception {
    jPanel2.setLayout(gridBagLayout1);
    // Both lists get the same 150x131 preferred size so the two columns match.
    jScrollPane2.setPreferredSize(new Dimension(150, 131));

    jScrollPane1.setPreferredSize(new Dimension(150, 131));
    unsetContentBT.setText("<<");
    unsetContentBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        unsetContentBT_actionPerformed(e);
      }
    });
    setContentBT.setText(">>");
    setContentBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setContentBT_actionPerformed(e);
      }
    });

    // A null title or label gets placeholder text rather than an empty string.
    if (dialogTitle == null) {
      this.setTitle("title of this Dialog");
    } else {
      this.setTitle(dialogTitle);
    }
    if (selectedName == null) {
      selectedLB.setText("selected title");
    } else {
      selectedLB.setText(selectedName);
    }

    if (candidateName == null) {
      candidateLB.setText("candidate title");
    } else {
      candidateLB.setText(candidateName);
    }

    cancelBT.setText("Cancel");
    cancelBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelBT_actionPerformed(e);
      }
    });
    okBT.setToolTipText("");
    okBT.setText("  Ok  ");
    okBT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okBT_actionPerformed(e);
      }
    });
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    candidateLST.setModel(candidateModel);
    selectedLST.setModel(selectedModel);
    this.setModal(true);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(okBT, null);
    jPanel1.add(cancelBT, null);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    // Grid: the labels sit in row 0 of columns 0 and 2, each list spans rows 1 to 2 below its
    // label, and column 1 stacks >> in row 1 above << in row 2.
    jPanel2.add(candidateLB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jPanel2.add(setContentBT, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jPanel2.add(unsetContentBT, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jPanel2.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jPanel2.add(jScrollPane2, new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jPanel2.add(selectedLB, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5,
        5, 5), 0, 0));
    jScrollPane2.getViewport().add(selectedLST, null);
    jScrollPane1.getViewport().add(candidateLST, null);
  }

  void setContentBT_actionPerformed(ActionEvent e) {
    Object objs[] = candidateLST.getSelectedValues();
    // contains compares with equals, so adding A when A is already present changes nothing, and A
    // stays in the candidate list.
    for (int i = 0; i < objs.length; i++) {
      // check already selected
      if (!selectedModel.contains(objs[i])) {
        selectedModel.addElement(objs[i]);
      }
    }
  }

  void unsetContentBT_actionPerformed(ActionEvent e) {
    Object objs[] = selectedLST.getSelectedValues();
    for (int i = 0; i < objs.length; i++) {
      // removeElement drops only the first equal entry, so a value preloaded twice needs two
      // removals.
      selectedModel.removeElement(objs[i]);
    }
  }

  /**
   * Never returns null: an empty model yields an empty Vector, and otherwise the entries keep
   * their on-screen order.
   */
  public Vector getSelectedObject() {
    Object objs[] = selectedModel.toArray();
    Vector selectedList = new Vector();

    if (objs.length == 0) {
      return selectedList;
    }

    for (int i = 0; i < objs.length; i++) {
      selectedList.add(objs[i]);
    }
    return selectedList;
  }

  /**
   * Ok only closes the dialog; the result is whatever the selected model holds at that moment.
   */
  void okBT_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void cancelBT_actionPerformed(ActionEvent e) {
    setCanceled();
    this.dispose();
  }

}
