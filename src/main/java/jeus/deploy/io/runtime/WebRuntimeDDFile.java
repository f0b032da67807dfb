package jeus.deploy.io.runtime;

import jeus.deploy.io.DeploymentDescriptorFile;

/**
 * A web module's server-specific descriptor, WEB-INF/jeus-web-dd.xml (bound as ContextType).
 */
public class WebRuntimeDDFile extends DeploymentDescriptorFile {

    /**
     * @param contextName the web context the descriptor belongs to, or null; every context keeps
     *                    its descriptor at the same path of its module
     */
    public WebRuntimeDDFile(String contextName) {
    }

    public String getDeploymentDescriptorPath() {
        return "WEB-INF/jeus-web-dd.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }
}
