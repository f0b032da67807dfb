/*
 * Holds the list of security-service property entries of a custom-property element and binds it to
 * XML through JAXB field access. The lazily created getter is the way into the list. fillDefault,
 * cleanDefault, strip and cloneType each walk the list in order and pass the work to every
 * SecurityServicePropertyType item. Info maps, comments and DOM element creation go to a
 * per-instance JeusBinding helper, and element ids come from a static map shared by all instances.
 * Cloning picks a factory method by reflection, so a subclass is cloned into its own runtime
 * class.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custom-propertyType", propOrder = {"property"})
public class CustomPropertyType
    implements
        Serializable,
        JeusBindingInterface
{

    // Marked required for the schema, yet the field itself may be null or empty, and isSetProperty
    // reports both cases as unset.
    @XmlElement(required = true)
    protected List<SecurityServicePropertyType> property;

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecurityServicePropertyType }
     * 
     * 
     */
    public List<SecurityServicePropertyType> getProperty()
    {
        // Lazy creation lets callers add items through the returned list, since there is no
        // setter.
        if (property == null) {
            property = new ArrayList<SecurityServicePropertyType>();
        }
        return this.property;
    }

    public boolean isSetProperty()
    {
        // False for null and for empty, so merely calling getProperty never turns this true.
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    public void unsetProperty()
    {
        // Drops the reference instead of clearing it, so a list fetched earlier keeps its items
        // but is detached; the next getProperty call starts a new empty list.
        this.property = null;
    }

    // Static and shared by all instances; keys are capitalised property names and values are the
    // id strings that _getElementId returns.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    static {
        _elementIdMap.put("Property", "633");
    }
    // Kept out of XML by @XmlTransient; cloneType copies its entries into the clone.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    public void fillDefault()
        throws JAXBException
    {
        // No defaults of this type's own are filled, only those of each child item; an unset or
        // empty list is skipped.
        if (isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType listItem = ((SecurityServicePropertyType) iter.next());
                listItem.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType listItem = ((SecurityServicePropertyType) iter.next());
                listItem.cleanDefault();
            }
        }
    }

    // Per-instance helper kept out of XML; getInfoMap, getComments and createElement delegate to
    // it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Prints tabs tab characters and then either a self-closing tag, when val is null, or the open
    // tag, val and the close tag.
    private void writeElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // This form and the name-and-depth form write to standard error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("custom-propertyType", 0, out);
    }

    // Captures the same output in memory and returns it decoded with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("custom-propertyType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment writes the open tag at the caller's depth and indents the children
        // one tab more, and tabs - 1 brings the close tag back. For example, tabs 1 gives the open
        // tag at one tab, each property at two tabs and the close tag at one tab. An empty or
        // unset list prints only the open and close tags.
        beginElement(tabs ++, elementName, null, out);

        if (isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType type_ = (SecurityServicePropertyType) iter.next();
                type_.strip("property", tabs, out);
            }
        }
        endElement(tabs -1, elementName, null, out);
    }

    public CustomPropertyType cloneCustomPropertyType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CustomPropertyType instance = null;
        String className = this.getClass().getName();

        // An exact class match calls the factory directly; a subclass has another runtime name, so
        // its factory method is found by name.
        if (className.equals("jeus.xml.binding.jeusDD.CustomPropertyType")) {
            instance = objFact.createCustomPropertyType();
        } else {
            // Each $-separated token is cut by four characters. For example, a runtime name ending
            // FooType$BarType tokenizes into createFooType and BarType, which become createFoo and
            // Bar, so the method looked up is createFooBar.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            Method createMethod;
            try {
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (CustomPropertyType) createMethod.invoke(objFact );
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCustomPropertyType();
    }

    // Copies state into the given instance: default-fill entries through putAll, and each property
    // item through its own clone method, appended after whatever the target list already holds.
    public CustomPropertyType cloneType(CustomPropertyType instance)
        throws JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetProperty()) {
            List property = this.getProperty();
            List property__ = instance.getProperty();
            Iterator iter = property.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType listItem_ = ((((SecurityServicePropertyType) iter.next()).cloneSecurityServicePropertyType()));
                property__.add(listItem_);
            }
        }

        // The target's own binding helper is passed to this helper's cloneType, so the clone does
        // not share this helper object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        // Yields null for names not in the map.
        return ((String) _elementIdMap.get(name));
    }

    public String getRootName(String dummy) {
        // The root name is fixed and the argument is not consulted.
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // JavaNamer converts the element name first, and only a result matching the one key,
        // Property, gives a non-null id.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String fragment, HashMap cache) {
        return __jeusBinding.createElement(doc, fragment, cache, this);
    }

}
