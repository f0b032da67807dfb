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
 * JAXB binding for the tcp-listenerType schema type. propOrder fixes the order of child elements
 * when marshalling, and strip prints them in the same order. Boxed fields stay null until set,
 * which is how the isSet methods tell set from unset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcp-listenerType", propOrder = {
    "listenerId",
    "port",
    "outputBufferSize",
    "threadPool",
    "postdataReadTimeout",
    "scheme",
    "backLog",
    "sslConfig",
    "serverAccessControl",
    "allowedServer",
    "dispatcherConfigClass",
    "connectionHandshakerClass",
    "useNio",
    "selectorCount",
    "connectionListenerClass"
})
public class TcpListenerType 
    implements Serializable, JeusBindingInterface
{

    @XmlElement(name = "listener-id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String listenerId;
    // This field has no annotation, so it binds to an element named "port". Being primitive, it
    // reads 0 when the element is absent and can never be unset.
    protected long port;
    // The defaultValue here must match getDefaultOutputBufferSize (8192). fillDefault uses the
    // method, not this annotation.
    @XmlElement(name = "output-buffer-size", defaultValue = "8192")
    protected Long outputBufferSize;
    @XmlElement(name = "thread-pool", required = true)
    protected ThreadPoolType threadPool;
    // The defaultValue here must match getDefaultPostdataReadTimeout (30000).
    @XmlElement(name = "postdata-read-timeout", defaultValue = "30000")
    protected Long postdataReadTimeout;
    // The defaultValue here must match getDefaultScheme, which also resolves "http".
    @XmlElement(defaultValue = "http")
    protected SchemeType scheme;
    // The defaultValue here must match getDefaultBackLog (50).
    @XmlElement(name = "back-log", defaultValue = "50")
    protected Long backLog;
    @XmlElement(name = "ssl-config")
    protected SslConfigType sslConfig;
    // The defaultValue here must match getDefaultServerAccessControl (false).
    @XmlElement(name = "server-access-control", defaultValue = "false")
    protected Boolean serverAccessControl;
    @XmlElement(name = "allowed-server")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> allowedServer;
    @XmlElement(name = "dispatcher-config-class", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dispatcherConfigClass;
    @XmlElement(name = "connection-handshaker-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String connectionHandshakerClass;
    // The defaultValue here must match getDefaultUseNio (false).
    @XmlElement(name = "use-nio", defaultValue = "false")
    protected Boolean useNio;
    // The defaultValue here must match getDefaultSelectorCount (1).
    @XmlElement(name = "selector-count", defaultValue = "1")
    protected Long selectorCount;
    @XmlElement(name = "connection-listener-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String connectionListenerClass;
    
    /**
     * Gets the value of the listenerId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getListenerId() {
        return listenerId;
    }
    
    /**
     * Sets the value of the listenerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setListenerId(String value) {
        this.listenerId = value;
    }
    
    public boolean isSetListenerId() {
        return (this.listenerId!= null);
    }
    
    /**
     * Gets the value of the port property.
     * 
     */
    public long getPort() {
        return port;
    }
    
    /**
     * Sets the value of the port property.
     * 
     */
    public void setPort(long value) {
        this.port = value;
    }
    
    // Always true because port is primitive, so strip and cloneType always copy or print it, even
    // when it is 0.
    public boolean isSetPort() {
        return true;
    }
    
    /**
     * Gets the value of the outputBufferSize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getOutputBufferSize() {
        return outputBufferSize;
    }
    
    /**
     * Sets the value of the outputBufferSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setOutputBufferSize(Long value) {
        this.outputBufferSize = value;
    }
    
    public boolean isSetOutputBufferSize() {
        return (this.outputBufferSize!= null);
    }
    
    /**
     * Gets the value of the threadPool property.
     * 
     * @return
     *     possible object is
     *     {@link ThreadPoolType }
     *     
     */
    public ThreadPoolType getThreadPool() {
        return threadPool;
    }
    
    /**
     * Sets the value of the threadPool property.
     * 
     * @param value
     *     allowed object is
     *     {@link ThreadPoolType }
     *     
     */
    public void setThreadPool(ThreadPoolType value) {
        this.threadPool = value;
    }
    
    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }
    
    /**
     * Gets the value of the postdataReadTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPostdataReadTimeout() {
        return postdataReadTimeout;
    }
    
    /**
     * Sets the value of the postdataReadTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPostdataReadTimeout(Long value) {
        this.postdataReadTimeout = value;
    }
    
    public boolean isSetPostdataReadTimeout() {
        return (this.postdataReadTimeout!= null);
    }
    
    /**
     * Gets the value of the scheme property.
     * 
     * @return
     *     possible object is
     *     {@link SchemeType }
     *     
     */
    public SchemeType getScheme() {
        return scheme;
    }
    
    /**
     * Sets the value of the scheme property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemeType }
     *     
     */
    public void setScheme(SchemeType value) {
        this.scheme = value;
    }
    
    public boolean isSetScheme() {
        return (this.scheme!= null);
    }
    
    /**
     * Gets the value of the backLog property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getBackLog() {
        return backLog;
    }
    
    /**
     * Sets the value of the backLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setBackLog(Long value) {
        this.backLog = value;
    }
    
    public boolean isSetBackLog() {
        return (this.backLog!= null);
    }
    
    /**
     * Gets the value of the sslConfig property.
     * 
     * @return
     *     possible object is
     *     {@link SslConfigType }
     *     
     */
    public SslConfigType getSslConfig() {
        return sslConfig;
    }
    
    /**
     * Sets the value of the sslConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link SslConfigType }
     *     
     */
    public void setSslConfig(SslConfigType value) {
        this.sslConfig = value;
    }
    
    public boolean isSetSslConfig() {
        return (this.sslConfig!= null);
    }
    
    /**
     * Gets the value of the serverAccessControl property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isServerAccessControl() {
        return serverAccessControl;
    }
    
    /**
     * Sets the value of the serverAccessControl property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setServerAccessControl(Boolean value) {
        this.serverAccessControl = value;
    }
    
    public boolean isSetServerAccessControl() {
        return (this.serverAccessControl!= null);
    }
    
    /**
     * Gets the value of the allowedServer property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the allowedServer property.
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
     * {@link String }
     * 
     * 
     */
    public List<String> getAllowedServer() {
        // The list is created lazily, so this getter never returns null. Calling it on an unset
        // object leaves an empty list behind.
        if (allowedServer == null) {
            allowedServer = new ArrayList<String>();
        }
        return allowedServer;
    }
    
    public boolean isSetAllowedServer() {
        // An empty list counts as unset, so strip prints no allowed-server elements and cloneType
        // copies none.
        return ((this.allowedServer!= null)&&(!this.allowedServer.isEmpty()));
    }
    
    public void unsetAllowedServer() {
        this.allowedServer = null;
    }
    
    /**
     * Gets the value of the dispatcherConfigClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispatcherConfigClass() {
        return dispatcherConfigClass;
    }
    
    /**
     * Sets the value of the dispatcherConfigClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispatcherConfigClass(String value) {
        this.dispatcherConfigClass = value;
    }
    
    public boolean isSetDispatcherConfigClass() {
        return (this.dispatcherConfigClass!= null);
    }
    
    /**
     * Gets the value of the connectionHandshakerClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectionHandshakerClass() {
        return connectionHandshakerClass;
    }
    
    /**
     * Sets the value of the connectionHandshakerClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectionHandshakerClass(String value) {
        this.connectionHandshakerClass = value;
    }
    
    public boolean isSetConnectionHandshakerClass() {
        return (this.connectionHandshakerClass!= null);
    }
    
    /**
     * Gets the value of the useNio property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseNio() {
        return useNio;
    }
    
    /**
     * Sets the value of the useNio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseNio(Boolean value) {
        this.useNio = value;
    }
    
    public boolean isSetUseNio() {
        return (this.useNio!= null);
    }
    
    /**
     * Gets the value of the selectorCount property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSelectorCount() {
        return selectorCount;
    }
    
    /**
     * Sets the value of the selectorCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSelectorCount(Long value) {
        this.selectorCount = value;
    }
    
    public boolean isSetSelectorCount() {
        return (this.selectorCount!= null);
    }
    
    /**
     * Gets the value of the connectionListenerClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectionListenerClass() {
        return connectionListenerClass;
    }
    
    /**
     * Sets the value of the connectionListenerClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectionListenerClass(String value) {
        this.connectionListenerClass = value;
    }
    
    public boolean isSetConnectionListenerClass() {
        return (this.connectionListenerClass!= null);
    }

    
    // This is deserialized once when the class loads and shared by every instance.
    private final static MetadataType outputBufferSizeMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getOutputBufferSizeMetadata() {
        return outputBufferSizeMetadata;
    }
    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.OUTPUT_BUFFER_SIZE</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public long getDefaultOutputBufferSize() {
        return 8192L;
    }
    

    private final static MetadataType postdataReadTimeoutMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getPostdataReadTimeoutMetadata() {
        return postdataReadTimeoutMetadata;
    }
    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.POSTDATA_READ_TIMEOUT</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public long getDefaultPostdataReadTimeout() {
        return 30000L;
    }
    

    private final static MetadataType schemeMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getSchemeMetadata() {
        return schemeMetadata;
    }
    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.SCHEME</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public SchemeType getDefaultScheme() {
        // This must stay consistent with the "http" defaultValue on the scheme field.
        return SchemeType.fromValue("http");
    }
    
    // The same static list is handed to every caller, so a change made through
    // getSchemeEnumeration is seen by all instances.
    private final static List schemeEnumeration = new ArrayList();
    public List getSchemeEnumeration() {
        return schemeEnumeration;
    }
    static     {
        schemeEnumeration.add(new String("http"));
        schemeEnumeration.add(new String("https"));
    }

    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.BACK_LOG</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public long getDefaultBackLog() {
        return 50L;
    }
    

    private final static MetadataType sslConfigMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getSslConfigMetadata() {
        return sslConfigMetadata;
    }

    private final static MetadataType serverAccessControlMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getServerAccessControlMetadata() {
        return serverAccessControlMetadata;
    }
    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.SERVER_ACCESS_CONTROL</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public boolean getDefaultServerAccessControl() {
        return false;
    }
    

    private final static MetadataType allowedServerMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getAllowedServerMetadata() {
        return allowedServerMetadata;
    }
     

    private final static MetadataType useNioMetadata = ((MetadataType) Base64 .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA=="));
    public MetadataType getUseNioMetadata() {
        return useNioMetadata;
    }
    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.USE_NIO</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public boolean getDefaultUseNio() {
        return false;
    }
    

    /**
     * Returns the default value of the <code>jeus.xml.binding.jeusDD.TcpListenerType.SELECTOR_COUNT</code> property.
     * Another value can be specified.
     * If an attribute is an XML List Type, then the Default is not available (it is always NULL). 
     *
     *
     */
    public long getDefaultSelectorCount() {
        return 1L;
    }
    

    // Fills only fields that are still null and records each one in _defaultFillMap so
    // cleanDefault can undo exactly those. Required elements such as listener-id,
    // dispatcher-config-class and port, along with the optional class names and allowed-server,
    // get no default.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetOutputBufferSize() == false) {
            setOutputBufferSize(getDefaultOutputBufferSize());
            _defaultFillMap.put("output-buffer-size", Boolean.TRUE);
        }
        // A nested thread pool is only filled when it is present. An absent one is not created
        // here.
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        }
        if (isSetPostdataReadTimeout() == false) {
            setPostdataReadTimeout(getDefaultPostdataReadTimeout());
            _defaultFillMap.put("postdata-read-timeout", Boolean.TRUE);
        }
        if (isSetScheme() == false) {
            setScheme(getDefaultScheme());
            _defaultFillMap.put("scheme", Boolean.TRUE);
        }
        if (isSetBackLog() == false) {
            setBackLog(getDefaultBackLog());
            _defaultFillMap.put("back-log", Boolean.TRUE);
        }
        // ssl-config is handled the same way: it is filled when present and never created.
        if (isSetSslConfig()) {
            getSslConfig().fillDefault();
        }
        if (isSetServerAccessControl() == false) {
            setServerAccessControl(getDefaultServerAccessControl());
            _defaultFillMap.put("server-access-control", Boolean.TRUE);
        }
        if (isSetUseNio() == false) {
            setUseNio(getDefaultUseNio());
            _defaultFillMap.put("use-nio", Boolean.TRUE);
        }
        if (isSetSelectorCount() == false) {
            setSelectorCount(getDefaultSelectorCount());
            _defaultFillMap.put("selector-count", Boolean.TRUE);
        }
    }

    // Reverses fillDefault. A field is cleared only when it was recorded as defaulted and is still
    // set. The map does not notice later overwrites, so a value set by a caller after fillDefault
    // is still cleared if its key remains.
    public void cleanDefault() {
        if ((_defaultFillMap.get("output-buffer-size")!= null)&&(isSetOutputBufferSize())) {
            setOutputBufferSize(null);
            _defaultFillMap.remove("output-buffer-size");
        }
        // fillDefault never records "thread-pool", so after this class's own fill the else branch
        // runs and the nested object is cleaned in place rather than dropped. Keys can also arrive
        // through cloneType copying another map.
        if ((_defaultFillMap.get("thread-pool")!= null)&&(isSetThreadPool())) {
            setThreadPool(null);
            _defaultFillMap.remove("thread-pool");
        } else {
            if (isSetThreadPool()) {
                getThreadPool().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("postdata-read-timeout")!= null)&&(isSetPostdataReadTimeout())) {
            setPostdataReadTimeout(null);
            _defaultFillMap.remove("postdata-read-timeout");
        }
        if ((_defaultFillMap.get("scheme")!= null)&&(isSetScheme())) {
            setScheme(null);
            _defaultFillMap.remove("scheme");
        }
        if ((_defaultFillMap.get("back-log")!= null)&&(isSetBackLog())) {
            setBackLog(null);
            _defaultFillMap.remove("back-log");
        }
        // This follows the same rule as thread-pool: fillDefault never records "ssl-config"
        // itself.
        if ((_defaultFillMap.get("ssl-config")!= null)&&(isSetSslConfig())) {
            setSslConfig(null);
            _defaultFillMap.remove("ssl-config");
        } else {
            if (isSetSslConfig()) {
                getSslConfig().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("server-access-control")!= null)&&(isSetServerAccessControl())) {
            setServerAccessControl(null);
            _defaultFillMap.remove("server-access-control");
        }
        if ((_defaultFillMap.get("use-nio")!= null)&&(isSetUseNio())) {
            setUseNio(null);
            _defaultFillMap.remove("use-nio");
        }
        if ((_defaultFillMap.get("selector-count")!= null)&&(isSetSelectorCount())) {
            setSelectorCount(null);
            _defaultFillMap.remove("selector-count");
        }
    }

    // Keyed by XML element name, and marked transient so it stays out of marshalled output.
    // Entries exist only for values supplied by fillDefault.
    @XmlTransient 
    HashMap _defaultFillMap = new HashMap();

    // A null value prints a self-closing tag. strip always passes "" + value, which is never null,
    // so only other callers reach that branch.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    // value is ignored. Only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // The no-stream overloads print to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Prints all set fields and their values.
     * 
     */
    public void strip(PrintStream out) {
        strip("tcp-listenerType", 0, out);
    }

    // The PrintStream is created with autoflush. bout.toString decodes with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("tcp-listenerType", 0, out);
        out.flush();
        return bout.toString();
    }
    // Children are indented one tab deeper than the element itself. For example, with tabs 0 the
    // opening tag has no tab, each child has 1, and the closing tag at tabs - 1 is back at 0. Only
    // set fields are printed, with nested types printing themselves at the child depth.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetListenerId()) {
            writeElement(tabs, "listener-id", ("" + getListenerId()), out);
        }
        if (isSetPort()) {
            writeElement(tabs, "port", ("" + getPort()), out);
        }
        if (isSetOutputBufferSize()) {
            writeElement(tabs, "output-buffer-size", ("" + getOutputBufferSize()), out);
        }
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabs, out);
        }
        if (isSetPostdataReadTimeout()) {
            writeElement(tabs, "postdata-read-timeout", ("" + getPostdataReadTimeout()), out);
        }
        if (isSetScheme()) {
            writeElement(tabs, "scheme", ("" + getScheme()), out);
        }
        if (isSetBackLog()) {
            writeElement(tabs, "back-log", ("" + getBackLog()), out);
        }
        if (isSetSslConfig()) {
            getSslConfig().strip("ssl-config", tabs, out);
        }
        if (isSetServerAccessControl()) {
            writeElement(tabs, "server-access-control", ("" + isServerAccessControl()), out);
        }
        // Each entry becomes its own allowed-server element. An entry that is null would throw a
        // NullPointerException from toString.
        if (isSetAllowedServer()) {
            List list = getAllowedServer();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                String val = iter.next().toString();
                writeElement(tabs, "allowed-server", val, out);
            }
        }
        if (isSetDispatcherConfigClass()) {
            writeElement(tabs, "dispatcher-config-class", ("" + getDispatcherConfigClass()), out);
        }
        if (isSetConnectionHandshakerClass()) {
            writeElement(tabs, "connection-handshaker-class", ("" + getConnectionHandshakerClass()), out);
        }
        if (isSetUseNio()) {
            writeElement(tabs, "use-nio", ("" + isUseNio()), out);
        }
        if (isSetSelectorCount()) {
            writeElement(tabs, "selector-count", ("" + getSelectorCount()), out);
        }
        if (isSetConnectionListenerClass()) {
            writeElement(tabs, "connection-listener-class", ("" + getConnectionListenerClass()), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // The copy is built through ObjectFactory so that a subclass gets an instance of its own
    // runtime type.
    public TcpListenerType cloneTcpListenerType()
        throws JAXBException
    {
        String methodName = null;
        Method createMethod = null;
        ObjectFactory objFact = new ObjectFactory();
        TcpListenerType instance = null;
        // The exact class takes the direct factory method. Any subclass takes the reflective path
        // below.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TcpListenerType")) {
            instance = objFact.createTcpListenerType();
        } else {
            // The method name comes from the runtime class name with the package prefix removed.
            methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated token loses its last four characters before the tokens are
                // joined, so "BarType" becomes "Bar". A token shorter than four characters throws
                // StringIndexOutOfBoundsException here, outside the try, so that exception is not
                // wrapped.
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                createMethod = objFact.getClass().getMethod(methodName);
                instance = ((TcpListenerType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneTcpListenerType();
    }

    // Copies this object's set fields into the given instance, which must not be null. Fields this
    // object leaves unset keep whatever the instance already holds.
    public TcpListenerType cloneType(TcpListenerType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Copying the fill record lets cleanDefault on the copy strip the same defaulted fields as
        // on the source. Existing keys in the instance are kept.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetListenerId()) {
            instance.setListenerId(this.getListenerId());
        }
        if (isSetPort()) {
            instance.setPort(this.getPort());
        }
        if (isSetOutputBufferSize()) {
            instance.setOutputBufferSize(this.getOutputBufferSize());
        }
        // Nested types are cloned deeply. Strings and boxed values are shared by reference.
        if (isSetThreadPool()) {
            instance.setThreadPool(this.getThreadPool().cloneThreadPoolType());
        }
        if (isSetPostdataReadTimeout()) {
            instance.setPostdataReadTimeout(this.getPostdataReadTimeout());
        }
        if (isSetScheme()) {
            instance.setScheme(this.getScheme());
        }
        if (isSetBackLog()) {
            instance.setBackLog(this.getBackLog());
        }
        if (isSetSslConfig()) {
            instance.setSslConfig(this.getSslConfig().cloneSslConfigType());
        }
        if (isSetServerAccessControl()) {
            instance.setServerAccessControl(this.isServerAccessControl());
        }
        // Entries are appended to the instance's list, so entries it already had are kept ahead of
        // them.
        if (isSetAllowedServer()) {
            List srcAllowedServerList = this.getAllowedServer();
            List destAllowedServerList = instance.getAllowedServer();
            for (Iterator srcAllowedServerIterator = srcAllowedServerList.iterator(); srcAllowedServerIterator.hasNext(); ) {
                Object srcValue = srcAllowedServerIterator.next();
                destAllowedServerList.add(srcValue);
            }
        }
        if (isSetDispatcherConfigClass()) {
            instance.setDispatcherConfigClass(this.getDispatcherConfigClass());
        }
        if (isSetConnectionHandshakerClass()) {
            instance.setConnectionHandshakerClass(this.getConnectionHandshakerClass());
        }
        if (isSetUseNio()) {
            instance.setUseNio(this.isUseNio());
        }
        if (isSetSelectorCount()) {
            instance.setSelectorCount(this.getSelectorCount());
        }
        if (isSetConnectionListenerClass()) {
            instance.setConnectionListenerClass(this.getConnectionListenerClass());
        }
        // Binding information goes into the instance's own JeusBinding rather than replacing it.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    /* Returns the element id for a field; takes the Java property name */
    protected String _getElementId(String elementName) {
        // Returns null for a property name missing from the map.
        return ((String) _elementIdMap.get(elementName));
    }

    // Keys are capitalised Java property names, not XML element names. getElementId converts
    // element names with JavaNamer before looking them up here.
    private static HashMap _elementIdMap = new HashMap();
    static     {
        _elementIdMap.put("ListenerId", "116");
        _elementIdMap.put("Port", "117");
        _elementIdMap.put("OutputBufferSize", "118");
        _elementIdMap.put("ThreadPool", "119");
        _elementIdMap.put("PostdataReadTimeout", "132");
        _elementIdMap.put("Scheme", "133");
        _elementIdMap.put("BackLog", "134");
        _elementIdMap.put("SslConfig", "135");
        _elementIdMap.put("ServerAccessControl", "151");
        _elementIdMap.put("AllowedServer", "152");
        _elementIdMap.put("DispatcherConfigClass", "153");
        _elementIdMap.put("ConnectionHandshakerClass", "154");
        _elementIdMap.put("UseNio", "155");
        _elementIdMap.put("SelectorCount", "156");
        _elementIdMap.put("ConnectionListenerClass", "157");
    }

    public String getRootName(String dummy) {
        // The argument is ignored. The result is always "web-container".
        return ("web-container");
    }

    /************************************************
     * JeusBinding implementation
     ***********************************************/
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }


    /*
     * Retrieves comment infos
     */
     public ArrayList getComments() {
         return __jeusBinding.getComments();
     }
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // Converts an XML element name to a map key through JavaNamer, so names that convert to no
        // known property yield null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Delegates to the shared binding and passes this object as the source of the values.
        return getJeusBinding().createElement(doc, tagName, bindingMap, this);
    }


}
