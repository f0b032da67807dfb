/*
 * Drives AdministeredObjectBinder against an in-memory JNDI. MemoryFactory, named through the
 * initial-context-factory system property, returns a dynamic DirContext proxy whose bind, rebind,
 * lookup, unbind and list calls act on the static bound map, while addToEnvironment goes into env.
 * Tests read bound, attributes and env to see which calls and environment settings the binder
 * made. The first test runs init, bind, rebind, unbind and shutdown in that order and restores the
 * property afterwards; the second shows that the jeus.jms.standalone property makes binding do
 * nothing.
 */
package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.ResourceAllocationException;
import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.Test;

class AdministeredObjectBinderTest {
    /**
     * These static maps outlive a single test, so a name bound in one test stays visible in the
     * other unless it is unbound.
     */
    static final Map<String, Object> bound = new HashMap<>();
    static final Map<String, Object> attributes = new HashMap<>();
    /**
     * A copy of the environment from the last getInitialContext, updated by addToEnvironment, so
     * tests can check properties the binder set.
     */
    static Hashtable<Object, Object> env;

    /** A naming server in memory: the DirContext calls the binder makes, on a map. */
    public static class MemoryFactory implements InitialContextFactory {
        public Context getInitialContext(Hashtable<?, ?> environment) {
            env = new Hashtable<>(environment);
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DirContext.class},
                    (proxy, m, a) -> {
                        // The first argument, when present, is the name; String.valueOf turns a
                        // Name or a String into the map key.
                        String name = a != null && a.length > 0 ? String.valueOf(a[0]) : null;
                        switch (m.getName()) {
                        // Returns the previous value, as Context.addToEnvironment does.
                        case "addToEnvironment": return env.put(a[0], a[1]);
                        case "bind":
                            // Refusing a taken name, as a naming server does, lets the test see
                            // how the binder reports a duplicate bind.
                            if (bound.containsKey(name))
                                throw new NameAlreadyBoundException(name);
                            return bound.put(name, a[1]);
                        case "rebind":
                            // Only the three-argument DirContext rebind carries Attributes; its
                            // JMS_BROKER_ADDRESS value is kept under the name.
                            if (a.length == 3)
                                attributes.put(name, ((Attributes) a[2]).get("JMS_BROKER_ADDRESS").get());
                            return bound.put(name, a[1]);
                        case "lookup":
                        case "unbind":
                            // lookup and unbind both throw NameNotFoundException for an unknown
                            // name, as JNDI does.
                            if (!bound.containsKey(name))
                                throw new NameNotFoundException(name);
                            return m.getName().equals("lookup") ? bound.get(name) : bound.remove(name);
                        case "list":
                            // The enumeration answers only hasMore and hasMoreElements, true while
                            // any bound name lies under name/; every other method returns null.
                            NamingEnumeration<?> e = (NamingEnumeration<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                                    new Class<?>[] {NamingEnumeration.class}, (p, m2, a2) ->
                                            m2.getName().startsWith("hasMore") ? bound.keySet().stream().anyMatch(k -> k.startsWith(name + "/")) : null);
                            return e;
                        default: return null;
                        }
                    });
        }
    }

    @Test
    void bindsThroughNamingServer() throws Exception {
        String old = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MemoryFactory.class.getName());
        try {
            AdministeredObjectBinder.init();
            // init is expected to set forcedbindings in the context environment.
            assertEquals("true", env.get("jeus.jndi.jns.forcedbindings"));

            AdministeredObjectBinder.bind("jms/orders", "orders");
            assertEquals("orders", AdministeredObjectBinder.lookup("jms/orders"));
            assertEquals("false", env.get("jeus.jndi.jns.clusterbindings"));
            // A second bind of the same name meets NameAlreadyBoundException and surfaces as
            // ResourceAllocationException.
            assertThrows(ResourceAllocationException.class, () -> AdministeredObjectBinder.bind("jms/orders", "again"));
            // isAlreadyBound on jms is true while jms/orders is bound, which it learns through the
            // list proxy.
            assertTrue(AdministeredObjectBinder.isAlreadyBound("jms"));

            HashSet<String> addresses = new HashSet<>(Collections.singleton("127.0.0.1:9741"));
            // rebind with addresses takes the attribute form and sets replicated bindings on and
            // caching off in the environment.
            AdministeredObjectBinder.rebind("jms/orders", "clustered", addresses);
            assertEquals(addresses, attributes.get("jms/orders"));
            assertEquals("true", env.get("jeus.jndi.jns.replicatebindings"));
            assertEquals("false", env.get("jeus.jndi.enable.cache"));

            AdministeredObjectBinder.unbind("jms/orders");
            // A lookup of an unbound name returns null rather than throwing.
            assertNull(AdministeredObjectBinder.lookup("jms/orders"));
            assertFalse(AdministeredObjectBinder.isAlreadyBound("jms"));
        } finally {
            AdministeredObjectBinder.shutdown();
            if (old == null)
                System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
            else
                System.setProperty(Context.INITIAL_CONTEXT_FACTORY, old);
        }
    }

    @Test
    void standaloneBrokerBindsNothing() throws Exception {
        // With standalone set, bind touches no map and lookup returns null.
        System.setProperty("jeus.jms.standalone", "true");
        try {
            AdministeredObjectBinder.bind("jms/standalone", "x");
            assertNull(AdministeredObjectBinder.lookup("jms/standalone"));
            assertFalse(bound.containsKey("jms/standalone"));
        } finally {
            System.clearProperty("jeus.jms.standalone");
        }
    }
}
