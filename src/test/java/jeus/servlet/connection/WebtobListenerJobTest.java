package jeus.servlet.connection;

import static org.junit.jupiter.api.Assertions.*;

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

import org.junit.jupiter.api.Test;

/**
 * The WebtoB listener in the processes the program makes: the node manager (behind the licence
 * check) boots a container whose servlet engine registers its workers with the front server
 * stand-in, run as its own JVM; an HTTP client asks the front server.
 */
class WebtobListenerJobTest {

	@Test
	void aPostThroughTheFrontServerReachesTheServletAndItsReplyComesBackWhole() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			Path home = node.home;
			int frontPort = node.basePort + 41;
			int hthPort = node.basePort + 42;
			Path src = Files.createDirectories(home.resolve("src/echo"));
			Files.writeString(src.resolve("EchoServlet.java"), "package echo; import javax.servlet.http.*;"
					+ " public class EchoServlet extends HttpServlet {"
					+ " protected void doPost(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
					+ "  r.setHeader(\"X-Echo\", q.getHeader(\"X-Ask\") + \" \" + q.getMethod() + \" \" + q.getQueryString());"
					+ "  r.getOutputStream().write(q.getInputStream().readAllBytes()); } }");
			Path classes = Files.createDirectories(home.resolve("classes"));
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
					System.getProperty("java.class.path"), "-d", classes.toString(), src.resolve("EchoServlet.java").toString()));
			Path war = Files.createDirectories(home.resolve("apps")).resolve("echo.war");
			try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
				jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
				jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>e</servlet-name>"
						+ "<servlet-class>echo.EchoServlet</servlet-class></servlet><servlet-mapping><servlet-name>e</servlet-name>"
						+ "<url-pattern>/e</url-pattern></servlet-mapping></web-app>").getBytes());
				jar.putNextEntry(new ZipEntry("WEB-INF/classes/echo/EchoServlet.class"));
				jar.write(Files.readAllBytes(classes.resolve("echo/EchoServlet.class")));
			}
			Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
					+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
					+ "<engine-command><type>servlet</type><name>engine1</name></engine-command></engine-container></node>"
					+ "<application><name>echo</name><path>" + war + "</path><deployment-type>COMPONENT</deployment-type><web-component/>"
					+ "<deployment-target><target><node-name>jeus</node-name><engine-container-name>jeus_container1</engine-container-name>"
					+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application></jeus-system>");
			Path web = Files.createDirectories(home.resolve("config/jeus/jeus_servlet_engine1"));
			Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
					+ "<context-group><group-name>MyGroup</group-name><webserver-connection><webtob-listener>"
					+ "<listener-id>wt1</listener-id><port>" + hthPort + "</port><webtob-address>127.0.0.1</webtob-address>"
					+ "<hth-count>1</hth-count><thread-pool><min>2</min><max>4</max></thread-pool><output-buffer-size>8192</output-buffer-size>"
					+ "<read-timeout>0</read-timeout><postdata-read-timeout>30000</postdata-read-timeout><reconnect-timeout>60000</reconnect-timeout>"
					+ "<disable-pipe>true</disable-pipe><request-prefetch>false</request-prefetch><scheme>http</scheme>"
					+ "</webtob-listener></webserver-connection></context-group></web-container>");

			Process front = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
					System.getProperty("java.class.path"), "webtob.FrontServer", String.valueOf(frontPort),
					String.valueOf(hthPort)).redirectErrorStream(true).start();
			try {
				node.start(List.of());
				NodeControllerStub stub = node.connect();
				assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
				stub.disconnect();

				byte[] body = new byte[20000];
				for (int i = 0; i < body.length; i++) {
					body[i] = (byte) ('a' + i % 26);
				}
				String reply;
				try (Socket s = new Socket("127.0.0.1", frontPort)) {
					OutputStream out = s.getOutputStream();
					out.write(("POST /echo/e?x=1 HTTP/1.1\r\nHost: localhost\r\nX-Ask: hi\r\nContent-Type: application/octet-stream\r\n"
							+ "Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
					out.write(body);
					out.flush();
					InputStream in = s.getInputStream();
					reply = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
				}
				int end = reply.indexOf("\r\n\r\n");
				assertTrue(end > 0 && reply.startsWith("HTTP/1.1 200"), reply + node.output());
				assertTrue(reply.substring(0, end).contains("X-Echo: hi POST x=1"), reply);
				assertEquals(new String(body, StandardCharsets.ISO_8859_1), reply.substring(end + 4));
			} finally {
				front.destroy();
			}
		}
	}
}
