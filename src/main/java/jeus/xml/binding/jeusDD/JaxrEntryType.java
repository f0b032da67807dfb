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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for jaxr-entryType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="jaxr-entryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="export-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="connection-factory-class-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="query-manager-URL" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="lifeCycle-manager-URL" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="authentication-method" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="jaxr-property" type="jaxr-propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jaxr-entryType", propOrder = {"exportName", "connectionFactoryClassName", "queryManagerURL",
        "lifeCycleManagerURL", "authenticationMethod", "jaxrProperty"})
public class JaxrEntryType implements Serializable, JeusBindingInterface {
    // Each token field is unmarshalled through CollapsedStringAdapter, which trims the text and
    // collapses inner whitespace runs to one space. The setters below store values exactly as
    // given, so only parsed values are normalized.
    @XmlElement(name = "export-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    @XmlElement(name = "connection-factory-class-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String connectionFactoryClassName;
    @XmlElement(name = "query-manager-URL")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String queryManagerURL;
    @XmlElement(name = "lifeCycle-manager-URL")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String lifeCycleManagerURL;
    @XmlElement(name = "authentication-method")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String authenticationMethod;
    // Null until the first getJaxrProperty call or until JAXB fills it. A null list and an empty
    // list both count as unset.
    @XmlElement(name = "jaxr-property")
    protected List<JaxrPropertyType> jaxrProperty;

    /**
     * Gets the value of the exportName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    /**
     * Checks whether exportName is set or not.
     *
     * @return Returns true if exportName is set.
     */
    public boolean isSetExportName() {
        return (this.exportName != null);
    }

    /**
     * Gets the value of the connectionFactoryClassName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getConnectionFactoryClassName() {
        return connectionFactoryClassName;
    }

    /**
     * Sets the value of the connectionFactoryClassName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConnectionFactoryClassName(String value) {
        this.connectionFactoryClassName = value;
    }

    /**
     * Checks whether connectionFactoryClassName is set or not.
     *
     * @return Returns true if connectionFactoryClassName is set.
     */
    public boolean isSetConnectionFactoryClassName() {
        return (this.connectionFactoryClassName != null);
    }

    /**
     * Gets the value of the queryManagerURL property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getQueryManagerURL() {
        return queryManagerURL;
    }

    /**
     * Sets the value of the queryManagerURL property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setQueryManagerURL(String value) {
        this.queryManagerURL = value;
    }

    /**
     * Checks whether queryManagerURL is set or not.
     *
     * @return Returns true if queryManagerURL is set.
     */
    public boolean isSetQueryManagerURL() {
        return (this.queryManagerURL != null);
    }

    /**
     * Gets the value of the lifeCycleManagerURL property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getLifeCycleManagerURL() {
        return lifeCycleManagerURL;
    }

    /**
     * Sets the value of the lifeCycleManagerURL property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLifeCycleManagerURL(String value) {
        this.lifeCycleManagerURL = value;
    }

    /**
     * Checks whether lifeCycleManagerURL is set or not.
     *
     * @return Returns true if lifeCycleManagerURL is set.
     */
    public boolean isSetLifeCycleManagerURL() {
        return (this.lifeCycleManagerURL != null);
    }

    /**
     * Gets the value of the authenticationMethod property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    /**
     * Sets the value of the authenticationMethod property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAuthenticationMethod(String value) {
        this.authenticationMethod = value;
    }

    /**
     * Checks whether authenticationMethod is set or not.
     *
     * @return Returns true if authenticationMethod is set.
     */
    public boolean isSetAuthenticationMethod() {
        return (this.authenticationMethod != null);
    }

    /**
     * Gets the value of the jaxrProperty property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jaxrProperty property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJaxrProperty().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link JaxrPropertyType }
     */
    public List<JaxrPropertyType> getJaxrProperty() {
        // The list is created lazily so callers can add items without a setter. Reading it this
        // way does not make isSetJaxrProperty true while it stays empty.
        if (jaxrProperty == null) {
            jaxrProperty = new ArrayList<JaxrPropertyType>();
        }
        return this.jaxrProperty;
    }

    /**
     * Checks whether jaxrProperty is set or not.
     *
     * @return Returns true if jaxrProperty is set.
     */
    public boolean isSetJaxrProperty() {
        // An empty list counts as unset, so strip, cloneType, fillDefault and cleanDefault skip it
        // just as they skip a null one.
        return ((this.jaxrProperty != null) && (!this.jaxrProperty.isEmpty()));
    }

    /**
     * Unsets the jaxrProperty property of this class.
     */
    public void unsetJaxrProperty() {
        // The list is dropped, not cleared. A list obtained earlier keeps its items but is no
        // longer attached, and the next getJaxrProperty call starts a new one.
        this.jaxrProperty = null;
    }

    // Keys are property names with a leading capital. getElementId converts the element name with
    // JavaNamer.convert(elementName, true) before the lookup, so each key must equal that
    // converted form. Any other name yields null.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("ExportName", "776");
        _elementIdMap.put("ConnectionFactoryClassName", "777");
        _elementIdMap.put("QueryManagerURL", "778");
        _elementIdMap.put("LifeCycleManagerURL", "779");
        _elementIdMap.put("AuthenticationMethod", "780");
        _elementIdMap.put("JaxrProperty", "781");
    }

    // This map is hidden from XML binding. In this class only cloneType reads it, copying its
    // entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // This delegates to every jaxr-property child; the entry's own fields get no defaults here. A
    // null or empty list does nothing.
    public void fillDefault()
            throws JAXBException {
        if (isSetJaxrProperty()) {
            List list = getJaxrProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrPropertyType type = (JaxrPropertyType) iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetJaxrProperty()) {
            List list = getJaxrProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrPropertyType type = (JaxrPropertyType) iter.next();
                type.cleanDefault();
            }
        }
    }

    // The value is printed as given, with no character escaping. A null value gives an empty
    // self-closing tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // The value argument is ignored; only the indent and the tag name are printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    // Both overloads without a stream print to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jaxr-entryType", 0, out);
    }

    // The tree is rendered into memory instead. Autoflush and the final flush put all text in the
    // buffer before it is decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jaxr-entryType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens the tag at the caller's depth and indents the children one tab
    // deeper. tabs - 1 returns to the caller's depth for the closing tag. With tabs = 1, both
    // jaxr-entry tags get one tab and the fields get two. Unset fields are left out rather than
    // written empty, and the rest appear in schema order.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetExportName()) {
            writeElement(tabs, "export-name", "" + getExportName(), out);
        }
        if (isSetConnectionFactoryClassName()) {
            writeElement(tabs, "connection-factory-class-name", "" + getConnectionFactoryClassName(), out);
        }
        if (isSetQueryManagerURL()) {
            writeElement(tabs, "query-manager-URL", "" + getQueryManagerURL(), out);
        }
        if (isSetLifeCycleManagerURL()) {
            writeElement(tabs, "lifeCycle-manager-URL", "" + getLifeCycleManagerURL(), out);
        }
        if (isSetAuthenticationMethod()) {
            writeElement(tabs, "authentication-method", "" + getAuthenticationMethod(), out);
        }
        if (isSetJaxrProperty()) {
            List list = getJaxrProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrPropertyType type = (JaxrPropertyType) iter.next();
                type.strip("jaxr-property", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    // The empty target comes from ObjectFactory, and cloneType(instance) then fills it.
    public JaxrEntryType cloneJaxrEntryType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JaxrEntryType instance = null;
        // The exact class uses its factory method directly. A subclass needs its factory method
        // looked up by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JaxrEntryType")) {
            instance = objFact.createJaxrEntryType();
        } else {
            // The name after the package prefix is split on "$", and each segment loses its last
            // four characters before the segments are joined. The result must name a public
            // no-argument method of ObjectFactory. A segment shorter than four characters throws
            // StringIndexOutOfBoundsException here, outside the try.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                // A missing method, a failing factory call or a result of the wrong class is
                // rethrown as RuntimeException, not JAXBException.
                Method createMethod = ((objFact.getClass()).getMethod(methodName));
                instance = (JaxrEntryType) (createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneJaxrEntryType();
    }

    // Only set fields are copied, so a field already set on instance stays when the source's is
    // null. Strings are shared because they are immutable. Each jaxr-property is cloned on its own
    // and appended after any items instance already holds, so no property object is shared. A null
    // instance throws NullPointerException.
    public JaxrEntryType cloneType(JaxrEntryType instance)
            throws JAXBException {
        new ObjectFactory();
        // This is a shallow copy: keys and values are shared with the source map.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetExportName()) {
            instance.setExportName(getExportName());
        }
        if (isSetConnectionFactoryClassName()) {
            instance.setConnectionFactoryClassName(getConnectionFactoryClassName());
        }
        if (isSetQueryManagerURL()) {
            instance.setQueryManagerURL(getQueryManagerURL());
        }
        if (isSetLifeCycleManagerURL()) {
            instance.setLifeCycleManagerURL(getLifeCycleManagerURL());
        }
        if (isSetAuthenticationMethod()) {
            instance.setAuthenticationMethod(getAuthenticationMethod());
        }
        if (isSetJaxrProperty()) {
            List srcJaxrPropertyList = getJaxrProperty();
            List destJaxrPropertyList = instance.getJaxrProperty();
            Iterator srcJaxrPropertyIterator = srcJaxrPropertyList.iterator();
            JaxrPropertyType type;
            while (srcJaxrPropertyIterator.hasNext()) {
                type = (JaxrPropertyType) (srcJaxrPropertyIterator.next());
                destJaxrPropertyList.add(type.cloneJaxrPropertyType());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) (_elementIdMap.get(elementName));
    }

    // The same root name is returned whatever the argument.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
