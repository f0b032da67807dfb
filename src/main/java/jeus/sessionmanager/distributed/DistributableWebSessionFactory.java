/*
 * Supplies DistributableWebSession instances, each built from the given SessionConfig, wherever
 * sessions are created through the SessionFactory interface.
 */
package jeus.sessionmanager.distributed;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.DistributableWebSession;

/**
 * Makes the web sessions a distributed session manager keeps.
 */
public class DistributableWebSessionFactory implements SessionFactory {
    public AbstractSession createSession(SessionConfig config) {
        return new DistributableWebSession(config);
    }
}
