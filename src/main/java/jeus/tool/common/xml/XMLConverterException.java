package jeus.tool.common.xml;

import java.io.IOException;

import jeus.util.ErrorMsgManager;

/**
 * Thrown when an XML tree or descriptor cannot be converted: a required element is missing, a
 * value has the wrong type or the file cannot be read. A kind of IOException, as the descriptor
 * readers report it. Message codes are looked up in the message catalog like JeusException's.
 */
public class XMLConverterException extends IOException {
	public XMLConverterException() {
		super();
	}

	public XMLConverterException(String message) {
		super(message);
	}

	public XMLConverterException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMLConverterException(int code) {
		super(ErrorMsgManager.getLocalizedString(code));
	}

	public XMLConverterException(int code, Object arg) {
		super(ErrorMsgManager.getLocalizedString(code, arg));
	}

	public XMLConverterException(int code, Object[] args) {
		super(ErrorMsgManager.getLocalizedString(code, args));
	}

	public XMLConverterException(int code, Throwable cause) {
		super(ErrorMsgManager.getLocalizedString(code), cause);
	}

	public XMLConverterException(int code, Object arg, Throwable cause) {
		super(ErrorMsgManager.getLocalizedString(code, arg), cause);
	}
}
