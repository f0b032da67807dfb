package jeus.ejb;

/**
 * The EJB engine of this server process, which holds its bean containers. The engine made last
 * is the default one that every container created afterwards belongs to.
 */
public class EJBEngine {
	private static volatile EJBEngine defaultEngine;

	public EJBEngine() {
		defaultEngine = this;
	}

	/** the engine made last in this process, or null before any */
	public static EJBEngine getDefaultEngine() {
		return defaultEngine;
	}
}
