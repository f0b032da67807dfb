/*
 * Runs JSR-88 deployment steps against a node from a JVM of its own and prints one line per step,
 * which ManagementJobTest searches for in its output. run first checks that a wrong password and a
 * foreign URI are refused. It then distributes, starts, stops and undeploys a war, an EJB jar, an
 * ear and a client jar in turn. After each step it prints the status from await and probes the
 * module with http or echo. Last, it saves a deployment plan and streams the war twice with it.
 * main prints any failure and exits with status 0, so only the printed lines tell the result.
 */
package jeus.management;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.naming.Context;
import javax.naming.InitialContext;

import jeus.deploy.JeusDeploymentManager;

/**
 * A JSR-88 client in its own JVM (jeus.home the node's home): args uri, war, HTTP URL of its
 * servlet, EJB jar (the bean EchoBean), naming provider URL, HTTP URL of the servlet under the
 * context path of a saved plan, ear (the war at /earhello and the EJB jar), client jar. Prints
 * what each step gave.
 */
public class Jsr88Client {
	/**
	 * System.exit ends the JVM even while threads started by the deployment manager are still
	 * running.
	 */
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
			// Any exception from the constructor counts as a refusal, so the printed line tells
			// only whether construction threw.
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
		// The launching test expects targets 1 here.
		Target[] targets = manager.getTargets();
		System.out.println("targets " + targets.length);
		ProgressObject distributed = manager.distribute(targets, new File(args[1]), null);
		System.out.println("distribute " + await(distributed));
		// The module count and a servlet probe right after distribute, before start; the launching
		// test expects the servlet to answer 503 at this point.
		System.out.println("module " + distributed.getResultTargetModuleIDs().length + " " + http(args[2]));
		System.out.println("available " + count(manager.getAvailableModules(ModuleType.WAR, targets))
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		// The IDs from distribute are reused for start, stop and undeploy, so every later step
		// acts on the same module.
		TargetModuleID[] modules = distributed.getResultTargetModuleIDs();
		System.out.println("start " + await(manager.start(modules)) + " " + http(args[2])
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		System.out.println("stop " + await(manager.stop(modules)) + " " + http(args[2])
				+ ", running " + count(manager.getRunningModules(ModuleType.WAR, targets)));
		System.out.println("undeploy " + await(manager.undeploy(modules)) + " " + http(args[2])
				+ ", available " + count(manager.getAvailableModules(ModuleType.WAR, targets)));

		ProgressObject ejbDistributed = manager.distribute(targets, new File(args[3]), null);
		// echo after each step shows whether the bean answers: the launching test expects an
		// EJBException after distribute and stop, the reply echo hi after start, and
		// NameNotFoundException after undeploy.
		System.out.println("ejb distribute " + await(ejbDistributed) + " " + echo(args[4]));
		TargetModuleID[] ejbModules = ejbDistributed.getResultTargetModuleIDs();
		System.out.println("ejb start " + await(manager.start(ejbModules)) + " " + echo(args[4]));
		System.out.println("ejb stop " + await(manager.stop(ejbModules)) + " " + echo(args[4]));
		System.out.println("ejb undeploy " + await(manager.undeploy(ejbModules)) + " " + echo(args[4]));

		// the ear deploys its war and its bean as one application
		ProgressObject earDistributed = manager.distribute(targets, new File(args[6]), null);
		// The servlet URL has /hello/ replaced with /earhello/, the context root the ear gives the
		// war.
		System.out.println("ear distribute " + await(earDistributed) + " " + http(args[2].replace("/hello/", "/earhello/")) + " " + echo(args[4]));
		TargetModuleID[] ear = earDistributed.getResultTargetModuleIDs();
		System.out.println("ear start " + await(manager.start(ear)) + " " + http(args[2].replace("/hello/", "/earhello/"))
				+ " " + echo(args[4]) + ", running " + count(manager.getRunningModules(ModuleType.EAR, targets)));
		System.out.println("ear undeploy " + await(manager.undeploy(ear)) + " " + http(args[2].replace("/hello/", "/earhello/"))
				+ " " + echo(args[4]));
		ProgressObject clientDistributed = manager.distribute(targets, new File(args[7]), null);
		System.out.println("car distribute " + await(clientDistributed));
		TargetModuleID[] car = clientDistributed.getResultTargetModuleIDs();
		System.out.println("car start " + await(manager.start(car)) + ", running " + count(manager.getRunningModules(ModuleType.CAR, targets)));
		System.out.println("car undeploy " + await(manager.undeploy(car)) + ", available " + count(manager.getAvailableModules(ModuleType.CAR, targets)));

		// the war streamed twice with a saved plan that gives its context path
		DeploymentConfiguration config = manager.createConfiguration((DeployableObject) Proxy.newProxyInstance(
				Jsr88Client.class.getClassLoader(), new Class[] {DeployableObject.class},
				(p, m, a) -> m.getName().equals("getType") ? ModuleType.WAR : null));
		// The configuration above comes from a proxy DeployableObject that answers WAR to getType
		// and null to every other call. The plan jar holds only WEB-INF/jeus-web-dd.xml, which
		// sets the context path /planctx. restore reads it into the configuration, and save writes
		// it back into the same buffer after reset, so the streamed distributes use the saved plan
		// and not the hand-built jar.
		ByteArrayOutputStream plan = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(plan)) {
			jar.putNextEntry(new ZipEntry("WEB-INF/jeus-web-dd.xml"));
			jar.write("<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-path>/planctx</context-path></jeus-web-dd>".getBytes());
		}
		config.restore(new ByteArrayInputStream(plan.toByteArray()));
		plan.reset();
		config.save(plan);
		// A null type selects the distribute overload without a module type, and WAR selects the
		// one with it, so both stream variants are used; each pass opens the war file anew.
		for (ModuleType type : new ModuleType[] {null, ModuleType.WAR}) {
			ProgressObject streamed = type == null
					? manager.distribute(targets, new FileInputStream(args[1]), new ByteArrayInputStream(plan.toByteArray()))
					: manager.distribute(targets, type, new FileInputStream(args[1]), new ByteArrayInputStream(plan.toByteArray()));
			System.out.println("streamed distribute " + await(streamed));
			TargetModuleID[] ids = streamed.getResultTargetModuleIDs();
			// The module ID is printed so the launching test can check the two streamed modules by
			// name.
			System.out.println("streamed start " + await(manager.start(ids)) + " " + http(args[5]) + " as " + ids[0].getModuleID());
			System.out.println("streamed undeploy " + await(manager.undeploy(ids)) + " " + http(args[5]));
		}
	}

	/** what the bean EchoBean, looked up on the node's naming server, answers; else the root failure's class */
	private static String echo(String provider) {
		// The environment holds only the node's naming factory and the given provider URL.
		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, provider);
		try {
			Object bean = new InitialContext(env).lookup("EchoBean");
			// echo is found by reflection on the looked-up object's class, so no Echo type is
			// needed here at compile time.
			return String.valueOf(bean.getClass().getMethod("echo", String.class).invoke(bean, "hi"));
		} catch (Throwable t) {
			// Walks to the innermost cause, so a wrapped failure is reported by that cause's
			// simple class name and message.
			while (t.getCause() != null) {
				t = t.getCause();
			}
			return t.getClass().getSimpleName() + ": " + t.getMessage();
		}
	}

	/** the deployment manager gives null for none */
	private static int count(Object[] modules) {
		return modules == null ? 0 : modules.length;
	}

	/**
	 * Polls every 100 ms while the status is running, at most 600 times (about 60 s), then returns
	 * the state and message, so a step still running after that prints its running state instead
	 * of failing.
	 */
	private static String await(ProgressObject progress) throws InterruptedException {
		for (int i = 0; i < 600 && progress.getDeploymentStatus().isRunning(); i++) {
			Thread.sleep(100);
		}
		return progress.getDeploymentStatus().getState() + " (" + progress.getDeploymentStatus().getMessage() + ")";
	}

	/**
	 * Returns the response code as text when it is not 200, else the body decoded with the
	 * platform charset; a refused connection throws out of run and is printed by main.
	 */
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
