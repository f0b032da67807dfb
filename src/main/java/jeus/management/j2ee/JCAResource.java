/*
 * Manages the outbound side of one deployed resource adapter as a management bean, with one child
 * connection-factory bean for each outbound connection definition. deploy walks the definitions
 * from the ConnectorPair. It registers XA definitions with the transaction manager, builds a
 * ManagedConnectionFactory from merged properties, binds its Referenceable connection factory to a
 * PropertyReference, wraps a ManagedConnectionPool in a child bean and resyncs that child against
 * references recovered for this module. Every later operation either fans out over the export-name
 * table or looks up one entry and fails on an unknown name. undeploy undeploys each child, clears
 * the table and unregisters this bean.
 */
package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.ResourceAdapterInternalException;

import jeus.connector.CMInfo;
import jeus.connector.ConnectorFactory;
import jeus.connector.ManagedConnectionPool;
import jeus.connector.RollOverFileWriter;
import jeus.jndi.jns.common.PropertyReference;
import jeus.jndi.objectfactory.SerializableRefAddr;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.j2ee.statistics.JCAStatsImpl;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.transaction.TMService;
import jeus.util.JeusProperties;
import jeus.util.OS;
import jeus.xml.binding.connectorHelper.ConnectionDefinitionsDescriptor;
import jeus.xml.binding.connectorHelper.ConnectorPair;

public class JCAResource extends J2EEResource implements JCAResourceMBean {
	private static final String MODULE_NAME = "MODULENAME";
	private static final String EXPORT_NAME = "EXPORTNAME";
	private static final String PROPERTIES = "PROPERTIES";

	protected static final String[] childTypes = {"JCAConnectionFactory"};

	/**
	 * One statistics object shared by every child factory through initStatsMonitor, so getstats
	 * reports all pools of this adapter together.
	 */
	private final JCAStatsImpl stats = new JCAStatsImpl();

	/**
	 * Export name to child JCAConnectionFactory; filled only by createJCAConnectionFactory and
	 * emptied by undeploy, so per-name calls after undeploy fail in getConnectionFactory.
	 */
	private final Hashtable jcaConnectionFactoryTable = new Hashtable();
	/**
	 * Export name to the merged property list of that definition; getBindingReference reads it, so
	 * an entry must exist before a binding reference is built for that name.
	 */
	private final Hashtable connectionPropertyListTable = new Hashtable();

	private final String moduleName;
	private final javax.resource.spi.ResourceAdapter spiResourceAdapter;
	private final ConnectorPair connectorPair;
	private final String appName;
	private final ClassLoader classLoader;
	private final boolean standaloneDeploy;

	/**
	 * References recovered for this module, fetched once at construction; recover consumes
	 * matching entries as each factory is deployed.
	 */
	private final Vector recoveredReferences;

	/**
	 * Builds the resource and registers it as a bean under the JCAResource type and parent key
	 * chain; mBeanName also becomes the module name, and any checked or runtime failure is
	 * rethrown wrapped in a RuntimeException.
	 */
	static public J2EEManagedObject createMBean(String mBeanName, ObjectName parent,
	                                            Object target, ConnectorPair desc, String appName,
	                                            ClassLoader loader, boolean isStandaloneDeploy) {
		try {
			JCAResource object = new JCAResource(mBeanName, parent, target,
			        desc, appName, loader, isStandaloneDeploy);
			return object.createMBean(mBeanName, JCAResourceMBean.J2EE_TYPE, parent, JCAResourceMBean.parentKeyMap, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private JCAResource(String moduleName, ObjectName parent,
	                    Object ra, ConnectorPair desc, String appName, ClassLoader loader, boolean standaloneDeploy) {
		super(parent);
		this.moduleName = moduleName;
		this.spiResourceAdapter = (javax.resource.spi.ResourceAdapter) ra;
		this.connectorPair = desc;
		this.appName = appName;
		this.classLoader = loader;
		this.standaloneDeploy = standaloneDeploy;
		recoveredReferences = ResourceAdapterModule.getRecoveredReference(this.moduleName);
	}

    /**
     * Appends to the parent bean's permission name, so a parent named "P" and this bean named "ra"
     * give "P.jca_resource.ra".
     */
    protected String initPermissionName() throws JMXManagerException {
        J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
        return parent.getPermissionName() + "." + "jca_resource" + "." + myNameString;
    }

	public void addChild(ObjectName pChild) {
		// Caller's code subject is checked before the child list changes; the same check guards
		// removeChild.
		LoginService.checkCodeSubject();
		logger.debug(" ---- [JCAResource/addChild] " + moduleName + " <- " + pChild);
		super.addChild(pChild);
	}

	public void removeChild(ObjectName pChild) {
		LoginService.checkCodeSubject();
		logger.debug(" ---- [JCAResource/removeChild] " + moduleName + " -> " + pChild);
		super.removeChild(pChild);
	}

	/**
	 * Processes definitions in iterator order; if one fails, the factories already built stay in
	 * the table and are deployed, and the exception goes to the caller.
	 */
	void deploy() throws ResourceException {
		logger.debug(" ---- [JCAResource/deploy] " + moduleName);

		for (Iterator iter = connectorPair.getAllOutbounds(); iter.hasNext();) {
			ConnectionDefinitionsDescriptor connectionDefinition =
			        (ConnectionDefinitionsDescriptor) iter.next();

			String exportName = connectionDefinition.getExportName();

			// XA transaction support
			if (connectionDefinition.getTransactionSupport() == 2)
				registerDataSource(exportName);

			// The XA registration runs first so the transaction manager knows the export name
			// before the factory exists; recover runs after deploy so the resync reaches a
			// deployed factory.
			JCAConnectionFactory jcaConnectionFactory = createJCAConnectionFactory(connectionDefinition);
			jcaConnectionFactory.deploy();
			recover(exportName, jcaConnectionFactory);
		}
	}

	void undeploy() throws ResourceException {

		logger.debug(" ---- [JCAResource/undeploy] " + moduleName);

		for (Iterator iter = jcaConnectionFactoryTable.values().iterator();
		     iter.hasNext();) {
			JCAConnectionFactory jcaFactory = (JCAConnectionFactory) iter.next();
			jcaFactory.undeploy();
		}
		// Cleared only after every child undeploys, so an exception from one child leaves the
		// table and this bean in place.
		jcaConnectionFactoryTable.clear();

		// remove from mbs
		destroyMBean();

	}


	/**
	 * Registers the name-only recovery reference, not the binding reference, and wraps any failure
	 * in a ResourceException naming the module.
	 */
	private void registerDataSource(String exportName) throws ResourceException {
		try {
			TMService.registerConnector(getRecoveryReference(exportName), exportName);
		} catch (Exception ex) {
			throw new ResourceException("failed to deploy jca resource " + moduleName, ex);
		}
	}


	/**
	 * Jar-level properties come first and descriptor properties after them; the same list object
	 * is stored in the table and later carried in the binding reference.
	 */
	private ArrayList createConnectionPropertyList(ConnectionDefinitionsDescriptor connectionDefinition) {
		ArrayList properties = new ArrayList();

		properties.addAll(connectionDefinition.getJarProperties());
		properties.addAll(connectionDefinition.getProperties());

		return properties;
	}


	/**
	 * Sets a log writer only when the definition names a log file, and hands over the adapter only
	 * to factories that accept an association; any Throwable, Errors included, comes back as a
	 * ResourceException.
	 */
	private ManagedConnectionFactory createManagedConnectionFactory(ConnectionDefinitionsDescriptor connectionDefinition,
	                                                                ArrayList properties)
	        throws ResourceException {

		ManagedConnectionFactory managedConnectionFactory;
		String factoryClassName = connectionDefinition.getManagedconnectionfactoryClass();

		try {
			managedConnectionFactory =
			        ConnectorFactory.createManagedConnectionFactory(factoryClassName, classLoader, properties);

			if (connectionDefinition.getLogFile() != null)
				managedConnectionFactory.setLogWriter(createLogWriter(connectionDefinition));

			if (managedConnectionFactory instanceof ResourceAdapterAssociation) {
				((ResourceAdapterAssociation) managedConnectionFactory).setResourceAdapter(spiResourceAdapter);
			}

		} catch (Throwable t) {
			throw new ResourceException(t);
		}

		return managedConnectionFactory;
	}


	private JCAConnectionFactory createJCAConnectionFactory(ConnectionDefinitionsDescriptor connectionDefinition) throws ResourceException {
		String exportName = connectionDefinition.getExportName();

		logger.debug(" ------ [JCAResource/createFactory] outbound factory " + exportName);

		ArrayList properties = createConnectionPropertyList(connectionDefinition);
		// Stored before the factory is created because getBindingReference, called a few lines
		// below, reads this entry to fill the PROPERTIES address.
		connectionPropertyListTable.put(exportName, properties);

		ManagedConnectionFactory managedConnectionFactory =
		        createManagedConnectionFactory(connectionDefinition, properties);

		// 1. create wrapper application object factory
		Object connectionFactory = managedConnectionFactory.createConnectionFactory();
		// The connection factory has to be Referenceable so a reference can be set on it; any
		// other type stops deployment of this definition.
		if (!(connectionFactory instanceof Referenceable)) {
			throw new ResourceAdapterInternalException(
			        "Connection factory implementation class must implement javax.resource.Referenceable");
		}

		Referenceable connectionFactoryRef = (Referenceable) connectionFactory;
		connectionFactoryRef.setReference(getBindingReference(exportName));

		// 2. create pool
		ManagedConnectionPool managedConnectionPool;
		// Pool construction failures, of any Throwable type, surface as an
		// InvalidPropertyException.
		try {
			managedConnectionPool =
			        new ManagedConnectionPool(moduleName, appName, connectionDefinition,
			                                  managedConnectionFactory, classLoader);
		} catch (Throwable t) {
			throw new InvalidPropertyException(t);
		}

		// connection MBean activation
		JCAConnectionFactory jcaConnectionFactory = (JCAConnectionFactory) JCAConnectionFactory.createMBean(exportName, myObjectName, managedConnectionPool);
		jcaConnectionFactory.setConnectionFactory(connectionFactoryRef);

		// Connects the child to the shared stats before it is published in the table.
		jcaConnectionFactory.initStatsMonitor(stats);

		// add to table
		jcaConnectionFactoryTable.put(exportName, jcaConnectionFactory);

		return jcaConnectionFactory;

	}

	/**
	 * Matches on the address at index 1, which getRecoveryReference fills with the export name;
	 * for export "eis1" every recovered reference whose second address holds "eis1" is resynced
	 * into that factory and removed, so it is handled once.
	 */
	private synchronized void recover(String exportName, JCAConnectionFactory jcaFactory) {
		for (Iterator iter = recoveredReferences.iterator();
		     iter.hasNext();) {
			Reference ref = (Reference) iter.next();
			if (exportName.equals(ref.get(1).getContent())) {
				jcaFactory.resyncCM(ref);
				iter.remove();
			}
		}
	}

	/**
	 * Carries module name, export name and property list at fixed indexes 0, 1 and 2, with
	 * ConnectorFactory as the object factory class that resolves it.
	 */
	private Reference getBindingReference(String exportName) {
		Reference ref = new PropertyReference(
		        ManagedConnectionFactory.class.getName(),
		        ConnectorFactory.class.getName(),
		        null);
		ref.add(0, new StringRefAddr(MODULE_NAME, moduleName));
		ref.add(1, new StringRefAddr(EXPORT_NAME, exportName));
		ref.add(2, new SerializableRefAddr(PROPERTIES, (ArrayList) connectionPropertyListTable.get(exportName)));

		return ref;
	}

	private Reference getRecoveryReference(String export) {
		return getRecoveryReference(moduleName, export);
	}

	/**
	 * Addresses must stay in this order because recover reads the export name from index 1.
	 */
	public static Reference getRecoveryReference(String moduleName, String export) {
		//To generate correct reference, the addition order must be followed.
		Reference ref = new Reference(
		        ManagedConnection.class.getName(),
		        ConnectorFactory.class.getName(),
		        null);
		ref.add(0, new StringRefAddr(MODULE_NAME, moduleName));
		ref.add(1, new StringRefAddr(EXPORT_NAME, export));
		return ref;
	}

	/**
	 * Returns null for an unknown name, unlike the private getConnectionFactory, which throws.
	 */
	public JCAConnectionFactory getJCAConnectionFactory(String exportName) {
		return (JCAConnectionFactory) jcaConnectionFactoryTable.get(exportName);
	}

	/**
	 * Iterates the table's key enumeration, so the first unknown or failing name stops the rest.
	 */
	public void resyncCM() throws ResourceException {
		for (Enumeration keys = jcaConnectionFactoryTable.keys(); keys.hasMoreElements();) {
			String exportName = (String) keys.nextElement();
			resyncCM(exportName);
		}
	}

	/**
	 * Rebuilds the binding reference from the stored property list on each call rather than
	 * reusing the one set at deployment.
	 */
	public void resyncCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).resyncCM(getBindingReference(exportName));
	}

	/**
	 * The fan-out operations do nothing on an empty table and raise no error for it.
	 */
	public void enableCM() {
		for (Iterator iter = jcaConnectionFactoryTable.values().iterator(); iter.hasNext();) {
			JCAConnectionFactory factory = (JCAConnectionFactory) iter.next();
			factory.enableCM();
		}
	}

	public void enableCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).enableCM();
	}

	public void disableCM() {
		for (Iterator iter = jcaConnectionFactoryTable.values().iterator(); iter.hasNext();) {
			JCAConnectionFactory factory = (JCAConnectionFactory) iter.next();
			factory.disableCM();
		}
	}

	public void disableCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).disableCM();
	}

	public boolean isWorking(String exportName) throws Exception {
		return getConnectionFactory(exportName).isWorking();
	}

	/**
	 * Copies the values to an array first so each child is destroyed from a snapshot; the table
	 * keeps its entries.
	 */
	public void destroy() {
		JCAConnectionFactory[] factorys = (JCAConnectionFactory[]) jcaConnectionFactoryTable.values()
		        .toArray(new JCAConnectionFactory[0]);
		for (int i = 0; i < factorys.length; i++) {
			factorys[i].destroy();
		}
	}

	public void destroy(String exportName) throws ResourceException {
		getConnectionFactory(exportName).destroy();
	}

	public void shrinkCM() {
		for (Iterator iter = jcaConnectionFactoryTable.values().iterator(); iter.hasNext();) {
			JCAConnectionFactory factory = (JCAConnectionFactory) iter.next();
			factory.shrinkCM();
		}
	}

	public void shrinkCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).shrinkCM();
	}

	public void invalidateCM() {
		for (Iterator iter = jcaConnectionFactoryTable.values().iterator(); iter.hasNext();) {
			JCAConnectionFactory factory = (JCAConnectionFactory) iter.next();
			factory.invalidateCM();
		}
	}

	public void invalidateCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).invalidateCM();
	}

	public void dissociateCM() {
		for (Iterator iter = jcaConnectionFactoryTable.values().iterator(); iter.hasNext();) {
			JCAConnectionFactory factory = (JCAConnectionFactory) iter.next();
			factory.dissociateCM();
		}
	}

	public void dissociateCM(String exportName) throws ResourceException {
		getConnectionFactory(exportName).dissociateCM();
	}

	/**
	 * The per-name getters and setters below only delegate to the named child, which holds the
	 * pool settings; an unknown name raises a ResourceException before any delegation.
	 */
	public int getmin(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getmin();
	}

	public void setmin(String exportName, int min) throws ResourceException {
		getConnectionFactory(exportName).setmin(min);
	}

	public int getmax(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getmax();
	}

	public int getmaxWaiter(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getmaxWaiter();
	}

	public void setmaxWaiter(String exportName, int maxWaiter) throws ResourceException {
		getConnectionFactory(exportName).setmaxWaiter(maxWaiter);
	}

	public int getmaxDisposableCount(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getmaxDisposableCount();
	}

	public void setmaxDisposableCount(String exportName, int maxDisposableCount) throws ResourceException {
		getConnectionFactory(exportName).setmaxDisposableCount(maxDisposableCount);
	}

	public int getwaitTrial(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getwaitTrial();
	}

	public void setwaitTrial(String exportName, int waitTrial) throws ResourceException {
		getConnectionFactory(exportName).setwaitTrial(waitTrial);
	}

	public long getwaitingTime(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getwaitingTime();
	}

	public void setwaitingTime(String exportName, long waitingTime) throws ResourceException {
		getConnectionFactory(exportName).setwaitingTime(waitingTime);
	}

	public long getpooledTimeout(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getpooledTimeout();
	}

	public void setpooledTimeout(String exportName, long pooledTimeout) throws ResourceException {
		getConnectionFactory(exportName).setpooledTimeout(pooledTimeout);
	}

	public long getdissociationtimeout(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getdissociationtimeout();
	}

	public void setdissociationtimeout(String exportName, long dissociationtimeout) throws ResourceException {
		getConnectionFactory(exportName).setdissociationtimeout(dissociationtimeout);
	}

	public long getinvalidationtimeout(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getinvalidationtimeout();
	}

	public void setinvalidationtimeout(String exportName, long invalidationtimeout) throws ResourceException {
		getConnectionFactory(exportName).setinvalidationtimeout(invalidationtimeout);
	}

	public long getvalidationtimeout(String exportName) throws Exception {
		return getConnectionFactory(exportName).getvalidationtimeout();
	}

	public void setvalidationtimeout(String export, long validationtimeout) throws Exception {
		getConnectionFactory(export).setvalidationtimeout(validationtimeout);
	}

	public boolean getskipMatching(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getskipMatching();
	}

	public void setskipMatching(String exportName, boolean skipMatching) throws ResourceException {
		getConnectionFactory(exportName).setskipMatching(skipMatching);
	}

	public boolean getuseWrapper(String exportName) throws ResourceException {
		return getConnectionFactory(exportName).getuseWrapper();
	}

	public void setuseWrapper(String exportName, boolean useWrapper) throws ResourceException {
		getConnectionFactory(exportName).setuseWrapper(useWrapper);
	}

	/**
	 * Shared lookup for every per-name operation; a missing name throws with the name in the
	 * message.
	 */
	private JCAConnectionFactory getConnectionFactory(String exportName) throws ResourceException {
		JCAConnectionFactory factory = (JCAConnectionFactory) jcaConnectionFactoryTable.get(exportName);
		if (factory == null)
			throw new ResourceException("invalid export name " + exportName);
		return factory;
	}

	public boolean isStandalone() {
		return standaloneDeploy;
	}

	/**
	 * Requires the stats permission and throws a runtime exception when it is missing.
	 */
	public Stats getstats() {
		LoginUtil.checkPermissionWithRuntimeException(getstatsPermission);
		return stats;
	}

	/**
	 * Splits the absolute log path at its last dot only if that dot comes after the last
	 * separator: "/var/log/ra.out" gives base "/var/log/ra" and extension "out", while "/a.b/ra"
	 * keeps the whole path with extension "log".
	 */
	private static PrintWriter createLogWriter(ConnectionDefinitionsDescriptor desc) throws IOException {
		// filename
		String logFilename = getAbsolutePath(desc.getLoggerFileName());
		String filename = logFilename;
		String extension = "log";
		int pos1 = logFilename.lastIndexOf('.');
		int pos2 = logFilename.lastIndexOf(File.separatorChar);
		if (pos1 >= 0) {
			if (pos1 > pos2) {
				filename = logFilename.substring(0, pos1);
				extension = logFilename.substring(pos1 + 1);
			}
		}

		// validDay
		int validDay = desc.getLoggerFileValidDay();

		// bufferSize
		int bufSize = desc.getBufferSize();

		// create and return Writer
		return new PrintWriter(new RollOverFileWriter(filename, extension,
		        true, bufSize, validDay), false);
	}

	/**
	 * Absolute paths pass through; on Windows a path that starts with a separator takes the drive
	 * from JEUS_HOME, so "\logs\x.log" with home "C:\jeus" becomes "C:\logs\x.log"; other relative
	 * paths are placed under JEUS_LOG_HOME.
	 */
	private static String getAbsolutePath(String path) {
		File file = new File(path);
		String nativePath = file.getPath();

		if (file.isAbsolute())
			return nativePath;

		if (OS.isWindows() && nativePath.length() > 1 &&
		        nativePath.charAt(0) == File.separatorChar) {
			return JeusProperties.JEUS_HOME.substring(0, 2) + nativePath;
		}

		return JeusProperties.JEUS_LOG_HOME +
		        File.separatorChar + nativePath;
	}

	/**
	 * The parent passed at construction is returned as the adapter's name.
	 */
	public ObjectName getresourceAdaptor() {
		return parentObjectName;
	}

	/**
	 * Order follows the Hashtable's iteration, so callers must not rely on it matching definition
	 * order.
	 */
	public ObjectName[] getconnectionFactories() {
		JCAConnectionFactory[] connectionFactories = (JCAConnectionFactory[]) jcaConnectionFactoryTable.values().toArray(new JCAConnectionFactory[0]);
		ObjectName[] objNames = new ObjectName[connectionFactories.length];
		for (int i = 0; i < connectionFactories.length; i++) {
			objNames[i] = connectionFactories[i].getObjectName();
		}
		return objNames;
	}

	/**
	 * One entry per child, in table iteration order; the first child that throws aborts the whole
	 * call.
	 */
	public CMInfo[] getCMInfo() throws Exception {
		JCAConnectionFactory[] factories = (JCAConnectionFactory[]) jcaConnectionFactoryTable.values()
		        .toArray(new JCAConnectionFactory[0]);
		CMInfo[] infos = new CMInfo[factories.length];
		for (int i = 0; i < factories.length; i++) {
			infos[i] = factories[i].getCMInfo();
		}
		return infos;
	}
}
