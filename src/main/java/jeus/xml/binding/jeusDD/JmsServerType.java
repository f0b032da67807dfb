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
 * JAXB binding for the jms-serverType schema type. The propOrder list fixes the order of child
 * elements when marshalling, so a new field must also be added there. The fillDefault,
 * cleanDefault, strip and clone methods below all visit the children in this same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-serverType", propOrder = {
    "brokerName",
    "serviceConfig",
    "threadPool",
    "accessLog",
    "durableSubscriber",
    "connectionFactory",
    "destination",
    "queueCluster",
    "topicCluster",
    "storage",
    "jmsServerCluster"
})
public class JmsServerType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the value and collapses internal runs of whitespace into single
    // spaces, so the stored name may differ from the raw text in the file.
    @XmlElement(name = "broker-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String brokerName;
    // The schema requires this element, but nothing here enforces that. An empty list still counts
    // as unset and is skipped by every method below.
    @XmlElement(name = "service-config", required = true)
    protected List<ServiceConfig> serviceConfig;
    @XmlElement(name = "thread-pool")
    protected JmsThreadPoolType threadPool;
    @XmlElement(name = "access-log")
    protected SystemLoggingType accessLog;
    @XmlElement(name = "durable-subscriber")
    protected List<DurableSubscriberType> durableSubscriber;
    @XmlElement(name = "connection-factory")
    protected List<ConnectionFactoryType> connectionFactory;
    // There is no @XmlElement here, so JAXB uses the field name "destination" as the element name.
    protected List<DestinationType> destination;
    @XmlElement(name = "queue-cluster")
    protected List<QueueClusterType> queueCluster;
    @XmlElement(name = "topic-cluster")
    protected List<TopicClusterType> topicCluster;
    // There is no @XmlElement here, so the element name defaults to "storage".
    protected StorageType storage;
    @XmlElement(name = "jms-server-cluster")
    protected JmsServerClusterType jmsServerCluster;

    /**
     * Gets the value of the brokerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrokerName() {
        return brokerName;
    }

    /**
     * Sets the value of the brokerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrokerName(String value) {
        this.brokerName = value;
    }

    /**
     * Returns true if brokerName is set.
     * 
     */
    public boolean isSetBrokerName() {
        return (this.brokerName!= null);
    }

    /**
     * Gets the value of the serviceConfig property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceConfig property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceConfig().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceConfig }
     * 
     * 
     */
    public List<ServiceConfig> getServiceConfig() {
        // The list is created lazily on first access. After any call to this getter the field is
        // never null, but isSetServiceConfig stays false until an item is added.
        if (serviceConfig == null) {
            serviceConfig = new ArrayList<ServiceConfig>();
        }
        return this.serviceConfig;
    }

    /**
     * Returns true if serviceConfig is set.
     * 
     */
    public boolean isSetServiceConfig() {
        // A list counts as set only when it is non-null and non-empty. An empty list is therefore
        // skipped by fill, clean, strip and clone, just like a null one. The other list properties
        // follow the same rule.
        return ((this.serviceConfig!= null)&&(!this.serviceConfig.isEmpty()));
    }

    // Setting the field to null, rather than clearing the list, drops the list itself. A list
    // reference obtained earlier from the getter is no longer attached to this object.
    public void unsetServiceConfig() {
        this.serviceConfig = null;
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
     * Returns true if threadPool is set.
     * 
     */
    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }

    /**
     * Gets the value of the accessLog property.
     * 
     * @return
     *     possible object is
     *     {@link SystemLoggingType }
     *     
     */
    public SystemLoggingType getAccessLog() {
        return accessLog;
    }

    /**
     * Sets the value of the accessLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link SystemLoggingType }
     *     
     */
    public void setAccessLog(SystemLoggingType value) {
        this.accessLog = value;
    }

    /**
     * Returns true if accessLog is set.
     * 
     */
    public boolean isSetAccessLog() {
        return (this.accessLog!= null);
    }

    /**
     * Gets the value of the durableSubscriber property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the durableSubscriber property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDurableSubscriber().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DurableSubscriberType }
     * 
     * 
     */
    public List<DurableSubscriberType> getDurableSubscriber() {
        if (durableSubscriber == null) {
            durableSubscriber = new ArrayList<DurableSubscriberType>();
        }
        return this.durableSubscriber;
    }

    /**
     * Returns true if durableSubscriber is set.
     * 
     */
    public boolean isSetDurableSubscriber() {
        return ((this.durableSubscriber!= null)&&(!this.durableSubscriber.isEmpty()));
    }

    public void unsetDurableSubscriber() {
        this.durableSubscriber = null;
    }

    /**
     * Gets the value of the connectionFactory property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connectionFactory property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConnectionFactory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConnectionFactoryType }
     * 
     * 
     */
    public List<ConnectionFactoryType> getConnectionFactory() {
        if (connectionFactory == null) {
            connectionFactory = new ArrayList<ConnectionFactoryType>();
        }
        return this.connectionFactory;
    }

    /**
     * Returns true if connectionFactory is set.
     * 
     */
    public boolean isSetConnectionFactory() {
        return ((this.connectionFactory!= null)&&(!this.connectionFactory.isEmpty()));
    }

    public void unsetConnectionFactory() {
        this.connectionFactory = null;
    }

    /**
     * Gets the value of the destination property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the destination property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDestination().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DestinationType }
     * 
     * 
     */
    public List<DestinationType> getDestination() {
        if (destination == null) {
            destination = new ArrayList<DestinationType>();
        }
        return this.destination;
    }

    /**
     * Returns true if destination is set.
     * 
     */
    public boolean isSetDestination() {
        return ((this.destination!= null)&&(!this.destination.isEmpty()));
    }

    public void unsetDestination() {
        this.destination = null;
    }

    /**
     * Gets the value of the queueCluster property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queueCluster property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueueCluster().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueClusterType }
     * 
     * 
     */
    public List<QueueClusterType> getQueueCluster() {
        if (queueCluster == null) {
            queueCluster = new ArrayList<QueueClusterType>();
        }
        return this.queueCluster;
    }

    /**
     * Returns true if queueCluster is set.
     * 
     */
    public boolean isSetQueueCluster() {
        return ((this.queueCluster!= null)&&(!this.queueCluster.isEmpty()));
    }

    public void unsetQueueCluster() {
        this.queueCluster = null;
    }

    /**
     * Gets the value of the topicCluster property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the topicCluster property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTopicCluster().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopicClusterType }
     * 
     * 
     */
    public List<TopicClusterType> getTopicCluster() {
        if (topicCluster == null) {
            topicCluster = new ArrayList<TopicClusterType>();
        }
        return this.topicCluster;
    }

    /**
     * Returns true if topicCluster is set.
     * 
     */
    public boolean isSetTopicCluster() {
        return ((this.topicCluster!= null)&&(!this.topicCluster.isEmpty()));
    }

    public void unsetTopicCluster() {
        this.topicCluster = null;
    }

    /**
     * Gets the value of the storage property.
     * 
     * @return
     *     possible object is
     *     {@link StorageType }
     *     
     */
    public StorageType getStorage() {
        return storage;
    }

    /**
     * Sets the value of the storage property.
     * 
     * @param value
     *     allowed object is
     *     {@link StorageType }
     *     
     */
    public void setStorage(StorageType value) {
        this.storage = value;
    }

    /**
     * Returns true if storage is set.
     * 
     */
    public boolean isSetStorage() {
        return (this.storage!= null);
    }

    /**
     * Gets the value of the jmsServerCluster property.
     * 
     * @return
     *     possible object is
     *     {@link JmsServerClusterType }
     *     
     */
    public JmsServerClusterType getJmsServerCluster() {
        return jmsServerCluster;
    }

    /**
     * Sets the value of the jmsServerCluster property.
     * 
     * @param value
     *     allowed object is
     *     {@link JmsServerClusterType }
     *     
     */
    public void setJmsServerCluster(JmsServerClusterType value) {
        this.jmsServerCluster = value;
    }

    /**
     * Returns true if jmsServerCluster is set.
     * 
     */
    public boolean isSetJmsServerCluster() {
        return (this.jmsServerCluster!= null);
    }

    // This map is static and shared by all instances, and it is filled once in the static block.
    // Keys are JavaNamer-style names such as "ThreadPool", not XML tag names such as
    // "thread-pool". getElementId performs that conversion before the lookup.
    private static HashMap _elementIdMap = new HashMap();
    // This map records children that fillDefault created rather than read from the document, so
    // cleanDefault can remove exactly those. It is marked transient for JAXB and is never
    // marshalled. It is package-private, so other classes in this package can add entries.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // This holds per-instance binding data such as the info map and comments. It is excluded from
    // marshalling.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("JmsServer", "1");
        _elementIdMap.put("BrokerName", "2");
        _elementIdMap.put("ServiceConfig", "3");
        _elementIdMap.put("ThreadPool", "33");
        _elementIdMap.put("AccessLog", "37");
        _elementIdMap.put("DurableSubscriber", "111");
        _elementIdMap.put("ConnectionFactory", "116");
        _elementIdMap.put("Destination", "129");
        _elementIdMap.put("QueueCluster", "144");
        _elementIdMap.put("TopicCluster", "149");
        _elementIdMap.put("Storage", "153");
        _elementIdMap.put("JmsServerCluster", "170");
    }

    // Recursively fills defaults into existing children. Only thread-pool is created when it is
    // absent, so it always exists after a successful call. access-log, storage and
    // jms-server-cluster are only filled if already present. A JAXBException from a child stops
    // the walk, leaving earlier children filled and later ones untouched.
    public void fillDefault()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        if (isSetServiceConfig()) {
            List list = getServiceConfig();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceConfig type = ((ServiceConfig) iter.next());
                type.fillDefault();
            }
        }
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        }
        else {
            JmsThreadPoolType type = objFact.createJmsThreadPoolType();
            // The marker is recorded before the child is filled. If that child's fillDefault
            // throws, the marker stays but threadPool remains unset. cleanDefault also checks
            // isSetThreadPool, so a leftover marker alone removes nothing.
            _defaultFillMap.put("thread-pool", Boolean.TRUE);
            (type).fillDefault();
            setThreadPool(type);
        }
        // No default access-log is created here, unlike thread-pool.
        if (isSetAccessLog()) {
            getAccessLog().fillDefault();
        }
        if (isSetDurableSubscriber()) {
            List list = getDurableSubscriber();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DurableSubscriberType type = ((DurableSubscriberType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetConnectionFactory()) {
            List list = getConnectionFactory();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ConnectionFactoryType type = ((ConnectionFactoryType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetDestination()) {
            List list = getDestination();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DestinationType type = ((DestinationType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetQueueCluster()) {
            List list = getQueueCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                QueueClusterType type = ((QueueClusterType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetTopicCluster()) {
            List list = getTopicCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TopicClusterType type = ((TopicClusterType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetStorage()) {
            getStorage().fillDefault();
        }
        if (isSetJmsServerCluster()) {
            getJmsServerCluster().fillDefault();
        }
    }

    // This undoes fillDefault. A child whose marker is present is dropped entirely. Every other
    // present child is cleaned recursively, so defaults filled inside it are removed while the
    // child itself stays. The marker is removed together with the child, so a later fill and clean
    // pair works again.
    public void cleanDefault() {
        if (isSetServiceConfig()) {
            List list = getServiceConfig();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceConfig type = ((ServiceConfig) iter.next());
                type.cleanDefault();
            }
        }
        // The child is dropped even if the caller has changed it since it was filled, because only
        // the marker is checked, not the content.
        if ((_defaultFillMap.get("thread-pool")!= null)&&isSetThreadPool()) {
            (this).setThreadPool(null);
            _defaultFillMap.remove("thread-pool");
        }
        else {
            if (isSetThreadPool()) {
                getThreadPool().cleanDefault();
            }
        }
        // Within this class, fillDefault never records "access-log". This entry only exists if
        // other code puts it into _defaultFillMap, for example a map copied by cloneType. Without
        // it, the access log is only cleaned, never removed.
        if ((_defaultFillMap.get("access-log")!= null)&&isSetAccessLog()) {
            (this).setAccessLog(null);
            _defaultFillMap.remove("access-log");
        }
        else {
            if (isSetAccessLog()) {
                getAccessLog().cleanDefault();
            }
        }
        if (isSetDurableSubscriber()) {
            List list = getDurableSubscriber();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DurableSubscriberType type = ((DurableSubscriberType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetConnectionFactory()) {
            List list = getConnectionFactory();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ConnectionFactoryType type = ((ConnectionFactoryType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetDestination()) {
            List list = getDestination();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DestinationType type = ((DestinationType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetQueueCluster()) {
            List list = getQueueCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                QueueClusterType type = ((QueueClusterType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetTopicCluster()) {
            List list = getTopicCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TopicClusterType type = ((TopicClusterType) iter.next());
                type.cleanDefault();
            }
        }
        // As with access-log, fillDefault here never records "storage". The same applies to
        // "jms-server-cluster" below.
        if ((_defaultFillMap.get("storage")!= null)&&isSetStorage()) {
            (this).setStorage(null);
            _defaultFillMap.remove("storage");
        }
        else {
            if (isSetStorage()) {
                getStorage().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("jms-server-cluster")!= null)&&isSetJmsServerCluster()) {
            (this).setJmsServerCluster(null);
            _defaultFillMap.remove("jms-server-cluster");
        }
        else {
            if (isSetJmsServerCluster()) {
                getJmsServerCluster().cleanDefault();
            }
        }
    }

    // Writes one element on a single line, indented by one tab per level. A null value produces a
    // self-closing tag, for example <broker-name/>. The value is written verbatim.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        }
        else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    // The value parameter is ignored. Only the opening tag is written.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    // The no-argument forms write to System.err and use "jms-serverType" as the element name at
    // indent level 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jms-serverType", 0, out);
    }

    // Renders the same text that strip writes, but returns it as a String instead.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The stream has autoflush enabled and is also flushed explicitly, so the buffer is
        // complete before it is read.
        PrintStream out = new PrintStream(bout, true);
        strip("jms-serverType", 0, out);
        out.flush();
        // The bytes are decoded with the platform default charset.
        return bout.toString();
    }

    // Writes a tab-indented XML-like dump of the set properties. Unset properties and empty lists
    // are omitted entirely rather than written as empty elements.
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens this element at level tabs and indents the children one level
        // deeper. For example, with tabs 0 the opening tag has no tab and the children get one.
        beginElement(tabs++, elementName, null, out);
        if (isSetBrokerName()) {
            // Concatenating with "" turns the value into a String. It is never "null" here,
            // because the isSet check excludes null.
            writeElement(tabs, "broker-name", ("")+ getBrokerName(), out);
        }
        if (isSetServiceConfig()) {
            List list = getServiceConfig();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceConfig type = ((ServiceConfig) iter.next());
                type.strip("service-config", tabs, out);
            }
        }
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabs, out);
        }
        if (isSetAccessLog()) {
            getAccessLog().strip("access-log", tabs, out);
        }
        if (isSetDurableSubscriber()) {
            List list = getDurableSubscriber();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DurableSubscriberType type = ((DurableSubscriberType) iter.next());
                type.strip("durable-subscriber", tabs, out);
            }
        }
        if (isSetConnectionFactory()) {
            List list = getConnectionFactory();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ConnectionFactoryType type = ((ConnectionFactoryType) iter.next());
                type.strip("connection-factory", tabs, out);
            }
        }
        if (isSetDestination()) {
            List list = getDestination();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DestinationType type = ((DestinationType) iter.next());
                type.strip("destination", tabs, out);
            }
        }
        if (isSetQueueCluster()) {
            List list = getQueueCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                QueueClusterType type = ((QueueClusterType) iter.next());
                type.strip("queue-cluster", tabs, out);
            }
        }
        if (isSetTopicCluster()) {
            List list = getTopicCluster();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TopicClusterType type = ((TopicClusterType) iter.next());
                type.strip("topic-cluster", tabs, out);
            }
        }
        if (isSetStorage()) {
            getStorage().strip("storage", tabs, out);
        }
        if (isSetJmsServerCluster()) {
            getJmsServerCluster().strip("jms-server-cluster", tabs, out);
        }
        // tabs was incremented at the start, so subtracting one puts the closing tag back at the
        // opening tag's level.
        endElement((tabs- 1), elementName, null, out);
    }

    // Creates an empty instance of the same runtime class and deep-copies this object into it. A
    // subclass is created through the ObjectFactory method whose name is derived from the
    // subclass's class name.
    public JmsServerType cloneJmsServerType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        JmsServerType instance = null;
        // The exact-match check uses the class name string. Any other name, meaning a subclass,
        // takes the reflective path.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JmsServerType")) {
            instance = objFact.createJmsServerType();
        }
        else {
            // The package prefix is removed with its trailing dot before the '$' split.
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated token loses its last four characters, which are expected to
                // be a "Type" suffix. A token shorter than four characters throws
                // StringIndexOutOfBoundsException, which is outside the try and is not wrapped.
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                // This only finds public no-argument methods on ObjectFactory. A missing method
                // ends up in the catch below.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((JmsServerType)(createMethod).invoke(objFact));
            }
            catch (Exception e) {
                // Reflection failures, including a ClassCastException from the cast, are rethrown
                // unchecked rather than as JAXBException.
                throw new RuntimeException(e);
            }
        }
        // Copying is delegated so that a subclass instance still receives all of this class's
        // properties.
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJmsServerType();
    }

    // Copies every set property into the given instance and returns it. Child objects are
    // deep-cloned through their own clone methods. brokerName is shared, which is safe to share
    // because a String is immutable.
    public JmsServerType cloneType(JmsServerType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Copying the default-fill markers first means cleanDefault on the copy removes the same
        // filled-in children as it would on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Unset properties are not touched, so any value the instance already holds for them is
        // kept.
        if (isSetBrokerName()) {
            instance.setBrokerName(getBrokerName());
        }
        if (isSetServiceConfig()) {
            List srcServiceConfigList = getServiceConfig();
            // Clones are appended to the instance's own list. Items already in that list stay
            // ahead of them.
            List destServiceConfigList = instance.getServiceConfig();
            Iterator srcServiceConfigIterator = srcServiceConfigList.iterator();
            while (srcServiceConfigIterator.hasNext()) {
                ServiceConfig type = ((ServiceConfig) srcServiceConfigIterator.next());
                destServiceConfigList.add(type.cloneServiceConfig());
            }
        }
        if (isSetThreadPool()) {
            instance.setThreadPool(getThreadPool().cloneJmsThreadPoolType());
        }
        if (isSetAccessLog()) {
            instance.setAccessLog(getAccessLog().cloneSystemLoggingType());
        }
        if (isSetDurableSubscriber()) {
            List srcDurableSubscriberList = getDurableSubscriber();
            List destDurableSubscriberList = instance.getDurableSubscriber();
            Iterator srcDurableSubscriberIterator = srcDurableSubscriberList.iterator();
            while (srcDurableSubscriberIterator.hasNext()) {
                DurableSubscriberType type = ((DurableSubscriberType) srcDurableSubscriberIterator.next());
                destDurableSubscriberList.add(type.cloneDurableSubscriberType());
            }
        }
        if (isSetConnectionFactory()) {
            List srcConnectionFactoryList = getConnectionFactory();
            List destConnectionFactoryList = instance.getConnectionFactory();
            Iterator srcConnectionFactoryIterator = srcConnectionFactoryList.iterator();
            while (srcConnectionFactoryIterator.hasNext()) {
                ConnectionFactoryType type = ((ConnectionFactoryType) srcConnectionFactoryIterator.next());
                destConnectionFactoryList.add(type.cloneConnectionFactoryType());
            }
        }
        if (isSetDestination()) {
            List srcDestinationList = getDestination();
            List destDestinationList = instance.getDestination();
            Iterator srcDestinationIterator = srcDestinationList.iterator();
            while (srcDestinationIterator.hasNext()) {
                DestinationType type = ((DestinationType) srcDestinationIterator.next());
                destDestinationList.add(type.cloneDestinationType());
            }
        }
        if (isSetQueueCluster()) {
            List srcQueueClusterList = getQueueCluster();
            List destQueueClusterList = instance.getQueueCluster();
            Iterator srcQueueClusterIterator = srcQueueClusterList.iterator();
            while (srcQueueClusterIterator.hasNext()) {
                QueueClusterType type = ((QueueClusterType) srcQueueClusterIterator.next());
                destQueueClusterList.add(type.cloneQueueClusterType());
            }
        }
        if (isSetTopicCluster()) {
            List srcTopicClusterList = getTopicCluster();
            List destTopicClusterList = instance.getTopicCluster();
            Iterator srcTopicClusterIterator = srcTopicClusterList.iterator();
            while (srcTopicClusterIterator.hasNext()) {
                TopicClusterType type = ((TopicClusterType) srcTopicClusterIterator.next());
                destTopicClusterList.add(type.cloneTopicClusterType());
            }
        }
        if (isSetStorage()) {
            instance.setStorage(getStorage().cloneStorageType());
        }
        if (isSetJmsServerCluster()) {
            instance.setJmsServerCluster(getJmsServerCluster().cloneJmsServerClusterType());
        }
        // The binding data is carried over through JeusBinding, using the target instance's own
        // binding object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for a name that is not one of the keys in the static block.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored. The root name is always "jms-server".
    public String getRootName(String dummy) {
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

    // The name is converted with JavaNamer first, because _elementIdMap is keyed by converted
    // names rather than tag names.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Element creation is delegated to the shared binding helper, with this object passed along as
    // the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
