/*
 * Wraps one ra.xml connection-definition and one server-descriptor connection-pool, and answers
 * the pool settings a resource adapter's outbound side needs. The constructor does all the
 * resolution up front. It replaces each missing nested section of the pool with a newly
 * constructed one, and it turns the transaction support into a numeric code. Every getter after
 * that is a plain read: the value set in the descriptor when present, otherwise the default its
 * binding type reports.
 */
package jeus.xml.binding.connectorHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.xml.binding.j2ee.ConfigPropertyType;
import jeus.xml.binding.j2ee.ConnectionDefinitionType;
import jeus.xml.binding.jeusDD.ConnectionPoolType;
import jeus.xml.binding.jeusDD.ConnectorPropertyType;
import jeus.xml.binding.jeusDD.DisposableConnectionType;
import jeus.xml.binding.jeusDD.LogFileType;
import jeus.xml.binding.jeusDD.PoolManagementType;
import jeus.xml.binding.jeusDD.WaitConnectionType;

/**
 * One outbound connection definition of a resource adapter: the connection-definition of its
 * ra.xml joined with the connection-pool of its server descriptor (matched by the managed
 * connection factory class). Values the server descriptor leaves out take their defaults.
 */
public class ConnectionDefinitionsDescriptor {
    /**
     * A name's index here is the code getTransactionSupport returns, so reordering this array
     * changes every code.
     */
    private static final String[] TX_NAMES = { "NoTransaction", "LocalTransaction", "XATransaction", "XATransactionOnly" };

    private final ConnectionDefinitionType definition;
    private final ConnectionPoolType pool;
    private final PoolManagementType management;
    private final WaitConnectionType wait;
    private final DisposableConnectionType disposable;
    private final int transactionSupport;
    private final boolean reauthenticationSupport;

    /**
     * @param raTransactionSupport the transaction-support of the ra.xml ("NoTransaction",
     *            "LocalTransaction" or "XATransaction"); the pool's own setting wins
     */
    public ConnectionDefinitionsDescriptor(ConnectionDefinitionType definition, ConnectionPoolType pool,
                                           String raTransactionSupport, boolean reauthenticationSupport) {
        this.definition = definition;
        this.pool = pool;
        // Each missing section (pool-management, wait-connection, disposable-connection) is
        // replaced by a newly constructed instance. The getters below can then dereference
        // management, wait and disposable without null checks. The wait and disposable sections
        // are looked up on the resolved management, so a missing pool-management also yields fresh
        // instances of both.
        PoolManagementType pm = pool.getPoolManagement();
        this.management = pm != null ? pm : new PoolManagementType();
        this.wait = management.getWaitConnection() != null ? management.getWaitConnection() : new WaitConnectionType();
        this.disposable = management.getDisposableConnection() != null ? management.getDisposableConnection()
                : new DisposableConnectionType();
        // The pool's own transaction-support overrides the ra.xml's. With the pool unset and the
        // ra.xml giving "XATransaction", the code is 2. With both unset, null goes to
        // toTransactionSupport and gives 0.
        String tx = pool.getTransactionSupport() != null ? pool.getTransactionSupport().value() : raTransactionSupport;
        this.transactionSupport = toTransactionSupport(tx);
        this.reauthenticationSupport = reauthenticationSupport;
    }

    /**
     * Works by linear search over TX_NAMES. A null or unrecognised name returns 0 (NoTransaction)
     * instead of failing, and "LocalTransaction" returns 1.
     */
    static int toTransactionSupport(String name) {
        for (int i = 0; i < TX_NAMES.length; i++) {
            if (TX_NAMES[i].equals(name))
                return i;
        }
        return 0;
    }

    public String getExportName() {
        return pool.getExportName();
    }

    public String getManagedconnectionfactoryClass() {
        // The definition must carry a managedconnectionfactory-class; a missing one throws
        // NullPointerException here. The same holds for connection-interface below.
        return definition.getManagedconnectionfactoryClass().getValue();
    }

    public String getConnectionIntClassName() {
        return definition.getConnectionInterface().getValue();
    }

    /** 0 NoTransaction, 1 LocalTransaction, 2 XATransaction, 3 XATransactionOnly. */
    public int getTransactionSupport() {
        return transactionSupport;
    }

    public boolean isReauthenticationSupport() {
        return reauthenticationSupport;
    }

    /** The config-property values of the ra.xml, as ConnectorPropertyType. */
    public List getJarProperties() {
        List list = new ArrayList();
        for (Iterator it = definition.getConfigProperty().iterator(); it.hasNext();) {
            ConfigPropertyType cp = (ConfigPropertyType) it.next();
            // A config-property missing its name, type or value is skipped rather than copied with
            // nulls. A property declared in ra.xml without a value therefore never appears in the
            // result.
            if (cp.getConfigPropertyName() == null || cp.getConfigPropertyType() == null
                    || cp.getConfigPropertyValue() == null)
                continue;
            // Each entry is copied into a new ConnectorPropertyType, so this list holds the same
            // element type as getProperties.
            ConnectorPropertyType p = new ConnectorPropertyType();
            p.setName(cp.getConfigPropertyName().getValue());
            p.setType(cp.getConfigPropertyType().getValue());
            p.setValue(cp.getConfigPropertyValue().getValue());
            list.add(p);
        }
        return list;
    }

    /** The properties the server descriptor sets (ConnectorPropertyType). */
    public List getProperties() {
        // Returns a new list, so callers can add or remove entries without touching the bound
        // descriptor's list. The property objects themselves are shared.
        return new ArrayList(pool.getProperty());
    }

    public LogFileType getLogFile() {
        return pool.getLogFile();
    }

    public String getLoggerFileName() {
        return pool.getLogFile() == null ? null : pool.getLogFile().getFileName();
    }

    public int getLoggerFileValidDay() {
        LogFileType log = pool.getLogFile();
        // Returns 1 when there is no log-file, or when the log-file sets no valid-day. Unlike the
        // other settings, this one does not fall back to a binding default.
        return log == null || log.getValidDay() == null ? 1 : log.getValidDay().intValue();
    }

    public int getBufferSize() {
        LogFileType log = pool.getLogFile();
        // Without a log-file the buffer size is 0. A log-file without a buffer-size uses its
        // type's default.
        if (log == null)
            return 0;
        return log.getBufferSize() == null ? log.getDefaultBufferSize() : log.getBufferSize().intValue();
    }

    public int getMin() {
        // Same resolution as every getter below: the explicit descriptor value when non-null,
        // otherwise the binding type's default.
        return management.getMin() == null ? management.getDefaultMin() : management.getMin().intValue();
    }

    public int getMax() {
        return management.getMax() == null ? management.getDefaultMax() : management.getMax().intValue();
    }

    public long getPooledTimeout() {
        return management.getPooledTimeout() == null ? management.getDefaultPooledTimeout()
                : management.getPooledTimeout().longValue();
    }

    public boolean isWaitConnection() {
        return wait.isWaitConnection() == null ? wait.getDefaultWaitConnection() : wait.isWaitConnection().booleanValue();
    }

    public int getMaxWaiterCount() {
        return wait.getMaxWaiterCount() == null ? wait.getDefaultMaxWaiterCount() : wait.getMaxWaiterCount().intValue();
    }

    public int getMaxWaitTrial() {
        return wait.getMaxWaitTrial() == null ? wait.getDefaultMaxWaitTrial() : wait.getMaxWaitTrial().intValue();
    }

    public long getWaitTimeout() {
        return wait.getWaitTimeout() == null ? wait.getDefaultWaitTimeout() : wait.getWaitTimeout().longValue();
    }

    public boolean isAllowDisposableConnection() {
        return disposable.isAllowDisposableConnection() == null ? disposable.getDefaultAllowDisposableConnection()
                : disposable.isAllowDisposableConnection().booleanValue();
    }

    public int getMaxDisposableCount() {
        return disposable.getMaxDisposableCount() == null ? disposable.getDefaultMaxDisposableCount()
                : disposable.getMaxDisposableCount().intValue();
    }

    public long getDissociationTimeout() {
        // The timeouts and flags from here on are read from the connection-pool element itself,
        // not from its pool-management section.
        return pool.getDissociationTimeout() == null ? pool.getDefaultDissociationTimeout()
                : pool.getDissociationTimeout().longValue();
    }

    public long getInvalidationTimeout() {
        return pool.getInvalidationTimeout() == null ? pool.getDefaultInvalidationTimeout()
                : pool.getInvalidationTimeout().longValue();
    }

    public long getValidationTimeout() {
        return pool.getValidationTimeout() == null ? pool.getDefaultValidationTimeout()
                : pool.getValidationTimeout().longValue();
    }

    public boolean isSkipConnectionMatching() {
        return pool.isSkipConnectionMatching() == null ? pool.getDefaultSkipConnectionMatching()
                : pool.isSkipConnectionMatching().booleanValue();
    }

    public boolean isUseWrapper() {
        return pool.isUseWrapper() == null ? pool.getDefaultUseWrapper() : pool.isUseWrapper().booleanValue();
    }
}
