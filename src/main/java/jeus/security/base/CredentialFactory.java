package jeus.security.base;

/**
 * What a subject keeps in place of a credential: it makes the credential (e.g. a Password) when
 * it is asked for, from the properties the repository stored for it (e.g. "password"). It travels
 * with its subject to the other nodes.
 */
public interface CredentialFactory extends PropertyHolder, java.io.Serializable {
    Object getCredential() throws CredentialFactoryException;
}
