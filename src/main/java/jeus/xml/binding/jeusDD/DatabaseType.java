package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for databaseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="databaseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="vendor" type="vendorType"/>
 *         &lt;element name="export-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="data-source-class-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="data-source-type" type="dataSourceTypeType"/>
 *         &lt;element name="database-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="data-source-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="service-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="network-protocol" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="port-number" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="server-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="user" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="driver-type" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="auto-commit" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="stmt-query-timeout" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="property" type="typePropertyType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="connection-pool" type="databaseConnectionPoolType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "databaseType", propOrder = {
    "vendor",
    "exportName",
    "dataSourceClassName",
    "dataSourceType",
    "databaseName",
    "dataSourceName",
    "serviceName",
    "description",
    "networkProtocol",
    "portNumber",
    "serverName",
    "user",
    "password",
    "driverType",
    "autoCommit",
    "stmtQueryTimeout",
    "property",
    "connectionPool"
})

public class DatabaseType
    implements Serializable, JeusBindingInterface
{

    // Field order must match propOrder and the schema sequence. The required elements come first,
    // and every optional element is null when absent.
    @XmlElement(required = true)
    protected VendorType vendor;
    @XmlElement(name = "export-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    @XmlElement(name = "data-source-class-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dataSourceClassName;
    @XmlElement(name = "data-source-type", required = true)
    protected DataSourceTypeType dataSourceType;
    @XmlElement(name = "database-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String databaseName;
    @XmlElement(name = "data-source-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dataSourceName;
    @XmlElement(name = "service-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String description;
    @XmlElement(name = "network-protocol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String networkProtocol;
    @XmlElement(name = "port-number")
    protected Long portNumber;
    @XmlElement(name = "server-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serverName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String user;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String password;
    @XmlElement(name = "driver-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String driverType;
    @XmlElement(name = "auto-commit")
    protected Boolean autoCommit;
    // The schema default of 30000 is applied only by fillDefault, through
    // getDefaultStmtQueryTimeout. The two values must be changed together.
    @XmlElement(name = "stmt-query-timeout", defaultValue = "30000")
    protected Long stmtQueryTimeout;
    // Null until first accessed through getProperty. Only the "property" key in the element-id map
    // refers to this list.
    protected List<TypePropertyType> property;
    @XmlElement(name = "connection-pool")
    protected DatabaseConnectionPoolType connectionPool;

    /**
     * Gets the value of the vendor property.
     * 
     * @return
     *     possible object is
     *     {@link VendorType }
     *     
     */
    public VendorType getVendor() {
        return vendor;
    }

    /**
     * Sets the value of the vendor property.
     * 
     * @param value
     *     allowed object is
     *     {@link VendorType }
     *     
     */
    public void setVendor(VendorType value) {
        this.vendor = value;
    }

    public boolean isSetVendor() {
        return (this.vendor!= null);
    }

    /**
     * Gets the value of the exportName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    public boolean isSetExportName() {
        return (this.exportName!= null);
    }

    /**
     * Gets the value of the dataSourceClassName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSourceClassName() {
        return dataSourceClassName;
    }

    /**
     * Sets the value of the dataSourceClassName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataSourceClassName(String value) {
        this.dataSourceClassName = value;
    }

    public boolean isSetDataSourceClassName() {
        return (this.dataSourceClassName!= null);
    }

    /**
     * Gets the value of the dataSourceType property.
     * 
     * @return
     *     possible object is
     *     {@link DataSourceTypeType }
     *     
     */
    public DataSourceTypeType getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Sets the value of the dataSourceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataSourceTypeType }
     *     
     */
    public void setDataSourceType(DataSourceTypeType value) {
        this.dataSourceType = value;
    }

    public boolean isSetDataSourceType() {
        return (this.dataSourceType!= null);
    }

    /**
     * Gets the value of the databaseName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * Sets the value of the databaseName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatabaseName(String value) {
        this.databaseName = value;
    }

    public boolean isSetDatabaseName() {
        return (this.databaseName!= null);
    }

    /**
     * Gets the value of the dataSourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * Sets the value of the dataSourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataSourceName(String value) {
        this.dataSourceName = value;
    }

    public boolean isSetDataSourceName() {
        return (this.dataSourceName!= null);
    }

    /**
     * Gets the value of the serviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public boolean isSetServiceName() {
        return (this.serviceName!= null);
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the networkProtocol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetworkProtocol() {
        return networkProtocol;
    }

    /**
     * Sets the value of the networkProtocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetworkProtocol(String value) {
        this.networkProtocol = value;
    }

    public boolean isSetNetworkProtocol() {
        return (this.networkProtocol!= null);
    }

    /**
     * Gets the value of the portNumber property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPortNumber() {
        return portNumber;
    }

    /**
     * Sets the value of the portNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPortNumber(Long value) {
        this.portNumber = value;
    }

    public boolean isSetPortNumber() {
        return (this.portNumber!= null);
    }

    /**
     * Gets the value of the serverName property.
     * 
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
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerName(String value) {
        this.serverName = value;
    }

    public boolean isSetServerName() {
        return (this.serverName!= null);
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

    public boolean isSetUser() {
        return (this.user!= null);
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password!= null);
    }

    /**
     * Gets the value of the driverType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDriverType() {
        return driverType;
    }

    /**
     * Sets the value of the driverType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDriverType(String value) {
        this.driverType = value;
    }

    public boolean isSetDriverType() {
        return (this.driverType!= null);
    }

    /**
     * Gets the value of the autoCommit property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAutoCommit() {
        return autoCommit;
    }

    /**
     * Sets the value of the autoCommit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoCommit(Boolean value) {
        this.autoCommit = value;
    }

    public boolean isSetAutoCommit() {
        return (this.autoCommit!= null);
    }

    /**
     * Gets the value of the stmtQueryTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getStmtQueryTimeout() {
        return stmtQueryTimeout;
    }

    /**
     * Sets the value of the stmtQueryTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setStmtQueryTimeout(Long value) {
        this.stmtQueryTimeout = value;
    }

    public boolean isSetStmtQueryTimeout() {
        return (this.stmtQueryTimeout!= null);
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
     * {@link TypePropertyType }
     * 
     * 
     */
    public List<TypePropertyType> getProperty() {
        // The list is created on first access, so this getter never returns null. Calling it alone
        // still leaves isSetProperty false, because an empty list counts as unset.
        if (property == null) {
            property = new ArrayList<TypePropertyType>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        // Both a null list and an empty list count as unset. This is why strip, clone and the
        // default passes skip an empty list.
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    // Resets to null. The next getProperty call makes a fresh empty list, so references to the old
    // list no longer affect this object.
    public void unsetProperty() {
        this.property = null;
    }

    /**
     * Gets the value of the connectionPool property.
     * 
     * @return
     *     possible object is
     *     {@link DatabaseConnectionPoolType }
     *     
     */
    public DatabaseConnectionPoolType getConnectionPool() {
        return connectionPool;
    }

    /**
     * Sets the value of the connectionPool property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatabaseConnectionPoolType }
     *     
     */
    public void setConnectionPool(DatabaseConnectionPoolType value) {
        this.connectionPool = value;
    }

    public boolean isSetConnectionPool() {
        return (this.connectionPool!= null);
    }

    // These lists are shared by all instances, and the getters return them directly, not as
    // copies. Any change made through a getter is seen everywhere.
    private static final List vendorEnumeration = new ArrayList();
    private static final List dataSourceTypeEnumeration = new ArrayList();

    static {
        // Allowed vendor names, in schema order. Callers may rely on the order when listing
        // choices.
        vendorEnumeration.add(new String("oracle"));
        vendorEnumeration.add(new String("sybase"));
        vendorEnumeration.add(new String("mssql"));
        vendorEnumeration.add(new String("db2"));
        vendorEnumeration.add(new String("tibero"));
        vendorEnumeration.add(new String("informix"));
        vendorEnumeration.add(new String("mysql"));
        vendorEnumeration.add(new String("others"));
        // Allowed data source type names. The case must match the values written by strip.
        dataSourceTypeEnumeration.add(new String("DataSource"));
        dataSourceTypeEnumeration.add(new String("ConnectionPoolDataSource"));
        dataSourceTypeEnumeration.add(new String("LocalXADataSource"));
        dataSourceTypeEnumeration.add(new String("XADataSource"));
    }

    public List getVendorEnumeration() {
        return vendorEnumeration;
    }

    public List getDataSourceTypeEnumeration() {
        return dataSourceTypeEnumeration;
    }

    // Must match the defaultValue on the stmtQueryTimeout field. fillDefault uses this value, not
    // the annotation.
    public long getDefaultStmtQueryTimeout()
    {
        return 30000L;
    }

    // Fills the statement query timeout with its default only when it is absent, and records that
    // it did so. It then recurses into every property and the connection pool. A timeout already
    // set to any value, including 30000, is left alone and not marked.
    @Override()
    public void fillDefault() throws JAXBException {
        if (!this.isSetStmtQueryTimeout()) {
            this.setStmtQueryTimeout(this.getDefaultStmtQueryTimeout());
            // This mark is what lets cleanDefault remove the value again before output, so that a
            // filled-in default is not mistaken for configuration.
            _defaultFillMap.put("stmt-query-timeout", Boolean.TRUE);
        }
        if (this.isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            TypePropertyType type;
            while (iter.hasNext()) {
                type = ((TypePropertyType) iter.next());
                type.fillDefault();
            }
        }
        if (this.isSetConnectionPool()) {
            this.getConnectionPool().fillDefault();
        }
    }

    // Undoes fillDefault: values marked as filled defaults are cleared, and the call recurses into
    // children.
    @Override
    public void cleanDefault() {
        // While the mark is present, the timeout is cleared even if it was replaced after
        // fillDefault ran. Anyone who sets a real value after filling defaults must also remove
        // the mark.
        if ((_defaultFillMap.get("stmt-query-timeout")!= null)&&this.isSetStmtQueryTimeout()) {
            this.setStmtQueryTimeout(null);
            _defaultFillMap.remove("stmt-query-timeout");
        }
        if (this.isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            TypePropertyType type;
            while (iter.hasNext()) {
                type = ((TypePropertyType) iter.next());
                type.cleanDefault();
            }
        }
        // This class never records "connection-pool" itself. When that mark is present (for
        // example, copied in by cloneType), the whole pool is dropped instead of being cleaned
        // field by field.
        if ((_defaultFillMap.get("connection-pool")!= null)&&this.isSetConnectionPool()) {
            this.setConnectionPool(null);
            _defaultFillMap.remove("connection-pool");
        } else {
            if (this.isSetConnectionPool()) {
                this.getConnectionPool().cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+ ">")+ value)+"</")+ name)+">");
        }
    }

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
        out.println((("</"+ name)+">"));
    }

    // With no stream given, the dump goes to standard error.
    @Override
    public void strip() {
        this.strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        this.strip(elementName, tabs, System.err);
    }

    @Override
    public void strip(PrintStream out) {
        this.strip("databaseType", 0, out);
    }

    // Same dump as strip, but captured and returned as a String. Bytes are decoded with the
    // platform default charset.
    @Override
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        this.strip("databaseType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Writes a tab-indented, XML-like dump of the set fields, in schema order. Unset fields and an
    // empty property list are omitted entirely. Values are written as their toString text.
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment puts the opening tag at the caller's indent and the children one tab
        // deeper. With tabs = 0, "<databaseType>" has no tab, each child gets one tab, and the
        // closing tag at tabs - 1 is back to none.
        this.beginElement(tabs ++, elementName, null, out);
        if (this.isSetVendor()) {
            // Concatenating with "" makes the value non-null, so writeElement never takes its
            // self-closing branch from here.
            this.writeElement(tabs, "vendor", ""+ this.getVendor(), out);
        }
        if (this.isSetExportName()) {
            this.writeElement(tabs, "export-name", ""+ this.getExportName(), out);
        }
        if (this.isSetDataSourceClassName()) {
            this.writeElement(tabs, "data-source-class-name", ""+ this.getDataSourceClassName(), out);
        }
        if (this.isSetDataSourceType()) {
            this.writeElement(tabs, "data-source-type", ""+ this.getDataSourceType(), out);
        }
        if (this.isSetDatabaseName()) {
            this.writeElement(tabs, "database-name", ""+ this.getDatabaseName(), out);
        }
        if (this.isSetDataSourceName()) {
            this.writeElement(tabs, "data-source-name", ""+ this.getDataSourceName(), out);
        }
        if (this.isSetServiceName()) {
            this.writeElement(tabs, "service-name", ""+ this.getServiceName(), out);
        }
        if (this.isSetDescription()) {
            this.writeElement(tabs, "description", ""+ this.getDescription(), out);
        }
        if (this.isSetNetworkProtocol()) {
            this.writeElement(tabs, "network-protocol", ""+ this.getNetworkProtocol(), out);
        }
        if (this.isSetPortNumber()) {
            this.writeElement(tabs, "port-number", ""+ this.getPortNumber(), out);
        }
        if (this.isSetServerName()) {
            this.writeElement(tabs, "server-name", ""+ this.getServerName(), out);
        }
        if (this.isSetUser()) {
            this.writeElement(tabs, "user", ""+ this.getUser(), out);
        }
        if (this.isSetPassword()) {
            this.writeElement(tabs, "password", ""+ this.getPassword(), out);
        }
        if (this.isSetDriverType()) {
            this.writeElement(tabs, "driver-type", ""+ this.getDriverType(), out);
        }
        if (this.isSetAutoCommit()) {
            this.writeElement(tabs, "auto-commit", ""+ this.isAutoCommit(), out);
        }
        if (this.isSetStmtQueryTimeout()) {
            this.writeElement(tabs, "stmt-query-timeout", ""+ this.getStmtQueryTimeout(), out);
        }
        if (this.isSetProperty()) {
            List list = this.getProperty();
            Iterator iter = list.iterator();
            TypePropertyType type;
            while (iter.hasNext()) {
                type = ((TypePropertyType) iter.next());
                type.strip("property", tabs, out);
            }
        }
        if (this.isSetConnectionPool()) {
            this.getConnectionPool().strip("connection-pool", tabs, out);
        }
        // tabs was incremented above, so subtracting one aligns the closing tag with the opening
        // one.
        this.endElement((tabs-1), elementName, null, out);
    }

    // Builds an empty instance of the same runtime class and copies this object's state into it,
    // so a subclass is cloned as that subclass. Values that were filled in as defaults stay marked
    // as defaults on the copy.
    public DatabaseType cloneDatabaseType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DatabaseType instance = null;
        // Only the exact class name takes the direct factory call. Any subclass goes through
        // reflection, because a plain createDatabaseType() would silently lose the subclass type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DatabaseType")) {
            instance = objFact.createDatabaseType();
        } else {
            // The method name comes from the class name with the package prefix removed. It is
            // then split on '$' for nested classes.
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated segment loses its last four characters before being joined.
                // For example, a segment "OuterType" contributes "Outer". A segment shorter than
                // four characters makes substring throw here, outside the try below.
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance =((DatabaseType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return this.cloneDatabaseType();
    }

    // Copies this object's state into the given instance and returns it. Scalar, String and enum
    // values are shared by reference. The property list and the connection pool are cloned element
    // by element, so changing them on the copy does not touch the source.
    public DatabaseType cloneType(DatabaseType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // The default-fill marks are copied first. Without them, cleanDefault on the copy could
        // not tell a filled-in default from a configured value.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetVendor()) {
            instance.setVendor(this.getVendor());
        }
        if (this.isSetExportName()) {
            instance.setExportName(this.getExportName());
        }
        if (this.isSetDataSourceClassName()) {
            instance.setDataSourceClassName(this.getDataSourceClassName());
        }
        if (this.isSetDataSourceType()) {
            instance.setDataSourceType(this.getDataSourceType());
        }
        if (this.isSetDatabaseName()) {
            instance.setDatabaseName(this.getDatabaseName());
        }
        if (this.isSetDataSourceName()) {
            instance.setDataSourceName(this.getDataSourceName());
        }
        if (this.isSetServiceName()) {
            instance.setServiceName(this.getServiceName());
        }
        if (this.isSetDescription()) {
            instance.setDescription(this.getDescription());
        }
        if (this.isSetNetworkProtocol()) {
            instance.setNetworkProtocol(this.getNetworkProtocol());
        }
        if (this.isSetPortNumber()) {
            instance.setPortNumber(this.getPortNumber());
        }
        if (this.isSetServerName()) {
            instance.setServerName(this.getServerName());
        }
        if (this.isSetUser()) {
            instance.setUser(this.getUser());
        }
        if (this.isSetPassword()) {
            instance.setPassword(this.getPassword());
        }
        if (this.isSetDriverType()) {
            instance.setDriverType(this.getDriverType());
        }
        if (this.isSetAutoCommit()) {
            instance.setAutoCommit(this.isAutoCommit());
        }
        if (this.isSetStmtQueryTimeout()) {
            instance.setStmtQueryTimeout(this.getStmtQueryTimeout());
        }
        // An empty or null source list is skipped, so the copy's list stays null. Items are
        // appended to whatever the target list already holds.
        if (this.isSetProperty()) {
            List srcPropertyList = this.getProperty();
            List destPropertyList = instance.getProperty();
            Iterator srcPropertyIterator = srcPropertyList.iterator();
            TypePropertyType type;
            while (srcPropertyIterator.hasNext()) {
                type = ((TypePropertyType) srcPropertyIterator.next());
                destPropertyList.add(type.cloneTypePropertyType());
            }
        }
        if (this.isSetConnectionPool()) {
            instance.setConnectionPool(this.getConnectionPool().cloneDatabaseConnectionPoolType());
        }
        // This object's binding clones into the copy's own binding object. The copy keeps its own
        // JeusBinding instance.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Keys are capitalised property names, not XML element names. getElementId converts the
    // element name with JavaNamer before the lookup.
    private static HashMap _elementIdMap = new HashMap();

    static {
        DatabaseType._elementIdMap.put("Vendor", "686");
        DatabaseType._elementIdMap.put("ExportName", "687");
        DatabaseType._elementIdMap.put("DataSourceClassName", "688");
        DatabaseType._elementIdMap.put("DataSourceType", "689");
        DatabaseType._elementIdMap.put("DatabaseName", "690");
        DatabaseType._elementIdMap.put("DataSourceName", "691");
        DatabaseType._elementIdMap.put("ServiceName", "692");
        DatabaseType._elementIdMap.put("Description", "693");
        DatabaseType._elementIdMap.put("NetworkProtocol", "694");
        DatabaseType._elementIdMap.put("PortNumber", "695");
        DatabaseType._elementIdMap.put("ServerName", "696");
        DatabaseType._elementIdMap.put("User", "697");
        DatabaseType._elementIdMap.put("Password", "698");
        DatabaseType._elementIdMap.put("DriverType", "699");
        DatabaseType._elementIdMap.put("AutoCommit", "700");
        DatabaseType._elementIdMap.put("StmtQueryTimeout", "701");
        DatabaseType._elementIdMap.put("Property", "702");
        DatabaseType._elementIdMap.put("ConnectionPool", "706");
    }

    // Returns null for a name that has no entry.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Keyed by XML element name. Only "stmt-query-timeout" is recorded by this class, and
    // cleanDefault also reads "connection-pool".
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // The argument is ignored; every instance reports the same root name.
    @Override public String getRootName(String dummy)
    {
        return "jeus-system";
    }

    @Override public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    @Override public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    @Override public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    // Each instance owns its own binding. Info map, comments and element creation are all
    // delegated to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
