package jeus.jms.common.comm;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the SSL context of a JMS service channel from its key store (and, when clients must
 * authenticate, its trust store), given as the properties jeus.jms.ssl.keystore.{type,
 * passphrase,file}, jeus.jms.ssl.keymanagement.algorithm and the same for truststore /
 * trustmanagement.
 */
public class SSLParameterFactory {
	/** for a channel without SSL */
	public static final SSLParameter NULL_PARAMETER = new SSLParameter(null, null);

	private static final SSLParameterFactory factory = new SSLParameterFactory();

	public static SSLParameterFactory getFactory() {
		return factory;
	}

	/**
	 * A store that cannot be read, or keys that do not fit, give IllegalArgumentException, as a
	 * wrong setting of the channel does.
	 */
	public SSLParameter createSSLParameter(Properties props, boolean clientAuth) {
		try {
			String keyPass = props.getProperty("jeus.jms.ssl.keystore.passphrase");
			KeyStore keys = load(props.getProperty("jeus.jms.ssl.keystore.type"), props.getProperty("jeus.jms.ssl.keystore.file"), keyPass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(
					props.getProperty("jeus.jms.ssl.keymanagement.algorithm", KeyManagerFactory.getDefaultAlgorithm()));
			kmf.init(keys, keyPass == null ? null : keyPass.toCharArray());

			TrustManager[] trust = null;
			if (clientAuth) {
				KeyStore trusted = load(props.getProperty("jeus.jms.ssl.truststore.type"), props.getProperty("jeus.jms.ssl.truststore.file"),
						props.getProperty("jeus.jms.ssl.truststore.passphrase"));
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(
						props.getProperty("jeus.jms.ssl.trustmanagement.algorithm", TrustManagerFactory.getDefaultAlgorithm()));
				tmf.init(trusted);
				trust = tmf.getTrustManagers();
			}

			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), trust, null);
			return new SSLParameter(context, context.getServerSocketFactory());
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("invalid SSL setting : " + e.getMessage(), e);
		} catch (IOException e) {
			throw new IllegalArgumentException("invalid SSL setting : " + e.getMessage(), e);
		}
	}

	private static KeyStore load(String type, String file, String pass) throws GeneralSecurityException, IOException {
		KeyStore store = KeyStore.getInstance(type == null ? KeyStore.getDefaultType() : type);
		InputStream in = new FileInputStream(file);
		try {
			store.load(in, pass == null ? null : pass.toCharArray());
		} finally {
			in.close();
		}
		return store;
	}

	public static class SSLParameter {
		private final SSLContext context;
		private final SSLServerSocketFactory serverSocketFactory;

		SSLParameter(SSLContext context, SSLServerSocketFactory serverSocketFactory) {
			this.context = context;
			this.serverSocketFactory = serverSocketFactory;
		}

		/** null without SSL */
		public Object getSSLContext() {
			return context;
		}

		public SSLServerSocketFactory getSSLServerSocketFactory() {
			return serverSocketFactory;
		}
	}
}
