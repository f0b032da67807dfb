package jeus.server.manager;

/**
 * The version of this server build, as the build wrote it into the manifest of the jar that holds
 * this class (Implementation-Version); "unknown" when the classes are run from no jar.
 */
public class JeusVersion {
	public static String getVersion() {
		Package p = JeusVersion.class.getPackage();
		String version = p == null ? null : p.getImplementationVersion();
		return version == null ? "unknown" : version;
	}

	/**
	 * The version that log records carry; the build writes no separate build number.
	 */
	public static String getBuildVersion() {
		return getVersion();
	}

	/**
	 * The version with the Java runtime and the operating system it runs on.
	 */
	public static String getFullVersion() {
		return getVersion() + " (Java " + System.getProperty("java.version") + ", " + System.getProperty("os.name") + " "
				+ System.getProperty("os.version") + ")";
	}
}
