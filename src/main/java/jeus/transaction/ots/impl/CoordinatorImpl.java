/*
 * A CORBA CosTransactions Coordinator servant that hands transaction operations to a
 * RootCoordinator for one GTID. get_status, rollback_only, register_synchronization and
 * get_txcontext are answered through coord; the subtransaction, comparison and hash operations
 * give fixed answers or exceptions. register_resource records the resource with coord and then
 * creates one RecoveryCoordinatorImpl for it, keyed by the GTID and a process-wide sequence
 * number, and keeps it in a list. object() activates this servant in the "OTSCoordinatorPOA" under
 * the GTID bytes. destroy() deactivates it and then every listed recovery coordinator.
 */
package jeus.transaction.ots.impl;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jeus.transaction.GTID;
import jeus.transaction.external.OTSXid;
import jeus.transaction.ots.Configuration;
import jeus.transaction.ots.jta.JTAConverter;
import jeus.transaction.ots.jta.JTASynchronization;
import jeus.transaction.root.RootCoordinator;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.message.JeusMessage_OTS0;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.CoordinatorPOA;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionAwareResource;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Unavailable;
import org.omg.PortableServer.POA;

public class CoordinatorImpl extends CoordinatorPOA {

    /**
     * Transaction identity. Its bytes become this servant's POA object id, and it is handed to
     * each recovery coordinator. It is left null by the byte[] constructor.
     */
    private GTID gtid;
    private long timeout;
    /**
     * Carries out the real work for status, resource and synchronization registration,
     * rollback-only and the external xid.
     */
    private RootCoordinator coord;
    /**
     * Cached CORBA reference, set by object() and cleared by a successful destroy().
     */
    private Coordinator thisRef;
    private POA poa;
    /**
     * Shared by all instances, so each recovery coordinator gets a distinct suffix. Two resources
     * registered in a row might get 5 and 6. After Integer.MAX_VALUE the AtomicInteger wraps to
     * Integer.MIN_VALUE.
     */
    private static final AtomicInteger resSequence = new AtomicInteger();
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.ots");

    /**
     * Holds each recovery coordinator made by register_resource, so destroy() can deactivate them
     * along with this coordinator.
     */
    private Vector recoveryCoordinatorList = new Vector();
    
    /**
     * Set only by the byte[] constructor. Most operations print a stack trace when it is true.
     */
    private boolean isIncarnate;

    public CoordinatorImpl(GTID gtid, long timeout, RootCoordinator coord) {
        this.gtid = gtid;
        this.timeout = timeout;
        this.coord = coord;
    }

    /**
     * The oid argument is not read here, and gtid, timeout and coord keep their default values.
     */
    public CoordinatorImpl(byte[] oid) {
        isIncarnate = true;
        Thread.dumpStack();
    }

    public Status get_status() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : get_status called");        
        // coord reports its own status code, and JTAConverter maps it to the CosTransactions
        // Status enum.
        return JTAConverter.getTxStatus(coord.getStatus());
    }

    public Status get_parent_status() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : get_parent_status called");
        return null;
    }

    public Status get_top_level_status() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : get_top_level_status called");
        return null;
    }

    /**
     * The relation tests below answer false whatever tc is, and the hash operations answer 0.
     */
    public boolean is_same_transaction(Coordinator tc) {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : is_same_transaction called");
        return false;
    }

    public boolean is_related_transaction(Coordinator tc) {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : is_related_transaction called");
        return false;
    }

    public boolean is_ancestor_transaction(Coordinator tc) {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : is_ancestor_transaction called");
        return false;
    }

    public boolean is_descendant_transaction(Coordinator tc) {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : is_descendant_transaction called");
        return false;
    }

    public boolean is_top_level_transaction() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : is_top_level_transaction called");
        return false;
    }

    public int hash_transaction() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : hash_transaction called");
        return 0;
    }

    public int hash_top_level_tran() {
        if(isIncarnate)
          Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : hash_top_level_tran called");
        return 0;
    }

    /**
     * Inactive is passed on to the caller. Any other failure, whether from coord or from creating
     * the recovery reference, is logged and answered with INTERNAL.
     */
    public RecoveryCoordinator register_resource(Resource r) throws Inactive {
        // Any Throwable is caught below, so a failure at any step ends in either Inactive or
        // INTERNAL.
        try {
            if(isIncarnate)
                Thread.dumpStack();
            
            if (logger.isLoggable(JeusMessage_Manager1._457_LEVEL)) {
                logger.log(JeusMessage_Manager1._457_LEVEL, JeusMessage_Manager1._457);
            }
            // Registering with coord comes first. If it throws Inactive, no recovery coordinator
            // is created or listed.
            coord.registerResource(r);
            
            // The new recovery coordinator's object id will be the GTID bytes followed by this
            // sequence number.
            RecoveryCoordinatorImpl recoveryCoordImpl = new RecoveryCoordinatorImpl(gtid, resSequence.getAndIncrement());
            recoveryCoordinatorList.add(recoveryCoordImpl);
            // Activation happens inside object() in the recovery POA. An INTERNAL thrown there is
            // caught below, logged and replaced by a new INTERNAL.
            return recoveryCoordImpl.object();
        } catch (Throwable t) {
            // Inactive is a checked exception declared by this method, so it is rethrown unchanged
            // instead of being converted.
            if (t instanceof Inactive) {
                throw (Inactive) t;
            }
            if (logger.isLoggable(JeusMessage_Manager1._448_LEVEL)) {
                logger.log(JeusMessage_Manager1._448_LEVEL, JeusMessage_Manager1._448, t);
            }
            throw new INTERNAL("jts.register_resource_error");
        }
    }

    public void register_synchronization(Synchronization sync) throws Inactive, SynchronizationUnavailable {
        if(isIncarnate)
            Thread.dumpStack();
        
        if (logger.isLoggable(JeusMessage_Manager1._458_LEVEL)) {
            logger.log(JeusMessage_Manager1._458_LEVEL, JeusMessage_Manager1._458);
        }
        // The OTS Synchronization is wrapped so that coord can call it through its own JTA-style
        // interface at completion.
        coord.registerSynchronization(new JTASynchronization(sync));
    }

    public void register_subtran_aware(SubtransactionAwareResource r) throws Inactive, NotSubtransaction {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : register_subtran_aware called");
        // doesn't support subtransactions
        throw new NotSubtransaction();
    }

    public void rollback_only() throws Inactive {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : rollback_only called");
        // Only marks coord. The outcome is decided when coord completes.
        coord.setRollbackOnly();
    }

    public String get_transaction_name() {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : get_transaction_name called");
        // With a GTID the name is "GTID" plus its toString form. Otherwise an empty string is
        // returned.
        if (gtid != null) {
            return "GTID" + gtid.toString();
        } else {
        	return "";
        }
    }

    public Control create_subtransaction() throws SubtransactionsUnavailable, Inactive {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : create_subtransaction called");
        // doesn't create subtransactions
        throw new SubtransactionsUnavailable();
    }

    public PropagationContext get_txcontext() throws Unavailable {
        if(isIncarnate)
            Thread.dumpStack();
        logger.log(Level.FINE, "OTS Coordinator : get_txcontext called");
        // The cast assumes coord's external xid is an OTSXid. Any other type throws
        // ClassCastException, and null leads to Unavailable.
        OTSXid xid = (OTSXid) coord.getExternalXid();

        if (xid != null) {
            return xid.getPropagationContext();
        } else {
            throw new Unavailable();
        }
    }

    public void _release() {
        if(isIncarnate)
            Thread.dumpStack();
        logger.log(Level.FINE, "OTS Coordinator : _release called");
    }

    public int _hash(int maximum) {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _hash called");
        // Should return 0.
        return 0;
    }

    public DomainManager[] _get_domain_managers() {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _get_domain_managers");
        // Should return empty array.
        return new DomainManager[0];
    }

    public org.omg.CORBA.Object _duplicate() {
        if(isIncarnate)
            Thread.dumpStack();

        logger.log(Level.FINE, "OTS Coordinator : _duplicate");
        return null;
    }
    
    public boolean _is_equivalent(org.omg.CORBA.Object other) {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _is_equivalent");
        return false;

    }

    public Policy _get_policy(int policy_type) {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _get_policy");
        return null;
    }


    public Request _request(String operation) {
        if(isIncarnate)
            Thread.dumpStack();
        
         logger.log(Level.FINE, "OTS Coordinator : _request");
         return null;
    }

    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        if(isIncarnate)
            Thread.dumpStack();
            
        logger.log(Level.FINE, "OTS Coordinator : _set_policy_override");
        return null;
    }
    
    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _create_request");
        return null;
    }
   
    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exclist, ContextList ctxlist) {
        if(isIncarnate)
            Thread.dumpStack();
        
        logger.log(Level.FINE, "OTS Coordinator : _create_request");
        return null;
    }
   

    /**
     * Synchronized so that concurrent callers activate the servant only once. The POA is looked up
     * on the first call and then reused.
     */
    public final synchronized Coordinator object() {
        if (thisRef == null) {
            if (poa == null) {
                poa = Configuration.getPOA("OTSCoordinatorPOA");
            }
            try {
                // the POA assigns no ids: the GTID is the object's
                poa.activate_object_with_id(gtid.toBytes(), this);
                // The reference is built from the same GTID bytes used for activation, so
                // reference_to_id in destroy() gives back that id.
                thisRef = CoordinatorHelper.narrow(poa.create_reference_with_id(gtid.toBytes(), CoordinatorHelper.id()));
            } catch (Exception exc) {
                if (logger.isLoggable(JeusMessage_OTS0._1209_LEVEL)) {
                    logger.log(JeusMessage_OTS0._1209_LEVEL, JeusMessage_OTS0._1209, exc);
                }
                // thisRef stays null on failure, so a later call tries activation again.
                throw new INTERNAL("jts.create_coordinator_object_error");
            }
        }
        return thisRef;
    }

    public final synchronized void destroy() {
        // Deactivation only happens if object() succeeded earlier. A failure is logged without the
        // exception and leaves thisRef set.
        if (poa != null && thisRef != null) {
            try {
                poa.deactivate_object(poa.reference_to_id(thisRef));
                thisRef = null;
            } catch (Exception exc) {
                if (logger.isLoggable(JeusMessage_OTS0._1210_LEVEL)) {
                    logger.log(JeusMessage_OTS0._1210_LEVEL, JeusMessage_OTS0._1210);
                }
            }
        }
        
        // Recovery coordinators are destroyed even when this coordinator's own deactivation failed
        // or never happened.
        for(int i=0; i<recoveryCoordinatorList.size(); i++)
        {
            RecoveryCoordinatorImpl recoveryCoordinator = (RecoveryCoordinatorImpl)recoveryCoordinatorList.get(i);
            recoveryCoordinator.destroy();
        }
    }
}
