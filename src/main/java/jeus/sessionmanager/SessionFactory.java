package jeus.sessionmanager;

import jeus.sessionmanager.session.AbstractSession;

/**
 * Makes the sessions of a session manager, of the kind the manager keeps.
 */
public interface SessionFactory {
    AbstractSession createSession(SessionConfig config);
}
