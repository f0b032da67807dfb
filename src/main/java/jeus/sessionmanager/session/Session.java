package jeus.sessionmanager.session;

/**
 * A session held by a session manager.
 */
public interface Session extends Evictable {

  String getId();

  String getInternalId();

  void setMaxInactiveInterval(int secondsInterval);

  boolean isNew();

  void destroy();

  /** Rebuilds the session from its stored form; returns the number of bytes read. */
  int readSession(byte[] inputBytes, int offset, int length) throws Exception;
}
