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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>session-router-configType complex type에 대한 Java 클래스입니다.
 * 
 * <p>다음 스키마 단편(schema fragment)이 이 클래스에 필요한 컨텐츠를 지정합니다.
 * 
 * <pre>
 * &lt;complexType name="session-router-configType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="thread-pool" type="poolingType" minOccurs="0"/>
 *         &lt;element name="connect-timeout" type="{http://www.w3.org/2001/XMLSchema}long" default="5000"/>
 *         &lt;element name="read-timeout" type="{http://www.w3.org/2001/XMLSchema}long" default="20000"/>
 *         &lt;element name="backup-trigger" type="{http://www.w3.org/2001/XMLSchema}int" default="1000"/>
 *         &lt;element name="check-to" type="{http://www.w3.org/2001/XMLSchema}long" default="30000"/>
 *         &lt;element name="check-level" type="checkLevelType" default="set"/>
 *         &lt;element name="default-file-db" type="fileDbType" minOccurs="0"/>
 *         &lt;element name="session-router" type="session-routerType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "session-router-configType", propOrder = {
	    "threadPool",
	    "connectTimeout",
	    "readTimeout",
	    "backupTrigger",
	    "checkTo",
	    "checkLevel",
	    "defaultFileDb",
	    "sessionRouter"
})
public class SessionRouterConfigType
    implements Serializable, JeusBindingInterface
{

    @XmlElement(name = "thread-pool")
    protected PoolingType threadPool;
    @XmlElement(name = "connect-timeout", defaultValue = "5000")
    protected Long connectTimeout;
    @XmlElement(name = "read-timeout", defaultValue = "20000")
    protected Long readTimeout;
    @XmlElement(name = "backup-trigger", defaultValue = "1000")
    protected Integer backupTrigger;
    @XmlElement(name = "check-to", defaultValue = "30000")
    protected Long checkTo;
    @XmlElement(name = "check-level", defaultValue = "set")
    protected CheckLevelType checkLevel;
    @XmlElement(name = "default-file-db")
    protected FileDbType defaultFileDb;
    @XmlElement(name = "session-router")
    protected List<SessionRouterType> sessionRouter;

    /**
     * threadPool 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link PoolingType }
     *     
     */
    public PoolingType getThreadPool() {
        return threadPool;
    }

    /**
     * threadPool 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link PoolingType }
     *     
     */
    public void setThreadPool(PoolingType value) {
        this.threadPool = value;
    }

    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }

    /**
     * connectTimeout 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * connectTimeout 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setConnectTimeout(Long value) {
        this.connectTimeout = value;
    }

    public boolean isSetConnectTimeout() {
        return (this.connectTimeout!= null);
    }

    /**
     * readTimeout 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getReadTimeout() {
        return readTimeout;
    }

    /**
     * readTimeout 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setReadTimeout(Long value) {
        this.readTimeout = value;
    }

    public boolean isSetReadTimeout() {
        return (this.readTimeout!= null);
    }

    /**
     * backupTrigger 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBackupTrigger() {
        return backupTrigger;
    }

    /**
     * backupTrigger 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBackupTrigger(Integer value) {
        this.backupTrigger = value;
    }

    public boolean isSetBackupTrigger() {
        return (this.backupTrigger!= null);
    }

    /**
     * checkTo 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCheckTo() {
        return checkTo;
    }

    /**
     * checkTo 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCheckTo(Long value) {
        this.checkTo = value;
    }

    public boolean isSetCheckTo() {
        return (this.checkTo!= null);
    }

    /**
     * checkLevel 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link CheckLevelType }
     *     
     */
    public CheckLevelType getCheckLevel() {
        return checkLevel;
    }

    /**
     * checkLevel 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckLevelType }
     *     
     */
    public void setCheckLevel(CheckLevelType value) {
        this.checkLevel = value;
    }

    public boolean isSetCheckLevel() {
        return (this.checkLevel!= null);
    }

    /**
     * defaultFileDb 속성의 값을 가져옵니다.
     * 
     * @return
     *     possible object is
     *     {@link FileDbType }
     *     
     */
    public FileDbType getDefaultFileDb() {
        return defaultFileDb;
    }

    /**
     * defaultFileDb 속성의 값을 설정합니다.
     * 
     * @param value
     *     allowed object is
     *     {@link FileDbType }
     *     
     */
    public void setDefaultFileDb(FileDbType value) {
        this.defaultFileDb = value;
    }

    public boolean isSetDefaultFileDb() {
        return (this.defaultFileDb!= null);
    }

    /**
     * Gets the value of the sessionRouter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sessionRouter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSessionRouter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SessionRouterType }
     * 
     * 
     */
    public List<SessionRouterType> getSessionRouter() {
        if (sessionRouter == null) {
            sessionRouter = new ArrayList<SessionRouterType>();
        }
        return this.sessionRouter;
    }

    public boolean isSetSessionRouter() {
        return ((this.sessionRouter!= null)&&(!this.sessionRouter.isEmpty()));
    }

    public void unsetSessionRouter() {
        this.sessionRouter = null;
    }

    private static final MetadataType threadPoolMetadata;
    private static final MetadataType connectTimeoutMetadata;
    private static final MetadataType readTimeoutMetadata;
    private static final MetadataType backupTriggerMetadata;
    private static final MetadataType checkToMetadata;
    private static final MetadataType checkLevelMetadata;
    private static final List checkLevelEnumeration;
    private static final MetadataType defaultFileDbMetadata;
    private static HashMap _elementIdMap = new HashMap();

    static {
        threadPoolMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAcHBwcHA=");
        connectTimeoutMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        readTimeoutMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        backupTriggerMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        checkToMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        checkLevelMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
checkLevelEnumeration = new ArrayList();
checkLevelEnumeration.add(new String("set"));
checkLevelEnumeration.add(new String("get"));
checkLevelEnumeration.add(new String("all"));
defaultFileDbMetadata = (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAcHBwcHA=");
        _elementIdMap.put("ThreadPool", "480");
        _elementIdMap.put("ConnectTimeout", "484");
        _elementIdMap.put("ReadTimeout", "485");
        _elementIdMap.put("BackupTrigger", "486");
        _elementIdMap.put("CheckTo", "487");
        _elementIdMap.put("CheckLevel", "488");
        _elementIdMap.put("DefaultFileDb", "489");
        _elementIdMap.put("SessionRouter", "495");
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public MetadataType getThreadPoolMetadata() {
        return SessionRouterConfigType.threadPoolMetadata;
    }

    public MetadataType getConnectTimeoutMetadata() {
        return SessionRouterConfigType.connectTimeoutMetadata;
    }

    public long getDefaultConnectTimeout() {
        return  5000L;
    }

    public MetadataType getReadTimeoutMetadata() {
        return SessionRouterConfigType.readTimeoutMetadata;
    }

    public long getDefaultReadTimeout() {
        return  20000L;
    }

    public MetadataType getBackupTriggerMetadata() {
        return SessionRouterConfigType.backupTriggerMetadata;
    }

    public int getDefaultBackupTrigger() {
        return  1000;
    }

    public MetadataType getCheckToMetadata() {
        return SessionRouterConfigType.checkToMetadata;
    }

    public long getDefaultCheckTo() {
        return  30000L;
    }

    public MetadataType getCheckLevelMetadata() {
        return SessionRouterConfigType.checkLevelMetadata;
    }

    public CheckLevelType getDefaultCheckLevel() {
        return CheckLevelType.fromValue("set");
    }

    public List getCheckLevelEnumeration() {
        return SessionRouterConfigType.checkLevelEnumeration;
    }

    public MetadataType getDefaultFileDbMetadata() {
        return SessionRouterConfigType.defaultFileDbMetadata;
    }

    /**
     *
     * Fills the default values of the members.
     *
     */
    public void fillDefault()
        throws JAXBException
    {
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        }
        if (!isSetConnectTimeout()) {
            setConnectTimeout(getDefaultConnectTimeout());
            _defaultFillMap.put("connect-timeout", Boolean.TRUE);
        }
        if (!isSetReadTimeout()) {
            setReadTimeout(getDefaultReadTimeout());
            _defaultFillMap.put("read-timeout", Boolean.TRUE);
        }
        if (!isSetBackupTrigger()) {
            setBackupTrigger(getDefaultBackupTrigger());
            _defaultFillMap.put("backup-trigger", Boolean.TRUE);
        }
        if (!isSetCheckTo()) {
            setCheckTo(getDefaultCheckTo());
            _defaultFillMap.put("check-to", Boolean.TRUE);
        }
        if (!isSetCheckLevel()) {
            setCheckLevel(getDefaultCheckLevel());
            _defaultFillMap.put("check-level", Boolean.TRUE);
        }
        if (isSetDefaultFileDb()) {
            getDefaultFileDb().fillDefault();
        }
        if (isSetSessionRouter()) {
            List list = getSessionRouter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SessionRouterType type = ((SessionRouterType) iter.next());
                type.fillDefault();
            }
        }
    }

    /**
     *
     * Cleans the default values of the members.
     *
     */
    public void cleanDefault() {
        if (((_defaultFillMap.get("thread-pool")!= null)&&isSetThreadPool())) {
            setThreadPool(null);
            _defaultFillMap.remove("thread-pool");
        } else {
            if (isSetThreadPool()) {
                getThreadPool().cleanDefault();
            }
        }
        if (((_defaultFillMap.get("connect-timeout")!= null)&&isSetConnectTimeout())) {
            setConnectTimeout(null);
            _defaultFillMap.remove("connect-timeout");
        }
        if (((_defaultFillMap.get("read-timeout")!= null)&&isSetReadTimeout())) {
            setReadTimeout(null);
            _defaultFillMap.remove("read-timeout");
        }
        if (((_defaultFillMap.get("backup-trigger")!= null)&&isSetBackupTrigger())) {
            setBackupTrigger(null);
            _defaultFillMap.remove("backup-trigger");
        }
        if (((_defaultFillMap.get("check-to")!= null)&&isSetCheckTo())) {
            setCheckTo(null);
            _defaultFillMap.remove("check-to");
        }
        if (((_defaultFillMap.get("check-level")!= null)&&isSetCheckLevel())) {
            setCheckLevel(null);
            _defaultFillMap.remove("check-level");
        }
        if (((_defaultFillMap.get("default-file-db")!= null)&&isSetDefaultFileDb())) {
            setDefaultFileDb(null);
            _defaultFillMap.remove("default-file-db");
        } else {
            if (isSetDefaultFileDb()) {
                getDefaultFileDb().cleanDefault();
            }
        }
        if (isSetSessionRouter()) {
            List list = getSessionRouter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SessionRouterType type = ((SessionRouterType) iter.next());
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        int i;
        for (i = 0; (i<tabs); i = (i+1)) {
            out.print("\u0009");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        int i;
        for (i = 0; (i<tabs); i = (i+1)) {
            out.print("\u0009");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        int i;
        for (i = 0; (i<tabs); i = (i+1)) {
            out.print("\u0009");
        }
        out.println((("</"+ name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("session-router-configType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("session-router-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabs, out);
        }
        if (isSetConnectTimeout()) {
            writeElement(tabs, "connect-timeout", ("" + getConnectTimeout()), out);
        }
        if (isSetReadTimeout()) {
            writeElement(tabs, "read-timeout", ("" + getReadTimeout()), out);
        }
        if (isSetBackupTrigger()) {
            writeElement(tabs, "backup-trigger", ("" + getBackupTrigger()), out);
        }
        if (isSetCheckTo()) {
            writeElement(tabs, "check-to", ("" + getCheckTo()), out);
        }
        if (isSetCheckLevel()) {
            writeElement(tabs, "check-level", ("" + getCheckLevel()), out);
        }
        if (isSetDefaultFileDb()) {
            getDefaultFileDb().strip("default-file-db", tabs, out);
        }
        if (isSetSessionRouter()) {
            List list = getSessionRouter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SessionRouterType type = ((SessionRouterType) iter.next());
                type.strip("session-router", tabs, out);
            }
        }
        endElement((tabs- 1), elementName, null, out);
    }

    @SuppressWarnings({
        "unchecked",
        "unchecked"
    })
    public SessionRouterConfigType cloneSessionRouterConfigType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SessionRouterConfigType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.SessionRouterConfigType")) {
            instance = objFact.createSessionRouterConfigType();
        } else {
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName+=(token.substring(0, (token.length()- 4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SessionRouterConfigType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSessionRouterConfigType();
    }

    @SuppressWarnings({
        "unchecked",
        "unchecked"
    })
    public SessionRouterConfigType cloneType(SessionRouterConfigType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetThreadPool()) {
            instance.setThreadPool(getThreadPool().clonePoolingType());
        }
        if (isSetConnectTimeout()) {
            instance.setConnectTimeout(getConnectTimeout());
        }
        if (isSetReadTimeout()) {
            instance.setReadTimeout(getReadTimeout());
        }
        if (isSetBackupTrigger()) {
            instance.setBackupTrigger(getBackupTrigger());
        }
        if (isSetCheckTo()) {
            instance.setCheckTo(getCheckTo());
        }
        if (isSetCheckLevel()) {
            instance.setCheckLevel(getCheckLevel());
        }
        if (isSetDefaultFileDb()) {
            instance.setDefaultFileDb(getDefaultFileDb().cloneFileDbType());
        }
        if (isSetSessionRouter()) {
            List srcSessionRouterList = this.getSessionRouter();
            List destSessionRouterList = instance.getSessionRouter();
            Iterator srcSessionRouterIterator = srcSessionRouterList.iterator();
            while (srcSessionRouterIterator.hasNext()) {
                SessionRouterType type = ((SessionRouterType) srcSessionRouterIterator.next());
                destSessionRouterList.add(type.cloneSessionRouterType());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String)_elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        return ("jeus-system");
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
