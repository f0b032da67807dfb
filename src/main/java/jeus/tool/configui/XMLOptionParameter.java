package jeus.tool.configui;

/**
 * Options of the configuration forms.
 */
public class XMLOptionParameter {
	/**
	 * When false, a value equal to the schema default is left out of the XML written.
	 */
	public static boolean SHOW_DEFAULT_XML = false;

	/** colour of the labels of required items */
	public static final String REQ_COLOR = "#597FBF";
}
