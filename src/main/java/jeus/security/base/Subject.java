package jeus.security.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Principal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jeus.security.resource.Password;
import jeus.security.resource.PrincipalImpl;

/**
 * Who acts: a principal (the main identity, e.g. a user) of a security domain, with its further
 * principals and its credentials (e.g. a password). A subject travels between processes in its
 * serialized form.
 */
public class Subject implements Serializable {
    private String domainName;
    private Principal principal;
    private final Set principals = new HashSet();
    private final Set privateCredentials = new HashSet();
    private final Set publicCredentials = new HashSet();
    private final Set credentialFactories = new HashSet();
    private String description;
    private boolean locked;
    private long expiration;

    public Subject(String domainName) {
        this(domainName, null);
    }

    /** a subject of the default domain */
    public Subject(Principal principal) {
        this(null, principal);
    }

    /** a subject of the domain whose principal is a user's (isUser) or a group's */
    public Subject(String domainName, Principal principal, boolean isUser) {
        this(domainName, principal);
    }

    public Subject(String domainName, Principal principal) {
        this.domainName = domainName;
        this.principal = principal;
        if (principal != null) {
            principals.add(principal);
        }
    }

    /**
     * A user of the domain with the password to authenticate it by.
     */
    public static Subject makeSubject(String domainName, String userName, String password) {
        Subject subject = new Subject(domainName, new PrincipalImpl(userName));
        if (password != null) {
            subject.privateCredentials.add(new Password(password));
        }
        return subject;
    }

    /** a user of the default domain with the password to authenticate it by */
    public static Subject makeSubject(String userName, String password) {
        return makeSubject(null, userName, password);
    }

    /** what the repository says of the subject, or null */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** whether the repository refuses the subject's logins */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** when the subject's logins end (milliseconds since 1970), 0 for never */
    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /** the main principal, or null for a subject without identity */
    public Principal getPrincipal() {
        return principal;
    }

    /** Makes the principal the main one (it joins the principals too). */
    public void setMainPrincipal(Principal principal) {
        this.principal = principal;
        if (principal != null) {
            principals.add(principal);
        }
    }

    public Set getPrincipals() {
        return principals;
    }

    public Set getPrivateCredentials() {
        return privateCredentials;
    }

    /** credentials anyone may see, e.g. a certificate */
    public Set getPublicCredentials() {
        return publicCredentials;
    }

    /** fails when a principal or credential cannot be serialized */
    public byte[] serialize() throws SecurityException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new SecurityException(e.toString(), e);
        }
    }

    /** the classes a subject is made of: its own, its principals' and credentials', and the JDK's they use */
    private static final ObjectInputFilter SUBJECT_CLASSES = ObjectInputFilter.Config.createFilter(
            "jeus.security.base.*;jeus.security.resource.*;java.lang.*;java.util.*;java.security.**;javax.security.auth.**;"
                    + "sun.security.x509.X509CertImpl;!*");

    /** the classes a subject is made of, with a principal or credential factory of any class */
    public static final ObjectInputFilter FILTER = info -> info.serialClass() != null
            && (Principal.class.isAssignableFrom(info.serialClass())
                    || CredentialFactory.class.isAssignableFrom(info.serialClass())) ? ObjectInputFilter.Status.ALLOWED
                    : SUBJECT_CLASSES.checkInput(info);

    /**
     * fails (as serialize does) when the bytes are no serialized subject, or name a class no
     * subject is made of (a principal or credential factory of any class is taken)
     */
    public static Subject deserialize(byte[] serialized) throws SecurityException {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized));
            in.setObjectInputFilter(FILTER);
            try {
                return (Subject) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new SecurityException(e.toString(), e);
        }
    }

    public String toString() {
        return "Subject[" + domainName + ":" + (principal == null ? "" : principal.getName()) + "]";
    }

    /** the factories that make this subject's credentials when asked (e.g. stored password hashes) */
    public Set getCredentialFactories() {
        return credentialFactories;
    }

    /** a JAAS subject holding this one's principals and credentials, for JAAS login modules */
    public javax.security.auth.Subject toJAASSubject() {
        return new javax.security.auth.Subject(false, principals, publicCredentials, privateCredentials);
    }

    /**
     * The subject of the domain that a JAAS login filled: its principals (the first user
     * principal, one not naming a group or role, is the main one) and credentials.
     */
    public static Subject fromJAASSubject(javax.security.auth.Subject jaas, String domainName) {
        Subject subject = new Subject(domainName);
        for (Iterator it = jaas.getPrincipals().iterator(); it.hasNext();) {
            Principal p = (Principal) it.next();
            subject.principals.add(p);
            if (subject.principal == null && p.getClass() == PrincipalImpl.class) {
                subject.principal = p;
            }
        }
        subject.privateCredentials.addAll(jaas.getPrivateCredentials());
        subject.publicCredentials.addAll(jaas.getPublicCredentials());
        return subject;
    }
}
