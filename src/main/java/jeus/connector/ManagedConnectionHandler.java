package jeus.connector;

import java.lang.reflect.Proxy;
import java.util.Iterator;

import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.DissociatableManagedConnection;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ResourceAllocationException;
import javax.resource.spi.SharingViolationException;
import javax.resource.spi.UnavailableException;
import javax.security.auth.Subject;
import javax.transaction.xa.Xid;

import jeus.management.j2ee.JCAResource;
import jeus.transaction.TransactionImpl;
import jeus.transaction.TransactionManagerImpl;
import jeus.transaction.logging.ConnectorXAResourceFactory;
import jeus.transaction.resources.JeusXAResource;
import jeus.transaction.resources.LocalXAResourceWrapper;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLevel;
import jeus.util.message.JeusMessage_JCA0;
import jeus.util.message.JeusMessage_JCA1;

/**
 * manages a pair of a connection returned by this managed connection and a {@link ConnectionHandler}.
 * 
 * Some {@link ConnectionHandler} may be not used according to the {@link GroupPolicy}.
 * For example, if a connection is opened in a local transaction and managed connection does not
 * support resource sharing in a local transaction, a new managed connection is picked out and
 * a new {@link ConnectionHandler} will be created.
 */

public final class ManagedConnectionHandler extends ManagedConnectionState {
	// *********************************************************************
	// INITIALIZATION
	// *********************************************************************

	// make a wrapper for the pair of ManagedConnection and resource.
	public ManagedConnectionHandler(ManagedConnectionPool mcp,
			ManagedConnection manCon, boolean disposable,
			ConnectionRequestInfo reqInfo, Subject subject)
			throws ResourceException {
		super(mcp, manCon, disposable, reqInfo, subject);
		// The transaction state must exist before setResources, because the demarcators built
		// there hold this handler.
		txState = ManagedConnectionTxState.getInitialState(this);
		//put new connection to pool's stat
		mcp.getPoolStats().getCreateCount().increase();

		setResources();
		if (logger.isLoggable(JeusMessage_JCA0._1451_LEVEL)) {
			logger.log(JeusMessage_JCA0._1451_LEVEL, JeusMessage_JCA0._1451, getIdentity());
		}
	}

	void setResources() throws ResourceException {
		if (logger.isLoggable(JeusMessage_JCA0._1453_LEVEL)) {
			logger.log(JeusMessage_JCA0._1453_LEVEL, JeusMessage_JCA0._1453, getIdentity());
		}
		// Values 1 and 2 get a local demarcator and values 2 and 3 get an XA resource, so value 2
		// has both and value 0 has neither. The enlistment switches below rely on this split.
		if (txSupport == LocalTransaction || txSupport == XATransaction) {
			localDemarcator = new ConnectorLocalDemarcator(this,
					manCon.getLocalTransaction());
		}

		if (txSupport == XATransaction || txSupport == XATransactionOnly) {
			ConnectionPoolInfo connectionPoolInfo = mcp.getPoolInfo();
			// Obtain recovery reference for Log.
			Reference ref = JCAResource.getRecoveryReference(
					connectionPoolInfo.getModuleName(),
					connectionPoolInfo.getExportName());

			JeusXAResource jeusXAResource = new ConnectorXAResource(this,
					manCon.getXAResource());
			jeusXAResource
					.setXAResourceFactory(new ConnectorXAResourceFactory(ref));
			xaResource = jeusXAResource;
		}
	}

	public void rollbackLocalTx() {
		txState.rollbackLocalTx();		
	}

	// *********************************************************************
	// LOCAL TRANSACTION STUFFS
	// *********************************************************************

	// called when getLocalTransaction
	public void cciLocalTransactionStarted() {
		if(logger.isLoggable(JeusMessage_JCA0._1456_LEVEL)) {
			logger.log(JeusMessage_JCA0._1456_LEVEL, JeusMessage_JCA0._1456);
		}
		txState.cciLocalTransactionStarted();
	}

	// called when the CCI client wants to commit locltransaction
	public void cciLocalTransactionCompleted() {
		txState.cciLocalTransactionCompleted();
	}

	// called when RA wants to initiate a local transaction.
	public void spiLocalTransactionStarted(Xid xid) {
		txState.spiLocalTransactionStarted(xid);
	}

	// called when RA says local tx ended
	public void spiLocalTransactionCompleted() {
		txState.spiLocalTransactionCompleted();
	}

	// *********************************************************************
	// GLOBAL TRANSACTION STUFFS
	// *********************************************************************

	// called when RA wants to start global transaction
	public void globalTransactionStarted(Xid xid) {
		txState.spiGlobalTransactionStarted(xid);
	}

	// called when RA says global tx ended
	public void globalTransactionCompleted() {
		txState.globalTransactionCompleted();
	}

	// called when application requests connection
	public boolean lazyEnlist() throws ResourceException {
		return txState.lazyEnlist();
	}

	// *********************************************************************
	// CLOSE ROUTINES
	// *********************************************************************

	// called when the cci client closes the connection
	public void closeByApplication(Object con) {
		if(logger.isLoggable(JeusMessage_JCA0._1464_LEVEL)) {
			logger.log(JeusMessage_JCA0._1464_LEVEL, JeusMessage_JCA0._1464, new Object[]{con, getIdentity()});
		}
		if(logger.isLoggable(JeusLevel.DEV))
			logger.dev("---[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/closeByApplication] current shared : " + sharedHandles.size() + " from : " + manCon.hashCode());
		// may be close is called after pool is destroyed
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA0._1465_LEVEL)) {
				logger.log(JeusMessage_JCA0._1465_LEVEL, JeusMessage_JCA0._1465, getIdentity());
			}
			return;
		}
		//DEBUG
		if(logger.isLoggable(JeusLevel.DEV))
			logger.dev("------ close con : " + con.getClass().getName() + " : " + con.hashCode());
		try {
			if(logger.isLoggable(JeusMessage_JCA0._1466_LEVEL)) {
				logger.log(JeusMessage_JCA0._1466_LEVEL, JeusMessage_JCA0._1466);
			}
			// The result is null when the handle is not held by this handler. It is still
			// unregistered from the pool, and the transaction state is still cleared.
			Object handler = sharedHandles.remove(con);
			if(handler == null) {
				if(logger.isLoggable(JeusLevel.DEV))
					logger.dev("------ requested connetion is not assigned to current managed connection handler");
			} else {
				if(logger.isLoggable(JeusLevel.DEV))
					logger.dev("------ connection warpper : " + handler.getClass().getName() + " : " + handler.hashCode());
			}
						
			mcp.unregisterConnection(con);
			clear();
			if(logger.isLoggable(JeusMessage_JCA0._1467_LEVEL)) {
				logger.log(JeusMessage_JCA0._1467_LEVEL, JeusMessage_JCA0._1467);
			}
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_JCA0._1468_LEVEL)) {
				logger.log(JeusMessage_JCA0._1468_LEVEL, JeusMessage_JCA0._1468);
			}
			t.printStackTrace();
			destroy();
		}
	}
	
	synchronized public void destroy() {
		if(logger.isLoggable(JeusMessage_JCA0._1469_LEVEL)) {
			logger.log(JeusMessage_JCA0._1469_LEVEL, JeusMessage_JCA0._1469, getIdentity());
		}
		// Destroy takes the handler out of the pool but leaves the event listener registered.
		// Shrink and invalidate do the reverse: they remove the listener and do not call
		// removeConnection.
		forcedClear();
		//remove mch from mcp
		mcp.removeConnection(this);
		innerDestroy();
		if(logger.isLoggable(JeusMessage_JCA0._1470_LEVEL)) {
			logger.log(JeusMessage_JCA0._1470_LEVEL, JeusMessage_JCA0._1470);
		}
	}

	synchronized void shrink() {
		if(logger.isLoggable(JeusMessage_JCA0._1471_LEVEL)) {
			logger.log(JeusMessage_JCA0._1471_LEVEL, JeusMessage_JCA0._1471, getIdentity());
		}
		forcedClear();
		manCon.removeConnectionEventListener(listener);
		innerDestroy();
		if(logger.isLoggable(JeusMessage_JCA0._1472_LEVEL)) {
			logger.log(JeusMessage_JCA0._1472_LEVEL, JeusMessage_JCA0._1472);
		}
	}
	// called when managed connection throws exception
	synchronized void invalidate() {
		if(logger.isLoggable(JeusMessage_JCA0._1473_LEVEL)) {
			logger.log(JeusMessage_JCA0._1473_LEVEL, JeusMessage_JCA0._1473, getIdentity());
		}
		forcedClear();
		manCon.removeConnectionEventListener(listener);
		innerDestroy();
		if(logger.isLoggable(JeusMessage_JCA0._1474_LEVEL)) {
			logger.log(JeusMessage_JCA0._1474_LEVEL, JeusMessage_JCA0._1474);
		}
	}

	// clear assigned connections and rollback transaction, if any.
	private void forcedClear() {
		if(logger.isLoggable(JeusMessage_JCA0._1475_LEVEL)) {
			logger.log(JeusMessage_JCA0._1475_LEVEL, JeusMessage_JCA0._1475, getIdentity());
		}

		// The handler is marked destroyed before the rollbacks, so a concurrent getConnection,
		// checkStatus or addConnectionEventListener throws UnavailableException instead of joining
		// a connection that is being torn down.
		setDestroyed();

		// finishing current txs
		txState.rollbackLocalTxForced();
		txState.rollbackGlobalTxForced();

		mcp.unregisterConnection(sharedHandles.keySet());
		sharedHandles.clear();
		if(logger.isLoggable(JeusMessage_JCA0._1477_LEVEL)) {
			logger.log(JeusMessage_JCA0._1477_LEVEL, JeusMessage_JCA0._1477);
		}
	}

	private void innerDestroy() {
		try {
			// the call must be out of scope of transactions because the call may
			// notify the fact to the RA through the PreConnectionListener.
			manCon.destroy();
		} catch (Throwable t) {}
		//remove connection count from pool's stat
		mcp.getPoolStats().getDestroyCount().increase();
	}

	void clear() {
		if(logger.isLoggable(JeusMessage_JCA0._1478_LEVEL)) {
			logger.log(JeusMessage_JCA0._1478_LEVEL, JeusMessage_JCA0._1478, getIdentity());
		}
		txState.clear();
	}

	// decides a connection to be shared and join it with current transaction.
	public void checkStatus(Object handle) throws ResourceException {
		if(logger.isLoggable(JeusMessage_JCA0._1484_LEVEL)) {
			logger.log(JeusMessage_JCA0._1484_LEVEL, JeusMessage_JCA0._1484, handle);
		}
		if(logger.isLoggable(JeusLevel.DEV))
			logger.dev("---[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/checkStatus] handle : " + handle);
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA0._1485_LEVEL)) {
				logger.log(JeusMessage_JCA0._1485_LEVEL, JeusMessage_JCA0._1485, getIdentity());
			}
			throw new UnavailableException();
		}
		// The access mark is set only for a live handler. Value 0 (no transaction support) skips
		// enlistment entirely.
		setAccessed();
		if (txSupport != NoTransaction) {
			txState.checkStatus(handle);
		} else {
			if(logger.isLoggable(JeusMessage_JCA0._1486_LEVEL)) {
				logger.log(JeusMessage_JCA0._1486_LEVEL, JeusMessage_JCA0._1486);
			}
		}
	}

	// supports last resource.
	private boolean tryLastResource(TransactionImpl threadTx)
			throws ResourceException {
		// the last resource support. supports only if the resouve is not local
		// transaction
		// and the thread transaction does not have a connection which by other
		// ManagedConnectionHandler.
		if (txSupport != XATransactionOnly && threadTx.getLocalXAResource() == null) {
			enlistLocalTransaction(threadTx);
			return true;
		}
		return false;
	}

	// called in local transaction only
	private boolean tryShareLocalTransaction(TransactionImpl threadTx, Object handle, boolean throwex)
			throws SharingViolationException {
		if(logger.isLoggable(JeusMessage_JCA0._1489_LEVEL)) {
			logger.log(JeusMessage_JCA0._1489_LEVEL, JeusMessage_JCA0._1489);
		}
		LocalXAResourceWrapper rsc = threadTx.getLocalXAResource();
		// A local resource that is not a ConnectorLocalDemarcator cannot be shared. The request
		// then fails, or returns false when throwex is false.
		if (rsc instanceof ConnectorLocalDemarcator) {
			// may be shared
			ManagedConnectionHandler mch = ((ConnectorLocalDemarcator) rsc).getManagedConnectionHandler();
			// An equal managed connection means this very connection already holds the
			// transaction's local resource, so nothing more needs to happen.
			if (manCon.equals(mch.manCon)) {
				// shared
				if(logger.isLoggable(JeusMessage_JCA0._1490_LEVEL)) {
					logger.log(JeusMessage_JCA0._1490_LEVEL, JeusMessage_JCA0._1490);
				}
				return true;
			} else if (canShareTransaction(mch)) {
				// share
				if(logger.isLoggable(JeusMessage_JCA0._1491_LEVEL)) {
					logger.log(JeusMessage_JCA0._1491_LEVEL, JeusMessage_JCA0._1491);
				}
				return shareLocalTransaction(mch, handle, throwex);
			} else {
				//DEBUG
				if(logger.isLoggable(JeusLevel.DEV))
					logger.dev("------[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/tryShareLocalTransaction] unable to associate from : " + manCon.hashCode());
				if(logger.isLoggable(JeusMessage_JCA0._1492_LEVEL)) {
					logger.log(JeusMessage_JCA0._1492_LEVEL, JeusMessage_JCA0._1492);
				}
				if(throwex){
					throw new SharingViolationException(
							ErrorMsgManager.getLocalizedString(14011));
				}
			}
		} else {
			// may be jdbc
			if(logger.isLoggable(JeusMessage_JCA0._1493_LEVEL)) {
				logger.log(JeusMessage_JCA0._1493_LEVEL, JeusMessage_JCA0._1493);
			}
			//DEBUG
			if(logger.isLoggable(JeusLevel.DEV))
				logger.dev("------[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/tryShareLocalTransaction] current local transaction is associated with jdbc connection from : " + manCon.hashCode());
			if(throwex){
				throw new SharingViolationException(
						ErrorMsgManager.getLocalizedString(14011));
			}
		}
		return false;
	}

	/**
	 * On success, every handle this handler held now belongs to mch, so this handler drops them all,
	 * unregisters all but the shared one and resets its state. It returns false only when throwex is false and
	 * association failed.
	 */
	private boolean shareLocalTransaction(ManagedConnectionHandler mch, Object handle, boolean throwex) throws SharingViolationException {
		if(logger.isLoggable(JeusMessage_JCA0._1494_LEVEL)) {
			logger.log(JeusMessage_JCA0._1494_LEVEL, JeusMessage_JCA0._1494);
		}
		//DEBUG
		if(logger.isLoggable(JeusLevel.DEV))
			logger
					.dev("------[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/tryShareLocalTransaction] try to associate to managed connection in local transaction from : "
									+ manCon.hashCode());
		try {
			mch.associateWithEnlistedConnection(handle);
			sharedHandles.remove(isUseWrapper() ? ((ConnectionHandler) handle).getRealConnection() : handle);

			// all handles are now associated with ManagedConnection of
			// RA.
			// so clear this.
			mcp.unregisterConnection(sharedHandles.keySet());
			sharedHandles.clear();
			clear();

			// now this mch is now handler of
			// the thread.
			if(logger.isLoggable(JeusMessage_JCA0._1495_LEVEL)) {
				logger.log(JeusMessage_JCA0._1495_LEVEL, JeusMessage_JCA0._1495);
			}
			return true;
		} catch (ResourceException re) {
			// would not occur.
			if(logger.isLoggable(JeusMessage_JCA0._1496_LEVEL)) {
				logger.log(JeusMessage_JCA0._1496_LEVEL, JeusMessage_JCA0._1496);
			}
			//DEBUG
			if(logger.isLoggable(JeusLevel.DEV))
				logger
						.dev("------[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/tryShareLocalTransaction] exception in associating from : "
										+ manCon.hashCode());
			re.printStackTrace();
			if(throwex){
				throw new SharingViolationException(
						ErrorMsgManager.getLocalizedString(14011));
			}
		}
		return false;
	}

	// enlist the current connection for the local tx.
	private void enlistLocalTransaction(TransactionImpl curTx)
			throws ResourceException {
		if(logger.isLoggable(JeusMessage_JCA0._1497_LEVEL)) {
			logger.log(JeusMessage_JCA0._1497_LEVEL, JeusMessage_JCA0._1497);
		}
		//DEBUG
		if(logger.isLoggable(JeusLevel.DEV))
			logger
					.dev("------[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/enlistLocalTransaction] enlist to current transaction from : "
									+ manCon.hashCode());
		try {
			curTx.enlistLocalXAResource(localDemarcator);
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_JCA0._1498_LEVEL)) {
				logger.log(JeusMessage_JCA0._1498_LEVEL, JeusMessage_JCA0._1498);
			}
			// Any enlistment failure is reported as SharingViolationException. enlistedTx changes
			// only on success.
			throw new SharingViolationException("impossible", t);
		}
		if(logger.isLoggable(JeusMessage_JCA0._1499_LEVEL)) {
			logger.log(JeusMessage_JCA0._1499_LEVEL, JeusMessage_JCA0._1499);
		}
		enlistedTx = curTx;
	}

	private void enlistXAResource(TransactionImpl curTx)
			throws SharingViolationException {
		if(logger.isLoggable(JeusMessage_JCA1._1500_LEVEL)) {
			logger.log(JeusMessage_JCA1._1500_LEVEL, JeusMessage_JCA1._1500);
		}
		if(logger.isLoggable(JeusLevel.DEV))
			logger
					.dev("------[NAVIS/"
							+ ManagedConnectionHandler.class.getSimpleName()
							+ "/enlistXAResource]" + "--- from : "
							+ manCon.hashCode());
		try {
			// just invoke it. If tx doesn't accpet XAResource, tx will not
			// allow it ever.
			curTx.enlistResource(xaResource);
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_JCA1._1501_LEVEL)) {
				logger.log(JeusMessage_JCA1._1501_LEVEL, JeusMessage_JCA1._1501);
			}
			// The same rule applies here: enlistedTx is set only after the transaction accepts the
			// resource.
			throw new SharingViolationException("", t);
		}
		if(logger.isLoggable(JeusMessage_JCA1._1502_LEVEL)) {
			logger.log(JeusMessage_JCA1._1502_LEVEL, JeusMessage_JCA1._1502);
		}
		enlistedTx = curTx;
	}

	/* Check whether current thread is associated with a tx */
	static TransactionImpl getTransaction() {
		// Any failure to look up the transaction is treated as having no transaction, and callers
		// take null to mean "do nothing".
		try {
			return (TransactionImpl) TransactionManagerImpl.txManager
					.getTransaction();
		} catch (Exception se) {
			return null;
		}
	}

	// *********************************************************************
	// GET CONNECTION
	// *********************************************************************

	// Get a connection and put ManagedConnection to the sharedHandles.
	public Object getConnection() throws ResourceException {
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA1._1503_LEVEL)) {
				logger.log(JeusMessage_JCA1._1503_LEVEL, JeusMessage_JCA1._1503, getIdentity());
			}
			throw new UnavailableException();
		}
		
		//DEBUG
		if(logger.isLoggable(JeusLevel.DEV))
			logger.dev("---[NAVIS/" + ManagedConnectionHandler.class.getSimpleName() + "/getConnection] current shared : " + sharedHandles.size() + " from : " + manCon.hashCode());
		
		if(logger.isLoggable(JeusMessage_JCA1._1504_LEVEL)) {
			logger.log(JeusMessage_JCA1._1504_LEVEL, JeusMessage_JCA1._1504, getIdentity());
		}
		Object con = manCon.getConnection(subject, reqInfo);
		if(logger.isLoggable(JeusMessage_JCA1._1505_LEVEL)) {
			logger.log(JeusMessage_JCA1._1505_LEVEL, JeusMessage_JCA1._1505, con);
		}

		if (isUseWrapper())
			return getWrappedConnection(con);
		else
			return getRawConnection(con);
	}

	private Object getWrappedConnection(Object con)
			throws ResourceAllocationException {
		InvocationHandler handler = new InvocationHandler(this, con);

		// creates a dynamic proxy and put handler and "connection" to the table.
		// if failed to create a dynamic proxy, it is handled as a failed command.

		// uses the thread context class loader for the proxy.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		if(logger.isLoggable(JeusMessage_JCA1._1506_LEVEL)) {
			logger.log(JeusMessage_JCA1._1506_LEVEL, JeusMessage_JCA1._1506);
		}
		try {
			Object proxy = Proxy.newProxyInstance(loader, mcp.getInterfaces(),
					handler);

			// The raw connection is the key and the proxy is the value. The same key is registered
			// with the pool, so close and lookup go by the raw connection.
			sharedHandles.put(con, proxy);
			// 이 커넥션을 현재 MCH에서 관리한다 함을 MCP 에 등록한다.
			mcp.registerConnection(con, this);
			return proxy;
		} catch (Exception e) {
			// 실패하면 흔적을 지운다. 그리고 failure
			if(logger.isLoggable(JeusMessage_JCA1._1507_LEVEL)) {
				logger.log(JeusMessage_JCA1._1507_LEVEL, JeusMessage_JCA1._1507);
			}
			// The table entry and the pool registration are both undone. That way a failed proxy
			// or registration leaves no handle pointing at this handler.
			sharedHandles.remove(con);
			mcp.unregisterConnection(con);
			throw new ResourceAllocationException(e.getMessage());
		}
	}

	// 유저가 넘겨준 파라미터 값을 그대로 넘겨준다.
	private Object getRawConnection(Object con) throws ResourceException {

		// 흔적을 put 하고
		sharedHandles.put(con, con);
		// 이 커넥션을 현재 MCH에서 관리한다 함을 MCP 에 등록한다.
		mcp.registerConnection(con, this);

		// 참여시킨다(lazy enlist 를 지원하지 않는 경우에는.)
		if (!isLazyEnlistable()) {
			if(logger.isLoggable(JeusMessage_JCA1._1508_LEVEL)) {
				logger.log(JeusMessage_JCA1._1508_LEVEL, JeusMessage_JCA1._1508);
			}
			if(logger.isLoggable(JeusLevel.DEV))
				logger.dev("--------- try to enlist managed connection");
			// A connection that cannot be enlisted lazily joins the current transaction at once.
			// This may throw, for example with SharingViolationException.
			checkStatus(con);
		} else {
			if(logger.isLoggable(JeusMessage_JCA1._1509_LEVEL)) {
				logger.log(JeusMessage_JCA1._1509_LEVEL, JeusMessage_JCA1._1509);
			}
			if(logger.isLoggable(JeusLevel.DEV))
				logger.dev("--------- skip enlisment for lazy enlistable managed connection");
		}
		if(logger.isLoggable(JeusMessage_JCA1._1510_LEVEL)) {
			logger.log(JeusMessage_JCA1._1510_LEVEL, JeusMessage_JCA1._1510, con);
		}
		return con;
	}

	// 반드시 this MCH 가 tx 에 참여 상태여야 한다.
	private void associateWithEnlistedConnection(Object handler)
			throws ResourceException {
		if(logger.isLoggable(JeusMessage_JCA1._1511_LEVEL)) {
			logger.log(JeusMessage_JCA1._1511_LEVEL, JeusMessage_JCA1._1511, new Object[]{handler, getIdentity()});
		}
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA1._1512_LEVEL)) {
				logger.log(JeusMessage_JCA1._1512_LEVEL, JeusMessage_JCA1._1512, getIdentity());
			}
			throw new UnavailableException();
		}
		// With wrappers, the handle passed in is the ConnectionHandler proxy. The RA and the
		// tables must see the real connection instead.
		if (isUseWrapper()) {
			ConnectionHandler wrapper = (ConnectionHandler) handler;
			handler = wrapper.getRealConnection();
		}

		// The RA association happens before the tables are updated. If it throws, this handler
		// records nothing for the handle.
		manCon.associateConnection(handler);
		// sharedHandles 및 MCP 에는 실제 커넥션을 키값으로 등록한다.
		sharedHandles.put(handler, handler);
		mcp.registerConnection(handler, this);

		if(logger.isLoggable(JeusMessage_JCA1._1513_LEVEL)) {
			logger.log(JeusMessage_JCA1._1513_LEVEL, JeusMessage_JCA1._1513);
		}
	}

	// register connectionEventListener to ManagedConnection if the
	// ManagedConnection does not have it.
	public void addConnectionEventListener(ConnectionEventListener listener)
			throws ResourceException {
		if(logger.isLoggable(JeusMessage_JCA1._1514_LEVEL)) {
			logger.log(JeusMessage_JCA1._1514_LEVEL, JeusMessage_JCA1._1514, getIdentity());
		}
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA1._1515_LEVEL)) {
				logger.log(JeusMessage_JCA1._1515_LEVEL, JeusMessage_JCA1._1515, getIdentity());
			}
			throw new UnavailableException();
		}

		// Before adding the listener, remove the previously added one first.
		if (this.listener != null) {
			if(logger.isLoggable(JeusMessage_JCA1._1516_LEVEL)) {
				logger.log(JeusMessage_JCA1._1516_LEVEL, JeusMessage_JCA1._1516);
			}
			manCon.removeConnectionEventListener(this.listener);
		}
		this.listener = listener;
		manCon.addConnectionEventListener(listener);
		if(logger.isLoggable(JeusMessage_JCA1._1517_LEVEL)) {
			logger.log(JeusMessage_JCA1._1517_LEVEL, JeusMessage_JCA1._1517, getIdentity());
		}
	}

	// *********************************************************************
	// SPEC METHODS
	// *********************************************************************

	private boolean tryShareLocalTransaction(LocalXAResourceWrapper rsc, boolean throwex) throws SharingViolationException {
		if(logger.isLoggable(JeusMessage_JCA1._1524_LEVEL)) {
			logger.log(JeusMessage_JCA1._1524_LEVEL, JeusMessage_JCA1._1524);
		}
		if (rsc instanceof ConnectorLocalDemarcator) {
			// may be shared
			ManagedConnectionHandler mch = ((ConnectorLocalDemarcator) rsc).getManagedConnectionHandler();
			if (manCon.equals(mch.manCon)) {
				// shared
				return true;
			} else {				
				if(logger.isLoggable(JeusMessage_JCA1._1525_LEVEL)) {
					logger.log(JeusMessage_JCA1._1525_LEVEL, JeusMessage_JCA1._1525);
				}
				if(throwex){
					throw new SharingViolationException(
									ErrorMsgManager.getLocalizedString(14011));
				}
			}
		} else {
			// may be jdbc
			if(logger.isLoggable(JeusMessage_JCA1._1526_LEVEL)) {
				logger.log(JeusMessage_JCA1._1526_LEVEL, JeusMessage_JCA1._1526);
			}
			if(throwex){
				throw new SharingViolationException(
						ErrorMsgManager.getLocalizedString(14011));
			}
		}
		return false;
	}

	public boolean dissociateConnections() {
		if(logger.isLoggable(JeusMessage_JCA1._1527_LEVEL)) {
			logger.log(JeusMessage_JCA1._1527_LEVEL, JeusMessage_JCA1._1527, getIdentity());
		}
		// If manCon is not a DissociatableManagedConnection, the cast fails and lands in the
		// catch. The handler is then destroyed and false is returned.
		try {
			// the call must be out of scope of transactions because the call
			// may notify the fact to the RA through the PreConnectionListener.
			((DissociatableManagedConnection) manCon)
					.dissociateConnections();
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_JCA1._1528_LEVEL)) {
				logger.log(JeusMessage_JCA1._1528_LEVEL, JeusMessage_JCA1._1528, getIdentity(), t);
			}
			destroy();
			return false;
		}
		for (Iterator it = sharedHandles.keySet().iterator(); it.hasNext();) {
			Object con = it.next();
			mcp.unregisterConnection(con);
		}

		// Disassociate Connections. So clear it.
		sharedHandles.clear();
		// Resetting enlistedTx makes the next checkCurrentTransaction enlist again, even in the
		// same transaction.
		enlistedTx = null;
		// now this mch is ready to serve another connection handle.
		clear();
		if(logger.isLoggable(JeusMessage_JCA1._1529_LEVEL)) {
			logger.log(JeusMessage_JCA1._1529_LEVEL, JeusMessage_JCA1._1529, getIdentity());
		}
		// It is the responsibility of the application server to determine
		// when a ManagedConnection is ready to return to a pool.
		return true;
	}

	/**
	 * The result is null when the handle is not held by this handler.
	 */
	public ConnectionHandler checkRegisteredConnection(Object con) {
		return (ConnectionHandler) sharedHandles.get(con);
	}

	public void associateConnection(Object con) throws ResourceException {
		sharedHandles.put(con, con);
		// Unregistering first moves the pool's mapping for this handle away from whichever handler
		// held it before.
		mcp.unregisterConnection(con);
		mcp.registerConnection(con, this);
		manCon.associateConnection(con);
	}

	// *********************************************************************
	// STATE CLASSES - see ManagedConnectionState
	// *********************************************************************

	/** 
	 * Enlists this managed connection into the transaction of the current thread,
	 * if there is one and it is not the already enlisted transaction.
	 */
	final void checkCurrentTransaction(Object handle) throws ResourceException {
		TransactionImpl threadTx = getTransaction();
		
		if (threadTx == null) {
			if(logger.isLoggable(JeusMessage_JCA0._1488_LEVEL)) {
				logger.log(JeusMessage_JCA0._1488_LEVEL, JeusMessage_JCA0._1488);
			}
			return;
		} else if (!threadTx.equals(enlistedTx)) {
			// tx may be verified when the tx is terminated. but it is not verfied yet.
			if (tryLastResource(threadTx)) {
				return;
			} else if (txSupport == XATransaction  || txSupport == XATransactionOnly ) {
				enlistXAResource(threadTx);
			} else if (txSupport == LocalTransaction) {
				//local transaction인 경우.
				LocalXAResourceWrapper rsc = threadTx.getLocalXAResource();
				if(tryShareLocalTransaction(threadTx, handle, true)
						&& manCon.equals(((ConnectorLocalDemarcator) rsc).getManagedConnectionHandler().manCon)) {
					enlistedTx = threadTx;
				}
			}
		} 
	}

	// called only if enlist is called by PreConnectionListener
	final boolean spiLazyEnlist() throws ResourceException {
		// The checks run in this order: lazy enlistability, destroyed state, then transaction
		// support. A missing thread transaction is only logged and returns false.
		if (!isLazyEnlistable()) {
			if(logger.isLoggable(JeusMessage_JCA1._1518_LEVEL)) {
				logger.log(JeusMessage_JCA1._1518_LEVEL, JeusMessage_JCA1._1518, getIdentity());
			}
			throw new SharingViolationException();
		}
		if (isDestroyed()) {
			if(logger.isLoggable(JeusMessage_JCA1._1519_LEVEL)) {
				logger.log(JeusMessage_JCA1._1519_LEVEL, JeusMessage_JCA1._1519, getIdentity());
			}
			throw new UnavailableException();
		}
		if (txSupport == NoTransaction) {
			if(logger.isLoggable(JeusMessage_JCA1._1520_LEVEL)) {
				logger.log(JeusMessage_JCA1._1520_LEVEL, JeusMessage_JCA1._1520, getIdentity());
			}
			if(logger.isLoggable(JeusMessage_JCA1._1521_LEVEL)) {
				logger.log(JeusMessage_JCA1._1521_LEVEL, JeusMessage_JCA1._1521);
			}
			throw new SharingViolationException();
		}
		TransactionImpl curTx = getTransaction();
		if (curTx == null) {			
			// Ok. It may be false warning, just ignore.
			if(logger.isLoggable(JeusMessage_JCA1._1523_LEVEL)) {
				logger.log(JeusMessage_JCA1._1523_LEVEL, JeusMessage_JCA1._1523);
			}
			return false;
		}
		LocalXAResourceWrapper rsc = curTx.getLocalXAResource();
		// A transaction with no local resource yet takes this connection as its local resource,
		// even for value 2, which could also enlist by XA. Value 3 has no local demarcator, so it
		// skips this.
		if (rsc == null && txSupport != XATransactionOnly) {
			enlistLocalTransaction(curTx);
			return true;
		}

		boolean shared = false;
		switch (txSupport) {
		case LocalTransaction:
			shared = tryShareLocalTransaction(rsc, true);
			break;
		case XATransaction:
			// falls through to enlist as XA resource when not shared
			shared = tryShareLocalTransaction(rsc, false);
		// Value 3 enters here directly with shared still false, so an XA-only connection is always
		// enlisted as an XA resource. Value 2 arrives here by fall-through and is enlisted as XA
		// only when it is not already sharing the local resource.
		case XATransactionOnly:
			if (!shared)
				enlistXAResource(curTx);

		}
		// The result is true for a shared local resource and false after an XA enlistment. The
		// local enlistment above returns true on its own.
		return shared;
	}

	void arrangeSpiTxRollback() {
		try {
			TransactionImpl curTx = getTransaction();
			if (curTx != null)
				curTx.setRollbackOnly();
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_JCA0._1457_LEVEL)) {
				logger.log(JeusMessage_JCA0._1457_LEVEL, JeusMessage_JCA0._1457, t);
			}			
		}
		if(logger.isLoggable(JeusMessage_JCA0._1458_LEVEL)) {
			logger.log(JeusMessage_JCA0._1458_LEVEL, JeusMessage_JCA0._1458);
		}
		// This always throws. A failure to mark the transaction rollback-only is only logged, and
		// the exception is still raised.
		throw new JeusRuntimeException(
				"current managed connection is participated in spi transaction");
	}
	
}
