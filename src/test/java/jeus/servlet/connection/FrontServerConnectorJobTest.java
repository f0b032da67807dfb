/*
 * Exercises the servlet engine's two front-server listeners end to end, each test sending raw
 * HTTP/1.1 requests from a plain socket. boot() compiles an echo servlet, packs it into a war,
 * writes the node and engine configuration, starts the front server process and boots the
 * container, all before any test runs. Both tests share the node, the 20000-byte body and the ask
 * helper, and stop() ends the processes in reverse order.
 */
package jeus.servlet.connection;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The front web server listeners in the processes the program makes: the node manager (behind
 * the licence check) boots a container whose servlet engine has a WebtoB and an AJP13 listener;
 * the front servers (the WebtoB stand-in, Apache httpd with mod_jk) run as their own processes
 * and an HTTP client asks them.
 */
class FrontServerConnectorJobTest {
	/**
	 * Shared by every test; its basePort is the origin of all ports used here: +41 client side of
	 * the front server, +42 the webtob listener, +43 the AJP13 listener, +44 httpd.
	 */
	static NodeManagerProcess node;

	static Process front;

	/**
	 * Set only by the httpd test, so stop() must allow for it being null when that test was
	 * skipped.
	 */
	static Process httpd;

	/**
	 * Filled with a repeating a..z pattern at the end of boot(), so a body that is truncated or
	 * reordered in transit fails the equality check.
	 */
	static byte[] body = new byte[20000];

	@BeforeAll
	static void boot() throws Exception {
		node = new NodeManagerProcess();
		Path home = node.home;
		Path src = Files.createDirectories(home.resolve("src/echo"));
		// The servlet prints the parameter x on GET; on /s it prints the session counter before
		// incrementing it, so a new session prints "null". A POST without X-Ask falls back to
		// doGet, while one with X-Ask echoes header, method, query string and body.
		Files.writeString(src.resolve("EchoServlet.java"), "package echo; import javax.servlet.http.*;"
				+ " public class EchoServlet extends HttpServlet {"
				+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  if (q.getServletPath().equals(\"/s\")) { HttpSession s = q.getSession(); Integer n = (Integer) s.getAttribute(\"n\");"
				+ "   s.setAttribute(\"n\", n == null ? 1 : n + 1); r.getWriter().print(n); return; }"
				+ "  r.getWriter().print(\"got \" + q.getParameter(\"x\")); }"
				+ " protected void doPost(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
				+ "  if (q.getHeader(\"X-Ask\") == null) { doGet(q, r); return; }"
				+ "  r.setHeader(\"X-Echo\", q.getHeader(\"X-Ask\") + \" \" + q.getMethod() + \" \" + q.getQueryString());"
				+ "  r.getOutputStream().write(q.getInputStream().readAllBytes()); } }");
		Path classes = Files.createDirectories(home.resolve("classes"));
		// The servlet is compiled with the test class path, which must therefore hold the servlet
		// API; 0 is the compiler's success code.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", classes.toString(), src.resolve("EchoServlet.java").toString()));
		Path war = Files.createDirectories(home.resolve("apps")).resolve("echo.war");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>e</servlet-name>"
					+ "<servlet-class>echo.EchoServlet</servlet-class></servlet><servlet-mapping><servlet-name>e</servlet-name>"
					+ "<url-pattern>/e</url-pattern></servlet-mapping><servlet-mapping><servlet-name>e</servlet-name>"
					+ "<url-pattern>/s</url-pattern></servlet-mapping></web-app>").getBytes());
			jar.putNextEntry(new ZipEntry("WEB-INF/classes/echo/EchoServlet.class"));
			jar.write(Files.readAllBytes(classes.resolve("echo/EchoServlet.class")));
			// Served by the container from the war, not by a servlet mapping, which the httpd test
			// uses to check static content over AJP13.
			jar.putNextEntry(new ZipEntry("static.txt"));
			jar.write("a static file".getBytes());
		}
		Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>servlet</type><name>engine1</name></engine-command></engine-container></node>"
				+ "<application><name>echo</name><path>" + war + "</path><deployment-type>COMPONENT</deployment-type><web-component/>"
				+ "<deployment-target><target><node-name>jeus</node-name><engine-container-name>jeus_container1</engine-container-name>"
				+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application></jeus-system>");
		Path web = Files.createDirectories(home.resolve("config/jeus/jeus_servlet_engine1"));
		// Shared by both listener definitions so they differ only in their protocol-specific
		// settings.
		String common = "<thread-pool><min>2</min><max>4</max></thread-pool><output-buffer-size>8192</output-buffer-size>";
		Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<context-group><group-name>MyGroup</group-name><webserver-connection><webtob-listener>"
				+ "<listener-id>wt1</listener-id><port>" + (node.basePort + 42) + "</port><webtob-address>127.0.0.1</webtob-address>"
				+ "<hth-count>1</hth-count>" + common
				+ "<read-timeout>0</read-timeout><postdata-read-timeout>30000</postdata-read-timeout><reconnect-timeout>60000</reconnect-timeout>"
				+ "<disable-pipe>true</disable-pipe><request-prefetch>false</request-prefetch><scheme>http</scheme></webtob-listener>"
				+ "<ajp13-listener><listener-id>ajp1</listener-id><port>" + (node.basePort + 43) + "</port>" + common
				+ "<postdata-read-timeout>30000</postdata-read-timeout><scheme>http</scheme><back-log>50</back-log></ajp13-listener>"
				+ "</webserver-connection></context-group></web-container>");

		// Started before the node, with the client port and the same port the webtob listener is
		// configured on, so both ends meet on base+42; stderr is merged so one stream carries its
		// output.
		front = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "webtob.FrontServer", String.valueOf(node.basePort + 41),
				String.valueOf(node.basePort + 42)).redirectErrorStream(true).start();
		node.start(List.of());
		NodeControllerStub stub = node.connect();
		// Booting must report exactly the one container; the node output is attached as the
		// failure message.
		assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
		stub.disconnect();
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) ('a' + i % 26);
		}
	}

	@AfterAll
	static void stop() throws Exception {
		// Waited on so httpd has exited before the node is closed; the front server is only
		// signalled.
		if (httpd != null) {
			httpd.destroy();
			httpd.waitFor();
		}
		if (front != null) {
			front.destroy();
		}
		if (node != null) {
			node.close();
		}
	}

	/** a request on its own connection, the reply read to the connection's end; head and body apart */
	private static String[] ask(int port, String method, String path, String headers, byte[] content) throws IOException {
		// Connection: close makes the server end the stream, so readAllBytes returns the whole
		// reply; any non-200 status fails the test with the reply and node output.
		try (Socket s = new Socket("127.0.0.1", port)) {
			OutputStream out = s.getOutputStream();
			out.write((method + " " + path + " HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n" + headers
					+ (content == null ? "" : "Content-Length: " + content.length + "\r\n") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			if (content != null) {
				out.write(content);
			}
			out.flush();
			InputStream in = s.getInputStream();
			String reply = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			int end = reply.indexOf("\r\n\r\n");
			assertTrue(end > 0 && reply.startsWith("HTTP/1.1 200"), reply + node.output());
			String head = reply.substring(0, end);
			String rest = reply.substring(end + 4);
			if (!head.toLowerCase().contains("transfer-encoding: chunked")) {
				return new String[] { head, rest };
			}
			StringBuilder decoded = new StringBuilder();
			// Walks chunk frames until a zero-length chunk: for "3\r\nabc\r\n0\r\n\r\n", len 3, at
			// moves to 3, "abc" is appended, at becomes 8, then "0" ends the loop. Chunk
			// extensions or trailers are not handled.
			for (int at = 0, len; (len = Integer.parseInt(rest.substring(at, rest.indexOf("\r\n", at)).trim(), 16)) > 0;) {
				at = rest.indexOf("\r\n", at) + 2;
				decoded.append(rest, at, at + len);
				at += len + 2;
			}
			return new String[] { head, decoded.toString() };
		}
	}

	@Test
	void aPostThroughTheWebtobFrontServerReachesTheServletItsReplyComesBackWholeAndItsSessionIsFound() throws Exception {
		// three requests on two workers: one serves a second request on its kept connection
		assertEquals("got 7", ask(node.basePort + 41, "GET", "/echo/e?x=7", "", null)[1]);
		assertEquals("got 8", ask(node.basePort + 41, "POST", "/echo/e", "Content-Type: application/x-www-form-urlencoded\r\n",
				"x=8".getBytes())[1]);
		// The 20000-byte body is larger than the 8192-byte output buffer, so the echoed reply
		// cannot fit in one buffer.
		String[] reply = ask(node.basePort + 41, "POST", "/echo/e?x=1", "X-Ask: hi\r\n", body);
		assertTrue(reply[0].contains("X-Echo: hi POST x=1"), reply[0]);
		assertEquals(new String(body, StandardCharsets.ISO_8859_1), reply[1]);

		// a session made through the front server is found by its cookie and by its URL; a second client has its own
		int port = node.basePort + 41;
		// The first visit creates the session and prints "null". The cookie visit then reads 1,
		// the URL-rewritten visit reads 2, and a request with no id starts a fresh session that
		// prints "null" again.
		String[] first = ask(port, "GET", "/echo/s", "", null);
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("JSESSIONID=([^;\\r]+)").matcher(first[0]);
		assertTrue(id.find() && first[1].equals("null"), first[0] + first[1]);
		assertEquals("1", ask(port, "GET", "/echo/s", "Cookie: JSESSIONID=" + id.group(1) + "\r\n", null)[1]);
		assertEquals("2", ask(port, "GET", "/echo/s;jsessionid=" + id.group(1), "", null)[1]);
		assertEquals("null", ask(port, "GET", "/echo/s", "", null)[1]);
	}

	@Test
	void apacheWithModJkServesTheServletsGetAndPostAndAStaticFileThroughTheAjp13Listener() throws Exception {
		Path modules = Paths.get("/usr/lib/apache2/modules");
		// The test is skipped, not failed, where the Debian-style module directory lacks mod_jk.
		Assumptions.assumeTrue(Files.exists(modules.resolve("mod_jk.so")), "apache2 and libapache2-mod-jk are not installed");
		Path dir = Files.createDirectories(node.home.resolve("httpd"));
		int port = node.basePort + 44;
		// One AJP13 worker pointed at the engine's AJP13 listener; JkMount below sends every
		// /echo/ path to it.
		Files.writeString(dir.resolve("workers.properties"), "worker.list=w1\nworker.w1.type=ajp13\nworker.w1.host=127.0.0.1\n"
				+ "worker.w1.port=" + (node.basePort + 43) + "\n");
		Files.writeString(dir.resolve("httpd.conf"), "ServerRoot " + dir + "\n"
				+ "LoadModule mpm_prefork_module " + modules.resolve("mod_mpm_prefork.so") + "\n"
				+ "LoadModule authz_core_module " + modules.resolve("mod_authz_core.so") + "\n"
				+ "LoadModule jk_module " + modules.resolve("mod_jk.so") + "\n"
				+ "Listen 127.0.0.1:" + port + "\nServerName localhost\nPidFile " + dir.resolve("httpd.pid") + "\n"
				+ "ErrorLog " + dir.resolve("error.log") + "\nDocumentRoot " + dir + "\n"
				+ "JkWorkersFile " + dir.resolve("workers.properties") + "\nJkLogFile " + dir.resolve("jk.log") + "\n"
				+ "JkShmFile " + dir.resolve("jk.shm") + "\nJkMount /echo/* w1\n");
		// -X keeps httpd as a single foreground process, so destroy() in stop() ends it; its
		// output goes to out.log for failure messages.
		httpd = new ProcessBuilder("/usr/sbin/apache2", "-X", "-f", dir.resolve("httpd.conf").toString())
				.redirectErrorStream(true).redirectOutput(dir.resolve("out.log").toFile()).start();
		long end = System.currentTimeMillis() + 20000;
		// Polls the httpd port every 200 ms until a connect succeeds, failing with out.log if
		// httpd dies or 20 seconds pass.
		while (true) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException e) {
				assertTrue(httpd.isAlive() && System.currentTimeMillis() < end, Files.readString(dir.resolve("out.log")));
				Thread.sleep(200);
			}
		}
		assertEquals("got 7", ask(port, "GET", "/echo/e?x=7", "", null)[1]);
		String[] reply = ask(port, "POST", "/echo/e?x=1", "X-Ask: hi\r\n", body);
		assertTrue(reply[0].contains("X-Echo: hi POST x=1"), reply[0]);
		assertEquals(new String(body, StandardCharsets.ISO_8859_1), reply[1]);
		assertEquals("a static file", ask(port, "GET", "/echo/static.txt", "", null)[1]);
	}
}
