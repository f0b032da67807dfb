package jeus.jms.server;

import javax.management.ObjectName;

import jeus.jms.server.config.JMSConfig;
import jeus.jms.server.mbean.JMSResource;
import jeus.management.JMXManager;
import jeus.security.util.LoginUtil;
import jeus.util.Runner;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;

/**
 * The process-wide facts of the JMS engine that the broker's parts ask for.
 */
public class JMSServer {
	/**
	 * A broker runs standalone, outside any engine container, when its process is started with
	 * -Djeus.jms.standalone=true. A standalone broker has no naming server to bind its
	 * administered objects in and serves its own management port.
	 */
	public static boolean isStandalone() {
		return Boolean.getBoolean("jeus.jms.standalone");
	}

	/**
	 * A SAF (store and forward) engine only keeps messages for a remote broker and forwards them;
	 * it is started with -Djeus.jms.saf-engine=true.
	 */
	public static boolean isSAFEngine() {
		return Boolean.getBoolean("jeus.jms.saf-engine");
	}

	/**
	 * Starts the JMS engine of an engine container: its broker as the JMSResource MBean under
	 * the container's J2EEServer, configured by the engine's JMSMain.xml.
	 *
	 * @return what shuts the engine down
	 */
	public static Runnable start(String engineName, ObjectName parent) throws Exception {
		final JMSResource resource = new JMSResource(engineName, JMSConfig.load(engineName), parent);
		try {
			resource.preStart();
			resource.postStart();
		} catch (Exception e) {
			resource.shutdown();
			throw e;
		}
		return new Runnable() {
			public void run() {
				resource.shutdown();
			}
		};
	}

	/**
	 * The start of a standalone broker (-Djeus.jms.standalone=true): the engine the argument
	 * names ("<node>_jms_<name>"), from its JMSMain.xml, once the licence check lets it.
	 */
	public static void main(String[] args) throws Exception {
		if (!Runner.checkBoot()) {
			JeusLogger.getLogger("jeus").log(JeusMessage_Manager1._510_LEVEL, JeusMessage_Manager1._510);
			return;
		}
		startStandalone(args[0]);
	}

	/** what main does after the licence check: the MBean server, then the engine as the code subject */
	public static void startStandalone(String engineName) throws Exception {
		JMXManager.init(null, engineName, false);
		LoginUtil.loginCodeSubjectWithRuntimeException();
		start(engineName, null);
	}
}
