package jeus.security.base;

/**
 * What a subject keeps in place of a credential: it makes the credential (e.g. a Password) when
 * it is asked for, from the properties the repository stored for it (e.g. "password").
 */
public interface CredentialFactory extends PropertyHolder {
    Object getCredential() throws CredentialFactoryException;
}
