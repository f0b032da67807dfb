/*
 * Presents a schema container's direct items and sub-containers as mutually exclusive
 * alternatives: a radio button for each entry sits above a CardLayout stack with a card for each
 * entry, so only the selected entry's editor is visible and only its value is read. setInit builds
 * everything once, appending each entry's name to excludeList in the same order its button joins
 * the ButtonGroup, which lets the selection code map a button's position to an entry name.
 * panelList and buttonTable then find the editor and the button by that name. getValue returns the
 * selected entry as an XMLTree, or as a Vector of XMLTrees for a multi item, and setValue accepts
 * the same shapes and selects the matching entry.
 */
package jeus.tool.configui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigItem;

/**
 * Shows mutually exclusive configuration choices as radio buttons, each
 * switching a card with the corresponding panel.
 */
public class ExclusiveConfigPanel extends ConfigPanel implements ActionListener {
    private String title = "List Display Pane";

    public ConfigContainer configContainer; /* schema container for configuration */

    XMLTree myTree; /* XMLTree value */

    /**
     * Entry names in button order, items first and then containers, so index i belongs to the i-th
     * button of bg.
     */
    public Vector excludeList = new Vector(); /* the exclude Item list */

    /**
     * Display names kept in the same order as excludeList, falling back to the entry name when no
     * display name is set.
     */
    public Vector displayList = new Vector(); /* the presentation item list */

    /**
     * Maps an entry name to its editor: a ConfigItemPanel or MultiItemTable for an item, a
     * ConfigContainerPanel for a container. A repeated name replaces the earlier mapping.
     */
    public Hashtable panelList = new Hashtable(); /* corresponding panel list */

    public Hashtable buttonTable = new Hashtable(); /* corresponding radiobutton list */

    public ButtonGroup bg = new ButtonGroup(); /* the group for exclusive selection */

    public JPanel cardPane = new JPanel(); /* the managing panel */

    /**
     * Label color for items marked required, built with Color.decode from
     * XMLOptionParameter.REQ_COLOR.
     */
    protected Color REQUIRED_COLOR = Color.decode(XMLOptionParameter.REQ_COLOR);

    /**
     * Stays "" unless the container has a global ID or setExternalID is called.
     */
    protected String externalID = "";

    public ExclusiveConfigPanel(ConfigContainer anyConfig) {
        title = anyConfig.getName();
        configContainer = anyConfig;

        if (anyConfig.getGlobalID() != null)
            externalID = anyConfig.getGlobalID();

        // A failure while building is printed and swallowed, leaving the panel with whatever
        // setInit had added before the exception.
        try {
            setInit();
        } catch (Exception e) {
            System.out.println("ExclusiveConfigPanel creation error");
            e.printStackTrace();
        }
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String val) {
        externalID = val;
    }

    /*
     * Returns the name of the entry selected by the radio buttons.
     */
    public String getSelectedName() {
        // Walks the group in the order the buttons were added, which matches excludeList, so the
        // counter is the index of the selected entry; returns null when no button is selected, as
        // happens when the container has no entries.
        int index = 0;
        Enumeration buttons = bg.getElements();
        while (buttons.hasMoreElements()) {
            JRadioButton myButton = (JRadioButton) buttons.nextElement();
            if (myButton.isSelected()) {
                return (String) excludeList.get(index);
            }
            index++;
        }

        return null;
    }

    /* (non-Javadoc)
     * @see jeus.tool.configui.ConfigPanel#getMessage()
     */
    public Vector getMessage() {
        return null;
    }

    private void setInit() throws Exception {
        this.setLayout(new BorderLayout());

        JPanel radioPane = new JPanel();
        radioPane.setLayout(new FlowLayout());

        // Each card is added under its entry name, the same key that CardLayout.show receives in
        // actionPerformed and setConfigurationValue.
        cardPane.setLayout(new CardLayout());

        ConfigItem[] subItems = configContainer.getConfigItem();
        ConfigContainer[] subContainers = configContainer.getConfigContainer();

        /* configuration items by their types */
        for (int i = 0; i < subItems.length; i++) {
            excludeList.add(subItems[i].getName());

            String dispName = subItems[i].getDisplayName();
            if (dispName == null || dispName.trim().equals(""))
                dispName = subItems[i].getName();

            displayList.add(dispName);

            // getItemPanel also registers the item's editor in panelList under the item name.
            JPanel ipane = getItemPanel(subItems[i]);
            cardPane.add(ipane, subItems[i].getName());

            JRadioButton tmp = new JRadioButton(dispName);
            radioPane.add(tmp, null);
            buttonTable.put(subItems[i].getName(), tmp);

            bg.add(tmp);
            tmp.addActionListener(this);

            // The first item starts selected, which matches the first card, the one CardLayout
            // shows initially.
            if (i == 0)
                tmp.setSelected(true);
        }

        /* configuration container by their types */
        for (int j = 0; j < subContainers.length; j++) {
            excludeList.add(subContainers[j].getName());

            String dispName = subContainers[j].getDisplayName();
            if (dispName == null || dispName.trim().equals(""))
                dispName = subContainers[j].getName();

            displayList.add(dispName);

            ConfigContainerPanel cpane = new ConfigContainerPanel(subContainers[j]);
            panelList.put(subContainers[j].getName(), cpane);
            cardPane.add(cpane, subContainers[j].getName());

            JRadioButton tmp = new JRadioButton(dispName);
            radioPane.add(tmp, null);
            buttonTable.put(subContainers[j].getName(), tmp);

            tmp.addActionListener(this);
            bg.add(tmp);

            // A container is preselected only when there are no items, so exactly one button
            // starts selected whenever the container has any entry.
            if (subItems.length == 0 && j == 0)
                tmp.setSelected(true);
        }

        add(radioPane, BorderLayout.NORTH);
        add(cardPane, BorderLayout.CENTER);
    }

    /**
     * Fired by every radio button; a click selects its button in the group before this event
     * arrives, so the loop finds it and shows the card at the same index.
     */
    public void actionPerformed(ActionEvent e) {
        int index = 0;
        Enumeration buttons = bg.getElements();
        while (buttons.hasMoreElements()) {
            JRadioButton myButton = (JRadioButton) buttons.nextElement();
            if (myButton.isSelected()) {
                CardLayout cl = (CardLayout) cardPane.getLayout();
                cl.show(cardPane, (String) excludeList.get(index));
            }
            index++;
        }
    }

    /*
     * Builds the panel for a single configuration item.
     */
    public JPanel getItemPanel(ConfigItem subItem) {
        JPanel backPanel = new JPanel();
        backPanel.setLayout(new GridBagLayout());

        String itemName = subItem.getName();
        String itemDisplayName = subItem.getDisplayName();
        String itemType = subItem.getItemType();
        String defaultValue = subItem.getDefaultValue();
        String isMulti = subItem.getMulti();
        String required = subItem.getRequired();

        /*
         * If these Item is for Multi configuration, make only MultiItemTable
         * and return.
         */
        if (isMulti != null && isMulti.equals("true")) {
            // A multi item gets a one-column table headed by its display name, and it skips the
            // label, default and type handling below.
            MultiItemTable mTable = new MultiItemTable();

            String multiItemDisplay = itemName;
            if (itemDisplayName != null && !itemDisplayName.trim().equals(""))
                multiItemDisplay = itemDisplayName;
            String[] colNames = { multiItemDisplay };

            mTable.setColumnNames(colNames);
            panelList.put(itemName, mTable);

            // Gridwidth 0 equals GridBagConstraints.REMAINDER, so the table spans the rest of the
            // row.
            backPanel.add(mTable, new GridBagConstraints(1, 0, 0, 1, 9, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

            return backPanel;
        }

        /*
         * An empty default value is treated as no default value.
         */

        if (defaultValue == null || defaultValue.equals(""))
            defaultValue = null;

        /* For Choice types, we have to know candidate values. */

        String[] candValues = new String[] {};
        // Candidate values are fetched only for types ending in Choice, so both Choice and
        // EditableChoice qualify; any other type keeps the empty array.
        if (itemType != null && itemType.endsWith("Choice"))
            candValues = subItem.getCandidateValue();

        String labelName = "";
        if (itemDisplayName != null && !itemDisplayName.trim().equals(""))
            labelName = itemDisplayName;
        else
            labelName = itemName;

        // Two spaces pad each side of the label; a required item's label is drawn in
        // REQUIRED_COLOR.
        JLabel itemLB = new JLabel("  " + labelName + "  ");

        if (required != null && required.equals("true"))
            itemLB.setForeground(REQUIRED_COLOR);

        backPanel.add(itemLB, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        JComponent itemValueCmp = null;

        // A missing type is stored as String, so the item gets a text field and getType later
        // reports String.
        if (itemType == null)
            itemType = "String"; // If type is not set : Default is String

       if (itemType.equals("Boolean")) {
            itemValueCmp = new JCheckBox();

            if (defaultValue != null && defaultValue.equals("true"))
                ((JCheckBox) itemValueCmp).setSelected(true);
        } else if (itemType.endsWith("Choice")) {
            itemValueCmp = new JComboBox();

            for (int j = 0; j < candValues.length; j++) {
                ((JComboBox) itemValueCmp).addItem(candValues[j]);

                // Because selection is retried after each addItem, the default becomes selected
                // once it has been added, and earlier attempts find no match and leave the
                // selection alone; a default missing from the candidates is never selected in a
                // non-editable box.
                if (defaultValue != null)
                    ((JComboBox) itemValueCmp).setSelectedItem(defaultValue);
            }

            /* Editable choice types allow free input. */
            if (itemType.startsWith("Editable")) {
                ((JComboBox) itemValueCmp).setEditable(true);
            }
        } else if (itemType.equals("Empty")) {
            // An Empty item has nothing to edit: its box is checked and disabled, and
            // getConfigurationValue writes only the element name for it.
            JCheckBox myCheck = new JCheckBox();
            myCheck.setSelected(true);
            myCheck.setEnabled(false);

            itemValueCmp = myCheck;
        } else {
            // Any other type, such as Integer or String, is edited as free text.
            itemValueCmp = new JTextField();

            /*
             * If type is not a kind of special type, set default value to
             * JTextField.
             */
            if (defaultValue != null)
                ((JTextField) itemValueCmp).setText(defaultValue);
        }

        ConfigItemPanel itemPanel = new ConfigItemPanel(itemValueCmp);

        panelList.put(itemName, itemPanel);

        // A null default stored here is handled by ConfigItemPanel.resetValue, which then clears
        // text fields, unchecks boxes and leaves combo selections unchanged.
        itemPanel.setType(itemType);
        itemPanel.setDefaultValue(defaultValue);

        backPanel.add(itemPanel, new GridBagConstraints(1, 0, 0, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        // Vertical glue in the row below takes all extra height with weighty 1, which keeps the
        // editor row at the top of the card.
        backPanel.add(Box.createVerticalGlue(), new GridBagConstraints(1, 1, 0, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0));

        return backPanel;
    }

    /**
     * Returns the value of the selected entry: an XMLTree, or a Vector of
     * XMLTrees for a multi item.
     */
    public Object getConfigurationValue() throws XMLConverterException {
        // Each call starts from a fresh tree, which is returned without a name when no button is
        // selected.
        myTree = new XMLTree();
        String selectedName = null;

        int index = 0;
        Enumeration buttons = bg.getElements();
        while (buttons.hasMoreElements()) {
            JRadioButton myButton = (JRadioButton) buttons.nextElement();
            if (myButton.isSelected()) {
                selectedName = (String) excludeList.get(index);
            }
            index++;
        }

        if (selectedName == null) {
            return myTree;
        }

        // The type of panel registered in panelList decides the shape of the result.
        myTree.setName(selectedName);
        ConfigPanel myPane = (ConfigPanel) panelList.get(selectedName);

        /* the subpanel is one component panel */
        if (myPane instanceof ConfigItemPanel) {
            ConfigItemPanel itemPane = (ConfigItemPanel) myPane;

            // An Empty item contributes only its name, so its presence in the tree is the whole
            // value.
            if (itemPane.getType() != null && itemPane.getType().equals("Empty")) {
                return myTree;
            }

            String value = (String) itemPane.getValue();
            myTree.setValue(value);

            return myTree;
        }

        if (myPane instanceof MultiItemTable) {
            MultiItemTable multiItemTable = (MultiItemTable) myPane;

            Vector itemValues = new Vector();

            // Null or blank rows are skipped, and each remaining row becomes its own XMLTree named
            // after the item; rows a, blank and b give a Vector of two trees with values a and b.
            String[] valueList = (String[]) multiItemTable.getValue();
            if (valueList.length > 0) {
                for (int k = 0; k < valueList.length; k++) {
                    if (valueList[k] == null || valueList[k].trim().equals(""))
                        continue;

                    XMLTree elementTree = new XMLTree(selectedName);
                    elementTree.setValue(valueList[k]);
                    itemValues.addElement(elementTree);
                }
            }

            return itemValues;
        }

        if (myPane instanceof ConfigContainerPanel) {
            ConfigContainerPanel conPane = (ConfigContainerPanel) myPane;
            // The container panel builds the whole subtree, which replaces the fresh tree.
            myTree = (XMLTree) conPane.getValue();
            return myTree;
        }

        // Reached when no editor is registered under the selected name.
        return null;
    }

    /* (non-Javadoc)
     * @see jeus.tool.configui.ConfigPanel#getValue()
     */
    public Object getValue() {
        // A conversion error is printed and turns into a null value.
        Object val = null;
        try {
            val = this.getConfigurationValue();
        } catch (XMLConverterException e) {
            System.out.println(e.toString());
        }
        return val;
    }

    /* (non-Javadoc)
     * @see jeus.tool.configui.ConfigPanel#setValue(java.lang.Object)
     */
    public void setValue(Object val) {
        // An XMLTree selects a single entry and a Vector selects a multi item; any other value is
        // ignored.
        if (val instanceof XMLTree) {
            XMLTree valTree = (XMLTree) val;
            setConfigurationValue(valTree);
        }
        if (val instanceof Vector) {
            Vector vals = (Vector) val;
            setConfigurationValue(vals);
        }
    }

    public void setConfigurationValue(Vector vals) {
        if (vals == null || vals.size() == 0) {
            return;
        } else {
            // The first tree's name chooses the entry, and an unknown name leaves the panel
            // unchanged.
            XMLTree oneTree = (XMLTree) vals.get(0);
            String configName = oneTree.getName();

            /* select corresponding button */
            JRadioButton selectedBT = (JRadioButton) buttonTable.get(configName);
            if (selectedBT == null)
                return;
            // setSelected fires no ActionEvent, so the card is switched here directly rather than
            // through actionPerformed.
            selectedBT.setSelected(true);

            /* display the corresponding panel */
            CardLayout cl = (CardLayout) cardPane.getLayout();
            cl.show(cardPane, configName);

            ConfigPanel myPane = (ConfigPanel) panelList.get(configName);

            // For a multi table, each tree's value becomes one row in Vector order; any other
            // editor receives only the first tree.
            if (myPane instanceof MultiItemTable) {
                MultiItemTable myTable = (MultiItemTable) myPane;
                String[] tmpList = new String[vals.size()];

                for (int x = 0; x < tmpList.length; x++) {
                    XMLTree tmpTree = (XMLTree) vals.get(x);
                    tmpList[x] = tmpTree.getValue();
                }

                myTable.setValue(tmpList);
            } else {
                setConfigurationValue(oneTree);
            }
        }
    }

    /**
     * This method is used for setting configuration value.
     * 
     * @param valTree
     *            the Configuration value in a tree form.
     */

    public void setConfigurationValue(XMLTree valTree) {
        String configName = valTree.getName();

        // Names not among this panel's entries are ignored before any state changes.
        int nameIndex = excludeList.indexOf(configName);
        if (nameIndex == -1) /* Search by name. */
            return;

        myTree = valTree;

        /* Select radiobutton */
        JRadioButton selectedBT = (JRadioButton) buttonTable.get(configName);
        // Every name in excludeList was also put in buttonTable, so this lookup finds a button.
        selectedBT.setSelected(true);

        /* display the corresponding panel */
        CardLayout cl = (CardLayout) cardPane.getLayout();
        cl.show(cardPane, configName);

        ConfigPanel myPane = (ConfigPanel) panelList.get(configName);

        // A MultiItemTable card gets no value through this overload; its rows come only from the
        // Vector overload.
        if (myPane instanceof ConfigItemPanel) {
            ConfigItemPanel itemPane = (ConfigItemPanel) myPane;

            String value = valTree.getValue();
            itemPane.setValue(value);
        } else if (myPane instanceof ConfigContainerPanel) {
            ConfigContainerPanel conPane = (ConfigContainerPanel) myPane;
            conPane.setValue(valTree);
        }
    }

    /* (non-Javadoc)
     * @see jeus.tool.configui.ConfigPanel#resetValue()
     */
    public void resetValue() {
        // Resets every registered editor, not just the visible one, and leaves the radio selection
        // as it is.
        Enumeration elementEnum = panelList.keys();

        while (elementEnum.hasMoreElements()) {
            String itemName = (String) elementEnum.nextElement();
            ConfigPanel confElementPane = (ConfigPanel) panelList.get(itemName);

            confElementPane.resetValue();
        }
    }
}
