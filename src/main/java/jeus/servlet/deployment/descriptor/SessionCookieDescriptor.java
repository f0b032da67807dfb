/*
 * Holds session cookie settings, starting from the public defaults and changed only through
 * setters that check their input. Setters skip null input and keep the current value, while
 * invalid values raise DescriptorException. toString renders the current settings. The static
 * helper renders a binding object and shows only the fields it actually carries.
 */
package jeus.servlet.deployment.descriptor;

import java.io.Serializable;

import jeus.util.message.JeusMessage_WebContainer0;
import jeus.xml.binding.jeusDD.SessionCookieType;

public class SessionCookieDescriptor implements Serializable {
    public static final String DEFAULT_JSESSIONID_NAME = "JSESSIONID";
    public static final int DEFAULT_VERSION = 0;
    public static final String DEFAULT_DOMAIN = null;
    public static final String DEFAULT_PATH = "/";
    public static final int DEFAULT_MAX_AGE = -1;
    public static final boolean DEFAULT_SECURE = false;

    private String jsessionidName = DEFAULT_JSESSIONID_NAME;
    private int version = DEFAULT_VERSION;
    private String domain = DEFAULT_DOMAIN;
    /**
     * Starts as null rather than DEFAULT_PATH, so getPath returns null until setPath accepts a
     * value.
     */
    private String path = null;
    private int maxAge = DEFAULT_MAX_AGE;
    private boolean secure = DEFAULT_SECURE;

    public String getJsessionidName() {
        return jsessionidName;
    }

    public int getVersion() {
        return version;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean isSecure() {
        return secure;
    }

    /**
     * Null or blank names are ignored; any other name is stored trimmed, e.g. " SID " becomes
     * "SID".
     */
    public void setJsessionidName(String jsessionidName) {
        if (jsessionidName == null) {
            return;
        }

        if (jsessionidName.trim().length() > 0) {
            this.jsessionidName = jsessionidName.trim();
        }
    }

    /**
     * Only versions 0 and 1 are accepted; any other value throws and the old version is kept.
     */
    public void setVersion(int version) throws DescriptorException {
        if (version == 0 || version == 1) {
            this.version = version;
        } else {
            throw new DescriptorException(JeusMessage_WebContainer0._1276);
        }
    }

    /**
     * A null or empty domain leaves the current value unchanged. Otherwise the value must start
     * with a dot and contain another dot after its first character. For example ".a.b" is stored,
     * "a.b" fails the first check and ".ab" fails the second.
     */
    public void setDomain(String domain) throws DescriptorException {
        if (domain == null || domain.equals("")) {
            return;
        }
        if (!domain.startsWith(".")) {
            throw new DescriptorException(JeusMessage_WebContainer0._1296, domain);
        }

        if (domain.length() > 1 && domain.indexOf(".", 1) > 0) {
            this.domain = domain;
        } else {
            throw new DescriptorException(JeusMessage_WebContainer0._1297, domain);
        }
    }

    /**
     * A null path is ignored. Any other value must begin with a slash and is stored as given,
     * without trimming.
     */
    public void setPath(String path) throws DescriptorException {

        if (path == null) {
            return;
        }

        if (!path.startsWith("/")) {
            throw new DescriptorException(JeusMessage_WebContainer0._1277);
        } else {
            this.path = path;
        }
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /**
     * Method that returns the DD information.
     * 
     * @return java.lang.String
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(2048);

        buffer.append("- session cookie -").append('\n');
        buffer.append("    - jsessionid-name : ").append(jsessionidName).append('\n');
        buffer.append("    - version         : ").append(version).append('\n');
        buffer.append("    - domain          : ").append(domain).append('\n');
        buffer.append("    - path            : ").append(path).append('\n');

        // A negative max age, such as the default -1, is labeled as lasting for the browser's
        // lifetime.
        if (maxAge >= 0) {
            buffer.append("    - max-age         : ").append(maxAge).append('\n');
        } else {
            buffer.append("    - max-age         : ").append(maxAge).append(" (browser-lifetime)").append('\n');
        }

        buffer.append("    - secure          : ").append(secure).append('\n');

        return buffer.toString();
    }

    /**
     * Returns null for a null argument. Otherwise it prints only the fields that are non-null on
     * the binding object, so unset values are left out rather than shown with defaults.
     */
    public static String getSesssionCookieTypeInformation(SessionCookieType sessionCookieType) {
        if (sessionCookieType == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(2048);
        buffer.append("- session cookie -").append('\n');
        if (sessionCookieType.getJsessionidName() != null) {
            buffer.append("    - jsessionid-name : ").append(sessionCookieType.getJsessionidName()).append('\n');
        }
        if (sessionCookieType.getVersion() != null) {
            buffer.append("    - version         : ").append(sessionCookieType.getVersion()).append('\n');
        }
        if (sessionCookieType.getDomain() != null) {
            buffer.append("    - domain          : ").append(sessionCookieType.getDomain()).append('\n');
        }
        if (sessionCookieType.getPath() != null) {
            buffer.append("    - path            : ").append(sessionCookieType.getPath()).append('\n');
        }
        if (sessionCookieType.getMaxAge() != null) {
            buffer.append("    - max-age         : ").append(sessionCookieType.getMaxAge()).append('\n');
        }
        if (sessionCookieType.isSecure() != null) {
            buffer.append("    - secure          : ").append(sessionCookieType.isSecure()).append('\n');
        }
        return buffer.toString();
    }
}
