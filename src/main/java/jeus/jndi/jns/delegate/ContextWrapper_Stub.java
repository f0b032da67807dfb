/*
 * Client-side proxy for a RemoteContext that forwards every naming call over a RemoteRef instead
 * of running it locally. When the class is initialized, a static block looks up one reflective
 * Method per overload and caches the Class objects it needs in shared static fields. Each public
 * method then hands the matching cached Method, an argument array and a fixed long hash to
 * ref.invoke and casts the reply to its declared return type. RuntimeException, RemoteException
 * and NamingException reach the caller unchanged. Any other checked exception is wrapped in
 * UnexpectedException, and a class or method missing at initialization makes the class unusable.
 */
package jeus.jndi.jns.delegate;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Extending RemoteStub gives the class the inherited ref field that every method below calls
 * through. Implementing RemoteContext lets callers use it wherever a RemoteContext is expected
 * without knowing the work happens elsewhere.
 */
public final class ContextWrapper_Stub extends RemoteStub implements RemoteContext {
	/**
	 * Fixed stream version for serialized stubs; changing it makes stubs serialized with the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Each Method field is assigned exactly once, in the static block, and is then only read; the
	 * numeric suffix just tells same-named overloads apart, such as bind_1 for the String form and
	 * bind_2 for the Name form.
	 */
	private static Method $method_addToEnvironment_0;
	private static Method $method_bind_1;
	private static Method $method_bind_2;
	private static Method $method_close_3;
	private static Method $method_composeName_4;
	private static Method $method_composeName_5;
	private static Method $method_createSubcontext_6;
	private static Method $method_createSubcontext_7;
	private static Method $method_destroySubcontext_8;
	private static Method $method_destroySubcontext_9;
	private static Method $method_getEnvironment_10;
	private static Method $method_getNameInNamespace_11;
	private static Method $method_getNameParser_12;
	private static Method $method_getNameParser_13;
	private static Method $method_list_14;
	private static Method $method_list_15;
	private static Method $method_listBindings_16;
	private static Method $method_listBindings_17;
	private static Method $method_lookup_18;
	private static Method $method_lookup_19;
	private static Method $method_lookupLink_20;
	private static Method $method_lookupLink_21;
	private static Method $method_rebind_22;
	private static Method $method_rebind_23;
	private static Method $method_removeFromEnvironment_24;
	private static Method $method_rename_25;
	private static Method $method_rename_26;
	private static Method $method_unbind_27;
	private static Method $method_unbind_28;
	/**
	 * These Class fields start as null and are filled the first time the static block needs them;
	 * every later lookup reuses the cached object rather than loading the class again.
	 */
	static Class remoteContextClass;
	static Class stringClass;
	static Class objectClass;
	static Class nameClass;

	// Resolves the RemoteContext methods that are invoked through the remote reference.
	static {
		// Only NoSuchMethodException is caught here, because classForName already turns a missing
		// class into an Error that escapes initialization directly.
		try {
			// Worked case: on this first statement remoteContextClass is still null, so the
			// ternary calls classForName, stores the result and uses it. Every later statement
			// finds it non-null and takes the cached value.
			$method_addToEnvironment_0 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext"))).getMethod(
					"addToEnvironment",
					stringClass != null ? stringClass : (stringClass = ContextWrapper_Stub
							.classForName("java.lang.String")),
					objectClass != null ? objectClass : (objectClass = ContextWrapper_Stub
							.classForName("java.lang.Object")));
			// getMethod matches exact parameter types, so the String and Name overloads of bind
			// need separate lookups and separate Method fields.
			$method_bind_1 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"bind",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")),
							objectClass != null ? objectClass
									: (objectClass = ContextWrapper_Stub
											.classForName("java.lang.Object")));
			// Same method name as the line above, but with Name as the first parameter type;
			// swapping these two fields would send String calls to the Name overload.
			$method_bind_2 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"bind",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")),
							objectClass != null ? objectClass
									: (objectClass = ContextWrapper_Stub
											.classForName("java.lang.Object")));
			// An empty Class array selects the zero-parameter close; passing parameter types here
			// would fail with NoSuchMethodException.
			$method_close_3 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod("close", new Class[0]);
			// Both parameters resolve to the same cached stringClass; by this point it was already
			// filled by the addToEnvironment lookup, so no class loading happens.
			$method_composeName_4 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"composeName",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")),
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			// The Name-typed composeName pair; nameClass is first loaded at the second bind
			// lookup, so here it is only read.
			$method_composeName_5 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"composeName",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")),
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_createSubcontext_6 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"createSubcontext",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_createSubcontext_7 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"createSubcontext",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_destroySubcontext_8 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"destroySubcontext",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_destroySubcontext_9 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"destroySubcontext",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			// getEnvironment and getNameInNamespace take no parameters, so both use an empty type
			// array like close.
			$method_getEnvironment_10 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod("getEnvironment", new Class[0]);
			$method_getNameInNamespace_11 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod("getNameInNamespace", new Class[0]);
			$method_getNameParser_12 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"getNameParser",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_getNameParser_13 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"getNameParser",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			// list and listBindings come in String and Name forms like most operations here; each
			// form gets its own Method so the reference can name the exact overload.
			$method_list_14 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"list",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_list_15 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"list",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_listBindings_16 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"listBindings",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_listBindings_17 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"listBindings",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_lookup_18 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"lookup",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_lookup_19 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"lookup",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_lookupLink_20 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"lookupLink",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_lookupLink_21 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"lookupLink",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_rebind_22 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"rebind",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")),
							objectClass != null ? objectClass
									: (objectClass = ContextWrapper_Stub
											.classForName("java.lang.Object")));
			$method_rebind_23 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"rebind",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")),
							objectClass != null ? objectClass
									: (objectClass = ContextWrapper_Stub
											.classForName("java.lang.Object")));
			// removeFromEnvironment exists only with a String key, matching addToEnvironment's
			// single String-keyed form.
			$method_removeFromEnvironment_24 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"removeFromEnvironment",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			// rename with two String parameters; the second argument reuses the same cached Class,
			// as composeName does.
			$method_rename_25 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"rename",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")),
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			$method_rename_26 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"rename",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")),
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
			$method_unbind_27 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"unbind",
							stringClass != null ? stringClass
									: (stringClass = ContextWrapper_Stub
											.classForName("java.lang.String")));
			// Final lookup; if any getMethod in this block fails, the fields assigned before it
			// stay set, but the class still cannot be used.
			$method_unbind_28 = (remoteContextClass != null ? remoteContextClass
					: (remoteContextClass = ContextWrapper_Stub
							.classForName("jeus.jndi.jns.delegate.RemoteContext")))
					.getMethod(
							"unbind",
							nameClass != null ? nameClass
									: (nameClass = ContextWrapper_Stub
											.classForName("javax.naming.Name")));
		} catch (NoSuchMethodException e) {
			// Throwing an Error aborts class initialization. Under normal JVM rules, later
			// attempts to use the class then fail with NoClassDefFoundError instead of running the
			// static block again.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	/**
	 * The reference is stored by the superclass in the ref field; every method below sends its
	 * call through that reference, so the stub does nothing useful without a working one.
	 */
	public ContextWrapper_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * The reply is returned as a plain Object with no cast, since the declared return type is
	 * Object.
	 */
	public Object addToEnvironment(String propName, Object propVal) throws RemoteException, NamingException {
		try {
			// Arguments go in parameter order; the long is the method hash passed to
			// RemoteRef.invoke to identify the method. It belongs to this exact signature and must
			// change with it, not on its own.
			Object result = this.ref.invoke(this, $method_addToEnvironment_0, new Object[] { propName, propVal },
					7423587362257126597L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * bind returns void, so the result of invoke is dropped; failures still surface through the
	 * same four catch clauses.
	 */
	public void bind(String name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_bind_1, new Object[] { name, obj }, 2512476498253195943L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name-typed bind; same flow as the String form but with its own Method and hash, so the two
	 * can never be mixed up.
	 */
	public void bind(Name name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_bind_2, new Object[] { name, obj }, 4746601859634963434L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Class.forName throws a checked ClassNotFoundException, which cannot escape the static
	 * initializer's expressions. It is converted to NoClassDefFoundError, keeping only the
	 * message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * close forwards the call and does nothing locally; this stub keeps no state of its own to
	 * release.
	 */
	public void close() throws RemoteException, NamingException {
		try {
			// A null argument array stands for no arguments and matches the zero-parameter Method
			// resolved for close.
			this.ref.invoke(this, $method_close_3, (Object[]) null, -4742752445160157748L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String composeName(String name, String prefix) throws RemoteException, NamingException {
		try {
			// The reply is cast to String before the return as well; if the remote side sent back
			// any other type, the ClassCastException is a RuntimeException and goes out through
			// the first catch unchanged.
			Object result = (String) this.ref.invoke(this, $method_composeName_4, new Object[] { name, prefix },
					-397955118207351708L);
			return (String) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Same pattern as the String form, but both the arguments and the result are Name objects.
	 */
	public Name composeName(Name name, Name prefix) throws RemoteException, NamingException {
		try {
			Object result = (Name) this.ref.invoke(this, $method_composeName_5, new Object[] { name, prefix },
					-4674196241299859862L);
			return (Name) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The result is cast to RemoteContext, so the caller can keep issuing calls on the new
	 * subcontext through the same interface.
	 */
	public RemoteContext createSubcontext(String name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteContext) this.ref.invoke(this, $method_createSubcontext_6, new Object[] { name },
					-3838849795442483085L);
			return (RemoteContext) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name form of createSubcontext; a reply that is not a RemoteContext fails the cast with an
	 * unchecked exception.
	 */
	public RemoteContext createSubcontext(Name name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteContext) this.ref.invoke(this, $method_createSubcontext_7, new Object[] { name },
					3595441390744479346L);
			return (RemoteContext) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * No value comes back; success means only that invoke returned without throwing.
	 */
	public void destroySubcontext(String name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_destroySubcontext_8, new Object[] { name }, -5484013438598057362L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Distinct hash and Method from the String form so the overloads are told apart.
	 */
	public void destroySubcontext(Name name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_destroySubcontext_9, new Object[] { name }, 1989154285507206592L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Returns a raw Hashtable; the key and value types are not checked, so callers cast the
	 * entries themselves.
	 */
	public Hashtable getEnvironment() throws RemoteException, NamingException {
		try {
			// Like close, a null argument array is used because getEnvironment takes no
			// parameters.
			Object result = this.ref.invoke(this, $method_getEnvironment_10, (Object[]) null, 6831211682874889519L);
			return (Hashtable) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The String cast is done twice, on the invoke result and again on return; the second cannot
	 * fail once the first has succeeded.
	 */
	public String getNameInNamespace() throws RemoteException, NamingException {
		try {
			Object result = (String) this.ref.invoke(this, $method_getNameInNamespace_11, (Object[]) null,
					-1194853037862003409L);
			return (String) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The NameParser returned is whatever invoke produced, cast to the interface type.
	 */
	public NameParser getNameParser(String name) throws RemoteException, NamingException {
		try {
			Object result = (NameParser) this.ref.invoke(this, $method_getNameParser_12, new Object[] { name },
					5710977930164118855L);
			return (NameParser) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Same as the String form but keyed by a Name argument.
	 */
	public NameParser getNameParser(Name name) throws RemoteException, NamingException {
		try {
			Object result = (NameParser) this.ref.invoke(this, $method_getNameParser_13, new Object[] { name },
					-8896846450780974690L);
			return (NameParser) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Returns a RemoteNamingEnumeration rather than a plain enumeration, so iterating it goes
	 * through that interface's remote-declared methods.
	 */
	public RemoteNamingEnumeration list(String name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteNamingEnumeration) this.ref.invoke(this, $method_list_14, new Object[] { name },
					8570847880020877062L);
			return (RemoteNamingEnumeration) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name-typed list with its own Method and hash.
	 */
	public RemoteNamingEnumeration list(Name name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteNamingEnumeration) this.ref.invoke(this, $method_list_15, new Object[] { name },
					7104810116164735054L);
			return (RemoteNamingEnumeration) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * listBindings mirrors list in shape; only the Method and hash differ.
	 */
	public RemoteNamingEnumeration listBindings(String name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteNamingEnumeration) this.ref.invoke(this, $method_listBindings_16, new Object[] { name },
					1294376074568096587L);
			return (RemoteNamingEnumeration) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name form; the reply is cast to RemoteNamingEnumeration just as in the String form.
	 */
	public RemoteNamingEnumeration listBindings(Name name) throws RemoteException, NamingException {
		try {
			Object result = (RemoteNamingEnumeration) this.ref.invoke(this, $method_listBindings_17, new Object[] { name },
					-4069847848799828692L);
			return (RemoteNamingEnumeration) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * lookup returns Object with no cast, so a bound value of any type gets through here without a
	 * ClassCastException.
	 */
	public Object lookup(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookup_18, new Object[] { name }, -1898805598492908578L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name-typed lookup; a NamingException such as a missing name is rethrown unchanged by the
	 * third catch.
	 */
	public Object lookup(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookup_19, new Object[] { name }, -790108502850547550L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * lookupLink has the same uncast Object result as lookup.
	 */
	public Object lookupLink(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookupLink_20, new Object[] { name }, -7059825740248303745L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name form of lookupLink.
	 */
	public Object lookupLink(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookupLink_21, new Object[] { name }, -8326898712775774153L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * rebind sends the name and object in that order, matching the parameter order resolved for
	 * rebind_22.
	 */
	public void rebind(String name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_22, new Object[] { name, obj }, -129221743250872862L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name-typed rebind; the array order must follow the Method's parameter order of Name then
	 * Object.
	 */
	public void rebind(Name name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_23, new Object[] { name, obj }, 8031864381464841478L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Whatever the remote side returns for the removed property is passed back uncast.
	 */
	public Object removeFromEnvironment(String propName) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_removeFromEnvironment_24, new Object[] { propName },
					-7172282782142951249L);
			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The argument array keeps oldName first, matching the parameter order; swapping them would
	 * rename in the opposite direction.
	 */
	public void rename(String oldName, String newName) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rename_25, new Object[] { oldName, newName }, 2349483723651990964L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Name form of rename, with the same requirement to keep the argument order.
	 */
	public void rename(Name oldName, Name newName) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rename_26, new Object[] { oldName, newName }, -1948007926874613057L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * unbind with a String name; it returns nothing, and failures arrive only as exceptions.
	 */
	public void unbind(String name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_unbind_27, new Object[] { name }, 7305022919901907578L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Last overload; like all the others it relies on the static block having resolved its Method
	 * before any call.
	 */
	public void unbind(Name name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_unbind_28, new Object[] { name }, 8176650517119097487L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
