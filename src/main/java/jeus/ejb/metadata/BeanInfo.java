/*
 * Holds the deployment metadata of one enterprise bean and answers questions about it for the
 * container. This covers its name, type and class, its module, its home and component interface
 * names and generated implementation class names, and its JNDI names. It also covers transaction,
 * interceptor, security, idempotency, replication and clustering settings. Many getters read
 * straight from the JEUS deployment descriptor element stored by setJeusBean, so that call must
 * come before them. Several members are built lazily on first get: the transaction table, naming
 * environment, bean-class interceptor info and method tables. The default transaction type is
 * resolved once and cached.
 */
package jeus.ejb.metadata;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.TransactionAttributeType;
import javax.xml.bind.JAXBException;

import jeus.container.namingenv.NamingEnvironment;
import jeus.container.security.SecurityAnnotationInfo;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EnterpriseBeanType;
import jeus.ejb.ReplicationMode;
import jeus.ejb.util.MethodConvertor;
import jeus.ejb.util.MethodTable;
import jeus.util.StringUtil;
import jeus.util.properties.JeusEJBProperties;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.ejbHelper.EJBDescriptorValidationException;
import jeus.xml.binding.ejbHelper.FindMethodPair;
import jeus.xml.binding.j2ee.SecurityRoleRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;
import jeus.xml.binding.jeusDD.ExportIiopType;
import jeus.xml.binding.jeusDD.InvokeHttpType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.MethodParamType;
import jeus.xml.binding.jeusDD.MethodParamsType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.ObjectManagementType;
import jeus.xml.binding.jeusDD.RunAsIdentityType;
import jeus.xml.binding.jeusDD.SecurityInteropType;
import jeus.xml.binding.jeusDD.ServiceClientType;
import jeus.xml.binding.webservicesHelper.WebservicesPair;

/**
 * Base class for per-bean metadata; concrete subclasses decide whether the bean is a
 * container-managed entity bean and whether it generates keys automatically.
 */
public abstract class BeanInfo {
	protected EnterpriseBeanType ejbType;
	protected String beanName;
	/**
	 * Set by the constructor or the package-private setBeanClass; getBeanClassFullName,
	 * getBeanClassSimpleName and getBeanClassInterceptorInfo dereference it, so it must be
	 * non-null before they run.
	 */
	private Class beanClass;
	protected ModuleInfo moduleInfo;
	/**
	 * Source of most descriptor-backed getters below, which dereference it without a null check.
	 */
	protected JeusBeanType jeusBean;
	/**
	 * Cached from jeusBean by setJeusBean; the timeout getters tolerate null here, but the
	 * capacity and pool getters do not.
	 */
	protected ObjectManagementType objectManagementType;

	// import classes
	protected String home;
	protected String localHome;
	protected String remote;
	protected String local;
	/**
	 * setMappedJndiName asserts this is never null or empty.
	 */
	protected String mappedJndiName;
	protected String remoteEjbHomeJndiName;
	protected String localEjbHomeJndiName;

	// container classes
	protected String homeImpl;
	protected String localHomeImpl;
	protected String objectImpl;
	protected String localObjectImpl;
	protected String iiopEjbHomeImplClassName;
	protected String iiopEjbObjectImplClassName;

	// timeout method
	protected Method timeoutMethod;

	// Transaction info
	protected boolean beanManagedTx;
	/**
	 * Created on first getTxAttrTable call, seeded with the default transaction type at that
	 * moment.
	 */
	protected TxAttrTable txAttrTable;
	/**
	 * Cache for getUnspecifiedTransactionType; once non-null it is never recomputed.
	 */
	private TransactionAttributeType unspecifiedTransactionType;

	// reference info
	protected List<ServiceRefType> serviceRefs;
	protected NamingEnvironment beanNamingEnv; // bean-scoped JNDI env of this
												// bean
	protected List serviceRefPairs;
	protected List<SecurityRoleRefType> securityRoleRefs;

	// security role info
	protected String runAsRole; // role name used for RunAs

	// Interceptor bindings
	protected InterceptorBindingInfo classInterceptorBinding;
	protected InterceptorInfo beanClassInterceptorInfo;
	/**
	 * Keyed by Method; a second binding for the same method replaces the first.
	 */
	protected Map<Method, InterceptorBindingInfo> methodInterceptorBindingMap = new HashMap<Method, InterceptorBindingInfo>();

	private SecurityAnnotationInfo securityAnnotationInfo;

	protected MethodTable remoteIdempotentMethods;
	protected MethodTable homeIdempotentMethods;
	
	// replication mode info
	protected MethodTable replicationModeOfMethods; //Method + ReplicationMode
	/**
	 * Beans replicate synchronously unless setReplicationModeOfBean says otherwise.
	 */
	protected ReplicationMode replicationModeOfBean = ReplicationMode.SYNC;
	
	protected boolean isClustered = false;
	
	/**
	 * Only name, class and type are fixed here; module, descriptor element and interface names
	 * arrive through setters afterwards.
	 */
	protected BeanInfo(String beanName, Class beanClass, EnterpriseBeanType ejbType) {
		this.beanName = beanName;
		this.ejbType = ejbType;
		this.beanClass = beanClass;
	}
	
	public void setReplicationModeOfBean(ReplicationMode repMode) {
	    this.replicationModeOfBean = repMode;
	}
	
	public ReplicationMode getReplicationModeOfBean() {
	    return replicationModeOfBean;
	}
	
	public String getBeanName() {
		return beanName;
	}

	public EnterpriseBeanType getEJBType() {
		return ejbType;
	}

	void setBeanClass(Class cls) {
		beanClass = cls;
	}

	public Class getBeanClass() {
		return beanClass;
	}

	public String getBeanClassFullName() {
		return beanClass.getName();
	}

	public String getBeanClassSimpleName() {
		return beanClass.getSimpleName();
	}

	public String getEJBHomeClassName() {
		return home;
	}

	public void setEJBHomeClassName(String className) {
		home = className;
	}

	public String getEJBObjectClassName() {
		return remote;
	}

	public void setEJBObjectClassName(String className) {
		remote = className;
	}

	public String getEJBLocalHomeClassName() {
		return localHome;
	}

	public void setEJBLocalHomeClassName(String localHomeClassName) {
		localHome = localHomeClassName;
	}

	public String getEJBLocalObjectClassName() {
		return local;
	}

	public void setEJBLocalObjectClassName(String localObjectClassName) {
		local = localObjectClassName;
	}

	public void setEJBHomeImplClassName(String homeImpl) {
		this.homeImpl = homeImpl;
	}

	public void setEJBObjectImplClassName(String objectImpl) {
		this.objectImpl = objectImpl;
	}

	public void setEJBLocalHomeImplClassName(String localHomeImpl) {
		this.localHomeImpl = localHomeImpl;
	}

	public void setEJBLocalObjectImplClassName(String localObjectImpl) {
		this.localObjectImpl = localObjectImpl;
	}

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}

	public Method getTimeoutMethod() {
		return timeoutMethod;
	}

	public void setTimeoutMethod(Method timeoutMethod) {
		this.timeoutMethod = timeoutMethod;
	}

	public boolean isContainerManagedTx() {
		return !beanManagedTx;
	}

	public boolean isBeanManagedTx() {
		return beanManagedTx;
	}

	public void setBeanManagedTx(boolean isBeanManagedTx) {
		beanManagedTx = isBeanManagedTx;
	}

	/**
	 * The first call resolves the default transaction type, which needs moduleInfo unless already
	 * cached. Later changes to that default do not reach a table already built.
	 */
	public TxAttrTable getTxAttrTable() {
		if (txAttrTable == null) {
			txAttrTable = new TxAttrTable(getUnspecifiedTransactionType());
		}
		return txAttrTable;
	}

	public List<ServiceRefType> getServiceRefs() {
		return serviceRefs;
	}

	public void setServiceRefs(List<ServiceRefType> serviceRefs) {
		this.serviceRefs = serviceRefs;
	}

	public List<SecurityRoleRefType> getRoleLinkList() {
		return securityRoleRefs;
	}

	public void setRoleLinkList(List<SecurityRoleRefType> securityRoleRefs) {
		this.securityRoleRefs = securityRoleRefs;
	}

	/**
	 * Returns a lazily created empty environment; after setBeanNamingEnvironment(null) the next
	 * call creates a fresh empty one.
	 */
	public NamingEnvironment getBeanNamingEnvironment() {
		if (beanNamingEnv == null) {
			beanNamingEnv = new NamingEnvironment();
		}
		return beanNamingEnv;
	}

	public void setBeanNamingEnvironment(NamingEnvironment beanClassNamingEnv) {
		beanNamingEnv = beanClassNamingEnv;
	}

	public JeusBeanType getJeusBeanType() {
		return jeusBean;
	}

	/**
	 * Stores the descriptor element and caches its object-management section; passing null clears
	 * both, after which descriptor-backed getters cannot be used.
	 */
	public void setJeusBean(JeusBeanType jeusBean) throws EJBDeploymentException {
		this.jeusBean = jeusBean;
		if (jeusBean != null) {
			objectManagementType = jeusBean.getObjectManagement();
		} else {
			objectManagementType = null;
		}

	}

	public InterceptorBindingInfo getClassInterceptorBinding() {
		return classInterceptorBinding;
	}

	public void setClassInterceptorBinding(InterceptorBindingInfo bindingInfo) {
		classInterceptorBinding = bindingInfo;
	}

	/**
	 * Built once from the bean class; the assertion requires setBeanClass or the constructor to
	 * have supplied a class first.
	 */
	public InterceptorInfo getBeanClassInterceptorInfo() {
		if (beanClassInterceptorInfo == null) {
			assert beanClass != null;
			beanClassInterceptorInfo = new InterceptorInfo(beanClass);
		}
		return beanClassInterceptorInfo;
	}

	public void setMethodInterceptorBinding(Method m, InterceptorBindingInfo bindingInfo) {
		methodInterceptorBindingMap.put(m, bindingInfo);
	}

	public InterceptorBindingInfo getMethodInterceptorBinding(Method m) {
		return methodInterceptorBindingMap.get(m);
	}

	public Map<Method, InterceptorBindingInfo> getMethodInterceptorBindingMap() {
		return methodInterceptorBindingMap;
	}

	public boolean isEntityBean() {
		return ejbType == EnterpriseBeanType.ENTITY;
	}

	public abstract boolean isConManagedEntityBean();

	public abstract boolean isAutoKeyGenerator();

	/**
	 * True when the descriptor holds an invoke-http element, as written by setInvocationWithHttp;
	 * getHttpURL and getHttpPort read it back.
	 */
	public boolean isInvocationWithHttp() {
		return jeusBean.getInvokeHttp() != null;
	}

	/**
	 * Builds a new invoke-http element through the JEUS descriptor ObjectFactory and replaces
	 * whatever element jeusBean already had.
	 */
	public void setInvocationWithHttp(String httpURL, int httpPort) throws JAXBException {
		ObjectFactory objectFactory = ObjectFactoryHelper.getJeusDDObjectFactory();
		InvokeHttpType invokeHttpType = objectFactory.createInvokeHttpType();
		invokeHttpType.setUrl(httpURL);
		invokeHttpType.setHttpPort(httpPort);
		jeusBean.setInvokeHttp(invokeHttpType);
	}

	public boolean getExportIIOP() {
		return jeusBean.getExportIiop() != null;
	}

	public ExportIiopType getExportIiopType() {
		return jeusBean.getExportIiop();
	}

	public ClusteringType getClusterDesc() {
		return jeusBean.getClustering();
	}

	/**
	 * Matches when names are equal, parameter counts are equal and each descriptor type string
	 * equals MethodConvertor's translation of the parameter class at the same position. For
	 * example, a pair naming "foo" with two parameters never matches foo(int), because the counts
	 * 2 and 1 differ.
	 */
	public static boolean matchMethod(FindMethodPair methodPair, Method m) {
		String methodName = methodPair.getMethodName();
		ArrayList paramList = methodPair.getMethodParams();

		if (!methodName.equals(m.getName()))
			return false;

		Class[] paramClasses = m.getParameterTypes();
		if (paramClasses.length != paramList.size())
			return false;

		for (int i = 0; i < paramList.size(); i++) {
			String paramValueType = (String) paramList.get(i);
			if (!paramValueType.equals(MethodConvertor.translateToParamType(paramClasses[i])))
				return false;
		}
		return true;
	}

	/**
	 * compare methodParamType with the Method m
	 */
	public static boolean matchMethod(MethodParamType methodParamType, Method m) {
		// A missing method-params element counts as zero parameters, so it matches only the
		// no-argument overload with that name.
		String methodName = methodParamType.getMethodName();
		if (!methodName.equals(m.getName()))
			return false;

		Class[] paramClasses = m.getParameterTypes();

		List<String> paramList;
		MethodParamsType methodParamsType = methodParamType.getMethodParams();

		if (methodParamsType != null) {
			paramList = methodParamsType.getMethodParam();
		} else {
			paramList = Collections.EMPTY_LIST;
		}

		if (paramClasses.length != paramList.size())
			return false;

		for (int i = 0; i < paramList.size(); i++) {
			String paramValueType = paramList.get(i);
			if (!paramValueType.equals(MethodConvertor.translateToParamType(paramClasses[i]))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Linear scan; each element must be a MethodParamType because of the cast. It returns true on
	 * the first match and false for an empty list.
	 */
	public static boolean matchMethodInList(List ejbHomeIdempotentMethods, Method method) {
		for (int i = 0; i < ejbHomeIdempotentMethods.size(); i++) {
			MethodParamType methodParamType = (MethodParamType) ejbHomeIdempotentMethods.get(i);
			if (matchMethod(methodParamType, method)) {
				return true;
			}
		}
		return false;
	}

	public SecurityInteropType getEJBCSIDescriptor() {
		return jeusBean.getSecurityInterop();
	}

	public String getEJBObjectImplClassName() {
		return objectImpl;
	}

	public String getEJBHomeImplClassName() {
		return homeImpl;
	}

	/**
	 * Resolution order: a positive descriptor export port wins; otherwise HTTP invocation yields
	 * 0. Otherwise it picks the JEUS RMI default or the general default. Example: export port 0,
	 * no invoke-http and useJeusRmi true give EJB_DEFAULT_EXPORT_PORT_FOR_JEUSRMI.
	 */
	public int getExportPort() {
		if (jeusBean.getExportPort().intValue() > 0) {
			return jeusBean.getExportPort();
		}

		if (isInvocationWithHttp()) {
			return 0;
		}

		if(useJeusRmi()) {
			return JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT_FOR_JEUSRMI;
		}

		return JeusEJBProperties.EJB_DEFAULT_EXPORT_PORT;
	}

	public String getMappedJndiName() {
		return mappedJndiName;
	}

	public void setMappedJndiName(String mappedJndiName) {
		assert !StringUtil.isNullOrEmpty(mappedJndiName);
		this.mappedJndiName = mappedJndiName;
	}

	public String getRemoteEjbHomeJndiName() {
		return remoteEjbHomeJndiName;
	}

	public void setRemoteEjbHomeJndiName(String remoteEjbHomeJndiName) {
		this.remoteEjbHomeJndiName = remoteEjbHomeJndiName;
	}

	public String getLocalEjbHomeJndiName() {
		return localEjbHomeJndiName;
	}

	public void setLocalEjbHomeJndiName(String localEjbHomeJndiName) {
		this.localEjbHomeJndiName = localEjbHomeJndiName;
	}

	/**
	 * getJndiName
	 * 
	 * @param interfaze
	 *            - can be null if isRemote is specified
	 * @param isRemote
	 *            - can be null if interfaze is specified
	 * @return the JNDI name of the matching home, or null if none matches
	 */
	public String getJndiName(String interfaze, Boolean isRemote) {
		// The remote home is checked before the local one; a given interfaze is compared with the
		// home class names, otherwise isRemote chooses. When interfaze is non-null, the interfaze
		// == null test fails first, so a null isRemote is never unboxed. Example: interfaze null,
		// isRemote FALSE and both homes present skips the remote branch and returns the local home
		// JNDI name.
		assert interfaze != null || isRemote != null;
		if (hasRemoteEjbHome()) {
			if (interfaze != null && interfaze.equals(getEJBHomeClassName()))
				return getRemoteEjbHomeJndiName();
			if (interfaze == null && isRemote)
				return getRemoteEjbHomeJndiName();
		}

		if (hasLocalEjbHome()) {
			if (interfaze != null && interfaze.equals(getEJBLocalHomeClassName()))
				return getLocalEjbHomeJndiName();
			if (interfaze == null && !isRemote)
				return getLocalEjbHomeJndiName();
		}
		return null;
	}

	public String getExportName() {
		return jeusBean.getExportName();
	}

	/**
	 * A remote home exists exactly when its class name has been set.
	 */
	public boolean hasRemoteEjbHome() {
		return home != null;
	}

	public boolean hasLocalEjbHome() {
		return localHome != null;
	}

	/**
	 * Views are equated with homes here, so a bean without a home class name reports no view of
	 * that kind.
	 */
	public boolean hasRemoteView() {
		return hasRemoteEjbHome();
	}

	public boolean hasLocalView() {
		return hasLocalEjbHome();
	}

	public boolean isLocalInvocationOptimized() {
		return jeusBean.isLocalInvokeOptimize();
	}

	public String getLocalExportName() {
		return jeusBean.getLocalExportName();
	}

	public String getEJBLocalObjectImplClassName() {
		return localObjectImpl;
	}

	public String getEJBLocalHomeImplClassName() {
		return localHomeImpl;
	}

	/**
	 * Null when the descriptor has no object-management element.
	 */
	public Long getPassivationTimeout() {
		return objectManagementType == null ? null : objectManagementType.getPassivationTimeout();
	}

	public boolean isSingleVMOnly() {
		return jeusBean.isSingleVmOnly();
	}

	public Long getDisconnectTimeout() {
		return objectManagementType == null ? null : objectManagementType.getDisconnectTimeout();
	}

	public String getModuleName() {
		return moduleInfo.getModuleName();
	}

	public String getHttpURL() {
		return jeusBean.getInvokeHttp().getUrl();
	}

	public int getHttpPort() {
		return jeusBean.getInvokeHttp().getHttpPort();
	}

	public int getThreadPoolMax() {
		return jeusBean.getThreadMax();
	}

	public String getRunAsRole() {
		return runAsRole;
	}

	public void setRunAsRole(String runAsRole) {
		this.runAsRole = runAsRole;
	}

	public SecurityAnnotationInfo getSecurityAnnotationInfo() {
		return securityAnnotationInfo;
	}

	/**
	 * Overwrites runAsRole with the annotation's run-as role, so the argument must be non-null; a
	 * later setRunAsRole call overrides it again.
	 */
	public void setSecurityAnnotationInfo(SecurityAnnotationInfo annotationInfo) {
		this.securityAnnotationInfo = annotationInfo;
		this.runAsRole = securityAnnotationInfo.getRunAsRole();
	}

	public String getJeusDDRunAsName() {
		RunAsIdentityType type = jeusBean.getRunAsIdentity();
		if (type != null)
			return type.getPrincipalName();
		return null;
	}

	/**
	 * This and the pool getters below need an object-management element, and the pool ones also
	 * need the matching pool element.
	 */
	public int getCapacity() {
		return objectManagementType.getCapacity();
	}

	public int getEJBBeanPoolSize() {
		return objectManagementType.getBeanPool().getPoolMin();
	}

	public int getEJBBeanPoolMax() {
		return objectManagementType.getBeanPool().getPoolMax();
	}

	public int getConnectPoolSize() {
		return objectManagementType.getConnectPool().getPoolMin();
	}

	public int getConnectPoolMax() {
		return objectManagementType.getConnectPool().getPoolMax();
	}

	public long getConnectPoolResizingPeriod() {
		return objectManagementType.getConnectPool().getResizingPeriod();
	}

	public boolean isUseAccessControl() {
		return jeusBean.isUseAccessControl();
	}

	/**
	 * The security policy ID is the module name, the same value getModuleName returns.
	 */
	public String getSecurityPolicyID() {
		return moduleInfo.getModuleName();
	}

	public DurableTimerServiceType getDurableTimerSetting() {
		return jeusBean.getDurableTimerService();
	}

	/**
	 * Resolution order: the cached value, then the module-level setting, then the
	 * DEFAULT_EJB_TX_ATTRIBUTE property parsed by getTransactionAttribute. After that comes a
	 * version default: REQUIRED for EJB 3.0 or later, and for older modules NOT_SUPPORTED for
	 * message-driven beans and SUPPORTS otherwise. An unrecognised property string parses to null
	 * and falls through. Example: an EJB 2.1 message-driven bean with no settings gets
	 * NOT_SUPPORTED.
	 */
	public TransactionAttributeType getUnspecifiedTransactionType() {
		if (unspecifiedTransactionType == null) {
			// get the transAttr specified in ejb-jar level, override the
			// environment property
			unspecifiedTransactionType = moduleInfo.getUnspecifiedTransactionType();
			if (unspecifiedTransactionType == null) {
				String property = JeusEJBProperties.DEFAULT_EJB_TX_ATTRIBUTE;
				if (property != null)
					unspecifiedTransactionType = getTransactionAttribute(property);
			}

			if (unspecifiedTransactionType == null) {
				if (moduleInfo.ejbVersion >= 3.0) {
					unspecifiedTransactionType = javax.ejb.TransactionAttributeType.REQUIRED;
				} else {
					if (ejbType == EnterpriseBeanType.MESSAGE_DRIVEN) {
						unspecifiedTransactionType = javax.ejb.TransactionAttributeType.NOT_SUPPORTED;
					} else {
						unspecifiedTransactionType = javax.ejb.TransactionAttributeType.SUPPORTS;
					}
				}
			}
		}
		return unspecifiedTransactionType;
	}

	/**
	 * Exact, case-sensitive comparison against six attribute names; any other string, or null,
	 * yields null.
	 */
	protected TransactionAttributeType getTransactionAttribute(String transAttr) {
		if (transAttr != null) {
			if (transAttr.equals("NotSupported"))
				return javax.ejb.TransactionAttributeType.NOT_SUPPORTED;
			else if (transAttr.equals("Supports"))
				return javax.ejb.TransactionAttributeType.SUPPORTS;
			else if (transAttr.equals("Required"))
				return javax.ejb.TransactionAttributeType.REQUIRED;
			else if (transAttr.equals("RequiresNew"))
				return javax.ejb.TransactionAttributeType.REQUIRES_NEW;
			else if (transAttr.equals("Mandatory"))
				return javax.ejb.TransactionAttributeType.MANDATORY;
			else if (transAttr.equals("Never"))
				return javax.ejb.TransactionAttributeType.NEVER;
		}
		return null;
	}

	public WebservicesPair getWebservicesPair() {
		return moduleInfo.getWebservicesPair();
	}

	public long getEJBBeanResizingPeriod() {
		return objectManagementType.getBeanPool().getResizingPeriod();
	}

	public String getIIOPEJBHomeImplClassName() {
		return iiopEjbHomeImplClassName;
	}

	public String getIIOPEJBObjectImplClassName() {
		return iiopEjbObjectImplClassName;
	}

	public void setIIOPEJBHomeImplClassName(String s) {
		iiopEjbHomeImplClassName = s;
	}

	public void setIIOPEJBObjectImplClassName(String s) {
		iiopEjbObjectImplClassName = s;
	}

	public List getServiceRefPairs() {
		return serviceRefPairs;
	}

	public void setServiceRefPairs(List serviceRefPairs) {
		this.serviceRefPairs = serviceRefPairs;
	}

	public ServiceClientType getWebservicesClientDD(ServiceRefType serviceRef)
			throws EJBDescriptorValidationException {
		// Finds the first service-client entry in the JEUS descriptor whose name equals this
		// reference's name; null when there is no service-ref section or no entry matches.
		String refName = serviceRef.getServiceRefName().getValue();
		JeusWebservicesClientDdType wsclientDD = jeusBean.getServiceRef();
		if (wsclientDD != null) {
			List list = wsclientDD.getServiceClient();
			for (int i = 0; i < list.size(); i++) {
				ServiceClientType serviceClient = (ServiceClientType) list.get(i);
				if (refName.equals(serviceClient.getServiceRefName()))
					return serviceClient;
			}
		}
		return null;
	}

	public String getEJBRefJndiNameFromDD(String refName) {
		// Returns the export name of the first jndi-info entry whose ref name equals refName, or
		// null when none matches or there is no ejb-ref section.
		JndiRefType jndiRef = jeusBean.getEjbRef();
		if (jndiRef != null) {
			List<JndiInfoType> jndiInfoList = jndiRef.getJndiInfo();
			for (JndiInfoType jndiInfo : jndiInfoList) {
				if (refName.equals(jndiInfo.getRefName())) {
					return jndiInfo.getExportName();
				}
			}
		}
		return null;
	}

	public String[] getHomeImplStubInterfaces() {
		// A one-element array holding the remote home interface name, which is null when no remote
		// home is set.
		return new String[] { home };
	}

	public MethodTable getRemoteIdempotentMethods() {
		// Created lazily, so callers always get a table; passing null to the setter makes the next
		// get create an empty one.
		if (remoteIdempotentMethods == null)
			remoteIdempotentMethods = new MethodTable();
		return remoteIdempotentMethods;
	}

	public void setRemoteIdempotentMethods(MethodTable remoteIdempotentMethods) {
		this.remoteIdempotentMethods = remoteIdempotentMethods;
	}

	public MethodTable getHomeIdempotentMethods() {
		if (homeIdempotentMethods == null)
			homeIdempotentMethods = new MethodTable();
		return homeIdempotentMethods;
	}

	public void setHomeIdempotentMethods(MethodTable homeIdempotentMethods) {
		this.homeIdempotentMethods = homeIdempotentMethods;
	}
	
	public MethodTable getReplicationModeOfMethods() {
       if(replicationModeOfMethods == null) {
           replicationModeOfMethods = new MethodTable();
       }
       return replicationModeOfMethods;
    }
	
	public void setReplicationModeOfMethods(MethodTable table) {
		replicationModeOfMethods = table;
	}

	public boolean isClustered() {
		return isClustered;
	}

	public void setClustered(boolean clustered) {
		isClustered = clustered;
	}
	
	public boolean useJeusRmi() {
		// The descriptor's jeus-rmi flag wins when set; otherwise the global JEUS_RMI property
		// decides.
		if(jeusBean.isSetJeusRmi()) {
			return jeusBean.isJeusRmi();
		} else {
			return JeusEJBProperties.JEUS_RMI;
		}
	}
}
