package jeus.connector;

import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Level;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.security.auth.Subject;

import jeus.util.ObjectBaseHashMap;
import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JCA0;
import jeus.util.message.JeusMessage_JCA1;
import jeus.xml.binding.connectorHelper.ConnectionDefinitionsDescriptor;

/**
 * <p>
 * This is JEUS ManagedConnection pooling mechanism. Each ManagedConnection
 * pool has one ManagedConnectionFactory.
 * <p>
 * The methods defined in this class provide following features:
 * <ul>
 * <li> Automatic ManagedConnection clean-up by creating timer for shrinking,<br>
 * &nbsp&nbsp dissociating, invalidating or validating ManagedConnections
 * <li> Manual ManagedConnection clean-up by request
 * <li> Lazy transaction enlistment
 * </ul>
 *
 * @see ConnectionPool
 */

public final class ManagedConnectionPool { 

    /**
     * Shared zero-length arrays passed to toArray, so the result has the right element type
     * without allocating a new template array on every call.
     */
    private static final ManagedConnectionHandler[] EMPTY_MANAGED_CONNECTION_HANDLER_ARRAY =
            new ManagedConnectionHandler[0];
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * logger for this class
     */
    private static final JeusLogger logger =
            JeusLogger.getLogger("jeus.connector");

    /**
     * ConnectionPool table
     */
    private final ConnectionPoolTable poolTable;

    /**
     * Timer for shrinking, dissociation, invalidation and validation
     */
    private ConnectorTimer timer;

    /**
     * ManagedConnectionFactory information of this pool
     */
    private final ConnectionPoolInfo poolInfo;

    /**
     * ManagedConnection pool statistic information of this pool
     */
    private final ConnectionPoolStats poolStats;

    /**
     * The corresponding ManagedConnectionFactory
     */
    private final ManagedConnectionFactory managedConnectionFactory;

    /**
     * ClassLoader that can load connection interface and implementation class
     */
    private final ClassLoader classLoader;

    /**
     * Connection interface class
     */
    private final Class connectionInterface;

    /**
     * Connection handle interface class
     */
    private Class handleInterface;

    /**
     * Map for ManagedConnectionHandlers
     */
    private final Hashtable validMap;

    /**
     * Map for disposable ManagedConnectionHandlers
     */
    private final Hashtable disposableMap;

    /**
     * Map for connection handles returned to application server
     */
    private final ObjectBaseHashMap usingHandles;

    /**
     * New instance from ManagedConnectionPool
     *
     * @param moduleName
     * @param appName
     * @param desc
     * @param factory
     * @param cl
     * @throws ClassNotFoundException
     */
    public ManagedConnectionPool(String moduleName, String appName,
                                 ConnectionDefinitionsDescriptor desc,
                                 ManagedConnectionFactory factory,
                                 ClassLoader cl) throws ClassNotFoundException {
        // initialize fields
        if (logger.isLoggable(JeusMessage_JCA0._1101_LEVEL))
            logger.log(JeusMessage_JCA0._1101_LEVEL, JeusMessage_JCA0._1101);
        managedConnectionFactory = factory;
        classLoader = cl;

        // load connection interface class
        connectionInterface = classLoader.loadClass(desc.
                getConnectionIntClassName());

        // create pool information
        poolInfo = new ConnectionPoolInfo(moduleName, appName, desc);

        // create pool statistic information
        poolStats = new ConnectionPoolStats(poolInfo);

        // create ConnectionPoolTable
        poolTable = new ConnectionPoolTable(
                Math.max(poolInfo.getMax() / 3, 11), this);

        // create maps
        validMap = new Hashtable();
        disposableMap = new Hashtable();
        usingHandles = new ObjectBaseHashMap();

        // if using wrapper, get additional interface
        if (poolInfo.isUseWrapper()) {
            // Without a wrapper, handleInterface stays null until setUseWrapper(true) loads it.
            initHandleInterface();
        }

        // start timer
        if (isUseShrink() || isUseDissociation() ||
                isUseInvalidation() || isUseValidation()) {
            // The timer is started only if at least one periodic feature is enabled. It runs after
            // poolInfo exists, because every isUse check reads it.
            startTimer();
        }

        // set as enabled
        setEnabled();

        // The pool becomes enabled only after maps, interfaces and the timer are set up.
        if (logger.isLoggable(JeusMessage_JCA0._1102_LEVEL))
            logger.log(JeusMessage_JCA0._1102_LEVEL, JeusMessage_JCA0._1102);
        if (logger.isLoggable(JeusLevel.DEV))
            logger.dev(
                    "[ManagedConnectionPool.ManagedConnectionPool][OUT] " + this);
    }

    /**
     * Put connection into connection pools
     *
     * @param mch
     */
    public void returnConnection(ManagedConnectionHandler mch) {
        if (logger.isLoggable(JeusMessage_JCA1._1661_LEVEL))
            logger.log(JeusMessage_JCA1._1661_LEVEL, JeusMessage_JCA1._1661,
                    mch.getIdentity());
        poolTable.putConnectionHandler(mch);
    }

    /**
     * Remove connection from connection pools
     *
     * @param mch
     */
    void removeConnection(ManagedConnectionHandler mch) {
        if (logger.isLoggable(JeusMessage_JCA1._1662_LEVEL)) {
            logger.log(JeusMessage_JCA1._1662_LEVEL, JeusMessage_JCA1._1662,
                    mch.getIdentity());
        }

        if (logger.isLoggable(JeusMessage_JCA1._1705_LEVEL)) {
            logger.log(JeusMessage_JCA1._1705_LEVEL, JeusMessage_JCA1._1705,
                    mch.getIdentity());
        }

        // The request info selects which ConnectionPool in the table holds this handler. If no
        // pool matches, nothing is removed.
        ConnectionRequestInfo info = mch.getResuestInfo();
        if (logger.isLoggable(JeusLevel.DEV)) {
            logger.dev("---[NAVIS/removeConnection] "
                    + mch.getIdentity() + " : " + info);
        }

        // remove connection from ConnectionPool
        ConnectionPool pool = poolTable.getConnectionPool(info);
        if (pool != null) {
            pool.removeConnection(true, mch);
        }
    }

    /**
     * Clean-up ManagedConnectionHandler-ManagedConnection mapping
     *
     * @param mch
     */
    void clearMapping(ManagedConnectionHandler mch) {
        // remove from mapping
        if (logger.isLoggable(JeusMessage_JCA1._1664_LEVEL)) {
            logger.log(JeusMessage_JCA1._1664_LEVEL, JeusMessage_JCA1._1664,
                    mch.getIdentity());
        }

        ManagedConnection mc = mch.getRealConnection();
        // The handler's current disposable flag, not the map it was first put in, decides which
        // map entry and which statistics counter are removed.
        if (mch.isDisposable()) {
            disposableMap.remove(mc);
            poolStats.getDisposableConnections().decrease();
        } else {
            validMap.remove(mc);
            poolStats.getPooledConnections().decrease();
        }
    }

    /**
     * Destroy all the pool information and ManagedConnections
     */
    public void destroy() {
        // initialize flag
        if (logger.isLoggable(JeusMessage_JCA1._1665_LEVEL)) {
            logger.log(JeusMessage_JCA1._1665_LEVEL, JeusMessage_JCA1._1665);
        }
        // The pool is marked not working first, then the timer is stopped, so no shrink,
        // dissociate, invalidate or validate run overlaps the teardown below.
        poolInfo.setWorking(false);

        // cancel timer
        if (timer != null) {
            timer.stopTimer();
        }

        // mark all ManagedConnectionHandlers as disposable
        invalidateAllConnectionHandlers();

        // close ConnectionPools
        poolTable.destroyPools();

        // clear map
        validMap.clear();
    }

    /**
     * Flags every pooled handler as disposable before the pools are closed. Any handler the pool
     * teardown touches then already carries the flag.
     */
    private void invalidateAllConnectionHandlers() {
        if (logger.isLoggable(JeusMessage_JCA1._1708_LEVEL)) {
            logger.log(JeusMessage_JCA1._1708_LEVEL, JeusMessage_JCA1._1708);
        }

        if (validMap.size() > 0) {
            // Copies the values into an array so setDisposable runs over a snapshot rather than a
            // live view of a map that other threads may change.
            ManagedConnectionHandler[] handlers = (ManagedConnectionHandler[]) validMap.values().toArray(EMPTY_MANAGED_CONNECTION_HANDLER_ARRAY);
            for (int i = 0; i < handlers.length; i++) {
                ManagedConnectionHandler handler = handlers[i];
                handler.setDisposable(true);
            }
        }
    }

    /**
     * Enlist lazily
     *
     * @param mc
     * @throws ResourceException
     */
    public void lazyEnlist(ManagedConnection mc) throws ResourceException {
        // get ManagedConnectionHandler for this mc
        ManagedConnectionHandler mch = (ManagedConnectionHandler) validMap.get(mc);
        // Only validMap is searched, so a disposable connection, or one already cleared from the
        // mapping, is rejected here.
        if (mch == null) {
            throw new ResourceAdapterInternalException(
                    "Invalid ManagedConnection");
        }
        mch.lazyEnlist();
    }

    // Handle/Wrapper management
    public void registerConnection(Object con,
                                   ManagedConnectionHandler mch) {
        if (logger.isLoggable(JeusMessage_JCA1._1666_LEVEL))
            logger.log(JeusMessage_JCA1._1666_LEVEL, JeusMessage_JCA1._1666);

        // Maps the handle object given to the application to its handler. Registering the same
        // handle again replaces the earlier handler.
        usingHandles.put(con, mch);
    }

    public void unregisterConnection(Object con) {
        if (logger.isLoggable(JeusMessage_JCA1._1667_LEVEL))
            logger.log(JeusMessage_JCA1._1667_LEVEL, JeusMessage_JCA1._1667);

        usingHandles.remove(con);
    }

    public void unregisterConnection(Set cons) {
        if (logger.isLoggable(JeusMessage_JCA1._1668_LEVEL))
            logger.log(JeusMessage_JCA1._1668_LEVEL, JeusMessage_JCA1._1668);

        // Removes each element of a copy of the set, so the loop does not iterate the caller's set
        // while removing.
        Object[] conArr = cons.toArray(EMPTY_OBJECT_ARRAY);
        for (int i = 0; i < conArr.length; i++) {
            usingHandles.remove(conArr[i]);
        }
    }

    /**
     * Check whether given connection is registered or not and if registered,
     * returns connection handler
     *
     * @param con connection
     * @return connection handler
     * @throws ResourceException if not registered
     */
    public ConnectionHandler checkoutRegisteredConnection(Object con
    ) throws ResourceException {
        if (logger.isLoggable(JeusMessage_JCA1._1669_LEVEL))
            logger.log(JeusMessage_JCA1._1669_LEVEL, JeusMessage_JCA1._1669,
                    con);

        // get ManagedConnectionHandler
        ManagedConnectionHandler mch =
                (ManagedConnectionHandler) usingHandles.get(con);

        // if there is no mch
        if (mch == null) {
            // Logged without an isLoggable check, so this warning is always attempted.
            logger.log(JeusMessage_JCA1._1670_LEVEL, JeusMessage_JCA1._1670, con);
            // This is the connector SPI IllegalStateException, a ResourceException subtype, not
            // java.lang.IllegalStateException.
            throw new javax.resource.spi.IllegalStateException(
                    "invalid connection handle : " + con);
        }

        // get ConnectionHandler from ManagedConnectionHandler
        // and check whether this connection is proper or not
        ConnectionHandler wrapper = mch.checkRegisteredConnection(con);
        // The handle is known to the pool, but its handler must also accept it. Otherwise it fails
        // the same way as an unknown handle.
        if (wrapper != null) {
            if (logger.isLoggable(JeusMessage_JCA1._1672_LEVEL))
                logger.log(JeusMessage_JCA1._1672_LEVEL, JeusMessage_JCA1._1672);
            return wrapper;
        } else {
            // warning
            logger.log(JeusMessage_JCA1._1671_LEVEL, JeusMessage_JCA1._1671,
                    new Object[]{con, mch.getIdentity()});
            throw new javax.resource.spi.IllegalStateException(
                    "invalid connection handle : " + con);
        }
    }

    /************************************
     * 		Shrinker methods
     ************************************/
    /**
     * Shrink ManagedConnection pool
     */
    public synchronized void shrink() {
        if (logger.isLoggable(JeusMessage_JCA1._1673_LEVEL))
            logger.log(JeusMessage_JCA1._1673_LEVEL, JeusMessage_JCA1._1673);
        if (logger.isLoggable(JeusLevel.DEV))
            logger.dev("shrink managed connection pool by request");

        // only when the count of total number of
        // connections is bigger than min_pool_size, shrink
        if (checkShrinkAllowed()) {
            // Shrinking is allowed only when the total count across all pools is strictly above
            // the minimum size. For example, a minimum of 5 with 5 connections does nothing, while
            // 6 connections allows it.
            poolTable.shrinkPools();
        }
    }

    /**
     * Dissociate ManagedConnection pool
     */
    public synchronized void dissociate() {
        if (logger.isLoggable(JeusMessage_JCA1._1674_LEVEL))
            logger.log(JeusMessage_JCA1._1674_LEVEL, JeusMessage_JCA1._1674);
        if (logger.isLoggable(JeusLevel.DEV))
            logger.dev("dissociate managed connection pool by request");

        // only when dissociation timeout is not 0,
        // dissociate pool
        if (isUseDissociation()) {
            // Any non-zero dissociation timeout enables this, including a negative one.
            poolTable.dissociatePools();
        }
    }

    /**
     * Invalidate ManagedConnection pool
     */
    public synchronized void invalidate() {
        if (logger.isLoggable(JeusMessage_JCA1._1675_LEVEL))
            logger.log(JeusMessage_JCA1._1675_LEVEL, JeusMessage_JCA1._1675);
        if (logger.isLoggable(JeusLevel.DEV))
            logger.dev("invalidate managed connection pool by request");

        // only when invalidation timeout is not 0,
        // invalidate pool
        if (isUseInvalidation()) {
            // Any non-zero invalidation timeout enables this, including a negative one.
            poolTable.invalidatePools();
        }
    }

    /**
     * Run connection validation test
     */
    public synchronized void validate() {
        if (logger.isLoggable(JeusMessage_JCA1._1710_LEVEL))
            logger.log(JeusMessage_JCA1._1710_LEVEL, JeusMessage_JCA1._1710);

        // Validation runs only for a ValidatingManagedConnectionFactory. Otherwise the request is
        // only logged.
        if (managedConnectionFactory instanceof ValidatingManagedConnectionFactory) {
            poolTable.validatePools();
        } else {
            if (logger.isLoggable(JeusMessage_JCA1._1711_LEVEL))
                logger.log(JeusMessage_JCA1._1711_LEVEL, JeusMessage_JCA1._1711);
        }
    }

    /**
     * Update pooled timeout
     *
     * @param pooledTimeout
     */
    public synchronized void updatePooledTimeout(long pooledTimeout) {
        if (logger.isLoggable(JeusMessage_JCA1._1676_LEVEL))
            logger.log(JeusMessage_JCA1._1676_LEVEL, JeusMessage_JCA1._1676,
                    String.valueOf(pooledTimeout));

        // set value and restart timer
        if (pooledTimeout >= 0) {
            poolInfo.setPooledTimeout(pooledTimeout);
            startTimer();
        }
    }

    /**
     * Update dissociation timeout
     *
     * @param dissociationTimeout
     */
    public synchronized void updateDissociationTimeout(long dissociationTimeout) {
        if (logger.isLoggable(JeusMessage_JCA1._1677_LEVEL))
            logger.log(JeusMessage_JCA1._1677_LEVEL, JeusMessage_JCA1._1677,
                    String.valueOf(dissociationTimeout));

        // set value and restart timer
        if (dissociationTimeout >= 0) {
            poolInfo.setDissociationTimeout(dissociationTimeout);
            startTimer();
        }
    }

    /**
     * Update invalidation timeout
     *
     * @param invalidationTimeout
     */
    public synchronized void updateInvalidationTimeout(long invalidationTimeout) {
        if (logger.isLoggable(JeusMessage_JCA1._1678_LEVEL))
            logger.log(JeusMessage_JCA1._1678_LEVEL, JeusMessage_JCA1._1678,
                    String.valueOf(invalidationTimeout));

        // set value and restart timer
        if (invalidationTimeout >= 0) {
            poolInfo.setInvalidationTimeout(invalidationTimeout);
            startTimer();
        }
    }

    /**
     * Update validation timeout
     *
     * @param validationTimeout
     */
    public synchronized void updateValidationTimeout(long validationTimeout) {
        if (logger.isLoggable(JeusMessage_JCA1._1712_LEVEL))
            logger.log(JeusMessage_JCA1._1712_LEVEL, JeusMessage_JCA1._1712,
                    new Long(validationTimeout));

        // Without a validating factory this only logs. The timeout is still stored below and the
        // timer restarted, but isUseValidation stays false.
        if (!(managedConnectionFactory instanceof ValidatingManagedConnectionFactory)) {
            if (logger.isLoggable(JeusMessage_JCA1._1713_LEVEL))
                logger.log(JeusMessage_JCA1._1713_LEVEL, JeusMessage_JCA1._1713);
        }

        // set value and restart timer
        if (validationTimeout >= 0) {
            poolInfo.setValidationTimeout(validationTimeout);
            startTimer();
        }
    }

    /**
     * Start timer
     */
    private void startTimer() {
        // if timer is not started yet, start now
        if (timer == null) {
            if (logger.isLoggable(JeusMessage_JCA1._1679_LEVEL))
                logger.log(JeusMessage_JCA1._1679_LEVEL, JeusMessage_JCA1._1679);
            // The timer is created once, on first need. Later timeout updates reuse it through
            // change() instead of creating a second timer.
            timer = new ConnectorTimer(this);
            timer.startTimer();
        }
        // otherwise, notify change
        else {
            timer.change();
        }
    }

    /**
     * Check method for shrinking
     *
     * @return whether shrink is allowed or not
     */
    boolean checkShrinkAllowed() {
        if (logger.isLoggable(JeusLevel.DEV)) {
            logger.dev("checkShrinkAllowed : " + validMap.size() + ", " + poolInfo.getMin());
        }

        // check number of mapping and count of minimum pool size
        boolean allowed = (validMap.size() > poolInfo.getMin());
        if (logger.isLoggable(JeusMessage_JCA1._1680_LEVEL)) {
            logger.log(JeusMessage_JCA1._1680_LEVEL, JeusMessage_JCA1._1680,
                    ((allowed) ? "" : "not "));
        }

        return allowed;
    }

    /************************************
     * 		Pool management methods
     ************************************/
    /**
     * Create ManagedConnectionHandler if current connection pool size is below
     * the minimum
     *
     * @param reqInfo
     * @param subject
     * @return ManagedConnectionHandler
     * @throws ResourceException
     */
    ManagedConnectionHandler createManagedConnectionHandlerBelowMinSize(
            ConnectionRequestInfo reqInfo,
            Subject subject
    ) throws ResourceException {
        // Same double-checked pattern as the maximum variant, but capped at the minimum. With a
        // minimum of 0 it always returns null and never creates a connection.
        ManagedConnectionHandler mch;

        // check if connection count is below minimum
        if (validMap.size() >= poolInfo.getMin())
            return null;

        // create and return new mapping
        synchronized (validMap) {
            // check again to ensure that the connection count is
            // still below minimum
            if (validMap.size() >= poolInfo.getMin())
                return null;

            // create and return new mapping
            mch = createManagedConnectionHandler(reqInfo, subject, false);
            if (logger.isLoggable(JeusLevel.DEV))
                logger.dev("-----new connection created for below minimum size");
        }
        return mch;
    }

    /**
     * Create ManagedConnectionHandler if current connection pool size is below
     * the maximum
     *
     * @param reqInfo
     * @param subject
     * @return ManagedConnectionHandler
     * @throws ResourceException
     */
    ManagedConnectionHandler createManagedConnectionHandler(
            ConnectionRequestInfo reqInfo,
            Subject subject
    ) throws ResourceException {
        // Uses double-checked locking. The unlocked size test is a fast exit when the pool is
        // full. The test is repeated under the validMap lock because checking the size and then
        // creating is not atomic, so two threads could both pass the first test and exceed the
        // maximum. The below-minimum variant locks the same map, so the two serialize against each
        // other.
        ManagedConnectionHandler mch;

        // check if connection count is below maximum
        if (validMap.size() >= poolInfo.getMax())
            return null;

        // create and return new mapping
        synchronized (validMap) {
            // check again to ensure that the connection count is
            // still below maximum
            if (validMap.size() >= poolInfo.getMax())
                return null;

            // create and return new mapping
            mch = createManagedConnectionHandler(reqInfo, subject, false);
            if (logger.isLoggable(JeusLevel.DEV))
                logger.dev("-----new connection created for below maximum size");
        }
        return mch;
    }

    /**
     * Create ManagedConnectionHandler if current disposable connection count is
     * below the maximum
     *
     * @param reqInfo
     * @param subject
     * @return ManagedConnectionHandler, or null if none could be created
     */
    ManagedConnectionHandler createDisposableManagedConnectionHandler(
            ConnectionRequestInfo reqInfo,
            Subject subject
    ) {
        // check if connection count is below maximum
        if (disposableMap.size() >= poolInfo.getMaxDisposableCount())
            return null;

        // create and return new mapping
        synchronized (disposableMap) {
            // check again to ensure that the connection count is
            // still below maximum
            if (disposableMap.size() >= poolInfo.getMaxDisposableCount())
                return null;

            // create and return new mapping
            try {
                ManagedConnectionHandler mch = createManagedConnectionHandler(reqInfo, subject, true);
                if (logger.isLoggable(JeusLevel.DEV))
                    logger.dev("-----disposable connection created");
                return mch;
            } catch (ResourceException re) {
                // A failed creation is reported as null, the same result as reaching the
                // disposable cap. Callers cannot tell the two cases apart, so the exception is
                // logged.
                logger.log(Level.WARNING, "disposable connection creation failed", re);
                return null;
            }
        }
    }

    /**
     * Create a ManagedConnectionHandler
     *
     * @param reqInfo
     * @param subject
     * @param disposable
     * @return ManagedConnectionHandler
     * @throws ResourceException
     */
    private ManagedConnectionHandler createManagedConnectionHandler(
            ConnectionRequestInfo reqInfo,
            Subject subject,
            boolean disposable
    ) throws ResourceException {
        if (logger.isLoggable(JeusMessage_JCA1._1682_LEVEL))
            logger.log(JeusMessage_JCA1._1682_LEVEL, JeusMessage_JCA1._1682,
                    new Object[]{(disposable) ? "disposable " : "",
                            reqInfo, subject});

        ManagedConnection mc =
                managedConnectionFactory.createManagedConnection(subject, reqInfo);
        // The factory call comes before any map update. If createManagedConnection throws, neither
        // map nor the pooled counter has changed.
        ManagedConnectionHandler mch = new ManagedConnectionHandler(this, mc, disposable, reqInfo, subject);

        // put this into the map
        if (disposable) {
            disposableMap.put(mc, mch);
        } else {
            validMap.put(mc, mch);
            // Only non-disposable handlers are counted as pooled connections here. The disposable
            // counter is not touched on this path.
            poolStats.getPooledConnections().increase();
        }
        if (logger.isLoggable(JeusMessage_JCA1._1683_LEVEL))
            logger.log(JeusMessage_JCA1._1683_LEVEL, JeusMessage_JCA1._1683);

        return mch;
    }

    /*************************************
     *        Property methods
     *************************************/
    /**
     * Get ManagedConnectionFactory
     */
    public ManagedConnectionFactory getManagedConnectionFactory() {
        return managedConnectionFactory;
    }

    /**
     * Initialize all-in-one handle interface class
     */
    private void initHandleInterface()
            throws ClassNotFoundException {
        // Loaded at most once, through the pool's own class loader.
        if (handleInterface == null)
            handleInterface =
                    classLoader.loadClass(
                            "jeus.connector.ConnectionHandler");
    }

    /**
     * Set whether this pool should use wrapper or not
     */
    public void setUseWrapper(boolean useWrapper)
            throws ClassNotFoundException {
        // set flag
        poolInfo.setUseWrapper(useWrapper);

        // initialize interface class
        if (useWrapper)
            initHandleInterface();
    }

    /**
     * Get interfaces for handle creation
     */
    Class[] getInterfaces() {
        // The second entry is null unless a wrapper was enabled through the constructor or
        // setUseWrapper.
        return new Class[]{connectionInterface, handleInterface};
    }

    /**
     * Set this pool as enabled
     */
    public void setEnabled() {
        if (logger.isLoggable(JeusMessage_JCA0._1103_LEVEL))
            logger.log(JeusMessage_JCA0._1103_LEVEL, JeusMessage_JCA0._1103);

        poolInfo.setWorking(true);
    }

    /**
     * Set this pool as disabled
     */
    public void setDisabled() {
        // Only clears the working flag. The timer and existing connections are left as they are.
        poolInfo.setWorking(false);
        if (logger.isLoggable(JeusMessage_JCA0._1104_LEVEL))
            logger.log(JeusMessage_JCA0._1104_LEVEL, JeusMessage_JCA0._1104);
    }

    /**
     * Get the pool statistic information
     */
    public ConnectionPoolStats getPoolStats() {
        return poolStats;
    }

    /**
     * Get the pool information
     */
    public ConnectionPoolInfo getPoolInfo() {
        return poolInfo;
    }

    /*************************************
     *        Utility methods
     *************************************/
    /**
     * Convenience method for whether use pool-shrinking or not
     */
    boolean isUseShrink() {
        // Shrinking needs a strictly positive pooled timeout, so a negative value disables it. The
        // other features below are enabled by any non-zero value, including negatives.
        return poolInfo.getPooledTimeout() > 0;
    }

    /**
     * Convenience method for whether use dissociation or not
     */
    boolean isUseDissociation() {
        return poolInfo.getDissociationTimeout() != 0;
    }

    /**
     * Convenience method for whether use invalidation or not
     */
    boolean isUseInvalidation() {
        return poolInfo.getInvalidationTimeout() != 0;
    }

    /**
     * Convenience method for whether use validation or not
     */
    boolean isUseValidation() {
        // Validation also requires a ValidatingManagedConnectionFactory. A non-zero timeout alone
        // does not enable it.
        return (poolInfo.getValidationTimeout() != 0)
                && (managedConnectionFactory instanceof ValidatingManagedConnectionFactory);
    }

    ConnectionPoolTable getPoolTable() {
        return poolTable;
    }

    public void printPools() {
        poolTable.printPools();
    }

    public CMInfo getCMInfo() {
        CMInfo cmInfo = new CMInfo();
        cmInfo.setMax(poolInfo.getMax());
        cmInfo.setIdle(poolTable.getNumOfIdleConnections());
        cmInfo.setName(poolInfo.getExportName());
        cmInfo.setResizingPeriod(poolInfo.getPooledTimeout());
        // Size counts pooled (validMap) connections only. Disposable connections are not included.
        cmInfo.setSize(validMap.size());
        cmInfo.setWaiting(poolInfo.isWaitConnection());
        cmInfo.setWaitingTime(poolInfo.getWaitingTime());
        cmInfo.setWorking(poolInfo.isWorking());
        return cmInfo;
    }
}
