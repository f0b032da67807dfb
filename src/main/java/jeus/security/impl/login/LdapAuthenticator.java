/*
 * Authenticates a user name and password against an LDAP directory and collects the user's role
 * names. authenticate() opens or reuses one cached DirContext bound as the connection account, and
 * searches userBase with the formatted user filter. It then checks the password either by binding
 * as the found DN or by comparing a stored password attribute, and finally runs an optional role
 * search. Roles from the user entry and from the role search build up in the shared roles list,
 * which getRoles() returns. The connection and user search settings must be set before the first
 * authenticate().
 */
package jeus.security.impl.login;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import jeus.util.logging.JeusLogger;

public class LdapAuthenticator {

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.security.loginmodule");
	
	private String contextFactory;
	private String providerUrl;
	private String connectionUsername;
	private String connectionPassword;

	private String userBase;
	/**
	 * Pattern whose {0} is replaced by the escaped user name to build the user search filter; it
	 * must be set before authenticate(), which formats it without a null check.
	 */
	private MessageFormat userSearchMapping;
	private String userPasswordAttr;
	private String userRoleAttr;
	private String roleBase;
	private String roleNameAttr;
	private MessageFormat roleSearchMapping;
	
	/**
	 * Connection opened lazily by openContext() and reused by later authenticate() calls until a
	 * NamingException makes authenticate() close it.
	 */
	private DirContext context;
	
	/**
	 * Holds the roles of the most recent authenticate() call; it is cleared at the start of each
	 * call and handed out by reference from getRoles().
	 */
	ArrayList roles = new ArrayList();
	
	public LdapAuthenticator() {
	}

	public LdapAuthenticator(String providerUrl, String principal, String credential) {
		this.providerUrl = providerUrl;
		this.connectionUsername = principal;
		this.connectionPassword = credential;
	}

	
	/**
	 * Returns true only when exactly the first search hit passes the password check; a missing
	 * user or a null attribute set gives false, and directory errors close the cached connection
	 * and are rethrown.
	 */
	public boolean authenticate(String username, String password) throws Exception {
		DirContext context = openContext();
		boolean succeeded= false;
		// Clearing first keeps roles from a previous user out of this result, including when this
		// call returns false early.
		roles.clear();
		
		try {
			// The user name is escaped before formatting, so a mapping such as (uid={0}) with
			// input a*b becomes (uid=a\2ab) and cannot widen the search.
			String filter = userSearchMapping.format(new String[] {username == null ? null : doRFC2254Encoding(username)});
			SearchControls constraints = createSearchConstrols();
			logger.fine("LdapAuthenticator : userBase = " + userBase + ", filter = " + filter);
			NamingEnumeration results = context.search(userBase, filter, constraints);

			// Only the first search result is used from here on.
			if (results == null || !results.hasMore()) {
				logger.warning("Authentication failed. Can not find user " + username + " in the LDAP");
				return false;
			}

			SearchResult result = (SearchResult) results.next();

			if (results.hasMore()) {
				// Oops, there's more than one result
			}

			Attributes attrs = result.getAttributes();
			if (attrs == null) {
				logger.warning("Authentication failed. Can not get any attribyte in the LDAP, entry name = " + result.getName());
				return false;
			}

			// User-entry roles are gathered before the password check, so they stay in roles even
			// when authentication then fails.
			if (userRoleAttr != null) {
				addAttributeValues(attrs, userRoleAttr, roles);
			}
			
			// If userPasswordAttr is not specified, try to bind as the user
			// (authenticated by user DN and supplied password)
			String dn = getUserDN(context, userBase, result.getName());
			if (userPasswordAttr == null) {
				// A null or empty password, or the literal shown, is rejected without contacting
				// the server, because an LDAP simple bind with an empty password can be accepted
				// as an unauthenticated bind.
				if (password == null || password.length() == 0 || password.equals("no_pass")){
					succeeded = false;
				} else {
					succeeded =  bindAsUser(context, dn, password);
				}
				if (!succeeded) {
					logger.warning("Authentication failed. Can not bind LDAP as DN " + dn);
				}
			} else {
				// otherwise compare the supplied password with the user's password attribute
				Attribute attr = attrs.get(userPasswordAttr);
				// The attribute can arrive as raw bytes, so it is decoded as UTF-8 before
				// comparison.
				Object stored = attr == null ? null : attr.get();
				if (stored instanceof byte[]) {
					stored = new String((byte[]) stored, "UTF-8");
				}
				// The comparison is an exact, case-sensitive string match, and a missing attribute
				// gives false.
				succeeded = password != null && password.equals(stored);
			}

			// The role search runs only when all three role settings are present, and it runs
			// whether or not the password check passed.
			if (roleBase != null && roleNameAttr != null && roleSearchMapping != null) {
				getRoles(context, dn, username, roles);
			}
		} catch (NamingException ne) {
			logger.warning("LDAP error during authentication of user " + username + " : " + ne);
			// Dropping the connection after a directory error makes the next authenticate() open a
			// new one.
			if (context != null) closeContext();
			throw ne;
		}
		
		return  succeeded ;
	}

	public ArrayList getRoles() {
		return roles;
	}

	/**
	 * Appends every value of the attribute attrId to values, creating the list if it is null, and
	 * returns it unchanged when attrId, attrs or the attribute is absent.
	 */
	private ArrayList addAttributeValues(Attributes attrs, String attrId, ArrayList values) throws NamingException {
		if (attrId == null || attrs == null) return values;

		if (values == null) values = new ArrayList();

		Attribute attr = attrs.get(attrId);
		if (attr == null) return values;
		NamingEnumeration e = attr.getAll();
		while (e.hasMore()) {
			// Each value must be a String, otherwise the cast throws ClassCastException.
			String value = (String) e.next();
			values.add(value);
		}
		return values;
	}

	/**
	 * Searches the whole subtree under roleBase and adds the roleNameAttr values of every matching
	 * entry to roles; entries without attributes are skipped.
	 */
	private ArrayList getRoles(DirContext context, String dn, String username, ArrayList roles) throws NamingException {
		// In the role mapping, {0} is the escaped user DN and {1} is the escaped user name, so a
		// pattern such as (member={0}) finds the groups that list the user.
		String filter = roleSearchMapping.format(new String[] { doRFC2254Encoding(dn), username == null ? null : doRFC2254Encoding(username) });
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

		NamingEnumeration results = context.search(roleBase, filter, constraints);
		while (results.hasMore()) {
			// Get the next role
			SearchResult result = (SearchResult) results.next();

			Attributes attrs = result.getAttributes();
			if (attrs == null) {
				continue;
			}
			addAttributeValues(attrs, roleNameAttr, roles);
		}
		return roles;
	}

	/**
	 * Escapes the filter special characters as a backslash and two hex digits, so a(b) becomes
	 * a\28b\29; all other characters are copied as they are.
	 */
	private String doRFC2254Encoding(String input) {
		StringBuffer buf = new StringBuffer(input.length());
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			switch (c) {
			case '\\':
				buf.append("\\5c");
				break;
			case '*':
				buf.append("\\2a");
				break;
			case '(':
				buf.append("\\28");
				break;
			case ')':
				buf.append("\\29");
				break;
			case '\0':
				buf.append("\\00");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Builds the full DN by appending the base and the search result's relative name to the
	 * context's own name, since search results name entries relative to the search base.
	 */
	private String getUserDN(Context context, String userBase, String searchedName) throws NamingException {
		NameParser parser = context.getNameParser("");
		Name contextName = parser.parse(context.getNameInNamespace());
		Name baseName = parser.parse(userBase);
		Name entryName = parser.parse(searchedName);
		Name name = contextName.addAll(baseName);
		name = name.addAll(entryName);
		return name.toString();
	}

	/**
	 * Subtree scope finds users at any depth under userBase; only the role and password attributes
	 * are requested, and when neither is set the array is empty, so no attributes are returned.
	 */
	private SearchControls createSearchConstrols() {
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

		// Specify the attributes to be returned
		ArrayList attrlist = new ArrayList();
		if (userRoleAttr != null) {
			attrlist.add(userRoleAttr);
		}
		if (userPasswordAttr != null) {
			attrlist.add(userPasswordAttr);
		}
		String[] attrs = new String[attrlist.size()];
		attrlist.toArray(attrs);
		constraints.setReturningAttributes(attrs);

		return constraints;
	}

	/**
	 * Checks the password by switching the shared context's identity to the user DN and reading
	 * the root entry; an AuthenticationException means the credentials were refused, while any
	 * other NamingException propagates.
	 */
	private boolean bindAsUser(DirContext context, String dn, String password) throws NamingException {
		boolean valid = false;
		context.addToEnvironment("java.naming.security.principal", dn);
		context.addToEnvironment("java.naming.security.credentials", password);
		try {
			// This read is the operation that runs under the user's credentials, and reaching the
			// next line means they were accepted.
			context.getAttributes("", null);
			valid = true;
		} catch(AuthenticationException ex) {
			valid = false;
		}
		// restore the original LDAP username and password
		if (connectionUsername != null)
			context.addToEnvironment("java.naming.security.principal", connectionUsername);
		else
			context.removeFromEnvironment("java.naming.security.principal");
		if (connectionPassword != null)
			context.addToEnvironment("java.naming.security.credentials", connectionPassword);
		else
			context.removeFromEnvironment("java.naming.security.credentials");
		return valid;
	}

	/**
	 * Returns the cached context when one exists; otherwise it binds with simple authentication as
	 * the connection account. Hashtable rejects null values, so the factory, URL, user name and
	 * password must all be non-null at this point.
	 */
	private DirContext openContext() throws NamingException {
		if (context != null) return context;

		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, contextFactory);
		env.put(Context.PROVIDER_URL, providerUrl);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, connectionUsername);
		env.put(Context.SECURITY_CREDENTIALS, connectionPassword);
		logger.fine("LDAP connection information : initail context factory = " + contextFactory + ", provider url = " + providerUrl + ", security principal = " + connectionUsername);
		context = new InitialDirContext(env);

		return context;
	}

	/**
	 * Close errors are only printed, and the field is cleared in every case so that openContext()
	 * reconnects.
	 */
	private void closeContext() {
		try {
			context.close();
		} catch(Throwable t) {
			t.printStackTrace();
		}
		context = null;
	}
		
	public String getConnectionPassword() {
		return connectionPassword;
	}
	public void setConnectionPassword(String connectionPassword) {
		this.connectionPassword = connectionPassword;
	}
	public String getConnectionUsername() {
		return connectionUsername;
	}
	public void setConnectionUsername(String connectionUsername) {
		this.connectionUsername = connectionUsername;
	}
	public String getContextFactory() {
		return contextFactory;
	}
	public void setContextFactory(String contextFactory) {
		this.contextFactory = contextFactory;
	}
	public String getProviderUrl() {
		return providerUrl;
	}
	public void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}
	public String getRoleBase() {
		return roleBase;
	}
	public void setRoleBase(String roleBase) {
		this.roleBase = roleBase;
	}
	public String getRoleNameAttr() {
		return roleNameAttr;
	}
	public void setRoleNameAttr(String roleNameAttr) {
		this.roleNameAttr = roleNameAttr;
	}
	public MessageFormat getRoleSearchMapping() {
		return roleSearchMapping;
	}
	public void setRoleSearchMapping(MessageFormat roleSearchMapping) {
		this.roleSearchMapping = roleSearchMapping;
	}
	public String getUserBaseDN() {
		return userBase;
	}
	public void setUserBase(String userBase) {
		this.userBase = userBase;
	}
	public String getUserPasswordAttr() {
		return userPasswordAttr;
	}
	public void setUserPasswordAttr(String userPasswordAttr) {
		this.userPasswordAttr = userPasswordAttr;
	}
	public String getUserRoleAttr() {
		return userRoleAttr;
	}
	public void setUserRoleAttr(String userRoleAttr) {
		this.userRoleAttr = userRoleAttr;
	}
	public MessageFormat getUserSearchMapping() {
		return userSearchMapping;
	}
	public void setUserSearchMapping(MessageFormat userSearchMapping) {
		this.userSearchMapping = userSearchMapping;
	}
}
