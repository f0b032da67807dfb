package jeus.management.remote.jeusmp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.util.Iterator;

import javax.management.MBeanServer;
import javax.management.remote.MBeanServerForwarder;

import jeus.security.base.Subject;
import jeus.security.spi.LoginService;

/**
 * Passes the calls of a JMXMP or RMI connector's clients on to the MBean server, each with the
 * subject the client's connection brought (ServerProvider, JeusAuthenticatorImpl) logged in for
 * it, so the MBeans check that subject's permissions.
 */
public class JeusmpSubjectForwarder implements InvocationHandler {
    private MBeanServer mbs;

    public static MBeanServerForwarder create() {
        return (MBeanServerForwarder) Proxy.newProxyInstance(MBeanServerForwarder.class.getClassLoader(),
                new Class[] {MBeanServerForwarder.class}, new JeusmpSubjectForwarder());
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("getMBeanServer")) {
            return mbs;
        }
        if (method.getName().equals("setMBeanServer")) {
            mbs = (MBeanServer) args[0];
            return null;
        }
        Subject subject = subject();
        if (subject != null) {
            LoginService.login(subject, true);
        }
        try {
            return method.invoke(mbs, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } finally {
            if (subject != null) {
                LoginService.logout();
            }
        }
    }

    /** the subject of the connection the call came in on, or null */
    private static Subject subject() {
        javax.security.auth.Subject authenticated = javax.security.auth.Subject.getSubject(AccessController.getContext());
        if (authenticated == null) {
            return null;
        }
        Iterator i = authenticated.getPublicCredentials(Subject.class).iterator();
        return i.hasNext() ? (Subject) i.next() : null;
    }
}
