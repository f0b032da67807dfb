package jeus.tool.builder.ui.common;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the nodes of the file trees by the name of the file they hold, as a folder when it is a
 * directory.
 */
public class FileTreeNodeRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        Object user = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        if (user instanceof File) {
            File file = (File) user;
            setText(file.getName().length() > 0 ? file.getName() : file.getPath());
            if (file.isDirectory()) {
                setIcon(expanded ? getOpenIcon() : getClosedIcon());
            }
        }
        return this;
    }
}
