/*
 * Edits a list of XMLTree values shown as read-only rows of a JTable, with Add, Modify and Remove
 * buttons beside it. Add and Modify open a ConfigDialog around a ConfigContainerPanel built from
 * configContainer and store the XMLTree the dialog returns. For a ConfigExclusiveContainer, the
 * user first picks one of its child containers in a type-selection dialog. XMLTreeTableModel keeps
 * the trees in a list parallel to the table rows: getValues and getValue read that list, and an
 * IColumnParser turns each tree into row cells. The enabled state of the buttons follows the table
 * selection, removeDisable and browse mode.
 */
package jeus.tool.configui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import jeus.tool.common.ConfigDialog;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigExclusiveContainer;

public class MultiConfigList extends ConfigPanel implements ActionListener, ListSelectionListener {
    TitledBorder titledBorder1;
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable displayTable = new JTable();
    XMLTreeTableModel tableModel;
    public JButton removeBT = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    public JButton addBT = new JButton();
    public JButton modifyBT = new JButton();
    protected String title = "List Display Pane";
    /**
     * When false, addItem drops any tree that equals one already in the list.
     */
    private boolean isDuplicationEnabled = true;
    public static final String ADD = "Add";
    public static final String MODIFY = "Modify";
    /**
     * Only setBrowseMode changes this, and valueChanged reads it to keep Remove disabled.
     */
    public int mode = EDIT_MODE;
    public static final int EDIT_MODE = 0;
    public static final int BROWSE_MODE = 1;
    /**
     * When true, the Remove button does nothing.
     */
    public boolean removeDisable = false;
    protected ConfigContainer configContainer;
    /**
     * Child container names at the same indices as the containers in exclusiveContainers; a
     * non-empty list switches Add and Modify to the exclusive flow.
     */
    protected ArrayList exclusiveList = new ArrayList();
    protected ArrayList exclusiveContainers = new ArrayList();

    /**
     * Registers this panel on all three buttons before building the layout. Any exception thrown
     * by jbInit is ignored.
     */
    protected void init(String title) {
        this.title = title;
        addActionListenerToAddCommand(this);
        addActionListenerToModifyCommand(this);
        addActionListenerToRemoveCommand(this);
        try {
            jbInit();
        } catch (Exception exception) {
        }
    }

    public MultiConfigList() {
        // configContainer stays null here, so jbInit builds the default table model for a null
        // container.
        init(null);
    }

    public MultiConfigList(String title) {
        init(title);
    }

    public boolean isExclusive() {
        if (exclusiveList.size() > 0)
            return true;
        else
            return false;
    }

    public MultiConfigList(ConfigContainer anyConfig) {

        // configContainer and the exclusive lists are filled before init, because jbInit reads
        // configContainer to choose the table columns.
        this.configContainer = anyConfig;
        if (anyConfig instanceof ConfigExclusiveContainer) {
            ConfigContainer exclusiveContainerList[] = anyConfig.getConfigContainer();
            if (exclusiveContainerList != null) {
                for (int j = 0; j < exclusiveContainerList.length; j++) {
                    exclusiveList.add(exclusiveContainerList[j].getName());
                    // Each child container takes the parent's global ID.
                    exclusiveContainerList[j].setGlobalID(anyConfig.getGlobalID());
                    exclusiveContainers.add(exclusiveContainerList[j]);
                }
            }
        }
        init(anyConfig.getName());

    }

    /**
     * Returns null rather than an empty Vector when there are no items. Otherwise the trees are
     * returned in row order, so two rows give a Vector of two trees.
     */
    public Object getValue() {

        Object vals[] = getValues();

        if (vals == null || vals.length == 0)
            return null;
        else {
            Vector treeList = new Vector();
            for (int i = 0; i < vals.length; i++) {
                treeList.add(vals[i]);
            }
            return treeList;
        }
    }

    public Vector getMessage() {
        return null;
    }

    public void clear() {
        if (tableModel != null)
            tableModel.clear();
    }

    public void resetValue() {
        clear();
    }

    /**
     * Replaces the list contents. A value that is not a Vector leaves the list empty, and every
     * element must be an XMLTree or the cast fails.
     */
    public void setValue(Object val) {
        clear();
        if (val instanceof Vector) {
            Vector valueList = (Vector) val;
            Enumeration elements = valueList.elements();
            XMLTree itemTree;
            while (elements.hasMoreElements()) {
                itemTree = (XMLTree) elements.nextElement();
                addItem(itemTree);
            }
        }
    }

    public void setValueFinish() {
    }

    /**
     * Appends without clearing first, and stamps each tree with the container's multi display name
     * when one is set.
     */
    public void setValueExclusive(Object val) {
        if (val instanceof Vector) {
            Vector valueList = (Vector) val;
            Enumeration elements = valueList.elements();
            XMLTree itemTree;
            while (elements.hasMoreElements()) {
                itemTree = (XMLTree) elements.nextElement();
                if (configContainer != null) {
                    String elementName = configContainer.getMultiDisplayName();
                    if (elementName != null)
                        itemTree.setDisplayItemName(elementName);
                }
                addItem(itemTree);
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == addBT) {
            this.add();
        } else if (e.getSource() == modifyBT) {
            this.modify();
        } else if (e.getSource() == removeBT) {
            if (removeDisable)
                removeNothing();
            else
                this.remove();
        }
    }

    /**
     * Shows a dialog for the chosen child container and appends the result. The title comes from
     * configContainer, which must not be null here. The display name comes from the chosen child
     * container.
     */
    public void add(ConfigContainer selectedConfig) {

        ConfigContainerPanel pane;
        pane = ConfigContainerPanel.createConfigContainerPanel(selectedConfig, true);

        pane.setTitle(configContainer.getName());

        ConfigDialog dlg = new ConfigDialog(pane);

        dlg.setCustomizeErrorDlg();
        dlg.showDialog();

        if (!dlg.getOk()) {
            return;
        }
        XMLTree oneChildXML = (XMLTree) (dlg.getConfig());
        if (configContainer != null) {
            String elementName = selectedConfig.getMultiDisplayName();
            if (elementName != null)
                oneChildXML.setDisplayItemName(elementName);
        }
        this.addItem(oneChildXML);

    }


    /**
     * Non-exclusive add: the dialog is built from configContainer itself. The method returns
     * without adding when showDialog returns true, and otherwise reads the dialog's config.
     */
    public void add() {

        if (exclusiveList != null && exclusiveList.size() > 0)
            addExclusive();
        else {

            ConfigContainerPanel pane;

            pane = ConfigContainerPanel.createConfigContainerPanel(configContainer, true);


            pane.setTitle(configContainer.getName());

            ConfigDialog dlg = new ConfigDialog(pane);

            dlg.setCustomizeErrorDlg();

            boolean returnVal = dlg.showDialog();

            if (returnVal) {
                return;
            }


            XMLTree oneChildXML = (XMLTree) (dlg.getConfig());
            if (configContainer != null) {
                String elementName = configContainer.getMultiDisplayName();
                if (elementName != null)
                    oneChildXML.setDisplayItemName(elementName);
            }
            // For type "Unique", the new tree's toString is compared with the toString of every
            // existing tree. If an existing row reads "a" and the new tree also reads "a", the
            // user sees "Item (a) already exist!" and nothing is added.
            if (configContainer.getType() != null && configContainer.getType().equals("Unique")) {
                String displayValue = oneChildXML.toString();
                boolean isExist = false;
                Object list[] = getValues();
                if (list != null)
                    for (int i = 0; i < list.length; i++) {
                        XMLTree oneElement = (XMLTree) list[i];
                        if (displayValue != null && displayValue.equals(oneElement.toString()))
                            isExist = true;
                    }
                if (isExist) {
                    JOptionPane.showMessageDialog(this, "Item (" + displayValue + ") already exist!");
                    return;
                }
                // addItem still applies the isDuplicationEnabled check after the Unique test.
                this.addItem(oneChildXML);
            } else {
                this.addItem(oneChildXML);
            }
        }

    }

    /*
     * When one of exclusive configs is selected,
     * the config is added to List
     */
    public void addExclusive() {
        // The dialog's config is an Integer index into exclusiveList, and the same index selects
        // the container in exclusiveContainers.
        TypeSelectPane pane = new TypeSelectPane(exclusiveList);
        pane.setTitle("Type Selection Dialog");
        ConfigDialog dlg = new ConfigDialog(pane);
        dlg.setCustomizeErrorDlg();
        dlg.showDialog();
        if (!dlg.getOk())
            return;
        Integer selectionIndex = (Integer) dlg.getConfig();
        this.add((ConfigContainer) exclusiveContainers.get(selectionIndex.intValue()));
    }

    /*
     * Modify one of the value (exclusive case)
     */
    public void modifyExclusive() {

        Object object = this.getSelectedValue();

        if (object == null)
            return;

        // The row is read before the dialog opens, and the result is written back to that row.
        int index = this.getSelectedIndex();

        XMLTree oneChildXML = (XMLTree) object;
        if (oneChildXML.getName() == null)
            return;

        // The tree's name picks the child container, and an unknown name falls back to the first
        // one. With exclusiveList [A, B], a tree named C is edited with A.
        int typeIndex = exclusiveList.indexOf(oneChildXML.getName());
        if (typeIndex == -1)
            typeIndex = 0;
        ConfigContainer selectedConfig = (ConfigContainer) exclusiveContainers.get(typeIndex);

        ConfigContainerPanel pane;

        pane = ConfigContainerPanel.createConfigContainerPanel(selectedConfig, true);

        // Pre-fills the dialog with the selected tree so the user edits the existing values.
        pane.setValue(oneChildXML);

        pane.setTitle(selectedConfig.getName());

        ConfigDialog dlg = new ConfigDialog(pane);

        dlg.setCustomizeErrorDlg();
        dlg.showDialog();

        if (!dlg.getOk()) {
            return;
        }
        oneChildXML = (XMLTree) (dlg.getConfig());
        if (selectedConfig != null) {
            String elementName = selectedConfig.getMultiDisplayName();
            if (elementName != null)
                oneChildXML.setDisplayItemName(elementName);
        }
        // Replaces the tree and its row cells in place instead of appending.
        modifyValueAt(index, oneChildXML);

    }


    public void modify() {

        // The exclusive flow is chosen by the same non-empty exclusiveList test that add uses.
        if (exclusiveList != null && exclusiveList.size() > 0)
            modifyExclusive();
        else {
            Object object = this.getSelectedValue();

            if (object == null)
                return;

            int index = this.getSelectedIndex();

            XMLTree oneChildXML = (XMLTree) object;

            ConfigContainerPanel pane;

            pane = ConfigContainerPanel.createConfigContainerPanel(configContainer, true);

            pane.setValue(oneChildXML);

            pane.setTitle(configContainer.getName());

            ConfigDialog dlg = new ConfigDialog(pane);

            dlg.setCustomizeErrorDlg();
            dlg.showDialog();

            if (!dlg.getOk()) {
                return;
            }
            oneChildXML = (XMLTree) (dlg.getConfig());
            if (configContainer != null) {
                String elementName = configContainer.getMultiDisplayName();
                if (elementName != null)
                    oneChildXML.setDisplayItemName(elementName);
            }
            modifyValueAt(index, oneChildXML);
        }

    }

    public void removeNothing() {
    }

    public void setListDisabled() {
        addBT.setEnabled(false);
        modifyBT.setEnabled(false);
        removeBT.setEnabled(false);
    }

    public void setListEnabled() {
        addBT.setEnabled(true);
        modifyBT.setEnabled(true);
        removeBT.setEnabled(true);
    }

    public void setDuplicationEnabled(boolean isDuplicationEnabled) {
        this.isDuplicationEnabled = isDuplicationEnabled;
    }

    public void addActionListenerToAddCommand(ActionListener listener) {
        addBT.addActionListener(listener);
    }

    public void addActionListenerToModifyCommand(ActionListener listener) {
        modifyBT.addActionListener(listener);
    }

    public void addActionListenerToRemoveCommand(ActionListener listener) {
        removeBT.addActionListener(listener);
    }

    public void removeModifyButton() {
        // Takes the Modify button out of this panel's layout entirely; setModificationEnabled
        // hides it instead.
        remove(modifyBT);
    }

    public void setModificationEnabled(boolean isModificationEnabled) {
        modifyBT.setVisible(isModificationEnabled);
        modifyBT.setEnabled(isModificationEnabled);
    }

    private void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        removeBT.setMaximumSize(new Dimension(79, 29));
        removeBT.setText("Remove");
        addBT.setText(ADD);
        modifyBT.setText(MODIFY);

        // A container can name an IColumnParser class, which is loaded by reflection through its
        // no-argument constructor. If loading or the cast fails, the exception is ignored and the
        // default model below is used.
        String columnParser = configContainer != null ? configContainer.getMultiColumnParser() : null;
        if (columnParser != null && columnParser.trim().length() > 0) {
            try {
                IColumnParser parser = (IColumnParser) Class.forName(columnParser).newInstance();
                tableModel = new XMLTreeTableModel(configContainer, parser);
            } catch (Exception e) {
            }
        }
        if (tableModel == null)
            tableModel = new XMLTreeTableModel(configContainer);
        
        displayTable.setModel(tableModel);
        displayTable.getSelectionModel().addListSelectionListener(this);

        jScrollPane1.setPreferredSize(new Dimension(200, 131));
        // Column 0 holds the table across rows 1 to 3, and column 1 holds Add, Remove and Modify
        // in rows 1, 2 and 3.
        this.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        this.add(removeBT, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.add(addBT, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        this.add(modifyBT, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jScrollPane1.getViewport().add(displayTable, null);

        // Modify and Remove start disabled and are enabled by valueChanged once a selection event
        // occurs.
        modifyBT.setEnabled(false);
        removeBT.setEnabled(false);
    }

    public void modifyPreferredSize(Dimension dim) {
        jScrollPane1.setPreferredSize(dim);
    }


    public void setBrowseMode() {
        addBT.setEnabled(false);
        removeBT.setEnabled(false);
        // Modify is relabelled but still opens the edit dialog through modify(), and valueChanged
        // keeps Remove disabled in this mode.
        modifyBT.setText("Browse");
        mode = BROWSE_MODE;
    }

    public void remove() {

        int[] rows = displayTable.getSelectedRows();
        // Rows are removed from the highest index down so that earlier removals do not shift the
        // rows still waiting. Selected rows [1, 3] are removed as 3, then 1.
        for (int i = rows.length - 1; i >= 0; i--)
            removeElement(rows[i]);

    }

    public void removeElement(int i) {

        tableModel.removeRow(i);
        // Once the list is empty, both selection-dependent buttons are disabled again.
        if (tableModel.getSize() == 0) {
            removeBT.setEnabled(false);
            modifyBT.setEnabled(false);
        }
    }

    public boolean addItem(Object object) {
        if (!isDuplicationEnabled && this.existInList(object))
            return false;

        // The object must be an XMLTree, or the cast fails.
        tableModel.addXMLTree((XMLTree) object);

        return true;
    }

    public Object[] getSelectedValues() {
        ArrayList values = new ArrayList();
        int[] rows = displayTable.getSelectedRows();
        for (int i = 0; i < rows.length; i++)
            values.add(tableModel.get(rows[i]));
        return values.toArray();
    }

    public Object getSelectedValue() {
        int row = displayTable.getSelectedRow();
        if (row < 0)
            return null;
        return tableModel.get(row);
    }

    public Object getValueAt(int index) {
        return tableModel.get(index);
    }

    public boolean existInList(Object object) {
        return tableModel.contains((XMLTree) object);
    }

    public int getItemCount() {
        return tableModel.getSize();
    }

    public Object[] getValues() {
        return tableModel.toArray();
    }



    public void modifyValueAt(int index, Object object) {
        // Goes to the indexed addXMLTree, which replaces the tree at that index rather than
        // inserting a new one.
        tableModel.addXMLTree((XMLTree) object, index);
    }

    public int getSelectedIndex() {
        return displayTable.getSelectedRow();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String toString() {
        return this.getClass().getName();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Any selection change enables Modify, and Remove outside browse mode, including one that
        // clears the selection.
        modifyBT.setEnabled(true);
        removeBT.setEnabled(mode != BROWSE_MODE);
    }



    /**
     * Every mutator updates both the trees list and the DefaultTableModel rows, so row i always
     * shows tree i.
     */
    public static class XMLTreeTableModel extends DefaultTableModel {
        private ArrayList trees = new ArrayList();
        private IColumnParser columnParser;
        private ConfigContainer cc;


        public XMLTreeTableModel(ConfigContainer cc) {
           this(cc, new DefaultColumnParser());
        }

        public XMLTreeTableModel(ConfigContainer cc, IColumnParser columnParser) {
            this.cc = cc;
            this.columnParser = columnParser;
            String[] columns = columnParser.getColumns(cc);
            for (int i = 0; i < columns.length; i++)
                addColumn(columns[i]);
        }


        public void addXMLTree(XMLTree xmlTree, int index){
            // The index must already exist, or remove throws. Because the row count normally
            // equals the tree count, the else branch is the usual path.
            trees.remove(index);
            trees.add(index,xmlTree);
            
            if (index>=getRowCount()){
                addRow(columnParser.getRow(cc, xmlTree));
            } else{
                String[] data = columnParser.getRow(cc, xmlTree);
                // Only as many cells as the parser returns are overwritten; any remaining cells
                // keep their old values. For index 2 in a three-row model, row 2 is rewritten
                // column by column.
                for (int i=0;i<data.length;i++)
                    setValueAt(data[i], index, i);
            }
        }

        public void addXMLTree(XMLTree xmlTree){
            trees.add(xmlTree);
            addRow(columnParser.getRow(cc, xmlTree));
        }

        public boolean contains(XMLTree xmlTree){
            // Membership uses the trees' equals method.
            return trees.contains(xmlTree);
        }

        public Object[] toArray(){
            return trees.toArray();
        }

        public void clear(){
            trees.clear();
            // keep the displayed rows in step with the tree list
            setRowCount(0);
        }

        public int getSize(){
            return trees.size();
        }
        /**
         * Removes the tree before the row, so that listeners notified by super.removeRow see both
         * already updated.
         */
        public void removeRow(int row){
            trees.remove(row);
            super.removeRow(row);
        }

       public XMLTree get(int index){
           // An index at or past the end returns null, but a negative index makes ArrayList.get
           // throw.
           if (trees.size()>index)
                return (XMLTree)trees.get(index);
           else
              return  null;
       }

        /**
         * Cells are never edited in the table, only through the Modify dialog.
         */
        public boolean isCellEditable(int row, int column){
            return false;
        }
    }
}
