package jeus.tool.builder.inspector.xml;

import jeus.tool.builder.deploy.IDeployUnit;

/**
 * The inspector of an application client module: its application-client descriptor and its jeus-client-dd.
 */
public class AppClientModuleXMLInsp extends ModuleXMLInspector {
    public AppClientModuleXMLInsp(IDeployUnit deployUnit) {
        super(deployUnit, "AppClientModule", "application-client", "jeus-client-dd");
    }
}
