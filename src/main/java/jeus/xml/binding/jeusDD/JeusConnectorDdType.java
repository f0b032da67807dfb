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
import javax.xml.bind.annotation.XmlAttribute;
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
 * Fields are bound directly, and propOrder fixes the child element order used when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-connector-ddType", propOrder = {
    "moduleName",
    "useWorkmanager",
    "workerPool",
    "connectionPool"
})
public class JeusConnectorDdType implements Serializable, JeusBindingInterface
{

    @XmlElement(name = "module-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String moduleName;
    @XmlElement(name = "use-workmanager", defaultValue = "false")
    protected Boolean useWorkmanager;
    @XmlElement(name = "worker-pool")
    protected WorkerPoolType workerPool;
    @XmlElement(name = "connection-pool")
    protected List<ConnectionPoolType> connectionPool;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * Gets the value of the moduleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * Sets the value of the moduleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModuleName(String value) {
        this.moduleName = value;
    }

    /**
     * Returns true if moduleName is set.
     * 
     */
    public boolean isSetModuleName() {
        return (this.moduleName!= null);
    }

    /**
     * Gets the value of the useWorkmanager property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseWorkmanager() {
        return useWorkmanager;
    }

    /**
     * Sets the value of the useWorkmanager property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseWorkmanager(Boolean value) {
        this.useWorkmanager = value;
    }

    /**
     * Returns true if useWorkmanager is set.
     * 
     */
    public boolean isSetUseWorkmanager() {
        return (this.useWorkmanager!= null);
    }

    /**
     * Gets the value of the workerPool property.
     * 
     * @return
     *     possible object is
     *     {@link WorkerPoolType }
     *     
     */
    public WorkerPoolType getWorkerPool() {
        return workerPool;
    }

    /**
     * Sets the value of the workerPool property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkerPoolType }
     *     
     */
    public void setWorkerPool(WorkerPoolType value) {
        this.workerPool = value;
    }

    /**
     * Returns true if workerPool is set.
     * 
     */
    public boolean isSetWorkerPool() {
        return (this.workerPool!= null);
    }

    /**
     * Gets the value of the connectionPool property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connectionPool property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConnectionPool().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConnectionPoolType }
     * 
     * 
     */
    public List<ConnectionPoolType> getConnectionPool() {
        // Creates the list on first access, so this getter never returns null. A clone therefore
        // always ends up with a list, even if it is empty.
        if (connectionPool == null) {
            connectionPool = new ArrayList<ConnectionPoolType>();
        }
        return this.connectionPool;
    }

    /**
     * Returns true if connectionPool is set.
     * 
     */
    public boolean isSetConnectionPool() {
        // An empty list counts as unset, so strip, fillDefault and cloneType skip it just like a
        // null list.
        return ((this.connectionPool!= null)&&(!this.connectionPool.isEmpty()));
    }

    public void unsetConnectionPool() {
        this.connectionPool = null;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // The "5.0" fallback is only returned here. isSetVersion stays false, so beginElement
        // omits the attribute and cloneType does not copy it.
        if (version == null) {
            return "5.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Returns true if version is set.
     * 
     */
    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // These fields are kept out of marshalled XML. Keys in _defaultFillMap are XML element names.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Maps converted element names to fixed ids. Names not listed here give null from
    // _getElementId.
    static private HashMap _elementIdMap = new HashMap();

    static {

        _elementIdMap.put("JeusConnectorDd", "1");
        _elementIdMap.put("ModuleName", "2");
        _elementIdMap.put("UseWorkmanager", "3");
        _elementIdMap.put("WorkerPool", "4");
        _elementIdMap.put("ConnectionPool", "13");
    }

    // Matches the defaultValue "false" declared on the use-workmanager element.
    public boolean getDefaultUseWorkmanager() {
        return false;
    }

    /**
     * Fills default values.
     * 
     */
    public void fillDefault()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        if (!isSetUseWorkmanager()) {
            setUseWorkmanager(getDefaultUseWorkmanager());
            // Records that the value came from the default and not from the document, so
            // cleanDefault can undo it.
            _defaultFillMap.put("use-workmanager", Boolean.TRUE);
        }
        if (isSetWorkerPool()) {
            getWorkerPool().fillDefault();
        } else {
            WorkerPoolType type = objFact.createWorkerPoolType();
            // The marker is set before the nested fill. If that fill throws, the pool is never
            // set, and cleanDefault ignores the marker because it also requires isSetWorkerPool.
            _defaultFillMap.put("worker-pool", Boolean.TRUE);
            type.fillDefault();
            setWorkerPool(type);
        }
        if (isSetConnectionPool()) {
            List list = getConnectionPool();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ConnectionPoolType type = ((ConnectionPoolType) iter.next());
                type.fillDefault();
            }
        }
    }

    /**
     * Cleans off the default values in case the values are not set externally.
     * 
     */
    public void cleanDefault() {
        // Clears a field only if fillDefault supplied it and it is still set. Values set
        // explicitly or read from the document have no marker and are kept.
        if ((_defaultFillMap.get("use-workmanager")!= null)&&isSetUseWorkmanager()) {
            setUseWorkmanager(null);
            _defaultFillMap.remove("use-workmanager");
        }
        // A defaulted worker pool is dropped whole. A pool that came from the document is kept,
        // and only its own defaults are cleaned.
        if ((_defaultFillMap.get("worker-pool")!= null)&&isSetWorkerPool()) {
            setWorkerPool(null);
            _defaultFillMap.remove("worker-pool");
        } else {
            if (isSetWorkerPool()) {
                getWorkerPool().cleanDefault();
            }
        }
        if (isSetConnectionPool()) {
            List list = getConnectionPool();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ConnectionPoolType type = ((ConnectionPoolType) iter.next());
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        // A null value produces a self-closing tag. Text is written as is, with no escaping.
        if (value == null) {
            out.println(("<"+ name+"/>"));
        } else {
            out.println((((("<"+ name)+">")+ value)+"</")+ name +">");
        }
    }

    // value is ignored. The only attribute written is version, and only when it was set
    // explicitly.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.print(("<"+ name));
        if (isSetVersion()) {
            out.print(" version=\"");
            out.print(getVersion());
            out.print("\"");
        }
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println(("</"+ name)+">");
    }

    /**
     * Prints the content in an xml format.
     * 
     * using the default {@link System.err} as the print stream.
     */
    public void strip() {
        // Output goes to standard error unless a stream is passed.
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Prints the content in an xml format.
     * 
     * @param out print stream to be printed.
     */
    public void strip(PrintStream out) {
        strip("jeus-connector-ddType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush is on. toString decodes the bytes with the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("jeus-connector-ddType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Prints the content in an xml format.
     * 
     * @param out print stream to be printed.
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag is written at the caller's indent and the children one
        // level deeper. The closing tag uses tabs - 1 to return to the caller's indent. With tabs
        // 0, the open and close tags get 0 tabs and the children get 1.
        beginElement((tabs ++), elementName, null, out);
        if (isSetModuleName()) {
            writeElement(tabs, "module-name", ""+ getModuleName(), out);
        }
        if (isSetUseWorkmanager()) {
            writeElement(tabs, "use-workmanager", ""+ isUseWorkmanager(), out);
        }
        if (isSetWorkerPool()) {
            getWorkerPool().strip("worker-pool", tabs, out);
        }
        if (isSetConnectionPool()) {
            List list = getConnectionPool();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ConnectionPoolType type = ((ConnectionPoolType) iter.next());
                type.strip("connection-pool", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    /**
     * Create a clone of this object.
     * 
     * {@link #cloneType(JeusConnectorDdType)}
     * 
     * @return a clone of this instance
     * @throws JAXBException
     *      thrown when failed to create a clone
     */
    public JeusConnectorDdType cloneJeusConnectorDdType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        JeusConnectorDdType instance = null;
        // Only an exact instance of this class is built directly. Subclasses are built through
        // reflection, so each needs a matching no-argument create method on ObjectFactory.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.JeusConnectorDdType")) {
            instance = objFact.createJeusConnectorDdType();
        } else {
            // The factory method name comes from the runtime class name: the package prefix is cut
            // off, the rest is split on '$' (nested class names), and each segment loses its last
            // four characters, which drops a trailing "Type".
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length() -4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((JeusConnectorDdType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // Any reflection failure, such as a missing method, an access error or a wrong
                // return type, is rethrown unchecked, so callers see no JAXBException for it.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneJeusConnectorDdType();
    }

    /**
     * Create a clone of this object.
     * 
     * @param instance  object to be set in
     * @return a clone of this instance
     * @throws JAXBException
     *      thrown when failed to create a clone
     */
    public JeusConnectorDdType cloneType(JeusConnectorDdType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copies the default-fill markers so that cleanDefault on the clone strips the same
        // defaulted fields as it would on this object.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetVersion()) {
            instance.setVersion(getVersion());
        }
        if (isSetModuleName()) {
            instance.setModuleName(getModuleName());
        }
        if (isSetUseWorkmanager()) {
            instance.setUseWorkmanager(isUseWorkmanager());
        }
        if (isSetWorkerPool()) {
            instance.setWorkerPool(getWorkerPool().cloneWorkerPoolType());
        }
        if (isSetConnectionPool()) {
            List srcConnectionPoolList = getConnectionPool();
            List destConnectionPoolList = instance.getConnectionPool();
            for (Iterator srcConnectionPoolIterator = srcConnectionPoolList.iterator(); srcConnectionPoolIterator.hasNext(); ) {
                ConnectionPoolType type = ((ConnectionPoolType) srcConnectionPoolIterator.next());
                destConnectionPoolList.add(type.cloneConnectionPoolType());
            }
        }
        // Binding state, such as the info map and comments, is copied into the clone's own
        // JeusBinding rather than shared.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        return "jeus-connector-dd";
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

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
