package jeus.sessionmanager;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import jeus.servlet.deployment.descriptor.SessionCookieDescriptor;
import jeus.servlet.engine.SessionCookieSource;

/**
 * Session configuration of a web context: holds the router used for sticky sessions.
 */
public class WebSessionConfigImpl implements WebSessionConfig {

  private final JkRouter router;

  /** Sessions keep their internal ids (no route suffix). */
  public WebSessionConfigImpl() {
    this(new JkRouter());
  }

  public WebSessionConfigImpl(JkRouter router) {
    this.router = (router == null) ? new JkRouter() : router;
  }

  public JkRouter getRouter() {
    return router;
  }

  /**
   * The cookie that gives a new session's id to the client, as the request's context configures
   * it (name, version, domain, path, max age, secure). Without a configured path the cookie
   * belongs to the context path ("/" for the root context).
   */
  public static Cookie getJeusJSessionIdCookie(HttpServletRequest request, String sessionId) {
    SessionCookieDescriptor desc = request instanceof SessionCookieSource
        ? ((SessionCookieSource) request).getSessionCookieDescriptor() : null;
    String name = desc == null || desc.getJsessionidName() == null
        ? SessionCookieDescriptor.DEFAULT_JSESSIONID_NAME : desc.getJsessionidName();
    Cookie cookie = new Cookie(name, sessionId);
    String path = desc == null ? null : desc.getPath();
    if (path == null) {
      path = request.getContextPath();
      if (path == null || path.length() == 0) {
        path = SessionCookieDescriptor.DEFAULT_PATH;
      }
    }
    cookie.setPath(path);
    if (desc != null) {
      cookie.setVersion(desc.getVersion());
      if (desc.getDomain() != null) {
        cookie.setDomain(desc.getDomain());
      }
      cookie.setMaxAge(desc.getMaxAge());
      cookie.setSecure(desc.isSecure());
    }
    return cookie;
  }
}
