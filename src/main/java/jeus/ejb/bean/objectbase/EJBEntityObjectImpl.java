/*
 * Base object for entity beans that are identified by a primary key. It holds the key, lifecycle
 * flags and a FIFO lock that callers use through waitLock and notifyLock. The remote methods
 * getPrimaryKey and isIdentical, and their local forms __getPrimaryKey and __isIdentical, share
 * one pattern: install an EJBSecurity context, check the method permission, do the work, and clear
 * the context in finally. The hash, identity and equality helpers all dereference primaryKey, so
 * setPrimaryKey must come before them. initialize resets the object for reuse and ends by calling
 * setTransaction(null).
 */
package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.security.jacc.EJBMethodPermission;
import javax.transaction.Transaction;

import jeus.ejb.EJBServerUtils;
import jeus.ejb.bean.rmi.EntityStubClusterSupport;
import jeus.ejb.bean.rmi.JEUSRMIStub;
import jeus.ejb.bean.rmi.RMIStub;
import jeus.ejb.container.ActiveResourceManagable;
import jeus.security.base.ServiceException;
import jeus.security.container.ejb.EJBSecurity;
import jeus.util.ErrorMsgManager;
import jeus.util.FIFOLock;
import jeus.util.JeusRuntimeException;
import jeus.util.message.JeusMessage_EJB0;

public abstract class EJBEntityObjectImpl extends EJBObjectImpl implements ActiveResourceManagable, Remote {
	/**
	 * Null until setPrimaryKey runs, and set back to null by initialize; isIdentified reports
	 * which state applies.
	 */
	public transient Object primaryKey;

	/*****************************************************************************
	 * isCreatedInTx means that this object has been created in this transaction.
	 *****************************************************************************/
	private transient boolean isCreatedInTx;

	/**
	 * Each object has its own lock, and it is acquired and released with this object as the
	 * argument.
	 */
	private transient FIFOLock delegatedLock = new FIFOLock();
	/*
	 * boolean that indicates whether remove() or remove(handle) or remove(pk)
	 * method is invoked in this EJB object.
	 */
	transient boolean isUnexported;
		
	/*
	 * boolean that indicates whether exception occurred during ejbCreate
	 */
	private transient boolean isCreateException;	

	/** when a call last used the object; the container passivates objects idle for long */
	private transient volatile long lastAccessTime;

	/** set while the transaction of the object is about to commit (its state being stored) */
	private transient boolean isCommitting;
	
	protected EJBEntityObjectImpl() throws RemoteException {
	}

	/**
	 * Returns true if tx is the transaction associated with this object.
	 */	
	public boolean isDiamondCase(Transaction tx) {
		// tx must be non-null; the multiple-transaction subclass overrides this because its
		// getTransaction throws.
		boolean diamond = tx.equals(getTransaction());

		if(logger.isLoggable(JeusMessage_EJB0._1452_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1452_LEVEL, "EJBEntityObjectImpl", "isDiamondCase", JeusMessage_EJB0._1452, diamond? "" : "not " );
		}

		return diamond;
	}

	/**
	 * @return isCreatedInTx.
	 */
	public boolean isCreatedInTx() {
		if(logger.isLoggable(JeusMessage_EJB0._1454_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1454_LEVEL, "EJBEntityObjectImpl", "isCreatedInTx", JeusMessage_EJB0._1454, isCreatedInTx? "" : "not " );
		}
		return isCreatedInTx;
	}
	
	/**
	 * Set "isCreatedInTx" member variable into specified "created" value.
	 * @param created is set to "isCreatedInTx" member variable.
	 */
	public void setCreatedInTx(boolean created){
		if(logger.isLoggable(JeusMessage_EJB0._1455_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1455_LEVEL, "EJBEntityObjectImpl", "setCreatedInTx", JeusMessage_EJB0._1455, created? "" : "not " );
		}
		
		isCreatedInTx = created;
	}

	/**
	 * Stores the primary key in the cluster support of the given stub.
	 * @param stub the stub of this object
	 */
	@Override
	protected void setKey(EJBObject stub) throws Exception {
		if(logger.isLoggable(JeusMessage_EJB0._1456_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1456_LEVEL, "EJBEntityObjectImpl", "setKey", JeusMessage_EJB0._1456, new Object[] {this.primaryKey, stub} );
		}

		EntityStubClusterSupport clusterSpport;
		// The stub class depends on the RMI flavour the bean pair uses, and a stub of the other
		// kind would fail the cast.
		if (container.getBeanPair().useJeusRmi())
			clusterSpport = (EntityStubClusterSupport)((JEUSRMIStub) stub).getClusterSupport();
		else
			clusterSpport = (EntityStubClusterSupport)((RMIStub) stub).getClusterSupport();
		clusterSpport.setKey(this.primaryKey);
	}

	public boolean isIdentified() {
		boolean identified = (primaryKey != null);

		if(logger.isLoggable(JeusMessage_EJB0._1458_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1458_LEVEL, "EJBEntityObjectImpl", "isIdentified", JeusMessage_EJB0._1458, identified? "" : "not " );
		}
		return identified;
	}
	
	/**
	 * Resets the state of this object.
	 */
	public void initialize() {
		if(logger.isLoggable(JeusMessage_EJB0._1459_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1459_LEVEL, "EJBEntityObjectImpl", "initialize", JeusMessage_EJB0._1459);
		}

		// The key and flags are reset first, and setTransaction(null) runs last; in the
		// multiple-transaction subclass that call clears every per-transaction context.
		primaryKey = null;
		// Initialize
		setIsRemoved(false);
		isCreatedInTx = false;
		localObjectImpl = null;
		resetIsInvoking();
		setTransaction(null);
	}

	public void setPrimaryKey(Object key) {
		if(logger.isLoggable(JeusMessage_EJB0._1460_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1460_LEVEL, "EJBEntityObjectImpl", "setPrimaryKey", JeusMessage_EJB0._1460, key);
		}

		// Rejecting null here lets getHashCode, isSame and isIdentical dereference the key.
		if (key == null)
			throw new RuntimeException("Primary key of Entity bean is set to null");
		primaryKey = key;
	}

	public Object getPrimaryKey() throws RemoteException {
		
		try {
			// If installing the security context fails, the exception leaves before the try, so
			// the finally clear below does not run for a context that was never set.
			EJBSecurity.setEJBSecurityContext(container.getSecurityPolicyID(),
					(context == null) ? null : context.ejbBean, EJBServerUtils.null_objects, null);
		} catch (Throwable e) {
			throw new JeusRuntimeException("Exception occurred during set EJBSecurityContext", e);
		}
		try {
			// The permission check runs only when isInContainerMethod holds nothing; isIdentical
			// calls setInContainerMethod around its own getPrimaryKey call on the other object.
			if (isInContainerMethod.get() == null) {
				EJBMethodPermission rsc = getGetPrimaryKeyRRsc();
				EJBSecurity.checkEJBMethodPermission(rsc);
				if(logger.isLoggable(JeusMessage_EJB0._1463_LEVEL)) {
					logger.logp(JeusMessage_EJB0._1463_LEVEL, "EJBEntityObjectImpl", "getPrimaryKey", JeusMessage_EJB0._1463 );
				}

			} else {
				if(logger.isLoggable(JeusMessage_EJB0._1464_LEVEL)) {
					logger.logp(JeusMessage_EJB0._1464_LEVEL, "EJBEntityObjectImpl", "getPrimaryKey", JeusMessage_EJB0._1464 );
				}
			}
			return primaryKey;
		} catch(jeus.security.base.SecurityException ex){
			if(logger.isLoggable(JeusMessage_EJB0._1466_LEVEL)) {
				logger.logp(JeusMessage_EJB0._1466_LEVEL, "EJBEntityObjectImpl", "getPrimaryKey", JeusMessage_EJB0._1466);
			}
			throw new RemoteException(ErrorMsgManager.getLocalizedString( JeusMessage_EJB0._1466 ));
		} catch (Throwable ex) {
			throw new RemoteException("Exception occurred during getPrimaryKey", ex);
		} finally {
			// Runs on every path once setup has succeeded, so no security context leaks onto the
			// calling thread.
			EJBSecurity.clearEJBSecurityContext();
		}
	}

	@Override
	public Object __getPrimaryKey() {
		try {
			EJBSecurity.setEJBSecurityContext(container.getSecurityPolicyID(), 
				(context == null) ? null : context.ejbBean,	EJBServerUtils.null_objects, null);
		} catch (Throwable e) {
			throw new JeusRuntimeException("Exception occurred during set EJBSecurityContext", e);
		}
		try {
			// Unlike the remote form, the local form always checks permission and reports failures
			// as EJBException or JeusRuntimeException, not RemoteException.
			EJBMethodPermission rsc = getGetPrimaryKeyLRsc();
			EJBSecurity.checkEJBMethodPermission(rsc);
			
			return primaryKey;
		} catch (jeus.security.base.SecurityException ex) {
			if(logger.isLoggable(JeusMessage_EJB0._1471_LEVEL)) {
				logger.logp(JeusMessage_EJB0._1471_LEVEL, "EJBEntityObjectImpl", "__getPrimaryKey", JeusMessage_EJB0._1471);
			}
			throw new EJBException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1471));
		} catch (Throwable ex) {
			throw new JeusRuntimeException("Exception occurred during getPrimaryKey", ex);
		} finally {
			EJBSecurity.clearEJBSecurityContext();
		}
	}
	
	public boolean isIdentical(EJBObject ejbObj) throws RemoteException {
		try {
			EJBSecurity.setEJBSecurityContext(container.getSecurityPolicyID(),
				(context == null) ? null : context.ejbBean, new Object[]{ejbObj}, null);
		} catch (Throwable e) {
			throw new JeusRuntimeException("Exception occurred during set EJBSecurityContext", e);
		}
		try {
			EJBMethodPermission rsc = getIsIdenticalRRsc();
			EJBSecurity.checkEJBMethodPermission(rsc);

			// Null and same-instance arguments are answered only after the permission check has
			// passed.
			if (ejbObj == null) {
				return false;
			}
			if (ejbObj == this) {
				return true;
			}
			try {
				setInContainerMethod(this);
				// Two distinct objects are identical when their keys are equal. A failure,
				// including a null key here, is wrapped in a RemoteException.
				return primaryKey.equals(ejbObj.getPrimaryKey());
			} catch (Exception ex) {
				if(logger.isLoggable(JeusMessage_EJB0._1478_LEVEL)) {
					logger.logp(JeusMessage_EJB0._1478_LEVEL, "EJBEntityObjectImpl", "isIdentical", JeusMessage_EJB0._1478, ejbObj, ex);
				}
				throw new RemoteException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1478, ejbObj) + ex, ex);
			} finally {
				// Clears the in-container marker even when the comparison fails.
				clearInContainerMethod();
			}
		} catch (ServiceException e) {
			throw new JeusRuntimeException("Exception occurred", e);
		} catch (jeus.security.base.SecurityException ex) {
			if(logger.isLoggable(JeusMessage_EJB0._1479_LEVEL)) {
				logger.logp(JeusMessage_EJB0._1479_LEVEL, "EJBEntityObjectImpl", "isIdentical", JeusMessage_EJB0._1479);
			}
			throw new RemoteException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1479));
		} finally {
			EJBSecurity.clearEJBSecurityContext();
		}
	}

	@Override
	public boolean __isIdentical(EJBLocalObject ejbObj) {
		try {
			EJBSecurity.setEJBSecurityContext(container.getSecurityPolicyID(),
				(context == null) ? null : context.ejbBean, new Object[]{ejbObj}, null);
		} catch (Throwable e) {
			throw new JeusRuntimeException("Exception occurred during set EJBSecurityContext", e);
		}
		try {
			EJBMethodPermission rsc = getIsIdenticalLRsc();
			EJBSecurity.checkEJBMethodPermission(rsc);

			// The local wrapper is unwrapped to its delegate, so the same bean object compares
			// true without any key lookup.
			if (((EJBLocalObjectImpl) ejbObj).getDelegate() == this) {
				return true;
			}
			try {
				return primaryKey.equals(ejbObj.getPrimaryKey());
			} catch (Exception ex) {
				if(logger.isLoggable(JeusMessage_EJB0._1486_LEVEL)) {
					logger.logp(JeusMessage_EJB0._1486_LEVEL, "EJBEntityObjectImpl", "__isIdentical", JeusMessage_EJB0._1486, ejbObj, ex);
				}
				throw new EJBException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1486, ejbObj) + ex, ex);
			}
		} catch (ServiceException e) {
			throw new JeusRuntimeException("Exception occurred", e);
		} catch (jeus.security.base.SecurityException ex) {
			if(logger.isLoggable(JeusMessage_EJB0._1487_LEVEL)) {
				logger.logp(JeusMessage_EJB0._1487_LEVEL, "EJBEntityObjectImpl", "__isIdentical", JeusMessage_EJB0._1487);
			}
			throw new EJBException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1487));
		} finally {
			EJBSecurity.clearEJBSecurityContext();
		}
	}

	@Override
	public Handle getRMIHandle() throws RemoteException {
		// The key is cast to Serializable for the handle, so a key that does not implement it
		// fails here with ClassCastException.
		return new RMIHandleImpl(this, (Serializable)primaryKey, container.getHomeHandle());
	}
	
    @Override
    public Handle getIIOPHandle() throws RemoteException {
    	return new IIOPHandleImpl(getIIOPStub(), container.getEJBObjectName(), (Serializable)primaryKey);
    }
	
	/**
	 * Waits on the delegated FIFO lock of this object.
	 */
	public void waitLock() throws InterruptedException {
		if(logger.isLoggable(JeusMessage_EJB0._1491_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1491_LEVEL, "EJBEntityObjectImpl", "waitLock", JeusMessage_EJB0._1491, new Object[] {Thread.currentThread(), this} );
		}

		// Blocks the current thread until delegatedLock grants this object's lock; notifyLock is
		// the matching release.
		delegatedLock.waitLock(this);
		
		if(logger.isLoggable(JeusMessage_EJB0._1492_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1492_LEVEL, "EJBEntityObjectImpl", "waitLock", JeusMessage_EJB0._1492, new Object[] {Thread.currentThread(), this} );
		}
	}

	/**
	 * @see waitLock()
	 */
	public void notifyLock() {
		if(logger.isLoggable(JeusMessage_EJB0._1493_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1493_LEVEL, "EJBEntityObjectImpl", "notifyLock", JeusMessage_EJB0._1493, new Object[] {Thread.currentThread(), this} );
		}

		delegatedLock.notifyLock(this);
	}

	/**
	 * Returns true if a thread is waiting on the delegated lock.
	 */
	public boolean isWaiting() {
		boolean waiting = delegatedLock.isWaiting();
		
		if(logger.isLoggable(JeusMessage_EJB0._1495_LEVEL)) {
			logger.logp(JeusMessage_EJB0._1495_LEVEL, "EJBEntityObjectImpl", "isWaiting", JeusMessage_EJB0._1495, new Object[] {waiting? "" : "not ", Thread.currentThread(), this} );
		}
		
		return waiting;
	}

	@Override
	public Object getIdentity(){
		return primaryKey;
	}

	@Override
	public boolean isSame(Object key){
		return primaryKey.equals(key);
	}

	public static int getHashCode(Object key){
		// The mask clears the sign bit so the result is never negative and can index buckets by
		// modulo. For example, a hashCode of -1 (0xFFFFFFFF) gives 0x7FFFFFFF = 2147483647, and
		// Integer.MIN_VALUE gives 0.
		return key.hashCode() & 0x7fffffff;
	}

	@Override
	public int getHashCode(){
		// Same masking as the static form, applied to this object's key, which must already be
		// set.
		return primaryKey.hashCode() & 0x7fffffff;
	}
	
	public boolean isUnexported() {
		return isUnexported;
	}
	
	/**
	 * Set once; nothing here clears it, and initialize leaves it unchanged.
	 */
	public void setUnexported() {
		isUnexported = true;
	}
	
	public boolean isCreateException() {
		return isCreateException;
	}
	
	/**
	 * Like the unexported flag, initialize does not reset this one.
	 */
	public void setCreateException() {
		isCreateException = true;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}

	/**
	 * The field is volatile, so a time written by one thread is seen by another thread checking
	 * idleness.
	 */
	public void setLastAccessTime(long time) {
		lastAccessTime = time;
	}

	public boolean isCommitting() {
		return isCommitting;
	}

	/**
	 * Unlike lastAccessTime, this field is not volatile.
	 */
	public void setCommitting(boolean committing) {
		isCommitting = committing;
	}

	public boolean isAssociatedWithTx(Transaction transaction) {
		// Compares against the inherited tx field, which must be non-null here; the subclass
		// overrides this to look up its table.
		return tx.equals(transaction);
	}
}
