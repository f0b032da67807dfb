/*
 * Carries the environment references declared in a standard descriptor. Its public fields are
 * assigned directly and read through the getters. A null list means nothing of that kind is
 * declared, so readers must check for null rather than expect an empty list.
 */
package jeus.container.namingenv;

import java.util.List;

import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.LifecycleCallbackType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.PersistenceContextRefType;
import jeus.xml.binding.j2ee.PersistenceUnitRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.ServiceRefType;

/**
 * The environment references a component's standard descriptor declares (the
 * jndiEnvironmentRefsGroup of the schema), collected by the container for
 * {@link EnvironmentDescriptorProcessor}. A list left null declares nothing.
 */
public class JndiEnvironmentRefsGroup {
    /**
     * env-entry elements, whose values may be supplied or overridden by the server-specific
     * descriptor's simple env mapping.
     */
    public List<EnvEntryType> simpleEnvEntryList;
    /**
     * Remote and local EJB references come in separate lists, matching the separate schema types.
     */
    public List<EjbRefType> ejbRefList;
    public List<EjbLocalRefType> ejbLocalRefList;
    public List<ServiceRefType> serviceRefList;
    public List<ResourceRefType> resourceRefList;
    public List<ResourceEnvRefType> resourceEnvRefList;
    public List<MessageDestinationRefType> messageDestinationRefList;
    public List<PersistenceContextRefType> persistenceContextRefList;
    public List<PersistenceUnitRefType> persistenceUnitRefList;
    /**
     * Lifecycle callbacks travel with the environment references because the schema group includes
     * them. A callback that names no class resolves against componentClassName.
     */
    public List<LifecycleCallbackType> postConstructList;
    public List<LifecycleCallbackType> preDestroyList;
    /** The component class, for lifecycle callbacks that name no class. */
    public String componentClassName;

    public List<EnvEntryType> getSimpleEnvEntryList() {
        return simpleEnvEntryList;
    }

    public List<EjbRefType> getEjbRefList() {
        return ejbRefList;
    }

    public List<EjbLocalRefType> getEjbLocalRefList() {
        return ejbLocalRefList;
    }

    public List<ServiceRefType> getServiceRefList() {
        return serviceRefList;
    }

    public List<ResourceRefType> getResourceRefList() {
        return resourceRefList;
    }

    public List<ResourceEnvRefType> getResourceEnvRefList() {
        return resourceEnvRefList;
    }

    public List<MessageDestinationRefType> getMessageDestinationRefList() {
        return messageDestinationRefList;
    }

    public List<PersistenceContextRefType> getPersistenceContextRefList() {
        return persistenceContextRefList;
    }

    public List<PersistenceUnitRefType> getPersistenceUnitRefList() {
        return persistenceUnitRefList;
    }

    public List<LifecycleCallbackType> getPostConstructList() {
        return postConstructList;
    }

    public List<LifecycleCallbackType> getPreDestroyList() {
        return preDestroyList;
    }

    /**
     * May be null if the collector never set it; nothing here supplies a default.
     */
    public String getComponentClassName() {
        return componentClassName;
    }
}
