package jeus.net;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * SSL context of the server's connections. It is the JDK's default context, configured by the
 * javax.net.ssl.keyStore / trustStore system properties, when a key store is given; else null,
 * and connections are plain.
 */
public class JeusSSLConfiguration {
	public static SSLContext sslContext = createDefault();

	private static SSLContext createDefault() {
		if (System.getProperty("javax.net.ssl.keyStore") == null) {
			return null;
		}
		try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("Default SSL context cannot be created for the configured key store", e);
		}
	}
}
