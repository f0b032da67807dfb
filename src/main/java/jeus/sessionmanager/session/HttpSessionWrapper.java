package jeus.sessionmanager.session;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * The HttpSession handed to applications; every call goes to the web session it wraps.
 */
@SuppressWarnings("deprecation")
public class HttpSessionWrapper implements HttpSession {

  private final WebSession session;

  public HttpSessionWrapper(WebSession session) {
    this.session = session;
  }

  public long getCreationTime() {
    return session.getCreationTime();
  }

  public String getId() {
    return session.getId();
  }

  public long getLastAccessedTime() {
    return session.getLastAccessedTime();
  }

  /** The session does not know its context: the request's context is the one to use. */
  public ServletContext getServletContext() {
    return null;
  }

  public void setMaxInactiveInterval(int interval) {
    session.setMaxInactiveInterval(interval);
  }

  public int getMaxInactiveInterval() {
    return session.getMaxInactiveInterval();
  }

  public HttpSessionContext getSessionContext() {
    return null;
  }

  public Object getAttribute(String name) {
    return session.getAttribute(name);
  }

  public Object getValue(String name) {
    return session.getAttribute(name);
  }

  public Enumeration getAttributeNames() {
    return session.getAttributeNames();
  }

  public String[] getValueNames() {
    return session.getValueNames();
  }

  public void setAttribute(String name, Object value) {
    session.setAttribute(name, value);
  }

  public void putValue(String name, Object value) {
    session.setAttribute(name, value);
  }

  public void removeAttribute(String name) {
    session.removeAttribute(name);
  }

  public void removeValue(String name) {
    session.removeAttribute(name);
  }

  /** Unbinds every attribute and marks the session expired; the manager then drops it. */
  public void invalidate() {
    session.destroy();
  }

  public boolean isNew() {
    return session.isNew();
  }

  public boolean equals(Object o) {
    return (o instanceof HttpSessionWrapper) && ((HttpSessionWrapper) o).session == session;
  }

  public int hashCode() {
    return session.hashCode();
  }
}
