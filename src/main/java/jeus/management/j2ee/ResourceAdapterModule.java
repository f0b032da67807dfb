/*
 * Manages one resource adapter archive (RAR) as a management bean, from unpacking through
 * transaction recovery to teardown. extract() finds the archive under the application root,
 * explodes a packed one, opens its embedded jars and reads the connector descriptor into desc; for
 * a standalone deploy it also builds the class loader. deploy() must follow extract(), because it
 * reads the module name from desc. It creates and configures the adapter, registers this module by
 * name in a static table and deploys a child ResourceAdapter bean. preStart and preStop drive the
 * adapter's lifecycle, and undeployInternal releases the table entry, class loader and jars.
 */
package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Policy;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.connector.ConnectorBootstrapContext;
import jeus.connector.ConnectorLogger;
import jeus.connector.ConnectorManagerException;
import jeus.connector.ConnectorUtility;
import jeus.connector.ManagedResourceAdapter;
import jeus.connector.work.WorkManager;
import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.InputJarArchive;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.management.JMXUtility;
import jeus.management.j2ee.statistics.JCAWorkManagerStatsImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.server.enginecontainer.EngineContainer;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.transaction.GTID;
import jeus.transaction.TMServer;
import jeus.util.JeusException;
import jeus.util.JeusRuntimeException;
import jeus.util.file.FileUtils;
import jeus.xml.binding.connectorHelper.ConnectorPair;
import jeus.xml.binding.connectorHelper.WorkerPoolDescriptor;
import jeus.xml.binding.j2ee.ConfigPropertyType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.SecurityPermissionType;

/**
 * Resource Adapter Module's implementation class. The connector descriptor
 * content is held in the desc variable (ConnectorPair class)
 */
public class ResourceAdapterModule extends J2EEModule implements ResourceAdapterModuleMBean {
	/**
	 * Maps a module name to its deployed module; deploy adds the entry and undeployInternal
	 * removes it, and the static lookups below read it.
	 */
	private static final Hashtable resourceAdapters = new Hashtable();
	/**
	 * References queued by addRecoveredReference until getRecoveredReference hands them out per
	 * module; both methods lock the class.
	 */
	private static LinkedList recovered = new LinkedList();
	/**
	 * Deployment descriptor of this module, cast in the constructor; its URI names the archive
	 * that extract opens.
	 */
	private ConnectorComponentType target;
	private FileArchive rarHomeArchive;
	/**
	 * Object names of child adapter beans, kept in step with the inherited child list by addChild
	 * and removeChild.
	 */
	private Vector adapters;
	private boolean isStandaloneDeploy;
	/**
	 * Embedded jars opened by deployRARExploded; extract returns this same list, and
	 * undeployInternal closes and clears it.
	 */
	private ArrayList jarArchives;
	private String moduleName;
	/**
	 * Name of the exploded RAR directory; it is the key removed from the shared root loader on
	 * standalone undeploy.
	 */
	private String loaderModuleName;
	private ResourceAdapter adapter;
	/**
	 * Null when the descriptor names no adapter class; preStart, preStop and undeployInternal then
	 * skip the adapter.
	 */
	private ManagedResourceAdapter mra;
	private JCAWorkManagerStatsImpl workStats;
	/**
	 * Null until preStart finds a work manager section in the descriptor; each pool getter and
	 * setter throws ResourceException while it is null.
	 */
	private WorkManager wm;
	private ConnectorPair desc;
	private static final PermissionCollection defaultPermissions;
	private ResourcePermission poolControlPermission;

	static {
		// Permissions the installed policy grants to a fixed code source under /jeus/connector/,
		// computed once when the class loads; a malformed URL becomes a runtime exception and
		// fails class initialization.
		try {
			defaultPermissions = Policy.getPolicy()
					.getPermissions(new CodeSource(new URL("file:/jeus/connector/"), (Certificate[]) null));
		} catch (MalformedURLException e) {
			throw new JeusRuntimeException(e);
		}
	}

	/**
	 * Builds the module and registers it under the ResourceAdapterModule type, using the inherited
	 * parentKeyMap.
	 */
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target,
			boolean standalone) throws InstanceAlreadyExistsException {
		ResourceAdapterModule object = new ResourceAdapterModule(parent, target, standalone);
		return object.createMBean(mBeanName, "ResourceAdapterModule", parent, parentKeyMap, null);
	}

	public ResourceAdapterModule(ObjectName parent, Object target, boolean standalone) {
		super(parent);
		this.target = (ConnectorComponentType) target;
		this.isStandaloneDeploy = standalone;
		this.jarArchives = new ArrayList();
		this.adapters = new Vector();
	}

	/**
	 * A standalone module extends its parent's permission name, and an embedded one extends the
	 * inherited name. For example, parent "p" and name "m" give "p.resource_adapter_module.m".
	 */
	protected String initPermissionName() {
		J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
		if (isStandaloneDeploy)
			return parent.getPermissionName() + "." + "resource_adapter_module" + "." + myNameString;
		else
			return super.initPermissionName() + "." + "resource_adapter_module" + "." + myNameString;
	}

	/**
	 * The pool control permission guards only the six work manager setters; the getters check
	 * getstatsPermission instead.
	 */
	protected void makePermissions() {
		super.makePermissions();
		poolControlPermission = PermissionMaker.makeResourcePermission(permissionName, "poolControlPermision");
	}

	/**
	 * Call this only after extract, because it reads rarHomeArchive.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("--------------------------------------------------").append('\n');
		buf.append("ConnectorComponentType : ").append(target.toString()).append('\n');
		buf.append("FileArchive : ").append(rarHomeArchive.getArchiveUri()).append('\n');
		buf.append("path : ").append(path).append('\n');
		buf.append("moduleName : ").append(moduleName).append('\n');
		buf.append("loaderModuleName : ").append(loaderModuleName).append('\n').append('\n');
		return buf.toString();
	}

	/**
	 * The caller's code subject is checked before either child list changes.
	 */
	public void addChild(ObjectName pChild) {
		LoginService.checkCodeSubject();
		adapters.add(pChild);
		super.addChild(pChild);

	}

	public void removeChild(ObjectName pChild) {
		LoginService.checkCodeSubject();
		adapters.remove(pChild);
		super.removeChild(pChild);
	}

	/**
	 * Returns a fresh array, so callers cannot alter the child list through it.
	 */
	public ObjectName[] getresourceAdaptors() {
		ObjectName[] names = new ObjectName[adapters.size()];
		return (ObjectName[]) adapters.toArray(names);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setmin(int)
	 */
	public void setmin(int min) throws Exception {
		// Every pool accessor tests for an active work manager before it checks permission, so a
		// module without one reports "not activated" even to callers who lack the permission.
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setMin(min);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setmax(int)
	 */
	public void setmax(int max) throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setMax(max);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setstep(int)
	 */
	public void setstep(int step) throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setStep(step);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setkeepAliveTime(long)
	 */
	public void setkeepAliveTime(long time) throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setKeepAliveTime(time);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setreleaseTimeout(long)
	 */
	public void setreleaseTimeout(long releaseTimeout) throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setReleaseTimeout(releaseTimeout);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#setrejectTimeout(long)
	 */
	public void setrejectTimeout(long rejectTimeout) throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(poolControlPermission);
		wm.setRejectTimeout(rejectTimeout);
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getmax()
	 */
	public int getmax() throws Exception {
		// The read accessors need only the statistics permission, not pool control.
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getMax();
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getmin()
	 */
	public int getmin() throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getMin();
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getstep()
	 */
	public int getstep() throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getStep();
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getkeepAliveTime()
	 */
	public long getkeepAliveTime() throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getKeepAliveTime();
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getreleaseTimeout()
	 */
	public long getreleaseTimeout() throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getReleaseTimeout();
	}

	/* (non-Javadoc)
	 * @see ResourceAdapterModuleMBean#getrejectTimeout()
	 */
	public long getrejectTimeout() throws Exception {
		if (wm == null) {
			throw new ResourceException("work manager is not activated");
		}
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return wm.getRejectTimeout();
	}

	public TargetModuleID deploy(Object nill) throws Exception {
		// desc must already be set by extract, or the next line fails.
		isDeployed = true;

		moduleName = desc.getModuleName();

		myModuleID = new TargetModuleIDImpl(myObjectName, EngineContainer.serverMBean.getTarget());

		pushDeploymentContext();

		try {
			// ra stays null when the descriptor names no adapter class; no managed wrapper is made
			// then.
			javax.resource.spi.ResourceAdapter ra = setupResourceAdapter(desc);
			if (ra != null) {
				mra = new ManagedResourceAdapter(desc, ra, appClassLoader);
			}
			// The check and the insert share one lock, so only one of two modules with the same
			// name can register. The second one fails after its adapter was already created.
			synchronized (resourceAdapters) {
				if (resourceAdapters.containsKey(moduleName)) {
					throw new Exception("Invalid module name : " + moduleName);
				}
				resourceAdapters.put(moduleName, this);
			}

			// The child bean receives the raw adapter, which may be null.
			adapter = (ResourceAdapter) ResourceAdapter.createMBean(loaderModuleName, myObjectName, ra, moduleName,
					desc, appName, appClassLoader, isStandaloneDeploy);
			adapter.deploy();
		} finally {
			// Runs on success and failure alike, so each push is matched by a pop.
			popDeploymentContext();
		}

		return myModuleID;
	}

	protected void undeployInternal(long gracefulTimeout) throws Exception {
		try {
			// The name is removed first, so lookups stop finding this module before the child bean
			// is undeployed and the adapter is stopped.
			resourceAdapters.remove(moduleName);
			adapter.undeploy();
			adapter = null;
			if (mra != null)
				mra.stop();
		} finally {

			// A standalone loader is either removed by name from the shared root loader or, when
			// isolated, cleared in place.
			if (isStandaloneDeploy) {
				if (!isIsolatedClassloading) {
					EngineContainer.rootClassLoader.remove(loaderModuleName);
				} else
					((ArchiveArrayClassLoader) appClassLoader).clear();
			}

			for (int i = 0; i < jarArchives.size(); i++) {
				InputJarArchive jar = (InputJarArchive) jarArchives.get(i);
				// Each jar is closed on its own, and a failure is only printed, so the remaining
				// jars are still closed.
				try {
					if (jar != null)
						jar.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			jarArchives.clear();
		}
	}

	public PermissionCollection getDefaultPermissions() {
		return defaultPermissions;
	}

	public ClassLoader getClassLoader() {
		return appClassLoader;
	}

	/**
	 * The logout in finally runs whether or not startRecursive throws.
	 */
	public void start() throws Exception {
		LoginUtil.checkPermissionWithCodeSubject(startPermission);
		try {
			startRecursive();
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * Does nothing without an adapter. Without a work manager section, wm stays null and the
	 * bootstrap context is built from null.
	 */
	public void preStart() throws Exception {
		if (mra != null) {
			WorkerPoolDescriptor wmDesc = desc.getWorkManagerDesc();
			if (wmDesc != null) {
				workStats = new JCAWorkManagerStatsImpl();
				wm = new WorkManager(wmDesc);
				wm.init(workStats);
			}
			BootstrapContext ctx = ConnectorBootstrapContext.getContext(wm);
			mra.start(ctx);
			// The logger is named by module and reports activation specs left from earlier runs;
			// recovery runs only when it returns at least one.
			ConnectorLogger logger = new ConnectorLogger(moduleName);
			mra.setLogger(logger);
			ActivationSpec[] specs = logger.checkRecovered();
			if (specs.length != 0) {
				doRecovery(specs);
			}
		}
	}

	/**
	 * Asks the adapter for XA resources and resolves every in-doubt branch with the transaction
	 * manager's decision. A null resource array ends recovery at once. An exception while getting
	 * resources, or an XAException on any branch, prints the error and returns without calling
	 * completeRecovery.
	 */
	private void doRecovery(ActivationSpec[] specs) {
		XAResource[] resources;
		try {
			resources = mra.getXAResources(specs);
			if (resources == null) {
				mra.completeRecovery();
				return;
			}
		} catch (ResourceException re) {
			re.printStackTrace();
			return;
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		int len = resources.length;
		for (int i = 0; i < len; i++) {
			try {
				// A null scan result calls completeRecovery and moves on to the next resource.
				Xid[] xids = resources[i].recover(XAResource.TMSTARTRSCAN);
				if (xids == null) {
					mra.completeRecovery();
				} else {
					for (int j = 0; j < xids.length; j++) {
						byte[] bgtid = xids[j].getGlobalTransactionId();
						// The GTID is parsed from the branch's global transaction id bytes; its
						// local id and time select the decision.
						GTID gtid = new GTID(bgtid);
						byte decision = TMServer.getDecisionForUncompletedTx(gtid.getLTID(), gtid.getTime());
						// 1 means roll back, 0 means commit
						if (decision == 1) {
							resources[i].rollback(xids[j]);
						} else if (decision == 0) {
							// false requests a two-phase commit, not one-phase. A decision other
							// than 0 or 1 leaves the branch untouched.
							resources[i].commit(xids[j], false);
						}
					}
				}
			} catch (XAException xae) {
				xae.printStackTrace();
				return;
			}
		}
		mra.completeRecovery();
	}

	protected void preStop() throws Exception {
		if (mra != null) {
			mra.stop();
		}
	}

	/**
	 * Loads the adapter class through appClassLoader and creates it with its no-argument
	 * constructor, then applies each descriptor property through a setter. Any exception is
	 * printed and rethrown as a plain Exception that keeps only the message.
	 */
	private javax.resource.spi.ResourceAdapter setupResourceAdapter(ConnectorPair desc) throws Exception {
		javax.resource.spi.ResourceAdapter ra = null;
		String raClassName = desc.getResourceAdapterClass();
		if (raClassName != null) {
			try {
				// One-slot arrays are reused for every property; slot 0 is overwritten before each
				// call.
				Class[] argTypes = new Class[1];
				Object[] args = new Object[1];

				Class cl = appClassLoader.loadClass(raClassName);
				ra = (javax.resource.spi.ResourceAdapter) cl.newInstance();

				List raProperties = desc.getResourceAdapterProperty();
				Iterator it = raProperties.iterator();
				while (it.hasNext()) {
					ConfigPropertyType property = (ConfigPropertyType) it.next();
					// Properties that lack a type or a value are skipped and keep the adapter's
					// default.
					if (property.getConfigPropertyType() == null || property.getConfigPropertyValue() == null)
						continue;
					argTypes[0] = ConnectorUtility.getPropertyType(property.getConfigPropertyType().getValue());
					args[0] = ConnectorUtility.getPropertyValue(argTypes[0], property.getConfigPropertyValue()
							.getValue());
					String name = property.getConfigPropertyName().getValue();
					// The name is capitalized to form the setter name: "serverName" becomes
					// setServerName. An empty name makes substring throw, which fails the whole
					// setup.
					name = name.substring(0, 1).toUpperCase() + name.substring(1);
					try {
						ConnectorUtility.invokeMethod(cl, "set" + name, argTypes, ra, args);
					} catch (Throwable th) {
						// If the first call fails, it is retried once with the type
						// ConnectorUtility.getWrapperClass returns; a second failure propagates.
						argTypes[0] = ConnectorUtility.getWrapperClass(argTypes[0]);
						ConnectorUtility.invokeMethod(cl, "set" + name, argTypes, ra, args);
					}
				}
			} catch (Exception cne) {
				cne.printStackTrace();
				throw new Exception(cne.getMessage());
			}
		}
		return ra;
	}

	public List extract() throws IOException {
		String uri = target.getUri();
		// a path that names the module itself (a standalone RAR) has the module in its directory
		boolean pathIsModule = path != null && new File(path).getName().equals(uri);
		// For example, path "/apps/x.rar" with URI "x.rar" gives the root "/apps"; any other path
		// is used as the root itself.
		FileArchive appRoot = J2EEServer.getAppRootArchive(pathIsModule ? new File(path).getParent() : path);
		try {
			if (FileUtils.isExploded(appRoot.getArchiveUri(), uri)) {
				deployRARExploded(uri, appRoot);
			} else {
				deployRAR(uri, appRoot);
			}
		} finally {
			// The root archive is closed even when deployment throws.
			appRoot.close();
		}
		return this.jarArchives;
	}

	public boolean isStandaloneDeploy() {
		return isStandaloneDeploy;
	}

	public ModuleTypeSerializable getModuleType() {
		return ModuleTypeSerializable.RAR;
	}

	/**
	 * Does nothing for a module inside an application. Otherwise it builds a loader over the
	 * embedded jars on top of the root loader and loads every class eagerly.
	 */
	private void makeComponentClassLoader() throws JeusException {
		if (isStandaloneDeploy) {
			AbstractArchive[] adapterArchives = (AbstractArchive[]) jarArchives
					.toArray(AbstractArchive.nullArray);
			if (System.getSecurityManager() != null) {
				ArrayList permissionsList = new ArrayList();

				// Errors while reading either permission source are swallowed, so a bad spec only
				// drops permissions.
				try {
					SecurityPermissionType permissionType = appType.getJavaSecurityPermission();
					if(permissionType != null)
						addDescPermission(permissionType.getSecurityPermissionSpec(), permissionsList);
				} catch (Throwable t) {
				}

				try {
					List securitySpecs = desc.getJavaSecurityPermission();
					Iterator it = securitySpecs.iterator();
					while (it.hasNext()) {
						String spec = (String) it.next();
						addDescPermission(spec, permissionsList);
					}
				} catch (Throwable t) {
					// none security spec
				}

				// Every jar gets the same code source and permissions; this happens only under a
				// security manager.
				PermissionCollection permissions = getPermissions(permissionsList, EngineContainer.rootClassLoader);
				for (int i = 0; i < adapterArchives.length; i++) {
					AbstractArchive loaderArchive = adapterArchives[i];
					loaderArchive.setCodeSource(codeSource);
					loaderArchive.setPermissionCollection(permissions);
				}
			}

			ArchiveArrayClassLoader loader = ArchiveArrayClassLoader.createClassLoader(adapterArchives,
					EngineContainer.rootClassLoader, isIsolatedClassloading, loaderModuleName);
			appClassLoader = loader;
			try {
				loader.loadAllClasses();
			} catch (Throwable t) {
				throw new JeusException("Exception", t);
			}
			// Only a loader shared with the root loader triggers the web container reload.
			if (!isIsolatedClassloading)
				EJBRootClassLoader.reloadWebContainer();
		}
	}

	/**
	 * Deploy the RAR application : extract the non-exploded RAR and then
	 * deploy it as exploded
	 */
	protected void deployRAR(String uri, FileArchive earHomeArchive) throws IOException {
		try {
			// Strips from the last ".rar": "conn.rar" gives "conn". The URI must contain ".rar",
			// or substring throws.
			String fileHome = uri.substring(0, uri.lastIndexOf(".rar"));
			// Any earlier extraction directory is deleted first, so stale files do not survive.
			earHomeArchive.deleteEntry(fileHome);
			ArchiveHelper.extractArchive(earHomeArchive, uri, ".rar");
			System.out.println(" -- exploded " + uri + ".rar");
			deployRARExploded(fileHome, earHomeArchive);
		} catch (IOException e) {
			e.printStackTrace();
			// RemoteException is an IOException, which keeps the declared signature.
			throw new RemoteException("Exception occurred", e);
		}
	}

	/**
	 * The RAR application is loaded exploded : create appropriate classLoader
	 * <ul>
	 * <li>Read connector application descriptors from rarHomeArchive
	 * <li>Add Resource Adaptor Archive Jars to Class Loader
	 * </ul>
	 */
	protected void deployRARExploded(String fileHome, FileArchive earHomeArchive) throws IOException {
		loaderModuleName = fileHome;

		try {
			rarHomeArchive = (FileArchive) earHomeArchive.getEmbeddedArchive(fileHome);
			setRootArchive(rarHomeArchive);
			// An entry counts as a jar when ".jar" appears anywhere in its name.
			Enumeration entries = rarHomeArchive.entries();
			while (entries.hasMoreElements()) {
				String entry = (String) entries.nextElement();
				int index = entry.lastIndexOf(".jar");
				if (index >= 0) {
					InputJarArchive embeddedJarArchive = rarHomeArchive.getEmbeddedJarArchive(entry);
					jarArchives.add(embeddedJarArchive);
				}
			}
			// The descriptor is read after the jars are gathered, and the class loader is built
			// last.
			desc = ConnectorPair.getDescriptor(rarHomeArchive, loaderModuleName);
			makeComponentClassLoader();
		} catch (Exception e) {
			// On failure the jars are closed only for a module inside an application or an
			// isolated loader; the archive directory is always closed.
			if (!isStandaloneDeploy || isIsolatedClassloading) {
				for (int i = 0; i < jarArchives.size(); i++) {
					InputJarArchive inputJarArchive = (InputJarArchive) jarArchives.get(i);
					try {
						if (inputJarArchive != null) {
							inputJarArchive.close();
						}
					} catch (IOException e1) {
						// ignore
					}
				}
			}

			try {
				if (rarHomeArchive != null) {
					rarHomeArchive.close();
				}
			} catch (IOException ex) {
				// ignore
			}

			e.printStackTrace();
			throw new RemoteException("Exception occurred", e);
		}
	}

	/**
	 * Both an unknown name and a module without an adapter class give the same ResourceException.
	 */
	public static javax.resource.spi.ResourceAdapter getResourceAdapter(String moduleName) throws ResourceException {
		ResourceAdapterModule ram = (ResourceAdapterModule) resourceAdapters.get(moduleName);
		javax.resource.spi.ResourceAdapter ra = ram == null ? null : ram.getManagedResourceAdapter();
		if (ra == null) {
			throw new ResourceException("Invalid module name : " + moduleName);
		}
		return ra;
	}

	private javax.resource.spi.ResourceAdapter getManagedResourceAdapter() {
		return mra;
	}

	public static synchronized void addRecoveredReference(Reference ref) {
		recovered.add(ref);
	}

	/**
	 * Matches on the content of each reference's first address. Matching references are removed,
	 * so each one is returned once.
	 */
	public static synchronized Vector getRecoveredReference(String moduleName) {
		Vector v = new Vector();

		Iterator it = recovered.iterator();
		while (it.hasNext()) {
			Reference ref = (Reference) it.next();
			if (moduleName.equals(ref.get(0).getContent())) {
				v.add(ref);
				it.remove();
			}
		}

		return v;
	}

	/**
	 * Valid only between deploy and undeploy, while adapter is set.
	 */
	private JCAResource getJcaResource() {
		return adapter.getjcaResource();
	}

	/**
	 * Returns null for an unknown module name.
	 */
	public static JCAResource getJCAResource(String moduleName) {
		ResourceAdapterModule ram = (ResourceAdapterModule) resourceAdapters.get(moduleName);
		if (ram == null) {
			return null;
		} else {
			return ram.getJcaResource();
		}
	}

	/**
	 * Any failure during resync is rethrown with only its message kept.
	 */
	public static void resyncCM(String moduleName, String exportName) throws ConnectorManagerException {
		JCAResource jca = getJCAResource(moduleName);
		if (jca == null) {
			throw new ConnectorManagerException("Invalid module name : " + moduleName);
		}
		try {
			jca.resyncCM(exportName);
		} catch (Throwable t) {
			throw new ConnectorManagerException(t.getMessage());
		}
	}

	public Stats getstats() {
		// only checks getstatsPermission.
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		// Returns null when no work manager was created.
		return workStats;
	}

	/**
	 * The argument is ignored; the descriptor stays the one given to the constructor.
	 */
	public void setComponentType(Object deployDesc) {
	}

	public Object getComponentType() {
		return this.target;
	}
}
