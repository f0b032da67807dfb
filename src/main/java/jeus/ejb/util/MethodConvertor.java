package jeus.ejb.util;

/**
 * Conversions between Java types and the way descriptors write them.
 */
public class MethodConvertor {
    private MethodConvertor() {
    }

    /**
     * The method-param spelling of a parameter type: a primitive or class by its name, an array
     * by its component type followed by "[]" per dimension (int[][] gives "int[][]", String[]
     * gives "java.lang.String[]").
     */
    public static String translateToParamType(Class type) {
        if (type.isArray()) {
            return translateToParamType(type.getComponentType()) + "[]";
        }
        return type.getName();
    }

    /** the name without its slashes (an ejb-name used in a generated table name) */
    public static String removeSlash(String name) {
        return name.replace("/", "");
    }
}
