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
 * server has, then a bound one, then the first server stops.
 */
class FailoverContextJobTest {
    static Context context(String url) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, url);
        return new InitialContext(env);
    }

    @Test
    void unknownNameThenBoundNameThenFirstServerDown() throws Exception {
        try (NodeManagerProcess first = new NodeManagerProcess(); NodeManagerProcess second = new NodeManagerProcess()) {
            first.start(List.of("-Djeus.security.enable=false"));
            second.start(List.of("-Djeus.security.enable=false"));
            String a = "127.0.0.1:" + first.basePort, b = "127.0.0.1:" + second.basePort;
            context(a).bind("shared", "bound");
            context(b).bind("shared", "bound");

            Context ctx = context(a + "," + b);
            assertThrows(NameNotFoundException.class, () -> ctx.lookup("nobody/has/this"));
            assertEquals("bound", ctx.lookup("shared"));

            first.process().destroyForcibly().waitFor();
            context(b).bind("later", "from b");
            assertEquals("from b", ctx.lookup("later"));
        }
    }
}
