/*
 * Wraps a configurable XML parser and writer, chosen at construction by class name from a system
 * property, and adds static helpers for reading and building XMLTree nodes. The process overloads
 * fill in defaults and reach a private parse method. In the type-based path, parse turns a
 * SAXParseException into a JeusException that names the configuration file and the line. Output
 * takes two steps: a generate call first hands the tree and its DTD identifiers to the parser
 * wrapper, then write, save or saveString emits what the wrapper holds, so generate must come
 * first. The static helpers read the first or all child values and add child elements, skipping
 * null and, in some variants, blank values.
 */
package jeus.tool.common.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

import jeus.tool.common.WIOParameters;
import jeus.util.JeusException;
import jeus.util.JeusRootClassLoader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Generator, XMLTree 에 대한 데이터 추출 메소드들을 포함한다.
 */
public class XMLUtil {

	private static final String DefaultContentType  = "text/html;charset=8859_1";
	private static final String DefaultScheme       = "file";
	private static final int    PCDataType          = 3;

	private static final String DEFAULT_CONFG_PARSER_NAME = "jeus.tool.common.xml.wrappers.ConfgParserJeus";
	private ConfgParserWrapper confgParser;

	public static final String CONFG_PARSER_NAME_KEY = "jeus.tool.common.xml.config-parser";

	public XMLUtil() {
		try {
			// The system property overrides the default wrapper class name.
			String parser = System.getProperty(CONFG_PARSER_NAME_KEY, DEFAULT_CONFG_PARSER_NAME);
			// The class is loaded through JeusRootClassLoader and built with its no-argument
			// constructor. Any failure, such as a missing class or one that is not a
			// ConfgParserWrapper, is only printed and leaves confgParser null, so every later
			// delegating call throws NullPointerException.
			confgParser = (ConfgParserWrapper) JeusRootClassLoader.loader.loadClass(parser).newInstance();
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public void clear() {
		confgParser.clear();
	}

	public XMLTree process(InputStream is, int type) throws Exception {
		// Reads WIOParameters.XML_VALIDATION at each call and applies the default content type and
		// scheme.
		return process(is, WIOParameters.XML_VALIDATION, DefaultContentType, DefaultScheme, type);
	}

	public XMLTree process(InputStream is, boolean checkType, int type) throws Exception {
		return process(is, checkType, DefaultContentType, DefaultScheme, type);
	}

	public XMLTree process(InputStream is, boolean checkType, String contentType, int type) throws Exception {
		return process(is, checkType, contentType, DefaultScheme, type);
	}

	public XMLTree process(InputStream is, boolean checkType, String contentType, String scheme, int type) throws Exception {
		return parse(new InputSource(is), checkType, type);
	}

	public XMLTree process(URL uri, int type) throws Exception {
		return process(uri, WIOParameters.XML_VALIDATION, type);
	}

	public XMLTree process(URL uri, boolean checkType, int type) throws Exception {
		// The URL's string form becomes the InputSource system ID, so the parser opens it itself
		// and resolves relative references against it.
		return parse(new InputSource(uri.toString()), checkType, type);
	}

	public void write() throws IOException {
		write(null);
	}

	public void write(OutputStream os) throws IOException {
		try {
			confgParser.write(os);
		} catch(java.io.IOException ex) {
			throw ex;
		}
	}

	/**
	 * type picks the configuration file name that WIOParameters.getMainFileName puts into the
	 * error message.
	 */
	private XMLTree parse(InputSource is, boolean validate, int type) throws Exception {
		try {
			XMLTree tree = confgParser.parse(is, validate, type);
			return tree;
		} catch (SAXParseException sae) {
			String systemId = "";
			int    lineNumber = -1;
			String message = "";
			String publicId = "";
			int    columnNumber = -1;

			systemId     = sae.getSystemId();
			lineNumber   = sae.getLineNumber();
			message      = sae.getMessage();
			publicId     = sae.getPublicId();
			columnNumber = sae.getColumnNumber();

			String msg = "("+WIOParameters.getMainFileName(type)+" : " + lineNumber + ")\n" + message;
			throw new JeusException(msg);

		} catch (Exception e) {
			// Other exceptions, including a JeusException raised by the wrapper, pass through
			// unchanged.
			throw e;
		}
	}

	public void generate(XMLTree xmlTree, String publicID, String systemID) throws Exception {
		
		String pID = publicID;
		String sID = systemID;
		
		// When FORCED_DTD is set, the caller's IDs are used as given. Otherwise the tree's own IDs
		// are used, falling back to the caller's when null or blank. For example, a tree public ID
		// of "  " with argument P yields P.
		if(!WIOParameters.FORCED_DTD){
			pID = xmlTree.getPublicID();		
			sID = xmlTree.getSystemID();
			
			if( pID == null || pID.trim().equals("") ) 
				pID = publicID;

			if( sID == null || sID.trim().equals("") ) 
				sID = systemID;
				
		} 
		
		try {
			confgParser.generate(xmlTree, pID, sID);
		} catch (Exception e) {
			throw e;
		}
	}

	public void generate(XMLTree xmlTree) throws Exception {
		// Passes only the tree, with no identifier resolution in this class.
		confgParser.generate(xmlTree);
	}

     /**
       * Saves the generated xml to xml file.
       * @param xmlFile target xml file.
       */
	public void save(File xmlFile) throws Exception {
                // The parent directories are created when the path has a parent. createNewFile
                // does nothing for an existing file, and FileOutputStream then truncates it. The
                // finally block closes the stream even if write throws.
                File parentFile = xmlFile.getParentFile();
                if (parentFile != null)
                    parentFile.mkdirs();
		xmlFile.createNewFile();
		OutputStream os = new FileOutputStream(xmlFile);
		try {
			write(os);
			os.flush();
		} finally {
			os.close();
		}
	}

	public String saveString() throws Exception {
		// ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
		write(bos);
		bos.flush();
		bos.close();
		return bos.toString();
	}

	public String saveToString(XMLTree xmlTree, int type) throws Exception {
		
		// Prefers the tree's IDs, then the per-type defaults from WIOParameters. generate applies
		// the same preference, so a non-blank tree ID wins whether or not FORCED_DTD is set.
		String publicID = xmlTree.getPublicID();		
		String systemID = xmlTree.getSystemID();
		String defaultPublicID = WIOParameters.getPublicID(type);
		String defaultSystemID = WIOParameters.getSystemID(type);
		
		if( publicID == null || publicID.trim().equals("") ) 
			publicID = defaultPublicID;
		
		if( systemID == null || systemID.trim().equals("") ) 
			systemID = defaultSystemID;
		
		generate(xmlTree, publicID, systemID);
		
		return saveString();
	}

	public String saveToString(XMLTree xmlTree, String defaultPublicID, String defaultSystemID) throws Exception {
		
		// Same resolution as the type-based variant, but with defaults supplied by the caller.
		String publicID = xmlTree.getPublicID();		
		String systemID = xmlTree.getSystemID();			
		
		if( publicID == null || publicID.trim().equals("") ) 
			publicID = defaultPublicID;
		
		if( systemID == null || systemID.trim().equals("") ) 
			systemID = defaultSystemID;
		
		generate(xmlTree, publicID, systemID);
		
		return saveString();
	}

	public void saveWIO(XMLTree xmlTree, int type, File xmlFile) throws Exception {
		
		// Resolves the IDs the same way as saveToString, then save writes the result to the file
		// and creates the parent directories.
		String publicID        = xmlTree.getPublicID();		
		String systemID        = xmlTree.getSystemID();
		String defaultPublicID = WIOParameters.getPublicID(type);
		String defaultSystemID = WIOParameters.getSystemID(type);
		
		if( publicID == null || publicID.trim().equals("") ) 
			publicID = defaultPublicID;
		
		if( systemID == null || systemID.trim().equals("") ) 
			systemID = defaultSystemID;
		
		generate(xmlTree, publicID, systemID);
		save(xmlFile);
	}

	/**
	 * Copied once when this class initializes, unlike process(InputStream, int), which reads
	 * WIOParameters.XML_VALIDATION at each call.
	 */
	private static final boolean DefaultXMLValidate  = WIOParameters.XML_VALIDATION;
	private static final boolean DefaultCheckType    = WIOParameters.XML_VALIDATION;

	public XMLTree process(InputStream is, String publicID, String systemID) throws Exception {
		return process(is, DefaultCheckType, DefaultContentType, DefaultScheme, publicID, systemID);
	}

	public XMLTree process(InputStream is, boolean checkType, String publicID, String systemID) throws Exception {
		return process(is, checkType, DefaultContentType, DefaultScheme, publicID, systemID);
	}

	public XMLTree process(InputStream is, boolean checkType, String contentType, String publicID, String systemID) throws Exception {
		return process(is, checkType, contentType, DefaultScheme, publicID, systemID);
	}

	public XMLTree process(InputStream is, boolean checkType, String contentType, String scheme, String publicID, String systemID) throws Exception {
		return parse(new InputSource(is), checkType, publicID, systemID);
	}

	public XMLTree process(URL uri, String publicID, String systemID) throws Exception {
		return process(uri, DefaultCheckType, publicID, systemID);
	}

	public XMLTree process(URL uri, boolean checkType, String publicID, String systemID) throws Exception {
		return parse(new InputSource(uri.toString()), checkType, publicID, systemID);
	}

	private XMLTree parse(InputSource is, String publicID, String systemID) throws Exception {
		return parse(is, DefaultXMLValidate, publicID, systemID);
	}

	private XMLTree parse(InputSource is, boolean validate, String publicID, String systemID) throws Exception {
		try {
			// Exceptions, SAXParseException included, propagate unchanged, so the ID-based
			// overloads do not get the file-and-line message built by the type-based parse.
			return  confgParser.parse(is, validate, publicID, systemID);
		} catch (Exception e) {
			throw e;
		}
	}

	public static String getSubtreeValue(XMLTree xmlTree, String subTreeName) {

		// Returns null when no element has that name; otherwise the first match's value, which may
		// itself be null.
		String subTreeValue = null;

		XMLTree subTree = xmlTree.getFirstElement(subTreeName);
		if (subTree != null)
			subTreeValue = subTree.getValue();

		return subTreeValue;
	}

	public static String getSubtreeValueDefault(XMLTree xmlTree, String subTreeName, String defaultVal) {

		String subTreeValue = null;

		XMLTree subTree = xmlTree.getFirstElement(subTreeName);
		if (subTree != null) {
			if (subTree.getValue() == null || subTree.getValue().trim().equals("")) {
				subTreeValue = defaultVal;
			}
			// The result is the element's own value, even when blank. Only a missing element or a
			// null value yields defaultVal.
			subTreeValue = subTree.getValue();
			if(subTreeValue == null) {
				return defaultVal;
			}
		} else {
			subTreeValue = defaultVal;
		}

		return subTreeValue;
	}

	public static String[] getSubtreeValues(XMLTree xmlTree, String subTreeName) {

		String[] subTreeValues = null;

		// Values come back in the order getElements returns them. With no match the result is
		// null, not an empty array.
		Vector subTrees = xmlTree.getElements(subTreeName);
		int subTreeCount = subTrees.size();

		if (subTreeCount != 0) {
			subTreeValues = new String[subTreeCount];
			for (int i = 0; i < subTreeCount; i++) {
				subTreeValues[i] = ((XMLTree)subTrees.get(i)).getValue();
			}
		}
		return subTreeValues;
	}

	public static void constructSubtree(XMLTree xmlTree, String name, String value) {
		if (value == null) return;
		XMLTree subTree = new XMLTree(name, value);
		xmlTree.addElement(subTree);
	}

	/**
	 * Skips null, blank and default values, so only non-default settings are written. For example,
	 * value "100" with default "100" adds no element.
	 */
	public static void constructSubtreeDefault(XMLTree xmlTree, String name, String value, String defaultVal) {
		if(value == null) return;
		if(value.trim().equals("")) return;
		if(value.equals(defaultVal)) return;
		XMLTree subTree = new XMLTree(name, value);
		xmlTree.addElement(subTree);
	}

	/**
	 * Skips null and blank values but, unlike constructSubtreeDefault, keeps a value equal to any
	 * default.
	 */
	public static void constructStrictSubtree(XMLTree xmlTree, String name, String value) {
		if (value == null) return;
		if(value.trim().equals("")) return;
		XMLTree subTree = new XMLTree(name, value);
		xmlTree.addElement(subTree);
	}

	/**
	 * Each entry is cast to String, so a non-String entry throws ClassCastException. Null entries
	 * are not skipped, unlike in constructSubtree.
	 */
	public static void constructSubtrees(XMLTree xmlTree, String name, Object[] values) {
		if(values == null) return;
		for (int i = 0 ; i < values.length ; i++) {
			XMLTree subTree = new XMLTree(name, (String)values[i]);
			xmlTree.addElement(subTree);
		}
	}

	/**
	 * Adds one element per array entry in order, including null entries; only a null array is
	 * skipped.
	 */
	public static void constructSubtrees(XMLTree xmlTree, String name, String[] values) {
		if(values == null) return;
		for (int i = 0 ; i < values.length ; i++) {
			XMLTree subTree = new XMLTree(name, values[i]);
			xmlTree.addElement(subTree);
		}
	}
	
}
