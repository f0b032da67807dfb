/*
 * Shows a list of XML element trees in a read-only table and lets the user add, modify or remove
 * entries through dialogs built from the configured container description. Each button click
 * reaches actionPerformed, which opens an XMLUIDialog around a panel from XMLUIPanelFactory and,
 * on OK, writes the returned Element into XMLTreeTableModel, which keeps its Element list and the
 * table rows index-aligned. When the descriptor is a choice, its alternatives are kept in two
 * parallel lists and the user first picks one in a PanelChooser. The initializing flag is raised
 * while setValue loads data, so inserts are not reported to the session as user edits. minOccurs
 * and maxOccurs bound how many rows getValue accepts and how long Add stays enabled.
 */
package jeus.tool.xmlui;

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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import jeus.tool.xmlui.engine.ChangeHistory;
import jeus.tool.xmlui.engine.OperationType;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIChoice;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.util.MessageUtil;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

public class XMLUIPanelList extends XMLUIPanel implements ActionListener, ListSelectionListener {

    TitledBorder titledBorder1;
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable displayTable = new JTable();
    /**
     * Built in jbInit, either with the reflectively loaded column parser or with the default one
     * when none is configured or loading fails.
     */
    XMLTreeTableModel tableModel;
    public JButton removeBT = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    public JButton addBT = new JButton();
    public JButton modifyBT = new JButton();
    protected String title = "List Display Pane";
    /**
     * When false, addItem refuses an Element that the model already holds, compared through
     * ArrayList.contains and therefore Element.equals.
     */
    private boolean isDuplicationEnabled = true;
    public static final String ADD = "Add";
    public static final String MODIFY = "Modify";

    /**
     * Registers this panel on all three buttons before the layout is built, so every click is
     * routed through actionPerformed.
     */
    protected void init(String title)
    {
        this.title = title;
        addActionListenerToAddCommand(this);
        addActionListenerToModifyCommand(this);
        addActionListenerToRemoveCommand(this);
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    public XMLUIPanelList()
    {
        init(null);
    }

    public XMLUIPanelList(String title)
    {
        init(title);
    }

    /**
     * True only for a choice descriptor that supplied at least one alternative; add and modify use
     * the same test to pick their choice branch.
     */
    public boolean isExclusive(){
        if (exclusiveList.size() > 0){
            return true;
        }else {
            return false;
        }
    }

    public boolean contains(String name){
        return exclusiveList.contains(name);
    }
    
    /**
     * For a choice, alternative j's name goes to exclusiveList and the container itself to
     * exclusiveContainers at the same index, so an index found by name also selects the matching
     * container. Each alternative also takes the choice's global ID. configContainer is assigned
     * before init because jbInit reads it.
     */
    public XMLUIPanelList(XMLUISession session, Object descriptor){
        super(session, descriptor);
        XMLUIContainer anyConfig = (XMLUIContainer)descriptor;
        configContainer = anyConfig;
        if (anyConfig instanceof XMLUIChoice) {          
            XMLUIContainer[] exclusiveContainerList = anyConfig.getConfigContainer();
            if (exclusiveContainerList != null)
            {
                for (int j = 0; j < exclusiveContainerList.length; j++){
                    exclusiveList.add(exclusiveContainerList[j].getName());
                    exclusiveContainerList[j].setGlobalID(anyConfig.getGlobalID());
                    exclusiveContainers.add(exclusiveContainerList[j]);
                }
            }
        } else {
        	// Only choices may carry a name starting with "$"; any other such descriptor is
        	// rejected before the panel is built.
        	if (anyConfig.getName().startsWith("$")){
        		throw new IllegalArgumentException("exept choice, $ui-name$ xml ui config is not allowed in list panel.");
        	}        	
        } 
        init(anyConfig.getName());
    }


    protected XMLUIContainer configContainer;
    private boolean initializing = false;
    private int minOccurs = 0;
    /**
     * With the default of 1 the list holds a single entry: addItem disables Add as soon as one row
     * exists.
     */
    private int maxOccurs = 1;
    protected ArrayList exclusiveList = new ArrayList();
    protected ArrayList exclusiveContainers = new ArrayList();

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    /**
     * Remove is enabled only when the panel is enabled and a row is selected. Modify is never
     * disabled here; it is relabelled to Browse, because modify(config, xmlTree, index) then opens
     * a disabled, view-only pane.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        addBT.setEnabled(enabled);
        if (enabled && displayTable.getSelectedRowCount() > 0)
            removeBT.setEnabled(enabled);
        else
            removeBT.setEnabled(false);
        if (enabled)
            modifyBT.setText(MessageUtil.getMessage(
                getEngine(), "message:xmlui.modify" , "Modify"));
        else
            modifyBT.setText(MessageUtil.getMessage(
                getEngine(), "message:xmlui.browse" , "Browse"));
    }


    /**
     * Returns null when the panel is disabled or holds fewer than minOccurs rows; otherwise a
     * Vector of the Elements in row order. Example: minOccurs 2 with one row gives the message "At
     * least 2 ..." and null.
     */
    public Object getValue() {

        clearMessage();

        if (!isEnabled()) {
            return null;
        }

        Object[] vals = getValues();

        if (vals.length < minOccurs) {
            addMessage(MessageUtil.getMessage(getEngine(), "At least {0} @XPATH@ must be set." ,new String[]{String.valueOf(minOccurs)}));
            return null;
        }

        Vector treeList = new Vector();

        for (int i = 0; i < vals.length; i++) {
            treeList.add(vals[i]);
        }

        return treeList;
    }

    public void clear() {
        if (tableModel != null)
            tableModel.clear();
    }

    public void resetValue() {
        clear();
    }

    /**
     * Clears the table, then copies at most maxOccurs Elements while initializing suppresses
     * INSERT events. Example: maxOccurs 3 and a Vector of 5 keeps the first 3 and disables Add. A
     * non-Vector value only clears. The finally block resets the flag even if an entry is not an
     * Element and the cast throws.
     */
    public void setValue(Object val) {
        initializing = true;
        try {
            clear();
            if (val instanceof Vector) {

                Vector valueList = (Vector) val;

                Enumeration enumeration = valueList.elements();

                while (enumeration.hasMoreElements() && tableModel.getRowCount() < maxOccurs) {
                    Element itemTree = (Element) enumeration.nextElement();

                        addItem(itemTree);
                }

                if (tableModel.getRowCount() == maxOccurs)
                    addBT.setEnabled(false);
            }
        } finally {
            initializing = false;
        }
    }

    public void setValueFinish() {
    }

    /**
     * Like setValue but without clearing first, so the Elements are appended after the existing
     * rows, still capped at maxOccurs.
     */
    public void setValueExclusive(Object val){
        initializing = true;
        try {
            if (val instanceof Vector) {
                Vector valueList = (Vector) val;

                Enumeration enumeration = valueList.elements();

                while (enumeration.hasMoreElements() && tableModel.getRowCount() < maxOccurs) {
                    Element itemTree = (Element) enumeration.nextElement();
                    addItem(itemTree);
                }
            }
        } finally {
            initializing = false;
        }

    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == addBT) {
            add();
        } else if (e.getSource() == modifyBT) {
            modify();
        } else if (e.getSource() == removeBT) {
            // With removeDisable set, the Remove button stays clickable but does nothing.
            if (removeDisable)
                removeNothing();
            else
                remove();
        }
    }

    /**
     * The session attribute "xmlui.add" is TRUE only while the dialog is open and is reset in
     * finally, even on cancel. Cancelling returns before setChanged. The pane title comes from
     * this list's container, not from the chosen alternative.
     */
    public void add(XMLUIContainer config) {

        getSession().addAttribute("xmlui.add", Boolean.TRUE);
        try {
            XMLUIPanel pane = XMLUIPanelFactory.createXMLUIPanel(config, true, getSession());
            pane.setTitle(configContainer.getDisplayName());
    
            XMLUIDialog dlg = new XMLUIDialog(pane);
            dlg.setCustomizeErrorDlg();
            dlg.showDialog();
    
    
            if (!dlg.getOk())
                return;
    
            Element oneChildXML = (Element) dlg.getValue();
    
            addItem(oneChildXML);
        } finally {
            getSession().addAttribute("xmlui.add", Boolean.FALSE);
        }
        setChanged(true);
    }

    /**
     * For a choice, the chooser lists the alternative names. After OK, createConfig must run
     * before getConfigObject, whose Integer indexes exclusiveContainers in the same order as
     * exclusiveList.
     */
    public void add() {
        if (exclusiveList != null && exclusiveList.size() > 0){
            PanelChooser pane = new PanelChooser(exclusiveList);
            pane.setTitle("Type Selection Dialog");
            XMLUIDialog dlg = new XMLUIDialog(pane);
            dlg.setCustomizeErrorDlg();
            dlg.showDialog();

            if (!dlg.getOk()) return;

            pane.createConfig();
            Integer selectionIndex = (Integer)pane.getConfigObject();

            add((XMLUIContainer)exclusiveContainers.get(selectionIndex.intValue()));
        } else {
            add(configContainer);
        }
    }

    /**
     * Opens a pane prefilled with xmlTree. When this list is disabled, the pane is disabled too
     * and serves as a browser. On OK, the Element at index is replaced and an UPDATE event is
     * fired unless initializing is set.
     */
    public void modify(XMLUIContainer config, Element xmlTree, int index ) {

        XMLUIPanel pane = XMLUIPanelFactory.createXMLUIPanel(config, true, getSession());
        pane.setTitle(config.getDisplayName());

        if(!isEnabled())
            pane.setEnabled(this.isEnabled());

        pane.setName(config.getName());
        pane.setDisplayName(config.getDisplayName());
        pane.setValue(xmlTree);

        XMLUIDialog dlg = new XMLUIDialog(pane);
        dlg.setCustomizeErrorDlg();
        dlg.showDialog();

        if (!dlg.getOk())
            return;

        xmlTree = (Element) dlg.getValue();
        modifyValueAt(index, xmlTree);
        setChanged(true);

        if (!initializing)
            session.fireXMLUIEvent(this, xmlTree, OperationType.UPDATE);
    }

    /**
     * Needs a selected row, otherwise it returns without action.
     */
    public void modify() {
        if (exclusiveList != null && exclusiveList.size() > 0) {
            Object object = getSelectedValue();

            if (object == null)
                return;

            int index = getSelectedIndex();
            Element oneChildXML = (Element) object;

            if (XMLUtil.getName(oneChildXML) == null) {
                return;
            }            
            // Finds the alternative whose name equals the element's name. Example: exclusiveList
            // [a, b] and an element named b gives 1. An unknown name falls back to the first
            // alternative; a null name returned earlier.
            int typeIndex = exclusiveList.indexOf(XMLUtil.getName(oneChildXML));

            if (typeIndex == -1)
                typeIndex = 0;

            XMLUIContainer selectedConfig = (XMLUIContainer)exclusiveContainers.get(typeIndex);

            modify(selectedConfig,oneChildXML,index);

        } else {
            Object object = getSelectedValue();

            if (object == null)
                return;

            int index = getSelectedIndex();
            Element oneChildXML = (Element) object;

            modify(configContainer, oneChildXML, index);
        }
    }

    public void removeNothing() {
    }

    /**
     * Both toggles set the three buttons directly, ignoring the selection and maxOccurs.
     */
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

    /**
     * Calls Container.remove(Component), taking the button out of the layout; it does not touch
     * the list rows, unlike the no-argument remove().
     */
    public void removeModifyButton() {
        remove(modifyBT);
    }

    /**
     * Hides and disables Modify together, so a later selection change can re-enable it but it
     * stays invisible.
     */
    public void setModificationEnabled(boolean isModificationEnabled) {
        modifyBT.setVisible(isModificationEnabled);
        modifyBT.setEnabled(isModificationEnabled);
    }

    /**
     * Button labels come from MessageUtil with English fallbacks. Modify and Remove start disabled
     * and are switched on by valueChanged once a row is selected.
     */
    private void jbInit() throws Exception {
        setLayout(gridBagLayout1);
        removeBT.setMaximumSize(new Dimension(79, 29));
        removeBT.setText(MessageUtil.getMessage(
        		getEngine(), "message:xmlui.remove", "Remove"));
        addBT.setText(MessageUtil.getMessage(
        		getEngine(), "message:xmlui.add", "Add"));
        modifyBT.setText(MessageUtil.getMessage(
        		getEngine(), "message:xmlui.modify", "Modify"));

        String columnParser = configContainer.getMultiColumnParser();
        if (columnParser != null && columnParser.trim().length() > 0) {
            try {
                // The class named by the container is instantiated through its no-argument
                // constructor. Any failure, including a class that is not an IColumnParser, is
                // swallowed and the default model is used below.
                IColumnParser parser = (IColumnParser)Class.forName(columnParser).newInstance();
                tableModel = new XMLTreeTableModel(configContainer, parser);
            }
            catch (Exception ex) {
                ;
            }
        }
        if (tableModel == null) {
            tableModel = new XMLTreeTableModel(configContainer);
        }

        displayTable.setModel(tableModel);
        displayTable.getSelectionModel().addListSelectionListener(this);

        jScrollPane1.setPreferredSize(new Dimension(200, 131));
        // The table spans grid rows 1 to 3 of column 0 with weight 1.0, so it takes all extra
        // space while the buttons keep their size.
        add(jScrollPane1, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
                                                 , GridBagConstraints.WEST,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(5, 5, 5, 5), 0, 0));
        // list mode letters: a = add, r = remove, m = modify
        int bti = 1;
        // Buttons stack in column 1 from row 1, in the order a, r, m, and only for letters present
        // in the list mode. Example: mode "am" puts Add in row 1 and Modify in row 2, with no
        // Remove.
        if(configContainer.getListmode().indexOf("a")>=0){
        	add(addBT,
                new GridBagConstraints(1, bti++, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.
                                       HORIZONTAL, new Insets(5, 5, 5, 5),
                                       0, 0));
        }
        if(configContainer.getListmode().indexOf("r")>=0){
        	add(removeBT,
                new GridBagConstraints(1, bti++, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.
                                       NONE, new Insets(5, 5, 5, 5),
                                       0, 0));
        }
        if(configContainer.getListmode().indexOf("m")>=0){
        	add(modifyBT,
                new GridBagConstraints(1, bti++, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.
                                       HORIZONTAL, new Insets(5, 5, 5, 5),
                                       0, 0));
        }
        jScrollPane1.getViewport().add(displayTable, null);
        
        modifyBT.setEnabled(false);
        removeBT.setEnabled(false);        
    }

    public void modifyPreferredSize(Dimension dim) {
        jScrollPane1.setPreferredSize(dim);
    }

    /**
     * Set to BROWSE_MODE only by setBrowseMode; valueChanged reads it to keep Remove off.
     */
    public int mode = EDIT_MODE;
    public static final int EDIT_MODE = 0;
    public static final int BROWSE_MODE = 1;

    /**
     * Disables Add and Remove and relabels Modify, which selection changes still enable, so
     * entries stay viewable.
     */
    public void setBrowseMode() {
        addBT.setEnabled(false);
        removeBT.setEnabled(false);
        modifyBT.setText(MessageUtil.getMessage(
            getEngine(), "message:xmlui.browse" , "Browse"));
        mode = BROWSE_MODE;
    }

    /**
     * Checked by actionPerformed to turn the Remove button into a no-op.
     */
    public boolean removeDisable = false;
    /**
     * Walks the selected rows from last to first, so removing a row never shifts the rows still to
     * go. Example: for selection [1, 3], row 3 goes before row 1; forward order would leave the
     * old row 3 at index 2. Each Element is read before its row is removed, so the REMOVE event
     * can carry it.
     */
    public void remove() {
        int[] rows = displayTable.getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--) {
            Element xmlTree = tableModel.get(rows[i]);
            removeElement(rows[i]);
            if (!initializing)
                session.fireXMLUIEvent(this, xmlTree, OperationType.REMOVE);
        }
        setChanged(true);
    }

    /**
     * The model's removeRow drops both the Element and the table row. An empty list disables
     * Remove and Modify. Dropping below maxOccurs re-enables Add.
     */
    public void removeElement(int i) {
        tableModel.removeRow(i);
        if (tableModel.getSize() == 0) {
            removeBT.setEnabled(false);
            modifyBT.setEnabled(false);
        }

        if (tableModel.getRowCount() < maxOccurs && !addBT.isEnabled()) {
            addBT.setEnabled(true);
        }
        setChanged(true);
    }

    /**
     * Returns false only when duplicates are disabled and the Element is already present. Events
     * go to the session only outside initializing. Add is disabled once the row count reaches
     * maxOccurs.
     */
    public boolean addItem(Object object) {
        if (!isDuplicationEnabled && existInList(object))
            return false;
        tableModel.addXMLTree((Element) object);
        if (!initializing) {
            session.fireXMLUIEvent(this, (Element) object, OperationType.INSERT);
            ChangeHistory history = (ChangeHistory) session.getAttribute("jeus.tool.xmlui.history");
        }

        if (tableModel.getRowCount() >= maxOccurs) {
            addBT.setEnabled(false);
        }
        return true;
    }

    public Object[] getSelectedValues() {
        ArrayList values = new ArrayList();

        int[] rows = displayTable.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            values.add(tableModel.get(rows[i]));
        }

        return values.toArray();
    }

    /**
     * JTable returns the lowest selected row, or -1 when none is selected, which is mapped to null
     * here.
     */
    public Object getSelectedValue() {
        int row = displayTable.getSelectedRow();
        if(row <0) return null;
        return tableModel.get(row);
    }

    public Object getValueAt(int index) {
        return tableModel.get(index);
    }

    public boolean existInList(Object object) {
        return tableModel.contains((Element) object);
    }

    public int getItemCount() {
        return tableModel.getSize();
    }

    public Object[] getValues() {
        return tableModel.toArray();
    }

    /**
     * Replaces the Element at an existing index rather than inserting a new row.
     */
    public void modifyValueAt(int index, Object object) {
        tableModel.addXMLTree((Element) object, index);
    }

    public int getSelectedIndex() {
        return displayTable.getSelectedRow();
    }

    public void setTitle(String title) {
         this.title = title;
    }

    public String getTitle()
   {
      return title;
   }


    public String toString() {
        return getClass().getName();
    }


    public void valueChanged(ListSelectionEvent e) {
      // Any selection change enables modify, even on a disabled panel. Remove follows the panel's
      // enabled state and stays off in browse mode.
      modifyBT.setEnabled(true);
      if(isEnabled() && mode != BROWSE_MODE)
         removeBT.setEnabled(true);
    }

    /**
     * Holds the Element trees in a list parallel to the DefaultTableModel rows, so row i shows the
     * parser's strings for trees.get(i). Every mutation goes through these methods to keep the two
     * aligned.
     */
    public static class XMLTreeTableModel extends DefaultTableModel {

        private ArrayList trees = new ArrayList();
        private IColumnParser columnParser;
        private XMLUIContainer cc;

        public XMLTreeTableModel(XMLUIContainer cc) {
           this(cc, new DefaultColumnParser());
        }

        /**
         * The columns are fixed here from the parser and are never changed afterwards.
         */
        public XMLTreeTableModel(XMLUIContainer cc, IColumnParser columnParser) {
           this.cc = cc;
           this.columnParser = columnParser;
           String[] columns = columnParser.getColumns(cc);
           for (int i=0; i<columns.length; i++) {
              addColumn(columns[i]);
           }
        }

        /**
         * index must already exist in trees, otherwise ArrayList.remove throws. When the table has
         * a row at index, its cells are overwritten column by column with the parser's strings;
         * otherwise a row is appended.
         */
        public void addXMLTree(Element xmlTree, int index) {
            trees.remove(index);
            trees.add(index, xmlTree);
            if (index >= getRowCount()) {
               addRow(columnParser.getRow(cc, xmlTree));
            } else {
               String[] data = columnParser.getRow(cc, xmlTree);
               for (int i=0; i<data.length; i++)
                  setValueAt(data[i], index, i);
            }
        }

        public void addXMLTree(Element xmlTree) {
            trees.add(xmlTree);
            addRow(columnParser.getRow(cc, xmlTree));
        }

        public boolean contains(Element xmlTree) {
            return trees.contains(xmlTree);
        }

        public Object[] toArray() {
            return trees.toArray();
        }

        /**
         * Removes rows from last to first through the overridden removeRow, which also drops the
         * matching trees, and then clears any trees left over.
         */
        public void clear() {
            for (int i=getRowCount()-1; i>=0; i--)
               removeRow(i);
            trees.clear();
        }

        public int getSize() {
            return trees.size();
        }

        /**
         * Removes the tree first and then the table row, keeping both at the same length; clear
         * relies on this too.
         */
        public void removeRow(int row) {
            trees.remove(row);
            super.removeRow(row);
        }

       /**
        * Returns null past the end. A negative index reaches ArrayList.get and throws, so callers
        * such as getSelectedValue check for -1 first.
        */
       public Element get(int index){
          if (trees.size() > index)
              return (Element)trees.get(index);
          else
              return null;
       }

       /**
        * Cells are never edited in place; entries change only through the modify dialog.
        */
       @Override
       public boolean isCellEditable(int row, int column) {
          return false;
       }
    }

}
