package jeus.tool.common.xml;

import java.io.IOException;
import java.io.OutputStream;

import org.xml.sax.InputSource;

/**
 * A configuration parser: reads a document into an XMLTree, builds a document from an XMLTree and
 * writes the last document parsed or built.
 */
public interface ConfgParserWrapper {
	XMLTree parse(InputSource is, boolean validate, int type) throws Exception;

	XMLTree parse(InputSource is, boolean validate, String publicID, String systemID) throws Exception;

	void generate(XMLTree xmlTree, String publicID, String systemID) throws Exception;

	void generate(XMLTree xmlTree) throws Exception;

	void clear();

	void write(OutputStream os) throws IOException;
}
