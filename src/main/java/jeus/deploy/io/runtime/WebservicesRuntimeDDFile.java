package jeus.deploy.io.runtime;

import java.io.File;

import jeus.deploy.io.DeploymentDescriptorFile;

/**
 * A module's server-specific web services descriptor, jeus-webservices-dd.xml in WEB-INF of a web
 * module or META-INF of an EJB module (bound as JeusWebservicesDdType).
 */
public class WebservicesRuntimeDDFile extends DeploymentDescriptorFile {
    private final String path;

    public WebservicesRuntimeDDFile(String archiveUri) {
        path = (new File(archiveUri, "WEB-INF").isDirectory() ? "WEB-INF" : "META-INF") + "/jeus-webservices-dd.xml";
    }

    public String getDeploymentDescriptorPath() {
        return path;
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }
}
