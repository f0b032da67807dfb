/*
 * Overlays a session element on a SessionBeanInfo that may already hold values from annotations.
 * It records the EJB 2.x home, component and service endpoint class names, and it loads and adds
 * the business interfaces. It then applies transaction, timeout, interceptor, naming and security
 * settings through the helpers it shares with the message-driven processor. A view name is set
 * only when its element is present, so an absent element keeps any earlier name.
 */
package jeus.ejb.metadata.descriptor;

import jeus.container.namingenv.JndiEnvironmentRefsGroup;
import jeus.deploy.JeusDeploymentException;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.deploy.InvalidDescriptorException;
import jeus.xml.binding.j2ee.SessionBeanType;

/**
 * Applies a session element of ejb-jar.xml to the bean's SessionBeanInfo: its EJB 2.x views,
 * business and service endpoint interfaces, transaction type, timeout method, bean class
 * callbacks and around-invoke methods, naming environment and security settings.
 */
public class SessionDescProcessor extends BeanDescProcessor {
    /**
     * An empty parameter list, used to look up the no-argument bean class callbacks.
     */
    private static final Class[] NO_PARAMS = new Class[0];

    public SessionDescProcessor(ModuleInfo moduleInfo) {
        super(moduleInfo);
    }

    public void process(SessionBeanType bean, SessionBeanInfo beanInfo) throws JeusDeploymentException {
        // Throws InvalidDescriptorException before anything is set if neither the descriptor nor
        // an annotation supplied the bean class.
        Class beanClass = beanClassOf(beanInfo);

        // Each view name is stored with surrounding whitespace trimmed; for example, " a.Home "
        // becomes "a.Home".
        if (bean.getHome() != null) {
            beanInfo.setEJBHomeClassName(trimmed(bean.getHome()));
        }
        if (bean.getRemote() != null) {
            beanInfo.setEJBObjectClassName(trimmed(bean.getRemote()));
        }
        if (bean.getLocalHome() != null) {
            beanInfo.setEJBLocalHomeClassName(trimmed(bean.getLocalHome()));
        }
        if (bean.getLocal() != null) {
            beanInfo.setEJBLocalObjectClassName(trimmed(bean.getLocal()));
        }
        if (bean.getServiceEndpoint() != null) {
            beanInfo.setServiceEndpointClassName(trimmed(bean.getServiceEndpoint()));
        }
        processMappedName(bean.getMappedName(), beanInfo);

        try {
            // Local interfaces are loaded and added before remote ones, and a null result is
            // skipped. If an interface cannot be loaded, processing stops at that point: the ones
            // already added stay, and the rest of both lists is not reached.
            Class[] locals = getClassesOf(bean.getBusinessLocal());
            if (locals != null) {
                for (Class intf : locals) {
                    beanInfo.addLocalBusinessInterface(intf);
                }
            }
            Class[] remotes = getClassesOf(bean.getBusinessRemote());
            if (remotes != null) {
                for (Class intf : remotes) {
                    beanInfo.addRemoteBusinessInterface(intf);
                }
            }
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException message supplies the name of the interface that could not
            // be loaded.
            throw new InvalidDescriptorException("business interface " + e.getMessage() + " does not exist",
                    moduleInfo.getModuleName(), beanInfo.getBeanName());
        }

        processTransactionType(bean.getTransactionType(), beanInfo);
        processTimeoutMethod(bean.getTimeoutMethod(), beanClass, beanInfo);

        // bean class callbacks take no parameter
        InterceptorInfo beanInterceptor = beanInfo.getBeanClassInterceptorInfo();
        processAroundInvokeMethod(bean.getAroundInvoke(), beanClass, beanInterceptor);
        processLifecycleCallbackMethod(CallbackType.POST_CONSTRUCT, bean.getPostConstruct(), NO_PARAMS, beanClass, beanInterceptor);
        processLifecycleCallbackMethod(CallbackType.PRE_DESTROY, bean.getPreDestroy(), NO_PARAMS, beanClass, beanInterceptor);
        // Unlike a message-driven bean, a session bean also takes PostActivate and PrePassivate
        // methods from the descriptor. All four callbacks go into the bean class's own
        // InterceptorInfo.
        processLifecycleCallbackMethod(CallbackType.POST_ACTIVATE, bean.getPostActivate(), NO_PARAMS, beanClass, beanInterceptor);
        processLifecycleCallbackMethod(CallbackType.PRE_PASSIVATE, bean.getPrePassivate(), NO_PARAMS, beanClass, beanInterceptor);

        // The same nine reference lists as for message-driven beans are grouped and merged into
        // the bean's naming environment.
        JndiEnvironmentRefsGroup envRefs = new JndiEnvironmentRefsGroup();
        envRefs.simpleEnvEntryList = bean.getEnvEntry();
        envRefs.ejbRefList = bean.getEjbRef();
        envRefs.ejbLocalRefList = bean.getEjbLocalRef();
        envRefs.serviceRefList = bean.getServiceRef();
        envRefs.resourceRefList = bean.getResourceRef();
        envRefs.resourceEnvRefList = bean.getResourceEnvRef();
        envRefs.messageDestinationRefList = bean.getMessageDestinationRef();
        envRefs.persistenceContextRefList = bean.getPersistenceContextRef();
        envRefs.persistenceUnitRefList = bean.getPersistenceUnitRef();
        processEnvironment(envRefs, beanInfo);

        // Applied last. Role refs replace earlier ones only when the list is non-empty.
        processSecurity(bean.getSecurityRoleRef(), bean.getSecurityIdentity(), beanInfo);
    }
}
