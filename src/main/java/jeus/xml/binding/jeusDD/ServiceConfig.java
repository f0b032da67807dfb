/*
 * Holds one service entry of a JMS server deployment descriptor as a JAXB-bound bean whose boxed
 * fields stay null until set, so null always means "absent". fillDefault writes the fixed default
 * into each absent field that has one and records which ones it filled; cleanDefault later nulls
 * exactly those recorded fields again. strip writes the set fields as indented XML-like text, and
 * the clone methods build a new instance through ObjectFactory and copy the set fields and the
 * fill record into it. Binding bookkeeping (info map, comments, DOM element creation) is delegated
 * to a per-instance JeusBinding, and element ids come from a static name-to-id map.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * FIELD access makes JAXB read and write the fields directly, so the getters and setters play no
 * part in binding, and propOrder fixes the element order in marshalled output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-config", propOrder = {
    "name",
    "serverUrl",
    "serverAddress",
    "port",
    "useSsl",
    "sslConfiguration",
    "clientLimit",
    "backlogSize",
    "blockingSocket",
    "readBufferSize",
    "writeBufferSize",
    "connectionTimeout",
    "checkSecurity",
    "clientKeepaliveTimeout"
})
public class ServiceConfig
    implements Serializable, JeusBindingInterface
{

    // The only required element; CollapsedStringAdapter trims the text and collapses inner
    // whitespace runs to single spaces on unmarshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlElement(name = "server-url")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serverUrl;
    // The annotation defaultValue here and on the fields below matches the getDefault methods; an
    // element missing from the document leaves its field null until fillDefault runs.
    @XmlElement(name = "server-address", defaultValue = "127.0.0.1")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serverAddress;
    // With FIELD access and no @XmlElement this still binds, to an element named "port" after the
    // field; there is no default, so fillDefault leaves it null.
    protected Integer port;
    @XmlElement(name = "use-ssl", defaultValue = "false")
    protected Boolean useSsl;
    // Nested SSL settings; fillDefault and cleanDefault recurse into this object only when it is
    // present and never create one.
    @XmlElement(name = "ssl-configuration")
    protected JmsServerSslType sslConfiguration;
    @XmlElement(name = "client-limit", defaultValue = "1000")
    protected Integer clientLimit;
    @XmlElement(name = "backlog-size", defaultValue = "100")
    protected Integer backlogSize;
    @XmlElement(name = "blocking-socket", defaultValue = "true")
    protected Boolean blockingSocket;
    @XmlElement(name = "read-buffer-size", defaultValue = "65536")
    protected Integer readBufferSize;
    @XmlElement(name = "write-buffer-size", defaultValue = "65536")
    protected Integer writeBufferSize;
    @XmlElement(name = "connection-timeout", defaultValue = "120")
    protected Integer connectionTimeout;
    @XmlElement(name = "check-security", defaultValue = "false")
    protected Boolean checkSecurity;
    @XmlElement(name = "client-keepalive-timeout", defaultValue = "30")
    protected Integer clientKeepaliveTimeout;

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @see #getName
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if the name property is set.
     *
     * @see #getName
     */
    public boolean isSetName() {
        // Every isSetX method in this class is a plain null check, and fillDefault, cleanDefault,
        // strip and cloneType all branch on these checks rather than on the values.
        return (this.name != null);
    }

    /**
     * Gets the value of the serverUrl property.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Sets the value of the serverUrl property.
     *
     * @see #getServerUrl
     */
    public void setServerUrl(String value) {
        this.serverUrl = value;
    }

    /**
     * Returns true if the serverUrl property is set.
     *
     * @see #getServerUrl
     */
    public boolean isSetServerUrl() {
        return (this.serverUrl != null);
    }

    /**
     * Gets the value of the serverAddress property.
     */
    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Sets the value of the serverAddress property.
     *
     * @see #getServerAddress
     */
    public void setServerAddress(String value) {
        this.serverAddress = value;
    }

    /**
     * Returns true if the serverAddress property is set.
     *
     * @see #getServerAddress
     */
    public boolean isSetServerAddress() {
        return (this.serverAddress != null);
    }

    /**
     * Gets the value of the port property.
     */
    public Integer getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     *
     * @see #getPort
     */
    public void setPort(Integer value) {
        this.port = value;
    }

    /**
     * Returns true if the port property is set.
     *
     * @see #getPort
     */
    public boolean isSetPort() {
        return (this.port != null);
    }

    /**
     * Gets the value of the useSsl property.
     */
    public Boolean isUseSsl() {
        // Returns the boxed value, which is null when the element was absent and fillDefault has
        // not run; unboxing it to boolean at that point throws NullPointerException.
        return useSsl;
    }

    /**
     * Sets the value of the useSsl property.
     *
     * @see #isUseSsl
     */
    public void setUseSsl(Boolean value) {
        this.useSsl = value;
    }

    /**
     * Returns true if the useSsl property is set.
     *
     * @see #isUseSsl
     */
    public boolean isSetUseSsl() {
        return (this.useSsl != null);
    }

    /**
     * Gets the value of the sslConfiguration property.
     */
    public JmsServerSslType getSslConfiguration() {
        return sslConfiguration;
    }

    /**
     * Sets the value of the sslConfiguration property.
     *
     * @see #getSslConfiguration
     */
    public void setSslConfiguration(JmsServerSslType value) {
        this.sslConfiguration = value;
    }

    /**
     * Returns true if the sslConfiguration property is set.
     *
     * @see #getSslConfiguration
     */
    public boolean isSetSslConfiguration() {
        return (this.sslConfiguration != null);
    }

    /**
     * Gets the value of the clientLimit property.
     */
    public Integer getClientLimit() {
        return clientLimit;
    }

    /**
     * Sets the value of the clientLimit property.
     *
     * @see #getClientLimit
     */
    public void setClientLimit(Integer value) {
        this.clientLimit = value;
    }

    /**
     * Returns true if the clientLimit property is set.
     *
     * @see #getClientLimit
     */
    public boolean isSetClientLimit() {
        return (this.clientLimit != null);
    }

    /**
     * Gets the value of the backlogSize property.
     */
    public Integer getBacklogSize() {
        return backlogSize;
    }

    /**
     * Sets the value of the backlogSize property.
     *
     * @see #getBacklogSize
     */
    public void setBacklogSize(Integer value) {
        this.backlogSize = value;
    }

    /**
     * Returns true if the backlogSize property is set.
     *
     * @see #getBacklogSize
     */
    public boolean isSetBacklogSize() {
        return (this.backlogSize != null);
    }

    /**
     * Gets the value of the blockingSocket property.
     */
    public Boolean isBlockingSocket() {
        return blockingSocket;
    }

    /**
     * Sets the value of the blockingSocket property.
     *
     * @see #isBlockingSocket
     */
    public void setBlockingSocket(Boolean value) {
        this.blockingSocket = value;
    }

    /**
     * Returns true if the blockingSocket property is set.
     *
     * @see #isBlockingSocket
     */
    public boolean isSetBlockingSocket() {
        return (this.blockingSocket != null);
    }

    /**
     * Gets the value of the readBufferSize property.
     */
    public Integer getReadBufferSize() {
        return readBufferSize;
    }

    /**
     * Sets the value of the readBufferSize property.
     *
     * @see #getReadBufferSize
     */
    public void setReadBufferSize(Integer value) {
        this.readBufferSize = value;
    }

    /**
     * Returns true if the readBufferSize property is set.
     *
     * @see #getReadBufferSize
     */
    public boolean isSetReadBufferSize() {
        return (this.readBufferSize != null);
    }

    /**
     * Gets the value of the writeBufferSize property.
     */
    public Integer getWriteBufferSize() {
        return writeBufferSize;
    }

    /**
     * Sets the value of the writeBufferSize property.
     *
     * @see #getWriteBufferSize
     */
    public void setWriteBufferSize(Integer value) {
        this.writeBufferSize = value;
    }

    /**
     * Returns true if the writeBufferSize property is set.
     *
     * @see #getWriteBufferSize
     */
    public boolean isSetWriteBufferSize() {
        return (this.writeBufferSize != null);
    }

    /**
     * Gets the value of the connectionTimeout property.
     */
    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Sets the value of the connectionTimeout property.
     *
     * @see #getConnectionTimeout
     */
    public void setConnectionTimeout(Integer value) {
        this.connectionTimeout = value;
    }

    /**
     * Returns true if the connectionTimeout property is set.
     *
     * @see #getConnectionTimeout
     */
    public boolean isSetConnectionTimeout() {
        return (this.connectionTimeout != null);
    }

    /**
     * Gets the value of the checkSecurity property.
     */
    public Boolean isCheckSecurity() {
        return checkSecurity;
    }

    /**
     * Sets the value of the checkSecurity property.
     *
     * @see #isCheckSecurity
     */
    public void setCheckSecurity(Boolean value) {
        this.checkSecurity = value;
    }

    /**
     * Returns true if the checkSecurity property is set.
     *
     * @see #isCheckSecurity
     */
    public boolean isSetCheckSecurity() {
        return (this.checkSecurity != null);
    }

    /**
     * Gets the value of the clientKeepaliveTimeout property.
     */
    public Integer getClientKeepaliveTimeout() {
        return clientKeepaliveTimeout;
    }

    /**
     * Sets the value of the clientKeepaliveTimeout property.
     *
     * @see #getClientKeepaliveTimeout
     */
    public void setClientKeepaliveTimeout(Integer value) {
        this.clientKeepaliveTimeout = value;
    }

    /**
     * Returns true if the clientKeepaliveTimeout property is set.
     *
     * @see #getClientKeepaliveTimeout
     */
    public boolean isSetClientKeepaliveTimeout() {
        return (this.clientKeepaliveTimeout != null);
    }


    /*******************************************
     * JAXB Generated ID Map
     *******************************************/

    private static HashMap _elementIdMap = new HashMap();

    static {
        // Static, so it is filled once at class load and shared by all instances; keys are
        // capitalized property names and the string ids are read only through _getElementId.
        _elementIdMap.put("Name", "4");
        _elementIdMap.put("ServerUrl", "5");
        _elementIdMap.put("ServerAddress", "6");
        _elementIdMap.put("Port", "7");
        _elementIdMap.put("UseSsl", "8");
        _elementIdMap.put("SslConfiguration", "9");
        _elementIdMap.put("ClientLimit", "25");
        _elementIdMap.put("BacklogSize", "26");
        _elementIdMap.put("BlockingSocket", "27");
        _elementIdMap.put("ReadBufferSize", "28");
        _elementIdMap.put("WriteBufferSize", "29");
        _elementIdMap.put("ConnectionTimeout", "30");
        _elementIdMap.put("CheckSecurity", "31");
        _elementIdMap.put("ClientKeepaliveTimeout", "32");
    }

    /*******************************************
     * JAXB Generated Default Value Methods
     *******************************************/


    public String getDefaultServerAddress() { return "127.0.0.1"; }

    // These return primitives that the boxed setters autobox in fillDefault; each value equals the
    // defaultValue on the matching field annotation.
    public boolean getDefaultUseSsl() { return false; }

    public int getDefaultClientLimit() { return 1000; }

    public int getDefaultBacklogSize() { return 100; }

    public boolean getDefaultBlockingSocket() { return true; }

    public int getDefaultReadBufferSize() { return 65536; }

    public int getDefaultWriteBufferSize() { return 65536; }

    public int getDefaultConnectionTimeout() { return 120; }

    public boolean getDefaultCheckSecurity() { return false; }

    public int getDefaultClientKeepaliveTimeout() { return 30; }


    /**************************************************
     * Jaxb Fill Default Methods
     **************************************************/
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void fillDefault()
        throws JAXBException {
        // Each step fills a field only when it is null and then records its XML element name in
        // _defaultFillMap, so values a caller or the document supplied are never overwritten and
        // never recorded. A second call finds the fields set and adds nothing.
        if (isSetUseSsl() == false) {
            setUseSsl(getDefaultUseSsl());
            _defaultFillMap.put("use-ssl", Boolean.TRUE);
        }
        // Recursion only; when no SSL configuration is present none is created, and a
        // JAXBException from the nested call stops the remaining fills.
        if (isSetSslConfiguration()) {
            getSslConfiguration().fillDefault();
        }
        if (isSetClientLimit() == false) {
            setClientLimit(getDefaultClientLimit());
            _defaultFillMap.put("client-limit", Boolean.TRUE);
        }
        if (isSetBacklogSize() == false) {
            setBacklogSize(getDefaultBacklogSize());
            _defaultFillMap.put("backlog-size", Boolean.TRUE);
        }
        if (isSetBlockingSocket() == false) {
            setBlockingSocket(getDefaultBlockingSocket());
            _defaultFillMap.put("blocking-socket", Boolean.TRUE);
        }
        if (isSetReadBufferSize() == false) {
            setReadBufferSize(getDefaultReadBufferSize());
            _defaultFillMap.put("read-buffer-size", Boolean.TRUE);
        }
        if (isSetWriteBufferSize() == false) {
            setWriteBufferSize(getDefaultWriteBufferSize());
            _defaultFillMap.put("write-buffer-size", Boolean.TRUE);
        }
        if (isSetConnectionTimeout() == false) {
            setConnectionTimeout(getDefaultConnectionTimeout());
            _defaultFillMap.put("connection-timeout", Boolean.TRUE);
        }
        if (isSetCheckSecurity() == false) {
            setCheckSecurity(getDefaultCheckSecurity());
            _defaultFillMap.put("check-security", Boolean.TRUE);
        }
        if (isSetClientKeepaliveTimeout() == false) {
            setClientKeepaliveTimeout(getDefaultClientKeepaliveTimeout());
            _defaultFillMap.put("client-keepalive-timeout", Boolean.TRUE);
        }
        // Filled last, after the nested recursion; name, serverUrl and port have no defaults and
        // stay null.
        if (isSetServerAddress() == false) {
            setServerAddress(getDefaultServerAddress());
            _defaultFillMap.put("server-address", Boolean.TRUE);
        }
    }

    // Reverses fillDefault: a field is cleared only when its element name is recorded in
    // _defaultFillMap and the field is still non-null, and the record is removed with it. Example:
    // on an empty instance fillDefault sets clientLimit to 1000 and records "client-limit";
    // cleanDefault then sets it back to null, so strip omits it.
    public void cleanDefault() {
        if (_defaultFillMap.get("use-ssl") != null && isSetUseSsl()) {
            setUseSsl(null);
            _defaultFillMap.remove("use-ssl");
        }
        // A recorded SSL configuration is dropped as a whole; otherwise a present one gets a
        // chance to clean its own defaults.
        if (_defaultFillMap.get("ssl-configuration") != null && isSetSslConfiguration()) {
            setSslConfiguration(null);
            _defaultFillMap.remove("ssl-configuration");
        } else if (isSetSslConfiguration()) {
            getSslConfiguration().cleanDefault();
        }
        if (_defaultFillMap.get("client-limit") != null && isSetClientLimit()) {
            setClientLimit(null);
            _defaultFillMap.remove("client-limit");
        }
        if (_defaultFillMap.get("backlog-size") != null && isSetBacklogSize()) {
            setBacklogSize(null);
            _defaultFillMap.remove("backlog-size");
        }
        if (_defaultFillMap.get("blocking-socket") != null && isSetBlockingSocket()) {
            setBlockingSocket(null);
            _defaultFillMap.remove("blocking-socket");
        }
        if (_defaultFillMap.get("read-buffer-size") != null && isSetReadBufferSize()) {
            setReadBufferSize(null);
            _defaultFillMap.remove("read-buffer-size");
        }
        if (_defaultFillMap.get("write-buffer-size") != null && isSetWriteBufferSize()) {
            setWriteBufferSize(null);
            _defaultFillMap.remove("write-buffer-size");
        }
        if (_defaultFillMap.get("connection-timeout") != null && isSetConnectionTimeout()) {
            setConnectionTimeout(null);
            _defaultFillMap.remove("connection-timeout");
        }
        if (_defaultFillMap.get("check-security") != null && isSetCheckSecurity()) {
            setCheckSecurity(null);
            _defaultFillMap.remove("check-security");
        }
        if (_defaultFillMap.get("client-keepalive-timeout") != null && isSetClientKeepaliveTimeout()) {
            setClientKeepaliveTimeout(null);
            _defaultFillMap.remove("client-keepalive-timeout");
        }
        if (_defaultFillMap.get("server-address") != null && isSetServerAddress()) {
            setServerAddress(null);
            _defaultFillMap.remove("server-address");
        }
    }

    /**************************************************
     * Strip Methods
     **************************************************/

    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        // One tab per nesting level; depth 2 gives two tabs before the tag.
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        // The self-closing form is used only for a null value; strip never takes it, because it
        // builds every value by string concatenation, which is non-null.
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // Writes only the opening tag; the value argument does not appear in the output.
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // Uses System.err as the destination, "service-config" as the element name and depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String _elementName, int _tabCount) {
        strip(_elementName, _tabCount, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("service-config", 0, out);
    }

    // Captures the same output in memory instead of a stream: the PrintStream is auto-flushing,
    // and toString decodes the bytes with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new java.io.PrintStream(bout, true);
        strip("service-config", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String _elementName, int _tabCount, java.io.PrintStream out) {
        // The post-increment writes the opening tag at the caller's depth and leaves _tabCount one
        // deeper for the children. Example: called with 0, the opening tag has no tab, each child
        // gets one tab, and the closing tag is written at 1 - 1 = 0.
        beginElement(_tabCount++, _elementName, null, out);
        if (isSetName()) {
            // Concatenating with "" turns Integer and Boolean values into text such as "1000" or
            // "false"; values are written as they are, with no escaping.
            writeElement(_tabCount, "name", "" + getName(), out);
        }
        if (isSetUseSsl()) {
            writeElement(_tabCount, "use-ssl", "" + isUseSsl(), out);
        }
        // The nested object writes itself under the name "ssl-configuration" at the children's
        // depth, so its own tags line up with the sibling elements.
        if (isSetSslConfiguration()) {
            getSslConfiguration().strip("ssl-configuration", _tabCount, out);
        }
        if (isSetClientLimit()) {
            writeElement(_tabCount, "client-limit", "" + getClientLimit(), out);
        }
        if (isSetBacklogSize()) {
            writeElement(_tabCount, "backlog-size", "" + getBacklogSize(), out);
        }
        if (isSetBlockingSocket()) {
            writeElement(_tabCount, "blocking-socket", "" + isBlockingSocket(), out);
        }
        if (isSetReadBufferSize()) {
            writeElement(_tabCount, "read-buffer-size", "" + getReadBufferSize(), out);
        }
        if (isSetWriteBufferSize()) {
            writeElement(_tabCount, "write-buffer-size", "" + getWriteBufferSize(), out);
        }
        if (isSetConnectionTimeout()) {
            writeElement(_tabCount, "connection-timeout", "" + getConnectionTimeout(), out);
        }
        if (isSetCheckSecurity()) {
            writeElement(_tabCount, "check-security", "" + isCheckSecurity(), out);
        }
        if (isSetClientKeepaliveTimeout()) {
            writeElement(_tabCount, "client-keepalive-timeout", "" + getClientKeepaliveTimeout(), out);
        }
        // Elements come out in the order of these checks, which ends with server-url,
        // server-address and port rather than following the propOrder.
        if (isSetServerUrl()) {
            writeElement(_tabCount, "server-url", "" + getServerUrl(), out);
        }
        if (isSetServerAddress()) {
	    writeElement(_tabCount, "server-address", "" + getServerAddress(), out);
	}
	if (isSetPort()) {
            writeElement(_tabCount, "port", "" + getPort(), out);
        }
        // Subtracting one undoes the earlier post-increment, so the closing tag lines up with the
        // opening tag.
        endElement(_tabCount - 1, _elementName, null, out);
    }


    /**************************************************
     * Clone Methods
     **************************************************/

    public ServiceConfig cloneServiceConfig()
        throws JAXBException {
        // New instances come from the factory rather than a constructor, so the clone has the type
        // the factory produces.
        ObjectFactory objFact = new ObjectFactory();
        ServiceConfig instance = null;
        // An exact match on the class name uses the factory method for this class directly; any
        // other runtime class derives a factory method name from its own class name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ServiceConfig")) {
            instance = objFact.createServiceConfig();
        } else {
            // The package prefix is cut off and "create" is prepended, then each '$'-separated
            // token loses its last four characters. Example: a class named ServiceConfigImpl in
            // this package gives "createServiceConfigImpl", which becomes "createServiceConfig".
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // A token shorter than four characters makes substring throw
                // StringIndexOutOfBoundsException here, before the try block is reached.
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                // The method is looked up with no parameters; a missing method, an access failure
                // or a wrong return type is rethrown unchecked, wrapped in RuntimeException.
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ServiceConfig) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Copying is shared with the one-argument cloneType, so a caller can supply its own target
        // instance.
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException {
        // The untyped form of cloneServiceConfig, returning Object.
        return cloneServiceConfig();
    }

    public ServiceConfig cloneType(ServiceConfig instance)
        throws JAXBException {
        new ObjectFactory();
        // The fill record is copied first so that cleanDefault on the clone strips the same
        // defaulted fields as it would on this object; a null instance throws NullPointerException
        // here.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetUseSsl()) {
            instance.setUseSsl(isUseSsl());
        }
        if (isSetSslConfiguration()) {
            // Only the SSL configuration is deep-copied, through its own clone method; the other
            // fields are String or boxed values, so the clone shares those references.
            instance.setSslConfiguration(getSslConfiguration().cloneJmsServerSslType());
        }
        if (isSetClientLimit()) {
            instance.setClientLimit(getClientLimit());
        }
        if (isSetBacklogSize()) {
            instance.setBacklogSize(getBacklogSize());
        }
        if (isSetBlockingSocket()) {
            instance.setBlockingSocket(isBlockingSocket());
        }
        if (isSetReadBufferSize()) {
            instance.setReadBufferSize(getReadBufferSize());
        }
        if (isSetWriteBufferSize()) {
            instance.setWriteBufferSize(getWriteBufferSize());
        }
        if (isSetConnectionTimeout()) {
            instance.setConnectionTimeout(getConnectionTimeout());
        }
        if (isSetCheckSecurity()) {
            instance.setCheckSecurity(isCheckSecurity());
        }
        if (isSetClientKeepaliveTimeout()) {
            instance.setClientKeepaliveTimeout(getClientKeepaliveTimeout());
        }
        if (isSetServerUrl()) {
            instance.setServerUrl(getServerUrl());
        }
        if (isSetServerAddress()) {
            instance.setServerAddress(getServerAddress());
	}
	if (isSetPort()) {
            instance.setPort(getPort());
        }
        // Binding state is passed over by handing the clone's own JeusBinding to this object's
        // binding, after all fields have been copied.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    /**************************************************
     * Jaxb Bind Methods
     **************************************************/

    protected String _getElementId(String elementName) {
        // Returns null when the name has no entry in the static map.
        return (String) _elementIdMap.get(elementName);
    }

    // Always the same root name; the argument is not used.
    public String getRootName(String dummy) {
        return "jms-server";
    }

    // One helper per instance, kept out of XML binding by @XmlTransient; the info map, the
    // comments and DOM element creation all go through it.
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

    public String getElementId(String elementName) {
        // The element name is passed through JavaNamer.convert with true before the lookup,
        // because the map keys are capitalized property names such as "ClientLimit" rather than
        // element names.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        // Passes this object so the helper can build the element for this instance's data from the
        // given document, tag name and binding map.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
