/*
 * Checks JeusPort's constants. Without a jeus.baseport property they sit at fixed offsets from
 * 9736. With the property set they follow it, which the second test sees by loading the class
 * afresh.
 */
package jeus.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

class JeusPortTest {
    @Test
    void basePortAndOffsets() {
        // the build's JVM is started without -Djeus.baseport
        assertEquals(9736, JeusPort.JeusBase);
        // The offsets from the base are NodeController +0, JNDI_SSL +2, ClassFTP +3, JMS +5,
        // Security_SSL +6, SystemEngine +8 and TMBase +10.
        assertEquals(9736, JeusPort.NodeController);
        assertEquals(9738, JeusPort.JNDI_SSL);
        assertEquals(9739, JeusPort.ClassFTP);
        assertEquals(9741, JeusPort.JMS);
        assertEquals(9742, JeusPort.Security_SSL);
        assertEquals(9744, JeusPort.SystemEngine);
        assertEquals(9746, JeusPort.TMBase);
    }

    @Test
    void followsBasePortProperty() throws Exception {
        // a fresh class loader runs the static initialisation again, under the property
        URL classes = JeusPort.class.getProtectionDomain().getCodeSource().getLocation();
        String old = System.getProperty("jeus.baseport");
        System.setProperty("jeus.baseport", "20000");
        // The parent is the platform loader, so the class is defined anew from the same location
        // and its static fields read the property set just above.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Class port = Class.forName("jeus.util.JeusPort", true, loader);
            assertEquals(20000, port.getField("JeusBase").getInt(null));
            assertEquals(20005, port.getField("JMS").getInt(null));
        } finally {
            if (old == null)
                System.clearProperty("jeus.baseport");
            else
                System.setProperty("jeus.baseport", old);
        }
    }
}
