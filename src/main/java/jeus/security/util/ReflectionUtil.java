package jeus.security.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls public methods of an object by name.
 */
public class ReflectionUtil {

    /** calls the public method of the given name that takes no argument */
    public static Object invokeMethod(Object target, String methodName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(target, methodName, new Object[0], new Class[0]);
    }

    /** calls the public method of the given name and parameter types with the arguments */
    public static Object invokeMethod(Object target, String methodName, Object[] args, Class[] parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = target.getClass().getMethod(methodName, parameterTypes);
        return method.invoke(target, args);
    }
}
