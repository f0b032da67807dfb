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
 * <p>Java class for portType complex type. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "portType", propOrder = {
        "portComponentName",
        "ejbEndpointUrl",
        "tieClass",
        "serviceProperty",
        "ejbTransportGuarantee",
        "soapver",
        "security",
        "rm",
        "transaction"
})
public class PortType implements Serializable, JeusBindingInterface {
    // Even though this element is required by the binding, strip omits it and cloneType leaves it
    // null whenever the field is null.
    @XmlElement(name = "port-component-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String portComponentName;
    @XmlElement(name = "ejb-endpoint-url")
    protected String ejbEndpointUrl;
    @XmlElement(name = "tie-class")
    protected String tieClass;
    @XmlElement(name = "service-property")
    protected List<NameValueType> serviceProperty;
    @XmlElement(name = "ejb-transport-guarantee")
    protected EjbTransportGuaranteeType ejbTransportGuarantee;
    // soapver, security, rm and transaction have no @XmlElement, so each element takes its field
    // name.
    protected String soapver;
    protected SecurityType security;
    protected RmType rm;
    protected EmptyType transaction;

    /**
     * Gets the value of the portComponentName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPortComponentName() {
        return portComponentName;
    }

    /**
     * Sets the value of the portComponentName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPortComponentName(String value) {
        this.portComponentName = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetPortComponentName() {
        return (this.portComponentName != null);
    }

    /**
     * Gets the value of the ejbEndpointUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getEjbEndpointUrl() {
        return ejbEndpointUrl;
    }

    /**
     * Sets the value of the ejbEndpointUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setEjbEndpointUrl(String value) {
        this.ejbEndpointUrl = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetEjbEndpointUrl() {
        return (this.ejbEndpointUrl != null);
    }

    /**
     * Gets the value of the tieClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getTieClass() {
        return tieClass;
    }

    /**
     * Sets the value of the tieClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setTieClass(String value) {
        this.tieClass = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetTieClass() {
        return (this.tieClass != null);
    }

    /**
     * Gets the value of the serviceProperty property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceProperty property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getServiceProperty().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link NameValueType }
     *
     *
     */
    public List<NameValueType> getServiceProperty() {
        // The list is created on first read, so callers can always add to it. The returned list is
        // live.
        if (serviceProperty == null) {
            serviceProperty = new ArrayList<NameValueType>();
        }
        return this.serviceProperty;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetServiceProperty() {
        // An empty list counts as unset, so calling the getter alone never makes this true. Fill,
        // clean, strip and clone then skip the list.
        return ((this.serviceProperty != null)&&(!this.serviceProperty.isEmpty()));
    }

    // This detaches the list, so a list obtained earlier is no longer attached. The next getter
    // call creates a new empty list.
    public void unsetServiceProperty() {
        this.serviceProperty = null;
    }

    /**
     * Gets the value of the ejbTransportGuarantee property.
     *
     * @return
     *     possible object is
     *     {@link EjbTransportGuaranteeType }
     */
    public EjbTransportGuaranteeType getEjbTransportGuarantee() {
        return ejbTransportGuarantee;
    }

    /**
     * Sets the value of the ejbTransportGuarantee property.
     *
     * @param value
     *     allowed object is
     *     {@link EjbTransportGuaranteeType }
     */
    public void setEjbTransportGuarantee(EjbTransportGuaranteeType value) {
        this.ejbTransportGuarantee = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetEjbTransportGuarantee() {
        return (this.ejbTransportGuarantee != null);
    }

    /**
     * Gets the value of the soapver property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getSoapver() {
        return soapver;
    }

    /**
     * Sets the value of the soapver property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setSoapver(String value) {
        this.soapver = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetSoapver() {
        return (this.soapver != null);
    }

    /**
     * Gets the value of the security property.
     *
     * @return
     *     possible object is
     *     {@link SecurityType }
     */
    public SecurityType getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     *
     * @param value
     *     allowed object is
     *     {@link SecurityType }
     */
    public void setSecurity(SecurityType value) {
        this.security = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetSecurity() {
        return (this.security != null);
    }

    /**
     * Gets the value of the rm property.
     *
     * @return
     *     possible object is
     *     {@link RmType }
     */
    public RmType getRm() {
        return rm;
    }

    /**
     * Sets the value of the rm property.
     *
     * @param value
     *     allowed object is
     *     {@link RmType }
     */
    public void setRm(RmType value) {
        this.rm = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetRm() {
        return (this.rm != null);
    }

    /**
     * Gets the value of the transaction property.
     *
     * @return
     *     possible object is
     *     {@link EmptyType }
     */
    public EmptyType getTransaction() {
        return transaction;
    }

    /**
     * Sets the value of the transaction property.
     *
     * @param value
     *     allowed object is
     *     {@link EmptyType }
     */
    public void setTransaction(EmptyType value) {
        this.transaction = value;
    }

    /**
     * Returns <code>true</code> if this property is set.
     *
     */
    public boolean isSetTransaction() {
        return (this.transaction != null);
    }

    // The field is final, but getEjbTransportGuaranteeEnumeration hands out the list itself. A
    // change made through it is therefore seen by every instance. It holds the three allowed
    // strings in the order added.
    private final static List ejbTransportGuaranteeEnumeration;
    // This map is shared and filled once in the static block. Keys are capitalized property names
    // and values are element ids kept as strings.
    private static HashMap _elementIdMap;
    // These per-instance markers are read by cleanDefault and copied by cloneType. They are never
    // written to XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // This is excluded from XML and backs the info map, comments and element creation below.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        ejbTransportGuaranteeEnumeration = new ArrayList();
        ejbTransportGuaranteeEnumeration.add(new String("NONE"));
        ejbTransportGuaranteeEnumeration.add(new String("INTEGRAL"));
        ejbTransportGuaranteeEnumeration.add(new String("CONFIDENTIAL"));
        _elementIdMap = new HashMap();
        _elementIdMap.put("PortComponentName", "19");
        _elementIdMap.put("EjbEndpointUrl", "20");
        _elementIdMap.put("TieClass", "21");
        _elementIdMap.put("ServiceProperty", "22");
        _elementIdMap.put("EjbTransportGuarantee", "25");
        _elementIdMap.put("Soapver", "26");
        _elementIdMap.put("Security", "27");
        _elementIdMap.put("Rm", "85");
        _elementIdMap.put("Transaction", "87");
    }

    // This returns the shared static list itself, not a copy.
    public List getEjbTransportGuaranteeEnumeration() {
        return ejbTransportGuaranteeEnumeration;
    }

    // Recurses only into set children with their own defaults. Scalar fields are left as they are,
    // and an empty service-property list is skipped.
    public void fillDefault() throws JAXBException {
        if (isSetServiceProperty()) {
            List list = this.getServiceProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.fillDefault();
            }
        }
        if (isSetSecurity()) {
            this.getSecurity().fillDefault();
        }
        if (isSetRm()) {
            this.getRm().fillDefault();
        }
        if (isSetTransaction()) {
            this.getTransaction().fillDefault();
        }
    }

    // Each list item cleans itself. Security, rm and transaction each follow one rule: a non-null
    // marker drops the child and removes the marker, and otherwise the child cleans only its own
    // defaults.
    public void cleanDefault() {
        if (isSetServiceProperty()) {
            List list = this.getServiceProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.cleanDefault();
            }
        }
        if ((_defaultFillMap.get("security") != null) && (isSetSecurity())) {
            this.setSecurity(null);
            _defaultFillMap.remove("security");
        } else if (isSetSecurity()) {
            this.getSecurity().cleanDefault();
        }
        if ((_defaultFillMap.get("rm") != null) && (isSetRm())) {
            this.setRm(null);
            _defaultFillMap.remove("rm");
        } else if (isSetRm()) {
            this.getRm().cleanDefault();
        }
        if ((_defaultFillMap.get("transaction") != null) && (isSetTransaction())) {
            this.setTransaction(null);
            _defaultFillMap.remove("transaction");
        } else if (isSetTransaction()) {
            this.getTransaction().cleanDefault();
        }
    }

    // A null value gives a self-closing tag. Callers here pass ""+value under an isSet guard, so
    // they always get the open/close form.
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
        strip("portType", 0, out);
    }

    // This captures the dump in memory. The stream flushes on each println, and toString uses the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("portType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment writes the opening tag at depth tabs and the children at tabs+1, and
    // tabs-1 restores the opening depth for the closing tag. With tabs 2, both tags get two tabs
    // and each child line gets three. Elements follow propOrder.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetPortComponentName()) {
            writeElement(tabs, "port-component-name", (""+getPortComponentName()), out);
        }
        if (isSetEjbEndpointUrl()) {
            writeElement(tabs, "ejb-endpoint-url", (""+getEjbEndpointUrl()), out);
        }
        if (isSetTieClass()) {
            writeElement(tabs, "tie-class", (""+getTieClass()), out);
        }
        if (isSetServiceProperty()) {
            List list = this.getServiceProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                NameValueType type = (NameValueType) iter.next();
                type.strip("service-property", tabs, out);
            }
        }
        if (isSetEjbTransportGuarantee()) {
            // The string form of the guarantee value is written, whatever its type's toString
            // gives.
            writeElement(tabs, "ejb-transport-guarantee", (""+getEjbTransportGuarantee()), out);
        }
        if (isSetSoapver()) {
            writeElement(tabs, "soapver", (""+getSoapver()), out);
        }
        if (isSetSecurity()) {
            this.getSecurity().strip("security", tabs, out);
        }
        if (isSetRm()) {
            this.getRm().strip("rm", tabs, out);
        }
        if (isSetTransaction()) {
            this.getTransaction().strip("transaction", tabs, out);
        }
        endElement(tabs-1, elementName, null, out);
    }

    // When the runtime class is exactly this class, the factory builds it directly. Otherwise a
    // no-arg factory method name is derived from the class name after the package prefix: it is
    // split at "$" and the last four characters of each segment are dropped. A reflection failure
    // is rethrown unchecked.
    public PortType clonePortType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PortType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PortType"))
            instance = objFact.createPortType();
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
                instance = (PortType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return clonePortType();
    }

    // Copies into the given instance, which must not be null. The strings and the guarantee value
    // are shared by reference, while list items, security, rm and transaction are deep-cloned.
    // Service properties are appended to any the instance already holds.
    public PortType cloneType(PortType instance) throws JAXBException {
        new ObjectFactory();
        // clone defaultFillMap
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetPortComponentName()) {
            instance.setPortComponentName(this.getPortComponentName());
        }
        if (isSetEjbEndpointUrl()) {
            instance.setEjbEndpointUrl(this.getEjbEndpointUrl());
        }
        if (isSetTieClass()) {
            instance.setTieClass(this.getTieClass());
        }
        if (isSetServiceProperty()) {
            List srcServicePropertyList = this.getServiceProperty();
            List destServicePropertyList = instance.getServiceProperty();
            Iterator srcServicePropertyIterator = srcServicePropertyList.iterator();
            while (srcServicePropertyIterator.hasNext()) {
                NameValueType type = (NameValueType) srcServicePropertyIterator.next();
                destServicePropertyList.add(type.cloneNameValueType());
            }
        }
        if (isSetEjbTransportGuarantee()) {
            instance.setEjbTransportGuarantee(this.getEjbTransportGuarantee());
        }
        if (isSetSoapver()) {
            instance.setSoapver(this.getSoapver());
        }
        if (isSetSecurity()) {
            instance.setSecurity(this.getSecurity().cloneSecurityType());
        }
        if (isSetRm()) {
            instance.setRm(this.getRm().cloneRmType());
        }
        if (isSetTransaction()) {
            instance.setTransaction(this.getTransaction().cloneEmptyType());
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

    // The argument is ignored, and this type always reports "jeus-webservices-dd".
    public String getRootName(String dummy) {
        return "jeus-webservices-dd";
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

    // Keys are stored capitalized as in the static block, so the name goes through
    // JavaNamer.convert before lookup.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
