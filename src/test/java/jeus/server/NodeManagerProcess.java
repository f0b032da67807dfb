package jeus.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import jeus.security.base.Subject;
import jeus.server.service.ContainerManagerService;

/**
 * The node manager as its own JVM, started behind the licence check from a copy of the shipped
 * home: the copy holds the shipped config (its lib linked to the shipped lib, which the build
 * fills) with the node on a free base port; the JVM runs {@link NodeManagerLauncher} beside
 * bootstrap.jar, with the test classes on the server class path. close() kills it and the
 * containers it forked, and deletes the copy.
 */
public class NodeManagerProcess implements AutoCloseable {
	private static final Path SHIPPED = Paths.get("home").toAbsolutePath();

	/** the home copy: add to its config before {@link #start} */
	public final Path home;

	public final int basePort;

	private final Path log;

	private Process process;

	/** whom {@link #connect} logs in as: the shipped home's administrator unless the test's realm has another */
	public String user = "administrator", password = "jeusadmin";

	/** the node manager's standard input (the key password -protectkey asks for) */
	public ProcessBuilder.Redirect input = ProcessBuilder.Redirect.PIPE;

	public NodeManagerProcess() throws IOException {
		home = Files.createTempDirectory("jeushome");
		try (Stream<Path> files = Files.walk(SHIPPED.resolve("config"))) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(SHIPPED.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to);
				}
			}
		}
		Files.createSymbolicLink(home.resolve("lib"), SHIPPED.resolve("lib"));
		basePort = freeBasePort();
		Files.writeString(home.resolve("config/vhost.properties"), "jeus=localhost:" + basePort + "\n");
		log = home.resolve("nodemanager.out");
	}

	/**
	 * a base port with the ports after it (the node's) and those of its first containers free,
	 * below the range the system takes local ports of outgoing connections from
	 */
	private static int freeBasePort() throws IOException {
		java.util.Random random = new java.util.Random();
		for (int tries = 0; ; tries++) {
			int port = 10000 + random.nextInt(20000);
			boolean free = true;
			for (int i = 0; free && i < 60; i++)
				free = isFree(port + i);
			for (String container : List.of("jeus_container1", "jeus_container2")) {
				int containerBase = port + jeus.descriptor.bind.JeusMainDescriptorJB.makeContainerID(container) * 10 + 15;
				for (int i = 0; free && i < 10; i++)
					free = isFree(containerBase + i);
			}
			if (free || tries == 50) {
				return port;
			}
		}
	}

	private static boolean isFree(int port) {
		try (ServerSocket s = new ServerSocket(port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Starts the node manager in the home copy (its working directory, where the transaction logs
	 * of its containers go) with the given JVM options and arguments after the launcher, and
	 * waits until its node controller answers and the start has logged that the server is ready
	 * (MGR-241, after the naming and session servers).
	 */
	public void start(List<String> jvmOptions, String... args) throws Exception {
		Path boot = Files.createDirectories(home.resolve("testboot/jeus/server"));
		Path testClasses = Paths.get(NodeManagerLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Files.copy(testClasses.resolve("jeus/server/NodeManagerLauncher.class"), boot.resolve("NodeManagerLauncher.class"),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);

		List<String> cmd = new ArrayList<>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
		cmd.add("-cp");
		cmd.add(home.resolve("lib/system/bootstrap.jar") + java.io.File.pathSeparator + home.resolve("testboot"));
		cmd.add("-Djeus.home=" + home);
		cmd.add("-Djeus.baseport=" + basePort);
		cmd.add("-Djava.naming.factory.initial=jeus.jndi.JNSContextFactory");
		cmd.add("-Djava.naming.factory.url.pkgs=jeus.jndi.jns.url");
		cmd.add("-Djeus.server.classpath.test=" + testClasses);
		cmd.addAll(jvmOptions);
		cmd.add("jeus.server.NodeManagerLauncher");
		cmd.addAll(Arrays.asList(args));
		process = new ProcessBuilder(cmd).directory(home.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).redirectInput(input).start();

		long end = System.currentTimeMillis() + 120000;
		while (true) {
			try {
				connect().disconnect();
				if (output().contains("[MGR-241]")) {
					return;
				}
				throw new IOException("not ready yet");
			} catch (Exception e) {
				if (!process.isAlive() || System.currentTimeMillis() > end) {
					throw new IOException("the node manager did not come up:\n" + output(), e);
				}
				Thread.sleep(300);
			}
		}
	}

	/** a node controller client of the node, logged in there as {@link #user} */
	public NodeControllerStub connect() throws Exception {
		NodeControllerStub stub = new NodeControllerStub(Subject.makeSubject("SYSTEM_DOMAIN", user, password).serialize());
		stub.connectTo("127.0.0.1:" + basePort);
		return stub;
	}

	public Process process() {
		return process;
	}

	/** what the node manager wrote to stdout and stderr */
	public String output() throws IOException {
		return Files.readString(log);
	}

	public void close() throws Exception {
		if (process != null) {
			process.descendants().forEach(ProcessHandle::destroyForcibly);
			process.destroyForcibly().waitFor();
		}
		// the link to the shipped lib goes, not what it links to
		try (Stream<Path> files = Files.walk(home)) {
			for (Path f : (Iterable<Path>) files.sorted(java.util.Comparator.reverseOrder())::iterator) {
				Files.delete(f);
			}
		}
	}
}
