package jeus.security.spi;

import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.Subject;

/**
 * A service of a domain that verifies one kind of credential a subject logs in with (e.g. a
 * digest response or a certificate) against the stored subject of the same name.
 */
public abstract class CredentialVerificationService extends Service {
    /**
     * Whether a credential of the given subject that this service knows proves it to be the
     * stored one; false when it carries none of that kind.
     */
    public abstract boolean verify(Subject given, Subject stored) throws SecurityException;
}
