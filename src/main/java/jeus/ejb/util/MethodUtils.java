package jeus.ejb.util;

import java.lang.reflect.Method;

/**
 * Names of methods as the container and its clients exchange them.
 */
public class MethodUtils {
    private MethodUtils() {
    }

    /** "name(param types)" in method-param spelling: "add(int,java.lang.String[])" */
    public static String getSignature(Method method) {
        return MethodTable.getMethodIdentifier(method.getName(), method.getParameterTypes());
    }
}
