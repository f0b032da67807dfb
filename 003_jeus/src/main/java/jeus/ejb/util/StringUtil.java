package jeus.ejb.util;

import java.util.List;

/**
 * String conversions of the EJB engine.
 */
public class StringUtil {
    private StringUtil() {
    }

    /**
     * The argument values of a method whose parameters are primitives, String or String[], from
     * their string forms in the descriptor. A String[] parameter takes all the arguments left.
     *
     * @throws IllegalArgumentException if the arguments do not fit the parameters
     */
    public static Object[] getArgumentObjectsFromString(Class[] paramClasses, List args) {
        Object[] result = new Object[paramClasses.length];
        int argCount = args == null ? 0 : args.size();
        int next = 0;
        for (int i = 0; i < paramClasses.length; i++) {
            Class type = paramClasses[i];
            if (type.isArray() && type.getComponentType() == String.class) {
                String[] rest = new String[argCount - next];
                for (int j = 0; j < rest.length; j++)
                    rest[j] = (String) args.get(next++);
                result[i] = rest;
                continue;
            }
            if (next >= argCount)
                throw new IllegalArgumentException("missing argument for parameter " + i + " (" + type.getName() + ")");
            result[i] = toObject(type, ((String) args.get(next++)).trim());
        }
        if (next < argCount)
            throw new IllegalArgumentException((argCount - next) + " argument(s) left over");
        return result;
    }

    private static Object toObject(Class type, String value) {
        if (type == String.class)
            return value;
        if (type == int.class)
            return Integer.valueOf(value);
        if (type == long.class)
            return Long.valueOf(value);
        if (type == boolean.class)
            return Boolean.valueOf(value);
        if (type == short.class)
            return Short.valueOf(value);
        if (type == byte.class)
            return Byte.valueOf(value);
        if (type == double.class)
            return Double.valueOf(value);
        if (type == float.class)
            return Float.valueOf(value);
        if (type == char.class) {
            if (value.length() != 1)
                throw new IllegalArgumentException("not a single character: " + value);
            return Character.valueOf(value.charAt(0));
        }
        throw new IllegalArgumentException("unsupported parameter type " + type.getName());
    }
}
