package jeus.security.util;

import jeus.util.JeusProperties;

/**
 * JACC settings of the security service.
 */
public final class JACCUtil {
    private JACCUtil() {
    }

    /**
     * Whether the server runs a compatibility test suite (jeus.cts), whose JACC tests name a
     * method without parameters by "name,interface" only.
     */
    public static boolean isRunningJACCCTS() {
        return JeusProperties.CTS_ENABLED;
    }
}
