package jeus.sessionmanager.central;

import java.util.Vector;
import java.util.logging.Level;

import jeus.sessionmanager.Constants;
import jeus.util.logging.JeusLogger;

/**
 * Sends the changes a session server buffered to its backup server: when the backup trigger is
 * reached (backup), every check timeout, and at once before the server stops (blockingBackup).
 * Changes that could not be sent are kept for the next try.
 */
public class BackupThread extends Thread {
    private static final JeusLogger logger = Constants.CENTRAL_SESSION_LOGGER;

    private final SessionManager manager;
    private final String backupName;
    private final long period;
    private final long connectionTimeout;
    private final long replyWaitTimeout;
    private SessionManagerClient client;
    private boolean requested;
    private volatile boolean closed;

    /**
     * @param client the link to the backup server, or null to make one on the first send
     */
    public BackupThread(SessionManager manager, SessionManagerClient client, String backupName, long period,
            long connectionTimeout, long replyWaitTimeout) {
        super("SessionServerBackup-" + manager.getName());
        setDaemon(true);
        this.manager = manager;
        this.client = client;
        this.backupName = backupName;
        this.period = period;
        this.connectionTimeout = connectionTimeout;
        this.replyWaitTimeout = replyWaitTimeout;
    }

    /** Asks the thread to send the buffered changes now. */
    public synchronized void backup() {
        requested = true;
        notifyAll();
    }

    public void run() {
        while (!closed) {
            synchronized (this) {
                if (!requested) {
                    try {
                        wait(period);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                requested = false;
            }
            if (!closed)
                send();
        }
    }

    /** Sends the buffered changes on the calling thread. */
    public void blockingBackup() {
        send();
    }

    private synchronized void send() {
        Vector<Entry> list = manager.takeBufferedEntries();
        if (list.isEmpty())
            return;
        try {
            if (client == null) {
                SessionManagerClient c = new SessionManagerClient(backupName, connectionTimeout, replyWaitTimeout);
                c.initialize();
                client = c;
            }
            client.dumpBackup(list);
            if (closed) {
                client.destroy();
                client = null;
            }
        } catch (Exception e) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "backup to " + backupName + " failed", e);
            if (client != null)
                client.destroy();
            client = null;
            manager.dumpBackupLater(list);
        }
    }

    public void close() {
        closed = true;
        synchronized (this) {
            notifyAll();
            if (client != null)
                client.destroy();
            client = null;
        }
    }
}
