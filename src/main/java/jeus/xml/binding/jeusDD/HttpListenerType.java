/*
 * Holds one HTTP listener's settings as a JAXB-bound object and adds deployment-descriptor helpers
 * on top of the plain accessors. Each optional setting is a nullable wrapper field, and its isSet
 * method treats null as absent. fillDefault writes the schema defaults into absent fields and
 * records each one in _defaultFillMap, so cleanDefault can later null out exactly those fields.
 * strip prints the set fields as indented element text, and cloneHttpListenerType builds a fresh
 * instance through ObjectFactory and fills it in cloneType. Static blocks load per-field
 * MetadataType objects, the scheme value list and an element-id table that every instance shares.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A set of elements that describes the configuration of an HTTP listener.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "http-listenerType", propOrder = {
    "listenerId",
    "port",
    "outputBufferSize",
    "threadPool",
    "readTimeout",
    "postdataReadTimeout",
    "maxKeepAliveRequest",
    "keepAlive",
    "scheme",
    "backLog",
    "serverAccessControl",
    "allowedServer",
    "sslConfig",
    "useNio",
    "selectorCount"
})
public class HttpListenerType
    implements Serializable, JeusBindingInterface
{

    // Required listener identifier, bound as a schema token; CollapsedStringAdapter trims the text
    // and collapses runs of whitespace when it is unmarshalled.
    @XmlElement(name = "listener-id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String listenerId;
    // Primitive with no annotation, so it can never be null; isSetPort reports it as always
    // present, and strip and cloneType always write or copy it, even when it is 0.
    protected long port;
    // Nullable wrapper: null means the element was absent, which is what isSetOutputBufferSize
    // tests and what fillDefault replaces with 8192.
    @XmlElement(name = "output-buffer-size", defaultValue = "8192")
    protected Long outputBufferSize;
    // Required nested thread-pool settings; fillDefault and cleanDefault recurse into it when it
    // is present rather than giving it a default of its own.
    @XmlElement(name = "thread-pool", required = true)
    protected ThreadPoolType threadPool;
    @XmlElement(name = "read-timeout", defaultValue = "300000")
    protected Long readTimeout;
    @XmlElement(name = "postdata-read-timeout", defaultValue = "30000")
    protected Long postdataReadTimeout;
    @XmlElement(name = "max-keep-alive-request", defaultValue = "100")
    protected Integer maxKeepAliveRequest;
    @XmlElement(name = "keep-alive", defaultValue = "true")
    protected Boolean keepAlive;
    // Nullable enum; fillDefault supplies SchemeType.fromValue("http") when it is absent.
    @XmlElement(defaultValue = "http")
    protected SchemeType scheme;
    @XmlElement(name = "back-log", defaultValue = "50")
    protected Long backLog;
    @XmlElement(name = "server-access-control", defaultValue = "false")
    protected Boolean serverAccessControl;
    // Repeated allowed-server tokens, held as a list that stays null until getAllowedServer or
    // cloneType first creates it.
    @XmlElement(name = "allowed-server")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> allowedServer;
    @XmlElement(name = "ssl-config")
    protected SslConfigType sslConfig;
    // Nullable flag and count pair; fillDefault fills them with false and 1 respectively when
    // absent.
    @XmlElement(name = "use-nio", defaultValue = "false")
    protected Boolean useNio;
    @XmlElement(name = "selector-count", defaultValue = "1")
    protected Long selectorCount;

    /**
     * Gets the value of the listenerId property.
     *
     * @return possible object is   {@link String }
     */
    public String getListenerId() {
	return listenerId;
    }

    /**
     * Sets the value of the listenerId property.
     *
     * @param value allowed object is   {@link String }
     */
    public void setListenerId(String value) {
	this.listenerId = value;
    }

    // Every isSet method for a wrapper field tests only for null, so an explicit value equal to
    // the default still counts as set and is never marked in _defaultFillMap.
    public boolean isSetListenerId() {
	return (this.listenerId != null);
    }

    /**
     * Gets the value of the port property.
     */
    public long getPort() {
	return port;
    }

    /**
     * Sets the value of the port property.
     */
    public void setPort(long value) {
	this.port = value;
    }

    // Always true because port is a primitive; a zero port is reported as set like any other
    // value.
    public boolean isSetPort() {
	return true;
    }

    /**
     * Gets the value of the outputBufferSize property.
     *
     * @return possible object is   {@link Long }
     */
    public Long getOutputBufferSize() {
	return outputBufferSize;
    }

    /**
     * Sets the value of the outputBufferSize property.
     *
     * @param value allowed object is   {@link Long }
     */
    public void setOutputBufferSize(Long value) {
	this.outputBufferSize = value;
    }

    public boolean isSetOutputBufferSize() {
	return (this.outputBufferSize != null);
    }

    /**
     * Gets the value of the threadPool property.
     *
     * @return possible object is   {@link ThreadPoolType }
     */
    public ThreadPoolType getThreadPool() {
	return threadPool;
    }

    /**
     * Sets the value of the threadPool property.
     *
     * @param value allowed object is   {@link ThreadPoolType }
     */
    public void setThreadPool(ThreadPoolType value) {
	this.threadPool = value;
    }

    public boolean isSetThreadPool() {
	return (this.threadPool != null);
    }

    /**
     * Gets the value of the readTimeout property.
     *
     * @return possible object is   {@link Long }
     */
    public Long getReadTimeout() {
	return readTimeout;
    }

    /**
     * Sets the value of the readTimeout property.
     *
     * @param value allowed object is   {@link Long }
     */
    public void setReadTimeout(Long value) {
	this.readTimeout = value;
    }

    public boolean isSetReadTimeout() {
	return (this.readTimeout != null);
    }

    /**
     * Gets the value of the postdataReadTimeout property.
     *
     * @return possible object is   {@link Long }
     */
    public Long getPostdataReadTimeout() {
	return postdataReadTimeout;
    }

    /**
     * Sets the value of the postdataReadTimeout property.
     *
     * @param value allowed object is   {@link Long }
     */
    public void setPostdataReadTimeout(Long value) {
	this.postdataReadTimeout = value;
    }

    public boolean isSetPostdataReadTimeout() {
	return (this.postdataReadTimeout != null);
    }

    /**
     * Gets the value of the maxKeepAliveRequest property.
     *
     * @return possible object is   {@link Integer }
     */
    public Integer getMaxKeepAliveRequest() {
	return maxKeepAliveRequest;
    }

    /**
     * Sets the value of the maxKeepAliveRequest property.
     *
     * @param value allowed object is   {@link Integer }
     */
    public void setMaxKeepAliveRequest(Integer value) {
	this.maxKeepAliveRequest = value;
    }

    public boolean isSetMaxKeepAliveRequest() {
	return (this.maxKeepAliveRequest != null);
    }

    /**
     * Gets the value of the keepAlive property.
     *
     * @return possible object is   {@link Boolean }
     */
    public Boolean isKeepAlive() {
	return keepAlive;
    }

    /**
     * Sets the value of the keepAlive property.
     *
     * @param value allowed object is   {@link Boolean }
     */
    public void setKeepAlive(Boolean value) {
	this.keepAlive = value;
    }

    public boolean isSetKeepAlive() {
	return (this.keepAlive != null);
    }

    /**
     * Gets the value of the scheme property.
     *
     * @return possible object is   {@link SchemeType }
     */
    public SchemeType getScheme() {
	return scheme;
    }

    /**
     * Sets the value of the scheme property.
     *
     * @param value allowed object is   {@link SchemeType }
     */
    public void setScheme(SchemeType value) {
	this.scheme = value;
    }

    public boolean isSetScheme() {
	return (this.scheme != null);
    }

    /**
     * Gets the value of the backLog property.
     *
     * @return possible object is   {@link Long }
     */
    public Long getBackLog() {
	return backLog;
    }

    /**
     * Sets the value of the backLog property.
     *
     * @param value allowed object is   {@link Long }
     */
    public void setBackLog(Long value) {
	this.backLog = value;
    }

    public boolean isSetBackLog() {
	return (this.backLog != null);
    }

    /**
     * Gets the value of the serverAccessControl property.
     *
     * @return possible object is   {@link Boolean }
     */
    public Boolean isServerAccessControl() {
	return serverAccessControl;
    }

    /**
     * Sets the value of the serverAccessControl property.
     *
     * @param value allowed object is   {@link Boolean }
     */
    public void setServerAccessControl(Boolean value) {
	this.serverAccessControl = value;
    }

    public boolean isSetServerAccessControl() {
	return (this.serverAccessControl != null);
    }

    /**
     * Gets the value of the allowedServer property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the allowedServer property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAllowedServer().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list   {@link String  }
     */
    public List<String> getAllowedServer() {
	// Creates the list on first access, so callers can always add to the result; the returned list
	// is the field itself, not a copy.
	if (allowedServer == null) {
	    allowedServer = new ArrayList<String>();
	}
	return this.allowedServer;
    }

    // An empty list counts as unset, so strip and cloneType skip it exactly as they would a null
    // one.
    public boolean isSetAllowedServer() {
	return ((this.allowedServer != null) && (!this.allowedServer.isEmpty()));
    }

    public void unsetAllowedServer() {
	// After this the next getAllowedServer call starts again from a fresh empty list.
	this.allowedServer = null;
    }

    /**
     * Gets the value of the sslConfig property.
     *
     * @return possible object is   {@link SslConfigType }
     */
    public SslConfigType getSslConfig() {
	return sslConfig;
    }

    /**
     * Sets the value of the sslConfig property.
     *
     * @param value allowed object is   {@link SslConfigType }
     */
    public void setSslConfig(SslConfigType value) {
	this.sslConfig = value;
    }

    public boolean isSetSslConfig() {
	return (this.sslConfig != null);
    }

    /**
     * Gets the value of the useNio property.
     *
     * @return possible object is   {@link Boolean }
     */
    public Boolean isUseNio() {
	return useNio;
    }

    /**
     * Sets the value of the useNio property.
     *
     * @param value allowed object is   {@link Boolean }
     */
    public void setUseNio(Boolean value) {
	this.useNio = value;
    }

    public boolean isSetUseNio() {
	return (this.useNio != null);
    }

    /**
     * Gets the value of the selectorCount property.
     *
     * @return possible object is   {@link Long }
     */
    public Long getSelectorCount() {
	return selectorCount;
    }

    /**
     * Sets the value of the selectorCount property.
     *
     * @param value allowed object is   {@link Long }
     */
    public void setSelectorCount(Long value) {
	this.selectorCount = value;
    }

    public boolean isSetSelectorCount() {
	return (this.selectorCount != null);
    }

    // Metadata for this element, shared by all instances and built once while the class loads.
    private static final MetadataType outputBufferSizeMetadata;

    static {
	// Base64.deserialize decodes and deserializes the embedded string into an object that is cast
	// to MetadataType; an exception here would stop the class from initializing.
	outputBufferSizeMetadata = (MetadataType) Base64
	    .deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    // Returns the same static object to every caller, so a change made to it is seen by all
    // instances.
    public MetadataType getOutputBufferSizeMetadata() {
	return outputBufferSizeMetadata;
    }

    // Mirrors the defaultValue in the field's XmlElement annotation; fillDefault reads these
    // getters, so a changed default must be updated in both places to stay consistent.
    public long getDefaultOutputBufferSize() {
	return 8192;
    }

    private static final MetadataType readTimeoutMetadata;

    static {
	readTimeoutMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getReadTimeoutMetadata() {
	return readTimeoutMetadata;
    }

    // Same value as the read-timeout annotation default; the postdata default below is one tenth
    // of it, 300000 against 30000.
    public long getDefaultReadTimeout() {
	return 300000;
    }

    private static final MetadataType postdataReadTimeoutMetadata;

    static {
	postdataReadTimeoutMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getPostdataReadTimeoutMetadata() {
	return postdataReadTimeoutMetadata;
    }

    public long getDefaultPostdataReadTimeout() {
	return 30000;
    }

    public int getDefaultMaxKeepAliveRequest() {
	return 100;
    }

    public boolean getDefaultKeepAlive() {
	return true;
    }

    private static final MetadataType schemeMetadata;

    static {
	schemeMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getSchemeMetadata() {
	return schemeMetadata;
    }

    public SchemeType getDefaultScheme() {
	// Built on each call through SchemeType.fromValue with the same text as the annotation
	// default.
	return SchemeType.fromValue("http");
    }

    // Declared before the static block at the end of the class, so it already exists when that
    // block adds "http" and "https", because static initializers run in textual order.
    private static final List schemeEnumeration = new ArrayList();

    public List getSchemeEnumeration() {
	// Returns the shared static list itself, not a copy.
	return schemeEnumeration;
    }

    public long getDefaultBackLog() {
	return 50;
    }

    private static final MetadataType serverAccessControlMetadata;

    static {
	serverAccessControlMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getServerAccessControlMetadata() {
	return serverAccessControlMetadata;
    }

    public boolean getDefaultServerAccessControl() {
	return false;
    }

    private static final MetadataType allowedServerMetadata;

    static {
	allowedServerMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getAllowedServerMetadata() {
	return allowedServerMetadata;
    }

    private static final MetadataType sslConfigMetadata;

    static {
	sslConfigMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getSslConfigMetadata() {
	return sslConfigMetadata;
    }

    private static final MetadataType useNioMetadata;

    static {
	useNioMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    }

    public MetadataType getUseNioMetadata() {
	return useNioMetadata;
    }

    public boolean getDefaultUseNio() {
	return false;
    }

    public long getDefaultSelectorCount() {
	return 1;
    }

    // Fills each absent optional scalar with its default and marks its element name in
    // _defaultFillMap. For example, on a listener read with only listener-id, port and
    // thread-pool, it sets output-buffer-size 8192, read-timeout 300000, postdata-read-timeout
    // 30000, max-keep-alive-request 100, keep-alive true, scheme http, back-log 50,
    // server-access-control false, use-nio false and selector-count 1, which makes ten marks.
    // listenerId, port and allowedServer are left as they are.
    public void fillDefault()
	throws JAXBException {
	if (!isSetOutputBufferSize()) {
	    setOutputBufferSize(getDefaultOutputBufferSize());
	    _defaultFillMap.put("output-buffer-size", Boolean.TRUE);
	}
	// The nested objects get no default here; only an existing thread pool or SSL config gets its
	// own fillDefault call.
	if (isSetThreadPool()) {
	    getThreadPool().fillDefault();
	}
	if (!isSetReadTimeout()) {
	    setReadTimeout(getDefaultReadTimeout());
	    _defaultFillMap.put("read-timeout", Boolean.TRUE);
	}
	if (!isSetPostdataReadTimeout()) {
	    setPostdataReadTimeout(getDefaultPostdataReadTimeout());
	    _defaultFillMap.put("postdata-read-timeout", Boolean.TRUE);
	}
	if (!isSetMaxKeepAliveRequest()) {
	    setMaxKeepAliveRequest(getDefaultMaxKeepAliveRequest());
	    _defaultFillMap.put("max-keep-alive-request", Boolean.TRUE);
	}
	if (!isSetKeepAlive()) {
	    setKeepAlive(getDefaultKeepAlive());
	    _defaultFillMap.put("keep-alive", Boolean.TRUE);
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
	if (isSetSslConfig()) {
	    getSslConfig().fillDefault();
	}
	if (!isSetUseNio()) {
	    setUseNio(getDefaultUseNio());
	    _defaultFillMap.put("use-nio", Boolean.TRUE);
	}
	if (!isSetSelectorCount()) {
	    setSelectorCount(getDefaultSelectorCount());
	    _defaultFillMap.put("selector-count", Boolean.TRUE);
	}
    }

    // Reverses fillDefault: any field whose element name is marked and whose value is non-null
    // goes back to null, and its mark is removed. The check looks only at the mark, so a value
    // stored in a marked field after fillDefault is also cleared.
    public void cleanDefault() {
	if (((_defaultFillMap.get("output-buffer-size") != null) && isSetOutputBufferSize())) {
	    setOutputBufferSize(null);
	    _defaultFillMap.remove("output-buffer-size");
	}
	// A marked nested object is dropped as a whole; otherwise an existing one cleans its own
	// defaults recursively.
	if (((_defaultFillMap.get("thread-pool") != null) && isSetThreadPool())) {
	    setThreadPool(null);
	    _defaultFillMap.remove("thread-pool");
	} else {
	    if (isSetThreadPool()) {
		getThreadPool().cleanDefault();
	    }
	}
	if (((_defaultFillMap.get("read-timeout") != null) && isSetReadTimeout())) {
	    setReadTimeout(null);
	    _defaultFillMap.remove("read-timeout");
	}
	if (((_defaultFillMap.get("postdata-read-timeout") != null) && isSetPostdataReadTimeout())) {
	    setPostdataReadTimeout(null);
	    _defaultFillMap.remove("postdata-read-timeout");
	}
	if (((_defaultFillMap.get("max-keep-alive-request") != null) && isSetMaxKeepAliveRequest())) {
	    setMaxKeepAliveRequest(null);
	    _defaultFillMap.remove("max-keep-alive-request");
	}
	if (((_defaultFillMap.get("keep-alive") != null) && isSetKeepAlive())) {
	    setKeepAlive(null);
	    _defaultFillMap.remove("keep-alive");
	}
	if (((_defaultFillMap.get("scheme") != null) && isSetScheme())) {
	    setScheme(null);
	    _defaultFillMap.remove("scheme");
	}
	if (((_defaultFillMap.get("back-log") != null) && isSetBackLog())) {
	    setBackLog(null);
	    _defaultFillMap.remove("back-log");
	}
	if (((_defaultFillMap.get("server-access-control") != null) && isSetServerAccessControl())) {
	    setServerAccessControl(null);
	    _defaultFillMap.remove("server-access-control");
	}
	if (((_defaultFillMap.get("ssl-config") != null) && isSetSslConfig())) {
	    setSslConfig(null);
	    _defaultFillMap.remove("ssl-config");
	} else {
	    if (isSetSslConfig()) {
		getSslConfig().cleanDefault();
	    }
	}
	if (((_defaultFillMap.get("use-nio") != null) && isSetUseNio())) {
	    setUseNio(null);
	    _defaultFillMap.remove("use-nio");
	}
	if (((_defaultFillMap.get("selector-count") != null) && isSetSelectorCount())) {
	    setSelectorCount(null);
	    _defaultFillMap.remove("selector-count");
	}
    }

    // Writes one line: the indent as tabs, then either an empty element for a null value or an
    // opening tag, the text as given and a closing tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	if (value == null) {
	    out.println("<" + name + '/' + '>');
	} else {
	    out.println("<" + name + '>' + value + "</" + name + '>');
	}
    }

    // Only tabs and name are used; value is accepted but not printed, and the same holds for
    // endElement.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	out.println("<" + name + '>');
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	out.println("</" + name + '>');
    }

    public void strip() {
	// Without an explicit stream, output goes to System.err under the element name
	// "http-listenerType".
	strip(System.err);
    }

    public void strip(String elementName, int tabs) {
	strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
	strip("http-listenerType", 0, out);
    }

    // Captures the same output as strip(PrintStream) in memory and returns it; toString decodes
    // the bytes with the platform default charset.
    public String strip2() {
	java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
	java.io.PrintStream out = new java.io.PrintStream(bout, true);
	strip("http-listenerType", 0, out);
	out.flush();
	return bout.toString();
    }

    // Prints this listener as nested element text in propOrder order, writing only fields whose
    // isSet method is true. Nested thread-pool and ssl-config objects print themselves at the
    // child indent.
    public void strip(String elementName, int tabs, PrintStream out) {
	// The post-increment prints the opening tag at the caller's indent, then moves every child one
	// tab deeper.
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
	if (isSetReadTimeout()) {
	    writeElement(tabs, "read-timeout", ("" + getReadTimeout()), out);
	}
	if (isSetPostdataReadTimeout()) {
	    writeElement(tabs, "postdata-read-timeout", ("" + getPostdataReadTimeout()), out);
	}
	if (isSetMaxKeepAliveRequest()) {
	    writeElement(tabs, "max-keep-alive-request", ("" + getMaxKeepAliveRequest()), out);
	}
	if (isSetKeepAlive()) {
	    writeElement(tabs, "keep-alive", ("" + isKeepAlive()), out);
	}
	if (isSetScheme()) {
	    writeElement(tabs, "scheme", ("" + getScheme()), out);
	}
	if (isSetBackLog()) {
	    writeElement(tabs, "back-log", ("" + getBackLog()), out);
	}
	if (isSetServerAccessControl()) {
	    writeElement(tabs, "server-access-control", ("" + isServerAccessControl()), out);
	}
	// Each list entry becomes its own allowed-server element, in list order.
	if (isSetAllowedServer()) {
	    List list = getAllowedServer();
	    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
		writeElement(tabs, "allowed-server", iter.next().toString(), out);
	    }
	}
	if (isSetSslConfig()) {
	    getSslConfig().strip("ssl-config", tabs, out);
	}
	if (isSetUseNio()) {
	    writeElement(tabs, "use-nio", ("" + isUseNio()), out);
	}
	if (isSetSelectorCount()) {
	    writeElement(tabs, "selector-count", ("" + getSelectorCount()), out);
	}
	// Steps back to the opening tag's indent so the closing tag lines up with it.
	endElement(tabs - 1, elementName, null, out);
    }

    // Creates an empty instance of this object's runtime class through ObjectFactory, then copies
    // the state into it with cloneType(instance).
    public HttpListenerType cloneHttpListenerType()
	throws JAXBException {
	jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
	HttpListenerType instance = null;
	// The exact class name is compared, so subclasses take the reflective branch below.
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.HttpListenerType")) {
	    instance = objFact.createHttpListenerType();
	} else {
	    // Subclasses are created through the matching factory method
	    String methodName = "create" +
		this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    // Splits a nested class name on '$' and removes the last four characters of each part. For
	    // example, "createXxxType$YyyType" becomes "createXxx" + "Yyy", which is "createXxxYyy".
	    java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += token.substring(0, token.length() - 4);
	    }

	    try {
		// The factory must have a public no-argument method with that exact name; any lookup or
		// invocation failure is rethrown unchecked as a RuntimeException that wraps it.
		java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
		instance = (HttpListenerType) createMethod.invoke(objFact);
	    } catch (Exception e) {
		throw new RuntimeException(e);
	    }

	}
	return cloneType(instance);
    }

    // Untyped entry point for the cloning; the result is always a HttpListenerType.
    public Object cloneType()
	throws JAXBException {
	return cloneHttpListenerType();
    }

    // Copies this object's state into the given instance and returns it. Wrapper values and the
    // enum are shared by reference, while the thread pool and SSL config are deep-copied through
    // their own clone methods.
    public HttpListenerType cloneType(HttpListenerType instance)
	throws JAXBException {
	jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
	// Copying the default marks first lets cleanDefault on the copy remove the same fields it
	// would remove on the original.
	instance._defaultFillMap.putAll(_defaultFillMap);
	if (isSetListenerId()) {
	    instance.setListenerId(this.getListenerId());
	}
	;
	if (isSetPort()) {
	    instance.setPort(this.getPort());
	}
	;
	if (isSetOutputBufferSize()) {
	    instance.setOutputBufferSize(this.getOutputBufferSize());
	}
	;
	if (isSetThreadPool()) {
	    instance.setThreadPool(this.getThreadPool().cloneThreadPoolType());
	}
	;
	if (isSetReadTimeout()) {
	    instance.setReadTimeout(this.getReadTimeout());
	}
	;
	if (isSetPostdataReadTimeout()) {
	    instance.setPostdataReadTimeout(this.getPostdataReadTimeout());
	}
	;
	if (isSetMaxKeepAliveRequest()) {
	    instance.setMaxKeepAliveRequest(this.getMaxKeepAliveRequest());
	}
	;
	if (isSetKeepAlive()) {
	    instance.setKeepAlive(this.isKeepAlive());
	}
	;
	if (isSetScheme()) {
	    instance.setScheme(this.getScheme());
	}
	;
	if (isSetBackLog()) {
	    instance.setBackLog(this.getBackLog());
	}
	;
	if (isSetServerAccessControl()) {
	    instance.setServerAccessControl(this.isServerAccessControl());
	}
	;
	// Entries are appended to the target's list, so any entries it already holds are kept ahead of
	// the copied ones.
	if (isSetAllowedServer()) {
	    java.util.List srcAllowedServerList = this.getAllowedServer();
	    java.util.List destAllowedServerList = instance.getAllowedServer();
	    java.util.Iterator srcAllowedServerIterator = srcAllowedServerList.iterator();
	    while (srcAllowedServerIterator.hasNext()) {
		destAllowedServerList.add(srcAllowedServerIterator.next());
	    }
	}
	if (isSetSslConfig()) {
	    instance.setSslConfig(this.getSslConfig().cloneSslConfigType());
	}
	;
	if (isSetUseNio()) {
	    instance.setUseNio(this.isUseNio());
	}
	;
	if (isSetSelectorCount()) {
	    instance.setSelectorCount(this.getSelectorCount());
	}
	;
	// Hands the target's JeusBinding to this object's binding so the binding state is carried over
	// as well.
	__jeusBinding.cloneType(instance.getJeusBinding());
	return instance;
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // Shared table from field names such as "ListenerId" to id strings, filled in the static block
    // at the end; a name that is not in the table returns null.
    private static HashMap _elementIdMap = new HashMap();

    protected String _getElementId(String elementName) {
	return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and always returns "web-container".
    public String getRootName(String dummy) {
	return "web-container";
    }

    public HashMap getInfoMap() {
	// This and the next few methods delegate to the per-instance JeusBinding, which is excluded
	// from XML binding.
	return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
	return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
	return __jeusBinding;
    }

    // Converts the given name with JavaNamer before the lookup, so the converted form must match a
    // table key such as "SelectorCount" to get an id.
    public String getElementId(String elementName) {
	return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	// Passes this object along with the document, tag name and map, so the binding builds the DOM
	// element from this listener.
	return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
	// Runs after the field initializers above it, so both static collections exist before they are
	// filled.
	schemeEnumeration.add(new String("http"));
	schemeEnumeration.add(new String("https"));
	_elementIdMap.put("ListenerId", "73");
	_elementIdMap.put("Port", "74");
	_elementIdMap.put("OutputBufferSize", "75");
	_elementIdMap.put("ThreadPool", "76");
	_elementIdMap.put("ReadTimeout", "89");
	_elementIdMap.put("PostdataReadTimeout", "90");
	_elementIdMap.put("MaxKeepAliveRequest", "91");
	_elementIdMap.put("KeepAlive", "92");
	_elementIdMap.put("Scheme", "93");
	_elementIdMap.put("BackLog", "94");
	_elementIdMap.put("ServerAccessControl", "95");
	_elementIdMap.put("AllowedServer", "96");
	_elementIdMap.put("SslConfig", "97");
	_elementIdMap.put("UseNio", "113");
	_elementIdMap.put("SelectorCount", "114");
    }
}
