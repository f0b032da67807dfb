package jeus.security.resource;

/**
 * A user's entry of the user-to-certificate map: the key store alias of the user's key and
 * certificate chain, the key's password, and a secret key, if any.
 */
public class UserCertInfo {
    private final String alias;
    private final char[] keyPassword;
    private final SecretKeyInfo secretKeyInfo;

    public UserCertInfo(String alias, char[] keyPassword, SecretKeyInfo secretKeyInfo) {
        this.alias = alias;
        this.keyPassword = keyPassword;
        this.secretKeyInfo = secretKeyInfo;
    }

    public String getAlias() {
        return alias;
    }

    public char[] getKeyPassword() {
        return keyPassword;
    }

    public SecretKeyInfo getSecretKeyInfo() {
        return secretKeyInfo;
    }
}
