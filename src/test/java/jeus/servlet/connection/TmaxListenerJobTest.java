/*
 * Boots a node manager process whose servlet engine declares three listeners against four managers
 * on loopback, then drives those listeners from the managers' side. startAndBoot compiles a
 * dispatcher, two servlets and an XAResource, packs the servlets into tp.war, writes the node and
 * web configs and boots the node; the node and the manager fields are shared by all tests. Tests
 * run in @Order, and the later ones depend on the earlier. Test 3 reads the outcome the listener
 * reached while registering. Test 4 closes the primary, and test 5 closes the backup and then
 * takes the container down.
 */
package jeus.servlet.connection;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;
import jeus.servlet.engine.io.TmaxUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import tpmonitor.TpManagerStandIn;

/**
 * A Tmax listener in a container the node manager boots, registered with the stand-in TP
 * monitor manager on loopback (and a second one as its backup): service calls reach a servlet
 * of a web module and their replies come back whole, pings are answered, the in-doubt branches of
 * the listener's XA resource end as the manager answers, and with the first
 * manager gone the listener registers with the backup. A second listener, on NIO, serves the HTTP
 * gateway's requests.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TmaxListenerJobTest {
	/**
	 * The booted process. Its home holds the sources, classes, configs and the indoubt and outcome
	 * files, and node.output() serves as a failure message.
	 */
	static NodeManagerProcess node;

	static TpManagerStandIn primary;

	static TpManagerStandIn backup;

	/** the HTTP gateway a second listener, on NIO, registers with */
	static TpManagerStandIn gateway;

	/** the manager a third listener, on NIO, serves service calls of */
	static TpManagerStandIn nio;

	@BeforeAll
	static void startAndBoot() throws Exception {
		// The VER3_HEADER managers pair with the listener set to tmax-version 3X, and the
		// VER4_HEADER ones with the listeners set to 40.
		primary = new TpManagerStandIn(TmaxUtil.VER3_HEADER, 2);
		backup = new TpManagerStandIn(TmaxUtil.VER3_HEADER, 2);
		gateway = new TpManagerStandIn(TmaxUtil.VER4_HEADER, 1);
		nio = new TpManagerStandIn(TmaxUtil.VER4_HEADER, 1);
		node = new NodeManagerProcess();
		Path home = node.home;

		Path src = Files.createDirectories(home.resolve("src/tp"));
		// Keeps the base class's getServletPath.
		Files.writeString(src.resolve("Dispatch.java"),
				"package tp; public class Dispatch extends jeus.servlet.tcp.TCPDispatcherConfig { public void init() {} }");
		// Answers POST only, with the method, URI and body, a colon, then 20000 digits 0–9
		// repeating, so the reply is too long for one message.
		Files.writeString(src.resolve("EchoServlet.java"), "package tp; import javax.servlet.http.*;"
				+ " public class EchoServlet extends HttpServlet {"
				+ " protected void doPost(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  String in = new String(q.getInputStream().readAllBytes()); java.io.PrintWriter w = r.getWriter();"
				+ "  w.print(q.getMethod() + \" \" + q.getRequestURI() + \" \" + in + \":\");"
				+ "  for (int i = 0; i < 20000; i++) w.print(i % 10); } }");
		// Handles every method. It sets an X-Reply header and prints the method, URI, parameters a
		// and b and the X-Tp header.
		Files.writeString(src.resolve("GatewayServlet.java"), "package tp; import javax.servlet.http.*;"
				+ " public class GatewayServlet extends HttpServlet {"
				+ " protected void service(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  r.setHeader(\"X-Reply\", \"gw\"); r.getWriter().print(q.getMethod() + \" \" + q.getRequestURI() + \" \""
				+ "  + q.getParameter(\"a\") + \" \" + q.getParameter(\"b\") + \" \" + q.getHeader(\"X-Tp\")); } }");
		// a resource manager's in-doubt branches, kept in a file as a stopped container left them
		Files.writeString(src.resolve("Branches.java"), "package tp; import javax.transaction.xa.*; import java.nio.file.*; import java.util.*;"
				+ " public class Branches implements XAResource { static final Path DIR = Paths.get(\"" + home + "\");"
				+ " public Branches(jeus.servlet.deployment.descriptor.ConnectionDescriptor d) {}"
				+ " public Xid[] recover(int flag) throws XAException { try { List<Xid> l = new ArrayList<>();"
				+ "  for (String line : Files.readAllLines(DIR.resolve(\"indoubt\"))) { String[] p = line.split(\":\");"
				+ "   byte[] g = HexFormat.of().parseHex(p[0]), b = HexFormat.of().parseHex(p[1]); l.add(new Xid() {"
				+ "    public int getFormatId() { return 1; } public byte[] getGlobalTransactionId() { return g; }"
				+ "    public byte[] getBranchQualifier() { return b; } }); }"
				+ "  return l.toArray(new Xid[0]); } catch (java.io.IOException e) { throw new XAException(e.toString()); } }"
				+ " public void commit(Xid x, boolean one) throws XAException { end(x, \"commit\"); }"
				+ " public void rollback(Xid x) throws XAException { end(x, \"rollback\"); }"
				+ " synchronized void end(Xid x, String how) throws XAException { try {"
				+ "  String id = HexFormat.of().formatHex(x.getGlobalTransactionId()) + \":\" + HexFormat.of().formatHex(x.getBranchQualifier());"
				+ "  List<String> left = new ArrayList<>(Files.readAllLines(DIR.resolve(\"indoubt\"))); left.remove(id);"
				+ "  Files.write(DIR.resolve(\"indoubt\"), left);"
				+ "  Files.writeString(DIR.resolve(\"outcome\"), how + \" \" + id + \"\\n\", StandardOpenOption.CREATE, StandardOpenOption.APPEND);"
				+ "  } catch (java.io.IOException e) { throw new XAException(e.toString()); } }"
				+ " public void end(Xid x, int f) {} public void forget(Xid x) {} public int getTransactionTimeout() { return 0; }"
				+ " public boolean isSameRM(XAResource r) { return r == this; } public int prepare(Xid x) { return XA_OK; }"
				+ " public boolean setTransactionTimeout(int s) { return false; } public void start(Xid x, int f) {} }");
		// Each line is a hex global id and a hex branch qualifier joined by a colon.
		// Branches.recover reads these lines; commit or rollback removes the matching line and
		// appends "how id" to the outcome file.
		Files.writeString(home.resolve("indoubt"), "0000000500000001:00000001\n0000000500000002:00000001\n");
		// Gives the primary an answer for each global id, using the same hex as the indoubt file
		// so the listener's recovery can match them.
		primary.decide(HexFormat.of().parseHex("0000000500000001"), 113);
		primary.decide(HexFormat.of().parseHex("0000000500000002"), 114);
		// This directory is the container's user-class-path; javac returns 0 on success and
		// compiles with the test's classpath.
		Path classes = Files.createDirectories(home.resolve("userclasses"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", classes.toString(), src.resolve("Dispatch.java").toString(),
				src.resolve("EchoServlet.java").toString(), src.resolve("GatewayServlet.java").toString(),
				src.resolve("Branches.java").toString()));
		Path war = Files.createDirectories(home.resolve("apps")).resolve("tp.war");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>e</servlet-name>"
					+ "<servlet-class>tp.EchoServlet</servlet-class></servlet><servlet-mapping><servlet-name>e</servlet-name>"
					+ "<url-pattern>/echo</url-pattern></servlet-mapping><servlet><servlet-name>g</servlet-name>"
					+ "<servlet-class>tp.GatewayServlet</servlet-class></servlet><servlet-mapping><servlet-name>g</servlet-name>"
					+ "<url-pattern>/gw</url-pattern></servlet-mapping></web-app>").getBytes());
			jar.putNextEntry(new ZipEntry("WEB-INF/classes/tp/EchoServlet.class"));
			jar.write(Files.readAllBytes(classes.resolve("tp/EchoServlet.class")));
			jar.putNextEntry(new ZipEntry("WEB-INF/classes/tp/GatewayServlet.class"));
			jar.write(Files.readAllBytes(classes.resolve("tp/GatewayServlet.class")));
		}
		// The servlet classes are deleted so they load only from the war, while Dispatch and
		// Branches stay on the user class path for the listeners.
		Files.delete(classes.resolve("tp/EchoServlet.class"));
		Files.delete(classes.resolve("tp/GatewayServlet.class"));

		// One node, one engine container with a servlet engine, and the tp war deployed to
		// MyGroup.
		Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
				+ "<user-class-path>" + classes + "</user-class-path></engine-container></node>"
				+ "<application><name>tp</name><path>" + war + "</path><deployment-type>COMPONENT</deployment-type><web-component/>"
				+ "<deployment-target><target><node-name>jeus</node-name><engine-container-name>jeus_container1</engine-container-name>"
				+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application></jeus-system>");
		Path web = Files.createDirectories(home.resolve("config/jeus/jeus_servlet_engine1"));
		// tmax1 (3X) uses the primary, the backup port, reconnect-timeout 1000 and Branches as its
		// XAResource. tmax2 serves the HTTP gateway and tmax3 takes service calls, both on NIO.
		Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<context-group><group-name>MyGroup</group-name><webserver-connection><tmax-listener>"
				+ "<listener-id>tmax1</listener-id><port>" + primary.getPort() + "</port>"
				+ "<thread-pool><min>1</min><max>2</max></thread-pool><reconnect-timeout>1000</reconnect-timeout>"
				+ "<tmax-address>127.0.0.1</tmax-address><tmax-version>3X</tmax-version>"
				+ "<xaresource-class>tp.Branches</xaresource-class><server-group-name>svg1</server-group-name>"
				+ "<server-name>svr1</server-name><tmax-backup-address>127.0.0.1</tmax-backup-address>"
				+ "<tmax-backup-port>" + backup.getPort() + "</tmax-backup-port>"
				+ "<dispatcher-config-class>tp.Dispatch</dispatcher-config-class>"
				+ "</tmax-listener><tmax-listener><listener-id>tmax2</listener-id><port>" + gateway.getPort() + "</port>"
				+ "<thread-pool><min>1</min><max>2</max></thread-pool><tmax-address>127.0.0.1</tmax-address>"
				+ "<tmax-version>40</tmax-version><server-type>httpGW</server-type><server-group-name>svg2</server-group-name>"
				+ "<server-name>svr2</server-name><dispatcher-config-class>tp.Dispatch</dispatcher-config-class>"
				+ "<use-nio>true</use-nio></tmax-listener><tmax-listener><listener-id>tmax3</listener-id><port>" + nio.getPort() + "</port>"
				+ "<thread-pool><min>1</min><max>2</max></thread-pool><tmax-address>127.0.0.1</tmax-address>"
				+ "<tmax-version>40</tmax-version><server-group-name>svg3</server-group-name><server-name>svr3</server-name>"
				+ "<dispatcher-config-class>tp.Dispatch</dispatcher-config-class><use-nio>true</use-nio></tmax-listener>"
				+ "</webserver-connection></context-group></web-container>");

		// boot must report exactly the one container; if it does not, the node output becomes the
		// failure message.
		node.start(List.of());
		NodeControllerStub stub = node.connect();
		assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
		stub.disconnect();
	}

	@AfterAll
	static void stop() throws Exception {
		// node is null only if startAndBoot failed before creating it. The managers are closed
		// even when tests 4 and 5 already closed the primary and backup.
		if (node != null) {
			node.close();
		}
		primary.close();
		backup.close();
		gateway.close();
		nio.close();
	}

	/**
	 * Mirrors EchoServlet's output: data "abc" gives "POST /tp/echo abc:0123456789…", 18 + 20000
	 * chars in all.
	 */
	private static String expected(String data) {
		StringBuilder b = new StringBuilder("POST /tp/echo " + data + ":");
		for (int i = 0; i < 20000; i++) {
			b.append(i % 10);
		}
		return b.toString();
	}

	@Test
	@Order(1)
	void aServiceCallReachesTheServletAndItsWholeReplyComesBackAndPingsAreAnswered() throws Exception {
		// Two calls in a row on the same registration, then two pings whose replies are checked
		// against fixed values.
		assertEquals(expected("abc"), new String(primary.call("tp/echo", "abc".getBytes(), 30000)), node.output());
		assertEquals(expected("second"), new String(primary.call("tp/echo", "second".getBytes(), 30000)));
		assertEquals(1203, primary.sendOnLink(203, 10000));
		assertEquals(2999, primary.sendOnLink(999, 10000));
	}

	@Test
	@Order(2)
	void onNioAnHttpGatewayRequestReachesTheServletWithItsPartsAndAServiceCallItsServletAndTheirRepliesComeBack() throws Exception {
		// Headers are passed as name, TAB, value. With a=1 in the query and a form body of b=2,
		// the servlet should see both parameters. The same request is sent twice.
		byte[] request = TpManagerStandIn.httpRequest("POST", "/tp/gw?a=1",
				List.of("X-Tp\tyes", "Content-Type\tapplication/x-www-form-urlencoded"), "b=2".getBytes());
		for (String round : List.of("first", "second")) {
			String reply = new String(gateway.call("", request, 30000));
			assertTrue(reply.startsWith("HTTP/1.1 200"), round + ": " + reply + node.output());
			assertTrue(reply.contains("X-Reply: gw"), reply);
			// getRequestURI excludes the query, hence "/tp/gw".
			assertTrue(reply.endsWith("\r\n\r\nPOST /tp/gw 1 2 yes"), reply);
		}
		// a service call on NIO: the servlet's body alone, in several reply messages
		assertEquals(expected("nio"), new String(nio.call("tp/echo", "nio".getBytes(), 30000)), node.output());
	}

	@Test
	@Order(3)
	void theInDoubtBranchesAreCommittedOrRolledBackAsTheManagerAnswers() throws Exception {
		// Expects the commit line before the rollback line and an empty indoubt file, so recovery
		// must have finished before this test runs.
		assertEquals("commit 0000000500000001:00000001\nrollback 0000000500000002:00000001\n",
				Files.readString(node.home.resolve("outcome")), node.output());
		assertEquals("", Files.readString(node.home.resolve("indoubt")));
	}

	@Test
	@Order(4)
	void withTheManagerGoneTheListenerRegistersWithTheBackup() throws Exception {
		// Once the primary is closed, the listener has to register with the backup, so the call
		// gets 60 s to allow for that.
		primary.close();
		assertEquals(expected("again"), new String(backup.call("tp/echo", "again".getBytes(), 60000)), node.output());
		assertEquals(1203, backup.sendOnLink(203, 10000));
	}

	@Test
	@Order(5)
	void withBothManagersGoneTheNodeStillTakesItsContainerDown() throws Exception {
		// With both managers closed, the 2 s pause gives the listener time to notice; down must
		// still return true within 60 s.
		backup.close();
		Thread.sleep(2000);
		NodeControllerStub stub = node.connect();
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(60), stub::down), node.output());
	}
}
