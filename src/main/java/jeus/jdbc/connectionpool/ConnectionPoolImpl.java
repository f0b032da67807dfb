package jeus.jdbc.connectionpool;

import static jeus.util.message.JeusMessage_JDBC.*;

import com.sybase.jdbc2.jdbc.SybDriver;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;
import javax.sql.XADataSource;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import jeus.jdbc.common.JeusConnection;
import jeus.jdbc.common.JeusConnectionImpl;
import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.datasource.DBDSBinder;
import jeus.jdbc.datasource.DataSourceConstants;
import jeus.jdbc.helper.ConnectionPoolDBAHelper;
import jeus.jdbc.helper.LogicalConnectionPreparerImpl;
import jeus.jdbc.helper.PeriodicConnectionChecker;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.ConnectionPoolInfo;
import jeus.jdbc.info.DynamicPoolStatsAndInfo;
import jeus.jdbc.info.PooledConnectionInfo;
import jeus.jdbc.vendorhook.VendorHookFactory;
import jeus.jdbc.vendorhook.VendorSpecificHook;
import jeus.jdbc.xa.JDBCLocalXAResourceWrapper;
import jeus.jdbc.xa.XAControlConnection;
import jeus.jndi.jns.common.PropertyReference;
import jeus.jndi.objectfactory.SerializableRefAddr;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.security.util.LoginUtil;
import jeus.server.enginecontainer.InvocationManagerCenter;
import jeus.transaction.TMCommonService;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TransactionImpl;
import jeus.transaction.TransactionLocal;
import jeus.transaction.TxHelper;
import jeus.transaction.resources.LocalXAResourceWrapper;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusJDBCProperties;

/**
 * implements ConnectionPool
 */
public class ConnectionPoolImpl implements ConnectionPool {
	private PooledConnectionProviderImpl pooledConnectionProvider;

	private ConnectionPoolDBAHelper poolDBAHelper;

	private Object datasrc;

	private ConnectionPoolInfo info;

	private DataSource nullTxDelegator;

	private Object initializerHandback;

	private Reference ref;

	private VendorSpecificHook vendorHook;

	private LogicalConnectionPreparerImpl logicalConnectionPreparer;
	
	private PeriodicConnectionChecker periodicChecker;
	
	private DynamicPoolStatsAndInfo stats;

	private final AtomicBoolean working = new AtomicBoolean(false);

	private final AtomicBoolean onReconfig = new AtomicBoolean(false);

	private final AtomicBoolean failed = new AtomicBoolean(false);
	
	
	private static final JeusLogger logger;

	private boolean isLocalXAPool = false;

	private boolean isXAPool = false;
	
	private boolean jtaSupported;

	private static TransactionManager txManager;
	
	// used for transaction management
	private TransactionLocal<JeusPooledConnection> sharedPhysicalConnection = null;
	
	static {
		// for Sybase jdbc driver debugging
		if (JeusJDBCProperties.SYBASE_DEBUG) {
			// Sybase driver debugging is best effort. A failure here is printed and does not stop
			// class initialization.
			try {
				SybDriver driver = (SybDriver) Class.forName("com.sybase.jdbc2.jdbc.SybDriver").newInstance();
				driver.getDebug().debug(true, "ALL");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		logger = JeusLogger.getLogger("jeus.jdbc");
		txManager = TxHelper.getTransactionManager();
	}

	/**
	 * Constructs connection pool with given configuration.
	 * @param info configuration for connection pool
	 */
	public ConnectionPoolImpl(ConnectionPoolInfo info) {
		this.info = info;
	}

	/**
	 * Creates an uninitialized connection pool. After creating connection pool,
	 * caller must invoke <code>ConnectionPoolImpl#initialize</code> method.
	 * @throws ConnectionPoolException
	 */
	public ConnectionPoolImpl() throws ConnectionPoolException {
		this(null);
	}

	/**
	 * Initializes connection pool with given resource reference. This method is
	 * to be invoked after creating a connection pool.
	 * 
	 * @param ref resource reference
	 * @param env environment properties
	 * @throws ConnectionPoolException
	 */
	public void initialize(Reference ref, Hashtable env) throws ConnectionPoolException {
		// The code subject stays logged in for the whole initialization and is always logged out
		// in finally.
		LoginUtil.loginCodeSubjectWithRuntimeException();
		
		try {
			this.ref = ref;
			// The pool configuration is stored at address 0 of the reference, the same slot
			// getReference fills.
			info = (ConnectionPoolInfo) ref.get(0).getContent();

			// setting delegate data source
			String nullTxDelegate = info.getNullTxDelegate();

            // basically, null transaction delegation is allowed in below cases.
			// 1. POOL TYPE is XA or LocalXA
		    // 2. NullTxDelegateTo is not empty
			// 3. DelegationRequired is true
            
            int type = info.getPoolType();
            // Delegation applies only to XA (type 2) and LocalXA (type 3) pools that require it.
            // An empty delegate name skips the lookup, which leaves nullTxDelegator null so that
            // isHandleNullTransaction reports false.
            if( info.isDelegationRequired() && (type == 2 || type == 3)) {
                if (!nullTxDelegate.equals("")) {
                    nullTxDelegator = (DataSource) (new InitialContext(env)).lookup(nullTxDelegate);
                }
            }

			if (info.isDbaRequired()) {
				int dbaTo = info.getDbaTimeout();
				poolDBAHelper = new ConnectionPoolDBAHelper(info.getMaxPoolSize(), info.getDBMSType(), dbaTo);
							
				poolDBAHelper.setDBADelegate(env, dbaTo, info.getExportName(), info.getDbaDelegate());
			}

			initialize();
		} catch (Throwable th) {
			if (logger.isLoggable(_4_LEVEL)) {
				logger.logp(_4_LEVEL, "ConnectionPool", "initialize", _4, info.getExportName());
			}

			// A ConnectionPoolException from initialize() is passed on unchanged, while any other
			// failure is wrapped in a new one.
			if (th instanceof ConnectionPoolException)
				throw (ConnectionPoolException) th;
			throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(_4, info.getExportName()), th);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * Initializes connection pool with resource configuration used to create
	 * the connection pool. In other words, this method can be invoked instead
	 * of {@code initialize(Reference, Hashtable)} method when there is no
	 * reference information of the connection pool.
	 * 
	 * @throws ConnectionPoolException
	 */
	public void initialize() throws ConnectionPoolException {
		try {


			// Type 3 is LocalXA and type 2 is XA. Only these types get the transaction-local slot
			// and JTA support. For other types sharedPhysicalConnection stays null, and every use
			// of it is guarded by these flags.
			isLocalXAPool = info.getPoolType() == 3;
			isXAPool = info.getPoolType() == 2;

			if (isLocalXAPool || isXAPool) {
				sharedPhysicalConnection = new TransactionLocal<JeusPooledConnection>();
				jtaSupported = true;
			}

			info.setUpDataSource();
			datasrc = info.getDataSource();

			stats = new DynamicPoolStatsAndInfo(info);
			vendorHook = VendorHookFactory.createHook(info.getDBMSType());
			vendorHook.initializeHook(datasrc, info);
			logicalConnectionPreparer = new LogicalConnectionPreparerImpl(this);			
			
			pooledConnectionProvider = new PooledConnectionProviderImpl(this, stats);
			pooledConnectionProvider.initProvider();
			
			long checkQueryPeriod = info.getCheckQueryPeriod();
			if (checkQueryPeriod > 0) {
				periodicChecker = new PeriodicConnectionChecker(checkQueryPeriod, this);
				periodicChecker.startPeriodicChecker();
			}			
			
			// The working flag is set last, so checkWorkingNow rejects requests until the
			// provider, hook and checker are all built.
			useConnectionTrace = info.getUseConnectionTrace();
			working.set(true);
		} catch (Throwable ex) {

			// The provider may already hold physical connections when a later step fails, so it is
			// destroyed before the failure is reported.
			if (pooledConnectionProvider != null)
				pooledConnectionProvider.destroy();

			logger.logp(_4_LEVEL, "ConnectionPool", "initialize", _4, info.getExportName());
			throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(_4, info.getExportName()), ex);
		}

	}

	/**
	 * Returns a connection for checking, or null if no connection is available.
	 * 
	 * @return connection to check
	 * @throws SQLException
	 */
	public Connection getConnectionToCheck() throws SQLException {
		// When no connection is free, this returns null instead of waiting. The connection is
		// never shared with a transaction.
		checkWorkingNow();
		return innerGetConnection(null, null, true, false);
	}

	/**
	 * Get a PooledConnection directly to access the PooledConnection level of
	 * the vendor-supplied JDBC driver. The connection is retrieved directly
	 * from connection pool, not from transaction. Caller <b>must</b> return it
	 * via {@code #returnPooledConnectionDirectly}.
	 * 
	 * @return direct PooledConnection
	 * @throws SQLException
	 */
	public JeusPooledConnection getPooledConnectionDirectly() throws SQLException {
		// This bypasses both the working check and any transaction association.
		return pooledConnectionProvider.getPooledConnection(null, null, true);
	}

	/**
	 * Return pooledConnection obtained from {@code #getPooledConnectionDirectly}.
	 * 
	 * @param pcon direct pooled connection.
	 * @see #getPooledConnectionDirectly()
	 */
	public void returnPooledConnectionDirectly(JeusPooledConnection pcon) {
		pooledConnectionProvider.returnConnection(pcon);
	}

	public void abandonPooledConnection(JeusPooledConnection pcon) {
	}
	
	public void clearAbandonedConnections() {
	}

	public void abandonAllPooledConnections() {
	}

	/**
	 * Creates a new PooledConnection through the connection provider.
	 * 
	 * @return return new pooled connection
	 * @throws SQLException
	 */
	public JeusPooledConnection createNewPooledConnection() throws SQLException {
		return pooledConnectionProvider.createNewPooledConnection();
	}
	
	public ConnectionPoolDBAHelper getDBAHelper() {
		return poolDBAHelper;
	}
	
	public boolean isHandleNullTransaction() {
		return info.isDelegationRequired() && nullTxDelegator != null;
	}

	public String getDriverVendorName() {
		return info.getDriverVendorName();
	}

	// ConnectionEventListener implementation
	public void connectionClosed(JeusPooledConnection con) {
		closeConnection(con, false, false);
	}

	public void connectionErrorOccurred(JeusPooledConnection con) {
		closeConnection(con, true, false);
	}

	// XAConnection operations
	/**
	 * Closes a JeusPooledConnection
	 * 
	 * @param pcon
	 *            a JeusPooledConnection
	 * @param abnormalClose
	 *            does this connection terminated in abnormal state?
	 * @param rawXAConnection
	 *            is this connection was returned rawly to user.
	 */
	private void closeConnection(JeusPooledConnection pcon, boolean abnormalClose, boolean rawXAConnection) {
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "trying to close connection from physical connection " + pcon + ", datasource = "
					+ info.getExportName());
		}

		// flaggging idle state
		pcon.changeToIdle();

		// With a DBA helper, a connection that was closed by force is handled as an abnormal
		// close.
		if (!abnormalClose && poolDBAHelper != null) {
			abnormalClose = pcon.isForcedClosed();
		}

		// Raw XA connections are prepared without a handle or event listener, so there is nothing
		// to strip or remove.
		if (!rawXAConnection) {
			logicalConnectionPreparer.stripConnectionHandleResource(pcon, abnormalClose);
			pcon.removeConnectionEventListener();
		}

		returnOrKillConnection(pcon, abnormalClose, rawXAConnection);
	}

	private void returnOrKillConnection(JeusPooledConnection pcon, boolean abnormalClose, boolean rawXAConnection) {
		// Disposable connections are always physically closed, whatever the close reason.
		if (pcon.isDisposable()) {
			pooledConnectionProvider.closeConnection(pcon);
			return;
		}

		// An abnormal close hands the connection to the provider for replacement. Errors are
		// logged, not thrown, because this runs from close and error events.
		if (abnormalClose) {
			if (logger.isLoggable(Level.FINEST))
				logger.log(Level.FINEST, "close the physical connection " + pcon, new Exception("errored or forced closing"));

			try {
				logger.log(Level.FINE, "Trying to replace a connection : " + pcon + ", ds = " + info.getExportName());
				pcon.setAbnormallyClosed(true);
				pooledConnectionProvider.connectionAbnormallyClosed(pcon);
			} catch (Throwable ex) {
				if (logger.isLoggable(_354_LEVEL)) {
					logger.log(_354_LEVEL, _354, ex);
				}
			}
		} else if (!rawXAConnection && jtaSupported && pcon.isShared() && TxHelper.isTransactionActive()) {
			// a shared connection stays out of the pool while its transaction is active
		} else {
			pooledConnectionProvider.returnConnection(pcon);
		}

	}

	// DataSource operations

	/**
	 * Returns a JDBC Connection from this ConnectionPool.
	 * 
	 * @param username
	 *            user name for physical connection. null can be used.
	 * @param password
	 *            password for physical connection. null can be used.
	 * @param shareable
	 *            in case of XA transaction, whether current connection can be shared among
	 *            multiple Connection Handles or not (unshared connection works
	 *            similar to non-XA dataSource)
	 * @return JDBC Connection
	 * @throws SQLException
	 *             If the transaction associated with current thread has
	 *             timed out, or errored.
	 * 
	 * @see DataSource#getConnection()
	 */
	public Connection getConnection(String username, String password, boolean shareable) throws SQLException {
		checkWorkingNow();

		// For non-XA pools this check does nothing, as checkTransactionTimeout returns early.
		checkTransactionTimeout();

		// delegate to delegateDataSource if associated with null transaction.
		if ((isXAPool || isLocalXAPool) && nullTxDelegator != null && TMCommonService.isAssociatedWithNullTransaction()) {
			return nullTxDelegator.getConnection(username, password);
		} else {
			return innerGetConnection(username, password, false, shareable);
		}
	}

	/**
	 * Actually returns a JDBC Connection from this ConnectionPool.
	 * @param username
	 *            user name for physical connection. null can be used.
	 * @param password
	 *            password for physical connection. null can be used.
	 * @param returnNullOnEmptyQueue return null if there is no available connection
	 * @param shareable
	 *            in case of XA transaction, whether current connection can be shared among
	 * @return an acquired Connection
	 * @throws SQLException
	 */
	private Connection innerGetConnection(String username, String password, boolean returnNullOnEmptyQueue,
			boolean shareable) throws SQLException {

		JeusPooledConnection pcon = null;

		JeusConnectionImpl connection = null;
		boolean prepared = false;
		try {

			// check transaction context if it presents or not. 
			Transaction tx = txManager.getTransaction();
			if (tx != null) {

				// Inside a transaction, a LocalXA pool can only hand out shared connections,
				// because the single enlisted local resource must serve every handle.
				if(isLocalXAPool && !shareable) {
					throw new SQLException("LocalXADataSource should not be unshareable resource");
				}
				
				if (isLocalXAPool) {

					// Returns this pool's connection already enlisted in the transaction, or null
					// if nothing is enlisted yet. It throws if another pool already owns the
					// transaction's local resource.
					pcon = checkAndGetEnlistedLocalXAConnection((TransactionImpl) tx);
				} else if (isXAPool && shareable) {
					pcon = sharedPhysicalConnection.get();
				}
			}

			// if there is no available connection, get Connection from Pool and
			// possibly get, enlist it.
			if (pcon == null) {
				pcon = prepareConnection(username, password, returnNullOnEmptyQueue, false);
				prepared = true;

				if (pcon != null) {
					// The transaction is read again because acquiring the connection may block.
					// Sharing and enlistment are decided against the transaction current after
					// that wait.
					tx = txManager.getTransaction();
					if (tx != null && jtaSupported && shareable) {
						// The synchronization closes the connection handle once the transaction
						// completes. Until then a shared connection is kept out of the pool by
						// returnOrKillConnection.
						tx.registerSynchronization(new SharedConnectionSynchronization(pcon));
						if (isLocalXAPool) {
							enlistLocalXAConnection((TransactionImpl) tx, pcon);
						} else {
							// Later shareable requests for XA in the same transaction get this
							// same physical connection from the transaction-local slot.
							sharedPhysicalConnection.set(pcon);
						}
						pcon.setShared(true);
						pcon.setClosable(false);
						
					} else {
						pcon.setShared(false);
					}
				}
			}

			if (pcon != null) {

				connection = pcon.getJeusConnection();

				assert (connection != null);

				registerConnectionResource(pcon, connection);

				// The stack captured here records where the connection was acquired.
				// getConnectionTraceAsString drops its first three frames.
				if (useConnectionTrace) {
					connection.setConnectionTrace(new Throwable());
					pcon.setConnectionTrace(connection);
				}
				vendorHook.beforeReturnConnection(connection);
			
				// The timeout is checked again because the transaction may have timed out while
				// the connection was being obtained and prepared.
				checkTransactionTimeout();
				
				// The connection is marked active only after every step above succeeded. On
				// failure the handle is closed in the catch block.
				pcon.changeToActive();
			}

			return connection;
		} catch (Throwable th) {
			// Close errors are swallowed so the original failure is the one that propagates.
			try {
				if (connection != null)
					connection.close();
				else if (prepared && pcon != null) {
					pcon.setShared(false);
					closeConnection(pcon, false, false);
				}
			} catch (SQLException ignored) {
			}

			logger.logp(_218_LEVEL, "ConnectionPool", "innerGetConnection", _218, th);
			if (th instanceof SQLException)
				throw (SQLException) th;
			if (th instanceof RuntimeException)
				throw (RuntimeException) th;
			throw new JeusSQLException(th);
		}
	}

	/**
	 * Gets a PooledConnection from pool.
	 * 
	 * @param username
	 *            user name for physical connection. null can be used.
	 * @param password
	 *            password for physical connection. null can be used.
	 * @param returnNullOnEmptyQueue return null if there is no available connection
	 * @param rawXASupport should return raw XA connection
	 * @return a PooledConnection
	 * @throws SQLException
	 */
	private JeusPooledConnection prepareConnection(String username, String password, boolean returnNullOnEmptyQueue, boolean rawXASupport)
			throws SQLException {
		JeusPooledConnection pcon = pooledConnectionProvider.getPooledConnection(username, password, returnNullOnEmptyQueue);
		if (pcon == null) {
			return null;
		}

		// At most one replacement is tried. If preparing the first connection fails, it is closed
		// and a fresh one is created with errOnce set. If the second attempt also fails, that
		// SQLException is rethrown instead of looping again.
		boolean errOnce = false;
		while (true) {
			try {
				if (rawXASupport) {
					logicalConnectionPreparer.prepareRawXAConnection(pcon, this);
				} else {
					logicalConnectionPreparer.prepareConnectionHandle(pcon, this);
					if (poolDBAHelper != null) {
						Connection vcon = pcon.getActualHandle();
						poolDBAHelper.addSessionId(pcon, vcon);
					}
					pcon.addConnectionEventListener(new ConnectionEventListenerImpl(this, pcon));
				}

				return pcon;
			} catch (SQLException e) {

				if (pcon != null) {
					if (logger.isLoggable(_220_LEVEL)) {
						logger.log(_220_LEVEL, _220, pcon, e);
					}
					pooledConnectionProvider.closeConnection(pcon);
				}

				// A disposable connection that failed to prepare ends the call at once, with no
				// replacement attempt.
				if (pcon != null && pcon.isDisposable()) {
					throw new JeusSQLException(_8, e);
				}

				if (errOnce) {
					if (logger.isLoggable(_338_LEVEL)) {
						logger.log(_338_LEVEL, _338, e);
					}
					throw e;
				}

				if (logger.isLoggable(_337_LEVEL)) {
					logger.log(_337_LEVEL, _337, getExportName());
				}

				try {
					pcon = createNewPooledConnection();
					errOnce = true;
				} catch (Throwable th) {

					// mark the pool as failed when periodic checking is on
					if (periodicChecker != null) {
						// This only flips the pool from not-failed to failed, and only when
						// periodic checking is configured.
						changeFailedState(false, true);
					}

					if (th instanceof SQLException)
						throw (SQLException) th;
					if (th instanceof RuntimeException)
						throw (RuntimeException) th;

					throw new JeusSQLException(th);
				}
			}
		}
	}

	/**
	 * Try to get enlisted XA connection associated with the transaction. If the
	 * transaction and connection pool are different, then throws
	 * {@code SQLException}.
	 * 
	 * @param tx enlisting transaction
	 * @return enlisted logical connection
	 * @throws SQLException
	 */
	private JeusPooledConnection checkAndGetEnlistedLocalXAConnection(TransactionImpl tx) throws SQLException {
		// A null wrapper means no local resource is enlisted in this transaction yet.
		LocalXAResourceWrapper lrsc = tx.getLocalXAResource();

		if (lrsc == null)
			return null;

		if (lrsc instanceof JDBCLocalXAResourceWrapper) {
			JDBCLocalXAResourceWrapper jdbcLocalXA = (JDBCLocalXAResourceWrapper)lrsc;
			if (jdbcLocalXA.getConnectionPool() == this) {
				JeusPooledConnection jeusConn = jdbcLocalXA.getJeusPooledConnection();

				if (logger.isLoggable(_311_LEVEL)) {
					logger.log(_311_LEVEL, _311, jeusConn);
				}

				return jeusConn;
			} 
		}
		
		// Reached when the transaction's local resource belongs to another pool or is not a JDBC
		// wrapper.
		throw new SQLException("Already another local transaction resource are being used for current transaction");
	}

	/**
	 * Enlists a JDBC local XA resource wrapper. The JDBC local XA resource wrapper should be
	 * only one in a transaction.
	 * 
	 * @param tx tranaction to enlist
	 * @param pcon connection to enlist
	 * @throws SQLException
	 */
	private void enlistLocalXAConnection(TransactionImpl tx, JeusPooledConnection pcon) throws SQLException {
		try {
			LocalXAResourceWrapper lrsc = new JDBCLocalXAResourceWrapper(pcon, this);
			// A transaction holds one local XA resource. This wrapper ties the connection to this
			// pool so checkAndGetEnlistedLocalXAConnection can find it again.
			tx.setLocalXAResource(lrsc);

			if (logger.isLoggable(_9_LEVEL)) {
				logger.log(_9_LEVEL, _9, new String[] { info.getExportName(), tx.getGTID().toString() });
			}
		} catch (Throwable ex) {
			logger.logp(_11_LEVEL, "ConnectionPool", "enlistLocalXAResource", _11, info.getExportName());
			throw new JeusSQLException(ErrorMsgManager.getLocalizedString(_11, info.getExportName()), ex);
		}
	}

	/**
	 * Checks timeout of current transaction. Throws SQLException if timed out.
	 */
	private void checkTransactionTimeout() throws SQLException {
		if (!isXAPool && !isLocalXAPool)
			return;

		if (TMCommonService.isTxTimeout()) {
			SQLException ex = new SQLException(
					"The transaction associated with this thread has been already timed out, tx : "
							+ ThreadContexts.getAssociatedTransactionID());

			if (logger.isLoggable(_355_LEVEL)) {
				logger.log(_355_LEVEL, _355, ex);
			}

			throw ex;
		}
	}

	private void checkWorkingNow() throws SQLException {
		if (!working.get()) {
			if (logger.isLoggable(_14_LEVEL)) {
				logger.logp(_14_LEVEL, "ConnectionPool", "innerGetConnection", _14, info.getExportName());
			}

			throw new SQLException(ErrorMsgManager.getLocalizedString(_14, info.getExportName()));
		}
	}

	/**
	 * Registers connection resources. Two resources are registered.
	 * 
	 * <ul>
	 * <li>connection timer is registered to DBAHelper if DBAHelper exists</li>
	 * <li>managed resource to invocation center</li>
	 * </ul>
	 * 
	 * @param pcon
	 * @param vcon
	 */
	void registerConnectionResource(JeusPooledConnection pcon, JeusConnection vcon) {
		if (poolDBAHelper != null)
			poolDBAHelper.scheduleConnectionTimer(pcon);
		InvocationManagerCenter.addResource(vcon.getManagedResource());
	}

	/**
	 * removes connection resources.
	 * 
	 * @param pcon
	 * @param connection
	 */
	public void removeConnectionResource(JeusPooledConnection pcon, JeusConnection connection) {
		if (pcon != null) {
			if (poolDBAHelper != null) {
				poolDBAHelper.removeConnectionTimer(pcon);
			}
		}
		if (connection != null) {
			InvocationManagerCenter.removeResource(connection.getManagedResource());
		}
	}

	public XAConnection getControlConnection() throws SQLException {
		checkWorkingNow();
		// A control connection gets no logical handle or listener. closeControlConnection
		// therefore returns it directly, bypassing closeConnection.
		JeusPooledConnection con = pooledConnectionProvider.getPooledConnection(null, null, false);
		return new XAControlConnection(con);
	}

	public void closeControlConnection(PooledConnection con) {
		XAControlConnection xaCon = (XAControlConnection) con;
		returnOrKillConnection(xaCon.delegate, false, false);
		// The delegate is cleared so the same wrapper cannot return the connection to the pool
		// twice.
		xaCon.delegate = null;
	}

	/**
	 * Returns a raw physical connection of a XADataSource from the pool. User
	 * must pass the returned physical connection to
	 * {@code #closeRawXAConnection}.
	 * 
	 * @return a physical connection
	 * @throws SQLException
	 */
	public XAConnection getRawXAConnection() throws SQLException {
		// Raw XA connections are available only from XA-type (type 2) pools.
		if (info.getPoolType() != 2) {
			throw new SQLException("This operation can be used only on XA type datasource");
		}

		checkWorkingNow();
		JeusPooledConnection pcon = prepareConnection(null, null, false, true);

		if (pcon == null)
			throw new SQLException("There is no available connection");
		// The raw flag stays set until closeRawXAConnection clears it. That method then closes
		// with rawXAConnection true so no handle stripping is attempted.
		pcon.setRawConnection(true);
		pcon.changeToActive();
		return pcon;
	}

	/**
	 * Closes physical connection gained from {@code #getRawXAConnection}.
	 * 
	 * @param con
	 *            connection to close
	 * @param abnormalClose
	 *            closed in abnormal state
	 * @throws SQLException
	 */
	public void closeRawXAConnection(XAConnection con, boolean abnormalClose) throws SQLException {
		if (info.getPoolType() != 2) {
			throw new SQLException("This operation can be used only on XA type datasource");
		}

		if (!(con instanceof JeusPooledConnection)) {
			throw new SQLException("Not a JeusPooledConnection - " + con);
		} else {
			JeusPooledConnection pcon = (JeusPooledConnection) con;
			pcon.setRawConnection(false);

			closeConnection(pcon, abnormalClose, true);
		}
	}

	/**
	 * Gets the log writer for this {@code ConnectionPool}.
	 * 
	 * @return the log writer for this {@code ConnectionPool},
	 * 			or null if none has been set
	 * @throws SQLException
	 */
	public PrintWriter getLogWriter() throws SQLException {
		// The data source is expected to be one of the three JDBC source types. Anything else
		// throws.
		if (datasrc instanceof DataSource)
			return ((DataSource) datasrc).getLogWriter();
		else if (datasrc instanceof ConnectionPoolDataSource)
			return ((ConnectionPoolDataSource) datasrc).getLogWriter();
		else if (datasrc instanceof XADataSource)
			return ((XADataSource) datasrc).getLogWriter();

		throw new RuntimeException("Never happen");
	}

	/**
	 * Sets the log writer for this {@code ConnectionPool}.
	 * 
	 * @param out the new log writer; to disable, set to null
	 * @throws SQLException
	 */
	public void setLogWriter(PrintWriter out) throws SQLException {
		if (datasrc instanceof DataSource)
			((DataSource) datasrc).setLogWriter(out);
		else if (datasrc instanceof ConnectionPoolDataSource)
			((ConnectionPoolDataSource) datasrc).setLogWriter(out);
		else if (datasrc instanceof XADataSource)
			((XADataSource) datasrc).setLogWriter(out);
		else
			throw new RuntimeException("Never happen");
	}

	/**
	 * Sets the maximum time in seconds that this datasource will wait
	 * while attempting to connect to a database(Not ConnectionPool).
	 * 
	 * @param seconds the login time limit
	 * @throws SQLException
	 */
	public void setLoginTimeout(int seconds) throws SQLException {
		if (datasrc instanceof DataSource)
			((DataSource) datasrc).setLoginTimeout(seconds);
		else if (datasrc instanceof ConnectionPoolDataSource)
			((ConnectionPoolDataSource) datasrc).setLoginTimeout(seconds);
		else if (datasrc instanceof XADataSource)
			((XADataSource) datasrc).setLoginTimeout(seconds);
		else
			throw new RuntimeException("Never happen");
	}

	/**
	 * Gets the maximum time in seconds that this datasource can wait
	 * while attempting to connect to a database(Not ConnectionPool).
	 * 
	 * @return the login time limit
	 * @throws SQLException
	 */
	public int getLoginTimeout() throws SQLException {
		if (datasrc instanceof DataSource)
			return ((DataSource) datasrc).getLoginTimeout();
		else if (datasrc instanceof ConnectionPoolDataSource)
			return ((ConnectionPoolDataSource) datasrc).getLoginTimeout();
		else if (datasrc instanceof XADataSource)
			return ((XADataSource) datasrc).getLoginTimeout();

		throw new RuntimeException("Never happen");
	}

	// Manage Backend connections operation
	/**
	 * Refreshes entire connection pool.
	 * 
	 * @throws SQLException
	 */
	public void refresh() throws SQLException {
		pooledConnectionProvider.refresh();
	}

	// Naming
	/**
	 * Gets the JNDI reference of this connection pool. If this method is
	 * called first time, reference is created and cached.
	 * 
	 * @return jndi reference
	 * @throws NamingException
	 */
	public Reference getReference() throws NamingException {
		// The reference is created only once. Later calls return the cached one, which may also
		// have come from initialize(Reference, Hashtable).
		if (ref == null) {
			ref = new PropertyReference(this.getClass().getName(), DataSourceConstants.FACTORY_CLASSNAME, null);
			ref.add(0, new SerializableRefAddr("connectionpool_info", info));
		}
		return ref;
	}

	public void forcedShrink() {
		try {
			pooledConnectionProvider.resizePool(true);
		} catch (Exception e) {
			if (logger.isLoggable(_334_LEVEL))
				logger.log(_334_LEVEL, _334, info.getExportName());
			e.printStackTrace();
		}
	}

	// working operations
	public void enable() {
		working.set(true);
	}

	public void disable() {
		working.set(false);
	}

	/**
	 * update some properties on reconfiguration of pool
	 * @param properties properties
	 * @throws ConnectionPoolException
	 */
	public void update(Hashtable properties) throws ConnectionPoolException {

		// When a reconfiguration is already in progress, a concurrent call returns at once without
		// applying its properties.
		if (!onReconfig.compareAndSet(false, true)) {
			return;
		}

		try {
			Class cl = datasrc.getClass();
			Class[] argTypes = new Class[1];
			argTypes[0] = String.class;
			Object[] args = new Object[1];
			String arg;

			// Only the "User" and "Password" keys are applied to the data source, through
			// reflective String setters. Every property still goes to updateQueue.
			for (Enumeration e = properties.keys(); e.hasMoreElements();) {
				arg = (String) e.nextElement();
				if (arg.equals("User")) {
					args[0] = properties.get(arg);
					DBDSBinder.invokeMethod(cl, "setUser", argTypes, datasrc, args);
				} else if (arg.equals("Password")) {
					args[0] = properties.get(arg);
					DBDSBinder.invokeMethod(cl, "setPassword", argTypes, datasrc, args);
				}
			}

			pooledConnectionProvider.updateQueue(properties);

		} catch (Throwable th) {
			if (logger.isLoggable(_207_LEVEL)) {
				logger.logp(_207_LEVEL, "ConnectionPool", "update", _207, getExportName());
			}

			throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(_207, getExportName()), th);
		} finally {
			// The flag is always cleared, so a failed update does not block later ones.
			onReconfig.set(false);
		}
	}

	public void destroy() {
		// Working is cleared first so new requests are rejected while the provider is being torn
		// down.
		working.set(false);
		pooledConnectionProvider.destroy();
		
		if (periodicChecker != null)
			periodicChecker.destroy();
		
		stats.destroy();
	}

	public int getType() {
		return info.getPoolType();
	}

	public CPInfo getCPInfo() {
		CPInfo cpInfo = pooledConnectionProvider.getCPInfo();
		cpInfo.setWorking(working.get());
		return cpInfo;
	}

	public ConnectionPoolInfo getConnectionPoolInfo() {
		return info;
	}

	public boolean isWorking() {
		return working.get();
	}

	public String getInfo() {
		return ref.toString();
	}

	public long getWaitingThreadCount() {
		return ((RangeStatisticImpl) stats.getWaitingThreadCountStat()).getCurrent();
	}

	/**
	 * Unlike getExportName, this is safe before configuration is set and returns a placeholder.
	 */
	public String getName() {
		if (info != null)
			return info.getExportName();
		else
			return "<NOT INITIALIZED>";
	}

	public String getExportName() {
		return info.getExportName();
	}

	public PooledConnectionInfo[] getPooledConnectionInfoArray() {
		return stats.getPooledConnectionInfoArray();
	}

	public String getUserName() {
		return info.getUserName();
	}

	public StatisticImpl getUseTimeStatistic() {
		return stats.getUseTimeStat();
	}

	public StatisticImpl getCreateCountStatistic() {
		return stats.getCreatCountStat();
	}

	public StatisticImpl getWaitingThreadCountStatistic() {
		return stats.getWaitingThreadCountStat();
	}

	public StatisticImpl getReConnectCountStatistic() {
		return null;
	}

	public StatisticImpl getCurrentConnectionStatistic() {
		return stats.getActiveConnections();
	}

	public StatisticImpl getConnectionPoolMinSizeStat() {
		return stats.getMinSizeStat();
	}

	public StatisticImpl getConnectionPoolMaxSizeStat() {
		return stats.getMaxSizeStat();
	}

	public StatisticImpl getFreePoolSizeStatistic() {
		return stats.getIdleConnections();
	}

	public StatisticImpl getWaitTimeStatistic() {
		return stats.getWaitTimeStat();
	}

	public StatisticImpl getCloseCountStatistic() {
		return stats.getCloseCountStat();
	}

	/**
	 * Returns current pool size.
	 * 
	 * @return pool size
	 */
	public int getPoolSize() {
		return pooledConnectionProvider.size();
	}

	public DataSource getDelegateDataSource() {
		return nullTxDelegator;
	}

	public void putInitializerHandback(Object jdbcDataSource) {
		initializerHandback = jdbcDataSource;
	}

	public Object getInitializerHandback() {
		return initializerHandback;
	}

	/**
	 * Changes failed state to <code>update</code> only if it currently
	 * equals <code>expect</code>.
	 * 
	 * @param expect
	 *            expect failed state
	 * @param update
	 *            candidate of updated state
	 */
	public void changeFailedState(boolean expect, boolean update) {
		// This is a compare-and-set. When the current state differs from expect, the call has no
		// effect.
		failed.compareAndSet(expect, update);
	}

	/**
	 * @return whether failed connection pool
	 */
	public boolean isFailed() {
		return failed.get();
	}

	private boolean useConnectionTrace;

	public static String getConnectionTraceAsString(Throwable trace) {
		StringBuffer strBuffer = new StringBuffer(256);
		StackTraceElement[] traces = trace.getStackTrace();
		// Starts at index 3, so a trace with 10 frames yields 7 lines, each on its own indented
		// line.
		for (int i = 3; i < traces.length; i++) {
			strBuffer.append("\n    ").append(traces[i]);
		}
		return strBuffer.toString();
	}

	/**
	 * Implementation of Synchronization class. used to notify transaction state
	 * change to PooledConnection. After transaction processing, connection
	 * handle in PooledConnection is closed.
	 */
	private class SharedConnectionSynchronization implements Synchronization {
		private JeusPooledConnection pcon;

		public SharedConnectionSynchronization(JeusPooledConnection pcon) {
			this.pcon = pcon;
		}

		public void beforeCompletion() {
		}

		/**
		 * The handle is closed whatever the completion status is. An SQLException has no caller to
		 * reach at this point, so it is dropped.
		 */
		public void afterCompletion(int status) {
			try {
				pcon.closeConnectionHandleAfterTxCompletion();
			} catch (SQLException e) {
				// ignored
			}
		}
	}
}
