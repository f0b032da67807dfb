package jeus.deploy.io;

import java.io.File;

/**
 * A module's web services descriptor: WEB-INF/webservices.xml of a web module, META-INF/webservices.xml
 * of an EJB module (the module in the directory at the given URI is a web module when it has WEB-INF).
 */
public class WebservicesDeploymentDescriptorFile extends DeploymentDescriptorFile {
    private final String path;

    public WebservicesDeploymentDescriptorFile(String archiveUri) {
        path = (new File(archiveUri, "WEB-INF").isDirectory() ? "WEB-INF" : "META-INF") + "/webservices.xml";
    }

    public String getDeploymentDescriptorPath() {
        return path;
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.j2ee";
    }
}
