package jeus.tool.builder.wizard.deploy;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jeus.tool.builder.inspector.xml.XMLInspector;

import org.w3c.dom.Element;

/**
 * A node of the builder's module tree: a module (or an application) and its inspector.
 */
public class ModuleTreeNode extends DefaultMutableTreeNode {
    public ModuleTreeNode(XMLInspector inspector) {
        super(inspector, true);
    }

    public XMLInspector getXMLInspector() {
        return (XMLInspector) getUserObject();
    }

    /**
     * Takes the edited standard descriptor element into the node's inspector and shows the node
     * again.
     */
    public void refresh(DefaultTreeModel model, Element newTree) {
        if (newTree != null)
            getXMLInspector().setJ2eeElement(newTree);
        model.nodeChanged(this);
    }
}
