/*
 * Sets up and runs the part of an EJB container that serves session beans. The constructor
 * registers the bean's business interfaces and their generated proxy classes and maps each
 * interface method to the bean method with the same name and parameter types. For beans that
 * implement the legacy SessionBean interface, it also adds a SessionContext injection entry and
 * lifecycle callbacks. startService then runs the interceptor, pool and business-home setup in
 * that order and binds the homes and per-interface references into JNDI. invoke borrows a session
 * context from the subclass, calls the bean method, and either returns the context or discards it.
 * undeploy reverses the JNDI bindings and clears the object pools.
 */
package jeus.ejb.container3;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.ConcurrentAccessException;
import javax.ejb.EJBAccessException;
import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRequiredException;
import javax.ejb.NoSuchEJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.directory.InitialDirContext;

import jeus.container.namingenv.EnvironmentAnnotationProcessor;
import jeus.container.namingenv.InjectionException;
import jeus.container.namingenv.InjectionInfo;
import jeus.container.namingenv.NamingEnvironment;
import jeus.container.namingenv.ResourceRef;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.baseimpl.BusinessHomeImpl;
import jeus.ejb.baseimpl.BusinessInterfaceInfo;
import jeus.ejb.baseimpl.BusinessObjectHandler;
import jeus.ejb.baseimpl.EJBLocalObjectBase;
import jeus.ejb.baseimpl.EJBObjectBase;
import jeus.ejb.baseimpl.EJBSessionIfObject;
import jeus.ejb.baseimpl.SessionContextImpl;
import jeus.ejb.client.RemoteBusinessHomeClientHandler;
import jeus.ejb.container.ContainerException;
import jeus.ejb.interceptor.CallbackException;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.ejb.util.InstancePool;
import jeus.ejb.util.MethodUtils;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.management.j2ee.EJB;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.util.JeusPort;
import jeus.util.VirtualDNS;
import jeus.util.message.JeusMessage_EJB12;
import jeus.util.message.JeusMessage_EJB3;
import jeus.util.properties.JeusEJBProperties;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * Defines the bahvior of EJBContainer
 * for Session beans.
 */
public abstract class SessionContainer extends SessionEntityContainer {

    /**
     * A SessionBeanInfo object which is deployment information of the session
     * bean.
     */
    protected SessionBeanInfo beanInfo;

    /**
     * When the bean class implements javax.ejb.SessionBean interface,
     * it is set to <code>true</code>.
     * <code>false</code>, otherwise.
     */
    protected boolean isSessionBeanImpl;

    /**
     * Created only when the bean has a remote business view; stopService and undeploy treat a
     * non-null value as the sign that remote bindings exist.
     */
    protected BusinessHomeImpl remoteBusinessHome;

    /**
     * Created only when the bean has a local business view; undeploy unbinds local names only when
     * this is non-null.
     */
    protected BusinessHomeImpl localBusinessHome;

    /**
     * Keyed by business interface class for both views; when an interface is listed as both local
     * and remote, the remote entry overwrites the local one because the remote interfaces are
     * registered second.
     */
    protected Map<Class, BusinessInterfaceInfo> interfaceInfoTable;

    /**
     * Keyed by the Proxy class generated for each interface with the deployment class loader. A
     * proxy instance can then be mapped back to its interface through getClass().
     */
    protected Map<Class, BusinessInterfaceInfo> proxyInterfaceInfoTable;
    /**
     * Maps the MethodUtils signature of a bean method to that method; two interfaces declaring the
     * same method resolve to the same bean method, so the repeated put is harmless.
     */
    private Map<String, Method> beanMethodTable;
    /**
     * Maps each business interface method to the bean class's public method with the same name and
     * parameter types.
     */
    private Map<Method, Method> interface2beanMethodTable;

    /**
     * Not filled here; initializePool is an empty hook, so any pool setup comes from a subclass.
     */
    protected InstancePool<SessionContextImpl> beanContextPool;
    /**
     * These three pools stay null unless a subclass creates them, in which case the matching
     * get*Handler methods return null.
     */
    protected SessionIfObjectPool ejbSessionObjectPool;
    protected SessionIfObjectPool ejbLocalSessionObjectPool;
    protected SessionIfObjectPool bizObjectPool;

    /**
     * Lowered in discardBean and published to the management model through setBeanModel.
     */
    RangeStatisticImpl methodReadyCount = new RangeStatisticImpl("MethodReadyCount", "bean", "the number of beans in the method-ready state");

    /**
     * The order of steps matters: the tables must exist before initializeBusinessInterfaceInfo
     * fills them, and the beanInfo field must be set before initializeBusinessViewJndiNames reads
     * it.
     */
    protected SessionContainer(SessionBeanInfo beanInfo,
                               ArchiveArrayClassLoader loader, String securityDomain)
            throws EJBDeploymentException, ContainerException {
        super(beanInfo, loader, securityDomain);

        interfaceInfoTable = new HashMap<Class, BusinessInterfaceInfo>();
        proxyInterfaceInfoTable = new HashMap<Class, BusinessInterfaceInfo>();
        beanMethodTable = new HashMap<String, Method>();
        interface2beanMethodTable = new HashMap<Method, Method>();

        this.beanInfo = beanInfo;

        try {
            // Only beans that implement the legacy SessionBean interface get the implicit context
            // injection and the mapped lifecycle callbacks.
            if (SessionBean.class.isAssignableFrom(beanClass)) {
                isSessionBeanImpl = true;

                // getMethod finds only public methods; a missing one throws NoSuchMethodException,
                // which the catch below turns into an EJBDeploymentException.
                Method setContext
                        = beanClass.getMethod("setSessionContext", new Class[]{SessionContext.class});
                NamingEnvironment beanClassNamingEnv = beanInfo.getBeanNamingEnvironment();
                // The implicit entry is added only when setSessionContext has no injection
                // declared yet, so an explicit one is neither duplicated nor replaced.
                if (beanClassNamingEnv.getInjectionInfo(setContext) == null) {
                    // An implicit javax.ejb.SessionContext entry is added
                    String name = EnvironmentAnnotationProcessor.getDefaultEntryName(setContext);
                    ResourceRef entry = new ResourceRef(name, SessionContext.class);
                    InjectionInfo injection = new InjectionInfo(name, setContext);
                    beanClassNamingEnv.addEntry(beanClass, entry);
                    beanClassNamingEnv.addInjectionInfo(injection);
                }

                // register the SessionBean lifecycle methods as callbacks
                Method ejbRemove = beanClass.getMethod("ejbRemove", null);
                Method ejbActivate = beanClass.getMethod("ejbActivate", null);
                Method ejbPassivate = beanClass.getMethod("ejbPassivate", null);
                // Registering ejbRemove as PRE_DESTROY means the PRE_DESTROY callback in
                // removeBean reaches it.
                beanInfo.getBeanClassInterceptorInfo().addCallbackMethod(CallbackType.PRE_DESTROY, ejbRemove);
                beanInfo.getBeanClassInterceptorInfo().addCallbackMethod(CallbackType.POST_ACTIVATE, ejbActivate);
                beanInfo.getBeanClassInterceptorInfo().addCallbackMethod(CallbackType.PRE_PASSIVATE, ejbPassivate);
            }


            // JNDI names are resolved first, so a bean whose view has no determinable export name
            // fails before any interface is registered.
            initializeBusinessViewJndiNames();
            initializeBusinessInterfaceInfo();
        } catch (NoSuchMethodException ex) {
            throw new EJBDeploymentException(ex);
        }
    }

    /**
     * For each interface, every public method is resolved against the bean class. For example, an
     * interface method bar(int) becomes beanClass.getMethod("bar", int.class). A bean that lacks
     * such a public method fails deployment.
     */
    private void initializeBusinessInterfaceInfo() throws EJBDeploymentException {
        Class[] localBusinessIntfs = beanInfo.getLocalBusinessInterfaces();
        if (beanInfo.hasLocalBusinessView()) {
            for (Class intf : localBusinessIntfs) {
                // Proxy.getProxyClass returns the same cached class for the same loader and
                // interface, so it matches the runtime class of proxies created for this interface
                // with this loader.
                Class proxy = Proxy.getProxyClass(loader, intf);
                BusinessInterfaceInfo bizIntfInfo = new BusinessInterfaceInfo(intf, false, proxy);
                interfaceInfoTable.put(intf, bizIntfInfo);
                proxyInterfaceInfoTable.put(proxy, bizIntfInfo);
                // add pair of beanMethod and its signature
                Method[] methods = intf.getMethods();
                for (Method m : methods) {
                    try {
                        Method beanMethod = beanClass.getMethod(m.getName(), m.getParameterTypes());
                        String sig = MethodUtils.getSignature(beanMethod);
                        beanMethodTable.put(sig, beanMethod);
                        interface2beanMethodTable.put(m, beanMethod);
                    } catch (NoSuchMethodException ex) {
                        // The message names both the bean class and the interface method it lacks.
                        throw new EJBDeploymentException("EJB class " + beanClass.getName() +
                                " don't implement the method " + m);
                    }
                }
            }
        }
        // Mirrors the local loop above but marks the info as remote; because it runs second, it
        // wins for any interface listed in both views.
        Class[] remoteBusinessIntfs = beanInfo.getRemoteBusinessInterfaces();
        if (beanInfo.hasRemoteBusinessView()) {
            for (Class intf : remoteBusinessIntfs) {
                Class proxy = Proxy.getProxyClass(loader, intf);
                BusinessInterfaceInfo bizIntfInfo = new BusinessInterfaceInfo(intf, true, proxy);
                interfaceInfoTable.put(intf, bizIntfInfo);
                proxyInterfaceInfoTable.put(proxy, bizIntfInfo);
                // add pair of beanMethod and its signature
                Method[] methods = intf.getMethods();
                for (Method m : methods) {
                    try {
                        Method beanMethod = beanClass.getMethod(m.getName(), m.getParameterTypes());
                        String sig = MethodUtils.getSignature(beanMethod);
                        beanMethodTable.put(sig, beanMethod);
                        interface2beanMethodTable.put(m, beanMethod);
                    } catch (NoSuchMethodException ex) {
                        throw new EJBDeploymentException("EJB class " + beanClass.getName() +
                                " don't implement the method " + m);
                    }
                }
            }
        }
    }

    /**
     * Returns null for a class that is not a registered business interface.
     */
    public BusinessInterfaceInfo getBusinessInterfaceInfo(Class interfaze) {
        return interfaceInfoTable.get(interfaze);
    }

    /**
     * Looks up by the proxy's runtime class; a null proxy throws NullPointerException.
     */
    public BusinessInterfaceInfo getBusinessInterfaceInfoForProxy(Object proxy) {
        return proxyInterfaceInfoTable.get(proxy.getClass());
    }

    /**
     * Keys come from MethodUtils.getSignature applied to bean methods at deployment; unknown
     * signatures return null.
     */
    public Method getBeanMethodWithSignature(String signature) {
        return beanMethodTable.get(signature);
    }

    /**
     * Returns null for a method that was not declared on a registered business interface.
     */
    public Method getBeanMethodWithInterfaceMethod(Method businessInterfaceMethod) {
        return interface2beanMethodTable.get(businessInterfaceMethod);
    }

    @Override
    protected void startService() throws ContainerException {
        // After the inherited start-up, interceptors are set up before the pool, and the pool
        // before the business homes are bound. The home is registered last, so clients can find
        // the bean only once everything behind it is ready.
        super.startService();
        initInterceptors();
        initializePool();
        initializeBusinessHome();

        registerEJBHome();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void initInterceptors() throws ContainerException {

    }

    /**
     * When a view exists but no export name can be determined, deployment fails with a
     * ConfigurationException naming the bean; beans without that view leave the base name unset.
     */
    private void initializeBusinessViewJndiNames() throws ConfigurationException {
        if (beanInfo.hasRemoteBusinessView()) {
            String jndiName = EJBServerUtils.getRemoteViewJndiName(beanInfo);
            if (jndiName == null) {
                throw new ConfigurationException("Could not determine the remote JNDI export name (export name is required) for " +
                        beanInfo.getBeanName());
            }

            beanInfo.setRemoteBusinessBaseJndiName(jndiName);
        }

        if (beanInfo.hasLocalBusinessView()) {
            String jndiName = EJBServerUtils.getLocalViewJndiName(beanInfo);
            if (jndiName == null) {
                throw new ConfigurationException("Could not determine the local JNDI export name (export name is required) for " +
                        beanInfo.getBeanName());
            }

            beanInfo.setLocalBusinessBaseJndiName(jndiName);
        }
    }

    /**
     * Creates the local and remote business homes and binds them and the
     * business interface references in JNDI.
     *
     * @throws ContainerException
     */
    protected void initializeBusinessHome() throws ContainerException {
        // Any failure in either view is printed and rethrown as a ContainerException. Bindings
        // made before the failure are not rolled back here.
        try {
            // bind Business client proxy
            if (beanInfo.hasLocalBusinessView()) {
                // The local view always sets these local binding flags, whereas the remote view
                // below sets them only when singleVMOnly is true.
                Hashtable envs = new Hashtable();
                envs.put("jeus.jndi.jns.forcedbindings", "true");
                envs.put("jeus.jndi.jns.localbindings", "true");
                envs.put("jeus.jndi.jns.localcontextbindings",
                        "false");
                envs.put("jeus.jndi.replicate.context", "true");
                InitialContext ctx = new InitialContext(envs);

                String baseJndiName = beanInfo.getLocalBusinessBaseJndiName();
                // The home is bound under the base name plus a suffix; for example, a base of
                // ejb/Cart gives ejb/Cart#_local_biz_home.
                String homeJndiName = baseJndiName + "#_local_biz_home";

                localBusinessHome = new BusinessHomeImpl(this, false, homeJndiName);

                if (logger.isLoggable(JeusMessage_EJB12._9028_LEVEL))
                    logger.log(JeusMessage_EJB12._9028_LEVEL, JeusMessage_EJB12._9028, beanInfo.getBeanName());
                ctx.bind(homeJndiName, localBusinessHome);
                if (logger.isLoggable(JeusMessage_EJB12._9029_LEVEL))
                    logger.log(JeusMessage_EJB12._9029_LEVEL, JeusMessage_EJB12._9029, homeJndiName);

                Class[] localBusiness = beanInfo.getLocalBusinessInterfaces();
                // Each interface gets its own name, bound to a Reference produced by the home for
                // that interface name.
                for (Class bizInterface : localBusiness) {
                    String interfaceName = bizInterface.getName();
                    String bizJndiName = beanInfo.getLocalBusinessJndiName(interfaceName);

                    Reference reference = localBusinessHome.getReference(interfaceName);
                    ctx.bind(bizJndiName, reference);

                    if (logger.isLoggable(JeusMessage_EJB12._9030_LEVEL))
                        logger.log(JeusMessage_EJB12._9030_LEVEL, JeusMessage_EJB12._9030, new Object[]{interfaceName, bizJndiName});
                }

                // When beanInfo reports a single local view, the base name itself also resolves to
                // the first interface's reference.
                if (beanInfo.hasSingleLocalBusinessView()) {
                    ctx.bind(baseJndiName, localBusinessHome.getReference(localBusiness[0].getName()));
                    if (logger.isLoggable(JeusMessage_EJB12._9031_LEVEL))
                        logger.log(JeusMessage_EJB12._9031_LEVEL, JeusMessage_EJB12._9031, new Object[]{beanInfo.getBeanName(), baseJndiName});
                }

                ctx.close();
            }

            if (beanInfo.hasRemoteBusinessView()) {
                Hashtable envs = new Hashtable();
                envs.put("jeus.jndi.jns.forcedbindings", "true");
                // When singleVMOnly is set, the remote bindings carry the same local flags as the
                // local view.
                if (singleVMOnly) {
                    envs.put("jeus.jndi.jns.localbindings", "true");
                    envs.put("jeus.jndi.jns.localcontextbindings",
                            "false");
                    envs.put("jeus.jndi.replicate.context", "true");
                }
                InitialDirContext ctx = new InitialDirContext(envs);
                try {

                String baseJndiName = beanInfo.getRemoteBusinessBaseJndiName();
                // For a base of ejb/Cart this gives ejb/Cart#_remote_biz_home.
                String homeJndiName = baseJndiName + "#_remote_biz_home";

                remoteBusinessHome = new BusinessHomeImpl(this, true, homeJndiName);

                // The exported client handler, not the home object itself, is what gets bound for
                // remote lookups.
                RemoteBusinessHomeClientHandler remoteHomeClientHandler =
                        (RemoteBusinessHomeClientHandler)(remoteBusinessHome.export());

                // With local invocation optimized, the handler also receives a direct reference to
                // the home object.
                if (isLocalInvocationOptimized) {
                    remoteHomeClientHandler.setLocalStub(remoteBusinessHome);
                }

                if (logger.isLoggable(JeusMessage_EJB12._9032_LEVEL))
                    logger.log(JeusMessage_EJB12._9032_LEVEL, JeusMessage_EJB12._9032, beanInfo.getBeanName());

                // Without clustering, the actual name equals the plain name and no link is bound.
                // With clustering, the handler goes under a server-specific name, and the plain
                // name is rebound to a DynamicLinkRef pointing at it.
                String actualHomeJndiName = getActualJndiName(homeJndiName);
                bindAgedObject(ctx, actualHomeJndiName, remoteHomeClientHandler);
                if (isClustered) ctx.rebind(homeJndiName, new DynamicLinkRef("EJBLinkRef", actualHomeJndiName));

                if (logger.isLoggable(JeusMessage_EJB12._9033_LEVEL))
                    logger.log(JeusMessage_EJB12._9033_LEVEL, JeusMessage_EJB12._9033, homeJndiName);

                Class[] remoteBusiness = beanInfo.getRemoteBusinessInterfaces();
                for (Class bizInterface : remoteBusiness) {
                    String interfaceName = bizInterface.getName();
                    String bizJndiName = beanInfo.getRemoteBusinessJndiName(interfaceName);

                    Reference reference = remoteBusinessHome.getReference(interfaceName);

                    // The representative name is recomputed on each pass but always yields the
                    // same value.
                    String actualBizJndiName = getActualJndiName(bizJndiName);
                    String actualRepresentativeJndiName = getActualJndiName(baseJndiName);
                    bindAgedObject(ctx, actualBizJndiName, reference);
                    if (logger.isLoggable(JeusMessage_EJB12._9030_LEVEL))
                        logger.log(JeusMessage_EJB12._9030_LEVEL, JeusMessage_EJB12._9030, new Object[]{interfaceName, bizJndiName});

                    // If there is only one remote business interface
                    // export the remote business interface's bind name as representative bind name.
                    if (beanInfo.hasSingleRemoteBusinessView()) {
                        // With a single remote view, the loop runs once, and the base name then
                        // resolves to that interface's reference under its actual name.
                        bindAgedObject(ctx, actualRepresentativeJndiName, remoteBusinessHome.getReference(remoteBusiness[0].getName()));
                    }
                    if (logger.isLoggable(JeusMessage_EJB12._9034_LEVEL))
                        logger.log(JeusMessage_EJB12._9034_LEVEL, JeusMessage_EJB12._9034, new Object[]{beanInfo.getBeanName(), baseJndiName});

                    // Only the plain interface and representative names go through this second
                    // context with cluster bindings. The actual names were bound through the
                    // context created above. The second context is closed at the end of each
                    // iteration.
                    if (isClustered) {
                        Hashtable env = new Hashtable();
                        env.put("jeus.jndi.jns.forcedbindings", "true");
                        env.put("jeus.jndi.jns.clusterbindings", "true");
                        InitialDirContext clusterCtx = new InitialDirContext(env);
                        try {
                        // Links the plain interface name to this server's actual name for that
                        // interface.
                        clusterCtx.rebind(bizJndiName, new DynamicLinkRef("EJBLinkRef", actualBizJndiName));
                        if (logger.isLoggable(JeusMessage_EJB3._2997_LEVEL))
                            logger.logp(JeusMessage_EJB3._2997_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2997, bizJndiName);

                        if (beanInfo.hasSingleRemoteBusinessView()) {
                            clusterCtx.rebind(baseJndiName, new DynamicLinkRef("EJBLinkRef", actualRepresentativeJndiName));
                            if (logger.isLoggable(JeusMessage_EJB3._2997_LEVEL))
                                logger.logp(JeusMessage_EJB3._2997_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2997, baseJndiName);
                        }
                        } finally {
                            clusterCtx.close();
                        }
                    }
                }
                } finally {
                    ctx.close();
                }
            }
        } catch (Exception ex) {
			ex.printStackTrace();
            // The exception carries an empty message; the cause holds the details.
            throw new ContainerException("", ex);
        }
    }

    /**
     * Names are left unchanged unless clustered. Otherwise the result is "__jeus_cl", a hash of
     * the local virtual name, base port and engine name, then "_", the name, "_$addr$_", the host
     * and ":port". For example, ejb/Cart with hash H, host nodeA and port 9000 gives
     * __jeus_clH_ejb/Cart_$addr$_nodeA:9000.
     */
    private String getActualJndiName(String jndiName) {
        if (isClustered == false) {
            return jndiName;
        }

        StringBuffer sb = new StringBuffer("__jeus_cl");
        sb.append(getHashCode(VirtualDNS.LOCAL_VIRTUALNAME + "_" + JeusPort.JeusBase + "_" + engine.getPureEngineName()));
        sb.append("_");
        sb.append(jndiName);
        sb.append("_");
        sb.append("$addr$_");
        // A property chooses whether the local IP address or the host name goes into the name.
        sb.append(JeusEJBProperties.USE_IP_FOR_DYNAMIC_REF ?
                  JeusNetPropertyValues.LOCAL_HOSTADDRESS : JeusNetPropertyValues.LOCAL_HOSTNAME);
        sb.append(":");
        sb.append(JeusPort.JeusBase);

        return sb.toString();
    }

    /**
     * invoke calls this before each business call and always hands the context back through
     * putSessionContext or discardObject.
     */
    protected abstract SessionContextImpl getSessionContext(EJBSessionIfObject ejbObject) throws NoSuchEJBException,
            ConcurrentAccessException;

    protected abstract void putSessionContext(SessionContextImpl context);

    /**
     * Empty hook for subclasses.
     */
    protected void initializePool() throws ContainerException {
    }

    /**
     * Creates a new bean context for this container.
     *
     * @return new bean context
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws InjectionException
     */
    protected SessionContextImpl newBeanContext() throws IllegalAccessException, InstantiationException, InjectionException {
        // A fresh context is built on every call, with stateless and stateful-clustered flags
        // taken from beanInfo. The extended entity-manager hook runs before the bean instance is
        // created.
        SessionContextImpl beanContext =
                new SessionContextImpl(this, beanInfo.isStateless(), beanInfo.isStatefulClustered());
        if (logger.isLoggable(JeusMessage_EJB12._9035_LEVEL))
            logger.log(JeusMessage_EJB12._9035_LEVEL, JeusMessage_EJB12._9035, beanContext.toString());

        createExtendedEMs(beanContext);
        newBeanInstance(beanContext);
        return beanContext;
    }

    /**
     * These three are empty hooks for subclasses.
     */
    protected void createExtendedEMs(SessionContextImpl beanContext) {
    }

    protected void destroyExtendedEMs(SessionContextImpl beanContext) {
    }

    protected void internalRemoveObject(SessionContextImpl context) throws Exception {
    }

    /**
     * Removes the bean instance and cleans up the bean context.
     *
     * @throws EJBException
     */
    protected void removeBean(SessionContextImpl context) throws EJBException {
        // The bean is captured before reset so the final log can still name it after the context
        // is cleared.
        Object bean = context.getBean();

        // The execution context is pushed so the PRE_DESTROY callback runs with this context, and
        // it is popped in the finally block.
        pushExecutionContext(context);
        try {
            /* invoke the PreDestroy callback to notify the bean of removal */
            invokeCallback(CallbackType.PRE_DESTROY, context);
            // removeCount rises only when the callback completes without error.
            removeCount.increase();
        } catch (CallbackException ex) {
        	// An EJBException cause is rethrown as is, any other Exception is wrapped, and a
        	// non-Exception Throwable is first wrapped in an Exception because EJBException
        	// accepts only Exception.
        	Throwable cause = ex.getCause();
			if(cause instanceof EJBException)
				throw (EJBException)cause ;
			else
				throw new EJBException(cause instanceof Exception ? (Exception) cause : new Exception(cause));
        } finally {
            /* clean up the bean context for reuse */
            popExecutionContext();
            // These steps run in finally, so the entity managers are destroyed and the context is
            // reset even when the callback fails.
            destroyExtendedEMs(context);
            context.reset();
        }
        if (logger.isLoggable(JeusMessage_EJB12._9036_LEVEL)){
            logger.log(JeusMessage_EJB12._9036_LEVEL, JeusMessage_EJB12._9036, bean);
        }
    }

    protected void discardObject(SessionContextImpl context) {
        // Discarding skips the PRE_DESTROY callback that removeBean invokes.
        discardBean(context);
    }

    /**
     * same as discardObject
     *
     * @param context
     */
    protected void discardBean(SessionContextImpl context) {
        Object bean = context.getBean();

        // The context is reset without any callback to the bean, and the method-ready count drops
        // by one.
        destroyExtendedEMs(context);

        /* clean up the bean context for reuse */
        context.reset();

        methodReadyCount.decrease();

        if (logger.isLoggable(JeusMessage_EJB12._9037_LEVEL))
            logger.log(JeusMessage_EJB12._9037_LEVEL, JeusMessage_EJB12._9037, bean);
    }

    /******************************************************************************
     * implementation of service interface
     ******************************************************************************/
    protected void stopService() {
        try {
            // A failed unexport is printed and not thrown, so the inherited stopService still
            // runs.
            if (remoteBusinessHome != null) {
                remoteBusinessHome.unexport();
                if (logger.isLoggable(JeusMessage_EJB12._9039_LEVEL))
                    logger.log(JeusMessage_EJB12._9039_LEVEL, JeusMessage_EJB12._9039, ejbId);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

		try {
			super.stopService();
		}catch (Throwable t) {
			t.printStackTrace();
		}
    }

    protected void undeploy() {
        // Each cleanup step has its own try block, so a failure in one does not skip the later
        // unbinds, the pool clearing or the inherited undeploy.
        try {
		    /* Remove home binding before removing container */
            if (remoteBusinessHome != null) {
                Hashtable envs = new Hashtable();
                envs.put("jeus.jndi.jns.forcedbindings", "true");
                if (singleVMOnly)
                    envs.put("jeus.jndi.jns.localbindings", "true");
                InitialContext ctx = new InitialContext(envs);

                String homeJndiName = remoteBusinessHome.getJndiName();
                try {
                    // Remote names are unbound under their actual names, the same ones
                    // getActualJndiName produced at binding time.
                    ctx.unbind(getActualJndiName(homeJndiName));
                } catch (NamingException ex) {
					ex.printStackTrace();
                }

                Class[] remoteBusiness = beanInfo.getRemoteBusinessInterfaces();
                for (Class bizInterface : remoteBusiness) {
                    String interfaceName = bizInterface.getName();
                    String bizJndiName = beanInfo.getRemoteBusinessJndiName(interfaceName);
                    try {
                        ctx.unbind(getActualJndiName(bizJndiName));
                    } catch (NamingException ex) {
						ex.printStackTrace();
                    }
                    if (logger.isLoggable(JeusMessage_EJB12._9038_LEVEL))
                        logger.log(JeusMessage_EJB12._9038_LEVEL, JeusMessage_EJB12._9038, interfaceName);
                }

                if (beanInfo.hasSingleRemoteBusinessView()) {
                    String representiveBizJndiName = beanInfo.getRemoteBusinessBaseJndiName();
                    try {
                        ctx.unbind(getActualJndiName(representiveBizJndiName));
                    } catch (NamingException ex) {
						ex.printStackTrace();
                    }
                    if (logger.isLoggable(JeusMessage_EJB12._9038_LEVEL))
                        logger.log(JeusMessage_EJB12._9038_LEVEL, JeusMessage_EJB12._9038, representiveBizJndiName);
                }

                ctx.close();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (localBusinessHome != null) {
                Hashtable envs = new Hashtable();
                envs.put("jeus.jndi.jns.forcedbindings", "true");
                envs.put("jeus.jndi.jns.localbindings", "true");

                InitialContext ctx = new InitialContext(envs);

                String homeJndiName = localBusinessHome.getJndiName();
                try {
                    // Local names are bound without mangling, so they are unbound under their
                    // plain names.
                    ctx.unbind(homeJndiName);
                } catch (NamingException ex) {
					ex.printStackTrace();
                }
                if (logger.isLoggable(JeusMessage_EJB12._9040_LEVEL))
                    logger.log(JeusMessage_EJB12._9040_LEVEL, JeusMessage_EJB12._9040);

                Class[] localBusiness = beanInfo.getLocalBusinessInterfaces();
                for (Class bizInterface : localBusiness) {
                    String interfaceName = bizInterface.getName();
                    String bizJndiName = beanInfo.getLocalBusinessJndiName(interfaceName);
                    try {
                        ctx.unbind(bizJndiName);
                    } catch (NamingException ex) {
						ex.printStackTrace();
                    }
                    if (logger.isLoggable(JeusMessage_EJB12._9038_LEVEL))
                        logger.log(JeusMessage_EJB12._9038_LEVEL, JeusMessage_EJB12._9038, interfaceName);
                }

                if (beanInfo.hasSingleLocalBusinessView()) {
                    try {
                        ctx.unbind(beanInfo.getLocalBusinessBaseJndiName());
                    } catch (NamingException ex) {
						ex.printStackTrace();
                    }
                }
                ctx.close();
            }
        } catch(Throwable ex) {
			ex.printStackTrace();
        }

        // The three pools are cleared only after all JNDI names are removed.
        try {
	    	if (ejbSessionObjectPool != null) {
				ejbSessionObjectPool.clear();
			}
        } catch (Throwable ex) {
			ex.printStackTrace();
		}

        try {
	    	if (ejbLocalSessionObjectPool != null) {
				ejbLocalSessionObjectPool.clear();
			}
        } catch (Throwable ex) {
			ex.printStackTrace();
		}

        try {
	    	if (bizObjectPool != null) {
				bizObjectPool.clear();
			}
        } catch (Throwable ex) {
			ex.printStackTrace();
		}

		try {
			// The inherited undeploy runs last, after this class has released its own bindings and
			// pools.
			super.undeploy();
		}catch (Throwable ex) {
			ex.printStackTrace();
		}
    }

    public void setBeanModel(EJB model) {
        super.setBeanModel(model);
        // Adds the method-ready count to the bean's management statistics.
        model.setStatistic(methodReadyCount);
    }

    public abstract boolean isStateful();

    /** the key every business object of a stateless bean shares */
    public static final String STATELESS_KEY = "stateless";

    /**
     * Calls a business method through the interface on the bean instance of the object's session
     * (a pooled instance for a stateless bean). An instance a system exception came out of is
     * discarded.
     */
    public Object invoke(EJBSessionIfObject object, BusinessInterfaceInfo info, Method beanMethod, Object[] args)
            throws Exception {
        // If getSessionContext throws, no context was taken, so nothing is returned or discarded.
        SessionContextImpl context = getSessionContext(object);
        // The invoked interface is set only for the duration of the call and is cleared in finally
        // before the context leaves this method.
        context.setInvokedInterface(info);
        boolean discard = false;
        try {
            return invokeBeanMethod(context, beanMethod, args, info.getMethodInterfaceType());
        } catch (EJBException e) {
            // Any EJBException except EJBAccessException and EJBTransactionRequiredException marks
            // the instance for discard. For example, an EJBException from the bean leads to
            // discardObject, while an access denial or any non-EJB exception returns the context
            // through putSessionContext.
            discard = !(e instanceof EJBAccessException) && !(e instanceof EJBTransactionRequiredException);
            throw e;
        } finally {
            context.setInvokedInterface(null);
            if (discard) {
                discardObject(context);
            } else {
                putSessionContext(context);
            }
        }
    }

    // ////////////////////////////////////// Object Pool Interface Implementation ////////////////////////////////////////////////////////////////////////


    public EJBObjectBase getEJBObjectHandler(Object args) {
        // The assert checks the key only when assertions are enabled; otherwise a non-String
        // argument fails at the cast.
        assert(args instanceof String);

        if (ejbSessionObjectPool != null) {
            // The key is passed to the pool's getOrCreate; when no pool was created, the method
            // returns null.
            return (EJBObjectBase) ejbSessionObjectPool.getOrCreate((String)args);
        }

        return null;
    }

    public EJBLocalObjectBase getEJBLocalObjectHandler(Object args) {
        assert(args instanceof String);

        if (ejbLocalSessionObjectPool != null)
            return (EJBLocalObjectBase) ejbLocalSessionObjectPool.getOrCreate((String)args);
        else
            return null;
    }

    public BusinessObjectHandler getBusinessObjectHandler(Object args) {
        assert(args instanceof String);

        if (bizObjectPool != null) {
            return (BusinessObjectHandler) bizObjectPool.getOrCreate((String) args);
        } else {
            return null;
        }
    }

}
