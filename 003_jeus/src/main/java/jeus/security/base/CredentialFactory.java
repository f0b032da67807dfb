package jeus.security.base;

/**
 * What a subject keeps in place of a credential: it makes the credential (e.g. a Password) when
 * it is asked for, from what the repository stored for it.
 */
public interface CredentialFactory {
    Object getCredential() throws CredentialFactoryException;

    /** Sets what the credential is made from (e.g. "password"). */
    void setProperty(String key, String value);
}
