package jeus.sessionmanager;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import jeus.servlet.deployment.descriptor.SessionCookieDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.HttpServletRequestImpl;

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
   * The cookie that hands a new session's id to the client: named, scoped and limited as the
   * session-cookie settings of the request's context say (JSESSIONID, the context path, a browser
   * session by default).
   */
  public static Cookie getJeusJSessionIdCookie(HttpServletRequest request, String sessionId) {
    SessionCookieDescriptor desc = getSessionCookieDescriptor(request);
    String name = desc == null || desc.getJsessionidName() == null ? SessionCookieDescriptor.DEFAULT_JSESSIONID_NAME
        : desc.getJsessionidName();
    Cookie cookie = new Cookie(name, sessionId);
    String path = desc == null ? null : desc.getPath();
    if (path == null) {
      path = request.getContextPath() == null || request.getContextPath().length() == 0 ? SessionCookieDescriptor.DEFAULT_PATH
          : request.getContextPath();
    }
    cookie.setPath(path);
    cookie.setMaxAge(desc == null ? SessionCookieDescriptor.DEFAULT_MAX_AGE : desc.getMaxAge());
    if (desc != null) {
      cookie.setVersion(desc.getVersion());
      cookie.setSecure(desc.isSecure());
      if (desc.getDomain() != null) {
        cookie.setDomain(desc.getDomain());
      }
    }
    return cookie;
  }

  /**
   * The session-cookie settings of the web context the request is for; null for a request that is
   * not the engine's or a context without settings.
   */
  private static SessionCookieDescriptor getSessionCookieDescriptor(HttpServletRequest request) {
    if (!(request instanceof HttpServletRequestImpl)) {
      return null;
    }
    Context context = ((HttpServletRequestImpl) request).getContext();
    return context == null ? null : context.getSessionCookieDescriptor();
  }
}
