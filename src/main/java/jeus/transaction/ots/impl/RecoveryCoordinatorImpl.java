/*
 * A CosTransactions RecoveryCoordinator servant that tells a participant resource the outcome of
 * one transaction and drives that outcome onto it. Its object id is the GTID bytes followed by a
 * 4-byte sequence number: object() builds that id, and the byte[] constructor parses it back into
 * gtid and seqNum. replay_completion first asks the local Coordinator found through
 * ThreadContexts. If there is none, it uses TMServer's decision for the transaction. It returns
 * the resulting Status and calls commit or rollback on the resource from a new thread. Instances
 * built from an object id deactivate themselves at the end of every replay_completion.
 */
package jeus.transaction.ots.impl;

import jeus.transaction.Coordinator;
import jeus.transaction.GTID;
import jeus.transaction.TMServer;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxStatus;
import jeus.transaction.ots.Configuration;
import jeus.util.ByteUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_OTS0;

import org.omg.CORBA.INTERNAL;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.RecoveryCoordinatorHelper;
import org.omg.CosTransactions.RecoveryCoordinatorPOA;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.PortableServer.POA;

public class RecoveryCoordinatorImpl extends RecoveryCoordinatorPOA {

    /**
     * Occupies the last 4 bytes of the object id, after the GTID bytes.
     */
    private int seqNum;
    private GTID gtid;
    private RecoveryCoordinator thisRef;
    private POA poa;
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.ots");
    /**
     * True only for instances rebuilt from an object id. replay_completion destroys such instances
     * when it finishes.
     */
    private boolean incarnated;
    
    /**
     * The oid must hold at least 4 bytes. A 20-byte id gives 16 GTID bytes and a sequence number
     * read from bytes 16 to 19. A shorter id makes the array size negative.
     */
    public RecoveryCoordinatorImpl(byte[] oid) {
        // extract gtid from byte array
        byte[] gtidBytes = new byte[oid.length - 4];

        System.arraycopy(oid, 0, gtidBytes, 0, gtidBytes.length);
        gtid = new GTID(gtidBytes);
        gtid.setLocal();
        seqNum = ByteUtil.convertToInt(oid, oid.length - 4);
        incarnated = true;
    }

    public RecoveryCoordinatorImpl(GTID gtid, int seq_num) {
        this.gtid = gtid;
        this.seqNum = seq_num;
    }
    
    /**
     * Leaves gtid null, which makes object() activate under a POA-assigned id.
     */
    public RecoveryCoordinatorImpl() {
    }
    
    public Status replay_completion(final Resource r) throws NotPrepared {
    	try
    	{
    		if (logger.isLoggable(JeusMessage_OTS0._1201_LEVEL)) {
    			logger.logp(JeusMessage_OTS0._1201_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    					JeusMessage_OTS0._1201, new Object[] { gtid , r});
    		}

    		// Rolled back is the answer when no other case below applies.
    		Status result = Status.StatusRolledBack;
    		Coordinator coord = ThreadContexts.getCoordinator(gtid);

    		// A non-null coordinator means the transaction is still known in this process, so its
    		// live status decides the answer.
    		if (coord != null) {
    			// check the transaction status
    			int status = coord.getStatus();

    			if (logger.isLoggable(JeusMessage_OTS0._1202_LEVEL)) {
    				logger.logp(JeusMessage_OTS0._1202_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    						JeusMessage_OTS0._1202, new Object[] { gtid, TxStatus.getState(status) });
    			}

    			// For statuses 0 and 1 the method tries setRollbackOnly, ignores any failure and
    			// raises NotPrepared, so no resource thread is started. Statuses 2 and 8 give
    			// unknown, 3 gives committed, 4 gives rolled back, and any other status gives
    			// rolled back.
    			switch (status) {
    			case 0:
    			case 1:
    				// if this is java/transaction, call setRollbackOnly, if it is
    				// XA, nothing will happen
    				try {
    					coord.setRollbackOnly();
    				} catch (Throwable exc) {
    				}
    				throw new NotPrepared();

    			case 2:
    				result = Status.StatusUnknown;
    				break;

    			case 3:
    				result = Status.StatusCommitted;
    				break;

    			case 4:
    				result = Status.StatusRolledBack;
    				break;

    			case 8:
    				result = Status.StatusUnknown;
    				break;

    			default:
    				result = Status.StatusRolledBack;
    			}
    		} else {
    			// no local coordinator: use the decision of the transaction manager
    			byte decision = TMServer.getDecisionForUncompletedTx(gtid.getLTID(), gtid.getTime());
    			if (logger.isLoggable(JeusMessage_OTS0._1203_LEVEL)) {
    				logger.logp(JeusMessage_OTS0._1203_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    						JeusMessage_OTS0._1203, new Object[] {gtid, decision == 0 ? "COMMIT" : decision == 1 ? "ROLLBACK" : "Unknown : " + decision });
    			}

    			// The log above labels 0 as COMMIT and 1 as ROLLBACK. Any other decision value
    			// gives unknown.
    			switch (decision) {
    			case 0:
    				result = Status.StatusCommitted;
    				break;
    			case 1:
    				result = Status.StatusRolledBack;
    				break;
    			default:
    				result = Status.StatusUnknown;
    			}
    		}
    		// result is reassigned above, so the anonymous Runnable can only capture this final
    		// copy.
    		final Status finalStatus = result;
    		// replay_completion returns without waiting for the resource call. Errors from commit
    		// or rollback are only printed and never reach the caller.
    		Thread t = new Thread(new Runnable() 
    		{
    			public void run()
    			{
    				switch (finalStatus.value()) {
    				case Status._StatusRolledBack :
    					if (logger.isLoggable(JeusMessage_OTS0._1206_LEVEL)) {
    						logger.logp(JeusMessage_OTS0._1206_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    								JeusMessage_OTS0._1206, new Object[] {"rollback", gtid});
    					}
    					try 
    					{
    						r.rollback();
    						if (logger.isLoggable(JeusMessage_OTS0._1207_LEVEL)) {
    							logger.logp(JeusMessage_OTS0._1207_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    									JeusMessage_OTS0._1207, "rollback");
    						}
    					} catch (Exception ex) 
    					{
    						ex.printStackTrace();
    					}
    					break;

    				case Status._StatusCommitted :
    					if (logger.isLoggable(JeusMessage_OTS0._1206_LEVEL)) {
    						logger.logp(JeusMessage_OTS0._1206_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    								JeusMessage_OTS0._1206, new Object[] {"commit", gtid});
    					}
    					try 
    					{
    						r.commit();
    						if (logger.isLoggable(JeusMessage_OTS0._1207_LEVEL)) {
    							logger.logp(JeusMessage_OTS0._1207_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    									JeusMessage_OTS0._1207, "commit");
    						}
    					} catch (Exception ex) 
    					{
    						ex.printStackTrace();
    					}
    					break;

    				// For unknown or any other status the resource is left untouched, and only the
    				// status value is logged.
    				default :
    					// Ignore, including StatusUnknown.
    					if (logger.isLoggable(JeusMessage_OTS0._1208_LEVEL)) {
    						logger.logp(JeusMessage_OTS0._1208_LEVEL, "RecoveryCoordinatorImpl", "replay_completion",
    								JeusMessage_OTS0._1208, new Integer(finalStatus.value()));
    					}
    				}
    			}
    		});
    		t.start();

    		return result;
    	}
    	finally
    	{
    		// Runs on every exit, including NotPrepared, so an instance rebuilt from an id is
    		// deactivated after a single call.
    		if (incarnated) 
    		{
    			destroy();
    		}
    	}
    }

    /**
     * With a 16-byte GTID, the id is 20 bytes: the GTID, then seqNum written at offset 16. This is
     * the same layout the byte[] constructor reads.
     */
    public final synchronized RecoveryCoordinator object() {
        if (thisRef == null) {
            if (poa == null) {
                poa = Configuration.getPOA("OTSrecoveryPOA");
            }
            try {
                if (gtid != null) {
                    byte[] tidBytes = gtid.toBytes();
                    byte[] idBytes = new byte[tidBytes.length + 4];

                    System.arraycopy(tidBytes, 0, idBytes, 0, tidBytes.length);
                    ByteUtil.putInt(idBytes, tidBytes.length, seqNum);
                    poa.activate_object_with_id(idBytes, this);
                    org.omg.CORBA.Object obj = poa.create_reference_with_id(idBytes, RecoveryCoordinatorHelper.id());

                    thisRef = RecoveryCoordinatorHelper.narrow(obj);

                } else {
                    poa.activate_object(this);
                    org.omg.CORBA.Object obj = poa.servant_to_reference(this);
                    thisRef = RecoveryCoordinatorHelper.narrow(obj);
                }
            } catch (Exception exc) {
                if (logger.isLoggable(JeusMessage_OTS0._1204_LEVEL)) {
                    logger.logp(JeusMessage_OTS0._1204_LEVEL, "RecoveryCoordinatorImpl", "object",
                            JeusMessage_OTS0._1204);
                }
                throw new INTERNAL("jts.create_recoverycoordinator_error");
            }
        }
        return thisRef;
    }

    /**
     * Covers two cases. After object() the servant is deactivated by its reference. An instance
     * rebuilt from an id never ran object(), so its POA is looked up here and the id comes from
     * servant_to_id. Failures are only logged.
     */
    final synchronized void destroy() {
        try {
            if (poa != null && thisRef != null) {
                poa.deactivate_object(poa.reference_to_id(thisRef));
                thisRef = null;
            } else {
                POA rcPoa;
                if (poa == null) {
                    rcPoa = Configuration.getPOA("OTSrecoveryPOA");
                } else {
                    rcPoa = poa;
                }

                if (thisRef == null) {
                    rcPoa.deactivate_object(rcPoa.servant_to_id(this));

                } else {
                    rcPoa.deactivate_object(rcPoa.reference_to_id(thisRef));
                    thisRef = null;
                }
            }
        } catch (Exception exc) {
            if (logger.isLoggable(JeusMessage_OTS0._1205_LEVEL)) {
                logger.logp(JeusMessage_OTS0._1205_LEVEL, "RecoveryCoordinatorImpl", "destroy",
                        JeusMessage_OTS0._1205, exc);
            }
        }
    }
}
