package jeus.tool.builder.inspector.xml;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * What the builder edits of one node of a module tree: the standard (J2EE) and the server (JEUS)
 * descriptor elements, the forms that edit them, and where the elements lie in their documents.
 * A null element means the node has no such descriptor.
 */
public abstract class XMLInspector {
    private final String name;
    private final String type;
    private final String j2eeConfigUIName;
    private final String jeusConfigUIName;
    private Element j2eeElement;
    private Element jeusElement;
    private final Map symbols = new HashMap();

    protected XMLInspector(String name, String type, String j2eeConfigUIName, String jeusConfigUIName) {
        this.name = name;
        this.type = type;
        this.j2eeConfigUIName = j2eeConfigUIName;
        this.jeusConfigUIName = jeusConfigUIName;
    }

    public String getName() {
        return name;
    }

    /** the node's kind: "J2EEApplication", "EJBModule", "WebModule", ... */
    public String getType() {
        return type;
    }

    public String getJ2eeConfigUIName() {
        return j2eeConfigUIName;
    }

    public String getJ2eeConfigPath() {
        return j2eeElement == null ? null : "/" + j2eeElement.getLocalName();
    }

    public Element getJ2eeElement() {
        return j2eeElement;
    }

    /** Takes the element, in place of the former one in its document. */
    public void setJ2eeElement(Element element) {
        j2eeElement = replace(j2eeElement, element);
    }

    public String getJeusConfigUIName() {
        return jeusConfigUIName;
    }

    public String getJeusConfigPath() {
        return jeusElement == null ? null : "/" + jeusElement.getLocalName();
    }

    public Element getJeusElement() {
        return jeusElement;
    }

    public void setJeusElement(Element element) {
        jeusElement = replace(jeusElement, element);
    }

    /** A form holds no attributes: the former element's (e.g. version) are kept where the new one lacks them. */
    private static Element replace(Element former, Element element) {
        if (former != null && element != null && former != element && former.getParentNode() != null) {
            for (int i = 0; i < former.getAttributes().getLength(); i++) {
                org.w3c.dom.Attr a = (org.w3c.dom.Attr) former.getAttributes().item(i);
                if (!element.hasAttributeNS(a.getNamespaceURI(), a.getLocalName() != null ? a.getLocalName() : a.getName()))
                    element.setAttributeNodeNS((org.w3c.dom.Attr) element.getOwnerDocument().importNode(a, true));
            }
            former.getParentNode().replaceChild(element, former);
        }
        return element;
    }

    /** the names the forms may offer for choice (e.g. bean names), by symbol */
    public Map getSymbols() {
        return symbols;
    }

    public String toString() {
        return name;
    }
}
