package jeus.tool.configui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.configui.schema.ConfigContainer;
import jeus.tool.configui.schema.ConfigItem;

/**
 * Builds table columns and rows from the simple items of a configuration container.
 */
public class DefaultColumnParser implements IColumnParser {
	private String[] cols;

	private Set empties = new HashSet();

	/**
	 * Items of any other type are not turned into columns.
	 */
	private static Set AVAILABLE_TYPES = new HashSet();
	static {
		AVAILABLE_TYPES.add("String");
		AVAILABLE_TYPES.add("Empty");
		AVAILABLE_TYPES.add("Choice");
		AVAILABLE_TYPES.add("Boolean");
		AVAILABLE_TYPES.add("Integer");
	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.IColumnParser#getColumns(jeus.tool.configui.schema.ConfigContainer)
	 */
	public String[] getColumns(ConfigContainer cc) {
		ArrayList columns = new ArrayList();

		ConfigItem[] subItems = cc != null ? cc.getConfigItem() : new ConfigItem[0];

		for (int i = 0; i < subItems.length; i++) {
			// The "description" item is never shown as a column.
			if (subItems[i].getName().equals("description")) {
				continue;
			}

			String itemType = subItems[i].getItemType();
			// A missing or blank type is treated as a plain value and still gets a column.
			if (itemType == null
					|| itemType.trim().length() == 0
					|| AVAILABLE_TYPES.contains(itemType)) {
				columns.add(subItems[i].getName());
				/* If these item type is 'Empty', treat as Boolean */
				if (itemType != null && itemType.equals("Empty"))
					empties.add(subItems[i].getName());
			}
		}

		if (columns.size() == 0) {
			// A single null column marks a container with no simple items; getRow then shows each
			// row as one cell of the whole tree, under the header "data".
			cols = new String[] { null };
			return new String[] { "data" };
		} else {
			return cols = (String[]) columns
					.toArray(new String[columns.size()]);
		}

	}

	/* (non-Javadoc)
	 * @see jeus.tool.configui.IColumnParser#getRow(jeus.tool.configui.schema.ConfigContainer, jeus.tool.common.xml.XMLTree)
	 */
	public String[] getRow(ConfigContainer cc, XMLTree xmlTree) {
		// Columns are computed only once; later calls reuse the columns and empty markers from the
		// earlier getColumns call.
		if (cols == null) {
			this.getColumns(cc);
		}

		// 1개 칼럼짜리로 setting되었다는 것은 이 자식노드들이 단순 형태로
		// 구성되어 있고, 이들이 String으로 구성되는 것으로 판단함.
		// Row는 부모 노드 이름을 갖도록 restricted할 수 있음.
		String[] data;
		if (cols.length == 1 && cols[0] == null) {
			if (cc != null) {
				String elementName = cc.getMultiDisplayName();
				if (elementName != null) {
					xmlTree.setDisplayItemName(elementName);
				}
			}

			return new String[] { xmlTree.toString() };
		} else {
			data = new String[cols.length];
		}

		for (int i = 0; i < cols.length; i++) {
			String elementName = cols[i];
			Vector elements = xmlTree.getElement(elementName);

			// An Empty item has no value, so its cell is "true" when the element is present at all
			// and "false" otherwise.
			if (empties.contains(elementName)) {
				if (elements.size() > 0) {
					data[i] = "true";
				} else {
					data[i] = "false";
				}

				continue;
			}

			/* Create comma separated column value. */
			StringBuffer buf = new StringBuffer();
			// Repeated elements are joined into one cell, for example values a and b give "a, b",
			// and no element gives "".
			for (int j = 0; j < elements.size(); j++) {
				XMLTree element = (XMLTree) elements.get(j);
				buf.append(element.getValue());

				if ((j + 1) < elements.size()) {
					buf.append(", ");
				}
			}
			data[i] = buf.toString();
		}

		return data;
	}
}
