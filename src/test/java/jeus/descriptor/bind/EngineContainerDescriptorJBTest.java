/*
 * Unmarshals a small system descriptor with one node and one engine container through the JAXB
 * context for the binding package. It then converts the container element into an
 * EngineContainerDescriptor for node node1 and checks each derived value. Engine names are built
 * from the node, the type and the name, the command option comes back trimmed, and settings absent
 * from the XML take the values the assertions expect.
 */
package jeus.descriptor.bind;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;

import javax.xml.bind.JAXBElement;

import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.Test;

class EngineContainerDescriptorJBTest {

    @Test
    void containerElementGivesEnginesJvmSettingsAndLogDestination() throws Exception {
        String xml = "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>node1</name>"
                + "<engine-container><name>node1_c1</name><command-option> -Xmx512m </command-option>"
                + "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
                + "<engine-command><type>ejb</type><name>engine1</name></engine-command>"
                + "<user-class-path>/opt/lib/a.jar</user-class-path><start-on-boot>false</start-on-boot>"
                + "<use-MEJB>true</use-MEJB>"
                + "<system-logging><name>jeus</name><handler><file-handler><name>f</name>"
                + "<buffer-size>1024</buffer-size></file-handler></handler></system-logging>"
                + "<res-ref><jndi-info><ref-name>jdbc/a</ref-name><export-name>ds1</export-name></jndi-info></res-ref>"
                + "<application-path>apps</application-path>"
                + "</engine-container></node></jeus-system>";
        // The root comes back wrapped in a JAXBElement, hence the unwrap before the cast to
        // JeusSystemType.
        Object read = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(new StringReader(xml));
        JeusSystemType system = (JeusSystemType) ((JAXBElement) read).getValue();
        EngineContainerType ec = (EngineContainerType) ((JeusNodeType) system.getNode().get(0)).getEngineContainer().get(0);

        EngineContainerDescriptor desc = EngineContainerDescriptorJB.getEngineContainerDescriptor(ec, "node1");
        assertEquals("node1_c1", desc.getName());
        // Each engine name joins node, type and engine name with underscores: node1, servlet and
        // engine1 give node1_servlet_engine1. Two commands both named engine1 therefore stay
        // distinct by their type.
        assertEquals("[node1_servlet_engine1, node1_ejb_engine1]", desc.getEngineNames().toString());
        assertEquals("[servlet, ejb]", desc.engineOptions.toString());
        // The option was written with spaces on both sides; the descriptor returns it trimmed.
        assertEquals("-Xmx512m", desc.getCommandOption());
        assertEquals("/opt/lib/a.jar", desc.getUserClassPath());
        assertFalse(desc.isStartOnBoot());
        assertTrue(desc.useMEJB());
        // Sequential start is not set in the XML, so false is its value when absent.
        assertFalse(desc.isSequentialStart());
        assertEquals(1, desc.getLogDestination());
        assertEquals(1024, desc.getLogBufferSize());
        assertEquals(1, desc.getResourceRefs().size());
        assertEquals("[apps]", ec.getApplicationPath().toString());
        assertNotNull(desc.getJMXManagerDescriptor());
    }
}
