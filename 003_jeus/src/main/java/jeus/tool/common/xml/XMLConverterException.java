package jeus.tool.common.xml;

import jeus.util.JeusRuntimeException;

/**
 * Thrown when an XML tree cannot be converted: a required element is missing or a value has the
 * wrong type. Message codes are looked up in the message catalog like JeusException's.
 */
public class XMLConverterException extends JeusRuntimeException {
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
		super(code);
	}

	public XMLConverterException(int code, Object arg) {
		super(code, arg);
	}

	public XMLConverterException(int code, Object[] args) {
		super(code, args);
	}

	public XMLConverterException(int code, Throwable cause) {
		super(code, cause);
	}

	public XMLConverterException(int code, Object arg, Throwable cause) {
		super(code, arg, cause);
	}
}
