package jeus.security.resource;

import java.util.Properties;

import jeus.security.base.CredentialFactory;
import jeus.security.base.CredentialFactoryException;
import jeus.security.util.EncryptionUtil;

/**
 * Makes a subject's Password from the stored "password" property. A stored value of the form
 * {algorithm}text is decrypted first ("base64", a cipher of the secret key); a {SHA} hash stays
 * as it is and is verified by hashing the given password.
 */
public class DefaultPasswordFactory implements CredentialFactory {
    protected final Properties properties = new Properties();

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public java.util.Enumeration propertyNames() {
        return properties.propertyNames();
    }

    public Object getCredential() throws CredentialFactoryException {
        String stored = properties.getProperty("password");
        if (stored == null) {
            throw new CredentialFactoryException("no password is stored");
        }
        if (stored.regionMatches(true, 0, "{SHA}", 0, 5)) {
            return new Password(stored);
        }
        String plain = EncryptionUtil.decryptPassword(stored);
        if (plain == null) {
            throw new CredentialFactoryException("cannot decrypt the stored password");
        }
        return new Password(plain);
    }
}
