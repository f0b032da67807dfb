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
import javax.xml.namespace.QName;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for portInfoType complex type. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "portInfoType", propOrder = {
        "serviceEndpointInterface",
        "wsdlPort",
        "stubProperty",
        "callProperty",
        "security"
})
public class PortInfoType implements Serializable, JeusBindingInterface {
    // Fields are bound directly, so JAXB reads and writes them without the getters, and the lazy
    // list creation below plays no part in unmarshalling. On unmarshal, CollapsedStringAdapter
    // trims the token and turns each inner whitespace run into one space. A value passed to the
    // setter is stored exactly as given.
    @XmlElement(name = "service-endpoint-interface")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceEndpointInterface;
    @XmlElement(name = "wsdl-port")
    protected QName wsdlPort;
    @XmlElement(name = "stub-property")
    protected List<NameValueType> stubProperty;
    @XmlElement(name = "call-property")
    protected List<NameValueType> callProperty;
    // There is no @XmlElement here, so the element name defaults to the field name, "security".
    protected WebserviceSecurityType security;

    /**
     * Gets the value of the serviceEndpointInterface property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getServiceEndpointInterface() {
        return serviceEndpointInterface;
    }

    /**
     * Sets the value of the serviceEndpointInterface property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setServiceEndpointInterface(String value) {
        this.serviceEndpointInterface = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetServiceEndpointInterface() {
        return (this.serviceEndpointInterface != null);
    }

    /**
     * Gets the value of the wsdlPort property.
     *
     * @return
     *     possible object is
     *     {@link QName }
     */
    public QName getWsdlPort() {
        return wsdlPort;
    }

    /**
     * Sets the value of the wsdlPort property.
     *
     * @param value
     *     allowed object is
     *     {@link QName }
     */
    public void setWsdlPort(QName value) {
        this.wsdlPort = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetWsdlPort() {
        return (this.wsdlPort != null);
    }

    /**
     * Gets the value of the stubProperty property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stubProperty property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getStubProperty().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link NameValueType }
     *
     *
     */
    public List<NameValueType> getStubProperty() {
        // The list is created on first read so callers can always add to it. The returned list is
        // live and stays owned by this object.
        if (stubProperty == null) {
            stubProperty = new ArrayList<NameValueType>();
        }
        return this.stubProperty;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetStubProperty() {
        // An empty list counts as unset, so calling the getter alone never makes this true. Fill,
        // clean, strip and clone all skip an empty list.
        return ((this.stubProperty != null)&&(!this.stubProperty.isEmpty()));
    }

    // This detaches the list, so a list taken earlier from the getter no longer belongs to this
    // object. The next getter call creates a fresh one.
    public void unsetStubProperty() {
        this.stubProperty = null;
    }

    /**
     * Gets the value of the callProperty property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the callProperty property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getCallProperty().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link NameValueType }
     *
     *
     */
    public List<NameValueType> getCallProperty() {
        // Lazy creation works as in getStubProperty, and the returned list is live.
        if (callProperty == null) {
            callProperty = new ArrayList<NameValueType>();
        }
        return this.callProperty;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetCallProperty() {
        // An empty list counts as unset, as for stubProperty.
        return ((this.callProperty != null)&&(!this.callProperty.isEmpty()));
    }

    public void unsetCallProperty() {
        this.callProperty = null;
    }

    /**
     * Gets the value of the security property.
     *
     * @return
     *     possible object is
     *     {@link WebserviceSecurityType }
     */
    public WebserviceSecurityType getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     *
     * @param value
     *     allowed object is
     *     {@link WebserviceSecurityType }
     */
    public void setSecurity(WebserviceSecurityType value) {
        this.security = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetSecurity() {
        return (this.security != null);
    }

    // This map is shared by all instances and filled once in the static block. Keys are
    // capitalized property names and values are element ids kept as strings.
    private static HashMap _elementIdMap;
    // These per-instance markers are read by cleanDefault and copied by cloneType. They are
    // transient, so they are never written to XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // This is excluded from XML and backs the info map, comments and element creation below.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("ServiceEndpointInterface", "127");
        _elementIdMap.put("WsdlPort", "128");
        _elementIdMap.put("StubProperty", "129");
        _elementIdMap.put("CallProperty", "132");
        _elementIdMap.put("Security", "135");
    }

    // Recurses only into set children that have their own defaults, and leaves the scalar fields
    // untouched. Empty lists and a null security are skipped.
    public void fillDefault() throws JAXBException {
        if (isSetStubProperty()) {
            List list = this.getStubProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.fillDefault();
            }
        }
        if (isSetCallProperty()) {
            List list = this.getCallProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.fillDefault();
            }
        }
        if (isSetSecurity()) {
            this.getSecurity().fillDefault();
        }
    }

    public void cleanDefault() {
        if (isSetStubProperty()) {
            List list = this.getStubProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.cleanDefault();
            }
        }
        if (isSetCallProperty()) {
            List list = this.getCallProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.cleanDefault();
            }
        }
        // A non-null "security" marker drops the whole element and removes the marker, so a second
        // call finds nothing to do. Without the marker the child cleans only its own defaults.
        if ((_defaultFillMap.get("security") != null) && (isSetSecurity())) {
            this.setSecurity(null);
            _defaultFillMap.remove("security");
        } else if (isSetSecurity()) {
            this.getSecurity().cleanDefault();
        }
    }

    // A null value gives a self-closing tag. Callers in this class pass ""+value under an isSet
    // guard, so they always get the open/close form.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i += 1) {
            out.print("\t");
        }
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i += 1) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i += 1) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // With no stream given, the dump goes to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("portInfoType", 0, out);
    }

    // This captures the same dump in memory. The stream flushes on each println, and toString
    // decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("portInfoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment writes the opening tag at depth tabs and the children at tabs+1, and
    // tabs-1 puts the closing tag back at the opening depth. With tabs 0, both tags of this
    // element have no tab and each child line has one. Children follow the propOrder sequence.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetServiceEndpointInterface()) {
            writeElement(tabs, "service-endpoint-interface", (""+getServiceEndpointInterface()), out);
        }
        if (isSetWsdlPort()) {
            // QName.toString gives "{namespace}local", or only the local part when the namespace
            // is empty.
            writeElement(tabs, "wsdl-port", (""+getWsdlPort()), out);
        }
        if (isSetStubProperty()) {
            List list = this.getStubProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.strip("stub-property", tabs, out);
            }
        }
        if (isSetCallProperty()) {
            List list = this.getCallProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.strip("call-property", tabs, out);
            }
        }
        if (isSetSecurity()) {
            this.getSecurity().strip("security", tabs, out);
        }
        endElement(tabs-1, elementName, null, out);
    }

    // When the runtime class is exactly this class, the factory builds it directly. For any other
    // runtime class, a no-arg factory method name is derived from the class name after the package
    // prefix: it is split at "$" and the last four characters of each segment are dropped. Any
    // reflection failure is rethrown unchecked.
    public PortInfoType clonePortInfoType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PortInfoType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PortInfoType"))
            instance = objFact.createPortInfoType();
        else {
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (PortInfoType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return clonePortInfoType();
    }

    // Copies into the given instance, which must not be null. The string and the QName are shared,
    // while list items and security are deep-cloned. List items are appended to whatever the
    // instance already holds.
    public PortInfoType cloneType(PortInfoType instance) throws JAXBException {
        new ObjectFactory();
        // clone defaultFillMap
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetServiceEndpointInterface()) {
            instance.setServiceEndpointInterface(this.getServiceEndpointInterface());
        }
        if (isSetWsdlPort()) {
            instance.setWsdlPort(this.getWsdlPort());
        }
        if (isSetStubProperty()) {
            List srcStubPropertyList = this.getStubProperty();
            List destStubPropertyList = instance.getStubProperty();
            Iterator srcStubPropertyIterator = srcStubPropertyList.iterator();
            while (srcStubPropertyIterator.hasNext()) {
                NameValueType type = (NameValueType) srcStubPropertyIterator.next();
                destStubPropertyList.add(type.cloneNameValueType());
            }
        }
        if (isSetCallProperty()) {
            List srcCallPropertyList = this.getCallProperty();
            List destCallPropertyList = instance.getCallProperty();
            Iterator srcCallPropertyIterator = srcCallPropertyList.iterator();
            while (srcCallPropertyIterator.hasNext()) {
                NameValueType type = (NameValueType) srcCallPropertyIterator.next();
                destCallPropertyList.add(type.cloneNameValueType());
            }
        }
        if (isSetSecurity()) {
            instance.setSecurity(this.getSecurity().cloneWebserviceSecurityType());
        }
        // The target keeps its own JeusBinding object, and this binding's cloneType is passed that
        // object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Names missing from the map give null.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and this type always reports "jeus-client-dd".
    public String getRootName(String dummy) {
        return "jeus-client-dd";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Keys are stored in the capitalized form shown in the static block, so the name goes through
    // JavaNamer.convert before lookup.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
