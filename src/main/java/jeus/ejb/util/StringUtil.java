package jeus.ejb.util;

import java.util.List;

import jeus.connector.ConnectorUtility;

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
            result[i] = ConnectorUtility.getPropertyValue(type, (String) args.get(next++));
        }
        if (next < argCount)
            throw new IllegalArgumentException((argCount - next) + " argument(s) left over");
        return result;
    }
}
