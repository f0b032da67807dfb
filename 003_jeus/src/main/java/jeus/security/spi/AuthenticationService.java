package jeus.security.spi;

import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;

/**
 * Authenticates a subject without logging it in: its security domain verifies its credentials
 * against the stored subject of the same name (see {@link Domain#authenticate(Subject)}).
 */
public final class AuthenticationService {
    private AuthenticationService() {
    }

    /**
     * The stored subject once the given one's credentials are verified. A trusted subject (one
     * the server itself vouches for), the code subject, and every subject while security is off
     * are returned as given.
     */
    public static Subject authenticate(Subject subject, boolean trusted) throws SecurityException {
        if (subject == null) {
            throw new SecurityException("no subject to authenticate");
        }
        if (trusted || CodeSubject.isCode(subject) || SecurityInstaller.isSecurityOff()) {
            return subject;
        }
        return Domain.getDomain(subject.getDomainName()).authenticate(subject);
    }
}
