package jeus.security.base;

import java.security.Principal;

import jeus.security.resource.PrincipalImpl;

/**
 * The subject of a caller that gave no identity.
 */
public class AnonymousSubject extends Subject {
    public static final String ANONYMOUS_PRINCIPAL_NAME = "anonymous";

    public static final Principal ANONYMOUS_PRINCIPAL = new PrincipalImpl(ANONYMOUS_PRINCIPAL_NAME);

    public static final AnonymousSubject singleton = new AnonymousSubject();

    private AnonymousSubject() {
        super(null, ANONYMOUS_PRINCIPAL);
    }

    /**
     * Whether the subject is anonymous; a deserialized copy counts too.
     */
    public static boolean isAnonymous(Subject subject) {
        return subject instanceof AnonymousSubject;
    }
}
