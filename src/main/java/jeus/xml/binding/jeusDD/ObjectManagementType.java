package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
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
 * Binds object-managementType. It holds two optional pools of the same BeanPoolType, a capacity
 * defaulting to 10000, and two optional timeouts with no default. propOrder fixes their XML order,
 * and strip prints them in the same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "object-managementType", propOrder = {"beanPool", "connectPool", "capacity", "passivationTimeout", "disconnectTimeout"})
public class ObjectManagementType implements Serializable, JeusBindingInterface {


    @XmlElement(name = "bean-pool")
    protected BeanPoolType beanPool;
    @XmlElement(name = "connect-pool")
    protected BeanPoolType connectPool;


    // This schema default must stay equal to getDefaultCapacity, since fillDefault applies the
    // method and not the annotation.
    @XmlElement(defaultValue = "10000")
    protected Integer capacity;
    @XmlElement(name = "passivation-timeout")
    protected Long passivationTimeout;
    @XmlElement(name = "disconnect-timeout")
    protected Long disconnectTimeout;


    /**
     * Reference to jeus.xml.binding.jeusDD.BeanPoolType.
     * Minimum 0, maximum 1.
     */
    public BeanPoolType getBeanPool() {
        return beanPool;
    }


    /**
     * @param _value
     * Object to set.
     */
    public void setBeanPool(BeanPoolType _value) {
        this.beanPool = _value;
    }


    /**
     * @return true if and only if bean-pool
     * is non-null.
     */
    public boolean isSetBeanPool() {
        return (this.beanPool != null);
    }


    /**
     * Reference to jeus.xml.binding.jeusDD.BeanPoolType.
     * Minimum 0, maximum 1.
     */
    public BeanPoolType getConnectPool() {
        return connectPool;
    }


    /**
     * @param _value
     * Object to set.
     */
    public void setConnectPool(BeanPoolType _value) {
        this.connectPool = _value;
    }


    /**
     * @return true if and only if connect-pool
     * is non-null.
     */
    public boolean isSetConnectPool() {
        return (this.connectPool != null);
    }


    /**
     * Java Integer
     * Minimum 0, maximum 1.
     */
    public Integer getCapacity() {
        return capacity;
    }


    /**
     * @param _value
     * java.lang.Integer object to set.
     */
    public void setCapacity(Integer _value) {
        this.capacity = _value;
    }


    /**
     * @return true if and only if capacity
     * is non-null.
     */
    public boolean isSetCapacity() {
        return (this.capacity != null);
    }


    /**
     * Java Long
     * Minimum 0, maximum 1.
     * Java type that implements
     * XML Schema built-in datatype xsd:long
     */
    public Long getPassivationTimeout() {
        return passivationTimeout;
    }


    /**
     * @param _value
     * java.lang.Long object to set.
     */
    public void setPassivationTimeout(Long _value) {
        this.passivationTimeout = _value;
    }


    /**
     * @return true if and only if passivation-timeout
     * is non-null.
     */
    public boolean isSetPassivationTimeout() {
        return (this.passivationTimeout != null);
    }


    /**
     * Java Long
     * Minimum 0, maximum 1.
     * Java type that implements
     * XML Schema built-in datatype xsd:long
     */
    public Long getDisconnectTimeout() {
        return disconnectTimeout;
    }


    /**
     * @param _value
     * java.lang.Long object to set.
     */
    public void setDisconnectTimeout(Long _value) {
        this.disconnectTimeout = _value;
    }


    /**
     * @return true if and only if disconnect-timeout
     * is non-null.
     */
    public boolean isSetDisconnectTimeout() {
        return (this.disconnectTimeout != null);
    }


    // Keys are capitalized Java names, while _defaultFillMap uses the XML names such as
    // "bean-pool".
    private static java.util.HashMap _elementIdMap;


    static {
        _elementIdMap = new java.util.HashMap();
        _elementIdMap.put("BeanPool", "167");
        _elementIdMap.put("ConnectPool", "171");
        _elementIdMap.put("Capacity", "175");
        _elementIdMap.put("PassivationTimeout", "176");
        _elementIdMap.put("DisconnectTimeout", "177");
    }


    // @XmlTransient keeps this out of the XML. An entry marks a value that fillDefault supplied,
    // so cleanDefault can remove it without touching values from the document.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    public int getDefaultCapacity() {
        return 10000;
    }


    /**
     * fills unset elements with their default values
     *
     * @throws javax.xml.bind.JAXBException thrown if filling a child element fails
     */
    public void fillDefault() throws JAXBException {
        // Present pools are filled recursively. Absent pools are created, filled and attached, and
        // only those are flagged. A value set explicitly is never flagged, even if it equals the
        // default. The two timeouts have no default and stay null.
        ObjectFactory objFact = new ObjectFactory();
        if (isSetBeanPool()) {
            getBeanPool().fillDefault();
        } else {
            BeanPoolType type = objFact.createBeanPoolType();
            // The flag is recorded before the child is filled. If type.fillDefault throws, the
            // flag stays but no pool is set, and cleanDefault then skips it because isSetBeanPool
            // is false.
            _defaultFillMap.put("bean-pool", Boolean.TRUE);
            type.fillDefault();
            setBeanPool(type);
        }
        if (isSetConnectPool()) {
            getConnectPool().fillDefault();
        } else {
            BeanPoolType type = objFact.createBeanPoolType();
            _defaultFillMap.put("connect-pool", Boolean.TRUE);
            type.fillDefault();
            setConnectPool(type);
        }
        if (!isSetCapacity()) {
            // The int default is boxed to Integer by setCapacity.
            setCapacity(getDefaultCapacity());
            _defaultFillMap.put("capacity", Boolean.TRUE);
        }
    }


    /**
     * removes the values that were set by fillDefault
     * description: an element filled by default is set to null,
     * otherwise its children are cleaned.
     */
    public void cleanDefault() {
        // A flagged pool is discarded whole rather than cleaned. An unflagged pool stays, and only
        // its own defaults are removed. If a flagged pool was cleared in the meantime, its flag
        // stays in the map.
        if (_defaultFillMap.get("bean-pool") != null && isSetBeanPool()) {
            this.setBeanPool(null);
            _defaultFillMap.remove("bean-pool");
        } else if (isSetBeanPool()) {
            this.getBeanPool().cleanDefault();
        }
        if (_defaultFillMap.get("connect-pool") != null && isSetConnectPool()) {
            this.setConnectPool(null);
            _defaultFillMap.remove("connect-pool");
        } else if (isSetConnectPool()) {
            this.getConnectPool().cleanDefault();
        }
        // Capacity has no children, so an unflagged capacity is left as is. The timeouts are never
        // touched here.
        if (_defaultFillMap.get("capacity") != null && isSetCapacity()) {
            this.setCapacity(null);
            _defaultFillMap.remove("capacity");
        }
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : value description:print out the values
     * @param out       : output stream, used for debugging
     */
    private void writeElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void beginElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("<" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void endElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("</" + name + ">");
    }


    /**
     * strip to standard error stream
     * description: print out this class information
     */
    public void strip() {
        strip(System.err);
    }


    /**
     * strip to standard error stream
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    /**
     * strip to the given stream
     * description: print out this class attribute and child information at 'out' stream
     */
    public void strip(PrintStream out) {
        strip("object-managementType", 0, out);
    }


    /**
     * strip to a string
     * description: returns this class attribute and child information as text
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("object-managementType", 0, out);
        out.flush();
        return bout.toString();
    }


    // The opening tag uses the caller's indent and the contents go one tab deeper. The closing tag
    // returns to the caller's indent. Unset fields are omitted, so an empty object prints only the
    // open and close tags.
    public void strip(java.lang.String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetBeanPool()) {
            this.getBeanPool().strip("bean-pool", tabs, out);
        }
        if (isSetConnectPool()) {
            this.getConnectPool().strip("connect-pool", tabs, out);
        }
        if (isSetCapacity()) {
            // The isSet guard keeps "" + value from printing the text "null".
            writeElement(tabs, "capacity", "" + this.getCapacity(), out);
        }
        if (isSetPassivationTimeout()) {
            writeElement(tabs, "passivation-timeout", "" + this.getPassivationTimeout(), out);
        }
        if (isSetDisconnectTimeout()) {
            writeElement(tabs, "disconnect-timeout", "" + this.getDisconnectTimeout(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }


    /**
     * clone method for jeus.xml.binding.jeusDD.ObjectManagementType
     * description:
     *
     * @return jeus.xml.binding.jeusDD.ObjectManagementType : the element that is clone of this
     * @throws javax.xml.bind.JAXBException
     */
    public jeus.xml.binding.jeusDD.ObjectManagementType cloneObjectManagementType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ObjectManagementType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ObjectManagementType")) {
            instance = objFact.createObjectManagementType();
        } else {
            // Subclasses are created through the factory method named after the runtime class. The
            // package prefix is cut, the rest is split at '$', and four characters are dropped
            // from each piece. Reflection failures come back as RuntimeException.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = (ObjectManagementType) createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }


    public java.lang.Object cloneType() throws JAXBException {
        return cloneObjectManagementType();
    }


    public jeus.xml.binding.jeusDD.ObjectManagementType cloneType(jeus.xml.binding.jeusDD.ObjectManagementType instance)
            throws JAXBException {
        new ObjectFactory();
        // Copying the flags lets cleanDefault on the clone remove the same defaulted values. Pools
        // are deep-cloned, while the boxed numbers are immutable and shared.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetBeanPool()) {
            instance.setBeanPool(getBeanPool().cloneBeanPoolType());
        }
        if (isSetConnectPool()) {
            instance.setConnectPool(getConnectPool().cloneBeanPoolType());
        }
        if (isSetCapacity()) {
            instance.setCapacity(getCapacity());
        }
        if (isSetPassivationTimeout()) {
            instance.setPassivationTimeout(getPassivationTimeout());
        }
        if (isSetDisconnectTimeout()) {
            instance.setDisconnectTimeout(getDisconnectTimeout());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }


    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }


    // Ignores the argument and always returns jeus-ejb-dd.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Returns null when the converted name is not a key of _elementIdMap.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String elementName, java.util.HashMap attrMap) {
        return __jeusBinding.createElement(doc, elementName, attrMap, this);
    }

}
