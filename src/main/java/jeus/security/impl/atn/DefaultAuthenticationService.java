package jeus.security.impl.atn;

import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.AuthenticationService;

/**
 * The authentication of a domain: the domain's repository gives the stored subject and the
 * given credentials are verified against it (passwords, and the domain's verification services).
 */
public class DefaultAuthenticationService extends AuthenticationService {
    protected Subject doAuthenticate(Subject subject) throws SecurityException {
        return getDomain().authenticate(subject);
    }
}
