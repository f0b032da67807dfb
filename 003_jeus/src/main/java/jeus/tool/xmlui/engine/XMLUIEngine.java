package jeus.tool.xmlui.engine;

import java.util.ResourceBundle;

/**
 * The xmlui engine the forms are built with. It holds the resource bundle that "message:" keys of
 * the forms are looked up in; without one the forms show their keys or defaults.
 */
public class XMLUIEngine {
	private ResourceBundle resourceBundle;

	public XMLUIEngine() {
		this(null);
	}

	public XMLUIEngine(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
