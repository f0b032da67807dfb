/*
 * Checks an HTTP digest response against each stored plain password of the user. It returns true
 * at the first match, and false when the given subject has no digest credential or no password
 * matches.
 */
package jeus.security.impl.verification;

import java.util.Iterator;

import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.resource.Password;
import jeus.security.resource.PasswordWithMD5Factory;
import jeus.security.spi.CredentialVerificationService;

/**
 * Verifies the response of an HTTP digest login against the stored plain password of the user.
 */
public class PasswordWithMD5VerificationService extends CredentialVerificationService {
    public boolean verify(Subject given, Subject stored) throws SecurityException {
        String userName = stored.getPrincipal().getName();
        // Only DigestCredential objects among the given private credentials are tried; any others
        // are skipped.
        for (Iterator it = given.getPrivateCredentials().iterator(); it.hasNext();) {
            Object credential = it.next();
            if (!(credential instanceof PasswordWithMD5Factory.DigestCredential)) {
                continue;
            }
            // The response is computed with the stored user's name, so the name in the request
            // must match it.
            for (Iterator p = Domain.getPasswords(stored).iterator(); p.hasNext();) {
                try {
                    if (((PasswordWithMD5Factory.DigestCredential) credential).verify(userName,
                            ((Password) p.next()).getPlainPassword())) {
                        return true;
                    }
                } catch (java.security.NoSuchAlgorithmException e) {
                    // A missing MD5 algorithm is reported as a SecurityException rather than as a
                    // failed match.
                    throw new SecurityException("MD5 is not available", e);
                }
            }
        }
        return false;
    }
}
