package jeus.security.spi;

import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.Subject;

/**
 * A service of a domain that names the user a subject without a principal stands for, from a
 * credential it carries (e.g. a client certificate).
 */
public abstract class IdentityAssertionService extends Service {
    /** the user name the subject asserts, or null when it carries nothing this service reads */
    public abstract String assertIdentity(Subject given) throws SecurityException;
}
