/*
 * Base class for managed objects that are registered with a JMX MBean server and linked into a
 * parent/child tree. createMBean builds an ObjectName from the parent's key properties and
 * registers the object. The preRegister and postRegister callbacks cache the name parts, call the
 * parent's addChild operation and build the permissions used by later operations. start, stop and
 * startRecursive move the state through STATE_STRING's values and send a notification on each
 * change, and stop and startRecursive also reach the state-manageable children. preDeregister
 * unregisters the children before detaching from the parent, and getTroubles gathers monitor
 * results from the whole subtree.
 */
package jeus.management.j2ee;

import java.io.IOException;
import java.io.Serializable;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import jeus.descriptor.tmonitor.TroubleMonitorDescriptor;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.MBSCAlreadyClosedException;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.enterprise.support.NotificationBroadcasterSupport;
import jeus.management.enterprise.support.NullNotificationBroadcasterSupport;
import jeus.management.j2ee.monitor.DataProvider;
import jeus.management.j2ee.monitor.MonitorHandler;
import jeus.management.j2ee.monitor.RatioMonitorHandler;
import jeus.management.j2ee.tmonitor.Trouble;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JMX;
import jeus.util.properties.JeusJMXPropertyValues;

/**
 * Subclasses choose their capabilities by implementing StateManageable, StatisticsProvider,
 * EventProvider or Targetable, and these interfaces change both the built ObjectName and which
 * permissions exist.
 */
public abstract class J2EEManagedObject implements J2EEManagedObjectMBean, MBeanRegistration {
	/**
	 * Set once at construction and returned by getstartTime; start and startRecursive do not reset
	 * it.
	 */
	protected long bootTime;
	// 3 = STOPPED
	protected volatile int state = 3;
	/**
	 * Indexed by state value: 0 START, 1 RUNNING, 2 STOPPING, 3 STOPPED, 4 FAILED; used only to
	 * build log text in getStateString.
	 */
	protected final static String[] STATE_STRING = new String[] { "START", "RUNNING", "STOPPING", "STOPPED", "FAILED" };

	/**
	 * Empty argument and signature arrays for the no-argument invoke of a child's stop or
	 * startRecursive.
	 */
	private static final Object[] dummyParam = new Object[0];
	private static final String[] dummySignature = new String[0];

	// Notification
	private transient NotificationBroadcasterSupport notificationDelegate = NullNotificationBroadcasterSupport.nullDelegate;

	/**
	 * Canonical name string of the registered ObjectName, filled in by preRegister.
	 */
	protected String myName;
	protected ObjectName myObjectName;
	protected ObjectName parentObjectName;
	/**
	 * Next notification sequence number, starting at 0 and read and advanced only under
	 * sequenceSync.
	 */
	private long sequenceNumber;
	private final Object sequenceSync = new Object();
	/**
	 * The name, j2eeType and jeusType key values of this object's own ObjectName, cached by
	 * preRegister; myJeusTypeString is null when the name has no jeusType key.
	 */
	protected String myNameString;
	protected String myTypeString;
	protected String myJeusTypeString;

	/**
	 * Subset of the children whose stateManageable attribute was true when addChild ran; stop and
	 * startRecursive walk only this list.
	 */
	private transient Vector stateManageableList = new Vector();

	/**
	 * Server this object is registered with; set in preRegister and cleared in postDeregister, and
	 * isDestroyed tests it for null.
	 */
	protected transient MBeanServer mbs;

	protected final static String[] LISTENER_PARAM_STRING = { "javax.management.NotificationListener",
			"javax.management.NotificationFilter", "java.lang.Object" };

	/**
	 * Maps each child ObjectName to a proxy of that child; preDeregister uses the keys and
	 * getTroubles uses the proxies.
	 */
	private transient Hashtable children = new Hashtable();

	public final static J2EEManagedObject[] dummyArray = new J2EEManagedObject[0];
	public final static J2EEManagedObjectMBean[] dummyMBeanArray = new J2EEManagedObjectMBean[0];

	/**
	 * One-way static switch shared by all instances: once set, getMEJBUtility lazily creates and
	 * caches one MEJBUtility instead of using the local server.
	 */
	private static boolean isMEJBUtilityEnabled = false;
	private static MEJBUtility utility = null;
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.management");

	/**
	 * Built from initPermissionName in postRegister; the Permission fields below are derived from
	 * it in makePermissions.
	 */
	protected transient String permissionName;
	protected transient Permission startPermission;
	private transient ResourcePermission stopPermission;
	private transient ResourcePermission startRecursivePermission;
	private transient Permission getstatePermission;
	private transient ResourcePermission getstartTimePermission;
	protected transient Permission readPropertiesPermission;

	private transient Permission addListenerPermission;
	private transient Permission removeListenerPermission;
	protected transient Permission getstatsPermission;

	/**
	 * Monitors polled by getOwnTroubles; never null, because setMonitorList maps null to the empty
	 * array.
	 */
	private transient MonitorHandler[] monitorList = MonitorHandler.EMPTY_HANDLERS;

	/**
	 * The broadcaster is created here only for EventProvider instances; other instances keep the
	 * null delegate.
	 */
	public J2EEManagedObject() {
		bootTime = System.currentTimeMillis();
		if (iseventProvider()) {
			notificationDelegate = new NotificationBroadcasterSupport();
		}
	}

	public J2EEManagedObject(ObjectName parent) {
		this();
		this.parentObjectName = parent;
	}

	/**
	 * The supplied broadcaster replaces the one chosen by this(), whether or not the object is an
	 * EventProvider.
	 */
	public J2EEManagedObject(NotificationBroadcasterSupport notificationSupport) {
		this();
		notificationDelegate = notificationSupport;
	}

	/**
	 * Subclass should implement this, so it can update information of the
	 * monitoring object. Called after the MBean has been registered.
	 */
	abstract public void refreshMonitoring();

	public String getobjectName() {
		return myName;
	}

	public ObjectName getObjectName() {
		return myObjectName;
	}

	public ObjectName getParentObjectName() {
		return parentObjectName;
	}

	public boolean isstateManageable() {
		return this instanceof StateManageable;
	}

	public boolean isstatisticsProvider() {
		return this instanceof StatisticsProvider;
	}

	public boolean iseventProvider() {
		return this instanceof EventProvider;
	}

	/**
	 * Collects the key properties in a map and hands it to JMXUtility. Example: name "jvm1", type
	 * "JVM", parent "j2eeType=J2EEServer,name=s1,...", parentMap {"J2EEServer"} gives
	 * j2eeType=JVM, name=jvm1, J2EEServer=s1 and JMXManager; the map entry is skipped because the
	 * parent's type key is already set.
	 */
	private ObjectName buildName(String name, String type, ObjectName parent, String[] parentMap, String jeusType)
			throws MalformedObjectNameException {
		HashMap prop = new HashMap();
		prop.put("j2eeType", type);
		prop.put("name", name);
		if (jeusType != null) {
			prop.put("jeusType", jeusType);
		}

		if (this instanceof Targetable) {
			prop.put("isTargetable", "true");
		}
		if (parent != null) {
			// The parent must carry a j2eeType key, because parentType is dereferenced without a
			// null check.
			Hashtable parentProp = parent.getKeyPropertyList();
			String parentName = (String) parentProp.get("name");
			String parentType = (String) parentProp.get("j2eeType");

			// A JeusService parent is keyed by its jeusType instead, so siblings under different
			// services get distinct keys.
			if (parentType.equals("JeusService")) {
				parentType = (String) parentProp.get("jeusType");
			}

			prop.put(parentType, parentName);

			if (parentMap != null) {
				// A leading "*" copies every parent key except name, j2eeType and jeusType, so the
				// child inherits the parent's whole path.
				if (parentMap.length > 0 && parentMap[0].equals("*")) {
					Set propertySet = parentProp.entrySet();
					Iterator iterator = propertySet.iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						String key = (String) entry.getKey();
						if (key.equals("name") || key.equals("j2eeType")
								|| key.equals("jeusType")) {
							continue;
						}
						prop.put(key, entry.getValue());
					}
				} else {
					for (int i = 0; i < parentMap.length; i++) {
						// a key missing in the parent gets the value "null"
						String parentKey = parentMap[i];
						// Keys already present, such as the parent's own type key, keep their
						// values.
						if (prop.containsKey(parentKey)) {
							continue;
						}
						String value = (String) parentProp.get(parentKey);
						if (value == null) {
							value = "null";
						}
						prop.put(parentKey, value);
					}
				}
			}
		}
		// Set after the parent keys so that any JMXManager value copied through "*" is replaced;
		// the subclass hook below runs last and can still overwrite any key.
		prop.put("JMXManager", JeusJMXPropertyValues.jmxMgrName);
		setAdditionalNameProperties(prop);
		String objectName = JMXUtility.makeObjectNameFromMap(prop, parentMap);

		return new ObjectName(objectName);
	}

	protected abstract void setAdditionalNameProperties(Map properties);

	/**
	 * parentObjectName is set before registerMBean because the postRegister callback reads it to
	 * call the parent's addChild. InstanceAlreadyExistsException passes through unchanged, and any
	 * other failure, including a subclass hook's exception, is wrapped in a JeusRuntimeException.
	 */
	public J2EEManagedObject createMBean(final String mBeanName, final String type, final ObjectName parent,
			final String[] parentKeyMap, final String jeusType) throws InstanceAlreadyExistsException,
			JeusRuntimeException {

		this.parentObjectName = parent;
		MBeanServer mbs;
		try {
			mbs = JeusJMXPropertyValues.mBeanServer;
			final ObjectName objectName = buildObjectName(mBeanName, type, parent, parentKeyMap, jeusType);
			if (logger.isLoggable(JeusMessage_JMX.JMX_11_LEVEL)) {
				logger.log(JeusMessage_JMX.JMX_11_LEVEL, JeusMessage_JMX.JMX_11, getCannonicalName(objectName));
			}
			mbs.registerMBean(this, objectName);
			// Runs only after registration has succeeded, so the subclass sees myObjectName and
			// the permissions already set.
			refreshMonitoring();

			return this;
		} catch (InstanceAlreadyExistsException already) {
			throw already;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new JeusRuntimeException(JeusMessage_JMX.JMX_14, e);
		}
	}

	public ObjectName buildObjectName(final String mBeanName, final String type, final ObjectName parent,
			final String[] parentKeyMap, final String jeusType) throws MalformedObjectNameException {
		return buildName(mBeanName, type, parent, parentKeyMap, jeusType);
	}

	/**
	 * Like createMBean, but a name collision is resolved by unregistering the existing MBean and
	 * registering this object under the same name; refreshMonitoring is not called here.
	 */
	public J2EEManagedObject reCreateMBean(String mBeanName, String type, ObjectName parent, String[] parentKeyMap,
			String jeusType) throws InstanceAlreadyExistsException {
		this.parentObjectName = parent;

		ObjectName objectName = null;
		javax.management.MBeanServer mbs = null;
		try {
			objectName = buildObjectName(mBeanName, type, parent, parentKeyMap, jeusType);
			mbs = JeusJMXPropertyValues.mBeanServer;
			if (logger.isLoggable(JeusMessage_JMX.JMX_11_LEVEL)) {
				logger.log(JeusMessage_JMX.JMX_11_LEVEL, JeusMessage_JMX.JMX_11, objectName);
			}

			mbs.registerMBean(this, objectName);

			return this;
		} catch (InstanceAlreadyExistsException already) {
			try {
				mbs.unregisterMBean(objectName);
				mbs.registerMBean(this, objectName);

				return this;
			} catch (Throwable e) {
				throw new JeusRuntimeException(JeusMessage_JMX.JMX_14, e);
			}
		} catch (Throwable e) {
			throw new JeusRuntimeException(JeusMessage_JMX.JMX_14, e);
		}

	}

	/**
	 * Caches the parts of the name before preCreation runs, so the subclass hook can use them; a
	 * null name is rejected because this class cannot build its own name here.
	 */
	public final ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		this.mbs = server;

		if (name == null) {
			throw new JeusRuntimeException(JeusMessage_JMX.JMX_15);
		}
		this.myName = name.getCanonicalName();
		this.myObjectName = name;
		this.myNameString = name.getKeyProperty("name");
		this.myTypeString = name.getKeyProperty("j2eeType");
		this.myJeusTypeString = name.getKeyProperty("jeusType");

		preCreation();

		return myObjectName;
	}

	protected abstract void preCreation() throws Exception;

	/**
	 * Invoked when the registration process is done. Registers this MBean with
	 * its parent, then runs postCreation and builds the permissions.
	 * 
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	public final void postRegister(Boolean pRegistrationDone) {

		// addChild is sent to the parent only when registration succeeded, but postCreation still
		// runs with false. The permissions are built last, since initPermissionName may query the
		// parent, and any exception is wrapped in JeusRuntimeException.
		try {
			boolean done = pRegistrationDone.booleanValue();
			if (done) {
				addChildToParent(this.myObjectName);
			}

			postCreation(done);
			permissionName = initPermissionName();
			makePermissions();
		} catch (Exception ex) {
			throw new JeusRuntimeException(ex);
		}
	}

	protected abstract String initPermissionName() throws JMXManagerException;

	/**
	 * Builds a permission only for each capability the instance has; the others stay null.
	 */
	protected void makePermissions() {
		readPropertiesPermission = PermissionMaker.makeResourcePermission(permissionName,
				"read_properties");

		if (isstateManageable()) {
			startPermission = PermissionMaker.makeResourcePermission(permissionName, "start");
			stopPermission = PermissionMaker.makeResourcePermission(permissionName, "stop");
			startRecursivePermission = PermissionMaker.makeResourcePermission(permissionName,
					"startRecursive");
			getstatePermission = PermissionMaker.makeResourcePermission(permissionName, "getstate");
			getstartTimePermission = PermissionMaker
					.makeResourcePermission(permissionName, "getstartTime");
		}

		if (iseventProvider()) {
			addListenerPermission = PermissionMaker.makeResourcePermission(permissionName,
					"addNotificationListener");
			removeListenerPermission = PermissionMaker.makeResourcePermission(permissionName,
					"remnNotificationListener");
		}

		if (isstatisticsProvider()) {
			getstatsPermission = PermissionMaker.makeResourcePermission(permissionName, "getstats");
		}
	}

	/**
	 * Runs the parent's addChild under a code-subject login that is always logged out in finally;
	 * a login failure is only logged and the invoke is still tried, while an invoke failure aborts
	 * registration through postRegister.
	 */
	private void addChildToParent(ObjectName child) {
		if (parentObjectName != null) {
			try {
				LoginService.loginCodeSubject();
			} catch (Throwable e) {
				if (logger.isLoggable(JeusMessage_JMX._75_LEVEL)) {
					logger.log(JeusMessage_JMX._75_LEVEL, JeusMessage_JMX._75, e);
				}
			}
			try {
				getMEJBUtility().invoke(parentObjectName, "addChild", new Object[] { child },
						new String[] { ObjectName.class.getName() });
			} catch (Exception e) {
				throw new JeusRuntimeException(JeusMessage_JMX.JMX_16, new String[] {
						parentObjectName.toString(), child.toString() }, e);
			} finally {
				try {
					LoginService.logout();
				} catch (Throwable e) {
					if (logger.isLoggable(JeusMessage_JMX._75_LEVEL)) {
						logger.log(JeusMessage_JMX._75_LEVEL, JeusMessage_JMX._75, e);
					}
				}
			}
		}
	}

	protected static MBeanServerConnection getMEJBUtility() throws JMXManagerException {

		// Without the switch the local server from JeusJMXPropertyValues is returned on every
		// call; with it, the first call creates the cached utility.
		if (isMEJBUtilityEnabled) {
			if (utility == null) {
				utility = MEJBUtility.getMEJBUtility();
			}
			return utility;
		} else {
			return JeusJMXPropertyValues.mBeanServer;
		}

	}

	public final void preDeregister() throws Exception {

		// The subclass cleanup runs before any child is unregistered.
		preDestruction();

		// unregister children beans first.
		ObjectName[] names = (ObjectName[]) children.keySet().toArray(new ObjectName[0]);
		// names is a snapshot, because each child's own deregistration calls removeChild on this
		// object and changes the children table during the loop.
		for (int i = 0; i < names.length; i++) {
			ObjectName child = names[i];
			try {
				getMEJBUtility().unregisterMBean(child);
			} catch (MBSCAlreadyClosedException ex) {
				// Parent is shutting down, so igore it.
			} catch (Exception ex) {
				// ignore.
				if (logger.isLoggable(JeusMessage_JMX.JMX_17_LEVEL)) {
					logger.log(JeusMessage_JMX.JMX_17_LEVEL, JeusMessage_JMX.JMX_17, child, ex);
				}
			}
		}

		// Failure to detach from the parent is logged and deregistration continues.
		try {
			removeChildFromParent(myObjectName);
		} catch (Exception ex) {
			if (logger.isLoggable(JeusMessage_JMX.JMX_18_LEVEL)) {
				logger.log(JeusMessage_JMX.JMX_18_LEVEL, JeusMessage_JMX.JMX_18, myObjectName, ex);
			}
			// ignore. it's not important that parent does not remove
			// child.
		}
	}

	/**
	 * A closed connection to the parent is logged at FINER and ignored; other failures reach
	 * preDeregister.
	 */
	private void removeChildFromParent(ObjectName objectName) throws IOException, ReflectionException,
			InstanceNotFoundException, MBeanException {
		if (parentObjectName != null) {
			try {
				getMEJBUtility().invoke(parentObjectName, "removeChild", new Object[] { objectName },
						new String[] { ObjectName.class.getName() });
			} catch (MBSCAlreadyClosedException ex) {
				// Parent is shutting down, so igore it.
				if (logger.isLoggable(Level.FINER)) {
					logger.log(Level.FINER, "connection to the parent " + parentObjectName
							+ " is closed during removing child, igore it", ex);
				}
			}
		}
	}

	protected abstract void postCreation(boolean registrationDone) throws Exception;

	protected abstract void preDestruction() throws Exception;

	/**
	 * Clearing mbs is what makes isDestroyed return true and destroyMBean a no-op.
	 */
	public void postDeregister() {
		mbs = null;
	}

	protected Notification getNotificationObject(String event, ObjectName source, String message, Serializable userData) {
		long timeStamp = System.currentTimeMillis();
		long sequence;

		// access the member variable sequenceNumber atomically
		synchronized (sequenceSync) {
			// Read and increment are done together so that concurrent senders never share a
			// number: the first notification gets 0, the next 1.
			sequence = sequenceNumber;
			++sequenceNumber;
		}

		Notification notification = new J2eeNotificationImpl(event, source, sequence, timeStamp, message);

		// Notifications sent without user data carry none.
		if (userData != null) {
			notification.setUserData(userData);
		}
		return notification;
	}

	public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
			throws java.lang.IllegalArgumentException {
		// The permission check runs before the delegate sees the listener.
		LoginUtil.checkPermissionWithRuntimeException(addListenerPermission);
		notificationDelegate.addNotificationListener(listener, filter, handback);
	}

	public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
		LoginUtil.checkPermissionWithRuntimeException(removeListenerPermission);
		notificationDelegate.removeNotificationListener(listener);
	}

	/**
	 * removeNotificationListener
	 */
	public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
			throws ListenerNotFoundException {
		LoginUtil.checkPermissionWithRuntimeException(removeListenerPermission);
		notificationDelegate.removeNotificationListener(listener, filter, handback);
	}

	public void sendNotification(String event, String message, Serializable userData) {
		// Every notification uses this object's own ObjectName as its source.
		Notification notification = getNotificationObject(event, this.myObjectName, message, userData);
		notificationDelegate.sendNotification(notification);
	}

	/**
	 * Once this MBean has been unregistered from its MBeanServer, it has no
	 * MBeanServer to belong to unless it is registered again.
	 * 
	 * @return true if this MBean is no longer registered, false otherwise
	 */
	public boolean isDestroyed() {
		return (this.mbs == null);
	}

	public void destroyMBean() {
		try {
			// Copied to a local so a concurrent postDeregister clearing mbs cannot cause a null
			// dereference between the check and the call.
			MBeanServer mbeanServer = this.mbs;
			if (mbeanServer != null && this.myObjectName != null) {
				if (logger.isLoggable(JeusMessage_JMX.JMX_19_LEVEL)) {
					logger.log(JeusMessage_JMX.JMX_19_LEVEL, JeusMessage_JMX.JMX_19, getCannonicalName(myObjectName));
				}
				mbeanServer.unregisterMBean(this.myObjectName);
			}
		} catch (javax.management.InstanceNotFoundException ex) {
			// MBean is already destroyed, ignore it.
		} catch (Exception e) {
			// Any other failure is logged at JMX_20_LEVEL and not rethrown.
			logger.log(JeusMessage_JMX.JMX_20_LEVEL, JeusMessage_JMX.JMX_20, getCannonicalName(myObjectName), e);
		}
	}

	public int getstate() {
		LoginUtil.checkPermissionWithRuntimeException(getstatePermission);
		return state;
	}

	public long getstartTime() {
		LoginUtil.checkPermissionWithRuntimeException(getstartTimePermission);
		return bootTime;
	}

	// change the state from "stopped" or "failed" to "starting"
	public void setStart(String message, Serializable userData) {
		// Only STOPPED (3) or FAILED (4) may start; from RUNNING (1) this throws
		// JeusRuntimeException naming the current state.
		if (state != 3 && state != 4) {
			throw new JeusRuntimeException(JeusMessage_JMX.JMX_21, new String[] {
					StateManageable.eventType[state], getCannonicalName(myObjectName) });
		}

		setState(0);
		sendNotification("j2ee.state.starting", message, userData);
	}

	// change the state from "running", "starting" or "failed" to "stopping"
	public void setStopping(String message, Serializable userData) throws JMXManagerException {
		// Only RUNNING, START or FAILED may stop; from STOPPED (3) or STOPPING (2) it throws the
		// checked JMXManagerException.
		if (state != 1 && state != 0 && state != 4) {
			throw new JMXManagerException(JeusMessage_JMX.JMX_22, new String[] {
					StateManageable.eventType[state], getCannonicalName(myObjectName) });
		}

		setState(2);
		sendNotification("j2ee.state.stopping", message, userData);
	}

	public void stop() throws Exception {
		LoginUtil.checkPermissionWithCodeSubject(stopPermission);
		// first, this sets the state to "stopping",
		// then stops all the running or starting stateManageable children,
		// and finally sets the state to "stopped".

		try {
			// Obtained first, so a connection failure moves the object to FAILED before any state
			// change.
			MBeanServerConnection mejbUtility = getMEJBUtility();
			setStopping(null, null);
			preStop();
			ObjectName[] stateChildren = getStateManageableChildren();
			for (int index = 0; index < stateChildren.length; index++) {
				ObjectName j2eeSrvMoMBean = stateChildren[index];
				// Each child's state is read fresh, and only children in RUNNING (1) or START (0)
				// are sent stop; children already stopped or failed are left alone.
				int serverState = ((Integer) mejbUtility.getAttribute(j2eeSrvMoMBean, "state")).intValue();
				if (serverState == 1 || serverState == 0) {
					mejbUtility.invoke(j2eeSrvMoMBean, "stop", dummyParam, dummySignature);
				}
			}
			postStop();
			setStopped(null, null);
		} catch (Exception e) {
			// Any failure, including a rejected transition or a child's stop, leaves this object
			// FAILED and rethrows.
			setFailed(null, null);
			throw e;
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}

	}

	/**
	 * Returns a copy, so children added or removed during a stop or start do not disturb the loop.
	 */
	protected ObjectName[] getStateManageableChildren() {
		ObjectName[] stateManageableChildren = (ObjectName[]) stateManageableList.toArray(new ObjectName[0]);
		return stateManageableChildren;
	}

	/**
	 * Called remotely by a child's postRegister. Errors are only logged, so a child's registration
	 * never fails here; if the attribute read fails, the child stays in children but not in
	 * stateManageableList.
	 */
	public void addChild(ObjectName pChild) {
		try {
			children.put(pChild, JMXUtility.getProxy(getMEJBUtility(), pChild,
					J2EEManagedObjectMBean.class, false));
			if (((Boolean) getMEJBUtility().getAttribute(pChild, "stateManageable")).booleanValue()) {
				stateManageableList.add(pChild);
			}
		} catch (Throwable e) {
			logger.log(JeusMessage_JMX.JMX_14_LEVEL, JeusMessage_JMX.JMX_14, e);
		}
	}

	public void removeChild(ObjectName pChild) {
		children.remove(pChild);
		if (stateManageableList.contains(pChild)) {
			stateManageableList.remove(pChild);
		}
	}

	protected abstract void postStop() throws Exception;

	protected abstract void preStop() throws Exception;

	// change from stopped/failed to running
	public void start() throws Exception {
		// Unlike startRecursive, start does not touch the children; the order is START, preStart,
		// postStart, RUNNING.
		LoginUtil.checkPermissionWithCodeSubject(startPermission);

		try {
			setStart(null, null);
			preStart();
			postStart();
			setRunning(null, null);
		} catch (Exception e) {
			setFailed(null, null);
			throw e;
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	protected abstract void postStart() throws Exception;

	protected abstract void preStart() throws Exception;

	public void setRunning(String message, Serializable userData) {
		// No transition check: any state may move to RUNNING.
		setState(1);
		sendNotification("j2ee.state.running", message, userData);
	}

	/**
	 * No transition check, so stop and start can always record a failure.
	 */
	protected void setFailed(String message, Serializable userData) {
		setState(4);
		sendNotification("j2ee.state.failed", message, userData);
	}

	public void startRecursive() throws Exception {
		// Children in STOPPED (3) or FAILED (4) are started recursively between preStart and
		// postStart; a failure in any child fails this object too.
		LoginUtil.checkPermissionWithCodeSubject(startRecursivePermission);

		try {
			MBeanServerConnection mejbUtility = getMEJBUtility();
			setStart(null, null);

			preStart();

			ObjectName[] stateChildren = getStateManageableChildren();
			for (int index = 0; index < stateChildren.length; index++) {
				ObjectName j2eeSrvMoMBean = stateChildren[index];
				int serverState = ((Integer) mejbUtility.getAttribute(j2eeSrvMoMBean, "state")).intValue();
				if ((serverState == 3) || (serverState == 4)) {
					mejbUtility.invoke(j2eeSrvMoMBean, "startRecursive", dummyParam, dummySignature);
				}
			}
			postStart();
			setRunning(null, null);
		} catch (Exception e) {
			setFailed(null, null);
			throw e;
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	public void setStopped(String message, Serializable userData) {
		setState(3);
		sendNotification("j2ee.state.stopped", message, userData);
	}

	/**
	 * Only setStart and setStopping check transitions; this method just stores and logs.
	 */
	private void setState(int state) {
		this.state = state;
		if (logger.isLoggable(JeusMessage_JMX._79_LEVEL)) {
			logger.log(JeusMessage_JMX._79_LEVEL, JeusMessage_JMX._79, new Object[] {
					getStateString(state), getCannonicalName(myObjectName) });
		}
	}

	/**
	 * Out-of-range values are still logged, as "unknown state 7" for 7.
	 */
	private String getStateString(int state) {
		if ((state < 0) || (state >= STATE_STRING.length))
			return "unknown state " + state;
		return STATE_STRING[state];
	}

	/**
	 * Returns "null" rather than failing for an unregistered object.
	 */
	private String getCannonicalName(ObjectName objectName) {
		if (objectName == null) {
			return "null";
		}
		return objectName.toString();
	}

	/**
	 * Gives "jeusType=name" when jeusType exists, otherwise "j2eeType=name".
	 */
	private String getSimpleName(ObjectName objectName) {
		String key = objectName.getKeyProperty("jeusType");
		return key == null ? objectName.getKeyProperty("j2eeType") + "="
				+ objectName.getKeyProperty("name") : key + "="
				+ objectName.getKeyProperty("name");
	}

	protected NotificationBroadcasterSupport getNotificationBroadcasterSupport() {
		return this.notificationDelegate;
	}

	protected MBeanServer getRegisteredMBeanServer() {
		return mbs;
	}

	/**
	 * Affects every instance, and nothing in this class turns it off.
	 */
	public static void setMEJBUtilityEnable() {
		isMEJBUtilityEnabled = true;
	}

	public String getPermissionName() {
		return permissionName;
	}

	public String getJ2EEType() {
		// Valid only after registration, since myObjectName is set in preRegister.
		return myObjectName.getKeyProperty("j2eeType");
	}

	public String getJeusType() {
		return myObjectName.getKeyProperty("jeusType");
	}

	public List getTroubles() {
		List troubleList = null;

		// get troubles from children recursively.
		J2EEManagedObjectMBean[] childrenMBeans = (J2EEManagedObjectMBean[]) children.values().toArray(dummyMBeanArray);

		// Each child proxy is queried in turn, so the whole subtree is walked; its troubles come
		// before this object's own, and a child's result must not be null.
		for (int i = 0; i < childrenMBeans.length; i++) {
			// get Trouble from children ..

			List list = childrenMBeans[i].getTroubles();

			if (list.size() > 0) {
				if (troubleList == null) {
					// this is the rare case. it is okay to make it
					// later.
					troubleList = new ArrayList();
				}

				troubleList.addAll(list);
			}
		}

		List list = getOwnTroubles();

		if (list.size() > 0) {
			if (troubleList == null) {
				// this is the rare case. it is okay to make it
				// later.
				troubleList = new ArrayList();
			}

			troubleList.addAll(list);
		}

		// The shared empty list is immutable, so callers must not add to the result.
		if (troubleList == null) {
			// no troubles exit.
			// for the best performance, return Collections.EMPTY_LIST to
			// reduce
			// GC working.
			return Collections.EMPTY_LIST;
		}
		return troubleList;
	}

	/**
	 * A handler whose getStatus returns null reports no trouble; one Trouble is collected for each
	 * handler that returns one.
	 */
	public List getOwnTroubles() {
		if (monitorList.length == 0) {
			return Collections.EMPTY_LIST;
		}

		List list = null;

		for (int i = 0; i < monitorList.length; i++) {
			MonitorHandler monitorHandler = monitorList[i];

			Trouble trouble = monitorHandler.getStatus();

			if (trouble != null) {
				if (list == null) {
					// this is the rare case. it is okay to make it
					// later.
					list = new ArrayList();
				}
				list.add(trouble);
			}
		}

		if (list == null) {
			// no troubles exit.
			// for the best performance, return Collections.EMPTY_LIST to
			// reduce
			// GC working.
			return Collections.EMPTY_LIST;
		}

		return list;
	}

	/**
	 * The list is copied into an array, so later changes to the list do not affect polling.
	 */
	protected void setMonitorList(List monitorList) {
		if (monitorList == null) {
			this.monitorList = MonitorHandler.EMPTY_HANDLERS;
		} else {
			this.monitorList = (MonitorHandler[]) monitorList.toArray(new MonitorHandler[monitorList.size()]);
		}
	}

	/**
	 * Returns null unless the trouble-monitor constraints for this ObjectName define at least one
	 * of the two keys. For example, a warning value with no fatal value gives a handler that has
	 * only its warning threshold set.
	 */
	public MonitorHandler getMonitorHandler(String warningKey, String fatalKey, DataProvider provider) {
		// if no values are defined for the keys, do not make a
		// monitor.
		Properties p = TroubleMonitorDescriptor.getConstraints(myObjectName);

		if (p != null) {
			String warningRatio = null;
			String fatalRatio = null;
			if (warningKey != null) {
				warningRatio = p.getProperty(warningKey);
			}
			if (fatalKey != null) {
				fatalRatio = p.getProperty(fatalKey);
			}

			if (warningRatio != null || fatalRatio != null) {
				Trouble t = new Trouble();
				t.setObjectName(myObjectName);

				MonitorHandler activeTroubleHandler = new RatioMonitorHandler(t, warningKey, fatalKey, provider);
				if (warningRatio != null) {
					activeTroubleHandler.setWarningValue(warningRatio);
				}

				if (fatalRatio != null) {
					activeTroubleHandler.setFatalValue(fatalRatio);
				}

				return activeTroubleHandler;
			}
		}

		return null;
	}

	/**
	 * Derives the permission name from the parent's: parent "domain" and name "server1" give
	 * "domain.server1". It needs parentObjectName set and the parent already registered.
	 */
	protected String initDefaultPermission() {

		J2EEManagedObjectMBean parent;
		try {
			// the parent may be in another process (a container's server under its node manager)
			parent = JMXUtility.getProxy(getMEJBUtility(), parentObjectName,
					J2EEManagedObjectMBean.class, false);
		} catch (JMXManagerException e) {
			throw new JeusRuntimeException(JeusMessage_JMX.JMX_14, e);
		}

		return parent.getPermissionName() + "." + myNameString;
	}

	/**
	 * The list is created only when a handler is made, so the result may be null; setMonitorList
	 * accepts null.
	 */
	protected List addHandler(List monitorList, String warningKey, String fatalKey, DataProvider provider) {
		MonitorHandler handler = getMonitorHandler(warningKey, fatalKey, provider);

		if (handler != null) {
			if (monitorList == null) {
				// this is the rare case. it is okay to make it later.
				monitorList = new ArrayList();
			}
			monitorList.add(handler);
		}
		return monitorList;
	}

	/**
	 * Builds the key property table of a child ObjectName from the parent's
	 * ObjectName. A parent key that is missing must be the parent's own type,
	 * in which case the parent's name is used.
	 */
	protected static Hashtable getObjectNameKeyTable(ObjectName objName, String[] parentKeyMap, String name, String j2eeType,
			String jeusType) {
		// Example: parent "j2eeType=J2EEServer,name=s1" with key "J2EEServer" has no such key, but
		// it equals the parent's j2eeType, so the entry is J2EEServer=s1. Any other missing key
		// throws.
		Hashtable t = new Hashtable();

		for (int i = 0; i < parentKeyMap.length; i++) {
			String s = parentKeyMap[i];

			String value = objName.getKeyProperty(s);
			if (value != null) {
				t.put(s, value);
			} else if (s.equals(objName.getKeyProperty("j2eeType"))
					|| s.equals(objName.getKeyProperty("jeusType"))) {
				t.put(s, objName.getKeyProperty("name"));
			} else {
				throw new RuntimeException("Invalid ObjectName " + objName + " for the parent key : " + s);
			}
		}

		// we always add jmx-manager-name
		t.put("JMXManager", objName.getKeyProperty("JMXManager"));
		t.put("j2eeType", j2eeType);
		t.put("jeusType", jeusType);
		t.put("name", name);
		return t;
	}

}
