package jeus.security.impl.expiration;

import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.SubjectValidationService;

/**
 * The default subject validation of a domain (its configuration's
 * default-subject-validation-service): a subject past its expiration may no longer act.
 */
public class SubjectExpirationValidationService extends SubjectValidationService {
    protected void doCheckValidity(Subject subject) throws SecurityException {
        if (subject.getExpiration() != 0 && subject.getExpiration() < System.currentTimeMillis()) {
            throw new SecurityException(subject + " has expired");
        }
    }
}
