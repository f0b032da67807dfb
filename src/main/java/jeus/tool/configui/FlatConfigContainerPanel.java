package jeus.tool.configui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;

import jeus.tool.configui.schema.ConfigContainer;

/**
 * A container panel of the "Flat" layout: its sub containers are not put in tabs but one below
 * the other, each framed with its title.
 */
public class FlatConfigContainerPanel extends ConfigContainerPanel {

	public FlatConfigContainerPanel(ConfigContainer desc) {
		super(desc);
	}

	protected void addConfigPane(ConfigContainer subContainer, ConfigPanel newPanel, int colspan, int rowspan, int x, int y) {
		newPanel.setBorder(BorderFactory.createTitledBorder(subContainer.getDisplayName()));
		pane_xml_y++;
		basicPane.add(newPanel, new GridBagConstraints(0, pane_xml_y, colspan, rowspan, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	}

	protected void endInitSubContainers(ConfigContainer[] subContainers, int x, int y, int colspan, int rowspan) {
	}
}
