package jeus.deploy.io;

/**
 * an application client's standard descriptor, META-INF/application-client.xml, read through the Java EE binding.
 */
public class AppClientDeploymentDescriptorFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/application-client.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.j2ee";
    }
}
