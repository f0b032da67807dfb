/*
 * Builds a Swing editor for one schema container and converts between its controls and a DOM
 * element. initialize reads the container descriptor and lays out its direct elements as
 * label/field rows or list tables on a grid panel. Child containers become tabs, or sit directly
 * on the grid when the container has exactly one child container and no elements. Every child
 * panel is registered by name in an XMLUIManager. setConfigurationValue hands an incoming
 * element's children to those panels by tag name, and getConfigurationValue walks the same panels
 * to build a fresh element, collecting validation messages and change flags. An optional Enable
 * check box gates the whole subtree, and a tab change listener validates the tab being left before
 * the switch is allowed.
 */
package jeus.tool.xmlui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.xmlui.component.XMLUIComponent;
import jeus.tool.xmlui.component.XMLUIComponentFactory;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIChoice;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.MessageUtil;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

/**
 * Child panels are reached only through xmluimgr, so each init path must register its panel there
 * before values can be loaded into it or read back out of it.
 */
public class TabXMLUIPanel extends XMLUIPanel {

	/**
	 * Set by casting the descriptor in initialize; every later method reads the schema through
	 * this field.
	 */
	protected XMLUIContainer mySchema;
    /**
     * Holds the element last passed to setConfigurationValue or last built by
     * getConfigurationValue; a build replaces it with a new element.
     */
    protected Element myTree;
    Vector xmlChildTrees;

    /**
     * Copied into every sub-item and sub-container as their global ID during init; initialize
     * replaces the empty default with the schema's global ID when one is set.
     */
    protected String externalID = "";
    protected Vector msgVector = new Vector();
    /**
     * Name-keyed registry of child panels: the setInit methods fill it, and reset, enable, load,
     * build and commit all iterate it.
     */
    protected XMLUIManager xmluimgr = new XMLUIManager();
    TabXMLUIPanel multiChildPanel;


    /**
     * Set by isItOneSubContainer before layout; when true, addConfigPane puts container panels
     * straight on basicPane and endInitSubContainers adds no tab pane.
     */
    protected boolean _OnlyOneSubContainer = false;

    /**
     * Grid row cursor for basicPane; starting at -1 means the first pre-increment yields row 0.
     */
    protected int pane_xml_y = -1;
    /**
     * Column span for container panels, covering the label column and field column that
     * attatchConfigItem uses.
     */
    protected int xml_x_max = 2;
    
    /**
     * Tab the user was on before the latest selection change; the listener uses it to find the tab
     * being left.
     */
    private int selectedTabIndex = 0;
    
    protected JTabbedPane tabPane = new JTabbedPane();

    /**
     * Shown only for selectable schemas, in which case containsEnable is set to true.
     */
    protected JCheckBox enable = new JCheckBox();
    protected boolean containsEnable = false;
    /**
     * Grid panel created in initialize, a Blind or a plain JPanel; all rows and the tab pane are
     * added to it.
     */
    protected JPanel basicPane;

    /**
     * True while setValue loads data, so the tab listener only tracks the selection and skips
     * validation.
     */
    protected boolean eating = false;

    public TabXMLUIPanel(XMLUIEngine core, Object descriptor) {
        super(core, descriptor);
    }

    public TabXMLUIPanel(XMLUISession session, Object descriptor) {
        super(session, descriptor);
    }

    public XMLUIContainer getConfigContainer() {
        return mySchema;
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String val) {
        externalID = val;
    }

    public XMLUIManager getXMLUIManager() {
        return xmluimgr;
    }

    /**
     * Unticks the Enable box (disabling the contents) when it exists, returns to the first tab,
     * and asks every registered child to reset, which cascades into nested panels.
     */
    public void resetValue() {
        if (containsEnable) {
            enable.setSelected(false);
            setInnerEnabled(false);
        }

        // Selecting index 0 on an empty tab pane would throw, hence the guard.
        if (tabPane.getComponentCount() >= 1)
            tabPane.setSelectedIndex(0);

        Enumeration elementEnum = xmluimgr.getUIKeys();
        while (elementEnum.hasMoreElements()) {
            String itemName = (String) elementEnum.nextElement();
            XMLUIPanel confElementPane = xmluimgr.getPanel(itemName);
            confElementPane.resetValue();
        }
    }

    /**
     * Goes to the superclass to enable this panel itself, bypassing this class's override so the
     * check box is left alone, then pushes the same flag into every registered child.
     */
    private void setInnerEnabled(boolean enabled) {
        super.setEnabled(enabled);

        Enumeration keys = xmluimgr.getUIKeys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            xmluimgr.getPanel(key).setEnabled(enabled);
        }
    }

    /**
     * The check box follows the caller, but while the box exists and is unticked the contents stay
     * disabled even when enabled is true, so enabling a parent does not reopen an opted-out
     * section.
     */
    public void setEnabled(boolean enabled) {
        enable.setEnabled(enabled);

        if (containsEnable && !enable.isSelected())
            setInnerEnabled(false);
        else
            setInnerEnabled(enabled);
    }

    /**
     * Null or childless input resets the panel and, for selectable schemas, leaves the section
     * unticked and disabled. Otherwise children are grouped by tag name and each group is handed
     * to the registered panel of the same name, in a form that depends on the panel type.
     */
    public void setConfigurationValue(Element element) {
        myTree = element;
        if (element == null || element.getChildNodes().getLength() == 0) {
            if (Boolean.valueOf(mySchema.getSelectable())) {
                enable.setSelected(false);
                setInnerEnabled(false);
            }
            resetValue();
            return;
        }

        resetValue();

        Hashtable elementTable = XMLUtil.getElementMapping(element);
        // Exclusive lists get setValueFinish once the running total of elements handed to them
        // equals this count; e.g. with 3 children split 2 and 1 across two exclusive lists, the
        // list that receives the last one gets the finish call.
        int elementCount = element.getChildNodes().getLength();
        int eleTmpCount = 0;

        // A selectable container reaching this point has child nodes, so its box is ticked and its
        // contents enabled before values are spread out.
        if (Boolean.valueOf(mySchema.getSelectable())) {
            if (elementCount == 0) {
                enable.setSelected(false);
                setInnerEnabled(false);
            } else {
                enable.setSelected(true);
                setInnerEnabled(true);
            }
        }

        // Hashtable key order is unspecified, so panels are filled in no fixed order; only the
        // exclusive-list count depends on how many elements came before.
        Enumeration keyEnum = elementTable.keys();
        while (keyEnum.hasMoreElements()) {
            String elementName = (String) keyEnum.nextElement();
            Vector elementVector = (Vector) elementTable.get(elementName);
            Element elementTree = null;

            if (elementVector != null && elementVector.size() == 1) // a single value is assigned regardless of multi or not
                elementTree = (Element) elementVector.get(0);

            // Tag names with no registered panel are skipped.
            XMLUIPanel confElementPane = xmluimgr.getPanel(elementName);

            if (confElementPane != null) {
                // A list table receives the text value of every repeated element; e.g. two
                // children with the same tag give a two-string array.
                if (confElementPane instanceof XMLUIComponentList) {
                    XMLUIComponentList mTablePane = (XMLUIComponentList) confElementPane;
                    String[] tmpList = new String[elementVector.size()];
                    for (int x = 0; x < tmpList.length; x++) {
                        Element tmpTree = (Element) elementVector.get(x);
                        tmpList[x] = XMLUtil.getValue(tmpTree);
                    }
                    mTablePane.setValue(tmpList);
                } else if (confElementPane instanceof ChoiceXMLUIPanel) {
                    ChoiceXMLUIPanel exPane = (ChoiceXMLUIPanel) confElementPane;
                    exPane.setValue(elementVector);
                } else if (confElementPane instanceof XMLUIPanelList) {
                    XMLUIPanelList mListPane = (XMLUIPanelList) confElementPane;
                    if (mListPane.isExclusive()) {
                        mListPane.setValueExclusive(elementVector);

                        if (elementVector != null)
                            eleTmpCount += elementVector.size();

                        if (eleTmpCount == elementCount)
                            mListPane.setValueFinish();
                    } else {
                        mListPane.setValue(elementVector);
                    }
                } else {
                    // Other panels get the lone element, or null when the tag occurs more than
                    // once.
                    confElementPane.setValue(elementTree);
                }
            }
        }
    }

    /**
     * Reads the messages gathered through addMessage, so it reflects the last
     * getConfigurationValue run.
     */
    public String checkInputValidity() {
        return checkInputValidity(getMessage());
    }

    /**
     * A dialog from XMLUIDialog.getDlg means the messages hold problems: it is shown and a fixed
     * error text returned, while null means the input passed.
     */
    public String checkInputValidity(Vector msgVector) {
        XMLUIDialog dlg = XMLUIDialog.getDlg(msgVector);
        if (dlg != null) {
            dlg.showDialog();
            return "XML Configuration is not complete";
        }
        return null;
    }

    /**
     * Propagates a child's changed flag upward; it only sets the flag to true and does not clear
     * it here.
     */
    public void setChanged(XMLUIPanel panel) {
        if (panel.isChanged() && !isChanged())
            setChanged(true);
    }

    /**
     * Clears messages first, returns null when the panel is disabled or unticked, then appends
     * element children before container children in the manager's order, gathering each child's
     * messages and changed state along the way.
     */
    public Element getConfigurationValue() throws XMLConverterException {

        clearMessage();

        // A null result tells a parent TabXMLUIPanel the section is absent; the parent reports it
        // only if the section is required.
        if (!isEnabled() || (containsEnable && !enable.isSelected()))
            return null;

        String rootName = mySchema.getName();

        // A name wrapped in '$' marks a pseudo container: its element is created with the dollar
        // signs stripped, e.g. "$general$" becomes "general", and its parent inlines its children.
        // Every call builds a fresh element.
        if (rootName.startsWith("$") && rootName.endsWith("$")) {
            myTree = XMLUtil.createElement(getSession().getDocument(), rootName.substring(1, rootName.length() - 1));
        }
        else {
            myTree = XMLUtil.createElement(getSession().getDocument(), rootName);
        }


        // For a multi element, each non-blank string in the table becomes its own element named
        // itemName; blank entries are built but not appended, so {"a", " ", "b"} yields two
        // elements.
        Enumeration elements = xmluimgr.getElementConfigObjects();
        while (elements.hasMoreElements()) {
            XMLUIElement subItem = (XMLUIElement) elements.nextElement();
            String itemName = subItem.getName();
            boolean isMulti = Boolean.valueOf(subItem.getMulti()).booleanValue();
            XMLUIPanel configPanel = xmluimgr.getPanel(itemName);

            if (isMulti) {
                XMLUIComponentList multiItemTable = (XMLUIComponentList) configPanel;
                String[] valueList = (String[]) multiItemTable.getValue();

                if (valueList != null && valueList.length > 0) {
                    for (int k = 0; k < valueList.length; k++) {
                        Element elementTree = XMLUtil.createElement(getSession().getDocument(), itemName, valueList[k]);

                        if (valueList[k] != null && !valueList[k].trim().equals(""))
                            myTree.appendChild(elementTree);
                    }
                }
            }
            else {
                // A single element's component returns its own element, or null when there is
                // nothing to add.
                XMLUIComponent confItemPane = (XMLUIComponent) configPanel;
                Element xmlTree = (Element) confItemPane.getValue();
                if (xmlTree != null) {
                    myTree.appendChild(xmlTree);
                }
            }

            // Messages and the changed flag are gathered even when nothing was appended.
            addMessage(configPanel.getMessage());
            setChanged(configPanel);
        }

        Enumeration containers = xmluimgr.getContainerConfigObjects();
        while (containers.hasMoreElements()) {
            XMLUIContainer subContainer = (XMLUIContainer) containers.nextElement();
            String containerName = subContainer.getName();
            boolean isRequired = Boolean.valueOf(subContainer.getRequired()).booleanValue();
            boolean isMulti = Boolean.valueOf(subContainer.getMulti()).booleanValue();

            // A multi container's list returns a Vector of elements that are appended as siblings
            // directly under this element.
            if (isMulti) {

                XMLUIPanelList newMultiPanel = (XMLUIPanelList) xmluimgr.getPanel(containerName);
                Vector multiValue = (Vector) newMultiPanel.getValue();
                setChanged(newMultiPanel);
                addMessage(newMultiPanel.getMessage());

                if (multiValue != null) {
                    XMLUtil.appendChildNodes(myTree, multiValue);
                }

            } else {

                // A choice may yield several nodes as a Vector or one Element; null counts as
                // missing for the required check. A panel of the wrong type is logged and the
                // container is skipped.
                if (subContainer instanceof XMLUIChoice) {
                    XMLUIPanel panel = xmluimgr.getPanel(containerName);
                    if (!(panel instanceof ChoiceXMLUIPanel)) {
                        System.err.println("[XMLUI] ChoiceXMLUIPanel is expected." + panel.getName() + ":" + panel.getClass().getName());
                        continue;
                    }

                    ChoiceXMLUIPanel exPane = (ChoiceXMLUIPanel) xmluimgr.getPanel(containerName);
                    Object exPaneValue = exPane.getValue();
                    if (exPaneValue != null) {
                        if (exPaneValue instanceof Vector) {
                            Vector exVector = (Vector) exPaneValue;
                            XMLUtil.appendChildNodes(myTree, exVector);
                        }
                        else if (exPaneValue instanceof Element) {
                            myTree.appendChild((Element) exPaneValue);
                        }
                    }
                    else if (isRequired) {
                        addMessage(buildRequiredElementMessage(containerName));
                    }
                    setChanged(exPane);
                    addMessage(exPane.getMessage());
                } else {

                    // A plain nested container recurses: its getValue calls its own
                    // getConfigurationValue.
                    TabXMLUIPanel newPanel = (TabXMLUIPanel) xmluimgr.getPanel(containerName);
                    Element newTree = (Element) newPanel.getValue();
                    setChanged(newPanel);
                    addMessage(newPanel.getMessage());

                    // A null child, whether disabled, unticked or failed, adds only a
                    // required-element message.
                    if (newTree == null) {
                        if (isRequired)
                            addMessage(buildRequiredElementMessage(containerName));

                        continue;

                    } else if (newTree.getChildNodes().getLength() == 0) {
                        if (!"empty".equals(subContainer.getType()) && !isRequired)
                            continue;

                        myTree.appendChild(newTree);

                    } else {

                        // A child whose container name is wrapped in '$' is inlined. Its children
                        // are appended here instead of the child element itself.
                        if (containerName.startsWith("$") && containerName.endsWith("$")) {
                            XMLUtil.appendChildNodes(myTree, XMLUtil.getChildNodes(newTree));

                        } else {
                            myTree.appendChild(newTree);
                        }
                    }
                }
            }
        }

        return myTree;
    }

    protected String buildRequiredElementMessage(String name) {
        return "@XPATH@ is a required element.";
    }

    /**
     * Runs getValue only for its side effects (new tree, refreshed messages, changed flag) and
     * discards the result; the tab listener relies on this before reading messages.
     */
    public void createConfig() {
        getValue();
    }

    /**
     * Any Throwable from building, XMLConverterException included, is printed and turned into
     * null, which callers treat like an absent section.
     */
    public Object getValue() {
        Object val = null;
        try {
            val = getConfigurationValue();
        }
        catch(Throwable e) {
            e.printStackTrace();
            System.err.println(e.getMessage());
        }
        return val;
    }

    /**
     * eating is raised around the load so tab changes it causes skip validation. The box is
     * unticked first; a value that is not an Element, null included, leaves the section unticked
     * and disabled without calling setConfigurationValue.
     */
    public void setValue(Object val) {
        eating = true;

        if(containsEnable) {
            enable.setSelected(false);
            setInnerEnabled(false);
        }
        if (val instanceof Element) {
            Element valTree = (Element) val;
            setConfigurationValue(valTree);
        }

        eating = false;
    }

    /**
     * For a non-repeating choice, a class named by getContainerUIClass is created through its
     * (XMLUISession, XMLUIContainer) constructor; a blank name or any failure on the way falls
     * back to a plain ChoiceXMLUIPanel.
     */
    public void setInitExclusiveSingle(XMLUIContainer anyConfig) {
        ChoiceXMLUIPanel exPane = null;

        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{XMLUISession.class, XMLUIContainer.class});

                exPane = (ChoiceXMLUIPanel) c.newInstance(new Object[]{getSession(), anyConfig});
            }
            catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            }
            catch (InstantiationException instantiationException) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            }
            catch (IllegalAccessException illegalAccessException) {
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            finally {
                // Runs whichever exception occurred, a wrong-type cast included, so exPane is
                // non-null past this point.
                if (exPane == null) {
                    exPane = new ChoiceXMLUIPanel(getSession(), anyConfig);
                }
            }
        }
        else {
            exPane = new ChoiceXMLUIPanel(getSession(), anyConfig);
        }

        // The container's name is the key that both load and build use to find this panel.
        xmluimgr.setPanel(anyConfig.getName(), exPane);
        exPane.prepareResources(anyConfig);

        pane_xml_y++;
        addConfigPane(anyConfig, exPane, xml_x_max, 1, 0, pane_xml_y);
    }

    /**
     * Same reflective creation as for single choices, but for a repeating choice: the list gets
     * the cloneMe copy, while prepareResources and the occurrence limits use the original
     * descriptor.
     */
    public void setInitExclusiveMulti(XMLUIContainer anyConfig) {
        XMLUIContainer childConfig = anyConfig.cloneMe();

        XMLUIPanelList mList = null;

        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{XMLUISession.class, XMLUIContainer.class});
                mList = (XMLUIPanelList) c.newInstance(new Object[]{getSession(), childConfig});
            }
            catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            }
            catch (InstantiationException instantiationException) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            }
            catch (IllegalAccessException illegalAccessException) {
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            finally {
                if (mList == null) {
                    mList = new XMLUIPanelList(getSession(), childConfig);
                }
            }
        }
        else {
            mList = new XMLUIPanelList(getSession(), childConfig);
        }

        pane_xml_y++;
        xmluimgr.setPanel(anyConfig.getName(), mList);
        mList.prepareResources(anyConfig);
        mList.setMinOccurs(anyConfig.getMinOccurs());
        mList.setMaxOccurs(anyConfig.getMaxOccurs());
        addConfigPane(anyConfig, mList, xml_x_max, 1, 0, 0);
    }

    /**
     * For a repeating plain container, the copy handed to the list is marked non-multi, while the
     * occurrence limits, name and display name are taken from the original descriptor.
     */
    public void setInitMulti(XMLUIContainer anyConfig) {
        XMLUIContainer childConfig = anyConfig.cloneMe();
        childConfig.setMulti(Boolean.valueOf(false).toString());

        XMLUIPanelList mList = null;

        if (anyConfig.getContainerUIClass() != null && !anyConfig.getContainerUIClass().trim().equals("")) {
            try {
                String uri = anyConfig.getContainerUIClass();
                Class containerPanelClass = Class.forName(uri);
                Constructor c = containerPanelClass.getConstructor(new Class[]{XMLUISession.class, XMLUIContainer.class});
                mList = (XMLUIPanelList) c.newInstance(new Object[]{getSession(), childConfig});
            }
            catch (ClassNotFoundException e) {
                System.out.println("class not found : " + anyConfig.getContainerUIClass());
            }
            catch (InstantiationException instantiationException) {
                System.out.println("class instantiation error : " + anyConfig.getContainerUIClass());
            }
            catch (IllegalAccessException illegalAccessException) {
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            finally {
                if (mList == null) {
                    mList = new XMLUIPanelList(getSession(), childConfig);
                }
            }
        }
        else {
            mList = new XMLUIPanelList(getSession(), childConfig);
        }

        mList.prepareResources(anyConfig);
        mList.setMinOccurs(anyConfig.getMinOccurs());
        mList.setMaxOccurs(anyConfig.getMaxOccurs());
        mList.setName(anyConfig.getName());
        mList.setDisplayName(anyConfig.getDisplayName());

        pane_xml_y++;
        xmluimgr.setPanel(anyConfig.getName(), mList);
        addConfigPane(anyConfig, mList, xml_x_max, 1, 0, 0);
    }

    /**
     * Strips the 8-character "message:" prefix and formats the bundle pattern with args; e.g.
     * "message:xmlui.enable" looks up "xmlui.enable". No bundle or any lookup or format failure
     * returns the stripped key, and keys without the prefix come back unchanged.
     */
    private static String getMessage(XMLUIEngine engine,
                                     String key,
                                     String[] args) {
        if (key.startsWith("message:")) {
            key = key.substring(8);
            if (engine != null && engine.getResourceBundle() != null) {
                try {
                    String pattern = engine.getResourceBundle().getString(key);
                    return MessageFormat.format(pattern,
                            args
                    );
                } catch (Exception e) {
                    return key;
                }
            } else {
                return key;
            }
        } else {
            return key;
        }
    }

    /**
     * Adds one element's editor to contentPane at grid (x, y) and returns it for registration. A
     * multi element becomes a list table spanning two columns, titled with the display name or
     * else the raw name. A single element becomes a label in column x and a component in x+1, and
     * only the component has weightx 1.0, so extra width goes to the input.
     */
    public static XMLUIPanel attatchConfigItem(XMLUISession session, JPanel contentPane, XMLUIElement element, /* starting location */
                                               int x, int y) {
        XMLUIPanel confPanel = null;

        String itemName = element.getName();
        // Going through MessageUtil turns "message:" keys into localized text.
        String itemDisplayName = MessageUtil.getMessage(session.getEngine(), element.getDisplayName());
        boolean isMulti = Boolean.valueOf(element.getMulti()).booleanValue();
        boolean isRequired = Boolean.valueOf(element.getRequired()).booleanValue();

        if (isMulti) {
            XMLUIComponentList mTable = new XMLUIComponentList(session, element);
            String multiItemDisplay = itemName;
            if (itemDisplayName != null && !itemDisplayName.trim().equals(""))
                multiItemDisplay = itemDisplayName;

            mTable.setTitle(multiItemDisplay);
            String[] colNames = new String[]{multiItemDisplay};
            mTable.setColumnNames(colNames);
            mTable.setMinOccurs(element.getMinOccurs());
            mTable.setMaxOccurs(element.getMaxOccurs());
            mTable.setName(element.getName());
            mTable.setDisplayName(element.getDisplayName());
            contentPane.add(mTable, new GridBagConstraints(x, y, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

            confPanel = mTable;

        }
        else {
            String labelName = "";

            if (itemDisplayName != null && !itemDisplayName.trim().equals(""))
                labelName = itemDisplayName;
            else
                labelName = itemName;

            JLabel itemLB;
            if (isRequired) {
                // Required fields are marked by the " *" suffix and the required colour.
                itemLB = new JLabel(labelName + " *");
                itemLB.setForeground(XMLUIConstants.REQUIRED_COLOR);
            }
            else {
                itemLB = new JLabel(labelName);
            }

            XMLUIComponent itemPanel = XMLUIComponentFactory.createXMLUIComponent(session, element);

            contentPane.add(itemLB, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
            contentPane.add(itemPanel, new GridBagConstraints(x + 1, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

            confPanel = itemPanel;
        }

        return confPanel;
    }

    /**
     * Places one grid row per element, pre-incrementing pane_xml_y so rows follow whatever was
     * already placed, and stamps each element with externalID first.
     */
    public void setInitSubItems(XMLUIElement[] subItems) {
        for (int i = 0; i < subItems.length; i++) {
            XMLUIElement subItem = subItems[i];
            if (externalID != null) {
                subItem.setGlobalID(externalID);
            }

            XMLUIPanel confPanel = attatchConfigItem(getSession(),
                    basicPane, subItem, 0, ++pane_xml_y);

            xmluimgr.setPanel(subItem.getName(), confPanel);
        }
    }

    /**
     * Without child containers, elements go straight onto basicPane, followed by a vertical glue
     * row with weighty 1.0 that pushes them to the top unless the parent layout is "flat".
     */
    public void setInitSimple(XMLUIContainer container) {
        XMLUIContainer[] children = container.getConfigContainer();

        if (children == null || children.length == 0) {
            XMLUIElement[] subItems = container.getConfigItem();
            if (subItems.length > 0) {
                setInitSubItems(subItems);

                if (container.getParentLayOut() == null ||
                    !container.getParentLayOut().equals("flat")) {
                    pane_xml_y++;
                    basicPane.add(Box.createVerticalGlue(), new GridBagConstraints(0, pane_xml_y, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0));
                }
            }

        }
        else {
            // With child containers, loose elements are wrapped in a "$general$" container placed
            // first; e.g. 2 elements and 3 child containers give 4 entries with general at index
            // 0, and the dollar name makes the build inline its children back here.
            XMLUIElement[] subItems = container.getConfigItem();
            XMLUIContainer generalContainer = null;
            XMLUIContainer[] allContainers = container.getConfigContainer();

            if (subItems.length > 0) {
                generalContainer = new XMLUIContainer();
                generalContainer.setName("$general$");
                generalContainer.setSmallIcon(container.getGeneralSmallIcon());
                generalContainer.setBigIcon(container.getGeneralBigIcon());
                generalContainer.setRequired(container.getRequired());
                generalContainer.setLayOut(container.getGeneralLayOut());

                for (int i = 0; i < subItems.length; i++) {
                    generalContainer.addConfigItem(subItems[i]);
                }
                allContainers = new XMLUIContainer[children.length + 1];
                allContainers[0] = generalContainer;
                for (int i = 0; i < children.length; i++) {
                    allContainers[i + 1] = children[i];
                }
            }

            pane_xml_y++;
            setInitSubContainers(allContainers, pane_xml_y);
        }
    }

    /**
     * Picks one of four paths from the multi flag and whether the container is an XMLUIChoice; the
     * begin and end hooks bracket the loop, and the end hook adds the tab pane once all tabs
     * exist.
     */
    public void setInitSubContainers(XMLUIContainer[] subContainers, int y_index) {
        beginInitSubContainers(subContainers);

        for (int i = 0; i < subContainers.length; i++) {
            XMLUIContainer subContainer = subContainers[i];
            if (externalID != null) {
                subContainer.setGlobalID(externalID);
            }

            XMLUIPanel configPanel = null;
            if (Boolean.valueOf(subContainer.getMulti()).booleanValue()) {
                if (subContainer instanceof XMLUIChoice) {
                    setInitExclusiveMulti(subContainer);
                }
                else {
                    setInitMulti(subContainer);
                }
            }
            else {
                if (subContainer instanceof XMLUIChoice) {
                    setInitExclusiveSingle(subContainer);
                }
                else {
                    // Plain single containers come from XMLUIPanelFactory; y_index matters only
                    // when panels go on the grid instead of into tabs.
                    configPanel = XMLUIPanelFactory.createXMLUIPanel(subContainer, getSession());

                    xmluimgr.setPanel(subContainer.getName(), configPanel);
                    addConfigPane(subContainer, configPanel, xml_x_max, 1, 0, y_index);
                }
            }
        }

        endInitSubContainers(subContainers, 0, y_index, xml_x_max, 1);
    }

    /**
     * The flag becomes true only with zero elements and exactly one child container; when either
     * array is null the flag is left as it was.
     */
    public void isItOneSubContainer(XMLUIContainer anyConfig) {

        if (anyConfig.getConfigItem() == null || anyConfig.getConfigContainer() == null)
            return;

        if (anyConfig.getConfigItem().length == 0 && anyConfig.getConfigContainer().length == 1) {
            _OnlyOneSubContainer = true;
        } else
            _OnlyOneSubContainer = false;
    }

    /**
     * In tab mode the title is the display name run through MessageUtil, with the panel's small
     * icon if it has one; in single-container mode the panel goes on the grid with weights 1.0 so
     * it fills the space, and only then do x, y, colspan and rowspan count.
     */
    protected void addConfigPane(XMLUIContainer subContainer, XMLUIPanel newPanel, int colspan, int rowspan, int x, int y) {
        if (_OnlyOneSubContainer == false) {
            if (newPanel.getSmallIcon() != null) {
                tabPane.addTab(MessageUtil.getMessage(getEngine(), subContainer.getDisplayName()), newPanel.getSmallIcon(), newPanel);
            }
            else {
                tabPane.addTab(MessageUtil.getMessage(getEngine(), subContainer.getDisplayName()), newPanel);
            }
        } else {
            basicPane.add(newPanel, new GridBagConstraints(x, y, colspan, rowspan, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        }
    }

    /**
     * Empty hook for subclasses, called before any sub-container panel is built.
     */
    protected void beginInitSubContainers(XMLUIContainer[] subContainers) {
    }

    /**
     * The tab pane is added only when at least one tab exists, at the position passed in.
     */
    protected void endInitSubContainers(XMLUIContainer[] subContainers, int x, int y, int colspan, int rowspan) {
        if (_OnlyOneSubContainer == false && tabPane.getTabCount() > 0)
            basicPane.add(tabPane, new GridBagConstraints(x, y, colspan, rowspan, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Order matters: the schema and grid panel come first, then the layout, which registers all
     * children before the Enable box's initial disable reaches them; the tab listener is added
     * last.
     */
    public void initialize(Map sessionAttrs) {
        super.initialize(sessionAttrs);

        mySchema = (XMLUIContainer) descriptor;
        // The blind attribute is compared against the string "true".
        if (mySchema.getBlind() != null && mySchema.getBlind().equals(Boolean.TRUE.toString())) {
            basicPane = new Blind(super.getEngine());
        }
        else {
            basicPane = new JPanel();
        }

        enable.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setInnerEnabled(enable.isSelected());
            }
        });

        enable.setText(
                MessageUtil.getMessage(getEngine(),
                        "message:xmlui.enable"
                        ,"Enable"
                ));
        enable.setBackground(Color.decode("#B2B2B2"));

        if (mySchema.getGlobalID() != null)
            externalID = mySchema.getGlobalID();

        this.setLayout(new BorderLayout());

        if (mySchema == null)
            return;

        basicPane.setLayout(new GridBagLayout());
        isItOneSubContainer(mySchema);
        setInitSimple(mySchema);

        setLayout(new BorderLayout());
        // Selectable sections start unticked and disabled, and containsEnable is set so later
        // calls keep them gated.
        if (Boolean.valueOf(mySchema.getSelectable())) {
            add(enable, BorderLayout.NORTH);

            enable.setSelected(false);
            setInnerEnabled(false);
            containsEnable = true;
        }
        add(basicPane, BorderLayout.CENTER);


        // On a tab switch, rebuilds the tab being left when it is a TabXMLUIPanel; if its messages
        // produce a dialog, the dialog is shown without a cancel button and the selection jumps
        // back, so the user stays on the invalid tab.
        tabPane.addChangeListener(new ChangeListener() {
        	public void stateChanged(ChangeEvent e) {
			    if (eating) {
			        selectedTabIndex = tabPane.getSelectedIndex();
			        return;
			    }
			    if (selectedTabIndex == tabPane.getSelectedIndex()) {
			    	return;
			    }
			
			    // selectedTabIndex still holds the old tab here, so this reads the panel being
			    // left.
			    XMLUIPanel panel = (XMLUIPanel)tabPane.getComponentAt(selectedTabIndex);
			
			    if (panel instanceof TabXMLUIPanel) {
			    	  TabXMLUIPanel aPanel = (TabXMLUIPanel)panel;
			    	  aPanel.createConfig();
			    	  Vector msg = aPanel.getMessage();
			        if (msg != null && msg.size() > 0) {
			        	XMLUIDialog dlg = XMLUIDialog.getDlg(msg);
			            if (dlg != null) {
			            	dlg.removeCancel();
			            	dlg.showDialog();
			                // Moving the selection back fires this listener again, and it returns
			                // early because the selection then equals selectedTabIndex.
			                tabPane.setSelectedIndex(selectedTabIndex);
			                return;
			            }
			        }
			    }
			    selectedTabIndex = tabPane.getSelectedIndex();
        	}
        });
    }

    /**
     * Forwards the commit to every registered element panel, then to every container panel, in the
     * manager's order; this panel holds no values of its own to commit.
     */
    public void commitChanges() {
        Enumeration elements = xmluimgr.getElementConfigObjects();
        while(elements.hasMoreElements()) {
            XMLUIElement subItem = (XMLUIElement) elements.nextElement();
            XMLUIPanel configPanel = xmluimgr.getPanel(subItem.getName());
            configPanel.commitChanges();
        }

        Enumeration containers = xmluimgr.getContainerConfigObjects();
        while (containers.hasMoreElements()) {
            XMLUIContainer subContainer = (XMLUIContainer) containers.nextElement();
            XMLUIPanel configPanel = xmluimgr.getPanel(subContainer.getName());
            configPanel.commitChanges();
        }
    }
}
