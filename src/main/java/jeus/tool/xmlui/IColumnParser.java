package jeus.tool.xmlui;

import jeus.tool.xmlui.schema.XMLUIContainer;

import org.w3c.dom.Element;

/**
 * Tells how a list of elements of a container is shown as a table: the column titles, and one row
 * of cell texts for each element.
 */
public interface IColumnParser {
	String[] getColumns(XMLUIContainer cc);

	String[] getRow(XMLUIContainer cc, Element element);
}
