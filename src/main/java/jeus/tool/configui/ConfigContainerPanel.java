/*
 * Builds a Swing form from a ConfigContainer schema and converts between that form and an XMLTree.
 * setInit, called from the schema constructor, lays out simple items as label and editor rows in a
 * GridBagLayout. It turns sub-containers into nested panels, shown as tabs of one shared
 * JTabbedPane, or placed straight on the grid when the schema has no items and exactly one
 * sub-container. Each created editor is registered in configManagerList under an item or container
 * name. setConfigurationValue uses that registry to push a tree's attributes and elements into the
 * editors, and getConfigurationValue uses it to read them back into a fresh tree while collecting
 * validation messages in msgVector. pane_xml_y is a running grid row shared by every init method,
 * so rows follow the order in which those methods are called.
 */
package jeus.tool.configui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

import jeus.security.util.Base64Coder;
import jeus.tool.common.ConfigDialog;
import jeus.tool.common.WIOParameters;
import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigExclusiveContainer;
import jeus.tool.configui.schema.ConfigItem;
import jeus.tool.manager.common.XMLSettingDialogFactory;
import jeus.util.ErrorMsgManager;

/**
 * This class is used to represent a container pane. It uses the information
 * contained in a ConfigContainer object to make a representative pane.
 */

public class ConfigContainerPanel extends ConfigPanel {
    /**
     * Schema whose items and sub-containers drive both the layout built at init time and the tree
     * built by getConfigurationValue; set by the schema constructor and again by setInit.
     */
    protected ConfigContainer mySchema;
    /**
     * Tree most recently applied by setConfigurationValue or built by getConfigurationValue; each
     * of those calls replaces it.
     */
    protected XMLTree myTree;
    Vector xmlChildTrees;
    /**
     * Stamped as the global ID onto every sub-item and sub-container during init; starts as an
     * empty string rather than null.
     */
    protected String externalID = "";
    /**
     * Messages from the latest getConfigurationValue call, including those merged in from child
     * panels; a new vector replaces it at the start of each call.
     */
    protected Vector msgVector = new Vector();
    /**
     * Registry from schema names to editor panels; an exclusive panel is registered under several
     * child names, so one panel can appear under more than one key.
     */
    protected ConfigManagerList configManagerList = new ConfigManagerList();
    ConfigContainerPanel multiChildPanel;
    String LANGUAGE = WIOParameters.LANGUAGE;
    /**
     * Set by isItOneSubContainer; when true, addConfigPane puts child panels directly on basicPane
     * and endInitSubContainers leaves the tab pane out.
     */
    protected boolean _OnlyOneSubContainer = false;
    /**
     * Last grid row used; starts at -1 so the first pre-increment places a row at 0.
     */
    protected int pane_xml_y = -1;
    /**
     * Column span for container-wide rows; item rows use columns 0 and 1, so the default of 2
     * spans the full width.
     */
    protected int xml_x_max = 2;
    /**
     * Foreground colour for labels of required items, which also get a trailing " *".
     */
    protected Color REQUIRED_COLOR = Color.decode("#597FBF");
    /**
     * Receives sub-container panels as tabs unless _OnlyOneSubContainer is set;
     * endInitSubContainers adds it to the grid.
     */
    protected JTabbedPane tabPane = new JTabbedPane();
    /**
     * Panel that receives all grid rows; only the schema constructor assigns it, and it points at
     * this panel itself.
     */
    protected JPanel basicPane;

    public ConfigContainerPanel() {
        super();
    }

    public ConfigContainerPanel(Object descriptor) {
        super(descriptor);
    }

    /**
     * basicPane and externalID are set before setInit because the init methods add rows to
     * basicPane and stamp externalID onto every child; an exception from setInit is printed,
     * leaving whatever was already built.
     */
    public ConfigContainerPanel(ConfigContainer desc) {
        basicPane = this;
        mySchema = desc;
        if (desc.getGlobalID() != null) {
            externalID = desc.getGlobalID();
        }
        try {
            setInit(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String val) {
        externalID = val;
    }

    public ConfigManagerList getConfigManagerList() {
        return configManagerList;
    }

    public XMLTree getMyTree() {
        return myTree;
    }

    public void setXIndexMax(int val) {
        xml_x_max = val;
    }

    @Override
    public void resetValue() {
        // Delegates to every registered panel; a shared exclusive panel registered under several
        // names is reset once per name.
        Enumeration elementEnum = configManagerList.keys();
        while (elementEnum.hasMoreElements()) {
            String itemName = (String) elementEnum.nextElement();
            ConfigPanel confElementPane = configManagerList.getPanel(itemName);
            confElementPane.resetValue();
        }
    }

    /**
     * This method is called to adjust GUI according to the xml(XMLTree) configuration value.
     *
     * @param xmlTree a XMLTree object contains xml configuration information.
     */
    public void setConfigurationValue(XMLTree xmlTree) {
        // descriptor is pointed at the same tree, so the base class sees the applied
        // configuration.
        myTree = xmlTree;
        descriptor = xmlTree;
        // A null tree, or one without a name, only clears the editors.
        if (myTree == null || myTree.getName() == null) {
            resetValue();
            return;
        }
        // first setting simple element and attributes
        resetValue();
        // Attributes are matched by name to ConfigItemPanels; attributes with no registered panel
        // are ignored.
        Hashtable attrList = xmlTree.getAttributes();
        Enumeration keyEnum = attrList.keys();
        while (keyEnum.hasMoreElements()) {
            String nextKey = (String) keyEnum.nextElement();
            String nextValue = (String) attrList.get(nextKey);
            ConfigItemPanel confItemPane = (ConfigItemPanel) configManagerList.getPanel(nextKey);
            if (confItemPane != null) {
                confItemPane.setValue(nextValue);
            }
        }
        Hashtable elementTable = xmlTree.getElementMappingTable();

        // Total child element count; used below to tell when an exclusive multi list has been
        // handed every element of the tree.
        int elementCount = xmlTree.getElementCount();
        int eleTmpCount = 0;
        Enumeration elementKeyEnum = elementTable.keys();
        while (elementKeyEnum.hasMoreElements()) {
            String elementName = (String) elementKeyEnum.nextElement();
            Vector elementVector = (Vector) elementTable.get(elementName);

            String childName = "";
            String childValue = "";
            XMLTree elementTree = null;
            // Name and value are taken only when an element occurs once; for repeated elements
            // childValue stays empty and elementTree stays null, which single-value panels would
            // receive.
            if (elementVector != null && elementVector.size() == 1) {
                elementTree = (XMLTree) elementVector.get(0);
                childName = elementTree.getName();
                childValue = elementTree.getValue();
            }
            ConfigPanel confElementPane = configManagerList.getPanel(elementName);
            if (confElementPane != null) {
                if (confElementPane instanceof ConfigItemPanel) {
                    ConfigItemPanel confItemPane = (ConfigItemPanel) confElementPane;
                    // Empty-typed items are flags: the element's presence means checked, so the
                    // panel gets "true" whatever text the element holds.
                    if (confItemPane.getType() != null && confItemPane.getType().equals("Empty")) {
                        confItemPane.setValue("true");
                    } else {
                        confItemPane.setValue(childValue);
                    }
                } else if (confElementPane instanceof MultiItemTable) {
                    MultiItemTable mTablePane = (MultiItemTable) confElementPane;
                    // Each occurrence of the element becomes one row of the table, in tree order.
                    String tmpList[] = new String[elementVector.size()];
                    for (int x = 0; x < tmpList.length; x++) {
                        XMLTree tmpTree = (XMLTree) elementVector.get(x);
                        tmpList[x] = tmpTree.getValue();
                    }
                    mTablePane.setValue(tmpList);
                } else if (confElementPane instanceof ConfigContainerPanel) {
                    ConfigContainerPanel confContainerPane = (ConfigContainerPanel) confElementPane;
                    confContainerPane.setValue(elementTree);
                } else if (confElementPane instanceof ExclusiveConfigPanel) {
                    ExclusiveConfigPanel exPane = (ExclusiveConfigPanel) confElementPane;
                    exPane.setValue(elementVector);
                } else if (confElementPane instanceof MultiConfigList) {
                    MultiConfigList mListPane = (MultiConfigList) confElementPane;
                    // An exclusive list is registered under each of its child names, so it is
                    // called once per element name; eleTmpCount sums the sizes across calls. For
                    // example, two "a" elements and one "b" give elementCount 3, the count reaches
                    // 3 after both names, and setValueFinish fires.
                    if (mListPane.isExclusive()) {
                        mListPane.setValueExclusive(elementVector);
                        if (elementVector != null) {
                            eleTmpCount += elementVector.size();
                        }
                        // all elements have been handed over
                        if (eleTmpCount == elementCount) {
                            mListPane.setValueFinish();
                        }
                    } else {
                        mListPane.setValue(elementVector);
                    }
                } else if (confElementPane instanceof DoubleConfigPanel) { // Vector
                    DoubleConfigPanel doublePane = (DoubleConfigPanel) confElementPane;
                    doublePane.setValue(elementVector);
                } else if (confElementPane instanceof MultiSelectTable) { // Vector
                    MultiSelectTable newPanel = (MultiSelectTable) confElementPane;
                    newPanel.setValue(elementVector);
                } else {
                    // Reached only for a registered panel of a type not handled above.
                    System.out.println("can not find ConfigContainerPane for element (" + childName + ")");
                }
            }
        }
    }


    @Override
    public Vector getMessage() {
        return msgVector;
    }

    /**
     * Reads the messages from the latest getConfigurationValue call rather than rebuilding them,
     * so getValue must run first; a dialog from the factory means problems were found and a
     * non-null reason is returned, while null means the input passed.
     */
    @Override
    public String checkInputValidity() {
        Vector msgVector = getMessage();
        ConfigDialog dlg = XMLSettingDialogFactory.getDlg(msgVector);
        if (dlg != null) {
            dlg.showDialog();
            return "XML Configuration is not complete";
        }
        return null;
    }

    /**
     * This method returns a XMLTree type object built from the values displayed on the GUI,
     * structured according to the given configuration schema description.
     */
    public XMLTree getConfigurationValue()
            throws XMLConverterException {
        // messages are collected anew on every call
        msgVector = new Vector();
        String myName = mySchema.getName();
        // A fresh tree named after the schema is built on each call, and descriptor follows it.
        myTree = new XMLTree(myName);
        descriptor = myTree;
        ConfigItem[] subItems = mySchema.getConfigItem();
        boolean isIntendedToSet = true;
        boolean thereIsRequiredField = false; // to handle unintended set
        boolean someRequiredFieldSet = false; // problem
        // A null item array skips the loop; items are written in schema order, before any
        // sub-container content.
        for (int i = 0; subItems != null && i < subItems.length; i++) {
            ConfigItem subItem = subItems[i];
            String itemName = subItem.getName();
            String fieldDisplayName = subItem.getDisplayName();
            String itemType = subItem.getItemType();
            String defaultValue = subItem.getDefaultValue();
            String isMulti = subItem.getMulti();
            String xmlType = subItem.getXmlType();
            String isRequired = subItem.getRequired();

            // A multi item ("true", as setInitSubItems reads it) has a MultiItemTable registered
            // under itemName.
            if (isMulti != null && isMulti.equals("true")) {
                // A multi item's panel is a MultiItemTable; each non-blank row becomes its own
                // element with the same name. For example, rows "a", " ", "b" yield two elements.
                MultiItemTable multiItemTable = (MultiItemTable) configManagerList.getPanel(itemName);
                String[] valueList = (String[]) multiItemTable.getValue();
                if (valueList.length > 0) {
                    for (int k = 0; k < valueList.length; k++) {
                        XMLTree elementTree = new XMLTree(itemName);
                        elementTree.setValue(valueList[k]);
                        if (valueList[k] != null && !valueList[k].trim().equals(""))
                            myTree.addElement(elementTree);
                    }
                }
            } else { // not multi
                ConfigItemPanel confItemPane = (ConfigItemPanel) configManagerList.getPanel(itemName);
                if (confItemPane == null) {
                    confItemPane = (ConfigItemPanel) configManagerList.getPanel(itemName);
                }
                String value = (String) confItemPane.getValue();
                // if value is set
                if (value != null && !value.trim().equals("")) {
                    // Attribute-typed items become attributes; a value equal to the schema default
                    // is left out unless SHOW_DEFAULT_XML is set. For example, default "10" and
                    // value "10" add nothing.
                    if (xmlType.equals("attr") || xmlType.equals("attribute")) {
                        if (XMLOptionParameter.SHOW_DEFAULT_XML) {
                            myTree.addAttribute(itemName, value);
                        } else if (!value.equals(defaultValue)) {
                            myTree.addAttribute(itemName, value);
                        }
                    } else {
                        // Records that at least one required element item has a value; this is
                        // checked against thereIsRequiredField after the loop.
                        if (isRequired != null && isRequired.equals("true")) {
                            someRequiredFieldSet = true;
                        }
                        XMLTree elementTree = new XMLTree(itemName);
                        // Password values are Base64-decoded and must decode to at least 7
                        // characters; otherwise message 12502 is added with the container and item
                        // names, and the item is skipped through continue.
                        if (confItemPane.getType() != null && confItemPane.getType().equalsIgnoreCase("Password")) {
                            if (value == null || value.trim().equals("")) {
                                msgVector.add(ErrorMsgManager.getLocalizedString(12502, new String[]{myName, itemName}));
                                continue;
                            }
                            String decodedValue = Base64Coder.decode(value);
                            if (decodedValue.length() < 7) {
                                msgVector.add(ErrorMsgManager.getLocalizedString(12502, new String[]{myName, itemName}));
                                continue;
                            }
                        }
                        // The numeric types are checked by parsing the trimmed text; a parse
                        // failure adds a message and skips the item, while a value that passes is
                        // written untrimmed.
                        if (confItemPane.getType() != null && confItemPane.getType().equalsIgnoreCase("Integer")) {
                            try {
                                if (value != null && !value.trim().equals(""))
                                    Integer.parseInt(value.trim());
                            } catch (Exception e) {
                                msgVector.add("Integer value must be set for : [" + myName + "]" + " " + itemName);
                                continue;
                            }
                        }
                        if (confItemPane.getType() != null && confItemPane.getType().equalsIgnoreCase("Long")) {
                            try {
                                if (value != null && !value.trim().equals(""))
                                    Long.parseLong(value.trim());
                            } catch (Exception e) {
                                msgVector.add("Long value must be set for : [" + myName + "]" + " " + itemName);
                                continue;
                            }
                        }
                        if (confItemPane.getType() != null && confItemPane.getType().equalsIgnoreCase("Float")) {
                            try {
                                if (value != null && !value.trim().equals(""))
                                    Float.parseFloat(value.trim());
                            } catch (Exception e) {
                                msgVector.add("Float value must be set for : [" + myName + "]" + " " + itemName);
                                continue;
                            }
                        }
                        // A checked Empty item becomes a bare element with no value.
                        if (confItemPane.getType() != null && confItemPane.getType().equals("Empty")) {
                            if (confItemPane.getValue() != null && confItemPane.getValue().equals("true")) {
                                myTree.addElement(new XMLTree(itemName));
                            }
                        } else {
                            elementTree.setValue(value);
                            // Other types are written as text elements, with default-valued ones
                            // suppressed unless SHOW_DEFAULT_XML is set.
                            if (XMLOptionParameter.SHOW_DEFAULT_XML) {
                                myTree.addElement(elementTree);
                            } else if (!value.equals(defaultValue)) {
                                myTree.addElement(elementTree);
                            }
                        }
                    }
                } else { // if value is not set
                    // An unset required item adds message 12500 with the container and item names
                    // and marks that a required field exists.
                    if (isRequired != null && isRequired.equals("true")) {
                        thereIsRequiredField = true;
                        msgVector.add(ErrorMsgManager.getLocalizedString(12500, new String[]{myName, itemName}));
                    }
                    if (confItemPane.getType() != null && confItemPane.getType().equals("Empty")) {
                        myTree.addElement(new XMLTree(itemName));
                    }
                }
            }
        }
        // When required items exist but none of the required element items was filled, everything
        // collected from items is dropped. For example, two blank required elements produce two
        // messages and an emptied tree, which is returned as null unless sub-containers add
        // content.
        if (thereIsRequiredField && !someRequiredFieldSet) {
            myTree.clear();
        }

        // Sub-container values are appended in schema order after the item content, each read from
        // the panel registered for it.
        ConfigContainer[] subContainers = mySchema.getConfigContainer();
        for (int j = 0; subContainers != null && j < subContainers.length; j++) {
            ConfigContainer subContainer = subContainers[j];
            String containerName = subContainer.getName();
            String isRequired = subContainer.getRequired();
            if (subContainer.getMulti() != null && subContainer.getMulti().equals("true")) {
                MultiConfigList newMultiPanel = null;
                // An exclusive multi list is looked up under its first child container's name,
                // matching setInitExclusiveMulti, which registers it under child names.
                if (subContainer instanceof ConfigExclusiveContainer) {
                    String oneSubContainerName = subContainer.getConfigContainer(0).getName();
                    newMultiPanel = (MultiConfigList) configManagerList.getPanel(oneSubContainerName);
                    if (newMultiPanel == null) {
                        newMultiPanel = (MultiConfigList) configManagerList.getPanel(oneSubContainerName);
                    }
                } else {
                    newMultiPanel = (MultiConfigList) configManagerList.getPanel(containerName);
                    if (newMultiPanel == null) {
                        newMultiPanel = (MultiConfigList) configManagerList.getPanel(containerName);
                    }
                }
                // A multi list yields a Vector of trees; with no value, only a required container
                // adds message 12501, and otherwise the child list's messages are merged in.
                Vector multiValue = (Vector) newMultiPanel.getValue();
                if (multiValue == null) {
                    if (subContainer.getRequired() != null && subContainer.getRequired().equals("true")) {
                        msgVector.add(ErrorMsgManager.getLocalizedString(12501, new String[]{containerName}));
                    }
                } else {
                    myTree.addElements(multiValue);
                    Vector multimsg = newMultiPanel.getMessage();
                    if (multimsg != null) {
                        msgVector.addAll(multimsg);
                    }
                }
            } else if (subContainer.getType() != null && subContainer.getType().equals("Double")) {
                // Double panels also yield a Vector of trees; a null value is reported only for
                // required containers.
                DoubleConfigPanel doublePane = (DoubleConfigPanel) configManagerList.getPanel(containerName);
                Vector doubleValue = (Vector) doublePane.getValue();
                if (doubleValue == null) {
                    if (subContainer.getRequired() != null && subContainer.getRequired().equals("true")) {
                        msgVector.add(ErrorMsgManager.getLocalizedString(12501, new String[]{containerName}));
                    }
                } else if (doubleValue != null) {
                    myTree.addElements(doubleValue);
                }
            } else
                // subContainer is ConfigExclusiveContainer && is not multi
                if (subContainer instanceof ConfigExclusiveContainer) {
                    // An exclusive single panel is registered under every child name, so any one
                    // child name finds it; its value may be a Vector of trees or a single tree.
                    String oneSubContainerName = subContainer.getAnySubName();
                    if (oneSubContainerName != null) {
                        ExclusiveConfigPanel exPane = (ExclusiveConfigPanel) configManagerList.getPanel(oneSubContainerName);
                        Object exPaneValue = exPane.getValue();
                        if (exPaneValue != null) {
                            if (exPaneValue instanceof Vector) {
                                Vector exVector = (Vector) exPaneValue;
                                myTree.addElements(exVector);
                            } else if (exPaneValue instanceof XMLTree) {
                                XMLTree exTree = (XMLTree) exPaneValue;
                                myTree.addElement(exPane.getValue());
                            }
                        } else if (isRequired != null && isRequired.equals("true")) {
                            msgVector.add(ErrorMsgManager.getLocalizedString(12500, new String[]{myName, oneSubContainerName}));
                        }
                    }
                } else {
                    // A nested panel's getValue recursively builds its own tree and messages;
                    // those messages are kept when it produced a tree, or when it produced none
                    // but the container is required, so a blank optional child contributes no
                    // messages.
                    ConfigContainerPanel newPanel = (ConfigContainerPanel) configManagerList.getPanel(containerName);
                    if (newPanel == null) {
                        newPanel = (ConfigContainerPanel) configManagerList.getPanel(containerName);
                    }

                    XMLTree newTree = (XMLTree) newPanel.getValue();
                    Vector newMessage = newPanel.getMessage();
                    if (newTree != null) {
                        myTree.addElement(newTree);
                        if (newMessage != null) {
                            msgVector.addAll(newMessage);
                        }
                    } else {
                        if (isRequired != null && isRequired.equals("true")) {
                            if (newMessage != null) {
                                msgVector.addAll(newMessage);
                            }
                        }
                    }
                }
        }
        // An empty tree is returned as null so the parent omits it; an empty "method-params" tree
        // is still returned so it appears as an empty element.
        if (myTree.getElementCount() == 0 && myTree.getAttributeCount() == 0) { // empty tree
            if (myTree.getName() != null && myTree.getName().equals("method-params")) {
                return myTree;
            } else {
                return null;
            }
        }
        return myTree;
    }

    @Override
    public void createConfig() {
        // Building the tree also refreshes myTree and msgVector as a side effect.
        getValue();
    }

    public Object getValueTopTree() {
        // For a top-level caller, an empty result is replaced by an empty tree named after the
        // schema, so an element is always returned.
        Object value = getValue();
        if (value == null) {
            String myName = mySchema.getName();
            myTree = new XMLTree(myName);
            return myTree;
        }
        return value;
    }

    /**
     * According to what is displayed on the GUI, set xmlTree value and return it.
     */
    @Override
    public Object getValue() {
        // Converter errors are printed as localized messages and other exceptions as stack traces;
        // a failure returns null, which callers cannot tell apart from an empty container.
        Object val = null;
        try {
            val = getConfigurationValue();
        } catch (XMLConverterException e) {
            String msg = ErrorMsgManager.getLocalizedString(e);
            System.out.println(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    @Override
    public void setValue(Object val) {
        // Values that are not XMLTrees are ignored; otherwise the tree is applied to the editors
        // and then passed to setConfigObject.
        if (val instanceof XMLTree) {
            XMLTree valTree = (XMLTree) val;
            setConfigurationValue(valTree);
            setConfigObject(valTree);
        }
    }

    public void setMultiChildPanel(ConfigContainerPanel mc) {
        multiChildPanel = mc;
    }

    public ConfigContainerPanel getMultiChildPanel() {
        return multiChildPanel;
    }

    /**
     * Empty hook that no code here calls.
     */
    public void setInitComplex(ConfigContainer anyConfig) {
        // do nothing
    }

    /**
     * for ConfigContainers have sub container which is multi.
     */
    public void setMultiChildPanel(ConfigContainer anyConfig) {
        // The given schema is changed to non-multi before building, so the panel made represents
        // one instance of the repeated container.
        anyConfig.setMulti("false");
        multiChildPanel = createConfigContainerPanel(anyConfig);
    }

    /**
     * method which creates ExclusiveConfigPanel
     */
    public void setInitExclusiveSingle(ConfigContainer anyConfig) {
        // A custom UI class named by the schema is tried through its ConfigContainer constructor;
        // any failure leaves exPane null, and the finally block substitutes the default
        // ExclusiveConfigPanel.
        ExclusiveConfigPanel exPane = null;
        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{ConfigContainer.class});
                exPane = (ExclusiveConfigPanel) c.newInstance(new Object[]{anyConfig});
            } catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            } catch (InstantiationException e2) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            } catch (IllegalAccessException e3) {
            } catch (Exception e4) {
                e4.printStackTrace();
            } finally {
                if (exPane == null) {
                    exPane = new ExclusiveConfigPanel(anyConfig);
                }
            }
        } else {
            exPane = new ExclusiveConfigPanel(anyConfig);
        }
        // The same panel is registered under every child item and container name, which lets
        // setConfigurationValue route each element name to it and lets getConfigurationValue find
        // it through getAnySubName.
        ConfigItem[] subItems = anyConfig.getConfigItem();
        for (int i = 0; i < subItems.length; i++) {
            configManagerList.setPanel(subItems[i].getName(), exPane);
        }
        ConfigContainer[] subContainers = anyConfig.getConfigContainer();
        for (int j = 0; j < subContainers.length; j++) {
            configManagerList.setPanel(subContainers[j].getName(), exPane);
        }
        exPane.prepareResources(anyConfig);
        // The row is advanced, but addConfigPane uses that row only when child panels are placed
        // directly on the grid instead of in tabs.
        pane_xml_y++;
        addConfigPane(anyConfig, exPane, xml_x_max, 1, 0, pane_xml_y);
    }

    public void setInitDouble(ConfigContainer anyConfig) {
        // A Double panel always goes straight onto the grid across xml_x_max columns, never into
        // the tab pane.
        DoubleConfigPanel doublePane = new DoubleConfigPanel(anyConfig);
        doublePane.prepareResources(anyConfig);
        pane_xml_y++;
        configManagerList.setPanel(anyConfig.getName(), doublePane);
        basicPane.add(doublePane, new GridBagConstraints(0, pane_xml_y, xml_x_max, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Set GUI for ExclusiveMultiContainer
     */

    public void setInitExclusiveMulti(ConfigContainer anyConfig) {
        // Working on a clone keeps the schema's multi flag "true", which getConfigurationValue
        // reads to pick the multi branch; only the copy given to the list is set to "false".
        ConfigContainer childConfig = anyConfig.cloneMe();
        childConfig.setMulti("false");
        MultiConfigList mList = null;
        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{ConfigContainer.class});
                mList = (MultiConfigList) c.newInstance(new Object[]{childConfig});
            } catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            } catch (InstantiationException e2) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            } catch (IllegalAccessException e3) {
            } catch (Exception e4) {
                e4.printStackTrace();
            } finally {
                if (mList == null) {
                    mList = new MultiConfigList(childConfig);
                }
            }
        } else {
            mList = new MultiConfigList(childConfig);
        }
        // Registration is under the clone's child names; the list is prepared with the original
        // schema and placed at row 0 instead of at pane_xml_y.
        pane_xml_y++;
        ConfigItem[] subItems = childConfig.getConfigItem();
        for (int i = 0; i < subItems.length; i++) {
            configManagerList.setPanel(subItems[i].getName(), mList);
        }
        ConfigContainer[] subContainers = childConfig.getConfigContainer();
        for (int j = 0; j < subContainers.length; j++) {
            configManagerList.setPanel(subContainers[j].getName(), mList);
        }
        mList.prepareResources(anyConfig);
        addConfigPane(anyConfig, mList, xml_x_max, 1, 0, 0);
    }

    public void setInitMulti(ConfigContainer anyConfig) {
        // Same construction as setInitExclusiveMulti, but the list is registered under the
        // container's own name, which getConfigurationValue's non-exclusive multi branch looks up.
        ConfigContainer childConfig = anyConfig.cloneMe();
        childConfig.setMulti("false");
        MultiConfigList mList = null;
        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{ConfigContainer.class});
                mList = (MultiConfigList) c.newInstance(new Object[]{childConfig});
            } catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            } catch (InstantiationException e2) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            } catch (IllegalAccessException e3) {
            } catch (Exception e4) {
                e4.printStackTrace();
            } finally {
                if (mList == null) {
                    mList = new MultiConfigList(childConfig);
                }
            }
        } else {
            mList = new MultiConfigList(childConfig);
        }
        mList.prepareResources(anyConfig);
        pane_xml_y++;
        configManagerList.setPanel(anyConfig.getName(), mList);
        addConfigPane(anyConfig, mList, xml_x_max, 1, 0, 0);
    }


    /**
     * Each item takes one grid row and is registered under its name; multi items get a two-column
     * MultiItemTable titled by display name, or by name when no display name is given, and skip
     * the rest of the loop.
     */
    public void setInitSubItems(ConfigItem[] subItems) {
        for (int i = 0; i < subItems.length; i++) {
            ConfigItem subItem = subItems[i];
            if (externalID != null) {
                subItem.setGlobalID(externalID);
            }
            String itemName = subItem.getName();
            String itemDisplayName = subItem.getDisplayName();
            String itemType = subItem.getItemType();
            String defaultValue = subItem.getDefaultValue();
            String isMulti = subItem.getMulti();
            String required = subItem.getRequired();
            if (isMulti != null && isMulti.equals("true")) {
                MultiItemTable mTable = new MultiItemTable();
                String multiItemDisplay = itemName;
                if (itemDisplayName != null && !itemDisplayName.trim().equals("")) {
                    multiItemDisplay = itemDisplayName;
                }
                mTable.setTitle(multiItemDisplay);
                String[] colNames = {multiItemDisplay};
                mTable.setColumnNames(colNames);
                configManagerList.setPanel(itemName, mTable);
                pane_xml_y++;
                basicPane.add(mTable, new GridBagConstraints(0, pane_xml_y, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
                continue;
            }

            // An empty default is treated as absent, so no "" is pre-filled or stored on the item
            // panel.
            if (defaultValue == null || defaultValue.equals("")) {
                defaultValue = null;
            }
            String[] candValues = new String[0];
            // Candidates are read only for types ending in "Choice"; for example "EditableChoice"
            // gets the candidates and, through the startsWith check below, an editable combo box.
            if (itemType != null && itemType.endsWith("Choice")) {
                candValues = subItem.getCandidateValue();
            }
            String labelName = "";
            if (itemDisplayName != null && !itemDisplayName.trim().equals("")) {
                labelName = itemDisplayName;
            } else {
                labelName = itemName;
            }
            JLabel itemLB;
            if (required != null && required.equals("true")) {
                itemLB = new JLabel(labelName + " *");
                itemLB.setForeground(REQUIRED_COLOR);
            } else {
                itemLB = new JLabel(labelName);
            }
            // A missing item type falls through to the plain text field as "String".
            JComponent itemValueCmp = null;
            if (itemType == null) {
                itemType = "String";
            }
            if (itemType.equals("Boolean")) {
                itemValueCmp = new JCheckBox();
                if (defaultValue != null) {
                    if (defaultValue.equals("true")) {
                        ((JCheckBox) itemValueCmp).setSelected(true);
                    }
                }
            } else if (itemType.endsWith("Choice")) {
                itemValueCmp = new JComboBox();
                // The default is re-selected after each added candidate, so it ends up selected
                // once it is among the items added.
                for (int j = 0; j < candValues.length; j++) {
                    ((JComboBox) itemValueCmp).addItem(candValues[j]);
                    if (defaultValue != null) {
                        ((JComboBox) itemValueCmp).setSelectedItem(defaultValue);
                    }
                }
                if (itemType.startsWith("Editable")) {
                    ((JComboBox) itemValueCmp).setEditable(true);
                }
            } else if (itemType.equals("Empty")) {
                // Empty items use a checkbox with no default; setConfigurationValue checks it when
                // the element is present.
                itemValueCmp = new JCheckBox();
            } else if (itemType.equals("Password")) {
                itemValueCmp = new JPasswordField();
            } else if (itemType.equals("TextArea") || itemName.equals("description")) {
                itemValueCmp = new ScrollableTextArea(3, 1);
                itemValueCmp.setSize(1, 35);
            } else {
                itemValueCmp = new JTextField();
                if (defaultValue != null) {
                    ((JTextField) itemValueCmp).setText(defaultValue);
                }
            }
            // The wrapper records the type and default so the value methods can branch on "Empty",
            // "Password" and the numeric types.
            ConfigItemPanel itemPanel = new ConfigItemPanel(itemValueCmp);
            itemPanel.setType(itemType);
            itemPanel.setDefaultValue(defaultValue);
            configManagerList.setPanel(itemName, itemPanel);
            pane_xml_y++;
            // The label sits in column 0 with no horizontal weight, and the editor in column 1
            // with weight 1, so editors take the extra width.
            basicPane.add(itemLB, new GridBagConstraints(0, pane_xml_y, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
            basicPane.add(itemPanel, new GridBagConstraints(1, pane_xml_y, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        }
    }

    public void setInitSimple(ConfigContainer anyConfig) {
        // An optional ChangeListener class, constructed with this panel, is attached to the tab
        // pane; failures are printed or ignored, and layout continues either way.
        if (anyConfig.getTabListenerClass() != null && !anyConfig.getTabListenerClass().trim().equals("")) {
            try {
                try {
                    String uri = anyConfig.getTabListenerClass();
                    Class tabListenerClass = Class.forName(uri);
                    Constructor c = tabListenerClass.getConstructor(new Class[]{ConfigContainerPanel.class});
                    ChangeListener myListener = (ChangeListener) c.newInstance(new Object[]{this});
                    tabPane.addChangeListener(myListener);
                } catch (ClassNotFoundException e) {
                    System.out.println("class not found : " + anyConfig.getTabListenerClass());
                } catch (InstantiationException e2) {
                    System.out.println("class instantiation error : " + anyConfig.getTabListenerClass());
                } catch (IllegalAccessException e3) {
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } finally {
            }
        }
        ConfigContainer[] subContainers = anyConfig.getConfigContainer();

        // A single Double sub-container is enough to switch to the direct item layout below.
        boolean doubleContainer = false;
        if (subContainers != null && subContainers.length > 0) {
            for (int i = 0; i < subContainers.length; i++) {
                if (subContainers[i].getType() != null && subContainers[i].getType().equals("Double")) {
                    doubleContainer = true;
                    break;
                }
            }
        }
        // With no sub-containers, or with a Double one, items are laid out directly; vertical glue
        // then pushes them to the top unless the parent layout is "Flat".
        if (subContainers == null || subContainers.length == 0 || doubleContainer) {
            ConfigItem[] subItems = anyConfig.getConfigItem();
            if (subItems.length > 0) {
                setInitSubItems(subItems);
                if (anyConfig.getParentLayOut() == null || !anyConfig.getParentLayOut().equals("Flat")) {
                    pane_xml_y++;
                    basicPane.add(Box.createVerticalGlue(), new GridBagConstraints(0, pane_xml_y, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0));
                }
            }
            // With a Double sub-container, all sub-containers are then built on the row after the
            // items.
            if (doubleContainer) {
                pane_xml_y++;
                setInitSubContainers(subContainers, pane_xml_y);
            }
        } else {
            // Otherwise the items are wrapped in a synthetic "$general$" container placed first,
            // so they appear as the first tab. For example, 3 items and 2 containers give a
            // 3-entry array with "$general$" at index 0.
            ConfigItem[] subItems = anyConfig.getConfigItem();
            ConfigContainer generalContainer = null;
            ConfigContainer[] allContainers = anyConfig.getConfigContainer();
            // simple items are grouped into a leading "$general$" container
            if (subItems.length > 0) {
                generalContainer = new ConfigContainer();
                generalContainer.setName("$general$");
                generalContainer.setSmallIcon(anyConfig.getGeneralSmallIcon());
                generalContainer.setBigIcon(anyConfig.getGeneralBigIcon());
                for (int i = 0; i < subItems.length; i++) {
                    generalContainer.addConfigItem(subItems[i]);
                }
                allContainers = new ConfigContainer[subContainers.length + 1];
                allContainers[0] = generalContainer;
                for (int i = 0; i < subContainers.length; i++) {
                    allContainers[i + 1] = subContainers[i];
                }
            }
            pane_xml_y++;
            setInitSubContainers(allContainers, pane_xml_y);
        }
    }

    /*
     * Creates and places the panels for the given sub containers.
     * */
    public void setInitSubContainers(ConfigContainer[] subContainers, int y_index) {
        // Dispatches on multi flag, exclusiveness and "Double" type; plain sub-containers become
        // nested panels registered under their own names, and the begin and end hooks bracket the
        // loop.
        beginInitSubContainers(subContainers);
        for (int i = 0; i < subContainers.length; i++) {
            ConfigContainer subContainer = subContainers[i];
            if (externalID != null) {
                subContainer.setGlobalID(externalID);
            }
            ConfigContainerPanel configPanel = null;
            if (subContainer.getMulti() != null && subContainer.getMulti().equals("true")) {
                if (subContainer instanceof ConfigExclusiveContainer) {
                    setInitExclusiveMulti(subContainer);
                } else {
                    setInitMulti(subContainer);
                }
            } else if (subContainer.getType() != null && subContainer.getType().equals("Double")) {
                setInitDouble(subContainer);
            } else if (subContainer instanceof ConfigExclusiveContainer) {
                setInitExclusiveSingle(subContainer);
            } else {
                configPanel = createConfigContainerPanel(subContainer);
                configManagerList.setPanel(subContainer.getName(), configPanel);
                addConfigPane(subContainer, configPanel, xml_x_max, 1, 0, y_index);
            }
        }
        // The tab pane is added once, after every tab exists, at the row passed in.
        endInitSubContainers(subContainers, 0, y_index, xml_x_max, 1);
    }

    protected ConfigContainerPanel createConfigContainerPanel(ConfigContainer subContainer) {
        // Instance callers pass sub=false, so the sub-container UI class and the plain layout are
        // used.
        return createConfigContainerPanel(subContainer, false);
    }

    /**
     * With sub false the class name comes from getSubContainerUIClass and the layout from
     * getLayOut; with sub true they come from getContainerUIClass and getSubLayOut. Any reflective
     * failure, including a null class name, is swallowed, leaving configPanel null for the layout
     * fallback.
     */
    public static ConfigContainerPanel createConfigContainerPanel(ConfigContainer subContainer, boolean sub) {
        ConfigContainerPanel configPanel = null;
        try {
            String uiclass = null;
            if (sub) {
                uiclass = subContainer.getContainerUIClass();
            } else {
                uiclass = subContainer.getSubContainerUIClass();
            }
            Class containerPanelClass = Class.forName(uiclass);
            Constructor c = containerPanelClass.getConstructor(new Class[]{ConfigContainer.class});
            configPanel = (ConfigContainerPanel) c.newInstance(new Object[]{subContainer});
        } catch (Exception e) {
        }

        // fall back to a panel chosen by layout
        if (configPanel == null) {
            String layout = null;
            if (!sub) {
                layout = subContainer.getLayOut();
            } else {
                layout = subContainer.getSubLayOut();
            }
            // The fallback maps "Tab" to this class and "List" to ListConfigContainerPanel; any
            // other layout gets FlatConfigContainerPanel.
            if (layout.equals("Tab")) {
                configPanel = new ConfigContainerPanel(subContainer);
            } else if (layout.equals("List")) {
                configPanel = new ListConfigContainerPanel(subContainer);
            } else {
                configPanel = new FlatConfigContainerPanel(subContainer);
            }
        }
        // Resources are prepared on whichever panel was created, custom or fallback.
        configPanel.prepareResources(subContainer);
        return configPanel;
    }

    public void isItOneSubContainer(ConfigContainer anyConfig) {
        // With either array null the flag keeps its previous value; otherwise it is true only for
        // zero items and exactly one sub-container.
        if (anyConfig.getConfigItem() == null || anyConfig.getConfigContainer() == null) return;
        if ((anyConfig.getConfigItem().length == 0) && (anyConfig.getConfigContainer().length == 1)) {
            _OnlyOneSubContainer = true;
        } else {
            _OnlyOneSubContainer = false;
        }
    }


    protected void addConfigPane(ConfigContainer subContainer, ConfigPanel newPanel, int colspan, int rowspan, int x, int y) {
        // In tab mode the display name is the tab title and the panel's small icon is used when it
        // has one; otherwise the panel fills the given grid cell with full weight in both
        // directions.
        if (!_OnlyOneSubContainer) {
            if (newPanel.getSmallIcon() != null) {
                tabPane.addTab(subContainer.getDisplayName(), newPanel.getSmallIcon(), newPanel);
            } else {
                tabPane.addTab(subContainer.getDisplayName(), newPanel);
            }
        } else {
            basicPane.add(newPanel, new GridBagConstraints(x, y, colspan, rowspan, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        }
    }


    /**
     * Empty hook run before any sub-container panel is created; subclasses may override it.
     */
    protected void beginInitSubContainers(ConfigContainer[] subContainers) {

    }

    /*
     * if it is not one sub Container, the tab pane is added.
     */
    protected void endInitSubContainers(ConfigContainer[] subContainers, int x, int y, int colspan, int rowspan) {
        // The tab pane is placed only when tabs exist, so a container whose sub-containers all
        // went straight onto the grid shows no empty tab strip.
        if (!_OnlyOneSubContainer && tabPane.getTabCount() > 0) {
            basicPane.add(tabPane, new GridBagConstraints(x, y, colspan, rowspan, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        }
    }

    /**
     * This method is called to initialize ConfigContainerPanel which represents a top level container pane
     * by using ConfigContainer and is composed of several subcontainers and simple configuration items.
     */
    public void setInit(ConfigContainer anyConfig)
            throws Exception {
        // mySchema and the BorderLayout are set even for a null schema; when basicPane is this
        // panel, the GridBagLayout below replaces that BorderLayout.
        mySchema = anyConfig;
        setLayout(new BorderLayout());
        if (anyConfig == null) {
            return;
        }

        basicPane.setLayout(new GridBagLayout());
        // The flag must be computed before setInitSimple, because addConfigPane and
        // endInitSubContainers read it while the sub-containers are built.
        isItOneSubContainer(anyConfig);

        setInitSimple(anyConfig);
    }
}
