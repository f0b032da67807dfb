package jeus.security.spi;

import java.util.List;

import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.Subject;
import jeus.security.impl.auditlog.BasicAuditLogFileService;
import jeus.security.impl.login.ClientLoginService;

/**
 * Authenticates a subject without logging it in: the authentication service of its security
 * domain verifies its credentials against the stored subject of the same name (a domain without
 * one does so itself, see {@link Domain#authenticate(Subject)}; a domain that keeps no users,
 * as a container's, has the node's security server do it through its client login service).
 */
public abstract class AuthenticationService extends Service {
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
        Domain domain = Domain.getDomain(subject.getDomainName());
        List services = domain.getServices(AuthenticationService.class);
        if (services.isEmpty() && domain.getServices(AuthenticationRepositoryService.class).isEmpty()
                && !domain.getServices(ClientLoginService.class).isEmpty()) {
            // a container's domain keeps no users: the security server of the node checks them
            LoginService.login(subject);
            try {
                return LoginService.getCurrentSubject();
            } finally {
                LoginService.logout();
            }
        }
        Subject stored;
        try {
            stored = services.isEmpty() ? domain.authenticate(subject)
                    : ((AuthenticationService) services.get(0)).doAuthenticate(subject);
        } catch (SecurityException e) {
            BasicAuditLogFileService.audit(subject, "authentication", false);
            throw e;
        }
        BasicAuditLogFileService.audit(subject, "authentication", true);
        return stored;
    }

    /** the stored subject once the given one's credentials are verified */
    protected abstract Subject doAuthenticate(Subject subject) throws SecurityException;
}
