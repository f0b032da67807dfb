/*
 * Takes a bean whose class is already known and resolves its listener interface. It copies each
 * activation-config property, then passes the transaction type, timeout method, around-invoke and
 * PostConstruct/PreDestroy methods, naming references and security settings to the inherited
 * helpers. Descriptor values are applied over the BeanInfo that annotations may already have
 * filled. Callbacks named here go into the bean's existing bean-class InterceptorInfo, the record
 * annotation scanning also writes to.
 */
package jeus.ejb.metadata.descriptor;

import jeus.container.namingenv.JndiEnvironmentRefsGroup;
import jeus.deploy.InvalidDescriptorException;
import jeus.deploy.JeusDeploymentException;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.ejb.metadata.MessageDrivenBeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.j2ee.ActivationConfigPropertyType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;

/**
 * Applies a message-driven element of ejb-jar.xml to the bean's MessageDrivenBeanInfo: the
 * messaging type, activation-config properties, transaction type, timeout method, bean class callbacks and around-invoke
 * methods, naming environment and security settings.
 */
public class MDBDescProcessor extends BeanDescProcessor {
    /**
     * Bean class callbacks are looked up as no-argument methods, and this one empty array serves
     * every lookup.
     */
    private static final Class[] NO_PARAMS = new Class[0];

    public MDBDescProcessor(ModuleInfo moduleInfo) {
        super(moduleInfo);
    }

    /**
     * A bean whose messaging type neither the descriptor nor @MessageDriven gives listens as a
     * javax.jms.MessageListener.
     */
    public void process(MessageDrivenBeanType bean, MessageDrivenBeanInfo beanInfo) throws JeusDeploymentException {
        // Throws InvalidDescriptorException when no bean class is known, before any setting is
        // applied.
        Class beanClass = beanClassOf(beanInfo);

        try {
            // A messaging-type in the descriptor replaces any interface set earlier; the default
            // is used only when the interface is still null at this point.
            if (bean.getMessagingType() != null) {
                beanInfo.setListenerInterface(getClassOf(bean.getMessagingType()));
            } else if (beanInfo.getListenerInterface() == null) {
                beanInfo.setListenerInterface(javax.jms.MessageListener.class);
            }
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException message supplies the class name, so the error names the
            // module, the bean and the interface that failed to load.
            throw new InvalidDescriptorException("messaging-type " + e.getMessage() + " does not exist",
                    moduleInfo.getModuleName(), beanInfo.getBeanName());
        }
        if (bean.getActivationConfig() != null) {
            // Each property name and value is passed exactly as the descriptor spells it, without
            // trimming.
            for (ActivationConfigPropertyType p : bean.getActivationConfig().getActivationConfigProperty()) {
                beanInfo.getActivationConfig().setProperty(p.getActivationConfigPropertyName().getValue(),
                        p.getActivationConfigPropertyValue().getValue());
            }
        }
        processMappedName(bean.getMappedName(), beanInfo);

        processTransactionType(bean.getTransactionType(), beanInfo);
        processTimeoutMethod(bean.getTimeoutMethod(), beanClass, beanInfo);

        InterceptorInfo beanInterceptor = beanInfo.getBeanClassInterceptorInfo();
        processAroundInvokeMethod(bean.getAroundInvoke(), beanClass, beanInterceptor);
        // For a message-driven bean only these two life-cycle callbacks are read; activation and
        // passivation callbacks are not.
        processLifecycleCallbackMethod(CallbackType.POST_CONSTRUCT, bean.getPostConstruct(), NO_PARAMS, beanClass, beanInterceptor);
        processLifecycleCallbackMethod(CallbackType.PRE_DESTROY, bean.getPreDestroy(), NO_PARAMS, beanClass, beanInterceptor);

        // The element's nine reference kinds are gathered into one group, so processEnvironment
        // adds them to the naming environment in a single pass.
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

        // Runs last. An empty role-ref list or a missing security identity leaves the earlier
        // values in place.
        processSecurity(bean.getSecurityRoleRef(), bean.getSecurityIdentity(), beanInfo);
    }
}
