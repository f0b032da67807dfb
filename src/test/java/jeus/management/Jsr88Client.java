package jeus.management;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ProgressObject;

import jeus.deploy.JeusDeploymentManager;

/**
 * A JSR-88 client in its own JVM (jeus.home the node's home): args uri, war, HTTP URL of its
 * servlet. Prints what each step gave.
 */
public class Jsr88Client {
	public static void main(String[] args) throws Exception {
		try {
			run(args);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		System.exit(0);
	}

	private static void run(String[] args) throws Exception {
		try {
			new JeusDeploymentManager(args[0], "administrator", "wrong");
			System.out.println("wrong password accepted");
		} catch (Exception e) {
			System.out.println("wrong password refused");
		}
		try {
			new JeusDeploymentManager("deployer:Other:x", "administrator", "jeusadmin");
			System.out.println("bad uri accepted");
		} catch (Exception e) {
			System.out.println("bad uri refused");
		}
		JeusDeploymentManager manager = new JeusDeploymentManager(args[0], "administrator", "jeusadmin");
		Target[] targets = manager.getTargets();
		System.out.println("targets " + targets.length);
		ProgressObject distributed = manager.distribute(targets, new File(args[1]), null);
		System.out.println("distribute " + await(distributed));
		System.out.println("module " + distributed.getResultTargetModuleIDs().length + " " + http(args[2]));
		System.out.println("available " + count(manager.getAvailableModules(ModuleType.WAR, targets))
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		TargetModuleID[] modules = distributed.getResultTargetModuleIDs();
		System.out.println("start " + await(manager.start(modules)) + " " + http(args[2])
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		System.out.println("stop " + await(manager.stop(modules)) + " " + http(args[2])
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		System.out.println("undeploy " + await(manager.undeploy(modules)) + " " + http(args[2])
				+ ", available " + count(manager.getAvailableModules(ModuleType.WAR, targets)));
	}

	/** the deployment manager gives null for none */
	private static int count(Object[] modules) {
		return modules == null ? 0 : modules.length;
	}

	private static String await(ProgressObject progress) throws InterruptedException {
		for (int i = 0; i < 600 && progress.getDeploymentStatus().isRunning(); i++) {
			Thread.sleep(100);
		}
		return progress.getDeploymentStatus().getState() + " (" + progress.getDeploymentStatus().getMessage() + ")";
	}

	private static String http(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (c.getResponseCode() != 200) {
			return String.valueOf(c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes());
		}
	}
}
