package jeus.deploy.config;

import javax.enterprise.deploy.shared.ModuleType;

/**
 * Which server-specific descriptors configure a module of each type, by their paths in the
 * module (an ear is configured per module).
 */
public class DConfigBeanSpecificationSource {

    /**
     * The paths of the server-specific descriptors of the module type; none for an ear.
     */
    public String[] getRuntimeDescriptorPaths(ModuleType type) {
        if (ModuleType.WAR.equals(type))
            return new String[]{"WEB-INF/jeus-web-dd.xml", "WEB-INF/jeus-webservices-dd.xml"};
        if (ModuleType.EJB.equals(type))
            return new String[]{"META-INF/jeus-ejb-dd.xml", "META-INF/jeus-webservices-dd.xml"};
        if (ModuleType.CAR.equals(type))
            return new String[]{"META-INF/jeus-client-dd.xml"};
        if (ModuleType.RAR.equals(type))
            return new String[]{"META-INF/jeus-connector-dd.xml"};
        return new String[0];
    }

    /**
     * The server-specific descriptor that configures the standard descriptor at the path (its
     * DConfigBean root), e.g. WEB-INF/jeus-webservices-dd.xml for WEB-INF/webservices.xml; null
     * when the module type has none.
     */
    public String getDConfigBeanRootSpecification(ModuleType type, String standardDescriptorPath) {
        String[] paths = getRuntimeDescriptorPaths(type);
        if (standardDescriptorPath.endsWith("webservices.xml") && paths.length > 1)
            return paths[1];
        return paths.length > 0 ? paths[0] : null;
    }
}
