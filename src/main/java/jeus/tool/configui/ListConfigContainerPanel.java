/*
 * Builds a master-detail layout inside the inherited basicPane: a list 150 pixels wide on the left
 * holds one entry per sub-container panel, and a wrapper on the right shows the panel of the
 * selected entry. beginInitSubContainers creates the list, its model and the wrapper.
 * addConfigPane and endInitSubContainers use those objects when there is more than one
 * sub-container, so they rely on beginInitSubContainers having run first. Each addConfigPane call
 * appends an Item. endInitSubContainers selects and shows the first Item. After that, each
 * selection change goes through valueChanged to replaceConfigPane. When the inherited
 * _OnlyOneSubContainer flag is set, the single panel goes straight into basicPane and neither the
 * list nor the wrapper is filled.
 */
package jeus.tool.configui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jeus.tool.configui.schema.ConfigContainer;

public class ListConfigContainerPanel extends ConfigContainerPanel implements ListSelectionListener {
    /**
     * Holds at most one child, a scroll pane around the current Item's panel, because
     * replaceConfigPane empties it before each add.
     */
    private JPanel wrapper;
    private JList tabList;
    /**
     * Holds Items in the order addConfigPane was called, so index 0 is the panel shown first.
     */
    private DefaultListModel model;

    public ListConfigContainerPanel() {
    }

    public ListConfigContainerPanel(ConfigContainer desc) {
        super(desc);
    }


    //if you change the selection of tabList( left side pane) ,
    //valueChanged() method try to replace the one that is added
    //to  basicPane (right side pane)
    public void valueChanged(ListSelectionEvent e) {
        // Single selection mode means this returns the one selected Item. It returns null when the
        // selection is cleared, and the panel already shown then stays in place.
        Item item = (Item) tabList.getSelectedValue();
        if (item != null) {
            replaceConfigPane(item);
        }
    }

    //the item list on the left and the wrapper for the selected pane on the right
    protected void beginInitSubContainers(ConfigContainer subContainers[]) {
        wrapper = new JPanel();
        tabList = new JList();
        model = new DefaultListModel();

        wrapper.setLayout(new GridBagLayout());
        tabList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tabList.addListSelectionListener(this);
        tabList.setModel(model);

        tabList.setCellRenderer(new ItemCellRender());

        tabList.setSelectionBackground(Color.decode("#597FBF"));
        tabList.setSelectionForeground(Color.WHITE);

        JScrollPane tabListScroll = new JScrollPane(tabList);
        // The width is fixed at 150 pixels through the minimum, maximum and preferred sizes. The
        // height of 1 is only nominal, because the VERTICAL fill at the next add stretches the
        // list to the row height.
        tabListScroll.setMinimumSize(new Dimension(150, 1));
        tabListScroll.setMaximumSize(new Dimension(150, 1));
        tabListScroll.setPreferredSize(new Dimension(150, 1));

        basicPane.setLayout(new GridBagLayout());
        // The list's weightx is 0 and the wrapper's is 1, so all extra width goes to the wrapper,
        // while both stretch vertically.
        basicPane.add(tabListScroll,
                new GridBagConstraints(0, 0, 1, 1, 0, 1,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
        basicPane.add(wrapper,
                new GridBagConstraints(1, 0, 1, 1, 1, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
    }


    //All Elements are added
    protected void addConfigPane(ConfigContainer subContainer, ConfigPanel newPanel,
                                 int colspan, int rowspan, int x, int y) {
        //for the case that an container includes only
        //one subcontainer, one configpane is added
        if (!_OnlyOneSubContainer) {
            // The superclass placement still runs, and the panel is also recorded as a list Item
            // so it can be selected.
            super.addConfigPane(subContainer, newPanel,
                    colspan, rowspan, x, y);
            Item item = createItem(subContainer, newPanel);
            model.addElement(item);
        } else {
            // No Item is recorded on this path, so getItemCount does not count this panel.
            basicPane.add(newPanel,
                    new GridBagConstraints(x, y, colspan, rowspan, 1, 1,
                            GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                            new Insets(5, 5, 5, 5), 0, 0));
        }
    }


    protected void endInitSubContainers(ConfigContainer[] subContainers, int x, int y, int colspan, int rowspan) {
        //if there is only one container (having containers), not initialize
        if (!_OnlyOneSubContainer) {
            // With an empty model nothing is selected and the wrapper stays empty.
            if (model.getSize() > 0) {
                //select first configuration element in list and load it
                Item firstItem = (Item) model.get(0);

                // Selecting index 0 fires valueChanged, which already calls replaceConfigPane, so
                // the next line rebuilds the wrapper a second time with the same panel.
                tabList.setSelectedIndex(0);

                replaceConfigPane(firstItem);
            }
        }
    }

    protected void replaceConfigPane(Item item) {
        // Without this the previously shown scroll pane would stay in the same grid cell
        // underneath the new one.
        wrapper.removeAll();

        // A fresh scroll pane is built on each switch, and adding the panel to it moves the panel
        // out of the scroll pane it was in before.
        wrapper.add(new JScrollPane(item.panel),
                new GridBagConstraints(0, 0, 1, 1, 1, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

        // Makes the wrapper redraw with its new child after the swap.
        wrapper.updateUI();
    }


    public int getItemCount() {
        // Returns 0 before beginInitSubContainers has created the model, and also in
        // single-sub-container mode, where no Items are added.
        if (model != null)
            return model.getSize();
        else
            return 0;
    }

    /**
     * create Item object, used in list panel.
     */
    protected Item createItem(ConfigContainer subContainer, ConfigPanel panel) {
        // The title and icon are read from the panel once, at this point, so the list label does
        // not follow later changes to the panel's title.
        Item item = new Item();
        item.panel = panel;
        item.displayName = panel.getTitle();
        item.smallIcon = panel.getSmallIcon();
        return item;
    }


    /**
     * List element type: the renderer draws displayName and smallIcon, and selection hands panel
     * to replaceConfigPane.
     */
    private static class Item {
        public ConfigPanel panel;
        public String displayName;
        public Icon smallIcon;
    }

    private static class ItemCellRender extends DefaultListCellRenderer {

        /**
         * noFocusBorder, used by the else branch below, is inherited from DefaultListCellRenderer.
         */
        private Border focusBorder = BorderFactory.createLineBorder(Color.BLACK, 1);

        /**
         * One renderer instance is reused for every cell, so each branch sets both text and icon
         * to avoid carrying values over from the previous cell. For example, an Item named Server
         * is drawn as " Server ", padded with one space on each side.
         */
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {

            setComponentOrientation(list.getComponentOrientation());

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (value instanceof Item) {
                Item item = (Item) value;
                setText(" " + item.displayName + " ");
                // A null icon is set explicitly so that an icon from a previously drawn cell does
                // not stay on this one.
                if (item.smallIcon != null)
                    setIcon(item.smallIcon);
                else
                    setIcon(null);
            } else if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {
                setIcon(null);
                setText((value == null) ? "" : value.toString());
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBorder((cellHasFocus) ? focusBorder : noFocusBorder);

            return this;
        }
    }
}
