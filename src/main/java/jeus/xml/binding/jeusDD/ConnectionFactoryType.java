package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * <p>Java class for connection-factoryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="connection-factoryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{}factoryTypeType" default="nonxa" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="service" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="export-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="clustered-factory" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
 *         &lt;element name="client-id" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="fixed-client-id" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" minOccurs="0"/>
 *         &lt;element name="broker-selection-policy" type="{}brokerSelectionPolicyType" default="round-robin" minOccurs="0"/>
 *         &lt;element name="thread-pool" type="{}jmsThreadPoolType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connection-factoryType", propOrder = {
    "type",
    "name",
    "service",
    "exportName",
    "clusteredFactory",
    "clientId",
    "fixedClientId",
    "brokerSelectionPolicy",
    "threadPool"
})
public class ConnectionFactoryType implements Serializable,JeusBindingInterface
{
    
    // An absent element leaves this field null until fillDefault runs. Keep this default equal to
    // getDefaultType.
    @XmlElement(defaultValue = "nonxa")
    protected FactoryTypeType type;
    
    // The schema requires this element, but nothing here checks it, and fillDefault leaves it null
    // when unset.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String service;
    
    @XmlElement(name = "export-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    
    // Keep this default equal to getDefaultClusteredFactory.
    @XmlElement(name = "clustered-factory", defaultValue = "false")
    protected Boolean clusteredFactory;
    
    @XmlElement(name = "client-id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String clientId;
    
    // Keep this default equal to getDefaultFixedClientId.
    @XmlElement(name = "fixed-client-id", defaultValue = "true")
    protected Boolean fixedClientId;
    
    // Keep this default equal to getDefaultBrokerSelectionPolicy.
    @XmlElement(name = "broker-selection-policy", defaultValue = "round-robin")
    protected BrokerSelectionPolicyType brokerSelectionPolicy;
    
    @XmlElement(name = "thread-pool")
    protected JmsThreadPoolType threadPool;


    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link FactoryTypeType }
     *     
     */
    public FactoryTypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link FactoryTypeType }
     *     
     */
    public void setType(FactoryTypeType value) {
        this.type = value;
    }

    /**
     * Returns true if the type property is set. 
     * 
     * @return
     *     true if type is set. Otherwise false is returned.
     */
    public boolean isSetType() {
        return (this.type!= null);
    }
    

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if the name property is set. 
     * 
     * @return
     *     true if name is set. Otherwise false is returned.
     */
    public boolean isSetName() {
        return (this.name!= null);
    }
    

    /**
     * Gets the value of the service property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getService() {
        return service;
    }

    /**
     * Sets the value of the service property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setService(String value) {
        this.service = value;
    }

    /**
     * Returns true if the service property is set. 
     * 
     * @return
     *     true if service is set. Otherwise false is returned.
     */
    public boolean isSetService() {
        return (this.service!= null);
    }
    

    /**
     * Gets the value of the exportName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    /**
     * Returns true if the exportName property is set. 
     * 
     * @return
     *     true if exportName is set. Otherwise false is returned.
     */
    public boolean isSetExportName() {
        return (this.exportName!= null);
    }
    

    /**
     * Gets the value of the clusteredFactory property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isClusteredFactory() {
        return clusteredFactory;
    }

    /**
     * Sets the value of the clusteredFactory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setClusteredFactory(Boolean value) {
        this.clusteredFactory = value;
    }

    /**
     * Returns true if the clusteredFactory property is set. 
     * 
     * @return
     *     true if clusteredFactory is set. Otherwise false is returned.
     */
    public boolean isSetClusteredFactory() {
        return (this.clusteredFactory!= null);
    }
    

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Returns true if the clientId property is set. 
     * 
     * @return
     *     true if clientId is set. Otherwise false is returned.
     */
    public boolean isSetClientId() {
        return (this.clientId!= null);
    }
    

    /**
     * Gets the value of the fixedClientId property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFixedClientId() {
        return fixedClientId;
    }

    /**
     * Sets the value of the fixedClientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFixedClientId(Boolean value) {
        this.fixedClientId = value;
    }

    /**
     * Returns true if the fixedClientId property is set. 
     * 
     * @return
     *     true if fixedClientId is set. Otherwise false is returned.
     */
    public boolean isSetFixedClientId() {
        return (this.fixedClientId!= null);
    }
    

    /**
     * Gets the value of the brokerSelectionPolicy property.
     * 
     * @return
     *     possible object is
     *     {@link BrokerSelectionPolicyType }
     *     
     */
    public BrokerSelectionPolicyType getBrokerSelectionPolicy() {
        return brokerSelectionPolicy;
    }

    /**
     * Sets the value of the brokerSelectionPolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link BrokerSelectionPolicyType }
     *     
     */
    public void setBrokerSelectionPolicy(BrokerSelectionPolicyType value) {
        this.brokerSelectionPolicy = value;
    }

    /**
     * Returns true if the brokerSelectionPolicy property is set. 
     * 
     * @return
     *     true if brokerSelectionPolicy is set. Otherwise false is returned.
     */
    public boolean isSetBrokerSelectionPolicy() {
        return (this.brokerSelectionPolicy!= null);
    }
    

    /**
     * Gets the value of the threadPool property.
     * 
     * @return
     *     possible object is
     *     {@link JmsThreadPoolType }
     *     
     */
    public JmsThreadPoolType getThreadPool() {
        return threadPool;
    }

    /**
     * Sets the value of the threadPool property.
     * 
     * @param value
     *     allowed object is
     *     {@link JmsThreadPoolType }
     *     
     */
    public void setThreadPool(JmsThreadPoolType value) {
        this.threadPool = value;
    }

    /**
     * Returns true if the threadPool property is set. 
     * 
     * @return
     *     true if threadPool is set. Otherwise false is returned.
     */
    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }
    

    // The allowed values are kept as plain strings, filled in the static block. The same mutable
    // list is returned to every caller, so a change made through the getter is seen by every
    // instance.
    private static final List typeEnumeration;
    private static final List brokerSelectionPolicyEnumeration;
    private static HashMap _elementIdMap = new HashMap();
    // Records which properties fillDefault filled in. Keys are XML element names such as
    // "clustered-factory", not Java property names. The map is transient, so it is never
    // marshalled.
    @XmlTransient    
    HashMap _defaultFillMap = new HashMap(); 
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    // Each call converts the literal again, and the literal must be one of the values in
    // typeEnumeration.
    public FactoryTypeType getDefaultType() {
        return FactoryTypeType.fromValue("nonxa");
    }
    public List getTypeEnumeration() {
        return typeEnumeration;
    }
    
    // Returned as a primitive and boxed when fillDefault stores it.
    public boolean getDefaultClusteredFactory() {
        return false;
    }
    public boolean getDefaultFixedClientId() {
        return true;
    }
    public BrokerSelectionPolicyType getDefaultBrokerSelectionPolicy() {
        return BrokerSelectionPolicyType.fromValue("round-robin");
    }
    public List getBrokerSelectionPolicyEnumeration() {
        return brokerSelectionPolicyEnumeration;
    }


    /**
     * override method that sets default values.
     */
    public void fillDefault()
    throws JAXBException
    {
        // The factory is used only when a thread pool has to be created.
        ObjectFactory objFact = new ObjectFactory();
        // Only properties that are still null are filled and marked, so values read from the
        // document are never overwritten or marked.
        if (!isSetType()) {
            setType(getDefaultType());
            _defaultFillMap.put("type", Boolean.TRUE);
        }
        if (!isSetClusteredFactory()) {
            setClusteredFactory(getDefaultClusteredFactory());
            _defaultFillMap.put("clustered-factory", Boolean.TRUE);
        }
        if (!isSetFixedClientId()) {
            setFixedClientId(getDefaultFixedClientId());
            _defaultFillMap.put("fixed-client-id", Boolean.TRUE);
        }
        if (!isSetBrokerSelectionPolicy()) {
            setBrokerSelectionPolicy(getDefaultBrokerSelectionPolicy());
            _defaultFillMap.put("broker-selection-policy", Boolean.TRUE);
        }

        // An existing pool came from the caller or the document, so it is not marked, and only its
        // own missing defaults are filled. A missing pool is created, marked and filled before it
        // is attached, so after this call threadPool is never null.
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        } else {
            // This local shadows the type field. Within this block, type means the new thread
            // pool.
            JmsThreadPoolType type = objFact.createJmsThreadPoolType();
            _defaultFillMap.put("thread-pool", Boolean.TRUE);
            type.fillDefault();
            setThreadPool(type);
        }


    }

    /**
     * override method that cleans default values.
     */
    public void cleanDefault()
    {
        // Setters do not update _defaultFillMap, so a marked property is cleared here even if it
        // was set again after fillDefault. The mark is removed, so a second call leaves the
        // property alone.
        if (_defaultFillMap.get("type") != null && isSetType()) {
             setType( null);
             _defaultFillMap.remove("type");
        }
        if (_defaultFillMap.get("clustered-factory") != null && isSetClusteredFactory()) {
             setClusteredFactory( null);
             _defaultFillMap.remove("clustered-factory");
        }
        if (_defaultFillMap.get("fixed-client-id") != null && isSetFixedClientId()) {
             setFixedClientId( null);
             _defaultFillMap.remove("fixed-client-id");
        }
        if (_defaultFillMap.get("broker-selection-policy") != null && isSetBrokerSelectionPolicy()) {
             setBrokerSelectionPolicy( null);
             _defaultFillMap.remove("broker-selection-policy");
        }

        // A pool created by fillDefault is dropped whole. A pool that came from elsewhere is kept,
        // and only its own defaults are cleaned.
        if (_defaultFillMap.get("thread-pool") != null && isSetThreadPool()) {
             setThreadPool(null);
             _defaultFillMap.remove("thread-pool");
        } else if (isSetThreadPool()) {
             getThreadPool().cleanDefault();
        }
    }


    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        // A null value prints a self-closing tag. strip always passes non-null text.
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }


    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }


    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("</" + name + ">");
    }


    /**
     * Print to standard error the properties in ConnectionFactory that are set.
     * There is no particular formatting imposed on the output.
     */
    public void strip() {
        strip(System.err);
    }


    /**
     * Print to standard error the properties of ConnectionFactory with the element
     * name and the number of tab spaces specified.
     * There is no particular formatting imposed on the output.
     * 
     * @param  elementName     
     *           name of the element
     * @param  tabs
     *           number of tab spaces to output
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    /**
     * Print to the given output stream the properties in ConnectionFactory that are set.
     * There is no particular formatting imposed on the output.
     * 
     * @param  out
     *           output stream
     */
    public void strip(java.io.PrintStream out) {
        strip("connection-factoryType", 0, out);
    }

    /**
     * Store the properties in ConnectionFactory that are set and return it as String.
     * There is no particular formatting imposed on the output.
     * 
     * @return
     *           String format of ConnectionFactoryType
     */
    public String strip2() {
        // This builds the strip output in memory and decodes it with the platform default charset.
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("connection-factoryType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Print to the given output stream the properties of ConnectionFactory with the element
     * name and the number of tab spaces specified.
     * There is no particular formatting imposed on the output.
     * 
     * @param  elementName
     *           name of the element
     * @param  tabs
     *           number of tab spaces to output
     * @param  out
     *           output stream
     */
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // Children are written in schema order, one tab deeper than the opening tag. With tabs 2,
        // the tags get two tabs and each child line gets three.
        beginElement(tabs++, elementName, null, out);
        if (isSetType()) {
            // Non-string values are printed through their toString, with no escaping.
            writeElement(tabs, "type", ("" + getType()), out);
        }
        if (isSetName()) {
            writeElement(tabs, "name", ("" + getName()), out);
        }
        if (isSetService()) {
            writeElement(tabs, "service", ("" + getService()), out);
        }
        if (isSetExportName()) {
            writeElement(tabs, "export-name", ("" + getExportName()), out);
        }
        if (isSetClusteredFactory()) {
            writeElement(tabs, "clustered-factory", ("" + isClusteredFactory()), out);
        }
        if (isSetClientId()) {
            writeElement(tabs, "client-id", ("" + getClientId()), out);
        }
        if (isSetFixedClientId()) {
            writeElement(tabs, "fixed-client-id", ("" + isFixedClientId()), out);
        }
        if (isSetBrokerSelectionPolicy()) {
            writeElement(tabs, "broker-selection-policy", ("" + getBrokerSelectionPolicy()), out);
        }
        if (isSetThreadPool()) {
            // The pool prints its own nested block at the child depth, under the name thread-pool.
            getThreadPool().strip("thread-pool", tabs, out);
        }
        endElement(--tabs, elementName, null, out);
    }


    /**
     * Returns a deep copy of this instance of ConnectionFactory. No data is shared between this new instance and the current instance. 
     * 
     * @return
     *     a deep copy of the current instanceof ConnectionFactory
     */
    public ConnectionFactoryType cloneConnectionFactoryType()
    throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ConnectionFactoryType instance = null;
        // Only the exact class uses the direct factory call. Subclasses are created reflectively
        // so the copy keeps the runtime type.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ConnectionFactoryType")) 
            instance = objFact.createConnectionFactoryType();
        else {
            // Each '$'-separated piece of the remaining class name loses its last four characters.
            // A piece shorter than four characters throws before the try block.
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName ="";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0,token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                // A failed lookup, invocation or cast is rethrown as an unchecked
                // RuntimeException.
                instance = (ConnectionFactoryType) createMethod.invoke(objFact);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return   cloneType(instance);
    }


    public Object cloneType()
    throws JAXBException
    {
        return cloneConnectionFactoryType();
    }
    public ConnectionFactoryType cloneType(ConnectionFactoryType instance)
    throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Marks are copied first, including thread-pool. cleanDefault on the copy therefore drops
        // the copied pool, just as it would on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);        

        // Unset properties are skipped, so values already on the target are kept.
        if (isSetType()) {
            instance.setType(getType());
        }
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetService()) {
            instance.setService(getService());
        }
        if (isSetExportName()) {
            instance.setExportName(getExportName());
        }
        if (isSetClusteredFactory()) {
            instance.setClusteredFactory(isClusteredFactory());
        }
        if (isSetClientId()) {
            instance.setClientId(getClientId());
        }
        if (isSetFixedClientId()) {
            instance.setFixedClientId(isFixedClientId());
        }
        if (isSetBrokerSelectionPolicy()) {
            instance.setBrokerSelectionPolicy(getBrokerSelectionPolicy());
        }
        if (isSetThreadPool()) {
            // Only the pool is copied through its own clone. The other values are assigned as they
            // are, so the copy shares those objects.
            instance.setThreadPool(getThreadPool().cloneJmsThreadPoolType());
        }

        // Binding state is copied into the target's own JeusBinding.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    
    public String getRootName(String dummy) {
        // The argument is ignored, and every call returns the same root name.
        return "jms-server";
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

    public String getElementId(String elementName)
    {
        // The element name is converted before lookup. A name with no entry yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        // The first entry of each list is the schema default.
        typeEnumeration = new ArrayList();
        typeEnumeration.add(new String("nonxa"));
        typeEnumeration.add(new String("xa"));
        typeEnumeration.add(new String("queue"));
        typeEnumeration.add(new String("topic"));
        typeEnumeration.add(new String("xaqueue"));
        typeEnumeration.add(new String("xatopic"));
        brokerSelectionPolicyEnumeration = new ArrayList();
        brokerSelectionPolicyEnumeration.add(new String("round-robin"));
        brokerSelectionPolicyEnumeration.add(new String("active-standby"));
        // Keys must match the converted names that getElementId looks up.
        _elementIdMap.put("Type", "117");
        _elementIdMap.put("Name", "118");
        _elementIdMap.put("Service", "119");
        _elementIdMap.put("ExportName", "120");
        _elementIdMap.put("ClusteredFactory", "121");
        _elementIdMap.put("ClientId", "122");
        _elementIdMap.put("FixedClientId", "123");
        _elementIdMap.put("BrokerSelectionPolicy", "124");
        _elementIdMap.put("ThreadPool", "125");
    }

}
