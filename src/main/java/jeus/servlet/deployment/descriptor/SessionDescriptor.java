package jeus.servlet.deployment.descriptor;

import java.io.Serializable;

import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.SessionCookieType;

/**
 * The session settings a context runs with, merged from the session-config of the context
 * (jeus-web-dd.xml), of its context group and of the web container (WEBMain.xml): for each value
 * the first level that sets it wins, else the default (timeout 30 minutes, URL rewriting off,
 * not distributable, not shared, not kept over reload).
 */
public class SessionDescriptor implements Serializable {
    public static final int DEFAULT_TIMEOUT = 30;

    private int timeout = DEFAULT_TIMEOUT;
    private boolean distributable = false;
    private boolean shared = false;
    private boolean reloadPersistent = false;
    private boolean urlRewriting = false;
    private SessionCookieDescriptor sessionCookie = new SessionCookieDescriptor();

    /**
     * @param levels session configs from the most specific level to the most general; any may be
     *               null
     */
    public static SessionDescriptor getSessionDescriptor(SessionConfigType... levels) {
        SessionDescriptor desc = new SessionDescriptor();
        // the most general level first, so that the more specific ones overwrite it
        for (int i = levels.length - 1; i >= 0; i--) {
            SessionConfigType type = levels[i];
            if (type == null)
                continue;
            if (type.getTimeout() != null)
                desc.timeout = type.getTimeout().intValue();
            if (type.isDistributable() != null)
                desc.distributable = type.isDistributable().booleanValue();
            if (type.isShared() != null)
                desc.shared = type.isShared().booleanValue();
            if (type.isReloadPersistent() != null)
                desc.reloadPersistent = type.isReloadPersistent().booleanValue();
            if (type.isUrlRewriting() != null)
                desc.urlRewriting = type.isUrlRewriting().booleanValue();
            SessionCookieType cookie = type.getSessionCookie();
            if (cookie != null)
                desc.applyCookie(cookie);
        }
        return desc;
    }

    private void applyCookie(SessionCookieType cookie) {
        // an invalid cookie setting keeps the value of the more general level
        sessionCookie.setJsessionidName(cookie.getJsessionidName());
        try {
            if (cookie.getVersion() != null)
                sessionCookie.setVersion(cookie.getVersion().intValue());
        } catch (DescriptorException e) {
        }
        try {
            sessionCookie.setDomain(cookie.getDomain());
        } catch (DescriptorException e) {
        }
        try {
            sessionCookie.setPath(cookie.getPath());
        } catch (DescriptorException e) {
        }
        if (cookie.getMaxAge() != null)
            sessionCookie.setMaxAge(cookie.getMaxAge().intValue());
        if (cookie.isSecure() != null)
            sessionCookie.setSecure(cookie.isSecure().booleanValue());
    }

    /** minutes */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isDistributable() {
        return distributable;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isReloadPersistent() {
        return reloadPersistent;
    }

    public boolean isUrlRewriting() {
        return urlRewriting;
    }

    public SessionCookieDescriptor getSessionCookie() {
        return sessionCookie;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("- session config -").append('\n');
        buffer.append("    - timeout           : ").append(timeout).append('\n');
        buffer.append("    - distributable     : ").append(distributable).append('\n');
        buffer.append("    - shared            : ").append(shared).append('\n');
        buffer.append("    - reload-persistent : ").append(reloadPersistent).append('\n');
        buffer.append("    - url-rewriting     : ").append(urlRewriting).append('\n');
        buffer.append(sessionCookie);
        return buffer.toString();
    }

    /** The values the type sets, one a line; null for no type. */
    public static String getSessionDescriptorTypeInformation(SessionConfigType type) {
        if (type == null)
            return null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("- session config -").append('\n');
        if (type.getTimeout() != null)
            buffer.append("    - timeout           : ").append(type.getTimeout()).append('\n');
        if (type.isDistributable() != null)
            buffer.append("    - distributable     : ").append(type.isDistributable()).append('\n');
        if (type.isShared() != null)
            buffer.append("    - shared            : ").append(type.isShared()).append('\n');
        if (type.isReloadPersistent() != null)
            buffer.append("    - reload-persistent : ").append(type.isReloadPersistent()).append('\n');
        if (type.isUrlRewriting() != null)
            buffer.append("    - url-rewriting     : ").append(type.isUrlRewriting()).append('\n');
        String cookie = SessionCookieDescriptor.getSesssionCookieTypeInformation(type.getSessionCookie());
        if (cookie != null)
            buffer.append(cookie);
        return buffer.toString();
    }
}
