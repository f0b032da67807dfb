package jeus.sessionmanager.distributed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import jeus.descriptor.sessionmanager.DistributedSessionManagerDescriptor;
import jeus.sessionmanager.AbstractSessionManager;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.distributed.network.SCAddress;
import jeus.sessionmanager.distributed.network.SCConstants;
import jeus.sessionmanager.distributed.network.SCSessionPacket;
import jeus.sessionmanager.distributed.network.SCTransceiver;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.DistributableWebSession;
import jeus.sessionmanager.session.Session;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

/**
 * Session manager whose sessions are owned by the server that made them; session ids carry that
 * server's routing id so a router sends each request to its owner. Unless light, it sends its
 * sessions through its transceiver to the manager of the same name on its backup server, and
 * keeps those its peers send it: a request for one of them, after its owner went down, takes it
 * over here.
 */
public class DistributedSessionManager extends AbstractSessionManager implements SCConstants {
    private final boolean lightVersion;
    private final LocalId localId;
    /** sessions peers backed up here, by id: their bytes */
    private final Map backups = new ConcurrentHashMap();
    private volatile SCTransceiver transceiver;

    /**
     * @param descriptor its server name becomes the routing id (else the scope name)
     * @param lightVersion without backups to other servers
     */
    public DistributedSessionManager(String name, SessionFactory factory, SessionConfig config, Object descriptor,
            boolean lightVersion) {
        super(name, factory, config);
        this.lightVersion = lightVersion;
        String serverName = descriptor instanceof DistributedSessionManagerDescriptor
                ? ((DistributedSessionManagerDescriptor) descriptor).getServerName() : null;
        this.localId = new LocalId(serverName != null ? serverName
                : DistributedSessionManagerDescriptor.normalizeSessionName(name));
        if (config.getRouter() instanceof DistributedJkRouter) {
            ((DistributedJkRouter) config.getRouter()).setRoute(localId.getSessionRoutingId());
        }
    }

    public LocalId getLocalId() {
        return localId;
    }

    /** Registers this manager with the transceiver its sessions and its peers' backups go through. */
    public void setTransceiver(SCTransceiver transceiver) {
        this.transceiver = transceiver;
        transceiver.registerSessionManager(this);
    }

    /** the local session, else one a peer backed up here, taken over */
    public Session getSession(String id) {
        Session session = super.getSession(id);
        if (session != null || id == null) {
            return session;
        }
        int dot = id.indexOf('.');
        String key = dot >= 0 ? id.substring(0, dot) : id;
        byte[] bytes = (byte[]) backups.remove(key);
        if (bytes == null) {
            return null;
        }
        try {
            AbstractSession taken = factory.createSession(config);
            taken.readSession(bytes);
            taken.initialize(key);
            taken.setNewStatus(false);
            sessions.put(key, taken);
            taken.setNeedUpdate(true);
            return super.getSession(key);
        } catch (Exception e) {
            logger.log(Level.WARNING, "cannot take over the backed-up session " + key, e);
            return null;
        }
    }

    /** Backs up the session a request leaves (or drops its backup once it is invalid). */
    public void endAccess(Session session) {
        if (((AbstractSession) session).getConcurrentAccessCount() <= 0) {
            backup((AbstractSession) session, false);
        }
    }

    /**
     * Sends the local sessions to the backup server: all, or those changed since; the backups of
     * invalid ones are dropped there. Nothing for a light manager or one without a backup server.
     */
    public void backupLocalSessions(boolean all) {
        for (Iterator it = sessions.values().iterator(); it.hasNext();) {
            backup((AbstractSession) it.next(), all);
        }
    }

    private void backup(AbstractSession session, boolean always) {
        SCAddress address = localId.getBackupAddress();
        if (lightVersion || transceiver == null || address == null) {
            return;
        }
        String id = session.getInternalId();
        try {
            SCSessionPacket pkt;
            if (!session.validate()) {
                sessions.remove(id);
                pkt = new SCSessionPacket(REMOVE_SESSION, name, id, null);
            } else if (always || session.isNeedUpdate()) {
                SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
                ((DistributableWebSession) session).writeSession(out);
                session.setNeedUpdate(false);
                pkt = new SCSessionPacket(BACKUP_SESSION, name, id, out.getByteArray());
            } else {
                return;
            }
            try {
                if (transceiver.transceive(pkt, address) == null) {
                    session.setNeedUpdate(true);
                }
            } catch (Exception e) {
                session.setNeedUpdate(true);
                throw e;
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "cannot back up session " + id, e);
        }
    }

    /** Keeps a session a peer backed up here. */
    public void receiveBackup(String id, byte[] session) {
        backups.put(id, session);
    }

    /** Drops the backup of a session its owner invalidated. */
    public void removeBackup(String id) {
        backups.remove(id);
    }

    /** Sends all local sessions to the backup server (when it has come back). */
    public void dumpBackup() {
        backupLocalSessions(true);
    }

    /** The identity of this manager's server among the distributed session servers. */
    public static class LocalId {
        private final String sessionRoutingId;

        public LocalId(String sessionRoutingId) {
            this.sessionRoutingId = sessionRoutingId;
        }

        private volatile SCAddress backupAddress;

        /** the backup server of this manager, null when it has none */
        public SCAddress getBackupAddress() {
            return backupAddress;
        }

        public void setBackupAddress(SCAddress backupAddress) {
            this.backupAddress = backupAddress;
        }

        /** what session ids of this server end with, after a "." */
        public String getSessionRoutingId() {
            return sessionRoutingId;
        }
    }
}
