package jeus.tool.xmlui;

/**
 * A message about the input of a form. The text may hold "@XPATH@", which stands for the path of
 * the element or container the message is about.
 */
public class XMLUIMessage {
	public static final String XPATH = "@XPATH@";

	private String xpath;
	private String message;

	public XMLUIMessage(String xpath, String message) {
		this.xpath = xpath;
		this.message = message;
	}

	public String getXPath() {
		return xpath;
	}

	/**
	 * The text with "@XPATH@" replaced by the path.
	 */
	public String getMessage() {
		if (message == null || message.indexOf(XPATH) < 0)
			return message;
		return message.replace(XPATH, xpath == null ? "" : xpath);
	}

	public String toString() {
		return getMessage();
	}
}
