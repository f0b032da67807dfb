/*
 * Keeps this process's sessions in a concurrent map keyed by internal id, creating them through
 * the factory and dropping any whose validate fails, either on lookup or during a scavenge. The
 * started flag gates creation: start sets it, and stop clears it before destroying every session
 * and unregistering the management bean that createMBean registered. Counts treat every session as
 * active, since none are passivated here.
 */
package jeus.sessionmanager;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.Session;
import jeus.sessionmanager.util.SecureSessionIdGenerator;
import jeus.util.logging.JeusLogger;

/**
 * The part every session manager shares: the sessions of this process by id, made by the
 * manager's session factory, their timeout, scavenging and counts.
 */
public abstract class AbstractSessionManager implements SessionManager, LifeCycle, SessionMonitoring {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.session");

    protected final String name;
    protected final SessionFactory factory;
    protected final SessionConfig config;
    /**
     * Keyed by internal id with no route suffix; the concurrent map lets scavenge and stop remove
     * entries while iterating over the values.
     */
    protected final Map sessions = new ConcurrentHashMap();
    /**
     * Copied into each session when it is created, so a change affects only sessions made
     * afterwards.
     */
    private volatile int maxInactiveInterval = Integer.MAX_VALUE;
    private volatile boolean started;
    /**
     * Set only after a successful registration, so stop unregisters only a bean that exists.
     */
    private ObjectName mbeanName;

    protected AbstractSessionManager(String name, SessionFactory factory, SessionConfig config) {
        this.name = name;
        this.factory = factory;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public void start() throws Exception {
        started = true;
    }

    /** Destroys every session and unregisters the MBean. */
    public void stop() {
        // Cleared before the sessions are destroyed, so createSession rejects new sessions from
        // this point on.
        started = false;
        for (Iterator it = sessions.values().iterator(); it.hasNext();) {
            ((Session) it.next()).destroy();
        }
        sessions.clear();
        if (mbeanName != null) {
            try {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(mbeanName);
            } catch (Exception e) {
                logger.log(Level.FINE, "cannot unregister " + mbeanName, e);
            }
            mbeanName = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public Session createSession() {
        if (!started) {
            throw new IllegalStateException("session manager " + name + " is not started");
        }
        AbstractSession session = factory.createSession(config);
        String id;
        // Draws ids until one is not in the map, so a new session never replaces a live one under
        // the same key.
        do {
            id = SecureSessionIdGenerator.generateId();
        } while (sessions.containsKey(id));
        long now = System.currentTimeMillis();
        // All three times start at the creation moment, together with the manager's current
        // timeout.
        session.initialize(now, now, now, maxInactiveInterval);
        session.initialize(id);
        sessions.put(id, session);
        return session;
    }

    /** the valid session of the id; a route the router appended to the id ("id.route") is ignored */
    public Session getSession(String id) {
        if (id == null) {
            return null;
        }
        // Drops everything from the first dot on, so "a1b2.node1" is looked up as "a1b2"; an id
        // with no dot is used as it is.
        int dot = id.indexOf('.');
        if (dot >= 0) {
            id = id.substring(0, dot);
        }
        AbstractSession session = (AbstractSession) sessions.get(id);
        // An invalid session is removed and destroyed as soon as it is looked up, so callers never
        // get one back, even before the next scavenge.
        if (session != null && !session.validate()) {
            sessions.remove(id);
            session.destroy();
            return null;
        }
        return session;
    }

    /** Called when a request leaves the session; managers that keep copies elsewhere hand it on. */
    public void endAccess(Session session) {
    }

    public int getMaxInactiveInterval() {
        return maxInactiveInterval;
    }

    public void setMaxInactiveInterval(int seconds) {
        this.maxInactiveInterval = seconds;
    }

    public void scavenge(long timeStamp) {
        for (Iterator it = sessions.values().iterator(); it.hasNext();) {
            AbstractSession session = (AbstractSession) it.next();
            if (!session.validate()) {
                // Removed under its internal id, the same key createSession stored it under.
                sessions.remove(session.getInternalId());
                session.destroy();
            }
        }
    }

    public int getAllSessionsSize() {
        return getActiveSessionsSize() + getPassivateSessionsSize();
    }

    public int getActiveSessionsSize() {
        return sessions.size();
    }

    /** none: this process keeps its sessions in memory */
    public int getPassivateSessionsSize() {
        return 0;
    }

    public int getLocalSessionsSize() {
        return sessions.size();
    }

    public void createMBean(ObjectName parent, String mbeanName) {
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // With parent domain "d" and name web, this gives
            // d:j2eeType=SessionManager,name="web",parent="…", where the parent's canonical name
            // is quoted.
            ObjectName objectName = new ObjectName(parent.getDomain() + ":j2eeType=SessionManager,name="
                    + ObjectName.quote(mbeanName) + ",parent=" + ObjectName.quote(parent.getCanonicalName()));
            // Wrapping the bean in StandardMBean with SessionMonitoring exposes only that
            // interface's methods, not the whole manager.
            server.registerMBean(new StandardMBean(this, SessionMonitoring.class), objectName);
            this.mbeanName = objectName;
        } catch (Exception e) {
            logger.log(Level.WARNING, "cannot register the session manager MBean " + mbeanName, e);
        }
    }
}
