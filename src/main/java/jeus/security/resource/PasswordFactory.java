package jeus.security.resource;

import jeus.security.base.CredentialFactoryException;
import jeus.security.util.Base64Coder;

/**
 * Makes a subject's Password from the stored "password" property, kept base64-encoded (as the
 * database repository stores it, e.g. the first user's "amV1cw==").
 */
public class PasswordFactory extends DefaultPasswordFactory {
    public Object getCredential() throws CredentialFactoryException {
        String stored = properties.getProperty("password");
        if (stored == null) {
            throw new CredentialFactoryException("no password is stored");
        }
        try {
            return new Password(Base64Coder.decode(stored));
        } catch (IllegalArgumentException e) {
            throw new CredentialFactoryException("the stored password is no base64");
        }
    }
}
