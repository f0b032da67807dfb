/*
 * Holds the server-specific descriptor's mappings, set piece by piece and read through
 * EnvironmentContext. EnvironmentContext treats a null list or a null JndiRefType as mapping
 * nothing.
 */
package jeus.container.namingenv;

import java.util.List;

import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;
import jeus.xml.binding.jeusDD.JndiRefType;

/**
 * What a component's server-specific descriptor maps its environment references to: env-entry
 * values, and the JNDI export names of ejb-refs, resource-refs, resource-env-refs and
 * message-destination-refs, and the web service clients of service-refs.
 */
public class JndiEnvironmentMappingGroup {
    /**
     * Type and value pairs that EnvironmentContext.getSimpleEnv matches to env-entries by name.
     */
    private List<EnvType> simpleEnvMapping;
    /**
     * Ref names mapped to export names, consulted first by EjbRef.getBindingObject ahead of the
     * mapped-name and the ejb-link.
     */
    private JndiRefType ejbRefMapping;
    /**
     * getResourceExportName searches this first, then resEnvMapping, then
     * messageDestinationMapping. A ref name found in several therefore takes the earliest one's
     * export name.
     */
    private JndiRefType resRefMapping;
    private JndiRefType resEnvMapping;
    private JndiRefType messageDestinationMapping;
    private JeusWebservicesClientDdType serviceRefMapping;

    public List<EnvType> getSimpleEnvMapping() {
        return simpleEnvMapping;
    }

    public void setSimpleEnvMapping(List<EnvType> simpleEnvMapping) {
        this.simpleEnvMapping = simpleEnvMapping;
    }

    public JndiRefType getEjbRefMapping() {
        return ejbRefMapping;
    }

    public void setEjbRefMapping(JndiRefType ejbRefMapping) {
        this.ejbRefMapping = ejbRefMapping;
    }

    public JndiRefType getResRefMapping() {
        return resRefMapping;
    }

    public void setResRefMapping(JndiRefType resRefMapping) {
        this.resRefMapping = resRefMapping;
    }

    public JndiRefType getResEnvMapping() {
        return resEnvMapping;
    }

    public void setResEnvMapping(JndiRefType resEnvMapping) {
        this.resEnvMapping = resEnvMapping;
    }

    public JndiRefType getMessageDistinationMapping() {
        return messageDestinationMapping;
    }

    public void setMessageDistinationMapping(JndiRefType messageDestinationMapping) {
        this.messageDestinationMapping = messageDestinationMapping;
    }

    public JeusWebservicesClientDdType getServiceRefMapping() {
        return serviceRefMapping;
    }

    public void setServiceRefMapping(JeusWebservicesClientDdType serviceRefMapping) {
        this.serviceRefMapping = serviceRefMapping;
    }
}
