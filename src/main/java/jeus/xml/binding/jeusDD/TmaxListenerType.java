package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;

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
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * JAXB binding for tmax-listenerType with field access. propOrder fixes the marshalled element
 * order and must name every mapped field. strip writes the elements in the same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tmax-listenerType", propOrder = {
		"listenerId",
		"port",
		"outputBufferSize",
		"threadPool",
		"postdataReadTimeout",
		"reconnectTimeout",
		"tmaxAddress",
		"tmaxVersion",
		"serverType",
		"xaresourceClass",
		"serverGroupName",
		"serverName",
		"tmaxBackupAddress",
		"tmaxBackupPort",
		"dispatcherConfigClass",
		"useNio",
		"selectorCount"
})
public class TmaxListenerType
	implements Serializable, JeusBindingInterface
{

	@XmlElement(name = "listener-id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String listenerId;
	// Primitive with no @XmlElement, so under FIELD access it maps to an element named "port". It
	// can never be unset and reads as 0 until assigned.
	protected long port;
	@XmlElement(name = "output-buffer-size", defaultValue = "8192")
	protected Long outputBufferSize;
	@XmlElement(name = "thread-pool", required = true)
	protected ThreadPoolType threadPool;
	@XmlElement(name = "postdata-read-timeout", defaultValue = "30000")
	protected Long postdataReadTimeout;
	@XmlElement(name = "reconnect-timeout", defaultValue = "-1")
	protected Integer reconnectTimeout;
	@XmlElement(name = "tmax-address", defaultValue = "127.0.0.1")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String tmaxAddress;
	@XmlElement(name = "tmax-version")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String tmaxVersion;
	@XmlElement(name = "server-type")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String serverType;
	@XmlElement(name = "xaresource-class")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String xaresourceClass;
	@XmlElement(name = "server-group-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String serverGroupName;
	@XmlElement(name = "server-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String serverName;
	@XmlElement(name = "tmax-backup-address", defaultValue = "127.0.0.1")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String tmaxBackupAddress;
	@XmlElement(name = "tmax-backup-port")
	protected Long tmaxBackupPort;
	@XmlElement(name = "dispatcher-config-class")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String dispatcherConfigClass;
	@XmlElement(name = "use-nio", defaultValue = "false")
	protected Boolean useNio;
	@XmlElement(name = "selector-count", defaultValue = "1")
	protected Long selectorCount;

	/**
	 * Gets the value of the listenerId property.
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
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setListenerId(String value) {
		this.listenerId = value;
	}

    /**
     * Returns true if listenerId is set. Returns false, otherwise
     */
    public boolean isSetListenerId() {
        return (this.listenerId!= null);
    }

	/**
	 * Gets the value of the port property.
	 * @return
	 *     possible object is
	 *     long
	 *     
	 */
	public long getPort() {
		return port;
	}

	/**
	 * Sets the value of the port property.
	 * @param value
	 *     allowed object is
	 *     long
	 *     
	 */
	public void setPort(long value) {
		this.port = value;
	}

    /**
     * Always returns true, since port is a primitive value.
     */
    public boolean isSetPort() {
        return true;
    }

	/**
	 * Gets the value of the outputBufferSize property.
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
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setOutputBufferSize(Long value) {
		this.outputBufferSize = value;
	}

    /**
     * Returns true if outputBufferSize is set. Returns false, otherwise
     */
    public boolean isSetOutputBufferSize() {
        return (this.outputBufferSize!= null);
    }

	/**
	 * Gets the value of the threadPool property.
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
	 * @param value
	 *     allowed object is
	 *     {@link ThreadPoolType }
	 *     
	 */
	public void setThreadPool(ThreadPoolType value) {
		this.threadPool = value;
	}

    /**
     * Returns true if threadPool is set. Returns false, otherwise
     */
    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }

	/**
	 * Gets the value of the postdataReadTimeout property.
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
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setPostdataReadTimeout(Long value) {
		this.postdataReadTimeout = value;
	}

    /**
     * Returns true if postdataReadTimeout is set. Returns false, otherwise
     */
    public boolean isSetPostdataReadTimeout() {
        return (this.postdataReadTimeout!= null);
    }

	/**
	 * Gets the value of the reconnectTimeout property.
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getReconnectTimeout() {
		return reconnectTimeout;
	}

	/**
	 * Sets the value of the reconnectTimeout property.
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setReconnectTimeout(Integer value) {
		this.reconnectTimeout = value;
	}

    /**
     * Returns true if reconnectTimeout is set. Returns false, otherwise
     */
    public boolean isSetReconnectTimeout() {
        return (this.reconnectTimeout!= null);
    }

	/**
	 * Gets the value of the tmaxAddress property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTmaxAddress() {
		return tmaxAddress;
	}

	/**
	 * Sets the value of the tmaxAddress property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTmaxAddress(String value) {
		this.tmaxAddress = value;
	}

    /**
     * Returns true if tmaxAddress is set. Returns false, otherwise
     */
    public boolean isSetTmaxAddress() {
        return (this.tmaxAddress!= null);
    }

	/**
	 * Gets the value of the tmaxVersion property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTmaxVersion() {
		return tmaxVersion;
	}

	/**
	 * Sets the value of the tmaxVersion property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTmaxVersion(String value) {
		this.tmaxVersion = value;
	}

    /**
     * Returns true if tmaxVersion is set. Returns false, otherwise
     */
    public boolean isSetTmaxVersion() {
        return (this.tmaxVersion!= null);
    }

	/**
	 * Gets the value of the serverType property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getServerType() {
		return serverType;
	}

	/**
	 * Sets the value of the serverType property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setServerType(String value) {
		this.serverType = value;
	}

    /**
     * Returns true if serverType is set. Returns false, otherwise
     */
    public boolean isSetServerType() {
        return (this.serverType!= null);
    }

	/**
	 * Gets the value of the xaresourceClass property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getXaresourceClass() {
		return xaresourceClass;
	}

	/**
	 * Sets the value of the xaresourceClass property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setXaresourceClass(String value) {
		this.xaresourceClass = value;
	}

    /**
     * Returns true if xaresourceClass is set. Returns false, otherwise
     */
    public boolean isSetXaresourceClass() {
        return (this.xaresourceClass!= null);
    }

	/**
	 * Gets the value of the serverGroupName property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getServerGroupName() {
		return serverGroupName;
	}

	/**
	 * Sets the value of the serverGroupName property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setServerGroupName(String value) {
		this.serverGroupName = value;
	}

    /**
     * Returns true if serverGroupName is set. Returns false, otherwise
     */
    public boolean isSetServerGroupName() {
        return (this.serverGroupName!= null);
    }

	/**
	 * Gets the value of the serverName property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * Sets the value of the serverName property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setServerName(String value) {
		this.serverName = value;
	}

    /**
     * Returns true if serverName is set. Returns false, otherwise
     */
    public boolean isSetServerName() {
        return (this.serverName!= null);
    }

	/**
	 * Gets the value of the tmaxBackupAddress property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTmaxBackupAddress() {
		return tmaxBackupAddress;
	}

	/**
	 * Sets the value of the tmaxBackupAddress property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTmaxBackupAddress(String value) {
		this.tmaxBackupAddress = value;
	}

    /**
     * Returns true if tmaxBackupAddress is set. Returns false, otherwise
     */
    public boolean isSetTmaxBackupAddress() {
        return (this.tmaxBackupAddress!= null);
    }

	/**
	 * Gets the value of the tmaxBackupPort property.
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getTmaxBackupPort() {
		return tmaxBackupPort;
	}

	/**
	 * Sets the value of the tmaxBackupPort property.
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setTmaxBackupPort(Long value) {
		this.tmaxBackupPort = value;
	}

    /**
     * Returns true if tmaxBackupPort is set. Returns false, otherwise
     */
    public boolean isSetTmaxBackupPort() {
        return (this.tmaxBackupPort!= null);
    }

	/**
	 * Gets the value of the dispatcherConfigClass property.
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
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDispatcherConfigClass(String value) {
		this.dispatcherConfigClass = value;
	}

    /**
     * Returns true if dispatcherConfigClass is set. Returns false, otherwise
     */
    public boolean isSetDispatcherConfigClass() {
        return (this.dispatcherConfigClass!= null);
    }

	/**
	 * Gets the value of the useNio property.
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
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setUseNio(Boolean value) {
		this.useNio = value;
	}

    /**
     * Returns true if useNio is set. Returns false, otherwise
     */
    public boolean isSetUseNio() {
        return (this.useNio!= null);
    }

	/**
	 * Gets the value of the selectorCount property.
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
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setSelectorCount(Long value) {
		this.selectorCount = value;
	}

    /**
     * Returns true if selectorCount is set. Returns false, otherwise
     */
    public boolean isSetSelectorCount() {
        return (this.selectorCount!= null);
    }

	// Metadata is kept only for outputBufferSize, postdataReadTimeout and useNio. It is
	// deserialized once, when the class is initialized, and shared by all instances.
	private static final MetadataType outputBufferSizeMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
	public MetadataType getOutputBufferSizeMetadata() {
		return outputBufferSizeMetadata;
	}

	// Must match the defaultValue of 8192 on the output-buffer-size element, or fillDefault and
	// schema-driven defaulting will disagree.
	public long getDefaultOutputBufferSize() {
		return 8192;
	}

	private static final MetadataType postdataReadTimeoutMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
	public MetadataType getPostdataReadTimeoutMetadata() {
		return postdataReadTimeoutMetadata;
	}

	// Must match the defaultValue of 30000 on postdata-read-timeout.
	public long getDefaultPostdataReadTimeout() {
		return 30000;
	}

	// Must match the defaultValue of -1 on reconnect-timeout. The return type is int because the
	// field is an Integer, while the other numeric defaults are long.
	public int getDefaultReconnectTimeout() {
		return -1;
	}

	// tmaxAddress and tmaxBackupAddress share the same default, each matching its own element's
	// defaultValue.
	public String getDefaultTmaxAddress() {
		return "127.0.0.1";
	}

	public String getDefaultTmaxBackupAddress() {
		return "127.0.0.1";
	}

	private static final MetadataType useNioMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
	public MetadataType getUseNioMetadata() {
		return useNioMetadata;
	}

	public boolean getDefaultUseNio() {
		return false;
	}

	// Must match the defaultValue of 1 on selector-count.
	public long getDefaultSelectorCount() {
		return 1L;
	}

	// Fills only the properties that have an XML default and are still null. listenerId,
	// tmaxVersion, serverType, xaresourceClass, the server names, tmaxBackupPort and
	// dispatcherConfigClass stay null. Every filled property is recorded by element name, so
	// cleanDefault can undo exactly those values. A second call changes nothing already set.
	public void fillDefault()
		throws JAXBException
	{
		if (!isSetOutputBufferSize()) {
			this.setOutputBufferSize(getDefaultOutputBufferSize());
			_defaultFillMap.put("output-buffer-size", Boolean.TRUE);
		}
		// A missing thread pool is not created here. Only a pool that is already present has its
		// own defaults filled.
		if (this.isSetThreadPool()) {
			getThreadPool().fillDefault();
		}
		if (!isSetPostdataReadTimeout()) {
			this.setPostdataReadTimeout(getDefaultPostdataReadTimeout());
			_defaultFillMap.put("postdata-read-timeout", Boolean.TRUE);
		}
		if (!isSetReconnectTimeout()) {
			this.setReconnectTimeout(getDefaultReconnectTimeout());
			_defaultFillMap.put("reconnect-timeout", Boolean.TRUE);
		}
		if (!isSetTmaxAddress()) {
			this.setTmaxAddress(getDefaultTmaxAddress());
			_defaultFillMap.put("tmax-address", Boolean.TRUE);
		}
		if (!isSetTmaxBackupAddress()) {
			this.setTmaxBackupAddress(getDefaultTmaxBackupAddress());
			_defaultFillMap.put("tmax-backup-address", Boolean.TRUE);
		}
		if (!isSetUseNio()) {
			this.setUseNio(getDefaultUseNio());
			_defaultFillMap.put("use-nio", Boolean.TRUE);
		}
		if (!isSetSelectorCount()) {
			this.setSelectorCount(getDefaultSelectorCount());
			_defaultFillMap.put("selector-count", Boolean.TRUE);
		}
	}

	public void cleanDefault() {
		// A value is cleared only if fillDefault recorded it and it is still set. Values the
		// caller supplied are never recorded, so they survive. A default-filled value that was
		// later overwritten with a setter is still cleared, because its map entry remains until
		// this method removes it.
		if ((_defaultFillMap.get("output-buffer-size")!= null)
			&&isSetOutputBufferSize())
		{
			setOutputBufferSize(null);
			_defaultFillMap.remove("output-buffer-size");
		}
		// fillDefault never records "thread-pool", so this branch runs only when that entry
		// reached the map some other way, for example copied in by cloneType. Otherwise the nested
		// pool is kept and only its own defaults are cleaned.
		if ((_defaultFillMap.get("thread-pool")!= null)&&isSetThreadPool()) {
			setThreadPool(null);
			_defaultFillMap.remove("thread-pool");
		} else {
			if (isSetThreadPool()) {
				getThreadPool().cleanDefault();
			}
		}
		if ((_defaultFillMap.get("postdata-read-timeout")!= null)
			&&isSetPostdataReadTimeout())
		{
			setPostdataReadTimeout(null);
			_defaultFillMap.remove("postdata-read-timeout");
		}
		if ((_defaultFillMap.get("reconnect-timeout")!= null)
			&&isSetReconnectTimeout())
		{
			setReconnectTimeout(null);
			_defaultFillMap.remove("reconnect-timeout");
		}
		if ((_defaultFillMap.get("tmax-address")!= null)
			&&isSetTmaxAddress())
		{
			setTmaxAddress(null);
			_defaultFillMap.remove("tmax-address");
		}
		if ((_defaultFillMap.get("tmax-backup-address")!= null)
			&&isSetTmaxBackupAddress())
		{
			setTmaxBackupAddress(null);
			_defaultFillMap.remove("tmax-backup-address");
		}
		if ((_defaultFillMap.get("use-nio")!= null)
			&&isSetUseNio())
		{
			setUseNio(null);
			_defaultFillMap.remove("use-nio");
		}
		if ((_defaultFillMap.get("selector-count")!= null)
			&&isSetSelectorCount())
		{
			setSelectorCount(null);
			_defaultFillMap.remove("selector-count");
		}
	}

	// Indents with one tab character per level. A null value produces an empty element such as
	// <name/>.
	private void writeElement(
		int tabs,
		String name,
		String value,
		java.io.PrintStream out)
	{
		int i;
		for (i = 0; (i < tabs); i++) {
			out.print("	");
		} 
		if (value == null) {
			out.println(((("<"+ name)+ "/")+ ">"));
		} else {
			out.println((((((("<"+ name)+ ">")+ value)+ "</")+ name)+ ">"));
		}
	}

	private void beginElement(
		int tabs,
		String name,
		String value,
		java.io.PrintStream out)
	{
		int i;
		for (i = 0; (i < tabs); i++) {
			out.print("	");
		} 
		out.println((((("<"+ name)+ ">"))));
	}

	private void endElement(
		int tabs,
		String name,
		String value,
		java.io.PrintStream out)
	{
		int i;
		for (i = 0; (i < tabs); i++) {
			out.print("	");
		} 
		out.println((((("</"+ name)+ ">"))));
	}

	// Writes to System.err by default.
	public void strip() {
		java.io.PrintStream out = System.err;
		strip(out);
	}

	public void strip(String elementName, int tabs) {
		java.io.PrintStream out = System.err;
		strip(elementName, tabs, out);
	}

	public void strip(java.io.PrintStream out) {
		strip("tmax-listenerType", 0, out);
	}

	// Renders into memory and returns the text decoded with the platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("tmax-listenerType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(
		String elementName,
		int tabs,
		java.io.PrintStream out)
	{
		// tabs is post-incremented, so children are indented one level deeper than the opening
		// tag. The closing tag at tabs - 1 lines up with the opening tag again.
		beginElement(tabs++, elementName, null, out);
		if (isSetListenerId()) {
			// Every value passed in is non-null because of the isSet guard, so writeElement always
			// takes its open/close branch here and never the empty-element branch.
			writeElement(tabs, "listener-id", ""+ getListenerId(), out);
		}
		// isSetPort is always true, so port is always written, as 0 when it was never set.
		if (isSetPort()) {
			writeElement(tabs, "port", ""+ getPort(), out);
		}
		if (isSetOutputBufferSize()) {
			writeElement(tabs, "output-buffer-size", ""+ getOutputBufferSize(), out);
		}
		if (isSetThreadPool()) {
			getThreadPool().strip("thread-pool", tabs, out);
		}
		if (isSetPostdataReadTimeout()) {
			writeElement(tabs, "postdata-read-timeout", ""+ getPostdataReadTimeout(), out);
		}
		if (isSetReconnectTimeout()) {
			writeElement(tabs, "reconnect-timeout", ""+ getReconnectTimeout(), out);
		}
		if (isSetTmaxAddress()) {
			writeElement(tabs, "tmax-address", ""+ getTmaxAddress(), out);
		}
		if (isSetTmaxVersion()) {
			writeElement(tabs, "tmax-version", ""+ getTmaxVersion(), out);
		}
		if (isSetServerType()) {
			writeElement(tabs, "server-type", ""+ getServerType(), out);
		}
		if (isSetXaresourceClass()) {
			writeElement(tabs, "xaresource-class", ""+ getXaresourceClass(), out);
		}
		if (isSetServerGroupName()) {
			writeElement(tabs, "server-group-name", ""+ getServerGroupName(), out);
		}
		if (isSetServerName()) {
			writeElement(tabs, "server-name", ""+ getServerName(), out);
		}
		if (isSetTmaxBackupAddress()) {
			writeElement(tabs, "tmax-backup-address", ""+ getTmaxBackupAddress(), out);
		}
		if (isSetTmaxBackupPort()) {
			writeElement(tabs, "tmax-backup-port", ""+ getTmaxBackupPort(), out);
		}
		if (isSetDispatcherConfigClass()) {
			writeElement(tabs, "dispatcher-config-class", ""+ getDispatcherConfigClass(), out);
		}
		if (isSetUseNio()) {
			writeElement(tabs, "use-nio", ""+ isUseNio(), out);
		}
		if (isSetSelectorCount()) {
			writeElement(tabs, "selector-count", ""+ getSelectorCount(), out);
		}
		endElement((tabs- 1), elementName, null, out);
	}

	public TmaxListenerType cloneTmaxListenerType()
		throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		TmaxListenerType instance = null;
		// An exact match uses the factory method directly, so the reflective lookup is only needed
		// for subclasses.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TmaxListenerType")) {
			instance = objFact.createTmaxListenerType();
		} else {
			// For a subclass, the factory method name is built from the class name that follows
			// the package prefix. It is split on '$' and the last four characters of each piece
			// are dropped before the pieces are joined again. A subclass whose name does not fit
			// this pattern makes getMethod fail.
			String methodName = (("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length())));
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = ((methodName+ token.substring(0, (token.length()- 4))));
			} 
			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = ((TmaxListenerType) createMethod.invoke(objFact));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType()
		throws JAXBException
	{
		return cloneTmaxListenerType();
	}

	public TmaxListenerType cloneType(TmaxListenerType instance)
		throws JAXBException
	{
		new ObjectFactory();
		// The default-fill record is copied before the values, so calling cleanDefault on the
		// clone clears the same defaulted fields as it would on this object.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetListenerId()) {
			instance.setListenerId(this.getListenerId());
		}
		// Port is copied unconditionally because isSetPort is always true.
		if (isSetPort()) {
			instance.setPort(this.getPort());
		}
		if (isSetOutputBufferSize()) {
			instance.setOutputBufferSize(this.getOutputBufferSize());
		}
		if (isSetThreadPool()) {
			// The thread pool is the only property cloned in depth. The other values are immutable
			// strings and boxed numbers, so the clone shares them.
			instance.setThreadPool(this.getThreadPool().cloneThreadPoolType());
		}
		if (isSetPostdataReadTimeout()) {
			instance.setPostdataReadTimeout(this.getPostdataReadTimeout());
		}
		if (isSetReconnectTimeout()) {
			instance.setReconnectTimeout(this.getReconnectTimeout());
		}
		if (isSetTmaxAddress()) {
			instance.setTmaxAddress(this.getTmaxAddress());
		}
		if (isSetTmaxVersion()) {
			instance.setTmaxVersion(this.getTmaxVersion());
		}
		if (isSetServerType()) {
			instance.setServerType(this.getServerType());
		}
		if (isSetXaresourceClass()) {
			instance.setXaresourceClass(this.getXaresourceClass());
		}
		if (isSetServerGroupName()) {
			instance.setServerGroupName(this.getServerGroupName());
		}
		if (isSetServerName()) {
			instance.setServerName(this.getServerName());
		}
		if (isSetTmaxBackupAddress()) {
			instance.setTmaxBackupAddress(this.getTmaxBackupAddress());
		}
		if (isSetTmaxBackupPort()) {
			instance.setTmaxBackupPort(this.getTmaxBackupPort());
		}
		if (isSetDispatcherConfigClass()) {
			instance.setDispatcherConfigClass(this.getDispatcherConfigClass());
		}
		if (isSetUseNio()) {
			instance.setUseNio(this.isUseNio());
		}
		if (isSetSelectorCount()) {
			instance.setSelectorCount(this.getSelectorCount());
		}
		// Hands the clone's binding object to this object's binding, so binding state set on the
		// clone before this call may be affected.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return ((String) _elementIdMap.get(elementName));
	}

	// The argument is ignored, and the result is always "web-container".
	public String getRootName(String dummy) {
		return "web-container";
	}

	public java.util.HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public java.util.ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}

	public String getElementId(String elementName) {
		// Keys in _elementIdMap are capitalized property names such as "ListenerId", so the
		// element name is converted before the lookup. A name with no entry yields null.
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
	}

	public org.w3c.dom.Element createElement(
		org.w3c.dom.Document doc,
		String tagName,
		java.util.HashMap bindingMap)
	{
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

	// This initializer must stay above the static block, which fills the map. The map is static
	// and shared by all instances.
	private static java.util.HashMap _elementIdMap = new java.util.HashMap();

	// Excluded from XML binding but not marked transient, so it still travels with Java
	// serialization. Keys are XML element names and values are Boolean.TRUE.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("ListenerId", "181");
		_elementIdMap.put("Port", "182");
		_elementIdMap.put("OutputBufferSize", "183");
		_elementIdMap.put("ThreadPool", "184");
		_elementIdMap.put("PostdataReadTimeout", "197");
		_elementIdMap.put("ReconnectTimeout", "198");
		_elementIdMap.put("TmaxAddress", "199");
		_elementIdMap.put("TmaxVersion", "200");
		_elementIdMap.put("ServerType", "201");
		_elementIdMap.put("XaresourceClass", "202");
		_elementIdMap.put("ServerGroupName", "203");
		_elementIdMap.put("ServerName", "204");
		_elementIdMap.put("TmaxBackupAddress", "205");
		_elementIdMap.put("TmaxBackupPort", "206");
		_elementIdMap.put("DispatcherConfigClass", "207");
		_elementIdMap.put("UseNio", "208");
		_elementIdMap.put("SelectorCount", "209");
	}

}
