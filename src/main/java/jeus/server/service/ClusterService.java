package jeus.server.service;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.io.SocketListener;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.security.spi.LoginService;
import jeus.security.util.LoginUtil;
import jeus.server.ControlThread;
import jeus.server.JeusServer;
import jeus.server.NodeControllerStub;
import jeus.server.cluster.NodeEntry;
import jeus.util.JeusException;
import jeus.util.ScheduleTask;
import jeus.util.ScheduledExecutor;
import jeus.util.net.JeusSocketDispatcher;

/**
 * The node manager's service for the cluster of JEUSMain.xml. It serves the node controller: each
 * connection the socket dispatcher routes to {@link NodeControllerStub#VIRTUAL_ID} on the base
 * port is handled by a {@link ControlThread}. And it watches the other nodes: every
 * {@link #CHECK_INTERVAL} ms each {@link NodeEntry} of the server's node table checks its node.
 */
public class ClusterService extends JEUSService {
	/** milliseconds between two checks of the nodes */
	public static final long CHECK_INTERVAL = 10000;

	private JeusServer server;

	private ScheduleTask checkTask;

	private final SocketListener controller = new SocketListener() {
		public void onSocket(Socket socket) {
			ControlThread control = new ControlThread(server);
			try {
				control.resumeNew(socket);
			} catch (Exception e) {
				logger.log(Level.WARNING, "cannot serve the node controller connection " + socket, e);
				try {
					socket.close();
				} catch (IOException ignored) {
				}
				return;
			}
			Thread thread = new Thread(control, "NodeController-" + socket.getRemoteSocketAddress());
			thread.setDaemon(true);
			thread.start();
		}
	};

	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object target)
			throws InstanceAlreadyExistsException {
		ClusterService mo = new ClusterService();
		return mo.createMBean(srvName, "JeusService", parent, parentKeyMap, "ClusterService");
	}

	public void startService(Object obj) throws JeusException {
		LoginService.checkCodeSubject();
		server = (JeusServer) obj;
		if (JeusSocketDispatcher.instance == null) {
			throw new JeusException("the socket dispatcher of the node is not started");
		}
		JeusSocketDispatcher.instance.registerVirtualListener(NodeControllerStub.VIRTUAL_ID, controller);
		startCheck();
	}

	/**
	 * Starts watching again, with the node table as the server has read it anew.
	 */
	public synchronized void restartService() {
		stopCheck();
		startCheck();
	}

	public void stopService() throws JeusException {
		LoginService.checkCodeSubject();
		stopCheck();
		if (JeusSocketDispatcher.instance != null) {
			JeusSocketDispatcher.instance.unregisterVirtualListener(NodeControllerStub.VIRTUAL_ID, controller);
		}
		destroyMBean();
	}

	private synchronized void startCheck() {
		checkTask = new ScheduleTask() {
			public void run() {
				checkNodes();
			}
		};
		ScheduledExecutor.getInstance().scheduleWithFixedDelay(checkTask, 0, CHECK_INTERVAL);
	}

	private synchronized void stopCheck() {
		if (checkTask != null) {
			checkTask.cancel();
			checkTask = null;
		}
	}

	/**
	 * Checks every node of the table, under the code subject (a backup boot or down is done for
	 * the node itself).
	 */
	void checkNodes() {
		Map primarys = server.getPrimarys();
		if (primarys == null) {
			return;
		}
		List entries;
		synchronized (primarys) {
			entries = new ArrayList(primarys.values());
		}
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			for (Iterator i = entries.iterator(); i.hasNext();) {
				((NodeEntry) i.next()).check();
			}
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	public String getJeusType() {
		return "ClusterService";
	}
}
