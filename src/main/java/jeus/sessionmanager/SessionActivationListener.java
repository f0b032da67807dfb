package jeus.sessionmanager;

/**
 * Listener support a session manager attaches to a session for its activation and passivation.
 */
public interface SessionActivationListener {
}
