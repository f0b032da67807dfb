package jeus.tool.builder.inspector.xml;

import jeus.tool.builder.deploy.IDeployUnit;

/**
 * The inspector of a resource adapter module: its connector descriptor and its jeus-connector-dd.
 */
public class ResourceAdapterModuleXMLInsp extends ModuleXMLInspector {
    public ResourceAdapterModuleXMLInsp(IDeployUnit deployUnit) {
        super(deployUnit, "ResourceAdapterModule", "connector", "jeus-connector-dd");
    }
}
