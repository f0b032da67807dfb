/*
 * Holds a subject's password as characters and compares it by content.
 */
package jeus.security.resource;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A password credential of a subject.
 */
public class Password implements Serializable {
    private final char[] password;

    public Password(String password) {
        this.password = password.toCharArray();
    }

    /** whether the given password is this one */
    public boolean verify(String given) {
        // A null given password never matches.
        return given != null && Arrays.equals(password, given.toCharArray());
    }

    /**
     * Equality and hashCode both depend only on the characters, so equal passwords hash alike.
     */
    public boolean equals(Object obj) {
        return obj instanceof Password && Arrays.equals(password, ((Password) obj).password);
    }

    public int hashCode() {
        return Arrays.hashCode(password);
    }

    public String getPlainPassword() {
        return new String(password);
    }
}
