package jeus.transaction;

import javax.naming.Reference;
import javax.transaction.xa.Xid;

import jeus.transaction.logging.JEUSXAResourceFactory;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;

/**
 * JEUS와 독립적으로 Engine programmer들이 관심을 가질 만한 Service들을 제공한다. 
 * 
 * @see jeus.transaction.TMServer, jeus.transaction.TMService
 * 
 **/
public class TMCommonService {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction");
	
	/** 
	 * RDBMS를 위한 global jndi name으로 export되는 reference
	 * reference로 받아 resource를 복원하고 등록한다.
	 * 
	 * @param ref DataSource의 JNDI lookup을 통해 얻어지는 reference
	 * @param grname 등록 서비스를 위한 global jndi name
	 * */
	public static void registerDataSource(Reference ref, String grname) throws TMException {
		if (logger.isLoggable(JeusMessage_TM3._5705_LEVEL))
			logger.logp(JeusMessage_TM3._5705_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5705, grname);
		
		// A Reference is wrapped in a JEUSXAResourceFactory here, while the other overload
		// registers the caller's factory as given.
		XAResourceFactory resourceFactory = new JEUSXAResourceFactory(ref);		
		TMServer.registerXAResourceReference(resourceFactory, grname);
		
		if (logger.isLoggable(JeusMessage_TM3._5706_LEVEL))
			logger.logp(JeusMessage_TM3._5706_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5706);
		
	}

	/** 
	 * 지정된 RM Factory를 global jndi name의 한 엔트리에 등록한다.
	 * 
	 * @param resourceFactory XAResource를 만들 수 있는 RM Factory
	 * @param grname 등록 서비스를 위한 global jndi name
	 * */
	public static void registerDataSource(XAResourceFactory resourceFactory, String grname) throws TMException{
		if (logger.isLoggable(JeusMessage_TM3._5705_LEVEL))
			logger.logp(JeusMessage_TM3._5705_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5705, grname);
	
		TMServer.registerXAResourceReference(resourceFactory, grname);
		
		if (logger.isLoggable(JeusMessage_TM3._5706_LEVEL))
			logger.logp(JeusMessage_TM3._5706_LEVEL, "TMService", "registerDataSource", JeusMessage_TM3._5706);
		
	}

	/** 
	 * null transaction과 association한다. 현재 스레드에 association된
	 * 트랜잭션 ID를 dissociate한다.
	 * */
	public static void associateNullTransaction() {
		if (logger.isLoggable(JeusMessage_TM3._5707_LEVEL))
			logger.logp(JeusMessage_TM3._5707_LEVEL, "TMService", "associateNullTransaction", JeusMessage_TM3._5707);
		
		ThreadContexts.dissociateTransactionID();
		
	}

	/**
	 * 지정된 트랜잭션을 현재 스레드와 association한다.
	 * 
	 * @param tx 현재 스레드와 association되는 트랜잭션
	 * */
	public static void associateTransactionContext(javax.transaction.Transaction tx){
		if (logger.isLoggable(JeusMessage_TM3._5708_LEVEL))
			logger.logp(JeusMessage_TM3._5708_LEVEL, "TMService", "associateTransactionContext", JeusMessage_TM3._5708, tx);

		// tx must be a TransactionImpl; any other Transaction type fails the cast with
		// ClassCastException, and a null tx fails with NullPointerException.
		TMServer.associateThread(((TransactionImpl)tx).getGTID());
		
	}

	/**
	 * 현재 스레드에 association된 트랜잭션을 dissociate하고 그 ID를 돌려준다.
	 * 
	 * @return the transaction ID that was associated with this thread
	 * */
	public static GTID suspendCurrentTransaction() {
		if (logger.isLoggable(JeusMessage_TM3._5709_LEVEL))
			logger.logp(JeusMessage_TM3._5709_LEVEL, "TMService", "suspendCurrentTransaction", JeusMessage_TM3._5709);

		// The ID is read before dissociating, or it would be lost; hand the result to
		// resumeCurrentTransaction to restore the association.
		GTID tmpID = ThreadContexts.getAssociatedTransactionID();
		ThreadContexts.dissociateTransactionID();
		
		return tmpID;
	}

	/** 
	 * 이전에 suspend된 트랜잭션을 현재 스레드와 resume한다.
	 * 
	 * @param suspendID 이전에 suspend된 트랜잭션 ID
	 * */
	public static void resumeCurrentTransaction(GTID suspendID){

		if (logger.isLoggable(JeusMessage_TM3._5710_LEVEL))
			logger.logp(JeusMessage_TM3._5710_LEVEL, "TMService", "resumeCurrentTransaction", JeusMessage_TM3._5710, suspendID);
	
		ThreadContexts.associateTransactionID(suspendID);
	}

	/**
	 * 스레드에 associate된 트랜잭션이 없거나 invalid인지를 조사한다.
	 * 
	 * @return 현재 associate된 트랜잭션 ID가 없거나 invalid인 경우 true
	 * */
	public static boolean isAssociatedWithNullTransaction(){
		GTID assigned = ThreadContexts.getAssociatedTransactionID();
		// An ID that is associated but invalid counts as no transaction here, and is exactly the
		// case isTxTimeout reports.
		boolean result = (assigned == null || assigned.isInvalid());

		if (logger.isLoggable(JeusMessage_TM3._5711_LEVEL))
			logger.logp(JeusMessage_TM3._5711_LEVEL, "TMService", "isAssociatedWithNullTransaction", JeusMessage_TM3._5711, Boolean.valueOf(result));
		return result;
	}
	
	/** 
	 * 현재 스레드가 트랜잭션과 associate 되었는지를 체크한다.
	 * 
	 * @return the current thread is associated with a valid transaction
	 * */
	public static boolean isAssociatedWithTransaction(){
		GTID assigned = ThreadContexts.getAssociatedTransactionID();
		// This is the exact negation of isAssociatedWithNullTransaction, without logging.
		return (assigned != null && !assigned.isInvalid());
	}

	/**
	 * TM의 recovery가 끝날 때까지 기다린다.
	 * */
	public static void waitForRecovery(){
		TMServer.waitForRecovery();
	}
	
	/**
	 * 현재 thread에 associated 된 트랜잭션이 타임아웃됐는지를 검사한다.
	 * 단지 이 시점에서 Invalid 상태가 되는 트랜잭션인지를 검사하는 것이므로
	 * 에러메시지를 출력하지 않고 에러를 핸들하지도 않는다.
	 * 
	 * @return 현재 트랜잭션이 타임아웃된 경우에는 true, 아니면 false
	 * */
	public static boolean isTxTimeout() {
		GTID assigned = ThreadContexts.getAssociatedTransactionID();
		return (assigned != null && assigned.isInvalid());
	}

	/**
	 * 지정된 Xid가 이 트랜잭션 매니저에서 생성되었는지를 검사한다.
	 * @param xid 트랜잭션 ID
	 * @return 이 트랜잭션 매니저에서 생성된 트랜잭션인지의 여부 
	 * */
	public static boolean isGeneratedAtThisTM(Xid xid) {
		// A null Xid, a null global ID or a null TMInfo answers false instead of throwing.
		if (xid == null)
			return false;
		byte[] gtrid = xid.getGlobalTransactionId();
		if (gtrid == null)
			return false;
		TMInfo tmInfo = TMServer.getTMInfo();
		if (tmInfo == null) 
			return false;
		// The match is on port, IP address and virtual port only. The start time is not compared,
		// so a Xid from an earlier run of a TM at the same location also counts as generated here.
		GTID jeusGtrid = new GTID(gtrid);
		return tmInfo.isGeneratedAtThisTM(jeusGtrid);
	}
}
