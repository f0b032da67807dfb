/*
 * Holds the JAXB-bound timer service settings: three numeric delivery values, a nested thread-pool
 * setting and an optional durable setting. fillDefault puts default values into unset fields and
 * records each one it filled in _defaultFillMap. cleanDefault reads that map to null out only
 * those filled values, which undoes a prior fillDefault while keeping values the document
 * supplied. strip writes the set fields as tab-indented XML text and recurses into the nested
 * types. cloneTimerServiceType builds a new instance through ObjectFactory and copies the set
 * fields into it, cloning the nested objects.
 */
package jeus.xml.binding.jeusDD;

/**
 * <p>
 * Java class for timer-serviceType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="timer-serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="min-delivery-interval" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0" default="7000" />
 *         &lt;element name="max-redelivery-count" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0" default="1" />
 *         &lt;element name="redelivery-interval" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0" default="4000" />
 *         &lt;element name="thread-pool" type="{}poolingType" minOccurs="0"/>
 *         &lt;element name="durable-setting" type="{}durableSettingType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@javax.xml.bind.annotation.XmlAccessorType(value = javax.xml.bind.annotation.XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(name = "timer-serviceType", propOrder = {
    "minDeliveryInterval",
    "maxRedeliveryCount",
    "redeliveryInterval",
    "threadPool",
    "durableSetting"
})
public class TimerServiceType implements java.io.Serializable, jeus.xml.binding.util.JeusBindingInterface {

    // Fields use wrapper types so that null means the element was absent; every isSet method only
    // tests for null, and getters return null until a value is set or fillDefault runs.
    @javax.xml.bind.annotation.XmlElement(name = "min-delivery-interval", defaultValue = "7000")
    protected Long minDeliveryInterval;
    @javax.xml.bind.annotation.XmlElement(name = "max-redelivery-count", defaultValue = "1")
    protected Integer maxRedeliveryCount;
    @javax.xml.bind.annotation.XmlElement(name = "redelivery-interval", defaultValue = "4000")
    protected Long redeliveryInterval;
    @javax.xml.bind.annotation.XmlElement(name = "thread-pool")
    protected PoolingType threadPool;
    @javax.xml.bind.annotation.XmlElement(name = "durable-setting")
    protected DurableSettingType durableSetting;

    /**
     * Gets the value of the minDeliveryInterval property.
     * 
     * @return Object Possible object is Long
     */
    public Long getMinDeliveryInterval() {
        return minDeliveryInterval;
    }

    /**
     * Sets the value of the minDeliveryInterval property.
     * 
     * @param value Allowed object is Long
     */
    public void setMinDeliveryInterval(Long value) {
        this.minDeliveryInterval = value;
    }

    // A value filled in by fillDefault also counts as set here, so it cannot be told apart from a
    // document value except through _defaultFillMap.
    public boolean isSetMinDeliveryInterval() {
        return (this.minDeliveryInterval != null);
    }

    /**
     * Gets the value of the maxRedeliveryCount property.
     * 
     * @return Object Possible object is Integer
     */
    public Integer getMaxRedeliveryCount() {
        return maxRedeliveryCount;
    }

    /**
     * Sets the value of the maxRedeliveryCount property.
     * 
     * @param value Allowed object is Integer
     */
    public void setMaxRedeliveryCount(Integer value) {
        this.maxRedeliveryCount = value;
    }

    public boolean isSetMaxRedeliveryCount() {
        return (this.maxRedeliveryCount != null);
    }

    /**
     * Gets the value of the redeliveryInterval property.
     * 
     * @return Object Possible object is Long
     */
    public Long getRedeliveryInterval() {
        return redeliveryInterval;
    }

    /**
     * Sets the value of the redeliveryInterval property.
     * 
     * @param value Allowed object is Long
     */
    public void setRedeliveryInterval(Long value) {
        this.redeliveryInterval = value;
    }

    public boolean isSetRedeliveryInterval() {
        return (this.redeliveryInterval != null);
    }

    /**
     * Gets the value of the threadPool property.
     * 
     * @return Object Possible object is PoolingType
     */
    public PoolingType getThreadPool() {
        return threadPool;
    }

    /**
     * Sets the value of the threadPool property.
     * 
     * @param value Allowed object is PoolingType
     */
    public void setThreadPool(PoolingType value) {
        this.threadPool = value;
    }

    public boolean isSetThreadPool() {
        return (this.threadPool != null);
    }

    /**
     * Gets the value of the durableSetting property.
     * 
     * @return Object Possible object is DurableSettingType
     */
    public DurableSettingType getDurableSetting() {
        return durableSetting;
    }

    /**
     * Sets the value of the durableSetting property.
     * 
     * @param value Allowed object is DurableSettingType
     */
    public void setDurableSetting(DurableSettingType value) {
        this.durableSetting = value;
    }

    public boolean isSetDurableSetting() {
        return (this.durableSetting != null);
    }

    // Static and shared by all instances; keys are capitalized property names and values are id
    // strings returned as they are by _getElementId.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance record of which element names fillDefault filled, keyed by XML element name. It
    // is marked XmlTransient so it is kept out of the XML binding, and cloneType copies it into
    // clones.
    @javax.xml.bind.annotation.XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("MinDeliveryInterval", "17");
        _elementIdMap.put("MaxRedeliveryCount", "18");
        _elementIdMap.put("RedeliveryInterval", "19");
        _elementIdMap.put("ThreadPool", "20");
        _elementIdMap.put("DurableSetting", "24");
    }

    public TimerServiceType() {
    }

    // These three defaults match the defaultValue attributes on the field annotations: 7000, 1 and
    // 4000.
    public long getDefaultMinDeliveryInterval() {
        return 7000;
    }

    public int getDefaultMaxRedeliveryCount() {
        return 1;
    }

    public long getDefaultRedeliveryInterval() {
        return 4000;
    }

    // Example: if min-delivery-interval is absent, it becomes 7000L and "min-delivery-interval"
    // maps to TRUE. If it was 5000, it stays 5000 and is not marked. After this call a thread pool
    // always exists, but a durable setting is never created.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        if (!isSetMinDeliveryInterval()) {
            setMinDeliveryInterval(getDefaultMinDeliveryInterval());
            _defaultFillMap.put("min-delivery-interval", java.lang.Boolean.TRUE);
        }
        if (!isSetMaxRedeliveryCount()) {
            setMaxRedeliveryCount(getDefaultMaxRedeliveryCount());
            _defaultFillMap.put("max-redelivery-count", java.lang.Boolean.TRUE);
        }
        if (!isSetRedeliveryInterval()) {
            setRedeliveryInterval(getDefaultRedeliveryInterval());
            _defaultFillMap.put("redelivery-interval", java.lang.Boolean.TRUE);
        }
        if (!isSetThreadPool()) {
            // The new pool is flagged before it is filled and attached, so cleanDefault later
            // drops the whole object rather than cleaning inside it.
            PoolingType _threadPool = objFact.createPoolingType();
            _defaultFillMap.put("thread-pool", java.lang.Boolean.TRUE);
            _threadPool.fillDefault();
            setThreadPool(_threadPool);
        } else {
            getThreadPool().fillDefault();
        }
        // Unlike the thread pool, an absent durable setting stays absent and only an existing one
        // gets its nested defaults.
        if (isSetDurableSetting()) {
            getDurableSetting().fillDefault();
        }
    }

    // A field is cleared only when it is both flagged and non-null, and its flag is then removed.
    // Example: after fillDefault on an empty instance, all three numbers return to null and the
    // created pool is removed. A pool present before fillDefault is kept and only has its own
    // defaults cleaned.
    public void cleanDefault() {

        if (_defaultFillMap.get("min-delivery-interval") != null && isSetMinDeliveryInterval()) {
            setMinDeliveryInterval((Long) null);
            _defaultFillMap.remove("min-delivery-interval");
        }
        if (_defaultFillMap.get("max-redelivery-count") != null && isSetMaxRedeliveryCount()) {
            setMaxRedeliveryCount((Integer) null);
            _defaultFillMap.remove("max-redelivery-count");
        }
        if (_defaultFillMap.get("redelivery-interval") != null && isSetRedeliveryInterval()) {
            setRedeliveryInterval((Long) null);
            _defaultFillMap.remove("redelivery-interval");
        }
        if (_defaultFillMap.get("thread-pool") != null && isSetThreadPool()) {
            setThreadPool((PoolingType) null);
            _defaultFillMap.remove("thread-pool");
        } else if (isSetThreadPool()) {
            getThreadPool().cleanDefault();
        }
        // fillDefault in this class never records "durable-setting", so this branch depends on the
        // key reaching the map some other way. Otherwise an existing durable setting is cleaned
        // recursively.
        if (_defaultFillMap.get("durable-setting") != null && isSetDurableSetting()) {
            setDurableSetting((DurableSettingType) null);
            _defaultFillMap.remove("durable-setting");
        } else if (isSetDurableSetting()) {
            getDurableSetting().cleanDefault();
        }
    }

    // Prints tabCount tabs and then either a self-closing tag when value is null or an opening
    // tag, the value and a closing tag, each on its own line.
    private void writeElement(int tabCount, String elementName, String value, java.io.PrintStream out) {
        int i;
        for (i = 0; i < tabCount; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println('<' + elementName + "/>");
        } else {
            out.println('<' + elementName + '>' + value + "</" + elementName + '>');
        }
    }

    // Prints only the opening tag with its indentation; the value argument is not printed.
    private void beginElement(int tabCount, String elementName, String value, java.io.PrintStream out) {
        int i;
        for (i = 0; i < tabCount; i++) {
            out.print("\t");
        }
        out.println('<' + elementName + '>');
    }

    private void endElement(int tabCount, String elementName, String value, java.io.PrintStream out) {
        int i;
        for (i = 0; i < tabCount; i++) {
            out.print("\t");
        }
        out.println("</" + elementName + '>');
    }

    // The convenience overloads fall back to System.err and to "timer-serviceType" as the element
    // name at indent level 0.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabCount) {
        strip(elementName,tabCount,System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("timer-serviceType", 0, out);
    }

    // The PrintStream auto-flushes into an in-memory buffer, and toString decodes it with the
    // platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("timer-serviceType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment prints the opening tag at tabCount and children one tab deeper, and
    // tabCount - 1 puts the closing tag back at the opening level. Example: with tabCount 0 and
    // only min-delivery-interval set to 7000, the output is the root tag, then a tab-indented
    // min-delivery-interval line holding 7000, then the closing root tag. Unset fields are
    // skipped, so defaults appear only after fillDefault.
    public void strip(String elementName, int tabCount, java.io.PrintStream out) {
        beginElement(tabCount++, elementName, null, out);
        if (isSetMinDeliveryInterval()) {
            writeElement(tabCount, "min-delivery-interval", "" + getMinDeliveryInterval(), out);
        }
        if (isSetMaxRedeliveryCount()) {
            writeElement(tabCount, "max-redelivery-count", "" + getMaxRedeliveryCount(), out);
        }
        if (isSetRedeliveryInterval()) {
            writeElement(tabCount, "redelivery-interval", "" + getRedeliveryInterval(), out);
        }
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabCount, out);
        }
        if (isSetDurableSetting()) {
            getDurableSetting().strip("durable-setting", tabCount, out);
        }
        endElement(tabCount - 1, elementName, null, out);
    }

    public TimerServiceType cloneTimerServiceType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        TimerServiceType instance = null;
        // An exact match uses the factory method directly, and any subclass gets a factory method
        // found by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TimerServiceType")) {
            instance = objFact.createTimerServiceType();
        } else {
            // Subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // The name is split on '$' and the last four characters of each piece are dropped
            // before the pieces are joined again. Example: "createFooType$BarType" gives pieces
            // "createFooType" and "BarType", which become "createFooBar". A piece shorter than
            // four characters throws StringIndexOutOfBoundsException.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            // Any reflection failure, including a missing factory method, is rethrown unchecked,
            // so callers only see JAXBException as a checked exception.
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TimerServiceType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point that delegates to the typed clone.
    public java.lang.Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneTimerServiceType();
    }

    // The default-fill flags are copied first so that cleanDefault on the clone removes the same
    // filled values. The Long and Integer values are shared because they are immutable, while the
    // pool and durable setting are cloned through their own clone methods. Fields unset here are
    // left as they are in instance, so callers pass a fresh object.
    public TimerServiceType cloneType(TimerServiceType instance) throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetMinDeliveryInterval()) {
            instance.setMinDeliveryInterval(this.getMinDeliveryInterval());
        }
        if (isSetMaxRedeliveryCount()) {
            instance.setMaxRedeliveryCount(this.getMaxRedeliveryCount());
        }
        if (isSetRedeliveryInterval()) {
            instance.setRedeliveryInterval(this.getRedeliveryInterval());
        }
        if (isSetThreadPool()) {
            instance.setThreadPool(this.getThreadPool().clonePoolingType());
        }
        if (isSetDurableSetting()) {
            instance.setDurableSetting(this.getDurableSetting().cloneDurableSettingType());
        }
        // The binding data of this object is copied into the target's JeusBinding object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for a name that has no entry in the map.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Returns "ejb-engine" whatever argument is given.
    public String getRootName(String dummy) {
        return "ejb-engine";
    }

    // Per-instance helper that holds the info map and the comments and builds DOM elements. It is
    // XmlTransient, so it is not bound from XML.
    @javax.xml.bind.annotation.XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The element name is converted with JavaNamer.convert before lookup, because the map keys are
    // capitalized property names. An unmatched result yields null.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates to the JeusBinding helper and passes this object so the element is built from this
    // instance's values.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
