package jeus.jndi.util;

import jeus.jndi.JNSConstants;

/**
 * String helpers of the naming client.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Whether a property name belongs to the naming environment (java.naming.*, jeus.naming.*,
     * jeus.jndi.*), so that a system property of that name is taken into a context environment.
     */
    public static boolean isNamingProperty(String key) {
        return key != null
                && (key.startsWith(JNSConstants.PREFIX_JAVA_NAMING)
                        || key.startsWith(JNSConstants.PREFIX_JEUS_NAMING)
                        || key.startsWith(JNSConstants.PREFIX_JEUS_JNDI));
    }
}
