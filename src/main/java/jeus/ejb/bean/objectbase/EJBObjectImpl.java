package jeus.ejb.bean.objectbase;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.security.jacc.EJBMethodPermission;
import javax.transaction.Transaction;

import jeus.ejb.EJBLoggers;
import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.container.Container;
import jeus.util.logging.JeusLogger;

/**
 * The base of the EJB 2.x objects of the beans of the EJB 2.x containers: the class generated
 * for a bean's remote interface extends a subclass of it. The object knows its container, the
 * bean context it is bound to, its local object, and the transaction it takes part in.
 */
public abstract class EJBObjectImpl implements EJBObject {
	protected static final JeusLogger logger = EJBLoggers.logger;

	/**
	 * the object (or the bean context) whose container method (getPrimaryKey, isIdentical) the
	 * thread is in, if any
	 */
	protected static final ThreadLocal<Object> isInContainerMethod = new ThreadLocal<Object>();

	private static final Method GET_PRIMARY_KEY;
	private static final Method IS_IDENTICAL;
	private static final Method LOCAL_GET_PRIMARY_KEY;
	private static final Method LOCAL_IS_IDENTICAL;

	static {
		try {
			GET_PRIMARY_KEY = EJBObject.class.getMethod("getPrimaryKey");
			IS_IDENTICAL = EJBObject.class.getMethod("isIdentical", EJBObject.class);
			LOCAL_GET_PRIMARY_KEY = EJBLocalObject.class.getMethod("getPrimaryKey");
			LOCAL_IS_IDENTICAL = EJBLocalObject.class.getMethod("isIdentical", EJBLocalObject.class);
		} catch (NoSuchMethodException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public transient Container container;
	public transient EJBContextImpl context;
	public transient EJBLocalObjectImpl localObjectImpl;
	protected transient Transaction tx;
	/** the object's IIOP reference, once served over IIOP */
	protected transient Object iiopStub;
	private transient boolean removed;
	private transient boolean invoking;

	/** the context of the bean instance the object is bound to (per transaction in some kinds) */
	public EJBContextImpl getContext() throws Throwable {
		return context;
	}

	/** the context the object is bound to now, or null */
	public EJBContextImpl checkContext() {
		return context;
	}

	public void setContext(EJBContextImpl context) {
		this.context = context;
	}

	/** whether a transaction uses the object */
	public boolean inTx() {
		return tx != null;
	}

	/** the local object of this object, made when first asked for; null without a local view */
	public EJBLocalObjectImpl getEJBLocalObjectImpl() {
		if (localObjectImpl == null && container.getBeanPair().getEJBLocalHomeClassName() != null) {
			EJBLocalObjectImpl local = container.getEJBLocalObjectStub();
			local.setDelegate(this);
			localObjectImpl = local;
		}
		return localObjectImpl;
	}

	/** 0 the bean has only a local view, 1 only a remote one, 2 both */
	public int __jeus_getType() {
		boolean remote = container.getEJBObjectName() != null;
		boolean local = container.getBeanPair().getEJBLocalHomeClassName() != null;
		return remote && local ? 2 : remote ? 1 : 0;
	}

	public Transaction getTransaction() {
		return tx;
	}

	public void setTransaction(Transaction tx) {
		this.tx = tx;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setIsRemoved(boolean removed) {
		this.removed = removed;
	}

	public boolean isInvoking() {
		return invoking;
	}

	public void setInvoking() {
		invoking = true;
	}

	public void resetIsInvoking() {
		invoking = false;
	}

	public Object getIIOPStub() {
		return iiopStub;
	}

	public void setIIOPStub(Object iiopStub) {
		this.iiopStub = iiopStub;
	}

	public static void setInContainerMethod(Object object) {
		isInContainerMethod.set(object);
	}

	public static void clearInContainerMethod() {
		isInContainerMethod.remove();
	}

	/** the permissions the container methods of the object's views are checked with */
	protected EJBMethodPermission getGetPrimaryKeyRRsc() {
		return new EJBMethodPermission(container.getBeanName(), "Remote", GET_PRIMARY_KEY);
	}

	protected EJBMethodPermission getGetPrimaryKeyLRsc() {
		return new EJBMethodPermission(container.getBeanName(), "Local", LOCAL_GET_PRIMARY_KEY);
	}

	protected EJBMethodPermission getIsIdenticalRRsc() {
		return new EJBMethodPermission(container.getBeanName(), "Remote", IS_IDENTICAL);
	}

	protected EJBMethodPermission getIsIdenticalLRsc() {
		return new EJBMethodPermission(container.getBeanName(), "Local", LOCAL_IS_IDENTICAL);
	}

	/** gives the stub exported for the object what it needs to find the object again */
	protected abstract void setKey(EJBObject stub) throws Exception;

	/** the primary key, as the local object's getPrimaryKey answers */
	public abstract Object __getPrimaryKey();

	/** isIdentical of the local object */
	public abstract boolean __isIdentical(EJBLocalObject ejbObj);

	public abstract Handle getRMIHandle() throws RemoteException;

	public abstract Handle getIIOPHandle() throws RemoteException;

	/** what identifies the object's bean instance among the container's */
	public abstract Object getIdentity();

	public abstract boolean isSame(Object key);

	public abstract int getHashCode();
}
