package jeus.deploy.io.runtime;

import jeus.deploy.io.DeploymentDescriptorFile;

/**
 * An application client's server-specific descriptor, META-INF/jeus-client-dd.xml (bound as
 * JeusClientDdType).
 */
public class ClientRuntimeDDFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/jeus-client-dd.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }
}
