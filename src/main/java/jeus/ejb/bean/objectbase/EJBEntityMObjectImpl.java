/*
 * Tracks one entity context per transaction for an entity object that several transactions use at
 * the same time. setContext parks a context in a single pending slot. setContextWithTx, or
 * setTransaction with a non-null transaction, then binds it to a transaction in the contexts
 * table, so the two calls must come in that order. passivateContext swaps a transaction's entry
 * for the shared passivatedContext marker, which checkContext and isDiamondCase treat as no
 * context while inTx, numContexts and isAssociatedWithTx still count it. disconnectContext drops
 * one entry, and setTransaction(null) drops them all.
 */
package jeus.ejb.bean.objectbase;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.transaction.Transaction;

import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.bean.context.EntityContextImpl;
import jeus.util.message.JeusMessage_EJB0;

public abstract class EJBEntityMObjectImpl extends EJBEntityObjectImpl implements Remote {
	/**
	 * Maps each Transaction to its context or to the passivatedContext marker.
	 */
	public Hashtable contexts = new Hashtable(3);
	/**
	 * Pending context from setContext; setContextWithTx moves it into contexts and sets this back
	 * to null.
	 */
	private EJBContextImpl temporary;
	/**
	 * One marker shared by every instance, recognised by identity (==), not by equals.
	 */
	public static final EJBContextImpl passivatedContext = new EJBContextImpl();
	
	public EJBEntityMObjectImpl() throws RemoteException {
	}

	@Override
	public void setContext(EJBContextImpl ctx) {
		if(logger.isLoggable(JeusMessage_EJB0._1401_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1401_LEVEL, "EJBEntityMObjectImpl", "setContext", JeusMessage_EJB0._1401, new String[] {String.valueOf(ctx), String.valueOf(this) } );
		}
		this.temporary = ctx;
	}

	public final EJBContextImpl passivateContext(Transaction tx) {
		if(logger.isLoggable(JeusMessage_EJB0._1402_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1402_LEVEL, "EJBEntityMObjectImpl", "passivateContext", JeusMessage_EJB0._1402);
		}
		
		// put returns the entry replaced for tx, or null if tx had none, so a caller can keep the
		// live context.
		return (EJBContextImpl) contexts.put(tx, passivatedContext);
	}

	/**
	 * Returns true if the tx is invoking Bean with Entity Context.
	 */	
	@Override
	public boolean isDiamondCase(Transaction tx) {
		EntityContextImpl ejbCon = checkContext(tx);
		boolean diamond = (ejbCon != null && ejbCon != passivatedContext);
		
		if(logger.isLoggable(JeusMessage_EJB0._1404_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1404_LEVEL, "EJBEntityMObjectImpl", "isDiamondCase", JeusMessage_EJB0._1404, diamond? "" : "not " );
		}
		return diamond;
	}

	public final EJBContextImpl setContextWithTx(Transaction tx) {
		if(logger.isLoggable(JeusMessage_EJB0._1405_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1405_LEVEL, "EJBEntityMObjectImpl", "setContextWithTx", JeusMessage_EJB0._1405, new Object[] {this.temporary, tx} );
		}
		
		// If setContext was not called since the last bind, temporary is null and Hashtable.put
		// throws NullPointerException, as it also does for a null tx.
		contexts.put(tx, this.temporary);
		EJBContextImpl temp = this.temporary;
		this.temporary = null;
		return temp;
	}

	public final EntityContextImpl checkContext(Transaction tx) {
		Object stored = contexts.get(tx);
		// Every entry other than the marker must be an EntityContextImpl, or this cast throws
		// ClassCastException.
		EntityContextImpl context = (stored == passivatedContext) ? null : (EntityContextImpl)stored;
		
		if(logger.isLoggable(JeusMessage_EJB0._1406_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1406_LEVEL, "EJBEntityMObjectImpl", "checkContext", JeusMessage_EJB0._1406, new Object[] {context, tx} );
		}
		return context;
	}

	public final EJBContextImpl disconnectContext(Transaction tx) {
		if(logger.isLoggable(JeusMessage_EJB0._1407_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1407_LEVEL, "EJBEntityMObjectImpl", "disconnectContext", JeusMessage_EJB0._1407, tx );
		}
		return (EJBContextImpl) contexts.remove(tx);
	}

	/**
	 * Returns true if this object is being used by any client 
	 */
	@Override
	public final boolean inTx() {
		// Passivated entries count too, so a passivated transaction still keeps the object in use.
		boolean inTx = (contexts.size() != 0);
		
		if(logger.isLoggable(JeusMessage_EJB0._1409_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1409_LEVEL, "EJBEntityMObjectImpl", "inTx", JeusMessage_EJB0._1409, inTx? "" : "not " );
		}
		
		return inTx;
	}

	public final int numContexts() {
		return contexts.size();
	}

	@Override
	public void setTransaction(Transaction tx) {
		if (tx == null) {
			if(logger.isLoggable(JeusMessage_EJB0._1410_LEVEL)) {
				logger.logp(JeusMessage_EJB0._1410_LEVEL, "EJBEntityMObjectImpl", "setTransaction", JeusMessage_EJB0._1410 );
			}
			
			// A null transaction drops the contexts of all transactions.
			contexts.clear();
		} else {
			setContextWithTx(tx);
		}
	}
	
	/**
	 * There is one context per transaction here, so there is no single transaction; isDiamondCase
	 * is overridden above because the inherited version calls this.
	 */
	@Override
	public Transaction getTransaction() {
		/**
		 * A multiple object has no single transaction, so this method must not be called.
		 */
		throw new RuntimeException("Cannot be used for MULTIPLE_OBJECT");
	}

	@Override
	public boolean isAssociatedWithTx(Transaction transaction) {
		// True for passivated transactions as well, since only the key is tested.
		return contexts.containsKey(transaction);
	}

	@Override
	public EJBContextImpl getContext() throws Throwable {
		// Contexts are reached per transaction through checkContext instead.
		throw new RuntimeException("Invalid call");
	}
}
