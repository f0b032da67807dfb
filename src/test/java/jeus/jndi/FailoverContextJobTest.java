package jeus.jndi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import jeus.server.NodeManagerProcess;

import org.junit.jupiter.api.Test;

/**
 * A client's context over the naming servers of two node managers (each its own JVM): a name no
 * server has, then a bound one, then one server stops (the one the context is on, then the
 * other one) and the context goes on with the one left.
 */
class FailoverContextJobTest {
    static Context context(String url) throws Exception {
        Hashtable env = new Hashtable();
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
}
