/*
 * Brings the server web services document in line with the standard one by matching services to
 * descriptions by name. adjust walks each webservice-description, finds or appends its service and
 * appends missing ports, then removes services whose name was not seen. Small helpers find child
 * elements by local name and append new ones in the parent's namespace and prefix. Only the server
 * document is changed.
 */
package jeus.tool.builder.util;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps a module's jeus-webservices-dd in line with its webservices.xml: each
 * webservice-description has a service of the same webservice-description-name, with a port for
 * each of its port components; services of descriptions no longer there are dropped.
 */
public class RuntimeDDAdjuster {
    private final String runtimeDescriptorPath;

    /** @param runtimeDescriptorPath the server descriptor it adjusts, in the module */
    public RuntimeDDAdjuster(String runtimeDescriptorPath) {
        this.runtimeDescriptorPath = runtimeDescriptorPath;
    }

    public void adjust(Document webservices, Document jeusWebservices) {
        Element root = jeusWebservices.getDocumentElement();
        Set described = new HashSet();
        for (Element desc = first(webservices.getDocumentElement(), "webservice-description"); desc != null;
                desc = next(desc, "webservice-description")) {
            String name = value(desc, "webservice-description-name");
            // A description without a name cannot be matched, so it neither gets a service nor
            // keeps one from removal.
            if (name == null)
                continue;
            described.add(name);
            Element service = service(root, name);
            if (service == null) {
                service = child(root, "service");
                // A new service gets only its name element; its ports are appended by the loop
                // below.
                child(service, "webservice-description-name").setTextContent(name);
            }
            for (Element pc = first(desc, "port-component"); pc != null; pc = next(pc, "port-component")) {
                String port = value(pc, "port-component-name");
                // Ports are only appended, never removed or reordered: ports a and b in the
                // description against a service holding b appends one port a after b.
                if (port != null && !hasPort(service, port))
                    child(child(service, "port"), "port-component-name").setTextContent(port);
            }
        }
        for (Element service = first(root, "service"); service != null;) {
            // The next sibling is taken before removal, since a removed node no longer links to
            // the rest of the list.
            Element following = next(service, "service");
            // A service without a name element gives null, which is never in the set, so it is
            // removed too.
            if (!described.contains(value(service, "webservice-description-name")))
                root.removeChild(service);
            service = following;
        }
    }

    private static Element service(Element root, String name) {
        for (Element s = first(root, "service"); s != null; s = next(s, "service"))
            if (name.equals(value(s, "webservice-description-name")))
                return s;
        return null;
    }

    private static boolean hasPort(Element service, String port) {
        for (Element p = first(service, "port"); p != null; p = next(p, "port"))
            if (port.equals(value(p, "port-component-name")))
                return true;
        return false;
    }

    private static Element child(Element parent, String name) {
        Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(),
                (parent.getPrefix() == null ? "" : parent.getPrefix() + ":") + name);
        parent.appendChild(e);
        return e;
    }

    private static String value(Element parent, String name) {
        Element e = first(parent, name);
        // Trimmed so whitespace around a name does not stop a match.
        return e == null ? null : e.getTextContent().trim();
    }

    private static Element first(Element parent, String name) {
        return sibling(parent.getFirstChild(), name);
    }

    private static Element next(Element e, String name) {
        return sibling(e.getNextSibling(), name);
    }

    private static Element sibling(Node n, String name) {
        for (; n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName() == null ? n.getNodeName() : n.getLocalName()))
                return (Element) n;
        return null;
    }
}
