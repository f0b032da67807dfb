package jeus.servlet.connection;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;

/**
 * SSL settings of a secure listener, and what a request over an SSL connection tells the
 * servlet about it (the javax.servlet.request.* SSL attributes).
 */
public class SSLSupport {
    /** cipher name part and key size (bits), checked in this order */
    private static final Object[][] KEY_SIZES = {
            { "_WITH_NULL_", 0 }, { "_WITH_IDEA_CBC_", 128 }, { "_WITH_RC2_CBC_40_", 40 },
            { "_WITH_RC4_40_", 40 }, { "_WITH_RC4_128_", 128 }, { "_WITH_DES40_CBC_", 40 },
            { "_WITH_DES_CBC_", 56 }, { "_WITH_3DES_EDE_CBC_", 168 }, { "_WITH_AES_128_", 128 },
            { "_WITH_AES_256_", 256 }, { "_WITH_CHACHA20_", 256 } };

    protected final SSLSocket socket;

    /** the session of an SSL engine's connection, when there is no socket */
    private final SSLSession engineSession;

    public SSLSupport(SSLSocket socket) {
        this.socket = socket;
        this.engineSession = null;
    }

    public SSLSupport(SSLSession engineSession) {
        this.socket = null;
        this.engineSession = engineSession;
    }

    private SSLSession getSession() {
        return socket == null ? engineSession : socket.getSession();
    }

    public String getCipherSuite() throws IOException {
        SSLSession session = getSession();
        return session == null ? null : session.getCipherSuite();
    }

    /** the key size of the cipher in bits, or null when it is not known */
    public Integer getKeySize() throws IOException {
        String cipher = getCipherSuite();
        if (cipher == null)
            return null;
        for (int i = 0; i < KEY_SIZES.length; i++) {
            if (cipher.indexOf((String) KEY_SIZES[i][0]) >= 0)
                return (Integer) KEY_SIZES[i][1];
        }
        return null;
    }

    /**
     * The client's certificate chain, or null without one.
     *
     * @param force ask the client for its certificate (a new handshake) when it sent none
     */
    public Object getPeerCertificateChain(boolean force) throws IOException {
        SSLSession session = getSession();
        if (session == null)
            return null;
        Certificate[] certs = peerCertificates(session);
        if (certs == null && force && socket != null) {
            socket.setNeedClientAuth(true);
            session.invalidate();
            socket.startHandshake();
            certs = peerCertificates(socket.getSession());
        }
        if (certs == null)
            return null;
        int n = 0;
        for (int i = 0; i < certs.length; i++)
            if (certs[i] instanceof X509Certificate)
                n++;
        X509Certificate[] chain = new X509Certificate[n];
        for (int i = 0, j = 0; i < certs.length; i++)
            if (certs[i] instanceof X509Certificate)
                chain[j++] = (X509Certificate) certs[i];
        return chain;
    }

    private static Certificate[] peerCertificates(SSLSession session) {
        try {
            return session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            return null;
        }
    }

    /** the SSL session id in hexadecimal */
    public String getSessionId() throws IOException {
        SSLSession session = getSession();
        if (session == null || session.getId() == null)
            return null;
        StringBuffer sb = new StringBuffer();
        byte[] id = session.getId();
        for (int i = 0; i < id.length; i++) {
            sb.append(Character.forDigit((id[i] >> 4) & 0xf, 16)).append(Character.forDigit(id[i] & 0xf, 16));
        }
        return sb.toString();
    }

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

    /**
     * The SSL context of a secure listener: its key store (the key password, else the store's),
     * its trust store when one is given (else the JDK's trusted certificates), and its ssl-protocol
     * (TLS when none is given).
     */
    public static SSLContext createSSLContext(ConnectionDescriptor desc) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(desc.getKeyManagementAlgorithm());
        String keyPass = desc.getKeypassword() != null ? desc.getKeypassword() : desc.getKeyStorePass();
        keys.init(loadKeyStore(desc.getKeyStoreType(), desc.getKeyStoreFile(), desc.getKeyStorePass()),
                keyPass == null ? null : keyPass.toCharArray());
        TrustManagerFactory trust = null;
        if (desc.getTrustStoreFile() != null) {
            trust = TrustManagerFactory.getInstance(desc.getTrustManagementAlgorithm());
            trust.init(loadKeyStore(desc.getTrustStoreType(), desc.getTrustStoreFile(), desc.getTrustStorePass()));
        }
        SSLContext context = SSLContext.getInstance(desc.getSslProtocol() == null ? "TLS" : desc.getSslProtocol());
        context.init(keys.getKeyManagers(), trust == null ? null : trust.getTrustManagers(), null);
        return context;
    }

    private static KeyStore loadKeyStore(String type, String file, String pass) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance(type);
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, pass == null ? null : pass.toCharArray());
        }
        return store;
    }
}
