package jeus.security.impl.verification;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.CredentialVerificationService;
import jeus.security.util.Constants;

/**
 * Verifies a client certificate chain a subject logs in with: each certificate must be valid now
 * and signed by the next one of the chain, and the chain must be trusted: its last certificate is
 * signed by a certificate of the trust store named by the "truststore" property (a JKS file, with
 * "truststore-password"), or, without a trust store, the stored subject holds the client's
 * certificate itself.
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
            return isTrusted((X509Certificate) chain.get(0), (X509Certificate) chain.get(chain.size() - 1), stored);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private boolean isTrusted(X509Certificate leaf, X509Certificate last, Subject stored) throws SecurityException {
        String trustStore = getProperty(Constants.TRUSTSTORE_PROPERTY_KEY);
        if (trustStore == null) {
            return stored.getPublicCredentials().contains(leaf);
        }
        try (FileInputStream in = new FileInputStream(trustStore)) {
            String password = getProperty(Constants.TRUSTSTORE_PASS_PROPERTY_KEY);
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(in, password == null ? null : password.toCharArray());
            for (Enumeration aliases = store.aliases(); aliases.hasMoreElements();) {
                Certificate trusted = store.getCertificate((String) aliases.nextElement());
                if (trusted == null) {
                    continue;
                }
                try {
                    last.verify(trusted.getPublicKey());
                    return true;
                } catch (GeneralSecurityException e) {
                    // signed by another one
                }
            }
            return false;
        } catch (IOException | GeneralSecurityException e) {
            throw new SecurityException("cannot read the trust store " + trustStore, e);
        }
    }
}
