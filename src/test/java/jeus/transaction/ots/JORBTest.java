package jeus.transaction.ots;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * ORB.init with JORB as the ORB class: one real ORB is shared per naming host and port.
 */
class JORBTest {
    private static Properties props(String port) {
        Properties p = new Properties();
        p.put("org.omg.CORBA.ORBClass", "jeus.transaction.ots.JORB");
        p.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
        p.put("org.omg.CORBA.ORBInitialPort", port);
        return p;
    }

    @Test
    void oneOrbPerNamingHostAndPort() throws Exception {
        System.setProperty("jeus.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        // the ORB's JMX type library stops at generic types with two bounds on JDK 17 unless told
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        // one caller's properties used for two inits
        Properties p = props("39001");
        ORB first = ORB.init(new String[0], p);
        ORB second = ORB.init(new String[0], p);
        ORB other = ORB.init(new String[0], props("39002"));
        assertNotSame(first, second);
        assertSame(first.resolve_initial_references("RootPOA"), second.resolve_initial_references("RootPOA"));
        assertNotSame(first.resolve_initial_references("RootPOA"), other.resolve_initial_references("RootPOA"));
    }

    @Test
    void anOrbInitAfterTheSharedOneWasDestroyedGetsAWorkingOne() throws Exception {
        System.setProperty("jeus.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties p = props("39003");
        ORB.init(new String[0], p).destroy();
        ORB again = ORB.init(new String[0], p);
        assertNotNull(again.resolve_initial_references("RootPOA"));
    }
}
