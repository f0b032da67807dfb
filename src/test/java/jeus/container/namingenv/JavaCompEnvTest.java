/*
 * Starts the naming server on a free loopback port once for the class and checks java: lookups
 * against it. The main test binds two link targets at the root and pushes an ExecutionContext for
 * a component. It then has NamingEnvManager bind the environment built from
 * EnvironmentDescriptorProcessorTest's web.xml under that component's ENC prefix. Finally it
 * resolves and lists names through JavaURLContext. The other test checks that java:comp/ORB gives
 * one shared ORB.
 */
package jeus.container.namingenv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import jeus.jndi.JNSConstants;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.server.JNSServer;
import jeus.jndi.jns.url.java.JavaURLContext;
import jeus.util.ExecutionContext;
import jeus.util.JeusPort;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.AfterAll;
import org.omg.CORBA.ORB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The environment built from a web.xml, bound under the component's ENC root in the naming
 * server of the node (on loopback), is what java:comp/env names give and lists.
 */
class JavaCompEnvTest {
    /**
     * The value INITIAL_CONTEXT_FACTORY had before startServer, restored by stopServer; null when
     * it was unset.
     */
    static String initialFactory;

    @BeforeAll
    static void startServer() throws Exception {
        int port;
        // Opens an ephemeral port only to learn a free number, then closes it so the dispatcher
        // can listen there.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        JeusPort.JeusBase = port;
        JeusSocketDispatcher.setListenPort(port);
        JeusSocketDispatcher.start(true);
        JNSServer.start("127.0.0.1", port);
        // setProperty returns the previous value, which is kept for stopServer.
        initialFactory = System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
    }

    @AfterAll
    static void stopServer() {
        // The property is restored first; after that the server is stopped before the dispatcher
        // that was started under it.
        if (initialFactory == null) {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        } else {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialFactory);
        }
        JNSLocal.down();
        JNSServer.stop();
        JeusSocketDispatcher.destroySocketDispatcher();
    }

    @Test
    void javaCompEnvResolvesEntriesAndLinks() throws Exception {
        // what the ejb-ref and the resource-ref link to
        Context ctx = new InitialContext(new Hashtable());
        // The ejb-ref's link CartBean and the resource-ref's mapped name ordersDS resolve to these
        // two strings.
        ctx.bind("CartBean", "cart home");
        ctx.bind("ordersDS", "orders data source");

        ExecutionContext component = new ExecutionContext();
        component.setName("_shop/_web");
        // The env root is read from the pushed context, and popping it in finally keeps the
        // component from carrying over into other tests.
        ExecutionContext.push(component);
        try {
            NamingEnvManager manager = new NamingEnvManager();
            manager.setEnvRoot(ExecutionContext.getExecutionContext().getENCJndiPrefix());
            manager.setNamingEnvironment(EnvironmentDescriptorProcessorTest.process(EnvironmentDescriptorProcessorTest.WEB_XML));
            manager.bindAllEntries(new EnvironmentContext(null, null));

            Context java = new JavaURLContext(null);
            assertEquals(Integer.valueOf(42), java.lookup("java:comp/env/maxUsers"));
            assertEquals(Boolean.TRUE, java.lookup("java:comp/env/audit"));
            assertEquals("cart home", java.lookup("java:comp/env/ejb/Cart"));
            assertEquals("orders data source", java.lookup("java:comp/env/jdbc/orders"));
            // each subcontext made for the entries is listed once
            List<String> names = new ArrayList<>();
            for (NamingEnumeration<NameClassPair> e = java.list("java:comp/env"); e.hasMore();) {
                names.add(e.next().getName());
            }
            Collections.sort(names);
            // Sorted because the enumeration's order is not fixed; ejb and jdbc are the
            // subcontexts made for ejb/Cart and jdbc/orders.
            assertEquals(Arrays.asList("audit", "ejb", "jdbc", "maxUsers"), names);
        } finally {
            ExecutionContext.pop();
        }
    }

    @Test
    void javaCompOrbGivesTheProcessOrb() throws Exception {
        Object orb = new JavaURLContext(null).lookup("java:comp/ORB");
        assertTrue(orb instanceof ORB);
        // A second context returns the very same ORB instance.
        assertSame(orb, new JavaURLContext(null).lookup("java:comp/ORB"));
    }
}
