/*
 * Binds a web context descriptor element to Java fields through JAXB field access and adds
 * bookkeeping around those fields. Each property pairs a nullable field with an isSet check that
 * treats null, and for the three lists also empty, as absent. fillDefault, cleanDefault, strip and
 * cloneType all walk the properties using those checks and recurse into nested types through those
 * types' methods of the same names. fillDefault writes defaults into absent fields and records
 * each one it wrote in _defaultFillMap, so a later cleanDefault can null exactly those fields
 * again. Metadata objects and an element-id table are built once in static initializers, while
 * info, comments and DOM element creation go through a per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlAttribute;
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
 * FIELD access makes JAXB read and write the protected fields directly, so getter logic such as
 * the 5.0 fallback in getVersion never reaches marshalled XML. propOrder fixes the order in which
 * JAXB writes the child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contextType", propOrder = { "contextPath", "userLog", "enableJsp", "autoReload", "maxInstancePoolSize", "addedClasspath", "allowIndexing", "denyDownload", "aliasing", "fileCaching", "roleMapping", "env", "ejbRef", "resRef", "resEnvRef", "messageDestinationRef", "serviceRef", "jspEngine", "keepGenerated", "fastDeploy", "servlet", "webinfFirst", "jspResource", "properties", "sessionConfig", "encoding", "attachStacktraceOnError", "libraryRef" })
public class ContextType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the text and collapses inner whitespace runs to single spaces
    // when unmarshalling, so a context path read from XML carries no leading or trailing blanks.
    @XmlElement(name = "context-path")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String contextPath;
    @XmlElement(name = "user-log")
    protected UserLogType userLog;
    // When the enable-jsp element is absent the field stays null. fillDefault then writes true,
    // taken from getDefaultEnableJsp, which must keep matching the defaultValue declared here.
    @XmlElement(name = "enable-jsp", defaultValue = "true")
    protected Boolean enableJsp;
    @XmlElement(name = "auto-reload")
    protected AutoReloadType autoReload;
    // The -1 here and the -1 returned by getDefaultMaxInstancePoolSize must stay equal, because
    // fillDefault fills an absent element from the method, not from this annotation.
    @XmlElement(name = "max-instance-pool-size", defaultValue = "-1")
    protected Integer maxInstancePoolSize;
    @XmlElement(name = "added-classpath")
    protected AddedClasspathType addedClasspath;
    @XmlElement(name = "allow-indexing")
    protected AllowIndexingType allowIndexing;
    @XmlElement(name = "deny-download")
    protected DenyDownloadType denyDownload;
    // With no @XmlElement name, JAXB uses the field name as the element name, so this binds to an
    // element called aliasing. The same rule applies to env, servlet, properties and encoding.
    protected AliasingType aliasing;
    @XmlElement(name = "file-caching")
    protected FileCachingType fileCaching;
    @XmlElement(name = "role-mapping")
    protected RoleMappingType roleMapping;
    // Repeating element: each env element read becomes one list entry in document order. The field
    // may be null until getEnv creates the list.
    protected List<EnvType> env;
    @XmlElement(name = "ejb-ref")
    protected JndiRefType ejbRef;
    @XmlElement(name = "res-ref")
    protected JndiRefType resRef;
    @XmlElement(name = "res-env-ref")
    protected JndiRefType resEnvRef;
    @XmlElement(name = "message-destination-ref")
    protected JndiRefType messageDestinationRef;
    // Unlike the four JndiRefType reference fields above, this one holds a
    // JeusWebservicesClientDdType, and cloneType copies it with that type's own clone method.
    @XmlElement(name = "service-ref")
    protected JeusWebservicesClientDdType serviceRef;
    @XmlElement(name = "jsp-engine")
    protected JspEngineType jspEngine;
    // keep-generated has no default value and fillDefault never fills it, so it stays null unless
    // the document or a caller sets it.
    @XmlElement(name = "keep-generated")
    protected Boolean keepGenerated;
    @XmlElement(name = "fast-deploy")
    protected Boolean fastDeploy;
    // Each servlet element becomes one entry. fillDefault, cleanDefault, strip and cloneType visit
    // every entry but never mark the list itself as filled.
    protected List<ServletType> servlet;
    @XmlElement(name = "webinf-first", defaultValue = "false")
    protected Boolean webinfFirst;
    @XmlElement(name = "jsp-resource")
    protected JspResourceType jspResource;
    protected PropertiesType properties;
    @XmlElement(name = "session-config")
    protected SessionConfigType sessionConfig;
    protected AppEncodingType encoding;
    // An absent element leaves this null until fillDefault stores false from
    // getDefaultAttachStacktraceOnError.
    @XmlElement(name = "attach-stacktrace-on-error", defaultValue = "false")
    protected Boolean attachStacktraceOnError;
    @XmlElement(name = "library-ref")
    protected List<LibraryRefType> libraryRef;
    // Without a name, the attribute is called version. getVersion substitutes 5.0 when it is
    // absent, but isSetVersion still reports false, and only an explicitly set value is printed by
    // strip or copied by cloneType.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * Gets the value of the contextPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContextPath() {
        return contextPath;
    }

    /**
     * Sets the value of the contextPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContextPath(String value) {
        this.contextPath = value;
    }

    public boolean isSetContextPath() {
        // Presence is only a null check, so an empty string still counts as set and strip writes
        // it as an element with empty content.
        return (this.contextPath!= null);
    }

    /**
     * Gets the value of the userLog property.
     * 
     * @return
     *     possible object is
     *     {@link UserLogType }
     *     
     */
    public UserLogType getUserLog() {
        return userLog;
    }

    /**
     * Sets the value of the userLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserLogType }
     *     
     */
    public void setUserLog(UserLogType value) {
        this.userLog = value;
    }

    public boolean isSetUserLog() {
        // A present user-log is only visited by fillDefault, which never creates one.
        return (this.userLog!= null);
    }

    /**
     * Gets the value of the enableJsp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableJsp() {
        // Returns the boxed field, so the result is null until the element is read or fillDefault
        // runs. Unboxing it into a boolean before then throws NullPointerException.
        return enableJsp;
    }

    /**
     * Sets the value of the enableJsp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableJsp(Boolean value) {
        // Passing null makes the property absent again, which is how cleanDefault undoes a filled
        // default.
        this.enableJsp = value;
    }

    public boolean isSetEnableJsp() {
        return (this.enableJsp!= null);
    }

    /**
     * Gets the value of the autoReload property.
     * 
     * @return
     *     possible object is
     *     {@link AutoReloadType }
     *     
     */
    public AutoReloadType getAutoReload() {
        return autoReload;
    }

    /**
     * Sets the value of the autoReload property.
     * 
     * @param value
     *     allowed object is
     *     {@link AutoReloadType }
     *     
     */
    public void setAutoReload(AutoReloadType value) {
        // If fillDefault created auto-reload earlier, the mark stays in _defaultFillMap, so an
        // object set here afterwards is still dropped by cleanDefault.
        this.autoReload = value;
    }

    public boolean isSetAutoReload() {
        return (this.autoReload!= null);
    }

    /**
     * Gets the value of the maxInstancePoolSize property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxInstancePoolSize() {
        // Null unless the element was read, a caller set it, or fillDefault filled in -1.
        return maxInstancePoolSize;
    }

    /**
     * Sets the value of the maxInstancePoolSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxInstancePoolSize(Integer value) {
        this.maxInstancePoolSize = value;
    }

    public boolean isSetMaxInstancePoolSize() {
        return (this.maxInstancePoolSize!= null);
    }

    /**
     * Gets the value of the addedClasspath property.
     * 
     * @return
     *     possible object is
     *     {@link AddedClasspathType }
     *     
     */
    public AddedClasspathType getAddedClasspath() {
        return addedClasspath;
    }

    /**
     * Sets the value of the addedClasspath property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddedClasspathType }
     *     
     */
    public void setAddedClasspath(AddedClasspathType value) {
        this.addedClasspath = value;
    }

    public boolean isSetAddedClasspath() {
        return (this.addedClasspath!= null);
    }

    /**
     * Gets the value of the allowIndexing property.
     * 
     * @return
     *     possible object is
     *     {@link AllowIndexingType }
     *     
     */
    public AllowIndexingType getAllowIndexing() {
        return allowIndexing;
    }

    /**
     * Sets the value of the allowIndexing property.
     * 
     * @param value
     *     allowed object is
     *     {@link AllowIndexingType }
     *     
     */
    public void setAllowIndexing(AllowIndexingType value) {
        this.allowIndexing = value;
    }

    public boolean isSetAllowIndexing() {
        return (this.allowIndexing!= null);
    }

    /**
     * Gets the value of the denyDownload property.
     * 
     * @return
     *     possible object is
     *     {@link DenyDownloadType }
     *     
     */
    public DenyDownloadType getDenyDownload() {
        return denyDownload;
    }

    /**
     * Sets the value of the denyDownload property.
     * 
     * @param value
     *     allowed object is
     *     {@link DenyDownloadType }
     *     
     */
    public void setDenyDownload(DenyDownloadType value) {
        this.denyDownload = value;
    }

    public boolean isSetDenyDownload() {
        return (this.denyDownload!= null);
    }

    /**
     * Gets the value of the aliasing property.
     * 
     * @return
     *     possible object is
     *     {@link AliasingType }
     *     
     */
    public AliasingType getAliasing() {
        return aliasing;
    }

    /**
     * Sets the value of the aliasing property.
     * 
     * @param value
     *     allowed object is
     *     {@link AliasingType }
     *     
     */
    public void setAliasing(AliasingType value) {
        this.aliasing = value;
    }

    public boolean isSetAliasing() {
        return (this.aliasing!= null);
    }

    /**
     * Gets the value of the fileCaching property.
     * 
     * @return
     *     possible object is
     *     {@link FileCachingType }
     *     
     */
    public FileCachingType getFileCaching() {
        return fileCaching;
    }

    /**
     * Sets the value of the fileCaching property.
     * 
     * @param value
     *     allowed object is
     *     {@link FileCachingType }
     *     
     */
    public void setFileCaching(FileCachingType value) {
        this.fileCaching = value;
    }

    public boolean isSetFileCaching() {
        return (this.fileCaching!= null);
    }

    /**
     * Gets the value of the roleMapping property.
     * 
     * @return
     *     possible object is
     *     {@link RoleMappingType }
     *     
     */
    public RoleMappingType getRoleMapping() {
        return roleMapping;
    }

    /**
     * Sets the value of the roleMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link RoleMappingType }
     *     
     */
    public void setRoleMapping(RoleMappingType value) {
        this.roleMapping = value;
    }

    public boolean isSetRoleMapping() {
        return (this.roleMapping!= null);
    }

    /**
     * Gets the value of the env property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the env property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnv().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EnvType }
     * 
     * 
     */
    public List<EnvType> getEnv() {
        // The list is created on first access and kept, so every later call returns the same
        // object. Callers add to it directly because there is no setter.
        if (env == null) {
            env = new ArrayList<EnvType>();
        }
        return this.env;
    }

    public boolean isSetEnv() {
        // An empty list counts as absent, so calling getEnv alone does not make the property set.
        // fillDefault, cleanDefault, strip and cloneType all skip an empty list.
        return ((this.env!= null)&&(!this.env.isEmpty()));
    }

    public void unsetEnv() {
        // Drops the list reference. A list obtained earlier from getEnv is detached from this
        // object, and the next getEnv call creates a new empty list.
        this.env = null;
    }

    /**
     * Gets the value of the ejbRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getEjbRef() {
        return ejbRef;
    }

    /**
     * Sets the value of the ejbRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setEjbRef(JndiRefType value) {
        this.ejbRef = value;
    }

    public boolean isSetEjbRef() {
        return (this.ejbRef!= null);
    }

    /**
     * Gets the value of the resRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getResRef() {
        return resRef;
    }

    /**
     * Sets the value of the resRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setResRef(JndiRefType value) {
        this.resRef = value;
    }

    public boolean isSetResRef() {
        return (this.resRef!= null);
    }

    /**
     * Gets the value of the resEnvRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getResEnvRef() {
        return resEnvRef;
    }

    /**
     * Sets the value of the resEnvRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setResEnvRef(JndiRefType value) {
        this.resEnvRef = value;
    }

    public boolean isSetResEnvRef() {
        return (this.resEnvRef!= null);
    }

    /**
     * Gets the value of the messageDestinationRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getMessageDestinationRef() {
        return messageDestinationRef;
    }

    /**
     * Sets the value of the messageDestinationRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setMessageDestinationRef(JndiRefType value) {
        this.messageDestinationRef = value;
    }

    public boolean isSetMessageDestinationRef() {
        return (this.messageDestinationRef!= null);
    }

    /**
     * Gets the value of the serviceRef property.
     * 
     * @return
     *     possible object is
     *     {@link JeusWebservicesClientDdType }
     *     
     */
    public JeusWebservicesClientDdType getServiceRef() {
        return serviceRef;
    }

    /**
     * Sets the value of the serviceRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JeusWebservicesClientDdType }
     *     
     */
    public void setServiceRef(JeusWebservicesClientDdType value) {
        this.serviceRef = value;
    }

    public boolean isSetServiceRef() {
        return (this.serviceRef!= null);
    }

    /**
     * Gets the value of the jspEngine property.
     * 
     * @return
     *     possible object is
     *     {@link JspEngineType }
     *     
     */
    public JspEngineType getJspEngine() {
        return jspEngine;
    }

    /**
     * Sets the value of the jspEngine property.
     * 
     * @param value
     *     allowed object is
     *     {@link JspEngineType }
     *     
     */
    public void setJspEngine(JspEngineType value) {
        this.jspEngine = value;
    }

    public boolean isSetJspEngine() {
        return (this.jspEngine!= null);
    }

    /**
     * Gets the value of the keepGenerated property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isKeepGenerated() {
        return keepGenerated;
    }

    /**
     * Sets the value of the keepGenerated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setKeepGenerated(Boolean value) {
        this.keepGenerated = value;
    }

    public boolean isSetKeepGenerated() {
        return (this.keepGenerated!= null);
    }

    /**
     * Gets the value of the fastDeploy property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFastDeploy() {
        return fastDeploy;
    }

    /**
     * Sets the value of the fastDeploy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFastDeploy(Boolean value) {
        this.fastDeploy = value;
    }

    public boolean isSetFastDeploy() {
        return (this.fastDeploy!= null);
    }

    /**
     * Gets the value of the servlet property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the servlet property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServlet().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServletType }
     * 
     * 
     */
    public List<ServletType> getServlet() {
        if (servlet == null) {
            // Lazily created like the env list. Items added through the returned reference are
            // what strip and cloneType later iterate.
            servlet = new ArrayList<ServletType>();
        }
        return this.servlet;
    }

    public boolean isSetServlet() {
        // Null and empty are treated alike, so unsetServlet and clearing the list have the same
        // effect on isSetServlet.
        return ((this.servlet!= null)&&(!this.servlet.isEmpty()));
    }

    public void unsetServlet() {
        this.servlet = null;
    }

    /**
     * Gets the value of the webinfFirst property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWebinfFirst() {
        return webinfFirst;
    }

    /**
     * Sets the value of the webinfFirst property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWebinfFirst(Boolean value) {
        this.webinfFirst = value;
    }

    public boolean isSetWebinfFirst() {
        return (this.webinfFirst!= null);
    }

    /**
     * Gets the value of the jspResource property.
     * 
     * @return
     *     possible object is
     *     {@link JspResourceType }
     *     
     */
    public JspResourceType getJspResource() {
        return jspResource;
    }

    /**
     * Sets the value of the jspResource property.
     * 
     * @param value
     *     allowed object is
     *     {@link JspResourceType }
     *     
     */
    public void setJspResource(JspResourceType value) {
        this.jspResource = value;
    }

    public boolean isSetJspResource() {
        return (this.jspResource!= null);
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link PropertiesType }
     *     
     */
    public PropertiesType getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertiesType }
     *     
     */
    public void setProperties(PropertiesType value) {
        this.properties = value;
    }

    public boolean isSetProperties() {
        return (this.properties!= null);
    }

    /**
     * Gets the value of the sessionConfig property.
     * 
     * @return
     *     possible object is
     *     {@link SessionConfigType }
     *     
     */
    public SessionConfigType getSessionConfig() {
        return sessionConfig;
    }

    /**
     * Sets the value of the sessionConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionConfigType }
     *     
     */
    public void setSessionConfig(SessionConfigType value) {
        this.sessionConfig = value;
    }

    public boolean isSetSessionConfig() {
        return (this.sessionConfig!= null);
    }

    /**
     * Gets the value of the encoding property.
     * 
     * @return
     *     possible object is
     *     {@link AppEncodingType }
     *     
     */
    public AppEncodingType getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     * 
     * @param value
     *     allowed object is
     *     {@link AppEncodingType }
     *     
     */
    public void setEncoding(AppEncodingType value) {
        this.encoding = value;
    }

    public boolean isSetEncoding() {
        return (this.encoding!= null);
    }

    /**
     * Gets the value of the attachStacktraceOnError property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAttachStacktraceOnError() {
        return attachStacktraceOnError;
    }

    /**
     * Sets the value of the attachStacktraceOnError property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAttachStacktraceOnError(Boolean value) {
        this.attachStacktraceOnError = value;
    }

    public boolean isSetAttachStacktraceOnError() {
        return (this.attachStacktraceOnError!= null);
    }

    /**
     * Gets the value of the libraryRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the libraryRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLibraryRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LibraryRefType }
     * 
     * 
     */
    public List<LibraryRefType> getLibraryRef() {
        if (libraryRef == null) {
            // Created on first access. Repeated calls return this same list.
            libraryRef = new ArrayList<LibraryRefType>();
        }
        return this.libraryRef;
    }

    public boolean isSetLibraryRef() {
        // An empty library-ref list is skipped by strip and cloneType, exactly as if it were null.
        return ((this.libraryRef!= null)&&(!this.libraryRef.isEmpty()));
    }

    public void unsetLibraryRef() {
        this.libraryRef = null;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // Example: with no version attribute the field is null and 5.0 is returned. After
        // setVersion with 6.0 that value is returned, and isSetVersion becomes true.
        if (version == null) {
            return "5.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }

    public boolean getDefaultEnableJsp() {
        // A constant default, used by fillDefault only when enable-jsp is absent.
        return true;
    }

    // Ten properties carry a metadata object here: max-instance-pool-size, added-classpath,
    // allow-indexing, deny-download, aliasing, file-caching, jsp-engine, webinf-first, properties
    // and encoding. Each one is a static field assigned once when the class loads and shared by
    // every instance.
    private final static MetadataType maxInstancePoolSizeMetadata;

    static {
        // The result of Base64.deserialize is cast to MetadataType. If it were any other type, the
        // cast would throw ClassCastException inside the static initializer, and the class would
        // fail to initialize.
        maxInstancePoolSizeMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getMaxInstancePoolSizeMetadata() {
        // Returns the same shared object to every caller and every instance.
        return maxInstancePoolSizeMetadata;
    }

    public int getDefaultMaxInstancePoolSize() {
        // Returned as int and autoboxed to Integer when fillDefault passes it to
        // setMaxInstancePoolSize.
        return -1;
    }

    private final static MetadataType addedClasspathMetadata;

    static {
        // Assigned in its own static block. Static blocks run in textual order when the class is
        // initialized, so every metadata field is ready before any instance exists.
        addedClasspathMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getAddedClasspathMetadata() {
        return addedClasspathMetadata;
    }

    private final static MetadataType allowIndexingMetadata;

    static {
        allowIndexingMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getAllowIndexingMetadata() {
        return allowIndexingMetadata;
    }

    private final static MetadataType denyDownloadMetadata;

    static {
        denyDownloadMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getDenyDownloadMetadata() {
        return denyDownloadMetadata;
    }

    private final static MetadataType aliasingMetadata;

    static {
        aliasingMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getAliasingMetadata() {
        return aliasingMetadata;
    }

    private final static MetadataType fileCachingMetadata;

    static {
        fileCachingMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getFileCachingMetadata() {
        return fileCachingMetadata;
    }

    private final static MetadataType jspEngineMetadata;

    static {
        jspEngineMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getJspEngineMetadata() {
        return jspEngineMetadata;
    }

    private final static MetadataType webinfFirstMetadata;

    static {
        webinfFirstMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getWebinfFirstMetadata() {
        return webinfFirstMetadata;
    }

    public boolean getDefaultWebinfFirst() {
        // The false default for webinf-first, applied only by fillDefault and only when the field
        // is null.
        return false;
    }

    private final static MetadataType propertiesMetadata;

    static {
        propertiesMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getPropertiesMetadata() {
        return propertiesMetadata;
    }

    private final static MetadataType encodingMetadata;

    static {
        encodingMetadata = ((MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAG"+"TAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAs"+"TGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJM"+"amF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgAD"+"TAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExl"+"dmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFO"+"Q0VEcHBwcA=="));
    }

    public MetadataType getEncodingMetadata() {
        return encodingMetadata;
    }

    public boolean getDefaultAttachStacktraceOnError() {
        // The false default for attach-stacktrace-on-error, applied only when the field is null.
        return false;
    }

    public void fillDefault()
        throws JAXBException
    {
        // The factory is used only to create a missing auto-reload child. Running fillDefault a
        // second time adds no marks, because every field it fills is already set by then.
        ObjectFactory objFact = new ObjectFactory();
        // Optional children without a default, such as user-log, are never created here. Only
        // children already present are visited, so their own fields receive defaults.
        if (isSetUserLog()) {
            this.getUserLog().fillDefault();
        }
        if (!isSetEnableJsp()) {
            setEnableJsp(getDefaultEnableJsp());
            // The key is the XML element name, not the field name. cleanDefault looks up the same
            // string to find which fields it may null.
            _defaultFillMap.put("enable-jsp", Boolean.TRUE);
        }
        // auto-reload is the only child element created when absent. A fresh factory object is
        // filled with its own defaults before being attached, and it is marked so cleanDefault
        // removes the whole element.
        if (isSetAutoReload()) {
            this.getAutoReload().fillDefault();
        } else {
            AutoReloadType type = objFact.createAutoReloadType();
            // The mark is recorded before type.fillDefault runs. If that call throws, the mark
            // remains while the field is still null, which cleanDefault tolerates because it also
            // requires the field to be set.
            _defaultFillMap.put("auto-reload", Boolean.TRUE);
            type.fillDefault();
            setAutoReload(type);
        }
        // Example: with no max-instance-pool-size element read, the field is null, so it becomes
        // Integer -1 and the map gains a max-instance-pool-size entry. A document that gave 20
        // keeps 20 and adds no entry.
        if (!isSetMaxInstancePoolSize()) {
            setMaxInstancePoolSize(getDefaultMaxInstancePoolSize());
            _defaultFillMap.put("max-instance-pool-size", Boolean.TRUE);
        }
        if (isSetAddedClasspath()) {
            this.getAddedClasspath().fillDefault();
        }
        if (isSetAllowIndexing()) {
            this.getAllowIndexing().fillDefault();
        }
        if (isSetDenyDownload()) {
            this.getDenyDownload().fillDefault();
        }
        if (isSetAliasing()) {
            this.getAliasing().fillDefault();
        }
        if (isSetFileCaching()) {
            this.getFileCaching().fillDefault();
        }
        if (isSetRoleMapping()) {
            this.getRoleMapping().fillDefault();
        }
        if (isSetJspEngine()) {
            this.getJspEngine().fillDefault();
        }
        // Lists are never marked. Each existing servlet entry fills its own defaults.
        if (isSetServlet()) {
            List list = getServlet();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ServletType type = ((ServletType) iter.next());
                type.fillDefault();
            }
        }
        // keep-generated, fast-deploy, context-path and version have no branch here and stay null
        // when absent.
        if (!isSetWebinfFirst()) {
            setWebinfFirst(getDefaultWebinfFirst());
            _defaultFillMap.put("webinf-first", Boolean.TRUE);
        }
        if (isSetJspResource()) {
            this.getJspResource().fillDefault();
        }
        if (isSetProperties()) {
            this.getProperties().fillDefault();
        }
        if (isSetSessionConfig()) {
            this.getSessionConfig().fillDefault();
        }
        if (isSetEncoding()) {
            this.getEncoding().fillDefault();
        }
        // The last scalar default. The remaining steps only recurse into children that are already
        // present.
        if (!isSetAttachStacktraceOnError()) {
            setAttachStacktraceOnError(getDefaultAttachStacktraceOnError());
            _defaultFillMap.put("attach-stacktrace-on-error", Boolean.TRUE);
        }
        if (isSetEnv()) {
            List list = getEnv();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                EnvType type = ((EnvType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetEjbRef()) {
            this.getEjbRef().fillDefault();
        }
        if (isSetResRef()) {
            this.getResRef().fillDefault();
        }
        if (isSetResEnvRef()) {
            this.getResEnvRef().fillDefault();
        }
        if (isSetMessageDestinationRef()) {
            this.getMessageDestinationRef().fillDefault();
        }
        if (isSetServiceRef()) {
            this.getServiceRef().fillDefault();
        }
        // Each library-ref entry is filled in turn. An empty list is skipped by isSetLibraryRef.
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.fillDefault();
            }
        }
    }

    // Maps an element name to Boolean.TRUE for each value fillDefault wrote. Only the presence of
    // a key is tested. XmlTransient keeps it out of the XML, each instance has its own map, and
    // cloneType copies its entries into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void cleanDefault() {
        // For each property, if the map marks it and it is still set, the field is nulled and the
        // mark removed. Otherwise a present nested child cleans its own defaults. A marked field
        // is nulled even if its value was changed after fillDefault.
        if ((_defaultFillMap.get("user-log")!= null)&&isSetUserLog()) {
            setUserLog(null);
            _defaultFillMap.remove("user-log");
        } else {
            if (isSetUserLog()) {
                this.getUserLog().cleanDefault();
            }
        }
        // Scalar properties have no else branch, because there is nothing inside them to clean.
        if ((_defaultFillMap.get("enable-jsp")!= null)&&isSetEnableJsp()) {
            setEnableJsp(null);
            _defaultFillMap.remove("enable-jsp");
        }
        // After fillDefault created auto-reload, this branch drops the whole element. If the
        // document supplied it, the else branch instead removes only the defaults inside it.
        if ((_defaultFillMap.get("auto-reload")!= null)&&isSetAutoReload()) {
            setAutoReload(null);
            _defaultFillMap.remove("auto-reload");
        } else {
            if (isSetAutoReload()) {
                this.getAutoReload().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("max-instance-pool-size")!= null)&&isSetMaxInstancePoolSize()) {
            setMaxInstancePoolSize(null);
            _defaultFillMap.remove("max-instance-pool-size");
        }
        if ((_defaultFillMap.get("added-classpath")!= null)&&isSetAddedClasspath()) {
            setAddedClasspath(null);
            _defaultFillMap.remove("added-classpath");
        } else {
            if (isSetAddedClasspath()) {
                this.getAddedClasspath().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("allow-indexing")!= null)&&isSetAllowIndexing()) {
            setAllowIndexing(null);
            _defaultFillMap.remove("allow-indexing");
        } else {
            if (isSetAllowIndexing()) {
                this.getAllowIndexing().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("deny-download")!= null)&&isSetDenyDownload()) {
            setDenyDownload(null);
            _defaultFillMap.remove("deny-download");
        } else {
            if (isSetDenyDownload()) {
                this.getDenyDownload().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("aliasing")!= null)&&isSetAliasing()) {
            setAliasing(null);
            _defaultFillMap.remove("aliasing");
        } else {
            if (isSetAliasing()) {
                this.getAliasing().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("file-caching")!= null)&&isSetFileCaching()) {
            setFileCaching(null);
            _defaultFillMap.remove("file-caching");
        } else {
            if (isSetFileCaching()) {
                this.getFileCaching().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("role-mapping")!= null)&&isSetRoleMapping()) {
            setRoleMapping(null);
            _defaultFillMap.remove("role-mapping");
        } else {
            if (isSetRoleMapping()) {
                this.getRoleMapping().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("jsp-engine")!= null)&&isSetJspEngine()) {
            setJspEngine(null);
            _defaultFillMap.remove("jsp-engine");
        } else {
            if (isSetJspEngine()) {
                this.getJspEngine().cleanDefault();
            }
        }
        // List entries are always cleaned one by one, and the list itself is kept even if every
        // entry was filled.
        if (isSetServlet()) {
            List list = getServlet();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ServletType type = ((ServletType) iter.next());
                type.cleanDefault();
            }
        }
        // Removes the filled false only when it was marked. A webinf-first value read from the
        // document has no mark and survives.
        if ((_defaultFillMap.get("webinf-first")!= null)&&isSetWebinfFirst()) {
            setWebinfFirst(null);
            _defaultFillMap.remove("webinf-first");
        }
        if ((_defaultFillMap.get("jsp-resource")!= null)&&isSetJspResource()) {
            setJspResource(null);
            _defaultFillMap.remove("jsp-resource");
        } else {
            if (isSetJspResource()) {
                this.getJspResource().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("properties")!= null)&&isSetProperties()) {
            setProperties(null);
            _defaultFillMap.remove("properties");
        } else {
            if (isSetProperties()) {
                this.getProperties().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("session-config")!= null)&&isSetSessionConfig()) {
            setSessionConfig(null);
            _defaultFillMap.remove("session-config");
        } else {
            if (isSetSessionConfig()) {
                this.getSessionConfig().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("encoding")!= null)&&isSetEncoding()) {
            setEncoding(null);
            _defaultFillMap.remove("encoding");
        } else {
            if (isSetEncoding()) {
                this.getEncoding().cleanDefault();
            }
        }
        // Same rule as the other scalars: marked and set means nulled. Unmarked values are left
        // untouched.
        if ((_defaultFillMap.get("attach-stacktrace-on-error")!= null)&&isSetAttachStacktraceOnError()) {
            setAttachStacktraceOnError(null);
            _defaultFillMap.remove("attach-stacktrace-on-error");
        }
        if (isSetEnv()) {
            List list = getEnv();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                EnvType type = ((EnvType) iter.next());
                type.cleanDefault();
            }
        }
        // The reference elements follow the same mark-or-recurse rule, checked by their element
        // names.
        if ((_defaultFillMap.get("ejb-ref")!= null)&&isSetEjbRef()) {
            setEjbRef(null);
            _defaultFillMap.remove("ejb-ref");
        } else {
            if (isSetEjbRef()) {
                this.getEjbRef().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("res-ref")!= null)&&isSetResRef()) {
            setResRef(null);
            _defaultFillMap.remove("res-ref");
        } else {
            if (isSetResRef()) {
                this.getResRef().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("res-env-ref")!= null)&&isSetResEnvRef()) {
            setResEnvRef(null);
            _defaultFillMap.remove("res-env-ref");
        } else {
            if (isSetResEnvRef()) {
                this.getResEnvRef().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("message-destination-ref")!= null)&&isSetMessageDestinationRef()) {
            setMessageDestinationRef(null);
            _defaultFillMap.remove("message-destination-ref");
        } else {
            if (isSetMessageDestinationRef()) {
                this.getMessageDestinationRef().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("service-ref")!= null)&&isSetServiceRef()) {
            setServiceRef(null);
            _defaultFillMap.remove("service-ref");
        } else {
            if (isSetServiceRef()) {
                this.getServiceRef().cleanDefault();
            }
        }
        // Each library-ref entry cleans its own defaults. The list reference is left in place.
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Writes one tab per indent level, then either an empty-element tag for null or start tag,
    // text and end tag on one line. Example: tabs 2, name enable-jsp, value true prints two tabs
    // and then <enable-jsp>true</enable-jsp>.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+(name+"/>")));
        } else {
            out.println((((("<"+ name)+">")+ value)+("</"+ name)+">"));
        }
    }

    // Prints this object's version attribute whenever it is set, whatever element name is passed.
    // The default 5.0 from getVersion is never printed, because the check is on the field.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.print(("<"+ name));
        if (isSetVersion()) {
            out.print((" version=\""+ getVersion())+"\"");
        }
        out.println(">");
    }

    // Closes the element at the indent level given. The caller passes the same level the opening
    // tag used.
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+(name+">")));
    }

    public void strip() {
        // The convenience overloads default to System.err, element name contextType and zero
        // indent. All of them end in the three-argument strip.
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("contextType", 0, out);
    }

    public String strip2() {
        // Captures the same dump in memory. The PrintStream flushes on each println and once more
        // before the bytes are turned into a String using the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("contextType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs++ passes the caller's level to the opening tag and raises it by one for every
        // child, and endElement gets tabs - 1, the caller's level again. Example: with 0, the
        // start and end tags sit at column 0 and each child one tab in.
        beginElement((tabs ++), elementName, null, out);
        if (isSetContextPath()) {
            // Simple values become text through string concatenation, so a Boolean prints as true
            // or false and an Integer in decimal.
            writeElement(tabs, "context-path", ("" + getContextPath()), out);
        }
        if (isSetUserLog()) {
            // A nested type writes its own subtree under the element name given here, at the
            // current child indent.
            getUserLog().strip("user-log", tabs, out);
        }
        if (isSetEnableJsp()) {
            writeElement(tabs, "enable-jsp", ("" + isEnableJsp()), out);
        }
        if (isSetAutoReload()) {
            getAutoReload().strip("auto-reload", tabs, out);
        }
        if (isSetMaxInstancePoolSize()) {
            writeElement(tabs, "max-instance-pool-size", ("" + getMaxInstancePoolSize()), out);
        }
        if (isSetAddedClasspath()) {
            getAddedClasspath().strip("added-classpath", tabs, out);
        }
        if (isSetAllowIndexing()) {
            getAllowIndexing().strip("allow-indexing", tabs, out);
        }
        if (isSetDenyDownload()) {
            getDenyDownload().strip("deny-download", tabs, out);
        }
        if (isSetAliasing()) {
            getAliasing().strip("aliasing", tabs, out);
        }
        if (isSetFileCaching()) {
            getFileCaching().strip("file-caching", tabs, out);
        }
        if (isSetRoleMapping()) {
            getRoleMapping().strip("role-mapping", tabs, out);
        }
        if (isSetJspEngine()) {
            getJspEngine().strip("jsp-engine", tabs, out);
        }
        // Printed only when set, since no default ever fills keep-generated or fast-deploy.
        if (isSetKeepGenerated()) {
            writeElement(tabs, "keep-generated", ("" + isKeepGenerated()), out);
        }
        if (isSetFastDeploy()) {
            writeElement(tabs, "fast-deploy", ("" + isFastDeploy()), out);
        }
        // Each servlet entry becomes its own servlet element, in list order.
        if (isSetServlet()) {
            List list = getServlet();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                ServletType type = ((ServletType) iter.next());
                type.strip("servlet", tabs, out);
            }
        }
        if (isSetWebinfFirst()) {
            writeElement(tabs, "webinf-first", ("" + isWebinfFirst()), out);
        }
        if (isSetJspResource()) {
            getJspResource().strip("jsp-resource", tabs, out);
        }
        if (isSetProperties()) {
            getProperties().strip("properties", tabs, out);
        }
        if (isSetSessionConfig()) {
            getSessionConfig().strip("session-config", tabs, out);
        }
        if (isSetEncoding()) {
            getEncoding().strip("encoding", tabs, out);
        }
        if (isSetAttachStacktraceOnError()) {
            writeElement(tabs, "attach-stacktrace-on-error", ("" + isAttachStacktraceOnError()), out);
        }
        // This method writes in its own sequence, not propOrder: env and the reference elements
        // come after attach-stacktrace-on-error. Adding a property means adding it both to
        // propOrder and here.
        if (isSetEnv()) {
            List list = getEnv();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                EnvType type = ((EnvType) iter.next());
                type.strip("env", tabs, out);
            }
        }
        if (isSetEjbRef()) {
            getEjbRef().strip("ejb-ref", tabs, out);
        }
        if (isSetResRef()) {
            getResRef().strip("res-ref", tabs, out);
        }
        if (isSetResEnvRef()) {
            getResEnvRef().strip("res-env-ref", tabs, out);
        }
        if (isSetMessageDestinationRef()) {
            getMessageDestinationRef().strip("message-destination-ref", tabs, out);
        }
        if (isSetServiceRef()) {
            getServiceRef().strip("service-ref", tabs, out);
        }
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.strip("library-ref", tabs, out);
            }
        }
        // tabs was raised by one at the opening tag, so subtracting one closes the element at the
        // caller's indent.
        endElement((tabs - 1), elementName, null, out);
    }

    public ContextType cloneContextType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ContextType instance = null;
        // An exact-class check by name. A subclass instance fails it and goes through reflection,
        // so the clone keeps the subclass's runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ContextType")) {
            instance = objFact.createContextType();
        } else {
            // subclasses are created through the matching ObjectFactory method, looked up by name
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // Each $-separated token loses its last four characters. Example: a class named
            // jeus.xml.binding.jeusDD.ContextType$ExtraType gives tokens createContextType and
            // ExtraType, hence the method name createContextExtra. A token shorter than four
            // characters makes substring throw outside the try.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            for (; stk.hasMoreTokens(); ) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length() - 4)));
            }
            try {
                // Any lookup, invocation or cast failure, including a missing factory method, is
                // wrapped in RuntimeException, not JAXBException.
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {});
                instance = ((ContextType) createMethod.invoke(objFact, new Object[] {}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Whichever way the instance was created, all field copying happens in cloneType.
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        // Untyped entry point that returns exactly what cloneContextType returns.
        return cloneContextType();
    }

    public ContextType cloneType(final ContextType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Copying the fill marks first lets the clone's cleanDefault strip the same filled
        // defaults as the original's would. putAll keeps any marks the target already had.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // Only an explicit version is copied, so an unset version stays unset and both objects
        // report 5.0 through getVersion.
        if (isSetVersion()) {
            instance.setVersion(getVersion());
        }
        if (isSetContextPath()) {
            instance.setContextPath(getContextPath());
        }
        if (isSetUserLog()) {
            // Nested children are deep-copied through their own clone methods, so editing the
            // clone's children does not change this object.
            instance.setUserLog(getUserLog().cloneUserLogType());
        }
        if (isSetEnableJsp()) {
            // Boolean, Integer and String values are immutable, so sharing the reference is enough
            // for scalars.
            instance.setEnableJsp(isEnableJsp());
        }
        if (isSetAutoReload()) {
            instance.setAutoReload(getAutoReload().cloneAutoReloadType());
        }
        if (isSetMaxInstancePoolSize()) {
            instance.setMaxInstancePoolSize(getMaxInstancePoolSize());
        }
        if (isSetAddedClasspath()) {
            instance.setAddedClasspath(getAddedClasspath().cloneAddedClasspathType());
        }
        if (isSetAllowIndexing()) {
            instance.setAllowIndexing(getAllowIndexing().cloneAllowIndexingType());
        }
        if (isSetDenyDownload()) {
            instance.setDenyDownload(getDenyDownload().cloneDenyDownloadType());
        }
        if (isSetAliasing()) {
            instance.setAliasing(getAliasing().cloneAliasingType());
        }
        if (isSetFileCaching()) {
            instance.setFileCaching(getFileCaching().cloneFileCachingType());
        }
        if (isSetRoleMapping()) {
            instance.setRoleMapping(getRoleMapping().cloneRoleMappingType());
        }
        if (isSetJspEngine()) {
            instance.setJspEngine(getJspEngine().cloneJspEngineType());
        }
        if (isSetKeepGenerated()) {
            instance.setKeepGenerated(isKeepGenerated());
        }
        if (isSetFastDeploy()) {
            instance.setFastDeploy(isFastDeploy());
        }
        if (isSetServlet()) {
            // Each servlet is cloned and appended to the target's list, which getServlet creates
            // if needed. Any entries the target already held stay in front.
            final List<ServletType> srcServletList = getServlet();
            final List<ServletType> destServletList = instance.getServlet();
            for (final Iterator<ServletType> srcServletIterator = srcServletList.iterator(); srcServletIterator.hasNext(); ) {
                final ServletType type = srcServletIterator.next();
                destServletList.add(type.cloneServletType());
            }
        }
        if (isSetWebinfFirst()) {
            instance.setWebinfFirst(isWebinfFirst());
        }
        if (isSetJspResource()) {
            instance.setJspResource(getJspResource().cloneJspResourceType());
        }
        if (isSetProperties()) {
            instance.setProperties(getProperties().clonePropertiesType());
        }
        if (isSetSessionConfig()) {
            instance.setSessionConfig(getSessionConfig().cloneSessionConfigType());
        }
        if (isSetEncoding()) {
            instance.setEncoding(getEncoding().cloneAppEncodingType());
        }
        if (isSetAttachStacktraceOnError()) {
            instance.setAttachStacktraceOnError(isAttachStacktraceOnError());
        }
        // Env entries are cloned one by one into the target's lazily created list, preserving
        // order.
        if (isSetEnv()) {
            final List<EnvType> srcEnvList = getEnv();
            final List<EnvType> destEnvList = instance.getEnv();
            for (final Iterator<EnvType> srcEnvIterator = srcEnvList.iterator(); srcEnvIterator.hasNext(); ) {
                final EnvType type = srcEnvIterator.next();
                destEnvList.add(type.cloneEnvType());
            }
        }
        // Each of the four JndiRefType references is copied with cloneJndiRefType, so the clone
        // never shares a reference object with the original.
        if (isSetEjbRef()) {
            instance.setEjbRef(getEjbRef().cloneJndiRefType());
        }
        if (isSetResRef()) {
            instance.setResRef(getResRef().cloneJndiRefType());
        }
        if (isSetResEnvRef()) {
            instance.setResEnvRef(getResEnvRef().cloneJndiRefType());
        }
        if (isSetMessageDestinationRef()) {
            instance.setMessageDestinationRef(getMessageDestinationRef().cloneJndiRefType());
        }
        if (isSetServiceRef()) {
            instance.setServiceRef(getServiceRef().cloneJeusWebservicesClientDdType());
        }
        // Library references are cloned last among the properties, in list order.
        if (isSetLibraryRef()) {
            final List<LibraryRefType> srcLibraryRefList = getLibraryRef();
            final List<LibraryRefType> destLibraryRefList = instance.getLibraryRef();
            for (final Iterator<LibraryRefType> srcLibraryRefIterator = srcLibraryRefList.iterator(); srcLibraryRefIterator.hasNext(); ) {
                final LibraryRefType type = srcLibraryRefIterator.next();
                destLibraryRefList.add(type.cloneLibraryRefType());
            }
        }
        // The binding state is handled after every property, by passing the clone's JeusBinding to
        // this object's binding.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // A static table shared by all instances, filled once in the block below and only read
    // afterwards. It maps capitalized property names to string ids, and a name that is not listed,
    // such as Version, yields null.
    static private HashMap _elementIdMap = new HashMap();

    static {
        // One key is not a property of this class, while every property element appears under its
        // capitalized name.
        _elementIdMap.put("JeusWebDd", "1");
        _elementIdMap.put("ContextPath", "2");
        _elementIdMap.put("UserLog", "3");
        _elementIdMap.put("EnableJsp", "150");
        _elementIdMap.put("AutoReload", "151");
        _elementIdMap.put("MaxInstancePoolSize", "154");
        _elementIdMap.put("AddedClasspath", "155");
        _elementIdMap.put("AllowIndexing", "157");
        _elementIdMap.put("DenyDownload", "159");
        _elementIdMap.put("Aliasing", "163");
        _elementIdMap.put("FileCaching", "167");
        _elementIdMap.put("RoleMapping", "171");
        _elementIdMap.put("Env", "179");
        _elementIdMap.put("EjbRef", "183");
        _elementIdMap.put("ResRef", "187");
        _elementIdMap.put("ResEnvRef", "191");
        _elementIdMap.put("MessageDestinationRef", "195");
        _elementIdMap.put("ServiceRef", "199");
        _elementIdMap.put("JspEngine", "276");
        _elementIdMap.put("KeepGenerated", "284");
        _elementIdMap.put("FastDeploy", "285");
        _elementIdMap.put("Servlet", "286");
        _elementIdMap.put("WebinfFirst", "290");
        _elementIdMap.put("JspResource", "291");
        _elementIdMap.put("Properties", "293");
        _elementIdMap.put("SessionConfig", "297");
        _elementIdMap.put("Encoding", "310");
        _elementIdMap.put("AttachStacktraceOnError", "317");
        _elementIdMap.put("LibraryRef", "318");
    }

    protected String _getElementId(String elementName) {
        // An exact-key lookup that returns null for any name missing from the table.
        return ((String) _elementIdMap.get(elementName));
    }
    // The argument is ignored; the root name is always "jeus-web-dd".
    public String getRootName(String dummy) {
        // Differs from the contextType name that the no-name strip overloads use for the outer
        // element.
        return "jeus-web-dd";
    }
    public HashMap getInfoMap() {
        // Delegates to the per-instance binding, so each ContextType has its own info map.
        return this.__jeusBinding.getInfoMap();
    }
    public ArrayList getComments() {
        // The comment list also comes from the per-instance binding.
        return this.__jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    public String getElementId(String elementName) {
        // The name goes through JavaNamer.convert with true first. The result must equal a table
        // key exactly, such as ContextPath, or null is returned.
        return _getElementId(JavaNamer.convert(elementName, true));
    }


    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Passes the document, tag name and map, together with this object, to the per-instance
        // JeusBinding and returns whatever element it builds.
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    // One binding per instance, created with the object. XmlTransient keeps it out of the XML. It
    // backs getInfoMap, getComments and createElement, and cloneType passes it the clone's
    // binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
