package jeus.servlet.connection;

import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL settings of a secure listener.
 */
public class SSLSupport {
    /** value kinds of getSSLConfigValue */
    public static final int KEYSTORE_FILE = 1;
    public static final int KEYSTORE_PASS = 2;
    public static final int KEYSTORE_TYPE = 3;
    public static final int KEY_MANAGEMENT_ALGORITHM = 4;
    public static final int TRUSTSTORE_FILE = 5;
    public static final int TRUSTSTORE_PASS = 6;
    public static final int TRUSTSTORE_TYPE = 7;
    public static final int TRUST_MANAGEMENT_ALGORITHM = 8;

    /**
     * An SSL setting: the configured value, else the jeus system property, else the standard
     * (javax.net.ssl / ssl.*) one, else the JDK default for store types and algorithms (null for
     * files and passwords).
     *
     * @param kind which value it is (KEYSTORE_FILE..TRUST_MANAGEMENT_ALGORITHM)
     */
    public static String getSSLConfigValue(String configured, String jeusProperty, String standardProperty, int kind) {
        if (configured != null && configured.trim().length() > 0)
            return configured.trim();
        String value = jeusProperty == null ? null : System.getProperty(jeusProperty);
        if (value == null && standardProperty != null)
            value = standardProperty.startsWith("ssl.") ? java.security.Security.getProperty(standardProperty)
                    : System.getProperty(standardProperty);
        if (value != null)
            return value;
        switch (kind) {
            case KEYSTORE_TYPE:
            case TRUSTSTORE_TYPE:
                return KeyStore.getDefaultType();
            case KEY_MANAGEMENT_ALGORITHM:
                return KeyManagerFactory.getDefaultAlgorithm();
            case TRUST_MANAGEMENT_ALGORITHM:
                return TrustManagerFactory.getDefaultAlgorithm();
            default:
                return null;
        }
    }
}
