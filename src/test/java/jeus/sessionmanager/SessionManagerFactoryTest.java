/*
 * Takes a distributed session manager from SessionManagerFactory through its whole life. The steps
 * are creation under a context name, lookup of the same manager by that name, start, session
 * creation and lookup, scavenging of an idle session, and destruction. createSession fails until
 * the manager is started. destroySessionManager runs in finally so the manager is removed even
 * when an assertion fails.
 */
package jeus.sessionmanager;

import static org.junit.jupiter.api.Assertions.*;

import jeus.descriptor.sessionmanager.DistributedSessionManagerDescriptor;
import jeus.sessionmanager.distributed.DistributableWebSessionFactory;
import jeus.sessionmanager.distributed.DistributedJkRouter;
import jeus.sessionmanager.distributed.DistributedSessionManager;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.Session;

import org.junit.jupiter.api.Test;

class SessionManagerFactoryTest {
    @Test
    void contextSessionsAreRoutedSharedPerScopeAndScavengedWhenIdle() throws Exception {
        // what a web context does for its default distributed session manager
        DistributedSessionManagerDescriptor config = DistributedSessionManagerDescriptor
                .getJeusDefaultManagerConfig("engine1", false);
        // The context name is normalised for the server name: ctx_/shop becomes ctx__shop, which
        // gives engine1-ctx__shop as the routing id.
        config.setServerName("engine1-" + DistributedSessionManagerDescriptor.normalizeSessionName("ctx_/shop"), null);
        DistributedSessionManager manager = (DistributedSessionManager) SessionManagerFactory.createSessionManager(
                "ctx_/shop", new DistributableWebSessionFactory(), new WebSessionConfigImpl(new DistributedJkRouter()),
                config, 3);
        try {
            assertEquals("engine1-ctx__shop", manager.getLocalId().getSessionRoutingId());
            // A second create under the same name returns the first manager, even though the
            // arguments differ.
            assertSame(manager, SessionManagerFactory.createSessionManager("ctx_/shop",
                    new DistributableWebSessionFactory(), new WebSessionConfigImpl(), config, 3));
            assertThrows(IllegalStateException.class, manager::createSession);
            ((LifeCycle) manager).start();
            manager.setMaxInactiveInterval(60);

            Session session = manager.createSession();
            // Each session id ends with a dot followed by the routing id.
            assertTrue(session.getId().endsWith(".engine1-ctx__shop"));
            assertSame(session, manager.getSession(session.getId()));
            Session other = manager.createSession();
            assertEquals(2, manager.getActiveSessionsSize());

            // idle for two minutes: gone at the next scavenge, the other one stays
            ((AbstractSession) session).setThisAccessedTime(System.currentTimeMillis() - 120000);
            // The first session was last accessed 120 seconds ago, past the 60-second limit, so
            // this scavenge expires and removes it. The other session was just created and stays,
            // leaving one session in all.
            manager.scavenge(System.currentTimeMillis());
            assertNull(manager.getSession(session.getId()));
            assertTrue(((AbstractSession) session).isExpired());
            assertSame(other, manager.getSession(other.getId()));
            assertEquals(1, manager.getAllSessionsSize());
        } finally {
            SessionManagerFactory.destroySessionManager("ctx_/shop");
        }
        // After destroySessionManager, the manager holds no local sessions.
        assertEquals(0, manager.getLocalSessionsSize());
    }
}
