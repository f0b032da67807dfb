package jeus.ejb.interop.csi.login;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * The public credential of a CSIv2 caller identified by an X.509 certificate chain, from an
 * identity token or from the SSL peer; the first certificate is the caller's.
 */
public class X509CertificateCredential implements Serializable {
    private final X509Certificate[] certificateChain;

    public X509CertificateCredential(X509Certificate[] certificateChain) {
        this.certificateChain = certificateChain;
    }

    public boolean equals(Object o) {
        return o instanceof X509CertificateCredential
                && Arrays.equals(certificateChain, ((X509CertificateCredential) o).certificateChain);
    }

    public int hashCode() {
        return Arrays.hashCode(certificateChain);
    }

    public String toString() {
        return "X509CertificateCredential[" + (certificateChain.length == 0 ? "" : certificateChain[0].getSubjectDN()) + "]";
    }
}
