package jeus.ejb.container;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.TransactionAttributeType;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Status;
import javax.transaction.Transaction;

import jeus.ejb.BeanState;
import jeus.ejb.EJBStatus;
import jeus.ejb.MethodInterfaceType;
import jeus.ejb.bean.RemoteRequest;
import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.bean.context.EntityContextImpl;
import jeus.ejb.bean.objectbase.EJBEntityMObjectImpl;
import jeus.ejb.bean.objectbase.EJBEntityObjectImpl;
import jeus.ejb.bean.objectbase.EJBHomeImpl;
import jeus.ejb.bean.objectbase.EJBLocalHomeImpl;
import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.transaction.TMService;
import jeus.xml.binding.ejbHelper.EntityBeanPair;

/**
 * The EJB 2.x container of an entity bean: one object (EJBEntityObjectImpl) per primary key,
 * kept in ejbObjects, bound to one bean instance (its context) while a transaction uses it. The
 * instance is loaded when it is bound and stored before the transaction completes (at once
 * after the call when there is no transaction). The classes made for the bean's views by the EJB
 * compiler call the container: preInvoke/postInvoke around a business method, preInvokeHome /
 * postInvokeHome around create, find and home methods, registerEJBBean between ejbCreate and
 * ejbPostCreate, removeEJBBean for remove. How the state reaches the database is the kind's
 * (cmEJB* of the CMP container; the bean itself in the BMP one).
 */
public abstract class EntityContainer extends Container {
	/**
	 * the jeus-bean's engine-type: 1 (EXCLUSIVE_ACCESS) one object per key, bound to one
	 * transaction at a time; 3 (MULTIPLE_OBJECT) one object per key with an instance per transaction
	 */
	protected int engineType;
	protected boolean isReentrant;
	protected Class pkeyClass;
	protected final SessionManager ejbObjects = new SessionManager(127);
	/** bean instances without identity, ready to be bound to an object */
	private final LinkedList pool = new LinkedList();
	private Class instanceClass;

	EntityContainer(EntityBeanInfo beanInfo, Map transactionInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws ContainerException {
		super(beanInfo, transactionInfo, loader, securityDomain);
		isReentrant = ((EntityBeanPair) deployD).isReentrant();
		engineType = ((EntityBeanPair) deployD).getEngineType();
		exportName = deployD.getExportName();
		if (exportName == null && deployD.getEJBHomeClassName() != null)
			exportName = beanName;
		localExportName = deployD.getLocalExportName();
		singleVMOnly = deployD.isSingleVMOnly();
		clusterDesc = deployD.getClusterDesc();
		exportPort = deployD.getExportPort();
		// the home bound is the exported home's stub: the home made here has no local-call form
		isLocalInvocationOptimized = false;
		rmiExporter = new RMIExporter(this);
		rmiExporter.setUseJeusRmi(deployD.useJeusRmi());
	}

	public int getEngineType() {
		return engineType;
	}

	protected void loadPkeyClass() throws ContainerException {
		try {
			pkeyClass = loader.loadClass(((EntityBeanPair) deployD).getPkeyClassName());
		} catch (ClassNotFoundException e) {
			throw new ContainerException("the primary key class of " + beanName + " is not in the module", e);
		}
	}

	public Class getPrimaryKeyClass() {
		return pkeyClass;
	}

	// ---------------------------------------------------------------- deployment

	private Class load(String name) throws ClassNotFoundException {
		return name == null ? null : loader.loadClass(name);
	}

	/**
	 * Loads the bean's classes (its views and the implementations the EJB compiler made for
	 * them), readies its persistence, exports and binds its homes.
	 */
	public void deploy() throws ContainerException {
		EntityBeanPair pair = (EntityBeanPair) deployD;
		try {
			initEJBBeanInfo(transactionInfo);
			ejbHomeClass = load(pair.getEJBHomeClassName());
			ejbObjectClass = load(pair.getEJBObjectClassName());
			ejbLocalHomeClass = load(pair.getEJBLocalHomeClassName());
			ejbLocalObjectClass = load(pair.getEJBLocalObjectClassName());
			ejbHomeImplClass = load(pair.getEJBHomeImplClassName());
			ejbObjectImplClass = load(pair.getEJBObjectImplClassName());
			ejbLocalHomeImplClass = load(pair.getEJBLocalHomeImplClassName());
			ejbLocalObjectImplClass = load(pair.getEJBLocalObjectImplClassName());
			instanceClass = load(pair.getConcreteBeanClassName());
		} catch (ClassNotFoundException e) {
			throw new ContainerException("a class of the entity bean " + beanName + " is not in the module", e);
		}
		beanClass = instanceClass;
		if (ejbObjectImplClass == null || (ejbHomeClass != null && ejbHomeImplClass == null)
				|| (ejbLocalHomeClass != null && (ejbLocalHomeImplClass == null || ejbLocalObjectImplClass == null))
				|| java.lang.reflect.Modifier.isAbstract(instanceClass.getModifiers())) {
			throw new ContainerException("the entity bean " + beanName + " has no implementation classes of its views"
					+ " (or no concrete bean class); the EJB compiler makes them");
		}
		registerEnviroments();
		initializeDBInformation();
		makePersistentLayer();
		try {
			if (ejbHomeImplClass != null) {
				ejbHomeImpl = (EJBHomeImpl) ejbHomeImplClass.newInstance();
				ejbHomeImpl.setContainer(this);
				ejbHomeImpl.export();
				ejbLocalizedHomeImpl = ejbHomeImpl;
				initializeMetaData(pkeyClass, false, false);
			}
			if (ejbLocalHomeImplClass != null) {
				ejbLocalHomeImpl = (EJBLocalHomeImpl) ejbLocalHomeImplClass.newInstance();
				ejbLocalHomeImpl.setContainer(this);
			}
		} catch (RemoteException e) {
			throw new ContainerException("cannot export the home of " + beanName, e);
		} catch (Exception e) {
			throw new ContainerException("cannot make the home of " + beanName, e);
		}
		beforeExportHome();
		registerEJBHome();
		status.set(EJBStatus.DEPLOYED);
	}

	@Override
	protected void undeploy() {
		try {
			undeployPerContainer();
		} catch (Throwable t) {
			logger.log(java.util.logging.Level.FINE, "undeploy of " + beanName, t);
		}
		super.undeploy();
	}

	protected void initializeDBInformation() throws ContainerException {
		loadPkeyClass();
	}

	protected void makePersistentLayer() throws ContainerException {
	}

	protected void beforeExportHome() throws ContainerException {
	}

	protected void undeployPerContainer() {
	}

	// ---------------------------------------------------------------- instances and objects

	/** a bean instance with its context, from the pool or new */
	protected EntityContextImpl getInstance() throws ContainerException {
		synchronized (pool) {
			if (!pool.isEmpty())
				return (EntityContextImpl) pool.removeFirst();
		}
		try {
			EntityBean bean = (EntityBean) instanceClass.newInstance();
			EntityContextImpl ctx = new EntityContextImpl(this, bean);
			bean.setEntityContext(ctx);
			ctx.setStatus(BeanState.READY);
			return ctx;
		} catch (Exception e) {
			throw new ContainerException("cannot make an instance of " + beanName, e);
		}
	}

	protected void returnInstance(EntityContextImpl ctx) {
		ctx.ejbObjectImpl = null;
		ctx.syncRequired = false;
		ctx.resetIsInvoking();
		ctx.setStatus(BeanState.READY);
		synchronized (pool) {
			pool.addLast(ctx);
		}
	}

	public EJBObjectImpl getEJBObjectInstance() throws RemoteException {
		try {
			EJBObjectImpl obj = (EJBObjectImpl) ejbObjectImplClass.newInstance();
			obj.container = this;
			return obj;
		} catch (Exception e) {
			throw new ContainerException("cannot make an object of " + beanName, e);
		}
	}

	/** a new object for the entity of the key (not yet kept) */
	public EJBEntityObjectImpl getEJBObjectWithPkey(Object pkey) throws Exception {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) getEJBObjectInstance();
		obj.setPrimaryKey(pkey);
		return obj;
	}

	/** the enumeration a finder answers, which goes to remote callers too */
	public Enumeration toEnumeration(Object[] objects) {
		SerEnumeration e = new SerEnumeration();
		for (int i = 0; i < objects.length; i++)
			e.add(objects[i]);
		return e;
	}

	/**
	 * The bean instance behind a local object, bound in the caller's transaction: what a
	 * relationship reads or changes on the other side. The caller hands it back to
	 * releaseFieldAccessor when done.
	 */
	public FieldAccessor getFieldAccessor(EJBLocalObjectImpl local) {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) local.getDelegate();
		try {
			Transaction tx = txManager.getTransaction();
			EJBContextImpl ctx = connectContext(obj, tx == null ? TMService.nullTransaction : tx);
			return (FieldAccessor) ctx.ejbBean;
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable t) {
			throw new IllegalStateException("cannot reach the entity " + obj.primaryKey + " of " + beanName, t);
		}
	}

	/** whether the object is bound without a transaction (by a call on it, or by getFieldAccessor) */
	public boolean isBoundWithoutTx(EJBLocalObjectImpl local) {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) local.getDelegate();
		return boundContext(obj, TMService.nullTransaction) != null && obj.isAssociatedWithTx(TMService.nullTransaction);
	}

	/**
	 * Stores and releases, as after a call, the instance getFieldAccessor bound without a
	 * transaction; wasBound, what isBoundWithoutTx answered before, leaves a binding a call holds.
	 */
	public void releaseFieldAccessor(EJBLocalObjectImpl local, boolean wasBound) {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) local.getDelegate();
		if (wasBound || !isBoundWithoutTx(local))
			return;
		try {
			beforeCompletion(obj, TMService.nullTransaction, false);
		} finally {
			release(obj, TMService.nullTransaction, true);
		}
	}

	protected void afterGetEJBObjectImpl(EntityContextImpl ejbCon, EJBEntityObjectImpl ejbObj) {
	}

	/**
	 * Binds the object to a bean instance for the transaction: an object bound to another
	 * transaction is waited for (a multiple object has an instance per transaction and waits for
	 * none); a new binding activates and loads the instance, and in a real transaction is
	 * released when it completes.
	 */
	public EJBContextImpl connectContext(EJBObjectImpl ejbObject, Transaction tx) throws Throwable {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) ejbObject;
		synchronized (obj) {
			while (obj.context != null && obj.getTransaction() != null && !obj.getTransaction().equals(tx)) {
				obj.wait(1000);
			}
			EntityContextImpl bound = boundContext(obj, tx);
			if (bound != null) {
				return bound;
			}
			EntityContextImpl ctx = getInstance();
			ctx.setEJBObject(obj);
			ctx.setPrimaryKey(obj.primaryKey);
			obj.setContext(ctx);
			obj.setTransaction(tx);
			afterGetEJBObjectImpl(ctx, obj);
			EntityBean bean = (EntityBean) ctx.ejbBean;
			try {
				cmEJBActivate(bean, obj.primaryKey);
				ctx.setStatus(BeanState.POST_ACTIVATE);
				bean.ejbActivate();
				cmEJBLoad(bean, tx);
				ctx.setStatus(BeanState.READY);
				bean.ejbLoad();
			} catch (Throwable t) {
				unbind(obj, tx);
				obj.notifyAll();
				throw t;
			}
			if (tx != null && tx != TMService.nullTransaction) {
				tx.registerSynchronization(new EntitySynchronization(obj, tx));
			}
			return ctx;
		}
	}

	/** the object's context in the transaction (a multiple object has one per transaction), or null */
	private static EntityContextImpl boundContext(EJBEntityObjectImpl obj, Transaction tx) {
		return (EntityContextImpl) (obj instanceof EJBEntityMObjectImpl ? ((EJBEntityMObjectImpl) obj).checkContext(tx) : obj.context);
	}

	/** unbinds the object from its context in the transaction and answers that context */
	private static EntityContextImpl unbind(EJBEntityObjectImpl obj, Transaction tx) {
		if (obj instanceof EJBEntityMObjectImpl)
			return (EntityContextImpl) ((EJBEntityMObjectImpl) obj).disconnectContext(tx);
		EntityContextImpl ctx = (EntityContextImpl) obj.context;
		obj.context = null;
		obj.setTransaction(null);
		return ctx;
	}

	/** drops the object's instance (not pooled) and the object */
	protected void destroyInstance(EJBEntityObjectImpl ejbObj, Transaction tx) {
		synchronized (ejbObj) {
			unbind(ejbObj, tx);
			ejbObj.notifyAll();
		}
		forget(ejbObj);
	}

	/** drops the object from ejbObjects when it is the one kept for its key */
	private void forget(EJBEntityObjectImpl obj) {
		if (obj.isIdentified() && ejbObjects.get(obj.primaryKey, obj.getHashCode()) == obj)
			ejbObjects.removeElement(obj);
	}

	/** puts the instance a home method used back in the pool */
	protected void restoreResources(RemoteRequest request, boolean destroy) {
		if (request.ejbContext instanceof EntityContextImpl && !destroy)
			returnInstance((EntityContextImpl) request.ejbContext);
	}

	/** releases the object's instance after its transaction (or its call without one) */
	private void release(EJBEntityObjectImpl obj, Transaction tx, boolean committed) {
		EntityContextImpl ctx;
		synchronized (obj) {
			ctx = unbind(obj, tx);
			obj.setCommitting(false);
			obj.notifyAll();
		}
		if (!committed && obj.isCreatedInTx()) {
			forget(obj);
		}
		obj.setCreatedInTx(false);
		if (obj.isRemoved() || ctx == null) {
			if (ctx != null)
				returnInstance(ctx);
			return;
		}
		try {
			ctx.setStatus(BeanState.PRE_PASSIVATE);
			((EntityBean) ctx.ejbBean).ejbPassivate();
			returnInstance(ctx);
		} catch (Throwable t) {
			logger.log(java.util.logging.Level.FINE, "ejbPassivate of " + beanName, t);
		}
	}

	// ---------------------------------------------------------------- transactions

	/** starts (or suspends) the transaction the method's attribute asks for; request.tx is the one it runs in */
	private void startTx(RemoteRequest request) throws Throwable {
		Transaction caller = txManager.getTransaction();
		switch (request.txAttr) {
		case 1: // Required
			if (caller == null) {
				txManager.begin();
				request.txStarted = true;
			}
			break;
		case 3: // RequiresNew
			if (caller != null)
				request.suspendedTx = txManager.suspend();
			txManager.begin();
			request.txStarted = true;
			break;
		case 4: // Mandatory
			if (caller == null)
				throw new javax.transaction.TransactionRequiredException(request.method + " of " + beanName + " needs a transaction");
			break;
		case 5: // Never
			if (caller != null)
				throw new RemoteException(request.method + " of " + beanName + " may not be called in a transaction");
			break;
		case 0: // NotSupported
			if (caller != null)
				request.suspendedTx = txManager.suspend();
			break;
		default: // Supports
		}
		Transaction tx = txManager.getTransaction();
		request.tx = tx == null ? TMService.nullTransaction : tx;
	}

	/** ends what startTx began: commits (or rolls back) a transaction the container began, resumes a suspended one */
	private void endTx(RemoteRequest request) {
		try {
			if (request.txStarted) {
				request.txStarted = false;
				if (request.exception != null && !isApplicationException(request.exception))
					txManager.setRollbackOnly();
				if (txManager.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
					txManager.rollback();
					afterEJBTransaction(false);
				} else {
					try {
						txManager.commit();
						afterEJBTransaction(true);
					} catch (Exception e) {
						afterEJBTransaction(false);
						if (request.exception == null)
							request.exception = new javax.transaction.TransactionRolledbackException("the transaction of "
									+ request.method + " of " + beanName + " rolled back: " + e);
					}
				}
			} else if (request.exception != null && !isApplicationException(request.exception)
					&& request.tx != null && request.tx != TMService.nullTransaction) {
				txManager.setRollbackOnly();
				processExceptionInClientTx(request.exception, request);
			} else if (request.exception != null && !isApplicationException(request.exception)
					&& request.tx == TMService.nullTransaction) {
				processExceptionInNullTx(request.exception, request);
			}
		} catch (Exception e) {
			if (request.exception == null)
				request.exception = e;
		} finally {
			if (request.suspendedTx != null) {
				try {
					txManager.resume(request.suspendedTx);
				} catch (Exception e) {
					if (request.exception == null)
						request.exception = e;
				}
				request.suspendedTx = null;
			}
		}
	}

	private static boolean isApplicationException(Throwable t) {
		return t instanceof Exception && !(t instanceof RuntimeException) && !(t instanceof RemoteException);
	}

	/** stores the entity's state before its transaction commits */
	public void beforeCompletion(EJBObject ejbObject, Transaction tx, boolean isFlush) {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) ejbObject;
		EntityContextImpl ctx = boundContext(obj, tx);
		if (ctx == null || obj.isRemoved())
			return;
		try {
			if (tx != null && tx != TMService.nullTransaction && tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
				return;
			obj.setCommitting(true);
			if (ctx.syncRequired) // its creation waits for the commit to insert its row
				registerEJBBean(obj, tx);
			EntityBean bean = (EntityBean) ctx.ejbBean;
			bean.ejbStore();
			if (needToStoreForBeforeCompletion(ctx))
				cmEJBStore(bean, tx);
			ctx.setIsModified(false);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new javax.ejb.EJBException(e);
		}
	}

	public void afterCompletion(EJBObject ejbObject, Transaction tx, boolean committed) {
		release((EJBEntityObjectImpl) ejbObject, tx, committed);
		afterEJBTransaction(committed);
	}

	private final class EntitySynchronization implements JeusSynchronization {
		private final EJBEntityObjectImpl obj;
		private Transaction tx;

		EntitySynchronization(EJBEntityObjectImpl obj, Transaction tx) {
			this.obj = obj;
			this.tx = tx;
		}

		public void beforeCompletion() {
			EntityContainer.this.beforeCompletion(obj, tx, false);
		}

		public void afterCompletion(int status) {
			EntityContainer.this.afterCompletion(obj, tx, status == Status.STATUS_COMMITTED);
		}

		public void flush() {
			EntityContainer.this.flush(obj, tx);
		}

		public void timeOut(int status) {
			txTimeOut(obj, tx, status);
		}

		public void resetTransaction() {
			release(obj, tx, false);
		}
	}

	// ---------------------------------------------------------------- calls

	public void preInvoke(RemoteRequest request) throws Throwable {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) request.ejbObject;
		if (obj.isRemoved())
			throw new NoSuchObjectException("the entity " + obj.primaryKey + " of " + beanName + " was removed");
		startTx(request);
		if (engineType != 3) // connectContext binds a multiple object's instance to the transaction
			setTxToObject(request);
		EJBContextImpl ctx = connectContext(obj, request.tx);
		// a call while a call of the same transaction is in the instance: a loop back into the bean
		if (isReentrantNotAvailable(request, obj))
			throw new RemoteException("the entity " + obj.primaryKey + " of " + beanName + " is in a call and not reentrant");
		request.ejbContext = ctx;
		pushEJBContext(ctx);
		setContextToRequest(request);
		((EntityContextImpl) ctx).setIsInvoking(true);
		// a business method may change the bean's fields: stored before its transaction commits
		((EntityContextImpl) ctx).setIsModified(true);
		obj.setInvoking();
	}

	/** after preInvoke, whatever it reached (request.ejbContext is set once the call is in the instance) */
	public void postInvoke(RemoteRequest request) {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) request.ejbObject;
		if (request.ejbContext != null) {
			popEJBContext();
			((EntityContextImpl) request.ejbContext).setIsInvoking(false);
			obj.resetIsInvoking();
			completeNullTransaction(request, obj);
		}
		endTx(request);
	}

	/** without a transaction the state is stored and the instance released after the call */
	private void completeNullTransaction(RemoteRequest request, EJBEntityObjectImpl obj) {
		if (obj == null || !needCompletionForNullTransaction(request))
			return;
		try {
			if (request.exception == null || isApplicationException(request.exception))
				beforeCompletion(obj, request.tx, false);
		} catch (Throwable t) {
			if (request.exception == null)
				request.exception = t;
		} finally {
			// an instance that failed is dropped by endTx, not pooled
			if (request.exception == null || isApplicationException(request.exception))
				release(obj, request.tx, true);
		}
	}

	/** methodType 1 create, 2 find, 3 home method */
	public void preInvokeHome(RemoteRequest request) throws Throwable {
		startTx(request);
		if (request.methodType == 1 || request.methodType == 3) {
			EntityContextImpl ctx = getInstance();
			request.ejbContext = ctx;
			pushEJBContext(ctx);
			if (request.methodType == 1) {
				EJBEntityObjectImpl obj = (EJBEntityObjectImpl) getEJBObjectInstance();
				ctx.setEJBObject(obj);
				obj.setContext(ctx);
				request.ejbObject = obj;
				afterGetEJBObjectImpl(ctx, obj);
				setTxToObject(request);
				initCMFields(request);
			}
			setContextStatus(request);
		}
	}

	public void postInvokeHome(RemoteRequest request) throws RemoteException {
		if (request.ejbContext != null && (request.methodType == 1 || request.methodType == 3))
			popEJBContext();
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) request.ejbObject;
		if (request.methodType == 1 && obj != null) {
			if (request.exception != null) {
				if (obj.isIdentified() && boundContext(obj, request.tx) != null)
					destroyInstance(obj, request.tx);
				else if (request.ejbContext != null)
					returnInstance((EntityContextImpl) request.ejbContext);
			} else {
				handleObjectAfterInvokeHome(request, obj);
				if (request.tx != null && request.tx != TMService.nullTransaction) {
					try {
						registerCreated(obj, request.tx);
					} catch (Exception e) {
						request.exception = e;
					}
				}
				completeNullTransaction(request, obj);
			}
		} else if (request.methodType == 3) {
			handleObjectAfterInvokeHome(request, obj);
		}
		endTx(request);
		if (request.exception instanceof RemoteException)
			throw (RemoteException) request.exception;
	}

	/** what a create in a real transaction registers to be stored and released at its end */
	void registerCreated(EJBEntityObjectImpl obj, Transaction tx) throws Exception {
		tx.registerSynchronization(new EntitySynchronization(obj, tx));
	}

	/** keeps the object of a new entity: after ejbCreate (and the insert) the entity has its key */
	protected void internalRegisterEJBBean(RemoteRequest request, Object pKey) throws RemoteException {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) request.ejbObject;
		obj.setPrimaryKey(pKey);
		((EntityContextImpl) request.ejbContext).setPrimaryKey(pKey);
		request.ejbContext.setStatus(BeanState.ENTITY_POST_CREATE);
		obj.setContext(request.ejbContext);
		obj.setTransaction(request.tx);
		obj.setCreatedInTx(request.tx != TMService.nullTransaction);
	}

	/** removes the entity the call is on: ejbRemove, then its row (or the bean's own removal) */
	public void removeEJBBean(RemoteRequest request) throws RemoveException, ContainerException {
		EJBEntityObjectImpl obj = (EJBEntityObjectImpl) request.ejbObject;
		EntityContextImpl ctx = (EntityContextImpl) request.ejbContext;
		EntityBean bean = (EntityBean) ctx.ejbBean;
		try {
			ctx.setStatus(BeanState.PRE_DESTROY);
			bean.ejbRemove();
		} catch (RemoveException e) {
			throw e;
		} catch (RemoteException e) {
			throw new ContainerException("ejbRemove of " + beanName + " failed", e);
		}
		// outside a transaction the relations to remove are not flushed first (no transaction to flush)
		cmEJBRemove(bean, request.tx == TMService.nullTransaction ? null : request.tx);
		obj.setIsRemoved(true);
		obj.setUnexported();
		forget(obj);
		Object stub = remoteStubs.remove(obj);
		if (stub != null) {
			try {
				unexport((java.rmi.Remote) obj, true);
			} catch (NoSuchObjectException e) {
			}
		}
	}

	public void removeWithPrimaryKey(Object pkey, RemoteRequest request, javax.security.jacc.EJBMethodPermission perm,
			Object[] args) throws RemoteException, RemoveException {
		ArrayList keys = new ArrayList();
		keys.add(pkey);
		Object[] found;
		try {
			found = findByPrimaryKeys(keys, false);
		} catch (ContainerException e) {
			throw new RemoveException(String.valueOf(e));
		}
		request.ejbObject = (EJBObjectImpl) found[0];
		request.methodType = 0;
		try {
			preInvoke(request);
			removeEJBBean(request);
		} catch (RemoveException e) {
			request.exception = e;
			throw e;
		} catch (RemoteException e) {
			request.exception = e;
			throw e;
		} catch (Throwable t) {
			request.exception = t;
			throw new RemoteException("remove of " + pkey + " of " + beanName + " failed", t);
		} finally {
			postInvoke(request);
		}
	}

	public void flush(EJBObject ejbObject, Transaction tx) {
		beforeCompletion(ejbObject, tx, true);
	}

	protected void initInvokeTimer(RemoteRequest request, TimerState timerState) throws Throwable {
		ArrayList keys = new ArrayList();
		keys.add(timerState.getPrimaryKey());
		request.ejbObject = (EJBObjectImpl) findByPrimaryKeys(keys, false)[0];
	}

	protected void timeoutMethodInvoke(RemoteRequest request, Object[] args) throws Throwable {
		try {
			ejbTimeoutMethod.invoke(request.ejbContext.ejbBean, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			request.exception = e.getTargetException();
			throw e.getTargetException();
		}
	}

	// ---------------------------------------------------------------- the calls of the views

	/**
	 * The transaction attribute code (0 NotSupported, 1 Required, 2 Supports, 3 RequiresNew,
	 * 4 Mandatory, 5 Never) of a method of a view, as the descriptor gives it, else the bean's
	 * default.
	 */
	protected int txAttr(String name, Class[] types, MethodInterfaceType view) {
		Class intf = view == MethodInterfaceType.Local ? ejbLocalObjectClass : view == MethodInterfaceType.Remote ? ejbObjectClass
				: view == MethodInterfaceType.LocalHome ? ejbLocalHomeClass : ejbHomeClass;
		TransactionAttributeType t = null;
		try {
			if (intf != null)
				t = beanInfo.getTxAttrTable().get(intf.getMethod(name, types), view);
		} catch (NoSuchMethodException e) {
		}
		if (t == null)
			return ((EntityBeanPair) deployD).getUnspecifiedTransactionIntType();
		switch (t) {
		case NOT_SUPPORTED:
			return 0;
		case REQUIRED:
			return 1;
		case REQUIRES_NEW:
			return 3;
		case MANDATORY:
			return 4;
		case NEVER:
			return 5;
		default:
			return 2;
		}
	}

	private static String signature(String name, Class[] types) {
		StringBuilder b = new StringBuilder(name).append('(');
		for (int i = 0; i < types.length; i++)
			b.append(i == 0 ? "" : ",").append(types[i].getName());
		return b.append(')').toString();
	}

	/** the exception the caller of a view gets for what a call threw */
	private static Throwable toViewException(Throwable t, boolean local) {
		if (t instanceof java.lang.reflect.InvocationTargetException)
			t = ((java.lang.reflect.InvocationTargetException) t).getTargetException();
		if (isApplicationException(t) || t instanceof Error)
			return t;
		if (local) {
			if (t instanceof javax.ejb.EJBException)
				return t;
			if (t instanceof NoSuchObjectException || t instanceof javax.ejb.NoSuchEntityException)
				return new javax.ejb.NoSuchObjectLocalException(String.valueOf(t.getMessage()), t instanceof Exception ? (Exception) t : null);
			if (t instanceof javax.transaction.TransactionRolledbackException)
				return new javax.ejb.TransactionRolledbackLocalException(t.getMessage(), (Exception) t);
			if (t instanceof javax.transaction.TransactionRequiredException)
				return new javax.ejb.TransactionRequiredLocalException(t.getMessage());
			return new javax.ejb.EJBException(t instanceof Exception ? (Exception) t : new Exception(t));
		}
		if (t instanceof RemoteException)
			return t;
		return new RemoteException(String.valueOf(t), t);
	}

	/** throws t (checked or not) from a method of a view that declares what it may throw */
	public static RuntimeException rethrow(Throwable t) {
		EntityContainer.<RuntimeException> sneaky(t);
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneaky(Throwable t) throws T {
		throw (T) t;
	}

	/** the stubs of the objects exported to remote callers, one per object */
	private final Map remoteStubs = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap());

	private Object view(EJBEntityObjectImpl obj, boolean local) throws RemoteException {
		if (local)
			return obj.getEJBLocalObjectImpl();
		return remoteView(obj);
	}

	/** the stub of the object, exported on first use */
	private Object remoteView(EJBObjectImpl obj) throws RemoteException {
		synchronized (remoteStubs) {
			Object stub = remoteStubs.get(obj);
			if (stub == null) {
				stub = export((java.rmi.Remote) obj);
				remoteStubs.put(obj, stub);
			}
			return stub;
		}
	}

	/** a business method of the object's view, run on the entity's instance */
	public Object invokeBusiness(EJBObjectImpl obj, String name, Class[] types, Object[] args, boolean local) throws Throwable {
		RemoteRequest r = new RemoteRequest();
		r.methodType = 0;
		r.method = signature(name, types);
		r.ejbObject = obj;
		r.txAttr = txAttr(name, types, local ? MethodInterfaceType.Local : MethodInterfaceType.Remote);
		Object result = null;
		try {
			preInvoke(r);
			result = beanClass.getMethod(name, types).invoke(r.ejbContext.ejbBean, args);
		} catch (Throwable t) {
			r.exception = t instanceof java.lang.reflect.InvocationTargetException
					? ((java.lang.reflect.InvocationTargetException) t).getTargetException() : t;
		} finally {
			postInvoke(r);
		}
		if (r.exception != null)
			throw toViewException(r.exception, local);
		return result;
	}

	/** create<Suffix> of a home: ejbCreate<Suffix>, the new entity kept, ejbPostCreate<Suffix> */
	public Object homeCreate(String name, Class[] types, Object[] args, boolean local) throws Throwable {
		RemoteRequest r = new RemoteRequest();
		r.methodType = 1;
		r.method = signature(name, types);
		String suffix = name.substring("create".length());
		r.txAttr = txAttr(name, types, local ? MethodInterfaceType.LocalHome : MethodInterfaceType.Home);
		try {
			preInvokeHome(r);
			EntityBean bean = (EntityBean) r.ejbContext.ejbBean;
			Object key = beanClass.getMethod("ejbCreate" + suffix, types).invoke(bean, args);
			registerCreated(r, key);
			beanClass.getMethod("ejbPostCreate" + suffix, types).invoke(bean, args);
			registerEJBBean((EJBEntityObjectImpl) r.ejbObject, r.tx);
		} catch (Throwable t) {
			r.exception = t instanceof java.lang.reflect.InvocationTargetException
					? ((java.lang.reflect.InvocationTargetException) t).getTargetException() : t;
		}
		endHome(r, local);
		return view((EJBEntityObjectImpl) r.ejbObject, local);
	}

	/** keeps the entity ejbCreate made (ejbCreate answered the key of a bean-managed one) */
	protected void registerCreated(RemoteRequest r, Object returnedKey) throws RemoteException, CreateException {
		registerEJBBean(r);
	}

	/** find<Name> of a home */
	public Object homeFind(String name, Class[] types, Object[] args, boolean local) throws Throwable {
		RemoteRequest r = new RemoteRequest();
		r.methodType = 2;
		r.method = signature(name, types);
		r.txAttr = txAttr(name, types, local ? MethodInterfaceType.LocalHome : MethodInterfaceType.Home);
		Object found = null;
		try {
			preInvokeHome(r);
			found = findEntities(r, args, local, local);
		} catch (Throwable t) {
			r.exception = t;
		}
		endHome(r, local);
		if (local)
			return found;
		if (found instanceof java.util.Collection) {
			ArrayList stubs = new ArrayList();
			for (Object o : (java.util.Collection) found)
				stubs.add(remoteView((EJBObjectImpl) o));
			return stubs;
		}
		if (found instanceof Enumeration) {
			ArrayList stubs = new ArrayList();
			for (Enumeration e = (Enumeration) found; e.hasMoreElements();)
				stubs.add(remoteView((EJBObjectImpl) e.nextElement()));
			return toEnumeration(stubs.toArray());
		}
		return found instanceof EJBObjectImpl ? remoteView((EJBObjectImpl) found) : found;
	}

	/** a home business method: ejbHome<Name> on a pooled instance */
	public Object homeMethod(String name, Class[] types, Object[] args, boolean local) throws Throwable {
		String beanMethod = "ejbHome" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		RemoteRequest r = new RemoteRequest();
		r.methodType = 3;
		r.method = signature(name, types);
		r.txAttr = txAttr(name, types, local ? MethodInterfaceType.LocalHome : MethodInterfaceType.Home);
		Object result = null;
		try {
			preInvokeHome(r);
			result = beanClass.getMethod(beanMethod, types).invoke(r.ejbContext.ejbBean, args);
		} catch (Throwable t) {
			r.exception = t instanceof java.lang.reflect.InvocationTargetException
					? ((java.lang.reflect.InvocationTargetException) t).getTargetException() : t;
		}
		endHome(r, local);
		return result;
	}

	/** remove(key) of a home */
	public void homeRemove(Object pkey, boolean local) throws Throwable {
		RemoteRequest r = new RemoteRequest();
		r.method = "remove(java.lang.Object)";
		r.txAttr = txAttr("remove", new Class[] { Object.class }, local ? MethodInterfaceType.LocalHome : MethodInterfaceType.Home);
		try {
			removeWithPrimaryKey(pkey, r, null, new Object[] { pkey });
		} catch (Throwable t) {
			throw toViewException(t, local);
		}
	}

	/** ends a home call: postInvokeHome, then the call's failure (or postInvokeHome's) as its view gives it */
	private void endHome(RemoteRequest r, boolean local) throws Throwable {
		try {
			postInvokeHome(r);
		} catch (Throwable t) {
			if (r.exception == null)
				r.exception = t;
		}
		if (r.exception != null)
			throw toViewException(r.exception, local);
	}

	/** remove() of an object */
	public void objectRemove(EJBObjectImpl obj, boolean local) throws Throwable {
		RemoteRequest r = new RemoteRequest();
		r.methodType = 0;
		r.method = "remove()";
		r.ejbObject = obj;
		r.txAttr = txAttr("remove", new Class[0], local ? MethodInterfaceType.Local : MethodInterfaceType.Remote);
		try {
			preInvoke(r);
			removeEJBBean(r);
		} catch (Throwable t) {
			r.exception = t;
		} finally {
			postInvoke(r);
		}
		if (r.exception != null)
			throw toViewException(r.exception, local);
	}

	// ---------------------------------------------------------------- what the kinds of entity container decide

	protected boolean isReentrantNotAvailable(RemoteRequest request, EJBEntityObjectImpl ejbObj) {
		return !isReentrant && ejbObj.isInvoking();
	}

	protected void setTxToObject(RemoteRequest request) throws RemoteException {
	}

	protected void setContextToRequest(RemoteRequest request) {
	}

	protected void setContextStatus(RemoteRequest request) {
		request.ejbContext.setStatus(request.methodType == 3 ? BeanState.EJB_HOME : BeanState.POST_CONSTRUCT);
	}

	protected void initCMFields(RemoteRequest request) throws Throwable {
	}

	protected boolean handleObjectAfterInvokeHome(RemoteRequest request, EJBEntityObjectImpl ejbObj) {
		if (request.methodType == 1 && request.exception == null)
			ejbObjects.addElement(ejbObj);
		else if (request.methodType == 3)
			restoreResources(request, false);
		return false;
	}

	protected void processExceptionInClientTx(Throwable t, RemoteRequest request) {
		if (request.ejbObject != null)
			destroyInstance((EJBEntityObjectImpl) request.ejbObject, request.tx);
	}

	protected void processExceptionInNullTx(Throwable t, RemoteRequest request) {
		if (request.ejbObject != null)
			destroyInstance((EJBEntityObjectImpl) request.ejbObject, request.tx);
	}

	protected boolean needCompletionForNullTransaction(RemoteRequest request) {
		return request.tx == TMService.nullTransaction && request.ejbObject != null;
	}

	protected boolean needToStoreForBeforeCompletion(EntityContextImpl ejbCon) {
		return true;
	}

	public abstract void registerEJBBean(RemoteRequest request) throws RemoteException, CreateException;

	public abstract void registerEJBBean(EJBEntityObjectImpl ejbObj, Transaction tx) throws RemoteException, CreateException;

	public abstract Object findEntities(RemoteRequest request, Object[] args, boolean isLocal, boolean isLocalIntf)
			throws RemoteException, FinderException;

	public abstract Object[] findByPrimaryKeys(ArrayList pkeys, boolean isLocalIntf) throws ContainerException;

	protected abstract Object cmEJBCreate(EntityBean bean, Transaction tx, Object pkey) throws ContainerException, CreateException;

	protected abstract void cmEJBRemove(EntityBean bean, Transaction tx) throws ContainerException;

	protected abstract void cmEJBLoad(EntityBean bean, Transaction tx) throws ContainerException;

	protected abstract void cmEJBStore(EntityBean bean, Transaction tx) throws ContainerException;

	protected abstract void cmEJBActivate(EntityBean bean, Object pkey) throws ContainerException;
}
