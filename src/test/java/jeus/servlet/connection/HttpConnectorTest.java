/*
 * Starts one servlet container in this JVM with three listeners: a blocking HTTP listener, a
 * non-blocking (NIO) HTTP listener and a TCP listener, plus a context /app whose one servlet
 * echoes the name parameter and the request body. startContainer runs once before all tests and
 * stores the three bound ports and the started ContextGroup in static fields that every test
 * reads. Tests write raw bytes through a loopback Socket and parse the replies with readLine and
 * readResponse. One test builds its own TmaxConnector against a manager on loopback. The stop test
 * runs last because it destroys the HTTP and TCP listeners the other tests share.
 */
package jeus.servlet.connection;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.spi.InitialContextFactory;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.connector.HTTPWebConnector;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.io.TmaxUtil;
import jeus.xml.binding.jeusDD.ContextGroupType;
import jeus.xml.binding.jeusDD.HttpListenerType;
import jeus.servlet.tcp.TCPDispatcherConfig;
import jeus.xml.binding.jeusDD.TcpListenerType;
import jeus.xml.binding.jeusDD.ThreadPoolType;
import jeus.xml.binding.jeusDD.TmaxListenerType;
import jeus.xml.binding.jeusDD.WebContainerType;
import jeus.xml.binding.jeusDD.WebserverConnectionType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tpmonitor.TpManagerStandIn;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HttpConnectorTest {

    /** answers "hello <name>: <body>" */
    public static class Hello extends HttpServlet {
        /**
         * Handles every HTTP method the same way. It reads the whole body byte by byte until -1,
         * then prints it decoded as ISO-8859-1 so that each byte becomes one char. A missing name
         * parameter prints as "null", which one test expects.
         */
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            InputStream in = req.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1;) {
                body.write(b);
            }
            res.setContentType("text/plain");
            res.getWriter().print("hello " + req.getParameter("name") + ": " + body.toString("ISO-8859-1"));
        }
    }

    /** the naming the container binds its controller in: kept in this JVM */
    public static class Names implements InitialContextFactory {
        /**
         * Shared by every Context the factory hands out, keyed by String.valueOf(name), so a bind
         * through one context is seen by a lookup through another.
         */
        static final Map<Object, Object> BOUND = new ConcurrentHashMap<>();

        public javax.naming.Context getInitialContext(Hashtable<?, ?> env) {
            // The proxy acts only on bind and rebind, which store args[1], and on lookup, which
            // returns the stored value. Every other Context method does nothing and returns null.
            return (javax.naming.Context) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { javax.naming.Context.class }, (proxy, m, args) -> {
                        if (m.getName().equals("rebind") || m.getName().equals("bind")) {
                            BOUND.put(String.valueOf(args[0]), args[1]);
                        } else if (m.getName().equals("lookup")) {
                            return BOUND.get(String.valueOf(args[0]));
                        }
                        return null;
                    });
        }
    }

    /**
     * Static, so one directory serves the whole class: it is jeus.home and also holds the exploded
     * /app context.
     */
    @TempDir
    static Path dir;

    /**
     * Set from the http1 connector after start, not from the configured value.
     */
    static int port;

    static int nioPort;

    static int tcpPort;

    /**
     * The group the container started; the Tmax test uses it as its connector's owner, and the
     * stop test takes its connectors from it.
     */
    static ContextGroup started;

    /** TCP messages: a 4-byte length, then the body, for the hello servlet */
    public static class Dispatch extends TCPDispatcherConfig {
        /**
         * Nothing to set up for this dispatcher.
         */
        public void init() {
        }

        /**
         * Ignores the header, so every message reaches the hello servlet with name=tcp, and its
         * reply reads "hello tcp: " followed by the body.
         */
        public String getServletPath(byte[] header) {
            return "/app/hello?name=tcp";
        }
    }

    /** a port free on every address and below the ephemeral range, which other tests' outgoing connections draw from */
    private static int freePort() {
        // Starts at a random port in 20000–29999 and counts up until a ServerSocket binds. The
        // socket is closed at once, so the port is only likely, not certain, to be free when the
        // listener binds it later.
        for (int p = 20000 + new java.util.Random().nextInt(10000);; p++) {
            try (ServerSocket free = new ServerSocket(p)) {
                return p;
            } catch (IOException inUse) {
                // the next one
            }
        }
    }

    /** the container started as a servlet engine starts it, one group with an HTTP listener and a context */
    @BeforeAll
    static void startContainer() throws Exception {
        // Set before the manager is created so the container's home resolves inside the temp
        // directory.
        System.setProperty("jeus.home", dir.toString());
        // One pool object is shared by all three listeners. Its min 2, max 4 and wait queue 0 are
        // what the pool-growth test relies on.
        ThreadPoolType pool = new ThreadPoolType();
        pool.setMin(2);
        pool.setMax(4L);
        pool.setMaxWaitQueue(0);
        HttpListenerType http = new HttpListenerType();
        http.setListenerId("http1");
        http.setPort(freePort());
        http.setThreadPool(pool);
        // With a limit of 2, the keep-alive test expects the connection to close after its second
        // response.
        http.setMaxKeepAliveRequest(2);
        HttpListenerType nio = new HttpListenerType();
        nio.setListenerId("nio1");
        nio.setUseNio(true);
        nio.setThreadPool(pool);
        nio.setPort(freePort());
        TcpListenerType tcp = new TcpListenerType();
        tcp.setListenerId("tcp1");
        tcp.setDispatcherConfigClass(Dispatch.class.getName());
        tcp.setThreadPool(pool);
        tcp.setPort(freePort());
        WebserverConnectionType conn = new WebserverConnectionType();
        conn.getWebtobListenerOrHttpListenerOrTcpListener().add(tcp);
        conn.getWebtobListenerOrHttpListenerOrTcpListener().add(http);
        conn.getWebtobListenerOrHttpListenerOrTcpListener().add(nio);
        ContextGroupType group = new ContextGroupType();
        group.setGroupName("MyGroup");
        group.setWebserverConnection(conn);
        WebContainerType webMain = new WebContainerType();
        webMain.getContextGroup().add(group);
        // Fills unset fields with defaults before the JAXB-style type is turned into a descriptor.
        webMain.fillDefault();
        WebContainerDescriptor desc = WebMainDescriptorJB.getWebMainDescriptor(webMain);

        // An exploded web module whose web.xml maps the Hello servlet to /hello; with context path
        // /app, requests go to /app/hello.
        Path webInf = Files.createDirectories(dir.resolve("app/WEB-INF"));
        Files.writeString(webInf.resolve("web.xml"),
                "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
                        + "<servlet><servlet-name>hello</servlet-name><servlet-class>" + Hello.class.getName()
                        + "</servlet-class></servlet><servlet-mapping><servlet-name>hello</servlet-name>"
                        + "<url-pattern>/hello</url-pattern></servlet-mapping></web-app>");
        // The context is added directly to MyGroup's default virtual host, so no deployment step
        // is involved.
        ContextDescriptor ctx = new ContextDescriptor();
        ctx.setContextName("app");
        ctx.setContextPath("/app");
        ctx.setDocBase(dir.resolve("app").toString());
        ((ContextGroupDescriptor) desc.getContextGroupDescriptor().get("MyGroup")).getDefaultVirtualHostDescriptor()
                .addContextDescriptor(ctx);

        WebContainerManager manager = new WebContainerManager();
        manager.initConstants("t_system_engine", true, true);
        manager.setWebContainerDescriptor(desc);
        // Set before startContainer so that the controller the container binds ends up in
        // Names.BOUND.
        System.setProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY, Names.class.getName());
        manager.startContainer();
        ContextGroup contextGroup = started = manager.getContextGroup("MyGroup");
        // Each port is read back from its connector, and the casts fix the connector type per
        // listener. A port above 0 shows that the listener bound its socket.
        port = ((HttpConnector) contextGroup.getConnectors().get("http1")).getServerSocketPort();
        assertTrue(port > 0);
        nioPort = ((HTTPWebConnector) contextGroup.getConnectors().get("nio1")).getServerSocketPort();
        assertTrue(nioPort > 0);
        tcpPort = ((TCPConnector) contextGroup.getConnectors().get("tcp1")).getServerSocketPort();
        assertTrue(tcpPort > 0);
    }

    /**
     * Reads one byte at a time until the buffer ends in CRLF and returns the line with its CRLF.
     * Reading byte-wise never consumes anything past the line, so readNBytes can take the body
     * afterwards. Hitting EOF before a CRLF throws EOFException with the partial line as its
     * message.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (!line.toString("ISO-8859-1").endsWith("\r\n")) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException(line.toString("ISO-8859-1"));
            }
            line.write(b);
        }
        return line.toString("ISO-8859-1");
    }

    /** one response read off the connection: the head, then the body (chunked or Content-Length) */
    private static String readResponse(InputStream in) throws IOException {
        // Collects head lines, each keeping its CRLF, up to the blank line.
        StringBuilder head = new StringBuilder();
        for (String line = readLine(in); !line.equals("\r\n"); line = readLine(in)) {
            head.append(line);
        }
        // Lowercased only for matching header names and values; the returned head keeps its
        // original case.
        String h = head.toString().toLowerCase();
        StringBuilder body = new StringBuilder();
        if (h.contains("transfer-encoding: chunked")) {
            // Each size line is trimmed and parsed as hex, and the loop's update step reads the
            // CRLF after each chunk's data. For example, "5\r\nhello\r\n0\r\n\r\n" yields "hello":
            // the size 0 ends the loop and the next readLine takes the final CRLF.
            for (int n; (n = Integer.parseInt(readLine(in).trim(), 16)) > 0; readLine(in)) {
                body.append(new String(in.readNBytes(n), StandardCharsets.ISO_8859_1));
            }
            readLine(in);
        } else {
            // Without chunking, a Content-Length header is required. A close-delimited body fails
            // this assert with the head as its message, so tests that expect one use readAllBytes
            // instead.
            Matcher m = Pattern.compile("content-length: *(\\d+)").matcher(h);
            assertTrue(m.find(), h);
            body.append(new String(in.readNBytes(Integer.parseInt(m.group(1))), StandardCharsets.ISO_8859_1));
        }
        // The head already ends each line with CRLF, so the extra CRLF restores the blank line,
        // and splitting on the first "\r\n\r\n" gives the body back.
        return head + "\r\n" + body;
    }

    private static Socket connect() throws IOException {
        return connect(port);
    }

    private static Socket connect(int port) throws IOException {
        // A 10 s read timeout makes a missing reply fail the test instead of hanging it.
        Socket s = new Socket("127.0.0.1", port);
        s.setSoTimeout(10000);
        return s;
    }

    private static void send(Socket s, String request) throws IOException {
        // ISO-8859-1 turns each char into exactly one byte, so a Content-Length counted in chars
        // matches the bytes sent.
        s.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
        s.getOutputStream().flush();
    }

    @Test
    void aServletAnswersOverTheListenersSocket() throws Exception {
        try (Socket s = connect()) {
            // An HTTP/1.0 request without keep-alive, so the server closes after replying and
            // readAllBytes returns at EOF. The status line may come back as 1.0 or 1.1.
            send(s, "POST /app/hello?name=x HTTP/1.0\r\nContent-Length: 3\r\n\r\na=1");
            String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(reply.startsWith("HTTP/1.0 200") || reply.startsWith("HTTP/1.1 200"), reply);
            assertTrue(reply.endsWith("\r\n\r\nhello x: a=1"), reply);
        }
    }

    @Test
    void keepAliveServesRequestsOnOneSocketUntilTheListenersLimit() throws Exception {
        try (Socket s = connect()) {
            InputStream in = s.getInputStream();
            send(s, "POST /app/hello?name=1 HTTP/1.1\r\nHost: h\r\nContent-Length: 2\r\n\r\nb1");
            assertTrue(readResponse(in).endsWith("hello 1: b1"));
            // max-keep-alive-request 2: the second request is the last on the connection
            send(s, "GET /app/hello?name=2 HTTP/1.1\r\nHost: h\r\n\r\n");
            assertTrue(readResponse(in).endsWith("hello 2: "));
            // The first request counts 1 and the second reaches the limit of 2, so the server
            // closes and read returns -1.
            assertEquals(-1, in.read());
        }
    }

    @Test
    void theNonBlockingListenerServesRequestsOnOneSocket() throws Exception {
        try (Socket s = connect(nioPort)) {
            InputStream in = s.getInputStream();
            send(s, "POST /app/hello?name=n HTTP/1.1\r\nHost: h\r\nContent-Length: 2\r\n\r\nb1");
            String reply = readResponse(in);
            assertTrue(reply.startsWith("HTTP/1.1 200") && reply.endsWith("hello n: b1"), reply);
            send(s, "GET http://h/app/hello?name=m HTTP/1.1\r\nHost: h\r\nConnection: close\r\n\r\n");
            assertTrue(readResponse(in).endsWith("hello m: "));
            assertEquals(-1, in.read());
        }
    }

    @Test
    void theNonBlockingListenerClosesAConnectionTheClientEndsInTheBody() throws Exception {
        try (Socket s = connect(nioPort)) {
            // Content-Length promises 10 bytes but only 3 arrive before the half-close. The
            // listener must close without sending anything, so the very first read is -1.
            send(s, "POST /app/hello?name=e HTTP/1.1\r\nHost: h\r\nContent-Length: 10\r\n\r\nabc");
            s.shutdownOutput();
            assertEquals(-1, s.getInputStream().read());
        }
    }

    @Test
    void theNonBlockingListenerClosesAConnectionTheClientEndsAfterARequest() throws Exception {
        try (Socket s = connect(nioPort)) {
            send(s, "GET /app/hello?name=k HTTP/1.1\r\nHost: h\r\n\r\n");
            // The half-close comes after a complete request, so the full response is still
            // expected before EOF.
            s.shutdownOutput();
            InputStream in = s.getInputStream();
            assertTrue(readResponse(in).endsWith("hello k: "));
            assertEquals(-1, in.read());
        }
    }

    @Test
    void aRequestWithoutQueryOnTheNonBlockingListenerHasNoParametersOfTheLastOne() throws Exception {
        try (Socket s = connect(nioPort)) {
            InputStream in = s.getInputStream();
            send(s, "GET /app/hello?name=q HTTP/1.1\r\nHost: h\r\n\r\n");
            assertTrue(readResponse(in).endsWith("hello q: "));
            // The second request has no query; "hello null" shows that name=q from the earlier
            // request on the same socket did not carry over.
            send(s, "GET /app/hello HTTP/1.1\r\nHost: h\r\nConnection: close\r\n\r\n");
            assertTrue(readResponse(in).endsWith("hello null: "));
        }
    }

    @Test
    void theNonBlockingListenerReadsHeadersLongerThanOneKilobyte() throws Exception {
        try (Socket s = connect(nioPort)) {
            // A cookie of 2000 characters pushes the request head past one kilobyte.
            send(s, "GET /app/hello?name=l HTTP/1.1\r\nHost: h\r\nCookie: c=" + "x".repeat(2000)
                    + "\r\nConnection: close\r\n\r\n");
            assertTrue(readResponse(s.getInputStream()).endsWith("hello l: "));
        }
    }

    @Test
    void theTcpListenerPostsEachFramedMessageToTheConfiguredServlet() throws Exception {
        try (Socket s = connect(tcpPort)) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            InputStream in = s.getInputStream();
            // Sends two framed messages on one socket. The reply is read as bare bytes with no
            // length prefix: "abc" goes out as length 3 plus "abc", and the 14 bytes "hello tcp:
            // abc" come back.
            for (String body : new String[] { "abc", "de" }) {
                out.writeInt(body.length());
                out.writeBytes(body);
                out.flush();
                String expected = "hello tcp: " + body;
                assertEquals(expected, new String(in.readNBytes(expected.length()), StandardCharsets.ISO_8859_1));
            }
        }
    }

    @Test
    void aBodyLargerThanTheNonBlockingReadAheadIsReadFromTheSocket() throws Exception {
        // A 200 KiB (204800-byte) body, which the test name says is larger than the NIO
        // read-ahead.
        String body = "x".repeat(200 * 1024);
        try (Socket s = connect(nioPort)) {
            send(s, "POST /app/hello?name=big HTTP/1.1\r\nHost: h\r\nContent-Length: " + body.length()
                    + "\r\n\r\n" + body);
            InputStream in = s.getInputStream();
            assertEquals("hello big: " + body, readResponse(in).split("\r\n\r\n", 2)[1]);
            // Even without Connection: close, this connection is expected to be closed after the
            // large response.
            assertEquals(-1, in.read());
        }
    }

    @Test
    void aConnectionWaitingForAWorkerMakesThePoolGrow() throws Exception {
        // min 2 workers, each held by a kept-alive connection; max-wait-queue 0
        try (Socket s1 = connect(); Socket s2 = connect(); Socket s3 = connect()) {
            // All three sockets stay open for the whole loop, so when s3 sends, s1 and s2 still
            // hold both minimum workers. Its reply arrives only if the pool adds a third worker up
            // to its max of 4.
            for (Socket s : new Socket[] { s1, s2, s3 }) {
                send(s, "GET /app/hello?name=k HTTP/1.1\r\nHost: h\r\n\r\n");
                assertTrue(readResponse(s.getInputStream()).endsWith("hello k: "));
            }
        }
    }

    @Test
    void connectionCloseEndsTheConnectionAfterTheResponse() throws Exception {
        try (Socket s = connect()) {
            send(s, "GET /app/hello?name=c HTTP/1.1\r\nHost: h\r\nConnection: close\r\n\r\n");
            InputStream in = s.getInputStream();
            String reply = readResponse(in);
            assertTrue(reply.startsWith("HTTP/1.1 200") && reply.endsWith("hello c: "), reply);
            assertEquals(-1, in.read());
        }
    }

    @Test
    void http11WithoutHostIsABadRequest() throws Exception {
        try (Socket s = connect()) {
            // HTTP/1.1 requires Host; the 400 reply is read up to the close.
            send(s, "GET /app/hello HTTP/1.1\r\n\r\n");
            String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(reply.startsWith("HTTP/1.1 400"), reply);
        }
    }

    @Test
    void anUnknownProtocolVersionIsNotSupported() throws Exception {
        try (Socket s = connect()) {
            send(s, "GET /app/hello HTTP/2.0\r\nHost: h\r\n\r\n");
            String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            // Matches " 505" anywhere, so the check does not depend on the protocol version in the
            // status line.
            assertTrue(reply.contains(" 505"), reply);
        }
    }

    @Test
    void aTmaxListenerBetweenItsManagersReportsNoThreadsAndNoConnections() throws Exception {
        // A connector is built directly, outside the container, against a manager on loopback. Its
        // backup port comes from freePort, so nothing is listening there, and reconnect timeout is
        // 0.
        try (TpManagerStandIn tmax = new TpManagerStandIn(TmaxUtil.VER4_HEADER, 1)) {
            ThreadPoolType pool = new ThreadPoolType();
            pool.setMin(1);
            pool.setMax(1L);
            TmaxListenerType listener = new TmaxListenerType();
            listener.setListenerId("tmax1");
            listener.setPort(tmax.getPort());
            listener.setThreadPool(pool);
            listener.setTmaxAddress("127.0.0.1");
            listener.setTmaxVersion("40");
            listener.setServerName("svr1");
            listener.setReconnectTimeout(0);
            listener.setTmaxBackupAddress("127.0.0.1");
            listener.setTmaxBackupPort((long) freePort());
            listener.setDispatcherConfigClass(Dispatch.class.getName());
            WebserverConnectionType conn = new WebserverConnectionType();
            conn.getWebtobListenerOrHttpListenerOrTcpListener().add(listener);
            ContextGroupType group = new ContextGroupType();
            group.setGroupName("TmaxGroup");
            group.setWebserverConnection(conn);
            WebContainerType webMain = new WebContainerType();
            webMain.getContextGroup().add(group);
            webMain.fillDefault();
            // The descriptor is built from a fresh WebContainerType the same way startContainer
            // builds its own. The connector is owned by the already started group.
            TmaxConnector connector = new TmaxConnector(started, (ConnectionDescriptor)
                    ((ContextGroupDescriptor) WebMainDescriptorJB.getWebMainDescriptor(webMain).getContextGroupDescriptor()
                            .get("TmaxGroup")).getConnectionDescriptor().get("tmax1"));
            connector.startConnector();
            try {
                // the manager goes and the backup is not there: the listener drops its pools and tries the backup
                tmax.close();
                // Polls every 50 ms for up to 20 s until the connector has dropped its thread pool
                // manager.
                for (long end = System.currentTimeMillis() + 20000; connector.getThreadPoolManager() != null
                        && System.currentTimeMillis() < end;) {
                    Thread.sleep(50);
                }
                assertNull(connector.getThreadPoolManager());
                // After the pools are dropped, thread info is three zeros and connection info is
                // empty.
                assertArrayEquals(new int[3], connector.getThreadInfo());
                assertEquals(0, connector.getConnectionInfo().length);
            } finally {
                // Runs even when an assert above fails, and is bounded to 10 s so that a hung stop
                // fails instead of blocking the run.
                assertTimeoutPreemptively(Duration.ofSeconds(10), () -> connector.destroy(null));
            }
        }
    }

    /**
     * Last in order, because it destroys http1 and tcp1, which every other test uses.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void stoppingAListenerEndsTheConnectionsItsWorkersHold() throws Exception {
        try (Socket s = connect()) {
            // No Connection: close here, so after replying, the worker waits in a keep-alive read.
            // destroy must end that read and close the socket within 5 s.
            send(s, "GET /app/hello?name=z HTTP/1.1\r\nHost: h\r\n\r\n");
            InputStream in = s.getInputStream();
            assertTrue(readResponse(in).endsWith("hello z: "));
            // no timer: the stop waits for the workers, one of them in a keep-alive read
            assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> ((HttpConnector) started.getConnectors().get("http1")).destroy(null));
            assertEquals(-1, in.read());
        }
        try (Socket s = connect(tcpPort)) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            // One frame with length 1 and body "q"; the reply is the 12 bytes "hello tcp: q". The
            // TCP worker is then still holding the connection when destroy runs.
            out.writeInt(1);
            out.writeBytes("q");
            out.flush();
            InputStream in = s.getInputStream();
            assertEquals("hello tcp: q", new String(in.readNBytes(12), StandardCharsets.ISO_8859_1));
            assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> ((TCPConnector) started.getConnectors().get("tcp1")).destroy(null));
            assertEquals(-1, in.read());
        }
    }
}
