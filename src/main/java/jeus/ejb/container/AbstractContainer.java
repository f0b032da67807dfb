/*
 * Abstract base for bean containers: the constructor reads module, bean and security settings from
 * a BeanInfo and builds a remote invocation manager sized by the bean's thread pool maximum.
 * Lifecycle state lives in one atomic status that moves from DEPLOYING through RUNNING or
 * SUSPENDED to UNDEPLOYING and UNDEPLOYED, while subclasses fill in the hooks postConstruct,
 * preStartService, startService, stopService, undeploy and passivate. destroy gives a grace period
 * in which remote invocations and then associated transactions may drain before undeploy runs. The
 * class also tracks timer IDs overall and per primary key, registers statistics with a management
 * model, binds homes into a directory with a location attribute, and keeps a per-thread stack of
 * EJB contexts shared by every container.
 */
package jeus.ejb.container;

import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.transaction.TransactionManager;

import jeus.ejb.BeanContainer;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EJBEngine;
import jeus.ejb.EJBLoggers;
import jeus.ejb.EJBStatus;
import jeus.ejb.baseimpl.EJBContextImpl;
import jeus.ejb.baseimpl.RemoteExporter;
import jeus.ejb.baseimpl.RemoteInvocationManager;
import jeus.ejb.bean.rmi.EJBServerInterceptor;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.util.IsolatedStubWrapper;
import jeus.ejb.util.LeftTime;
import jeus.ejb.util.ThreadLocalStack;
import jeus.jndi.objectfactory.SerializableRefAddr;
import jeus.management.j2ee.EJB;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.management.j2ee.statistics.StatisticListener;
import jeus.security.base.Subject;
import jeus.security.spi.SecurityInstaller;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.transaction.TMInfo;
import jeus.transaction.TMServer;
import jeus.transaction.TxHelper;
import jeus.util.RemoteClassLoaderRepository;
import jeus.util.concurrent50.concurrent.atomic.AtomicInteger;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB4;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;

/**
 * This <code>BeanContainer</code> is the class that all container types
 * of JEUS EJB containers must extend from.  It implements what almost all 
 * container needs to have, and leaves the rest for extended class to implement,
 *
 * @see		 BeanContainer
 */
public abstract class AbstractContainer implements BeanContainer, StatisticListener {
	protected static final JeusLogger logger = EJBLoggers.logger;
	/**
	 * Timer operations log through their own logger, so timer tracing can be tuned apart from the
	 * container log.
	 */
	protected static final JeusLogger timerLogger = JeusLogger.getLogger("jeus.ejb.timer");

	// per-thread stack of EJB contexts
	protected static ThreadLocalStack<EJBContextImpl> contexts = new ThreadLocalStack<EJBContextImpl>();

	/* default transaction manager.
	 */
	public final static TransactionManager txManager = TxHelper.getTransactionManager();

	// EJB engine (EJB service global EJB container)
	protected EJBEngine engine = EJBEngine.getDefaultEngine();

	// EJB module/bean information
	protected final BeanInfo beanInfo;
	protected final String appName; // application name
	protected final String moduleName; // module name
	protected final String beanName; // bean name
	/**
	 * Built by createEJBId as module name, slash, bean name, e.g. "orders/CartBean";
	 * getModuleNameAndBeanNameFromEJBId splits it back.
	 */
	protected final String ejbId; // <module-name>/<bean-name>
	protected final ArchiveArrayClassLoader loader; // bean class loader
	protected Class<?> beanClass; // bean object class
	protected boolean isLocalInvocationOptimized;
	protected boolean singleVMOnly; // Single VM invocation optimization flag
	protected boolean isWebserviceConsumer; // Is this EJB Component is being used by Webservice
	// access control info
	protected final boolean isUseAccessControl; // to use Access Control or not
	protected final String securityPolicyID; // default security policy ID
	protected final String securityDomainName; // default domain name
	/**
	 * Not assigned in this class, so getRunAsSubject returns null unless a subclass sets it.
	 */
	protected Subject runAsSubject;

	/**
	 * destroy waits for this manager to empty, and getActiveThreadRatio reads its active count.
	 */
	protected final RemoteInvocationManagerImpl remoteInvocationManager;
	/**
	 * destroy waits on this one only after remote invocations have drained.
	 */
	protected final TransactionAssociationManager associatedTransactionManager = new TransactionAssociationManager();
	/**
	 * Created lazily by getEjbServerInterceptor and reused afterwards.
	 */
	private EJBServerInterceptor ejbServerInterceptor;

	// counts threads currently accessing this container
	private final AtomicInteger activeThreadCounter = new AtomicInteger();

	/**
	* default constructor
	* init fields from BeanInfo
	 * @param beanInfo BeanInfo to use for property from its name
	*/
	protected AbstractContainer(BeanInfo beanInfo, ArchiveArrayClassLoader loader, String securityDomain) {
		// set status at the first
		status.set(EJBStatus.DEPLOYING);

		// Field initializers, including status at PREDEPLOYMENT, run before this body, so the
		// DEPLOYING set just above replaces it before any BeanInfo read can throw.
		this.beanInfo = beanInfo;
		this.loader = loader;

		appName = beanInfo.getModuleInfo().getAppName();
		moduleName = beanInfo.getModuleInfo().getModuleName();
		beanName = beanInfo.getBeanName();
		// Must follow the two assignments above, because the ID is built from moduleName and
		// beanName.
		ejbId = createEJBId(moduleName, beanName);

		// single VM invocation optimization
		this.isLocalInvocationOptimized = beanInfo.isLocalInvocationOptimized();

		this.securityPolicyID = beanInfo.getSecurityPolicyID();
		this.isUseAccessControl = beanInfo.isUseAccessControl();
		// A null domain argument falls back to the security installer's default domain name.
		if (securityDomain == null) {
			this.securityDomainName = SecurityInstaller.getDefaultDomainName();
		} else {
			this.securityDomainName = securityDomain;
        }

		// Created last and handed this container and the bean's thread pool maximum, the same
		// value getActiveThreadRatio divides by.
		remoteInvocationManager = new RemoteInvocationManagerImpl(this, beanInfo.getThreadPoolMax());
	}

	/** This is a post construction methods of a container.
	 *
	 */
	protected void postConstruct() throws EJBDeploymentException {
	}

	/**
	 * default initialization of EJB container. 
	 * Doesn't need subclass to care about this method.
	 */
	protected void preStartService() throws ContainerException {
	}

	/**
	 * service start
	 */
	protected void startService() throws ContainerException {
		// The base version only logs the bean name at the message's level; subclasses override to
		// do real start-up work.
		if (logger.isLoggable(JeusMessage_EJB4._3006_LEVEL)) {
			logger.logp(JeusMessage_EJB4._3006_LEVEL, "Container", "startService", JeusMessage_EJB4._3006,
					beanName);
		}

		// default implementation: NOP
	}

	public final EJBEngine getEngine() {
		return engine;
	}

	public final String getModuleName() {
		return moduleName;
	}
	
	public final String getBeanName() {
		return beanName;
	}

	public final String getEJBId() {
		return ejbId;
	}

	/**
	 * Unlike its neighbouring getters this one is not final, so a subclass may override it.
	 */
	public BeanInfo getBeanInfo() {
		return beanInfo;
	}

	public final boolean isLocalInvocationOptimized() {
		return isLocalInvocationOptimized;
	}

	public final String getSecurityDomain() {
		return securityDomainName;
	}

	public final Subject getRunAsSubject() {
		return runAsSubject;
	}

    public final String getSecurityPolicyID() {
        return securityPolicyID;
    }

	/**
	 * @return the isWebserviceConsumer
	 */
	public final boolean isWebserviceConsumer() {
		return this.isWebserviceConsumer;
	}

	/**
	 * @param flag the isWebserviceConsumer to set
	 */
	public final void setIsWebserviceConsumer(boolean flag) {
		this.isWebserviceConsumer = flag;
	}

	public final ClassLoader getClassLoader() {
		return loader;
	}

	/**
	 * True only after a subclass assigns ejbTimeoutMethod; this class never sets it.
	 */
	public boolean isTimedObject() {
		return ejbTimeoutMethod != null;
	}

	/******************************************************
	 * status management 
	 ******************************************************/
	protected final AtomicReference<EJBStatus> status = new AtomicReference<EJBStatus>(EJBStatus.PREDEPLOYMENT);

	protected final boolean forcedShutdown = false;

	/**
	 * Every is* status check below reads this single atomic value, so each sees one consistent
	 * state.
	 */
	public final EJBStatus getStatus() {
		return status.get();
	}

	public final boolean isRunning() {
		return getStatus() == EJBStatus.RUNNING;
	}

	/**
	 * During suspend the status is briefly SUSPENDING, and this returns false until SUSPENDED is
	 * set.
	 */
	public final boolean isSuspended() {
		return getStatus() == EJBStatus.SUSPENDED;
	}

	public final boolean isUndeployed() {
		return getStatus() == EJBStatus.UNDEPLOYED;
	}

	@Override
	public void startAccess() {
		// Must be paired with endAccess; the counter reports how many threads are inside the
		// container.
		incActiveThreadCount();
	}

	@Override
	public void endAccess() {
		decActiveThreadCount();
	}

	/******************************************************
	 * Timer management
	 ******************************************************/
	protected Method ejbTimeoutMethod;
	/**
	 * Holds every timer ID of the container; IDs added with a primary key are also kept here.
	 */
	protected Vector<Long> timerIds = new Vector<Long>();
	/**
	 * Maps a primary key to the timer IDs added for it; each of those IDs is also in timerIds.
	 */
	protected Hashtable<Object, Vector<Long>> timerPks = new Hashtable<Object, Vector<Long>>();

	/**
	 * Does nothing when there is no durable timer setting or durable timers are disabled;
	 * otherwise the current TimerContainer restores them, given the ignore-at-deploy flag and the
	 * passed class loader.
	 */
	protected void initDurableTimers(ClassLoader timerClassLoader) {
		DurableTimerServiceType durableSetting = getDurableTimerSetting();
		if (durableSetting == null) {
			return;
		}

		if (durableSetting.isEnableDurableTimers() == false) {
			if (logger.isLoggable(JeusMessage_EJB4._3007_LEVEL)) {
				logger.logp(JeusMessage_EJB4._3007_LEVEL, "Container", "initDurableTimers", JeusMessage_EJB4._3007);
			}
			return;
		}

		if (logger.isLoggable(JeusMessage_EJB4._3008_LEVEL)) {
			logger.logp(JeusMessage_EJB4._3008_LEVEL, "Container", "initDurableTimers", JeusMessage_EJB4._3008);
		}
		TimerContainer timerContainer = TimerContainer.currentTimerContainer();
		timerContainer.initDurableTimers(this, durableSetting.isIgnoreDurableTimersAtDeploy(), timerClassLoader);
		if (logger.isLoggable(JeusMessage_EJB4._3009_LEVEL)) {
			logger.logp(JeusMessage_EJB4._3009_LEVEL, "Container", "initDurableTimers", JeusMessage_EJB4._3009);
		}
	}

	/**
	 * Simply adds given timer ID into the timerID vector.
	 * 
	 * @param timerId the timer ID
	 */
	public void addTimerId(Long timerId) {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3045_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3045_LEVEL, "Container", "addTimerId", JeusMessage_EJB4._3045,
					String.valueOf(timerId));
		}
		// No duplicate check: adding the same ID twice stores it twice, and remove(Long) then
		// drops only the first copy.
		timerIds.add(timerId);
	}

	public void addTimerId(Object primaryKey, Long timerId) {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3046_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3046_LEVEL, "Container", "addTimerId", JeusMessage_EJB4._3046,
					new Object[] { String.valueOf(timerId), primaryKey });
		}
		// A null primary key skips the per-key map, so the ID lands only in the global list.
		if (primaryKey != null) {
			// The lock makes the containsKey, get and put sequence atomic, so two adds for the
			// same new key cannot each create a separate list.
			synchronized (timerPks) {
				if (timerPks.containsKey(primaryKey)) {
					timerPks.get(primaryKey).add(timerId);
				} else {
					Vector<Long> timers = new Vector<Long>();
					timers.add(timerId);
					timerPks.put(primaryKey, timers);
				}
			}
		}
		// Every ID, keyed or not, ends up in the global list.
		addTimerId(timerId);
	}

	public Enumeration getTimerIds() {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3047_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3047_LEVEL, "Container", "getTimerIds", JeusMessage_EJB4._3047);
		}
		// The enumeration reads the live Vector, not a copy, so concurrent adds or removes may
		// show up while it is being walked.
		return timerIds.elements();
	}

	public Enumeration getTimerIds(Object primaryKey) {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3048_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3048_LEVEL, "Container", "getTimerIds", JeusMessage_EJB4._3048,
					primaryKey);
		}
		// A null key means all timer IDs of the container.
		if (primaryKey == null) {
			return getTimerIds();
		}
		Vector timers = timerPks.get(primaryKey);
		if (timers != null) {
			return timers.elements();
		}
		// An unknown key yields an empty enumeration rather than null, so callers can iterate
		// without a check.
		return new Vector(0).elements();
	}

	/**
	 * Removes given timer ID from the timer ID vector.
	 * 
	 * @param timerId the timer ID
	 */
	public void remove(Long timerId) {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3049_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3049_LEVEL, "Container", "remove", JeusMessage_EJB4._3049,
					String.valueOf(timerId));
		}
		// Removes the first equal element; an ID that is absent leaves the list unchanged.
		timerIds.remove(timerId);
	}

	public void remove(Object primaryKey, Long timerId) {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3050_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3050_LEVEL, "Container", "remove", JeusMessage_EJB4._3050,
					new Object[] { String.valueOf(timerId), primaryKey });
		}
		// The global list is updated first, then the per-key list, so both views drop the ID.
		remove(timerId);
		if (primaryKey != null) {
			timerPks.get(primaryKey).remove(timerId);
		}
	}

	/**
	 * Cleans up the timers associated with the bean container and destroys them.
	 */
	protected void destoryTimers() {
		if (timerLogger.isLoggable(JeusMessage_EJB4._3051_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3051_LEVEL, "Container", "destoryTimers", JeusMessage_EJB4._3051);
		}
		// Timers are identified by module and bean name; the durable setting, which may be null,
		// goes along to the timer container.
		TimerContainer timerContainer = TimerContainer.currentTimerContainer();
		timerContainer.destroyTimers(moduleName, beanName, getDurableTimerSetting());
		if (timerLogger.isLoggable(JeusMessage_EJB4._3052_LEVEL)) {
			timerLogger.logp(JeusMessage_EJB4._3052_LEVEL, "Container", "destoryTimers", JeusMessage_EJB4._3052);
		}
	}

	/******************************************************
	 * Statistics management 
	 ******************************************************/
	protected Object statSync = new Object();
	protected long numRequest = 0;

	/**
	 * Each statistic takes a short name, a display name, a unit and a description, in that order.
	 */
	protected CountStatisticImpl createCount = new CountStatisticImpl("create", "CreateCount", "times",
			"the number of times the bean's create method was called");
	protected CountStatisticImpl removeCount = new CountStatisticImpl("remove", "RemoveCount", "times",
			"the number of times the bean's remove method was called");

	/**
	 * Range statistics are used for values that rise and fall, such as bean and thread counts,
	 * unlike the monotonic count statistics.
	 */
	protected RangeStatisticImpl passivatedBeanCount = new RangeStatisticImpl("passivated-bean", "PassiveCount",
			"bean", "the number of beans that are in the passivated state");
	protected RangeStatisticImpl totalEJBBeanCount = new RangeStatisticImpl("total-bean", "TotalEJBBeanCount", "bean",
			"the number of bean instances made by object pool");
	protected RangeStatisticImpl activeEJBBeanCount = new RangeStatisticImpl("active-bean", "ActiveEJBBeanCount",
			"bean", "the number of bean instances is active, not in the object pool");

	protected CountStatisticImpl autoRemovedEJBObjectCount = new CountStatisticImpl("timed-obj",
			"AutoRemovedEJBObjectCount", "object", "the number of EJB object instances removed by disconnect timeout");
	protected RangeStatisticImpl totalEJBObjectCount = new RangeStatisticImpl("total-obj", "TotalEJBObjectCount",
			"object", "the number of EJB object instances made by object pool");
	protected RangeStatisticImpl activeEJBObjectCount = new RangeStatisticImpl("active-obj", "ActiveEJBObjectCount",
			"object", "the number of EJB object instances activated, not in the object pool");

	protected RangeStatisticImpl totalThreadCount = new RangeStatisticImpl("total-remote-thread", "TotalThreadCount",
			"thread", "the number of remote thread can be allowed for the ejb bean in the setting");
	protected RangeStatisticImpl activeThreadCount = new RangeStatisticImpl("active-thread", "ActiveThreadCount",
			"thread", "the number of thread processing requests");

	protected CountStatisticImpl requestCount = new CountStatisticImpl("request", "RequestCount", "request",
			"the number of request arrived");

	protected CountStatisticImpl committedCount = new CountStatisticImpl("comitted", "CommittedCount", "transaction",
			"the number of committed transactions");
	protected CountStatisticImpl rolledbackCount = new CountStatisticImpl("rolledback", "RolledbackCount",
			"transaction", "the number of rolled-back transactions");
	protected CountStatisticImpl timeoutRolledbackCount = new CountStatisticImpl("timed-rb", "TimeoutRolledbackCount",
			"transaction", "the number of rolled-back transactions");

	/**
	 * Only the six count statistics are attached to the model here; registering this container as
	 * listener lets the model call back for the rest.
	 */
	public void setBeanModel(EJB ejbModel) {
		ejbModel.setStatistic(createCount);
		ejbModel.setStatistic(removeCount);
		ejbModel.setStatistic(requestCount);
		ejbModel.setStatistic(committedCount);
		ejbModel.setStatistic(rolledbackCount);
		ejbModel.setStatistic(timeoutRolledbackCount);

		ejbModel.setStatisticListener(this);
	}

	/******************************************************
	 * for identifications
	 ******************************************************/
	public static String createEJBId(String moduleName, String beanName) {
		// For example module "orders" and bean "CartBean" give "orders/CartBean".
		return moduleName + "/" + beanName;
	}

	public static String[] getModuleNameAndBeanNameFromEJBId(String id) {
		// Splits at the first slash, so "a/b/c" gives module "a" and bean "b/c"; an ID without a
		// slash throws IllegalArgumentException.
		final int i = id.indexOf("/");
		if (i == -1) {
			throw new IllegalArgumentException("Invalid EJB ID value: " + id);
		}
		final String[] values = new String[2];
		values[0] = id.substring(0, i);
		values[1] = id.substring(i + 1, id.length());
		return values;
	}

	/**
	 * returns "@" followed by the hash code of the given id
	 */
	protected static String getHashCode(String ejbId) {
		// String hash codes can be negative, so the result may look like "@-12345".
		return "@" + ejbId.hashCode();
	}

	/******************************************************
	 * to bind/unbind EJBHome 
	 ******************************************************/
	private final static String LOCATION_ATTR_NAME = "location";
	/**
	 * The location value is this server's TMInfo read once at class load; bindAgedObject compares
	 * existing bindings against the current TMInfo.
	 */
	private final static BasicAttributes BIND_ATTRS = new BasicAttributes(LOCATION_ATTR_NAME, TMServer.getTMInfo());

	/**
	 * Binds obj under name with a location attribute, replacing an existing binding only when it
	 * came from this same location with a different time stamp; every other conflict raises
	 * NameAlreadyBoundException.
	 */
	protected static void bindAgedObject(DirContext ctx, String name, Object obj) throws NamingException {
		Attributes attr;
		try {
			// Any NamingException from the attribute lookup is taken to mean the name is free, so
			// it is bound fresh with the location attribute.
			attr = ctx.getAttributes(name);
		} catch (NamingException ex) {
			// doesn't exist. we can do what we want
			ctx.bind(name, obj, BIND_ATTRS);
			return;
		}
		Attribute locationAttr = attr.get(LOCATION_ATTR_NAME);
		// A binding without a location attribute was not made by this method, so it is not
		// replaced.
		if (locationAttr == null) {
			throw new NameAlreadyBoundException("the name " + name
					+ " is already bounded for other object that is not EJB Home");
		}
		TMInfo tmInfo = (TMInfo) locationAttr.get();
		TMInfo localTMInfo = TMServer.getTMInfo();
		// A missing local TMInfo or a different location both refuse the bind.
		if (localTMInfo == null || !localTMInfo.isSameLocation(tmInfo)) {
			throw new NameAlreadyBoundException("the name " + name + " is already bounded in another container "
					+ tmInfo);
		}
		// same location but an older binding: replace it
		if (localTMInfo.getTime() != tmInfo.getTime()) {
			// Same location but a different time stamp marks a binding left by an earlier start of
			// this server, so it is overwritten.
			ctx.rebind(name, obj, BIND_ATTRS);
			return;
		}
		// Same location and same time stamp means this running server already bound the name.
		throw new NameAlreadyBoundException("the name " + name + " is already bounded in this container");
	}

	protected static Object getStubObject(Object stub, Class ejbHomeClass) throws Exception {
		// Returns a Reference, not the stub: slot 0 holds the stub wrapped in an
		// IsolatedStubWrapper and slot 1 the home interface name, and the named factory class is
		// recorded for lookup to rebuild the object.
		Reference ref = new IsolatedReference(stub.getClass().getName(), "jeus.ejb.container.IsolatedStubFactory", null);
		ref.add(0, new SerializableRefAddr("stub_object", new IsolatedStubWrapper(stub)));
		ref.add(1, new StringRefAddr("interface_name", ejbHomeClass.getName()));

		return ref;
	}

	public static boolean isIIOP() {
		Thread thread = Thread.currentThread();
		// Detection relies on the current thread's name prefix, so it only answers correctly when
		// called on the thread handling the request.
		return thread.getName().startsWith("jeus.corba.iiop_");
	}

	/******************************************************
	 * Clustering
	 ******************************************************/
	public boolean isClustered;

	public boolean isClustered() {
		return isClustered;
	}

	/******************************************************
	 * IIOP
	 ******************************************************/
	public boolean exportIIOP;
	public org.omg.CORBA.Object ejbPOA;
	protected Class ejbObjectImplIIOPClass;

	/******************************************************
	 * HTTP
	 ******************************************************/
	protected boolean isHttpInvocation;

	protected String httpContext;
	protected int httpPort;

	/******************************************************
	 * Native 
	 ******************************************************/
	public int exportPort;

	/******************************************************
	 * RMI exporting 
	 ******************************************************/
	protected String exportName;
	protected String localExportName;
	protected RMIExporter rmiExporter;

	/**
	 * Throws IllegalStateException when no RMI exporter has been set.
	 */
	public RemoteExporter getRemoteExporter() throws IllegalStateException {
		if (rmiExporter == null)
			throw new IllegalStateException("There is no remote exporter - bug?");
		return rmiExporter;
	}

	public Remote export(Remote obj) throws RemoteException {
		// The assert is checked only with assertions enabled; otherwise a null exporter surfaces
		// as a NullPointerException on the next line.
		assert (rmiExporter != null);
		return rmiExporter.export(obj);
	}

	public void unexport(Remote obj, boolean force) throws NoSuchObjectException {
		assert (rmiExporter != null);
		rmiExporter.unexport(obj, force);
	}

	public RemoteInvocationManager getRemoteInvocationManager() {
		return remoteInvocationManager;
	}

	public TransactionAssociationManager getAssociatedTransactionManager() {
		return associatedTransactionManager;
	}

	public EJBServerInterceptor getEjbServerInterceptor() {
		// Built on first use with this container and reused by later calls.
		if (ejbServerInterceptor == null) {
			ejbServerInterceptor = new EJBServerInterceptor(this);
		}
		return ejbServerInterceptor;
	}

	protected void undeploy() {
		// The base undeploy drops the remote class loader repository for the bean's loader;
		// destroy calls it after the grace period.
		RemoteClassLoaderRepository.removeRemoteClassLoaderRepository(loader);
	}

	/******************************************************
	 * for stat of threads processing requests
	 ******************************************************/
	public void incActiveThreadCount() {
		// Incremented by startAccess and decremented by endAccess, so unpaired calls leave the
		// count wrong.
		this.activeThreadCounter.incrementAndGet();
	}
	public void decActiveThreadCount() {
		this.activeThreadCounter.decrementAndGet();
	}
	protected int getActiveThreadNum() {
		return this.activeThreadCounter.get();
	}

	/**
	 * Divides the remote invocation manager's active count by the configured pool maximum, e.g. 5
	 * active of 20 gives 0.25; a maximum of 0 returns 0 instead of dividing by zero.
	 */
	public float getActiveThreadRatio() {
		int total = beanInfo.getThreadPoolMax();
		if (total == 0) {
			return 0f;
		}
		return (float) remoteInvocationManager.getActiveCount() / total;
	}

	public void suspend() {
		// Status passes through SUSPENDING to SUSPENDED with only a log call between, so nothing
		// waits for running calls here.
		status.set(EJBStatus.SUSPENDING);
		if (logger.isLoggable(JeusMessage_EJB4._3004_LEVEL)) {
			logger.logp(JeusMessage_EJB4._3004_LEVEL, "Container", "suspend", JeusMessage_EJB4._3004);
		}
		status.set(EJBStatus.SUSPENDED);
	}

	public void resume() {
		// Same pattern as suspend: RESUMING, a log line, then RUNNING.
		status.set(EJBStatus.RESUMING);
		if (logger.isLoggable(JeusMessage_EJB4._3005_LEVEL)) {
			logger.logp(JeusMessage_EJB4._3005_LEVEL, "Container", "resume", JeusMessage_EJB4._3005);
		}
		status.set(EJBStatus.RUNNING);
	}

	public final void stop() {
		// UNDEPLOYING is set before stopService so status checks made during the stop already see
		// the container leaving.
		status.set(EJBStatus.UNDEPLOYING);
		stopService();
	}

	protected void stopService() {
	}

	/**
	 * With a positive grace period, waits first for remote invocations and then for associated
	 * transactions, sharing one time budget, before undeploying; a zero or negative period
	 * undeploys at once.
	 */
	public final void destroy(long gracePeriodInMillis) {
		// wait for pending invocations and transactions within the grace period
		if (gracePeriodInMillis > 0) {
			try {
				// One budget serves both waits: with 10000 ms and invocations draining after 4000
				// ms, transactions get the roughly 6000 ms left.
				LeftTime leftTime = new LeftTime(gracePeriodInMillis);

				if (logger.isLoggable(JeusMessage_EJB4._3063_LEVEL)) {
					logger.log(JeusMessage_EJB4._3063_LEVEL, JeusMessage_EJB4._3063, new Object[] { ejbId,
							gracePeriodInMillis });
				}
				// If invocations do not drain in time, the transaction wait is skipped and only a
				// log line records it.
				if (remoteInvocationManager.waitUntilEmpty(leftTime.leftTime())) {
					leftTime.check();
					if (logger.isLoggable(JeusMessage_EJB4._3064_LEVEL)) {
						logger.log(JeusMessage_EJB4._3064_LEVEL, JeusMessage_EJB4._3064, ejbId);
					}
					// A transaction wait that runs out only logs; undeploy still goes ahead.
					if (!associatedTransactionManager.waitUntilEmpty(leftTime.leftTime())) {
						if (logger.isLoggable(JeusMessage_EJB4._3065_LEVEL)) {
							logger.log(JeusMessage_EJB4._3065_LEVEL, JeusMessage_EJB4._3065, ejbId);
						}
					}
				} else {
					if (logger.isLoggable(JeusMessage_EJB4._3066_LEVEL)) {
						logger.log(JeusMessage_EJB4._3066_LEVEL, JeusMessage_EJB4._3066, ejbId);
					}
				}
			} catch (InterruptedException e) {
				// An interrupt ends the waiting early, and shutdown continues below.
				if (logger.isLoggable(JeusMessage_EJB4._3067_LEVEL)) {
					logger.log(JeusMessage_EJB4._3067_LEVEL, JeusMessage_EJB4._3067, ejbId);
				}
			}
		}

		// gracefully shutdown container
		if (logger.isLoggable(JeusMessage_EJB4._3068_LEVEL)) {
			logger.log(JeusMessage_EJB4._3068_LEVEL, JeusMessage_EJB4._3068, ejbId);
		}

		try {
			// Any Throwable from undeploy is printed rather than thrown, and the finally block
			// still marks the container UNDEPLOYED.
			undeploy();
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			status.set(EJBStatus.UNDEPLOYED);
		}
	}

	/**
	 * The base container ignores passivation requests; subclasses that passivate beans override
	 * this.
	 */
	public void passivate(long timeStamp) throws ContainerException {
		// do nothing
	}

	/*******************************************************
	 * Following methods maintain the ejb context stacks
	 *******************************************************/
	public static void pushEJBContext(EJBContextImpl context) {
		// contexts.get() gives the calling thread's own list, so pushes and pops must be paired on
		// the same thread.
		contexts.get().add(context);
	}

	public static void popEJBContext() {
		// Popping with nothing pushed makes LinkedList.removeLast throw NoSuchElementException.
		contexts.get().removeLast();
	}

	public static EJBContextImpl getCurrentEJBContext() {
		LinkedList<EJBContextImpl> list = contexts.get();
		// An empty stack yields null rather than an exception, so callers outside any bean call
		// must handle null.
		if (list.size() == 0) {
			return null;
		}
		return list.getLast();
	}
}
