/*
 * Holds one webtob-listener entry of a JAXB-bound descriptor as nullable fields, where null means
 * the element is absent and each isSet method reports presence; list fields count as set only when
 * non-empty. Presence drives three walks over the fields, all in propOrder sequence: strip prints
 * the set elements as indented XML text, cloneType copies them into a blank instance from the
 * ObjectFactory, and fillDefault/cleanDefault pass down to the nested backup, thread-pool and SSL
 * objects. A per-instance JeusBinding holds extra binding data such as the info map and comments,
 * and gets its own cloneType call at the end of each copy. The element-id map is static and so
 * shared by every instance.
 */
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
 * <p>Java class for webtob-listenerType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webtob-listenerType", propOrder = {"listenerId", "port", "webtobAddress", "webtobHome", "webtobIpcbaseport", "webtobBackup", "registrationId", "hthCount", "threadPool", "outputBufferSize", "readTimeout", "postdataReadTimeout", "reconnectTimeout", "maxKeepAliveRequest", "keepAlive", "disablePipe", "requestPrefetch", "scheme", "serverAccessControl", "allowedServer", "sslConfig", "useNio", "selectorCount", "backLog", "dispatcherConfigClass", "serverName", "serverGroupName", "serverType", "tmaxAddress", "tmaxBackupAddress", "tmaxBackupPort", "tmaxVersion", "xaresourceClass"})
public class WebtobListenerType implements Serializable, JeusBindingInterface {

    // The CollapsedStringAdapter on this and the other single string fields makes JAXB trim the
    // text and collapse inner whitespace runs to one space when reading, so "  a   b " arrives as
    // "a b".
    @XmlElement(name = "listener-id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String listenerId;
    // Numeric and boolean settings use wrapper types so that null can mean the element was absent;
    // their get and is methods return that null unchanged.
    @XmlElement(name = "port")
    protected Integer port;
    @XmlElement(name = "webtob-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String webtobAddress;
    @XmlElement(name = "webtob-home")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String webtobHome;
    @XmlElement(name = "webtob-ipcbaseport")
    protected Integer webtobIpcbaseport;
    // Holds the repeated webtob-backup elements in document order; the field may stay null until
    // the getter first creates the list.
    @XmlElement(name = "webtob-backup")
    protected List<WebtobBackupType> webtobBackup;
    @XmlElement(name = "registration-id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String registrationId;
    @XmlElement(name = "hth-count")
    protected Integer hthCount;
    // Nested complex type: fillDefault, cleanDefault, strip and cloneType hand this object to its
    // own methods for the same role instead of reading its fields here.
    @XmlElement(name = "thread-pool")
    protected ThreadPoolType threadPool;
    // The only Long field; strip prints it with String.valueOf, the same way as the Integer
    // fields.
    @XmlElement(name = "output-buffer-size")
    protected Long outputBufferSize;
    @XmlElement(name = "read-timeout")
    protected Integer readTimeout;
    @XmlElement(name = "postdata-read-timeout")
    protected Integer postdataReadTimeout;
    @XmlElement(name = "reconnect-timeout")
    protected Integer reconnectTimeout;
    @XmlElement(name = "max-keep-alive-request")
    protected Integer maxKeepAliveRequest;
    @XmlElement(name = "keep-alive")
    protected Boolean keepAlive;
    @XmlElement(name = "disable-pipe")
    protected Boolean disablePipe;
    @XmlElement(name = "request-prefetch")
    protected Boolean requestPrefetch;
    // Unlike the other single values, strip writes this one through scheme.value() rather than
    // String.valueOf.
    @XmlElement(name = "scheme")
    protected SchemeType scheme;
    @XmlElement(name = "server-access-control")
    protected Boolean serverAccessControl;
    // Unlike the single string fields, this list has no CollapsedStringAdapter, so JAXB does not
    // collapse whitespace in its items.
    @XmlElement(name = "allowed-server")
    protected List<String> allowedServer;
    // Like threadPool, this nested type receives fillDefault, cleanDefault, strip and deep-clone
    // calls instead of being handled field by field.
    @XmlElement(name = "ssl-config")
    protected SslConfigType sslConfig;
    @XmlElement(name = "use-nio")
    protected Boolean useNio;
    @XmlElement(name = "selector-count")
    protected Integer selectorCount;
    @XmlElement(name = "back-log")
    protected Integer backLog;
    @XmlElement(name = "dispatcher-config-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispatcherConfigClass;
    @XmlElement(name = "server-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String serverName;
    @XmlElement(name = "server-group-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String serverGroupName;
    @XmlElement(name = "server-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String serverType;
    @XmlElement(name = "tmax-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String tmaxAddress;
    @XmlElement(name = "tmax-backup-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String tmaxBackupAddress;
    @XmlElement(name = "tmax-backup-port")
    protected Integer tmaxBackupPort;
    @XmlElement(name = "tmax-version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String tmaxVersion;
    @XmlElement(name = "xaresource-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String xaresourceClass;

    public String getListenerId() {
        return listenerId;
    }

    public void setListenerId(String value) {
        this.listenerId = value;
    }

    // This presence test guards strip and cloneType; an empty string still counts as set, and only
    // null does not.
    public boolean isSetListenerId() {
        return (this.listenerId!= null);
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer value) {
        // Passing null has the same effect as unsetPort, which the other wrapper setters share.
        this.port = value;
    }

    public boolean isSetPort() {
        return (this.port!= null);
    }

    // Clearing to null makes isSetPort false, so strip leaves the port element out and cloneType
    // leaves the copy's port null.
    public void unsetPort() {
        this.port = null;
    }

    public String getWebtobAddress() {
        return webtobAddress;
    }

    public void setWebtobAddress(String value) {
        this.webtobAddress = value;
    }

    public boolean isSetWebtobAddress() {
        return (this.webtobAddress!= null);
    }

    public String getWebtobHome() {
        return webtobHome;
    }

    public void setWebtobHome(String value) {
        this.webtobHome = value;
    }

    public boolean isSetWebtobHome() {
        return (this.webtobHome!= null);
    }

    public Integer getWebtobIpcbaseport() {
        return webtobIpcbaseport;
    }

    public void setWebtobIpcbaseport(Integer value) {
        this.webtobIpcbaseport = value;
    }

    public boolean isSetWebtobIpcbaseport() {
        return (this.webtobIpcbaseport!= null);
    }

    public void unsetWebtobIpcbaseport() {
        this.webtobIpcbaseport = null;
    }

    /**
     * The live list of the webtobBackup property; null reads as a new empty list.
     */
    public List<WebtobBackupType> getWebtobBackup() {
        // The list is created on first read so that callers can add to it directly; a new empty
        // list still leaves isSetWebtobBackup false.
        if (webtobBackup == null) {
            webtobBackup = new ArrayList<WebtobBackupType>();
        }
        return this.webtobBackup;
    }

    public boolean isSetWebtobBackup() {
        // An empty list counts as unset, so a backup list with no entries is not printed, not
        // cascaded by fillDefault and not copied by cloneType.
        return ((this.webtobBackup!= null)&&(!this.webtobBackup.isEmpty()));
    }

    public void unsetWebtobBackup() {
        // Dropping the reference discards any entries; the next getWebtobBackup call starts a
        // fresh empty list.
        this.webtobBackup = null;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String value) {
        this.registrationId = value;
    }

    public boolean isSetRegistrationId() {
        return (this.registrationId!= null);
    }

    public Integer getHthCount() {
        return hthCount;
    }

    public void setHthCount(Integer value) {
        this.hthCount = value;
    }

    public boolean isSetHthCount() {
        return (this.hthCount!= null);
    }

    public void unsetHthCount() {
        this.hthCount = null;
    }

    public ThreadPoolType getThreadPool() {
        return threadPool;
    }

    public void setThreadPool(ThreadPoolType value) {
        this.threadPool = value;
    }

    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }

    public Long getOutputBufferSize() {
        return outputBufferSize;
    }

    public void setOutputBufferSize(Long value) {
        this.outputBufferSize = value;
    }

    public boolean isSetOutputBufferSize() {
        return (this.outputBufferSize!= null);
    }

    public void unsetOutputBufferSize() {
        this.outputBufferSize = null;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(Integer value) {
        this.readTimeout = value;
    }

    public boolean isSetReadTimeout() {
        return (this.readTimeout!= null);
    }

    public void unsetReadTimeout() {
        this.readTimeout = null;
    }

    public Integer getPostdataReadTimeout() {
        return postdataReadTimeout;
    }

    public void setPostdataReadTimeout(Integer value) {
        this.postdataReadTimeout = value;
    }

    public boolean isSetPostdataReadTimeout() {
        return (this.postdataReadTimeout!= null);
    }

    public void unsetPostdataReadTimeout() {
        this.postdataReadTimeout = null;
    }

    public Integer getReconnectTimeout() {
        return reconnectTimeout;
    }

    public void setReconnectTimeout(Integer value) {
        this.reconnectTimeout = value;
    }

    public boolean isSetReconnectTimeout() {
        return (this.reconnectTimeout!= null);
    }

    public void unsetReconnectTimeout() {
        this.reconnectTimeout = null;
    }

    public Integer getMaxKeepAliveRequest() {
        return maxKeepAliveRequest;
    }

    public void setMaxKeepAliveRequest(Integer value) {
        this.maxKeepAliveRequest = value;
    }

    public boolean isSetMaxKeepAliveRequest() {
        return (this.maxKeepAliveRequest!= null);
    }

    public void unsetMaxKeepAliveRequest() {
        this.maxKeepAliveRequest = null;
    }

    // Returns the Boolean itself, null when absent; unboxing it in a condition without first
    // checking isSetKeepAlive throws NullPointerException.
    public Boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(Boolean value) {
        this.keepAlive = value;
    }

    public boolean isSetKeepAlive() {
        return (this.keepAlive!= null);
    }

    public void unsetKeepAlive() {
        this.keepAlive = null;
    }

    public Boolean isDisablePipe() {
        return disablePipe;
    }

    public void setDisablePipe(Boolean value) {
        this.disablePipe = value;
    }

    public boolean isSetDisablePipe() {
        return (this.disablePipe!= null);
    }

    public void unsetDisablePipe() {
        this.disablePipe = null;
    }

    public Boolean isRequestPrefetch() {
        return requestPrefetch;
    }

    public void setRequestPrefetch(Boolean value) {
        this.requestPrefetch = value;
    }

    public boolean isSetRequestPrefetch() {
        return (this.requestPrefetch!= null);
    }

    public void unsetRequestPrefetch() {
        this.requestPrefetch = null;
    }

    public SchemeType getScheme() {
        return scheme;
    }

    public void setScheme(SchemeType value) {
        this.scheme = value;
    }

    public boolean isSetScheme() {
        return (this.scheme!= null);
    }

    public Boolean isServerAccessControl() {
        return serverAccessControl;
    }

    public void setServerAccessControl(Boolean value) {
        this.serverAccessControl = value;
    }

    public boolean isSetServerAccessControl() {
        return (this.serverAccessControl!= null);
    }

    public void unsetServerAccessControl() {
        this.serverAccessControl = null;
    }

    /**
     * The live list of the allowedServer property; null reads as a new empty list.
     */
    public List<String> getAllowedServer() {
        if (allowedServer == null) {
            // As with webtobBackup, reading creates the list but does not make isSetAllowedServer
            // true until an item is added.
            allowedServer = new ArrayList<String>();
        }
        return this.allowedServer;
    }

    public boolean isSetAllowedServer() {
        // An empty list is treated as absent, so strip writes no allowed-server lines and
        // cloneType leaves the copy's list null.
        return ((this.allowedServer!= null)&&(!this.allowedServer.isEmpty()));
    }

    public void unsetAllowedServer() {
        this.allowedServer = null;
    }

    public SslConfigType getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(SslConfigType value) {
        this.sslConfig = value;
    }

    public boolean isSetSslConfig() {
        return (this.sslConfig!= null);
    }

    public Boolean isUseNio() {
        return useNio;
    }

    public void setUseNio(Boolean value) {
        this.useNio = value;
    }

    public boolean isSetUseNio() {
        return (this.useNio!= null);
    }

    public void unsetUseNio() {
        this.useNio = null;
    }

    public Integer getSelectorCount() {
        return selectorCount;
    }

    public void setSelectorCount(Integer value) {
        this.selectorCount = value;
    }

    public boolean isSetSelectorCount() {
        return (this.selectorCount!= null);
    }

    public void unsetSelectorCount() {
        this.selectorCount = null;
    }

    public Integer getBackLog() {
        return backLog;
    }

    public void setBackLog(Integer value) {
        this.backLog = value;
    }

    public boolean isSetBackLog() {
        return (this.backLog!= null);
    }

    public void unsetBackLog() {
        this.backLog = null;
    }

    public String getDispatcherConfigClass() {
        return dispatcherConfigClass;
    }

    public void setDispatcherConfigClass(String value) {
        this.dispatcherConfigClass = value;
    }

    public boolean isSetDispatcherConfigClass() {
        return (this.dispatcherConfigClass!= null);
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String value) {
        this.serverName = value;
    }

    public boolean isSetServerName() {
        return (this.serverName!= null);
    }

    public String getServerGroupName() {
        return serverGroupName;
    }

    public void setServerGroupName(String value) {
        this.serverGroupName = value;
    }

    public boolean isSetServerGroupName() {
        return (this.serverGroupName!= null);
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String value) {
        this.serverType = value;
    }

    public boolean isSetServerType() {
        return (this.serverType!= null);
    }

    public String getTmaxAddress() {
        return tmaxAddress;
    }

    public void setTmaxAddress(String value) {
        this.tmaxAddress = value;
    }

    public boolean isSetTmaxAddress() {
        return (this.tmaxAddress!= null);
    }

    public String getTmaxBackupAddress() {
        return tmaxBackupAddress;
    }

    public void setTmaxBackupAddress(String value) {
        this.tmaxBackupAddress = value;
    }

    public boolean isSetTmaxBackupAddress() {
        return (this.tmaxBackupAddress!= null);
    }

    public Integer getTmaxBackupPort() {
        return tmaxBackupPort;
    }

    public void setTmaxBackupPort(Integer value) {
        this.tmaxBackupPort = value;
    }

    public boolean isSetTmaxBackupPort() {
        return (this.tmaxBackupPort!= null);
    }

    public void unsetTmaxBackupPort() {
        this.tmaxBackupPort = null;
    }

    public String getTmaxVersion() {
        return tmaxVersion;
    }

    public void setTmaxVersion(String value) {
        this.tmaxVersion = value;
    }

    public boolean isSetTmaxVersion() {
        return (this.tmaxVersion!= null);
    }

    public String getXaresourceClass() {
        return xaresourceClass;
    }

    public void setXaresourceClass(String value) {
        this.xaresourceClass = value;
    }

    public boolean isSetXaresourceClass() {
        return (this.xaresourceClass!= null);
    }

    // Because the map is static, one map serves every instance; only _getElementId reads it.
    private static HashMap _elementIdMap = new HashMap();
    // A per-instance map that @XmlTransient hides from JAXB; cloneType copies its entries into the
    // new instance with putAll, so both maps refer to the same value objects.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only nested objects receive defaults here, and this type's own fields stay untouched.
        // Each backup entry, then the thread pool, then the SSL config gets fillDefault in that
        // order; a JAXBException from one stops the rest.
        if (isSetWebtobBackup()) {
            for (Iterator iter = getWebtobBackup().iterator(); iter.hasNext();) {
                ((WebtobBackupType) iter.next()).fillDefault();
            }
        }
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        }
        if (isSetSslConfig()) {
            getSslConfig().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Mirrors fillDefault over the same three nested targets with the same presence checks, so
        // a fill followed by a clean reaches the same objects.
        if (isSetWebtobBackup()) {
            for (Iterator iter = getWebtobBackup().iterator(); iter.hasNext();) {
                ((WebtobBackupType) iter.next()).cleanDefault();
            }
        }
        if (isSetThreadPool()) {
            getThreadPool().cleanDefault();
        }
        if (isSetSslConfig()) {
            getSslConfig().cleanDefault();
        }
    }

    // Writes one tab per indent level, then a single-line element. A null val gives a self-closing
    // tag, but strip's String.valueOf callers never pass null because each call sits behind an
    // isSet check.
    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    // Writes the opening tag alone on its own line after the indent tabs, so that child lines
    // follow below it.
    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        out.println(">");
    }

    // The closing counterpart to beginElement; strip gives it the same indent level that
    // beginElement got, so the two tags line up.
    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    public void strip() {
        // The no-argument form prints to standard error under the root name webtob-listenerType at
        // indent zero.
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        // Prints under a name the caller chooses, which lets the content appear under a tag name
        // other than the default.
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("webtob-listenerType", 0, out);
    }

    public String strip2() {
        // Captures the same output as strip(PrintStream) in memory. The autoflush stream and the
        // explicit flush make sure every byte reaches bout before toString decodes it with the
        // platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("webtob-listenerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens the tag at the caller's level and indents the children one
        // level deeper. With tabs 0, listenerId "L1" and port 8088, the output is
        // <webtob-listenerType>, then <listener-id>L1</listener-id> and <port>8088</port> each
        // after one tab, then </webtob-listenerType> with no indent.
        beginElement(tabs ++, elementName, null, out);
        // Elements are written in propOrder sequence, so a new field needs its block placed at the
        // matching position to keep the printed text in schema order.
        if (isSetListenerId()) {
            writeElement(tabs, "listener-id", String.valueOf(this.listenerId), out);
        }
        if (isSetPort()) {
            writeElement(tabs, "port", String.valueOf(this.port), out);
        }
        if (isSetWebtobAddress()) {
            writeElement(tabs, "webtob-address", String.valueOf(this.webtobAddress), out);
        }
        if (isSetWebtobHome()) {
            writeElement(tabs, "webtob-home", String.valueOf(this.webtobHome), out);
        }
        if (isSetWebtobIpcbaseport()) {
            writeElement(tabs, "webtob-ipcbaseport", String.valueOf(this.webtobIpcbaseport), out);
        }
        if (isSetWebtobBackup()) {
            // Each backup entry prints itself as a webtob-backup element at the children's indent
            // and nests its own content deeper.
            for (Iterator iter = getWebtobBackup().iterator(); iter.hasNext();) {
                ((WebtobBackupType) iter.next()).strip("webtob-backup", tabs, out);
            }
        }
        if (isSetRegistrationId()) {
            writeElement(tabs, "registration-id", String.valueOf(this.registrationId), out);
        }
        if (isSetHthCount()) {
            writeElement(tabs, "hth-count", String.valueOf(this.hthCount), out);
        }
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabs, out);
        }
        if (isSetOutputBufferSize()) {
            writeElement(tabs, "output-buffer-size", String.valueOf(this.outputBufferSize), out);
        }
        if (isSetReadTimeout()) {
            writeElement(tabs, "read-timeout", String.valueOf(this.readTimeout), out);
        }
        if (isSetPostdataReadTimeout()) {
            writeElement(tabs, "postdata-read-timeout", String.valueOf(this.postdataReadTimeout), out);
        }
        if (isSetReconnectTimeout()) {
            writeElement(tabs, "reconnect-timeout", String.valueOf(this.reconnectTimeout), out);
        }
        if (isSetMaxKeepAliveRequest()) {
            writeElement(tabs, "max-keep-alive-request", String.valueOf(this.maxKeepAliveRequest), out);
        }
        if (isSetKeepAlive()) {
            writeElement(tabs, "keep-alive", String.valueOf(this.keepAlive), out);
        }
        if (isSetDisablePipe()) {
            writeElement(tabs, "disable-pipe", String.valueOf(this.disablePipe), out);
        }
        if (isSetRequestPrefetch()) {
            writeElement(tabs, "request-prefetch", String.valueOf(this.requestPrefetch), out);
        }
        if (isSetScheme()) {
            // The scheme is printed as the string from its value method, not through
            // String.valueOf.
            writeElement(tabs, "scheme", this.scheme.value(), out);
        }
        if (isSetServerAccessControl()) {
            writeElement(tabs, "server-access-control", String.valueOf(this.serverAccessControl), out);
        }
        if (isSetAllowedServer()) {
            // One allowed-server line is written per list item; a null item would print as the
            // text null because String.valueOf is used.
            for (Iterator iter = getAllowedServer().iterator(); iter.hasNext();) {
                Object item = iter.next();
                writeElement(tabs, "allowed-server", String.valueOf(item), out);
            }
        }
        if (isSetSslConfig()) {
            getSslConfig().strip("ssl-config", tabs, out);
        }
        if (isSetUseNio()) {
            writeElement(tabs, "use-nio", String.valueOf(this.useNio), out);
        }
        if (isSetSelectorCount()) {
            writeElement(tabs, "selector-count", String.valueOf(this.selectorCount), out);
        }
        if (isSetBackLog()) {
            writeElement(tabs, "back-log", String.valueOf(this.backLog), out);
        }
        if (isSetDispatcherConfigClass()) {
            writeElement(tabs, "dispatcher-config-class", String.valueOf(this.dispatcherConfigClass), out);
        }
        if (isSetServerName()) {
            writeElement(tabs, "server-name", String.valueOf(this.serverName), out);
        }
        if (isSetServerGroupName()) {
            writeElement(tabs, "server-group-name", String.valueOf(this.serverGroupName), out);
        }
        if (isSetServerType()) {
            writeElement(tabs, "server-type", String.valueOf(this.serverType), out);
        }
        if (isSetTmaxAddress()) {
            writeElement(tabs, "tmax-address", String.valueOf(this.tmaxAddress), out);
        }
        if (isSetTmaxBackupAddress()) {
            writeElement(tabs, "tmax-backup-address", String.valueOf(this.tmaxBackupAddress), out);
        }
        if (isSetTmaxBackupPort()) {
            writeElement(tabs, "tmax-backup-port", String.valueOf(this.tmaxBackupPort), out);
        }
        if (isSetTmaxVersion()) {
            writeElement(tabs, "tmax-version", String.valueOf(this.tmaxVersion), out);
        }
        if (isSetXaresourceClass()) {
            writeElement(tabs, "xaresource-class", String.valueOf(this.xaresourceClass), out);
        }
        // tabs was raised by one at the opening tag, so subtracting one puts the closing tag back
        // at the caller's indent.
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public WebtobListenerType cloneWebtobListenerType() throws JAXBException {
        // A fresh factory for each call supplies the blank target instance that
        // cloneType(instance) then fills.
        ObjectFactory objFact = new ObjectFactory();
        WebtobListenerType instance = null;
        String className = this.getClass().getName();
        // An exact class match uses the factory method directly; any subclass is matched to a
        // factory method whose name is built from its class name.
        if (className.equals("jeus.xml.binding.jeusDD.WebtobListenerType")) {
            instance = objFact.createWebtobListenerType();
        } else {
            // Builds the method name by putting create before the simple name, splitting on $ and
            // dropping the last four characters of each part. For
            // jeus.xml.binding.jeusDD.OuterType$InnerType, the parts createOuterType and InnerType
            // become createOuter and Inner, which gives createOuterInner. A part shorter than four
            // characters makes substring throw before the lookup.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // Looks up a public no-argument factory method. A missing method, a failed call or
                // a result that is not a WebtobListenerType all land in the catch and are rethrown
                // wrapped in RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (WebtobListenerType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The created instance, of the same runtime class when the factory method exists, is then
        // filled field by field by cloneType.
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        // An untyped entry point that delegates to cloneWebtobListenerType, so the runtime type
        // follows the same class-name rule.
        return cloneWebtobListenerType();
    }

    public WebtobListenerType cloneType(WebtobListenerType instance) throws JAXBException {
        // The default-fill bookkeeping is copied first. Each field is then copied only when set,
        // so instance should be blank: an unset field here leaves whatever instance already holds.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetListenerId()) {
            // Strings and wrapper values are copied by reference, which keeps the copies apart
            // because those types are immutable.
            instance.setListenerId(this.listenerId);
        }
        if (isSetPort()) {
            instance.setPort(this.port);
        }
        if (isSetWebtobAddress()) {
            instance.setWebtobAddress(this.webtobAddress);
        }
        if (isSetWebtobHome()) {
            instance.setWebtobHome(this.webtobHome);
        }
        if (isSetWebtobIpcbaseport()) {
            instance.setWebtobIpcbaseport(this.webtobIpcbaseport);
        }
        if (isSetWebtobBackup()) {
            // The target list comes from the getter, so it always exists. Each backup is
            // deep-copied through its own clone method and appended after any entries instance
            // already had.
            List dest = instance.getWebtobBackup();
            for (Iterator iter = getWebtobBackup().iterator(); iter.hasNext();) {
                dest.add(((WebtobBackupType) iter.next()).cloneWebtobBackupType());
            }
        }
        if (isSetRegistrationId()) {
            instance.setRegistrationId(this.registrationId);
        }
        if (isSetHthCount()) {
            instance.setHthCount(this.hthCount);
        }
        if (isSetThreadPool()) {
            // The thread pool and, below, the SSL config are deep-copied through their own clone
            // methods, so changes to the copy's nested objects do not reach this object.
            instance.setThreadPool(getThreadPool().cloneThreadPoolType());
        }
        if (isSetOutputBufferSize()) {
            instance.setOutputBufferSize(this.outputBufferSize);
        }
        if (isSetReadTimeout()) {
            instance.setReadTimeout(this.readTimeout);
        }
        if (isSetPostdataReadTimeout()) {
            instance.setPostdataReadTimeout(this.postdataReadTimeout);
        }
        if (isSetReconnectTimeout()) {
            instance.setReconnectTimeout(this.reconnectTimeout);
        }
        if (isSetMaxKeepAliveRequest()) {
            instance.setMaxKeepAliveRequest(this.maxKeepAliveRequest);
        }
        if (isSetKeepAlive()) {
            instance.setKeepAlive(this.keepAlive);
        }
        if (isSetDisablePipe()) {
            instance.setDisablePipe(this.disablePipe);
        }
        if (isSetRequestPrefetch()) {
            instance.setRequestPrefetch(this.requestPrefetch);
        }
        if (isSetScheme()) {
            // The same SchemeType object is given to the copy; it is not cloned.
            instance.setScheme(this.scheme);
        }
        if (isSetServerAccessControl()) {
            instance.setServerAccessControl(this.serverAccessControl);
        }
        if (isSetAllowedServer()) {
            List dest = instance.getAllowedServer();
            for (Iterator iter = getAllowedServer().iterator(); iter.hasNext();) {
                // Items go in as the same String objects, but the list itself is new, so later
                // adds or removes on one list do not change the other.
                dest.add(iter.next());
            }
        }
        if (isSetSslConfig()) {
            instance.setSslConfig(getSslConfig().cloneSslConfigType());
        }
        if (isSetUseNio()) {
            instance.setUseNio(this.useNio);
        }
        if (isSetSelectorCount()) {
            instance.setSelectorCount(this.selectorCount);
        }
        if (isSetBackLog()) {
            instance.setBackLog(this.backLog);
        }
        if (isSetDispatcherConfigClass()) {
            instance.setDispatcherConfigClass(this.dispatcherConfigClass);
        }
        if (isSetServerName()) {
            instance.setServerName(this.serverName);
        }
        if (isSetServerGroupName()) {
            instance.setServerGroupName(this.serverGroupName);
        }
        if (isSetServerType()) {
            instance.setServerType(this.serverType);
        }
        if (isSetTmaxAddress()) {
            instance.setTmaxAddress(this.tmaxAddress);
        }
        if (isSetTmaxBackupAddress()) {
            instance.setTmaxBackupAddress(this.tmaxBackupAddress);
        }
        if (isSetTmaxBackupPort()) {
            instance.setTmaxBackupPort(this.tmaxBackupPort);
        }
        if (isSetTmaxVersion()) {
            instance.setTmaxVersion(this.tmaxVersion);
        }
        if (isSetXaresourceClass()) {
            instance.setXaresourceClass(this.xaresourceClass);
        }
        // The binding data comes last: this object's JeusBinding is asked to clone into the
        // JeusBinding that the new instance created for itself.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        // Returns null when the static map has no entry for name.
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        // Delegates to the per-instance JeusBinding, as getComments does below.
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // The element name first passes through JavaNamer.convert with true, so the lookup key is
        // the converted form and not the raw XML name.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Passes this object to the JeusBinding as the source, along with the document, tag name
        // and binding map.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
