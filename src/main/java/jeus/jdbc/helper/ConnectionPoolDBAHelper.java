package jeus.jdbc.helper;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.common.JeusPooledConnectionImpl;

/**
 * Guards a pool against connections held too long: a connection still in use dbaTimeout seconds
 * after it was handed out is closed by force, and its handle's close then counts as abnormal.
 * The DBA delegate is the data source the pool's administrator works through; it must be bound.
 */
public class ConnectionPoolDBAHelper {
    private final String dbmsType;
    private final int dbaTimeout;
    private final Map<JeusPooledConnection, TimerTask> timers;
    private final Map<JeusPooledConnection, Connection> sessions;
    private final Timer timer = new Timer("jdbc-dba", true);
    private DataSource dbaDelegate;

    public ConnectionPoolDBAHelper(int maxPoolSize, String dbmsType, int dbaTimeout) {
        this.dbmsType = dbmsType;
        this.dbaTimeout = dbaTimeout;
        this.timers = new ConcurrentHashMap<JeusPooledConnection, TimerTask>(maxPoolSize);
        this.sessions = new ConcurrentHashMap<JeusPooledConnection, Connection>(maxPoolSize);
    }

    public void setDBADelegate(Hashtable env, int dbaTimeout, String exportName, String delegateName)
            throws NamingException {
        if (delegateName != null && !delegateName.equals(""))
            dbaDelegate = (DataSource) new InitialContext(env).lookup(delegateName);
    }

    /** records the physical connection (the database session) of a pooled connection */
    public void addSessionId(JeusPooledConnection pcon, Connection vcon) {
        sessions.put(pcon, vcon);
    }

    public void scheduleConnectionTimer(final JeusPooledConnection pcon) {
        if (dbaTimeout <= 0)
            return;
        TimerTask task = new TimerTask() {
            public void run() {
                if (!timers.remove(pcon, this))
                    return;
                sessions.remove(pcon);
                ((JeusPooledConnectionImpl) pcon).forceClose();
            }
        };
        TimerTask old = timers.put(pcon, task);
        if (old != null)
            old.cancel();
        timer.schedule(task, dbaTimeout * 1000L);
    }

    public void removeConnectionTimer(JeusPooledConnection pcon) {
        TimerTask task = timers.remove(pcon);
        if (task != null)
            task.cancel();
    }
}
