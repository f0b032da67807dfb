package jeus.sessionmanager;

/**
 * Listener support a session manager attaches to a session for its creation and destruction.
 * The parameter is the event object (an HttpSessionEvent for web sessions).
 */
public interface SessionListener {

  void notifySessionCreation(Object param);

  void notifySessionDestruction(Object param);
}
