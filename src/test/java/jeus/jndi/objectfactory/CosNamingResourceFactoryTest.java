package jeus.jndi.objectfactory;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * An ORB with a transient name server on loopback; an object bound there is found through the
 * reference the EJB containers bind for it (CosNamingResource) and its factory.
 */
class CosNamingResourceFactoryTest {
    static final String TYPE = "IDL:jeus/test/Greeter:1.0";

    static ORB serverOrb;
    static int port;
    static String urlPkgs;

    /** A servant of an interface of its own; the ORB answers _is_a for it. */
    static class Greeter extends Servant {
        public String[] _all_interfaces(POA poa, byte[] objectId) {
            return new String[]{TYPE};
        }
    }

    @BeforeAll
    static void startNameServer() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // the ORB's JMX type library stops at generic types with two bounds on JDK 17 unless told
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.put("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
        props.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        serverOrb = ORB.init(new String[0], props);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) serverOrb);

        POA poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        org.omg.CORBA.Object greeter = poa.servant_to_reference(new Greeter());
        NamingContextExt root = NamingContextExtHelper.narrow(serverOrb.resolve_initial_references("NameService"));
        root.rebind(new NameComponent[]{new NameComponent("Greeter", "")}, greeter);

        // java: names resolve through clienturl.java.javaURLContextFactory
        urlPkgs = System.getProperty(Context.URL_PKG_PREFIXES);
        System.setProperty(Context.URL_PKG_PREFIXES, "jeus.jndi.objectfactory.clienturl");
    }

    @AfterAll
    static void stop() {
        if (urlPkgs == null) {
            System.clearProperty(Context.URL_PKG_PREFIXES);
        } else {
            System.setProperty(Context.URL_PKG_PREFIXES, urlPkgs);
        }
        serverOrb.shutdown(false);
        serverOrb.destroy();
    }

    @Test
    void objectBoundInTheNameServerIsFound() throws Exception {
        CosNamingResource ref = new CosNamingResource("127.0.0.1:" + port, "Greeter");
        Object obj = new CosNamingResourceFactory().getObjectInstance(ref, (Name) null, null, null);
        assertTrue(((org.omg.CORBA.Object) obj)._is_a(TYPE));
    }
}
