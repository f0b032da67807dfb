package jeus.sessionmanager.central;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.CentralWebSession;

/**
 * Makes the web sessions a central session manager keeps.
 */
public class CentralWebSessionFactory implements SessionFactory {
    public AbstractSession createSession(SessionConfig config) {
        return new CentralWebSession(config);
    }
}
