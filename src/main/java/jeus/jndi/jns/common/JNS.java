package jeus.jndi.jns.common;

import javax.naming.Reference;

import jeus.jndi.JNSConstants;

/**
 * Helpers shared by the naming client and server.
 */
public final class JNS {

    private JNS() {
    }

    /**
     * Whether the object is a naming context of this service as it is stored in the name space:
     * the Reference a JNSContext gives of itself.
     */
    public static boolean isJNSContext(Object obj) {
        return obj instanceof Reference
                && JNSConstants.JNS_CONTEXT.equals(((Reference) obj).getClassName());
    }
}
