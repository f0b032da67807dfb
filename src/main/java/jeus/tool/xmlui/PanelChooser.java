package jeus.tool.xmlui;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import jeus.tool.common.ConfigPane;

/**
 * Lets the user pick one of the alternatives of a choice. The configuration object is the index
 * of the picked name as an Integer.
 */
public class PanelChooser extends ConfigPane {
	private JRadioButton[] buttons;

	public PanelChooser(List names) {
		setLayout(new GridLayout(0, 1));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		ButtonGroup group = new ButtonGroup();
		buttons = new JRadioButton[names.size()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new JRadioButton(String.valueOf(names.get(i)));
			group.add(buttons[i]);
			add(buttons[i]);
		}
		if (buttons.length > 0)
			buttons[0].setSelected(true);
	}

	public void createConfig() {
		descriptor = null;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected())
				descriptor = Integer.valueOf(i);
		}
	}
}
