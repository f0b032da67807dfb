package jeus.container.util;

import java.lang.reflect.Method;

/**
 * Reflection helpers of the containers.
 */
public final class IntrospectionUtil {

    private IntrospectionUtil() {
    }

    /**
     * The setter of a property declared by the class itself: "setXxx" for property "xxx", with
     * one parameter to which the given type can be assigned (any one parameter when the type is
     * null), or null when there is none.
     */
    public static Method getSetterMethod(Class cls, String propertyName, Class propertyType) {
        if (propertyName == null || propertyName.length() == 0) {
            return null;
        }
        String setterName = "set" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && (propertyType == null || wrap(method.getParameterTypes()[0]).isAssignableFrom(propertyType))) {
                return method;
            }
        }
        return null;
    }

    private static Class wrap(Class type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return type;
    }
}
