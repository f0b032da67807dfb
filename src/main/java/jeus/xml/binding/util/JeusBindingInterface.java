package jeus.xml.binding.util;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * What every bound descriptor type offers beside its JAXB properties: the map of values that
 * travel with the object (encoding, original namespace), the comments read from the file, and a
 * DOM mirror of its content used to place those comments again.
 */
public interface JeusBindingInterface {

    /** Fills the schema defaults of the properties left unset, and records which it filled. */
    public void fillDefault() throws JAXBException;

    /** Takes away the defaults fillDefault filled; values read from the file stay. */
    public void cleanDefault();

    /** Prints the content as indented XML-like text to System.err. */
    public void strip();

    public void strip(PrintStream out);

    /** The text strip would print. */
    public String strip2();

    public JeusBinding getJeusBinding();

    /** The id of a child element, looked up by its converted name; null when it has none. */
    public String getElementId(String elementName);

    /** The name of the root element of the document this type is part of. */
    public String getRootName(String elementName);

    public HashMap getInfoMap();

    public ArrayList getComments();

    /**
     * Builds the element named tagName for this object and its bound content, and records in
     * bindingMap which binding object each element stands for.
     */
    public Element createElement(Document doc, String tagName, HashMap bindingMap);
}
