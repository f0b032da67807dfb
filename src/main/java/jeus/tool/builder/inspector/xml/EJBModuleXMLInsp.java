package jeus.tool.builder.inspector.xml;

import jeus.tool.builder.deploy.IDeployUnit;

/**
 * The inspector of an EJB module: its ejb-jar descriptor and its jeus-ejb-dd.
 */
public class EJBModuleXMLInsp extends ModuleXMLInspector {
    public EJBModuleXMLInsp(IDeployUnit deployUnit) {
        super(deployUnit, "EJBModule", "ejb-jar", "jeus-ejb-dd");
    }
}
