package jeus.tool.builder.inspector.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.deploy.archivist.AbstractArchive;
import jeus.tool.builder.deploy.IDeployUnit;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

/**
 * The inspector of a module: its descriptors are read from the module's archive at the paths of
 * its module type.
 */
public abstract class ModuleXMLInspector extends XMLInspector {
    protected ModuleXMLInspector(IDeployUnit deployUnit, String type, String j2eeConfigUIName, String jeusConfigUIName) {
        super(deployUnit.getName(), type, j2eeConfigUIName, jeusConfigUIName);
        ModuleType moduleType = deployUnit.getModuleType();
        try {
            AbstractArchive archive = deployUnit.getArchive();
            setJ2eeElement(read(archive, XMLUtil.getStandardDDFilePath(moduleType)));
            if (jeusConfigUIName != null)
                setJeusElement(read(archive, XMLUtil.getJeusDDFilePath(moduleType)));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the descriptors of " + deployUnit.getName() + ": " + e, e);
        }
    }

    private static Element read(AbstractArchive archive, String path) throws Exception {
        InputStream in = archive.getEntry(path);
        if (in == null)
            return null;
        try {
            return XMLUtil.getDescriptorElement(in);
        } finally {
            in.close();
        }
    }

    /**
     * Brings the module's descriptors in line after its standard descriptor was edited. The
     * edits the forms recorded are replayed on the server descriptor before this runs; a module
     * has nothing more to align by default.
     */
    public void adjust() throws IOException {
    }
}
