package jeus.server;

import jeus.ejb.util.EJBRootClassLoader;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.util.JeusPooledExecutorFactory;
import jeus.util.JeusPrintStream;
import jeus.util.JeusRootClassLoader;
import jeus.util.Logger;
import jeus.util.PooledExecutorFactory;
import jeus.util.console.JeusConsole;
import jeus.util.logging.JeusLogManager;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * The node manager's main behind the licence check: what {@link JeusServer#main} does before
 * Runner.checkBoot() and after it, the check left out. {@link NodeManagerLauncher} starts it
 * through the bootstrapper under the server category, as JeusBootstrapper starts JeusServer.
 */
public class NodeManagerStart {
	public static void main(String[] args) {
		JeusConsole jeusConsole = new JeusConsole("jeus", "start JEUS Server");
		if (!jeusConsole.checkArguments(args)) {
			return;
		}
		JeusPrintStream.setJeusStream();
		PooledExecutorFactory.setPooledExecutorFactory(new JeusPooledExecutorFactory());
		try {
			JeusLogManager.disableReset();
			JeusLoggerConfiguration.setDefaultFilePath();
			JeusServer.logger = (JeusLogger) JeusLogger.getLogger("jeus");
			Logger.createLogger("", 0);
			Logger.setLogLevel(1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		JeusRootClassLoader.loader = JeusServer.class.getClassLoader();
		JeusRootClassLoader.inServer = true;

		// here JeusServer.main asks Runner.checkBoot()

		JeusServer.defaultORBClassName = System.getProperty("org.omg.CORBA.ORBClass");
		if (JeusServer.defaultORBClassName != null && !JeusServer.defaultORBClassName.equals("jeus.transaction.ots.JORB")) {
			System.setProperty("org.omg.CORBA.ORBClass", "jeus.transaction.ots.JORB");
			System.setProperty("jeus.CORBA.ORBClass", JeusServer.defaultORBClassName);
		} else if (JeusServer.defaultORBClassName == null) {
			JeusServer.defaultORBClassName = System.getProperty("jeus.CORBA.ORBClass");
			if (JeusServer.defaultORBClassName != null && !JeusServer.defaultORBClassName.equals("jeus.transaction.ots.JORB")) {
				System.setProperty("org.omg.CORBA.ORBClass", "jeus.transaction.ots.JORB");
			}
		}
		try {
			CommonProcessInitializer.init();
			if (!(JeusRootClassLoader.loader instanceof RootClassLoader)) {
				JeusRootClassLoader.loader = new RootClassLoader(new java.net.URL[0], JeusRootClassLoader.class.getClassLoader());
			}
			((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(new EJBRootClassLoader(
					new java.net.URL[0], JeusRootClassLoader.loader, JeusNetPropertyValues.LOCAL_FULL_HOSTNAME + "_default"));
			JeusServer.server = new JeusServer();
			MEJBUtility.setClusterChecker(JeusServer.server);
			JeusServer.server.start(jeusConsole);
		} catch (Throwable ex) {
			ex.printStackTrace();
			JeusServer.systemExit(1);
		}
	}
}
