package jeus.util;

import java.util.Iterator;

import jeus.security.base.CredentialFactory;
import jeus.security.base.CredentialFactoryException;
import jeus.security.base.Environment;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.Password;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;

/**
 * This class includes utility functions.
 */
public class SecurityUtil{

	/**
	 * Returns the password corresponding to name subjName.
	 *
	 * <br>
	 * <font color="bb0000">The caller must have UserPrincipal with the name "code" in order to use this method.</font>
	 */

	public static Password getPassword(String subjName) throws ServiceException, jeus.security.base.SecurityException {
		Subject subj = null;
		try{
			// The repository lookup runs as the code subject. The finally block logs out even when
			// the lookup throws.
			LoginService.loginCodeSubject();
			subj = AuthenticationRepositoryService.getSubject(subjName);
		}finally{
			LoginService.logout();
		}
		if (subj != null){
			// Only the first credential factory is used. Its credential is cast to Password, so
			// any other type throws ClassCastException.
			Iterator credFactories = subj.getCredentialFactories().iterator();
			if (credFactories.hasNext()){				
				CredentialFactory factory = (CredentialFactory)credFactories.next();				
				try{
					return (Password) factory.getCredential();					
				}catch(CredentialFactoryException e){					
					throw new jeus.security.base.SecurityException("Exception", e);
				}
			}
		}

		// A missing subject or missing factory ends in an unchecked JeusRuntimeException rather
		// than the declared exceptions.
		throw new JeusRuntimeException("The password corresponding to the name "+subjName+" cannot be found");
	}	

	/**
	 * Returns the password corresponding to the subject.
	 *
	 * <br>
	 * <font color="bb0000">The caller must have UserPrincipal with the name "code" in order to use this method.</font>
	 */

	public static Password getPassword(Subject subj)
	throws ServiceException, jeus.security.base.SecurityException {
		try{
			LoginService.loginCodeSubject();
			// The parameter is reassigned here, so when the lookup returns null the message below
			// prints "null".
			subj = AuthenticationRepositoryService.getSubject(subj);
		}finally{
			LoginService.logout();
		}
		if (subj != null){
			// Unlike the name-based variant, the password here is the first private credential
			// itself, with no factory involved.
			Iterator credFactories = subj.getPrivateCredentials().iterator();
			if (credFactories.hasNext()){					
				return (Password) credFactories.next();					
			}
		}

		throw new JeusRuntimeException("The password corresponding to the subject "+subj+" cannot be found");
	}	

	/**
	 * This method must be always called from non-server mode(CLIENT) code only.
	 * By calling this method, the calling client program is initialized
	 * to be able to communicate with the remote JEUS server using SecurityService.
	 */
	public static synchronized void installClientSecurity(String nodeName) {
		try {
			// Being synchronized, repeated calls install security only once.
			if(!SecurityInstaller.isSecurityInstalled()) {
				String realnode = nodeName;
				
				// A null nodeName throws NullPointerException here, which is rethrown wrapped
				// below. Names without a colon are resolved through VirtualDNS, and the result may
				// still lack a port, in which case JeusBase is used.
				if(realnode.indexOf(":")<0) {
					//Pure hostname like RL1. Convert it to RL1:1516
					realnode = VirtualDNS.getRealNodeName(nodeName);
				}
				
				//Now node element is 'RL1:1516' or 'RL1:WC1'
				int idx = realnode.lastIndexOf(":");
				
				String node;
				int port;
				if(idx == -1) {
					node = realnode;
					port = JeusPort.JeusBase;
				}else {
					node = realnode.substring(0, idx);
					// A non-numeric part after the colon makes parseInt throw, which ends in
					// JeusRuntimeException.
					port = Integer.parseInt(realnode.substring(idx+1));
				}
				
				Environment env = Environment.getBasicLocalAuthClientConfiguration();				
				env.hostNames[0] = node;
				// A port of 0 or below keeps the ports from the basic client configuration.
				if(port>0) {					
					// the node's security server listens on its base port + 6
					env.remoteBaseSecurityPorts = new int[] {port + JeusPort.Security_SSL_OFFSET};
				}

				SecurityInstaller.installSecurity(env);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new JeusRuntimeException(ex);
		}
	}
	

	/**
	 * This method must be always called at the end to complete use of Jeus Client.
	 * In other words, whenever you want to shut down a java application which 
	 * has used JeusClient must call this method right before the java application's death.
	 */
	public static void uninstallSecurity() {
		SecurityInstaller.uninstallSecurity();
	}
	
	
	/**
	 * Returns the plain password corresponding to the name subjName.
	 *
	 * <br>
	 * <font color="bb0000">The caller must have UserPrincipal with the name "code" in order to use this method.</font>
	 */
	public static String getPlainPassword(String subjName) throws ServiceException, jeus.security.base.SecurityException {		
		return getPassword(subjName).getPlainPassword();		
	}	
	
	/**
	 * Returns the plain password corresponding to the subject.
	 *
	 * <br>
	 * <font color="bb0000">The caller must have UserPrincipal with the name "code" in order to use this method.</font>
	 */
	public static String getPlainPassword(Subject subj)
	throws ServiceException, jeus.security.base.SecurityException {		
		return getPassword(subj).getPlainPassword();		
	}	
}
