package jeus.deploy.io;

/**
 * an enterprise application's (ear) standard descriptor, META-INF/application.xml, read through the Java EE binding.
 */
public class ApplicationDeploymentDescriptorFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/application.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.j2ee";
    }
}
