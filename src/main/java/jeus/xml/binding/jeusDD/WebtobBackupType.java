/*
 * Holds the settings of a webtob-backupType element, bound by JAXB: port, buffer size, a nested
 * thread pool, timeouts, scheme, address, registration id and home. It supports a default round
 * trip. fillDefault copies built-in defaults into unset fields and flags each one in
 * _defaultFillMap, and cleanDefault later nulls exactly the flagged fields so that only explicit
 * values remain. strip writes the present fields as indented XML-like text, and
 * cloneWebtobBackupType builds a fresh instance through ObjectFactory, then copies fields, flags
 * and binding state into it. Static tables supply per-element metadata, the allowed scheme strings
 * and element ids, while the per-instance JeusBinding holds info maps and comments and creates DOM
 * elements.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Field access makes JAXB read and write the protected fields directly rather than through the
 * accessors. propOrder fixes the order of child elements and must name every bound field, so a new
 * field has to be added both here and as a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webtob-backupType", propOrder = {
    "port",
    "outputBufferSize",
    "threadPool",
    "postdataReadTimeout",
    "scheme",
    "hthCount",
    "disablePipe",
    "webtobAddress",
    "registrationId",
    "webtobHome",
    "readTimeout",
    "reconnectTimeout"
})
public class WebtobBackupType implements JeusBindingInterface, Serializable
{

    // Primitive, so an absent port element leaves 0 and there is no unset state. For that reason
    // isSetPort reports true unconditionally, and strip and cloneType always handle port.
    protected long port;
    // Each annotation default is repeated by a getDefault method below, and the two must agree.
    // Wrapper-typed fields stay null until the element is unmarshalled or fillDefault runs, which
    // is exactly what the isSet checks test.
    @XmlElement(name = "output-buffer-size", defaultValue = "8192")
    protected Long outputBufferSize;
    // No default exists for the nested pool: fillDefault never creates one, it only forwards to an
    // existing pool.
    @XmlElement(name = "thread-pool")
    protected ThreadPoolType threadPool;
    @XmlElement(name = "postdata-read-timeout", defaultValue = "30000")
    protected Long postdataReadTimeout;
    @XmlElement(defaultValue = "http")
    protected SchemeType scheme;
    @XmlElement(name = "hth-count", defaultValue = "1")
    protected Long hthCount;
    @XmlElement(name = "disable-pipe", defaultValue = "false")
    protected Boolean disablePipe;
    // CollapsedStringAdapter trims token values and collapses runs of internal whitespace when
    // unmarshalling, so the stored string never carries surrounding blanks from the descriptor.
    @XmlElement(name = "webtob-address", defaultValue = "127.0.0.1")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String webtobAddress;
    @XmlElement(name = "registration-id", defaultValue = "default")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String registrationId;
    // There is no default here, so fillDefault leaves webtobHome null and it reaches strip output
    // only when set explicitly.
    @XmlElement(name = "webtob-home")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String webtobHome;
    @XmlElement(name = "read-timeout", defaultValue = "0")
    protected Long readTimeout;
    // Integer rather than Long, unlike the other numeric settings, so its default getter returns
    // int and is boxed to Integer.
    @XmlElement(name = "reconnect-timeout", defaultValue = "-1")
    protected Integer reconnectTimeout;

    public long getPort()
        {
            return port;
        }

    public void setPort(long value)
        {
            this.port = value;
        }

    public boolean isSetPort()
        {
            // Constant true because a primitive long cannot be absent; a never-set port reads as
            // 0.
            return true;
        }

    public Long getOutputBufferSize()
        {
            return outputBufferSize;
        }

    public void setOutputBufferSize(Long value)
        {
            this.outputBufferSize = value;
        }

    public boolean isSetOutputBufferSize()
        {
            // Null means unset. fillDefault, cleanDefault, strip and cloneType all use this same
            // test to decide whether to touch the field.
            return (this.outputBufferSize != null);
        }

    public ThreadPoolType getThreadPool()
        {
            return threadPool;
        }

    public void setThreadPool(ThreadPoolType value)
        {
            this.threadPool = value;
        }

    public boolean isSetThreadPool()
        {
            return (this.threadPool != null);
        }

    public Long getPostdataReadTimeout()
        {
            return postdataReadTimeout;
        }

    public void setPostdataReadTimeout(Long value)
        {
            this.postdataReadTimeout = value;
        }

    public boolean isSetPostdataReadTimeout()
        {
            return (this.postdataReadTimeout != null);
        }

    public SchemeType getScheme()
        {
            return scheme;
        }

    public void setScheme(SchemeType value)
        {
            this.scheme = value;
        }

    public boolean isSetScheme()
        {
            return (this.scheme != null);
        }

    public Long getHthCount()
        {
            return hthCount;
        }

    public void setHthCount(Long value)
        {
            this.hthCount = value;
        }

    public boolean isSetHthCount()
        {
            return (this.hthCount != null);
        }

    // Uses the is prefix but returns the Boolean wrapper, so it can be null before fillDefault has
    // run.
    public Boolean isDisablePipe()
        {
            return disablePipe;
        }

    public void setDisablePipe(Boolean value)
        {
            this.disablePipe = value;
        }

    public boolean isSetDisablePipe()
        {
            return (this.disablePipe != null);
        }

    public String getWebtobAddress()
        {
            return webtobAddress;
        }

    public void setWebtobAddress(String value)
        {
            this.webtobAddress = value;
        }

    public boolean isSetWebtobAddress()
        {
            return (this.webtobAddress != null);
        }

    public String getRegistrationId()
        {
            return registrationId;
        }

    public void setRegistrationId(String value)
        {
            this.registrationId = value;
        }

    public boolean isSetRegistrationId()
        {
            return (this.registrationId != null);
        }

    public String getWebtobHome()
        {
            return webtobHome;
        }

    public void setWebtobHome(String value)
        {
            this.webtobHome = value;
        }

    public boolean isSetWebtobHome()
        {
            return (this.webtobHome != null);
        }

    public Long getReadTimeout()
        {
            return readTimeout;
        }

    public void setReadTimeout(Long value)
        {
            this.readTimeout = value;
        }

    public boolean isSetReadTimeout()
        {
            return (this.readTimeout != null);
        }

    public Integer getReconnectTimeout()
        {
            return reconnectTimeout;
        }

    public void setReconnectTimeout(Integer value)
        {
            this.reconnectTimeout = value;
        }

    public boolean isSetReconnectTimeout()
        {
            return (this.reconnectTimeout != null);
        }

    // Built once at class initialisation by passing embedded Base64 text to the project's Base64
    // utility and casting the result. All instances share it through getOutputBufferSizeMetadata.
    private static final MetadataType outputBufferSizeMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType postdataReadTimeoutMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType schemeMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    // Holds the allowed scheme strings, filled by the static block below. getSchemeEnumeration
    // returns this same list object rather than a copy.
    private static final java.util.List schemeEnumeration = new java.util.ArrayList();

    static {
        java.lang.String enumeration = new java.lang.String("http");
        schemeEnumeration.add(enumeration);
        enumeration = new java.lang.String("https");
        schemeEnumeration.add(enumeration);
    }

    private static final MetadataType disablePipeMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType registrationIdMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType webtobHomeMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType readTimeoutMetadata =
        (MetadataType) jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    // Maps a Java-style element name to an element id string. It is read only by _getElementId and
    // is shared by all instances.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        // Keys are capitalised with no dashes, so a caller holding an XML element name must go
        // through getElementId, which converts the name before the lookup.
        _elementIdMap.put("Port", "48");
        _elementIdMap.put("OutputBufferSize", "49");
        _elementIdMap.put("ThreadPool", "50");
        _elementIdMap.put("PostdataReadTimeout", "63");
        _elementIdMap.put("Scheme", "64");
        _elementIdMap.put("HthCount", "65");
        _elementIdMap.put("DisablePipe", "66");
        _elementIdMap.put("WebtobAddress", "67");
        _elementIdMap.put("RegistrationId", "68");
        _elementIdMap.put("WebtobHome", "69");
        _elementIdMap.put("ReadTimeout", "70");
        _elementIdMap.put("ReconnectTimeout", "71");
    }

    // Per-instance record of which elements fillDefault populated, keyed by XML element name with
    // Boolean.TRUE as the value. It is hidden from JAXB so it never appears in marshalled output,
    // but cloneType copies it to the clone.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    public MetadataType getOutputBufferSizeMetadata()
        {
            return outputBufferSizeMetadata;
        }

    public long getDefaultOutputBufferSize()
        {
            // Must match the output-buffer-size annotation default; fillDefault boxes it into the
            // Long field.
            return 8192;
        }

    public MetadataType getPostdataReadTimeoutMetadata()
        {
            return postdataReadTimeoutMetadata;
        }

    public long getDefaultPostdataReadTimeout()
        {
            // Must match the postdata-read-timeout annotation default of 30000.
            return 30000;
        }

    public MetadataType getSchemeMetadata()
        {
            return schemeMetadata;
        }

    public SchemeType getDefaultScheme()
        {
            // Resolves the annotation's default string through SchemeType.fromValue instead of
            // holding a constant.
            return SchemeType.fromValue("http");
        }

    // Callers get the shared static list itself, so every instance sees the same two entries.
    public java.util.List getSchemeEnumeration()
        {
            return schemeEnumeration;
        }

    public long getDefaultHthCount()
        {
            // Must match the hth-count annotation default of 1.
            return 1;
        }

    public MetadataType getDisablePipeMetadata()
        {
            return disablePipeMetadata;
        }

    public boolean getDefaultDisablePipe()
        {
            return false;
        }

    public String getDefaultWebtobAddress()
        {
            // Must match the webtob-address annotation default.
            return "127.0.0.1";
        }

    public MetadataType getRegistrationIdMetadata()
        {
            return registrationIdMetadata;
        }

    public String getDefaultRegistrationId()
        {
            return "default";
        }

    public MetadataType getWebtobHomeMetadata()
        {
            return webtobHomeMetadata;
        }

    public MetadataType getReadTimeoutMetadata()
        {
            return readTimeoutMetadata;
        }

    public long getDefaultReadTimeout()
        {
            return 0;
        }

    public int getDefaultReconnectTimeout()
        {
            // Returned as int and boxed into the Integer reconnectTimeout field by fillDefault; it
            // mirrors the annotation default of -1.
            return -1;
        }

    // Fills each unset field that has a default and flags it so cleanDefault can undo the fill.
    // port and webtobHome are skipped, and a field already set, even to the default value, is not
    // flagged. A second call changes nothing because every defaultable field is then set.
    public void fillDefault() throws JAXBException
        {
            if (isSetOutputBufferSize() == false) {
                setOutputBufferSize(getDefaultOutputBufferSize());
                _defaultFillMap.put("output-buffer-size", java.lang.Boolean.TRUE);
            }

            // Runs second, so a JAXBException from the nested pool's fillDefault leaves all later
            // fields unfilled.
            if (isSetThreadPool()) {
                getThreadPool().fillDefault();
            }

            if (isSetPostdataReadTimeout() == false) {
                setPostdataReadTimeout(getDefaultPostdataReadTimeout());
                _defaultFillMap.put("postdata-read-timeout", java.lang.Boolean.TRUE);
            }

            // Example: with no scheme element, scheme becomes the value SchemeType.fromValue
            // returns for http, and the map gains scheme=TRUE.
            if (isSetScheme() == false) {
                setScheme(getDefaultScheme());
                _defaultFillMap.put("scheme", java.lang.Boolean.TRUE);
            }

            if (isSetHthCount() == false) {
                setHthCount(getDefaultHthCount());
                _defaultFillMap.put("hth-count", java.lang.Boolean.TRUE);
            }

            if (isSetDisablePipe() == false) {
                setDisablePipe(getDefaultDisablePipe());
                _defaultFillMap.put("disable-pipe", java.lang.Boolean.TRUE);
            }

            if (isSetWebtobAddress() == false) {
                setWebtobAddress(getDefaultWebtobAddress());
                _defaultFillMap.put("webtob-address", java.lang.Boolean.TRUE);
            }

            if (isSetRegistrationId() == false) {
                setRegistrationId(getDefaultRegistrationId());
                _defaultFillMap.put("registration-id", java.lang.Boolean.TRUE);
            }

            if (isSetReadTimeout() == false) {
                setReadTimeout(getDefaultReadTimeout());
                _defaultFillMap.put("read-timeout", java.lang.Boolean.TRUE);
            }

            if (isSetReconnectTimeout() == false) {
                setReconnectTimeout(getDefaultReconnectTimeout());
                _defaultFillMap.put("reconnect-timeout", java.lang.Boolean.TRUE);
            }

        }

    // Reverses fillDefault. A field is reset to null only when it is flagged and still non-null,
    // and its flag is removed at the same time. The test looks only at presence, so a flagged
    // field that was reassigned after filling is still cleared. Unflagged fields, including port
    // and webtobHome, keep their values.
    public void cleanDefault()
        {
            if (_defaultFillMap.get("output-buffer-size") != null && isSetOutputBufferSize()) {
                setOutputBufferSize(null);
                _defaultFillMap.remove("output-buffer-size");
            }

            // A recorded thread-pool flag drops the whole pool. Otherwise an existing pool is
            // asked to clear its own filled defaults, so nested defaults are removed as well.
            if (_defaultFillMap.get("thread-pool") != null && isSetThreadPool()) {
                setThreadPool(null);
                _defaultFillMap.remove("thread-pool");
            }
            else {
                if (isSetThreadPool()) {
                    getThreadPool().cleanDefault();
                }
            }

            // Example: after fillDefault on an instance with no postdata-read-timeout, this field
            // is 30000 and flagged, so this branch nulls it and removes the flag.
            if (_defaultFillMap.get("postdata-read-timeout") != null &&
                isSetPostdataReadTimeout()) {
                setPostdataReadTimeout(null);
                _defaultFillMap.remove("postdata-read-timeout");
            }

            if (_defaultFillMap.get("scheme") != null && isSetScheme()) {
                setScheme(null);
                _defaultFillMap.remove("scheme");
            }

            if (_defaultFillMap.get("hth-count") != null && isSetHthCount()) {
                setHthCount(null);
                _defaultFillMap.remove("hth-count");
            }

            if (_defaultFillMap.get("disable-pipe") != null && isSetDisablePipe()) {
                setDisablePipe(null);
                _defaultFillMap.remove("disable-pipe");
            }

            if (_defaultFillMap.get("webtob-address") != null && isSetWebtobAddress()) {
                setWebtobAddress(null);
                _defaultFillMap.remove("webtob-address");
            }

            if (_defaultFillMap.get("registration-id") != null && isSetRegistrationId()) {
                setRegistrationId(null);
                _defaultFillMap.remove("registration-id");
            }

            if (_defaultFillMap.get("read-timeout") != null && isSetReadTimeout()) {
                setReadTimeout(null);
                _defaultFillMap.remove("read-timeout");
            }

            if (_defaultFillMap.get("reconnect-timeout") != null && isSetReconnectTimeout()) {
                setReconnectTimeout(null);
                _defaultFillMap.remove("reconnect-timeout");
            }

        }

    // Writes one line indented by the given number of tabs; a null value produces a self-closing
    // tag. strip builds every value by concatenating with an empty string, so from that path the
    // value is never null.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out)
        {
            for (int i = 0; i < tabs; i++) {
                out.print("\t");
            }
            if (value == null) {
                out.println("<" + name + "/>");
            }
            else {
                out.println("<" + name + ">" + value + "</" + name + ">");
            }
        }

    // The value parameter is ignored here; only the opening tag is printed, on its own line.
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out)
        {
            for (int i = 0; i < tabs; i++) {
                out.print("\t");
            }
            out.println("<" + name + ">");
        }

    // The value parameter is ignored here as well; the closing tag goes on its own line at the
    // given indent.
    private void endElement(int tabs, String name, String value, java.io.PrintStream out)
        {
            for (int i = 0; i < tabs; i++) {
                out.print("\t");
            }
            out.println("</" + name + ">");
        }

    public void strip()
        {
            // Prints to standard error with the default root name webtob-backupType at indent
            // zero.
            strip(System.err);
        }

    public void strip(String elementName, int tabs)
        {
            // Same output under a caller-chosen element name and indent, printed to standard
            // error.
            strip(elementName, tabs, System.err);
        }

    public void strip(java.io.PrintStream out)
        {
            strip("webtob-backupType", 0, out);
        }

    public String strip2()
        {
            // The PrintStream autoflushes into the in-memory buffer, and toString decodes the
            // captured bytes with the platform default charset.
            java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = new java.io.PrintStream(bout, true);
            strip("webtob-backupType", 0, out);
            out.flush();
            return bout.toString();
        }

    // The post-increment after the opening tag puts every child one tab deeper, and the
    // pre-decrement puts the closing tag back at the starting indent. Children are written in
    // propOrder order. Example: with only port 9900 set and tabs 0, the output is the opening
    // webtob-backupType tag, then a tab and <port>9900</port>, then the closing tag.
    public void strip(String elementName, int tabs, java.io.PrintStream out)
        {
            beginElement(tabs++, elementName, null, out);

            // Always true, so port is printed even if it was never set, showing 0.
            if (isSetPort()) {
                writeElement(tabs, "port", "" + getPort(), out);
            }
            if (isSetOutputBufferSize()) {
                writeElement(tabs, "output-buffer-size", "" + getOutputBufferSize(), out);
            }
            if (isSetThreadPool()) {
                // The nested pool prints its own block under the name thread-pool at the current
                // child depth.
                getThreadPool().strip("thread-pool", tabs, out);
            }
            if (isSetPostdataReadTimeout()) {
                writeElement(tabs, "postdata-read-timeout", "" + getPostdataReadTimeout(), out);
            }
            if (isSetScheme()) {
                writeElement(tabs, "scheme", "" + getScheme(), out);
            }
            if (isSetHthCount()) {
                writeElement(tabs, "hth-count", "" + getHthCount(), out);
            }
            if (isSetDisablePipe()) {
                // Uses isDisablePipe because this Boolean's getter carries the is prefix.
                writeElement(tabs, "disable-pipe", "" + isDisablePipe(), out);
            }
            if (isSetWebtobAddress()) {
                writeElement(tabs, "webtob-address", "" + getWebtobAddress(), out);
            }
            if (isSetRegistrationId()) {
                writeElement(tabs, "registration-id", "" + getRegistrationId(), out);
            }
            if (isSetWebtobHome()) {
                writeElement(tabs, "webtob-home", "" + getWebtobHome(), out);
            }
            if (isSetReadTimeout()) {
                writeElement(tabs, "read-timeout", "" + getReadTimeout(), out);
            }
            if (isSetReconnectTimeout()) {
                writeElement(tabs, "reconnect-timeout", "" + getReconnectTimeout(), out);
            }
            endElement(--tabs, elementName, null, out);

        }

    // Creates an empty instance of this object's runtime class through ObjectFactory, then copies
    // state into it with cloneType. Subclasses therefore come back as their own type.
    public WebtobBackupType cloneWebtobBackupType() throws JAXBException
        {
            ObjectFactory objFact = new ObjectFactory();
            WebtobBackupType instance = null;
            // An exact class match can use the factory method directly; a subclass needs a create
            // method name derived from its own class name.
            if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WebtobBackupType")) {
                instance = objFact.createWebtobBackupType();
            }
            else {
                int prefixLength = "jeus.xml.binding.jeusDD.".length();
                String methodName = "create" + this.getClass().getName().substring(prefixLength);
                // Example: a subclass named jeus.xml.binding.jeusDD.OuterType$InnerType gives
                // createOuterType$InnerType. That splits into the tokens createOuterType and
                // InnerType, and the loop rebuilds them as createOuterInner.
                StringTokenizer stk = new StringTokenizer(methodName, "$");
                methodName = "";
                // drop the four-character "Type" suffix of each nested class name part
                while (stk.hasMoreTokens()) {
                    String token = stk.nextToken();
                    methodName += token.substring(0, token.length() - 4);
                }
                try {
                    // The factory method is looked up with no parameters, so the derived name must
                    // match a no-argument create method on ObjectFactory exactly.
                    java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                    instance = (WebtobBackupType) createMethod.invoke(objFact);
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // The new instance starts empty apart from its own JeusBinding; cloneType fills in
            // everything else.
            return cloneType(instance);
        }

    // Untyped form of cloneWebtobBackupType, returning the same clone as Object.
    public Object cloneType() throws JAXBException
        {
            return cloneWebtobBackupType();
        }

    // Flags are copied first so the clone's cleanDefault strips the same filled values. Only
    // fields set here are copied, so a field set on the target but unset here keeps the target's
    // value. threadPool is deep-cloned, while the other values are passed by reference.
    public WebtobBackupType cloneType(WebtobBackupType instance) throws JAXBException
        {
            new ObjectFactory();
            instance._defaultFillMap.putAll(_defaultFillMap);
            if (isSetPort()) {
                instance.setPort(getPort());
            }
            if (isSetOutputBufferSize()) {
                instance.setOutputBufferSize(getOutputBufferSize());
            }
            if (isSetThreadPool()) {
                // The pool is cloned rather than shared, so later changes to either object's pool
                // do not affect the other.
                instance.setThreadPool(getThreadPool().cloneThreadPoolType());
            }
            if (isSetPostdataReadTimeout()) {
                instance.setPostdataReadTimeout(getPostdataReadTimeout());
            }
            if (isSetScheme()) {
                instance.setScheme(getScheme());
            }
            if (isSetHthCount()) {
                instance.setHthCount(getHthCount());
            }
            if (isSetDisablePipe()) {
                instance.setDisablePipe(isDisablePipe());
            }
            if (isSetWebtobAddress()) {
                instance.setWebtobAddress(getWebtobAddress());
            }
            if (isSetRegistrationId()) {
                instance.setRegistrationId(getRegistrationId());
            }
            if (isSetWebtobHome()) {
                instance.setWebtobHome(getWebtobHome());
            }
            if (isSetReadTimeout()) {
                instance.setReadTimeout(getReadTimeout());
            }
            if (isSetReconnectTimeout()) {
                instance.setReconnectTimeout(getReconnectTimeout());
            }
            // The target's binding was created with the target, and this object's binding copies
            // its state into it through cloneType.
            JeusBinding jeusBinding = instance.getJeusBinding();
            __jeusBinding.cloneType(jeusBinding);
            return instance;
        }

    protected String _getElementId(String elementName) {
        // Returns null when the name is not one of the mapped keys.
        return (String) (_elementIdMap.get(elementName));
    }

    public String getRootName(String dummy)
        {
            // Ignores its argument and returns web-container every time.
            return "web-container";
        }

    public HashMap getInfoMap()
        {
            // Delegates to the per-instance binding, so the returned map belongs to that binding.
            return __jeusBinding.getInfoMap();
        }

    public ArrayList getComments()
        {
            return __jeusBinding.getComments();
        }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Created once per instance and excluded from JAXB. It backs getInfoMap, getComments and
    // createElement, and cloneType hands its state to the clone's binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public String getElementId(String elementName) {
        // Converts the name with JavaNamer.convert before the lookup, so an id comes back only
        // when the converted form equals one of the map's keys, such as OutputBufferSize.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Delegates element creation to the binding, passing along the document, tag name and
        // binding map, with this object as the final argument.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
