package jeus.security.resource;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import jeus.security.base.CredentialFactory;
import jeus.security.base.CredentialFactoryException;

/**
 * Makes the credential of an HTTP digest login (RFC 2617) from what the request carried: the
 * client's response ("password"), "nonce", "nc", "cnonce", "qop", "realm" and the hash of the
 * method and URI ("md5a2").
 */
public class PasswordWithMD5Factory implements CredentialFactory {
    private final Properties properties = new Properties();

    public void setProperty(String key, String value) {
        if (value != null) {
            properties.setProperty(key, value);
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public java.util.Enumeration propertyNames() {
        return properties.propertyNames();
    }

    public Object getCredential() throws CredentialFactoryException {
        if (properties.getProperty("password") == null || properties.getProperty("nonce") == null) {
            throw new CredentialFactoryException("the digest response or its nonce is missing");
        }
        return new DigestCredential((Properties) properties.clone());
    }

    /**
     * A digest response; it proves knowledge of a password without carrying it.
     */
    public static class DigestCredential implements Serializable {
        private final Properties values;

        DigestCredential(Properties values) {
            this.values = values;
        }

        /**
         * Whether the response is the one the user with this plain password would send:
         * MD5(MD5(user:realm:password):nonce[:nc:cnonce:qop]:md5a2).
         */
        public boolean verify(String userName, String plainPassword) throws NoSuchAlgorithmException {
            String realm = values.getProperty("realm", "");
            String a1 = md5Hex(userName + ":" + realm + ":" + plainPassword);
            String qop = values.getProperty("qop");
            String middle = qop == null ? values.getProperty("nonce")
                    : values.getProperty("nonce") + ":" + values.getProperty("nc") + ":"
                            + values.getProperty("cnonce") + ":" + qop;
            String expected = md5Hex(a1 + ":" + middle + ":" + values.getProperty("md5a2"));
            return MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII),
                    values.getProperty("password").toLowerCase().getBytes(StandardCharsets.US_ASCII));
        }

        static String md5Hex(String s) throws NoSuchAlgorithmException {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        }
    }
}
