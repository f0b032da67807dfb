/*
 * Runs one naming server inside the test JVM for all tests, started on a free loopback port before
 * them and stopped after them. The tests reach it only through contexts from context(url). They
 * share one namespace, so each works under names of its own: a second client sees bindings,
 * renames and unbinds; a non-empty subcontext is kept and a null binding is listed; a listener
 * hears a bind made by another client; and a lookup fails over from a URL list whose other entry
 * is a freed port.
 */
package jeus.jndi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.event.EventContext;
import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;

import jeus.jndi.jns.common.ClusterManager;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.server.JNSServer;
import jeus.util.JeusPort;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A naming server behind the base-port dispatcher on loopback, used through InitialContexts made
 * by JNSContextFactory.
 */
class JNSContextFactoryTest {
    /**
     * The base port chosen once by freePort before any test, and used in every provider URL.
     */
    static int port;

    /**
     * Binds port 0 so the system picks a free port, closes the socket and returns that number;
     * nothing holds the port after the return.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        port = freePort();
        JeusPort.JeusBase = port;
        JeusSocketDispatcher.setListenPort(port);
        JeusSocketDispatcher.start(true);
        JNSServer.start("127.0.0.1", port);
    }

    /**
     * The naming side is taken down first and the dispatcher it was reached through last.
     */
    @AfterAll
    static void stopServer() {
        JNSLocal.down();
        JNSServer.stop();
        JeusSocketDispatcher.destroySocketDispatcher();
    }

    /**
     * Each call builds a new InitialContext with only the factory and the provider URL; url may
     * list several servers separated by a comma, as the failover test does.
     */
    static Context context(String url) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, url);
        return new InitialContext(env);
    }

    /**
     * One context binds a string, a subcontext and an Integer inside it; a second context reads
     * them back, so the values are seen through the server and not through the first context.
     */
    @Test
    void bindLookupListRenameUnbind() throws Exception {
        Context ctx = context("127.0.0.1:" + port);
        ctx.bind("greeting", "hello");
        ctx.createSubcontext("shop");
        ctx.bind("shop/items", Integer.valueOf(3));

        // a second client sees what the first bound
        Context other = context("127.0.0.1:" + port);
        assertEquals("hello", other.lookup("greeting"));
        assertEquals(Integer.valueOf(3), other.lookup("shop/items"));
        assertTrue(other.lookup("shop") instanceof Context);

        List<String> names = new ArrayList<String>();
        NamingEnumeration e = other.list("shop");
        while (e.hasMore()) {
            names.add(((NameClassPair) e.next()).getName());
        }
        // Listing shop gives only the one binding made under it.
        assertEquals(List.of("items"), names);

        ctx.rename("greeting", "salutation");
        assertEquals("hello", other.lookup("salutation"));
        assertThrows(NameNotFoundException.class, () -> other.lookup("greeting"));

        ctx.unbind("salutation");
        assertThrows(NameNotFoundException.class, () -> other.lookup("salutation"));
        assertThrows(NameNotFoundException.class, () -> ctx.lookup("never/bound"));
    }

    @Test
    void aNonEmptySubcontextStaysAndANullBindingIsListed() throws Exception {
        Context ctx = context("127.0.0.1:" + port);
        ctx.createSubcontext("box").bind("inner", "x");
        // destroySubcontext on box, which still holds inner, must throw and leave inner readable.
        assertThrows(ContextNotEmptyException.class, () -> ctx.destroySubcontext("box"));
        assertEquals("x", ctx.lookup("box/inner"));

        // rebind takes a null object; the name is listed with it
        ctx.rebind("box/nothing", null);
        List<String> names = new ArrayList<String>();
        NamingEnumeration e = ctx.list("box");
        while (e.hasMore()) {
            names.add(((NameClassPair) e.next()).getName());
        }
        // List order is not fixed, so the names are sorted before comparing.
        names.sort(null);
        assertEquals(List.of("inner", "nothing"), names);
        // Listing the name bound to null still yields an entry.
        assertTrue(ctx.list("box/nothing").hasMore());
    }

    /**
     * The listener sits on the root EventContext, from a lookup of the empty name, at one level
     * under watched, and only objectAdded records events. The bind comes from a separate context,
     * so the event does not come from the listener's own context.
     */
    @Test
    void namingListenerHearsBind() throws Exception {
        Context ctx = context("127.0.0.1:" + port);
        ctx.createSubcontext("watched");
        BlockingQueue<NamingEvent> events = new LinkedBlockingQueue<NamingEvent>();
        ((EventContext) ctx.lookup("")).addNamingListener("watched", EventContext.ONELEVEL_SCOPE, new NamespaceChangeListener() {
            public void objectAdded(NamingEvent evt) {
                events.add(evt);
            }

            public void objectRemoved(NamingEvent evt) {
            }

            public void objectRenamed(NamingEvent evt) {
            }

            public void namingExceptionThrown(NamingExceptionEvent evt) {
            }
        });

        context("127.0.0.1:" + port).bind("watched/order", "one");

        // poll gives null if no event arrives within ten seconds, and the test then fails on
        // getType.
        NamingEvent event = events.poll(10, TimeUnit.SECONDS);
        assertEquals(NamingEvent.OBJECT_ADDED, event.getType());
        assertEquals("order", event.getNewBinding().getName());
        assertEquals("one", event.getNewBinding().getObject());
    }

    /**
     * The first URL is a port freePort just released. Lookups through the pair are repeated, up to
     * 30 times, until ClusterManager lists that URL as failed; each must still reach the live
     * server. A last lookup after that must also succeed.
     */
    @Test
    void clusterContextFailsOverToTheServerThatIsUp() throws Exception {
        Context ctx = context("127.0.0.1:" + port);
        ctx.bind("failoverTarget", "reached");

        String down = "127.0.0.1:" + freePort();
        String urls = down + ",127.0.0.1:" + port;
        // the server to try first is picked at random: until the one that is down was tried
        for (int i = 0; i < 30 && !ClusterManager.isInFailList(down); i++) {
            assertEquals("reached", context(urls).lookup("failoverTarget"));
        }
        assertTrue(ClusterManager.isInFailList(down));
        assertEquals("reached", context(urls).lookup("failoverTarget"));
    }
}
