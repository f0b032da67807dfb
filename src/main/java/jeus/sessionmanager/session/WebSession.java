package jeus.sessionmanager.session;

import java.util.Enumeration;

/**
 * A session made of named attributes (an HTTP session).
 */
public interface WebSession extends Session {

  Object getAttribute(String name);

  Enumeration getAttributeNames();

  String[] getValueNames();

  void setAttribute(String name, Object value);

  void removeAttribute(String name);
}
