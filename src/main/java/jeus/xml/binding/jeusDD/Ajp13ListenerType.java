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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for ajp13-listenerType complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ajp13-listenerType", propOrder = {
"listenerId",
"port",
"outputBufferSize",
"threadPool",
"postdataReadTimeout",
"scheme",
"backLog",
"serverAccessControl",
"allowedServer"
})
public class Ajp13ListenerType implements Serializable, JeusBindingInterface {
    
    
    
    
    // Required element. The adapter collapses whitespace in the text, and isSetListenerId treats
    // null as absent.
    @XmlElement(name = "listener-id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String listenerId;
    
    // Primitive long with no element annotation. It reads as 0 until assigned and cannot be marked
    // unset.
    protected long port;
    
    @XmlElement(name = "output-buffer-size", defaultValue = "8192")
    protected Long outputBufferSize;
    
    // Required element with no default. fillDefault and cleanDefault only recurse into it when
    // present.
    @XmlElement(name = "thread-pool", required = true)
    protected ThreadPoolType threadPool;
    
    @XmlElement(name = "postdata-read-timeout", defaultValue = "30000")
    protected Long postdataReadTimeout;
    
    @XmlElement(defaultValue = "http")
    protected SchemeType scheme;
    
    @XmlElement(name = "back-log", defaultValue = "50")
    protected Long backLog;
    
    @XmlElement(name = "server-access-control", defaultValue = "false")
    protected Boolean serverAccessControl;
    
    @XmlElement(name = "allowed-server")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> allowedServer;

    /**
     * Gets the value of the listenerId property.
     * Corresponds to the &lt;listener-id&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getListenerId() {
        
        
        return listenerId;
    }
    
    /**
     * Sets the value of the listenerId property.
     * Corresponds to the &lt;listener-id&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setListenerId(String value) {
        
        
        this.listenerId = value;
    }

    /** Returns true if the value of the listenerId property is set.
     * Corresponds to the &lt;listener-id&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetListenerId() {
        return (listenerId != null);
    }
    

    /**
     * Gets the value of the port property.
     * Corresponds to the &lt;port&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     */
    public long getPort() {
        
        
        return port;
    }
    
    /**
     * Sets the value of the port property.
     * Corresponds to the &lt;port&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     */
    public void setPort(long value) {
        
        
        this.port = value;
    }

    /** Returns true if the value of the port property is set.
     * Corresponds to the &lt;port&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetPort() {
        return true;
    }
    

    /**
     * Gets the value of the outputBufferSize property.
     * Corresponds to the &lt;output-buffer-size&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     */
    public Long getOutputBufferSize() {
        
        
        return outputBufferSize;
    }
    
    /**
     * Sets the value of the outputBufferSize property.
     * Corresponds to the &lt;output-buffer-size&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     */
    public void setOutputBufferSize(Long value) {
        
        
        this.outputBufferSize = value;
    }

    /** Returns true if the value of the outputBufferSize property is set.
     * Corresponds to the &lt;output-buffer-size&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetOutputBufferSize() {
        return (outputBufferSize != null);
    }
    

    /**
     * Gets the value of the threadPool property.
     * Corresponds to the &lt;thread-pool&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link ThreadPoolType }
     */
    public ThreadPoolType getThreadPool() {
        
        
        return threadPool;
    }
    
    /**
     * Sets the value of the threadPool property.
     * Corresponds to the &lt;thread-pool&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link ThreadPoolType }
     */
    public void setThreadPool(ThreadPoolType value) {
        
        
        this.threadPool = value;
    }

    /** Returns true if the value of the threadPool property is set.
     * Corresponds to the &lt;thread-pool&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetThreadPool() {
        return (threadPool != null);
    }
    

    /**
     * Gets the value of the postdataReadTimeout property.
     * Corresponds to the &lt;postdata-read-timeout&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     */
    public Long getPostdataReadTimeout() {
        
        
        return postdataReadTimeout;
    }
    
    /**
     * Sets the value of the postdataReadTimeout property.
     * Corresponds to the &lt;postdata-read-timeout&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     */
    public void setPostdataReadTimeout(Long value) {
        
        
        this.postdataReadTimeout = value;
    }

    /** Returns true if the value of the postdataReadTimeout property is set.
     * Corresponds to the &lt;postdata-read-timeout&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetPostdataReadTimeout() {
        return (postdataReadTimeout != null);
    }
    

    /**
     * Gets the value of the scheme property.
     * Corresponds to the &lt;scheme&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link SchemeType }
     */
    public SchemeType getScheme() {
        
        
        return scheme;
    }
    
    /**
     * Sets the value of the scheme property.
     * Corresponds to the &lt;scheme&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemeType }
     */
    public void setScheme(SchemeType value) {
        
        
        this.scheme = value;
    }

    /** Returns true if the value of the scheme property is set.
     * Corresponds to the &lt;scheme&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetScheme() {
        return (scheme != null);
    }
    

    /**
     * Gets the value of the backLog property.
     * Corresponds to the &lt;back-log&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     */
    public Long getBackLog() {
        
        
        return backLog;
    }
    
    /**
     * Sets the value of the backLog property.
     * Corresponds to the &lt;back-log&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     */
    public void setBackLog(Long value) {
        
        
        this.backLog = value;
    }

    /** Returns true if the value of the backLog property is set.
     * Corresponds to the &lt;back-log&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetBackLog() {
        return (backLog != null);
    }
    

    /**
     * Gets the value of the serverAccessControl property.
     * Corresponds to the &lt;server-access-control&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    public Boolean isServerAccessControl() {
        
        
        return serverAccessControl;
    }
    
    /**
     * Sets the value of the serverAccessControl property.
     * Corresponds to the &lt;server-access-control&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     */
    public void setServerAccessControl(Boolean value) {
        
        
        this.serverAccessControl = value;
    }

    /** Returns true if the value of the serverAccessControl property is set.
     * Corresponds to the &lt;server-access-control&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetServerAccessControl() {
        return (serverAccessControl != null);
    }
    

    /**
     * Gets the value of the allowedServer property.
     * Corresponds to the &lt;allowed-server&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAllowedServer().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list 
     * {@link String}
     */
    public List<String> getAllowedServer() {
        // Created lazily, so this never returns null. The returned list is the live field, so
        // additions through it change this object.
        if (allowedServer == null) {
            
            
            allowedServer = new ArrayList<String>();
        }
        
        return allowedServer;
    }

    /** Returns true if the value of the allowedServer property is set.
     * Corresponds to the &lt;allowed-server&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     * @return true if set
     */
    public boolean isSetAllowedServer() {
        // An empty list counts as unset, so strip and cloneType skip it just as they skip a null
        // list.
        return ((allowedServer != null) && (!allowedServer.isEmpty()));
    }
    
    /**
     * Clears the value of the allowedServer property.
     * Corresponds to the &lt;allowed-server&gt; subelement of the jeus.xml.binding.jeusDD.Ajp13ListenerType type.
     * 
     */
    public void unsetAllowedServer() {
        
        
        allowedServer = null;
    }

    /**
     * Metadata information of the field outputBufferSize.
     */
    
    private static final MetadataType outputBufferSizeMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

    /**
     * Metadata information of the field postdataReadTimeout.
     */
    
    private static final MetadataType postdataReadTimeoutMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

    /**
     * Metadata information of the field scheme.
     */
    
    private static final MetadataType schemeMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    // Allowed scheme names, in index order, filled once by the static block below.
    private static final List schemeEnumeration = new ArrayList();
    

    /**
     * Metadata information of the field serverAccessControl.
     */
    
    private static final MetadataType serverAccessControlMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

    /**
     * Metadata information of the field allowedServer.
     */
    
    private static final MetadataType allowedServerMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");

    static private HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private  JeusBinding __jeusBinding = new JeusBinding();

    
    /** Static array fill */
    
    static {
    // This static block runs after schemeEnumeration is initialised, because static initialisers
    // run in textual order. The list position of each scheme name matches the index noted beside
    // it, so the order of these adds matters.
    schemeEnumeration.add(new String("http")); // http = 0
    schemeEnumeration.add(new String("https")); // https = 1
    }
    

    /**
     * field id injection
     */
    
    static {
    // Keys are capitalised property names, and the ids are kept as strings. A name not listed here
    // looks up as null.
    _elementIdMap.put("ListenerId", "159");
    _elementIdMap.put("Port", "160");
    _elementIdMap.put("OutputBufferSize", "161");
    _elementIdMap.put("ThreadPool", "162");
    _elementIdMap.put("PostdataReadTimeout", "175");
    _elementIdMap.put("Scheme", "176");
    _elementIdMap.put("BackLog", "177");
    _elementIdMap.put("ServerAccessControl", "178");
    _elementIdMap.put("AllowedServer", "179");
    }
    

    /**
     * getMetadata method
     */
    
    public MetadataType getOutputBufferSizeMetadata() {
    return outputBufferSizeMetadata;
    }
    

    /**
     * getDefault method
     */
    
    public long getDefaultOutputBufferSize() {
    // Must match the defaultValue "8192" declared on the outputBufferSize field.
    return 8192l;
    }
    

    /**
     * getMetadata method
     */
    
    public MetadataType getPostdataReadTimeoutMetadata() {
    return postdataReadTimeoutMetadata;
    }
    

    /**
     * getDefault method
     */
    
    public long getDefaultPostdataReadTimeout() {
    // Must match the defaultValue "30000" declared on the postdataReadTimeout field.
    return 30000l;
    }
    

    /**
     * getMetadata method
     */
    
    public MetadataType getSchemeMetadata() {
    return schemeMetadata;
    }
    

    /**
     * getDefault method
     */
    
    public SchemeType getDefaultScheme() {
    // Must match the defaultValue "http" declared on the scheme field, which is the first entry of
    // schemeEnumeration.
    return SchemeType.fromValue("http");
    }
    

    /**
     * getEnumeration method
     */
    
    public List getSchemeEnumeration() {
    // Returns the shared static list itself, so a change made through it is seen by every
    // instance.
    return schemeEnumeration;
    }
    

    /**
     * getDefault method
     */
    
    public long getDefaultBackLog() {
    // Must match the defaultValue "50" declared on the backLog field.
    return 50l;
    }
    

    /**
     * getMetadata method
     */
    
    public MetadataType getServerAccessControlMetadata() {
    return serverAccessControlMetadata;
    }
    

    /**
     * getDefault method
     */
    
    public boolean getDefaultServerAccessControl() {
    // Must match the defaultValue "false" declared on the serverAccessControl field.
    return false;
    }
    

    /**
     * getMetadata method
     */
    
    public MetadataType getAllowedServerMetadata() {
    return allowedServerMetadata;
    }


    
    /** DefaultValue fill */
    
    public void fillDefault() throws JAXBException {
        if (!isSetOutputBufferSize()) {
            setOutputBufferSize(getDefaultOutputBufferSize());
            _defaultFillMap.put("output-buffer-size", Boolean.TRUE);
        }
        
        // The thread pool has no default of its own here; it is only asked to fill its own
        // defaults when present.
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        }
        
        if (!isSetPostdataReadTimeout()) {
            setPostdataReadTimeout(getDefaultPostdataReadTimeout());
            _defaultFillMap.put("postdata-read-timeout", Boolean.TRUE);
        }
        
        if (!isSetScheme()) {
            setScheme(getDefaultScheme());
            _defaultFillMap.put("scheme", Boolean.TRUE);
        }
        
        if (!isSetBackLog()) {
            setBackLog(getDefaultBackLog());
            _defaultFillMap.put("back-log", Boolean.TRUE);
        }
        
        if (!isSetServerAccessControl()) {
            setServerAccessControl(getDefaultServerAccessControl());
            _defaultFillMap.put("server-access-control", Boolean.TRUE);
        }
        
    }
    

    
    /** DefaultValue clean */
    
    public void cleanDefault() {
        if ((_defaultFillMap.get("output-buffer-size")!=null) && isSetOutputBufferSize()) {
                setOutputBufferSize(null);
                _defaultFillMap.remove("output-buffer-size");
            }
        
        // fillDefault never records "thread-pool". This branch therefore fires only if that entry
        // reaches the map another way, for example copied in by cloneType. Otherwise the pool is
        // asked to clean its own defaults.
        if ((_defaultFillMap.get("thread-pool")!=null) && isSetThreadPool()) {
                setThreadPool(null);
                _defaultFillMap.remove("thread-pool");
            } else if (isSetThreadPool()) {
                getThreadPool().cleanDefault();
            }
        
        if ((_defaultFillMap.get("postdata-read-timeout")!=null) && isSetPostdataReadTimeout()) {
                setPostdataReadTimeout(null);
                _defaultFillMap.remove("postdata-read-timeout");
            }
        
        if ((_defaultFillMap.get("scheme")!=null) && isSetScheme()) {
                setScheme(null);
                _defaultFillMap.remove("scheme");
            }
        
        if ((_defaultFillMap.get("back-log")!=null) && isSetBackLog()) {
                setBackLog(null);
                _defaultFillMap.remove("back-log");
            }
        
        if ((_defaultFillMap.get("server-access-control")!=null) && isSetServerAccessControl()) {
                setServerAccessControl(null);
                _defaultFillMap.remove("server-access-control");
            }
        
    }
    

    //complex non-root strip
    private void writeElement(int tabs, String name, String value, PrintStream out) {
    for(int i = 0; i < tabs; i++) {
    out.print("\t");
    }
    if(value == null) {
    out.println("<" + name + "/>");
    } else {
    out.println("<" + name + ">" + value + "</" + name + ">");
    }
    }
    // The value argument is not used; only the opening tag is written.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
    for(int i = 0; i < tabs; i++) {
    out.print("\t");
    }
    out.println("<" + name + ">");
    }
    private void endElement(int tabs, String name, String value, PrintStream out) {
    for(int i = 0; i < tabs; i++) {
    out.print("\t");
    }
    out.println("</" + name + ">");
    }
    
    // Prints to standard error under the schema type name at depth zero.
    public void strip() {
    strip(System.err);
    }
    public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
    }
    public void strip(PrintStream out) {
    strip("ajp13-listenerType", 0, out);
    }
    // Same output as strip, captured as a String instead of printed. The PrintStream auto-flushes,
    // and the bytes are decoded with the platform default charset.
    public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("ajp13-listenerType", 0, out);
    out.flush();
    return bout.toString();
    }
    // Writes this object as indented XML text, one element per line, with child elements indented
    // one tab deeper. Element values are printed with string concatenation or toString.
    public void strip(String elementName, int tabs, PrintStream out) {
    // The post-increment opens this element at the caller's depth and writes the children one tab
    // deeper. For example, tabs=0 gives "<ajp13-listenerType>" with no tab and the children with
    // one tab.
    beginElement(tabs++, elementName, null, out);
    if(isSetListenerId()) writeElement(tabs, "listener-id", "" + getListenerId(), out);
    // Port is always written, since isSetPort is always true; it prints 0 if never assigned.
    if(isSetPort()) writeElement(tabs, "port", "" + getPort(), out);
    if(isSetOutputBufferSize()) writeElement(tabs, "output-buffer-size", "" + getOutputBufferSize(), out);
    if(isSetThreadPool()) getThreadPool().strip("thread-pool", tabs, out);
    if(isSetPostdataReadTimeout()) writeElement(tabs, "postdata-read-timeout", "" + getPostdataReadTimeout(), out);
    if(isSetScheme()) writeElement(tabs, "scheme", "" + getScheme(), out);
    if(isSetBackLog()) writeElement(tabs, "back-log", "" + getBackLog(), out);
    if(isSetServerAccessControl()) writeElement(tabs, "server-access-control", "" + isServerAccessControl(), out);
    // An empty list writes nothing. Each entry becomes its own allowed-server line. A null entry
    // throws NullPointerException on toString.
    if(isSetAllowedServer()) {
    List list = getAllowedServer();
    Iterator iter = list.iterator();
    while(iter.hasNext()) {
    writeElement(tabs, "allowed-server", iter.next().toString(), out);
    }
    }
    // Undoes the earlier increment, so the closing tag lines up with the opening tag.
    endElement(tabs - 1 , elementName, null, out);
    }
    

    // Builds an empty instance of the runtime class and copies this one into it. The exact class
    // gets the plain factory method. A subclass gets a factory method whose name is derived from
    // its class name by reflection. Any failure to find or invoke that method is rethrown
    // unchecked as RuntimeException.
    public Ajp13ListenerType cloneAjp13ListenerType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    Ajp13ListenerType instance = null;
    if(getClass().getName().equals("jeus.xml.binding.jeusDD.Ajp13ListenerType")) {
    instance = objFact.createAjp13ListenerType();
    } else {
    String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
    StringTokenizer stk = new StringTokenizer(methodName, "$");
    methodName = "";
    // Each "$"-separated token loses its last four characters before the tokens are joined. For
    // example, a token "InnerType" contributes "Inner".
    while(stk.hasMoreTokens()) {
    String token = stk.nextToken();
    methodName += token.substring(0, token.length() - 4);
    }
    try {
    Method createMethod = objFact.getClass().getMethod(methodName);
    instance = (Ajp13ListenerType) createMethod.invoke(objFact);
    } catch(Exception e) {
    throw new RuntimeException(e);
    }
    }
    return cloneType(instance);
    }
    
    
    public Object cloneType() throws JAXBException {
    return (Object)cloneAjp13ListenerType();
    }
    //for clone
    public Ajp13ListenerType cloneType(Ajp13ListenerType instance) throws JAXBException {
    new ObjectFactory();
    // Copied first, so that cleanDefault on the copy removes the same defaulted values it would
    // remove here.
    instance._defaultFillMap.putAll(_defaultFillMap);
    if(isSetListenerId()) instance.setListenerId(getListenerId());
    if(isSetPort()) instance.setPort(getPort());
    if(isSetOutputBufferSize()) instance.setOutputBufferSize(getOutputBufferSize());
    if(isSetThreadPool()) instance.setThreadPool(getThreadPool().cloneThreadPoolType());
    if(isSetPostdataReadTimeout()) instance.setPostdataReadTimeout(getPostdataReadTimeout());
    if(isSetScheme()) instance.setScheme(getScheme());
    if(isSetBackLog()) instance.setBackLog(getBackLog());
    if(isSetServerAccessControl()) instance.setServerAccessControl(isServerAccessControl());
    // Entries are appended to the target's list, so anything it already held is kept ahead of the
    // copied ones.
    if(isSetAllowedServer()) {
    Iterator srcAllowedServerIterator = null;
    List srcAllowedServerList = null;
    List destAllowedServerList = null;
    srcAllowedServerList = getAllowedServer();
    destAllowedServerList = instance.getAllowedServer();
    srcAllowedServerIterator = srcAllowedServerList.iterator();
    while(srcAllowedServerIterator.hasNext()) {
    destAllowedServerList.add(srcAllowedServerIterator.next());
    }
    }
    // Carries this object's binding data, such as its info map and comments, over to the copy.
    __jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
    }
    protected String _getElementId(String elementName) {
    return (String)_elementIdMap.get(elementName);
    }
    // The argument is ignored; the root element name is always "web-container".
    public String getRootName(String dummy) {
    return "web-container";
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
    // The element name is passed through JavaNamer before the lookup. A result with no entry in
    // the map yields null.
    public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName, true));
    }
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
