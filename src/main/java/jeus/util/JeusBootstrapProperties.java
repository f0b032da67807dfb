/*
 * Resolves boot-time settings from system properties once, during class initialisation, through
 * the lookup helpers of JeusBootstrapPropertyValues, which also mark each name they read as
 * consumed. Static initialisers run in source order, so the URL prefix and the JDK home are
 * derived after the constants above them are set.
 */
package jeus.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides the system properties required for boot. The boot system properties are read here through the
 * methods of JeusBootstrapPropertyValues.
 */
public class JeusBootstrapProperties extends JeusBootstrapPropertyValues {
    public static final String JEUS_SERVER_CLASSPATH_PROPERTY = "jeus.server.classpath";

    /**
     * The trailing separator is stripped; the value is null when the property is unset or empty.
     */
    public static final String JEUS_HOME = getDirectorySystemProperty("jeus.home", null);
    public static final String SERVER_CLASSPATH = getSystemProperty(JEUS_SERVER_CLASSPATH_PROPERTY);
    public static final String SERVER_LIB_PATH = getSystemProperty("jeus.server.lib");
    /**
     * On Unix-like systems the default is "jext_prepend.jar:jext.jar".
     */
    public static final String PREPEND_CLASSPATH = getSystemProperty("jeus.prepend.classpath", "jext_prepend.jar" + File.pathSeparator + "jext.jar");

    public static String JEUS_URL_PREFIX;

    static {
        String urlPrefix = getSystemProperty("jeus.file.urlprefix", null);
        // An explicit jeus.file.urlprefix wins; otherwise the prefix comes from the URL of
        // jeus.home, or of "." when that property is unset.
        if (urlPrefix == null) {
            URL url = null;
            try {
                String path = getSystemProperty("jeus.home");
                if (path == null)
                    path = ".";
                File file = new File(path);

                if (file != null) {
                    url = file.toURL();
                }
            } catch (SecurityException e) {
                /* ignored */
            } catch (MalformedURLException e) {
                /* ignored */
            }

            // When no URL could be built, a fixed prefix is chosen by operating system name.
            if (url == null) {
                String property = System.getProperty("os.name");
                if (property != null && (property.startsWith("Windows") || property.equalsIgnoreCase("windows")))
                    JEUS_URL_PREFIX = "file:///";
                else
                    JEUS_URL_PREFIX = "file://localhost/";
            } else {
                JEUS_URL_PREFIX = url.getProtocol() + "://" + url.getAuthority() + "/";
            }
        } else {
            JEUS_URL_PREFIX = urlPrefix;
        }
    }

    /**
     * Because the default is false, only the value "true", in any case, turns this on.
     */
    public static final boolean PRINT_CLASSPATH = getBooleanSystemProperty("jeus.boot.printclasspath", false);

    public final static String JDK_HOME;

    static {
        String jdkHome = getSystemProperty("jeus.jdk.home", null);
        if (jdkHome == null) { // If jdk.home is not provided by jeus.jdk.home, we will guess it from java.home
            String jrePath = getSystemProperty("java.home");
            if (jrePath != null)
                jdkHome = jrePath.substring(0, jrePath.lastIndexOf(File.separatorChar));
        }
        JDK_HOME = jdkHome;
    }
}
