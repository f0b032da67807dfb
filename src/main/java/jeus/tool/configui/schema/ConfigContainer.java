/*
 * Holds one node of a configuration schema tree. A container keeps ordered lists of child
 * containers and of leaf ConfigItem entries. It also stores string attributes such as layout, UI
 * class names and icons, and flags kept as "true"/"false" text. The one-argument
 * addConfigContainer records this container's effective layout in the child. setGlobalID pushes an
 * ID down the whole subtree, so both affect only children present at the time of the call. clone
 * copies the tree deeply, recursing through child containers and cloning each item.
 */
package jeus.tool.configui.schema;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ConfigContainer implements Serializable, ConfigElement, Cloneable {
	/**
	 * Layout names; getLayOut and getSubLayOut fall back to LAYOUT_TAB when no non-blank value is
	 * set.
	 */
	public static final String LAYOUT_TAB = "Tab", LAYOUT_LIST = "List", LAYOUT_FLAT = "Flat";
	/**
	 * Passed through createDisplayName, "$general$" yields the display name "general", since every
	 * '$' is dropped.
	 */
	public static final String GENERAL_NAME = "$general$";
	private String _name;

	private String _displayName;
	/**
	 * Flags are kept as text, and "false" is the starting value for multi, complex, required and
	 * advanced.
	 */
	private String _multi = "false"; // default value
	private String _complex = "false"; // default value
	private String _multiDisplayName;
	private String _multiColumnParser;
	/**
	 * Ordered children: only ConfigItem objects reach the item list and only ConfigContainer
	 * objects reach the container list, because the add and set methods are typed and every read
	 * casts without checking.
	 */
	private Vector _configItemList;
	private Vector _configContainerList;
	private String _required = "false";
	private String _containerUIClass;
	private String _subContainerUIClass;
	private String _tabListenerClass;
	private String _advanced = "false";
	private String _type;
	private String _globalID;
	private String _description;
	private String _layOut;
	private String _subLayOut;

	/**
	 * Set by the parent's one-argument addConfigContainer to the parent's getLayOut result at that
	 * moment; it is not refreshed if the parent's layout changes later.
	 */
	private String _parentLayOut;

	private String _smallIcon, _bigIcon;
	private String _generalSmallIcon, _generalBigIcon;

	/**
	 * The setter calls repeat the field defaults; both lists start empty and stay non-null after
	 * construction, though setGlobalID and clone still check them.
	 */
	public ConfigContainer() {
		setMulti("false");
		setComplex("false");
		_configItemList = new Vector();
		_configContainerList = new Vector();
	}

	public String getParentLayOut() {
		return _parentLayOut;
	}

	public void setParentLayOut(String parentLayOut) {
		_parentLayOut = parentLayOut;
	}

	public String getBigIcon() {
		return _bigIcon;
	}

	public void setBigIcon(String _bigIcon) {
		this._bigIcon = _bigIcon;
	}

	public String getSmallIcon() {
		return _smallIcon;
	}

	public void setSmallIcon(String _smallIcon) {
		this._smallIcon = _smallIcon;
	}

	public String getGeneralBigIcon() {
		return _generalBigIcon;
	}

	public void setGeneralBigIcon(String _bigIcon) {
		this._generalBigIcon = _bigIcon;
	}

	public String getGeneralSmallIcon() {
		return _generalSmallIcon;
	}

	public void setGeneralSmallIcon(String _smallIcon) {
		this._generalSmallIcon = _smallIcon;
	}

	/**
	 * Appends the child and copies this container's effective layout into it, so a parent with no
	 * layout set passes "Tab" down.
	 */
	public void addConfigContainer(ConfigContainer vConfigContainer) throws IndexOutOfBoundsException {
		_configContainerList.addElement(vConfigContainer);
		vConfigContainer.setParentLayOut(getLayOut());
	}

	/**
	 * Inserts at index, shifting later children right; unlike the one-argument form it leaves the
	 * child's parent layout untouched.
	 */
	public void addConfigContainer(int index, ConfigContainer vConfigContainer) throws IndexOutOfBoundsException {
		_configContainerList.insertElementAt(vConfigContainer, index);
	}

	public void addConfigItem(ConfigItem vConfigItem) throws IndexOutOfBoundsException {
		_configItemList.addElement(vConfigItem);
	}

	public void addConfigItem(int index, ConfigItem vConfigItem) throws IndexOutOfBoundsException {
		_configItemList.insertElementAt(vConfigItem, index);
	}

	/**
	 * The Enumeration walks the live Vector, so adding or removing children while iterating
	 * changes what it yields.
	 */
	public Enumeration enumerateConfigContainer() {
		return _configContainerList.elements();
	}

	public Enumeration enumerateConfigItem() {
		return _configItemList.elements();
	}

	public String getComplex() {
		return _complex;
	}

	public String getRequired() {
		return _required;
	}

	public String getAdvanced() {
		return _advanced;
	}

	public String getType() {
		return _type;
	}

	public String getGlobalID() {
		return _globalID;
	}

	/**
	 * Returns the child at index; an index outside the Vector's range ends in an
	 * IndexOutOfBoundsException, either from the check here or from the Vector itself.
	 */
	public ConfigContainer getConfigContainer(int index) throws IndexOutOfBoundsException {
		if (index < 0 || index > _configContainerList.size())
			throw new IndexOutOfBoundsException();

		return (ConfigContainer) _configContainerList.elementAt(index);
	}

	/**
	 * Builds a fresh array in list order, zero-length when there are no children; replacing array
	 * slots leaves this container unchanged, but the child objects themselves are shared.
	 */
	public ConfigContainer[] getConfigContainer() {
		int size = _configContainerList.size();
		ConfigContainer[] mArray = new ConfigContainer[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ConfigContainer) _configContainerList.elementAt(index);
		}
		return mArray;
	}

	public int getConfigContainerCount() {
		return _configContainerList.size();
	}

	public ConfigItem getConfigItem(int index) throws IndexOutOfBoundsException {
		if (index < 0 || index > _configItemList.size())
			throw new IndexOutOfBoundsException();

		return (ConfigItem) _configItemList.elementAt(index);
	}

	public ConfigItem[] getConfigItem() {
		int size = _configItemList.size();
		ConfigItem[] mArray = new ConfigItem[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (ConfigItem) _configItemList.elementAt(index);
		}
		return mArray;
	}

	public int getConfigItemCount() {
		return _configItemList.size();
	}

	/**
	 * Derives the display name from _name on the first call and caches it, so a later setName has
	 * no effect unless setDisplayName(null) clears the cache. _name must be set when no display
	 * name exists, since createDisplayName reads it directly.
	 */
	public String getDisplayName() {
		if (_displayName == null)
			_displayName = createDisplayName();
		return _displayName;
	}

	/**
	 * Copies _name character by character, dropping every '$'; for example "a$b$" becomes "ab".
	 */
	private String createDisplayName() {
		StringBuffer buf = new StringBuffer();
		char[] arr = _name.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] != '$')
				buf.append(arr[i]);
		}
		return buf.toString();
	}

	public String getDescription() {
		return _description;
	}

	public String getMulti() {
		return _multi;
	}

	public String getMultiDisplayName() {
		return _multiDisplayName;
	}

	public String getMultiColumnParser() {
		return _multiColumnParser;
	}

	public String getName() {
		return _name;
	}

	public String getContainerUIClass() {
		return _containerUIClass;
	}

	public String getSubContainerUIClass() {
		return _subContainerUIClass;
	}

	public String getTabListenerClass() {
		return _tabListenerClass;
	}

	public void removeAllConfigContainer() {
		_configContainerList.removeAllElements();
	}

	public void removeAllConfigItem() {
		_configItemList.removeAllElements();
	}

	/**
	 * Returns the removed child, and later children shift one index left; the Vector rejects an
	 * index outside 0..size-1.
	 */
	public ConfigContainer removeConfigContainer(int index) {
		Object obj = _configContainerList.elementAt(index);
		_configContainerList.removeElementAt(index);
		return (ConfigContainer) obj;
	}

	public ConfigItem removeConfigItem(int index) {
		Object obj = _configItemList.elementAt(index);
		_configItemList.removeElementAt(index);
		return (ConfigItem) obj;
	}

	public void setComplex(String complex) {
		_complex = complex;
	}

	public void setConfigContainer(int index, ConfigContainer vConfigContainer) throws IndexOutOfBoundsException {
		if (index < 0 || index > _configContainerList.size())
			throw new IndexOutOfBoundsException();

		_configContainerList.setElementAt(vConfigContainer, index);
	}

	/**
	 * Clears the list and appends the array's entries in order; no parent layout is set on them
	 * here, and a null array throws NullPointerException after the list has already been cleared.
	 */
	public void setConfigContainer(ConfigContainer[] configContainerArray) {
		_configContainerList.removeAllElements();
		for (int i = 0; i < configContainerArray.length; i++) {
			_configContainerList.addElement(configContainerArray[i]);
		}
	}

	public void setConfigItem(int index, ConfigItem vConfigItem) throws IndexOutOfBoundsException {
		if (index < 0 || index > _configItemList.size())
			throw new IndexOutOfBoundsException();

		_configItemList.setElementAt(vConfigItem, index);
	}

	public void setConfigItem(ConfigItem[] configItemArray) {
		_configItemList.removeAllElements();
		for (int i = 0; i < configItemArray.length; i++) {
			_configItemList.addElement(configItemArray[i]);
		}
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}

	public void setDescription(String value) {
		_description = value;
	}

	public void setMultiDisplayName(String multiDisplayName) {
		_multiDisplayName = multiDisplayName;
	}

	public void setMultiColumnParser(String multiColumnParser) {
		_multiColumnParser = multiColumnParser;
	}

	public void setMulti(String multi) {
		_multi = multi;
	}

	public void setRequired(String required) {
		_required = required;
	}

	public void setAdvanced(String val) {
		_advanced = val;
	}

	public void setType(String val) {
		_type = val;
	}

	/**
	 * A null, empty or whitespace-only layout reads as LAYOUT_TAB; any other value is returned
	 * untrimmed, so " List " stays " List ".
	 */
	public String getLayOut() {
		if (_layOut == null || _layOut.trim().length() == 0) {
			return ConfigContainer.LAYOUT_TAB;
		}
		return _layOut;
	}

	public void setLayOut(String _layOut) {
		this._layOut = _layOut;
	}

	public String getSubLayOut() {
		if (_subLayOut == null || _subLayOut.trim().length() == 0) {
			return ConfigContainer.LAYOUT_TAB;
		}
		return _subLayOut;
	}

	public void setSubLayOut(String subLayOut) {
		_subLayOut = subLayOut;
	}

	// Also passes the ID down to every child container and item.
	public void setGlobalID(String val) {
		_globalID = val;

		// Recursion reaches grandchildren through each child's own setGlobalID; children added
		// after this call keep whatever ID they had.
		if (_configContainerList != null) {
			Enumeration childContainers = _configContainerList.elements();
			while (childContainers.hasMoreElements()) {
				ConfigContainer childContainer = (ConfigContainer) childContainers.nextElement();
				childContainer.setGlobalID(_globalID);
			}
		}
		if (_configItemList != null) {
			Enumeration childItems = _configItemList.elements();
			while (childItems.hasMoreElements()) {
				ConfigItem childItem = (ConfigItem) childItems.nextElement();
				childItem.setGlobalID(_globalID);
			}
		}
	}

	public void setContainerUIClass(String name) {
		_containerUIClass = name;
	}

	public void setSubContainerUIClass(String name) {
		_subContainerUIClass = name;
	}

	public void setTabListenerClass(String name) {
		_tabListenerClass = name;
	}

	public void setName(String name) {
		_name = name;
	}

	public ConfigContainer cloneMe() {
		return (ConfigContainer) clone();
	}

	/**
	 * Object.clone gives a shallow copy whose lists are still shared, so the copy first gets its
	 * own Vector. Only then can setConfigContainer and setConfigItem swap in clones without
	 * touching this container's lists. Any exception is printed and null is returned, and cloneMe
	 * passes that null on.
	 */
	public Object clone() {
		try {
			ConfigContainer copy = (ConfigContainer) super.clone();
			if (_configContainerList != null) {
				copy._configContainerList = (Vector) _configContainerList.clone();
				for (int i = 0; i < getConfigContainerCount(); i++) {
					copy.setConfigContainer(i, getConfigContainer(i).cloneMe());
				}
			}
			if (_configItemList != null) {
				copy._configItemList = (Vector) _configItemList.clone();
				for (int i = 0; i < getConfigItemCount(); i++) {
					copy.setConfigItem(i, (ConfigItem) getConfigItem(i).clone());
				}
			}
			return copy;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Prefers the first item's name, then the first child container's name, and returns null when
	 * both lists are empty.
	 */
	public String getAnySubName() {
		if (getConfigItemCount() > 0)
			return getConfigItem(0).getName();
		else {
			if (getConfigContainerCount() > 0)
				return getConfigContainer(0).getName();
			else
				return null;
		}
	}

}
