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
 * <p>
 * Java class for jeus-beanType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-beanType", propOrder = { "ejbName", "exportName",
        "localExportName", "exportPort", "exportIiop", "singleVmOnly",
        "localInvokeOptimize", "useAccessControl", "runAsIdentity",
        "securityInterop", "env", "ejbRef", "resRef", "resEnvRef",
        "messageDestinationRef", "serviceRef", "threadMax", "clustering",
        "invokeHttp", "jeusRmi", "poolingBean", "objectManagement",
        "persistenceOptimize", "schemaInfo", "databaseInsertDelay",
        "cmPersistenceOptimize", "enableInstantQl", "connectionFactoryName",
        "mdbResourceAdapterName", "destination", "jndiSpi", "maxMessage",
        "activationConfig", "ackMode", "durable", "msgSelector",
        "durableTimerService" })
public class JeusBeanType implements Serializable, JeusBindingInterface {

	// Each field holds one optional child element, and null means the element is absent; every
	// isSetXxx method tests exactly that. Every field must also appear in the propOrder of
	// @XmlType, which fixes the order JAXB writes them in. Only ejb-name is marked required.
	@XmlElement(name = "ejb-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String ejbName;
	// The CollapsedStringAdapter on token fields trims the text and collapses inner runs of
	// whitespace to single spaces when it is read.
	@XmlElement(name = "export-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String exportName;
	@XmlElement(name = "local-export-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String localExportName;
	// The defaultValue here and getDefaultExportPort() both give 0. fillDefault uses only the
	// method, so keep the two equal. The same applies to thread-max (100), max-message (10) and
	// database-insert-delay (ejbPostCreate).
	@XmlElement(name = "export-port", defaultValue = "0")
	protected Integer exportPort;
	@XmlElement(name = "export-iiop")
	protected ExportIiopType exportIiop;
	@XmlElement(name = "single-vm-only", defaultValue = "false")
	protected Boolean singleVmOnly;
	@XmlElement(name = "local-invoke-optimize", defaultValue = "true")
	protected Boolean localInvokeOptimize;
	@XmlElement(name = "use-access-control", defaultValue = "false")
	protected Boolean useAccessControl;
	@XmlElement(name = "run-as-identity")
	protected RunAsIdentityType runAsIdentity;
	@XmlElement(name = "security-interop")
	protected SecurityInteropType securityInterop;
	// Without @XmlElement, JAXB names the element after the field, "env", and it may repeat. The
	// list is created lazily by getEnv.
	protected List<EnvType> env;
	@XmlElement(name = "ejb-ref")
	protected JndiRefType ejbRef;
	@XmlElement(name = "res-ref")
	protected JndiRefType resRef;
	@XmlElement(name = "res-env-ref")
	protected JndiRefType resEnvRef;
	@XmlElement(name = "message-destination-ref")
	protected JndiRefType messageDestinationRef;
	@XmlElement(name = "service-ref")
	protected JeusWebservicesClientDdType serviceRef;
	@XmlElement(name = "thread-max", defaultValue = "100")
	protected Integer threadMax;
	// Like env, destination and durable, this element takes its name from the field.
	protected ClusteringType clustering;
	@XmlElement(name = "invoke-http")
	protected InvokeHttpType invokeHttp;
	@XmlElement(name = "jeus-rmi", defaultValue = "false")
	protected Boolean jeusRmi;
	@XmlElement(name = "pooling-bean", defaultValue = "false")
	protected Boolean poolingBean;
	@XmlElement(name = "object-management")
	protected ObjectManagementType objectManagement;
	@XmlElement(name = "persistence-optimize")
	protected PersistenceOptimizeType persistenceOptimize;
	@XmlElement(name = "schema-info")
	protected SchemaInfoType schemaInfo;
	@XmlElement(name = "database-insert-delay", defaultValue = "ejbPostCreate")
	protected DatabaseInsertDelayType databaseInsertDelay;
	@XmlElement(name = "cm-persistence-optimize")
	protected CmPersistenceOptimizeType cmPersistenceOptimize;
	@XmlElement(name = "enable-instant-ql", defaultValue = "false")
	protected Boolean enableInstantQl;
	@XmlElement(name = "connection-factory-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String connectionFactoryName;
	@XmlElement(name = "mdb-resource-adapter-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String mdbResourceAdapterName;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String destination;
	@XmlElement(name = "jndi-spi")
	protected JndiSpiType jndiSpi;
	@XmlElement(name = "max-message", defaultValue = "10")
	protected Integer maxMessage;
	@XmlElement(name = "activation-config")
	protected ActivationConfigType activationConfig;
	@XmlElement(name = "ack-mode")
	protected AckModeType ackMode;
	protected DurableType durable;
	@XmlElement(name = "msg-selector")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String msgSelector;
	@XmlElement(name = "durable-timer-service")
	protected DurableTimerServiceType durableTimerService;

	/**
	 * Gets the value of the ejbName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Sets the value of the ejbName property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setEjbName(String value) {
		this.ejbName = value;
	}

	// A value counts as set whenever it is non-null, even when it equals the default, so
	// fillDefault leaves it alone and cleanDefault keeps it.
	public boolean isSetEjbName() {
		return (this.ejbName != null);
	}

	/**
	 * Gets the value of the exportName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getExportName() {
		return exportName;
	}

	/**
	 * Sets the value of the exportName property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setExportName(String value) {
		this.exportName = value;
	}

	public boolean isSetExportName() {
		return (this.exportName != null);
	}

	/**
	 * Gets the value of the localExportName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getLocalExportName() {
		return localExportName;
	}

	/**
	 * Sets the value of the localExportName property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setLocalExportName(String value) {
		this.localExportName = value;
	}

	public boolean isSetLocalExportName() {
		return (this.localExportName != null);
	}

	/**
	 * Gets the value of the exportPort property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getExportPort() {
		return exportPort;
	}

	/**
	 * Sets the value of the exportPort property.
	 * 
	 * @param value
	 *           allowed object is {@link Integer }
	 */
	public void setExportPort(Integer value) {
		this.exportPort = value;
	}

	public boolean isSetExportPort() {
		return (this.exportPort != null);
	}

	/**
	 * Gets the value of the exportIiop property.
	 * 
	 * @return possible object is {@link ExportIiopType }
	 */
	public ExportIiopType getExportIiop() {
		return exportIiop;
	}

	/**
	 * Sets the value of the exportIiop property.
	 * 
	 * @param value
	 *           allowed object is {@link ExportIiopType }
	 */
	public void setExportIiop(ExportIiopType value) {
		this.exportIiop = value;
	}

	public boolean isSetExportIiop() {
		return (this.exportIiop != null);
	}

	/**
	 * Gets the value of the singleVmOnly property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isSingleVmOnly() {
		// Boolean getters return null while the element is unset. Unboxing the result without
		// checking the matching isSet method throws NullPointerException.
		return singleVmOnly;
	}

	/**
	 * Sets the value of the singleVmOnly property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setSingleVmOnly(Boolean value) {
		this.singleVmOnly = value;
	}

	public boolean isSetSingleVmOnly() {
		return (this.singleVmOnly != null);
	}

	/**
	 * Gets the value of the localInvokeOptimize property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isLocalInvokeOptimize() {
		return localInvokeOptimize;
	}

	/**
	 * Sets the value of the localInvokeOptimize property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setLocalInvokeOptimize(Boolean value) {
		this.localInvokeOptimize = value;
	}

	public boolean isSetLocalInvokeOptimize() {
		return (this.localInvokeOptimize != null);
	}

	/**
	 * Gets the value of the useAccessControl property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isUseAccessControl() {
		return useAccessControl;
	}

	/**
	 * Sets the value of the useAccessControl property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setUseAccessControl(Boolean value) {
		this.useAccessControl = value;
	}

	public boolean isSetUseAccessControl() {
		return (this.useAccessControl != null);
	}

	/**
	 * Gets the value of the runAsIdentity property.
	 * 
	 * @return possible object is {@link RunAsIdentityType }
	 */
	public RunAsIdentityType getRunAsIdentity() {
		return runAsIdentity;
	}

	/**
	 * Sets the value of the runAsIdentity property.
	 * 
	 * @param value
	 *           allowed object is {@link RunAsIdentityType }
	 */
	public void setRunAsIdentity(RunAsIdentityType value) {
		this.runAsIdentity = value;
	}

	public boolean isSetRunAsIdentity() {
		return (this.runAsIdentity != null);
	}

	/**
	 * Gets the value of the securityInterop property.
	 * 
	 * @return possible object is {@link SecurityInteropType }
	 */
	public SecurityInteropType getSecurityInterop() {
		return securityInterop;
	}

	/**
	 * Sets the value of the securityInterop property.
	 * 
	 * @param value
	 *           allowed object is {@link SecurityInteropType }
	 */
	public void setSecurityInterop(SecurityInteropType value) {
		this.securityInterop = value;
	}

	public boolean isSetSecurityInterop() {
		return (this.securityInterop != null);
	}

	/**
	 * Gets the value of the env property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the env property.
	 * <p>
	 * 
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEnv().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EnvType }
	 */
	public List<EnvType> getEnv() {
		// Calling getEnv always leaves a non-null list behind. isSetEnv still reports false while
		// that list is empty.
		if (env == null) {
			env = new ArrayList<EnvType>();
		}
		return this.env;
	}

	public boolean isSetEnv() {
		// An empty list counts as unset. An empty env list therefore behaves exactly like a
		// missing one in fillDefault, cleanDefault, strip and cloneType.
		return ((this.env != null) && (!this.env.isEmpty()));
	}

	// Drops the list itself. The next getEnv returns a new empty list.
	public void unsetEnv() {
		this.env = null;
	}

	/**
	 * Gets the value of the ejbRef property.
	 * 
	 * @return possible object is {@link JndiRefType }
	 */
	public JndiRefType getEjbRef() {
		return ejbRef;
	}

	/**
	 * Sets the value of the ejbRef property.
	 * 
	 * @param value
	 *           allowed object is {@link JndiRefType }
	 */
	public void setEjbRef(JndiRefType value) {
		this.ejbRef = value;
	}

	public boolean isSetEjbRef() {
		return (this.ejbRef != null);
	}

	/**
	 * Gets the value of the resRef property.
	 * 
	 * @return possible object is {@link JndiRefType }
	 */
	public JndiRefType getResRef() {
		return resRef;
	}

	/**
	 * Sets the value of the resRef property.
	 * 
	 * @param value
	 *           allowed object is {@link JndiRefType }
	 */
	public void setResRef(JndiRefType value) {
		this.resRef = value;
	}

	public boolean isSetResRef() {
		return (this.resRef != null);
	}

	/**
	 * Gets the value of the resEnvRef property.
	 * 
	 * @return possible object is {@link JndiRefType }
	 */
	public JndiRefType getResEnvRef() {
		return resEnvRef;
	}

	/**
	 * Sets the value of the resEnvRef property.
	 * 
	 * @param value
	 *           allowed object is {@link JndiRefType }
	 */
	public void setResEnvRef(JndiRefType value) {
		this.resEnvRef = value;
	}

	public boolean isSetResEnvRef() {
		return (this.resEnvRef != null);
	}

	/**
	 * Gets the value of the messageDestinationRef property.
	 * 
	 * @return possible object is {@link JndiRefType }
	 */
	public JndiRefType getMessageDestinationRef() {
		return messageDestinationRef;
	}

	/**
	 * Sets the value of the messageDestinationRef property.
	 * 
	 * @param value
	 *           allowed object is {@link JndiRefType }
	 */
	public void setMessageDestinationRef(JndiRefType value) {
		this.messageDestinationRef = value;
	}

	public boolean isSetMessageDestinationRef() {
		return (this.messageDestinationRef != null);
	}

	/**
	 * Gets the value of the serviceRef property.
	 * 
	 * @return possible object is {@link JeusWebservicesClientDdType }
	 */
	public JeusWebservicesClientDdType getServiceRef() {
		return serviceRef;
	}

	/**
	 * Sets the value of the serviceRef property.
	 * 
	 * @param value
	 *           allowed object is {@link JeusWebservicesClientDdType }
	 */
	public void setServiceRef(JeusWebservicesClientDdType value) {
		this.serviceRef = value;
	}

	public boolean isSetServiceRef() {
		return (this.serviceRef != null);
	}

	/**
	 * Gets the value of the threadMax property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getThreadMax() {
		return threadMax;
	}

	/**
	 * Sets the value of the threadMax property.
	 * 
	 * @param value
	 *           allowed object is {@link Integer }
	 */
	public void setThreadMax(Integer value) {
		this.threadMax = value;
	}

	public boolean isSetThreadMax() {
		return (this.threadMax != null);
	}

	/**
	 * Gets the value of the clustering property.
	 * 
	 * @return possible object is {@link ClusteringType }
	 */
	public ClusteringType getClustering() {
		return clustering;
	}

	/**
	 * Sets the value of the clustering property.
	 * 
	 * @param value
	 *           allowed object is {@link ClusteringType }
	 */
	public void setClustering(ClusteringType value) {
		this.clustering = value;
	}

	public boolean isSetClustering() {
		return (this.clustering != null);
	}

	/**
	 * Gets the value of the invokeHttp property.
	 * 
	 * @return possible object is {@link InvokeHttpType }
	 */
	public InvokeHttpType getInvokeHttp() {
		return invokeHttp;
	}

	/**
	 * Sets the value of the invokeHttp property.
	 * 
	 * @param value
	 *           allowed object is {@link InvokeHttpType }
	 */
	public void setInvokeHttp(InvokeHttpType value) {
		this.invokeHttp = value;
	}

	public boolean isSetInvokeHttp() {
		return (this.invokeHttp != null);
	}

	/**
	 * Gets the value of the jeusRmi property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isJeusRmi() {
		return jeusRmi;
	}

	/**
	 * Sets the value of the jeusRmi property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setJeusRmi(Boolean value) {
		this.jeusRmi = value;
	}

	public boolean isSetJeusRmi() {
		return (this.jeusRmi != null);
	}

	/**
	 * Gets the value of the poolingBean property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isPoolingBean() {
		return poolingBean;
	}

	/**
	 * Sets the value of the poolingBean property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setPoolingBean(Boolean value) {
		this.poolingBean = value;
	}

	public boolean isSetPoolingBean() {
		return (this.poolingBean != null);
	}

	/**
	 * Gets the value of the objectManagement property.
	 * 
	 * @return possible object is {@link ObjectManagementType }
	 */
	public ObjectManagementType getObjectManagement() {
		return objectManagement;
	}

	/**
	 * Sets the value of the objectManagement property.
	 * 
	 * @param value
	 *           allowed object is {@link ObjectManagementType }
	 */
	public void setObjectManagement(ObjectManagementType value) {
		this.objectManagement = value;
	}

	public boolean isSetObjectManagement() {
		return (this.objectManagement != null);
	}

	/**
	 * Gets the value of the persistenceOptimize property.
	 * 
	 * @return possible object is {@link PersistenceOptimizeType }
	 */
	public PersistenceOptimizeType getPersistenceOptimize() {
		return persistenceOptimize;
	}

	/**
	 * Sets the value of the persistenceOptimize property.
	 * 
	 * @param value
	 *           allowed object is {@link PersistenceOptimizeType }
	 */
	public void setPersistenceOptimize(PersistenceOptimizeType value) {
		this.persistenceOptimize = value;
	}

	public boolean isSetPersistenceOptimize() {
		return (this.persistenceOptimize != null);
	}

	/**
	 * Gets the value of the schemaInfo property.
	 * 
	 * @return possible object is {@link SchemaInfoType }
	 */
	public SchemaInfoType getSchemaInfo() {
		return schemaInfo;
	}

	/**
	 * Sets the value of the schemaInfo property.
	 * 
	 * @param value
	 *           allowed object is {@link SchemaInfoType }
	 */
	public void setSchemaInfo(SchemaInfoType value) {
		this.schemaInfo = value;
	}

	public boolean isSetSchemaInfo() {
		return (this.schemaInfo != null);
	}

	/**
	 * Gets the value of the databaseInsertDelay property.
	 * 
	 * @return possible object is {@link DatabaseInsertDelayType }
	 */
	public DatabaseInsertDelayType getDatabaseInsertDelay() {
		return databaseInsertDelay;
	}

	/**
	 * Sets the value of the databaseInsertDelay property.
	 * 
	 * @param value
	 *           allowed object is {@link DatabaseInsertDelayType }
	 */
	public void setDatabaseInsertDelay(DatabaseInsertDelayType value) {
		this.databaseInsertDelay = value;
	}

	public boolean isSetDatabaseInsertDelay() {
		return (this.databaseInsertDelay != null);
	}

	/**
	 * Gets the value of the cmPersistenceOptimize property.
	 * 
	 * @return possible object is {@link CmPersistenceOptimizeType }
	 */
	public CmPersistenceOptimizeType getCmPersistenceOptimize() {
		return cmPersistenceOptimize;
	}

	/**
	 * Sets the value of the cmPersistenceOptimize property.
	 * 
	 * @param value
	 *           allowed object is {@link CmPersistenceOptimizeType }
	 */
	public void setCmPersistenceOptimize(CmPersistenceOptimizeType value) {
		this.cmPersistenceOptimize = value;
	}

	public boolean isSetCmPersistenceOptimize() {
		return (this.cmPersistenceOptimize != null);
	}

	/**
	 * Gets the value of the enableInstantQl property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isEnableInstantQl() {
		return enableInstantQl;
	}

	/**
	 * Sets the value of the enableInstantQl property.
	 * 
	 * @param value
	 *           allowed object is {@link Boolean }
	 */
	public void setEnableInstantQl(Boolean value) {
		this.enableInstantQl = value;
	}

	public boolean isSetEnableInstantQl() {
		return (this.enableInstantQl != null);
	}

	/**
	 * Gets the value of the connectionFactoryName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getConnectionFactoryName() {
		return connectionFactoryName;
	}

	/**
	 * Sets the value of the connectionFactoryName property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setConnectionFactoryName(String value) {
		this.connectionFactoryName = value;
	}

	public boolean isSetConnectionFactoryName() {
		return (this.connectionFactoryName != null);
	}

	/**
	 * Gets the value of the mdbResourceAdapterName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getMdbResourceAdapterName() {
		return mdbResourceAdapterName;
	}

	/**
	 * Sets the value of the mdbResourceAdapterName property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setMdbResourceAdapterName(String value) {
		this.mdbResourceAdapterName = value;
	}

	public boolean isSetMdbResourceAdapterName() {
		return (this.mdbResourceAdapterName != null);
	}

	/**
	 * Gets the value of the destination property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * Sets the value of the destination property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setDestination(String value) {
		this.destination = value;
	}

	public boolean isSetDestination() {
		return (this.destination != null);
	}

	/**
	 * Gets the value of the jndiSpi property.
	 * 
	 * @return possible object is {@link JndiSpiType }
	 */
	public JndiSpiType getJndiSpi() {
		return jndiSpi;
	}

	/**
	 * Sets the value of the jndiSpi property.
	 * 
	 * @param value
	 *           allowed object is {@link JndiSpiType }
	 */
	public void setJndiSpi(JndiSpiType value) {
		this.jndiSpi = value;
	}

	public boolean isSetJndiSpi() {
		return (this.jndiSpi != null);
	}

	/**
	 * Gets the value of the maxMessage property.
	 * 
	 * @return possible object is {@link Integer }
	 */
	public Integer getMaxMessage() {
		return maxMessage;
	}

	/**
	 * Sets the value of the maxMessage property.
	 * 
	 * @param value
	 *           allowed object is {@link Integer }
	 */
	public void setMaxMessage(Integer value) {
		this.maxMessage = value;
	}

	public boolean isSetMaxMessage() {
		return (this.maxMessage != null);
	}

	/**
	 * Gets the value of the activationConfig property.
	 * 
	 * @return possible object is {@link ActivationConfigType }
	 */
	public ActivationConfigType getActivationConfig() {
		return activationConfig;
	}

	/**
	 * Sets the value of the activationConfig property.
	 * 
	 * @param value
	 *           allowed object is {@link ActivationConfigType }
	 */
	public void setActivationConfig(ActivationConfigType value) {
		this.activationConfig = value;
	}

	public boolean isSetActivationConfig() {
		return (this.activationConfig != null);
	}

	/**
	 * Gets the value of the ackMode property.
	 * 
	 * @return possible object is {@link AckModeType }
	 */
	public AckModeType getAckMode() {
		return ackMode;
	}

	/**
	 * Sets the value of the ackMode property.
	 * 
	 * @param value
	 *           allowed object is {@link AckModeType }
	 */
	public void setAckMode(AckModeType value) {
		this.ackMode = value;
	}

	public boolean isSetAckMode() {
		return (this.ackMode != null);
	}

	/**
	 * Gets the value of the durable property.
	 * 
	 * @return possible object is {@link DurableType }
	 */
	public DurableType getDurable() {
		return durable;
	}

	/**
	 * Sets the value of the durable property.
	 * 
	 * @param value
	 *           allowed object is {@link DurableType }
	 */
	public void setDurable(DurableType value) {
		this.durable = value;
	}

	public boolean isSetDurable() {
		return (this.durable != null);
	}

	/**
	 * Gets the value of the msgSelector property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getMsgSelector() {
		return msgSelector;
	}

	/**
	 * Sets the value of the msgSelector property.
	 * 
	 * @param value
	 *           allowed object is {@link String }
	 */
	public void setMsgSelector(String value) {
		this.msgSelector = value;
	}

	public boolean isSetMsgSelector() {
		return (this.msgSelector != null);
	}

	/**
	 * Gets the value of the durableTimerService property.
	 * 
	 * @return possible object is {@link DurableTimerServiceType }
	 */
	public DurableTimerServiceType getDurableTimerService() {
		return durableTimerService;
	}

	/**
	 * Sets the value of the durableTimerService property.
	 * 
	 * @param value
	 *           allowed object is {@link DurableTimerServiceType }
	 */
	public void setDurableTimerService(DurableTimerServiceType value) {
		this.durableTimerService = value;
	}

	public boolean isSetDurableTimerService() {
		return (this.durableTimerService != null);
	}

	// These metadata objects are deserialized from the embedded text once, at class
	// initialization. They are shared by every instance and returned by their getters without
	// copying.
	private final static MetadataType exportIiopMetadata = (MetadataType) Base64
			.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZ" +
"GVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWR" +
"hdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb" +
"3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAc" +
"HBwcHA=");

	private final static MetadataType securityInteropMetadata = (MetadataType) Base64
			.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZ" +
"GVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWR" +
"hdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb" +
"3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAc" +
"HBwcHA=");

	private final static MetadataType objectManagementMetadata = (MetadataType) Base64
			.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZ" +
"GVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWR" +
"hdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb" +
"3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHABc" +
"HBwcHA=");

	private final static MetadataType persistenceOptimizeMetadata = (MetadataType) Base64
			.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZ" +
"GVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWR" +
"hdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb" +
"3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHABc" +
"HBwcHA=");

	// These are the allowed text values for database-insert-delay, ack-mode and durable. The
	// getters return these static lists themselves, so a caller that changes one changes it for
	// every instance.
	private final static List databaseInsertDelayEnumeration = new ArrayList();
	private final static List ackModeEnumeration = new ArrayList();
	private final static List durableEnumeration = new ArrayList();

	static {
		// initialize enumeration values
		databaseInsertDelayEnumeration
				.add(new String("ejbCreate"));
		databaseInsertDelayEnumeration
				.add(new String("ejbPostCreate"));
		ackModeEnumeration
				.add(new String("Auto-acknowledge"));
		ackModeEnumeration
				.add(new String("Dups-ok-acknowledge"));
		durableEnumeration.add(new String("Durable"));
		durableEnumeration.add(new String("NonDurable"));

	}

	// Keys are capitalised property names that match the getter suffixes, and each maps to an id
	// string. The map is written only during class initialization. A name that is not listed
	// yields null from _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("EjbName", "20");
		_elementIdMap.put("ExportName", "21");
		_elementIdMap.put("LocalExportName", "22");
		_elementIdMap.put("ExportPort", "23");
		_elementIdMap.put("ExportIiop", "24");
		_elementIdMap.put("SingleVmOnly", "26");
		_elementIdMap.put("LocalInvokeOptimize", "27");
		_elementIdMap.put("UseAccessControl", "28");
		_elementIdMap.put("RunAsIdentity", "29");
		_elementIdMap.put("SecurityInterop", "31");
		_elementIdMap.put("Env", "36");
		_elementIdMap.put("EjbRef", "40");
		_elementIdMap.put("ResRef", "44");
		_elementIdMap.put("ResEnvRef", "48");
		_elementIdMap.put("MessageDestinationRef", "52");
		_elementIdMap.put("ServiceRef", "56");
		_elementIdMap.put("ThreadMax", "133");
		_elementIdMap.put("Clustering", "134");
		_elementIdMap.put("InvokeHttp", "161");
		_elementIdMap.put("JeusRmi", "164");
		_elementIdMap.put("PoolingBean", "165");
		_elementIdMap.put("ObjectManagement", "166");
		_elementIdMap.put("PersistenceOptimize", "178");
		_elementIdMap.put("SchemaInfo", "187");
		_elementIdMap.put("DatabaseInsertDelay", "224");
		_elementIdMap.put("CmPersistenceOptimize", "225");
		_elementIdMap.put("EnableInstantQl", "229");
		_elementIdMap.put("ConnectionFactoryName", "230");
		_elementIdMap.put("MdbResourceAdapterName", "231");
		_elementIdMap.put("Destination", "232");
		_elementIdMap.put("JndiSpi", "233");
		_elementIdMap.put("MaxMessage", "237");
		_elementIdMap.put("ActivationConfig", "238");
		_elementIdMap.put("AckMode", "243");
		_elementIdMap.put("Durable", "244");
		_elementIdMap.put("MsgSelector", "245");
		_elementIdMap.put("DurableTimerService", "246");
	}


	// @XmlTransient only keeps these fields out of the XML. They are neither static nor transient,
	// so Java serialization still writes them. _defaultFillMap maps an element name to TRUE for
	// each value that fillDefault supplied, which lets cleanDefault tell filled-in values apart
	// from values read from the document.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Holds this bean's own binding data (info map, comments) used by createElement. cloneType
	// copies it into the clone's own JeusBinding.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();



	// The getDefaultXxx methods are the only source fillDefault uses. They mirror the defaultValue
	// annotations on the fields.
	public int getDefaultExportPort() {
		return 0;
	}

	public MetadataType getExportIiopMetadata() {
		return exportIiopMetadata;
	}

	public boolean getDefaultSingleVmOnly() {
		return false;
	}

	public boolean getDefaultLocalInvokeOptimize() {
		return true;
	}

	public boolean getDefaultUseAccessControl() {
		return false;
	}

	public MetadataType getSecurityInteropMetadata() {
		return securityInteropMetadata;
	}

	public int getDefaultThreadMax() {
		return 100;
	}

	public boolean getDefaultJeusRmi() {
		return false;
	}

	public boolean getDefaultPoolingBean() {
		return false;
	}

	public MetadataType getObjectManagementMetadata() {
		return objectManagementMetadata;
	}

	public MetadataType getPersistenceOptimizeMetadata() {
		return persistenceOptimizeMetadata;
	}

	// "ejbPostCreate" is one of the two values listed in databaseInsertDelayEnumeration.
	public DatabaseInsertDelayType getDefaultDatabaseInsertDelay() {
		return DatabaseInsertDelayType
				.fromValue("ejbPostCreate");
	}

	public List getDatabaseInsertDelayEnumeration() {
		return databaseInsertDelayEnumeration;
	}

	public boolean getDefaultEnableInstantQl() {
		return false;
	}

	public int getDefaultMaxMessage() {
		return 10;
	}

	public List getAckModeEnumeration() {
		return ackModeEnumeration;
	}

	public List getDurableEnumeration() {
		return durableEnumeration;
	}

	// Fills every absent element that has a default and records each one in _defaultFillMap.
	// Present complex children are filled recursively. Elements without a default, such as
	// ejb-name, the names, destination, ack-mode, durable and msg-selector, are left untouched. A
	// second call finds the values set and adds no new marks.
	public void fillDefault() throws JAXBException {
		// The factory is used only for the four complex children that this method creates when
		// they are absent.
		ObjectFactory objFact = new ObjectFactory();
		// Only absent values are filled and marked. A value read from the document is left
		// unmarked even if it equals the default, so cleanDefault keeps it.
		if (!isSetExportPort()) {
			setExportPort(getDefaultExportPort());
			_defaultFillMap.put("export-port", Boolean.TRUE);
		}
		// Optional complex children without a default are filled only inside themselves, and only
		// when present. Absent ones stay absent.
		if (isSetExportIiop()) {
			getExportIiop().fillDefault();
		}
		if (!isSetSingleVmOnly()) {
			setSingleVmOnly(getDefaultSingleVmOnly());
			_defaultFillMap.put("single-vm-only", Boolean.TRUE);
		}
		if (!isSetLocalInvokeOptimize()) {
			setLocalInvokeOptimize(getDefaultLocalInvokeOptimize());
			_defaultFillMap.put("local-invoke-optimize", Boolean.TRUE);
		}
		if (!isSetUseAccessControl()) {
			setUseAccessControl(getDefaultUseAccessControl());
			_defaultFillMap.put("use-access-control", Boolean.TRUE);
		}
		if (isSetRunAsIdentity()) {
			getRunAsIdentity().fillDefault();
		}
		if (isSetSecurityInterop()) {
			getSecurityInterop().fillDefault();
		}
		if (!isSetThreadMax()) {
			setThreadMax(getDefaultThreadMax());
			_defaultFillMap.put("thread-max", Boolean.TRUE);
		}
		if (isSetClustering()) {
			getClustering().fillDefault();
		}
		if (isSetInvokeHttp()) {
			getInvokeHttp().fillDefault();
		}
		if (!isSetJeusRmi()) {
			setJeusRmi(getDefaultJeusRmi());
			_defaultFillMap.put("jeus-rmi", Boolean.TRUE);
		}
		if (!isSetPoolingBean()) {
			setPoolingBean(getDefaultPoolingBean());
			_defaultFillMap.put("pooling-bean", Boolean.TRUE);
		}
		// object-management, persistence-optimize, cm-persistence-optimize and
		// durable-timer-service are created when absent, so after fillDefault their getters are
		// never null. The mark lets cleanDefault drop the whole created child again instead of
		// only its inner defaults.
		if (isSetObjectManagement()) {
			getObjectManagement().fillDefault();
		} else {
			ObjectManagementType type = objFact
					.createObjectManagementType();
			_defaultFillMap.put("object-management", Boolean.TRUE);
			type.fillDefault();
			setObjectManagement(type);
		}
		if (isSetPersistenceOptimize()) {
			getPersistenceOptimize().fillDefault();
		} else {
			PersistenceOptimizeType type = objFact
					.createPersistenceOptimizeType();
			_defaultFillMap.put("persistence-optimize", Boolean.TRUE);
			type.fillDefault();
			setPersistenceOptimize(type);
		}
		if (isSetSchemaInfo()) {
			getSchemaInfo().fillDefault();
		}
		if (!isSetDatabaseInsertDelay()) {
			setDatabaseInsertDelay(getDefaultDatabaseInsertDelay());
			_defaultFillMap.put("database-insert-delay", Boolean.TRUE);
		}
		if (isSetCmPersistenceOptimize()) {
			getCmPersistenceOptimize().fillDefault();
		} else {
			CmPersistenceOptimizeType type = objFact
					.createCmPersistenceOptimizeType();
			_defaultFillMap.put("cm-persistence-optimize", Boolean.TRUE);
			type.fillDefault();
			setCmPersistenceOptimize(type);
		}
		if (!isSetEnableInstantQl()) {
			setEnableInstantQl(getDefaultEnableInstantQl());
			_defaultFillMap.put("enable-instant-ql", Boolean.TRUE);
		}
		if (isSetJndiSpi()) {
			getJndiSpi().fillDefault();
		}
		if (!isSetMaxMessage()) {
			setMaxMessage(getDefaultMaxMessage());
			_defaultFillMap.put("max-message", Boolean.TRUE);
		}
		if (isSetActivationConfig()) {
			getActivationConfig().fillDefault();
		}
		if (isSetDurableTimerService()) {
			getDurableTimerService().fillDefault();
		} else {
			DurableTimerServiceType type = objFact
					.createDurableTimerServiceType();
			_defaultFillMap.put("durable-timer-service", Boolean.TRUE);
			type.fillDefault();
			setDurableTimerService(type);
		}
		// The isSetEnv guard stops getEnv from creating an empty list here. Only existing entries
		// receive their defaults.
		if (isSetEnv()) {
			List list = getEnv();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				EnvType type = (EnvType) iter.next();
				type.fillDefault();
			}
		}
		if (isSetEjbRef()) {
			getEjbRef().fillDefault();
		}
		if (isSetResRef()) {
			getResRef().fillDefault();
		}
		if (isSetResEnvRef()) {
			getResEnvRef().fillDefault();
		}
		if (isSetMessageDestinationRef()) {
			getMessageDestinationRef().fillDefault();
		}
		if (isSetServiceRef()) {
			getServiceRef().fillDefault();
		}

	}

	// Reverses fillDefault. An element is nulled only when it is marked in _defaultFillMap and
	// still set, and its mark is then removed, so a repeated call does nothing more. Unmarked
	// complex children are kept and cleaned recursively. The mark is keyed by element name, not by
	// value, so a value set through a setter after fillDefault is still removed if that element
	// had been filled.
	public void cleanDefault() {
		if ((_defaultFillMap.get("export-port") != null) && isSetExportPort()) {
			setExportPort(null);
			_defaultFillMap.remove("export-port");
		}
		if ((_defaultFillMap.get("export-iiop") != null) && isSetExportIiop()) {
			setExportIiop(null);
			_defaultFillMap.remove("export-iiop");
		} else {
			if (isSetExportIiop()) {
				getExportIiop().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("single-vm-only") != null)
				&& isSetSingleVmOnly()) {
			setSingleVmOnly(null);
			_defaultFillMap.remove("single-vm-only");
		}
		if ((_defaultFillMap.get("local-invoke-optimize") != null)
				&& isSetLocalInvokeOptimize()) {
			setLocalInvokeOptimize(null);
			_defaultFillMap.remove("local-invoke-optimize");
		}
		if ((_defaultFillMap.get("use-access-control") != null)
				&& isSetUseAccessControl()) {
			setUseAccessControl(null);
			_defaultFillMap.remove("use-access-control");
		}
		if ((_defaultFillMap.get("run-as-identity") != null)
				&& isSetRunAsIdentity()) {
			setRunAsIdentity(null);
			_defaultFillMap.remove("run-as-identity");
		} else {
			if (isSetRunAsIdentity()) {
				getRunAsIdentity().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("security-interop") != null)
				&& isSetSecurityInterop()) {
			setSecurityInterop(null);
			_defaultFillMap.remove("security-interop");
		} else {
			if (isSetSecurityInterop()) {
				getSecurityInterop().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("thread-max") != null) && isSetThreadMax()) {
			setThreadMax(null);
			_defaultFillMap.remove("thread-max");
		}
		if ((_defaultFillMap.get("clustering") != null) && isSetClustering()) {
			setClustering(null);
			_defaultFillMap.remove("clustering");
		} else {
			if (isSetClustering()) {
				getClustering().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("invoke-http") != null) && isSetInvokeHttp()) {
			setInvokeHttp(null);
			_defaultFillMap.remove("invoke-http");
		} else {
			if (isSetInvokeHttp()) {
				getInvokeHttp().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("jeus-rmi") != null) && isSetJeusRmi()) {
			setJeusRmi(null);
			_defaultFillMap.remove("jeus-rmi");
		}
		if ((_defaultFillMap.get("pooling-bean") != null)
				&& isSetPoolingBean()) {
			setPoolingBean(null);
			_defaultFillMap.remove("pooling-bean");
		}
		if ((_defaultFillMap.get("object-management") != null)
				&& isSetObjectManagement()) {
			setObjectManagement(null);
			_defaultFillMap.remove("object-management");
		} else {
			if (isSetObjectManagement()) {
				getObjectManagement().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("persistence-optimize") != null)
				&& isSetPersistenceOptimize()) {
			setPersistenceOptimize(null);
			_defaultFillMap.remove("persistence-optimize");
		} else {
			if (isSetPersistenceOptimize()) {
				getPersistenceOptimize().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("schema-info") != null) && isSetSchemaInfo()) {
			setSchemaInfo(null);
			_defaultFillMap.remove("schema-info");
		} else {
			if (isSetSchemaInfo()) {
				getSchemaInfo().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("database-insert-delay") != null)
				&& isSetDatabaseInsertDelay()) {
			setDatabaseInsertDelay(null);
			_defaultFillMap.remove("database-insert-delay");
		}
		if ((_defaultFillMap.get("cm-persistence-optimize") != null)
				&& isSetCmPersistenceOptimize()) {
			setCmPersistenceOptimize(null);
			_defaultFillMap.remove("cm-persistence-optimize");
		} else {
			if (isSetCmPersistenceOptimize()) {
				getCmPersistenceOptimize().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("enable-instant-ql") != null)
				&& isSetEnableInstantQl()) {
			setEnableInstantQl(null);
			_defaultFillMap.remove("enable-instant-ql");
		}
		if ((_defaultFillMap.get("jndi-spi") != null) && isSetJndiSpi()) {
			setJndiSpi(null);
			_defaultFillMap.remove("jndi-spi");
		} else {
			if (isSetJndiSpi()) {
				getJndiSpi().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("max-message") != null) && isSetMaxMessage()) {
			setMaxMessage(null);
			_defaultFillMap.remove("max-message");
		}
		if ((_defaultFillMap.get("activation-config") != null)
				&& isSetActivationConfig()) {
			setActivationConfig(null);
			_defaultFillMap.remove("activation-config");
		} else {
			if (isSetActivationConfig()) {
				getActivationConfig().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("durable-timer-service") != null)
				&& isSetDurableTimerService()) {
			setDurableTimerService(null);
			_defaultFillMap.remove("durable-timer-service");
		} else {
			if (isSetDurableTimerService()) {
				getDurableTimerService().cleanDefault();
			}

		}
		// env entries are always kept. Only the defaults inside each entry are removed.
		if (isSetEnv()) {
			List list = getEnv();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				EnvType type = (EnvType) iter.next();
				type.cleanDefault();
			}
		}
		if ((_defaultFillMap.get("ejb-ref") != null) && isSetEjbRef()) {
			setEjbRef(null);
			_defaultFillMap.remove("ejb-ref");
		} else {
			if (isSetEjbRef()) {
				getEjbRef().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("res-ref") != null) && isSetResRef()) {
			setResRef(null);
			_defaultFillMap.remove("res-ref");
		} else {
			if (isSetResRef()) {
				getResRef().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("res-env-ref") != null) && isSetResEnvRef()) {
			setResEnvRef(null);
			_defaultFillMap.remove("res-env-ref");
		} else {
			if (isSetResEnvRef()) {
				getResEnvRef().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("message-destination-ref") != null)
				&& isSetMessageDestinationRef()) {
			setMessageDestinationRef(null);
			_defaultFillMap.remove("message-destination-ref");
		} else {
			if (isSetMessageDestinationRef()) {
				getMessageDestinationRef().cleanDefault();
			}

		}
		if ((_defaultFillMap.get("service-ref") != null) && isSetServiceRef()) {
			setServiceRef(null);
			_defaultFillMap.remove("service-ref");
		} else {
			if (isSetServiceRef()) {
				getServiceRef().cleanDefault();
			}

		}

	}

	// Indents with one tab per level. A null value gives an empty element, but strip always passes
	// a string, because unset values are skipped by the isSet checks before this is called. The
	// value is printed as given.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; ++i) {
			out.print("\t");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">");
		}
	}

	// Prints only the indented opening tag.
	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; ++i) {
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; ++i) {
			out.print("\t");
		}
		out.println("</" + name + ">");
	}

	// The no-argument form and the (name, tabs) form both print to System.err.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("jeus-beanType", 0, out);
	}

	// Collects the same output in memory instead of printing it. bout.toString() decodes the bytes
	// with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("jeus-beanType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Prints this bean as indented XML-like text: set elements only, with complex children
	// printing themselves.
	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment gives beginElement the original level and all children the next one.
		// endElement then gets tabs - 1, which is the original level again. For example, with tabs
		// 0 the opening tag has no indent, each child has one tab, and the closing tag has none.
		beginElement((tabs++), elementName, null, out);
		if (isSetEjbName()) {
			writeElement((tabs), "ejb-name", "" + getEjbName(), out);
		}
		if (isSetExportName()) {
			writeElement((tabs), "export-name", "" + getExportName(), out);
		}
		if (isSetLocalExportName()) {
			writeElement((tabs), "local-export-name",
					"" + getLocalExportName(), out);
		}
		if (isSetExportPort()) {
			// "" + value turns the Integer, Boolean or enum into text through toString.
			writeElement((tabs), "export-port", "" + getExportPort(), out);
		}
		if (isSetExportIiop()) {
			getExportIiop().strip("export-iiop", (tabs), out);
		}
		if (isSetSingleVmOnly()) {
			writeElement((tabs), "single-vm-only", "" + isSingleVmOnly(), out);
		}
		if (isSetLocalInvokeOptimize()) {
			writeElement((tabs), "local-invoke-optimize",
					"" + isLocalInvokeOptimize(), out);
		}
		if (isSetUseAccessControl()) {
			writeElement((tabs), "use-access-control", ""
					+ isUseAccessControl(), out);
		}
		if (isSetRunAsIdentity()) {
			getRunAsIdentity().strip("run-as-identity", (tabs), out);
		}
		if (isSetSecurityInterop()) {
			getSecurityInterop().strip("security-interop", (tabs), out);
		}
		if (isSetThreadMax()) {
			writeElement((tabs), "thread-max", "" + getThreadMax(), out);
		}
		if (isSetClustering()) {
			getClustering().strip("clustering", (tabs), out);
		}
		if (isSetInvokeHttp()) {
			getInvokeHttp().strip("invoke-http", (tabs), out);
		}
		if (isSetJeusRmi()) {
			writeElement((tabs), "jeus-rmi", "" + isJeusRmi(), out);
		}
		if (isSetPoolingBean()) {
			writeElement((tabs), "pooling-bean", "" + isPoolingBean(), out);
		}
		if (isSetObjectManagement()) {
			getObjectManagement().strip("object-management", (tabs), out);
		}
		if (isSetPersistenceOptimize()) {
			getPersistenceOptimize().strip("persistence-optimize", (tabs),
					out);
		}
		if (isSetSchemaInfo()) {
			getSchemaInfo().strip("schema-info", (tabs), out);
		}
		if (isSetDatabaseInsertDelay()) {
			writeElement((tabs), "database-insert-delay", ""
					+ getDatabaseInsertDelay(), out);
		}
		if (isSetCmPersistenceOptimize()) {
			getCmPersistenceOptimize().strip("cm-persistence-optimize",
					(tabs), out);
		}
		if (isSetEnableInstantQl()) {
			writeElement((tabs), "enable-instant-ql", ""
					+ isEnableInstantQl(), out);
		}
		if (isSetConnectionFactoryName()) {
			writeElement((tabs), "connection-factory-name",
					"" + getConnectionFactoryName(), out);
		}
		if (isSetMdbResourceAdapterName()) {
			writeElement((tabs), "mdb-resource-adapter-name", ""
					+ getMdbResourceAdapterName(), out);
		}
		if (isSetDestination()) {
			writeElement((tabs), "destination", "" + getDestination(), out);
		}
		if (isSetJndiSpi()) {
			getJndiSpi().strip("jndi-spi", (tabs), out);
		}
		if (isSetMaxMessage()) {
			writeElement((tabs), "max-message", "" + getMaxMessage(), out);
		}
		if (isSetActivationConfig()) {
			getActivationConfig().strip("activation-config", (tabs), out);
		}
		if (isSetAckMode()) {
			writeElement((tabs), "ack-mode", "" + getAckMode(), out);
		}
		if (isSetDurable()) {
			writeElement((tabs), "durable", "" + getDurable(), out);
		}
		if (isSetMsgSelector()) {
			writeElement((tabs), "msg-selector", "" + getMsgSelector(), out);
		}
		if (isSetDurableTimerService()) {
			getDurableTimerService().strip("durable-timer-service", (tabs),
					out);
		}
		// env and the four JNDI references are printed after durable-timer-service, whereas
		// propOrder places them right after security-interop. strip output therefore does not
		// follow the schema order.
		if (isSetEnv()) {
			List list = getEnv();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				EnvType type = (EnvType) iter.next();
				type.strip("env", (tabs), out);
			}
		}
		if (isSetEjbRef()) {
			getEjbRef().strip("ejb-ref", (tabs), out);
		}
		if (isSetResRef()) {
			getResRef().strip("res-ref", (tabs), out);
		}
		if (isSetResEnvRef()) {
			getResEnvRef().strip("res-env-ref", (tabs), out);
		}
		if (isSetMessageDestinationRef()) {
			getMessageDestinationRef().strip("message-destination-ref",
					(tabs), out);
		}
		if (isSetServiceRef()) {
			getServiceRef().strip("service-ref", (tabs), out);
		}
		endElement((tabs - 1), elementName, null, out);
	}

	// Returns a deep copy with the same runtime class as this object, created through
	// ObjectFactory and then filled by cloneType(instance).
	public JeusBeanType cloneJeusBeanType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		JeusBeanType instance = null;
		// The exact class uses the factory's plain create method. For a subclass, a factory method
		// name is built from the class name and called by reflection, so the copy keeps the
		// subclass type. The substring starts right after the package name.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusBeanType")) {
			instance = objFact.createJeusBeanType();
		} else {
			String methodName = "create"	+ this.getClass().getName().substring(("jeus.xml.binding.jeusDD.").length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = methodName + token.substring(0, token.length() - 4);
			}
			// Any reflection failure, whether the method is missing, not accessible or throws, is
			// rethrown as an unchecked RuntimeException rather than a JAXBException.
			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (JeusBeanType) createMethod.invoke(objFact);
			} catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	// Object-typed form of cloneJeusBeanType. It returns the same deep copy.
	public Object cloneType() throws JAXBException {
		return cloneJeusBeanType();
	}

	// Copies this bean's set values into the given instance and returns it. Strings, Integers,
	// Booleans and enum values are shared. Complex children are copied through their own clone
	// methods, so the copy never shares a child object with the source.
	public JeusBeanType cloneType(JeusBeanType instance)
			throws JAXBException {
		new ObjectFactory();
		// Copying the marks lets the copy's cleanDefault remove the same filled-in defaults that
		// the source's would remove.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetEjbName()) {
			instance.setEjbName(this.getEjbName());
		}
		if (isSetExportName()) {
			instance.setExportName(this.getExportName());
		}
		if (isSetLocalExportName()) {
			instance.setLocalExportName(this.getLocalExportName());
		}
		if (isSetExportPort()) {
			instance.setExportPort(this.getExportPort());
		}
		if (isSetExportIiop()) {
			instance.setExportIiop(this.getExportIiop().cloneExportIiopType());
		}
		if (isSetSingleVmOnly()) {
			instance.setSingleVmOnly(this.isSingleVmOnly());
		}
		if (isSetLocalInvokeOptimize()) {
			instance.setLocalInvokeOptimize(this.isLocalInvokeOptimize());
		}
		if (isSetUseAccessControl()) {
			instance.setUseAccessControl(this.isUseAccessControl());
		}
		if (isSetRunAsIdentity()) {
			instance.setRunAsIdentity(this.getRunAsIdentity()
					.cloneRunAsIdentityType());
		}
		if (isSetSecurityInterop()) {
			instance.setSecurityInterop(this.getSecurityInterop()
					.cloneSecurityInteropType());
		}
		if (isSetThreadMax()) {
			instance.setThreadMax(this.getThreadMax());
		}
		if (isSetClustering()) {
			instance.setClustering(this.getClustering().cloneClusteringType());
		}
		if (isSetInvokeHttp()) {
			instance.setInvokeHttp(this.getInvokeHttp().cloneInvokeHttpType());
		}
		if (isSetJeusRmi()) {
			instance.setJeusRmi(this.isJeusRmi());
		}
		if (isSetPoolingBean()) {
			instance.setPoolingBean(this.isPoolingBean());
		}
		if (isSetObjectManagement()) {
			instance.setObjectManagement(this.getObjectManagement()
					.cloneObjectManagementType());
		}
		if (isSetPersistenceOptimize()) {
			instance.setPersistenceOptimize(this.getPersistenceOptimize()
					.clonePersistenceOptimizeType());
		}
		if (isSetSchemaInfo()) {
			instance.setSchemaInfo(this.getSchemaInfo().cloneSchemaInfoType());
		}
		if (isSetDatabaseInsertDelay()) {
			instance.setDatabaseInsertDelay(this.getDatabaseInsertDelay());
		}
		if (isSetCmPersistenceOptimize()) {
			instance.setCmPersistenceOptimize(this.getCmPersistenceOptimize()
					.cloneCmPersistenceOptimizeType());
		}
		if (isSetEnableInstantQl()) {
			instance.setEnableInstantQl(this.isEnableInstantQl());
		}
		if (isSetConnectionFactoryName()) {
			instance.setConnectionFactoryName(this.getConnectionFactoryName());
		}
		if (isSetMdbResourceAdapterName()) {
			instance.setMdbResourceAdapterName(this.getMdbResourceAdapterName());
		}
		if (isSetDestination()) {
			instance.setDestination(this.getDestination());
		}
		if (isSetJndiSpi()) {
			instance.setJndiSpi(this.getJndiSpi().cloneJndiSpiType());
		}
		if (isSetMaxMessage()) {
			instance.setMaxMessage(this.getMaxMessage());
		}
		if (isSetActivationConfig()) {
			instance.setActivationConfig(this.getActivationConfig()
					.cloneActivationConfigType());
		}
		if (isSetAckMode()) {
			instance.setAckMode(this.getAckMode());
		}
		if (isSetDurable()) {
			instance.setDurable(this.getDurable());
		}
		if (isSetMsgSelector()) {
			instance.setMsgSelector(this.getMsgSelector());
		}
		if (isSetDurableTimerService()) {
			instance.setDurableTimerService(this.getDurableTimerService()
					.cloneDurableTimerServiceType());
		}
		// Cloned entries are appended to the instance's env list, so any entries the instance
		// already holds stay in front. An empty source list adds nothing and leaves the copy's env
		// unset.
		if (isSetEnv()) {
			List srcEnvList = this.getEnv();
			List destEnvList = instance.getEnv();
			Iterator srcEnvIterator = srcEnvList.iterator();
			while (srcEnvIterator.hasNext()) {
				EnvType type = (EnvType) srcEnvIterator.next();
				destEnvList.add(type.cloneEnvType());
			}
		}
		if (isSetEjbRef()) {
			instance.setEjbRef(this.getEjbRef().cloneJndiRefType());
		}
		if (isSetResRef()) {
			instance.setResRef(this.getResRef().cloneJndiRefType());
		}
		if (isSetResEnvRef()) {
			instance.setResEnvRef(this.getResEnvRef().cloneJndiRefType());
		}
		if (isSetMessageDestinationRef()) {
			instance.setMessageDestinationRef(this.getMessageDestinationRef()
					.cloneJndiRefType());
		}
		if (isSetServiceRef()) {
			instance.setServiceRef(this.getServiceRef()
					.cloneJeusWebservicesClientDdType());
		}
		// Copies the binding data into the instance's own JeusBinding instead of sharing this one.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	// Returns null for a name that is not in _elementIdMap.
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored. This type always reports "jeus-ejb-dd" as its root.
	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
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

	// Converts the element name with JavaNamer.convert before the lookup, because the map keys are
	// capitalised property names.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Delegates to the binding helper and passes this bean as the source of the element's content.
	public Element createElement(Document doc, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
