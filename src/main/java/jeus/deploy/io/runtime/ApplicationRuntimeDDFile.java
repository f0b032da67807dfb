package jeus.deploy.io.runtime;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBException;

import jeus.deploy.io.DeploymentDescriptorFile;
import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * An application's server-specific descriptor, META-INF/jeus-application-dd.xml: how the server
 * deploys it (name, path, deployment type, components, targets).
 */
public class ApplicationRuntimeDDFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/jeus-application-dd.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.jeusDD";
    }

    /**
     * The bound application, with the schema's defaults filled in.
     */
    public Object getDeploymentDescriptor(InputStream in) throws IOException, JAXBException {
        Object descriptor = super.getDeploymentDescriptor(in);
        postUnmarshal((ApplicationType) descriptor);
        return descriptor;
    }

    /**
     * Fills in the schema's defaults of what the descriptor leaves out.
     */
    public void postUnmarshal(ApplicationType application) throws JAXBException {
        application.fillDefault();
    }
}
