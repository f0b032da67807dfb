package jeus.jndi;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import jeus.server.NodeManagerProcess;

import org.junit.jupiter.api.Test;

/**
 * A client's context over the naming servers of two node managers (each its own JVM): a name no
 * server has, then a bound one, then one server stops (the one the context is on, then the
 * other one) and the context goes on with the one left.
 */
class FailoverContextJobTest {
    static Context context(String url) throws Exception {
        return context(url, "true");
    }

    static Context context(String url, String replicate) throws Exception {
        Hashtable env = new Hashtable();
        env.put("jeus.jndi.jns.replicatebindings", replicate);
        env.put(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, url);
        return new InitialContext(env);
    }

    @Test
    void unknownNameThenBoundNameThenEitherServerDown() throws Exception {
        for (int down = 0; down < 2; down++) {
            try (NodeManagerProcess first = new NodeManagerProcess(); NodeManagerProcess second = new NodeManagerProcess()) {
                first.start(List.of("-Djeus.security.enable=false"));
                second.start(List.of("-Djeus.security.enable=false"));
                String[] urls = {"127.0.0.1:" + first.basePort, "127.0.0.1:" + second.basePort};
                for (String url : urls) {
                    context(url).bind("shared", "bound");
                    context(url).bind("where", url);
                }

                // an unknown name is asked of both servers and leaves the context on the last one asked
                Context ctx = context(urls[0] + "," + urls[1]);
                assertThrows(NameNotFoundException.class, () -> ctx.lookup("nobody/has/this"));
                if (!urls[0].equals(ctx.lookup("where"))) {
                    assertThrows(NameNotFoundException.class, () -> ctx.lookup("nobody/has/this"));
                }
                assertEquals(urls[0], ctx.lookup("where"));
                assertEquals("bound", ctx.lookup("shared"));

                // the context is on the server that stops, then on the one that stays
                (down == 0 ? first : second).process().destroyForcibly().waitFor();
                String alive = urls[1 - down];
                context(alive).bind("later", "from " + alive);
                assertEquals("from " + alive, ctx.lookup("later"));
                assertEquals("bound", ctx.lookup("shared"));
                assertThrows(NameNotFoundException.class, () -> ctx.lookup("nobody/has/this"));
                ctx.bind("mine", "new");
                assertEquals("new", ctx.lookup("mine"));
                ctx.unbind("mine");
                assertThrows(NameNotFoundException.class, () -> ctx.lookup("mine"));
            }
        }
    }

    /** with its only server gone, every call fails with a NamingException, not only the first */
    @Test
    void callsAfterTheServerStopsFailAsNamingExceptions() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            node.start(List.of("-Djeus.security.enable=false"));
            Context ctx = context("127.0.0.1:" + node.basePort);
            node.process().destroyForcibly().waitFor();
            for (int i = 0; i < 2; i++) {
                assertThrows(NamingException.class, () -> ctx.lookup("never/bound"));
                assertThrows(NamingException.class, () -> ctx.bind("there", "new"));
            }
        }
    }

    /**
     * Two nodes whose JEUSMain.xml lists both: the one that connects (the later base port) starts
     * first and retries the other until it is up, which then gets the replicated binding made
     * before; bindings replicated on either node reach the other, a rebind replaces and an unbind
     * removes there, an unreplicated one stays on its node; with one node down the other goes on.
     */
    @Test
    void replicatedBindingsReachTheOtherNode() throws Exception {
        try (NodeManagerProcess p = new NodeManagerProcess(); NodeManagerProcess q = new NodeManagerProcess()) {
            NodeManagerProcess first = p.basePort > q.basePort ? p : q, second = first == p ? q : p;
            for (NodeManagerProcess node : List.of(first, second)) {
                Files.writeString(node.home.resolve("config/vhost.properties"),
                        "nodeA=localhost:" + first.basePort + "\nnodeB=localhost:" + second.basePort + "\n");
                Path config = Files.move(node.home.resolve("config/jeus"), node.home.resolve("config/node" + (node == first ? "A" : "B")));
                Files.writeString(config.resolve("JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                        + "<node><name>nodeA</name></node><node><name>nodeB</name></node></jeus-system>");
            }
            String a = "127.0.0.1:" + first.basePort, b = "127.0.0.1:" + second.basePort;
            first.start(List.of("-Djeus.security.enable=false", "-Djeus.nodename=nodeA"));
            context(a).bind("repYes", "early");
            context(a, "false").bind("repNo", "only on A");
            assertTrue(first.output().contains("will try to connect localhost:" + second.basePort), first.output());
            second.start(List.of("-Djeus.security.enable=false", "-Djeus.nodename=nodeB"));
            assertEquals("early", await(b, "repYes", "early"), first.output() + second.output());

            context(b).bind("fromB", "made on B");
            assertEquals("made on B", await(a, "fromB", "made on B"));
            context(a).rebind("repYes", "changed");
            assertEquals("changed", await(b, "repYes", "changed"));
            context(a).unbind("repYes");
            assertEquals(null, await(b, "repYes", null));
            assertThrows(NameNotFoundException.class, () -> context(b).lookup("repNo"));

            second.process().destroyForcibly().waitFor();
            context(a).bind("alone", "A goes on");
            assertEquals("A goes on", context(a).lookup("alone"));
        }
    }

    /** what the name is bound to at the url once it is the one awaited (null: not bound), or the last within 20 s */
    private static Object await(String url, String name, Object awaited) throws Exception {
        Object found = "";
        for (long end = System.currentTimeMillis() + 20000; !java.util.Objects.equals(found, awaited) && System.currentTimeMillis() < end; Thread.sleep(300)) {
            try {
                found = context(url).lookup(name);
            } catch (NameNotFoundException e) {
                found = null;
            }
        }
        return found;
    }
}
