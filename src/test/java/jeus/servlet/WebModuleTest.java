package jeus.servlet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.tools.ToolProvider;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;
import jeus.server.service.ContainerManagerService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A web module (static files, servlets, JSP pages with a tag library) built from its sources and
 * registered in JEUSMain.xml, served by the servlet engine of the container the node manager (its
 * own JVM, started behind the licence check from a copy of the shipped home) boots; jspc and the
 * HTTP client run here.
 */
class WebModuleTest {

    static final String ENGINE = "jeus_servlet_engine1";

    static NodeManagerProcess node;

    static Path home;

    static Path module;

    static int port;

    /** a page answering the most requests it has seen inside its instance at once; each stays 800 ms */
    static final String OVERLAPS = "<%! int inside, most; %><% synchronized (this) { most = Math.max(most, ++inside); }"
            + " Thread.sleep(800); synchronized (this) { inside--; } %><%= most %>";

    /** the module's files: path -> content; .java files are compiled into WEB-INF/classes */
    static final Map<String, String> FILES = Map.ofEntries(
            Map.entry("WEB-INF/web.xml", "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
                    + "<servlet><servlet-name>fwd</servlet-name><servlet-class>Dispatch</servlet-class></servlet>"
                    + "<servlet-mapping><servlet-name>fwd</servlet-name><url-pattern>/fwd</url-pattern></servlet-mapping>"
                    + "<servlet-mapping><servlet-name>fwd</servlet-name><url-pattern>/inc</url-pattern></servlet-mapping>"
                    + "<servlet><servlet-name>count</servlet-name><servlet-class>Count</servlet-class></servlet>"
                    + "<servlet-mapping><servlet-name>count</servlet-name><url-pattern>/count</url-pattern></servlet-mapping>"
                    + "<servlet><servlet-name>echo</servlet-name><servlet-class>Echo</servlet-class></servlet>"
                    + "<servlet-mapping><servlet-name>echo</servlet-name><url-pattern>/echo</url-pattern></servlet-mapping>"
                    + "<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list></web-app>"),
            Map.entry("index.html", "welcome"),
            Map.entry("page.html", "static page"),
            Map.entry("data.txt", "0123456789"),
            Map.entry("WEB-INF/classes/Dispatch.java", "public class Dispatch extends javax.servlet.http.HttpServlet {"
                    + " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r)"
                    + " throws javax.servlet.ServletException, java.io.IOException {"
                    + "  if (q.getServletPath().equals(\"/fwd\")) { q.getRequestDispatcher(\"/page.html\").forward(q, r); return; }"
                    + "  r.getWriter().print(\"[\"); q.getRequestDispatcher(\"/page.html\").include(q, r);"
                    + "  r.getWriter().print(\"]\"); } }"),
            Map.entry("WEB-INF/classes/Count.java", "public class Count extends javax.servlet.http.HttpServlet {"
                    + " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r)"
                    + " throws java.io.IOException { javax.servlet.http.HttpSession s = q.getSession();"
                    + "  Integer n = (Integer) s.getAttribute(\"n\"); s.setAttribute(\"n\", n = n == null ? 1 : n + 1); r.getWriter().print(n); } }"),
            Map.entry("WEB-INF/classes/Echo.java", "public class Echo extends javax.servlet.http.HttpServlet {"
                    + " protected void doPost(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r) throws java.io.IOException {"
                    + "  if (q.getContentType().startsWith(\"application/x-www-form-urlencoded\")) { r.getWriter().print(q.getParameter(\"a\") + q.getParameter(\"b\")); return; }"
                    + "  byte[] b = q.getInputStream().readAllBytes(); r.getWriter().print(\"<\" + b.length + \" \" + java.util.Arrays.hashCode(b) + \">\"); } }"),
            Map.entry("WEB-INF/classes/tags/Hello.java", "package tags; public class Hello extends javax.servlet.jsp.tagext.SimpleTagSupport {"
                    + " private String name; public void setName(String n) { name = n; }"
                    + " public void doTag() throws java.io.IOException { getJspContext().getOut().print(\"Hello \" + name); } }"),
            Map.entry("WEB-INF/classes/tags/Loop.java", "package tags; public class Loop extends javax.servlet.jsp.tagext.BodyTagSupport {"
                    + " private int count, i; public void setCount(int c) { count = c; }"
                    + " public int doStartTag() { i = 0; if (count <= 0) return SKIP_BODY; pageContext.setAttribute(\"i\", i); return EVAL_BODY_BUFFERED; }"
                    + " public int doAfterBody() throws javax.servlet.jsp.JspException { if (++i < count) { pageContext.setAttribute(\"i\", i); return EVAL_BODY_AGAIN; }"
                    + "  try { bodyContent.writeOut(getPreviousOut()); } catch (java.io.IOException e) { throw new javax.servlet.jsp.JspException(e); }"
                    + "  return SKIP_BODY; } }"),
            Map.entry("WEB-INF/t.tld", "<taglib xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.0\"><tlib-version>1.0</tlib-version>"
                    + "<short-name>t</short-name><uri>http://example.org/t</uri>"
                    + "<tag><name>hello</name><tag-class>tags.Hello</tag-class><body-content>empty</body-content>"
                    + "<attribute><name>name</name><required>true</required><rtexprvalue>true</rtexprvalue></attribute></tag>"
                    + "<tag><name>loop</name><tag-class>tags.Loop</tag-class><body-content>JSP</body-content>"
                    + "<variable><name-given>i</name-given><variable-class>java.lang.Integer</variable-class><scope>NESTED</scope></variable>"
                    + "<attribute><name>count</name><required>true</required><rtexprvalue>true</rtexprvalue></attribute></tag>"
                    + "<tag><name>each</name><tag-class>tags.Each</tag-class><tei-class>tags.EachTei</tei-class><body-content>JSP</body-content>"
                    + "<attribute><name>items</name></attribute><attribute><name>var</name></attribute></tag>"
                    + "<tag><name>lost</name><tag-class>tags.Each</tag-class><tei-class>tags.NoSuchTei</tei-class><body-content>JSP</body-content>"
                    + "<attribute><name>items</name></attribute><attribute><name>var</name></attribute></tag></taglib>"),
            Map.entry("WEB-INF/classes/tags/Each.java", "package tags; public class Each extends javax.servlet.jsp.tagext.TagSupport {"
                    + " private String[] items; private String var; private int i; public void setItems(String s) { items = s.split(\",\"); }"
                    + " public void setVar(String v) { var = v; } public int doStartTag() { return next(); } public int doAfterBody() { return next(); }"
                    + " private int next() { if (i == items.length) return SKIP_BODY; pageContext.setAttribute(\"idx\", i);"
                    + "  pageContext.setAttribute(var, items[i++]); return i == 1 ? EVAL_BODY_INCLUDE : EVAL_BODY_AGAIN; }"
                    + " public int doEndTag() { pageContext.setAttribute(\"total\", i); return EVAL_PAGE; } }"),
            Map.entry("WEB-INF/classes/tags/EachTei.java", "package tags; import javax.servlet.jsp.tagext.*;"
                    + " public class EachTei extends TagExtraInfo { public boolean isValid(TagData d) { return !\"idx\".equals(d.getAttribute(\"var\")); }"
                    + " public VariableInfo[] getVariableInfo(TagData d) { return new VariableInfo[] {"
                    + "  new VariableInfo(d.getAttributeString(\"var\"), \"String\", true, VariableInfo.NESTED),"
                    + "  new VariableInfo(\"idx\", \"Integer\", true, VariableInfo.AT_BEGIN), new VariableInfo(\"total\", \"Integer\", true, VariableInfo.AT_END) }; } }"),
            Map.entry("WEB-INF/classes/fn/F.java", "package fn; public class F { public static String rev(String s) { return new StringBuilder(s).reverse().toString(); }"
                    + " public static int add(int a, int b) { return a + b; } }"),
            Map.entry("WEB-INF/f.tld", "<taglib xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.0\"><tlib-version>1.0</tlib-version>"
                    + "<short-name>f</short-name><uri>http://t/fn</uri><function><name>rev</name><function-class>fn.F</function-class>"
                    + "<function-signature>java.lang.String rev(java.lang.String)</function-signature></function><function><name>add</name>"
                    + "<function-class>fn.F</function-class><function-signature>int add( int, int )</function-signature></function></taglib>"),
            Map.entry("fn.jsp", "<%@ taglib prefix=\"f\" uri=\"http://t/fn\" %><%@ taglib prefix=\"p\" uri=\"/WEB-INF/f.tld\" %>"
                    + "<%@ taglib uri=\"http://example.org/t\" prefix=\"t\" %>${f:rev('abc')} ${p:add(2, 3)} <t:hello name=\"${f:rev(param.s)}\"/>"),
            Map.entry("fnUnknown.jsp", "<%@ taglib prefix=\"f\" uri=\"http://t/fn\" %>${f:nope('abc')}"),
            Map.entry("WEB-INF/classes/beans/B.java", "package beans; public class B { private String name; private int age;"
                    + " public String getName() { return name; } public void setName(String n) { name = n; }"
                    + " public int getAge() { return age; } public void setAge(int a) { age = a; } }"),
            Map.entry("bean.jsp", "<jsp:useBean id=\"b\" class=\"beans.B\" scope=\"request\"/><jsp:setProperty name=\"b\" property=\"*\"/>"
                    + "<jsp:getProperty name=\"b\" property=\"name\"/>/<jsp:getProperty name=\"b\" property=\"age\"/>/${b.name}/"
                    + "<%= request.getAttribute(\"b\") == b %>/<jsp:include page=\"/dyn.jsp\">\n <jsp:param name=\"p\" value=\"${b.age + 1}\"/>\n</jsp:include>"),
            Map.entry("dyn.jsp", "[dyn ${param.p}]"),
            Map.entry("fwd.jsp", "before<jsp:forward page=\"/dyn.jsp\"><jsp:param name=\"p\" value=\"<%= 6 * 7 %>\"/></jsp:forward>after"),
            Map.entry("bean.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\"><jsp:useBean id=\"x\" class=\"beans.B\">"
                    + "<jsp:setProperty name=\"x\" property=\"name\" param=\"n\"/></jsp:useBean><jsp:getProperty name=\"x\" property=\"name\"/>"
                    + "<jsp:include page=\"/dyn.jsp\"><jsp:param name=\"p\" value=\"w\"/></jsp:include></jsp:root>"),
            Map.entry("beanOpen.jsp", "<jsp:useBean id=\"b\" class=\"beans.B\">"),
            Map.entry("beanNoClass.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\"><jsp:useBean id=\"b\"/></jsp:root>"),
            Map.entry("tei.jsp", "<%@ taglib uri=\"http://example.org/t\" prefix=\"t\" %><t:each items=\"a,b\" var=\"dv\">(<%= idx %><%= dv.toUpperCase() %>)</t:each><%= idx %>/<%= total %>"
                    + ";<t:each items=\"c\" var=\"dv\"><%= dv %></t:each><%= idx %>/<%= total %>"),
            Map.entry("teiRefused.jsp", "<%@ taglib uri=\"http://example.org/t\" prefix=\"t\" %><t:each items=\"a\" var=\"idx\"/>"),
            Map.entry("teiLost.jsp", "<%@ taglib uri=\"http://example.org/t\" prefix=\"t\" %><t:lost items=\"a\" var=\"x\"/>"),
            Map.entry("stm.jsp", "<%@ page isThreadSafe=\"false\" %>" + OVERLAPS),
            Map.entry("mt.jsp", OVERLAPS),
            Map.entry("WEB-INF/tags/greet.tag", "<%@ attribute name=\"who\" %>Hi ${who}"),
            Map.entry("WEB-INF/tags/wrap.tag", "<%@ attribute name=\"f\" fragment=\"true\" %>[<jsp:doBody/>|<jsp:invoke fragment=\"f\"/>]"),
            Map.entry("WEB-INF/tags/xwrap.tagx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\">(<jsp:doBody/>)</jsp:root>"),
            Map.entry("tags.jsp", "<%@ taglib uri=\"http://example.org/t\" prefix=\"t\" %><%@ taglib tagdir=\"/WEB-INF/tags\" prefix=\"g\" %>"
                    + "<t:hello name=\"${param.who}\"/>;<t:loop count=\"<%= 1 + 2 %>\">(<%= i * 10 %>,${i})</t:loop>;<g:greet who=\"x\"/>;"
                    + "<g:wrap>\n <jsp:attribute name=\"f\">F${param.who}</jsp:attribute>\n <jsp:body>B<t:hello name=\"in\"/></jsp:body>\n</g:wrap>;<g:xwrap>X</g:xwrap>"),
            Map.entry("doc.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:t=\"http://example.org/t\""
                    + " xmlns:g=\"urn:jsptagdir:/WEB-INF/tags\" version=\"2.0\">"
                    + "<jsp:directive.page contentType=\"text/plain\"/><jsp:scriptlet>int n = 6 * 7;</jsp:scriptlet>"
                    + "<p>n=<jsp:expression>n</jsp:expression>; <t:hello name=\"xml\"/> ${1 + 1}"
                    + "<g:wrap><jsp:attribute name=\"f\">f</jsp:attribute><jsp:body>b</jsp:body></g:wrap></p></jsp:root>"),
            Map.entry("bad.jsp", "before <% int x = 1; "));

    /**
     * the modules lis and kept (the same files; kept's sessions are reload-persistent): a listener
     * logging session and request events, filters marking the dispatches they run on, and a servlet
     * doing what its parameter "do" says
     */
    static final Map<String, String> LISTENED = Map.of(
            "WEB-INF/web.xml", "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
                    + "<filter><filter-name>E</filter-name><filter-class>Mark</filter-class></filter>"
                    + "<filter><filter-name>F</filter-name><filter-class>Mark</filter-class></filter>"
                    + "<filter><filter-name>I</filter-name><filter-class>Mark</filter-class></filter>"
                    + "<filter-mapping><filter-name>E</filter-name><url-pattern>/*</url-pattern><dispatcher>ERROR</dispatcher></filter-mapping>"
                    + "<filter-mapping><filter-name>F</filter-name><url-pattern>/*</url-pattern><dispatcher>FORWARD</dispatcher></filter-mapping>"
                    + "<filter-mapping><filter-name>I</filter-name><url-pattern>/*</url-pattern><dispatcher>INCLUDE</dispatcher></filter-mapping>"
                    + "<listener><listener-class>Log</listener-class></listener>"
                    + "<servlet><servlet-name>ev</servlet-name><servlet-class>Ev</servlet-class></servlet>"
                    + "<servlet-mapping><servlet-name>ev</servlet-name><url-pattern>/ev</url-pattern></servlet-mapping>"
                    + "<servlet-mapping><servlet-name>ev</servlet-name><url-pattern>/page</url-pattern></servlet-mapping>"
                    + "<error-page><error-code>404</error-code><location>/page</location></error-page></web-app>",
            "WEB-INF/classes/Mark.java", "public class Mark implements javax.servlet.Filter { String name;"
                    + " public void init(javax.servlet.FilterConfig c) { name = c.getFilterName(); } public void destroy() { }"
                    + " public void doFilter(javax.servlet.ServletRequest q, javax.servlet.ServletResponse r, javax.servlet.FilterChain c)"
                    + " throws java.io.IOException, javax.servlet.ServletException { r.getWriter().print(name); c.doFilter(q, r); } }",
            "WEB-INF/classes/Log.java", "import javax.servlet.*; import javax.servlet.http.*;"
                    + " public class Log implements HttpSessionListener, HttpSessionAttributeListener, ServletRequestListener, ServletRequestAttributeListener {"
                    + " static final StringBuffer LOG = new StringBuffer();"
                    + " static void log(String s, ServletRequestEvent e) { if (!\"log\".equals(e.getServletRequest().getParameter(\"do\"))) LOG.append(s + \" \"); }"
                    + " public void sessionCreated(HttpSessionEvent e) { LOG.append(\"created \"); }"
                    + " public void sessionDestroyed(HttpSessionEvent e) { LOG.append(\"destroyed \"); }"
                    + " public void attributeAdded(HttpSessionBindingEvent e) { LOG.append(\"added:\" + e.getName() + \"=\" + e.getValue() + \" \"); }"
                    + " public void attributeReplaced(HttpSessionBindingEvent e) { LOG.append(\"replaced:\" + e.getName() + \"=\" + e.getValue() + \" \"); }"
                    + " public void attributeRemoved(HttpSessionBindingEvent e) { LOG.append(\"removed:\" + e.getName() + \"=\" + e.getValue() + \" \"); }"
                    + " public void requestInitialized(ServletRequestEvent e) { log(\"init(\" + e.getServletRequest().getParameter(\"do\") + \")\", e); }"
                    + " public void requestDestroyed(ServletRequestEvent e) { log(\"done\", e); }"
                    + " public void attributeAdded(ServletRequestAttributeEvent e) { log(\"radded:\" + e.getName() + \"=\" + e.getValue(), e); }"
                    + " public void attributeReplaced(ServletRequestAttributeEvent e) { log(\"rreplaced:\" + e.getName() + \"=\" + e.getValue(), e); }"
                    + " public void attributeRemoved(ServletRequestAttributeEvent e) { log(\"rremoved:\" + e.getName() + \"=\" + e.getValue(), e); } }",
            "WEB-INF/classes/Ev.java", "public class Ev extends javax.servlet.http.HttpServlet {"
                    + " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r)"
                    + " throws javax.servlet.ServletException, java.io.IOException {"
                    + "  java.io.PrintWriter w = r.getWriter(); String d = String.valueOf(q.getParameter(\"do\"));"
                    + "  if (q.getServletPath().equals(\"/page\") || q.getAttribute(\"javax.servlet.include.servlet_path\") != null) {"
                    + "   w.print(\"page\"); return; }"
                    + "  javax.servlet.http.HttpSession s = q.getSession(d.equals(\"set\") || d.equals(\"short\") || d.equals(\"put\"));"
                    + "  if (d.equals(\"log\")) { w.print(Log.LOG); Log.LOG.setLength(0); }"
                    + "  if (d.equals(\"set\")) { s.setAttribute(\"a\", \"1\"); s.setAttribute(\"a\", \"2\"); s.removeAttribute(\"a\");"
                    + "   q.setAttribute(\"r\", \"1\"); q.setAttribute(\"r\", \"2\"); q.removeAttribute(\"r\"); }"
                    + "  if (d.equals(\"inv\")) s.invalidate();"
                    + "  if (d.equals(\"short\")) s.setMaxInactiveInterval(1);"
                    + "  if (d.equals(\"put\")) s.setAttribute(\"k\", \"v\");"
                    + "  if (d.equals(\"get\")) w.print(s == null ? \"none\" : s.getId() + \"=\" + s.getAttribute(\"k\"));"
                    + "  if (d.equals(\"fwd\")) q.getRequestDispatcher(\"/page\").forward(q, r);"
                    + "  if (d.equals(\"inc\")) { w.print(\"[\"); q.getRequestDispatcher(\"/page\").include(q, r); w.print(\"]\"); }"
                    + "  if (d.equals(\"404\")) r.sendError(404); } }");

    @BeforeAll
    static void deployAndBoot() throws Exception {
        node = new NodeManagerProcess();
        home = node.home;
        port = node.basePort + 40;
        module = home.resolve("apps/app");
        List<String> sources = new ArrayList<>();
        for (Map.Entry<String, String> e : FILES.entrySet()) {
            Path p = module.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            Files.writeString(p, e.getValue());
            if (e.getKey().endsWith(".java")) {
                sources.add(p.toString());
            }
        }
        List<String> args = new ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d",
                module.resolve("WEB-INF/classes").toString()));
        args.addAll(sources);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        writeListened("lis", "");
        writeListened("kept", "<reload-persistent>true</reload-persistent>");

        // the session cookie named MYSID, and /ext aliased to a directory outside the module
        Files.writeString(Files.createDirectories(home.resolve("outside")).resolve("e.txt"), "outside file");
        Files.writeString(module.resolve("WEB-INF/jeus-web-dd.xml"), "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<aliasing><alias><alias-name>/ext</alias-name><real-path>" + home.resolve("outside") + "</real-path></alias></aliasing>"
                + "<session-config><session-cookie><jsessionid-name>MYSID</jsessionid-name></session-cookie></session-config></jeus-web-dd>");

        // the node's container with the servlet engine, and the module registered on its group
        Files.writeString(home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<node><name>jeus</name><engine-container><name>jeus_container1</name><engine-command><type>servlet</type>"
                + "<name>engine1</name></engine-command></engine-container></node><application><path>" + module + "</path>"
                + "<deployment-type>COMPONENT</deployment-type><web-component/><deployment-target><target>"
                + "<engine-container-name>jeus_container1</engine-container-name><web-context-group><name>MyGroup</name>"
                + "</web-context-group></target></deployment-target></application>" + application("lis") + application("kept")
                + "</jeus-system>");
        Path config = Files.createDirectories(home.resolve("config/jeus/" + ENGINE));
        Files.writeString(config.resolve("WEBMain.xml"), "<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<context-group><group-name>MyGroup</group-name><webserver-connection><http-listener>"
                + "<listener-id>http1</listener-id><port>" + port + "</port><thread-pool><min>2</min><max>4</max></thread-pool>"
                + "</http-listener><http-listener><listener-id>nio1</listener-id><port>" + (port + 1) + "</port>"
                + "<thread-pool><min>2</min><max>4</max></thread-pool><use-nio>true</use-nio></http-listener></webserver-connection><logging><access-log><level>INFO</level><handler><file-handler>"
                + "<level>INFO</level><file-name>" + home.resolve("access.log") + "</file-name><buffer-size>0</buffer-size>"
                + "</file-handler></handler><format>%m %U%q %s %b</format></access-log></logging></context-group></web-container>");

        node.start(List.of("-Djeus.security.enable=false"));
        NodeControllerStub stub = node.connect();
        assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
        stub.disconnect();
    }

    /** writes and compiles the module of LISTENED, its jeus-web-dd's session-config holding the given elements */
    static void writeListened(String name, String sessionConfig) throws IOException {
        Path dir = home.resolve("apps/" + name);
        for (Map.Entry<String, String> e : LISTENED.entrySet()) {
            Files.createDirectories(dir.resolve(e.getKey()).getParent());
            Files.writeString(dir.resolve(e.getKey()), e.getValue());
        }
        Files.writeString(dir.resolve("WEB-INF/jeus-web-dd.xml"), "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<session-config>" + sessionConfig + "</session-config></jeus-web-dd>");
        Path classes = dir.resolve("WEB-INF/classes");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
                "-d", classes.toString(), classes.resolve("Mark.java").toString(), classes.resolve("Log.java").toString(),
                classes.resolve("Ev.java").toString()));
    }

    static String application(String name) {
        return "<application><path>" + home.resolve("apps/" + name) + "</path><deployment-type>COMPONENT</deployment-type>"
                + "<web-component/><deployment-target><target><engine-container-name>jeus_container1</engine-container-name>"
                + "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application>";
    }

    @AfterAll
    static void stop() throws Exception {
        if (node != null) {
            node.close();
        }
    }

    /** the whole response of a GET over HTTP/1.0 */
    static String get(String path, String... headers) throws IOException {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            s.setSoTimeout(20000);
            s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n" + String.join("", headers) + "\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            return new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    static String body(String reply) {
        return reply.substring(reply.indexOf("\r\n\r\n") + 4);
    }

    @Test
    void welcomeFileAndDispatchToStaticPages() throws Exception {
        String reply = get("/app/");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("welcome"), reply);
        reply = get("/app/fwd");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("static page"), reply);
        reply = get("/app/inc");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("[static page]"), reply);
    }

    @Test
    void theSessionIsFoundByTheConfiguredCookieNameInACookieAndInTheUrl() throws Exception {
        String reply = get("/app/count");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("Set-Cookie: MYSID=([^;\\r]+)").matcher(reply);
        assertTrue(id.find() && body(reply).equals("1"), reply);
        assertEquals("2", body(get("/app/count", "Cookie: MYSID=" + id.group(1) + "\r\n")));
        assertEquals("3", body(get("/app/count;MYSID=" + id.group(1))));
        assertEquals("1", body(get("/app/count", "Cookie: MYSID=unknown\r\n")));
    }

    @Test
    void anAliasedFileIsServedFromItsOutsideDirectory() throws Exception {
        String reply = get("/app/ext/e.txt");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("outside file"), reply);
        assertTrue(get("/app/ext/none.txt").startsWith("HTTP/1.1 404"));
    }

    @Test
    void aRangeRequestAnswersPartialContent() throws Exception {
        String reply = get("/app/data.txt", "Range: bytes=2-5\r\n");
        assertTrue(reply.startsWith("HTTP/1.1 206"), reply);
        assertTrue(reply.contains("\r\nContent-Range: bytes 2-5/10\r\n"), reply);
        assertEquals("2345", body(reply));
    }

    @Test
    void customTagsAndEl() throws Exception {
        String reply = get("/app/tags.jsp?who=you");
        assertTrue(reply.startsWith("HTTP/1.1 200"), reply);
        assertEquals("Hello you;(0,0)(10,1)(20,2);Hi x;[BHello in|Fyou];(X)", body(reply));
    }

    @Test
    void aJspDocumentInXmlSyntax() throws Exception {
        String reply = get("/app/doc.jspx");
        assertTrue(reply.startsWith("HTTP/1.1 200"), reply);
        assertEquals("<p>n=42; Hello xml 2[b|f]</p>", body(reply));
    }

    /** the page is written here, so that jspc's count of the module's pages stays as it is */
    @Test
    void aJspDocumentsRequestTimeAttributesAndAPrefixOfAnotherNamespace() throws Exception {
        Path page = Files.writeString(module.resolve("rt.jspx"), "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:t=\"http://example.org/t\""
                + " xmlns:s=\"http://www.w3.org/2000/svg\" version=\"2.0\"><s:g><t:hello name='%= \"n\" + 6 * 7 %'/></s:g>"
                + "<jsp:include page=\"/dyn.jsp\"><jsp:param name=\"p\" value=\"%= 6 * 7 %\"/></jsp:include></jsp:root>");
        try {
            String reply = get("/app/rt.jspx");
            assertTrue(reply.startsWith("HTTP/1.1 200"), reply);
            assertEquals("<s:g>Hello n42</s:g>[dyn 42]", body(reply));
        } finally {
            Files.delete(page);
        }
    }

    @Test
    void aSyntaxErrorGivesTheErrorPage() throws Exception {
        String reply = get("/app/bad.jsp");
        assertTrue(reply.startsWith("HTTP/1.1 500"), reply);
    }

    @Test
    void elFunctionsOfATldByUriAndByPath() throws Exception {
        String reply = get("/app/fn.jsp?s=xy");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("cba 5 Hello yx"), reply);
        reply = get("/app/fnUnknown.jsp");
        assertTrue(reply.startsWith("HTTP/1.1 500"), reply);
    }

    @Test
    void standardActionsMakeAndSetBeansIncludeAndForward() throws Exception {
        String reply = get("/app/bean.jsp?name=ann&age=7");
        assertTrue(reply.startsWith("HTTP/1.1 200") && body(reply).equals("ann/7/ann/true/[dyn 8]"), reply);
        assertEquals("[dyn 42]", body(get("/app/fwd.jsp")));
        assertEquals("bo[dyn w]", body(get("/app/bean.jspx?n=bo")));
        assertTrue(get("/app/beanOpen.jsp").startsWith("HTTP/1.1 500"));
        assertTrue(get("/app/beanNoClass.jspx").startsWith("HTTP/1.1 500"));
        String log = "";
        for (int i = 0; i < 100 && !(log.contains("useBean tag unterminated") && log.contains("either class or type attribute")); i++, Thread.sleep(100)) {
            log = node.output();
        }
        assertTrue(log.contains("useBean tag unterminated") && log.contains("<useBean (b)> either class or type attribute must be specified"), log);
    }

    @Test
    void jspcCompilesTheModulesPagesAndNamesTheBadOne() throws Exception {
        Process jspc = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                home.resolve("lib/system/bootstrap.jar").toString(), "-Djeus.home=" + home, "jeus.server.Bootstrapper",
                "jeus.servlet.jsp.compiler.batch.BatchCompiler", "-e", ENGINE, "-g", "MyGroup").redirectErrorStream(true).start();
        String out = new String(jspc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        jspc.waitFor();
        assertTrue(out.contains("[jspc] 11 compiled, 5 failed") && out.contains("/bad.jsp"), out);
        assertTrue(Files.exists(home.resolve("webhome/jeus_container1/__jspwork/" + ENGINE + "/MyGroup/app/jeus_jspwork/_doc_jspx.class")));
    }

    @Test
    void eachRequestHasAnAccessLogLine() throws Exception {
        get("/app/data.txt", "Range: bytes=0-2\r\n");
        get("/app/nothing.html?x=1");
        Path log = home.resolve("access.log");
        String lines = "";
        // each line is written once its response went out, by the worker that served it
        for (int i = 0; i < 100 && !(lines.contains("nothing") && lines.contains("data.txt 206")); i++, Thread.sleep(100)) {
            lines = Files.exists(log) ? Files.readString(log) : "";
        }
        assertTrue(lines.contains("GET /app/data.txt 206 3"), lines);
        assertTrue(lines.contains("GET /app/nothing.html?x=1 404 "), lines);
    }

    @Test
    void aChunkedBodyIsReadWholeOnBothListeners() throws Exception {
        byte[] big = new byte[3 << 20];
        new java.util.Random(1).nextBytes(big);
        String whole = "<" + big.length + " " + java.util.Arrays.hashCode(big) + ">";
        for (int p : new int[] { port, port + 1 }) {
            String reply = postChunked(p, "application/octet-stream", big);
            assertTrue(reply.startsWith("HTTP/1.1 200") && reply.contains(whole) && reply.endsWith("static page"), reply.substring(0, Math.min(500, reply.length())));
            reply = postChunked(p, "application/x-www-form-urlencoded", "a=1&b=x+y".getBytes());
            assertTrue(reply.contains("1x y") && reply.endsWith("static page"), reply);
        }
    }

    /** the replies to a POST to /app/echo with a body in chunks of at most 3000 bytes and a GET of page.html pipelined after it */
    static String postChunked(int port, String type, byte[] body) throws IOException {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            s.setSoTimeout(20000);
            java.io.OutputStream out = new java.io.BufferedOutputStream(s.getOutputStream());
            out.write(("POST /app/echo HTTP/1.1\r\nHost: localhost\r\nContent-Type: " + type + "\r\nTransfer-Encoding: chunked\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            for (int at = 0; at < body.length; at += 3000) {
                int n = Math.min(3000, body.length - at);
                out.write((Integer.toHexString(n) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body, at, n);
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            out.write("0\r\n\r\nGET /app/page.html HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** the session cookie a reply sets, as the header of a request that sends it back */
    static String cookie(String reply) {
        int at = reply.indexOf("Set-Cookie: ");
        assertTrue(at >= 0, reply);
        return "Cookie: " + reply.substring(at + 12, reply.indexOf(';', at)) + "\r\n";
    }

    @Test
    void webXmlListenersHearTheSessionAndRequestEventsInOrder() throws Exception {
        get("/lis/ev?do=log");
        String cookie = cookie(get("/lis/ev?do=set"));
        get("/lis/ev?do=inv", cookie);
        assertEquals("init(set) created added:a=1 replaced:a=1 removed:a=2 radded:r=1 rreplaced:r=1 rremoved:r=2 done "
                + "init(inv) destroyed done ", body(get("/lis/ev?do=log")));

        cookie = cookie(get("/lis/ev?do=short"));
        Thread.sleep(2500);
        assertEquals("none", body(get("/lis/ev?do=get", cookie)));
        assertEquals("init(short) created done init(get) destroyed done ", body(get("/lis/ev?do=log")));
    }

    @Test
    void aReloadKeepsTheSessionsOnlyWithReloadPersistent() throws Exception {
        String dropped = cookie(get("/lis/ev?do=put"));
        String kept = cookie(get("/kept/ev?do=put"));
        String id = kept.substring(kept.indexOf('=') + 1).trim();
        String out = jeusadmin("wcreload lis\nwcreload kept\nexit\n");
        assertTrue(out.contains("lis of ") && out.contains("kept of ") && !out.contains("NOT reloaded"), out);
        assertEquals("none", body(get("/lis/ev?do=get", dropped)));
        assertEquals(id + "=v", body(get("/kept/ev?do=get", kept)));
    }

    @Test
    void anErrorPageRunsTheErrorFiltersAForwardAndAnIncludeTheirs() throws Exception {
        String reply = get("/lis/ev?do=404");
        assertTrue(reply.startsWith("HTTP/1.1 404") && body(reply).equals("Epage"), reply);
        assertEquals("Fpage", body(get("/lis/ev?do=fwd")));
        assertEquals("[Ipage]", body(get("/lis/ev?do=inc")));
    }

    /** runs jeusadmin on the node, logged in as the administrator, with the commands on its stdin; its output */
    static String jeusadmin(String commands) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        cmd.addAll(List.of(ContainerManagerService.JDK_EXPORTS.split(" ")));
        cmd.addAll(List.of("-cp", home.resolve("lib/system/bootstrap.jar").toString(), "-Djeus.home=" + home,
                "-Djeus.baseport=" + node.basePort, "-Djeus.security.enable=false", "jeus.server.Bootstrapper",
                "jeus.util.console.JeusadminConsole", "jeus", "-Uadministrator", "-Pjeusadmin"));
        Process console = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        console.getOutputStream().write(commands.getBytes());
        console.getOutputStream().close();
        String out = new String(console.getInputStream().readAllBytes());
        assertEquals(0, console.waitFor(), out);
        return out;
    }

    @Test
    void aTagExtraInfoDeclaresVariablesAndValidatesItsTag() throws Exception {
        String reply = get("/app/tei.jsp");
        assertTrue(reply.startsWith("HTTP/1.1 200"), reply);
        assertEquals("(0A)(1B)1/2;c0/1", body(reply));
        reply = get("/app/teiRefused.jsp");
        assertTrue(reply.startsWith("HTTP/1.1 500"), reply);
        reply = get("/app/teiLost.jsp");
        assertTrue(reply.startsWith("HTTP/1.1 500"), reply);
        // the container logs why each page failed to translate
        String log = "";
        for (int i = 0; i < 100 && !(log.contains("tag(t:each) validation fail") && log.contains("tei class not found : tags.NoSuchTei")); i++, Thread.sleep(100)) {
            log = node.output();
        }
        assertTrue(log.contains("tag(t:each) validation fail") && log.contains("tei class not found : tags.NoSuchTei"), log);
    }

    @Test
    void aPageNotThreadSafeServesOneRequestAtATimePerInstance() throws Exception {
        assertEquals(List.of("1", "1", "1"), together("/app/stm.jsp"));
        assertNotEquals(List.of("1", "1", "1"), together("/app/mt.jsp"));
    }

    /** the bodies of three GETs sent at once */
    static List<String> together(String path) throws Exception {
        List<java.util.concurrent.FutureTask<String>> tasks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tasks.add(new java.util.concurrent.FutureTask<>(() -> body(get(path))));
            new Thread(tasks.get(i)).start();
        }
        List<String> bodies = new ArrayList<>();
        for (java.util.concurrent.FutureTask<String> t : tasks) {
            bodies.add(t.get());
        }
        return bodies;
    }
}
