package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jmx-managerType", propOrder = {
    "jmxConnector",
    "htmlAdaptorPort",
    "snmpAdaptor",
    "mletUrl"
})
public class JmxManagerType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "jmx-connector")
    protected JmxConnectorType jmxConnector;
    @XmlElement(name = "html-adaptor-port")
    protected Integer htmlAdaptorPort;
    @XmlElement(name = "snmp-adaptor")
    protected SnmpAdaptorType snmpAdaptor;
    @XmlElement(name = "mlet-url")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> mletUrl;
    
    /**
     * jmxConnector property
     * 
     * @value jmxConnector
     */
    public JmxConnectorType getJmxConnector() {
        return jmxConnector;
    }
    
    /**
     * jmxConnector property
     * 
     * @param value
     */
    public void setJmxConnector(JmxConnectorType value) {
        this.jmxConnector = value;
    }
    
    /**
     * check to see if jmxConnector is set
     */
    public boolean isSetJmxConnector() {
        return (this.jmxConnector!= null);
    }
    
    /**
     * htmlAdaptorPort property
     * 
     * @value htmlAdaptorPort
     */
    public Integer getHtmlAdaptorPort() {
        return htmlAdaptorPort;
    }
    
    /**
     * htmlAdaptorPort property
     * 
     * @param value
     */
    public void setHtmlAdaptorPort(Integer value) {
        this.htmlAdaptorPort = value;
    }
    
    /**
     * check to see if htmlAdaptorPort is set
     */
    public boolean isSetHtmlAdaptorPort() {
        return (this.htmlAdaptorPort!= null);
    }
    
    /**
     * snmpAdaptor property
     * 
     * @value snmpAdaptor
     */
    public SnmpAdaptorType getSnmpAdaptor() {
        return snmpAdaptor;
    }
    
    /**
     * snmpAdaptor property
     * 
     * @param value
     */
    public void setSnmpAdaptor(SnmpAdaptorType value) {
        this.snmpAdaptor = value;
    }
    
    /**
     * check to see if snmpAdaptor is set
     */
    public boolean isSetSnmpAdaptor() {
        return (this.snmpAdaptor!= null);
    }
    
    /**
     * Gets the value of the mletUrl property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mletUrl property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMletUrl().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String}
     */
    public List<String> getMletUrl() {
        // Creates the list on first access, so calling the getter alone turns a null field into an
        // empty list.
        if (mletUrl == null) {
            mletUrl = new ArrayList<String>();
        }
        return this.mletUrl;
    }
    
    /**
     * check to see if mletUrl is set
     */
    public boolean isSetMletUrl() {
        // An empty list counts as unset, the same as null. Printing and cloning therefore skip a
        // list that exists but holds no URLs.
        return ((this.mletUrl!= null)&&(!this.mletUrl.isEmpty()));
    }
    
    /**
     * unset mletUrl
     *
     */
    public void unsetMletUrl() {
        // After this, getMletUrl returns a fresh empty list rather than null.
        mletUrl = null;
    }
    
    // element ID map
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // default fill infromation map
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    static {
        // The keys are upper camel-case property names, as produced by getElementId. Unknown names
        // give null from the lookup.
        _elementIdMap.put("JmxConnector", "303");
        _elementIdMap.put("HtmlAdaptorPort", "310");
        _elementIdMap.put("SnmpAdaptor", "311");
        _elementIdMap.put("MletUrl", "323");
        
    }
    /**
     * fill the default values for non-present nodes.
     * <b>DO NOT</b> call this method directly.
     *
     * @throws JAXBException if marshalling error occurs
     */
    public void fillDefault() throws JAXBException {
        
        // Only children already present are filled. htmlAdaptorPort and mletUrl are left untouched
        // because they have no default.
        if (jmxConnector != null) {
            this.getJmxConnector().fillDefault();
        }
        if (snmpAdaptor != null) {
            this.getSnmpAdaptor().fillDefault();
        }
        
    }
    
    /**
     * clean the default values marked as filled.
     * <b>DO NOT</b> call this method directly.
     */
    public void cleanDefault() {
        
        // A child marked as default-filled is removed whole. Otherwise it cleans its own filled
        // values, so each child takes exactly one of the two paths.
        if (_defaultFillMap.get("jmx-connector")!= null && isSetJmxConnector()) {
            // jmxConnector is default filled value
            this.setJmxConnector(null);
            _defaultFillMap.remove("jmx-connector");
        } else if (isSetJmxConnector()){
            this.getJmxConnector().cleanDefault();
        }
        // Same either-or rule as for jmx-connector.
        if (_defaultFillMap.get("snmp-adaptor")!= null && isSetSnmpAdaptor()) {
            // snmpAdaptor is default filled value
            this.setSnmpAdaptor(null);
            _defaultFillMap.remove("snmp-adaptor");
        } else if (isSetSnmpAdaptor()){
            this.getSnmpAdaptor().cleanDefault();
        }
        
    }
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        
        if (value == null)
            out.println("<"+name+"/>");
        else
            out.println("<"+name+">"+value+"</"+name+">");
    }
    
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        
        out.println("<"+name+">");
    }
    
    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        
        out.println("</"+name+">");
    }
    
    /**
     * stripping this class to System.err
     *
     * mainly for debugging, this method prints out the properties
     * set in this class.
     */
    public void strip() {
        
        strip(System.err);
    }
    
    /**
     * stripping this class
     *
     * mainly for debugging, this method prints out the properties
     * set in this class.
     */
    public void strip(String elementName, int tabs) {
        
        strip(elementName, tabs, System.err);
    }
    
    /**
     * stripping this class to PrintStream
     *
     * mainly for debugging, this method prints out the properties
     * set in this class. to a certain PrintStream
     */
    public void strip(java.io.PrintStream out) {
        
        strip("jmx-managerType", 0, out);
    }
    
    /**
     * stripping this class and return as String
     *
     * mainly for debugging, this method prints out the properties
     * set in this class and return as String.
     */
    public String strip2() {
        
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("jmx-managerType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    /**
     * stripping this class to PrintStream
     *
     * mainly for debugging, this method prints out the properties
     * set in this class. to a certain PrintStream
     */
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        
        // Children go one tab deeper than this element. The closing tag uses tabs-1 to match the
        // opening depth.
        beginElement(tabs++, elementName, null, out);
        
        
        if (jmxConnector != null) {
            jmxConnector.strip("jmx-connector", tabs, out);
        }
        
        if (isSetHtmlAdaptorPort()) {
            writeElement(tabs, "html-adaptor-port", "" + getHtmlAdaptorPort(), out);
        }
        
        if (snmpAdaptor != null) {
            snmpAdaptor.strip("snmp-adaptor", tabs, out);
        }
        
        // Each URL is printed as its own mlet-url element, in list order.
        if (isSetMletUrl()) {
            java.util.List list = getMletUrl();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                writeElement(tabs, "mlet-url", iter.next().toString(), out);
            }
        }
        
        
        endElement(tabs-1, elementName, null, out);
    }
    
    /**
     * clone this object and return a newly allocated clone.
     *
     * @return the newly allocated clone
     */
    public JmxManagerType cloneJmxManagerType() throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        JmxManagerType instance = null;
        if (this.getClass().getName()
        .equals("jeus.xml.binding.jeusDD.JmxManagerType")) {
            instance = objFact.createJmxManagerType();
        } else {
            // Each "$"-separated token of the trimmed subclass name loses its last four
            // characters; for example, the token "AbcdImpl" contributes "Abcd". The result must
            // name a no-argument ObjectFactory method.
            String methodName = "create"+this.getClass().getName()
            .substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod =
                objFact.getClass().getMethod(methodName);
                instance = (JmxManagerType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        return cloneType(instance);
    }
    
    /**
     * clone type.
     *
     * @return the newly allocated clone
     */
    public Object cloneType() throws JAXBException {
        return cloneJmxManagerType();
    }
    public JmxManagerType cloneType(JmxManagerType instance)
        throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        
        // The markers are copied so that cleanDefault on the clone drops the same default-filled
        // children.
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        if (jmxConnector != null) {
            // Nested types are deep-copied through their own clone methods. The port is an
            // immutable Integer and is shared.
            instance.setJmxConnector(jmxConnector.cloneJmxConnectorType());
        }
        
        if (isSetHtmlAdaptorPort()) {
            instance.setHtmlAdaptorPort(getHtmlAdaptorPort());
        }
        
        if (snmpAdaptor != null) {
            instance.setSnmpAdaptor(snmpAdaptor.cloneSnmpAdaptorType());
        }
        
        if (isSetMletUrl()) {
            {
                java.util.List srcMletUrlList = getMletUrl();
                // The getter creates the target list if needed. Source URLs are appended after any
                // entries the target already has.
                java.util.List destMletUrlList = instance.getMletUrl();
                java.util.Iterator srcMletUrlIterator = srcMletUrlList.iterator();
                while (srcMletUrlIterator.hasNext()) {
                    // The strings themselves are shared, which is harmless because String is
                    // immutable.
                    destMletUrlList.add(srcMletUrlIterator.next());
                }
            }
        }
        
        // copy jaxb runtime context
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    
    /**
     * retrieve the element id from a specific element name name
     *
     * retrieve the element id from a specific element name name
     *
     * @param elementName element name in camel-case
     * @return return ther element id for the specified element
     */
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    
    /**
     * retrieve root element name for this tree.
     *
     * @param dummy unused
     * @return root element name
     */
    public String getRootName(String dummy) {
        // Always returns the same root, whatever the argument is.
        return "jeus-system";
    }
    
    /**
     * retreive information map for name to value mapping.
     *
     * @return information map
     */
    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }
    
    /**
     * retrieve the comments preserved for this element.
     *
     * @return comment list
     */
    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }
    
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
    
    /**
     * retrieve the element id from a specific element name name
     *
     * retrieve the element id from a specific element name name
     *
     * @param elementName element name in upper camel-case
     * @return return ther element id for the specified element
     */
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    /**
     * retrieve the element corresponding to this class in XML DOM.
     *
     * @param doc the document to which this element belongs
     * @param tagName tag name to be created.  if null, then the default element
     * name will be used.
     * @return return created element
     */
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
     String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
