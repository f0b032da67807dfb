package jeus.descriptor.sessionmanager;

import java.io.IOException;
import java.util.logging.Level;

import jeus.util.logging.JeusLogger;

/**
 * The configuration of a distributed session manager: the name of the session server it runs
 * as (its routing id), the server that keeps its backups, and whether it is the engine's default
 * configuration rather than one the user gave.
 */
public class DistributedSessionManagerDescriptor {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.session");

    private final String engineName;
    private final boolean defaultConfiguration;
    private final boolean backup;
    private String serverName;
    private String backupServerName;

    private DistributedSessionManagerDescriptor(String engineName, boolean defaultConfiguration, boolean backup) {
        this.engineName = engineName;
        this.defaultConfiguration = defaultConfiguration;
        this.backup = backup;
        this.serverName = engineName;
    }

    /**
     * The engine's default configuration: a session server named after the engine.
     *
     * @param backup whether its sessions are backed up on another server
     */
    public static DistributedSessionManagerDescriptor getJeusDefaultManagerConfig(String engineName, boolean backup)
            throws IOException {
        return new DistributedSessionManagerDescriptor(engineName, true, backup);
    }

    /**
     * The configuration the user gave the engine, or null. The session-router settings it would
     * come from have no fields in the descriptor bindings of this code base, so there is none.
     */
    public static DistributedSessionManagerDescriptor getJeusManagerConfig(String engineName) throws IOException {
        return null;
    }

    /** The name with every character that cannot stand in a server name replaced by '_'. */
    public static String normalizeSessionName(String name) {
        StringBuffer sb = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' ? c : '_');
        }
        return sb.toString();
    }

    public boolean isDefaultConfiguration() {
        return defaultConfiguration;
    }

    public boolean isBackup() {
        return backup;
    }

    /** Names the session server; the backup server stays as it is when null. */
    public void setServerName(String serverName, String backupServerName) {
        this.serverName = serverName;
        if (backupServerName != null) {
            this.backupServerName = backupServerName;
        }
    }

    public String getServerName() {
        return serverName;
    }

    /** Logs the configuration at FINE. */
    public void printDescriptor() {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "distributed session manager of " + engineName + ": server " + serverName
                    + ", backup " + backupServerName + ", default " + defaultConfiguration);
        }
    }
}
