package jeus.deploy.io;

/**
 * a resource adapter's (rar) standard descriptor, META-INF/ra.xml, read through the Java EE binding.
 */
public class ConnectorDeploymentDescriptorFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/ra.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.j2ee";
    }
}
