/*
 * Holds the per-instance context of an entity bean and checks which context operations its current
 * life-cycle state permits. getEJBObject, getEJBLocalObject and getPrimaryKey all read through
 * ejbObjectImpl. Each throws IllegalStateException when that object or its primary key is missing,
 * or when its type or the container rules out the interface. getCallerPrincipal and isCallerInRole
 * first pass fixed operation numbers to checkOperationsAllowed. Separate fields record
 * modification, a nested invocation count, the commit phase and the last access time. The key
 * stored by setPrimaryKey serves as the identity for isSame and the hash codes.
 */
package jeus.ejb.bean.context;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EnterpriseBean;
import javax.ejb.EntityContext;
import javax.transaction.UserTransaction;

import jeus.ejb.bean.objectbase.EJBEntityObjectImpl;
import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.container.ActiveResourceManagable;
import jeus.ejb.container.BMEntityContainer;
import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.container.Container;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRuntimeException;
import jeus.util.message.JeusMessage_EJB0;

public class EntityContextImpl extends EJBContextImpl implements EntityContext, ActiveResourceManagable {
	/**
	 * This operation number is accepted by checkOperationsAllowed in the READY, TIMEOUT,
	 * PRE_DESTROY, ENTITY_POST_CREATE, PRE_PASSIVATE and POST_ACTIVATE states.
	 */
	protected static final int OP_getPrimaryKey = 3001;
	private boolean modified;
	/**
	 * A counter rather than a flag: setIsInvoking adds or subtracts one, and isInvoking() is true
	 * while the count is above zero.
	 */
	private int isInvoking;
	private long lastAccessTime;
	/**
	 * Lock object used only around lastAccessTime.
	 */
	private Object sync = new Object();
	
	/**
	 * Set only through setPrimaryKey. It is separate from the primaryKey field on the EJB object,
	 * which is what getPrimaryKey reads.
	 */
	private Object key; // used as identity

	public boolean syncRequired;
	/**
	 * If the transaction is about to commit, true. Otherwise false.
	 */
	private boolean isCommitting;

	/**
	 * Creates an EntityContextImpl
	 * @exception java.rmi.RemoteException
	 */
	public EntityContextImpl(Container con, EnterpriseBean ejb) throws RemoteException {
		super(con, ejb);
	}

	/**
	 * Return the Remote Interface for the EJBObject
	 * @exception IllegalStateException
	 */
	public EJBObject getEJBObject() throws IllegalStateException {
		// Both the EJB object and its primary key must exist before the reference is handed out.
		if (ejbObjectImpl == null || ((EJBEntityObjectImpl) ejbObjectImpl).primaryKey == null) {
			if (logger.isLoggable(JeusMessage_EJB0._1105_LEVEL))
				logger.logp(JeusMessage_EJB0._1105_LEVEL, "EntityContextImpl", "getEJBObject", JeusMessage_EJB0._1105);

			throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1105));
		}

		// An object with type code 0 is refused here.
		if (ejbObjectImpl.__jeus_getType() == 0) {
			// try invoke local interface
			if (logger.isLoggable(JeusMessage_EJB0._1104_LEVEL))
				logger.logp(JeusMessage_EJB0._1104_LEVEL, "EntityContextImpl", "getEJBObject", JeusMessage_EJB0._1104);

			throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1104));
		}

		return ejbObjectImpl;
	}

	/**
	 * Return the Local Interface for the EJBLocalObject
	 * @exception IllegalStateException
	 */
	public EJBLocalObject getEJBLocalObject() throws IllegalStateException {
		if (ejbObjectImpl == null || ((EJBEntityObjectImpl) ejbObjectImpl).primaryKey == null) {
			if (logger.isLoggable(JeusMessage_EJB0._1109_LEVEL))
				logger.logp(JeusMessage_EJB0._1109_LEVEL, "EntityContextImpl", "getEJBLocalObject", JeusMessage_EJB0._1109);

			throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1109));
		}

		// Refused when the type code is 1, or when a non-BMEntityContainer, cast to
		// CMEntityContainer, reports isLocalIntfForManagement. Short-circuiting keeps the cast
		// from running for a BMEntityContainer.
		if (ejbObjectImpl.__jeus_getType() == 1 ||
				((container instanceof BMEntityContainer) == false &&
						((CMEntityContainer) container).isLocalIntfForManagement())) {
			// try invoke remote interface
			if (logger.isLoggable(JeusMessage_EJB0._1108_LEVEL))
				logger.logp(JeusMessage_EJB0._1108_LEVEL, "EntityContextImpl", "getEJBLocalObject", JeusMessage_EJB0._1108);

			throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1108));
		}

		return ejbObjectImpl.getEJBLocalObjectImpl();
	}

	/**
	 * Returns a Primary key of  the entity
	 * @exception IllegalStateException
	 */
	public Object getPrimaryKey() throws IllegalStateException {
		Object pKey = null;

		if (ejbObjectImpl == null) {
			if (logger.isLoggable(JeusMessage_EJB0._1111_LEVEL))
				logger.logp(JeusMessage_EJB0._1111_LEVEL, "EntityContextImpl", "getPrimaryKey", JeusMessage_EJB0._1111);
			throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1111));
		}
	    try {
		    // Marks this context as being inside a container method during the call. The finally
		    // block clears the mark on success and on failure alike.
		    EJBObjectImpl.setInContainerMethod(this);
	        pKey = ejbObjectImpl.getPrimaryKey();
		} catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_EJB0._1112_LEVEL))
                logger.logp(JeusMessage_EJB0._1112_LEVEL, "EntityContextImpl", "getPrimaryKey", JeusMessage_EJB0._1112, ex);
            // Any Throwable from the lookup, including an IllegalStateException, is wrapped in a
            // JeusRuntimeException whose message appends the cause's text.
            throw new JeusRuntimeException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1112)  + ex, ex);
		} finally {
		    EJBObjectImpl.clearInContainerMethod();
		}

		// A null key is not returned; it falls through to the IllegalStateException below.
		if (pKey != null) {
			return pKey;
		}

		if (logger.isLoggable(JeusMessage_EJB0._1114_LEVEL))
			logger.logp(JeusMessage_EJB0._1114_LEVEL, "EntityContextImpl", "getPrimaryKey", JeusMessage_EJB0._1114);

		throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1114));
	}

	/**
	 * Returns the principal that identifies the caller of the enterprise
	 * bean
	 */
	@Override
	public Principal getCallerPrincipal() {
		// The state check runs before the superclass lookup, so a disallowed state throws without
		// reaching it.
		checkOperationsAllowed(1003);
		return super.getCallerPrincipal();
	}

	@Override
	public boolean isCallerInRole(String role) {
		checkOperationsAllowed(1004);
		return super.isCallerInRole(role);
	}

	public boolean isModified() {
		return modified;
	}

	public void setIsModified(boolean b) {
		modified = b;
	}

	public long getLastAccessTime() {
		// Locking gives atomic, visible reads and writes of the long value across threads; an
		// unlocked long may be read half-written.
		synchronized (sync) {
			if (logger.isLoggable(JeusMessage_EJB0._1123_LEVEL))
				logger.logp(JeusMessage_EJB0._1123_LEVEL, "EntityContextImpl", "getLastAccessTime",
						JeusMessage_EJB0._1123, new Object[]{this, new Long(lastAccessTime)});

			return lastAccessTime;
		}
	}

	public void setLastAccessTime(long l) {
		synchronized (sync) {
			lastAccessTime = l;

			if (logger.isLoggable(JeusMessage_EJB0._1124_LEVEL))
				logger.logp(JeusMessage_EJB0._1124_LEVEL, "EntityContextImpl", "setLastAccessTime",
						JeusMessage_EJB0._1124, new String[]{String.valueOf(this), String.valueOf(new Long(lastAccessTime))});
		}
	}

	public boolean isInvoking() {
		if (logger.isLoggable(JeusMessage_EJB0._1125_LEVEL))
			logger.logp(JeusMessage_EJB0._1125_LEVEL, "EntityContextImpl", "isInvoking", JeusMessage_EJB0._1125,
					new Integer(isInvoking));

		// For example, two setIsInvoking(true) calls followed by one setIsInvoking(false) leave a
		// count of 1, so this still returns true.
		return isInvoking > 0;
	}

	public void setIsInvoking(boolean b) {
		if (b) {
			if (logger.isLoggable(JeusMessage_EJB0._1126_LEVEL))
				logger.logp(JeusMessage_EJB0._1126_LEVEL, "EntityContextImpl", "setIsInvoking", JeusMessage_EJB0._1126);

			isInvoking++;
		} else {
			if (logger.isLoggable(JeusMessage_EJB0._1127_LEVEL))
				logger.logp(JeusMessage_EJB0._1127_LEVEL, "EntityContextImpl", "setIsInvoking", JeusMessage_EJB0._1127);

			isInvoking--;
		}
	}

	public void resetIsInvoking() {
		if (logger.isLoggable(JeusMessage_EJB0._1128_LEVEL))
			logger.logp(JeusMessage_EJB0._1128_LEVEL, "EntityContextImpl", "resetIsInvoking", JeusMessage_EJB0._1128);

		// Drops every pending increment at once, whatever the count was.
		isInvoking = 0;
	}

	/**
	 * Not allowed for entity beans; always throws IllegalStateException.
	 */
	@Override
	public UserTransaction getUserTransaction() throws IllegalStateException {
		if (logger.isLoggable(JeusMessage_EJB0._1130_LEVEL))
			logger.logp(JeusMessage_EJB0._1130_LEVEL, "EntityContextImpl", "getUserTransaction", JeusMessage_EJB0._1130);

		throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB0._1130));
	}

	public void setCommitting(boolean b) {
		if (logger.isLoggable(JeusMessage_EJB0._1131_LEVEL))
			logger.logp(JeusMessage_EJB0._1131_LEVEL, "EntityContextImpl", "setCommitting", JeusMessage_EJB0._1131,
					b ? "about to commit" : "completed to commit");
		
		// Only stores the flag; callers set it to true before commit and back to false afterwards.
		isCommitting = b;
	}

	/**
	 * When about to commit, returns true.
	 * Otherwise, returns false.
	 */
	public boolean isCommitting() {
		if (logger.isLoggable(JeusMessage_EJB0._1132_LEVEL))
			logger.logp(JeusMessage_EJB0._1132_LEVEL, "EntityContextImpl", "isCommitting", JeusMessage_EJB0._1132,
					isCommitting ? "" : "not ");

		return isCommitting;
	}

	public void setPrimaryKey(Object key) {
		if (logger.isLoggable(JeusMessage_EJB0._1133_LEVEL))
			logger.logp(JeusMessage_EJB0._1133_LEVEL, "EntityContextImpl", "setPrimaryKey", JeusMessage_EJB0._1133,
					new Object[] { this.key, key });

		// The log call above runs first, so it records both the old and the new key.
		this.key = key;
	}

	/**
	 * @return the identity for the entity bean. (in this implementation the identity=key)
	 */
	public Object getIdentity() {
		if (logger.isLoggable(JeusMessage_EJB0._1134_LEVEL))
			logger.logp(JeusMessage_EJB0._1134_LEVEL, "EntityContextImpl", "getIdentity", JeusMessage_EJB0._1134, key);

		return key;
	}

	public boolean isSame(Object identity) {
		// Equality is decided by the stored key's equals method, which requires setPrimaryKey to
		// have set a key.
		boolean same = key.equals(identity);

		if (logger.isLoggable(JeusMessage_EJB0._1135_LEVEL))
			logger.logp(JeusMessage_EJB0._1135_LEVEL, "EntityContextImpl", "isSame", JeusMessage_EJB0._1135,
					new Object[]{identity, same ? "" : "not ", key});

		return same;
	}

	public int getHashCode() {
		// Masking clears the sign bit, so the result is never negative. For example, a hashCode of
		// -1 becomes 2147483647, and Integer.MIN_VALUE becomes 0.
		return key.hashCode() & 0x7fffffff;
	}

	/**
	 * @return the hashcode for the given key.
	 */
	public static int getHashCode(Object key) {
		// The same mask as the instance method, so a key yields the same value whether hashed here
		// or through its context.
		return key.hashCode() & 0x7fffffff;
	}


	/**
	 * Check whether the operation is valid in this state.
	 * @exception IllegalStateException if the operation is not permitted in this state
	 */
	@Override
	public void checkOperationsAllowed(int opnum) throws IllegalStateException {
		// Each listed state returns when the operation number is in its list; otherwise it breaks
		// out to the throw below. A state with no case throws for every operation.
		switch (state) {
		case DEP_INJECTION:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1009:
				return;
			}
			break;
		// TIMEOUT and READY share one list, which PRE_DESTROY and ENTITY_POST_CREATE repeat
		// exactly.
		case TIMEOUT:
		case READY:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1200:
			case OP_getPrimaryKey:
				return;
			}
			break;
		case POST_CONSTRUCT:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
				return;
			}
			break;
		case PRE_DESTROY:
		case ENTITY_POST_CREATE:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1200:
			case OP_getPrimaryKey:
				return;
			}
			break;
		// This is the narrowest list after DEP_INJECTION: 1003 and 1004 are absent, so
		// getCallerPrincipal and isCallerInRole throw in these states.
		case PRE_PASSIVATE:			
		case POST_ACTIVATE:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case OP_getPrimaryKey:
				return;
			}
			break;
		case EJB_HOME:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
				return;
			}
			break;
		// Matches the POST_CONSTRUCT and EJB_HOME lists except that 1008 is absent.
		case BMP_FIND:
			switch (opnum) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1006:
			case 1007:
			case 1009:
				return;
			}
			break;
		}

		// The message names the container's EJB id and the current state.
		throw new IllegalStateException(getCheckOperationsAllowedErrorMessage());
	}

}
