/*
 * Starts, tracks and stops the engine containers that a node's main descriptor configures, and
 * offers this as MBean operations. startService reads the JVM options and subscribes to the
 * manager MBean, whose "jeus.server.started" and "jeus.server.stopping" notifications drive
 * startEngines and stopContainers. Every start goes through innerStartContainer, which either
 * creates the default container inside this JVM or builds a java command with getDefaultCommand
 * and launches a child process. A container waits in three index-aligned initializing vectors
 * until registerContainer or containerFailure takes it out. The node-to-container-to-engines table
 * holds running containers and is the lock for all of this bookkeeping; stops go through
 * innerDownContainer.
 */
package jeus.server.service;

import static jeus.util.message.JeusMessage_Manager.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.naming.NamingException;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.MBSCAlreadyClosedException;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEServerMBean;
import jeus.management.j2ee.JEUSManagerMBean;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.LoginService;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.server.JeusServer;
import jeus.server.JeusServerException;
import jeus.server.VirtualTerminal;
import jeus.server.enginecontainer.DefaultEngineContainer;
import jeus.server.util.EngineSync;
import jeus.util.CUtility;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.JeusException;
import jeus.util.JeusLocalizedException;
import jeus.util.JeusProperties;
import jeus.util.JeusRuntimeException;
import jeus.util.StringUtil;
import jeus.util.VirtualDNS;
import jeus.util.cnet.NetUtil;
import jeus.util.logging.JeusLogManager;
import jeus.util.message.JeusMessage_JMX;
import jeus.util.properties.JeusEngineContainerProperties;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusPropertyValues;

/**
 * Container Manager Service<br>
 * 설정된 engine container들을 기동하고 관리하는 서비스.
 * 기본 컨테이너가 아닌 컨테이너는 별도의 process로 실행되며,
 * 각 process는 VirtualTerminal을 통해 관리된다.
 */
public class ContainerManagerService extends JEUSService implements ContainerManagerServiceMBean, NotificationListener {

	/**
	 * The JDK internals the server code uses, exported to it on the container's command line, as
	 * on the node manager's.
	 */
	public static final String JDK_EXPORTS = "--add-exports java.base/sun.security.action=ALL-UNNAMED"
			+ " --add-exports java.base/sun.security.util=ALL-UNNAMED --add-exports java.base/sun.security.x509=ALL-UNNAMED"
			+ " --add-exports java.naming/com.sun.naming.internal=ALL-UNNAMED"
			+ " --add-exports java.xml/com.sun.org.apache.xerces.internal.parsers=ALL-UNNAMED"
			+ " --add-exports java.xml/com.sun.org.apache.xerces.internal.util=ALL-UNNAMED"
			+ " --add-exports java.xml/com.sun.org.apache.xerces.internal.xni.grammars=ALL-UNNAMED"
			+ " --add-exports java.xml/com.sun.org.apache.xerces.internal.xni.parser=ALL-UNNAMED"
			+ " --add-exports java.xml/com.sun.org.apache.xerces.internal.xs=ALL-UNNAMED";

	/**
	 * Name prefixes that putSystemProperty matches against this JVM's system property names to
	 * decide which are copied onto a child container's command line. They are built from the comma
	 * string REPLICATE_SYSTEM_PROPERTIES, with {"jeus."} passed as the second argument.
	 */
	public static final String[] REPLICATE_PROPERTY_PREFIXS = StringUtil.makeArrayFromCommaString(
			JeusManagerProperties.REPLICATE_SYSTEM_PROPERTIES, new String[] { "jeus." });

	/**
	 * file separator(특수 경우제한)
	 */
	final private static String fs = File.separator;

	/**
	 * classpath separator(특수 경우제한)
	 */
	final private static String clsp = File.pathSeparator;

	/**
	 * 각 container가 등록되는 곳으로 host별 컨테이너 목록을 가짐
	 */
	final private Hashtable containers = new Hashtable(10);

	/**
	 * 컨테이너에 할당한 virtual terminal을 보관
	 */
	final private Hashtable terminals = new Hashtable(10);

	/**
	 * 초기화 중인 컨테이너들
	 */
	private Vector initializingContainerProcesses;
	/**
	 * Index-aligned with initializingContainerProcesses and initializingContainerNames: entry i of
	 * all three belongs to the same booting container, so every removal must take the same index
	 * from each, as removeInitializedContainer and stopContainers do. All three are created in
	 * startService, so no start may run before it.
	 */
	private Vector initializingContainerTerminals;
	private Vector initializingContainerNames;

	private boolean isNativeThread = false;

	/**
	 * Together with isOldJVM, this picks the VM flag that getDefaultCommand writes. It stays true
	 * (-server) unless startService sees a JVM_VERSION other than "hotspot" or "old", which
	 * switches the flag to -client.
	 */
	private boolean isServerJVM = true;

	/**
	 * True when JVM_VERSION is "old"; then neither -server nor -client is written.
	 */
	private boolean isOldJVM = false;

	/**
	 * Read from JVM_NT_SERVICE; when true, the child command gets -Xrs.
	 */
	private boolean isNTService = false;

	private JeusServer server;

	/**
	 * Names of the containers that booted in the last startEngines run, returned by
	 * getBootedContainerList; null until that run begins.
	 */
	private Vector bootedContainerList = null;
	/**
	 * Proxy to the parent manager MBean. It sends the started and stopping notifications, lists
	 * the container MBean names, and is the parent from which downed container MBeans are removed.
	 */
	private JEUSManagerMBean jeusManagerMBean;

	/**
	 * Static and so shared by every instance; makePermissions sets it, and the start, stop and
	 * listing operations check it before acting.
	 */
	public static ResourcePermission containerManagerPermission;

	/**
	 * Maps the local virtual name and each registered container name to a process id; the
	 * in-process container gets this JVM's pid. Down, restart and removeVirtualTerminal drop the
	 * container's entry.
	 */
	private Hashtable pidMap = new Hashtable();

	/**
	 * Restart guard: checkContainerRefork refuses a restart once five restarts fall within a
	 * window of 120000 ms, that is two minutes.
	 */
	private static final long CONTAINER_REFORK_DURATION_TIME = 1000L * 60 * 2;
	private static final int CONTAINER_REFORK_TRY_COUNT = 5;

	/**
	 * Start time of the current restart window, -1 before the first restart; reforkCount counts
	 * the restarts inside the window.
	 */
	private long reforkCheckTime = -1;
	private int reforkCount;

	/**
	 * Seeds pidMap so the local node maps to this JVM's own pid before any container registers.
	 */
	public ContainerManagerService() {
		// localhost 정보 추가
		pidMap.put(VirtualDNS.LOCAL_VIRTUALNAME, new Integer(CUtility.thisProcessPID));
	}

	/**
	 * Builds a fresh instance and registers it as the ContainerManagerService MBean of type
	 * JeusService under the given parent, returning the registered object.
	 */
	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object target) throws InstanceAlreadyExistsException {
		ContainerManagerService mo = new ContainerManagerService();
		return mo
				.createMBean(srvName, "JeusService", parent, parentKeyMap, "ContainerManagerService");
	}

	/**
	 * Casts the argument to the JeusServer, creates the initializing vectors, reads the JVM
	 * options used later by getDefaultCommand, subscribes to the manager's notifications and gives
	 * the server this MBean's name. Any failure, including an argument of the wrong type, destroys
	 * the MBean and is rethrown as a JeusException.
	 */
	public void startService(Object obj) throws JeusException {
		LoginService.checkCodeSubject();

		try {
			server = (JeusServer) obj;
			initializingContainerProcesses = new Vector(10);
			initializingContainerTerminals = new Vector(10);
			initializingContainerNames = new Vector(10);

			// 상위로부터 VM에 대한 정보를 가져와서 본 JVM에 기동할 때 반영
			String sdkVer = JeusEngineContainerProperties.JVM_VERSION;
			// "old" means no VM flag is added later, "hotspot" selects -server, and anything else
			// selects -client.
			if (sdkVer.equals("old")) {
				isOldJVM = true;
			} else if (!sdkVer.equals("hotspot")) {
				isServerJVM = false;
			}
			isNativeThread = JeusEngineContainerProperties.JVM_NATIVE;
			isNTService = JeusEngineContainerProperties.JVM_NT_SERVICE;

			// Container boot and shutdown happen only through the notifications handled in
			// handleNotification, so without this listener no container would ever start or stop
			// automatically.
			jeusManagerMBean = JMXUtility.getProxy(mbs, parentObjectName,
					JEUSManagerMBean.class, true);
			jeusManagerMBean.addNotificationListener(this, null, null);
			server.setContainerManagerServiceName(getObjectName());
		} catch (Exception ex) {
			destroyMBean();
			throw new JeusException(_123, ex);
		}
	}

	/**
	 * 
	 * <code>startEngines</code><br>
	 * Container기동시 EngineContainer 기동;
	 */
	private void startEngines(String hostName, JeusMainDescriptor desc) {
		// The descriptor's serial-start flag picks one of two modes. In parallel mode, one
		// EngineSync is sized to every configured container, all launches are issued under the
		// containers lock, and a single wait follows. In serial mode, each container gets a fresh
		// single-count sync with a wait after it, so the next container starts only after the
		// previous one has settled. In both modes only start-on-boot containers are launched, and
		// launch failures are logged and skipped.
		EngineSync sync = null;

		boolean isSequentialStart = desc.isSerialStart();

		if (!isSequentialStart) {
			// The count covers every configured container, including those that will not start, so
			// each skipped container must call decrease below for the count to add up.
			sync = new EngineSync(desc.engineContainers.size());
		} else {
			bootedContainerList = new Vector();
		}

		if (!isSequentialStart) {
			synchronized (containers) {
				Iterator i = desc.engineContainers.values().iterator();
				while (i.hasNext()) {
					EngineContainerDescriptor ecdesc = (EngineContainerDescriptor) i.next();
					String containerName = ecdesc.getName();
					if (ecdesc.isStartOnBoot()) {
						try {
							innerStartContainer(hostName, ecdesc, null, sync, false);
						} catch (Throwable t) {
							// skip if failure
							if (logger.isLoggable(_124_LEVEL))
								logger.log(_124_LEVEL, _124, containerName, t);
						}
					} else {
						sync.decrease(); // case that the container isn't started,
						// but we should know the number of starting container.
					}
				}
			}
		} else {
			Iterator i = desc.engineContainers.values().iterator();
			while (i.hasNext()) {
				EngineContainerDescriptor ecdesc = (EngineContainerDescriptor) i.next();
				String containerName = ecdesc.getName();
				// start
				if (ecdesc.isStartOnBoot()) {
					try {
						sync = new EngineSync(1);
						// Only the launch holds the containers lock. The wait below runs outside
						// it, so registerContainer and containerFailure, which take the same lock,
						// can run in the meantime.
						synchronized (containers) {
							innerStartContainer(hostName, ecdesc, null, sync, false);
						}
						sync.waiting();
						// A booted container leaves one entry in the single-count sync's list. An
						// empty list means the container failed, and it is left out of
						// bootedContainerList.
						if (sync.getList().size() == 1) {
							bootedContainerList.add(containerName);
						}
					} catch (Throwable t) {
						// skip if failure
						if (logger.isLoggable(_124_LEVEL))
							logger.log(_124_LEVEL, _124, containerName, t);
					}
				}
			}
		}

		if (logger.isLoggable(_125_LEVEL))
			logger.log(_125_LEVEL, _125);

		if (!isSequentialStart) {
			sync.waiting();
			// In parallel mode, the sync's list of booted containers becomes the result once the
			// single wait returns.
			bootedContainerList = sync.getList();
		}
	}

	/**
	 * Returns the live vector, not a copy; it is null before the first startEngines run.
	 */
	public Vector getBootedContainerList() {
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);
		return bootedContainerList;
	}

	/**
	 * innerStartContainer<BR>
	 * container를 기동시킨다.
	 */

	private void innerStartContainer(String nodeName, EngineContainerDescriptor ecdesc, Vector enginelist,
			EngineSync sync, boolean restart) throws Exception {

		// The caller must hold the containers lock and pass a non-null sync. Any failure,
		// including a duplicate name or the restart limit, calls sync.fail() and is then rethrown
		// wrapped in JeusServerException, so the failure is recorded in the sync the caller waits
		// on.
		String containerName = ecdesc.getName();

		try {
			// On restart, the container's old entries are cleared first, dropping a node entry
			// that becomes empty, and only then is the restart limit checked. A refused restart
			// therefore leaves the container unregistered.
			if (restart) {
				Hashtable gr = (Hashtable) containers.get(nodeName);
				// 1. remove container
				if (gr != null) {
					gr.remove(containerName);
					if (gr.size() == 0)
						containers.remove(nodeName);
				}
				terminals.remove(containerName);
				pidMap.remove(containerName);

				// 2. check refork
				if (checkContainerRefork() == false) {
					throw new JeusServerException("failed to restart the "
							+ containerName
							+ " container because the restart's count was in excess of "
							+ CONTAINER_REFORK_TRY_COUNT + " during "
							+ CONTAINER_REFORK_DURATION_TIME + "ms");
				}
			} else {
				// check running
				Hashtable gr = (Hashtable) containers.get(nodeName);
				// A fresh start is refused when the name already runs on this node, or when it is
				// still booting on any node, since initializingContainerNames is not keyed by
				// node.
				if (gr != null && gr.containsKey(containerName))
					throw new JeusServerException(_126, containerName);

				// check initializing
				if (initializingContainerNames.contains(containerName))
					throw new JeusServerException(_127, containerName);
			}

			// Null means the container's configured engines; startEngine passes a one-engine list
			// instead.
			if (enginelist == null)
				enginelist = ecdesc.engineNames;

			/**
			 * 실제 컨테이너를 기동
			 */
			if (StringUtil.isDefaultContainerName(containerName)) {
				// The default container runs inside this JVM and has no child process. The process
				// vector still gets a plain Object so the three vectors keep equal lengths and
				// aligned indexes.
				VirtualTerminal vt = DefaultEngineContainer.createContainer(
						containerName, enginelist, sync,
						getContainerID(ecdesc), this);
				initializingContainerProcesses.add(new Object());
				initializingContainerTerminals.add(vt);
				initializingContainerNames.add(containerName);
			} else {
				// Engine names are appended after the bootstrapper class and container name as
				// program arguments. For example, container c1 with engines [ejb, servlet] ends
				// the command with "EngineContainerBootstrapper c1 ejb servlet".
				String cmd = getDefaultCommand(ecdesc);
				for (int i = 0; i < enginelist.size(); i++) {
					cmd += (" " + enginelist.elementAt(i));
				}
				if (logger.isLoggable(_128_LEVEL))
					logger.log(_128_LEVEL, _128, new String[] { containerName, cmd });

				Runtime runtime = Runtime.getRuntime();
				// Runtime.exec(String) splits this single string on whitespace into the program
				// and its arguments.
				Process container = runtime.exec(cmd);
				String passwordForSecretKey = EncryptionUtil
						.getPasswordForSecretKey();
				if (passwordForSecretKey != null) {
					// hand the secret key password to the container process over its stdin
					OutputStream containerOS = container.getOutputStream();
					// The password goes to the child over stdin in a fixed order: a 4-byte marker,
					// a 4-byte length, then the password bytes. The container side must read them
					// in the same order. The child only gets this when a password is set, which
					// matches the -Djeus.security.protectkey flag built in getDefaultCommand.
					byte[] magicBytes = new byte[4];
					NetUtil.writeInt(magicBytes, 0,
							EncryptionUtil.ENCODED_PASS_MAGIC_NUMBER);
					containerOS.write(magicBytes);
					// The length written is the byte count from getBytes() in the platform default
					// charset, not the character count.
					byte[] passwordBytes = passwordForSecretKey.getBytes();
					byte[] lengthBytes = new byte[4];
					NetUtil.writeInt(lengthBytes, 0,
							passwordBytes.length);
					containerOS.write(lengthBytes);
					containerOS.write(passwordBytes);
					containerOS.flush();
				}
				// The terminal is built around the child process and started only after the
				// password has been flushed. The container then stays in the initializing vectors
				// until registerContainer or containerFailure removes it.
				VirtualTerminal vt = new VirtualTerminal(container, nodeName, ecdesc, sync, this);
				vt.start();
				initializingContainerProcesses.add(container);
				initializingContainerTerminals.add(vt);
				initializingContainerNames.add(containerName);
			}

			if (logger.isLoggable(_129_LEVEL))
				logger.log(_129_LEVEL, _129, containerName);

		} catch (Throwable t) {
			// pre-processing
			sync.fail();
			// rethrow
			throw new JeusServerException(_130, containerName, t);
		}
	}

	/**
	 * Each call counts one restart. Restarts at t=0, 10 s, 20 s and 30 s give counts 1 to 4 and
	 * are allowed; the fifth, at 40 s, reaches 5 and is refused, as is every later one in the
	 * window. A call more than 120000 ms after the window start, say at 130 s, resets the count to
	 * 0, starts a new window and is allowed.
	 */
	private boolean checkContainerRefork() {
		long currentTime = System.currentTimeMillis();

		if (reforkCheckTime == -1) {
			reforkCheckTime = currentTime;
		}

		if (currentTime - reforkCheckTime <= CONTAINER_REFORK_DURATION_TIME) {
			reforkCount++;
		} else {
			reforkCount = 0;
			reforkCheckTime = currentTime;
		}

		if (reforkCount >= CONTAINER_REFORK_TRY_COUNT) {
			return false;
		}

		return true;
	}

	/**
	 * <code>registerContainer</code><br>
	 * container기동후 등록
	 */
	public void registerContainer(String nodeName, String containerName, Vector enginelist, VirtualTerminal vt) {
		// Called once a container has booted. The container leaves the initializing vectors and
		// joins its node's table, which is created with the node's first container. An
		// out-of-process container also records its terminal and child pid. The in-process default
		// container, whose terminal is a BootThread, records this JVM's pid and no terminal.
		synchronized (containers) {
			removeInitializedContainer(vt);
			Hashtable gr = (Hashtable) containers.get(nodeName);
			if (gr == null) {
				gr = new Hashtable();
				containers.put(nodeName, gr);
			}
			gr.put(containerName, enginelist);
			if (!(vt instanceof DefaultEngineContainer.BootThread)) {
				terminals.put(containerName, vt);
				pidMap.put(containerName, new Integer(vt.getPID()));
			} else {
				pidMap.put(containerName, new Integer(CUtility.thisProcessPID));
			}
		}
	}

	/**
	 * 
	 * <code>containerFailure</code><br>
	 * container기동시 failure 처리
	 */
	public void containerFailure(VirtualTerminal vt) {
		// Drops a failed boot from the initializing vectors under the containers lock. Nothing was
		// registered for it, so nothing else needs clearing.
		synchronized (containers) {
			removeInitializedContainer(vt);
		}
	}

	/**
	 * 
	 * <code>removeInitializedContainer</code><br>
	 * 해당 컨테이너 제거
	 */
	private void removeInitializedContainer(VirtualTerminal vt) {
		// Finds the container by its terminal. An unknown terminal gives -1, and nothing is
		// removed.
		int index = initializingContainerTerminals.indexOf(vt);
		if (index >= 0) {
			initializingContainerTerminals.remove(index);
			initializingContainerProcesses.remove(index);
			initializingContainerNames.remove(index);
		}
	}

	/**
	 * restartContainer<BR>
	 * container를 재시작시킨다. 즉, stop했다가 다시 start 시킨다.
	 */
	public void restartContainer(String group, String containerName) {
		// Downs and then starts the container by name. startContainer re-reads its descriptor, the
		// start is tried even if the down returned false, and neither result is returned.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			downContainer(group, containerName);
			startContainer(group, containerName);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * downEngine<BR>
	 * 특정 engine을 내린다. 이 때, 해당 container에 속해있던 engine들이 모두 내려가고 나면, 해당 container도 down 된다.
	 * 그래서, 해당 engine의 종린 실패도 체크하고, 해당 container도 down 가능한지 체크해야한다.
	 */
	public boolean downEngine(String nodeName, String engineName) {
		// Finds the running container that holds the engine, asks its MBean to stop the engine,
		// then removes the engine from the local list. When the list empties, the container itself
		// is downed and its MBean child removed from the manager. Returns false when the server is
		// not booted, the node or engine is unknown, or the MBean call fails.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			if (!server.isBooted()) {
				// not booted. do not try down.
				if (logger.isLoggable(_133_LEVEL))
					logger.log(_133_LEVEL, _133, new String[] { engineName, server.getServerState() });
				return false;
			}
			synchronized (containers) {
				String containerName = null;
				Vector container = null;
				Hashtable gr = (Hashtable) containers.get(nodeName);
				if (gr == null) {
					if (logger.isLoggable(_316_LEVEL))
						logger.log(_316_LEVEL, _316, nodeName);
					return false;
				}
				// Identify selected engine's container name

				Enumeration con = gr.keys();
				// Takes the first of this node's containers whose engine list holds the name; if
				// several do, the hash-table order decides which.
				while (con.hasMoreElements()) {
					String conName = (String) con.nextElement();
					container = (Vector) gr.get(conName);
					if (container.contains(engineName)) {
						containerName = conName;
						break;
					}
				}
				if (containerName == null) {
					if (logger.isLoggable(_317_LEVEL))
						logger.log(_317_LEVEL, _317, engineName);
					return false;
				}

				try {
					J2EEServerMBean serverMBean = getJ2EEServerMBean(containerName);
					// The engine is stopped in its container first, and the local list changes
					// only if that call succeeds, so a failure leaves the tables as they were.
					serverMBean.downEngine(engineName);
				} catch (Throwable ex) {
					if (logger.isLoggable(_318_LEVEL))
						logger.log(_318_LEVEL, _318, engineName, ex);
					return false;
				}

				// 2. remove engine
				container.remove(engineName);

				// 3. If container's engine count = 0 then down container!!
				if (container.size() == 0) {
					// 3-1. removeContainer
					gr.remove(containerName);

					// 3-2. downContainer
					ObjectName containerObjectName = innerDownContainer(containerName);

					// removeChild runs under a code-subject login with its own logout; the outer
					// finally logs out again afterwards.
					LoginUtil.loginCodeSubjectWithRuntimeException();
					try {
						// 3-3. remove container mbean
						jeusManagerMBean.removeChild(containerObjectName);
					} finally {
						LoginUtil.logoutWithRuntimeException();
					}
				}

				if (gr.size() == 0)
					containers.remove(nodeName);

				return true;
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	@Override
	protected void makePermissions() {
		super.makePermissions();
		// Builds the shared resource permission from this service's permission name and
		// "containerManager".
		containerManagerPermission =
				PermissionMaker.makeResourcePermission(permissionName, "containerManager");
	}

	/**
	 * Resolves the container's MBean name through the manager and returns a proxy over the MEJB
	 * connection. It throws JeusRuntimeException when the manager lists no such container.
	 */
	private J2EEServerMBean getJ2EEServerMBean(String containerName) throws IOException {
		ObjectName containerObjectName = getContainerObjectName(containerName);

		MEJBUtility util = MEJBUtility.getMEJBUtility();
		return JMXUtility.getProxy(util, containerObjectName, J2EEServerMBean.class, false);
	}

	/**
	 * downContainer<BR>
	 * 실행중인 container를 내린다.
	 * 
	 * @param containerName
	 *            String : container 이름
	 * @return boolean
	 */
	public boolean downContainer(String nodeName, String containerName) {
		// Downs one container, or all containers of the node, and removes their MBeans from the
		// manager. Returns false when the server is not booted, the node has no containers, or the
		// named container is not running there.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			if (!server.isBooted()) {
				// not booted. do not try down.
				if (logger.isLoggable(_134_LEVEL))
					logger.log(_134_LEVEL, _134, new String[] { containerName, server.getServerState() });
				return false;
			}
			synchronized (containers) {
				Hashtable gr = (Hashtable) containers.get(nodeName);
				if (gr == null) {
					if (logger.isLoggable(_132_LEVEL))
						logger.log(_132_LEVEL, _132, nodeName);
					return false;
				}

				ObjectName containerObjectName;
				// A null or empty name downs every container of the node. The node entry is
				// removed first, and the loop then walks the detached table.
				if (containerName == null || containerName.equals("")) { // down
																			// all
																			// containers
																			// at
																			// the
																			// node
					containers.remove(nodeName);
					Enumeration en = gr.keys();
					while (en.hasMoreElements()) {
						containerObjectName = innerDownContainer((String) en.nextElement());
						jeusManagerMBean.removeChild(containerObjectName);
					}
				} else { // down only one container
					// An unknown container name on a known node returns false without changing
					// anything.
					if (gr.remove(containerName) == null) {
						if (logger.isLoggable(_132_LEVEL))
							logger.log(_132_LEVEL, _132, nodeName);
						return false;
					}

					containerObjectName = innerDownContainer(containerName);
					jeusManagerMBean.removeChild(containerObjectName);
					if (gr.size() == 0)
						containers.remove(nodeName);
				}
				return true;
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * downAllContainers<BR>
	 * 해당 노드에서 실행되고 있는 모든 컨테이너를 내린다.
	 * 
	 * @return boolean
	 */
	public boolean downAllContainers() {
		// Downs every container on every node and clears the default container. The outer table
		// ends up empty because each node entry is removed as it is visited.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			if (!server.isBooted()) {
				// not booted. do not try down.
				if (logger.isLoggable(_135_LEVEL))
					logger.log(_135_LEVEL, _135, server.getServerState());
				return false;
			}
			synchronized (containers) {
				Enumeration key = containers.keys();
				while (key.hasMoreElements()) {
					Hashtable gr = (Hashtable) containers.remove(key.nextElement());
					Enumeration en = gr.keys();
					while (en.hasMoreElements()) {
						ObjectName containerObjectName = innerDownContainer((String) en.nextElement());
						jeusManagerMBean.removeChild(containerObjectName);
					}
				}

				// made default null
				DefaultEngineContainer.defaultContainer = null;
				return true;
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * 
	 * innerDownContainer<BR>
	 * container의 MBean을 이용해서 container를 내린다.
	 * 
	 * @param containerName
	 *            String : container 이름
	 * @return ObjectName : 내린 container의 MBean 이름
	 */
	private ObjectName innerDownContainer(String containerName) {
		// Clears the terminal and pid entries first, so they are gone even if getting the proxy
		// throws. The in-process default container has no terminal, so its down runs on this
		// thread; for other containers the runnable is passed to the terminal's
		// waitForContainerDown. Returns the MBean name so callers can remove the child from the
		// manager.
		VirtualTerminal vt = (VirtualTerminal) terminals.remove(containerName);
		pidMap.remove(containerName);

		ObjectName containerObjectName = getContainerObjectName(containerName);

		J2EEServerMBean server;
		try {
			server = JMXUtility.getProxy(MEJBUtility.getMEJBUtility(), containerObjectName,
					J2EEServerMBean.class, false);
		} catch (Throwable ex) {
			if (logger.isLoggable(_136_LEVEL))
				logger.log(_136_LEVEL, _136, containerName, ex);
			throw new JeusRuntimeException("Cannot get the MBean for container "
					+ containerName, ex);
		}

		Runnable r = new ContainerDownRunnable(server, containerName, vt);
		if (vt == null) {
			r.run();
		} else {
			vt.waitForContainerDown(r);
		}

		if (logger.isLoggable(_141_LEVEL))
			logger.log(_141_LEVEL, _141, containerName);

		return containerObjectName;
	}

	/**
	 * Searches the manager's J2EEServer names linearly for one whose "name" key equals the
	 * container name.
	 */
	private ObjectName getContainerObjectName(String containerName) {
		ObjectName[] names = jeusManagerMBean.getj2eeServerNames();

		for (int i = 0; i < names.length; i++) {
			ObjectName name = names[i];
			if (name.getKeyProperty("name").equals(containerName)) {
				return name;
			}
		}

		throw new JeusRuntimeException("The MBean for container " + containerName + " does not exist");
	}

	/**
	 * Asks a container to go down through its MBean and classifies any error. Errors that show the
	 * connection to the container has closed count as a normal exit: message JMX_06 caused by a
	 * NamingException, or an UndeclaredThrowableException wrapping MBSCAlreadyClosedException or
	 * IOException. Any other error is logged and, when a terminal exists, its process is killed.
	 */
	private static class ContainerDownRunnable implements Runnable {
		private final J2EEServerMBean server;
		private final String containerName;
		private final VirtualTerminal vt;

		public ContainerDownRunnable(J2EEServerMBean server,
				String containerName,
				VirtualTerminal vt) {
			this.server = server;
			this.containerName = containerName;
			this.vt = vt;
		}

		public void run() {
			try {

				// Retry stays off only for this call; the finally below turns it back on whether
				// down() returns or throws.
				MEJBUtility.setNotRetry(true);
				server.down();
			} catch (Throwable ex) {
				boolean normalExit = false;
				if (ex instanceof JeusLocalizedException) {
					JeusLocalizedException e =
							(JeusLocalizedException) ex;
					if (e.getMessageNumber() == JeusMessage_JMX.JMX_06) {
						Throwable nested = e.getCause();
						if (nested instanceof NamingException) {
							normalExit = true;
						}
					}
				} else if (ex instanceof UndeclaredThrowableException) {
					if (ex.getCause() instanceof MBSCAlreadyClosedException
							|| ex.getCause() instanceof IOException) {
						normalExit = true;
					}
				}

				if (!normalExit) {
					if (logger.isLoggable(_137_LEVEL)) {
						logger.log(_137_LEVEL, _137, containerName, ex);
					}

					// The in-process container has no terminal to kill, so the failure is only
					// logged.
					if (vt == null) {
						if (logger.isLoggable(_138_LEVEL)) {
							logger.log(_138_LEVEL, _138);
						}
						return;
					}

					try {
						vt.kill();
						if (logger.isLoggable(_139_LEVEL)) {
							logger.log(_139_LEVEL, _139,
									containerName);
						}
					} catch (Throwable t) {
						if (logger.isLoggable(_140_LEVEL)) {
							logger.log(_140_LEVEL, _140,
									containerName, ex);
						}
					}
				}
				return;
			} finally {
				MEJBUtility.setNotRetry(false);
			}
		}
	}

	/**
	 * getDefaultCommand<BR>
	 * local jeus mbean에 container instance를 생성할 때 필요한 command 정보 가져 오는 메서드
	 * 
	 * @param ecdesc
	 *            EngineContainerDescriptor : 생성하고자 하는 EngineContainerDescriptor
	 */
	private String getDefaultCommand(EngineContainerDescriptor ecdesc) throws JeusServerException {
		// Builds the full java command line for an out-of-process container as one string. The
		// order is: VM flag, -Xrs, JDK exports, boot path, bootclasspath append, classpath, user
		// classpath, security policy, log manager, descriptor options, copied -D properties, JNDI,
		// ORB and protect-key settings, then the optional profile executor and the bootstrapper
		// class with the container name. On Unix this starts as "<java.home>/bin/java -server
		// --add-exports ...".
		String cmd = null;

		String jrePath = System.getProperty("java.home");
		// The child uses the same Java installation as this JVM.
		cmd = jrePath + File.separator + "bin" + File.separator + "java ";

		try {
			if (!isOldJVM) {
				// JVM_VERSION "old" adds no VM flag, "hotspot" adds -server, and any other value
				// adds -client (see startService).
				if (isServerJVM)
					cmd += "-server";
				else
					cmd += "-client";
			}

			// isNativeThread adds nothing: a current JVM knows no -native, its threads are native

			if (isNTService)
				cmd += " -Xrs";

			cmd += " " + JDK_EXPORTS;

			// 재정의한 EngineContainer bootpath를 사용할 수 있도록 변경
			String jeusbootpath = JeusEngineContainerProperties.JEUS_BOOT_PATH;
			// The boot path comes from JEUS_BOOT_PATH, or else from the system property
			// jeus.boot.path.<suffix>, where the suffix is the text after the container name's
			// last "_". For example, "node1_c2" looks up "jeus.boot.path.c2", and a name without
			// "_" uses the whole name.
			if (jeusbootpath != null && !jeusbootpath.equals("")) {
				// A file separator of "/" serves as the Unix test. Elsewhere, each path argument
				// is wrapped in double quotes and passed through preProcessFilePath so a trailing
				// backslash does not escape the closing quote.
				if (fs.equals("/"))
					cmd += " " + jeusbootpath;
				else
					cmd += " \"" + preProcessFilePath(jeusbootpath) + "\"";
			} else {
				// EngineContainer에 따라 jeus.boot.path 처리.
				jeusbootpath = System.getProperty("jeus.boot.path."
						+ ecdesc.getName().substring(ecdesc.getName().lastIndexOf("_") + 1));
				if (jeusbootpath != null && !jeusbootpath.equals("")) {
					if (fs.equals("/"))
						cmd += " " + jeusbootpath;
					else
						cmd += " \"" + preProcessFilePath(jeusbootpath) + "\"";
				}
			}

			// extension.jar를 bootclasspath 뒤에 추가 (JDK 9부터 -Xbootclasspath/p 없음)
			if (fs.equals("/")) {
				cmd += " -Xbootclasspath/a:";
				cmd += (JeusBootstrapProperties.JEUS_HOME + fs + "lib" + fs + "system" + fs + "extension.jar");
			} else {
				// On Windows, the quote opened here is closed right after the jar path.
				cmd += " \"-Xbootclasspath/a:";
				cmd += (JeusBootstrapProperties.JEUS_HOME + fs + "lib" + fs + "system" + fs + "extension.jar");
			}

			if (!fs.equals("/"))
				cmd += "\"";

			// On Windows, the classpath quote opened here stays open while the optional user
			// resource path is appended, so bootstrap.jar and the resource path form one quoted
			// argument.
			cmd += " -classpath ";
			if (fs.equals("/"))
				cmd += (JeusBootstrapProperties.JEUS_HOME + fs + "lib" + fs + "system" + fs + "bootstrap.jar");
			else
				cmd += ("\"" + JeusBootstrapProperties.JEUS_HOME + fs + "lib" + fs + "system" + fs + "bootstrap.jar");

			// Uses the same lookup order as the boot path: JEUS_USER_RESOURCE, or else
			// jeus.user.resource.<suffix>. The value is joined with the path separator, for
			// example ":" on Unix.
			String resourcePath = JeusEngineContainerProperties.JEUS_USER_RESOURCE;
			if (resourcePath != null) {
				cmd += (clsp + resourcePath);
			} else {
				resourcePath = System.getProperty("jeus.user.resource."
						+ ecdesc.getName().substring(ecdesc.getName().lastIndexOf("_") + 1));
				if (resourcePath != null) {
					cmd += (clsp + resourcePath);
				}
			}

			if (!fs.equals("/"))
				cmd += "\"";

			// EngineContainerDescriptor에 지정된 사용자 classpath 전달
			if (!ecdesc.getUserClassPath().equals("")) {
				if (fs.equals("/"))
					cmd += (" -Djeus.server.classpath=" + ecdesc.getUserClassPath());
				else
					cmd += (" \"-Djeus.server.classpath="
							+ preProcessFilePath(ecdesc.getUserClassPath())
							+ "\"");
			}
			// VM_BITS adds nothing: a current JVM is 64 bit only and knows no -d64

			if (fs.equals("/"))
				cmd += (" -Djava.security.policy=" + JeusBootstrapProperties.JEUS_HOME
						+ fs + "config" + fs + "security" + fs + "policy");
			else
				cmd += (" \"-Djava.security.policy=" + JeusBootstrapProperties.JEUS_HOME
						+ fs
						+ "config"
						+ fs
						+ "security"
						+ fs
						+ "policy"
						+ "\"");

			cmd += " -Djava.util.logging.manager="
					+ JeusLogManager.class.getName();

			// The descriptor's options go in before the -D defaults below, so the indexOf checks
			// there skip any property these options already set.
			cmd += " " + ecdesc.getCommandOption();

			// Append sun.boot.library.path property
			if (!JeusBootstrapPropertyValues.isUpperJDK5()
					&& cmd.indexOf("-Dsun.boot.library.path") == -1) {
				if (fs.equals("/"))
					cmd += (" -Dsun.boot.library.path="
							+ JeusProperties.JEUS_HOME + fs + "lib" + fs
							+ "system" + clsp + JeusEngineContainerProperties.SUN_BOOT_LIB_PATH);
				else
					cmd += (" \"-Dsun.boot.library.path="
							+ preProcessFilePath(JeusProperties.JEUS_HOME + fs
									+ "lib"
									+ fs
									+ "system"
									+ clsp
									+ JeusEngineContainerProperties.SUN_BOOT_LIB_PATH)
							+ "\"");
			}

			// Copies each property listed in propertiesForContainer that this JVM has set and the
			// command does not yet contain.
			for (int i = 0; i < JeusPropertyValues.propertiesForContainer.length; i++) {
				String property = JeusPropertyValues.propertiesForContainer[i];
				if (cmd.indexOf("-D" + property) < 0) {
					String value = System.getProperty(property);
					if (value != null) {
						if (fs.equals("/"))
							cmd += (" -D" + property + "=" + value);
						else
							cmd += (" \"-D" + property + "=" + preProcessFilePath(value) + "\"");
					}
				}
			}

			// replicate system properties having the configured prefixes
			Properties ps = System.getProperties();
			// Every system property is offered to putSystemProperty, which keeps only names that
			// start with one of the replicate prefixes.
			Enumeration e = ps.propertyNames();
			while (e.hasMoreElements()) {
				String property = (String) e.nextElement();
				String value = System.getProperty(property);
				cmd = putSystemProperty(cmd, property, value);
			}

			cmd += " -Djava.naming.factory.initial=jeus.jndi.JNSContextFactory"
					+ " -Djava.naming.factory.url.pkgs=jeus.jndi.jns.url";
			cmd += " -Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true";

			// When the server has a default ORB class, the child's ORB is set to
			// jeus.transaction.ots.JORB and the default class is passed on as jeus.CORBA.ORBClass.
			if (JeusServer.defaultORBClassName != null) {
				cmd += (" -Dorg.omg.CORBA.ORBClass=jeus.transaction.ots.JORB" + " -Djeus.CORBA.ORBClass=" + JeusServer.defaultORBClassName);
			}

			// True exactly when innerStartContainer will also write the password handshake to the
			// child's stdin.
			boolean isProtectMode = false;
			if (EncryptionUtil.getPasswordForSecretKey() != null) {
				isProtectMode = true;
			}
			cmd += (" -Djeus.security.protectkey=" + isProtectMode);

			// Profile Executor 지원
			String profileArg = JeusEngineContainerProperties.PROFILE_EXECUTOR;
			// A profile executor is found with the same property-then-suffix lookup and placed
			// between the options and the bootstrapper class name.
			if (profileArg != null && !profileArg.equals("")) {
				cmd += (" " + profileArg + " "
						+ "jeus.server.enginecontainer.EngineContainerBootstrapper "
						+ ecdesc.getName());
			} else {
				profileArg = System.getProperty("jeus.profile.executor."
						+ ecdesc.getName().substring(ecdesc.getName().lastIndexOf("_") + 1));
				if (profileArg != null && !profileArg.equals("")) {
					cmd += (" " + profileArg + " "
							+ "jeus.server.enginecontainer.EngineContainerBootstrapper "
							+ ecdesc.getName());
				} else {
					cmd += (" jeus.server.enginecontainer.EngineContainerBootstrapper " + ecdesc.getName());
				}
			}

		} catch (Throwable ex) {
			// Any failure while building is wrapped together with the part of the command built so
			// far.
			throw new JeusServerException(_142, cmd, ex);
		}

		return cmd;
	}

	/**
	 * Appends -Dproperty=value only when all three hold: the name starts with one of
	 * REPLICATE_PROPERTY_PREFIXS, the value is non-null, and the command does not already contain
	 * -D followed by the name. For example, with prefix "jeus.", a property jeus.x=1 adds "
	 * -Djeus.x=1" on Unix. Otherwise the command is returned unchanged.
	 */
	private String putSystemProperty(String cmd, String property, String value) {
		if (cmd.indexOf("-D" + property) < 0
				&& StringUtil.isStartWith(property, REPLICATE_PROPERTY_PREFIXS)) {
			if (value != null) {
				if (fs.equals("/"))
					cmd += (" -D" + property + "=" + value);
				else
					cmd += (" \"-D" + property + "=" + preProcessFilePath(value) + "\"");
			}
		}
		return cmd;
	}

	/**
	 * returns the container ID from the engine container root.
	 * 
	 * @param edesc
	 * @return int
	 */
	int getContainerID(EngineContainerDescriptor edesc) throws JeusServerException {
		// Taken from the container root's id and passed on when the in-process default container
		// is created.
		return edesc.getEngineContainerRoot().getId();
	}

	/**
	 * getNodeList<BR>
	 * 서버에서 기등되어 있는 Node 명을 돌려준다.
	 * 
	 * @return Vector
	 */
	public Vector getNodeList() {
		// Copies the node names under the lock, so the caller gets a snapshot; a server that is
		// not booted yields an empty vector.
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);

		if (!server.isBooted()) {
			// not booted. do not try get node list.
			if (logger.isLoggable(_143_LEVEL))
				logger.log(_143_LEVEL, _143, server.getServerState());
			return new Vector();
		}
		Vector v = new Vector();
		synchronized (containers) {
			Enumeration gr = containers.keys();
			while (gr.hasMoreElements()) {
				v.add(gr.nextElement());
			}
		}
		return v;
	}

	/**
	 * getContainerList<BR>
	 * 서버에서 기등되어 있는 Container 명을 돌려준다.
	 * 
	 * @param nodeName
	 *            String : 서버 명
	 * @return Vector
	 */
	public Vector getContainerList(String nodeName) {
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);

		if (!server.isBooted()) {
			// not booted. do not try get container list.
			if (logger.isLoggable(_144_LEVEL))
				logger.log(_144_LEVEL, _144, new String[] { nodeName,
						server.getServerState() });
			return new Vector();
		}

		Hashtable gr = null;
		Vector list = new Vector();

		synchronized (containers) {
			// A null node picks whichever node the hash table yields first, which is the only node
			// when just one is registered.
			if (nodeName != null)
				gr = (Hashtable) containers.get(nodeName);
			else {
				// nodeName이 null인 경우 첫 번째 node(HashTable)를 사용한다.
				Collection values = containers.values();
				if (!values.isEmpty())
					gr = (Hashtable) values.iterator().next();
			}

			if (gr == null) {
				if (logger.isLoggable(_316_LEVEL))
					logger.log(_316_LEVEL, _316);

				return list;
			}

			Enumeration e = gr.keys();
			while (e.hasMoreElements()) {
				list.add(e.nextElement());
			}
		}

		return list;
	}

	/**
	 * getAllContainerList
	 * 
	 * @param group
	 * @return Vector
	 */
	public Vector getAllContainerList(String group) {
		// Lists the configured container names from the node's main descriptor, whether booted or
		// not. If reading the descriptor fails, the stack trace is printed and an empty list is
		// returned.
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);

		if (!server.isBooted()) {
			// not booted. do not try get container list.
			if (logger.isLoggable(_144_LEVEL))
				logger.log(_144_LEVEL, _144, new String[] { group, server.getServerState() });
			return new Vector();
		}

		Vector list = new Vector();
		JeusMainDescriptor desc = null;
		try {
			desc = JeusServer.readJeusMainDescriptor(group);
		} catch (JeusServerException e) {
			e.printStackTrace();
			return list;
		}
		Iterator i = desc.engineContainers.values().iterator();
		while (i.hasNext()) {
			EngineContainerDescriptor ecdesc = (EngineContainerDescriptor) i.next();
			list.add(ecdesc.getName());
		}

		return list;
	}

	/**
	 * getEngineList<BR>
	 * 해당 node의 container 아래에 기동되어 있는 엔진 명 List를 돌려준다.
	 * 
	 * @param group
	 *            String : node name
	 * @param containerName
	 *            String : container name
	 * @return Vector
	 */
	public Vector getEngineList(String group, String containerName) {
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);

		if (!server.isBooted()) {
			// not booted. do not try get engine list.
			if (logger.isLoggable(_319_LEVEL))
				logger.log(_319_LEVEL, _319, new String[] { group, server.getServerState() });
			return new Vector();
		}

		Vector list = new Vector();

		synchronized (containers) {
			Hashtable gr = (Hashtable) containers.get(group);
			if (gr == null) {
				if (logger.isLoggable(_145_LEVEL))
					logger.log(_145_LEVEL, _145, group);
				return list;
			}

			// A container name that is not running yields null here and an empty vector below.
			list = (Vector) gr.get(containerName);
		}

		if (list == null) {
			if (logger.isLoggable(_146_LEVEL))
				logger.log(_146_LEVEL, _146, containerName);
			return new Vector();
		}

		// Returns a clone, so callers cannot change the live engine list kept by registerContainer
		// and startEngine.
		return (Vector) list.clone();
	}

	/**
	 * getPIDMap<BR>
	 * 
	 * @return Map
	 */
	public Map getPIDMap() {
		// Returns the live pid table rather than a copy.
		LoginUtil.checkPermissionWithRuntimeException(containerManagerPermission);

		return pidMap;
	}

	/**
	 * startEngine<BR>
	 * 특정 engine을 기동시킨다. 신규 기동하려는 engine이 속한 container가 없다면, 새로 container를 만들고 그
	 * 컨테이너 안에 engine을 기동시킨다. 반면, 기존의 컨테이너라면 해당 컨테이너 안에 기동한다.
	 */
	public boolean startEngine(String group, String name) {
		// Starts one engine in the container its descriptor assigns it to: inside that container
		// if it already runs on this node, otherwise by starting the container with just this
		// engine. Every failure is logged and returns false.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			if (!server.isBooted()) {
				// not booted. do not try startEngine.
				if (logger.isLoggable(_148_LEVEL))
					logger.log(_148_LEVEL, _148, new String[] { name, server.getServerState() });
				return false;
			}

			try {
				// read engine container properties about container to which
				// this
				// engine is to belong
				JeusMainDescriptor desc = JeusServer.readJeusMainDescriptor(group);
				EngineContainerDescriptor ecdesc = getEngineContainerDescriptorFromEngineName(desc, name);

				String containerName;

				synchronized (containers) {
					// check if engine to be started exists, and if so, do
					// nothing
					containerName = ecdesc.getName();
					Hashtable gr = (Hashtable) containers.get(group);
					// If the engine's container already runs here, the engine is started through
					// the container's MBean and appended to its engine list. A name already listed
					// throws and ends as false in the catch below.
					if (gr != null && gr.get(containerName) != null) {
						Vector engines = (Vector) gr.get(containerName);

						if (engines.contains(name))
							throw new JeusServerException(_152, name);

						try {
							J2EEServerMBean serverMBean = getJ2EEServerMBean(containerName);
							serverMBean.startEngine(name);
						} catch (Throwable ex) {
							throw new JeusServerException(_153, new String[] { name,
									containerName }, ex);
						}

						((Vector) gr.get(containerName)).add(name);

						return true;
					}
				}

				// start container already configured
				Vector enginelist = new Vector();
				enginelist.add(name);
				containerName = ecdesc.getName();

				boolean result = startContainer(group, containerName, ecdesc, enginelist, false);
				if (result) {
					if (logger.isLoggable(_150_LEVEL))
						logger.log(_150_LEVEL, _150, new Object[] { name, containerName });
					return true;
				} else
					throw new JeusServerException(_154, new String[] {
							containerName, name });

			} catch (Throwable ex) {
				if (logger.isLoggable(_155_LEVEL))
					logger.log(_155_LEVEL, _155, name, ex);
				return false;
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * getEngineContainerDescriptorFromEngineName<BR>
	 */
	public static EngineContainerDescriptor getEngineContainerDescriptorFromEngineName(
			JeusMainDescriptor desc, String name) throws JeusServerException {

		// Returns the first configured container whose engines include the name. ecdesc is reset
		// to null after each miss, so null after the loop means nothing matched.
		EngineContainerDescriptor ecdesc = null;

		Iterator i = desc.engineContainers.values().iterator();
		while (i.hasNext()) {
			ecdesc = (EngineContainerDescriptor) i.next();
			if (ecdesc.engineNames.contains(name))
				break;
			ecdesc = null;
		}

		if (ecdesc == null)
			throw new JeusServerException(_151, name);

		return ecdesc;
	}

	/**
	 * startAllContainer<BR>
	 * container를 새로 기동한다.
	 * 
	 * @param hostName
	 *            String : host name
	 */
	public boolean startAllContainer(String hostName) throws JeusServerException {
		// Starts every configured container of the node, start-on-boot or not, in the same
		// parallel or serial way as startEngines. Returns true only if as many containers booted
		// as are configured; for example, 3 configured and 2 booted gives false. Any error,
		// including a descriptor read failure, is wrapped in JeusServerException.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			if (!server.isBooted()) {
				// not booted. do not try startAllContainer.
				if (logger.isLoggable(_156_LEVEL))
					logger.log(_156_LEVEL, _156, new String[] { hostName, server.getServerState() });
				return false;
			}

			JeusMainDescriptor desc = JeusServer.readJeusMainDescriptor(hostName);

			EngineSync sync = null;

			boolean isSequentialStart = desc.isSerialStart();
			Vector bootedEngList = null;

			if (!isSequentialStart) {
				// No container is skipped here, so the sync count equals the number of launch
				// attempts.
				sync = new EngineSync(desc.engineContainers.size());
			} else {
				bootedEngList = new Vector();
			}

			String containerName = "";

			if (!isSequentialStart) {
				synchronized (containers) {
					Iterator i = desc.engineContainers.values().iterator();
					while (i.hasNext()) {
						EngineContainerDescriptor ecdesc = (EngineContainerDescriptor) i.next();
						try {
							// for container name logging
							containerName = ecdesc.getName();
							innerStartContainer(hostName, ecdesc, null, sync, false);
						} catch (Throwable t) {
							// skip if failure
							if (logger.isLoggable(_124_LEVEL))
								logger.log(_124_LEVEL, _124, containerName, t);
						}
					}
				}
			} else {
				Iterator i = desc.engineContainers.values().iterator();
				while (i.hasNext()) {
					try {
						EngineContainerDescriptor ecdesc = (EngineContainerDescriptor) i.next();
						// for logging
						containerName = ecdesc.getName();
						sync = new EngineSync(1);
						synchronized (containers) {
							innerStartContainer(hostName, ecdesc, null, sync, false);
						}
						sync.waiting();
						if (sync.getList().size() == 1) {
							bootedEngList.add(containerName);
						}
					} catch (Throwable t) {
						// skip if failure
						if (logger.isLoggable(_124_LEVEL))
							logger.log(_124_LEVEL, _124, containerName, t);
					}
				}
			}

			// In parallel mode, the single sync's list is the booted set; in serial mode it was
			// built container by container above.
			if (!isSequentialStart) {
				sync.waiting();
				bootedEngList = sync.getList();
			}

			if (bootedEngList.size() == desc.engineContainers.size())
				return true;
			else
				return false;

		} catch (Throwable t) {
			throw new JeusServerException(_157, t);
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * startContainer<BR>
	 * 해당 container를 기동한다. 즉, container는 살아져있지 않지만, configuration에는 포함된 엔진들이
	 * 기동되어있지 않아야 한다.
	 * 
	 * @param containerName
	 *            String :
	 * @return boolean
	 */
	public boolean startContainer(String group, String containerName) {
		// Starts the named container with all its configured engines, reading its descriptor by
		// name, not as a restart.
		return startContainer(group, containerName, null, null, false);
	}

	/**
	 * startContainer<BR>
	 * 해당 container를 새로 기동한다.
	 * 
	 * @param group
	 *            String : node name
	 * @param containerName
	 *            String :
	 * @param ecdesc
	 *            EngineContainerDescriptor
	 * @param enginelist
	 *            Vector
	 * @return boolean
	 */
	public boolean startContainer(
			String group, String containerName,
			EngineContainerDescriptor ecdesc, Vector enginelist, boolean restart) {
		// With restart true, innerStartContainer clears the old entries and applies the restart
		// limit in place of the duplicate checks. A passed descriptor is used as given; otherwise
		// it is read for the node by name. Returns true only when the single-count sync lists the
		// container after the wait; any failure is logged and returns false.
		LoginUtil.checkPermissionWithCodeSubject(containerManagerPermission);

		try {
			try {
				if (!server.isBooted()) {
					// not booted. do not try startContainer.
					if (logger.isLoggable(_158_LEVEL))
						logger.log(_158_LEVEL, _158, new String[] { containerName, server.getServerState() });
					return false;
				}
				if (ecdesc == null) {
					JeusMainDescriptor desc = JeusMainDescriptorJB.getJeusMainDescriptor(group);
					ecdesc = (EngineContainerDescriptor) desc.engineContainers.get(containerName);
					if (ecdesc == null)
						throw new JeusServerException("The Container does not exist : "
								+ containerName);
				}

				EngineSync sync;
				synchronized (containers) { // synchronizing && starting a engine
					sync = new EngineSync(1);
					innerStartContainer(group, ecdesc, enginelist, sync, restart);
				}

				sync.waiting();
				if (sync.getList().size() == 0)
					throw new JeusServerException(_339, containerName);

				if (logger.isLoggable(_149_LEVEL))
					logger.log(_149_LEVEL, _149, containerName);
				return true;
			} catch (Throwable t) {
				if (logger.isLoggable(_124_LEVEL))
					logger.log(_124_LEVEL, _124, containerName, t);
				return false;
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	/**
	 * 
	 * getVirtualTerminals<BR>
	 * 
	 */
	public Enumeration getVirtualTerminals() {
		// Live enumeration over the terminals of the out-of-process containers.
		LoginService.checkCodeSubject();

		return terminals.elements();
	}

	/**
	 * 
	 * removeVirtualTerminal<BR>
	 * 
	 */
	public synchronized void removeVirtualTerminal(String group, String containerName) {
		// Removes a container from the node table, terminal table and pid map without downing it,
		// and drops a node entry that becomes empty.
		Hashtable gr = (Hashtable) containers.get(group);

		if (gr != null) {
			gr.remove(containerName);

			if (gr.size() == 0)
				containers.remove(group);
		}
		terminals.remove(containerName);
		pidMap.remove(containerName);
	}

	/**
	 * stopService.<BR>
	 */
	public void stopService() throws JeusServerException {
		// Unsubscribes from the manager, ignoring any failure, then destroys the MBean. Running
		// containers are not downed here; that happens on the stopping notification.
		LoginService.checkCodeSubject();

		try {
			jeusManagerMBean.removeNotificationListener(this);
		} catch (Throwable t) {
		}

		destroyMBean();
	}

	/**
	 * Stops the containers that are still booting, then every running container, and finally
	 * clears the default container reference.
	 */
	private void stopContainers() {
		synchronized (containers) {
			// First down all containers which are being initialized.
			for (int i = initializingContainerTerminals.size() - 1; i >= 0; i--) {
				VirtualTerminal vt = (VirtualTerminal) initializingContainerTerminals.remove(i);
				String initContainerName = vt.getContainerName();
				initializingContainerProcesses.remove(i);

				if (!(vt instanceof DefaultEngineContainer.BootThread)) {
					vt.down();
					try {
						vt.kill();
					} catch (Throwable t) {
						if (logger.isLoggable(_159_LEVEL))
							logger.log(_159_LEVEL, _159, initContainerName, t);
					}
				}
				initializingContainerNames.remove(i);
			}

			Enumeration key = containers.keys();
			while (key.hasMoreElements()) {
				// Running containers go down through innerDownContainer as in downAllContainers,
				// with removeChild done under a code-subject login.
				Hashtable gr = (Hashtable) containers.remove(key.nextElement());
				Enumeration en = gr.keys();
				while (en.hasMoreElements()) {
					ObjectName containerObjectName = innerDownContainer((String) en.nextElement());

					LoginUtil.loginCodeSubjectWithRuntimeException();
					try {
						jeusManagerMBean.removeChild(containerObjectName);
					} finally {
						LoginUtil.logoutWithRuntimeException();
					}
				}
			}

			// reset the default container
			DefaultEngineContainer.defaultContainer = null;
		}
	}

	/**
	 * A started notification boots the start-on-boot containers of the local descriptor, and a
	 * stopping notification stops all containers, logging any failure. Other notification types
	 * are ignored.
	 */
	public void handleNotification(Notification notification, Object handback) {
		String type = notification.getType();

		if (type.equals("jeus.server.started")) {
			startEngines(VirtualDNS.LOCAL_VIRTUALNAME, JeusMainDescriptorJB.getLocalJeusMainDescriptor());
		} else if (type.equals("jeus.server.stopping")) {
			try {
				stopContainers();
			} catch (Throwable ex) {
				if (logger.isLoggable(_160_LEVEL))
					logger.log(_160_LEVEL, _160, ex);
			}
		}
	}

	@Override
	public String getJeusType() {
		return "ContainerManagerService";
	}

	// Check the path name pass the batch file(startup file)
	// The path name that pass to batch file has to be processed for some
	// special characters
	// such as '\' and other special characters AKA '&' '(' ')' '^'
	// Here we only process with '\' at the ending of path name.
	private String preProcessFilePath(String original) {
		// Returns the path unchanged unless it ends with a backslash.
		if (!original.endsWith("\\")) {
			return original;
		}
		int count = 0;
		int length = original.length() - 1;
		int fsIndex = length - 1;

		// Counts the run of trailing backslashes: each pass steps one index left and continues
		// while that position still holds a backslash. For "C:\jeus\\", with two trailing
		// backslashes, the count ends at 2.
		do {
			count++;
			fsIndex = original.indexOf("\\", --length);
		} while (fsIndex == length);

		// An odd count gets one more backslash, so "C:\jeus\" becomes "C:\jeus\\"; an even count
		// is already paired and is returned as is.
		if (count % 2 == 1) 
		{
			return original.concat("\\");
		} else 
		{
			return original;
		}
	}
}
