/*
 * Adds server lifecycle and local-transaction handling to the thread-association helpers inherited
 * from TMCommonService. init starts TMServer and then, when the engine container exposes a server
 * MBean, creates a JTAResource MBean fed with JTA statistics; shutdown stops TMServer. Local
 * transactions are tracked per thread through ThreadContexts: enlistLocalTransaction and
 * delistLocalTransaction add and remove a ManagedConnectionHandler, and clearLocalTx rolls back
 * whatever remains past a given index. registerConnector registers connector resources with
 * TMServer the way registerDataSource does for data sources.
 */
package jeus.transaction;

import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.naming.Reference;

import jeus.connector.ManagedConnectionHandler;
import jeus.descriptor.jeusserver.TransactionManagerDescriptor;
import jeus.management.j2ee.J2EEServer;
import jeus.management.j2ee.JTAResource;
import jeus.server.enginecontainer.EngineContainer;
import jeus.transaction.logging.ConnectorXAResourceFactory;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;
import jeus.util.properties.JeusManagerPropertyValues;

/**
 * JEUS와 독립적으로 Engine programmer들이 관심을 가질 만한 Service들을 제공한다. 
 * 트랜잭션 매니저 서비스의 초기화와 등록 작업을 한다.
 * 
 * @see jeus.transaction.TMServer, jeus.transaction.TMService
 * 
 **/	
public final class TMService extends TMCommonService {
	private final transient static JeusLogger logger = JeusLogger.getLogger("jeus.transaction");
	/**
	 * A single TransactionImpl, created once with both constructor arguments null and shared by
	 * every caller that reads this field.
	 */
	public final static TransactionImpl nullTransaction = new TransactionImpl(null, null);

	/**
	 * Initialize the transaction manager with the given descriptor.
	 * 
	 * @param transactionManagerDescriptor Config bean for the transaction manager.
	 * @throws TMException If an unexpected error is occurred
	 */
	public static void init(TransactionManagerDescriptor transactionManagerDescriptor) throws TMException {
		if (logger.isLoggable(JeusMessage_TM3._5701_LEVEL))
			logger.logp(JeusMessage_TM3._5701_LEVEL, "TMService", "init", JeusMessage_TM3._5701);

		// TMServer.init runs before any MBean work, so a failure below leaves the transaction
		// manager already initialized.
		TMServer.init(transactionManagerDescriptor, true);
		
		J2EEServer serverMBean = EngineContainer.serverMBean;
		
		// Without a server MBean no JTAResource is created, and init still completes normally.
		if (serverMBean != null) {
			try {
				// The MBean is named after the container and placed under the server's ObjectName,
				// and eleven statistics are attached. An InstanceAlreadyExistsException is
				// rethrown as TMException, which skips the closing log.
				JTAResource aresource = JTAResource.createMBean(JeusManagerPropertyValues.containerName, serverMBean.getObjectName());
				aresource.setStatistic(JTAStatisticsProvider.getActiveCount());
				aresource.setStatistic(JTAStatisticsProvider.getCommittedCount());
				aresource.setStatistic(JTAStatisticsProvider.getRolledbackCount());
				aresource.setStatistic(JTAStatisticsProvider.getIncompleteCommitCount());
				aresource.setStatistic(JTAStatisticsProvider.getTimeoutRolledbackCount());
				aresource.setStatistic(JTAStatisticsProvider.getTimeoutCount());
				aresource.setStatistic(JTAStatisticsProvider.getActiveTimeoutCount());
				aresource.setStatistic(JTAStatisticsProvider.getPrepareTimeoutCount());
				aresource.setStatistic(JTAStatisticsProvider.getPreparedTimeoutCount());
				aresource.setStatistic(JTAStatisticsProvider.getCommitTimeoutCount());
				aresource.setStatistic(JTAStatisticsProvider.getExcutionTime());
			} catch (InstanceAlreadyExistsException e) {
				throw new TMException(e);
			}
		}

		if (logger.isLoggable(JeusMessage_TM3._5702_LEVEL))
			logger.logp(JeusMessage_TM3._5702_LEVEL, "TMService", "init", JeusMessage_TM3._5702);

	}

	/**
	 * TMService를 shutdown한다. 
	 */
	/**
	 * Lets the calling thread run in no transaction from now on: the container's own database work
	 * (making or checking a table, reading all keys) is not enlisted in the caller's transaction.
	 */
	public static void associateNullTransaction() {
		// Being static, this hides the TMCommonService method of the same name: calls made through
		// TMService skip the parent's log message, while calls through a TMCommonService reference
		// still run the parent version.
		ThreadContexts.dissociateTransactionID();
	}

	public static void shutdown() {
		if (logger.isLoggable(JeusMessage_TM3._5703_LEVEL))
			logger.logp(JeusMessage_TM3._5703_LEVEL, "TMService", "shutdown", JeusMessage_TM3._5703);
		
		TMServer.shutdown();
		
		if (logger.isLoggable(JeusMessage_TM3._5704_LEVEL))
			logger.logp(JeusMessage_TM3._5704_LEVEL, "TMService", "shutdown", JeusMessage_TM3._5704, JeusMessage_TM3._5704_LEVEL);
		
	}
	
	/**
	 * Local Transaction Mode에서 트랜잭션을 delist 처리함.
	 * 
	 * @param mch the ManagedConnectionHandler
	 */
	public static void delistLocalTransaction(ManagedConnectionHandler mch) {
		if (logger.isLoggable(JeusMessage_TM3._5712_LEVEL))
			logger.logp(JeusMessage_TM3._5712_LEVEL, "TMService", "delistLocalTransaction", JeusMessage_TM3._5712);

		ThreadContexts.dissociateLocalTransaction(mch);
	}

	/**
	 * Local Transaction Mode에서 트랜잭션을 enlist 처리함.
	 * 
	 * @param mch the ManagedConnectionHandler
	 */
	public static void enlistLocalTransaction(ManagedConnectionHandler mch) {
		if (logger.isLoggable(JeusMessage_TM3._5713_LEVEL))
			logger.logp(JeusMessage_TM3._5713_LEVEL, "TMService", "enlistLocalTransaction", JeusMessage_TM3._5713);

		ThreadContexts.associateLocalTransaction(mch);
	}

	/**
	 * startIndex 이후에 남아 있는 Local Transaction들을 롤백하고 TMException을 던진다.
	 */
	public static void clearLocalTx(int startIndex) throws TMException {
		if (logger.isLoggable(JeusMessage_TM3._5715_LEVEL))
			logger.logp(JeusMessage_TM3._5715_LEVEL, "TMService", "clearLocalTx", JeusMessage_TM3._5715);

		if (logger.isLoggable(JeusMessage_TM3._5541_LEVEL))
			logger.logp(JeusMessage_TM3._5541_LEVEL, "TMServer", "clearLocalTx", JeusMessage_TM3._5541, Thread.currentThread());
		
		// A null list means no local transaction was ever associated with this thread; the method
		// returns without the closing log.
		List localTxList = ThreadContexts.getAssociatedLocalTransactions();
		if (localTxList == null)
			return;
		int lastIndex = localTxList.size();
		
		// Only entries at index startIndex or above are rolled back. For example, with five
		// entries and startIndex 3, entries 4 and 3 are removed and rolled back and TMException is
		// thrown; with three entries nothing happens.
		if (lastIndex > startIndex) {
			
			if (logger.isLoggable(JeusMessage_TM3._5542_LEVEL))
				logger.logp(JeusMessage_TM3._5542_LEVEL, "TMServer", "clearLocalTx", JeusMessage_TM3._5542, new Object[] { String.valueOf(lastIndex - startIndex), Thread.currentThread() });
				
		
			// Walking from the end keeps each remaining index valid, since removing the last
			// element shifts nothing below it.
			for (int i = lastIndex - 1; i >= startIndex; i--) {
				ManagedConnectionHandler mch = (ManagedConnectionHandler)localTxList.remove(i);
				mch.rollbackLocalTx();
			}
			// Thrown even when every rollback succeeded, so the caller learns that local
			// transactions were left open past startIndex.
			throw new TMException(JeusMessage_TM3._5543);
		}
		if (logger.isLoggable(JeusMessage_TM3._5716_LEVEL))
			logger.logp(JeusMessage_TM3._5716_LEVEL, "TMService","clearLocalTx", JeusMessage_TM3._5716);
	}

	public static void registerConnector(Reference ref, String grname) throws TMException {
		if (logger.isLoggable(JeusMessage_TM3._5705_LEVEL))
			logger.logp(JeusMessage_TM3._5705_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5705, grname);
		
		
		// Same steps as registerDataSource(Reference, String), except that the factory is a
		// ConnectorXAResourceFactory; the log entries keep the registerDataSource method name.
		XAResourceFactory resourceFactory = new ConnectorXAResourceFactory(ref);		
		TMServer.registerXAResourceReference(resourceFactory, grname);
		
		if (logger.isLoggable(JeusMessage_TM3._5706_LEVEL))
			logger.logp(JeusMessage_TM3._5706_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5706);
		
	}

}
