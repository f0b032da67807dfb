package jeus.security.admin.command;

import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import jeus.jdbc.DataSourceJobTest;
import jeus.server.NodeManagerProcess;
import jeus.server.service.ContainerManagerService;

import org.hsqldb.server.Server;
import org.junit.jupiter.api.Test;

/**
 * The console's security commands as a user runs them: the node manager as its own JVM from a
 * copy of the shipped home (behind the licence check), jeusadmin as another, logged in as the
 * shipped administrator; the users they add log in through jeusadmin themselves.
 */
class SecurityCommandsJobTest {
    private NodeManagerProcess node;

    @Test
    void usersGroupsAndRolesThroughTheConsole() throws Exception {
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            node.start(List.of());
            String session = console("administrator\njeusadmin\naddsubject scott tiger\ngetsubjectnames\naddgroup staff\n"
                    + "addusertogroup staff scott\ngetmembersfromgroup staff\nismember staff scott\nassignrole staff manager\n"
                    + "authorizerole scott manager\nauthorizerole administrator manager\ngetsubject nobody\n"
                    + "addusertogroup staff nobody\nsavesubject\nsavepolicy\nexit\n");
            assertTrue(session.contains("users of domain SYSTEM_DOMAIN : [administrator, scott]"), session);
            assertTrue(session.contains("members of group staff : [scott]"), session);
            assertTrue(session.contains("user scott is a member of group staff : true"), session);
            assertTrue(session.contains("user scott has the role manager : yes"), session);
            assertTrue(session.contains("user administrator has the role manager : no"), session);
            assertEquals(2, session.split("\\[ERROR\\] no user nobody in domain SYSTEM_DOMAIN", -1).length - 1, session);
            // scott logs in, and his calls run as him: a user of his cannot remove others
            String refused = console("", "-Uscott", "-Ptiger", "removesubject", "administrator");
            assertTrue(refused.contains("[ERROR] Subject[SYSTEM_DOMAIN:scott] is not granted"), refused);

            admin("locksubject", "scott");
            assertTrue(login("tiger").contains("fail to login"));
            admin("unlocksubject", "scott");
            assertFalse(login("tiger").contains("fail to login"));
            // the default domain's subject validation refuses an expired user
            admin("setsubjectexpiration", "scott", "2000-01-01");
            assertTrue(login("tiger").contains("fail to login"));
            admin("clearsubjectexpiration", "scott");

            // a restart reads the users, groups and policy savesubject and savepolicy wrote
            node.process().destroyForcibly().waitFor();
            node.start(List.of());
            assertTrue(admin("ismember", "staff", "scott").contains(": true"));
            assertTrue(admin("authorizerole", "scott", "manager").contains(": yes"));
            assertFalse(login("tiger").contains("fail to login"));

            admin("removesubject", "scott");
            assertTrue(login("tiger").contains("fail to login"));
        }
    }

    /**
     * Two node managers, each its own JVM, in one cluster (each home's JEUSMain.xml names its own
     * node jeus and the other peer): a user the console adds on one node's replicated file realm
     * logs in on the other; the first, stopped and started again while the other has been up
     * longer than the repository's synch trigger, comes up with the users the other took meanwhile.
     */
    @Test
    void userAddedOnOneNodeLogsInOnTheOther() throws Exception {
        try (NodeManagerProcess first = new NodeManagerProcess(); NodeManagerProcess second = apart(first)) {
            cluster(first, second);
            cluster(second, first);
            first.start(List.of("-Djeus.nodename=jeus"));
            second.start(List.of("-Djeus.nodename=jeus"));
            long secondUp = System.currentTimeMillis();
            node = first;
            assertFalse(admin("addsubject", "scott", "tiger").contains("[ERROR]"));
            node = second;
            assertFalse(login("tiger").contains("fail to login"));
            assertTrue(login("lion").contains("fail to login"));

            first.process().destroyForcibly().waitFor();
            String added = admin("addsubject", "tom", "cat");
            assertFalse(added.contains("[ERROR]"), added + second.output());
            Thread.sleep(Math.max(0, secondUp + 16000 - System.currentTimeMillis()));
            first.start(List.of("-Djeus.nodename=jeus"));
            node = first;
            assertFalse(console("", "-Utom", "-Pcat", "nodelist").contains("fail to login"));
        }
    }

    /**
     * The system domain keeps its users and policy in a database (an HSQLDB file in the home),
     * whose tables the realm's own SQL makes with the first user jeus, his role holding every
     * resource: a wrong password is refused, jeus adds three users, who log in, also after a
     * restart; one is refused what no role of his holds until jeus assigns him jeus's role, and
     * again once jeus unassigns it.
     */
    @Test
    void databaseRealmOfTheSystemDomain() throws Exception {
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            String db = "<repository-service><database-repository><dbdriver-config><vendor>hsqldb</vendor>"
                    + "<driver>org.hsqldb.jdbc.JDBCDriver</driver><url>jdbc:hsqldb:file:" + node.home.resolve("securitydb")
                    + "</url><username>SA</username><password></password></dbdriver-config></database-repository></repository-service>";
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main).replace("</jeus-system>", "<security-manager><security-domains>"
                    + "<security-domain><name>SYSTEM_DOMAIN</name><authentication>" + db + "</authentication><authorization>"
                    + db + "</authorization></security-domain></security-domains></security-manager></jeus-system>"));
            node.user = "jeus";
            node.password = "jeus";
            node.start(List.of());
            String wrong = console("", "-Ujeus", "-Pwrong", "nodelist");
            assertTrue(wrong.contains("fail to login"), wrong);
            String added = console("jeus\njeus\naddsubject scott tiger\naddsubject tom cat\naddsubject ann bee\nexit\n");
            assertFalse(added.contains("[ERROR]") || added.contains("fail to login"), added);
            node.process().destroyForcibly().waitFor();
            node.start(List.of());
            for (String user : List.of("scott:tiger", "tom:cat", "ann:bee")) {
                String[] u = user.split(":");
                String in = console("", "-U" + u[0], "-P" + u[1], "nodelist");
                assertFalse(in.contains("fail to login"), in);
            }
            String refused = console("", "-Uscott", "-Ptiger", "removesubject", "tom");
            assertTrue(refused.contains("[ERROR] Subject[SYSTEM_DOMAIN:scott] is not granted"), refused);
            assertFalse(console("", "-Ujeus", "-Pjeus", "assignrole", "scott", "administrator").contains("[ERROR]"));
            String granted = console("", "-Uscott", "-Ptiger", "removesubject", "tom");
            assertFalse(granted.contains("[ERROR]"), granted);
            assertFalse(console("", "-Ujeus", "-Pjeus", "unassignrole", "scott", "administrator").contains("[ERROR]"));
            refused = console("", "-Uscott", "-Ptiger", "removesubject", "ann");
            assertTrue(refused.contains("[ERROR] Subject[SYSTEM_DOMAIN:scott] is not granted"), refused);
        }
    }

    /**
     * The system and default application domains keep their users and policy in the database of
     * the JEUSMain.xml data source helloDS (an HSQLDB server on loopback), which the node binds
     * before its security comes up: the first user jeus boots the node, a wrong password is
     * refused; a user jeus adds logs in after a restart, and assignrole/unassignrole give him
     * jeus's role and take it back; in the default application domain, where the container's web
     * modules are, they let him into the module's page for the role manager and take it back.
     */
    @Test
    void databaseRealmThroughADataSource() throws Exception {
        Server db = DataSourceJobTest.database();
        try (NodeManagerProcess n = new NodeManagerProcess()) {
            node = n;
            int http = DataSourceJobTest.registerHelloWithDataSource(node, db, "org.hsqldb.jdbc.JDBCDataSource", "DataSource");
            String repo = "<repository-service><database-repository><datasource-export-name>helloDS</datasource-export-name>"
                    + "</database-repository></repository-service>";
            String domains = "";
            for (String domain : List.of("SYSTEM_DOMAIN", "DEFAULT_APPLICATION_DOMAIN")) {
                domains += "<security-domain><name>" + domain + "</name><authentication>" + repo + "</authentication><authorization>"
                        + repo + "</authorization></security-domain>";
            }
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main).replace("<application>", "<security-manager><security-domains>" + domains
                    + "</security-domains></security-manager><application>"));
            node.user = "jeus";
            node.password = "jeus";
            node.start(List.of());
            assertTrue(console("", "-Ujeus", "-Pwrong", "nodelist").contains("fail to login"));
            for (String domain : List.of("SYSTEM_DOMAIN", "DEFAULT_APPLICATION_DOMAIN")) {
                String added = console("", "-Ujeus", "-Pjeus", "addsubject", "-domain", domain, "scott", "tiger");
                assertFalse(added.contains("[ERROR]") || added.contains("fail to login"), added);
            }
            node.process().destroyForcibly().waitFor();
            node.start(List.of());
            assertFalse(login("tiger").contains("fail to login"));
            assertTrue(console("", "-Ujeus", "-Pjeus", "authorizerole", "scott", "administrator").contains(": no"));
            assertFalse(console("", "-Ujeus", "-Pjeus", "assignrole", "scott", "administrator").contains("[ERROR]"));
            assertTrue(console("", "-Ujeus", "-Pjeus", "authorizerole", "scott", "administrator").contains(": yes"));
            assertFalse(console("", "-Ujeus", "-Pjeus", "unassignrole", "scott", "administrator").contains("[ERROR]"));
            assertTrue(console("", "-Ujeus", "-Pjeus", "authorizerole", "scott", "administrator").contains(": no"));

            assertEquals(List.of("jeus_container1"), node.connect().boot(), node.output());
            assertEquals(403, page(http, "scott:tiger"), node.output());
            assertFalse(console("", "-Ujeus", "-Pjeus", "assignrole", "-domain", "DEFAULT_APPLICATION_DOMAIN", "scott", "manager")
                    .contains("[ERROR]"));
            assertEquals(200, page(http, "scott:tiger"), node.output());
            assertFalse(console("", "-Ujeus", "-Pjeus", "unassignrole", "-domain", "DEFAULT_APPLICATION_DOMAIN", "scott", "manager")
                    .contains("[ERROR]"));
            assertEquals(403, page(http, "scott:tiger"));
        } finally {
            db.stop();
        }
    }

    /** the status of a GET of hello's page for the role manager with the user's BASIC credentials */
    private static int page(int http, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/hello/secret/hi").openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes()));
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }

    /** a node manager whose ports do not meet those of the other, which has not started yet */
    private static NodeManagerProcess apart(NodeManagerProcess other) throws Exception {
        NodeManagerProcess n = new NodeManagerProcess();
        while (Math.abs(n.basePort - other.basePort) < 60) {
            n.close();
            n = new NodeManagerProcess();
        }
        return n;
    }

    private static void cluster(NodeManagerProcess self, NodeManagerProcess peer) throws Exception {
        Files.writeString(self.home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<node><name>jeus</name></node><node><name>peer</name></node></jeus-system>");
        Files.writeString(self.home.resolve("config/vhost.properties"),
                "jeus=localhost:" + self.basePort + "\npeer=localhost:" + peer.basePort + "\n");
    }

    private String admin(String... command) throws Exception {
        List<String> args = new ArrayList<>(List.of("-Uadministrator", "-Pjeusadmin"));
        args.addAll(Arrays.asList(command));
        return console("", args.toArray(new String[0]));
    }

    /** nodelist as scott with the password */
    private String login(String password) throws Exception {
        return console("", "-Uscott", "-P" + password, "nodelist");
    }

    /** runs jeusadmin on the node with the arguments, the input on its stdin; its output */
    private String console(String input, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
        cmd.addAll(List.of("-cp", node.home.resolve("lib/system/bootstrap.jar").toString(), "-Djeus.home=" + node.home,
                "-Djeus.baseport=" + node.basePort, "jeus.server.Bootstrapper", "jeus.util.console.JeusadminConsole", "jeus"));
        cmd.addAll(Arrays.asList(args));
        Process console = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        console.getOutputStream().write(input.getBytes());
        console.getOutputStream().close();
        String output = new String(console.getInputStream().readAllBytes());
        console.waitFor();
        return output.replace("\r\n", "\n");
    }
}
