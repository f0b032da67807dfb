package jeus.sessionmanager;

/**
 * Listener support a session manager attaches to a session for its creation and destruction.
 */
public interface SessionListener {
}
