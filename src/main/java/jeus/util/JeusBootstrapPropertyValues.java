package jeus.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * This class is used to manage the system properties required in booting. The required system properties in booting
 * are managed as static properties. However, in the cases that the same property is used in different meanings and some
 * dependencies exist in booting, corresponding methods are provided instead of static properties.
 */
public class JeusBootstrapPropertyValues {
    /**
     * value from the system property file.separator (forward / or backward slash)
     */
    public final static String fs = File.separator;
    /**
     * value from the system property line.separator (newline)
     */
    public final static String lineSeparator = setStaticProperties("line.separator", "\r\n");

    /**
     * Parsed as a float, so "1.4" becomes 1.4 and the default "1.5" becomes 1.5.
     */
    public static final float JAVA_VERSION = Float.parseFloat(setStaticProperties("java.specification.version", "1.5"));

    public static final String FILE_ENCODING = setStaticProperties("file.encoding", "EUC-KR");

    public static final String CURRENT_DIRECTORY = System.getProperty("user.dir");
    /**
     * Holds the "jeus." property names that have not yet been read through the getters below.
     * Every getter removes the name it reads.
     */
    protected static Set jeusProperties = Collections.synchronizedSet(new HashSet());

    static {
        // collect all "jeus." property names; names read through this class are removed again
        try {
            Properties p = System.getProperties();
            Enumeration e = p.propertyNames();
            while (e.hasMoreElements()) {
                String propertyName = (String) e.nextElement();
                if (propertyName.startsWith("jeus."))
                    jeusProperties.add(propertyName);
            }
        } catch (SecurityException ex) {
            /* ignored */
        }
    }

    /**
     * returns the value of the system property name if it exists, and the default value if it does not
     */
    private static String setStaticProperties(String name, String defaultVale) {
        // This does not touch jeusProperties. It serves fields initialized before that set exists,
        // and those names are not "jeus." ones.
        String temp = null;

        try {
            temp = System.getProperty(name);
        } catch (SecurityException ex) {
            /* ignored */
        }

        if (temp == null)
            return defaultVale;
        else
            return temp;
    }

    /**
     * returns the value with the System Property propertyName. Returns default value otherwise.
     */
    public static String getSystemProperty(String propertyName, String defaultValue) {
        // A malformed number is not caught and throws NumberFormatException.
        try {
            jeusProperties.remove(propertyName);
            String property = System.getProperty(propertyName);
            if (property == null)
                return defaultValue;
            else
                return property;
        } catch (SecurityException ex) { /* ignored */ }

        return defaultValue;
    }

    public static String getSystemProperty(String propertyName) { // default value is null
        try {
            jeusProperties.remove(propertyName);
            return System.getProperty(propertyName);
        } catch (SecurityException ex) {
            /* ignored */
        }
        return null;
    }

    public static String getSystemProperty(String propertyName, String defaultValueIfJeusHomeSet, String defaultValue) {
        try {
            jeusProperties.remove(propertyName);
            String property = System.getProperty(propertyName);

            if (property != null)
                return property;
            else
                return (JeusBootstrapProperties.JEUS_HOME == null) ? defaultValue : defaultValueIfJeusHomeSet;
        } catch (SecurityException ex) {
            /* ignored */
        }

        return defaultValue;
    }

    /**
     * returns the integer value with the System Property propertyName. Returns default value if it is not set.
     */
    public static int getIntSystemProperty(String propertyName, int defaultValue) {
        // Only SecurityException is caught; a malformed value throws NumberFormatException.
        try {
            jeusProperties.remove(propertyName);
            String timeout = System.getProperty(propertyName);
            if (timeout == null)
                return defaultValue;
            else
                return Integer.parseInt(timeout);
        } catch (SecurityException ex) { /* ignored */ }

        return defaultValue;
    }

    /**
     * returns the integer value with the System Property propertyName. Returns the default value if it is not set,
     * and throws a RuntimeException if the value is not between the min and max value.
     */
    public static int getIntSystemPropertyWithRange(String propertyName, int defaultValue, int minValue, int maxValue) {
        // Both bounds are inclusive. With min 1 and max 10, "10" is accepted and "0" throws. A
        // malformed value also throws.
        try {
            jeusProperties.remove(propertyName);

            String timeout = System.getProperty(propertyName);

            if (timeout == null)
                return defaultValue;

            int value = Integer.parseInt(timeout);

            if (value < minValue || value > maxValue)
                throw new RuntimeException("The value of system property " + propertyName + " is not in the range between " + minValue + " and " + maxValue + " : " + value);

            return value;
        } catch (SecurityException ex) { /* ignored */ }

        return defaultValue;
    }

    /**
     * returns the integer value with the System Property propertyName. returns default value otherwise.
     */
    public static int getIntSystemPropertyWithoutCatchException(String propertyName, int defaultValue) {

        // A malformed value falls back to the default. A SecurityException is not caught here.
        jeusProperties.remove(propertyName);
        String timeout = System.getProperty(propertyName);
        if (timeout != null) {
            try {
                return Integer.parseInt(timeout);
            } catch (NumberFormatException ex) {
                /* ignored */
            }
        }
        return defaultValue;
    }

    /**
     * returns the long value with the System Property propertyName. Returns default value otherwise.
     */
    public static long getLongSystemProperty(String propertyName, long defaultValue) {
        // Every exception, including a malformed number, yields the default.
        jeusProperties.remove(propertyName);
        try {
            String timeout = System.getProperty(propertyName);
            if (timeout == null)
                return defaultValue;
            else
                return Long.parseLong(timeout);
        } catch (Exception ex) { /* ignored */ }

        return defaultValue;
    }

    /**
     * returns the wrapped long value with the System Property propertyName. Returns default value otherwise.
     */
    public static Long getWrapperLongSystemProperty(String propertyName, Long defaultValue) {
        Long property = getWrapperLongSystemProperty(propertyName);
        return property == null ? defaultValue : property;
    }

    /**
     * returns the wrapped long value with the System Property propertyName. Returns null otherwise.
     */
    public static Long getWrapperLongSystemProperty(String propertyName) {
        jeusProperties.remove(propertyName);
        // A malformed value throws NumberFormatException.
        String property = System.getProperty(propertyName);
        if (property != null)
            return Long.parseLong(property);
        else
            return null;
    }

    /**
     * returns the boolean value with the System Property propertyName. Returns default value otherwise.
     */
    public static boolean getBooleanSystemProperty(String propertyName, boolean defaultValue) {
        // Only the opposite of the default is recognized, case-insensitively. With default true,
        // anything but "false" gives true; with default false, only "true" gives true.
        jeusProperties.remove(propertyName);
        try {
            String fastDeploy = System.getProperty(propertyName);
            if (fastDeploy == null)
                return defaultValue;

            if (defaultValue) {
                if (fastDeploy.equalsIgnoreCase("false"))
                    return false;
                else
                    return true;
            } else {
                if (fastDeploy.equalsIgnoreCase("true"))
                    return true;
                else
                    return false;
            }
        } catch (SecurityException ex) {
            /* ignored */
        }

        return defaultValue;
    }

    /**
     * Writes the default into the system properties so that later readers see it.
     * System.setProperty rejects a null value, so defaultValue must not be null when the property
     * is absent.
     */
    public static String getAndSetSystemProperty(String propertyName, String defaultValue) {
        jeusProperties.remove(propertyName);
        try {
            String property = System.getProperty(propertyName);
            if (property != null)
                return property;
            else
                System.setProperty(propertyName, defaultValue);
            return defaultValue;
        } catch (SecurityException ex) {
            /* ignored */
        }
        return defaultValue;
    }

    /**
     * Returns chechValue in its own casing, e.g. "TRUE" checked against "true" returns "true". Any
     * other value returns the default.
     */
    public static String getChoiceSystemProperty(String propertyName, String chechValue, String defaultValue) {
        jeusProperties.remove(propertyName);
        try {
            String property = System.getProperty(propertyName);
            if (property != null && property.equalsIgnoreCase(chechValue)) {
                return chechValue;
            }
        } catch (SecurityException ex) {
            /* ignored */
        }

        return defaultValue;
    }

    public static String getDirectorySystemProperty(String propertyName, String defaultValue) {
        jeusProperties.remove(propertyName);
        try {
            String jeusHome = System.getProperty(propertyName);

            if (jeusHome == null || jeusHome.equals("")) {
                return defaultValue;
            }

            // strip a trailing file separator
            int index = jeusHome.lastIndexOf(fs) + 1;
            if (jeusHome.length() == index) {
                jeusHome = jeusHome.substring(0, index - 1);
            }
            return jeusHome;
        } catch (SecurityException ex) { /* ignored */}
        return defaultValue;
    }

    /**
     * Delegates to the system property getter, so the name is also removed from jeusProperties.
     */
    public static boolean getBooleanParamValue(String propertyName, boolean defaultValue) {
        return getBooleanSystemProperty(propertyName, defaultValue);
    }

    public static int getIntParamValue(String propertyName, int defaultValue) {
        return getIntSystemProperty(propertyName, defaultValue);
    }

    public static long getLongParamValue(String propertyName, long defaultValue) {
        return getLongSystemProperty(propertyName, defaultValue);
    }

    public static URL makeUrlFromPath(String filePath) throws MalformedURLException {
        File f = new File(filePath);
        return f.toURL();
    }

    /**
     * Returns the live set, not a copy: "jeus." properties that were set but never read.
     */
    public static Set getMissingProperties() {
        return jeusProperties;
    }

    public static boolean isUpperJDK4() {
        // A float compared with a double; "1.4" passes and "1.3" does not.
        return (JAVA_VERSION > 1.35);
    }

    public static boolean isUpperJDK5() {
        return (JAVA_VERSION > 1.45);
    }

}
