package jeus.sessionmanager.central;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import jeus.descriptor.jeusserver.SessionServerDescriptor;
import jeus.sessionmanager.Constants;
import jeus.util.logging.JeusLogger;

/**
 * One central session server: the serialized sessions of the engines that use it, by key. Idle
 * sessions go to the store after the passivation timeout and are removed after the removal
 * timeout (checked every check timeout); read back, a stored session comes into memory again.
 * Subclasses recover, publish and back up the server (export0, unexport0).
 */
public abstract class SessionManager {
    protected static final JeusLogger logger = Constants.CENTRAL_SESSION_LOGGER;

    protected final SessionServerDescriptor desc;

    /** in-memory sessions: key to Entry */
    protected final Hashtable<Object, Entry> sessions = new Hashtable<Object, Entry>();
    protected final SessionStorage storage = new SessionStorage();
    protected SessionStatistic sessionStat;

    protected volatile boolean recovered;
    protected volatile boolean ready;

    // changes waiting to be sent to the backup server
    protected volatile boolean buffering;
    protected Hashtable<Object, Entry> entryBuffer;
    protected final Object countSync = new Object();
    protected int buffered;
    protected int backupTrigger;
    protected BackupThread backupThread;

    protected long checkTo;
    protected long passivationTo;
    protected long removalTo;
    protected long connectionTimeout;
    protected long replyWaitTimeout;

    private Timer checker;

    public SessionManager(SessionServerDescriptor desc) throws SessionServerException {
        if (desc == null || desc.getServerName() == null)
            throw new SessionServerException("a session server needs a name");
        this.desc = desc;
        this.checkTo = desc.getCheckTimeout();
        this.passivationTo = desc.getPassivationTimeout();
        this.removalTo = desc.getRemovalTimeout();
        this.connectionTimeout = desc.getConnectionTimeout();
        this.replyWaitTimeout = desc.getReplyWaitTimeout();
        this.backupTrigger = desc.getBackupTrigger();
    }

    public String getName() {
        return desc.getServerName();
    }

    /** Recovers, publishes the server under its name (as bindName) and starts the idle check. */
    public synchronized void export(String bindName) throws SessionServerException {
        export0(bindName);
        checker = new Timer("SessionServerCheck-" + getName(), true);
        checker.schedule(new TimerTask() {
            public void run() {
                checkIdleSessions();
            }
        }, checkTo, checkTo);
    }

    public synchronized void unexport() throws SessionServerException {
        if (checker != null)
            checker.cancel();
        checker = null;
        unexport0();
    }

    protected abstract void export0(String bindName) throws SessionServerException;

    protected abstract void unexport0() throws SessionServerException;

    public abstract void addSession(Object key, byte[] serializedSession);

    public abstract void addNewSession(Object key, byte[] serializedSession);

    public abstract void removeSession(Object key);

    /** the session of the key (from memory, else from the store), null if there is none */
    public byte[] getSession(Object key) {
        Entry e = sessions.get(key);
        if (e == null) {
            e = storage.take(key);
            if (e == null)
                return null;
            sessions.put(key, e);
        }
        return e.contents;
    }

    /** as getSession, for a web container that uses the session: its idle time starts again */
    public byte[] getServletSession(Object key) {
        byte[] contents = getSession(key);
        Entry e = sessions.get(key);
        if (e != null)
            e.time = System.currentTimeMillis();
        return contents;
    }

    /** Answers a liveness check: the server runs (isRecovery tells whether it serves yet). */
    public void alive() {
    }

    /** whether the server has recovered its sessions (and serves requests) */
    public boolean isRecovery() {
        return recovered;
    }

    public int getAllSessionsSize() {
        return sessions.size() + storage.size();
    }

    public int getActiveSessionsSize() {
        return sessions.size();
    }

    public int getPassivateSessionsSize() {
        return storage.size();
    }

    /** the sessions in memory, for a server that recovers from this one */
    public Vector getBackupData() {
        synchronized (sessions) {
            return new Vector<Entry>(sessions.values());
        }
    }

    /** the stored sessions without contents; getDBData gives each one's contents */
    public Vector getBackupDataDB() {
        return storage.list();
    }

    public byte[] getDBData(Entry entry) {
        Entry stored = storage.get(entry.key);
        return stored == null ? null : stored.contents;
    }

    /**
     * Takes in entries sent by the server this one backs up, or recovered from this one's backup:
     * an entry without contents removes its session.
     */
    public void dumpBackup(Vector list) {
        if (list == null)
            return;
        for (Iterator it = list.iterator(); it.hasNext();) {
            Entry e = (Entry) it.next();
            if (e.contents == null) {
                sessions.remove(e.key);
                storage.remove(e);
            } else {
                sessions.put(e.key, e);
            }
        }
    }

    /** the changes buffered for the backup server since the last call */
    Vector<Entry> takeBufferedEntries() {
        synchronized (countSync) {
            buffered = 0;
            if (entryBuffer == null || entryBuffer.isEmpty())
                return new Vector<Entry>();
            Vector<Entry> list = new Vector<Entry>(entryBuffer.values());
            entryBuffer.clear();
            return list;
        }
    }

    /** Buffers again changes the backup server did not get, unless newer ones are buffered. */
    void dumpBackupLater(Vector<Entry> list) {
        synchronized (countSync) {
            if (entryBuffer == null)
                return;
            for (Entry e : list) {
                if (!entryBuffer.containsKey(e.key))
                    entryBuffer.put(e.key, e);
            }
        }
    }

    public void setCheckTO(int ms) { checkTo = ms; }
    public void setPassivationTO(int ms) { passivationTo = ms; }
    public void setRemovalTO(int ms) { removalTo = ms; }
    public void setBackupTrigger(int count) { backupTrigger = count; }

    /** Before a session is added: when memory holds the maximum, the oldest session goes to the store. */
    protected void checkSessionMemory() {
        if (sessions.size() < desc.getMaxSessionCount())
            return;
        synchronized (sessions) {
            Entry oldest = null;
            for (Entry e : sessions.values()) {
                if (oldest == null || e.time < oldest.time)
                    oldest = e;
            }
            if (oldest != null) {
                sessions.remove(oldest.key);
                storage.store(oldest);
            }
        }
    }

    /** Stores the sessions idle longer than the passivation timeout, removes those idle longer than the removal timeout. */
    protected void checkIdleSessions() {
        long now = System.currentTimeMillis();
        List<Entry> idle = new ArrayList<Entry>();
        synchronized (sessions) {
            for (Entry e : sessions.values()) {
                if (now - e.time > passivationTo)
                    idle.add(e);
            }
        }
        for (Entry e : idle) {
            if (now - e.time > removalTo) {
                synchronized (sessions) {
                    if (sessions.get(e.key) == e)
                        removeSession(e.key);
                }
            } else if (sessions.remove(e.key, e)) {
                storage.store(e);
            }
        }
        storage.expire(now - removalTo);
    }
}
