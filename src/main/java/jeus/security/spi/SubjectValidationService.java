package jeus.security.spi;

import java.util.Iterator;

import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.Subject;

/**
 * Checks that an authenticated subject may still act (e.g. that it has not expired): every
 * validation service of the subject's domain is asked.
 */
public abstract class SubjectValidationService extends Service {
    /**
     * Refuses a locked subject and one a validation service of its domain finds invalid (past
     * its expiration, when the domain has the default one).
     */
    public static void checkValidity(Subject subject) throws SecurityException {
        if (subject.isLocked()) {
            throw new SecurityException(subject + " is locked");
        }
        Domain domain = Domain.getDomain(subject.getDomainName());
        for (Iterator it = domain.getServices(SubjectValidationService.class).iterator(); it.hasNext();) {
            ((SubjectValidationService) it.next()).doCheckValidity(subject);
        }
    }

    protected abstract void doCheckValidity(Subject subject) throws SecurityException;
}
