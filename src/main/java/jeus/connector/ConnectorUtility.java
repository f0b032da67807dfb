package jeus.connector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Setting a resource adapter's or managed connection factory's config-properties: their declared
 * type names, the value strings of the descriptors, and the JavaBean setters.
 */
public final class ConnectorUtility {
    private static final Class[] PRIMITIVES = { boolean.class, byte.class, char.class, short.class, int.class,
            long.class, float.class, double.class };
    private static final Class[] WRAPPERS = { Boolean.class, Byte.class, Character.class, Short.class, Integer.class,
            Long.class, Float.class, Double.class };

    private ConnectorUtility() {
    }

    /**
     * The class a config-property-type names ("java.lang.Integer", "int", ...). The wrapper
     * types give their primitive class, since JavaBean setters mostly take primitives; a caller
     * retries with getWrapperClass when the setter takes the wrapper.
     */
    public static Class getPropertyType(String typeName) throws ClassNotFoundException {
        String name = typeName.trim();
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i].getName().equals(name) || WRAPPERS[i].getName().equals(name))
                return PRIMITIVES[i];
        }
        if (name.equals(String.class.getName()))
            return String.class;
        return Class.forName(name);
    }

    /** The value of a config-property-value for a property of the given type. */
    public static Object getPropertyValue(Class type, String value) {
        String v = value.trim();
        Class t = getWrapperClass(type);
        if (t == String.class)
            return value;
        if (t == Boolean.class)
            return Boolean.valueOf(v);
        if (t == Integer.class)
            return Integer.valueOf(v);
        if (t == Long.class)
            return Long.valueOf(v);
        if (t == Short.class)
            return Short.valueOf(v);
        if (t == Byte.class)
            return Byte.valueOf(v);
        if (t == Double.class)
            return Double.valueOf(v);
        if (t == Float.class)
            return Float.valueOf(v);
        if (t == Character.class) {
            if (v.length() != 1)
                throw new IllegalArgumentException("not a single character: " + value);
            return Character.valueOf(v.charAt(0));
        }
        throw new IllegalArgumentException("unsupported config-property-type " + type.getName());
    }

    /** The wrapper class of a primitive type; other classes are returned as they are. */
    public static Class getWrapperClass(Class type) {
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i] == type)
                return WRAPPERS[i];
        }
        return type;
    }

    /** Calls the public method of cl on target; the method's own exception is thrown as it is. */
    public static Object invokeMethod(Class cl, String name, Class[] argTypes, Object target, Object[] args)
            throws Exception {
        Method m = cl.getMethod(name, argTypes);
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
