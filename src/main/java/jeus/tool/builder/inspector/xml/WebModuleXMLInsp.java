package jeus.tool.builder.inspector.xml;

import jeus.tool.builder.deploy.IDeployUnit;

/**
 * The inspector of a web module: its web-app descriptor and its jeus-web-dd.
 */
public class WebModuleXMLInsp extends ModuleXMLInspector {
    public WebModuleXMLInsp(IDeployUnit deployUnit) {
        super(deployUnit, "WebModule", "web-app", "jeus-web-dd");
    }
}
