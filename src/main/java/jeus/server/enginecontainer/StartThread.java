package jeus.server.enginecontainer;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;

import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.ejb.EJBEngine;
import jeus.management.j2ee.J2EEServer;
import jeus.security.util.LoginUtil;
import jeus.server.util.EngineSync;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.util.StringUtil;
import jeus.util.logging.JeusLogger;

/**
 * Starts one engine of an engine container on its own thread and reports to the sync: its name
 * when it is up, a failure otherwise. The engine's type is the middle part of its name
 * ("node_servlet_engine1"). A servlet engine is a {@link WebContainerManager} reading the
 * engine's WEBMain.xml; an EJB engine is an {@link EJBEngine}, which the EJB modules deployed
 * afterwards put their bean containers in. A started engine is kept until a {@link DownThread}
 * stops it.
 */
public class StartThread extends Thread {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.manager");

	/** the first servlet engine started in this process; it takes the engine controller */
	public static String webContainer;

	/** engine name -> what stops it */
	static final Map runningEngines = new Hashtable();

	private final String engineName;
	private final String engineOption;
	private final EngineSync sync;
	private final EngineContainerDescriptor desc;
	private final J2EEServer serverMBean;

	public StartThread(String engineName, String engineOption, EngineSync sync, EngineContainerDescriptor desc,
			J2EEServer serverMBean) {
		super("StartThread-" + engineName);
		this.engineName = engineName;
		this.engineOption = engineOption;
		this.sync = sync;
		this.desc = desc;
		this.serverMBean = serverMBean;
	}

	public void run() {
		// the engine starts as the system, as the container's boot does
		LoginUtil.loginCodeSubjectWithRuntimeException();
		try {
			startAndReport();
		} finally {
			LoginUtil.logoutWithRuntimeException();
		}
	}

	private void startAndReport() {
		try {
			runningEngines.put(engineName, startEngine());
			serverMBean.sendNotification("jeus.engine.postboot.success", "engine started", engineName);
			serverMBean.sendNotification("jeus.enginecontainer.engine.poststart", "engine started", engineName);
			sync.success(engineName);
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "cannot start the engine " + engineName + " (" + engineOption + ")", t);
			serverMBean.sendNotification("jeus.engine.postboot.fail", "engine failed", new Object[] { engineName,
					String.valueOf(t) });
			sync.fail();
		}
	}

	/**
	 * @return what stops the engine
	 */
	private Runnable startEngine() throws Exception {
		String type = StringUtil.getEngineTypeFromEngineName(engineName);
		if ("servlet".equals(type)) {
			final WebContainerManager manager = new WebContainerManager();
			manager.initConstants(engineName, false, false);
			synchronized (StartThread.class) {
				if (webContainer == null) {
					webContainer = engineName;
				}
			}
			manager.setWebContainerDescriptor(WebMainDescriptorJB.getWebMainDescriptor(engineName));
			manager.startContainer();
			return new Runnable() {
				public void run() {
					manager.shutdown();
				}
			};
		}
		if ("ejb".equals(type)) {
			final EJBEngine engine = new EJBEngine(engineName);
			return new Runnable() {
				public void run() {
					engine.shutdown();
				}
			};
		}
		if ("jms".equals(type)) {
			return jeus.jms.server.JMSServer.start(engineName, serverMBean.getObjectName());
		}
		throw new EngineContainerException("no engine of the type " + type + " can be started in this process: "
				+ engineName);
	}
}
