package jeus.connector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Behind the proxy of a wrapped connection handle: every call on the handle first lets the
 * ManagedConnectionHandler join the thread's current transaction, then goes to the resource
 * adapter's connection.
 */
final class InvocationHandler implements java.lang.reflect.InvocationHandler {
    private final ManagedConnectionHandler mch;
    private final Object con;

    InvocationHandler(ManagedConnectionHandler mch, Object con) {
        this.mch = mch;
        this.con = con;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == ConnectionHandler.class)
            return con;
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if (name.equals("equals"))
                return Boolean.valueOf(proxy == args[0]);
            if (name.equals("hashCode"))
                return Integer.valueOf(System.identityHashCode(proxy));
        } else {
            mch.checkStatus(con);
        }
        try {
            return method.invoke(con, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
