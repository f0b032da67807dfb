package jeus.security.spi;

import java.security.Permission;
import java.util.List;

import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.Subject;
import jeus.security.impl.auditlog.BasicAuditLogFileService;

/**
 * Decides whether a subject holds a permission: the authorization service of the subject's
 * domain asks the domain's policies.
 */
public abstract class AuthorizationService extends Service {
    /**
     * Refuses unless the subject holds the permission under the policy of the context id (null:
     * the default one). The code subject and every subject while security is off hold all.
     */
    public static void authorize(String contextId, Permission permission, Subject subject) throws SecurityException {
        if (SecurityInstaller.isSecurityOff() || CodeSubject.isCode(subject)) {
            return;
        }
        if (subject == null) {
            throw new SecurityException("no subject is granted " + permission);
        }
        Domain domain = Domain.getDomain(subject.getDomainName());
        List services = domain.getServices(AuthorizationService.class);
        boolean granted = services.isEmpty() ? domain.isGranted(contextId, subject, permission)
                : ((AuthorizationService) services.get(0)).doIsGranted(contextId, permission, subject);
        BasicAuditLogFileService.audit(subject, "authorization of " + permission
                + (contextId == null ? "" : " under policy " + contextId), granted);
        if (!granted) {
            throw new SecurityException(subject + " is not granted " + permission
                    + (contextId == null ? "" : " under policy " + contextId));
        }
    }

    protected abstract boolean doIsGranted(String contextId, Permission permission, Subject subject)
            throws SecurityException;
}
