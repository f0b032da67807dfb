package jeus.transaction.ots;

import java.util.logging.Level;

import jeus.ejb.interop.ORBUtil;
import jeus.transaction.GTID;
import jeus.transaction.ThreadContexts;
import jeus.transaction.external.OTSXid;
import jeus.transaction.root.RootCoordinator;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Utility;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Environment;
import org.omg.CORBA.INVALID_TRANSACTION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.WrongTransaction;
import org.omg.CosTSPortability.Sender;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.StatusHolder;
import org.omg.CosTransactions.TransIdentity;
import org.omg.CosTransactions.otid_t;

/**
 * Client-side CosTSPortability sender. Attaches the current thread's transaction to outgoing
 * requests and checks the context returned with replies.
 */
public class SenderImpl
    implements Sender
{
    /**
     * format id given to propagation contexts in JEUS
     */
    final public static int JEUS_TX_FORMAT_ID = 0x2608;
    
    private static JeusLogger logger  = JeusLogger.getLogger("jeus.transaction.ots");

    /**
     * Fills the holder with the PropagationContext of the transaction associated
     * with the current thread, to be sent along with the request.
     * 
     * @param requestId identifies the specific invocation
     * @param propagationContextHolder the holder in which the PropagationContext
     *                         is written
     * @throws INVALID_TRANSACTION if no valid transaction is associated
     */
    public void sending_request(int requestId, PropagationContextHolder propagationContextHolder)
    {
        GTID gtid = ThreadContexts.getAssociatedTransactionID();
        
        if ((logger.isLoggable(Level.FINER))) {
            logger.log(Level.FINER, "sending_request called, gtid : {0}", gtid);
            if (gtid != null) {
                logger.log(Level.FINER, "gtid byte : {0}", Utility.getDump(gtid.toBytes()));
            }
        }
                    
        // No associated transaction, or an invalid one, is reported as INVALID_TRANSACTION with
        // COMPLETED_NO, and the holder is left untouched.
        if (gtid == null || gtid.isInvalid()) {
            INVALID_TRANSACTION invalidTx = new INVALID_TRANSACTION(0, CompletionStatus.COMPLETED_NO);
            throw invalidTx;
         
        }
        else{
            PropagationContext ctx = get_txcontext(gtid);
            propagationContextHolder.value = ctx;
        }
    }

    /**
     * Called on the client side with the PropagationContext returned by the server.
     * A system exception in the reply marks the transaction rollback-only; a reply
     * carrying a different transaction id raises WrongTransaction.
     */
    public void received_reply(int replyId, PropagationContext context, Environment environment) throws WrongTransaction
    {
        GTID gtid = ThreadContexts.getAssociatedTransactionID();
        
        // Replies on threads without a valid transaction are not checked at all.
        if (gtid == null || gtid.isInvalid()) {
            return;
        }
        
        /**
         * since SystemException must not be caught in EJB, it should automatically
         * rolled back transaction. therefore, if exception is system exception, 
         * the transaction is marked rollback-only. 
         */
        java.lang.Exception ctxExc = environment.exception();
        
        if (ctxExc instanceof SystemException) {
            jeus.transaction.Coordinator coord = ThreadContexts.getCoordinator(
                    gtid.getLTID());
            // If no coordinator is registered under the local id, neither the rollback marking nor
            // the id check below takes place.
            if (coord == null) {
                return;
            }
            
            coord.setRollbackOnly();
        }
            
        // A reply without a context, without a current identity or coordinator, or with formatID
        // -1 carries no transaction to compare, so it is accepted as is.
        if (context == null || ( (context.current == null) ||
                (context.current.coord == null) ||
                (context.current.otid.formatID == -1) ) ) {
                
            return;
        }
        
        StatusHolder outStatus = new StatusHolder();
        outStatus.value = Status.StatusRolledBack;
            
         // -------------------------------------------------
         // Get the information about the (imported) external transaction 
         // that we will be using
         // -------------------------------------------------
         GlobalTID globalTID = new GlobalTID(((OTSXid)gtid.getExternalXid()).getPropagationContext().current.otid);

         // check to see whether the globalTID is the same.
         if (!globalTID.equals(context.current.otid)) {
             // The reply's otid must equal the one exported for this transaction; any other id is
             // raised as WrongTransaction.
             throw new WrongTransaction();
         }
    }

    /**
     * Returns the context already tied to the GTID, or builds one on first use.
     * makePropagationContext stores the new one on the GTID, so later calls reuse it.
     */
    public static PropagationContext get_txcontext (GTID gtid) {
        /**
         * create propagation context if no propagation context exists.
         */
        OTSXid xid = (OTSXid) gtid.getExternalXid();
        
        if (logger.isLoggable(Level.FINE))
            logger.log(Level.FINE, "existing xid for gtid {0} : {1}", 
                    new Object[]{gtid, xid});
        
        if (xid != null) {
            return xid.getPropagationContext();
        }
        
        RootCoordinator coord = ThreadContexts.getCoordinator(gtid.getLTID());
        // getTimeout is an absolute deadline in milliseconds, and the remaining time is sent in
        // whole seconds. For example, 2500 ms left gives 2, a passed deadline gives 0, and huge
        // values are capped at Integer.MAX_VALUE.
        long timeLeft = coord.getTimeout() - System.currentTimeMillis();
        int timeout = 0;
        if (timeLeft > 0) {
            timeout = timeLeft / 1000 > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (timeLeft / 1000);
        }
        
        org.omg.CosTransactions.Coordinator otsCoordinator = coord.getOTSCoordinator();
        return makePropagationContext(gtid, otsCoordinator, timeout);
    }
    
    public static PropagationContext makePropagationContext(GTID gtid, 
            org.omg.CosTransactions.Coordinator otsCoordinator, int timeout) {
        // The otid is JEUS_TID_PREFIX, then the GTID bytes, then one extra byte left zero. For
        // example, a 4-byte prefix and a 20-byte GTID give 25 bytes.
        byte[] jeus_otid = new byte[OTSXid.JEUS_TID_PREFIX.length + gtid.getByteLength() + 1];
        gtid.toBytes(jeus_otid, OTSXid.JEUS_TID_PREFIX.length);
        System.arraycopy(OTSXid.JEUS_TID_PREFIX, 0, jeus_otid, 0, OTSXid.JEUS_TID_PREFIX.length);
        
        // Only the coordinator is exported: the terminator is null and the parent list is empty.
        TransIdentity current =
                new TransIdentity(
                        otsCoordinator,
                        null,
                        new otid_t(JEUS_TX_FORMAT_ID, 1, jeus_otid));
        
        PropagationContext context =
                new PropagationContext(
                        timeout,
                        current,
                        new TransIdentity[0],
                        ORBUtil.implementation_specific_data);
                        
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "context made, jeus_gtid : {0}", 
                    Utility.getDump(jeus_otid));
        
        // associate xid
        gtid.setExternalXid(new OTSXid(context));
        return context;
    }
}
