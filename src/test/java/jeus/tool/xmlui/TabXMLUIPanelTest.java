/*
 * Checks that a tabbed form panel built from a form description can load a DOM element, show its
 * values in widgets, and write an edit back. The form has two plain elements and a sub-container
 * with one element, mirrored by a hand-built document. After setValue fills the widgets, the test
 * unchecks the boolean box, calls getValue twice, and checks the last result: the edit shows, the
 * other values stay, and the boolean element is not doubled.
 */
package jeus.tool.xmlui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import jeus.tool.xmlui.component.XMLUIComponent;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.XMLUtil;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A form whose container has plain elements and a sub-container shows the values and keeps an edit. */
class TabXMLUIPanelTest {
    /**
     * Builds one form item; a null item type and a null default are passed on unchanged.
     */
    private static XMLUIElement element(String name, String type, String def) {
        XMLUIElement e = new XMLUIElement();
        e.setName(name);
        e.setItemType(type);
        e.setDefaultValue(def);
        return e;
    }

    @Test
    void formWithSubContainerKeepsAnEdit() throws Exception {
        XMLUIContainer form = new XMLUIContainer();
        form.setName("jeus-web-dd");
        // With no item type, context-path is shown in a text field, as the cast below requires.
        form.addConfigItem(element("context-path", null, null));
        // A boolean item shows as a check box, which is why its value is read and set through
        // JCheckBox.
        form.addConfigItem(element("enable-jsp", XMLUIElement.ITEMTYPE_BOOLEAN, "true"));
        XMLUIContainer session = new XMLUIContainer();
        session.setName("session-config");
        session.addConfigItem(element("timeout", null, null));
        // A sub-container inside the form is the case that makes the factory return a
        // TabXMLUIPanel, as the cast below requires.
        form.addConfigContainer(session);

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("jeus-web-dd");
        doc.appendChild(root);
        // The document repeats the form's structure, including session-config with its timeout, so
        // every widget has a value to load.
        root.appendChild(XMLUtil.createElement(doc, "context-path", "/shop"));
        root.appendChild(XMLUtil.createElement(doc, "enable-jsp", "true"));
        Element sc = XMLUtil.createElement(doc, "session-config");
        sc.appendChild(XMLUtil.createElement(doc, "timeout", "30"));
        root.appendChild(sc);

        TabXMLUIPanel panel = (TabXMLUIPanel) XMLUIPanelFactory.createXMLUIPanel(form, new XMLUISession(new XMLUIEngine(), doc));
        panel.setValue(root);
        XMLUIComponent path = (XMLUIComponent) panel.getXMLUIManager().getPanel("context-path");
        assertEquals("/shop", ((JTextField) path.getItemComp()).getText());
        JCheckBox jsp = (JCheckBox) ((XMLUIComponent) panel.getXMLUIManager().getPanel("enable-jsp")).getItemComp();
        assertTrue(jsp.isSelected());
        jsp.setSelected(false);

        // A first getValue before the checked one shows that calling it again gives one enable-jsp
        // element, not one per call.
        panel.getValue();
        Element out = (Element) panel.getValue();
        assertEquals("/shop", XMLUtil.getFirstElementValue(out, "context-path"));
        assertEquals("false", XMLUtil.getFirstElementValue(out, "enable-jsp"));
        assertEquals(1, XMLUtil.getChildNodes(out, "enable-jsp").size());
        assertNull(XMLUtil.getFirstElement(out, "general"));
        // The sub-container's value is written as a nested session-config element holding timeout.
        assertEquals("30", XMLUtil.getFirstElementValue(XMLUtil.getFirstElement(out, "session-config"), "timeout"));
    }
}
