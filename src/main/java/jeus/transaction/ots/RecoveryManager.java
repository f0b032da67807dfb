/*
 * Drives recovery of OTS resources whose transactions did not finish. Each resource asks its
 * recovery coordinator for the outcome through replay_completion, then commits or rolls back
 * locally. startOtsRecovery hands all resources from TMServer.getIncompletedOtsResources to one
 * background daemon thread, while replayOtsRecovery starts a separate thread for a single
 * resource. Each thread walks its own list, drops the resources whose outcome was applied, sleeps
 * for JeusTMProperties.OTS_REPLAY_INTERVAL and repeats until the list is empty. setDecision
 * returns true only when a commit or rollback succeeded, so any other outcome keeps the resource
 * for the next pass.
 */
package jeus.transaction.ots;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.transaction.TMServer;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_OTS0;
import jeus.util.properties.JeusTMProperties;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;

public class RecoveryManager {
    
    private final static JeusLogger logger = JeusLogger
                                .getLogger("jeus.transaction.ots");
    
    /**
     * Holds no state of its own; each recovery call builds its own list and thread, so threads
     * from separate calls never share a list.
     */
    public RecoveryManager() {
    }
    
    public void startOtsRecovery() {       
        ResourceImpl[] resources = TMServer.getIncompletedOtsResources();
        
        if (logger.isLoggable(JeusMessage_OTS0._1101_LEVEL))
            logger.logp(JeusMessage_OTS0._1101_LEVEL, RecoveryManager.class.getSimpleName(),
                    "startOtsRecovery", JeusMessage_OTS0._1101,
                    new Integer(resources.length));
       
        // With zero resources no thread is started. The array is copied into an ArrayList because
        // the recovery loop removes entries through its iterator, and that needs a mutable list.
        if (resources.length > 0) {
          ArrayList list = new ArrayList();
          for (int i = 0; i < resources.length; i++) {
              list.add(resources[i]);
          }
          Thread otsRecoveryThread = new OTSRecoveryThread(list);
          // A daemon thread, so a retry loop that never finishes does not keep the JVM from
          // exiting.
          otsRecoveryThread.setDaemon(true);
          otsRecoveryThread.start();
        }
    }
    
    /**
     * Retries one resource on its own thread, apart from any thread started by startOtsRecovery;
     * the list holds only this resource, so the thread ends once its outcome is applied.
     */
    public void replayOtsRecovery(ResourceImpl resource) {
        List list = new ArrayList();
        list.add(resource);
        
        if (logger.isLoggable(JeusMessage_OTS0._1102_LEVEL))
            logger.logp(JeusMessage_OTS0._1102_LEVEL, RecoveryManager.class.getSimpleName(),
                    "startOtsRecovery", JeusMessage_OTS0._1102);
               
        Thread otsRecoveryThread = new OTSRecoveryThread(list);
        otsRecoveryThread.setDaemon(true);
        otsRecoveryThread.start();
    }
    
    /**
     * Asks the coordinator for the outcome of the resource's transaction and applies it. Returns
     * true only after resources.commit or resources.rollback completes; false tells the caller to
     * keep the resource and retry later.
     */
    private boolean setDecision(RecoveryCoordinator coord, ResourceImpl resources) {
        
        Status decision;
        
        org.omg.CosTransactions.Resource rsc =
                resources.object();
                                                
        try {
            
            if (logger.isLoggable(JeusMessage_OTS0._1103_LEVEL))
                logger.logp(JeusMessage_OTS0._1103_LEVEL, RecoveryManager.class.getSimpleName(),
                        "setDecision", JeusMessage_OTS0._1103,
                        resources.getOTSXid());
            
            // replay_completion returns the transaction's Status to the registered resource and
            // raises NotPrepared if the resource is not in the prepared state.
            decision = coord.replay_completion(rsc);            
        } 
        catch (OBJECT_NOT_EXIST e) {            
            // A coordinator object that no longer exists is treated as a rolled-back transaction,
            // so the switch below rolls the resource back and it leaves the retry list.
            decision = Status.StatusRolledBack;
            e.printStackTrace();
        } 
        catch (NotPrepared e) {

            if (logger.isLoggable(JeusMessage_OTS0._1104_LEVEL))
                logger.logp(JeusMessage_OTS0._1104_LEVEL, RecoveryManager.class.getSimpleName(),
                        "setDecision", JeusMessage_OTS0._1104, rsc);
            
            e.printStackTrace();
            // The resource is not prepared, so the outcome cannot be applied yet; false keeps it
            // queued for the next pass.
            return false;
        } 
        catch (COMM_FAILURE e) {
            if (logger.isLoggable(JeusMessage_OTS0._1105_LEVEL))
                logger.logp(JeusMessage_OTS0._1105_LEVEL, RecoveryManager.class.getSimpleName(),
                        "setDecision", JeusMessage_OTS0._1105, rsc);
            
            e.printStackTrace();

            // The coordinator could not be reached; false keeps the resource so the next pass asks
            // again.
            return false;
        }
                
        if (logger.isLoggable(JeusMessage_OTS0._1106_LEVEL))
            logger.logp(JeusMessage_OTS0._1106_LEVEL, RecoveryManager.class.getSimpleName(), "setDecision",
                    JeusMessage_OTS0._1106, new Object[] {
                            resources.getOTSXid(),
                            getDecisionString(decision) });

        try {
            // For example, StatusCommitted commits and returns true. StatusUnknown or any other
            // status, such as StatusActive, only logs and falls through to return false, so the
            // resource stays queued.
            switch (decision.value()) {
            case Status._StatusCommitted:
                if (logger.isLoggable(JeusMessage_OTS0._1108_LEVEL))
                    logger.logp(JeusMessage_OTS0._1108_LEVEL, RecoveryManager.class.getSimpleName(),
                            "setDecision", JeusMessage_OTS0._1108, rsc);
                resources.commit();
                return true;
            case Status._StatusRolledBack:
                if (logger.isLoggable(JeusMessage_OTS0._1107_LEVEL))
                    logger.logp(JeusMessage_OTS0._1107_LEVEL, RecoveryManager.class.getSimpleName(),
                            "setDecision", JeusMessage_OTS0._1107, rsc);
                resources.rollback();
                return true;
            case Status._StatusUnknown:
                if (logger.isLoggable(JeusMessage_OTS0._1109_LEVEL))
                    logger.logp(JeusMessage_OTS0._1109_LEVEL, RecoveryManager.class.getSimpleName(),
                            "setDecision", JeusMessage_OTS0._1109, rsc);
                break;

            default:
                if (logger.isLoggable(JeusMessage_OTS0._1110_LEVEL))
                    logger.logp(JeusMessage_OTS0._1110_LEVEL, RecoveryManager.class.getSimpleName(), "setDecision",
                            JeusMessage_OTS0._1110, new Object[] {
                                    getDecisionString(decision), rsc });
            }
        } 
        catch (NotPrepared e) {
            // A NotPrepared or heuristic exception from commit or rollback is logged and the
            // method falls through to false, so the same outcome is asked for and applied again on
            // the next pass.
            if (logger.isLoggable(JeusMessage_OTS0._1111_LEVEL))
                logger.logp(JeusMessage_OTS0._1111_LEVEL, RecoveryManager.class.getSimpleName(), 
                        "setDecision", JeusMessage_OTS0._1111,
                        rsc, e);

        } 
        catch (HeuristicMixed e) {
            if (logger.isLoggable(JeusMessage_OTS0._1111_LEVEL))
                logger.logp(JeusMessage_OTS0._1111_LEVEL, RecoveryManager.class.getSimpleName(), 
                        "setDecision", JeusMessage_OTS0._1111,
                        rsc, e);

        } 
        catch (HeuristicHazard e) {
            if (logger.isLoggable(JeusMessage_OTS0._1111_LEVEL))
                logger.logp(JeusMessage_OTS0._1111_LEVEL, RecoveryManager.class.getSimpleName(), 
                        "setDecision", JeusMessage_OTS0._1111,
                        rsc, e);
        
        } 
        catch (HeuristicRollback e) {
            if (logger.isLoggable(JeusMessage_OTS0._1111_LEVEL))
                logger.logp(JeusMessage_OTS0._1111_LEVEL, RecoveryManager.class.getSimpleName(), 
                        "setDecision", JeusMessage_OTS0._1111,
                        rsc, e);
        } 
        catch (HeuristicCommit e) {
            if (logger.isLoggable(JeusMessage_OTS0._1111_LEVEL))
                logger.logp(JeusMessage_OTS0._1111_LEVEL, RecoveryManager.class.getSimpleName(), 
                        "setDecision", JeusMessage_OTS0._1111,
                        rsc, e);
        }
        
        return false;
    }
    
    /**
     * Maps a Status to its constant name for log messages; any value outside the ten known
     * constants gives "UnknownValue".
     */
    private String getDecisionString(Status decision) {
        switch (decision.value()) {
        case Status._StatusActive:
            return "StatusActive";
        case Status._StatusCommitted:
            return "StatusCommitted";
        case Status._StatusCommitting:
            return "StatusCommitting";
        case Status._StatusMarkedRollback:
            return "StatusMarkedRollback";
        case Status._StatusNoTransaction:
            return "StatusNoTransaction";
        case Status._StatusPrepared:
            return "StatusPrepared";
        case Status._StatusPreparing:
            return "StatusPreparing";
        case Status._StatusRolledBack:
            return "StatusRolledBack";
        case Status._StatusRollingBack:
            return "StatusRollingBack";
        case Status._StatusUnknown:
            return "StatusUnknown";            
        default:
            return "UnknownValue";
        }
    }
    
    /**
     * Background worker that owns its list; only this thread removes entries from it.
     */
    private class OTSRecoveryThread extends Thread {
        private List resourceImplList;
        
        public OTSRecoveryThread(List list) {
            this.resourceImplList = list;
        }

        public void run() {
            // Each pass tries every remaining resource once. The loop ends only when all resources
            // have returned true from setDecision, and there is no cap on the number of passes.
            while (resourceImplList.size() > 0) {
                if (logger.isLoggable(JeusMessage_OTS0._1112_LEVEL)) {
                    logger.logp(JeusMessage_OTS0._1112_LEVEL, RecoveryManager.class.getSimpleName(),
                            "setDecision", JeusMessage_OTS0._1112,
                            new Integer(resourceImplList.size()));
                }
                
                Iterator i = resourceImplList.iterator();
                while (i.hasNext()) {
                    ResourceImpl resource = (ResourceImpl) i.next();
                    RecoveryCoordinator coord = resource.getRecoveryCoordinator();
                    if (setDecision(coord, resource)) {
                        // Removing through the iterator keeps the walk valid; removing through the
                        // list during iteration would throw ConcurrentModificationException.
                        i.remove();
                    }                    
                }
                
                try {
                    // Sleeps after every pass, including the pass that empties the list, before
                    // the while check ends the thread. For example, with three resources where one
                    // hits COMM_FAILURE, one resource is left after the first pass and is retried
                    // after OTS_REPLAY_INTERVAL.
                    Thread.sleep(JeusTMProperties.OTS_REPLAY_INTERVAL);
                } 
                catch (InterruptedException e) {
                    // An interrupt only cuts this sleep short; the loop goes on to the next pass.
                    e.printStackTrace();
                }
            }
        }
    }
}
