package jeus.security.resource;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Iterator;

import jeus.security.base.Subject;
import jeus.security.util.JeusSecurityRandom;

/**
 * The credential by which this process recognizes a subject it has already authenticated: a
 * subject that carries it is logged in again without asking its domain. The secret is made
 * anew in each process.
 */
public class SystemPassword implements Serializable {
    private static final SystemPassword SYSTEM = new SystemPassword(new JeusSecurityRandom().nextBytes(new byte[32]));

    private final byte[] secret;

    private SystemPassword(byte[] secret) {
        this.secret = secret;
    }

    /** Marks the subject as authenticated by this process. */
    public static void setSystemPassword(Subject subject) {
        if (subject != null) {
            subject.getPrivateCredentials().add(SYSTEM);
        }
    }

    /** whether the subject carries this process's system password */
    public static boolean checkSystemPassword(Subject subject) {
        if (subject == null) {
            return false;
        }
        for (Iterator it = subject.getPrivateCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof SystemPassword && MessageDigest.isEqual(((SystemPassword) o).secret, SYSTEM.secret)) {
                return true;
            }
        }
        return false;
    }

    /** whether a process, this one or another (whose secret this one does not know), vouched for the subject */
    public static boolean isVouched(Subject subject) {
        for (Iterator it = subject.getPrivateCredentials().iterator(); it.hasNext();) {
            if (it.next() instanceof SystemPassword) {
                return true;
            }
        }
        return false;
    }

    public boolean equals(Object obj) {
        return obj instanceof SystemPassword && MessageDigest.isEqual(secret, ((SystemPassword) obj).secret);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(secret);
    }
}
