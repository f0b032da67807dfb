package jeus.service.descriptor;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.server.ConfigFile;
import jeus.xml.binding.util.JAXBContextFactory;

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
        Object read = JAXBContextFactory.getContext(getContextPackageName()).createUnmarshaller()
                .unmarshal(new StringReader(configFile.getContent()));
        return read instanceof JAXBElement ? ((JAXBElement) read).getValue() : read;
    }

    /** Writes the element to the file. */
    public void marshalConfigDescriptor(JAXBElement element) throws IOException, JAXBException {
        Marshaller marshaller = JAXBContextFactory.getContext(getContextPackageName()).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.setProperty(Marshaller.JAXB_ENCODING, configFile.getEncoding());
        StringWriter out = new StringWriter();
        marshaller.marshal(element, out);
        configFile.setContent(out.toString());
        configFile.writeConfigFile();
    }
}
