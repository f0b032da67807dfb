package jeus.sessionmanager;

/**
 * Receives the attribute events of a session. The parameter is the event object
 * (an HttpSessionBindingEvent for web sessions).
 */
public interface SessionAttributeListener {

  void notifyAttibuteAddition(Object param);

  void notifyAttibuteReplacement(Object param);

  void notifyAttibuteRemoval(Object param);
}
