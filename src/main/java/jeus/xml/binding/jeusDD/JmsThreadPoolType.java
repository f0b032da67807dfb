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

/**
 * Binds the jms-thread-poolType schema type. Each property is an Integer so that null can mean
 * "absent from the XML", which fillDefault and cleanDefault rely on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-thread-poolType", propOrder = {
    "min",
    "max",
    "keepAliveTime"
})
public class JmsThreadPoolType implements Serializable, JeusBindingInterface {

    @XmlElement(defaultValue = "1")
    protected Integer min;
    @XmlElement(defaultValue = "300")
    protected Integer max;
    @XmlElement(name = "keep-alive-time", defaultValue = "300000")
    protected Integer keepAliveTime;
    
    /**
     * min property
     * 
     * @value min
     */
    public Integer getMin() {
        return min;
    }
    
    /**
     * min property
     * 
     * @param value
     */
    public void setMin(Integer value) {
        this.min = value;
    }
    
    /**
     * check to see if min is set
     */
    public boolean isSetMin() {
        return (this.min!= null);
    }
    
    /**
     * max property
     * 
     * @value max
     */
    public Integer getMax() {
        return max;
    }
    
    /**
     * max property
     * 
     * @param value
     */
    public void setMax(Integer value) {
        this.max = value;
    }
    
    /**
     * check to see if max is set
     */
    public boolean isSetMax() {
        return (this.max!= null);
    }
    
    /**
     * keepAliveTime property
     * 
     * @value keepAliveTime
     */
    public Integer getKeepAliveTime() {
        return keepAliveTime;
    }
    
    /**
     * keepAliveTime property
     * 
     * @param value
     */
    public void setKeepAliveTime(Integer value) {
        this.keepAliveTime = value;
    }
    
    /**
     * check to see if keepAliveTime is set
     */
    public boolean isSetKeepAliveTime() {
        return (this.keepAliveTime!= null);
    }
    
    // element ID map
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // default fill infromation map
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    static {
        // The keys are upper camel-case property names, because getElementId converts its argument
        // before the lookup. The map is static and shared by all instances.
        _elementIdMap.put("Min", "34");
        _elementIdMap.put("Max", "35");
        _elementIdMap.put("KeepAliveTime", "36");
        
    }
    public int getDefaultMin () {
        // Must match defaultValue on the min field's annotation, or a filled document differs from
        // what the schema default implies.
        int defaultValue = 1;
        
        
        
        return defaultValue;
    }
    public int getDefaultMax () {
        // Must match the max field's annotation default of 300.
        int defaultValue = 300;
        
        
        
        return defaultValue;
    }
    public int getDefaultKeepAliveTime () {
        // Must match the keep-alive-time annotation default of 300000.
        int defaultValue = 300000;
        
        
        
        return defaultValue;
    }
    
    /**
     * fill the default values for non-present nodes.
     * <b>DO NOT</b> call this method directly.
     *
     * @throws JAXBException if marshalling error occurs
     */
    public void fillDefault() throws JAXBException {
        
        // Fills only properties still null and records each under its XML element name.
        // cleanDefault removes only the recorded ones, so values written explicitly in the XML
        // survive a fill and clean round trip.
        if (!isSetMin()) {
            this.setMin(getDefaultMin());
            _defaultFillMap.put("min",java.lang.Boolean.TRUE);
        }
        if (!isSetMax()) {
            this.setMax(getDefaultMax());
            _defaultFillMap.put("max",java.lang.Boolean.TRUE);
        }
        if (!isSetKeepAliveTime()) {
            this.setKeepAliveTime(getDefaultKeepAliveTime());
            // The marker key is the XML name "keep-alive-time", not the Java name. cleanDefault
            // must look up the same string.
            _defaultFillMap.put("keep-alive-time",java.lang.Boolean.TRUE);
        }
        
    }
    
    /**
     * clean the default values marked as filled.
     * <b>DO NOT</b> call this method directly.
     */
    public void cleanDefault() {
        
        // A property with a marker is cleared even if it was set again after fillDefault. If it
        // was already set to null, the marker stays in the map.
        if (_defaultFillMap.get("min")!= null) {
            // check if min is default filled value
            if (isSetMin())
            {
                this.setMin(null);
                _defaultFillMap.remove("min");
            }
        }
        if (_defaultFillMap.get("max")!= null) {
            // check if max is default filled value
            if (isSetMax())
            {
                this.setMax(null);
                _defaultFillMap.remove("max");
            }
        }
        if (_defaultFillMap.get("keep-alive-time")!= null) {
            // check if keepAliveTime is default filled value
            if (isSetKeepAliveTime())
            {
                this.setKeepAliveTime(null);
                _defaultFillMap.remove("keep-alive-time");
            }
        }
        
    }
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        
        // A null value prints as an empty element.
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
        
        strip("jms-thread-poolType", 0, out);
    }
    
    /**
     * stripping this class and return as String
     *
     * mainly for debugging, this method prints out the properties
     * set in this class and return as String.
     */
    public String strip2() {
        
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        // Auto-flush is on, and the explicit flush below also makes sure every line reaches the
        // buffer before toString.
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("jms-thread-poolType", 0, out);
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
        
        // The post-increment opens this element at the caller's depth and indents children one tab
        // deeper. The end tag uses tabs-1 to return to the opening depth.
        beginElement(tabs++, elementName, null, out);
        
        
        if (isSetMin()) {
            writeElement(tabs, "min", "" + getMin(), out);
        }
        
        if (isSetMax()) {
            writeElement(tabs, "max", "" + getMax(), out);
        }
        
        if (isSetKeepAliveTime()) {
            writeElement(tabs, "keep-alive-time", "" + getKeepAliveTime(), out);
        }
        
        endElement(tabs-1, elementName, null, out);
    }
    
    /**
     * clone this object and return a newly allocated clone.
     *
     * @return the newly allocated clone
     */
    public JmsThreadPoolType cloneJmsThreadPoolType() throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        JmsThreadPoolType instance = null;
        if (this.getClass().getName()
        .equals("jeus.xml.binding.jeusDD.JmsThreadPoolType")) {
            instance = objFact.createJmsThreadPoolType();
        } else {
            // The subclass name minus this package prefix is split on "$", and each token loses
            // its last four characters; for example, the token "AbcdImpl" contributes "Abcd". The
            // result must name a no-argument factory method on ObjectFactory.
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
                instance = (JmsThreadPoolType)createMethod.invoke(objFact);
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
        return cloneJmsThreadPoolType();
    }
    public JmsThreadPoolType cloneType(JmsThreadPoolType instance)
        throws JAXBException {
        
        // reference instance for clone
        ObjectFactory objFact = new ObjectFactory();
        
        // Markers are copied first, so the clone's cleanDefault strips the same filled values as
        // the original would.
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        // Integer values are immutable, so the clone can share them. Unset properties keep
        // whatever the target instance already holds.
        if (isSetMin()) {
            instance.setMin(getMin());
        }
        
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        
        if (isSetKeepAliveTime()) {
            instance.setKeepAliveTime(getKeepAliveTime());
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
        // Returns null for a name that is not in the map.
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
        return "jms-server";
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
