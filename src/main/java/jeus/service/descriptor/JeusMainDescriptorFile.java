package jeus.service.descriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.server.ConfigFile;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.util.JAXBContextFactory;
import jeus.xml.util.XMLSurgeon;

import org.xml.sax.SAXException;

/**
 * A node's JEUSMain.xml (config/<node>/JEUSMain.xml), read through the jeusDD binding.
 */
public class JeusMainDescriptorFile extends DescriptorFile {
    public static final String FILE_NAME = "JEUSMain.xml";

    private final ConfigFile configFile;

    public JeusMainDescriptorFile(String nodeName, ConfigFile configFile) {
        this.configFile = configFile;
        configFile.setConfigPath(nodeName + File.separator + FILE_NAME);
    }

    public String getDeploymentDescriptorPath() {
        return FILE_NAME;
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }

    /**
     * The bound jeus-system element: read again when the file changed, else the given one.
     *
     * @throws java.io.FileNotFoundException when the node has no JEUSMain.xml
     */
    public Object getConfigDescriptor(Object current) throws IOException, JAXBException {
        if (!configFile.readConfigFile() && current != null) {
            return current;
        }
        // read with its comments, which the bound element keeps for the next write
        return BindingHelper.getDescriptor(new ByteArrayInputStream(configFile.getContent().getBytes(configFile.getEncoding())),
                this, null);
    }

    /** Writes the element to the file with the comments it was read with. */
    public void marshalConfigDescriptor(JAXBElement element) throws IOException, JAXBException {
        Marshaller marshaller = JAXBContextFactory.getContext(getContextPackageName()).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XMLSurgeon.leave(element.getValue(), marshaller, out, true);
        } catch (SAXException e) {
            throw new JAXBException(e);
        }
        configFile.setContent(out.toString("UTF-8"));
        configFile.writeConfigFile();
    }
}
