/*
 * Shows a set of mutually exclusive configuration alternatives built from an XMLUIContainer: each
 * child item and each child container gets one radio button and one card in a CardLayout, keyed by
 * its element name. Items are added before containers, and the same loop order fills excludeList,
 * the ButtonGroup and the cards, so a button's position in the group is also the index of its name
 * in excludeList. Selecting a button shows the matching card, getConfigurationValue returns the
 * selected card's panel value as an Element or as a Vector of Elements, and setValue selects the
 * card whose name matches the incoming element.
 */
package jeus.tool.xmlui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.xmlui.component.XMLUIComponent;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.MessageUtil;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

public class ChoiceXMLUIPanel extends XMLUIPanel implements ActionListener {
	private String title = "List Display Pane" ;
	public jeus.tool.xmlui.schema.XMLUIContainer configContainer ;
	Element myTree ;
	/**
	 * excludeList holds the option element names in button order, and displayList holds their
	 * localized labels in the same order.
	 */
	public Vector excludeList = new Vector() ;
	public Vector displayList = new Vector() ;
	/**
	 * panelList maps each option name to the panel whose value is read or written for that option.
	 */
	public Hashtable panelList = new Hashtable() ;
	
	public Hashtable buttonTable = new Hashtable() ;
	public ButtonGroup buttonGroup = new ButtonGroup() ;
	public JPanel cardPane = new JPanel() ;
	
	/**
	 * The external ID is the container's global ID, or empty when it has none.
	 */
	protected String externalID = "" ;
	
	public  ChoiceXMLUIPanel(XMLUISession session, Object descrptor) {
		super(session, descrptor) ;
		
		XMLUIContainer anyConfig = (XMLUIContainer)descrptor ;
		title = anyConfig.getDisplayName() ;
		
		configContainer = anyConfig ;
		
		if (anyConfig.getGlobalID() != null) {
			externalID = anyConfig.getGlobalID() ;
		}
		
		// Any build failure is printed and rethrown unchecked, so no half-built panel is returned.
		try {
			setInit() ;
		} catch (Exception e) {
			e.printStackTrace() ;
			throw new RuntimeException(e) ;
		}
		
	}
	
	public String getExternalID() {
		return externalID ;
	}
	
	public void setExternalID(String val) {
		externalID = val ;
	}
	
	/**
	 * The button position is turned into a name through excludeList; the result is null when no
	 * button is selected, as with a container that has no children.
	 */
	public String getSelectedName() {
		int index = 0 ;
		Enumeration buttons = buttonGroup.getElements();
		while (buttons.hasMoreElements()) {
			JRadioButton myButton = (JRadioButton)buttons.nextElement();
			if (myButton.isSelected()) {
				return (String)excludeList.get(index) ; 
			}
			index++ ;
		}
		return null ;
	}
	
	public boolean contains(String name) {
		return excludeList.contains(name) ;
	}
		
	private void setInit() throws Exception{	
		setLayout(new BorderLayout()) ;
		
		JPanel radioPane = new JPanel() ;
		radioPane.setLayout(new FlowLayout()) ;	
		
		cardPane.setLayout(new CardLayout()) ;
		
			// These arrays are indexed without null checks, so the container must return arrays,
			// possibly empty, not null.
			XMLUIElement[] subItems = configContainer.getConfigItem() ;
			XMLUIContainer[] subContainers = configContainer.getConfigContainer() ;

			for (int i=0; i < subItems.length; i++) {
				String name = subItems[i].getName() ;
				String dispName = MessageUtil.getMessage(getEngine(), subItems[i].getDisplayName()) ;
				excludeList.add(name) ;
				displayList.add(dispName) ;

				// Cards are registered under the element name, which is the key CardLayout.show
				// later uses.
				cardPane.add(getItemPanel(subItems[i]), name) ;

				JRadioButton radio = new JRadioButton(dispName) ;
				radioPane.add(radio, null) ;
				buttonTable.put(name, radio) ;
				buttonGroup.add(radio) ;				
				radio.addActionListener(this) ;
				// The first item starts selected; CardLayout also shows the first added card, so
				// the button and the card agree.
				if (i == 0)	radio.setSelected(true) ;
			}
			
			for (int j=0; j < subContainers.length; j++) {
				String name = subContainers[j].getName() ;
				String dispName = MessageUtil.getMessage(getEngine(), subContainers[j].getDisplayName()) ;
				excludeList.add(name) ;
				displayList.add(dispName) ;

				XMLUIPanel cpane = XMLUIPanelFactory.createXMLUIPanel(subContainers[j], false, getSession()) ;
				panelList.put(name, cpane) ;
				cardPane.add(cpane, name) ;

				JRadioButton radio = new JRadioButton(dispName) ;
				radioPane.add(radio, null) ;
				buttonTable.put(name, radio) ;
				radio.addActionListener(this) ;
				buttonGroup.add(radio) ;
				// A container is preselected only when there are no items, so exactly one option
				// starts selected whenever any exist.
				if ((j==0) && (subItems.length == 0))	radio.setSelected(true) ;				
			}
			
		add(radioPane, BorderLayout.NORTH) ;
		add(cardPane, BorderLayout.CENTER) ;
	}
		
	/**
	 * Scans the group for the selected button and shows the card named at the same excludeList
	 * index.
	 */
	public void actionPerformed(ActionEvent e) {
		int index = 0 ;
		Enumeration buttons = buttonGroup.getElements();
		while (buttons.hasMoreElements()) {
			JRadioButton myButton = (JRadioButton)buttons.nextElement();
			if (myButton.isSelected()) {
				CardLayout cl = ((CardLayout)cardPane.getLayout()) ;
				cl.show(cardPane, (String)excludeList.get(index)) ;
			}
			index++ ;
		}
	}
	
	/**
	 * The item's own panel, not the wrapper, is stored in panelList so values are read from it;
	 * the glue in row 1 has weighty 1.0, so it absorbs spare height and keeps the item at the top.
	 */
	public JPanel getItemPanel(XMLUIElement subItem) {
		
		JPanel backPanel = new JPanel() ;		
		backPanel.setLayout(new GridBagLayout()) ;
		XMLUIPanel confPanel = TabXMLUIPanel.attatchConfigItem(getSession(), backPanel, subItem, 1, 0) ;
		panelList.put(subItem.getName(), confPanel) ;
		backPanel.add(Box.createVerticalGlue(), new GridBagConstraints(1, 1, 0, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(5,5,5,5), 0, 0));			
		
		return backPanel ;
	}
	
	/**
	 * Enabling or disabling reaches every button and every option panel, not only the visible one.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		Enumeration buttons = buttonGroup.getElements();
		while (buttons.hasMoreElements()) {
			JRadioButton radio = (JRadioButton)buttons.nextElement();
			radio.setEnabled(enabled);
		}

		Enumeration keys = panelList.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			XMLUIPanel panel = (XMLUIPanel) panelList.get(key);
			panel.setEnabled(enabled);
		}
	}
	
	/**
	 * This only raises the changed flag when the child changed; it never clears it.
	 */
	public void setChanged(XMLUIPanel panel) {
		if (panel.isChanged() && !isChanged()) setChanged(true) ;
	}
	
	public Object getConfigurationValue() throws XMLConverterException {
		clearMessage();
		// A disabled choice contributes no value at all.
		if (!isEnabled())	return null ;
		
		String selectedName = null ;
		int index = 0 ;
		Enumeration buttons = buttonGroup.getElements();
		while (buttons.hasMoreElements()) {
			JRadioButton myButton = (JRadioButton)buttons.nextElement();	
			if (myButton.isSelected()) {
				selectedName = (String)excludeList.get(index) ;
				break ;
			}
			index++ ;
		}
		
		if (selectedName == null) {
			return null ;
		}
		
		XMLUIPanel myPane = (XMLUIPanel)panelList.get(selectedName) ;
		Object value = myPane.getValue() ;
		// For a list panel, each non-blank string becomes an element named after the option: {"a",
		// " ", null, "b"} yields two elements. A Vector is returned even when it is empty, and no
		// messages or change flags are collected on this path.
		if (myPane instanceof XMLUIComponentList) {
			XMLUIComponentList multiItemTable = (XMLUIComponentList)myPane ;
			Vector itemValues = new Vector() ;
			String[] valueList = (String[])multiItemTable.getValue() ;
			if (valueList != null && valueList.length > 0) {
				for (int k=0; k < valueList.length; k++) {
					if (valueList[k] == null || valueList[k].trim().equals(""))	continue ;

					Element elementTree = XMLUtil.createElement(getSession().getDocument(), selectedName, valueList[k]) ;
					itemValues.addElement(elementTree) ;
				}
			}
			return itemValues ;
		}

		myTree = (Element)value ;
		setChanged(myPane) ;
		addMessage(myPane.getMessage());

		XMLUIPanel panel = (XMLUIPanel)panelList.get(selectedName) ;
		// A tab panel carries its own container rules; any other option panel is treated as a
		// single XMLUIComponent.
		if(panel instanceof TabXMLUIPanel) {
			XMLUIContainer config = ((TabXMLUIPanel)panel).getConfigContainer() ;
			boolean isRequired = Boolean.valueOf(config.getRequired()).booleanValue();

			// an optional, non-empty-typed container without children yields no value
			if (myTree != null && myTree.getChildNodes().getLength() == 0
				&& !"empty".equals(config.getType()) && !isRequired) {
				return null ;
			}
		} else {
			XMLUIComponent configItem = (XMLUIComponent)panel ;
			// A required item with no value still returns null, but it also leaves a message for
			// the caller.
			if(myTree == null && configItem.isRequired()) {			
				addMessage(buildRequiredElementMessage(configItem.getName()));
			}
		}
		
		return myTree ;
	}
	
	protected String buildRequiredElementMessage(String name) {
		return "You must enter @XPATH@ element."	;
	}
	
	/**
	 * A converter failure is printed and turned into a null value.
	 */
	public Object getValue() {
		Object val = null;
		try {
			val = getConfigurationValue();
		} catch (XMLConverterException e) {
			e.printStackTrace();
		}
		return val;
	}
	
	/**
	 * Only Element and Vector values are applied; anything else, including null, is ignored.
	 */
	public void setValue(Object val) {
		if (val instanceof Element) {
			Element valTree = (Element)val ;
			setConfigurationValue(valTree) ;
		}
		if (val instanceof Vector) {
			Vector vals = (Vector)val ;
			setConfigurationValue(vals) ;
		}
	}
	
	public void setConfigurationValue(Vector vals) {
		if (vals == null || vals.size() == 0)	return ;
		// The first element's name picks the option, so all elements in the Vector are assumed to
		// share that name.
		Element oneTree = (Element)vals.get(0) ;
		String configName = XMLUtil.getName(oneTree) ;
		// The name must match an option name, because buttonTable has no entry otherwise.
		JRadioButton selectedBT = (JRadioButton)buttonTable.get(configName) ;			
		
		selectedBT.setSelected(true) ;
		CardLayout cl = ((CardLayout)cardPane.getLayout()) ;
		cl.show(cardPane, configName) ;
		
		XMLUIPanel myPane = (XMLUIPanel)panelList.get(configName) ;
		// A list panel receives the text of every element; any other panel receives only the first
		// element.
		if (myPane instanceof XMLUIComponentList) {		
			XMLUIComponentList myTable = (XMLUIComponentList)myPane ;
			String[] tmpList = new String[vals.size()] ;
			for (int x=0; x < tmpList.length; x++) {
				Element tmpTree = (Element)vals.get(x) ;
				tmpList[x] = XMLUtil.getValue(tmpTree) ;
			}
			myTable.setValue(tmpList) ;
		} else {
			setConfigurationValue(oneTree) ;
		}
	}
	
	public void setConfigurationValue(Element valTree) {
		String name = XMLUtil.getName(valTree) ;
		// The element is kept as the current tree before the matching card and panel are updated.
		myTree = valTree ;
		JRadioButton selectedBT = (JRadioButton)buttonTable.get(name) ;
		selectedBT.setSelected(true) ;
		CardLayout cl = ((CardLayout)cardPane.getLayout()) ;
		cl.show(cardPane, name) ;
			XMLUIPanel myPane = (XMLUIPanel)panelList.get(name) ;
			myPane.setValue(valTree) ;
		
	}
	
	public void resetValue() {
		// This needs at least one option, since it reads index 0.
		String name = (String)excludeList.get(0) ;
		JRadioButton selectedBT = (JRadioButton)buttonTable.get(name) ;
		selectedBT.setSelected(true) ;
		CardLayout cl = ((CardLayout)cardPane.getLayout()) ;
		// first() shows the card for excludeList index 0, because cards were added in the same
		// order as the names.
		cl.first(cardPane) ;
		
		// Every option panel is reset, not only the selected one.
		Enumeration elementEnum = panelList.keys() ;
		while(elementEnum.hasMoreElements()) {
			String itemName = (String)elementEnum.nextElement() ;
			XMLUIPanel confElementPane = (XMLUIPanel)panelList.get(itemName);
			confElementPane.resetValue() ;
		}
	}
}
