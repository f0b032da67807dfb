package jeus.xml.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Collects the comments of a descriptor, so that they survive binding and can be written back.
 * Read from a document, each comment is tied by XPath to an element next to it; read from a bound
 * object, they are the comments its bindings hold.
 */
public class CommentExtractor {

    /**
     * Each comment is placed before the element that follows it; a comment with no element after
     * it goes after the element before it, and a comment alone in its element goes inside it. The
     * XPaths name every step by local name and position among same-named siblings
     * ("/jeus-system[1]/node[2]").
     */
    public List extract(Document doc) {
        List comments = new ArrayList();
        for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
            collect(n, comments);
        return comments;
    }

    /**
     * The comments held by this binding.
     */
    public List extract(JeusBinding binding) {
        return new ArrayList(binding.getComments());
    }

    /**
     * The comments held by the object and every bound object under it.
     */
    public List extract(JeusBindingInterface obj) {
        List comments = new ArrayList();
        collect(obj, comments, new IdentityHashMap());
        return comments;
    }

    private void collect(Node n, List comments) {
        if (n.getNodeType() == Node.COMMENT_NODE) {
            Element next = sibling(n, true);
            Element prev = sibling(n, false);
            Node parent = n.getParentNode();
            String text = n.getNodeValue();
            if (next != null)
                comments.add(new XPathComment(xpath(next), XPathPositionType.BEFORE, text));
            else if (prev != null)
                comments.add(new XPathComment(xpath(prev), XPathPositionType.AFTER, text));
            else if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
                comments.add(new XPathComment(xpath((Element) parent), XPathPositionType.CHILD, text));
        } else if (n.getNodeType() == Node.ELEMENT_NODE) {
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                collect(c, comments);
        }
    }

    private static Element sibling(Node n, boolean following) {
        for (Node s = following ? n.getNextSibling() : n.getPreviousSibling(); s != null;
                s = following ? s.getNextSibling() : s.getPreviousSibling()) {
            if (s.getNodeType() == Node.ELEMENT_NODE)
                return (Element) s;
        }
        return null;
    }

    private static String xpath(Element elem) {
        StringBuffer path = new StringBuffer();
        for (Node n = elem; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
            String name = localName(n);
            int index = 1;
            for (Node s = n.getPreviousSibling(); s != null; s = s.getPreviousSibling()) {
                if (s.getNodeType() == Node.ELEMENT_NODE && localName(s).equals(name))
                    index++;
            }
            path.insert(0, "/" + name + "[" + index + "]");
        }
        return path.toString();
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private void collect(Object obj, List comments, Map seen) {
        if (obj == null || seen.containsKey(obj))
            return;
        seen.put(obj, obj);
        if (obj instanceof JAXBElement) {
            collect(((JAXBElement) obj).getValue(), comments, seen);
            return;
        }
        if (obj instanceof List) {
            for (Iterator it = ((List) obj).iterator(); it.hasNext();)
                collect(it.next(), comments, seen);
            return;
        }
        if (!(obj instanceof JeusBindingInterface))
            return;
        comments.addAll(((JeusBindingInterface) obj).getComments());
        for (Class c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers()) || fields[i].getType() == JeusBinding.class)
                    continue;
                Object value;
                try {
                    fields[i].setAccessible(true);
                    value = fields[i].get(obj);
                } catch (Exception e) {
                    continue;
                }
                if (value instanceof JeusBindingInterface || value instanceof List || value instanceof JAXBElement)
                    collect(value, comments, seen);
            }
        }
    }
}
