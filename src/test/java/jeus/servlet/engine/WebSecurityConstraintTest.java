package jeus.servlet.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Hashtable;

import javax.naming.spi.InitialContextFactory;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.security.base.Environment;
import jeus.security.spi.SecurityInstaller;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.connection.HttpConnector;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.util.JeusPort;
import jeus.util.properties.JeusPropertyValues;
import jeus.xml.binding.jeusDD.ContextGroupType;
import jeus.xml.binding.jeusDD.HttpListenerType;
import jeus.xml.binding.jeusDD.ThreadPoolType;
import jeus.xml.binding.jeusDD.WebContainerType;
import jeus.xml.binding.jeusDD.WebserverConnectionType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A web module whose web.xml keeps /secret/* for the role manager (jeus-web-dd: the group
 * staff), in a servlet engine of a process whose security is the node manager's (users of the
 * accounts file of the default domain), asked over HTTP. (Until the container boot serves
 * deployed modules, the engine runs in this JVM.)
 */
class WebSecurityConstraintTest {
    /** answers "hello <user>" */
    public static class Hello extends HttpServlet {
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            res.getWriter().print("hello " + req.getUserPrincipal());
        }
    }

    /** the naming the container binds its controller in: kept in this JVM */
    public static class Names implements InitialContextFactory {
        public javax.naming.Context getInitialContext(Hashtable<?, ?> env) {
            return (javax.naming.Context) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { javax.naming.Context.class }, (proxy, m, args) -> null);
        }
    }

    @TempDir
    Path dir;

    private static int get(int port, String path, String user, String password, StringBuilder challenge)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1)));
        }
        int status = c.getResponseCode();
        if (challenge != null && c.getHeaderField("WWW-Authenticate") != null) {
            challenge.append(c.getHeaderField("WWW-Authenticate"));
        }
        c.disconnect();
        return status;
    }

    @Test
    void constrainedPathAnswers401To403And200() throws Exception {
        System.setProperty("jeus.home", dir.toString());
        Path security = Files.createDirectories(dir.resolve("security/DEFAULT_APPLICATION_DOMAIN"));
        Files.writeString(security.resolve("accounts.xml"), "<accounts xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<users><user><name>scott</name><password>tiger</password><group>staff</group></user>"
                + "<user><name>guest</name><password>welcome</password></user></users></accounts>");
        try (ServerSocket s = new ServerSocket(0)) {
            JeusPort.JeusBase = s.getLocalPort() - 6;
        }
        Environment env = Environment.getMasterConfiguration();
        env.baseSecurityConfigurationDirectory = dir.resolve("security").toString();
        SecurityInstaller.installSecurity(env);

        Path webInf = Files.createDirectories(dir.resolve("app/WEB-INF"));
        Files.writeString(webInf.resolve("web.xml"), "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
                + "<servlet><servlet-name>hello</servlet-name><servlet-class>" + Hello.class.getName()
                + "</servlet-class></servlet><servlet-mapping><servlet-name>hello</servlet-name>"
                + "<url-pattern>/secret/hello</url-pattern></servlet-mapping>"
                + "<security-constraint><web-resource-collection><web-resource-name>s</web-resource-name>"
                + "<url-pattern>/secret/*</url-pattern></web-resource-collection>"
                + "<auth-constraint><role-name>manager</role-name></auth-constraint></security-constraint>"
                + "<login-config><auth-method>BASIC</auth-method><realm-name>shop</realm-name></login-config>"
                + "<security-role><role-name>manager</role-name></security-role></web-app>");
        Files.writeString(webInf.resolve("jeus-web-dd.xml"), "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<context-path>/app</context-path><role-mapping><role-permission><principal>staff</principal>"
                + "<role>manager</role></role-permission></role-mapping></jeus-web-dd>");

        ThreadPoolType pool = new ThreadPoolType();
        pool.setMin(1);
        pool.setMax(2L);
        pool.setMaxWaitQueue(0);
        HttpListenerType http = new HttpListenerType();
        http.setListenerId("http1");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            http.setPort(free.getLocalPort());
        }
        http.setThreadPool(pool);
        WebserverConnectionType conn = new WebserverConnectionType();
        conn.getWebtobListenerOrHttpListenerOrTcpListener().add(http);
        ContextGroupType group = new ContextGroupType();
        group.setGroupName("MyGroup");
        group.setWebserverConnection(conn);
        WebContainerType webMain = new WebContainerType();
        webMain.getContextGroup().add(group);
        webMain.fillDefault();
        WebContainerDescriptor desc = WebMainDescriptorJB.getWebMainDescriptor(webMain);
        ContextDescriptor ctx = new ContextDescriptor();
        ctx.setContextName("app");
        ctx.setContextPath("/app");
        ctx.setDocBase(dir.resolve("app").toString());
        ((ContextGroupDescriptor) desc.getContextGroupDescriptor().get("MyGroup")).getDefaultVirtualHostDescriptor()
                .addContextDescriptor(ctx);
        System.setProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY, Names.class.getName());
        // what the bootstrapper sets in an engine container
        JeusPropertyValues.JEUS_CATEGORY = JeusPropertyValues.JEUS_CONTAINER;
        WebContainerManager manager = new WebContainerManager();
        manager.initConstants("t_system_engine", true, true);
        manager.setWebContainerDescriptor(desc);
        manager.startContainer();
        int port = ((HttpConnector) manager.getContextGroup("MyGroup").getConnectors().get("http1")).getServerSocketPort();

        StringBuilder challenge = new StringBuilder();
        assertEquals(401, get(port, "/app/secret/hello", null, null, challenge));
        assertEquals("Basic realm=\"shop\"", challenge.toString());
        assertEquals(401, get(port, "/app/secret/hello", "scott", "lion", null));
        assertEquals(403, get(port, "/app/secret/hello", "guest", "welcome", null));
        assertEquals(200, get(port, "/app/secret/hello", "scott", "tiger", null));
    }
}
