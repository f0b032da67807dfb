package jeus.tool.xmlui.component;

/**
 * A value does not meet the rules of its element.
 */
public class ValidationException extends Exception {
	public ValidationException(String message) {
		super(message);
	}
}
