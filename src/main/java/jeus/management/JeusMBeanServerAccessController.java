package jeus.management;

import java.io.ObjectInputStream;
import java.security.AccessController;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.OperationsException;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.loading.ClassLoaderRepository;
import javax.management.remote.MBeanServerForwarder;
import javax.security.auth.Subject;

/**
 * Put in front of the MBean server by a connector server whose clients log in (the RMI
 * connector, with JeusAuthenticatorImpl): a call is passed on only when it runs for an
 * authenticated subject, that is for a logged in client of the connector.
 */
public class JeusMBeanServerAccessController implements MBeanServerForwarder {
    private MBeanServer mbs;

    public MBeanServer getMBeanServer() {
        return mbs;
    }

    public void setMBeanServer(MBeanServer mbs) {
        if (mbs == null) {
            throw new IllegalArgumentException("null MBeanServer");
        }
        if (this.mbs != null) {
            throw new IllegalArgumentException("MBeanServer object already initialized");
        }
        this.mbs = mbs;
    }

    /** Checks a call that only reads. */
    protected void checkRead() {
        checkSubject();
    }

    /** Checks a call that changes something (attributes, operations, registrations). */
    protected void checkWrite() {
        checkSubject();
    }

    private static void checkSubject() {
        Subject subject = Subject.getSubject(AccessController.getContext());
        if (subject == null || subject.getPrincipals().isEmpty()) {
            throw new SecurityException("access to the MBean server needs a logged in user");
        }
    }

    public void addNotificationListener(ObjectName p0, NotificationListener p1, NotificationFilter p2, Object p3) throws InstanceNotFoundException {
        checkWrite();
        mbs.addNotificationListener(p0, p1, p2, p3);
    }

    public void addNotificationListener(ObjectName p0, ObjectName p1, NotificationFilter p2, Object p3) throws InstanceNotFoundException {
        checkWrite();
        mbs.addNotificationListener(p0, p1, p2, p3);
    }

    public ObjectInstance createMBean(String p0, ObjectName p1) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException {
        checkWrite();
        return mbs.createMBean(p0, p1);
    }

    public ObjectInstance createMBean(String p0, ObjectName p1, ObjectName p2) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.createMBean(p0, p1, p2);
    }

    public ObjectInstance createMBean(String p0, ObjectName p1, Object[] p2, String[] p3) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException {
        checkWrite();
        return mbs.createMBean(p0, p1, p2, p3);
    }

    public ObjectInstance createMBean(String p0, ObjectName p1, ObjectName p2, Object[] p3, String[] p4) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.createMBean(p0, p1, p2, p3, p4);
    }

    public ObjectInputStream deserialize(String p0, byte[] p1) throws OperationsException, ReflectionException {
        checkWrite();
        return mbs.deserialize(p0, p1);
    }

    public ObjectInputStream deserialize(ObjectName p0, byte[] p1) throws InstanceNotFoundException, OperationsException {
        checkWrite();
        return mbs.deserialize(p0, p1);
    }

    public ObjectInputStream deserialize(String p0, ObjectName p1, byte[] p2) throws InstanceNotFoundException, OperationsException, ReflectionException {
        checkWrite();
        return mbs.deserialize(p0, p1, p2);
    }

    public Object getAttribute(ObjectName p0, String p1) throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException {
        checkRead();
        return mbs.getAttribute(p0, p1);
    }

    public AttributeList getAttributes(ObjectName p0, String[] p1) throws InstanceNotFoundException, ReflectionException {
        checkRead();
        return mbs.getAttributes(p0, p1);
    }

    /**
     * not checked: the connector server asks for it, outside the client's subject, to read the
     * parameters of a client's call, which is checked itself
     */
    public ClassLoader getClassLoader(ObjectName p0) throws InstanceNotFoundException {
        return mbs.getClassLoader(p0);
    }

    /** not checked, as getClassLoader */
    public ClassLoader getClassLoaderFor(ObjectName p0) throws InstanceNotFoundException {
        return mbs.getClassLoaderFor(p0);
    }

    /** not checked: the connector server asks for it when it opens a client's connection */
    public ClassLoaderRepository getClassLoaderRepository() {
        return mbs.getClassLoaderRepository();
    }

    public String getDefaultDomain() {
        checkRead();
        return mbs.getDefaultDomain();
    }

    public String[] getDomains() {
        checkRead();
        return mbs.getDomains();
    }

    public Integer getMBeanCount() {
        checkRead();
        return mbs.getMBeanCount();
    }

    public MBeanInfo getMBeanInfo(ObjectName p0) throws InstanceNotFoundException, IntrospectionException, ReflectionException {
        checkRead();
        return mbs.getMBeanInfo(p0);
    }

    public ObjectInstance getObjectInstance(ObjectName p0) throws InstanceNotFoundException {
        checkRead();
        return mbs.getObjectInstance(p0);
    }

    public Object instantiate(String p0) throws ReflectionException, MBeanException {
        checkWrite();
        return mbs.instantiate(p0);
    }

    public Object instantiate(String p0, ObjectName p1) throws ReflectionException, MBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.instantiate(p0, p1);
    }

    public Object instantiate(String p0, Object[] p1, String[] p2) throws ReflectionException, MBeanException {
        checkWrite();
        return mbs.instantiate(p0, p1, p2);
    }

    public Object instantiate(String p0, ObjectName p1, Object[] p2, String[] p3) throws ReflectionException, MBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.instantiate(p0, p1, p2, p3);
    }

    public Object invoke(ObjectName p0, String p1, Object[] p2, String[] p3) throws InstanceNotFoundException, MBeanException, ReflectionException {
        checkWrite();
        return mbs.invoke(p0, p1, p2, p3);
    }

    public boolean isInstanceOf(ObjectName p0, String p1) throws InstanceNotFoundException {
        checkRead();
        return mbs.isInstanceOf(p0, p1);
    }

    public boolean isRegistered(ObjectName p0) {
        checkRead();
        return mbs.isRegistered(p0);
    }

    public Set<ObjectInstance> queryMBeans(ObjectName p0, QueryExp p1) {
        checkRead();
        return mbs.queryMBeans(p0, p1);
    }

    public Set<ObjectName> queryNames(ObjectName p0, QueryExp p1) {
        checkRead();
        return mbs.queryNames(p0, p1);
    }

    public ObjectInstance registerMBean(Object p0, ObjectName p1) throws InstanceAlreadyExistsException, MBeanRegistrationException, NotCompliantMBeanException {
        checkWrite();
        return mbs.registerMBean(p0, p1);
    }

    public void removeNotificationListener(ObjectName p0, ObjectName p1) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(p0, p1);
    }

    public void removeNotificationListener(ObjectName p0, NotificationListener p1) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(p0, p1);
    }

    public void removeNotificationListener(ObjectName p0, ObjectName p1, NotificationFilter p2, Object p3) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(p0, p1, p2, p3);
    }

    public void removeNotificationListener(ObjectName p0, NotificationListener p1, NotificationFilter p2, Object p3) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(p0, p1, p2, p3);
    }

    public void setAttribute(ObjectName p0, Attribute p1) throws InstanceNotFoundException, AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        checkWrite();
        mbs.setAttribute(p0, p1);
    }

    public AttributeList setAttributes(ObjectName p0, AttributeList p1) throws InstanceNotFoundException, ReflectionException {
        checkWrite();
        return mbs.setAttributes(p0, p1);
    }

    public void unregisterMBean(ObjectName p0) throws InstanceNotFoundException, MBeanRegistrationException {
        checkWrite();
        mbs.unregisterMBean(p0);
    }
}
