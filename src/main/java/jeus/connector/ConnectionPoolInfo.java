/*
 * Holds the settings of one managed connection pool, copied once from a
 * ConnectionDefinitionsDescriptor when the object is built. The identity fields (module,
 * application, export name, transaction type) are final. The limits, timeouts and flags are
 * volatile, so a value set on one thread is seen by readers on other threads without locking. Each
 * setter replaces one field on its own, so two related values such as min and maxDisposableCount
 * are never changed together atomically. Max and waitConnection have no setter and keep the values
 * read from the descriptor.
 */
package jeus.connector;

import jeus.xml.binding.connectorHelper.ConnectionDefinitionsDescriptor;

/**
 * Settings of one ManagedConnection pool, taken from its connection definition. The timeouts,
 * sizes and flags may be changed at run time by the pool's MBean.
 */
public final class ConnectionPoolInfo {
    private final String moduleName;
    private final String appName;
    private final String exportName;
    private final int txType;

    /**
     * Volatile so that a value changed at run time by a setter is visible to pool threads that
     * read it without holding a lock.
     */
    private volatile int min;
    private volatile int max;
    private volatile int maxWaiter;
    private volatile int maxDisposableCount;
    private volatile int waitTrial;
    private volatile long waitingTime;
    private volatile boolean waitConnection;
    private volatile long pooledTimeout;
    private volatile long dissociationTimeout;
    private volatile long invalidationTimeout;
    private volatile long validationTimeout;
    private volatile boolean skipMatching;
    private volatile boolean useWrapper;
    private volatile boolean reauthenticationSupport;
    /**
     * No descriptor value feeds this flag, so it starts false and changes only through setWorking.
     */
    private volatile boolean working;

    public ConnectionPoolInfo(String moduleName, String appName, ConnectionDefinitionsDescriptor desc) {
        this.moduleName = moduleName;
        this.appName = appName;
        this.exportName = desc.getExportName();
        this.txType = desc.getTransactionSupport();
        this.min = desc.getMin();
        this.max = desc.getMax();
        this.waitConnection = desc.isWaitConnection();
        this.maxWaiter = desc.getMaxWaiterCount();
        this.waitTrial = desc.getMaxWaitTrial();
        this.waitingTime = desc.getWaitTimeout();
        // When disposable connections are not allowed, the limit is forced to 0 whatever count the
        // descriptor holds; for example, allow=false with a count of 5 gives 0, and allow=true
        // with 5 gives 5.
        this.maxDisposableCount = desc.isAllowDisposableConnection() ? desc.getMaxDisposableCount() : 0;
        this.pooledTimeout = desc.getPooledTimeout();
        this.dissociationTimeout = desc.getDissociationTimeout();
        this.invalidationTimeout = desc.getInvalidationTimeout();
        this.validationTimeout = desc.getValidationTimeout();
        this.skipMatching = desc.isSkipConnectionMatching();
        this.useWrapper = desc.isUseWrapper();
        this.reauthenticationSupport = desc.isReauthenticationSupport();
    }

    public String getModuleName() { return moduleName; }
    public String getAppName() { return appName; }
    public String getExportName() { return exportName; }
    /** One of ManagedConnectionState.NoTransaction .. XATransactionOnly. */
    public int getTxType() { return txType; }

    public int getMin() { return min; }
    /**
     * Changes only this setting; the PoolSize bounds already built into ConnectionPoolStats keep
     * the old value.
     */
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public int getMaxWaiter() { return maxWaiter; }
    public void setMaxWaiter(int maxWaiter) { this.maxWaiter = maxWaiter; }
    public int getMaxDisposableCount() { return maxDisposableCount; }
    public void setMaxDisposableCount(int count) { this.maxDisposableCount = count; }
    public int getWaitTrial() { return waitTrial; }
    public void setWaitTrial(int waitTrial) { this.waitTrial = waitTrial; }
    public long getWaitingTime() { return waitingTime; }
    public void setWaitingTime(long waitingTime) { this.waitingTime = waitingTime; }
    public boolean isWaitConnection() { return waitConnection; }

    public long getPooledTimeout() { return pooledTimeout; }
    public void setPooledTimeout(long t) { this.pooledTimeout = t; }
    public long getDissociationTimeout() { return dissociationTimeout; }
    public void setDissociationTimeout(long t) { this.dissociationTimeout = t; }
    public long getInvalidationTimeout() { return invalidationTimeout; }
    public void setInvalidationTimeout(long t) { this.invalidationTimeout = t; }
    public long getValidationTimeout() { return validationTimeout; }
    public void setValidationTimeout(long t) { this.validationTimeout = t; }

    public boolean isSkipMatching() { return skipMatching; }
    public void setSkipMatching(boolean skipMatching) { this.skipMatching = skipMatching; }
    public boolean isUseWrapper() { return useWrapper; }
    public void setUseWrapper(boolean useWrapper) { this.useWrapper = useWrapper; }
    public boolean isReauthenticationSupport() { return reauthenticationSupport; }
    public void setReauthenticationSupport(boolean b) { this.reauthenticationSupport = b; }
    public boolean isWorking() { return working; }
    public void setWorking(boolean working) { this.working = working; }

    /**
     * Shows only identity, size limits, transaction type and the working flag, not the timeouts or
     * other flags.
     */
    public String toString() {
        return "ConnectionPoolInfo[" + moduleName + "/" + exportName + ", min=" + min + ", max=" + max
                + ", tx=" + txType + ", working=" + working + "]";
    }
}
