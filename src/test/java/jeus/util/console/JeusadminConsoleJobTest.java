/*
 * Drives jeusadmin end to end. Each test starts a node manager JVM through NodeManagerProcess,
 * compiles a small plug-in into the node's home, and runs the console as a separate java process.
 * The console gets either a scripted stdin or a single command, and the test checks its combined
 * output and exit status. Each test is skipped until JeusadminConsole.class is on the class path.
 * The container tests check each command's effect through the hello servlet: its text when
 * running, 503 when stopped or suspended, 404 after undeploy, and a refused connection when the
 * container is down.
 */
package jeus.util.console;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import jeus.jdbc.DataSourceJobTest;
import jeus.server.NodeManagerJobTest;
import jeus.server.NodeManagerProcess;
import jeus.server.service.ContainerManagerService;

import org.junit.jupiter.api.Test;

/**
 * jeusadmin's jobs, run as a user runs them: the node manager as its own JVM from a copy of the
 * shipped home (behind the licence check), the console as another, started through Bootstrapper
 * and logged in as the shipped administrator. Runs once JeusadminConsole is in the build.
 */
class JeusadminConsoleJobTest {
    /**
     * Each test sets this before calling plugin() and console(), which read its home and base
     * port.
     */
    private NodeManagerProcess node;
    /**
     * Directory of the compiled plug-in, passed to each console run as
     * jeus.server.classpath.plugin.
     */
    private Path plugin;
    /**
     * Passed to the console JVM as jeus.security.enable. Only the jndilist test sets it false, to
     * match a node started with security off.
     */
    private boolean security = true;

    @Test
    void sessionsCommandsAndTheNodesLife() throws Exception {
        assumeTrue(getClass().getResource("JeusadminConsole.class") != null, "JeusadminConsole is not in the build yet");
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            node.start(List.of());
            plugin = plugin();

            // With a command on the line, the console runs it once and exits. A wrong password
            // must exit with 1.
            String wrong = console("", 1, "-Uadministrator", "-Pwrong", "nodelist");
            assertTrue(wrong.contains("fail to login"), wrong);
            // the version the build wrote into jeus.jar, also on the welcome line
            String version = console("", 0, "-version").trim();
            // The version must begin with digits, a dot and digits, such as 1.2 or 1.2.3-b. The
            // session below must show the same string on its welcome line.
            assertTrue(version.matches("\\d+\\.\\d+\\S*"), version);

            Path sent = Files.writeString(node.home.resolve("sent.txt"), "console ftp");
            Path back = node.home.resolve("back.txt");
            // With no command, the console reads the login name and password from stdin, then one
            // command per line. It covers help, an unknown word, the plug-in's hello, the node
            // list, heap and gc, setting and reading a log level, and file transfer both ways
            // through the node's temp directory.
            String session = console("administrator\njeusadmin\nhelp\nfoo\nhello\nallnodelist\nmeminfo\ngc\nloglevel jeus.ejb FINE\n"
                    + "loglevel jeus.ejb\nftp " + sent + " jeus:/temp/sent.txt\nrftp jeus:/temp/sent.txt " + back + "\nexit\n", 0);
            assertTrue(session.contains("Login name>") && session.contains(version), session);
            assertTrue(session.contains("JDBC Commands:") && session.contains("   txlist : "), session);
            assertTrue(session.contains("Illegal command : foo"), session);
            assertTrue(session.contains("Plug-in Commands:") && session.contains("hello from the plug-in on jeus"), session);
            assertTrue(session.contains("all nodes : [jeus]"), session);
            assertTrue(session.matches("(?s).*jeus heap : used \\d+K.*") && session.contains("jeus gc done : heap used"), session);
            // The second loglevel has no level, so it prints the level set just before; the prompt
            // jeus> sits between the two outputs.
            assertTrue(session.contains("logger jeus.ejb : FINE\njeus>logger jeus.ejb : FINE"), session);
            assertEquals("console ftp", Files.readString(node.home.resolve("temp/sent.txt")));
            assertEquals("console ftp", Files.readString(back));

            String boot = console("", 0, "-Uadministrator", "-Pjeusadmin", "boot");
            assertTrue(boot.contains("jeus boot done"), boot);
            // down asks for confirmation, answered y on stdin.
            String down = console("y\n", 0, "-Uadministrator", "-Pjeusadmin", "down");
            assertTrue(down.contains("jeus down successful"), down);
            String exit = console("", 0, "-Uadministrator", "-Pjeusadmin", "jeusexit");
            assertTrue(exit.contains("jeus jeusexit successful"), exit);
            // After jeusexit the node manager's JVM must end by itself within 30 seconds. Its
            // output serves as the failure message.
            assertTrue(node.process().waitFor(30, TimeUnit.SECONDS), node.output());
        }
    }

    /**
     * On a booted container: conlist, pidlist, allenglist, applist, the web-engine commands, txlist,
     * jndilist, stop/start, undeploy/deploy, distribute/deploy by module name (an archive in
     * webhome/app_home), reload, downcon and startcon
     */
    @Test
    void containerCommandsOnABootedContainer() throws Exception {
        assumeTrue(getClass().getResource("JeusadminConsole.class") != null, "JeusadminConsole is not in the build yet");
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            int http = NodeManagerJobTest.registerHello(node);
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            // Inserts an EJB engine named engine1 ahead of the existing engine-command entries, so
            // the container runs it beside the servlet engine.
            Files.writeString(main, Files.readString(main).replace("<engine-command>",
                    "<engine-command><type>ejb</type><name>engine1</name></engine-command><engine-command>"));
            // distribute and deploy look up modules by name in app_home. adder.jar holds only an
            // empty EJB 3.0 ejb-jar.xml.
            Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
            Files.copy(node.home.resolve("apps/hello.war"), apps.resolve("hello.war"));
            try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(Files.newOutputStream(apps.resolve("adder.jar")))) {
                jar.putNextEntry(new java.util.zip.ZipEntry("META-INF/ejb-jar.xml"));
                jar.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes());
            }
            node.start(List.of());
            plugin = plugin();
            String s = console("administrator\njeusadmin\nboot\nconlist\npidlist\nallenglist\nwcstat\ntxlist\nexit\n", 0);
            // The container runs as a descendant of the node manager's JVM. Its pid is the one
            // pidlist must report.
            long pid = node.process().descendants().findFirst().orElseThrow().pid();
            assertTrue(s.contains("containers of the node jeus : [jeus_container1]") && s.contains("jeus_container1 : " + pid)
                    && s.contains("jeus_container1 : [jeus_ejb_engine1, jeus_servlet_engine1]"), s);
            assertTrue(s.contains("hello/h on jeus_container1 : requests 0") && s.contains("jeus_container1 : 0 transactions"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));

            s = console("administrator\njeusadmin\napplist\nwcinfo\nwcsuspend hello\njndilist\nexit\n", 0);
            assertTrue(s.contains("hello (WebModule) on jeus_container1 : RUNNING") && s.contains("hello of MyGroup on jeus_container1 suspended"), s);
            assertTrue(s.contains("MyGroup on jeus_container1 (RUNNING) : [hello]"), s);
            assertTrue(s.contains("List of the context /") && s.contains("name : mgmt,"), s);
            // Suspending hello in MyGroup makes the servlet answer 503 until wcresume.
            assertEquals("503", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            s = console("administrator\njeusadmin\nwcresume hello\nexit\n", 0);
            assertTrue(s.contains("hello of MyGroup on jeus_container1 resumed"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));

            s = console("administrator\njeusadmin\nstop hello\nexit\n", 0);
            assertTrue(s.contains("The module hello is stopped"), s);
            assertEquals("503", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            // wcsuspend with no module name suspends the whole group MyGroup, so hello answers 503
            // again.
            s = console("administrator\njeusadmin\nstart hello\nwcsuspend\nexit\n", 0);
            assertTrue(s.contains("The module hello is started") && s.contains("MyGroup on jeus_container1 suspended"), s);
            assertEquals("503", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            s = console("administrator\njeusadmin\nwcresume\nexit\n", 0);
            assertTrue(s.contains("MyGroup on jeus_container1 resumed"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            s = console("administrator\njeusadmin\nundeploy hello\napplist\nexit\n", 0);
            assertTrue(s.contains("The module hello is undeployed") && s.contains("0 modules"), s);
            // After undeploy the path is unknown, so the answer is 404 rather than 503.
            assertEquals("404", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            // distribute installs hello.war STOPPED, deploy installs and starts adder, and a name
            // not in app_home is reported as missing.
            s = console("administrator\njeusadmin\ndistribute -con jeus_container1 hello.war\ndeploy -con jeus_container1 adder\n"
                    + "distribute -con jeus_container1 nosuch.war\napplist\nexit\n", 0);
            assertTrue(s.contains("hello (WebModule) on jeus_container1 : STOPPED") && s.contains("adder (EJBModule) on jeus_container1 : RUNNING")
                    && s.contains("There is no application for the name nosuch.war"), s);
            assertEquals("503", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            s = console("administrator\njeusadmin\nstart hello\nexit\n", 0);
            assertTrue(s.contains("The module hello is started"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            // After another undeploy, deploy -n hello brings the module back RUNNING, and reload
            // keeps it serving.
            s = console("administrator\njeusadmin\nundeploy hello\ndeploy -n hello\napplist\nreload hello\nexit\n", 0);
            assertTrue(s.contains("hello (WebModule) on jeus_container1 : RUNNING") && s.contains("The module hello is reloaded"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));

            s = console("administrator\njeusadmin\ndowncon jeus_container1\nconlist\nexit\n", 0);
            assertTrue(s.contains("jeus_container1 container down successful") && s.contains("containers of the node jeus : []"), s);
            // With the container down nothing answers on the HTTP port, so the request throws
            // IOException instead of returning a status.
            assertThrows(java.io.IOException.class, () -> NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
            s = console("administrator\njeusadmin\nstartcon jeus_container1\nconlist\nexit\n", 0);
            assertTrue(s.contains("jeus_container1 container started successful") && s.contains("containers of the node jeus : [jeus_container1]"), s);
            assertEquals("hello x helloDS", NodeManagerJobTest.http(http, "GET", "/hello/hi?name=x", null));
        }
    }

    /**
     * On a booted container with the XA data source helloDS of JEUSMain.xml: jdbccreate makes its
     * pool (and its MBean, which mbeanlist shows), jdbcinfo/jdbcconinfo show it after a servlet took
     * 5 connections at once, jdbcshrink closes the idle ones above the minimum, jdbcdisable refuses
     * the servlet until jdbcenable, jdbctestconfig, reconfig, jdbcrefresh and jdbcresync act on it;
     * txlist lists the servlet's transaction while it is open.
     */
    @Test
    void jdbcCommandsOnAConfiguredPoolAndTxlistOfAnOpenTransaction() throws Exception {
        assumeTrue(getClass().getResource("JeusadminConsole.class") != null, "JeusadminConsole is not in the build yet");
        // An HSQLDB server backs helloDS. It is stopped in finally, after the node has been
        // closed.
        org.hsqldb.server.Server db = DataSourceJobTest.database();
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            int http = DataSourceJobTest.registerHelloWithDataSource(node, db, "org.hsqldb.jdbc.pool.JDBCXADataSource", "XADataSource");
            node.start(List.of());
            plugin = plugin();
            // The container is booted over a direct connection, so helloDS can be looked up and
            // the greeting table created before the console runs.
            node.connect().boot();
            try (java.sql.Connection c = DataSourceJobTest.lookup(node, "helloDS").getConnection()) {
                c.createStatement().execute("create table greeting(name varchar(20))");
            }
            // mbeanlist shows 0 JDBCDataSource MBeans before jdbccreate and 1 after it, so the
            // pool's MBean exists only once jdbccreate has run.
            String s = console("administrator\njeusadmin\nmbeanlist JEUS:j2eeType=JDBCDataSource,*\njdbccreate helloDS\njdbcinfo\n"
                    + "mbeanlist JEUS:j2eeType=JDBCDataSource,*\nnodelist\nexit\n", 0);
            assertTrue(s.contains("0 MBeans") && s.contains("name=helloDS") && s.contains("1 MBeans") && s.contains("alive nodes : [jeus]"), s);
            assertTrue(s.contains("helloDS created on jeus_container1")
                    && s.contains("helloDS on jeus_container1 : helloDS [min=2, max=30, total=2, idle=2, waiting=0, working=true]"), s);
            // take=5 makes the servlet hold 5 connections at once, which grows the pool from 2 to
            // 5. All 5 are then idle, so jdbcinfo shows total=5 idle=5, and jdbcshrink brings the
            // pool back to its minimum of 2.
            assertEquals("1 greetings", NodeManagerJobTest.http(http, "GET", "/hello/db?name=a&take=5", null));
            s = console("administrator\njeusadmin\njdbcinfo helloDS\njdbcconinfo helloDS\njdbcshrink helloDS\njdbcdisable helloDS\nexit\n", 0);
            assertTrue(s.contains("helloDS on jeus_container1 : helloDS [min=2, max=30, total=5, idle=5, waiting=0, working=true]"), s);
            assertTrue(s.contains("helloDS on jeus_container1 shrunk : helloDS [min=2, max=30, total=2, idle=2"), s);
            // The disabled pool makes the servlet fail with 500, so b's row is not written yet.
            assertEquals("500", NodeManagerJobTest.http(http, "GET", "/hello/db?name=b", null));
            // reconfig reads property lines until an empty one. MaxPoolSize=10 makes the next
            // outputs show max=10.
            s = console("administrator\njeusadmin\njdbcenable helloDS\njdbcinfo nothing\njdbctestconfig helloDS\n"
                    + "reconfig helloDS\nMaxPoolSize=10\n\njdbcrefresh helloDS\njdbcresync helloDS\nexit\n", 0);
            assertTrue(s.contains("no data source nothing in the containers") && s.contains("helloDS on jeus_container1 works"), s);
            assertTrue(s.contains("helloDS on jeus_container1 reconfigured : helloDS [min=2, max=10,")
                    && s.contains("helloDS on jeus_container1 refreshed : helloDS [min=2, max=10, total=2")
                    && s.contains("helloDS on jeus_container1 resynchronized"), s);
            // Two greetings: a's row and now b's, since b's first request failed while the pool
            // was disabled.
            assertEquals("2 greetings", NodeManagerJobTest.http(http, "GET", "/hello/db?name=b", null));

            // hold=15000 keeps the servlet's transaction open while the request runs in the
            // background, so txlist can see it.
            java.util.concurrent.CompletableFuture<String> held = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
                try {
                    return NodeManagerJobTest.http(http, "GET", "/hello/db?name=held&hold=15000", null);
                } catch (java.io.IOException e) {
                    return e.toString();
                }
            });
            // Polls txlist until it shows the open transaction. It fails after 10 tries, or if the
            // held request has already ended.
            for (int i = 0; !(s = console("", 0, "-Uadministrator", "-Pjeusadmin", "txlist")).contains("jeus_container1 : 1 transactions"); i++) {
                assertTrue(i < 10 && !held.isDone(), s);
            }
            // The held request commits the third row, and after that no transaction is open.
            assertEquals("3 greetings", held.get(30, TimeUnit.SECONDS));
            s = console("", 0, "-Uadministrator", "-Pjeusadmin", "txlist");
            assertTrue(s.contains("jeus_container1 : 0 transactions"), s);
        } finally {
            db.stop();
        }
    }

    /** with security off: any user */
    @Test
    void jndilistShowsWhatTheNodeBound() throws Exception {
        assumeTrue(getClass().getResource("JeusadminConsole.class") != null, "JeusadminConsole is not in the build yet");
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            // Must match the node's -Djeus.security.enable=false, since console() passes this
            // field to the console JVM.
            security = false;
            node.start(List.of("-Djeus.security.enable=false"));
            plugin = plugin();
            // With security off any user name and password log in, and mgmt/rmbs limits the list
            // to that context.
            String list = console("", 0, "-Uanyone", "-Panything", "jndilist", "mgmt/rmbs");
            assertTrue(list.contains("List of the context /mgmt/rmbs") && list.contains("name : jeus,"), list);
        }
    }

    /**
     * A plug-in on the console's class path: a group and a command, named in its
     * META-INF/command.properties.
     */
    private Path plugin() throws Exception {
        Path dir = Files.createDirectories(node.home.resolve("plugin"));
        Files.writeString(dir.resolve("PluginGroup.java"), "package plugin; public class PluginGroup extends jeus.util.console.Group {"
                + " public PluginGroup() { super(\"Plug-in Commands\"); } }");
        Files.writeString(dir.resolve("HelloCommand.java"), "package plugin; public class HelloCommand extends jeus.util.console.Command {"
                + " public HelloCommand() { super(\"hello\", \"say hello\"); }"
                + " public void run(java.io.PrintStream out) { out.println(\"hello from the plug-in on \" + nodeName); } }");
        // The directory or jar holding Command's classes becomes javac's class path, so Group and
        // Command resolve.
        String classes = Paths.get(Command.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // The system compiler returns 0 only when both sources compiled into dir.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classes, "-d", dir.toString(),
                dir.resolve("PluginGroup.java").toString(), dir.resolve("HelloCommand.java").toString()));
        Files.createDirectories(dir.resolve("META-INF"));
        // The key names the group class and the value names the command class it holds.
        Files.writeString(dir.resolve("META-INF/command.properties"), "plugin.PluginGroup=plugin.HelloCommand\n");
        return dir;
    }

    /** runs jeusadmin on the node with the arguments, the input on its stdin; its output */
    private String console(String input, int status, String... args) throws Exception {
        // Builds the java command: the JDK export flags from ContainerManagerService,
        // bootstrap.jar as the only class path, and the home, security, base port and plug-in
        // directory as system properties. Bootstrapper then launches JeusadminConsole for node
        // jeus, followed by the arguments.
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
        cmd.addAll(List.of("-cp", node.home.resolve("lib/system/bootstrap.jar").toString(), "-Djeus.home=" + node.home,
                "-Djeus.security.enable=" + security,
                "-Djeus.baseport=" + node.basePort, "-Djeus.server.classpath.plugin=" + plugin, "jeus.server.Bootstrapper", "jeus.util.console.JeusadminConsole", "jeus"));
        cmd.addAll(Arrays.asList(args));
        Process console = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stdin is written and closed before reading, so a console waiting for more input sees its
        // end after the last line.
        console.getOutputStream().write(input.getBytes());
        console.getOutputStream().close();
        // stderr is merged into stdout, so this one read drains both streams and the process
        // cannot stall on a full error pipe.
        String output = new String(console.getInputStream().readAllBytes());
        assertEquals(status, console.waitFor(), output);
        // CRLF line ends become LF so that multi-line expectations match.
        return output.replace("\r\n", "\n");
    }
}
