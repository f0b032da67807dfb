package jeus.ejb.interop.csi;

import com.sun.corba.ee.spi.legacy.connection.Connection;
import com.sun.corba.ee.spi.legacy.interceptor.RequestInfoExt;

import java.net.InetAddress;
import java.net.Socket;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import jeus.ejb.ejbserver.EJBORBManager;
import jeus.ejb.interop.ORBReceiver;
import jeus.ejb.interop.csi.login.AnonymousCredential;
import jeus.ejb.interop.csi.login.PasswordCredential;
import jeus.ejb.interop.csi.login.X509CertificateCredential;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.container.ejb.EJBSecurity;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.logging.JeusLogger;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import com.sun.corba.ee.org.omg.CSI.CompleteEstablishContext;
import com.sun.corba.ee.org.omg.CSI.ContextError;
import com.sun.corba.ee.org.omg.CSI.EstablishContext;
import com.sun.corba.ee.org.omg.CSI.GSS_NT_ExportedNameHelper;
import com.sun.corba.ee.org.omg.CSI.IdentityToken;
import com.sun.corba.ee.org.omg.CSI.SASContextBody;
import com.sun.corba.ee.org.omg.CSI.SASContextBodyHelper;
import com.sun.corba.ee.org.omg.CSI.X501DistinguishedNameHelper;
import com.sun.corba.ee.org.omg.CSI.X509CertificateChainHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

import sun.security.util.DerInputStream;
import sun.security.util.DerValue;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;

import static jeus.util.message.JeusMessage_EJB11.*;

public class ServerSideRequestInterceptorFor5 extends LocalObject implements ServerRequestInterceptor, ORBReceiver // We will need an ORB member variable.
{
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.interop.csi");

	protected static final int SECURITY_ATTRIBUTE_SERVICE_ID = 15;

	private static final int INVALID_EVIDENCE = 1;
	private static final int INVALID_MECHANISM = 2;
	private static final int NO_CONTEXT = 4;

	private static String name = "csi.ServerSideRequestInterceptor";
	private Codec codec;
	private ORB orb;

	/**
	 * Thread Local Variable To prevent that request is sent thread which isn't logined
	 */
	private ThreadLocal isLogined = new ThreadLocal();

	public ServerSideRequestInterceptorFor5(Codec codec) {
		this.codec = codec;
	}

	public void setORB(ORB orb) {
		this.orb = orb;
	}

	// Standard methods begin here
	public String name() {
		return name;
	}

	public void destroy() {
	}

	/**
	 * Creates an instance of SASContextBody that contains a ContextError message with the given major_status and
	 * a zero-length byte array as error token. Note that the ContextError can be thrown by the vendor in any stage
	 * of calling the interceptor.
	 */
	private SASContextBody createContextError(int status) {
		// Create and populate a ContextError
		byte[] error_token = new byte[0];
		ContextError ce = new ContextError(0L, status, 1, error_token);

		// Populate the SASContextBody and return it.
		SASContextBody sasctxtbody = new SASContextBody();
		sasctxtbody.error_msg(ce);
		return sasctxtbody;
	}

	/**
	 * Creates a CompleteEstablishContext message. Since we will not be returning any token and have determined a
	 * success status, we can indicate stateless.
	 */
	private SASContextBody createCompleteEstablishContext() {
		// Create and populate a CompleteEstablishContext message
		byte[] final_context_token = new byte[0];
		CompleteEstablishContext cec = new CompleteEstablishContext(0L, false, final_context_token);

		SASContextBody sasctxtbody = new SASContextBody();
		sasctxtbody.complete_msg(cec);
		return sasctxtbody;
	}

	/**
	 * Adds the value of a SASContextBody union to a Service context by encoding the value and marking it as a
	 * SecurityAttributeService context.
	 *
	 * @see org.omg.IOP.Codec#encode_value
	 */
	private ServiceContext createSvcContext(SASContextBody sasctxtbody) throws Exception {
		// Encode the value of SASContextBody into a byte array.
		Any any = orb.create_any();
		SASContextBodyHelper.insert(any, sasctxtbody);
		byte[] cdr_encoded_saselm = codec.encode_value(any);

		// Create a service context with the correct ID and data
		ServiceContext sc = new ServiceContext();
		sc.context_id = SECURITY_ATTRIBUTE_SERVICE_ID;
		sc.context_data = cdr_encoded_saselm;

		return sc;
	}

	/**
	 * Perform the necessary functions to handle the IdentityToken. The Identity Token can be
	 * <UL>
	 * <LI><B>ITTAbsent</B>: this results in no additional work, but may cause the principal to be based on other
	 * information
	 * <LI><B>ITTAnonymous</B>: this results in the anonymous principal
	 * <LI><B>ITTPrincipalName</B>: this results in a GSS exported name which contains all of the identifying
	 * information
	 * <LI><B>ITTX509CertChain</B>: a DER encoded X509 certificate chain.
	 * <LI><B>ITTDistinguishedName</B>: a X.500 distinguished name uniquely identifying the client
	 * </UL>
	 */
	private Principal getIdentityToken(Subject subj, IdentityToken idtok, Set publicCreds) throws Exception {
		Any any;
		byte[] derenc;
		switch(idtok.discriminator()) {
		// ITTAbsent: perform no tasks if the token is absent.
		case 0:
			return null;

		// ITTAnonymous: use the anonymous principal.
		case 1:
			addCredentialToSet(publicCreds, new AnonymousCredential());
			return new PrincipalImpl(AnonymousSubject.ANONYMOUS_PRINCIPAL_NAME);

		// ITTPrincipalName: extract the name from the exported name.
		case 2:
			any = codec.decode_value(idtok.principal_name(), GSS_NT_ExportedNameHelper.type());
			byte[] expname = GSS_NT_ExportedNameHelper.extract(any);
			GSSUPExportName gssName = new GSSUPExportName(expname);

			// Set the credential for thread based identity
			addCredentialToSet(publicCreds, gssName);

			return gssName;

		// ITTX509CertChain
		case 4:
			// Decode the certificate chain from the token
			any = codec.decode_value(idtok.certificate_chain(), X509CertificateChainHelper.type());
			derenc = X509CertificateChainHelper.extract(any);
			DerInputStream din = new DerInputStream(derenc);
			DerValue[] derval = din.getSequence(1);

			X509Certificate[] certchain = new X509CertImpl[derval.length];
			for(int i = 0; i < certchain.length; i++) {
				certchain[i] = new X509CertImpl(derval[i]);
			}

			X509CertificateCredential certcred = new X509CertificateCredential(certchain);
			addCredentialToSet(publicCreds, certcred);

			// this is in violation of the mapping since there may be multiple principals, we will use the first one
			return certchain[0].getSubjectDN();

		// ITTDistinguishedName
		case 8:
			any = codec.decode_value(idtok.dn(), X501DistinguishedNameHelper.type());
			derenc = X501DistinguishedNameHelper.extract(any);
			X500Name xName = new X500Name(derenc);

			addCredentialToSet(publicCreds, xName);

			return xName;

		default:
			throw new CSIException(_7100);
		}
	}

	private void addCredentialToSet(Set creds, Object cred) throws Exception {
		AddCredentialAction action = new AddCredentialAction(creds, cred);
		AccessController.doPrivileged(action);
	}

	private Principal getClientToken(Subject subj, byte[] authtok, Set privateCreds) throws Exception {
		// Parse and decode the client authentication token, calling authenticate
		GSSUPInitialToken token = new GSSUPInitialToken(orb, codec, authtok);

		authenticate(token.getUsername(), token.getPassword(), token.getScope());

		// create a PasswordCredential instance and add to the private creds
		PasswordCredential cred = new PasswordCredential(token.getUsername(), token.getPassword(), token.getScope());
		addCredentialToSet(privateCreds, cred);

		return new PrincipalImpl(token.getUsername());
	}

	/**
	 * Perform tasks necessary for the transport security. If the TSS being used is the Java SSL implementation,
	 * where we can retrieve the certificate chain then create an X509Certificate[] from the standard chain.
	 * Otherwise, look for a remote address which is listed as trusted.
	 */
	public Principal getTransportPrincipal(Subject subj, ServerRequestInfo ri, Set publicCreds) throws Exception {

		// Retrieve the underlying socket
		Connection con = ((RequestInfoExt) ri).connection();
		Socket soc = con.getSocket();

		// If an SSLSocket, attempt to get a certificate chain
		if (soc instanceof SSLSocket) {
			SSLSocket sslSoc = (SSLSocket) con.getSocket();
			SSLSession ses = sslSoc.getSession();
			Certificate[] chain = null;
			try {
				chain = ses.getPeerCertificates();
			} catch (SSLPeerUnverifiedException e) {
			}
			if (chain != null) {
				X509Certificate[] certchain = new X509Certificate[chain.length];

				// Convert all of the Certificate instances to X509Certs
				for (int i = 0; i < chain.length; i++) {
					certchain[i] = (X509Certificate) chain[i];
				}

				// add these certificates to the public credentials
				X509CertificateCredential certcred = new X509CertificateCredential(certchain);
				addCredentialToSet(publicCreds, certcred);

				// this is in violation of the mapping since there may be multiple principals, we will use the first one
				X509Certificate cert = certchain[0];
				return cert.getSubjectDN();
			}
		}

		InetAddress adrs = soc.getInetAddress();

		if (EJBORBManager.isTrustedHost(adrs.getHostAddress())) {
			addCredentialToSet(publicCreds, new AnonymousCredential());
			return new PrincipalImpl(AnonymousSubject.ANONYMOUS_PRINCIPAL_NAME);
		} else {
			throw new CSIException(_7101, adrs.getHostAddress());
		}
	}

	/**
	 * Extract the security attribute service context and use the information to establish identity of this client.
	 * This method calls the following methods
	 * <dir> <b>getTransportPrincipal() :</b> create identity based on the transport (SSL) 
	 * <dir> <b>getClientToken() :</b> create identity based on client token (password & CSI V2) 
	 * <dir> <b>getIdentityToken() :</b> create identity based on other identity (CSI + Other tokens)
	 * </dir> </dir> </dir>
	 */
	public void receive_request(ServerRequestInfo ri) throws ForwardRequest {
		int error_status = INVALID_MECHANISM; // if other token type, let's use INVALID_MECHANISM

		try {
			// This is the actual context of the CSIv2 service context	
			ServiceContext sc;

			try {
				sc = ri.get_request_service_context(SECURITY_ATTRIBUTE_SERVICE_ID);
			} catch (BAD_PARAM e) { // no ID
				return;
			}

			// Extract the SASCredentialBody from the service context
			Any SasAny = codec.decode_value(sc.context_data, SASContextBodyHelper.type());
			SASContextBody sasctxbody = SASContextBodyHelper.extract(SasAny);

			// There should be two malleable Principals representing the client and identity.
			// Here we set both of them to null, in case, one of them is not supplied after
			// all the information has been extracted from the ServiceContext.
			Principal clientPrin = null;
			Principal identityPrin = null;

			// Create a Subject for identification and authentication.
			Subject subj = new Subject(SecurityInstaller.getDefaultDomainName());
			Set privateCreds = subj.getPrivateCredentials();
			Set publicCreds = subj.getPublicCredentials();
			Set principals = subj.getPrincipals();

			// From the SASContextBody, we can determine which message was sent.
			switch(sasctxbody.discriminator()) {
			// Since we are expecting to receive an EstablishContext
			// message for this mechanism of authentication, the
			// discriminator value of the SASContextBody should be 0.
			case 0:
				// There was an EstablishContext message sent, so extract it from the SASContextBody
				EstablishContext ec = sasctxbody.establish_msg();

				if(ec.client_authentication_token != null && ec.client_authentication_token.length != 0) {
					try {
						//	Perform the tasks for Layer #2 
						clientPrin = getClientToken(subj, ec.client_authentication_token, privateCreds);
					} catch (Throwable t) {
						error_status = INVALID_EVIDENCE;
						throw t;
					}
				}

				if(ec.identity_token != null) {
					try {
						// Perform the tasks necessary for Layer #3
						// A named identity may only be asserted over a trusted transport: a password
						// proves the client's own name, not a right to speak for another user
						if (ec.identity_token.discriminator() > 1) {
							getTransportPrincipal(subj, ri, new java.util.HashSet());
						}
						identityPrin = getIdentityToken(subj, ec.identity_token, publicCreds);
					} catch (Throwable t) {
						error_status = INVALID_EVIDENCE;
						throw t;
					}
				}

				// Based on all of the information gathered above,
				// determine which Principal this client represents.
				Principal jeusPrincipal;
				if (identityPrin != null) {
					jeusPrincipal = identityPrin;
				} else if (clientPrin != null) {
					jeusPrincipal = clientPrin;
				} else {
					// if no identity or client Principal, determine
					// a transport Principal based on security session
					try {
						// Perform the tasks necessary for Transport
						Principal transportPrin = getTransportPrincipal(subj, ri, publicCreds);
						jeusPrincipal = transportPrin;
					} catch (Throwable t) {
						error_status = INVALID_EVIDENCE;
						throw t;
					}
				}
				addCredentialToSet(principals, jeusPrincipal);
				// we are identified but not authenticated, both can be handled differently, or same
				subj.setMainPrincipal(jeusPrincipal);

				// Create the CompleteEstablishContext message
				sasctxbody = createCompleteEstablishContext();
				sc = createSvcContext(sasctxbody);
				// I can tell a client that the context is _complete_
				ri.add_reply_service_context(sc, true);

				// set subject to current thread
				setSecurityContext(subj);

				return;

			case 5:
				// The discriminator equals 5, indicating a
				// ContextError message from the client, this is incorrect at
				// this time.
				error_status = NO_CONTEXT;
				throw new CSIException(_7102);

			// We should never receive any other possible types.
			default:
				throw new CSIException(_7103);
			}
		} catch (Throwable t) {
			if (logger.isLoggable(_7104_LEVEL)) {
				logger.log(_7104_LEVEL, _7104, t);
			}

			try {
				// Create a ContextError message and add it as reply service context.
				SASContextBody sasctxbody = createContextError(error_status);
				ServiceContext sc = createSvcContext(sasctxbody);
				
				// true replaces any existing reply service context with the same id
				ri.add_reply_service_context(sc, true);
			} catch (Throwable e) {
				if (logger.isLoggable(_7105_LEVEL)) {
					logger.log(_7105_LEVEL, _7105, e);
				}
			}

			// Throw a security exception to indicate permission denial.
			throw new NO_PERMISSION();
		}
	}

	/**
	 * Since there is no way to distinguish what happens in this interceptor, the default receive_request_service
	 * contexts is no-op.
	 */
	public void receive_request_service_contexts(ServerRequestInfo ri) throws ForwardRequest {
	}

	/**
	 * Clear the thread based Subject for a NORMAL responses
	 */
	public void send_reply(ServerRequestInfo ri) {
		try {
			unsetSecurityContext();
		} catch (Throwable t) {
			if (logger.isLoggable(_7106_LEVEL)) {
				logger.log(_7106_LEVEL, _7106, t);
			}
		}
	}

	/**
	 * Clear the thread based Subject for an EXCEPTIONAL responses
	 */
	public void send_exception(ServerRequestInfo ri) throws ForwardRequest {
		try {
			unsetSecurityContext();
		} catch (Throwable t) {
			if (logger.isLoggable(_7107_LEVEL)) {
				logger.log(_7107_LEVEL, _7107, t);
			}
		}
	}

	/**
	 * Clear the thread based Subject for an LOCATION_FORWARD responses
	 */
	public void send_other(ServerRequestInfo ri) throws ForwardRequest {
		try {
			unsetSecurityContext();
		} catch (Throwable t) {
			if (logger.isLoggable(_7108_LEVEL)) {
				logger.log(_7108_LEVEL, _7108, t);
			}
		}
	}

	private void authenticate(String username, String password, String realm) throws Exception {
		EJBSecurity.authenticate(Subject.makeSubject(SecurityInstaller.getDefaultDomainName(), username, password), false);
	}

	public static class AddCredentialAction implements PrivilegedAction {
		private java.util.Set creds;
		private java.lang.Object cred;

		public AddCredentialAction(java.util.Set creds, java.lang.Object cred) {
			this.creds = creds;
			this.cred = cred;
		}

		public java.lang.Object run() {
			creds.add(cred);

			return null;
		}
	}

	private void setSecurityContext(Subject subj) throws Exception {
		LoginService.login(subj, true);
		isLogined.set(Boolean.TRUE);
	}

	private void unsetSecurityContext() throws Exception {
		if (isLogined.get() != null) {
			LoginService.logout();
			isLogined.set(null);
		}
	}
}
