package jeus.security.impl.verification;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.CredentialVerificationService;

/**
 * Verifies a client certificate chain a subject logs in with: each certificate must be valid now
 * and signed by the next one of the chain.
 */
public class X509CertificateVerificationService extends CredentialVerificationService {
    public boolean verify(Subject given, Subject stored) throws SecurityException {
        List chain = new ArrayList();
        for (Iterator it = given.getPublicCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof X509Certificate) {
                chain.add(o);
            }
        }
        if (chain.isEmpty()) {
            return false;
        }
        try {
            for (int i = 0; i < chain.size(); i++) {
                X509Certificate cert = (X509Certificate) chain.get(i);
                cert.checkValidity();
                if (i + 1 < chain.size()) {
                    cert.verify(((X509Certificate) chain.get(i + 1)).getPublicKey());
                }
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
