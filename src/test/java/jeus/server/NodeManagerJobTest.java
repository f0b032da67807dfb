/*
 * A JUnit 5 integration suite that runs a node manager as its own process and checks its jobs from
 * outside, through HTTP, curl, naming, JMX and raw sockets. startAndBoot builds the shared node:
 * registerHello writes the hello module and the container config, an in-memory LDAP directory
 * supplies the users, an MLet jar is compiled, and JEUSMain.xml is patched before the node starts
 * and boots. Tests run by @Order on that node: 0 restarts through the connection opened before
 * boot, 1 checks boot and auto-deploy, 2 naming and JMX, 3 upload and refused logins, and 5 downs
 * and exits the manager. The order-6 test builds, boots and closes its own node for the https
 * listeners, so it does not depend on the shared node, which is gone by then.
 */
package jeus.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.tools.ToolProvider;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.Subject;
import jeus.security.impl.login.ClientLoginService;
import jeus.security.impl.network.ClientSocketNetworkService;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The node manager's jobs, run in the processes the program makes: the manager as its own JVM
 * from a copy of the shipped home (behind the licence check) with a web module registered in its
 * JEUSMain.xml, the container it forks on boot, and the clients here.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class NodeManagerJobTest {
	/**
	 * The shared manager process: started in startAndBoot, used by every test of order 0 to 5,
	 * closed in stop.
	 */
	static NodeManagerProcess node;

	/**
	 * The shared node's plain HTTP listener port, base port + 40, as registerHello computes it.
	 */
	static int httpPort;

	/** opened before the boot */
	static NodeControllerStub early;

	/**
	 * The raw list the boot call returned, checked in the order-1 test.
	 */
	static List bootedContainers;

	/**
	 * Loopback LDAP directory that the default application domain's LdapLoginModule queries; shut
	 * down in stop.
	 */
	static InMemoryDirectoryServer ldap;

	@BeforeAll
	static void startAndBoot() throws Exception {
		// Builds the node; its home and base port are used by every step below.
		node = new NodeManagerProcess();
		// Must come before the JEUSMain.xml patch below: registerHello overwrites that file whole,
		// and the patch looks for its <name>jeus</name>, <application> and </jeus-system>.
		httpPort = registerHello(node);
		// the web module's users are in a directory on loopback: the default domain logs them in through LdapLoginModule
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=shop,dc=com");
		// Port 0 lets the listener take any free loopback port; it is read back with getListenPort
		// when the providerURL option is built.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		// With no schema the directory checks no entry against one, so the plain entries below are
		// accepted as written.
		config.setSchema(null);
		// The bind DN and password that the login module's connectionUsername and
		// connectionPassword options use.
		config.addAdditionalBindCredentials("cn=admin", "secret");
		ldap = new InMemoryDirectoryServer(config);
		ldap.add("dn: dc=shop,dc=com", "objectClass: domain", "dc: shop");
		ldap.add("dn: ou=people,dc=shop,dc=com", "objectClass: organizationalUnit", "ou: people");
		ldap.add("dn: ou=roles,dc=shop,dc=com", "objectClass: organizationalUnit", "ou: roles");
		// Each entry is user:password split on the colon, e.g. scott:tiger gives uid scott and
		// userPassword tiger; guest is in no role entry, so it later gets 403.
		for (String user : new String[] {"scott:tiger", "guest:welcome"}) {
			String[] u = user.split(":");
			ldap.add("dn: uid=" + u[0] + ",ou=people,dc=shop,dc=com", "objectClass: inetOrgPerson", "uid: " + u[0], "cn: " + u[0],
					"sn: " + u[0], "userPassword: " + u[1]);
		}
		// the directory grants scott the role manager
		ldap.add("dn: cn=manager,ou=roles,dc=shop,dc=com", "objectClass: groupOfNames", "cn: manager",
				"member: uid=scott,ou=people,dc=shop,dc=com");
		// Listening starts before the config is written, because the listen port is known only
		// from here on.
		ldap.startListening();
		// a standard MBean in a jar beside the MLet file that names it; a second MLet URL reads nothing
		Path mlet = Files.createDirectories(node.home.resolve("mlet"));
		Files.writeString(mlet.resolve("HelloMBean.java"), "package verify; public interface HelloMBean { String getGreeting(); }");
		Files.writeString(mlet.resolve("Hello.java"), "package verify; public class Hello implements HelloMBean {"
				+ " public String getGreeting() { return \"hi from the MLet\"; } }");
		// The compiler returns 0 on success; the classes land under mlet/verify and are then
		// packed into hello.jar.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", mlet.toString(),
				mlet.resolve("HelloMBean.java").toString(), mlet.resolve("Hello.java").toString()));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(mlet.resolve("hello.jar")))) {
			for (String c : List.of("Hello", "HelloMBean")) {
				jar.putNextEntry(new ZipEntry("verify/" + c + ".class"));
				jar.write(Files.readAllBytes(mlet.resolve("verify/" + c + ".class")));
			}
		}
		// CODE is the class, ARCHIVE the jar next to the MLet file, and NAME the ObjectName the
		// order-2 test queries as Verify:type=Hello.
		Files.writeString(mlet.resolve("hello.mlet"), "<MLET CODE=verify.Hello ARCHIVE=hello.jar NAME=Verify:type=Hello></MLET>");
		Path main = node.home.resolve("config/jeus/JEUSMain.xml");
		// Each String.replace hits a marker that registerHello writes once. The node name gets a
		// jmx-manager with two MLet URLs, the second of which is never written. The first
		// <application> gets a security manager with an LDAP-backed default domain. </jeus-system>
		// gets an auto-deploy application on jeus_container1, whose directory
		// Files.createDirectories makes and returns inline.
		Files.writeString(main, Files.readString(main).replace("<name>jeus</name>", "<name>jeus</name><jmx-manager><mlet-url>"
				+ mlet.resolve("hello.mlet").toUri() + "</mlet-url><mlet-url>" + mlet.resolve("none.mlet").toUri() + "</mlet-url></jmx-manager>")
				.replace("<application>", "<security-manager><security-domains><security-domain>"
				+ "<name>DEFAULT_APPLICATION_DOMAIN</name><login><jaas-login-config><callback-handler-classname>"
				+ "jeus.security.impl.callback.JAASUsernamePasswordCallbackHandler</callback-handler-classname><login-module>"
				+ "<login-module-classname>jeus.security.impl.login.LdapLoginModule</login-module-classname><control-flag>required</control-flag>"
				+ option("providerURL", "ldap://127.0.0.1:" + ldap.getListenPort()) + option("connectionUsername", "cn=admin")
				+ option("connectionPassword", "secret") + option("userBase", "ou=people,dc=shop,dc=com")
				+ option("userSearchMapping", "(uid={0})") + option("roleBase", "ou=roles,dc=shop,dc=com")
				+ option("roleNameAttr", "cn") + option("roleSearchMapping", "(member={0})") + "</login-module></jaas-login-config></login></security-domain>"
				+ "</security-domains></security-manager><application>")
				// the auto-deploy directory checked each second
				.replace("</jeus-system>", "<application><deployment-target><target><engine-container-name>jeus_container1"
						+ "</engine-container-name></target></deployment-target><auto-deploy><check-absolute-path>true</check-absolute-path>"
						+ "<auto-deploy-check-interval>1000</auto-deploy-check-interval></auto-deploy><absolute-path>"
						+ Files.createDirectories(node.home.resolve("webhome/autodeploy")) + "</absolute-path></application></jeus-system>"));
		// Starts the manager JVM with no extra arguments.
		node.start(List.of());
		// Kept open across the boot for the order-0 test, which restarts the container through it.
		early = node.connect();
		// A second connection does the boot and is closed at once, so early stays the only one
		// held.
		NodeControllerStub stub = node.connect();
		bootedContainers = stub.boot();
		stub.disconnect();
	}

	/**
	 * Registers the container jeus_container1 with a servlet engine and the web module hello
	 * (context group MyGroup) in the node's config, before its start; the HTTP port.
	 */
	public static int registerHello(NodeManagerProcess node) throws Exception {
		Path home = node.home;
		// The plain HTTP port sits at a fixed offset from the node's base port; the order-6 test
		// puts its https listeners at this port + 1 to + 4.
		int httpPort = node.basePort + 40;

		// a lifecycle hook and a web module, built here from sources
		Path src = Files.createDirectories(home.resolve("src/hello"));
		// The hook's two static methods only print, so a test can find "hook BOOT ran" and "hook
		// READY ran" in the node's output.
		Files.writeString(src.resolve("Hook.java"), "package hello; public class Hook {"
				+ " public static void boot() { System.err.println(\"hook BOOT ran\"); }"
				+ " public static void ready() { System.err.println(\"hook READY ran\"); } }");
		// The /hi answer is "hello <name> <link name of jdbc/hello>". The who parameter adds the
		// user, the principal and the manager and clerk role checks. The ssl parameter adds the
		// scheme, isSecure, whether the cipher suite starts with TLS_, the auth type and, if
		// present, the client certificate subject. doPost echoes the body after "posted ".
		Files.writeString(src.resolve("HelloServlet.java"), "package hello; import javax.servlet.http.*;"
				+ " public class HelloServlet extends HttpServlet {"
				+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  try { r.getWriter().print(\"hello \" + q.getParameter(\"name\") + \" \""
				+ "   + ((javax.naming.LinkRef) new javax.naming.InitialContext().lookupLink(\"jdbc/hello\")).getLinkName()"
				+ "   + (q.getParameter(\"who\") == null ? \"\" : \" \" + q.getRemoteUser() + \" \" + q.getUserPrincipal()"
				+ "   + \" \" + q.isUserInRole(\"manager\") + \" \" + q.isUserInRole(\"clerk\"))"
				+ "   + (q.getParameter(\"ssl\") == null ? \"\" : \" \" + q.getScheme() + \" \" + q.isSecure() + \" \""
				+ "   + String.valueOf(q.getAttribute(\"javax.servlet.request.cipher_suite\")).startsWith(\"TLS_\") + \" \" + q.getAuthType()"
				+ "   + (q.getAttribute(\"javax.servlet.request.X509Certificate\") == null ? \"\" : \" \""
				+ "   + ((java.security.cert.X509Certificate[]) q.getAttribute(\"javax.servlet.request.X509Certificate\"))[0].getSubjectX500Principal())));"
				+ "  } catch (javax.naming.NamingException e) { throw new java.io.IOException(e); } }"
				+ " protected void doPost(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  r.getWriter().print(\"posted \" + new String(q.getInputStream().readAllBytes())); } }");
		// /db: with take connections of jdbc/hello at once (hold ms inside a user transaction),
		// stores the name and answers how many the table holds
		Files.writeString(src.resolve("DbServlet.java"), "package hello; import java.sql.*; import javax.servlet.http.*;"
				+ " public class DbServlet extends HttpServlet {"
				+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  try { javax.naming.InitialContext ic = new javax.naming.InitialContext();"
				+ "   javax.sql.DataSource ds = (javax.sql.DataSource) ic.lookup(\"jdbc/hello\");"
				+ "   javax.transaction.UserTransaction ut = (javax.transaction.UserTransaction) ic.lookup(\"java:comp/UserTransaction\");"
				+ "   String hold = q.getParameter(\"hold\"); if (hold != null) ut.begin();"
				+ "   Connection[] cs = new Connection[q.getParameter(\"take\") == null ? 1 : Integer.parseInt(q.getParameter(\"take\"))];"
				+ "   for (int i = 0; i < cs.length; i++) cs[i] = ds.getConnection();"
				+ "   PreparedStatement p = cs[0].prepareStatement(\"insert into greeting values(?)\");"
				+ "   p.setString(1, q.getParameter(\"name\")); p.executeUpdate();"
				+ "   ResultSet rs = cs[0].createStatement().executeQuery(\"select count(*) from greeting\"); rs.next();"
				+ "   r.getWriter().print(rs.getInt(1) + \" greetings\");"
				+ "   if (hold != null) { Thread.sleep(Long.parseLong(hold)); ut.commit(); }"
				+ "   for (Connection c : cs) c.close();"
				+ "  } catch (Exception e) { throw new java.io.IOException(e); } } }");
		// Classes go on the container's user-class-path; the test JVM's class path is passed so
		// javax.servlet resolves at compile time.
		Path classes = Files.createDirectories(home.resolve("hooks"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", classes.toString(), src.resolve("Hook.java").toString(),
				src.resolve("HelloServlet.java").toString(), src.resolve("DbServlet.java").toString()));
		// The war takes web.xml, jeus-web-dd.xml and the two servlet classes; Hook stays outside,
		// on the user class path.
		Path war = Files.createDirectories(home.resolve("apps")).resolve("hello.war");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>h</servlet-name>"
					+ "<servlet-class>hello.HelloServlet</servlet-class></servlet><servlet><servlet-name>db</servlet-name>"
					+ "<servlet-class>hello.DbServlet</servlet-class></servlet><servlet-mapping><servlet-name>h</servlet-name>"
					+ "<url-pattern>/hi</url-pattern></servlet-mapping><servlet-mapping><servlet-name>h</servlet-name>"
					+ "<url-pattern>/secret/hi</url-pattern></servlet-mapping><servlet-mapping><servlet-name>db</servlet-name>"
					+ "<url-pattern>/db</url-pattern></servlet-mapping><security-constraint><web-resource-collection>"
					+ "<web-resource-name>s</web-resource-name><url-pattern>/secret/*</url-pattern></web-resource-collection>"
					+ "<auth-constraint><role-name>manager</role-name></auth-constraint></security-constraint>"
					+ "<login-config><auth-method>BASIC</auth-method><realm-name>shop</realm-name></login-config>"
					+ "<security-role><role-name>manager</role-name></security-role></web-app>").getBytes());
			// /secret/* is for the role manager: the user or directory role manager holds it
			jar.putNextEntry(new ZipEntry("WEB-INF/jeus-web-dd.xml"));
			// Context path /hello maps principal manager to role manager; copyHello rewrites
			// "/hello<" to give each copy its own path.
			jar.write(("<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-path>/hello</context-path>"
					+ "<role-mapping><role-permission><principal>manager</principal><role>manager</role>"
					+ "</role-permission></role-mapping></jeus-web-dd>").getBytes());
			// Each servlet class is deleted from hooks once it is in the war, so the container can
			// load it only from the module.
			for (String servlet : List.of("HelloServlet", "DbServlet")) {
				jar.putNextEntry(new ZipEntry("WEB-INF/classes/hello/" + servlet + ".class"));
				jar.write(Files.readAllBytes(classes.resolve("hello/" + servlet + ".class")));
				Files.delete(classes.resolve("hello/" + servlet + ".class"));
			}
		}

		// Writes the whole file: the res-ref exports jdbc/hello as helloDS, which is why the pages
		// say helloDS, and the module is deployed into context group MyGroup.
		Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
				+ "<user-class-path>" + classes + "</user-class-path>"
				+ "<res-ref><jndi-info><ref-name>jdbc/hello</ref-name><export-name>helloDS</export-name></jndi-info></res-ref>"
				+ "<lifecycle-invocation><class-name>hello.Hook</class-name>"
				+ "<invocation><invocation-method><method-name>boot</method-name></invocation-method><invocation-type>BOOT</invocation-type></invocation>"
				+ "<invocation><invocation-method><method-name>ready</method-name></invocation-method><invocation-type>READY</invocation-type></invocation>"
				+ "</lifecycle-invocation></engine-container></node>"
				+ "<application><name>hello</name><path>" + war + "</path><deployment-type>COMPONENT</deployment-type><web-component/>"
				+ "<deployment-target><target><node-name>jeus</node-name><engine-container-name>jeus_container1</engine-container-name>"
				+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application></jeus-system>");
		Path web = Files.createDirectories(home.resolve("config/jeus/jeus_servlet_engine1"));
		// MyGroup's listener http1 on httpPort with a 2-to-4 thread pool; the order-6 test appends
		// https listeners after its </http-listener>.
		Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<context-group><group-name>MyGroup</group-name><webserver-connection><http-listener>"
				+ "<listener-id>http1</listener-id><port>" + httpPort + "</port><thread-pool><min>2</min><max>4</max></thread-pool>"
				+ "</http-listener></webserver-connection></context-group></web-container>");
		return httpPort;
	}

	/**
	 * One login-module option element for the JAAS config written in startAndBoot.
	 */
	private static String option(String name, String value) {
		return "<option><name>" + name + "</name><value>" + value + "</value></option>";
	}

	@AfterAll
	static void stop() throws Exception {
		// Null when startAndBoot failed before creating it.
		if (node != null) {
			node.close();
		}
		if (ldap != null) {
			// true also closes the directory's open client connections.
			ldap.shutDown(true);
		}
	}

	/**
	 * Returns the page for 200 and otherwise only the status as text, e.g. "404" for
	 * /nothing/here, so tests compare one string either way.
	 */
	public static String http(int httpPort, String method, String path, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + path).openConnection();
		c.setRequestMethod(method);
		// The body is sent in the platform charset; null sends none.
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes());
			}
		}
		if (c.getResponseCode() != 200) {
			return String.valueOf(c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes());
		}
	}

	/** the status of a GET with the user's BASIC credentials (none for null), and its challenge or its page */
	static String get(String path, String user) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + path).openConnection();
		if (user != null) {
			// The user string, such as scott:tiger, is Base64-encoded as is for the BASIC header.
			c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes()));
		}
		// Reading a header sends the request, so the status and challenge come from one exchange.
		String challenge = c.getHeaderField("WWW-Authenticate");
		int status = c.getResponseCode();
		String page = status == 200 ? new String(c.getInputStream().readAllBytes()) : "";
		c.disconnect();
		return status + (challenge == null ? "" : " " + challenge) + (page.isEmpty() ? "" : " " + page);
	}

	@Test
	@Order(1)
	void bootForksTheContainerWhoseServletEngineServesTheRegisteredModule() throws Exception {
		// The raw list compares equal to List.of when it holds exactly jeus_container1; the node's
		// output is the failure message.
		assertEquals(List.of("jeus_container1"), bootedContainers, node.output());
		String out = node.output();
		assertTrue(out.contains("hook BOOT ran") && out.contains("hook READY ran"), out);
		// The name parameter and the res-ref export name helloDS give "hello you helloDS".
		assertEquals("hello you helloDS", http(httpPort, "GET", "/hello/hi?name=you", null), out);
		assertEquals("posted abc", http(httpPort, "POST", "/hello/hi", "abc"));
		assertEquals("404", http(httpPort, "GET", "/nothing/here", null));
		// the module's security constraint, its users logged in by the directory, which grants scott the role
		assertEquals("401 Basic realm=\"shop\"", get("/hello/secret/hi", null));
		assertEquals("401 Basic realm=\"shop\"", get("/hello/secret/hi", "scott:lion"));
		assertEquals("403", get("/hello/secret/hi", "guest:welcome"));
		// Traced: name=a, then who adds remote user scott, principal scott, isUserInRole(manager)
		// true from the directory group, isUserInRole(clerk) false.
		assertEquals("200 hello a helloDS scott scott true false", get("/hello/secret/hi?name=a&who", "scott:tiger"));
		// /hi has no constraint, so nobody is logged in: null user, null principal, both role
		// checks false.
		assertEquals("200 hello a helloDS null null false false", get("/hello/hi?name=a&who", null));

		// a war dropped in the auto-deploy directory answers; removed, it is undeployed and its
		// extraction is not deployed in its place; a text file there is passed over
		Path auto = node.home.resolve("webhome/autodeploy");
		Files.writeString(auto.resolve("notes.txt"), "no module");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(auto.resolve("shop.war")))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes());
			jar.putNextEntry(new ZipEntry("open.txt"));
			jar.write("shop open".getBytes());
		}
		// Deployment is polled, since the directory is checked every 1000 ms.
		assertEquals("shop open", await("/shop/open.txt", "shop open"), node.output());
		Files.delete(auto.resolve("shop.war"));
		assertEquals("404", await("/shop/open.txt", "404"), node.output());
		// Three check intervals pass with the war gone, long enough for any leftover extraction to
		// be picked up as a module.
		Thread.sleep(3000);
		assertEquals("404", http(httpPort, "GET", "/shop/open.txt", null), node.output());
		out = node.output();
		// The log must contain none of the three strings: the text file's name, an
		// InstanceAlreadyExists error, or an auto-undeploy message.
		assertFalse(out.contains("notes.txt") || out.contains("InstanceAlreadyExists") || out.contains("auto-undeploy of"), out);
	}

	/** the answer to a GET of the path once it is the one awaited, or the last within 30 s */
	private static String await(String path, String awaited) throws Exception {
		String answer = "";
		for (long end = System.currentTimeMillis() + 30000; !answer.equals(awaited) && System.currentTimeMillis() < end; Thread.sleep(300)) {
			answer = http(httpPort, "GET", path, null);
		}
		return answer;
	}

	/**
	 * A node whose default domain keeps its users in accounts.xml (no digest verification
	 * configured), with four https listeners of a JKS key store (blocking, NIO, NIO with one
	 * cipher-suite, and a blocking one asking for certificates its trust store holds) and copies of
	 * the hello module logging in with DIGEST and with CLIENT-CERT; curl the client.
	 */
	@Test
	@Order(6)
	void httpsListenersServeAndDigestAndClientCertLoginsLogIn() throws Exception {
		// A node of its own, closed by try-with-resources, since the shared node has exited by
		// order 5.
		try (NodeManagerProcess n = new NodeManagerProcess()) {
			int port = registerHello(n);
			Path jeus = n.home.resolve("config/jeus");
			// the listeners' key; the clients' keys scott (a user with the role) and nobody (no user), trusted by listener and domain
			for (String alias : List.of("web", "scott", "nobody")) {
				// keytool must exit 0 for each alias: web goes to web.jks (JKS), scott and nobody
				// to .p12 files (PKCS12), all with password changeit.
				assertEquals(0, new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
						"-keyalg", "RSA", "-alias", alias, "-dname", "CN=" + alias, "-storetype", alias.equals("web") ? "JKS" : "PKCS12",
						"-keystore", jeus.resolve(alias + (alias.equals("web") ? ".jks" : ".p12")).toString(), "-storepass", "changeit",
						"-keypass", "changeit").inheritIO().start().waitFor());
			}
			// An empty JKS trust store built in memory from the two client certificates; both
			// listener 3 and the domain's X509 verification read it.
			KeyStore trust = KeyStore.getInstance("JKS");
			trust.load(null, null);
			for (String alias : List.of("scott", "nobody")) {
				KeyStore client = KeyStore.getInstance("PKCS12");
				client.load(Files.newInputStream(jeus.resolve(alias + ".p12")), "changeit".toCharArray());
				trust.setCertificateEntry(alias, client.getCertificate(alias));
			}
			try (OutputStream out = Files.newOutputStream(jeus.resolve("trust.jks"))) {
				trust.store(out, "changeit".toCharArray());
			}
			// scott is in group manager, which the module's role mapping turns into role manager;
			// guest has no group.
			Files.writeString(Files.createDirectories(jeus.resolve("security/DEFAULT_APPLICATION_DOMAIN")).resolve("accounts.xml"),
					"<accounts xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><users><user><name>scott</name><password>tiger</password>"
					+ "<group>manager</group></user><user><name>guest</name><password>welcome</password></user></users>"
					+ "<groups><group><name>manager</name></group></groups></accounts>");
			Path main = jeus.resolve("JEUSMain.xml");
			// The greedy regex keeps just the hello <application> element, which at this point is
			// the only one in the file.
			String hello = Files.readString(main).replaceAll("(?s).*(<application>.*</application>).*", "$1");
			// The default domain gains X509 identity assertion and certificate verification
			// against trust.jks, and two renamed copies of the hello application are added before
			// </jeus-system>.
			Files.writeString(main, Files.readString(main).replace("<application>", "<security-manager><security-domains><security-domain>"
					+ "<name>DEFAULT_APPLICATION_DOMAIN</name><identity-assertion><default-identity-assertion-service><x509-identity-assertion/>"
					+ "</default-identity-assertion-service></identity-assertion><credential-verification><custom-credential-verification-service><classname>"
					+ "jeus.security.impl.verification.X509CertificateVerificationService</classname><property><name>truststore</name><value>"
					+ jeus.resolve("trust.jks") + "</value></property><property><name>truststore-password</name><value>changeit</value>"
					+ "</property></custom-credential-verification-service></credential-verification></security-domain></security-domains>"
					+ "</security-manager><application>").replace("</jeus-system>", copyHello(n.home, hello, "DIGEST")
					+ copyHello(n.home, hello, "CLIENT-CERT") + "</jeus-system>"));
			Path web = jeus.resolve("jeus_servlet_engine1/WEBMain.xml");
			String ssl = "<ssl-config><enable-secure>true</enable-secure><keystore-file>web.jks</keystore-file><keystore-pass>changeit"
					+ "</keystore-pass><keystore-type>JKS</keystore-type>";
			// Adds https1 at port + 1 (blocking), https2 at port + 2 (NIO), https4 at port + 4
			// (NIO, one cipher suite) and https3 at port + 3 (blocking, client-auth with the trust
			// store).
			Files.writeString(web, Files.readString(web).replace("</http-listener>", "</http-listener>" + listener(1, port + 1, ssl + "</ssl-config>")
					+ listener(2, port + 2, ssl + "</ssl-config><use-nio>true</use-nio>") + listener(4, port + 4, ssl
					+ "<cipher-suite>TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384</cipher-suite></ssl-config><use-nio>true</use-nio>")
					+ listener(3, port + 3, ssl + "<truststore-file>"
					+ "trust.jks</truststore-file><truststore-pass>changeit</truststore-pass><client-auth>true</client-auth></ssl-config>")));
			n.start(List.of());
			NodeControllerStub stub = n.connect();
			assertEquals(List.of("jeus_container1"), stub.boot(), n.output());
			stub.disconnect();

			// the https listeners serve the page over SSL; plain HTTP on their ports gets none
			for (int https : new int[] {port + 1, port + 2}) {
				// Traced: scheme https, isSecure true, the cipher suite starts with TLS_ true, and
				// the auth type is null since /hi asks for no login.
				assertEquals("200 hello a helloDS https true true null", curl("https://127.0.0.1:" + https + "/hello/hi?name=a&ssl"), n.output());
				// curl reports status 000 when the port answers no HTTP.
				assertTrue(curl("http://127.0.0.1:" + https + "/hello/hi?name=a").startsWith("000"));
			}
			// on NIO a body is read whole through SSL, one past jeus.servlet.nio.datasize (128 KB) too
			for (int size : new int[] {20 << 10, 300 << 10}) {
				StringBuilder body = new StringBuilder();
				// Appends "0,1,2,..." until the length reaches the size, so the body ends at or
				// just past it.
				for (int i = 0; body.length() < size; i++) {
					body.append(i).append(',');
				}
				Path file = Files.writeString(n.home.resolve("body.txt"), body);
				assertEquals("200 posted " + body, curl("--data-binary", "@" + file, "https://127.0.0.1:" + (port + 2) + "/hello/hi"));
			}
			// the NIO listener with a cipher-suite takes that suite alone, the one without it the default suites
			String hi = "https://127.0.0.1:%d/hello/hi?name=a&ssl";
			// The listener is limited to TLS 1.2 because curl's --ciphers sets TLS 1.2 suites.
			// AES128 fails on port + 4, which takes only its AES256 suite, but passes on port + 2,
			// which takes the default suites.
			assertTrue(curl("--tls-max", "1.2", "--ciphers", "ECDHE-RSA-AES128-GCM-SHA256", hi.formatted(port + 4)).startsWith("000"));
			assertEquals("200 hello a helloDS https true true null", curl("--tls-max", "1.2", "--ciphers", "ECDHE-RSA-AES256-GCM-SHA384",
					hi.formatted(port + 4)), n.output());
			assertEquals("200 hello a helloDS https true true null", curl("--tls-max", "1.2", "--ciphers", "ECDHE-RSA-AES128-GCM-SHA256",
					hi.formatted(port + 2)));
			// DIGEST: challenged with a nonce; the right password logs in, a wrong one is challenged again, a user without the role refused
			String url = "http://127.0.0.1:" + port + "/digest/secret/hi?name=a&who&ssl";
			// Plain HTTP, so the ssl part reads http false false; the null cipher attribute
			// becomes "null", which does not start with TLS_.
			assertTrue(curl(url).matches("401 Digest realm=\"shop\", qop=\"auth\", nonce=\"\\w+\""), curl(url));
			assertEquals("200 hello a helloDS scott scott true false http false false DIGEST", curl("--digest", "-u", "scott:tiger", url));
			assertTrue(curl("--digest", "-u", "scott:lion", url).startsWith("401 Digest"));
			// "403 " ends in a space because the -w format prints an empty www-authenticate header
			// after the status.
			assertEquals("403 ", curl("--digest", "-u", "guest:welcome", url));
			// CLIENT-CERT: scott's certificate logs in as scott, the servlet sees the chain; nobody's names no user
			url = "https://127.0.0.1:" + (port + 3) + "/client-cert/secret/hi?name=a&who&ssl";
			// The page ends with CLIENT_CERT and the subject of the first certificate in the
			// chain, CN=scott.
			assertEquals("200 hello a helloDS scott scott true false https true true CLIENT_CERT CN=scott",
					curl("--cert-type", "P12", "--cert", jeus.resolve("scott.p12") + ":changeit", url), n.output());
			// nobody's certificate is trusted but names no account, so the page is refused with
			// 401 and an empty challenge.
			assertEquals("401 ", curl("--cert-type", "P12", "--cert", jeus.resolve("nobody.p12") + ":changeit", url));
		}
	}

	/**
	 * One https listener element with a 2-to-4 thread pool; ssl holds its ssl-config and optional
	 * use-nio.
	 */
	private static String listener(int id, int port, String ssl) {
		return "<http-listener><listener-id>https" + id + "</listener-id><port>" + port + "</port><thread-pool><min>2</min><max>4</max>"
				+ "</thread-pool>" + ssl + "</http-listener>";
	}

	/** the application of a copy of the hello war whose web.xml logs in with the auth-method, at /<auth-method lower case> */
	private static String copyHello(Path home, String application, String method) throws IOException {
		// "DIGEST" gives digest and "CLIENT-CERT" gives client-cert, used for both the war name
		// and the context path.
		String name = method.toLowerCase();
		try (ZipFile from = new ZipFile(home.resolve("apps/hello.war").toFile());
				JarOutputStream to = new JarOutputStream(Files.newOutputStream(home.resolve("apps/" + name + ".war")))) {
			for (ZipEntry e : Collections.list(from.entries())) {
				to.putNextEntry(new ZipEntry(e.getName()));
				byte[] data = from.getInputStream(e).readAllBytes();
				// Only .xml entries are rewritten: BASIC becomes the method and "/hello<" the new
				// context path; class files are copied byte for byte.
				to.write(e.getName().endsWith(".xml") ? new String(data).replace("BASIC", method).replace("/hello<", "/" + name + "<").getBytes() : data);
			}
		}
		// Every "hello" in the application element is replaced, so the copy gets its own name and
		// war path, e.g. apps/digest.war.
		return application.replace("hello", name);
	}

	/** curl's status, challenge and page (-k: any server certificate) for the options and URL */
	private static String curl(String... args) throws Exception {
		Path page = Files.createTempFile("page", ".html");
		// -w prints the status, a space and the www-authenticate header to stdout, while -o keeps
		// the page out of it in a temp file.
		List<String> cmd = new java.util.ArrayList<>(List.of("curl", "-sk", "-o", page.toString(), "-w", "%{http_code} %header{www-authenticate}"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).start();
		// stdout is read before waitFor, so curl is not left blocked on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		// The page is appended only for 200, e.g. "200 " plus "hello a ..." gives "200 hello a
		// ...".
		out += out.startsWith("200") ? new String(Files.readAllBytes(page)) : "";
		Files.delete(page);
		return out;
	}

	@Test
	@Order(2)
	void namingAndJmxClientsReachTheNode() throws Exception {
		// JNS context factory against the node's base port; URL_PKG_PREFIXES lets
		// jeus.jndi.jns.url handle URL names.
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		// the node's JMX connector, which the node bound in its naming server
		JMXConnector connector = (JMXConnector) new InitialContext(env).lookup("mgmt/rmbs/jeus");
		connector.connect();
		try {
			MBeanServerConnection mbeans = connector.getMBeanServerConnection();
			// Exactly one JeusManager MBean named jeus and exactly one ClusterService MBean must
			// be registered.
			assertEquals(1, mbeans.queryNames(new ObjectName("JEUS:j2eeType=JeusManager,name=jeus,*"), null).size());
			assertEquals(1, mbeans.queryNames(new ObjectName("JEUS:jeusType=ClusterService,*"), null).size());
			// the MBean of the MLet file answers; the unreadable MLet URL is logged
			assertEquals("hi from the MLet", mbeans.getAttribute(new ObjectName("Verify:type=Hello"), "Greeting"), node.output());
			// The message carries the URI of the MLet file that was never written.
			assertTrue(node.output().contains("failed to read the MLet file " + node.home.resolve("mlet/none.mlet").toUri()), node.output());
		} finally {
			connector.close();
		}
	}

	/** a context made while the administrator is logged in here sends its own user and password along */
	@Test
	@Order(2)
	void namingRefusesAContextWithAWrongPassword() throws Exception {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		env.put(Context.SECURITY_PRINCIPAL, "administrator");
		env.put(Context.SECURITY_CREDENTIALS, "jeusadmin");
		Context loggedIn = new InitialContext(env);
		try {
			// The wrong-password context is made after the logged-in one, so the last list checks
			// that the first context still uses its own credentials.
			env.put(Context.SECURITY_CREDENTIALS, "wrong");
			Context wrong = new InitialContext(env);
			assertThrows(NoPermissionException.class, () -> wrong.list(""));
			loggedIn.list("");
		} finally {
			loggedIn.close();
		}
	}

	/** a naming client delegating through the node to an RMI registry on loopback, then to a closed port */
	@Test
	@Order(2)
	void delegatingNamingClientBindsListsAndUnbindsInTheProviderItNames() throws Exception {
		assertTrue(node.output().contains("start RemoteContextFactory"), node.output());
		int port;
		int closed;
		// Both sockets close before use: port is then taken by the registry, and closed stays
		// unbound so the last lookup fails.
		try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
			port = a.getLocalPort();
			closed = b.getLocalPort();
		}
		// The socket factory binds the registry to loopback only.
		Registry registry = LocateRegistry.createRegistry(port, null, p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress()));
		try {
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
			// Keys with the jeus.jndi.delegate. prefix carry the standard JNDI settings for the
			// provider the node delegates to.
			env.put("jeus.jndi.delegate.enable", "true");
			env.put("jeus.jndi.delegate.java.naming.factory.initial", "com.sun.jndi.rmi.registry.RegistryContextFactory");
			env.put("jeus.jndi.delegate.java.naming.provider.url", "rmi://127.0.0.1:" + port);
			Context ctx = new InitialContext(env);
			Reference greeting = new Reference(String.class.getName(), new StringRefAddr("text", "hi"));
			ctx.bind("greeting", greeting);
			// The binding is read back from the registry directly, not through the node.
			assertEquals(List.of("greeting"), List.of(registry.list()));
			assertEquals(greeting, ctx.lookup("greeting"));
			NamingEnumeration<NameClassPair> names = ctx.list("");
			assertEquals("greeting", names.next().getName());
			assertFalse(names.hasMore());
			ctx.unbind("greeting");
			assertEquals(0, registry.list().length);
			env.put("jeus.jndi.delegate.java.naming.provider.url", "rmi://127.0.0.1:" + closed);
			// A provider URL with nothing listening must surface as a NamingException.
			assertThrows(NamingException.class, () -> new InitialContext(env).list(""));
		} finally {
			// Frees the registry's port even when an assertion fails.
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	/** a context that the delegated provider returns for a name reaches the client as a context */
	@Test
	@Order(2)
	void delegatingNamingClientGetsTheProvidersContextAsAContext() throws Exception {
		int port;
		try (ServerSocket a = new ServerSocket(0)) {
			port = a.getLocalPort();
		}
		Registry registry = LocateRegistry.createRegistry(port, null, p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress()));
		try {
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
			env.put("jeus.jndi.delegate.enable", "true");
			env.put("jeus.jndi.delegate.java.naming.factory.initial", "com.sun.jndi.rmi.registry.RegistryContextFactory");
			env.put("jeus.jndi.delegate.java.naming.provider.url", "rmi://127.0.0.1:" + port);
			Context ctx = new InitialContext(env);
			// A binding to list, so the returned context can be told to be the provider's.
			ctx.bind("listed", new Reference(String.class.getName(), new StringRefAddr("text", "hi")));
			// the provider answers the empty name with a context of itself
			Context provider = (Context) ctx.lookup("");
			assertEquals("listed", provider.list("").next().getName());
		} finally {
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	@Test
	@Order(3)
	void uploadWritesTheFileAndAnUnchangedConfigReadsUnchanged() throws Exception {
		Path file = Files.writeString(node.home.resolve("upload.txt"), "uploaded");
		NodeControllerStub stub = node.connect();
		try {
			// The third argument is false for both uploads; a true result means the file was
			// written under the node home.
			assertTrue(stub.ftp(file.toString(), "up/upload.txt", false));
			// a missing source sends nothing: the next upload is the only request the node reads
			assertThrows(IOException.class, () -> stub.ftp(file + ".missing", "up/upload.txt", false));
			assertTrue(stub.ftp(file.toString(), "up/again.txt", false));
		} finally {
			stub.disconnect();
		}
		assertEquals("uploaded", Files.readString(node.home.resolve("up/upload.txt")));
		assertEquals("uploaded", Files.readString(node.home.resolve("up/again.txt")));

		// op 45: path, encoding and the modification time the reader has; 0 = unchanged
		long time = Files.getLastModifiedTime(node.home.resolve("config/jeus/JEUSMain.xml")).toMillis();
		try (Socket s = new Socket("127.0.0.1", node.basePort)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			DataInputStream in = new DataInputStream(s.getInputStream());
			// Hand-made request: dispatch header, then the same leading int as in
			// aSubjectLengthNoSubjectTakesIsRefusedAtOnce, the subject's length and bytes, op 45
			// and its arguments.
			JeusSocketDispatcher.writeDispatchHeader(out, NodeControllerStub.VIRTUAL_ID);
			byte[] subject = Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin").serialize();
			out.writeInt(973630);
			out.writeInt(subject.length);
			out.write(subject);
			out.writeInt(45);
			out.writeUTF("jeus/JEUSMain.xml");
			out.writeUTF("UTF-8");
			out.writeLong(time);
			out.flush();
			// The reply is read as one byte then two ints, all zero when the sent time matches the
			// file.
			assertEquals(0, in.read());
			assertEquals(0, in.readInt());
			assertEquals(0, in.readInt());
		}
	}

	@Test
	@Order(3)
	void aWrongPasswordIsRefusedTheLogin() throws Exception {
		// The stub's constructor takes the serialized subject with the wrong password; the failure
		// appears only on connect.
		NodeControllerStub stub = new NodeControllerStub(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "wrong").serialize());
		assertThrows(IOException.class, () -> stub.connectTo("127.0.0.1:" + node.basePort));
	}

	@Test
	@Order(3)
	void aSubjectCarryingAnObjectOfAnotherKindIsRefusedTheLogin() throws Exception {
		Subject subject = Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin");
		// A File among the public credentials makes the serialized subject carry a type the node
		// refuses to read.
		subject.getPublicCredentials().add(new java.io.File("notes.txt"));
		NodeControllerStub stub = new NodeControllerStub(subject.serialize());
		assertThrows(IOException.class, () -> stub.connectTo("127.0.0.1:" + node.basePort));
	}

	/** the security server (base port + 6) answers a message of what its senders write, and reads no object of another kind */
	@Test
	@Order(3)
	void theSecurityServerReadsOnlyWhatItsMessagesCarry() throws Exception {
		Subject admin = Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin");
		// A login message carrying the admin subject answers with a subject named administrator.
		Object answer = askSecurityServer(new NetworkMessage(ClientLoginService.LOGIN_MESSAGE, admin, new Serializable[] {admin}));
		assertEquals("administrator", ((Subject) answer).getPrincipal().getName());
		assertTrue(askSecurityServer(new NetworkMessage(ClientSocketNetworkService.ENVIRONMENT_MESSAGE, null, null)) instanceof Environment);
		// The same environment message with a File argument must fail with an IOException.
		assertThrows(IOException.class, () -> askSecurityServer(new NetworkMessage(ClientSocketNetworkService.ENVIRONMENT_MESSAGE,
				null, new Serializable[] {new java.io.File("notes.txt")})));
	}

	private static Object askSecurityServer(NetworkMessage message) throws Exception {
		// One connection per message, to the security server at base port + 6.
		try (Socket s = new Socket("127.0.0.1", node.basePort + 6)) {
			ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
			out.writeObject(message);
			out.flush();
			// The input stream is made only after the message is flushed, because
			// ObjectInputStream's constructor blocks reading the server's stream header.
			return new ObjectInputStream(s.getInputStream()).readObject();
		}
	}

	@Test
	@Order(3)
	void aSubjectLengthNoSubjectTakesIsRefusedAtOnce() throws Exception {
		try (Socket s = new Socket("127.0.0.1", node.basePort)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			JeusSocketDispatcher.writeDispatchHeader(out, NodeControllerStub.VIRTUAL_ID);
			out.writeInt(973630);
			// A length no subject could take; the node must answer without waiting for that many
			// bytes.
			out.writeInt(Integer.MAX_VALUE);
			out.flush();
			// read returns the byte as 0 to 255, so 255 is a reply byte and -1 would mean the
			// connection closed.
			assertEquals(255, s.getInputStream().read());
		}
	}

	@Test
	@Order(0) // first: the node drops a controller connection idle for 10 s
	void restartThroughAConnectionOpenedBeforeBootBringsTheContainerUpAgain() throws Exception {
		// The first descendant process is the container that boot forked; its pid shows when the
		// restart replaced it.
		long pid = node.process().descendants().findFirst().orElseThrow().pid();
		early.restartContainer("jeus_container1");
		long end = System.currentTimeMillis() + 60000;
		String answer = "";
		while (System.currentTimeMillis() < end) {
			Thread.sleep(500);
			// With no descendant during the restart, orElse keeps the old pid, so polling goes on.
			long now = node.process().descendants().mapToLong(ProcessHandle::pid).findFirst().orElse(pid);
			if (now != pid) {
				try {
					// Connection errors while the new container starts are swallowed until it
					// answers or 60 s pass.
					answer = http(httpPort, "GET", "/hello/hi?name=again", null);
					if (answer.startsWith("hello")) {
						break;
					}
				} catch (IOException e) {
				}
			}
		}
		assertEquals("hello again helloDS", answer, node.output());
	}

	@Test
	@Order(5)
	void exitIsRefusedWhileBootedDownStopsTheContainerAndExitEndsTheManager() throws Exception {
		NodeControllerStub stub = node.connect();
		// Exit is refused while a container is booted, and the manager keeps running.
		assertFalse(stub.exit());
		assertTrue(node.process().isAlive());
		assertTrue(stub.down());
		// After down the manager has no child processes left.
		assertEquals(0, node.process().descendants().count(), node.output());
		// A second down reports false, as nothing is booted.
		assertFalse(stub.down());
		assertTrue(stub.exit());
		// With nothing booted, exit succeeds and the manager JVM must end with code 0.
		assertEquals(0, node.process().waitFor(), node.output());
	}
}
