package jeus.tool.common.xml;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import jeus.tool.common.WIOParameters;

/**
 * Base of the converters between an XML content tree (an XMLTree of a DTD-based descriptor, or a
 * JAXB content tree of a bound package) and the objects the server uses.
 */
public abstract class XMLConverter {
	/** the binding of the converter's JAXB package, null for XMLTree converters */
	protected JAXBContext jaxbContext;

	public XMLConverter() {
	}

	/**
	 * @param contextPath the package of the JAXB bound types the content trees belong to
	 */
	public XMLConverter(String contextPath) throws JAXBException {
		jaxbContext = JAXBContext.newInstance(contextPath, getClass().getClassLoader());
	}

	/**
	 * The WIOParameters document type of the XMLTrees this converter reads; -1 when it reads
	 * none.
	 */
	public int getType() {
		return -1;
	}

	public String getSystemID() {
		return WIOParameters.getSystemID(getType());
	}

	public String getPublicID() {
		return WIOParameters.getPublicID(getType());
	}

	/**
	 * Builds the object the XMLTree describes.
	 */
	public Object getUserObject(XMLTree xmlTree) throws XMLConverterException {
		throw new XMLConverterException(getClass().getName() + " reads no XMLTree");
	}

	/**
	 * Builds the XMLTree that describes the object.
	 */
	public XMLTree constructXMLTree(Object object) {
		throw new UnsupportedOperationException(getClass().getName() + " writes no XMLTree");
	}

	/**
	 * Builds the JAXB content tree (of the 5.0 bindings) that the XMLTree describes.
	 */
	public Object constructJAXBObject(XMLTree xmlTree) throws JAXBException, XMLConverterException {
		throw new XMLConverterException(getClass().getName() + " builds no JAXB content tree");
	}
}
