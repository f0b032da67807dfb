package jeus.ejb.interop.csi.login;

import java.io.Serializable;

/**
 * The private credential of a CSIv2 caller that authenticated with a GSSUP user name and password
 * for a target realm (scope).
 */
public class PasswordCredential implements Serializable {
    private final String username;
    private final String password;
    private final String realm;

    public PasswordCredential(String username, String password, String realm) {
        this.username = username;
        this.password = password;
        this.realm = realm;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PasswordCredential)) {
            return false;
        }
        PasswordCredential other = (PasswordCredential) o;
        return same(username, other.username) && same(password, other.password) && same(realm, other.realm);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        return (username == null ? 0 : username.hashCode()) ^ (realm == null ? 0 : realm.hashCode());
    }

    /** the password is left out */
    public String toString() {
        return "PasswordCredential[" + username + "@" + realm + "]";
    }
}
