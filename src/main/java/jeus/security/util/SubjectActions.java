package jeus.security.util;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import jeus.security.impl.login.JeusSecurityConfiguration;

/** JAAS actions on a domain's behalf. */
public class SubjectActions {
    /**
     * A login context for the domain's login modules (the domain is the JAAS application name in
     * the domains' login configuration).
     */
    public static LoginContext createLoginContext(String domainName, Subject subject, CallbackHandler handler)
            throws LoginException {
        return new LoginContext(domainName, subject, handler, new JeusSecurityConfiguration());
    }
}
