package jeus.ejb.interop.csi.login;

import java.io.Serializable;

/**
 * The public credential of a CSIv2 caller that asserted the anonymous identity (or came from a
 * trusted host without any identity). All anonymous credentials are equal.
 */
public class AnonymousCredential implements Serializable {
    public boolean equals(Object o) {
        return o instanceof AnonymousCredential;
    }

    public int hashCode() {
        return AnonymousCredential.class.hashCode();
    }

    public String toString() {
        return "AnonymousCredential";
    }
}
