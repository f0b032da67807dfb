/*
 * Builds and holds the deployment metadata for one EJB module: the bean infos keyed by ejb name,
 * the CMR relation pairs, the security and transaction settings, interceptors, message
 * destinations and application-exception rules. create() is the entry point. It records the
 * context fields, then calls processMetadata, which reads the bean list from ejb-jar.xml, scans
 * class annotations unless metadata is complete, applies the full descriptor, validates each
 * bean's interfaces and attaches a runtime jeus-bean to each. After that, create() pairs the
 * relations. Other code later fills the security, transaction, interceptor and exception state
 * through the setters, and the runtime reads it back through the getters.
 */
package jeus.ejb.metadata;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.ejb.ApplicationException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.MessageDriven;
import javax.ejb.Stateful;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttributeType;
import javax.xml.bind.JAXBException;

import jeus.deploy.InvalidAnnotationException;
import jeus.deploy.InvalidDescriptorException;
import jeus.deploy.JeusDeploymentException;
import jeus.deploy.archivist.FileArchive;
import jeus.ejb.EnterpriseBeanType;
import jeus.ejb.SessionType;
import jeus.ejb.metadata.annotation.EJBAnnotationProcessor;
import jeus.ejb.metadata.descriptor.EJBDescProcessor;
import jeus.ejb.metadata.descriptor.EntityDescProcessor;
import jeus.ejb.metadata.descriptor.MDBDescProcessor;
import jeus.ejb.metadata.descriptor.SessionDescProcessor;
import jeus.ejb.util.MethodTable;
import jeus.management.j2ee.DeploymentContext;
import jeus.management.j2ee.EJBModule;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB12;
import jeus.webservices.spi.EWSProvider;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.ejbHelper.BeanPair;
import jeus.xml.binding.ejbHelper.RelationPair;
import jeus.xml.binding.j2ee.ContainerTransactionType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRelationType;
import jeus.xml.binding.j2ee.EnterpriseBeansType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.ExcludeListType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.MethodPermissionType;
import jeus.xml.binding.j2ee.RelationshipsType;
import jeus.xml.binding.j2ee.SecurityRoleType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.jeusDD.EjbRelationMapType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.TransAttributeType;
import jeus.xml.binding.webservicesHelper.WebservicesPair;

public class ModuleInfo {
    /**
     * Shared by all instances; the FINEST and message-coded log calls below are guarded by
     * isLoggable so their arguments are only built when the level is enabled.
     */
    private static JeusLogger logger = JeusLogger.getLogger("jeus.ejb");

    /**
     * Used only by createJeusBean, to build a default runtime bean entry for beans that
     * jeus-ejb-dd.xml does not declare.
     */
    private static ObjectFactory jeusDDObjectFactory = ObjectFactoryHelper.getJeusDDObjectFactory();
    
    protected EJBModule module;
    
    /**
     * The constructor sets this to the module name and no setter is shown, so it always equals
     * moduleName here.
     */
    protected String appName;

    protected String moduleName;

    private String moduleDomain;

    /**
     * Filled in create() from beanMap.values(), so its order follows HashMap iteration, not
     * descriptor order.
     */
    protected List<BeanInfo> beanList;

    /**
     * Keyed by ejb name; this is the lookup used by getBeanInfo and is the same map
     * processMetadata builds.
     */
    protected Map<String, BeanInfo> beanMap;

    /**
     * An immutable empty list when the module has no ejb-jar.xml.
     */
    protected List<RelationPair> relationList;

    protected EjbJarType ejbJar;

    protected JeusEjbDdType ejbDD;

    protected boolean metadataComplete;

    private static final double DEFAULT_EJBSPEC_VERSION = 3.0;
    /**
     * Reset to 3.0 at the start of processMetadata and only replaced by 2.0 or 2.1 parsed from the
     * descriptor version.
     */
    protected double ejbVersion = DEFAULT_EJBSPEC_VERSION;

    protected String securityDomain;

    /**
     * Left null until setSecurityRoles; getSecurityRoles turns null into an empty list.
     */
    protected List<SecurityRoleType> securityRoles;

    protected List<MethodPermissionType> methodPermissions;

    protected ExcludeListType excludeList;

    /**
     * Left null until setContainerTransactions; getContainerTransaction turns null into an empty
     * list.
     */
    protected List<ContainerTransactionType> containerTransactions;

    protected String clientJar;

    /**
     * Maps an exception class name to its rollback flag; starts as the immutable empty map, so
     * entries can only arrive by replacing it through setApplicationExceptionMap.
     */
    private Map<String, Boolean> appExceptionMap = Collections.EMPTY_MAP;

    /**
     * One InterceptorInfo per interceptor class; final, so only its contents change through
     * putInterceptorInfo.
     */
    private final Map<Class, InterceptorInfo> interceptors = new HashMap<Class, InterceptorInfo>();
    
    private InterceptorBindingInfo defaultInterceptorBinding;

    protected WebservicesPair webservicesPair;

    /**
     * Fallback of message-destination name to mapped name, consulted by
     * getMessageDestinationJndiName only when the runtime DD gives no non-blank export name.
     */
    protected Map<String, String> messageDestinationList = new HashMap<String, String>();

    protected ClassLoader loader;

    public ClassLoader getLoader() {
        return loader;
    }

    /**
     * Protected so instances come from create(), which fills the remaining state.
     */
    protected ModuleInfo(String moduleName) {
        appName = moduleName;
        this.moduleName = moduleName;
    }

    /**
     * Any JeusDeploymentException thrown while building is tagged with the module name before
     * being rethrown, so callers always see which module failed.
     */
    public static ModuleInfo create(String moduleName, FileArchive moduleHome, ClassLoader loader, EjbJarType ejbJar,
            JeusEjbDdType ejbDD, String moduleDomain, String securityDomainName) throws JeusDeploymentException {
        try {
            ModuleInfo moduleInfo = new ModuleInfo(moduleName);

            DeploymentContext dc = DeploymentContext.currentContext(); 
            // The current deployment context's J2EE module must be an EJBModule; otherwise this
            // cast throws ClassCastException.
            moduleInfo.module = (EJBModule)dc.getJ2EEModule();

            moduleInfo.moduleDomain = moduleDomain;
            moduleInfo.securityDomain = securityDomainName;
            moduleInfo.loader = loader;
            moduleInfo.ejbJar = ejbJar;
            // ejbDD must be non-null. The assertion only runs with assertions enabled, and ejbDD
            // is dereferenced below and in getters such as isFastDeploy and
            // getMessageDestinationJndiName.
            assert ejbDD != null;

            moduleInfo.ejbDD = ejbDD;

            // Runtime bean declarations keyed by ejb name; processMetadata removes each entry it
            // matches, so this map is consumed during the call.
            HashMap<String, JeusBeanType> jeusBeanMap = EJBDescProcessor.getJeusBeanMap(ejbDD);

            Map<String, BeanInfo> beanMap = processMetadata(ejbJar, moduleInfo, moduleHome, loader, jeusBeanMap);
            moduleInfo.beanMap = beanMap;
            // A separate list copy of the same BeanInfo objects, returned by getBeanList and
            // getAllModule.
            moduleInfo.beanList = new Vector<BeanInfo>();
            for (BeanInfo beaninfo : beanMap.values()) {
                moduleInfo.beanList.add(beaninfo);
            }

            List<RelationPair> relationList;
            // Relations are only declared in ejb-jar.xml, so without it there is nothing to pair
            // with the runtime relation maps.
            if (ejbJar != null) {
                relationList = pairRelation(ejbJar.getRelationships(), ejbDD.getEjbRelationMap());
            } else {
                relationList = Collections.EMPTY_LIST;
            }
            moduleInfo.relationList = relationList;

            return moduleInfo;
        } catch (JeusDeploymentException ex) {
            ex.setModuleName(moduleName);
            throw ex;
        }
    }

    /**
     * Order matters. The descriptor's bean list comes first, so the annotation scan can complete
     * beans declared without a class or session type. Full descriptor processing then runs after
     * annotations. Finally every bean is validated and given a runtime bean, and any runtime
     * declaration left unmatched is an error.
     */
    public static Map<String, BeanInfo> processMetadata(EjbJarType ejbJar, ModuleInfo moduleInfo,
            FileArchive moduleHome, ClassLoader loader, HashMap<String, JeusBeanType> jeusBeanMap)
            throws JeusDeploymentException {
        Map<String, BeanInfo> beanMap = new HashMap<String, BeanInfo>();
        moduleInfo.ejbVersion = DEFAULT_EJBSPEC_VERSION;

        boolean metadataComplete = false;
        if (ejbJar != null) {
            String version = ejbJar.getVersion(); 
            // For example, version "2.1" sets ejbVersion to 2.1 and forces metadata-complete.
            // Version "3.0" or no version keeps 3.0, and metadata-complete then holds only if the
            // descriptor sets it true.
            if (version != null && (version.equals("2.1") || version.equals("2.0"))) {
                moduleInfo.ejbVersion = Double.parseDouble(version);
                metadataComplete = true;
                // Hidden metadata-complete to fulfill Ejb2.x spec.
                ejbJar.setMetadataComplete(true);
            } else if (ejbJar.isSetMetadataComplete() && ejbJar.isMetadataComplete()) {
                metadataComplete = true;
            }

            // Must run before readAnnotations: beans listed here may lack an ejb-class, which the
            // annotation scan then supplies.
            readBeanListFromDD(ejbJar, moduleInfo, beanMap, jeusBeanMap);
        }
        moduleInfo.metadataComplete = metadataComplete;

        // When metadata is complete, bean classes and types come from the descriptor alone;
        // readAnnotations would also fail any bean still without a class.
        if (!metadataComplete) {
            readAnnotations(moduleInfo, moduleHome, loader, beanMap, jeusBeanMap);
        }

        if (ejbJar != null) {
            // Runs after the annotation pass, so it sees beans found either way; for entity beans
            // it may add generated runtime beans to jeusBeanMap.
            readEjbJarDescriptor(ejbJar, loader, moduleInfo, beanMap, jeusBeanMap);
        }

        for (BeanInfo beanInfo : beanMap.values()) {
            try {
                validateInterface(beanInfo, loader);
            } catch (InvalidDescriptorException e) {
                // Tags the validation failure with module and bean name so the caller can report
                // which bean failed.
                e.setModuleName(moduleInfo.getModuleName()); 
                e.setComponentName(beanInfo.getBeanName());
                throw e;
            }

            String ejbName = beanInfo.getBeanName();
            JeusBeanType jeusBean = jeusBeanMap.get(ejbName);
            // A bean without a runtime declaration gets a default one; a matched entry is removed,
            // so whatever remains after the loop names no known bean.
            if (jeusBean == null) {
                jeusBean = createJeusBean(beanInfo);
            } else {
                jeusBeanMap.remove(ejbName);
                // post process for clustering metadata
                EJBDescProcessor.processClusteringMetadata(jeusBean, beanInfo, loader);
            }

            // The replication-mode table is only built for logging when FINEST is enabled, and
            // only logged if it is non-empty.
            if (logger.isLoggable(Level.FINEST)) {
                MethodTable mdTable = beanInfo.getReplicationModeOfMethods();

                if (!mdTable.isEmpty()) {
                    // Replication mode of methods is finally determined.
                    if (logger.isLoggable(JeusMessage_EJB12._9092_LEVEL)) {
                        logger.log(JeusMessage_EJB12._9092_LEVEL, JeusMessage_EJB12._9092,
                                new Object[] { beanInfo.getBeanName(), mdTable.toString() });
                    }
                }
            }
            beanInfo.setJeusBean(jeusBean);
        }

        // Leftover runtime declarations name beans that no descriptor or annotation defined; only
        // the first leftover name is reported.
        if (jeusBeanMap.size() > 0) {
            String ejbName = jeusBeanMap.keySet().iterator().next();
            throw new InvalidDescriptorException("Unknown " + ejbName + " jeus-bean declaration in jeus-ejb-dd.xml",
                    moduleInfo.getModuleName(), ejbName);
        }
        return beanMap;
    }

    /**
     * Checks each bean's interfaces. An EJB 2.x home (remote or local) requires a component
     * interface and vice versa. Business interfaces must not extend EJBObject/EJBLocalObject, and
     * no interface may be both remote and local. A session bean with neither component nor
     * business interfaces is accepted only as a web-service endpoint. For example, a bean naming
     * only a local home fails with "A home interface needs a component interface".
     */
    @SuppressWarnings("unchecked")
    private static void validateInterface(BeanInfo beanInfo, ClassLoader classLoader) throws InvalidDescriptorException, InvalidAnnotationException {
        // check ejb2.x style interfaces
        boolean hasHome = validateEjb2Interface(classLoader, beanInfo.getEJBHomeClassName(), EJBHome.class)
            || validateEjb2Interface(classLoader, beanInfo.getEJBLocalHomeClassName(), EJBLocalHome.class);
        boolean hasComponent = validateEjb2Interface(classLoader, beanInfo.getEJBObjectClassName(), EJBObject.class)
            || validateEjb2Interface(classLoader, beanInfo.getEJBLocalObjectClassName(), EJBLocalObject.class);

        //ejb 3.x business interfaces
        boolean hasRemoteBusiness = false;
        boolean hasLocalBusiness = false;
        if (beanInfo instanceof SessionBeanInfo) {            
            // Any remote business interface that extends EJBObject is rejected, even when it also
            // qualifies as a business interface.
            for (Class remote : ((SessionBeanInfo) beanInfo).getRemoteBusinessInterfaces()) { 
                if (EJBObject.class.isAssignableFrom(remote)) {
                    throw new InvalidDescriptorException(
                            "Remote business inteface should not implements or extends javax.ejb.EJBObject : " + remote.getName());
                }
                
                // An interface type always carries the abstract modifier, so any interface listed
                // here sets hasRemoteBusiness.
                if (Modifier.isAbstract(remote.getModifiers())) {
                    hasRemoteBusiness = true;
                }
            }
            // Unlike the remote loop, any listed local business interface counts, without a
            // modifier check.
            for (Class local : ((SessionBeanInfo) beanInfo).getLocalBusinessInterfaces()) { 
                if (EJBLocalObject.class.isAssignableFrom(local)) {
                    throw new InvalidDescriptorException(
                        "Local business inteface should not implements or extends javax.ejb.EJBLocalObject : " + local.getName());
                }
                hasLocalBusiness = true;
            }

            // Compares names pairwise, so the same interface listed as both remote and local is
            // rejected before the home/component checks run.
            for (Class remote : ((SessionBeanInfo) beanInfo).getRemoteBusinessInterfaces()) {
                for (Class local : ((SessionBeanInfo) beanInfo).getLocalBusinessInterfaces()) {
                    if (local.getName().equals(remote.getName())) {
                        throw new InvalidDescriptorException(
                            "A business inteface can not be remote business interface and local business interface : " + local.getName());
                    }
                }
            }
        }

        if (hasComponent) {
            if (!hasHome) {
                throw new InvalidDescriptorException("A component interface needs a home interface. There is no home "
                        + "interface corresponding the component interface.");
            }
        } else {
            if (hasHome) {
                throw new InvalidDescriptorException("A home interface needs a component interface. There is no"
                        + " component interface corresponding the home interface.");
            }
            
            // Only session beans must expose some client view; message-driven and entity beans
            // with no interfaces pass.
            if (beanInfo instanceof SessionBeanInfo) {
                if (!(hasLocalBusiness || hasRemoteBusiness)) {
                    EWSProvider ews = EWSProvider.getProvider();
                    
                    // A null provider means no web-service support is present, so the bean falls
                    // through to the error below.
                    if (ews != null && ews.isWebServiceEndpoint((SessionBeanInfo) beanInfo)) {
                        return;
                    }
                    
                    throw new InvalidDescriptorException("Bean[name=" + beanInfo.getBeanName()
                            + " is not webservice endpoint and there are no business interface or component interface");
                }
            }
        }
    }

    /**
     * Returns false when no class name is configured, true when the class loads and is a subtype
     * of requiredInterface, and throws InvalidDescriptorException when it cannot be loaded or does
     * not extend the required interface.
     */
    private static boolean validateEjb2Interface(ClassLoader classLoader, String interfaceName, Class requiredInterface)
            throws InvalidDescriptorException {
        if (interfaceName == null) {
            return false;
        }

        Class interfaceClass;
        try {
            interfaceClass = classLoader.loadClass(interfaceName);
        } catch (ClassNotFoundException e) {
            throw new InvalidDescriptorException(interfaceName + " does not exist");
        }

        if (!requiredInterface.isAssignableFrom(interfaceClass)) {
            throw new InvalidDescriptorException(interfaceName + " should implement " + requiredInterface.getName());
        }

        return true;
    }

    /**
     * Creates one BeanInfo per session, message-driven or entity entry in ejb-jar.xml, loading
     * ejb-class when given; entries of other kinds leave beanInfo null and are skipped. A name
     * seen twice fails immediately.
     */
    private static void readBeanListFromDD(EjbJarType ejbJar, ModuleInfo moduleInfo, Map<String, BeanInfo> beanMap,
            HashMap<String, JeusBeanType> jeusBeanMap) throws InvalidDescriptorException {
        String ejbName;
        ClassLoader loader = moduleInfo.getLoader();
        EnterpriseBeansType enterpriseBeans = ejbJar.getEnterpriseBeans(); 
        if (enterpriseBeans != null) {
            for (Object jarBean : enterpriseBeans.getSessionOrEntityOrMessageDriven()) {
                BeanInfo beanInfo = null;
                ejbName = null;

                Class ejbClass;
                if (jarBean instanceof SessionBeanType) {
                    SessionBeanType bean = (SessionBeanType) jarBean;
                    // Session bean names are trimmed here and in readEjbJarDescriptor, so both
                    // passes use the same key.
                    ejbName = bean.getEjbName().getValue().trim();

                    // Stays null when ejb-class is absent; readAnnotations must then find an
                    // annotated class under the same name, or it fails.
                    ejbClass = null;
                    if (bean.isSetEjbClass()) {
                        String ejbClassName = bean.getEjbClass().getValue().trim(); 
                        try {
                            ejbClass = loader.loadClass(ejbClassName);
                        } catch (ClassNotFoundException e) {
                            throw new InvalidDescriptorException("there is no " + ejbClassName + " class",
                                    moduleInfo.getModuleName(), ejbName);
                        }
                    }

                    SessionType type = null;
                    if (bean.isSetSessionType()) { 
                        // Only "Stateful" after trimming maps to STATEFUL; any other set value
                        // becomes STATELESS. When unset, the type stays null for the annotation
                        // scan to fill.
                        if (bean.getSessionType().getValue().trim().equals("Stateful")) {
                            type = SessionType.STATEFUL;
                        } else {
                            type = SessionType.STATELESS;
                        }
                    }

                    beanInfo = new SessionBeanInfo(ejbName, ejbClass, type);

                } else if (jarBean instanceof MessageDrivenBeanType) {

                    MessageDrivenBeanType bean = (MessageDrivenBeanType) jarBean; 
                    ejbName = bean.getEjbName().getValue();
                    ejbClass = null;
                    if (bean.isSetEjbClass()) {
                        String ejbClassName = bean.getEjbClass().getValue().trim();
                        try {
                            ejbClass = loader.loadClass(ejbClassName);
                        } catch (ClassNotFoundException e) {
                            throw new InvalidDescriptorException("there is no " + ejbClassName + " class",
                                    moduleInfo.getModuleName(), ejbName);
                        }
                    }

                    beanInfo = new MessageDrivenBeanInfo(ejbName, ejbClass);
                } else if (jarBean instanceof EntityBeanType) {
                    EntityBeanType bean = (EntityBeanType) jarBean; 
                    ejbName = bean.getEjbName().getValue(); 

                    ejbClass = null;
                    if (bean.isSetEjbClass()) {
                        String ejbClassName = bean.getEjbClass().getValue().trim();
                        try {
                            ejbClass = loader.loadClass(ejbClassName);
                        } catch (ClassNotFoundException e) {
                            throw new InvalidDescriptorException("there is no " + ejbClassName + " class",
                                    moduleInfo.getModuleName(), ejbName);
                        }
                    }

                    beanInfo = new EntityBeanInfo(ejbName, ejbClass);
                }

                // Each created bean is linked back to this module before being stored, so later
                // processors can reach module-wide state.
                if (beanInfo != null) {
                    if (beanMap.containsKey(ejbName)) {
                        throw new InvalidDescriptorException("EJB name duplication error: '" + ejbName
                                + "'", moduleInfo.getModuleName(), ejbName);
                    }
                    beanInfo.setModuleInfo(moduleInfo);
                    beanMap.put(ejbName, beanInfo);
                }
            }
        }
    }

    private static void readAnnotations(ModuleInfo moduleInfo, FileArchive moduleHome, ClassLoader loader,
            Map<String, BeanInfo> beanMap, Map<String, JeusBeanType> jeusBeanMap) throws InvalidAnnotationException,
            JeusDeploymentException {
        Enumeration e = moduleHome.entries();
        while (e.hasMoreElements()) {
            String entry = (String) e.nextElement();
            if (entry.endsWith(".class")) {
                try { 
                    // Turns an archive path into a class name; for example
                    // "com/acme/CartBean.class" becomes "com.acme.CartBean".
                    String className = entry.substring(0, entry.lastIndexOf(".class")).replace('/', '.');
                    // Classes that fail to load are skipped by the catch below rather than failing
                    // deployment.
                    Class cls = loader.loadClass(className);

                    SessionType sessionType = null;

                    String name;
                    EnterpriseBeanType beanType;

                    Annotation annotation;
                    // A class carrying several bean annotations is treated by the first match, in
                    // the order Stateless, Stateful, MessageDriven.
                    if ((annotation = cls.getAnnotation(Stateless.class)) != null) {
                        name = ((Stateless) annotation).name();
                        beanType = EnterpriseBeanType.SESSION;
                        sessionType = SessionType.STATELESS;
                    } else if ((annotation = cls.getAnnotation(Stateful.class)) != null) {
                        name = ((Stateful) annotation).name();
                        beanType = EnterpriseBeanType.SESSION;
                        sessionType = SessionType.STATEFUL;
                    } else if ((annotation = cls.getAnnotation(MessageDriven.class)) != null) {
                        name = ((MessageDriven) annotation).name();
                        beanType = EnterpriseBeanType.MESSAGE_DRIVEN;
                    } else {
                        continue;
                    }

                    // The annotation's name attribute and the class are passed on together to
                    // settle the final bean name used as the map key.
                    name = EJBAnnotationProcessor.determineBeanName(name, cls); 

                    BeanInfo beanInfo = beanMap.get(name);
                    if (beanInfo == null) {
                        switch (beanType) {
                        case SESSION:
                            beanInfo = new SessionBeanInfo(name, cls, sessionType);
                            break;
                        case MESSAGE_DRIVEN:
                            beanInfo = new MessageDrivenBeanInfo(name, cls);
                            break;
                        default:
                            assert false;
                            break;
                        }

                        beanInfo.setModuleInfo(moduleInfo);
                        beanMap.put(name, beanInfo);

                    } else {
                        // A descriptor bean without ejb-class takes the annotated class; one that
                        // already has a class keeps it.
                        if (beanInfo.getBeanClass() == null) {
                            // if beanInfo was previously created during creating from descriptior
                            beanInfo.setBeanClass(cls);
                        }

                        // The cast assumes the descriptor entry of this name is also a session
                        // bean.
                        if (beanType == EnterpriseBeanType.SESSION && ((SessionBeanInfo) beanInfo).getSessionType() == null) {
                            // if session-bean tag contains neither session-type nor ejb-class which is required.
                            ((SessionBeanInfo) beanInfo).setSessionType(sessionType);
                        }

                        // Same class means the descriptor and annotation describe one bean. A
                        // different class is a name clash; for example, the descriptor maps "Cart"
                        // to A while class B is annotated with name "Cart".
                        if (beanInfo.getBeanClass() == cls) {
                            continue;
                        }

                        String msg = "EJB name duplication error: '" + name + "' at " + cls.getName();
                        throw new InvalidAnnotationException(msg);
                    }
                } catch (ClassNotFoundException ex) {
                    continue;
                }
            }
        }

        // Covers descriptor-only beans too, so with metadata incomplete every bean needs a class
        // from either source.
        for (BeanInfo beanInfo : beanMap.values()) {
            Class cls = beanInfo.getBeanClass();
            if (cls == null) {
                throw new InvalidAnnotationException("ejb-class is not defined for the " + beanInfo.getBeanName());
            }

            String ejbName = beanInfo.getBeanName();

            JeusBeanType jeusBean = jeusBeanMap.get(ejbName);
            // May set null here; processMetadata later replaces it with the matched or default
            // runtime bean.
            beanInfo.setJeusBean(jeusBean);

            EJBAnnotationProcessor ejbAnnProcessor = EJBAnnotationProcessor.getProcessor(moduleInfo, beanInfo);
            // A null processor means no annotation processing applies to this bean.
            if (ejbAnnProcessor != null) {
                if (logger.isLoggable(JeusMessage_EJB12._9093_LEVEL)) {
                    logger.log(JeusMessage_EJB12._9093_LEVEL, JeusMessage_EJB12._9093, cls.getName());
                }
                ejbAnnProcessor.process(cls);
            }
        }
    }

    /**
     * Applies each bean's ejb-jar.xml entry through the matching kind of processor, then runs
     * module-level descriptor processing. Beans are found by name in beanMap, which
     * readBeanListFromDD filled from the same entries.
     */
    private static void readEjbJarDescriptor(EjbJarType ejbJar, ClassLoader loader, ModuleInfo moduleInfo,
            Map<String, BeanInfo> beanMap, HashMap<String, JeusBeanType> jeusBeanMap) throws JeusDeploymentException {

        if (logger.isLoggable(JeusMessage_EJB12._9094_LEVEL)) {
            logger.log(JeusMessage_EJB12._9094_LEVEL, JeusMessage_EJB12._9094, moduleInfo.getModuleName());
        }

        // When metadata is complete, the descriptor is the only source of beans, so an empty
        // enterprise-beans section is an error.
        boolean isFull = moduleInfo.metadataComplete;

        // process DD of ejb-jar.xml
        EJBDescProcessor ejbDescProcessor = new EJBDescProcessor(moduleInfo);
        SessionDescProcessor sessionDescProcessor = new SessionDescProcessor(moduleInfo);
        MDBDescProcessor mdbDescProcessor = new MDBDescProcessor(moduleInfo);
        EntityDescProcessor entityDescProcessor = new EntityDescProcessor(moduleInfo);

        EnterpriseBeansType enterpriseBeans = ejbJar.getEnterpriseBeans();
        // pair ejb name
        if (enterpriseBeans != null) {
            // Declared outside the loop so the catch block can tag the failing bean's name.
            String ejbName = null;
            for (Object jarBean : enterpriseBeans.getSessionOrEntityOrMessageDriven()) {
            	BeanInfo beanInfo;

                try {
                    if (jarBean instanceof SessionBeanType) {
                        SessionBeanType bean = (SessionBeanType) jarBean; 
                        ejbName = bean.getEjbName().getValue().trim();
                        beanInfo = beanMap.get(ejbName);
                        sessionDescProcessor.process(bean, (SessionBeanInfo) beanInfo);

                    } else if (jarBean instanceof MessageDrivenBeanType) {
                        MessageDrivenBeanType bean = (MessageDrivenBeanType) jarBean;
                        ejbName = bean.getEjbName().getValue();
                        beanInfo = beanMap.get(ejbName);
                        mdbDescProcessor.process(bean, (MessageDrivenBeanInfo) beanInfo);

                    } else if (jarBean instanceof EntityBeanType) {
                        EntityBeanType bean = (EntityBeanType) jarBean;
                        ejbName = bean.getEjbName().getValue();
                        beanInfo = beanMap.get(ejbName);
                        JeusBeanType jeusBean = jeusBeanMap.get(ejbName);
                        // Entity beans need a runtime bean during descriptor processing, so a
                        // default is created and stored in jeusBeanMap; processMetadata then finds
                        // and removes it like a declared one.
                        if (jeusBean == null) {
                            jeusBean = createJeusBean(beanInfo);
                            jeusBeanMap.put(ejbName, jeusBean);
                        }

                        entityDescProcessor.process(bean, (EntityBeanInfo) beanInfo, jeusBean);
                    }
                } catch (InvalidDescriptorException e) {
                    e.setModuleName(moduleInfo.getModuleName()); 
                    e.setComponentName(ejbName);
                    throw e;
                }
            }
        }  else if (isFull) {
            throw new InvalidDescriptorException("There is no enterprise-beans", moduleInfo.getModuleName() , null);
        }

        // Runs after every per-bean processor, over the whole jar and all beans.
        ejbDescProcessor.process(ejbJar, beanMap);
    }

    /**
     * Builds a runtime bean named after the bean, filled with defaults; on JAXBException the trace
     * is printed and null is returned.
     */
    private static JeusBeanType createJeusBean(BeanInfo beanInfo) {
        JeusBeanType jeusBean = null;
        try {
            jeusBean = jeusDDObjectFactory.createJeusBeanType(); 
            jeusBean.setEjbName(beanInfo.getBeanName());

            jeusBean.fillDefault();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        return jeusBean;
    }

    /**
     * Pairs each ejb-relation in ejb-jar.xml with the runtime relation map of the same name. For
     * example, jar relations "A" and "B" with runtime maps "A" and "C" pair A with its map and B
     * with null, then fail because "C" is left unused.
     */
    private static List<RelationPair> pairRelation(RelationshipsType jarRelationType,
            List<EjbRelationMapType> ddRelations) throws InvalidDescriptorException {
        List<RelationPair> relationList = new ArrayList<RelationPair>();
        if (jarRelationType == null) {
            return relationList;
        }

        HashMap<String, EjbRelationMapType> ddRelationMap = new HashMap<String, EjbRelationMapType>();
        if (ddRelations != null) {
            for (EjbRelationMapType jeusRelationType : ddRelations) {
                String relationName = jeusRelationType.getRelationName();

                // put returns the previous mapping, so a non-null result means two runtime entries
                // share a relation name.
                Object bean=ddRelationMap.put(relationName, jeusRelationType);

                if (bean != null) {
                    throw new InvalidDescriptorException(
                            "duplicated relation description in jeus-ejb-dd.xml : " + jeusRelationType.getRelationName());
                }
            }
        }

        List<EjbRelationType> jarRelations = jarRelationType.getEjbRelation(); 
        for (EjbRelationType relationType : jarRelations) {
            String relationName;
            EjbRelationMapType jeusRelation;
            jeus.xml.binding.j2ee.String relationNameType = relationType.getEjbRelationName();
            try {
                // An unnamed jar relation cannot match a runtime map, so it is paired with null.
                if (relationNameType != null) {
                    relationName = relationNameType.getValue();
                    jeusRelation = ddRelationMap.get(relationName);
                    relationList.add(RelationPair.createRelationPair(relationType, jeusRelation));
                    // Removing matched names leaves only runtime maps that no jar relation refers
                    // to.
                    ddRelationMap.remove(relationName);
                } else {
                    relationList.add(RelationPair.createRelationPair(relationType, null));
                }
            } catch (JAXBException e) {
                throw new InvalidDescriptorException(e);
            }
        }

        if (ddRelationMap.size() > 0) { 
            throw new InvalidDescriptorException("there are redundent relation descriptions in jeus-ejb-dd.xml");
        }

        return relationList;
    }

    public EJBModule getModule() {
    	return module;
    }
    
    public String getModuleName() {
        return moduleName;
    }
    
    public String getAppName() {
        return appName;
    }

    public List<BeanInfo> getBeanList() {
        return beanList;
    }

    public List<RelationPair> getRelationPairList() {
        return relationList;
    }

    public String getSecurityDomain() {
        return securityDomain;
    }

    public WebservicesPair getWebservicesPair() {
        return webservicesPair;
    }

    public void setWebservicesPair(WebservicesPair webservicesPair) {
        this.webservicesPair = webservicesPair;
    }

    /**
     * Reads the runtime DD's module-info directly.
     */
    public boolean isFastDeploy() {
        return ejbDD.getModuleInfo().isFastDeploy(); 
    }

    public boolean isKeepGenerated() {
        return ejbDD.getModuleInfo().isKeepGenerated(); 
    }

    /**
     * Maps the runtime DD's unspecified-transaction attribute onto the javax.ejb constant of the
     * same name; returns null when module-info or the attribute is absent.
     */
    public TransactionAttributeType getUnspecifiedTransactionType() {
       TransAttributeType txAttrType = ejbDD.isSetModuleInfo()
               ? ejbDD.getModuleInfo().getUnspecifiedContainerTransaction() : null;
       if (txAttrType == null) {
           return null;
       }

       switch (txAttrType) {
       case NOT_SUPPORTED:
           return TransactionAttributeType.NOT_SUPPORTED;
       case SUPPORTS:
           return TransactionAttributeType.SUPPORTS;
       case REQUIRED:
           return TransactionAttributeType.REQUIRED;
       case REQUIRES_NEW:
           return TransactionAttributeType.REQUIRES_NEW;
       case MANDATORY:
           return TransactionAttributeType.MANDATORY;
       case NEVER:
           return TransactionAttributeType.NEVER;
       default:
           assert false;
           return null;
       }
    }

    public String getClientJarName() {
        return clientJar;
    }

    public List<SecurityRoleType> getSecurityRoles() {
        // Callers get an immutable empty list instead of null when no roles were set.
        if (securityRoles == null) {
            return Collections.EMPTY_LIST;
        }
        return securityRoles;
    }

    public List<MethodPermissionType> getMethodPermission() {
        // Same null-to-empty rule as getSecurityRoles.
        if (methodPermissions == null) {
            return Collections.EMPTY_LIST;
        }
        return methodPermissions;
    }

    public ExcludeListType getExcludeList() {
        return excludeList;
    }

    /**
     * @return <code>ContainerTransactionType</code>의 리스트. 만약 DD에 container-transaction
     *         tag가 명시되지 않은 경우, <code>Collections.EMPTY_LIST</code>를 반환
     */
    public List<ContainerTransactionType> getContainerTransaction() {
        if (containerTransactions == null)
            return Collections.EMPTY_LIST;

        return containerTransactions;
    }

    public void setClientJar(String clientJar) {
        this.clientJar = clientJar;
    }

    public void setContainerTransactions(List<ContainerTransactionType> containerTransactions) {
        this.containerTransactions = containerTransactions;
    }

    public void setExcludeList(ExcludeListType excludeList) {
        this.excludeList = excludeList;
    }

    public void setMethodPermissions(List<MethodPermissionType> methodPermissions) {
        this.methodPermissions = methodPermissions;
    }

    public void setSecurityRoles(List<SecurityRoleType> securityRoles) {
        this.securityRoles = securityRoles;
    }

    public void putInterceptorInfo(Class interceptorClass, InterceptorInfo info) {
        // A later call for the same class replaces the earlier info.
        interceptors.put(interceptorClass, info);
    }
    
    public InterceptorInfo getInterceptorInfo(Class interceptorClass) {
        return interceptors.get(interceptorClass);
    }
    
    public Collection<InterceptorInfo> getInterceptorInfos() {
        // A read-only view backed by the live map, so later puts show through it.
        return Collections.unmodifiableCollection(interceptors.values());
    }
    
    public InterceptorBindingInfo getDefaultInterceptorBinding() {
        return defaultInterceptorBinding;
    }

    public void setDefaultInterceptorBinding(InterceptorBindingInfo binding) {
        this.defaultInterceptorBinding = binding;
    }

    public EjbJarType getStandardDD() {
        return ejbJar;
    }

    public JeusEjbDdType getRuntimeDD() {
        return ejbDD;
    }

    public BeanInfo getBeanInfo(String beanName) {
	// Null when no bean has this ejb name.
	return beanMap.get(beanName);
    }

    /**
     * The runtime DD's message-destination entries take precedence; a matching entry with a blank
     * export name is skipped and the search continues, and failing all of them the name registered
     * through addMessageDestination is used, or null.
     */
    public String getMessageDestinationJndiName(String destName) {
        JndiRefType type = ejbDD.getMessageDestination();
        if (type != null) {
	        List messageDestinationList = type.getJndiInfo();
	        
	        for (Object aMessageDestinationList : messageDestinationList) {
	            JndiInfoType messageDestinationType = (JndiInfoType) aMessageDestinationList; 
	            // Both the ref name and the export name are trimmed before use, so surrounding
	            // whitespace in the descriptor is ignored.
	            if (destName.equals(messageDestinationType.getRefName().trim())) {
	                String jndiName = messageDestinationType.getExportName().trim();
	                if (!jndiName.equals("")) {
	                    return jndiName;
	                }
	            }
	        }
        }
        return messageDestinationList.get(destName);
    }

    public void setModuleDomain(String moduleDomain) {
        this.moduleDomain = moduleDomain;
    }

    public String getModuleDomain() {
        return moduleDomain;
    }

    public boolean isMetadataComplete() {
        return metadataComplete;
    }

    public double getEjbVersion() {
        return ejbVersion;
    }
    
    public void setApplicationExceptionMap(Map<String, Boolean> map) {
        appExceptionMap = map;
    }
    
    public boolean isAppException(Throwable exception) {
        Boolean rollback = appExceptionMap.get(exception.getClass().getName());
        if (rollback != null) {
            return true;
        }
        
        if (!metadataComplete) {
            // isAnnotationPresent is checked on the thrown object's own class.
            return exception.getClass().isAnnotationPresent(ApplicationException.class);
        }
        
        return false;
    }
    
    /**
     * Same lookup order as isAppException: the map's flag first, then the annotation's rollback
     * element when metadata is incomplete, and false otherwise.
     */
    public boolean getAppExceptionRollbackRequired(Throwable exception) {
        Boolean rollback = appExceptionMap.get(exception.getClass().getName());
        if (rollback != null) {
            return rollback.booleanValue();
        }
        
        if (!metadataComplete) {                
            ApplicationException appEx = exception.getClass().getAnnotation(ApplicationException.class);
            if (appEx != null) {
                return appEx.rollback();
            }
        }
        
        return false;
    }    

    /**
     * Only entity beans contribute, in beanList order.
     */
    public List<BeanPair> getBeanPairList() {
        List<BeanPair> beanPairList = new ArrayList<BeanPair>();
        for (BeanInfo beanInfo : beanList) {
            if (beanInfo instanceof EntityBeanInfo) {
                beanPairList.add(((EntityBeanInfo) beanInfo).getBeanPair());
            }
        }
        return beanPairList;
    }

    /**
     * A bean matches only when both its local home and its local interface class names equal the
     * reference's; the first match's local export name is returned, or null.
     */
    public String getLocalExportName(EjbLocalRefType ejbRefType) {
        String home = ejbRefType.getLocalHome().getValue(); 
        String remote = ejbRefType.getLocal().getValue(); 

        for (BeanInfo beanInfo : beanList) {
            String ejbLocalHomeClassName = beanInfo.getEJBLocalHomeClassName();
            if (ejbLocalHomeClassName != null && ejbLocalHomeClassName.equals(home)) {
                if (beanInfo.getEJBLocalObjectClassName().equals(remote)) {
                    return beanInfo.getLocalExportName();
                }
            }
        }

        return null;
    }

    public void addMessageDestination(String name, String mappedName) {
        messageDestinationList.put(name, mappedName);
    }

    /**
     * Returns the same bean list as getBeanList.
     */
    public List<BeanInfo> getAllModule() {
        return beanList;
    }

    /**
     * Requires create() to have set module from the deployment context.
     */
    public String getArchiveUri() {
        return module.getRootArchive().getArchiveUri();
    }
}
