package jeus.deploy.io.runtime;

import jeus.deploy.io.DeploymentDescriptorFile;

/**
 * An EJB module's server-specific descriptor, META-INF/jeus-ejb-dd.xml (bound as JeusEjbDdType).
 */
public class EjbRuntimeDDFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/jeus-ejb-dd.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }
}
