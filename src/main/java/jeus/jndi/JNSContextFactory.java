package jeus.jndi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.ObjectFactory;

import jeus.jndi.jns.common.JNS;
import jeus.jndi.jns.delegate.JEUSRemoteContext;
import jeus.jndi.jns.delegate.JEUSRemoteDirContext;
import jeus.jndi.jns.delegate.RemoteContext;
import jeus.jndi.jns.delegate.RemoteContextFactory;
import jeus.jndi.jns.delegate.RemoteDirContext;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.util.StringUtil;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.transaction.TMException;
import jeus.transaction.TMServer;
import jeus.transaction.client.TMClient;
import jeus.util.ExecutionContext;
import jeus.util.JeusPort;
import jeus.util.SecurityUtil;
import jeus.util.VirtualDNS;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.util.properties.JeusTMProperties;

/**
 * This class is used to create a JNSContext. This class provides two methods
 * for creating a context.
 * The same functionality as JEUSContextFactory.getInitialContext().
 * The same functionality as JEUSContextFactory.getInternalInitialContext().
 * For more information, refer to comments of each getInitialContext()
 * method.
 *
 */
@SuppressWarnings("unchecked")
public class JNSContextFactory implements InitialContextFactory,
    ObjectFactory {
	/**
	 * Resolved host names keyed by server name. Shared by all callers; entries are added and never
	 * removed.
	 */
	private static Hashtable dnsTable = new Hashtable();

	public JNSContextFactory() {
	}

	/**
	 * Creates a failover context that utilizes the parameter environment.
	 * If the provider url contains ",", a JEUSClusterContext is created.
	 *
	 * @param environment represents contexts properties.
	 * @return Context that is created.
	 */
	public Context getInitialContext(Hashtable environment)
	    throws NamingException {
		// A comma in the provider URL selects a cluster context. A single URL, or null (which
		// becomes the loopback name), selects a failover context.
		String jnsServerName = (String) environment
		    .get(Context.PROVIDER_URL);

		// If the configuration of serverName includes ",", a JEUSClusterContext
		// is created.
		if ((jnsServerName != null) && (jnsServerName.lastIndexOf(",") != -1)) {
			return makeClusterContext(jnsServerName, environment);
		}

		// a delegating client (jeus.jndi.delegate.enable) gets the context of the provider it
		// names, which fails over to no other server
		addNamingProperties(environment);
		if (checkContextDelegate(environment)) {
			return getInternalInitialContext(environment);
		}

		if (jnsServerName == null) {
			jnsServerName = JNSConstants.LOOPBACK_NAME;
		}
		return new JEUSFailoverContext(new String[] { jnsServerName },
		    environment);
	}

	private Context makeClusterContext(String jnsServerName,
	    Hashtable environment) throws NamingException {
		ArrayList allLinks = new ArrayList();
		// StringTokenizer skips empty tokens, so "a,,b" yields two links. Each token is trimmed,
		// so "a, b" gives "b".
		StringTokenizer token = new StringTokenizer(jnsServerName, ",");
		while (token.hasMoreTokens()) {
			allLinks.add(token.nextToken().trim());
			// trim() is added, for name is space
		}

		return new JEUSClusterContext((String[])allLinks
		      .toArray(new String[allLinks.size()]), environment);
	}

	/**
	 * The environment property is passed over to make the JNSContext and then
	 * returned. But if jeus.jndi.delegate.enable is true, then
	 * RemoteContextFactory's getContext() method is called and then
	 * JEUSRemoteContext is returned.
	 *
	 * @return Context that is created.
	 * @exception NamingException
	 *              NamingException is Thrown, when an attempt to access the
	 *              directory service fails.
	 */
	public static Context getInternalInitialContext(Hashtable environment)
	    throws NamingException {

		// A non-null environment is modified in place, so the caller sees every key added below.
		if (environment == null) {
			environment = new Hashtable();
		}
		// Add java.naming properties set as system properties to the environment.
		addNamingProperties(environment);

		// Add JNDI properties from the execution context stacks to the environment.
		Map jndiMap = (Map) ExecutionContext.getFromContextStacks("JNDI_PROPERTIES");
		if (jndiMap != null) {
			Iterator iterator = jndiMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				Object key = entry.getKey();
				// Keys already present win, and system properties were added first, so they also
				// take precedence over execution context values.
				if (environment.containsKey(key) == false) {
					environment.put(key, entry.getValue());
				}
			}
		}

		boolean enableDelegate = checkContextDelegate(environment);
		String jnsServerName = null;
		int jbaseport = JeusPort.JeusBase;
		Subject subject = null;

		if (environment.get(Context.INITIAL_CONTEXT_FACTORY) == null) {
      environment.put(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
    }

		// if PROVIDER_URL = hostname or IP:jeusPort,
		if (environment.get(Context.PROVIDER_URL) != null) {
			jnsServerName = (String) environment.get(Context.PROVIDER_URL);
			// A URL without a colon goes through VirtualDNS, and the result is parsed for a port.
			// For example, "host:09736" becomes server "host", port 9736, and the URL is rewritten
			// as "host:9736".
			if (jnsServerName.lastIndexOf(":") == -1) {
				jnsServerName = VirtualDNS.getRealNodeName(jnsServerName);
			}
			int index = jnsServerName.lastIndexOf(":");
			jbaseport = Integer.parseInt(jnsServerName.substring(index + 1));
			jnsServerName = jnsServerName.substring(0, index);

			environment.put(Context.PROVIDER_URL, jnsServerName + ":"
			    + jbaseport);
		} else {
			// With no URL, jbaseport stays JeusPort.JeusBase, and the stored URL carries no port.
			jnsServerName = JNSConstants.LOOPBACK_ADDR;
			environment.put(Context.PROVIDER_URL, jnsServerName);
		}

		if (environment.get(Context.URL_PKG_PREFIXES) == null) {
      environment.put(Context.URL_PKG_PREFIXES, JNSConstants.JNS_URL_PKG_PREFIX);
    }

		boolean login = false;

		// Login
		try {
			subject = LoginService.getCurrentSubject();
			Object credential = environment.get(Context.SECURITY_CREDENTIALS);
			// With no subject or an anonymous one, a certificate, or a principal with a
			// credential, logs in here. login=true then makes makeContext enable logout on close.
			if (subject == null || subject instanceof AnonymousSubject) {
				// set the provider url, host
				SecurityUtil.installClientSecurity(jnsServerName + ":"
				    + jbaseport);

				String principal = (String) environment
				    .get(Context.SECURITY_PRINCIPAL);
				if (credential instanceof X509Certificate) {
					subject = new Subject(null, null);
					subject.getPublicCredentials().add(credential);
					LoginUtil.loginWithRuntimeException(subject);
					login = true;
				}
				else if (principal != null && credential != null) {
					subject = Subject.makeSubject(principal, (String)credential);
					LoginUtil.loginWithRuntimeException(subject);
					login = true;
				}
			} else {
				// A subject is already present: the new subject is built but not logged in, and a
				// certificate goes into private rather than public credentials.
				String principal = (String) environment
				    .get(Context.SECURITY_PRINCIPAL);
				if (credential instanceof X509Certificate) {
					subject = new Subject(null, null);
					subject.getPrivateCredentials().add(credential);
				}
				else if (principal != null && credential != null) {
					subject = Subject.makeSubject(principal, (String)credential);
				}
			}

			// Not stored when there is no subject: a Hashtable takes no null value.
			if (subject != null) environment.put("jeus.jndi.jns.loginsubject", subject);
		} catch (Throwable t) {
			t.printStackTrace();
			// Only the text of the failure is kept; the cause is not attached.
			throw new NamingException(t.toString());
		}

		initTM();

		// Delegation happens only if checkContextDelegate stored at least one prefixed key.
		if ((enableDelegate)
		    && (environment.get("jeus.jndi.delegate.environment") != null)) {
      return makeRemoteContext(jnsServerName, environment);
    }
		return makeContext(environment, login);
	}

	private static Context makeContext(Hashtable environment,
	    boolean login) throws NamingException {
		try {
			JNSContext ctx = new JNSContext(JNSLocal.getLocalServer
			    (environment), environment, "");
			if (login) {
        ctx.enableLogoutClose();
      }
			return ctx;
		} catch (Exception e) {
			NamingException e1 = new NamingException(e.getMessage());
			e1.initCause(e);
			throw e1;
		}
	}

	private static Context makeRemoteContext(String serverName,
	    Hashtable environment) throws NamingException {
		try {
			// resolve the host name of the naming server
			Context ctx;
			Object resolvedName;
			// Local names are normalized to LOCAL_HOSTNAME. Other names are resolved once under
			// the dnsTable lock, with a second check inside the lock.
			if (serverName.equals(JNSConstants.LOOPBACK_ADDR)
			    || serverName.equals(JNSConstants.LOOPBACK_NAME)
			    || serverName.equals(JeusNetPropertyValues.LOCAL_HOSTADDRESS)) {
				serverName = JeusNetPropertyValues.LOCAL_HOSTNAME;
			} else if (!serverName.equals(JeusNetPropertyValues.LOCAL_HOSTNAME)) {
				resolvedName = dnsTable.get(serverName);
				if (resolvedName == null) {
					synchronized (dnsTable) {
						resolvedName = dnsTable.get(serverName);
						if (resolvedName == null) {
							resolvedName = JeusNetPropertyValues.getByName(serverName).
									getHostName();
							dnsTable.put(serverName, resolvedName);
						}
					}
				}
				serverName = (String) resolvedName;
			}

			ctx = new JNSContext(JNSLocal.getLocalServer(environment),
			    environment, "");

			// The factory is looked up by host name, so serverName must be in the same form as the
			// name it was bound under.
			RemoteContextFactory rtFactory = (RemoteContextFactory) ctx
			    .lookup("_" + serverName + "_jeus_RemoteContextFactory");
			RemoteContext rtCtx = rtFactory.getContext(environment);

			if (rtCtx instanceof RemoteDirContext) {
        return new JEUSRemoteDirContext(
			      (RemoteDirContext) rtCtx);
      }
			return new JEUSRemoteContext(rtCtx);
		} catch (Throwable t) {
			throw new NamingException(t.toString());
		}
	}

	protected static void initTM() throws NamingException {
		try {
			// Initializes at most once; nothing happens when TM is disabled or JEUS_CATEGORY is
			// not 0.
			if (TMServer.isInitialized() || TMClient.initialized) {
        return;
      }
			if (!JeusTMProperties.NOT_USE_TM &&
					JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_CLIENT) {
				String jeusTmVersion = JeusTMProperties.TM_VERSION;
				if ("server".equals(jeusTmVersion)) {
					TMServer.init(null, false);
				} else {
          TMClient.init(null);
        }
			}
		} catch (TMException t) {
			StringWriter sw = new StringWriter();
			PrintWriter pr = new PrintWriter(sw);
			t.printStackTrace(pr);
			// The full stack trace is put into the exception message text.
			throw new NamingException(t.toString() + " : " + sw.toString());
		}
	}

	private static boolean checkContextDelegate(Hashtable environment) {
		boolean enableDelegate = false;
		String value = (String) environment.get("jeus.jndi.delegate.enable");
		// An empty value counts as false. Boolean.valueOf accepts "true" in any case.
		if ((value != null) && (!value.equals(""))) {
			enableDelegate = Boolean.valueOf(value).booleanValue();
		}
		// if the delegate environment is not set yet,
		// put in the entries about delegate
		if ((enableDelegate) &&
		   (environment.get("jeus.jndi.delegate.environment") == null)) {
			Hashtable delegate = new Hashtable();
			// The +1 skips the dot: "jeus.jndi.delegate.enable" is stored as "enable".
			int skipLength = JNSConstants.PREFIX_JEUS_JNDI_DELEGATE.length() + 1;
			Enumeration keys = environment.keys();
			String prefix;
			while (keys.hasMoreElements()) {
				prefix = (String) keys.nextElement();
				if (prefix.startsWith(JNSConstants.PREFIX_JEUS_JNDI_DELEGATE)) {
					delegate.put(prefix.substring(skipLength), environment.get
					    (prefix));
				}
			}
			if (delegate.size() > 0) {
        environment.put("jeus.jndi.delegate.environment", delegate);
      }
		}
		return enableDelegate;
  }

	/**
	 * Add java.naming properties set as system properties to the environment.
	 *
	 * @param environment represents contexts properties.
	 *
	 */
	private static void addNamingProperties(Hashtable environment) {
		try {
			Properties p = System.getProperties();
			Enumeration e = p.propertyNames();
			String key;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				// System properties never override values already in the environment.
				if (StringUtil.isNamingProperty(key) && environment.get(key) ==
						null) {
          environment.put(key, p.getProperty(key));
        }
			}
		} catch (SecurityException e) {
			// ignore
		}
	}

	/**
	 * Specified in the ObjectFactory interface. Creates the object from the ref
	 * passed. Refer to the javadoc of ObjectFactory interface
	 * for more information of this method.
	 *
	 * @param ref
	 *            a Reference object
	 * @param name
	 *            the name of the Context
	 * @param nameCtx
	 *            the context relative to which name is specified
	 * @param environment
	 *            the environment that will be used to create the object
	 * @return JNSContext created from the reference, or null.
	 */
	public Object getObjectInstance(Object ref, Name name, Context nameCtx,
	    Hashtable environment) throws Exception {
		// if reference type is jeus.jndi.JNSContext
		if (JNS.isJNSContext(ref)) {
			Reference reference = (Reference) ref;
			int bindingTableEnv;
			String nameInNamespace;

			// FIRST must hold a decimal string; otherwise NumberFormatException propagates to the
			// caller.
			bindingTableEnv = Integer.parseInt((String) reference.get(
			    JNSConstants.FIRST).getContent());
			nameInNamespace = (String) reference.get(JNSConstants.SECOND)
			    .getContent();

			JNSContext ctx = new JNSContext(
				JNSLocal.getLocalServer(environment),
				environment, bindingTableEnv, nameInNamespace, null);

			return ctx;
		}
		// Returning null tells JNDI this factory does not handle the reference.
		return null;
	}
}
