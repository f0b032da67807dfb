package jeus.security.impl.credmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import jeus.security.base.Service;
import jeus.security.base.ServiceException;

/**
 * The default credential mapping of a domain (its configuration's x509-credential-mapping): the
 * certificates of the JKS trust store that the property "truststore" names (password
 * "truststore-password"), read when the service is created. Nothing in the server asks a domain
 * for a mapped credential yet.
 */
public class JKSCertificateCredentialMappingService extends Service {
    protected void doCreate() throws ServiceException {
        String path = getProperty("truststore");
        if (path == null) {
            throw new ServiceException("the credential mapping service has no truststore");
        }
        String password = getProperty("truststore-password");
        try (InputStream in = new FileInputStream(path)) {
            KeyStore.getInstance("JKS").load(in, password == null ? null : password.toCharArray());
        } catch (IOException | GeneralSecurityException e) {
            throw new ServiceException("cannot read the trust store " + path + ": " + e.getMessage(), e);
        }
    }
}
