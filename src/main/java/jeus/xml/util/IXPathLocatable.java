package jeus.xml.util;

import org.w3c.dom.Document;

/**
 * Something that puts itself into a document at the place its XPath names.
 */
public interface IXPathLocatable {

    public void locate(Document doc, IXPathAPI xpathAPI);
}
