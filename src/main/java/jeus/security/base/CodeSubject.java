package jeus.security.base;

import jeus.security.resource.PrincipalImpl;

/**
 * The subject of the server's own code: system work that runs on no user's behalf and is
 * allowed everything.
 */
public class CodeSubject extends Subject {
    public static final String CODE_PRINCIPAL_NAME = "jeus.code";

    private static final CodeSubject INSTANCE = new CodeSubject();

    private CodeSubject() {
        super(null, new PrincipalImpl(CODE_PRINCIPAL_NAME));
    }

    public static CodeSubject getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the subject is the code subject; a deserialized copy counts too.
     */
    /** A code subject sent from another process of the system is this process's one. */
    private Object readResolve() {
        return INSTANCE;
    }

    public static boolean isCode(Subject subject) {
        return subject instanceof CodeSubject;
    }
}
