package jeus.service.descriptor;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import jeus.server.ConfigFile;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * The WEBMain.xml of a servlet engine (config/<node>/<engine>/WEBMain.xml), read through the
 * jeusDD binding. The node is the part of the engine name before "_servlet_" (or before
 * "_system_engine" for the system engine).
 */
public class WebMainDescriptorFile extends DescriptorFile {
    public static final String FILE_NAME = "WEBMain.xml";

    private final ConfigFile configFile = new ConfigFile();

    public WebMainDescriptorFile(String fullEngineName) {
        configFile.setConfigPath(getNodeName(fullEngineName) + File.separator + fullEngineName + File.separator
                + FILE_NAME);
    }

    static String getNodeName(String fullEngineName) {
        int pos = fullEngineName.indexOf("_servlet_");
        if (pos < 0)
            pos = fullEngineName.indexOf("_system_engine");
        return pos < 0 ? fullEngineName : fullEngineName.substring(0, pos);
    }

    public String getDeploymentDescriptorPath() {
        return FILE_NAME;
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }

    public File getFile() {
        return configFile.getFile();
    }

    /**
     * The bound web-container element: read again when the file changed, else the given one.
     *
     * @throws java.io.FileNotFoundException when the engine has no WEBMain.xml
     */
    public Object getConfigDescriptor(Object current) throws IOException, JAXBException {
        if (!configFile.readConfigFile() && current != null) {
            return current;
        }
        Object read = JAXBContextFactory.getContext(getContextPackageName()).createUnmarshaller()
                .unmarshal(new StringReader(configFile.getContent()));
        return read instanceof JAXBElement ? ((JAXBElement) read).getValue() : read;
    }
}
