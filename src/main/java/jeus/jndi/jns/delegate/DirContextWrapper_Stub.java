/*
 * Client-side proxy for a remote naming and directory context: each public method packs its
 * arguments into an Object array and hands them to the RemoteRef given at construction, together
 * with a reflective Method and a fixed long that names the operation. The static initializer
 * resolves all of these Method objects once, when the class loads, filling the Class fields lazily
 * through loadClass. If any lookup fails, the class cannot be used. Returned values arrive as
 * Object and are cast to the declared type. RuntimeException, RemoteException and NamingException
 * pass through unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package jeus.jndi.jns.delegate;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * The class implements both remote interfaces, so one instance can be handed to callers typed as
 * either of them. The annotation silences the unchecked warnings that come from the raw Class and
 * Hashtable types used throughout.
 */
@SuppressWarnings("unchecked")
public final class DirContextWrapper_Stub extends RemoteStub implements RemoteDirContext, RemoteContext {

	/**
	 * RemoteStub is serializable, so instances of this class travel between JVMs. Both ends must
	 * see the same value here, or deserialization of the stub fails with a version mismatch.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * There is one reflective Method per remote overload, and the numeric suffix follows the order
	 * of the lookups in the static initializer. Each method passes its own field to ref.invoke, so
	 * a field paired with the wrong method would send the call as a different operation.
	 */
	private static java.lang.reflect.Method $method_addToEnvironment_0;
	private static java.lang.reflect.Method $method_bind_1;
	private static java.lang.reflect.Method $method_bind_2;
	private static java.lang.reflect.Method $method_bind_3;
	private static java.lang.reflect.Method $method_bind_4;
	/**
	 * This field is looked up with an empty parameter list, matching the no-argument close.
	 */
	private static java.lang.reflect.Method $method_close_5;
	private static java.lang.reflect.Method $method_composeName_6;
	private static java.lang.reflect.Method $method_composeName_7;
	private static java.lang.reflect.Method $method_createSubcontext_8;
	private static java.lang.reflect.Method $method_createSubcontext_9;
	private static java.lang.reflect.Method $method_createSubcontext_10;
	private static java.lang.reflect.Method $method_createSubcontext_11;
	private static java.lang.reflect.Method $method_destroySubcontext_12;
	private static java.lang.reflect.Method $method_destroySubcontext_13;
	private static java.lang.reflect.Method $method_getAttributes_14;
	private static java.lang.reflect.Method $method_getAttributes_15;
	private static java.lang.reflect.Method $method_getAttributes_16;
	private static java.lang.reflect.Method $method_getAttributes_17;
	private static java.lang.reflect.Method $method_getEnvironment_18;
	private static java.lang.reflect.Method $method_getNameInNamespace_19;
	private static java.lang.reflect.Method $method_getNameParser_20;
	private static java.lang.reflect.Method $method_getNameParser_21;
	private static java.lang.reflect.Method $method_getSchema_22;
	private static java.lang.reflect.Method $method_getSchema_23;
	private static java.lang.reflect.Method $method_getSchemaClassDefinition_24;
	private static java.lang.reflect.Method $method_getSchemaClassDefinition_25;
	private static java.lang.reflect.Method $method_list_26;
	private static java.lang.reflect.Method $method_list_27;
	private static java.lang.reflect.Method $method_listBindings_28;
	private static java.lang.reflect.Method $method_listBindings_29;
	private static java.lang.reflect.Method $method_lookup_30;
	private static java.lang.reflect.Method $method_lookup_31;
	private static java.lang.reflect.Method $method_lookupLink_32;
	private static java.lang.reflect.Method $method_lookupLink_33;
	/**
	 * The two int-taking overloads, numbers 34 and 36, are resolved with the primitive int class
	 * rather than Integer.
	 */
	private static java.lang.reflect.Method $method_modifyAttributes_34;
	private static java.lang.reflect.Method $method_modifyAttributes_35;
	private static java.lang.reflect.Method $method_modifyAttributes_36;
	private static java.lang.reflect.Method $method_modifyAttributes_37;
	private static java.lang.reflect.Method $method_rebind_38;
	private static java.lang.reflect.Method $method_rebind_39;
	private static java.lang.reflect.Method $method_rebind_40;
	private static java.lang.reflect.Method $method_rebind_41;
	private static java.lang.reflect.Method $method_removeFromEnvironment_42;
	private static java.lang.reflect.Method $method_rename_43;
	private static java.lang.reflect.Method $method_rename_44;
	/**
	 * Eight search overloads, numbers 45 through 52, differ only in their parameter lists. Each
	 * needs its own Method so the exact signature is sent.
	 */
	private static java.lang.reflect.Method $method_search_45;
	private static java.lang.reflect.Method $method_search_46;
	private static java.lang.reflect.Method $method_search_47;
	private static java.lang.reflect.Method $method_search_48;
	private static java.lang.reflect.Method $method_search_49;
	private static java.lang.reflect.Method $method_search_50;
	private static java.lang.reflect.Method $method_search_51;
	private static java.lang.reflect.Method $method_search_52;
	private static java.lang.reflect.Method $method_unbind_53;
	private static java.lang.reflect.Method $method_unbind_54;

	// lazily resolved classes used to look up the remote methods
	static java.lang.Class searchControlsClass;
	/**
	 * These Class fields stay null until the first lookup that needs them. The ternaries in the
	 * static initializer then fill each one once and reuse it for every later parameter list.
	 */
	static java.lang.Class objectArrayClass;
	static java.lang.Class modificationItemArrayClass;
	static java.lang.Class nameClass;
	static java.lang.Class remoteContextClass;
	/**
	 * This field holds the String[] class, loaded through its JVM binary array name because
	 * Class.forName does not accept source syntax such as String[].
	 */
	static java.lang.Class stringArrayClass;
	static java.lang.Class stringClass;
	static java.lang.Class objectClass;
	/**
	 * Overloads that take Attributes, SearchControls or schema arguments are looked up on this
	 * interface. The name-and-object overloads use remoteContextClass instead.
	 */
	static java.lang.Class remoteDirContextClass;
	static java.lang.Class attributesClass;

	static {
		// Only NoSuchMethodException is caught here. A ClassNotFoundException has already become
		// NoClassDefFoundError inside loadClass, so either failure leaves this block as an Error.
		try {
			// Worked trace for the first lookup: remoteContextClass is still null, so loadClass
			// loads RemoteContext and stores it. stringClass and objectClass are filled the same
			// way, and then getMethod finds addToEnvironment(String, Object) on that interface.
			$method_addToEnvironment_0 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("addToEnvironment", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass) });

			// By this point all three Class fields are cached, so this lookup loads nothing new
			// and only calls getMethod.
			$method_bind_1 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("bind", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass) });

			// This lookup is the first use of remoteDirContextClass and attributesClass, so both
			// get loaded here. It resolves the three-argument bind on RemoteDirContext rather than
			// on RemoteContext.
			$method_bind_2 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("bind", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass),
					(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_bind_3 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("bind",
							new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
									(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass) });

			$method_bind_4 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("bind", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
					(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass),
					(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			// The empty Class array selects the overload with no parameters.
			$method_close_5 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("close", new Class[] {});

			// Both parameters are String. The second ternary finds stringClass already set, so the
			// class is not loaded twice within the same expression.
			$method_composeName_6 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("composeName", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_composeName_7 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("composeName",
							new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
									(nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_createSubcontext_8 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("createSubcontext", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			// Adding an Attributes parameter moves the createSubcontext lookup to
			// RemoteDirContext. The single-name form at the next lookups stays on RemoteContext.
			$method_createSubcontext_9 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("createSubcontext",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_createSubcontext_10 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("createSubcontext", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_createSubcontext_11 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("createSubcontext",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_destroySubcontext_12 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("destroySubcontext", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_destroySubcontext_13 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("destroySubcontext", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_getAttributes_14 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getAttributes", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			// The string "[Ljava.lang.String;" is the binary name that Class.forName needs for
			// String[]. The result is cached in stringArrayClass for the other getAttributes and
			// search overloads.
			$method_getAttributes_15 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getAttributes",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass) });

			$method_getAttributes_16 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getAttributes",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_getAttributes_17 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getAttributes",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
							(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass) });

			$method_getEnvironment_18 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("getEnvironment", new Class[] {});

			$method_getNameInNamespace_19 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("getNameInNamespace", new Class[] {});

			$method_getNameParser_20 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("getNameParser", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_getNameParser_21 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("getNameParser", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_getSchema_22 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getSchema", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_getSchema_23 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getSchema", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_getSchemaClassDefinition_24 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getSchemaClassDefinition",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_getSchemaClassDefinition_25 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("getSchemaClassDefinition",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_list_26 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("list", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_list_27 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("list", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_listBindings_28 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("listBindings", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_listBindings_29 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("listBindings", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_lookup_30 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("lookup", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_lookup_31 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("lookup", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			$method_lookupLink_32 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("lookupLink", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_lookupLink_33 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("lookupLink", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			// Integer.TYPE is the primitive int class. getMethod matches parameter types exactly,
			// so the boxed Integer class would make this lookup throw NoSuchMethodException.
			$method_modifyAttributes_34 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("modifyAttributes",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), Integer.TYPE,
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			// The ModificationItem[] class is loaded by its binary array name and reused by the
			// Name-based overload at number 37.
			$method_modifyAttributes_35 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("modifyAttributes",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(modificationItemArrayClass == null ? (modificationItemArrayClass = loadClass("[Ljavax.naming.directory.ModificationItem;"))
									: modificationItemArrayClass) });

			$method_modifyAttributes_36 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("modifyAttributes",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass), Integer.TYPE,
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_modifyAttributes_37 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("modifyAttributes",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
							(modificationItemArrayClass == null ? (modificationItemArrayClass = loadClass("[Ljavax.naming.directory.ModificationItem;"))
									: modificationItemArrayClass) });

			$method_rebind_38 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("rebind", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass) });

			$method_rebind_39 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("rebind", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass),
					(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_rebind_40 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("rebind",
							new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
									(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass) });

			$method_rebind_41 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("rebind", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
					(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass),
					(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_removeFromEnvironment_42 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("removeFromEnvironment", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_rename_43 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("rename", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_rename_44 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("rename",
							new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
									(nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });

			// The String filter form takes two String parameters and a SearchControls. The
			// following lookups add an Object[] of filter arguments or switch to Attributes
			// matching.
			$method_search_45 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(searchControlsClass == null ? (searchControlsClass = loadClass("javax.naming.directory.SearchControls")) : searchControlsClass) });

			// The Object[] class resolves the overload that takes a separate array of filter
			// arguments.
			$method_search_46 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass),
					(searchControlsClass == null ? (searchControlsClass = loadClass("javax.naming.directory.SearchControls")) : searchControlsClass) });

			$method_search_47 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_search_48 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search",
					new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass),
							(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass) });

			$method_search_49 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
					(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(searchControlsClass == null ? (searchControlsClass = loadClass("javax.naming.directory.SearchControls")) : searchControlsClass) });

			$method_search_50 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
					(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
					(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass),
					(searchControlsClass == null ? (searchControlsClass = loadClass("javax.naming.directory.SearchControls")) : searchControlsClass) });

			$method_search_51 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass) });

			$method_search_52 = (remoteDirContextClass == null ? (remoteDirContextClass = loadClass("jeus.jndi.jns.delegate.RemoteDirContext"))
					: remoteDirContextClass).getMethod("search",
					new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass),
							(attributesClass == null ? (attributesClass = loadClass("javax.naming.directory.Attributes")) : attributesClass),
							(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass) });

			// The last two lookups resolve unbind for a String name and for a Name, which
			// completes the 55 Method fields.
			$method_unbind_53 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("unbind", new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass) });

			$method_unbind_54 = (remoteContextClass == null ? (remoteContextClass = loadClass("jeus.jndi.jns.delegate.RemoteContext")) : remoteContextClass)
					.getMethod("unbind", new Class[] { (nameClass == null ? (nameClass = loadClass("javax.naming.Name")) : nameClass) });
		} catch (java.lang.NoSuchMethodException e) {
			// Throwing an Error here aborts class initialization, so the stub type stays unusable
			// in this JVM rather than failing later on one particular call.
			throw new java.lang.NoSuchMethodError("stub class initialization failed");
		}
	}

	/**
	 * The RemoteRef is kept by RemoteStub in the inherited ref field. Every method below sends its
	 * call through that one reference, so the stub has no other state of its own.
	 */
	public DirContextWrapper_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Every public method follows the pattern shown here: wrap the arguments, invoke through ref,
	 * return or cast the result, then sort exceptions. This one returns the remote result
	 * unchanged as an Object.
	 */
	public Object addToEnvironment(String propName, Object propVal) throws RemoteException, NamingException {
		try {
			// The invocation passes this stub, the Method resolved at class load, the boxed
			// arguments in declaration order, and a long that identifies the operation. The
			// receiving side must recognise that long, so it has to stay paired with this Method.
			Object result = this.ref.invoke(this, $method_addToEnvironment_0, new Object[] { propName, propVal }, 7423587362257126597L);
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
	 * This is a void remote call: the value returned by invoke is ignored, and only the exception
	 * handling matters.
	 */
	public void bind(String name, Object obj) throws RemoteException, NamingException {
		try {
			// The argument order name, obj must match the parameter order of the Method resolved
			// for bind_1.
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
	 * The Attributes argument travels as a third element of the arguments array. It uses the
	 * Method resolved on RemoteDirContext.
	 */
	public void bind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_bind_2, new Object[] { name, obj, attrs }, -30300972809130665L);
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
	 * This overload is the same as the String bind, but sends a Name and uses the separate Method
	 * and long for the Name-typed signature.
	 */
	public void bind(Name name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_bind_3, new Object[] { name, obj }, 4746601859634963434L);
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

	public void bind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_bind_4, new Object[] { name, obj, attrs }, -4398804600262348223L);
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
	 * The helper is shared by every Class-field ternary in the static initializer. It uses
	 * Class.forName with this class's own loader and turns ClassNotFoundException into
	 * NoClassDefFoundError, keeping only the message. Because that is an Error, the initializer's
	 * NoSuchMethodException catch does not intercept it.
	 */
	static java.lang.Class loadClass(String className) {
		try {
			// Array classes must be passed in binary form, such as "[Ljava.lang.Object;", because
			// this call does not understand source syntax.
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * This method takes no parameters, so the arguments are sent as a null array instead of an
	 * empty one. The same convention is used by getEnvironment and getNameInNamespace.
	 */
	public void close() throws RemoteException, NamingException {
		try {
			// The cast to Object[] selects the array parameter of invoke for the null literal.
			this.ref.invoke(this, $method_close_5, (Object[]) null, -4742752445160157748L);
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
	 * This overload joins two String names remotely and returns the composed String.
	 */
	public String composeName(String name, String prefix) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_composeName_6, new Object[] { name, prefix }, -397955118207351708L);
			// The result is cast to String. If the remote side returned another type, the
			// ClassCastException would pass through the RuntimeException catch unchanged.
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
	 * This is the Name counterpart of composeName, with the result cast to Name.
	 */
	public Name composeName(Name name, Name prefix) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_composeName_7, new Object[] { name, prefix }, -4674196241299859862L);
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
	 * The returned object is cast to RemoteContext. The String+Attributes overload below casts to
	 * RemoteDirContext instead.
	 */
	public RemoteContext createSubcontext(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_createSubcontext_8, new Object[] { name }, -3838849795442483085L);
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
	 * Because this overload carries Attributes, it uses the Method resolved on RemoteDirContext
	 * and expects a RemoteDirContext back.
	 */
	public RemoteDirContext createSubcontext(String name, Attributes attrs) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_createSubcontext_9, new Object[] { name, attrs }, -210058646329817555L);
			return (RemoteDirContext) result;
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

	public RemoteContext createSubcontext(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_createSubcontext_10, new Object[] { name }, 3595441390744479346L);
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
	 * This is the Name+Attributes form, paired with createSubcontext_11 and its own long.
	 */
	public RemoteDirContext createSubcontext(Name name, Attributes attrs) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_createSubcontext_11, new Object[] { name, attrs }, -8131765061828923374L);
			return (RemoteDirContext) result;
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
	 * This void call sends only the String name, and the result of invoke is discarded.
	 */
	public void destroySubcontext(String name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_destroySubcontext_12, new Object[] { name }, -5484013438598057362L);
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

	public void destroySubcontext(Name name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_destroySubcontext_13, new Object[] { name }, 1989154285507206592L);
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
	 * This form returns all attributes of the named object, cast from the remote result to
	 * Attributes.
	 */
	public Attributes getAttributes(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getAttributes_14, new Object[] { name }, 3181045864810655816L);
			return (Attributes) result;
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
	 * The attrIds array is sent as one element of the arguments array, not spread, matching the
	 * String[] parameter resolved for getAttributes_15.
	 */
	public Attributes getAttributes(String name, String[] attrIds) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getAttributes_15, new Object[] { name, attrIds }, 410814444417516571L);
			return (Attributes) result;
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

	public Attributes getAttributes(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getAttributes_16, new Object[] { name }, -4788739474327392708L);
			return (Attributes) result;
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

	public Attributes getAttributes(Name name, String[] attrIds) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getAttributes_17, new Object[] { name, attrIds }, -514786288663185891L);
			return (Attributes) result;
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
	 * There are no parameters, so the arguments array is null. The result is cast to a raw
	 * Hashtable, which is one source of the unchecked warnings suppressed on the class.
	 */
	public Hashtable getEnvironment() throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getEnvironment_18, (Object[]) null, 6831211682874889519L);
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
	 * This method also takes no parameters, and its result is cast to String.
	 */
	public String getNameInNamespace() throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getNameInNamespace_19, (Object[]) null, -1194853037862003409L);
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
	 * The remote result is cast to NameParser, so it must arrive as an object of that type.
	 */
	public NameParser getNameParser(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getNameParser_20, new Object[] { name }, 5710977930164118855L);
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

	public NameParser getNameParser(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getNameParser_21, new Object[] { name }, -8896846450780974690L);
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
	 * The schema for a String name comes back typed as RemoteDirContext.
	 */
	public RemoteDirContext getSchema(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getSchema_22, new Object[] { name }, 7043172269728055722L);
			return (RemoteDirContext) result;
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

	public RemoteDirContext getSchema(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getSchema_23, new Object[] { name }, 4924056540403069698L);
			return (RemoteDirContext) result;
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
	 * The schema class definition is likewise returned as a RemoteDirContext, cast from the remote
	 * result.
	 */
	public RemoteDirContext getSchemaClassDefinition(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getSchemaClassDefinition_24, new Object[] { name }, 747990366156876063L);
			return (RemoteDirContext) result;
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

	public RemoteDirContext getSchemaClassDefinition(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_getSchemaClassDefinition_25, new Object[] { name }, -8376529413320383462L);
			return (RemoteDirContext) result;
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
	 * Listing results arrive as a RemoteNamingEnumeration. The listBindings overloads below return
	 * the same type and follow the same String/Name split.
	 */
	public RemoteNamingEnumeration list(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_list_26, new Object[] { name }, 8570847880020877062L);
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

	public RemoteNamingEnumeration list(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_list_27, new Object[] { name }, 7104810116164735054L);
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
	 * This is the String form of listBindings, paired with Method 28.
	 */
	public RemoteNamingEnumeration listBindings(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_listBindings_28, new Object[] { name }, 1294376074568096587L);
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

	public RemoteNamingEnumeration listBindings(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_listBindings_29, new Object[] { name }, -4069847848799828692L);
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
	 * Lookup results are returned uncast, because the declared return type is Object.
	 */
	public Object lookup(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookup_30, new Object[] { name }, -1898805598492908578L);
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

	public Object lookup(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookup_31, new Object[] { name }, -790108502850547550L);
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
	 * lookupLink follows the same uncast return as lookup, with its own Methods, 32 and 33.
	 */
	public Object lookupLink(String name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookupLink_32, new Object[] { name }, -7059825740248303745L);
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

	public Object lookupLink(Name name) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_lookupLink_33, new Object[] { name }, -8326898712775774153L);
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
	 * The primitive modOp cannot go into an Object[] directly, so it is boxed into an Integer.
	 * This matches the Integer.TYPE parameter given when Method 34 was resolved.
	 */
	public void modifyAttributes(String name, int modOp, Attributes attrs) throws RemoteException, NamingException {
		try {
			// The arguments array keeps the order name, modOp, attrs, matching the parameter order
			// of the resolved Method.
			this.ref.invoke(this, $method_modifyAttributes_34, new Object[] { name, new Integer(modOp), attrs }, 6736487743091984510L);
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
	 * The mods array travels as a single element, matching the ModificationItem[] parameter of
	 * Method 35.
	 */
	public void modifyAttributes(String name, ModificationItem[] mods) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_modifyAttributes_35, new Object[] { name, mods }, -7979244894718909438L);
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
	 * The Name variant boxes modOp the same way and uses Method 36.
	 */
	public void modifyAttributes(Name name, int modOp, Attributes attrs) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_modifyAttributes_36, new Object[] { name, new Integer(modOp), attrs }, -5186983125517822749L);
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

	public void modifyAttributes(Name name, ModificationItem[] mods) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_modifyAttributes_37, new Object[] { name, mods }, -2569121254528243760L);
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
	 * rebind mirrors the four bind overloads, with separate Methods 38 to 41 and separate longs.
	 */
	public void rebind(String name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_38, new Object[] { name, obj }, -129221743250872862L);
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

	public void rebind(String name, Object obj, Attributes attrs) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_39, new Object[] { name, obj, attrs }, -7980719740855633369L);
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

	public void rebind(Name name, Object obj) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_40, new Object[] { name, obj }, 8031864381464841478L);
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

	public void rebind(Name name, Object obj, Attributes attrs) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rebind_41, new Object[] { name, obj, attrs }, 1114849208032914208L);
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
	 * The previous value, or whatever the remote side returns, is passed back uncast as an Object.
	 */
	public Object removeFromEnvironment(String propName) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_removeFromEnvironment_42, new Object[] { propName }, -7172282782142951249L);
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
	 * The old and new names are sent in that order, so swapping them in the array would rename in
	 * the opposite direction.
	 */
	public void rename(String oldName, String newName) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rename_43, new Object[] { oldName, newName }, 2349483723651990964L);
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

	public void rename(Name oldName, Name newName) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_rename_44, new Object[] { oldName, newName }, -1948007926874613057L);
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
	 * The filter string and SearchControls are sent as given, and the result is cast to
	 * RemoteNamingEnumeration.
	 */
	public RemoteNamingEnumeration search(String name, String filter, SearchControls controls) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_45, new Object[] { name, filter, controls }, -200135757901956425L);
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
	 * filterArgs travels as one element alongside the filter expression, giving a four-element
	 * arguments array for Method 46.
	 */
	public RemoteNamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_46, new Object[] { name, filterExpr, filterArgs, controls }, 5761432353664650787L);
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
	 * Attribute-matching search takes no SearchControls, only the name and the Attributes to
	 * match.
	 */
	public RemoteNamingEnumeration search(String name, Attributes matchingAttributes) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_47, new Object[] { name, matchingAttributes }, 2513221634592434700L);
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

	public RemoteNamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_48, new Object[] { name, matchingAttributes, attributesToReturn }, -1515218592776923037L);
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
	 * This is the Name-based filter search, paired with Method 49.
	 */
	public RemoteNamingEnumeration search(Name name, String filter, SearchControls controls) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_49, new Object[] { name, filter, controls }, 1478273599910079118L);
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

	public RemoteNamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls controls) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_50, new Object[] { name, filterExpr, filterArgs, controls }, -7019234525973886167L);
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

	public RemoteNamingEnumeration search(Name name, Attributes matchingAttributes) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_51, new Object[] { name, matchingAttributes }, 3030107556438108980L);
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
	 * The attributesToReturn array is passed as the third element, matching the String[] parameter
	 * of Method 52.
	 */
	public RemoteNamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws RemoteException, NamingException {
		try {
			Object result = this.ref.invoke(this, $method_search_52, new Object[] { name, matchingAttributes, attributesToReturn }, -7117251053610014950L);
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
	 * This String unbind uses Method 53, and the result of invoke is ignored.
	 */
	public void unbind(String name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_unbind_53, new Object[] { name }, 7305022919901907578L);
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
	 * This Name unbind uses Method 54, the last Method resolved by the static initializer.
	 */
	public void unbind(Name name) throws RemoteException, NamingException {
		try {
			this.ref.invoke(this, $method_unbind_54, new Object[] { name }, 8176650517119097487L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (NamingException e) {
			throw e;
		} catch (Exception e) {
			// As in every method here, an undeclared checked exception from invoke reaches the
			// caller as UnexpectedException, with the original kept as its cause.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
