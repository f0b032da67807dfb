package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.PoolingType;
import jeus.xml.binding.jeusDD.SystemLoggingType;

/**
 * What JEUSMain.xml says, as one node reads it: all nodes of the system with their backups, this
 * node's own settings and engine containers, and the system-wide resources and applications.
 */
public class JeusMainDescriptor implements Serializable {
    /** the names of all nodes, in the file's order */
    public Vector primarys = new Vector();

    /** the backup node of each node at the same index; "" for none */
    public Vector backups = new Vector();

    /** container name -> EngineContainerDescriptor, for this node's containers */
    public Map engineContainers = new Hashtable();

    /** data sources (DBDSBindInfo) and cluster data sources (ClusterDSBindInfo) */
    public Vector dbDataSource = new Vector();
    public Vector clusterDataSource = new Vector();

    /** mail sessions (MailSessionDescriptor) and URL resources (URLDescriptor) */
    public Vector mailSession = new Vector();
    public Vector urls = new Vector();

    /** external resources (JMSSourceDescriptor) */
    public Vector extResources = new Vector();

    private JeusSystemType jeusSystem;
    private JeusNodeType jeusNode;
    private JNDIServerDescriptor jndiServerDescriptor;
    private JMXManagerDescriptor jmxManagerDescriptor;
    private boolean classFTP;
    private boolean serialStart;
    private boolean schedulerEnabled;
    private PoolingType schedulerThreadPool;
    private Vector jobDescriptor;
    private boolean enableWA;
    private List allowedServer = Collections.EMPTY_LIST;

    public void setJeusMainRoot(JeusSystemType jeusSystem) {
        this.jeusSystem = jeusSystem;
    }

    /** the whole bound document */
    public JeusSystemType getJeusSystem() {
        return jeusSystem;
    }

    public void setJeusNode(JeusNodeType jeusNode) {
        this.jeusNode = jeusNode;
    }

    /** this node's element, or null when JEUSMain.xml does not list this node */
    public JeusNodeType getJeusNode() {
        return jeusNode;
    }

    public void setJNDIServerDescriptor(JNDIServerDescriptor desc) {
        jndiServerDescriptor = desc;
    }

    public JNDIServerDescriptor getJNDIServerDescriptor() {
        return jndiServerDescriptor;
    }

    public void setJMXManagerDescriptor(JMXManagerDescriptor desc) {
        jmxManagerDescriptor = desc;
    }

    public JMXManagerDescriptor getJMXManagerDescriptor() {
        return jmxManagerDescriptor;
    }

    public void setClassFTP(boolean classFTP) {
        this.classFTP = classFTP;
    }

    public boolean isClassFTP() {
        return classFTP;
    }

    /** whether the engine containers start one after another rather than together */
    public void setSerialStart(boolean serialStart) {
        this.serialStart = serialStart;
    }

    public boolean isSerialStart() {
        return serialStart;
    }

    public void setSchedulerEnabled(boolean enabled) {
        schedulerEnabled = enabled;
    }

    public boolean isSchedulerEnabled() {
        return schedulerEnabled;
    }

    public void setSchedulerThreadPool(PoolingType pool) {
        schedulerThreadPool = pool;
    }

    public PoolingType getSchedulerThreadPool() {
        return schedulerThreadPool;
    }

    /** the jobs of the node's scheduler */
    public void setJobDescriptor(Vector jobs) {
        jobDescriptor = jobs;
    }

    public Vector getJobDescriptor() {
        return jobDescriptor;
    }

    public void setEnableWA(boolean enable) {
        enableWA = enable;
    }

    public boolean isEnableWA() {
        return enableWA;
    }

    /** the hosts allowed to use the web administration */
    public void setAllowedServer(List allowedServer) {
        this.allowedServer = allowedServer;
    }

    public List getAllowedServer() {
        return allowedServer;
    }

    /** the applications of the system (ApplicationType), in the file's order */
    public List getApplication() {
        return jeusSystem == null ? new ArrayList() : jeusSystem.getApplication();
    }

    /**
     * Checks what the binding cannot: the primarys and backups lists match and no node is its
     * own backup.
     */
    public void validate() {
        if (primarys.size() != backups.size()) {
            throw new IllegalStateException("every node needs its backup entry");
        }
        for (int i = 0; i < primarys.size(); i++) {
            String backup = (String) backups.get(i);
            if (backup.equals(primarys.get(i))) {
                throw new IllegalStateException("the node " + backup + " is its own backup");
            }
        }
    }

    /**
     * Sets up the node manager's logger "jeus": JEUSMain.xml gives the node no logging of its
     * own, so it gets the default, a console handler at the default level.
     */
    public void initJeusServerLogger(String nodeName) throws Throwable {
        SystemLoggingType logging = new ObjectFactory().createSystemLoggingType();
        logging.fillDefault();
        JeusLoggerConfiguration.configLogger(JeusLogger.getLogger("jeus"), logging);
    }
}
