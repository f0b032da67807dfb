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
 * <p>connection-poolType complex type에 대한 Java 클래스입니다.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connection-poolType", propOrder = {
    "exportName",
    "logFile",
    "transactionSupport",
    "user",
    "password",
    "useWrapper",
    "dissociationTimeout",
    "invalidationTimeout",
    "validationTimeout",
    "skipConnectionMatching",
    "poolManagement",
    "property"
})
public class ConnectionPoolType
    implements Serializable, JeusBindingInterface
{
    // Each field is null when its element is absent, and the isSet methods test only for null. The
    // one exception is property, where an empty list also counts as unset.
    @XmlElement(name = "export-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName ;
    @XmlElement(name = "log-file")
    protected LogFileType logFile ;
    @XmlElement(name = "transaction-support")
    protected TransactionSupportType transactionSupport ;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String user ;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String password ;
    @XmlElement(name = "use-wrapper", defaultValue = "true")
    protected Boolean useWrapper ;
    @XmlElement(name = "dissociation-timeout", defaultValue = "0")
    protected Long dissociationTimeout ;
    @XmlElement(name = "invalidation-timeout", defaultValue = "0")
    protected Long invalidationTimeout ;
    @XmlElement(name = "validation-timeout", defaultValue = "0")
    protected Long validationTimeout ;
    @XmlElement(name = "skip-connection-matching", defaultValue = "false")
    protected Boolean skipConnectionMatching ;
    @XmlElement(name = "pool-management")
    protected PoolManagementType poolManagement ;
    protected List<ConnectorPropertyType> property ;

    /**
     * exportName 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportName() {
        return exportName ;
    }

    /**
     * exportName 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportName(String value) {
        this.exportName = value ;
    }

    /**
     * exportName이 설정되었는지 여부를 반환합니다.
     * 
     * @return exportName가 설정되었는지 여부
     */
    public boolean isSetExportName() {
        return (this.exportName != null);
    }

    /**
     * logFile 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link LogFileType }
     *     
     */
    public LogFileType getLogFile() {
        return logFile ;
    }

    /**
     * logFile 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link LogFileType }
     *     
     */
    public void setLogFile(LogFileType value) {
        this.logFile = value ;
    }

    /**
     * logFile이 설정되었는지 여부를 반환합니다.
     * 
     * @return logFile가 설정되었는지 여부
     */
    public boolean isSetLogFile() {
        return (this.logFile != null);
    }

    /**
     * transactionSupport 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link TransactionSupportType }
     *     
     */
    public TransactionSupportType getTransactionSupport() {
        return transactionSupport ;
    }

    /**
     * transactionSupport 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link TransactionSupportType }
     *     
     */
    public void setTransactionSupport(TransactionSupportType value) {
        this.transactionSupport = value ;
    }

    /**
     * transactionSupport이 설정되었는지 여부를 반환합니다.
     * 
     * @return transactionSupport가 설정되었는지 여부
     */
    public boolean isSetTransactionSupport() {
        return (this.transactionSupport != null);
    }

    /**
     * user 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user ;
    }

    /**
     * user 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value ;
    }

    /**
     * user이 설정되었는지 여부를 반환합니다.
     * 
     * @return user가 설정되었는지 여부
     */
    public boolean isSetUser() {
        return (this.user != null);
    }

    /**
     * password 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password ;
    }

    /**
     * password 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value ;
    }

    /**
     * password이 설정되었는지 여부를 반환합니다.
     * 
     * @return password가 설정되었는지 여부
     */
    public boolean isSetPassword() {
        return (this.password != null);
    }

    /**
     * useWrapper 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseWrapper() {
        // Returns a Boolean that stays null until it is set or until fillDefault applies the
        // default of true.
        return useWrapper ;
    }

    /**
     * useWrapper 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseWrapper(Boolean value) {
        this.useWrapper = value ;
    }

    /**
     * useWrapper이 설정되었는지 여부를 반환합니다.
     * 
     * @return useWrapper가 설정되었는지 여부
     */
    public boolean isSetUseWrapper() {
        return (this.useWrapper != null);
    }

    /**
     * dissociationTimeout 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDissociationTimeout() {
        return dissociationTimeout ;
    }

    /**
     * dissociationTimeout 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDissociationTimeout(Long value) {
        this.dissociationTimeout = value ;
    }

    /**
     * dissociationTimeout이 설정되었는지 여부를 반환합니다.
     * 
     * @return dissociationTimeout가 설정되었는지 여부
     */
    public boolean isSetDissociationTimeout() {
        return (this.dissociationTimeout != null);
    }

    /**
     * invalidationTimeout 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getInvalidationTimeout() {
        return invalidationTimeout ;
    }

    /**
     * invalidationTimeout 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setInvalidationTimeout(Long value) {
        this.invalidationTimeout = value ;
    }

    /**
     * invalidationTimeout이 설정되었는지 여부를 반환합니다.
     * 
     * @return invalidationTimeout가 설정되었는지 여부
     */
    public boolean isSetInvalidationTimeout() {
        return (this.invalidationTimeout != null);
    }

    /**
     * validationTimeout 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getValidationTimeout() {
        return validationTimeout ;
    }

    /**
     * validationTimeout 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setValidationTimeout(Long value) {
        this.validationTimeout = value ;
    }

    /**
     * validationTimeout이 설정되었는지 여부를 반환합니다.
     * 
     * @return validationTimeout가 설정되었는지 여부
     */
    public boolean isSetValidationTimeout() {
        return (this.validationTimeout != null);
    }

    /**
     * skipConnectionMatching 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSkipConnectionMatching() {
        return skipConnectionMatching ;
    }

    /**
     * skipConnectionMatching 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSkipConnectionMatching(Boolean value) {
        this.skipConnectionMatching = value ;
    }

    /**
     * skipConnectionMatching이 설정되었는지 여부를 반환합니다.
     * 
     * @return skipConnectionMatching가 설정되었는지 여부
     */
    public boolean isSetSkipConnectionMatching() {
        return (this.skipConnectionMatching != null);
    }

    /**
     * poolManagement 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link PoolManagementType }
     *     
     */
    public PoolManagementType getPoolManagement() {
        return poolManagement ;
    }

    /**
     * poolManagement 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link PoolManagementType }
     *     
     */
    public void setPoolManagement(PoolManagementType value) {
        this.poolManagement = value ;
    }

    /**
     * poolManagement이 설정되었는지 여부를 반환합니다.
     * 
     * @return poolManagement가 설정되었는지 여부
     */
    public boolean isSetPoolManagement() {
        return (this.poolManagement != null);
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConnectorPropertyType }
     * 
     * 
     * @return
     *     The value of the property property.
     */
    public List<ConnectorPropertyType> getProperty() {
        // Creating the list on first access means this never returns null, and the caller gets the
        // live list. Adding to it is the only way to add entries.
        if (property == null) {
            property = new ArrayList<ConnectorPropertyType>();
        }
        return this.property ;
    }

    /**
     * property이 설정되었는지 여부를 반환합니다.
     * 
     * @return property가 설정되었는지 여부
     */
    public boolean isSetProperty() {
        // An empty list counts as unset, so calling getProperty alone leaves this false, and
        // strip, fillDefault, cleanDefault and cloneType all skip it.
        return ((this.property != null)&&(!this.property.isEmpty()));
    }

    /**
     * property을 설정되지 않은 상태로 합니다.
     * 
     */
    public void unsetProperty() {
        // A list obtained earlier from getProperty is no longer attached after this, and later
        // additions to it do not reach this object.
        this.property = null;
    }

    // Shared by all instances and returned directly by getTransactionSupportEnumeration, so a
    // change made through that getter is seen everywhere.
    private static final List transactionSupportEnumeration = new ArrayList() ;

    static {
        transactionSupportEnumeration.add(new String("NoTransaction"));
        transactionSupportEnumeration.add(new String("LocalTransaction"));
        transactionSupportEnumeration.add(new String("XATransaction"));
        transactionSupportEnumeration.add(new String("XATransactionOnly"));
    }

    // Keys are capitalized Java-style names. getElementId runs its argument through
    // JavaNamer.convert before the lookup, and a name with no entry yields null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("ExportName", "14");
        _elementIdMap.put("LogFile", "15");
        _elementIdMap.put("TransactionSupport", "19");
        _elementIdMap.put("User", "20");
        _elementIdMap.put("Password", "21");
        _elementIdMap.put("UseWrapper", "22");
        _elementIdMap.put("DissociationTimeout", "23");
        _elementIdMap.put("InvalidationTimeout", "24");
        _elementIdMap.put("ValidationTimeout", "25");
        _elementIdMap.put("SkipConnectionMatching", "26");
        _elementIdMap.put("PoolManagement", "27");
        _elementIdMap.put("Property", "39");
    }

    public List getTransactionSupportEnumeration() {
        return transactionSupportEnumeration;
    }

    // These defaults must stay equal to the defaultValue attributes on the fields: useWrapper
    // true, the three timeouts 0, skipConnectionMatching false.
    public boolean getDefaultUseWrapper() {
        return true;
    }

    public long getDefaultDissociationTimeout() {
        return 0L;
    }

    public long getDefaultInvalidationTimeout() {
        return 0L;
    }

    public long getDefaultValidationTimeout() {
        return 0L;
    }

    public boolean getDefaultSkipConnectionMatching() {
        return false;
    }

    // Excluded from XML binding. Keys are schema element names such as "use-wrapper", and every
    // value is Boolean.TRUE.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap() ;

    // Fills every unset field that has a schema default and records that element's name in
    // _defaultFillMap, so cleanDefault can later remove only what was filled here. export-name,
    // transaction-support, user and password have no default and stay null. log-file and property
    // entries are never created, only filled from within when present. pool-management is always
    // made present.
    public  void fillDefault() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory() ;

        if (isSetLogFile()) {
            getLogFile().fillDefault() ;
        }
        
        if (!isSetUseWrapper()) {
            this.setUseWrapper(this.getDefaultUseWrapper());
            _defaultFillMap.put("use-wrapper", Boolean.TRUE);
        }
        
        if (!isSetDissociationTimeout()) {
            this.setDissociationTimeout(this.getDefaultDissociationTimeout());
            _defaultFillMap.put("dissociation-timeout", Boolean.TRUE);
        }
        
        if (!isSetInvalidationTimeout()) {
            this.setInvalidationTimeout(this.getDefaultInvalidationTimeout());
            _defaultFillMap.put("invalidation-timeout", Boolean.TRUE);
        }
        
        if (!isSetValidationTimeout()) {
            this.setValidationTimeout(this.getDefaultValidationTimeout());
            _defaultFillMap.put("validation-timeout", Boolean.TRUE);
        }
        
        if (!isSetSkipConnectionMatching()) {
            this.setSkipConnectionMatching(this.getDefaultSkipConnectionMatching());
            _defaultFillMap.put("skip-connection-matching", Boolean.TRUE);
        }
        
        if (isSetPoolManagement()) {
            // Element 'pool-management' is complex type
            // Delegates fillDefault() to the 'getPoolManagement()' object.
            this.getPoolManagement().fillDefault() ;
        }
        else {        
            // Element 'pool-management' is complex type
            // Create a new instance.
            PoolManagementType elem = objFact.createPoolManagementType() ;
            
                // The marker lets cleanDefault drop this whole created element instead of only
                // cleaning its own defaults.
                _defaultFillMap.put("pool-management", Boolean.TRUE);
            // Delegates fillDefault() to the 'elem' object.
            elem.fillDefault() ;            
            
            // Sets the newly created element.
            this.setPoolManagement(elem) ;            
            
        }
        
        if (isSetProperty()) {
            // Element 'property' is complex type
            // Gets the list of property property.
            List list = this.getProperty() ;
            
            Iterator iter = list.iterator() ;
            while (iter.hasNext()) {
                // Iterate through the list of property property.
                ConnectorPropertyType type = (ConnectorPropertyType)iter.next() ;
                // Delegates fillDefault() to the element.
                type.fillDefault() ;
            }
        }
    }

    /**
     * <code>fillDefault()</code>에 의해 설정된 속성을 제거합니다.
     * 
     */
    public  void cleanDefault() {
        
        // The map records only that a default was filled, not which value, so a value a caller
        // sets after fillDefault is cleared here too. A marker is removed only if the field is
        // still non-null; if a caller already set the field to null, the marker stays. A marked
        // complex element is removed whole; an unmarked one is cleaned from within.
        if (_defaultFillMap.get("log-file") != null) {
            // Element 'log-file' is complex type
            // Removes the element filled by fillDefault().
            if (isSetLogFile()) {
                this.setLogFile(null);
                _defaultFillMap.remove("log-file");
            }
        }
        else if (isSetLogFile()) {
            this.getLogFile().cleanDefault() ;
        }
            
        if (_defaultFillMap.get("use-wrapper") != null) {
            if (isSetUseWrapper()) {
                this.setUseWrapper(null);
                _defaultFillMap.remove("use-wrapper");
            }
        }
        
        if (_defaultFillMap.get("dissociation-timeout") != null) {
            if (isSetDissociationTimeout()) {
                this.setDissociationTimeout(null);
                _defaultFillMap.remove("dissociation-timeout");
            }
        }
        
        if (_defaultFillMap.get("invalidation-timeout") != null) {
            if (isSetInvalidationTimeout()) {
                this.setInvalidationTimeout(null);
                _defaultFillMap.remove("invalidation-timeout");
            }
        }
        
        if (_defaultFillMap.get("validation-timeout") != null) {
            if (isSetValidationTimeout()) {
                this.setValidationTimeout(null);
                _defaultFillMap.remove("validation-timeout");
            }
        }
        
        if (_defaultFillMap.get("skip-connection-matching") != null) {
            if (isSetSkipConnectionMatching()) {
                this.setSkipConnectionMatching(null);
                _defaultFillMap.remove("skip-connection-matching");
            }
        }
        
        if (_defaultFillMap.get("pool-management") != null) {
            // Element 'pool-management' is complex type
            // Removes the element filled by fillDefault().
            if (isSetPoolManagement()) {
                this.setPoolManagement(null);
                _defaultFillMap.remove("pool-management");
            }
        }
        else if (isSetPoolManagement()) {
            this.getPoolManagement().cleanDefault() ;
        }
            
        // Property entries are never removed here; each only has its own filled defaults cleaned.
        if (isSetProperty()) {
            // Element 'property' is complex type
            // Gets the list of property.
            List list = this.getProperty() ;
            
            Iterator iter = list.iterator() ;
            while (iter.hasNext()) {
                // Iterates through the list of property property.
                ConnectorPropertyType type = (ConnectorPropertyType)iter.next() ;
                // Delegates cleanDefault() to the element.
                type.cleanDefault() ;
            }
        }
    }

    // A null value prints a self-closing tag. The callers here always pass ""+value, so they never
    // reach that branch.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        if (value == null) {
            out.println("<"+name+"/>") ;
        }
        else {
            out.println("<"+name+">"+value+"</"+name+">") ;
        }
    }
    
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        out.println("<"+name+">") ;
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        out.println("</"+name+">") ;
    }
    
    /**
     * 자신의 속성의 정보를 표준 에러에 출력합니다.
     * 
     */
    public void strip() {
        strip(System.err) ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 elementName으로 지정된 Element이름과 주어진 탭에 지정된 수만큼의 탭 (TAB) 을 이용하여 표준 에러에 출력합니다.
     * 
     * @param elementName 엘리먼트 이름
     * @param tabs 탭 수
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err) ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 출력 스트림에 <code>strip(elementName, 0)</code>의 방식으로 출력합니다.
     * 
     * @param out 속성 정보를 출력할 출력 스트림
     */
    public void strip(PrintStream out) {
        strip("connection-poolType", 0, out) ;
    }
        
    /**
     * 자신의 속성의 정보를 String으로 반환합니다.
     * 
     * @return 자신의 속성의 값을 String으로 반환합니다.
     */
    public String strip2() {            
        // The stream flushes automatically, and toString decodes the bytes with the platform
        // default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream() ;
        PrintStream out = new PrintStream(bout, true) ;
        strip("connection-poolType", 0, out) ;
        out.flush() ;
        return bout.toString() ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 elementName으로 지정된 Element이름과 주어진 탭에 지정된 수만큼의 탭 (TAB) 을 이용하여 주어진 출력 스트림에 출력합니다.
     * 
     * @param elementName 엘리먼트 이름
     * @param tabs 탭 수
     * @param out 출력 스트림
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs is raised after the opening tag, so children are indented one level deeper, and
        // endElement uses tabs-1 so the closing tag lines up with the opening one. For example, at
        // depth 0 the tags have no tab and each child has one.
        beginElement(tabs++, elementName, null, out) ;
        if (isSetExportName()) {
            // Fields are written in propOrder order and only when set, so defaulted fields appear
            // only after fillDefault has run.
            writeElement(tabs, "export-name", ""+this.getExportName(), out) ;
        }
        if (isSetLogFile()) {
            // Element 'log-file' is complex type
            // Delegates strip() to the 'getLogFile()'
            // object.
            getLogFile().strip("log-file", tabs, out) ;
        }
        if (isSetTransactionSupport()) {
            writeElement(tabs, "transaction-support", ""+this.getTransactionSupport(), out) ;
        }
        if (isSetUser()) {
            writeElement(tabs, "user", ""+this.getUser(), out) ;
        }
        if (isSetPassword()) {
            writeElement(tabs, "password", ""+this.getPassword(), out) ;
        }
        if (isSetUseWrapper()) {
            writeElement(tabs, "use-wrapper", ""+this.isUseWrapper(), out) ;
        }
        if (isSetDissociationTimeout()) {
            writeElement(tabs, "dissociation-timeout", ""+this.getDissociationTimeout(), out) ;
        }
        if (isSetInvalidationTimeout()) {
            writeElement(tabs, "invalidation-timeout", ""+this.getInvalidationTimeout(), out) ;
        }
        if (isSetValidationTimeout()) {
            writeElement(tabs, "validation-timeout", ""+this.getValidationTimeout(), out) ;
        }
        if (isSetSkipConnectionMatching()) {
            writeElement(tabs, "skip-connection-matching", ""+this.isSkipConnectionMatching(), out) ;
        }
        if (isSetPoolManagement()) {
            // Element 'pool-management' is complex type
            // Delegates strip() to the 'getPoolManagement()'
            // object.
            getPoolManagement().strip("pool-management", tabs, out) ;
        }
        if (isSetProperty()) {
            // Element 'property' is complex type
            // Gets the list of property property.
            List list = this.getProperty() ;
            
            // Iterates through the list of property property.
            Iterator iter = list.iterator() ;
            while (iter.hasNext()) {
            
                ConnectorPropertyType type = (ConnectorPropertyType)iter.next() ;
                // Delegates strip() to the element.
                type.strip("property", tabs, out) ;
            }
        }
        endElement(tabs-1, elementName, null, out) ;
    }

    public ConnectionPoolType cloneConnectionPoolType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ConnectionPoolType instance = null;
        
        // An exact name match is required. A subclass instance goes through reflection instead, so
        // the clone keeps the runtime type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ConnectionPoolType")) {
            instance = objFact.createConnectionPoolType();
        }
        else {
            // Subclasses are created through the ObjectFactory method derived from the class name.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated segment of the name after the package prefix loses its last four
            // characters, and the pieces are joined. The result must name a no-argument
            // ObjectFactory method. A missing method, a failed call or a result that is not a
            // ConnectionPoolType is rethrown as an unchecked RuntimeException.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                
                instance = (ConnectionPoolType)createMethod.invoke(objFact);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
        return cloneConnectionPoolType();
    }
    
    public ConnectionPoolType cloneType(ConnectionPoolType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        
        // Copying the markers lets cleanDefault on the clone remove the same defaulted fields as
        // on this object.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // exportName
        if (this.isSetExportName()) {
            // exportName, user, password and the Boolean and Long fields are shared by reference.
            // These types are immutable.
            instance.setExportName(this.getExportName());
        }
        // logFile
        if (this.isSetLogFile()) {
            // Nested complex elements are copied through their own clone methods, so the clone
            // does not share them with this object.
            instance.setLogFile(this.getLogFile().cloneLogFileType());
        }
        // transactionSupport
        if (this.isSetTransactionSupport()) {
            instance.setTransactionSupport(this.getTransactionSupport());
        }
        // user
        if (this.isSetUser()) {
            instance.setUser(this.getUser());
        }
        // password
        if (this.isSetPassword()) {
            instance.setPassword(this.getPassword());
        }
        // useWrapper
        if (this.isSetUseWrapper()) {
            instance.setUseWrapper(this.isUseWrapper());
        }
        // dissociationTimeout
        if (this.isSetDissociationTimeout()) {
            instance.setDissociationTimeout(this.getDissociationTimeout());
        }
        // invalidationTimeout
        if (this.isSetInvalidationTimeout()) {
            instance.setInvalidationTimeout(this.getInvalidationTimeout());
        }
        // validationTimeout
        if (this.isSetValidationTimeout()) {
            instance.setValidationTimeout(this.getValidationTimeout());
        }
        // skipConnectionMatching
        if (this.isSetSkipConnectionMatching()) {
            instance.setSkipConnectionMatching(this.isSkipConnectionMatching());
        }
        // poolManagement
        if (this.isSetPoolManagement()) {
            instance.setPoolManagement(this.getPoolManagement().clonePoolManagementType());
        }
        // property
        if (this.isSetProperty()) {
            // Cloned entries are appended after any entries the instance already holds.
            List srcPropertyList = this.getProperty();
            List destPropertyList = instance.getProperty();
            
            Iterator srcPropertyIterator = srcPropertyList.iterator();
            while (srcPropertyIterator.hasNext()) {
                ConnectorPropertyType type = (ConnectorPropertyType)srcPropertyIterator.next();
                
                destPropertyList.add(type.cloneConnectorPropertyType());
            }
        }
        // Runs after all fields are copied and hands this object's binding state to the clone's
        // own JeusBinding.
        __jeusBinding.cloneType(instance.getJeusBinding()) ;
        
        return instance;
    }  
    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding() ;

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName) ;
    }

    // The argument is ignored; this type always reports jeus-connector-dd as its root.
    public String getRootName(String dummy) {
        return "jeus-connector-dd" ;
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap() ;
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments() ;
    }
    
    public JeusBinding getJeusBinding() {
        return __jeusBinding ;
    }
    
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true)) ;
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }   
}
