package jeus.management;

import javax.management.remote.JMXAuthenticator;

import jeus.security.base.Subject;
import jeus.security.spi.LoginService;

/**
 * Authenticates the clients of the JMX connectors: the credentials are a user name and a
 * password of the system domain, checked by logging the user in; the subject logged in goes with
 * the connection.
 */
public class JeusAuthenticatorImpl implements JMXAuthenticator {
    private static final String SYSTEM_DOMAIN = "SYSTEM_DOMAIN";

    public javax.security.auth.Subject authenticate(Object credentials) {
        if (!(credentials instanceof String[]) || ((String[]) credentials).length != 2) {
            throw new SecurityException("the credentials must be a user name and a password");
        }
        String[] pair = (String[]) credentials;
        Subject subject = Subject.makeSubject(SYSTEM_DOMAIN, pair[0], pair[1]);
        try {
            LoginService.login(subject);
            subject = LoginService.getCurrentSubject();
            LoginService.logout();
        } catch (jeus.security.base.SecurityException e) {
            throw new SecurityException(e.getMessage());
        }
        javax.security.auth.Subject authenticated = new javax.security.auth.Subject();
        authenticated.getPrincipals().add(subject.getPrincipal());
        // the connection's calls run as this user (JeusmpSubjectForwarder)
        authenticated.getPublicCredentials().add(subject);
        authenticated.setReadOnly();
        return authenticated;
    }
}
