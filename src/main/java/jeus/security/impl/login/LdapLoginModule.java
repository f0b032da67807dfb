package jeus.security.impl.login;

import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import jeus.security.resource.Password;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RolePrincipalImpl;
import jeus.util.logging.JeusLogger;

public class LdapLoginModule implements LoginModule {

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.security.loginmodule");
	
	private Subject subject;
	private CallbackHandler callbackHandler;

	private boolean succeeded = false;
    private boolean commitSucceeded = false;

	private String username;
	private String password;
	private String domain;

    private Principal userPrincipal;
    private Password userCredential;
    private ArrayList rolePrincipals = new ArrayList();
 
    private LdapAuthenticator authenticator;
     
	private static final String INITIAL_CONTEXT_FACTORY = "initialContextFactory";
	private static final String PROVIDER_URL = "providerURL";
	private static final String CONNECTION_USERNAME = "connectionUsername";
	private static final String CONNECTION_PASSWORD = "connectionPassword";
	private static final String USER_BASE = "userBase";
	private static final String USER_SEARCH_MAPPING = "userSearchMapping";
	private static final String USER_PASSWORD_ATTR = "userPasswordAttr";
	private static final String USER_ROLE_ATTR = "userRoleAttr";
	private static final String ROLE_BASE = "roleBase";
	private static final String ROLE_NAME_ATTR = "roleNameAttr";
	private static final String ROLE_SEARCH_MAPPING = "roleSearchMapping";
	
    private final String SUN_JDK_LDAP_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
    
	/**
	 * Initialize this <code>LoginModule</code>.
	 *
	 * <p>
	 *
	 * @param subject <code>Subject</code> to be authenticated. <p>
	 *
	 * @param callbackHandler <code>CallbackHandler</code> for communicating
	 *			with the end user (prompting for usernames and
	 *			passwords, for example). <p>
	 *
	 * @param sharedState shared <code>LoginModule</code> state. <p>
	 *
	 * @param options options specified in the login
	 *			<code>Configuration</code> for this particular
	 *			<code>LoginModule</code>.
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {

		this.subject = subject;
		this.callbackHandler = callbackHandler;
        this.domain = "SYSTEM_DOMAIN"; 
		this.authenticator = new LdapAuthenticator();
		
		initAuthenticator(this.authenticator, options);
	}

	private void initAuthenticator(LdapAuthenticator authenticator, Map options) {
		String value;
		
		value = (String) options.get(INITIAL_CONTEXT_FACTORY);
		if (value == null) {
		    authenticator.setContextFactory(SUN_JDK_LDAP_CONTEXT_FACTORY);
		} else {
		    authenticator.setContextFactory(value);
		}
		authenticator.setProviderUrl((String) options.get(PROVIDER_URL));
		authenticator.setConnectionUsername((String) options.get(CONNECTION_USERNAME));
		authenticator.setConnectionPassword((String) options.get(CONNECTION_PASSWORD));

		value = (String) options.get(USER_BASE);
		if (value != null) {
			authenticator.setUserBase(value);
			authenticator.setUserPasswordAttr((String) options.get(USER_PASSWORD_ATTR));
			value = (String) options.get(USER_SEARCH_MAPPING);
			if (value != null) {
				authenticator.setUserSearchMapping(new MessageFormat(value));
				authenticator.setUserRoleAttr((String) options.get(USER_ROLE_ATTR));
			}
			else {
				String msg = "LoginMoulde initialization failed. " + USER_SEARCH_MAPPING + " option missing.";
	            logger.warning(msg);
				throw new IllegalArgumentException(msg);
			}
		}
		else {
			String msg = "LoginMoulde initialization failed. " + USER_BASE + " option missing.";
            logger.warning(msg);
			throw new IllegalArgumentException(msg);
		}

		value = (String) options.get(ROLE_BASE);
		if (value != null) {
			authenticator.setRoleBase(value);
			value = (String) options.get(ROLE_NAME_ATTR);
			if (value != null) {
				authenticator.setRoleNameAttr(value);
				value = (String) options.get(ROLE_SEARCH_MAPPING);
				if (value != null) {
					authenticator.setRoleSearchMapping(new MessageFormat(value));
				}
				else {
					String msg = "LoginMoulde initialization failed. " + ROLE_SEARCH_MAPPING + " option missing.";
		            logger.warning(msg);
					throw new IllegalArgumentException(msg);
				}  
			}
			else {
				String msg = "LoginMoulde initialization failed. " + ROLE_NAME_ATTR + " option missing.";
	            logger.warning(msg);
				throw new IllegalArgumentException(msg);
			}
		}
		else {
			String msg = "LoginMoulde initialization failed. " + ROLE_BASE + " option missing.";
            logger.warning(msg);
			throw new IllegalArgumentException(msg);
		}
	}	

	/**
	 * <p> This method is called if the LoginContext's
	 * overall authentication succeeded
     * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
     * succeeded).
     *
	 * <p> If this LoginModule's own authentication attempt
	 * succeeded, then this method associates a user principal,
	 * the role principals found in the LDAP and the password credential
	 * with the <code>Subject</code> located in the
	 * <code>LoginModule</code>.
	 *
	 * <p>
	 *
	 * @exception LoginException if the commit fails.
	 *
	 * @return true if this LoginModule's own login and commit
	 *		attempts succeeded, or false otherwise.
	 */
	public boolean commit() throws LoginException {

		if (!succeeded) {
			return false;
		}

		userPrincipal = new PrincipalImpl(username);
		if (!subject.getPrincipals().contains(userPrincipal))
			subject.getPrincipals().add(userPrincipal);

		ArrayList roles = authenticator.getRoles();
		Iterator i = roles.iterator();
		while(i.hasNext()) {
			String roleName = (String) i.next();
		    logger.fine("Adding role to subject : username = " + username + ", roleName = " + roleName);
        	Principal rolePrincipal = new RolePrincipalImpl(roleName);
        	if (subject.getPrincipals().add(rolePrincipal))
        		rolePrincipals.add(rolePrincipal);
		}
		
		userCredential = new Password(password);
		subject.getPrivateCredentials().add(userCredential);

		// clean out state
		username = null;
		password = null;
		domain = null;

        commitSucceeded =  true;
        return true;
	}


	/**
	 * Abort the authentication (<code>logout</code>).
	 *
	 * <p> This method is called if the LoginContext's
	 * overall authentication failed.
	 * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
	 * did not succeed).
	 *
	 * <p> If this LoginModule's own authentication attempt
	 * succeeded (checked by retrieving the private state saved by the
	 * <code>login</code>  and <code>commit</code> methods),
	 * then this method cleans up any state that was originally saved.
 	 *
	 * <p>
	 *
	 * @exception LoginException if the abort fails.
	 *
	 * @return false if this LoginModule's own login and/or commit attempts
	 *		failed, and true otherwise.
	 */
	public boolean abort() throws LoginException {
		if (!succeeded) {
			return false;
		} else if (succeeded && !commitSucceeded) {
			// login succeeded but overall authentication failed
			succeeded = false;
			username = null;
			password = null;
			domain = null;

			userPrincipal = null;
			userCredential = null;

		} else {
			// overall authentication succeeded and commit succeeded,
			// but someone else's commit failed
			logout();
		}

		return true;
	}

	/**
	 * Logout the user.
	 *
	 * <p> This method removes the Principals
	 * that were added by the <code>commit</code> method.
	 *
 	 *
	 * <p>
	 *
	 * @exception LoginException if the logout fails.
	 *
	 * @return true in all cases since this <code>LoginModule</code>
	 *          should not be ignored.
	 */
	public boolean logout() throws LoginException {

		subject.getPrincipals().remove(userPrincipal);
		subject.getPrincipals().removeAll(rolePrincipals);
		rolePrincipals.clear();
		subject.getPrivateCredentials().remove(userCredential);

		// clean out state
		succeeded = false;
		commitSucceeded = false;
		username = null;
		password = null;
		domain = null;

		userPrincipal = null;
		userCredential = null;
		
		return true;
	}


	/**
	 * Authenticate the user by prompting for a username and password.
	 *
	 * <p>
	 *
	 * @exception LoginException if the authentication fails.
	 *
	 * @return true if the authentication succeeded, or false if this
	 *		  <code>LoginModule</code> should be ignored.
	 */
	public boolean login() throws LoginException {

		// prompt for a username and password
		Callback[] callbacks = null;

		if (callbackHandler == null) {
			throw new LoginException("Error: no CallbackHandler available " + "to garner authentication information from the user");
		} else {
			callbacks = new Callback[3];
			callbacks[0] = new NameCallback("user name: ");
			callbacks[1] = new PasswordCallback("password: ", false);
			callbacks[2] = new TextInputCallback("domain: ");
			try {
			    callbackHandler.handle(callbacks);
				username = ((NameCallback) callbacks[0]).getName();
				// get the password
				char [] tmpPassword = ((PasswordCallback) callbacks[1]).getPassword();
				if (tmpPassword == null) {
					// treat a NULL password as an empty password
					tmpPassword = new char[0];
				}
				password = new String(tmpPassword);

				((PasswordCallback) callbacks[1]).clearPassword();

				domain = ((TextInputCallback) callbacks[2]).getText();
				
				if (!authenticator.authenticate(username, password))
				    throw new LoginException("LDAP authentication failed.") ;
				
	  	        succeeded = true;
			} catch (UnsupportedCallbackException uce) {
				uce.printStackTrace();
				LoginException le = new LoginException("Error: "
						+ uce.getCallback().toString() + " not available to garner authentication information "
						+ "from the user");
				le.initCause(uce);
				throw le;
			} catch (Exception e) {
				e.printStackTrace();
				if(e instanceof LoginException)
					throw (LoginException)e;
				LoginException le = new LoginException(e.toString());
				le.initCause(e);
				throw le;
			}
		}

		return succeeded;
	}

}
