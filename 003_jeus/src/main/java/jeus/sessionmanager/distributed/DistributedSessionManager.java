package jeus.sessionmanager.distributed;

import jeus.descriptor.sessionmanager.DistributedSessionManagerDescriptor;
import jeus.sessionmanager.AbstractSessionManager;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.distributed.network.SCAddress;

/**
 * Session manager whose sessions are owned by the server that made them; session ids carry that
 * server's routing id so a router sends each request to its owner. Sessions are kept in this
 * process: no session is sent to a backup server yet (backupLocalSessions).
 */
public class DistributedSessionManager extends AbstractSessionManager {
    private final boolean lightVersion;
    private final LocalId localId;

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

    /** Nothing to do without the backup server link. */
    public void backupLocalSessions(boolean all) {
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
