package jeus.jdbc.datasource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets up vendor data sources of database data sources: their settings are given through the
 * vendor class's own setters, found by name and argument types.
 */
public class DBDSBinder {
    /**
     * Calls the public method of the given name and argument types on target. What the method
     * throws is thrown as it is.
     */
    public static Object invokeMethod(Class cl, String methodName, Class[] argTypes, Object target, Object[] args)
            throws Exception {
        Method m = cl.getMethod(methodName, argTypes);
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }
}
