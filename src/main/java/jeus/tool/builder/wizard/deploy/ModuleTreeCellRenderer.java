/*
 * Labels module tree nodes with their inspector's name and type, keeping the default renderer's
 * icons and selection colors.
 */
package jeus.tool.builder.wizard.deploy;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a module tree node as its name and kind, e.g. "hello (EJBModule)".
 */
public class ModuleTreeCellRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // The default call sets icon and colors first; nodes of any other kind keep its default
        // text.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof ModuleTreeNode) {
            ModuleTreeNode node = (ModuleTreeNode) value;
            setText(node.getXMLInspector().getName() + " (" + node.getXMLInspector().getType() + ")");
        }
        return this;
    }
}
