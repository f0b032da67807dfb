package jeus.deploy.io;

/**
 * an EJB module's standard descriptor, META-INF/ejb-jar.xml, read through the Java EE binding.
 */
public class EjbDeploymentDescriptorFile extends DeploymentDescriptorFile {

    public String getDeploymentDescriptorPath() {
        return "META-INF/ejb-jar.xml";
    }

    public String getContextPackageName() {
        return "jeus.xml.binding.j2ee";
    }
}
