package jeus.tool.configui;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;

/**
 * Tells how a list of configuration trees is shown as a table: the column titles for a container,
 * and one row of cell texts for each tree.
 */
public interface IColumnParser {
	String[] getColumns(ConfigContainer cc);

	String[] getRow(ConfigContainer cc, XMLTree xmlTree);
}
