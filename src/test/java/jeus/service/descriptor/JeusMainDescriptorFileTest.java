package jeus.service.descriptor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;

import jeus.server.ConfigFile;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;

import org.junit.jupiter.api.Test;

/** The shipped home's JEUSMain.xml as the start reads it. */
class JeusMainDescriptorFileTest {
    @Test
    void readsShippedHomeOnceAndAgainOnlyWhenChanged() throws Exception {
        String nodeDir = new File("home/config/jeus").getAbsolutePath();
        ConfigFile config = new ConfigFile();
        JeusMainDescriptorFile file = new JeusMainDescriptorFile(nodeDir, config);

        JeusSystemType system = (JeusSystemType) file.getConfigDescriptor(null);
        assertTrue(config.isModified());
        assertEquals(1, system.getNode().size());
        JeusNodeType node = system.getNode().get(0);
        assertEquals("jeus", node.getName());
        assertEquals("jeus_container1", ((EngineContainerType) node.getEngineContainer().get(0)).getName());

        assertSame(system, file.getConfigDescriptor(system));
        assertFalse(config.isModified());
    }

    @Test
    void missingJeusMainIsNotFound() {
        JeusMainDescriptorFile file = new JeusMainDescriptorFile(new File("home/config/nosuchnode").getAbsolutePath(),
                new ConfigFile());
        FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> file.getConfigDescriptor(null));
        assertTrue(e.getMessage().contains("nosuchnode" + File.separator + "JEUSMain.xml is NOT found"), e.getMessage());
    }
}
