package jeus.ejb.metadata;

import java.util.ArrayList;
import java.util.List;

import jeus.ejb.EnterpriseBeanType;
import jeus.ejb.SessionType;

/**
 * Metadata of a session bean: its session type and, besides the EJB 2.x views of BeanInfo, the
 * EJB 3 business interfaces and the web service endpoint interface.
 */
public class SessionBeanInfo extends BeanInfo {
    /** null until the descriptor or an annotation gives it */
    private SessionType sessionType;
    private final List<Class> localBusinessInterfaces = new ArrayList<Class>();
    private final List<Class> remoteBusinessInterfaces = new ArrayList<Class>();
    private String serviceEndpointClassName;
    private String localBusinessBaseJndiName;
    private String remoteBusinessBaseJndiName;

    public SessionBeanInfo(String beanName, Class beanClass, SessionType sessionType) {
        super(beanName, beanClass, EnterpriseBeanType.SESSION);
        this.sessionType = sessionType;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isStateless() {
        return sessionType == SessionType.STATELESS;
    }

    /**
     * Adds a local business interface; one already listed is not added twice.
     */
    public void addLocalBusinessInterface(Class intf) {
        if (!localBusinessInterfaces.contains(intf)) {
            localBusinessInterfaces.add(intf);
        }
    }

    /**
     * Adds a remote business interface; one already listed is not added twice.
     */
    public void addRemoteBusinessInterface(Class intf) {
        if (!remoteBusinessInterfaces.contains(intf)) {
            remoteBusinessInterfaces.add(intf);
        }
    }

    /** in the order they were declared; empty when there are none */
    public Class[] getLocalBusinessInterfaces() {
        return localBusinessInterfaces.toArray(new Class[localBusinessInterfaces.size()]);
    }

    public Class[] getRemoteBusinessInterfaces() {
        return remoteBusinessInterfaces.toArray(new Class[remoteBusinessInterfaces.size()]);
    }

    public boolean isStatefulClustered() {
        return !isStateless() && isClustered();
    }

    public boolean hasLocalBusinessView() {
        return !localBusinessInterfaces.isEmpty();
    }

    public boolean hasRemoteBusinessView() {
        return !remoteBusinessInterfaces.isEmpty();
    }

    /** a remote home or remote business interfaces */
    public boolean hasRemoteView() {
        return super.hasRemoteView() || hasRemoteBusinessView();
    }

    public boolean hasLocalView() {
        return super.hasLocalView() || hasLocalBusinessView();
    }

    /** with exactly one local business interface, the base JNDI name also names that interface */
    public boolean hasSingleLocalBusinessView() {
        return localBusinessInterfaces.size() == 1;
    }

    public boolean hasSingleRemoteBusinessView() {
        return remoteBusinessInterfaces.size() == 1;
    }

    /** the JNDI name the local business view is exported under, set by the container */
    public String getLocalBusinessBaseJndiName() {
        return localBusinessBaseJndiName;
    }

    public void setLocalBusinessBaseJndiName(String jndiName) {
        localBusinessBaseJndiName = jndiName;
    }

    public String getRemoteBusinessBaseJndiName() {
        return remoteBusinessBaseJndiName;
    }

    public void setRemoteBusinessBaseJndiName(String jndiName) {
        remoteBusinessBaseJndiName = jndiName;
    }

    /** the JNDI name of one local business interface: the base name, "#" and the interface name */
    public String getLocalBusinessJndiName(String interfaceName) {
        return localBusinessBaseJndiName + "#" + interfaceName;
    }

    public String getRemoteBusinessJndiName(String interfaceName) {
        return remoteBusinessBaseJndiName + "#" + interfaceName;
    }

    /** the service-endpoint interface of a stateless bean that is a web service, or null */
    public String getServiceEndpointClassName() {
        return serviceEndpointClassName;
    }

    public void setServiceEndpointClassName(String serviceEndpointClassName) {
        this.serviceEndpointClassName = serviceEndpointClassName;
    }

    public boolean isConManagedEntityBean() {
        return false;
    }

    public boolean isAutoKeyGenerator() {
        return false;
    }
}
