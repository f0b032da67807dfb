package jeus.tool.xmlui;

import java.awt.Color;

/**
 * Look of the xmlui forms.
 */
public class XMLUIConstants {
	/** colour of the labels of required elements */
	public static final Color REQUIRED_COLOR = Color.decode("#597FBF");
}
