/*
 * Stands between a JMX connector server and its MBean server, passing each MBeanServer call on to
 * the wrapped server only after a subject check. Every call except the three class loader getters
 * first goes through checkRead or checkWrite, and both of them run the same checkSubject test.
 * That test reads the Subject bound to the calling thread's access control context. setMBeanServer
 * has to be called once before any call is forwarded, because every method uses the mbs field
 * without checking whether it is null.
 */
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
    /**
     * The wrapped server. It stays null until setMBeanServer runs, so a call arriving earlier
     * passes the check and then fails with a NullPointerException.
     */
    private MBeanServer mbs;

    public MBeanServer getMBeanServer() {
        return mbs;
    }

    /**
     * A connector server calls this when the forwarder is installed in front of its MBean server.
     * Rejecting null and any second call means the target can be set only once and never swapped
     * afterwards.
     */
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
        // Reads and writes pass the same test here. Both methods are protected, so a subclass may
        // override either one to tell the two kinds apart.
        checkSubject();
    }

    /** Checks a call that changes something (attributes, operations, registrations). */
    protected void checkWrite() {
        // Every method that changes state, creates objects or takes client bytes comes through
        // here, so tightening this one method covers all of them together.
        checkSubject();
    }

    private static void checkSubject() {
        // The result is the Subject that Subject.doAs bound to this thread's context. The
        // connector server runs each client call that way, but outside any doAs the result is
        // null.
        Subject subject = Subject.getSubject(AccessController.getContext());
        // A subject that exists but has no principal is refused as well. JeusAuthenticatorImpl
        // always puts in exactly one principal, so a subject without one did not come from its
        // login.
        if (subject == null || subject.getPrincipals().isEmpty()) {
            throw new SecurityException("access to the MBean server needs a logged in user");
        }
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback) throws InstanceNotFoundException {
        // Adding a listener is counted as a write because it changes the MBean's set of registered
        // listeners.
        checkWrite();
        mbs.addNotificationListener(name, listener, filter, handback);
    }

    public void addNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter, Object handback) throws InstanceNotFoundException {
        checkWrite();
        mbs.addNotificationListener(name, listener, filter, handback);
    }

    public ObjectInstance createMBean(String className, ObjectName name) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException {
        checkWrite();
        return mbs.createMBean(className, name);
    }

    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.createMBean(className, name, loaderName);
    }

    public ObjectInstance createMBean(String className, ObjectName name, Object[] params, String[] signature) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException {
        checkWrite();
        return mbs.createMBean(className, name, params, signature);
    }

    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName, Object[] params, String[] signature) throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.createMBean(className, name, loaderName, params, signature);
    }

    public ObjectInputStream deserialize(String className, byte[] data) throws OperationsException, ReflectionException {
        // deserialize is checked as a write, like instantiate, because it resolves classes through
        // the server's class loaders to read the client's bytes.
        checkWrite();
        return mbs.deserialize(className, data);
    }

    public ObjectInputStream deserialize(ObjectName name, byte[] data) throws InstanceNotFoundException, OperationsException {
        checkWrite();
        return mbs.deserialize(name, data);
    }

    public ObjectInputStream deserialize(String className, ObjectName loaderName, byte[] data) throws InstanceNotFoundException, OperationsException, ReflectionException {
        checkWrite();
        return mbs.deserialize(className, loaderName, data);
    }

    public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException {
        // Reads only need the same logged in subject; nothing here filters the value by user or by
        // MBean.
        checkRead();
        return mbs.getAttribute(name, attribute);
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException, ReflectionException {
        checkRead();
        return mbs.getAttributes(name, attributes);
    }

    /**
     * not checked: the connector server asks for it, outside the client's subject, to read the
     * parameters of a client's call, which is checked itself
     */
    public ClassLoader getClassLoader(ObjectName loaderName) throws InstanceNotFoundException {
        return mbs.getClassLoader(loaderName);
    }

    /** not checked, as getClassLoader */
    public ClassLoader getClassLoaderFor(ObjectName mbeanName) throws InstanceNotFoundException {
        return mbs.getClassLoaderFor(mbeanName);
    }

    /** not checked: the connector server asks for it when it opens a client's connection */
    public ClassLoaderRepository getClassLoaderRepository() {
        return mbs.getClassLoaderRepository();
    }

    public String getDefaultDomain() {
        // Even the trivial server-wide getters are checked, so a client with no subject learns
        // nothing about the server.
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

    public MBeanInfo getMBeanInfo(ObjectName name) throws InstanceNotFoundException, IntrospectionException, ReflectionException {
        checkRead();
        return mbs.getMBeanInfo(name);
    }

    public ObjectInstance getObjectInstance(ObjectName name) throws InstanceNotFoundException {
        checkRead();
        return mbs.getObjectInstance(name);
    }

    public Object instantiate(String className) throws ReflectionException, MBeanException {
        // Each instantiate overload builds an object of a class the client names, so it is checked
        // like createMBean.
        checkWrite();
        return mbs.instantiate(className);
    }

    public Object instantiate(String className, ObjectName loaderName) throws ReflectionException, MBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.instantiate(className, loaderName);
    }

    public Object instantiate(String className, Object[] params, String[] signature) throws ReflectionException, MBeanException {
        checkWrite();
        return mbs.instantiate(className, params, signature);
    }

    public Object instantiate(String className, ObjectName loaderName, Object[] params, String[] signature) throws ReflectionException, MBeanException, InstanceNotFoundException {
        checkWrite();
        return mbs.instantiate(className, loaderName, params, signature);
    }

    public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) throws InstanceNotFoundException, MBeanException, ReflectionException {
        // invoke is always treated as a write, because the effect of an operation cannot be known
        // from its name or signature here.
        checkWrite();
        return mbs.invoke(name, operationName, params, signature);
    }

    public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException {
        checkRead();
        return mbs.isInstanceOf(name, className);
    }

    public boolean isRegistered(ObjectName name) {
        // A refused call throws SecurityException before the server is asked, so the client cannot
        // even learn whether the name exists.
        checkRead();
        return mbs.isRegistered(name);
    }

    public Set<ObjectInstance> queryMBeans(ObjectName name, QueryExp query) {
        // Under JMX rules a null name and a null query match every MBean, and the whole result set
        // is returned without any per-MBean check.
        checkRead();
        return mbs.queryMBeans(name, query);
    }

    public Set<ObjectName> queryNames(ObjectName name, QueryExp query) {
        checkRead();
        return mbs.queryNames(name, query);
    }

    public ObjectInstance registerMBean(Object object, ObjectName name) throws InstanceAlreadyExistsException, MBeanRegistrationException, NotCompliantMBeanException {
        // registerMBean puts a client-supplied object into the server, so it falls under the write
        // check like the createMBean overloads.
        checkWrite();
        return mbs.registerMBean(object, name);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener) throws InstanceNotFoundException, ListenerNotFoundException {
        // Removing a listener undoes addNotificationListener, so each of the four overloads uses
        // the same write check as the adds.
        checkWrite();
        mbs.removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(name, listener);
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter, Object handback) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback) throws InstanceNotFoundException, ListenerNotFoundException {
        checkWrite();
        mbs.removeNotificationListener(name, listener, filter, handback);
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException, AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        checkWrite();
        mbs.setAttribute(name, attribute);
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws InstanceNotFoundException, ReflectionException {
        // The returned list holds only the attributes that were actually set; failures for the
        // others are not reported as exceptions.
        checkWrite();
        return mbs.setAttributes(name, attributes);
    }

    public void unregisterMBean(ObjectName name) throws InstanceNotFoundException, MBeanRegistrationException {
        // Unregistering removes the MBean for every client of the server, and it is checked as a
        // write like registration.
        checkWrite();
        mbs.unregisterMBean(name);
    }
}
