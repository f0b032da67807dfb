package jeus.security.util;

/**
 * Array helpers of the security subsystem.
 */
public class Arrays {

    /**
     * Copies the elements of first, then those of second, into result (which must hold both) and
     * returns it.
     */
    public static Object[] mergeArrays(Object[] first, Object[] second, Object[] result) {
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
