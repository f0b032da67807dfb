/*
 * Base container that prepares a bean for deployment and tears it down again. It loads the bean
 * class, checks the transaction attribute of the ejbTimeout callback, binds environment entries
 * and references under a per-bean JNDI root, and exports home stubs to RMI, IIOP, local and
 * cluster naming. The constructor fills a context map that start() and invokeEJBTimeout() push on
 * the ExecutionContext around their work. Flags such as isEnvRootUsed, exported, localExported and
 * iiopExported are set as bindings succeed, and undeploy() and unregisterEnvironments() read them
 * to decide which names to remove. Per-request hooks, context connection and the timer invocation
 * steps are left abstract for subclasses.
 */
package jeus.ejb.container;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.ConcurrentAccessException;
import javax.ejb.EJBException;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.LinkRef;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.security.jacc.EJBMethodPermission;
import javax.transaction.Transaction;

import jeus.container.resource.ResourceRefHelper;
import jeus.descriptor.ejb.TransactionInfo;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.EJBStatus;
import jeus.ejb.baseimpl.BusinessObjectHandler;
import jeus.ejb.baseimpl.EJBLocalObjectBase;
import jeus.ejb.baseimpl.EJBObjectBase;
import jeus.ejb.bean.RemoteRequest;
import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.bean.objectbase.EJBHomeImpl;
import jeus.ejb.bean.objectbase.EJBLocalHomeImpl;
import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.bean.objectbase.IIOPEJBMetaDataImpl;
import jeus.ejb.bean.objectbase.IIOPHomeHandleImpl;
import jeus.ejb.bean.objectbase.RMIEJBMetaDataImpl;
import jeus.ejb.bean.objectbase.RMIHomeHandleImpl;
import jeus.ejb.bean.objectbase.TimerImpl;
import jeus.ejb.compiler.BeanInfo;
import jeus.ejb.ejbserver.EJBORBManager;
import jeus.ejb.ejbserver.containerinfo.ContainerInfo;
import jeus.ejb.interceptor.InvocationRequest;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.PropertyLinkRef;
import jeus.jndi.objectfactory.CosNamingResource;
import jeus.jndi.objectfactory.CosNamingResourceFactory;
import jeus.security.base.Subject;
import jeus.security.resource.PrincipalImpl;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.transaction.TxHelper;
import jeus.util.ErrorMsgManager;
import jeus.util.ExecutionContext;
import jeus.util.JeusPort;
import jeus.util.JeusRuntimeException;
import jeus.util.VirtualDNS;
import jeus.util.message.JeusMessage_EJB11;
import jeus.util.message.JeusMessage_EJB3;
import jeus.util.message.JeusMessage_EJB4;
import jeus.webservices.api.EWSProvider;
import jeus.xml.binding.ejbHelper.BeanPair;
import jeus.xml.binding.ejbHelper.EJBDescriptorValidationException;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.ResAuthType;
import jeus.xml.binding.j2ee.ResSharingScopeType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.RoleNameType;
import jeus.xml.binding.j2ee.RunAsType;
import jeus.xml.binding.j2ee.SecurityIdentityType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;
import jeus.xml.binding.jeusDD.ExportIiopType;

import org.omg.PortableServer.POA;

/**
 * EJB Container
 * 
 * <pre>
 *  EJB Container.
 *  Invoke, Invoke Home, EJB Object Life Cycle,
 *  Transaction methods defined in this class.
 * </pre>
 */
public abstract class Container extends AbstractContainer {
    /** deployment descriptor */
    protected BeanPair deployD;
    /** jeus deployment descriptor */
    protected ClusteringType clusterDesc;
    /** EJBHome implementation class */
    protected Class ejbHomeImplClass;
    /** EJBLocalHome implementation class */
    protected Class ejbLocalHomeImplClass;
    /** EJBObject implementation class */
    protected Class ejbObjectImplClass;
    /** EJBLocalObject implementation class */
    protected Class ejbLocalObjectImplClass;
    /** EJBHome class : pair of stub */
    protected Class ejbHomeClass;
    /** EJBLocalHome class : pair of stub */
    protected Class ejbLocalHomeClass;
    /** EJBObject class : pair of stub */
    protected Class ejbObjectClass;
    /** EJBLocalObject class : pair of stub */
    protected Class ejbLocalObjectClass;

    /** "ejbRemove" method */
    Method removeMethod;
    /** "ejbPassivate" method */
    public Method methodEjbPassivateObj;
    /** "ejbActivate" method */
    protected Method methodEjbActivateObj;

    /** EJBHome implementation object */
    protected EJBHomeImpl ejbHomeImpl;
    /** stub type is same as pkg access level */
    protected EJBHomeImpl ejbLocalizedHomeImpl;
    /** EJBLocalHome implementation object */
    protected EJBLocalHomeImpl ejbLocalHomeImpl;
    /** HomeHandle implementation object */
    protected RMIHomeHandleImpl homeHandleImpl_rmi;
    /** HomeHandle implementation object */
    protected IIOPHomeHandleImpl homeHandleImpl_iiop;
    /** EJBMetaData implementation object */
    protected RMIEJBMetaDataImpl ejbMetaDataImpl_rmi;
    /** EJBMetaData implementation object */
    protected IIOPEJBMetaDataImpl ejbMetaDataImpl_iiop;

    /** root context */
    public String envRoot;
    /**
     * Set to true by each bind helper just before it writes under envRoot, and by the web-service
     * and UserTransaction branches. unregisterEnvironments destroys the envRoot subcontext only
     * when this is true, so a bean that bound nothing never tries to remove a context it did not
     * create.
     */
    private boolean isEnvRootUsed;

    /** application name */
    public String appName = super.appName;
    
    /** 
     * Context Map. This is pushed on the execution context
     * while the container starts and while timers are invoked.
     */
    private HashMap environmentMap = new HashMap();

    /** container-managed transaction or bean-managed transaction */
    public boolean isBeanManagedTx;

    /** transaction information for each method */
    protected Map transactionInfo;

    /** ejbTimeout method's transaction type */
    protected int ejbTimeoutTxType;

    /** whether Home Stub is exported or not */
    private boolean exported;
    /** whether Local Home is exported or not */
    private boolean localExported;
    /** whether IIOP stub is exported or not */
    private boolean iiopExported;
    /** name under which the IIOP stub was bound in CosNaming */
    private String iiopExportName;

    Container(EntityBeanInfo beanInfo, Map transactionInfo, ArchiveArrayClassLoader loader, String securityDomain)
            throws ContainerException {
        // The superclass must run first: appName, logger and loader are used below, and they are
        // not declared in this class.
        super(beanInfo, loader, securityDomain);
        // deployD is the descriptor pair that every later step reads, from initEJBBeanInfo and
        // registerEnviroments to registerEJBHome.
        deployD = beanInfo.getBeanPair();
        this.transactionInfo = transactionInfo;
        // The appName field initializer runs after super() returns and before this line, so the
        // map receives the value copied from super.appName.
        environmentMap.put("jeus.app.name", appName);
        environmentMap.put("jeus.logger", logger);
        environmentMap.put("jeus.contextloader", loader);
        // Runs during construction, so a run-as name in the descriptor is turned into runAsSubject
        // before any start or invocation. A failure here aborts construction with
        // ContainerException.
        registerSecurities();

        // The descriptor's configuration string is built only when this log level is enabled.
        if (logger.isLoggable(JeusMessage_EJB4._3060_LEVEL))
            logger.log(JeusMessage_EJB4._3060_LEVEL, JeusMessage_EJB4._3060, deployD.toConfigString());
    }

    /**
     * Initialize EJB Bean Inforamtion.
     * 
     */
    protected final void initEJBBeanInfo(Map transactionInfo) throws ContainerException {
        try {
            String beanClassName = deployD.getFullEJBBeanClassName();
            // The bean class is loaded through the application's archive class loader, so it
            // resolves against the deployed module. ClassNotFoundException is turned into
            // ContainerException at the end of this method.
            beanClass = loader.loadClass(beanClassName);

            // The three lifecycle methods are looked up only when access control is on. Otherwise
            // removeMethod, methodEjbActivateObj and methodEjbPassivateObj stay null, and code
            // that reads them must allow for that.
            if (isUseAccessControl) {
                // getMethod finds only public no-argument methods, inherited ones included. A bean
                // lacking any of the three fails with NoSuchMethodException, which is reported as
                // ContainerException below.
                removeMethod = beanClass.getMethod("ejbRemove", EJBServerUtils.null_classes);
                methodEjbActivateObj = beanClass.getMethod("ejbActivate", EJBServerUtils.null_classes);
                methodEjbPassivateObj = beanClass.getMethod("ejbPassivate", EJBServerUtils.null_classes);
            }

            // Only beans that implement TimedObject get ejbTimeoutMethod and a resolved timer
            // transaction type. For other beans ejbTimeoutTxType keeps its current value, which is
            // 0 by default.
            if (TimedObject.class.isAssignableFrom(beanClass)) {
                ejbTimeoutMethod = beanClass.getMethod("ejbTimeout", new Class[] { Timer.class });

                if (transactionInfo != null) {
                    // Resolves the attribute for ejbTimeout from the per-method map, falling back
                    // to the descriptor's unspecified-transaction type. The result is used as an
                    // index into TransactionInfo.state for the log text.
                    ejbTimeoutTxType = BeanInfo.getTxAttributeWithTxInfo(ejbTimeoutMethod, 4, transactionInfo,
                            TransactionInfo.getTransactionType(deployD.getUnspecifiedTransactionType()), 0);

                    // Under container-managed transactions only the values 3 and 0 are accepted;
                    // any other value is logged and throws EJBException, which is not wrapped into
                    // ContainerException like the two caught exceptions below. isBeanManagedTx
                    // must already be set when this runs, because its default false makes the
                    // check apply.
                    if (isBeanManagedTx == false && ejbTimeoutTxType != 3 && ejbTimeoutTxType != 0) {
                        if (logger.isLoggable(JeusMessage_EJB3._2863_LEVEL))
                            logger.logp(JeusMessage_EJB3._2863_LEVEL, "Container", "initEJBBeanInfo", JeusMessage_EJB3._2863, TransactionInfo.state[ejbTimeoutTxType]);
                        throw new EJBException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB3._2863, TransactionInfo.state[ejbTimeoutTxType]));
                    } else {
                        if (logger.isLoggable(JeusMessage_EJB3._2864_LEVEL))
                            logger.logp(JeusMessage_EJB3._2864_LEVEL, "Container", "initEJBBeanInfo", JeusMessage_EJB3._2864, TransactionInfo.state[ejbTimeoutTxType]);
                    }
                } else {
                    if (logger.isLoggable(JeusMessage_EJB3._2865_LEVEL))
                        logger.logp(JeusMessage_EJB3._2865_LEVEL, "Container", "initEJBBeanInfo", JeusMessage_EJB3._2865);
                    // With no transaction map the type is forced to 0, so invokeEJBTimeout later
                    // skips its transaction-status check, which requires a nonzero type.
                    ejbTimeoutTxType = 0;
                }
                if (logger.isLoggable(JeusMessage_EJB3._2866_LEVEL))
                    logger.logp(JeusMessage_EJB3._2866_LEVEL, "Container", "initEJBBeanInfo", JeusMessage_EJB3._2866);
            }

        } catch (ClassNotFoundException ex) {
            // Bean class not loadable by the archive loader.
            throw new ContainerException(JeusMessage_EJB3._2868, ex);
        } catch (NoSuchMethodException ex) {
            // A required lifecycle or ejbTimeout method is absent from the bean class.
            throw new ContainerException(JeusMessage_EJB3._2869, ex);
        }
    }

    /** 
     * Binds the bean's environment entries and references into its JNDI environment context.
     */
    protected final void registerEnviroments() throws ContainerException {
        try {
            // These two JEUS naming properties are built again, identically, by
            // unregisterEnvironments for teardown.
            Hashtable envs = new Hashtable();
            envs.put("jeus.jndi.jns.localbindings", "true");
            envs.put("jeus.jndi.jns.forcedbindings", "true");
            InitialContext ctx = new InitialContext(envs);

            // Every entry below is bound under this root. For module "shop" and bean "Cart" it is
            // "_shop/_Cart", so a reference named "jdbc/Orders" lands at
            // "_shop/_Cart/jdbc/Orders".
            envRoot = "_" + moduleName + "/_" + beanName;
            // Stored in the context map that start() and invokeEJBTimeout() push, so code running
            // under that map can read the bean's root.
            environmentMap.put("jeus.jndi.enc.prefix", envRoot);

            // Each list is iterated without a null check. A null list would throw inside this try
            // and surface as the ContainerException below.
            List envList = deployD.getEnvs();
            List ejbRefList = deployD.getEJBRefs();
            List ejbLocalRefList = deployD.getEJBLocalRefs();
            List resourceRefList = deployD.getResourceRefs();
            List resourceEnvRefList = deployD.getResourceEnvRefs();
            List serviceRefPairList = deployD.getServiceRefPairs();
            List messageDestinationRefList = deployD.getMessageDestinationRefs();

            // Categories are bound in a fixed order: env entries, EJB refs, local EJB refs,
            // resource refs, resource env refs and message destination refs, then service refs and
            // UserTransaction. Every helper uses rebind, so a name repeated in a later category
            // replaces the earlier binding.
            Iterator e = envList.iterator();
            while (e.hasNext()) {
                EnvEntryType envEntry = (EnvEntryType) e.next();
                bindEnvEntry(envEntry, ctx);
            }

            Iterator e1 = ejbRefList.iterator();
            while (e1.hasNext()) {
                EjbRefType envEntry = (EjbRefType) e1.next();
                bindEjbRef(envEntry, ctx);
            }

            Iterator e2 = ejbLocalRefList.iterator();
            while (e2.hasNext()) {
                EjbLocalRefType envEntry = (EjbLocalRefType) e2.next();
                bindEjbLocalRef(envEntry, ctx);
            }

            Iterator e3 = resourceRefList.iterator();
            while (e3.hasNext()) {
                ResourceRefType envEntry = (ResourceRefType) e3.next();
                bindResourceRef(envEntry, ctx);
            }

            Iterator e4 = resourceEnvRefList.iterator();
            while (e4.hasNext()) {
                ResourceEnvRefType envEntry = (ResourceEnvRefType) e4.next();
                bindResourceEnvRef(envEntry, ctx);
            }

            Iterator e5 = messageDestinationRefList.iterator();
            while (e5.hasNext()) {
                MessageDestinationRefType envEntry = (MessageDestinationRefType) e5.next();
                bindMessageDestinationRef(envEntry, ctx);
            }

            // Service references are bound only when a web-service provider is present. The
            // provider reports whether it bound anything, and only then is the root marked used
            // and the bean flagged as a web-service consumer.
            EWSProvider provider = EWSProvider.getProvider();
            if (provider != null) {
                if (provider.bindServiceRefs(ctx, envRoot, serviceRefPairList, loader)) {
                    System.out.println("###################### Container#registerEnviroments");
                    isEnvRootUsed = true;
                    isWebserviceConsumer = true;
                }
            }

            // Bind UserTransaction
            if (isBeanManagedTx) {
                // Beans with bean-managed transactions get the server's UserTransaction at
                // envRoot/UserTransaction. Container-managed beans get no such entry.
                isEnvRootUsed = true;
                ctx.rebind(envRoot + "/UserTransaction", TxHelper.getUserTransaction());

            }
        } catch (Throwable ex) {
            // Any failure, including a NumberFormatException from a bad env-entry value, aborts
            // with one ContainerException. Entries bound before the failure stay bound, and
            // isEnvRootUsed already records whether the root must be destroyed later.
            throw new ContainerException(JeusMessage_EJB3._2942, ex);
        }
    }

    /**
     * Binds a LinkRef from the bean-relative name to the JNDI name the descriptor resolves for
     * this entry. isEnvRootUsed is set before the rebind, so even a failed rebind leaves the root
     * marked for cleanup.
     */
    private void bindResourceEnvRef(ResourceEnvRefType envEntry, InitialContext ctx) throws EJBDescriptorValidationException, NamingException {
        String ref = envEntry.getResourceEnvRefName().getValue();
        String jndiName = deployD.getJndiName(envEntry);

        if (logger.isLoggable(JeusMessage_EJB3._2943_LEVEL))
            logger.logp(JeusMessage_EJB3._2943_LEVEL, "Container", "bindResourceEnvRef", JeusMessage_EJB3._2943, new Object[] { ref, jndiName });

        isEnvRootUsed = true;
        ctx.rebind(envRoot + "/" + ref, new LinkRef(jndiName));
        if (logger.isLoggable(JeusMessage_EJB3._2944_LEVEL))
            logger.logp(JeusMessage_EJB3._2944_LEVEL, "Container", "bindResourceEnvRef", JeusMessage_EJB3._2944, new Object[] { ref, jndiName });
    }

    /**
     * Same link-binding scheme as bindResourceEnvRef, keyed by the message-destination-ref name.
     */
    private void bindMessageDestinationRef(MessageDestinationRefType envEntry, InitialContext ctx) throws EJBDescriptorValidationException, NamingException {
        String ref = envEntry.getMessageDestinationRefName().getValue();
        String jndiName = deployD.getJndiName(envEntry);

        if (logger.isLoggable(JeusMessage_EJB3._2945_LEVEL))
            logger.logp(JeusMessage_EJB3._2945_LEVEL, "Container", "bindMessageDestinationRef", JeusMessage_EJB3._2945, new Object[] { ref, jndiName });

        isEnvRootUsed = true;
        ctx.rebind(envRoot + "/" + ref, new LinkRef(jndiName));
        if (logger.isLoggable(JeusMessage_EJB3._2946_LEVEL))
            logger.logp(JeusMessage_EJB3._2946_LEVEL, "Container", "bindMessageDestinationRef", JeusMessage_EJB3._2946, new Object[] { ref, jndiName });
    }

    /**
     * Chooses the bound object by reference name. Names starting with "url/" get a java.net.URL
     * when the JNDI name parses as one, else a plain LinkRef. All others get a PropertyLinkRef
     * carrying shareability and auth type. After binding it checks res-auth and, for Application
     * auth, marks the parent context.
     */
    private void bindResourceRef(ResourceRefType envEntry, InitialContext ctx) throws EJBDescriptorValidationException, NamingException {
        String resourceRefName = envEntry.getResRefName().getValue();
        String context = envRoot + "/" + resourceRefName;
        String jndiName = deployD.getJndiName(envEntry);

        if (logger.isLoggable(JeusMessage_EJB3._2947_LEVEL))
            logger.logp(JeusMessage_EJB3._2947_LEVEL, "Container", "bindResourceRef", JeusMessage_EJB3._2947, new Object[] { resourceRefName, jndiName });

        isEnvRootUsed = true;
        // A JNDI name with a recognised protocol prefix is bound as the URL object itself. A name
        // without one, such as "mail/Server", throws MalformedURLException and falls back to a
        // LinkRef.
        if (resourceRefName.startsWith("url/")) {
            try {
                URL url = new URL(jndiName);
                ctx.rebind(context, url);
            } catch (MalformedURLException ex) {
                ctx.rebind(context, new LinkRef(jndiName));
            }
        } else {
            ResSharingScopeType sharingType = envEntry.getResSharingScope();

            // Defaults to shareable when res-sharing-scope is absent. Only the exact,
            // case-sensitive value "Unshareable" turns sharing off; any other value keeps it on.
            boolean shareable = true;

            if (sharingType != null) {
                if ("Unshareable".equals(sharingType.getValue())) {
                    shareable = false;
                } else {
                    shareable = true;
                }
            }

            ResAuthType resAuthType = envEntry.getResAuth();
            // Without res-auth the helper's default auth type applies. With it, the exact string
            // "Application" selects APPLICATION and every other value selects CONTAINER.
            Resource.AuthenticationType authType = ResourceRefHelper.DEFAULT_AUTH_TYPE;
            if (resAuthType != null) {
                if ("Application".equals(resAuthType.getValue())) {
                    authType = Resource.AuthenticationType.APPLICATION;
                } else {
                    authType = Resource.AuthenticationType.CONTAINER;
                }
            }

            PropertyLinkRef linkRef = ResourceRefHelper.createPropertyLinkRef(jndiName, shareable, authType);

            ctx.rebind(context, linkRef);
        }

        if (logger.isLoggable(JeusMessage_EJB3._2948_LEVEL)) {
            logger.logp(JeusMessage_EJB3._2948_LEVEL, "Container", "bindResourceRef", JeusMessage_EJB3._2948, new Object[] { resourceRefName, jndiName });
        }

        // A missing res-auth throws JeusRuntimeException. registerEnviroments catches it as a
        // Throwable and reports it as ContainerException, which stops deployment.
        if (envEntry.getResAuth() == null) {
            if (logger.isLoggable(JeusMessage_EJB3._2949_LEVEL)) {
                logger.logp(JeusMessage_EJB3._2949_LEVEL, "Container", "bindResourceRef", JeusMessage_EJB3._2949);
            }
            throw new JeusRuntimeException("you must set resource-ref in ejb-jar.xml");
        } else if (envEntry.getResAuth().getValue().equalsIgnoreCase("Application")) {
            if (logger.isLoggable(JeusMessage_EJB3._2950_LEVEL)) {
                logger.logp(JeusMessage_EJB3._2950_LEVEL, "Container", "bindResourceRef", JeusMessage_EJB3._2950);
            }
            // Looks up the parent of the bound name: "_shop/_Cart/jdbc/Orders" yields
            // "_shop/_Cart/jdbc", and "_shop/_Cart/ds" yields "_shop/_Cart". The "_resauth"
            // property is then added to that context's environment.
            Context leafContext = (Context) ctx.lookup(context.substring(0, context.lastIndexOf('/')));
            leafContext.addToEnvironment("_resauth", "_resauth");
        } else {
            if (logger.isLoggable(JeusMessage_EJB3._2951_LEVEL)) {
                logger.logp(JeusMessage_EJB3._2951_LEVEL, "Container", "bindResourceRef", JeusMessage_EJB3._2951);
            }
        }
    }

    /**
     * Binds the ejb-ref name under envRoot as a LinkRef to the target's JNDI name, which the
     * descriptor resolves for this reference.
     */
    private void bindEjbRef(EjbRefType ejbRefType, InitialContext ctx) throws NamingException, EJBDescriptorValidationException {
        String ref = ejbRefType.getEjbRefName().getValue();
        String jndiName = deployD.getJndiName(ejbRefType);

        if (logger.isLoggable(JeusMessage_EJB3._2952_LEVEL))
            logger.logp(JeusMessage_EJB3._2952_LEVEL, "Container", "bindEjbRef", JeusMessage_EJB3._2952, new Object[] { ref, jndiName });

        isEnvRootUsed = true;
        ctx.rebind(envRoot + "/" + ref, new LinkRef(jndiName));
        if (logger.isLoggable(JeusMessage_EJB3._2953_LEVEL))
            logger.logp(JeusMessage_EJB3._2953_LEVEL, "Container", "bindEjbRef", JeusMessage_EJB3._2953, new Object[] { ref, jndiName });
    }

    /**
     * Same as bindEjbRef for a local EJB reference. Both kinds share envRoot, so an ejb-ref and an
     * ejb-local-ref with the same name resolve to whichever is bound last, the local one.
     */
    private void bindEjbLocalRef(EjbLocalRefType ejbRefType, InitialContext ctx) throws NamingException, EJBDescriptorValidationException {
        String ref = ejbRefType.getEjbRefName().getValue();
        String jndiName = deployD.getJndiName(ejbRefType);

        if (logger.isLoggable(JeusMessage_EJB3._2954_LEVEL))
            logger.logp(JeusMessage_EJB3._2954_LEVEL, "Container", "bindEjbLocalRef", JeusMessage_EJB3._2954, new Object[] { ref, jndiName });

        isEnvRootUsed = true;
        ctx.rebind(envRoot + "/" + ref, new LinkRef(jndiName));

        if (logger.isLoggable(JeusMessage_EJB3._2955_LEVEL))
            logger.logp(JeusMessage_EJB3._2955_LEVEL, "Container", "bindEjbLocalRef", JeusMessage_EJB3._2955, new Object[] { ref, jndiName });
    }

    /**
     * Converts the trimmed env-entry-value according to the declared type name, accepting
     * primitive, simple and fully qualified wrapper names, then rebinds it under envRoot. An
     * unrecognised type name binds the trimmed string unchanged.
     */
    private void bindEnvEntry(EnvEntryType envEntry, Context ctx) throws NamingException {
        String name = envEntry.getEnvEntryName().getValue();
        String type = envEntry.getEnvEntryType().getValue();
        String envValue = envEntry.getEnvEntryValue().getValue().trim();
        Object value;

        if (type.equals("int") || type.equals("Integer") || type.equals("java.lang.Integer")) {
            // valueOf throws NumberFormatException for text such as "12a". It propagates to
            // registerEnviroments and fails deployment, and the same holds for the other numeric
            // branches.
            value = Integer.valueOf(envValue);
        } else if (type.equals("long") || type.equals("Long") || type.equals("java.lang.Long")) {
            value = Long.valueOf(envValue);
        } else if (type.equals("float") || type.equals("Float") || type.equals("java.lang.Float")) {
            value = Float.valueOf(envValue);
        } else if (type.equals("boolean") || type.equals("Boolean") || type.equals("java.lang.Boolean")) {
            // Boolean.valueOf never throws: "TRUE" gives true, and anything other than a
            // case-insensitive "true", such as "yes", gives false.
            value = Boolean.valueOf(envValue);
        } else if (type.equals("double") || type.equals("Double") || type.equals("java.lang.Double")) {
            value = Double.valueOf(envValue);
        } else if (type.equals("byte") || type.equals("Byte") || type.equals("java.lang.Byte")) {
            value = Byte.valueOf(envValue);
        } else if (type.equals("short") || type.equals("Short") || type.equals("java.lang.Short")) {
            value = Short.valueOf(envValue);
        } else if (type.equals("char") || type.equals("Char") || type.equals("Character") || type.equals("java.lang.Character")) {
            // Only the first character is kept, so "abc" binds 'a'.
            char[] carray = envValue.toCharArray();
            value = new Character(carray[0]);
        } else {
            // Types such as "String" or "java.lang.String" reach this branch. Leading and trailing
            // whitespace has already been removed by the trim above.
            value = envValue;
        }

        if (logger.isLoggable(JeusMessage_EJB3._2956_LEVEL))
            logger.logp(JeusMessage_EJB3._2956_LEVEL, "Container", "bindEnvEntry", JeusMessage_EJB3._2956, new Object[] { type, name });

        isEnvRootUsed = true;
        String bindName = envRoot + "/" + name;
        ctx.rebind(bindName, value);
        if (logger.isLoggable(JeusMessage_EJB3._2957_LEVEL))
            logger.logp(JeusMessage_EJB3._2957_LEVEL, "Container", "bindEnvEntry", JeusMessage_EJB3._2957, new Object[] { value, bindName });
    }

    /**
     * Unregisters variables.
     */
    protected final void unregisterEnvironments() {
        // Uses the same two properties as registerEnviroments for the context that performs the
        // teardown.
        Hashtable envs = new Hashtable();
        envs.put("jeus.jndi.jns.localbindings", "true");
        envs.put("jeus.jndi.jns.forcedbindings", "true");
        InitialContext ctx;
        try {
            ctx = new InitialContext(envs);
        } catch (Throwable ex) {
            // If the context cannot be created, the trace is printed and the method returns
            // without error, so undeploy continues with its next step.
            ex.printStackTrace();
            return;
        }

        try {
            if (isEnvRootUsed) {
                // Tears down the envRoot context by name instead of unbinding each entry; any
                // failure is only logged.
                ctx.destroySubcontext(envRoot);
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB3._2966_LEVEL))
                logger.logp(JeusMessage_EJB3._2966_LEVEL, "Container", "unregisterEnvironments", JeusMessage_EJB3._2966, ex);
        }
    }

    /**
     * Sets the security id that should be used when the bean executes.
     */
    protected final void registerSecurities() throws ContainerException {
        try {
            // A run-as name becomes a Subject in this container's security domain holding one
            // PrincipalImpl. With no run-as name, runAsSubject is left as it was.
            String principal = deployD.getRunAsName();
            if (principal != null) {
                PrincipalImpl p = new PrincipalImpl(principal);
                runAsSubject = new Subject(securityDomainName, p);
            }
        } catch (Throwable ex) {
            // Any error while building the subject, including from the descriptor getter, aborts
            // construction.
            throw new ContainerException(JeusMessage_EJB3._2970, ex);
        }
    }
    
    /**
     * Gets bound role for role-mapping at runtime
     * 
     */
    public String getRunAsRole(Object ejbJarBean) {
        // Returns null for any object that is not an entity, session or message-driven bean type.
        // It also returns null when the security-identity, run-as or role-name element is missing
        // anywhere along the chain.
        String roleName = null;

        SecurityIdentityType indentityType;
        if (ejbJarBean instanceof EntityBeanType) {
            EntityBeanType beanType = (EntityBeanType) ejbJarBean;
            indentityType = beanType.getSecurityIdentity();
        } else if (ejbJarBean instanceof SessionBeanType) {
            SessionBeanType beanType = (SessionBeanType) ejbJarBean;
            indentityType = beanType.getSecurityIdentity();
        } else if (ejbJarBean instanceof MessageDrivenBeanType) {
            MessageDrivenBeanType beanType = (MessageDrivenBeanType) ejbJarBean;
            indentityType = beanType.getSecurityIdentity();
        } else {
            return roleName;
        }

        // if bean-identity exists then bean assigned runAs
        if (indentityType != null) {
            RunAsType runAsType = indentityType.getRunAs();
            if (runAsType != null) {
                RoleNameType roleNameType = runAsType.getRoleName();
                if (roleNameType != null) {
                    roleName = roleNameType.getValue();
                }
            }
        }

        return roleName;
    }

    /**
     * Registers into JNDI name space with variant name.
     */
    protected final void registerEJBHome() throws ContainerException {
        // Holds the original export name for clustered beans. exportName is rewritten below to an
        // engine-specific name, and the cluster binding at the end needs both.
        String clusterExportName = null;
        DirContext ctx = null;
        Context localCtx = null;
        // Beans with neither a remote nor a local home have nothing to register, and they return
        // before the home handles are created.
        if ((deployD.getEJBHomeClassName() == null) && (deployD.getEJBLocalHomeClassName() == null))
            return;

        try {
            Hashtable envs = new Hashtable();
            envs.put("jeus.jndi.jns.forcedbindings", "true");

            // bind to local jndi tree.
            // local bind, replicated context bind.
            if (singleVMOnly) {
                // Only beans restricted to one VM request local bindings with replicated contexts.
                // Otherwise only forced bindings are requested.
                envs.put("jeus.jndi.jns.localbindings", "true");
                envs.put("jeus.jndi.jns.localcontextbindings", "false");
                envs.put("jeus.jndi.replicate.context", "true");
            }

            ctx = new InitialDirContext(envs);

            /* home stub export */
            if (exportName != null) {
                // context holds the original name before any cluster rewrite, so the IIOP loop
                // below binds under that name, not the engine-specific one.
                String context = exportName;

                if (deployD.getEJBHomeClassName() != null) {
                    if (ejbHomeImpl != null) {
                        // Clustered beans bind their RMI stub under a per-engine name. Because the
                        // field exportName is overwritten here, the handles created below,
                        // initializeMetaData and undeploy's unbind all use the engine-specific
                        // name from then on.
                        if (isClustered == true) {
                            if (logger.isLoggable(JeusMessage_EJB3._2974_LEVEL))
                                logger.logp(JeusMessage_EJB3._2974_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2974);
                            clusterExportName = exportName;
                            
							String engineName = engine.getPureEngineName();
							// The name is built from a hash of the local virtual name, base port
							// and engine name, then the original name, then the JNDI URL and base
							// port. For "ejb/Cart" it has the form
							// "__jeus_cl<hash>_ejb/Cart_$addr$_<jndi url>:<port>".
							exportName = "__jeus_cl" + getHashCode(VirtualDNS.LOCAL_VIRTUALNAME + "_" + JeusPort.JeusBase + "_" + engineName)
							        + "_" + clusterExportName + "_$addr$_" + EJBServerUtils.getJndiUrl() + ":" + JeusPort.JeusBase;

                        }
                    }
                }

                /* If exportIIOP is set 'true' */
                if (exportIIOP) {
                    // Walks the slash-separated path one segment at a time. For "a/b/Cart" it
                    // creates or looks up "a", then "b" inside it, and rebinds the stub as "Cart".
                    // A leading slash gives index 0, which skips the loop and rebinds the whole
                    // name unchanged.
                    Context iiopContext = CosNamingResourceFactory.getCNCtx();

                    int index = context.indexOf("/");
                    String fullName = context;
                    while (index > 0) {
                        try {
                            iiopContext = iiopContext.createSubcontext(context.substring(0, index));
                        } catch (NameAlreadyBoundException e) {
                            // An intermediate context that already exists is reused through lookup
                            // instead of failing the export.
                            iiopContext = (Context) iiopContext.lookup(context.substring(0, index));
                        }
                        context = context.substring(index + 1);
                        index = context.indexOf("/");
                    }
                    iiopContext.rebind(context, ejbHomeImpl.getIIOPStub());
                    // The full slash path is recorded so undeploy can unbind the IIOP stub later.
                    iiopExported = true;
                    iiopExportName = fullName;

                    /* If exportIIOP-only is true */
                    if (deployD.getExportIiopType().isOnlyIiop()) {
                        // In IIOP-only mode the naming tree gets a CosNamingResource that points
                        // at the CosNaming path instead of an RMI stub, and the RMI branch below
                        // is skipped.
                        bindAgedObject(ctx, exportName, new CosNamingResource(CosNamingResourceFactory.urlServer, fullName));
                        exported = true;
                        if (logger.isLoggable(JeusMessage_EJB3._2982_LEVEL))
                            logger.logp(JeusMessage_EJB3._2982_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2982);
                    }
                }

                /* Unless exported over IIOP only, bind the RMI stub */
                ExportIiopType iiopType = deployD.getExportIiopType();
                // The RMI stub is bound whenever there is no export-iiop element or IIOP-only is
                // off. With exportIIOP on and IIOP-only off, both stubs are published.
                if ((iiopType == null) || (!iiopType.isOnlyIiop())) {
                    Object bindObject;

                    // With local invocation optimized, ejbLocalizedHomeImpl is passed to
                    // getStubObject directly. Otherwise the home's RMI stub is passed, in both
                    // cases with ejbHomeClass.
                    if (isLocalInvocationOptimized) {
                        bindObject = getStubObject(ejbLocalizedHomeImpl, ejbHomeClass);
                        if (logger.isLoggable(JeusMessage_EJB3._2984_LEVEL))
                            logger.logp(JeusMessage_EJB3._2984_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2984, exportName);
                    } else {
                        bindObject = getStubObject(ejbHomeImpl.getRMIStub(), ejbHomeClass);
                        if (logger.isLoggable(JeusMessage_EJB3._2986_LEVEL))
                            logger.logp(JeusMessage_EJB3._2986_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2986, exportName);
                    }

                    // exported is set only after bindAgedObject returns, so undeploy does not
                    // unbind a name whose bind failed.
                    bindAgedObject(ctx, exportName, bindObject);
                    exported = true;
                }
            }

            // The local home is bound only when a local export name is configured and the local
            // home object exists. It always uses local, replicated-context flags, whatever
            // singleVMOnly says. bind, unlike rebind, fails if the name is taken, which aborts
            // with ContainerException.
            if ((localExportName != null) && (ejbLocalHomeImpl != null)) {
                // export local home stub.
                envs = new Hashtable();
                envs.put("jeus.jndi.jns.forcedbindings", "true");
                envs.put("jeus.jndi.jns.localbindings", "true");
                envs.put("jeus.jndi.jns.localcontextbindings", "false");
                envs.put("jeus.jndi.replicate.context", "true");

                localCtx = new InitialContext(envs);
                localCtx.bind(localExportName, ejbLocalHomeImpl);
                localExported = true;
                if (logger.isLoggable(JeusMessage_EJB3._2989_LEVEL))
                    logger.logp(JeusMessage_EJB3._2989_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2989, localExportName);
            }
        } catch (Throwable ex) {
            // Every export failure above becomes one ContainerException naming exportName. For a
            // clustered bean that failed after the rewrite, this is already the engine-specific
            // name.
            throw new ContainerException(JeusMessage_EJB3._2990, exportName, ex);
        } finally {
            // Both contexts are closed even on failure. closeContext skips null, covering the case
            // where either context was never created.
            closeContext(ctx);
            closeContext(localCtx);
        }

        try {
            // Handles are built after naming, using exportName as it now stands. The RMI handle
            // wraps ejbLocalizedHomeImpl whether or not local invocation is optimized.
            homeHandleImpl_rmi = new RMIHomeHandleImpl(ejbLocalizedHomeImpl, exportName);

            if (exportIIOP) {
                // The IIOP handle exists only when IIOP export is enabled; otherwise
                // homeHandleImpl_iiop stays null.
                homeHandleImpl_iiop = new IIOPHomeHandleImpl(ejbHomeImpl.getIIOPStub(), ejbHomeClass.getName(), exportName);
            }
        } catch (Throwable e) {
            throw new ContainerException(JeusMessage_EJB3._2995, e);
        }

        /*
         * cluster stub export.
         * export for naming data with a flag "dynamic cluster bindings"
         */
        try {
            // Clustered beans get a separate context with cluster-binding flags. It binds a
            // DynamicLinkRef under the original name that points to the engine-specific name bound
            // above.
            if (deployD.getEJBHomeClassName() != null) {
                if (ejbHomeImpl != null) {
                    if (isClustered == true) {
                        Hashtable envs = new Hashtable();
                        envs.put("jeus.jndi.jns.forcedbindings", "true");
                        envs.put("jeus.jndi.jns.clusterbindings", "true");
                        ctx = new InitialDirContext(envs);

                        try {
                            ctx.rebind(clusterExportName, new DynamicLinkRef("EJBLinkRef", exportName));
                        } finally {
                            // The cluster context is closed before logging, even if the rebind
                            // throws.
                            closeContext(ctx);
                        }
                        if (logger.isLoggable(JeusMessage_EJB3._2997_LEVEL))
                            logger.logp(JeusMessage_EJB3._2997_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2997, clusterExportName);
                    }
                }
            }
        } catch (Throwable ex) {
            // Cluster link failures abort with their own ContainerException, after the home has
            // already been bound under the engine-specific name.
            throw new ContainerException(JeusMessage_EJB3._2998, ex);
        }
    }

    /**
     * Start EJB Container
     */
    public final void start() throws ContainerException {
        // Only a DEPLOYED container moves to STARTING; a caller that finds any other state gets
        // ContainerException, so start proceeds at most once per deployment.
        if (!status.compareAndSet(EJBStatus.DEPLOYED, EJBStatus.STARTING)) {
            throw new ContainerException("EJBContainer is not deployed state.");
        }
        // The context map is pushed before the services start. The finally below pops it on every
        // path, so the ExecutionContext stays balanced.
        ExecutionContext.push(environmentMap);
        try {
            preStartService();
            startService();
        } catch (Throwable ex) {
            // A failed start leaves START_FAILED, not DEPLOYED, so a later start() is refused by
            // the compareAndSet above.
            status.set(EJBStatus.START_FAILED);
            if (logger.isLoggable(JeusMessage_EJB11._8002_LEVEL)) {
                logger.log(JeusMessage_EJB11._8002_LEVEL, JeusMessage_EJB11._8002, beanName);
                logger.log(JeusMessage_EJB11._8003_LEVEL, JeusMessage_EJB11._8003, ex);
            }

            // ContainerException is rethrown as is; any other Throwable is wrapped with its own
            // message.
            if (ex instanceof ContainerException) {
                throw (ContainerException) ex;
            } else {
                throw new ContainerException(ex.getMessage(), ex);
            }
        } finally {
            ExecutionContext.pop();
        }

        // RUNNING is set only after both services returned and the map was popped.
        status.set(EJBStatus.RUNNING);
    }

    /**
     * Returns the EJBHome stub.
     */
    public EJBHomeImpl getEJBHome() {
        // Mirrors registerEJBHome's RMI branch: ejbLocalizedHomeImpl when local invocation is
        // optimized, ejbHomeImpl otherwise.
        if (isLocalInvocationOptimized)
            return ejbLocalizedHomeImpl;
        else
            return ejbHomeImpl;
    }

    /**
     * Returns the EJBLocalHome.
     */
    public EJBLocalHomeImpl getEJBLocalHome() {
        // Null unless a local export name is configured and the local home exists, the same
        // condition under which registerEJBHome binds it.
        if ((localExportName != null) && (ejbLocalHomeImpl != null)) {
            return ejbLocalHomeImpl;
        } else
            return null;
    }

    /**
     * Returns the EJBMetaData for the EJBHome.
     */
    public EJBMetaData getEJBMetaData() {
        // IIOP metadata is returned only when IIOP export is enabled and isIIOP() is true.
        // Otherwise the RMI metadata is returned, which stays null until initializeMetaData has
        // run.
        if (exportIIOP && isIIOP()) {
            return ejbMetaDataImpl_iiop;
        } else {
            return ejbMetaDataImpl_rmi;
        }
    }

    /**
     * Returns the HomeHandle for the EJBHome.
     */
    public HomeHandle getHomeHandle() {
        // Same selection as getEJBMetaData. The RMI handle stays null until registerEJBHome
        // reaches its handle step, and a bean with no homes never gets one.
        if (exportIIOP && isIIOP()) {
            return homeHandleImpl_iiop;
        } else {
            return homeHandleImpl_rmi;
        }
    }

    /**
     * Call by EJBHome implementation class' "remove(Object)" method.
     * Removes entity bean instance from cache and destroy, unregister it.
     */
    public void removeWithPrimaryKey(Object pkey, RemoteRequest request, EJBMethodPermission perm, Object[] args) throws RemoteException, RemoveException {
    }

    /**
     * Call by EJBObject implementation class' "remove()" method.
     *
     * Removes entity bean instance from cache and physical storage.
     */
    public void removeWithInstanceKey(Handle handle, RemoteRequest request, EJBMethodPermission perm) throws RemoteException, RemoveException {
    }

    /**
     * Gets the information of this container.
     */
    protected void getContainerInfo(ContainerInfo conInfo) {
        // Fills the caller's ContainerInfo in place with the id, running flag and descriptor.
        conInfo.setContainerName(ejbId);
        conInfo.setIsRunning(isRunning());
        conInfo.setEJBDescriptor(deployD);
    }

    /**
     * shut down this container and destroy
     * all of resources. shut down timer service.
     */
    @Override
    protected void stopService() {
        // The RMI home is unexported before the superclass stops. Each step catches Throwable, so
        // a failure in the first does not skip the second.
        try {
            if (ejbHomeImpl != null) {
                ejbHomeImpl.unexport();
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB11._7181_LEVEL))
                logger.log(JeusMessage_EJB11._7181_LEVEL, JeusMessage_EJB11._7181, ex);
        }

        try {
            super.stopService();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Undeploy this ejb.
     * do all the reverse actions for deploy.
     */
    @Override
    protected void undeploy() {

        // Each teardown step sits in its own try block, so a failure is logged or printed and the
        // next step still runs. The order is timers, environment, IIOP and remote names, local
        // name, localized home, POA, then the superclass.
        if (logger.isLoggable(JeusMessage_EJB4._3017_LEVEL))
            logger.logp(JeusMessage_EJB4._3017_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3017);

        // unregister timer service
        try {
            destoryTimers();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // unregister enviroments
        try {
            unregisterEnvironments();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        try {
            // For clustered beans exportName holds the engine-specific name, so this block removes
            // the per-engine binding.
            if (exportName != null) {
                // IIOP UnExport
                if (iiopExported) {
                    // The IIOP stub is unbound by the full slash path recorded when it was
                    // exported.
                    Context iiopContext = CosNamingResourceFactory.getCNCtx();
                    iiopContext.unbind(iiopExportName);
                    if (logger.isLoggable(JeusMessage_EJB3._2982_LEVEL))
                        logger.logp(JeusMessage_EJB3._2982_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2982);
                }

                Hashtable env = new Hashtable();
                // Unbinding requests local bindings only for single-VM beans; otherwise the
                // context gets no properties.
                if (singleVMOnly) {
                    env.put("jeus.jndi.jns.localbindings", "true");
                }

                // Guarded by exported, so a bind that never completed is not unbound.
                if (exported) {
                    Context ctx = new InitialContext(env);
                    try {
                        ctx.unbind(exportName);
                    } finally {
                        closeContext(ctx);
                    }
                }

                if (logger.isLoggable(JeusMessage_EJB4._3019_LEVEL))
                    logger.logp(JeusMessage_EJB4._3019_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3019, exportName);
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB4._3020_LEVEL))
                logger.logp(JeusMessage_EJB4._3020_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3020, exportName, ex);
        }

        try {
            if (localExported) {
                Hashtable env = new Hashtable();
                {
                    // A plain block: local bindings are requested whatever singleVMOnly says,
                    // matching how the local home was bound.
                    env.put("jeus.jndi.jns.localbindings", "true");
                }

                Context ctx = new InitialContext(env);
                try {
                    ctx.unbind(localExportName);
                } finally {
                    closeContext(ctx);
                }

                if (logger.isLoggable(JeusMessage_EJB4._3022_LEVEL))
                    logger.logp(JeusMessage_EJB4._3022_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3022, localExportName);
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB4._3023_LEVEL))
                logger.logp(JeusMessage_EJB4._3023_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3023, localExportName, ex);
        }

        try {
            // Unexported after its names are unbound, so the binding is gone before the object is.
            if (ejbLocalizedHomeImpl != null) {
                ejbLocalizedHomeImpl.unexport();
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB11._7181_LEVEL))
                logger.log(JeusMessage_EJB11._7181_LEVEL, JeusMessage_EJB11._7181, ex);
        }

        // destroy POA
        if (ejbPOA != null) {
            try {
                try {
                    // The CSI descriptor is removed under a "module_bean" key, e.g. "shop_Cart",
                    // and then the POA is destroyed without etherealizing servants or waiting for
                    // completion. Failures in either step are only logged.
                    String poaName = moduleName + "_" + beanName;
                    EJBORBManager.removeEJBCSIDescriptor(poaName);
                    ((POA) ejbPOA).destroy(false, false);

                    if (logger.isLoggable(JeusMessage_EJB4._3025_LEVEL))
                        logger.logp(JeusMessage_EJB4._3025_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3025);
                } catch (Throwable ex) {
                    if (logger.isLoggable(JeusMessage_EJB4._3026_LEVEL))
                        logger.logp(JeusMessage_EJB4._3026_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3026, ex);
                }

            } catch (Throwable e) {
                throw e;
            }
        }

        try {
            // The superclass teardown runs last, after every name bound by this class has been
            // removed.
            super.undeploy();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        if (logger.isLoggable(JeusMessage_EJB4._3027_LEVEL))
            logger.logp(JeusMessage_EJB4._3027_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3027);
    }

    /**
     * Creates a new instance of the local object implementation class through its no-argument
     * constructor on each call. synchronized serializes callers on the container, and any
     * reflection failure becomes JeusRuntimeException.
     */
    public synchronized EJBLocalObjectImpl getEJBLocalObjectStub() {
        try {
            return (EJBLocalObjectImpl) ejbLocalObjectImplClass.newInstance();
        } catch (Throwable t) {
            throw new JeusRuntimeException(JeusMessage_EJB4._3036, t);
        }
    }

    /**
     * Subclasses bracket each call with preInvoke and postInvoke. invokeEJBTimeout calls
     * postInvoke in a finally even when preInvoke throws, so an implementation must accept a
     * request that never completed preInvoke.
     */
    public abstract void preInvoke(RemoteRequest request) throws Throwable, ConcurrentAccessException;
    public abstract void postInvoke(RemoteRequest request);

    public abstract void preInvokeHome(RemoteRequest request) throws Throwable;
    public abstract void postInvokeHome(RemoteRequest request) throws RemoteException;
    public abstract void removeEJBBean(RemoteRequest request) throws RemoveException, ContainerException;

    public abstract EJBContextImpl connectContext(EJBObjectImpl ejbObject, Transaction tx) throws Throwable;
    
    public abstract EJBObjectImpl getEJBObjectInstance() throws RemoteException;
    public abstract void beforeCompletion(EJBObject ejbObj, Transaction tx, boolean isRollback);
    public abstract void afterCompletion(EJBObject ejbObj, Transaction tx, boolean committed);
    public abstract void flush(EJBObject ejbObj, Transaction tx);

    /**
     * initialize EJB's MetaData.
     */
    protected void initializeMetaData(Class pkeyClass, boolean isSessionBean, boolean isStatelessSessionBean) throws RemoteException {
        // Captures exportName as it stands at call time. For clustered beans that is the
        // engine-specific name once registerEJBHome has run, and a null ejbHomeImpl or
        // ejbHomeClass is passed through unchanged.
        ejbMetaDataImpl_rmi = new RMIEJBMetaDataImpl(ejbHomeImpl, ejbHomeClass, ejbObjectClass, pkeyClass, exportName, EJBServerUtils.getJndiUrl() + ":" + JeusPort.JeusBase, isSessionBean, isStatelessSessionBean);

        // IIOP metadata is created only when IIOP export is enabled; otherwise
        // ejbMetaDataImpl_iiop stays null.
        if (exportIIOP) {
            ejbMetaDataImpl_iiop = new IIOPEJBMetaDataImpl(ejbHomeImpl, exportName, ejbHomeClass, ejbObjectClass, pkeyClass, isSessionBean, isStatelessSessionBean);
        }
    }

    // ////////////////////////////////////////// //
    // E N D O F E J B O B J E C T Functions //
    // ////////////////////////////////////////// //

    // ///////////////////////////////////////////////// //
    // S T A R T O F T I M E R S E R V I C E Functions //
    // ///////////////////////////////////////////////// //

    /**
     * Invokes the bean's ejbTimeout() method for an expired timer.
     * Returns whether the timer should be redelivered.
     */
    public boolean invokeEJBTimeout(TimerState timerState, TimerContainer timerContainer) throws Throwable {
        if (timerLogger.isLoggable(JeusMessage_EJB4._3053_LEVEL))
            timerLogger.logp(JeusMessage_EJB4._3053_LEVEL, "Container", "invokeEJBTimeout", JeusMessage_EJB4._3053);
        // Starts false. It becomes true only when the transaction reports a rollback-marked status
        // or when any exception is caught, and it is the method's result.
        boolean redeliver = false;

        // Builds the request for the timer callback: methodType 0, the ejbTimeout signature, and
        // the transaction attribute resolved in initEJBBeanInfo.
        RemoteRequest request = new RemoteRequest();
        request.methodType = 0;
        request.method = "ejbTimeout(javax.ejb.Timer)";
        request.txAttr = ejbTimeoutTxType;

        // enter the execution context.
        // for context map
        ExecutionContext.push(environmentMap);

        // The map is pushed before this try and popped in its finally, so the ExecutionContext
        // stays balanced on every path through it.
        try {
            // initInvokeTimer must prepare the request before preInvoke sees it; its exceptions
            // fall into the catch like any other.
            initInvokeTimer(request, timerState);

            // preInvoke timer
            preInvoke(request);
            
            // invoke timer
            Object[] args = new Object[] { new TimerImpl(timerState.getTimerId(), timerContainer) };
            // The bean receives a new TimerImpl built from the timer id and the timer container.
            timeoutMethodInvoke(request, args);

            // Only container-managed beans with a nonzero timer type check the current
            // transaction's status. Bean-managed beans and type 0 never request redelivery on a
            // normal return.
            if (isBeanManagedTx == false && ejbTimeoutTxType != 0) {
                // redeliver when the transaction was marked for rollback
                if (txManager.getTransaction().getStatus() == 1) {
                    if (timerLogger.isLoggable(JeusMessage_EJB4._3055_LEVEL))
                        timerLogger.logp(JeusMessage_EJB4._3055_LEVEL, "Container", "invokeEJBTimeout", JeusMessage_EJB4._3055);
                    redeliver = true;
                }
            }

            // set the timer as done or redeliver
            timerContainer.setLastExpiration(timerState, redeliver);
            // postInvoke timer
            postInvokeTimer(request);
        } catch (Throwable t) {
            // Any exception, whether from initInvokeTimer, preInvoke, the bean, setLastExpiration
            // or postInvokeTimer, forces redelivery and is stored on the request for postInvoke.
            // It is not rethrown here, and when it occurs before setLastExpiration, that call is
            // skipped.
            if (timerLogger.isLoggable(JeusMessage_EJB4._3056_LEVEL))
                timerLogger.logp(JeusMessage_EJB4._3056_LEVEL, "Container", "invokeEJBTimeout", JeusMessage_EJB4._3056, t);
            redeliver = true;
            request.exception = t;
        } finally {
            // postInvoke runs on every path: after postInvokeTimer on success, and after the catch
            // on failure.
            postInvoke(request);
            // exit the execution context.
            // for context map
            ExecutionContext.pop();
        }

        if (timerLogger.isLoggable(JeusMessage_EJB4._3057_LEVEL))
            timerLogger.logp(JeusMessage_EJB4._3057_LEVEL, "Container", "invokeEJBTimeout", JeusMessage_EJB4._3057, redeliver ? "" : "not ");

        return redeliver;
    }

    /**
     * Does nothing by default; an override that throws makes the delivery count as failed and
     * redelivered.
     */
    protected void postInvokeTimer(RemoteRequest request) throws Exception {
    }

    protected abstract void initInvokeTimer(RemoteRequest request, TimerState timerState) throws Throwable;
    protected abstract void timeoutMethodInvoke(RemoteRequest request, Object[] args) throws Throwable;

    /**
     * Increments the inherited create statistic once per create call.
     */
    public void createMethodCalled() {
        createCount.increase();
    }

    // ///////////////////////////////////////////////// //
    // E N D O F T I M E R S E R V I C E Functions //
    // ///////////////////////////////////////////////// //

    public DurableTimerServiceType getDurableTimerSetting() {
        return deployD.getDurableTimerSetting();
    }
    
    /**
     * Returns the map itself, not a copy, so changes made through it are seen by later pushes.
     */
    public Map getContextMap() {
        return environmentMap;
    }

    /**
     * A committed transaction counts toward committedCount; any other outcome counts as a
     * rollback.
     */
    public void afterEJBTransaction(boolean committed) {
        if (committed) {
            committedCount.increase();
        } else {
            rolledbackCount.increase();
        }
    }

    /**
     * A transaction got rolledback because the transaction timed out.
     */
    public void txTimeOut(EJBObject ejbObj, Transaction tx, int status) {
        // Only the timeout-rollback statistic changes; the object, transaction and status
        // arguments are not used.
        timeoutRolledbackCount.increase();
    }

    /** the name of the bean's remote interface, or null */
    public String getEJBObjectName() {
        return ejbObjectClass == null ? null : ejbObjectClass.getName();
    }

    public BeanPair getBeanPair() {
        return deployD;
    }

    public boolean isBeanManagedTx() {
        return isBeanManagedTx;
    }

    /**
     * The InvocationRequest path and the three handler lookups always throw RuntimeException here,
     * unless a subclass overrides them.
     */
    public Object invoke(InvocationRequest request) throws Exception {
        throw new RuntimeException("not supported");
    }

    public EJBObjectBase getEJBObjectHandler(Object key) {
        throw new RuntimeException("not supported");
    }

    public BusinessObjectHandler getBusinessObjectHandler(Object key) {
        throw new RuntimeException("not supported");
    }

    public EJBLocalObjectBase getEJBLocalObjectHandler(Object key) {
        throw new RuntimeException("not supported");
    }

    /**
     * Used in finally blocks and accepts null. A NamingException from close is swallowed so it
     * cannot replace an exception that is already propagating.
     */
    private static void closeContext(Context c) {
        if (c != null) {
            try {
                c.close();
            } catch (NamingException ignored) {
            }
        }
    }
}
