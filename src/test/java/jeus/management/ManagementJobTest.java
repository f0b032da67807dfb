/*
 * Starts one node process with a single container that all tests share. Setup compiles the
 * sources, builds a servlet war, an EJB jar, an ear and a client jar, writes JEUSMain.xml and
 * WEBMain.xml to match, then boots the container through the node controller. Each test reaches
 * the container with a different management client: JMX over the RMI connector and over the
 * connector looked up by naming, the HTML adaptor, an SNMP agent in a separate process, and a
 * JSR-88 client in a separate process. Tests that install client security and log in undo both in
 * finally blocks, so the next test starts logged out.
 */
package jeus.management;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.management.Attribute;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.ServletStats;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.tools.ToolProvider;

import jeus.management.snmp.tool.SnmpTestClient;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.SecurityUtil;
import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;
import jeus.server.service.ContainerManagerService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Management clients of a node started behind the licence check and booted with a container
 * whose jmx-manager in JEUSMain.xml has the product's connector, an RMI connector and the HTML
 * adaptor.
 */
class ManagementJobTest {
	/**
	 * The node shared by every test; it stays null if construction fails, which stop checks before
	 * closing.
	 */
	static NodeManagerProcess node;

	/**
	 * The servlet listener, RMI connector and HTML adaptor ports are the base port plus 40, 41 and
	 * 42. All three are written into the config files before the node starts.
	 */
	static int httpPort;

	static int rmiPort;

	static int htmlPort;

	/**
	 * Archive paths under the node's apps directory, built in startAndBoot and passed as arguments
	 * to the JSR-88 client.
	 */
	static Path war;

	static Path ejbJar;

	static Path ear;

	/** the war's and EJB jar's classes (the bean's interface, for the client) */
	static Path classes;

	/**
	 * Everything on disk is written before node.start, because the node reads JEUSMain.xml and
	 * deploys the stats war when the container boots.
	 */
	@BeforeAll
	static void startAndBoot() throws Exception {
		node = new NodeManagerProcess();
		Path home = node.home;
		httpPort = node.basePort + 40;
		rmiPort = node.basePort + 41;
		htmlPort = node.basePort + 42;

		Path src = Files.createDirectories(home.resolve("src/hello"));
		Files.writeString(src.resolve("HelloServlet.java"), "package hello; import javax.servlet.http.*;"
				+ " public class HelloServlet extends HttpServlet {"
				+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  r.getWriter().print(\"hello\"); } }");
		Files.writeString(src.resolve("Echo.java"), "package hello; public interface Echo { String echo(String s); }");
		Files.writeString(src.resolve("EchoBean.java"), "package hello; @javax.ejb.Stateless @javax.ejb.Remote(Echo.class)"
				+ " public class EchoBean implements Echo { public String echo(String s) { return \"echo \" + s; } }");
		classes = Files.createDirectories(home.resolve("classes"));
		// Compiles the three sources against the test class path into classes; a non-zero result
		// from the compiler fails setup.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
				"-d", classes.toString(), src.resolve("HelloServlet.java").toString(), src.resolve("Echo.java").toString(),
				src.resolve("EchoBean.java").toString()));
		ejbJar = home.resolve("apps/echo.jar");
		// createDirectories here also creates apps for echo.jar, whose path was only resolved on
		// the line before and is written after this.
		war = Files.createDirectories(home.resolve("apps")).resolve("hello.war");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>h</servlet-name>"
					+ "<servlet-class>hello.HelloServlet</servlet-class></servlet><servlet-mapping><servlet-name>h</servlet-name>"
					+ "<url-pattern>/hi</url-pattern></servlet-mapping></web-app>").getBytes());
			jar.putNextEntry(new ZipEntry("WEB-INF/classes/hello/HelloServlet.class"));
			jar.write(Files.readAllBytes(classes.resolve("hello/HelloServlet.class")));
		}
		// The ejb-jar.xml declares nothing; EchoBean carries its own @Stateless and @Remote
		// annotations.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(ejbJar))) {
			jar.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			jar.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes());
			for (String name : new String[] {"Echo", "EchoBean"}) {
				jar.putNextEntry(new ZipEntry("hello/" + name + ".class"));
				jar.write(Files.readAllBytes(classes.resolve("hello/" + name + ".class")));
			}
		}
		// EchoBean.class is removed from classes, which later sits on the JSR-88 client's class
		// path and under echo's class loader. Only Echo and the servlet remain there, so the bean
		// class exists only inside the deployed archives.
		Files.delete(classes.resolve("hello/EchoBean.class"));
		// an ear of both, the war at /earhello, with a client jar
		ear = home.resolve("apps/echo.ear");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(ear))) {
			jar.putNextEntry(new ZipEntry("META-INF/application.xml"));
			jar.write(("<application xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"5\"><module><ejb>echo.jar</ejb></module>"
					+ "<module><web><web-uri>hello.war</web-uri><context-root>/earhello</context-root></web></module>"
					+ "<module><java>client.jar</java></module></application>").getBytes());
			// The EJB and web modules are stored at the ear's root under their file names,
			// matching the module entries in application.xml.
			for (Path module : new Path[] {ejbJar, war}) {
				jar.putNextEntry(new ZipEntry(module.getFileName().toString()));
				jar.write(Files.readAllBytes(module));
			}
			jar.putNextEntry(new ZipEntry("client.jar"));
			jar.write(jeus.ejb.EJBJobTest.clientJar());
		}
		// The same client jar on its own, for the JSR-88 car steps.
		Files.write(home.resolve("apps/echoclient.jar"), jeus.ejb.EJBJobTest.clientJar());
		// stats.war is a copy of hello.war that JEUSMain.xml deploys at boot into context group
		// MyGroup. It is what the statistics test calls at /stats/hi.
		Path stats = Files.copy(war, home.resolve("apps/stats.war"));

		// The RMI connector's export name rmiconnector is what the JMXServiceURL in the first test
		// looks up. The second application entry points the auto-deploy check at
		// webhome/autodeploy by its absolute path.
		Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
				+ "<engine-command><type>ejb</type><name>engine1</name></engine-command>"
				+ "<jmx-manager><jmx-connector><jmxmp-connector/><rmi-connector><rmi-connector-port>" + rmiPort
				+ "</rmi-connector-port><export-name>rmiconnector</export-name><ref-export-name>mgmt/rmi/jeus_container1</ref-export-name>"
				+ "</rmi-connector></jmx-connector><html-adaptor-port>" + htmlPort + "</html-adaptor-port></jmx-manager>"
				+ "</engine-container></node><application><name>stats</name><path>" + stats + "</path><deployment-type>COMPONENT</deployment-type>"
				+ "<web-component/><deployment-target><target><node-name>jeus</node-name><engine-container-name>jeus_container1</engine-container-name>"
				+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application>"
				// the auto-deploy directory checked each second
				+ "<application><deployment-target><target><engine-container-name>jeus_container1</engine-container-name></target>"
				+ "</deployment-target><auto-deploy><check-absolute-path>true</check-absolute-path><auto-deploy-check-interval>1000"
				+ "</auto-deploy-check-interval></auto-deploy><absolute-path>" + Files.createDirectories(home.resolve("webhome/autodeploy"))
				+ "</absolute-path></application></jeus-system>");
		// The context group name MyGroup must match the one in JEUSMain.xml's deployment target.
		// Its session timeout of 30 is what the JMX test changes to 45.
		Path web = Files.createDirectories(home.resolve("config/jeus/jeus_servlet_engine1"));
		Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<context-group><group-name>MyGroup</group-name><webserver-connection><http-listener>"
				+ "<listener-id>http1</listener-id><port>" + httpPort + "</port><thread-pool><min>2</min><max>4</max></thread-pool>"
				+ "</http-listener></webserver-connection><session-config><timeout>30</timeout></session-config></context-group></web-container>");

		// boot must return exactly the one container, and the node's output is shown if it does
		// not.
		node.start(List.of());
		NodeControllerStub stub = node.connect();
		assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
		stub.disconnect();
	}

	@AfterAll
	static void stop() throws Exception {
		if (node != null) {
			node.close();
		}
	}

	/**
	 * Points the node's naming factory and URL packages at the node's base port. Each call returns
	 * a new table, so callers may add entries such as credentials without affecting other lookups.
	 */
	private static Hashtable naming() {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		return env;
	}

	/**
	 * Finds the container's JVM MBean by pattern and reads its javaVersion; if there is not
	 * exactly one, the failure message lists every MBean name.
	 */
	private static String jvmVersion(MBeanServerConnection mbeans) throws Exception {
		Set<ObjectName> jvms = mbeans.queryNames(new ObjectName("JEUS:j2eeType=JVM,J2EEServer=jeus_container1,*"), null);
		assertEquals(1, jvms.size(), String.valueOf(mbeans.queryNames(null, null)));
		return (String) mbeans.getAttribute(jvms.iterator().next(), "javaVersion");
	}

	/**
	 * The RMI connector URL looks up rmiconnector through the naming environment passed to
	 * connect. Credentials with a wrong password must throw SecurityException before the right
	 * ones are tried.
	 */
	@Test
	void jmxClientsOverBothConnectorsListTheContainersMBeansAndReadItsJvm() throws Exception {
		Hashtable env = naming();
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + rmiPort + "/jndi/rmiconnector");
		env.put(JMXConnector.CREDENTIALS, new String[] {"administrator", "wrong"});
		assertThrows(SecurityException.class, () -> JMXConnectorFactory.connect(url, env));
		env.put(JMXConnector.CREDENTIALS, new String[] {"administrator", "jeusadmin"});
		ObjectName log = new ObjectName("JEUS:j2eeType=JeusService,jeusType=JeusLogService,name=jeus_container1,*");
		ObjectName group = new ObjectName("JEUS:j2eeType=ContextGroup,name=MyGroup,*");
		try (JMXConnector rmi = JMXConnectorFactory.connect(url, env)) {
			MBeanServerConnection mbeans = rmi.getMBeanServerConnection();
			// the logged-in client invokes an operation and writes an attribute
			log = mbeans.queryNames(log, null).iterator().next();
			group = mbeans.queryNames(group, null).iterator().next();
			// setLogLevel takes a logger name, a level and a boolean; the signature array names
			// the primitive as boolean.
			mbeans.invoke(log, "setLogLevel", new Object[] {"jeus.ejb", "FINE", false},
					new String[] {String.class.getName(), String.class.getName(), "boolean"});
			mbeans.setAttribute(group, new Attribute("SessionTimeout", "45"));
			assertEquals(System.getProperty("java.version"), jvmVersion(mbeans));
			// the container's J2EEServer is RUNNING since its start time
			ObjectName server = mbeans.queryNames(new ObjectName("JEUS:j2eeType=J2EEServer,name=jeus_container1,*"), null)
					.iterator().next();
			assertEquals(1, mbeans.getAttribute(server, "state"));
			long start = (Long) mbeans.getAttribute(server, "startTime");
			assertTrue(start > 0 && start <= System.currentTimeMillis(), String.valueOf(start));
		}
		// seen over JEUSMP by the administrator logged in here
		SecurityUtil.installClientSecurity("127.0.0.1:" + node.basePort);
		LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin"));
		JMXConnector jeusmp = (JMXConnector) new InitialContext(naming()).lookup("mgmt/rmbs/jeus_container1");
		try {
			jeusmp.connect();
			MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
			assertEquals(System.getProperty("java.version"), jvmVersion(mbeans));
			// The log level and session timeout set over RMI are read back through the other
			// connector, so both connectors act on the same MBeans.
			assertEquals("FINE", mbeans.invoke(log, "getLogLevel", new Object[] {"jeus.ejb"}, new String[] {String.class.getName()}));
			assertTrue(Arrays.asList((String[]) mbeans.getAttribute(group, "configInfo")).contains("session timeout = 45"));
		} finally {
			// Closing, logging out and uninstalling run even if an assertion failed, so the next
			// test has no logged-in subject.
			jeusmp.close();
			LoginService.logout();
			SecurityInstaller.uninstallSecurity();
		}
	}

	/** the servlet MBean's JSR-77 statistics follow the requests to the war deployed at boot */
	@Test
	void servletMBeanStatisticsCountTheRequests() throws Exception {
		JMXConnector jeusmp = (JMXConnector) new InitialContext(naming()).lookup("mgmt/rmbs/jeus_container1");
		jeusmp.connect();
		try {
			MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
			Set<ObjectName> servlets = mbeans.queryNames(new ObjectName("JEUS:j2eeType=Servlet,name=h,*"), null);
			assertEquals(1, servlets.size(), String.valueOf(servlets));
			ObjectName servlet = servlets.iterator().next();
			assertEquals(true, mbeans.getAttribute(servlet, "statisticsProvider"));
			// sent is kept across both rounds: 2 requests, then 3 more to reach 5. After each
			// round the servlet's service-time count must equal that running total.
			int sent = 0;
			for (int n : new int[] {2, 5}) {
				for (; sent < n; sent++) {
					try (InputStream in = new URL("http://127.0.0.1:" + httpPort + "/stats/hi").openStream()) {
						assertEquals("hello", new String(in.readAllBytes()));
					}
				}
				ServletStats stats = (ServletStats) mbeans.getAttribute(servlet, "stats");
				assertEquals(n, stats.getServiceTime().getCount(), String.valueOf(stats));
			}
		} finally {
			jeusmp.close();
		}
	}

	@Test
	void htmlAdaptorAnswersWithItsMBeanList() throws Exception {
		// A GET of the adaptor's root page, which must name the JVM MBean.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + htmlPort + "/").openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			String page = new String(in.readAllBytes());
			assertTrue(page.contains("j2eeType=JVM"), page);
		}
	}

	/** the node's manager MBean, read by the administrator logged in here */
	@Test
	void jeusManagerIsRunningSinceItsStartTime() throws Exception {
		SecurityUtil.installClientSecurity("127.0.0.1:" + node.basePort);
		LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin"));
		// mgmt/rmbs/jeus names the node's own manager, while the container's connector is
		// mgmt/rmbs/jeus_container1.
		JMXConnector jeusmp = (JMXConnector) new InitialContext(naming()).lookup("mgmt/rmbs/jeus");
		try {
			jeusmp.connect();
			MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
			ObjectName manager = mbeans.queryNames(new ObjectName("JEUS:j2eeType=JeusManager,name=jeus,*"), null)
					.iterator().next();
			assertEquals(1, mbeans.getAttribute(manager, "state"));
			long start = (Long) mbeans.getAttribute(manager, "startTime");
			assertTrue(start > 0 && start <= System.currentTimeMillis(), String.valueOf(start));
		} finally {
			jeusmp.close();
			LoginService.logout();
			SecurityInstaller.uninstallSecurity();
		}
	}

	/** a client that names the administrator with a wrong password is refused by the node and the container */
	@Test
	void jeusmpRefusesASubjectWithAWrongPassword() throws Exception {
		SecurityUtil.installClientSecurity("127.0.0.1:" + node.basePort);
		// Login itself must go through with the wrong password. The refusal is expected only at
		// connect, once for the node's manager and once for the container's.
		LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "wrong"), true);
		try {
			for (String manager : new String[] {"jeus", "jeus_container1"}) {
				JMXConnector jeusmp = (JMXConnector) new InitialContext(naming()).lookup("mgmt/rmbs/" + manager);
				assertThrows(IOException.class, jeusmp::connect, manager);
			}
		} finally {
			LoginService.logout();
			SecurityInstaller.uninstallSecurity();
		}
	}

	@Test
	void rmiSnmpAgentStartsWithAPolicyAndAnswersAGet() throws Exception {
		// A UDP port is picked by binding port 0 and closing the socket, then passed as the
		// agent's only program argument.
		int port;
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		// The policy grants all permissions, since the agent runs with a security manager allowed
		// through -Djava.security.manager=allow.
		Path policy = Files.writeString(node.home.resolve("snmp.policy"), "grant { permission java.security.AllPermission; };");
		List<String> cmd = new ArrayList<>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		// JDK_EXPORTS is split on single spaces into separate JVM arguments.
		cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
		cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "-Djava.security.manager=allow",
				"-Djava.security.policy=" + policy, "-Djeus.home=" + node.home,
				"-Djava.naming.factory.initial=jeus.jndi.JNSContextFactory", "-Djava.naming.factory.url.pkgs=jeus.jndi.jns.url",
				"-Djava.naming.provider.url=127.0.0.1:" + node.basePort,
				"jeus.management.snmp.agent.SnmpAgentForRMIImpl", String.valueOf(port)));
		File log = node.home.resolve("snmp.out").toFile();
		Process agent = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
		try {
			String answer = "";
			// Polls every 200 ms, at most 40 times (about 8 s), until the answer contains
			// noSuchObject. The agent's log is added to the failure message if that never happens.
			for (int i = 0; i < 40 && !answer.contains("noSuchObject"); i++) {
				Thread.sleep(200);
				answer = snmpGet(port, "1.3.6.1.4.1.14586.100.54.4");
			}
			assertTrue(answer.contains("noSuchObject"), answer + Files.readString(log.toPath()));
		} finally {
			// The agent process is killed whatever the outcome.
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void jsr88ClientDistributesAWarAnEjbJarAndAnEarThatAnswerOnceStartedUntilStoppedAndUndeployed() throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
		// classes is appended to the class path so the client can load Echo; jeus.home and the
		// base port point it at this node. The arguments follow the order Jsr88Client reads them:
		// URI, war, servlet URL, EJB jar, naming URL, plan URL, ear, client jar.
		cmd.addAll(List.of("-cp", System.getProperty("java.class.path") + File.pathSeparator + classes, "-Djeus.home=" + node.home,
				"-Djeus.baseport=" + node.basePort, "jeus.management.Jsr88Client", "deployer:Jeus:jeus::SYSTEM_DOMAIN:client",
				war.toString(), "http://127.0.0.1:" + httpPort + "/hello/hi", ejbJar.toString(), "127.0.0.1:" + node.basePort,
				"http://127.0.0.1:" + httpPort + "/planctx/hi", ear.toString(), node.home.resolve("apps/echoclient.jar").toString()));
		File log = node.home.resolve("jsr88.out").toFile();
		Process client = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
		// The client gets 120 s and is then killed if still alive; its log is read whether it
		// finished or not.
		client.waitFor(120, java.util.concurrent.TimeUnit.SECONDS);
		client.destroyForcibly().waitFor();
		String out = Files.readString(log.toPath());
		// the WAR modules counted include the stats war deployed at boot
		for (String line : new String[] {"wrong password refused", "bad uri refused", "targets 1", "distribute completed",
				"module 1 503", "available 2, running 1", "start completed (start completed on 1 of 1) hello, running 2",
				"stop completed (stop completed on 1 of 1) 503, running 1", "undeploy completed (undeploy completed on 1 of 1) 404, available 1",
				"ejb distribute completed (distribute completed on 1 of 1) EJBException", "ejb start completed (start completed on 1 of 1) echo hi",
				"ejb stop completed (stop completed on 1 of 1) EJBException", "ejb undeploy completed (undeploy completed on 1 of 1) NameNotFoundException",
				"ear distribute completed (distribute completed on 1 of 1) 503 EJBException", "ear start completed (start completed on 1 of 1) hello echo hi, running 1",
				"ear undeploy completed (undeploy completed on 1 of 1) 404 NameNotFoundException", "car distribute completed",
				"car start completed (start completed on 1 of 1), running 1", "car undeploy completed (undeploy completed on 1 of 1), available 0"}) {
			assertTrue(out.contains(line), line + " in:\n" + out + node.output());
		}
		// the bean refused the calls while its module or ear was distributed, and stopped
		assertEquals(4, out.split("NoSuchObjectException: EJB object is not ready").length, out);
		// the war streamed with its saved plan, over both stream variants, answers under the plan's
		// context path, each time as a module of its own name
		List<String> names = new ArrayList<>();
		// Each streamed start line ends with the module ID; the regex keeps the value of its name=
		// key.
		for (String line : out.split("\n")) {
			if (line.startsWith("streamed start completed (start completed on 1 of 1) hello as ")) {
				names.add(line.replaceAll(".*,name=([^,]*).*", "$1"));
			}
		}
		assertEquals(2, names.size(), out + node.output());
		// The two streamed modules must get different names, and neither may take the container's
		// name.
		assertNotEquals(names.get(0), names.get(1), out);
		assertFalse(names.contains("jeus_container1"), out);
		// split gives one more piece than there are matches, so subtracting one counts the
		// undeploy lines: 3 pieces mean 2 lines, just as 4 pieces in the check above mean 3
		// refusals.
		assertEquals(2, out.split("streamed undeploy completed \\(undeploy completed on 1 of 1\\) 404").length - 1, out);
		// the ear dropped in the auto-deploy directory answers with its bean; removed, it is undeployed
		Path dropped = Files.copy(ear, node.home.resolve("webhome/autodeploy/echo.ear"));
		// The ear copied into the auto-deploy directory is polled through await, every 500 ms for
		// up to a minute, until both the servlet and the bean answer.
		assertEquals("hello echo hi", await(() -> http("/earhello/hi") + " " + echo(), "hello echo hi"), node.output());
		Files.delete(dropped);
		assertEquals("404 NameNotFoundException", await(() -> http("/earhello/hi") + " " + echo(), "404 NameNotFoundException"), node.output());
	}

	/** the answer, once it is the one awaited, or the last within a minute */
	private static String await(java.util.concurrent.Callable<String> answer, String awaited) throws Exception {
		// Starting from the empty string makes the loop call answer at least once, unless awaited
		// is itself empty.
		String last = "";
		for (long end = System.currentTimeMillis() + 60000; !last.equals(awaited) && System.currentTimeMillis() < end; Thread.sleep(500)) {
			last = answer.call();
		}
		return last;
	}

	/** the status of a GET of the path on the container's listener, or the page it answers */
	private static String http(String path) throws IOException {
		// Unlike Jsr88Client.http, this takes only the path and prefixes the listener's address.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + path).openConnection();
		if (c.getResponseCode() != 200) {
			return String.valueOf(c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes());
		}
	}

	/** what the bean EchoBean, looked up here, answers; else the failure's class */
	private static String echo() {
		try {
			// The context class loader is set to one over classes, with the test's loader as
			// parent, so Echo can be loaded through it for the looked-up bean.
			Thread.currentThread().setContextClassLoader(new java.net.URLClassLoader(new URL[] {classes.toUri().toURL()},
					ManagementJobTest.class.getClassLoader()));
			Object bean = new InitialContext(naming()).lookup("EchoBean");
			return String.valueOf(bean.getClass().getMethod("echo", String.class).invoke(bean, "hi"));
		} catch (Exception e) {
			// Only the exception's simple name is returned, without walking its causes as
			// Jsr88Client.echo does, which is why the expected strings here are bare class names.
			return e.getClass().getSimpleName();
		}
	}

	/**
	 * SnmpTestClient.main writes to System.out, so stdout is swapped for a buffer during the call
	 * and restored in finally. The captured text is returned.
	 */
	private static String snmpGet(int port, String oid) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SnmpTestClient.main(new String[] {"-a127.0.0.1", "-p" + port, "-o" + oid, "-mget", "-v1", "-sfalse"});
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
