package jeus.tool.builder.inspector.xml;

import jeus.tool.builder.deploy.IDeployUnit;

/**
 * The inspector of an application (EAR): its application descriptor; it has no server descriptor form.
 */
public class J2EEApplicationXMLInsp extends ModuleXMLInspector {
    public J2EEApplicationXMLInsp(IDeployUnit deployUnit) {
        super(deployUnit, "J2EEApplication", "application", null);
    }
}
