/*
 * Constants for JNS: environment key prefixes, context-factory class names and default host
 * values. The int constants index a Reference's addresses: getObjectInstance reads FIRST as the
 * binding table env and SECOND as the name in namespace.
 */
package jeus.jndi;

public final class JNSConstants {
  public final static String LOOPBACK_ADDR = "127.0.0.1";
	/**
	 * Used as the provider url when a failover context is built without one.
	 */
	public final static String LOOPBACK_NAME = "localhost";
	// prefixes for JNS environment properties
	public final static String PREFIX_JAVA_NAMING = "java.naming";
	public final static String PREFIX_JEUS_NAMING = "jeus.naming";
	public final static String PREFIX_JEUS_JNDI = "jeus.jndi";
	/**
	 * checkContextDelegate strips this prefix plus one character from matching keys, so
	 * "jeus.jndi.delegate.x" becomes "x" in the delegate environment.
	 */
	public final static String PREFIX_JEUS_JNDI_DELEGATE = "jeus.jndi.delegate";

	// Factory
	public final static String JNS_CONTEXT_FACTORY = "jeus.jndi.JNSContextFactory";
	public final static String JNS_CONTEXT = "jeus.jndi.JNSContext";
	public final static String JEUS_CONTEXT_FACTORY = "jeus.jndi.JEUSContextFactory";

	public static final String JNS_URL_PKG_PREFIX = "jeus.jndi.jns.url";

	/**
	 * String values of the boolean settings.
	 */
	public final static String TRUEV = "true";
	public final static String FALSEV = "false";

	public final static String CORBA_ORB_KEY = "java.naming.corba.orb";

	public static final int FIRST = 0;
	public static final int SECOND = 1;
	public static final int EVENT_SOURCE = 2;
	public static final int NEW_BD = 3;
	public static final int OLD_BD = 4;
	public static final int ATTRS = 5;
	public static final int ATTR_IDS = 6;
	public static final int MODS = 7;
	public static final int CONS = 8;
	public static final int LISTENER_ID = 9;
	public static final int LISTENER_TYPE = 10;
	public static final int FILTER_EXPR = 11;
	public static final int FILTER_ARGS = 12;
	public static final int SCOPE = 13;

	public static final int DEFAULT_ITEM_LENGTH = 2;
}
