package jeus.xml.binding.util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The part of a bound object that is not XML content: a map of values travelling with it (the
 * encoding and namespace the file was read with, ...) and the comments of the file that belong
 * to its element. Each binding class holds one, and builds through it the DOM mirror of its
 * content on which comments are placed by XPath.
 */
public class JeusBinding implements Serializable {

    private HashMap infoMap = new HashMap();

    private ArrayList comments = new ArrayList();

    public HashMap getInfoMap() {
        return infoMap;
    }

    public ArrayList getComments() {
        return comments;
    }

    /**
     * Copies the info entries and the comments into the binding of a clone. The entries and the
     * comment objects are shared.
     */
    public void cloneType(JeusBinding instance) {
        instance.infoMap.putAll(infoMap);
        instance.comments.addAll(comments);
    }

    /**
     * Builds an element named tagName for owner (the bound object this binding belongs to): bound
     * attributes become attributes, bound values text, and bound children child elements named as
     * in XML, in field order. Each element made for a bound object is mapped to that object in
     * bindingMap.
     */
    public Element createElement(Document doc, String tagName, HashMap bindingMap, Object owner) {
        Element elem = doc.createElement(tagName);
        if (bindingMap != null)
            bindingMap.put(elem, owner);
        if (owner != null)
            fill(doc, elem, owner, bindingMap);
        return elem;
    }

    /**
     * A DOM document whose root mirrors the bound object holding this binding.
     */
    public static Document createDocument(JeusBinding binding, HashMap bindingMap) {
        Document doc = newDocument();
        doc.appendChild(binding.createElement(doc, getElementNameFromClass(binding.getClass()),
                bindingMap, binding));
        return doc;
    }

    /**
     * The element name a bound class is written as when it is a document root: the global
     * element its package's ObjectFactory declares for it ("jeus-web-dd" for ContextType), else
     * the name of its XmlRootElement, else its XML type name without the trailing "Type"
     * ("jeus-systemType" gives "jeus-system"), else the class name made XML-like.
     */
    public static String getElementNameFromClass(Class clazz) {
        String declared = declaredElementName(clazz);
        if (declared != null)
            return declared;
        XmlRootElement root = (XmlRootElement) clazz.getAnnotation(XmlRootElement.class);
        if (root != null && !"##default".equals(root.name()))
            return root.name();
        XmlType type = (XmlType) clazz.getAnnotation(XmlType.class);
        String name = (type != null && !"##default".equals(type.name()) && type.name().length() > 0)
                ? type.name() : xmlName(clazz.getSimpleName());
        if (name.endsWith("Type") && name.length() > 4)
            name = name.substring(0, name.length() - 4);
        else if (name.endsWith("-type"))
            name = name.substring(0, name.length() - "-type".length());
        return name;
    }

    private static String declaredElementName(Class clazz) {
        if (clazz.getPackage() == null)
            return null;
        Class factory;
        try {
            factory = Class.forName(clazz.getPackage().getName() + ".ObjectFactory", false, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        Method[] methods = factory.getMethods();
        for (int i = 0; i < methods.length; i++) {
            XmlElementDecl decl = methods[i].getAnnotation(XmlElementDecl.class);
            if (decl != null && decl.scope() == XmlElementDecl.GLOBAL.class
                    && methods[i].getParameterTypes().length == 1 && methods[i].getParameterTypes()[0] == clazz)
                return decl.name();
        }
        return null;
    }

    private static String xmlName(String simpleName) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < simpleName.length(); i++) {
            char c = simpleName.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0)
                    buf.append('-');
                buf.append(Character.toLowerCase(c));
            } else
                buf.append(c);
        }
        return buf.toString();
    }

    private static Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void fill(Document doc, Element elem, Object owner, HashMap bindingMap) {
        List fields = new ArrayList();
        for (Class c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            fields.add(0, c.getDeclaredFields());
        for (Iterator it = fields.iterator(); it.hasNext();) {
            Field[] declared = (Field[]) it.next();
            for (int i = 0; i < declared.length; i++) {
                Field f = declared[i];
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)
                        || f.isAnnotationPresent(XmlTransient.class) || f.getName().startsWith("_"))
                    continue;
                Object value;
                try {
                    f.setAccessible(true);
                    value = f.get(owner);
                } catch (Exception e) {
                    continue;
                }
                if (value == null)
                    continue;
                XmlAttribute attr = f.getAnnotation(XmlAttribute.class);
                if (attr != null) {
                    String name = "##default".equals(attr.name()) ? f.getName() : attr.name();
                    elem.setAttribute(name, text(value));
                } else if (f.isAnnotationPresent(XmlValue.class)) {
                    elem.appendChild(doc.createTextNode(text(value)));
                } else {
                    XmlElement xe = f.getAnnotation(XmlElement.class);
                    String name = (xe != null && !"##default".equals(xe.name())) ? xe.name() : null;
                    if (name == null) {
                        XmlElementRef ref = f.getAnnotation(XmlElementRef.class);
                        name = (ref != null && !"##default".equals(ref.name())) ? ref.name() : f.getName();
                    }
                    XmlElements choice = f.getAnnotation(XmlElements.class);
                    if (value instanceof List) {
                        for (Iterator li = ((List) value).iterator(); li.hasNext();) {
                            Object item = li.next();
                            appendChild(doc, elem, choiceName(choice, item, name), item, bindingMap);
                        }
                    } else if (choice != null)
                        appendChild(doc, elem, choiceName(choice, value, name), value, bindingMap);
                    else
                        appendChild(doc, elem, name, value, bindingMap);
                }
            }
        }
    }

    /**
     * In a choice of elements, the name is the one declared for the item's class.
     */
    private static String choiceName(XmlElements choice, Object item, String name) {
        if (choice == null || item == null)
            return name;
        XmlElement[] options = choice.value();
        for (int i = 0; i < options.length; i++) {
            if (options[i].type() != XmlElement.DEFAULT.class && options[i].type().isInstance(item)
                    && !"##default".equals(options[i].name()))
                return options[i].name();
        }
        return name;
    }

    private static void appendChild(Document doc, Element parent, String name, Object value,
            HashMap bindingMap) {
        if (value == null)
            return;
        if (value instanceof JAXBElement) {
            JAXBElement je = (JAXBElement) value;
            name = je.getName().getLocalPart();
            value = je.getValue();
            if (value == null)
                return;
        }
        if (value instanceof JeusBindingInterface) {
            parent.appendChild(((JeusBindingInterface) value).createElement(doc, name, bindingMap));
        } else if (isSimple(value)) {
            Element child = doc.createElement(name);
            child.appendChild(doc.createTextNode(text(value)));
            parent.appendChild(child);
        } else {
            Element child = doc.createElement(name);
            if (bindingMap != null)
                bindingMap.put(child, value);
            fill(doc, child, value, bindingMap);
            parent.appendChild(child);
        }
    }

    private static boolean isSimple(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum
                || value.getClass().getName().startsWith("java.")
                || value.getClass().getName().startsWith("javax.");
    }

    private static String text(Object value) {
        if (value instanceof Enum) {
            try {
                return String.valueOf(value.getClass().getMethod("value").invoke(value));
            } catch (Exception e) {
                return ((Enum) value).name();
            }
        }
        return String.valueOf(value);
    }
}
