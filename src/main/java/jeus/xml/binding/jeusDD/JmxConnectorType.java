package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jmx-connectorType", propOrder = {
    "jmxmpConnector",
    "rmiConnector"
})
public class JmxConnectorType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "jmxmp-connector")
    protected JmxmpConnectorType jmxmpConnector;
    @XmlElement(name = "rmi-connector")
    protected RmiConnectorType rmiConnector;
    
    /**
     * jmxmpConnector property
     * 
     * @value jmxmpConnector
     */
    public JmxmpConnectorType getJmxmpConnector() {
        return jmxmpConnector;
    }
    
    /**
     * jmxmpConnector property
     * 
     * @param value
     */
    public void setJmxmpConnector(JmxmpConnectorType value) {
        this.jmxmpConnector = value;
    }
    
    /**
     * check to see if jmxmpConnector is set
     */
    public boolean isSetJmxmpConnector() {
        return (this.jmxmpConnector!= null);
    }
    
    /**
     * rmiConnector property
     * 
     * @value rmiConnector
     */
    public RmiConnectorType getRmiConnector() {
        return rmiConnector;
    }
    
    /**
     * rmiConnector property
     * 
     * @param value
     */
    public void setRmiConnector(RmiConnectorType value) {
        this.rmiConnector = value;
    }
    
    /**
     * check to see if rmiConnector is set
     */
    public boolean isSetRmiConnector() {
        return (this.rmiConnector!= null);
    }
    
    // Deserialized once when the class loads, so every call to the getter returns this same
    // instance.
    private static final jeus.xml.binding.metadata.MetadataType jmxmpConnectorMetadata = (jeus.xml.binding.metadata.MetadataType)jeus.xml.binding.util.Base64
    .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAcHBwcHA=");
    public jeus.xml.binding.metadata.MetadataType getJmxmpConnectorMetadata() {
        return jmxmpConnectorMetadata;
    }
    
    // element ID map
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // default fill infromation map
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    static {
        // The keys are upper camel-case names matching what getElementId produces. The map is
        // shared by all instances.
        _elementIdMap.put("JmxmpConnector", "304");
        _elementIdMap.put("RmiConnector", "306");
        
    }
    /**
     * fill the default values for non-present nodes.
     * <b>DO NOT</b> call this method directly.
     *
     * @throws JAXBException if marshalling error occurs
     */
    public void fillDefault() throws JAXBException {
        
        // Only connectors already present are filled. An absent connector is never created here,
        // so its defaults are not applied.
        if (jmxmpConnector != null) {
            this.getJmxmpConnector().fillDefault();
        }
        if (rmiConnector != null) {
            this.getRmiConnector().fillDefault();
        }
        
    }
    
    /**
     * clean the default values marked as filled.
     * <b>DO NOT</b> call this method directly.
     */
    public void cleanDefault() {
        
        // A connector marked as default-filled is dropped whole. Otherwise the connector cleans
        // its own filled values, so the two branches never both run for one child.
        if (_defaultFillMap.get("jmxmp-connector")!= null && isSetJmxmpConnector()) {
            // jmxmpConnector is default filled value
            this.setJmxmpConnector(null);
            _defaultFillMap.remove("jmxmp-connector");
        } else if (isSetJmxmpConnector()){
            this.getJmxmpConnector().cleanDefault();
        }
        // Same rule as for the JMXMP connector: either remove the whole child or recurse into it,
        // never both.
        if (_defaultFillMap.get("rmi-connector")!= null && isSetRmiConnector()) {
            // rmiConnector is default filled value
            this.setRmiConnector(null);
            _defaultFillMap.remove("rmi-connector");
        } else if (isSetRmiConnector()){
            this.getRmiConnector().cleanDefault();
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
        
        strip("jmx-connectorType", 0, out);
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
        strip("jmx-connectorType", 0, out);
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
        
        // Children are indented one tab deeper than this element. The closing tag goes back to the
        // caller's depth.
        beginElement(tabs++, elementName, null, out);
        
        
        // A missing connector is skipped entirely rather than printed as an empty element.
        if (jmxmpConnector != null) {
            jmxmpConnector.strip("jmxmp-connector", tabs, out);
        }
        
        if (rmiConnector != null) {
            rmiConnector.strip("rmi-connector", tabs, out);
        }
        
        endElement(tabs-1, elementName, null, out);
    }
    
    /**
     * clone this object and return a newly allocated clone.
     *
     * @return the newly allocated clone
     */
    public JmxConnectorType cloneJmxConnectorType() throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        JmxConnectorType instance = null;
        if (this.getClass().getName()
        .equals("jeus.xml.binding.jeusDD.JmxConnectorType")) {
            instance = objFact.createJmxConnectorType();
        } else {
            // The class name minus this package prefix is split on "$", and each token loses its
            // last four characters; for example, the token "AbcdImpl" contributes "Abcd". The
            // result must be a no-argument ObjectFactory method.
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
                instance = (JmxConnectorType)createMethod.invoke(objFact);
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
        return cloneJmxConnectorType();
    }
    public JmxConnectorType cloneType(JmxConnectorType instance)
        throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        
        // Copies the markers so that cleanDefault on the clone removes the same children as on the
        // original.
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        if (jmxmpConnector != null) {
            // Nested connectors are deep-copied through their own clone methods, so the clone
            // shares no mutable child with this object.
            instance.setJmxmpConnector(jmxmpConnector.cloneJmxmpConnectorType());
        }
        
        if (rmiConnector != null) {
            instance.setRmiConnector(rmiConnector.cloneRmiConnectorType());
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
