package jeus.servlet.connection;

import javax.net.ssl.SSLSocket;

/**
 * The SSL request information of a connection, for the JDKs whose SSL sessions give the peer's
 * certificates as java.security.cert certificates (all since 1.4), which SSLSupport reads.
 */
public class SSLSupport14 extends SSLSupport {
    public SSLSupport14(SSLSocket socket) {
        super(socket);
    }
}
