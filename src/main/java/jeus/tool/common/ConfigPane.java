package jeus.tool.common;

import javax.swing.JPanel;

/**
 * A pane that edits one configuration object inside a ConfigDialog. The dialog asks it to build
 * the object from its input (createConfig), to check it (checkInputValidity, null when valid) and
 * then takes it (getConfigObject).
 */
public class ConfigPane extends JPanel {
	/** the configuration object edited */
	protected Object descriptor;
	protected String title;

	public ConfigPane() {
	}

	public ConfigPane(Object descriptor) {
		this.descriptor = descriptor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setConfigObject(Object config) {
		descriptor = config;
	}

	public Object getConfigObject() {
		return descriptor;
	}

	/**
	 * Builds the configuration object from the input shown; nothing to build here.
	 */
	public void createConfig() {
	}

	/**
	 * A message telling what is wrong with the input, or null when it is valid.
	 */
	public String checkInputValidity() {
		return null;
	}
}
