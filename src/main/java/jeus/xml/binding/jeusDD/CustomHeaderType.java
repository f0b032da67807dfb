/*
 * Holds the list of header-field entries of a custom-header element and binds it to XML through
 * JAXB field access. Callers read or fill the list through the lazily created getter. fillDefault,
 * cleanDefault, strip and cloneType each walk that list in order and pass the work to every
 * HeaderFieldType item. Info maps, comments and DOM element creation go to a per-instance
 * JeusBinding helper, while element ids come from a static map shared by all instances. Cloning
 * picks a factory method by reflection, so a subclass gets an instance of its own runtime class.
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
@XmlType(name = "custom-headerType", propOrder = {"headerField"})
public class CustomHeaderType
    implements
        Serializable,
        JeusBindingInterface
{

    // Stays null until getHeaderField is first called or JAXB fills it; isSetHeaderField treats
    // null and empty alike.
    @XmlElement(name = "header-field")
    protected List<HeaderFieldType> headerField;

    /**
     * Gets the value of the headerField property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the headerField property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeaderField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HeaderFieldType }
     * 
     * 
     */
    public List<HeaderFieldType> getHeaderField()
    {
        // Creating the list on first access lets callers add items through the returned list,
        // since the class offers no setter.
        if (headerField == null) {
            headerField = new ArrayList<HeaderFieldType>();
        }
        return this.headerField;
    }

    public boolean isSetHeaderField()
    {
        // False both for a null list and for an empty one, so calling getHeaderField alone never
        // makes this true.
        return ((this.headerField!= null)&&(!this.headerField.isEmpty()));
    }

    public void unsetHeaderField()
    {
        // The reference is dropped rather than cleared, so a list a caller fetched earlier keeps
        // its items but is detached; the next getHeaderField call starts a new empty list.
        this.headerField = null;
    }

    // Static and shared by every instance; keys are capitalised property names and values are the
    // id strings that _getElementId returns.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    static {
        _elementIdMap.put("HeaderField", "529");
    }
    // Excluded from XML by @XmlTransient; cloneType copies its entries into the clone.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    public void fillDefault()
        throws JAXBException
    {
        // This type adds no defaults of its own, only those of its child items; an unset or empty
        // list does nothing.
        if (isSetHeaderField()) {
            List list = this.getHeaderField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                HeaderFieldType listItem = ((HeaderFieldType) iter.next());
                listItem.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetHeaderField()) {
            List list = this.getHeaderField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                HeaderFieldType listItem = ((HeaderFieldType) iter.next());
                listItem.cleanDefault();
            }
        }
    }

    // Per-instance helper kept out of XML; getInfoMap, getComments and createElement all delegate
    // to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Prints one line: tabs tab characters, then a self-closing tag when val is null, or else the
    // open tag, val and the close tag.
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

    // The no-argument form and the name-and-depth form both print to standard error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("custom-headerType", 0, out);
    }

    // Collects the same output in memory and returns it as a string decoded with the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("custom-headerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment opens the element at the caller's depth and nests the children one
        // tab deeper, and tabs - 1 restores that depth for the close tag. For example, tabs 0
        // prints the open tag unindented, each header-field at one tab and the close tag
        // unindented.
        beginElement(tabs ++, elementName, null, out);

        if (isSetHeaderField()) {
            List list = this.getHeaderField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                HeaderFieldType type_ = (HeaderFieldType) iter.next();
                type_.strip("header-field", tabs, out);
            }
        }
        endElement(tabs -1, elementName, null, out);
    }

    public CustomHeaderType cloneCustomHeaderType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CustomHeaderType instance = null;
        String className = this.getClass().getName();

        // An exact class match uses the factory method directly; a subclass has a different
        // runtime name and needs a factory method looked up by name.
        if (className.equals("jeus.xml.binding.jeusDD.CustomHeaderType")) {
            instance = objFact.createCustomHeaderType();
        } else {
            // Each $-separated token loses its last four characters. For example, a runtime name
            // ending FooType$BarType yields the tokens createFooType and BarType, so the method
            // looked up is createFoo plus Bar, which gives createFooBar.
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
                instance = (CustomHeaderType) createMethod.invoke(objFact );
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCustomHeaderType();
    }

    // Copies this object's state into the given instance: default-fill entries through putAll, and
    // each list item through its own clone method, appended after anything the target list already
    // holds.
    public CustomHeaderType cloneType(CustomHeaderType instance)
        throws JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetHeaderField()) {
            List headerField = this.getHeaderField();
            List headerField__ = instance.getHeaderField();
            Iterator iter = headerField.iterator();
            while (iter.hasNext()) {
                HeaderFieldType listItem_ = ((((HeaderFieldType) iter.next()).cloneHeaderFieldType()));
                headerField__.add(listItem_);
            }
        }

        // Hands the target's own binding helper to this helper's cloneType, so the clone keeps a
        // separate helper object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        // Yields null for any name not in the map.
        return ((String) _elementIdMap.get(name));
    }

    public String getRootName(String dummy) {
        // Fixed value; the argument is not used.
        return "web-container";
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
        // The element name passes through JavaNamer before lookup, so only a conversion that
        // yields a key present in the map, here HeaderField, gives a non-null id.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String fragment, HashMap cache) {
        return __jeusBinding.createElement(doc, fragment, cache, this);
    }

}
