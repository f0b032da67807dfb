package jeus.tool.common.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parse error handler of the configuration parsers: warnings are printed, errors and fatal errors
 * stop the parse.
 */
public class JeusXMLErrorHandler implements ErrorHandler {
	public void warning(SAXParseException e) throws SAXException {
		System.out.println("[XML warning] line " + e.getLineNumber() + " : " + e.getMessage());
	}

	public void error(SAXParseException e) throws SAXException {
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException {
		throw e;
	}
}
