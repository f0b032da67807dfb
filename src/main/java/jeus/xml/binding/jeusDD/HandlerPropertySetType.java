/*
 * Holds a list of PropertyType children and walks it for default filling, default cleaning,
 * indented text dumps and deep copies. Each walk first checks isSetProperty, so a null or empty
 * list is skipped. It then calls the matching method on every child in list order. strip writes an
 * opening tag, then each child's own dump one tab deeper, then the closing tag. Cloning makes a
 * fresh instance through ObjectFactory and copies the child list, the default-fill map and the
 * binding helper into it, while element ids come from a static name table shared by all instances.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "handlerPropertySetType", propOrder = {
        "property"})
public class HandlerPropertySetType implements Serializable, JeusBindingInterface {

    // Created lazily by getProperty; both null and empty count as unset.
    protected List<PropertyType> property;

    // Returns the live list and creates it on first use, so callers add or remove children
    // directly through it.
    public List<PropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    // After this, the next getProperty call starts a new empty list.
    public void unsetProperty() {
        this.property = null;
    }

    // Static and filled once in the static block, so all instances share one table keyed by the
    // capitalized element name.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Property", "83");
    }

    // Delegates to each child in order; a child that throws stops the loop and leaves the
    // remaining children unfilled.
    public void fillDefault()
            throws JAXBException {
        if (isSetProperty()) {
            List<PropertyType> list = getProperty();
            Iterator<PropertyType> iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetProperty()) {
            List<PropertyType> list = getProperty();
            Iterator<PropertyType> iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = iter.next();
                type.cleanDefault();
            }
        }
    }

    // Writes a one-line element: a null value gives a self-closing tag such as <x/>, otherwise
    // <x>value</x> with the value inserted as given.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("handlerPropertySetType", 0, out);
    }

    // Produces the same dump as strip(PrintStream) but collects it in memory and returns it
    // decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("handlerPropertySetType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens the element at the caller's indent and puts the children one tab
    // deeper, and tabs - 1 returns the close to the opening indent. With tabs 0 and two children:
    // <name> at column 0, each child dump after one tab, </name> at column 0. Children are always
    // written under the fixed name property.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetProperty()) {
            List<PropertyType> list = getProperty();
            Iterator<PropertyType> iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = iter.next();
                type.strip("property", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public HandlerPropertySetType cloneHandlerPropertySetType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        HandlerPropertySetType instance = null;

        // An exact class match uses the factory method directly, and any subclass goes through a
        // reflective lookup.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.HandlerPropertySetType")) {
            instance = objFact.createHandlerPropertySetType();
        } else {
            // Builds the factory method name by dropping the last four characters of each
            // $-separated part. For example, FooType gives createFooType and then createFoo, and
            // Outer$InnerType gives createOuter plus Inner. Any lookup or invoke failure,
            // including a missing method, is rethrown unchecked.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

            StringTokenizer stk = new StringTokenizer(methodName, "$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (HandlerPropertySetType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneHandlerPropertySetType();
    }

    // Fills the given instance rather than creating one: children are appended to its existing
    // list and default-fill entries are merged into its map, so only a fresh instance yields an
    // exact copy. Each child is copied with clonePropertyType, so no PropertyType object is
    // shared.
    public HandlerPropertySetType cloneType(HandlerPropertySetType instance)
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetProperty()) {
            List srcPropertyList = getProperty();
            List destPropertyList = instance.getProperty();
            Iterator srcPropertyIterator = srcPropertyList.iterator();
            while (srcPropertyIterator.hasNext()) {
                PropertyType type = (PropertyType) srcPropertyIterator.next();
                destPropertyList.add(type.clonePropertyType());
            }
        }
        // The target keeps its own binding helper object, which is passed to this helper's
        // cloneType as the destination.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and returns the same root name every time.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Converts the name with JavaNamer before the lookup because the keys use capitalized forms
    // such as Property; a name with no entry yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
