package jeus.security.impl.verification;

import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.CredentialVerificationService;

/**
 * Verifies a password a subject logs in with against the stored subject's passwords (plain, or
 * a {SHA} hash).
 */
public class PasswordVerificationService extends CredentialVerificationService {
    public boolean verify(Subject given, Subject stored) throws SecurityException {
        return Domain.verifyPasswords(given, stored);
    }
}
