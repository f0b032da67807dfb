/*
 * Describes one node of a form tree: a named group holding child containers and element
 * descriptors, plus string-valued display and layout settings. Instances are built through the add
 * and set methods, read through the getters and deep-copied with clone, so a copy can be changed
 * without touching the original tree. Several getters derive their answer rather than echoing a
 * field. Required and multi come from minOccurs and maxOccurs, and layout, direction and display
 * name fall back to defaults when unset.
 */
package jeus.tool.xmlui.schema;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class XMLUIContainer implements Serializable, XMLUIBase, Cloneable
{
	/**
	 * Values read by getLayOut, getSubLayOut and getGeneralLayOut. LAYOUT_TAB and LAYOUT_FLAT are
	 * their fallbacks.
	 */
	public static final String LAYOUT_TAB = "tab";
	public static final String LAYOUT_LIST = "list";
	public static final String LAYOUT_FLAT = "flat"; 
	
	public static final String FILL_HORIZONTAL = "horizontal";
	public static final String FILL_VERTICAL = "vertical";
	public static final String FILL_BOTH ="both";
	
	/**
	 * A container with exactly this name displays under GENERAL_KEY instead of its own name (see
	 * createDisplayName).
	 */
	public final static String GENERAL_NAME = "$general$";
	public final static String GENERAL_KEY = "message:general";
	
	/**
	 * Values for getDirection, which reads a null or blank direction as DIRECTION_VERTICAL.
	 */
	public final static String DIRECTION_VERTICAL = "vertical";
	public final static String DIRECTION_HORIZONTAL = "horizontal";
	
	private String _name, _displayName;
	
	private String _multi = "false";

	private String _complex = "false";
	
	private String _multiDisplayName, _multiColumnParser;
	/**
	 * Both lists keep insertion order and, being Vectors, accept duplicates and nulls.
	 */
	private Vector _configItemList, _configContainerList;
	
	private String _required = "false";
	private String _containerUIClass, _subContainerUIClass;
	private String _tabListenerClass;
	private String _blind = "false";	
	private String _expert = "false";	
	 
	private String _type;
	private String _globalID;
	private String _description;
	private String _layOut, _subLayOut, _generalLayOut, _parentLayOut;
	private String _smallIcon, _bigIcon, _generalSmallIcon, _generalBigIcon;
	private String _selectable, _fill;
	private String [] _columnNames, _columnExprs;
	private String _direction, _namespaceURI,_readonly;
	private String _listmode;
	
	/**
	 * getRequired is "true" when minOccurs is at least 1, and getMulti is "true" when maxOccurs is
	 * above 1. The defaults 0 and 1 make a new container optional and single.
	 */
	private int minOccurs = 0;
	private int maxOccurs = 1;
	
	public XMLUIContainer()
	{
		setMulti("false");
		setComplex("false");
		_configItemList = new Vector();
		_configContainerList = new Vector();
		
		// The default ID is the creation time in milliseconds, so containers made in the same
		// millisecond share it. setGlobalID replaces it for a whole subtree.
		_globalID = String.valueOf(System.currentTimeMillis());
	}
	
	public String getSelectable ()
	{
		return _selectable;
	}
	
	public void setSelectable (String _selectable)
	{
		this._selectable = _selectable;
	}
	
	public String getParentLayOut()
	{
		return _parentLayOut;
	}

	public void setParentLayOut(String parentLayOut)
	{
		_parentLayOut = parentLayOut;
	}

	public String getBigIcon()
	{
		return _bigIcon;
	}

	public void setBigIcon(String _bigIcon)
	{
		this._bigIcon = _bigIcon;
	}

	public String getSmallIcon ()
	{
		return _smallIcon;
	}
	
	public void setSmallIcon(String _smallIcon)
	{
		this._smallIcon = _smallIcon;
	}
	
	public String getGeneralBigIcon()
	{
		return _generalBigIcon;
	}

	public void setGeneralBigIcon(String _bigIcon)
	{
		this._generalBigIcon = _bigIcon;
	}

	public String getGeneralSmallIcon ()
	{
		return _generalSmallIcon;
	}
	
	public void setGeneralSmallIcon(String _smallIcon)
	{
		this._generalSmallIcon = _smallIcon;
	}
	
	public void addConfigContainer(XMLUIContainer vConfigContainer) throws IndexOutOfBoundsException
	{
		_configContainerList.addElement(vConfigContainer);
		// Only this overload hands the parent's layout to the child. Since getLayOut is used, a
		// parent without a layout passes LAYOUT_TAB. The indexed insert below leaves parentLayOut
		// untouched.
		vConfigContainer.setParentLayOut(getLayOut());
	}
	
	public void addConfigContainer(int index, XMLUIContainer vConfigContainer) throws IndexOutOfBoundsException
	{
		_configContainerList.insertElementAt(vConfigContainer, index);
	}
	
	public void addConfigItem(XMLUIElement vConfigItem) throws IndexOutOfBoundsException
	{
		_configItemList.addElement(vConfigItem);
	}
	
	public void addConfigItem(int index, XMLUIElement vaConfigItem) throws IndexOutOfBoundsException
	{
		_configItemList.insertElementAt(vaConfigItem, index);
	}
	
	public Enumeration enumerateConfigContainer()
	{
		return _configContainerList.elements();
	}
	
	public Enumeration enumerateConfigItem()
	{
		return _configItemList.elements();
	}
	
	public String getComplex()
	{
		return _complex;
	}
	
	/**
	 * Taken from minOccurs alone: "true" when minOccurs is 1 or more. The value passed to
	 * setRequired is not read here.
	 */
	public String getRequired()
	{
		if(minOccurs >= 1)
			return "true";
		else
			return "false";
	}

	public String getBlind()
	{
		return _blind;
	}
	
	public void setExpert(String expert)
	{
		// The stored value is always exactly "true" or "false": null, or anything other than
		// "true" ignoring case, becomes "false".
		if(expert != null && Boolean.valueOf(expert).booleanValue())
			_expert = "true";
		else
			_expert = "false";
	}

	public String getExpert()
	{
		return _expert;
	}
	
	public String getType()
	{
		return _type;
	}
	
	public String getGlobalID()
	{
		return _globalID;
	}
	
	public XMLUIContainer getConfigContainer(int index) throws IndexOutOfBoundsException
	{
		if(index < 0 || index > _configContainerList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		return (XMLUIContainer) _configContainerList.elementAt(index);
	}

	public XMLUIContainer[] getConfigContainer()	
	{
		int size = _configContainerList.size();
		// The array is new, so changing it leaves the list alone, but the containers in it are the
		// same objects.
		XMLUIContainer[] mArray = new XMLUIContainer[size];
		for (int index = 0 ; index < size ; index++)
		{
			mArray[index] = (XMLUIContainer) _configContainerList.elementAt(index);
		}
		return mArray;
	}
	
	public int getConfigContainerCount()	
	{
		return _configContainerList.size();
	}

	public XMLUIElement getConfigItem(int index) throws IndexOutOfBoundsException
	{
		if(index < 0 || index > _configItemList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		return (XMLUIElement) _configItemList.elementAt(index);		
	}
	
	public XMLUIElement[] getConfigItem()	
	{
		int size = _configItemList.size();
		XMLUIElement[] mArray = new XMLUIElement[size];
		for (int index = 0 ; index < size ; index++)		
		{
			mArray[index] = (XMLUIElement) _configItemList.elementAt(index);
		}
		return mArray;
	}
	
	public int getConfigItemCount()	
	{
		return _configItemList.size();
	}
	
	public String getDisplayName()
	{
		// The computed name is cached, so a later setName does not change it unless
		// setDisplayName(null) clears the cache first.
		if(_displayName == null)
			_displayName = createDisplayName();
		return _displayName;
	}

	/**
	 * Example: "$ejb$engine$" becomes "ejbengine", while "$general$" gives GENERAL_KEY. _name must
	 * be set first, or the equals call throws NullPointerException.
	 */
	private String createDisplayName()
	{
		if(_name.equals(GENERAL_NAME))
			return GENERAL_KEY;

		StringBuffer buf = new StringBuffer();
		
		char [] arr = _name.toCharArray();
		for(int i=0; i < arr.length; i++)
		{
			if(arr[i] != '$')
				buf.append(arr[i]);
		}
		return buf.toString();
	}

	public String getDescription()
	{	
		return _description;
	}
	
	public String getMulti()	
	{
		// Example: maxOccurs 1 gives "false" and 2 gives "true". The value passed to setMulti is
		// not read here.
		if(maxOccurs > 1 )
			return "true";
		
		return "false";
	}
	
	public String getMultiDisplayName()
	{
		return _multiDisplayName;
	}
	
	public String getMultiColumnParser()
	{	
		return _multiColumnParser;
	}
	
	public String getName()
	{
		return _name;
	}
	
	public String getContainerUIClass()
	{
		return _containerUIClass;
	}

	public String getSubContainerUIClass()
	{
		return _subContainerUIClass;
	}

	public String getTabListenerClass()
	{
		return _tabListenerClass;
	}
	
	public void removeAllConfigContainer()
	{
		_configContainerList.removeAllElements();
	}
	
	public void removeAllConfigItem()
	{
		_configItemList.removeAllElements();
	}
	
	public XMLUIContainer removeConfigContainer(int index)	
	{
		// The child is fetched before removal so it can be returned. An index out of range throws
		// from the Vector.
		Object obj = _configContainerList.elementAt(index);
		_configContainerList.removeElementAt(index);
		return (XMLUIContainer) obj;
	}
	
	public XMLUIElement removeConfigItem(int index)	
	{
		Object obj = _configItemList.elementAt(index);
		_configItemList.removeElementAt(index);
		return (XMLUIElement) obj;
	}

	public void setComplex(String complex)	
	{
		_complex = complex;
	}
	
	public void setConfigContainer(int index, XMLUIContainer vConfigContainer) throws IndexOutOfBoundsException	
	{
		if(index < 0 || index > _configContainerList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		_configContainerList.setElementAt(vConfigContainer, index);
	}
	
	public void setConfigContainer(XMLUIContainer[] configContainerArray)	
	{
		// All children are replaced. Unlike addConfigContainer, this does not set each child's
		// parentLayOut.
		_configContainerList.removeAllElements();
		for (int i = 0 ; i < configContainerArray.length ; i++)
		{
			_configContainerList.addElement(configContainerArray[i]);
		}	
	}
	
	public void setConfigItem(int index, XMLUIElement vConfigItem) throws IndexOutOfBoundsException	
	{
		if(index < 0 || index > _configItemList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		_configItemList.setElementAt(vConfigItem, index);
	}
	
	public void setConfigItem(XMLUIElement[] configItemArray)
	{
		_configItemList.removeAllElements();
		for (int i = 0 ; i < configItemArray.length ; i++)
		{			
			_configItemList.addElement(configItemArray[i]);
		}
	}

	public void setDisplayName(String displayName)	
	{
		_displayName = displayName;
	}
	
	public void setDescription(String value)
	{
		_description = value;
	}
	
	public void setMultiDisplayName(String multiDisplayName)
	{	
		_multiDisplayName = multiDisplayName;
	}
	
	public void setMultiColumnParser(String multiColumnParser)
	{
		_multiColumnParser = multiColumnParser;
	}

	public void setMulti(String multi)
	{
		_multi = multi;
	}
	
	public void setRequired(String required)	
	{
		_required = required;
	}
	
	public void setBlind(String val)
	{
		_blind = val;
	}
	
	public void setType(String val)
	{
		_type = val;
	}

	public String getLayOut()
	{
		// A null or blank layout reads as LAYOUT_TAB. getSubLayOut uses the same fallback, but
		// getGeneralLayOut falls back to LAYOUT_FLAT and only when the value is null.
		if(_layOut == null || _layOut.trim().length() == 0)
			return LAYOUT_TAB;
		
		return _layOut;
	}

	public void setLayOut(String _layOut)
	{
		this._layOut = _layOut;
	}

	
	public String getSubLayOut()
	{
		if(_subLayOut == null || _subLayOut.trim().length() == 0)
			return LAYOUT_TAB;
			
		return _subLayOut;
	}

	public void setSubLayOut(String subLayOut)
	{
		_subLayOut = subLayOut;
	}
	
	public void setGlobalID(String val)
	{
		_globalID = val;
		
		// The ID is pushed into every child container, which recurse, and into every child
		// element, so one call relabels the whole subtree.
		if(_configContainerList!=null)
		{
			for(Enumeration containerEnum = _configContainerList.elements(); containerEnum.hasMoreElements();)
			{
				XMLUIContainer childContainer = (XMLUIContainer)containerEnum.nextElement();
				childContainer.setGlobalID(_globalID);
			}
		}

		if(_configItemList!=null)
		{
			for(Enumeration itemEnum = _configItemList.elements(); itemEnum.hasMoreElements();)
			{
				XMLUIElement childItem = (XMLUIElement)itemEnum.nextElement();
				childItem.setGlobalID(_globalID);
			}
		}
	}

	public void setContainerUIClass(String name)
	{
		_containerUIClass = name;
	}

	public void setSubContainerUIClass(String name)
	{
		_subContainerUIClass = name;
	}
	
	public void setTabListenerClass(String name)
	{
		_tabListenerClass = name;
	}

	public void setName(String name)	
	{
		_name = name;
	}
	
	public XMLUIContainer cloneMe()
	{
		return (XMLUIContainer)clone();
	}

	public Object clone()
	{
		try
		{
			// super.clone copies fields shallowly, so without the replacements below the copy
			// would share both lists with the original.
			XMLUIContainer copy = (XMLUIContainer)super.clone();
			
			if(_configContainerList != null)
            {
				// the clone gets its own list so the original's children stay untouched
				copy._configContainerList = (Vector)_configContainerList.clone();
				// Each slot of the copied list is overwritten with a deep copy of the child, so
				// edits deep in the copy leave the original intact. String arrays such as
				// _columnNames stay shared.
				for(int i=0; i < getConfigContainerCount(); i++)
					copy.setConfigContainer(i, getConfigContainer(i).cloneMe());
            }
            
			if(_configItemList != null)
            {
				copy._configItemList = (Vector)_configItemList.clone();
				for(int i=0; i < getConfigItemCount(); i++)
					copy.setConfigItem(i, (XMLUIElement)getConfigItem(i).clone());
            }
            
			return copy;
		}
		catch(Exception e)
		{
			// On failure the trace is printed and null is returned, so callers of clone and
			// cloneMe receive null.
			e.printStackTrace();
		}
		return null;
	}

	public String getAnySubName()
	{
		// Prefers the first element's name, then the first child container's, and returns null for
		// an empty container.
		if(getConfigItemCount() > 0)
			return getConfigItem(0).getName();
		else if(getConfigContainerCount() > 0)
			return getConfigContainer(0).getName();
		else
			return null;
		
	}

	public String getFill()
	{
		return _fill;
	}

	public void setFill(String _fill)
	{
		this._fill = _fill;
	}

	public String [] getColumnNames()
	{
		// Never returns null: a missing array reads as a new empty one, while a set array is
		// returned itself rather than copied.
		if(_columnNames == null)
			return new String[0];
		else
			return _columnNames;
	}
	
	public void setColumnNames(String [] _columnNames)
	{
		this._columnNames = _columnNames;
	}
	
	public String[] getColumnExprs()
	{
		if(_columnExprs == null)
			return new String[0];
		else
			return _columnExprs;
	}

	public void setColumnExprs(String[] _columnExprs)
	{
		this._columnExprs = _columnExprs;
	}

	public String getDirection()
	{
		if(_direction == null || _direction.trim().length() == 0)
			return XMLUIContainer.DIRECTION_VERTICAL;
		else
			return _direction;
	}

	public void setDirection(String _direction)
	{
		this._direction = _direction;
	}

	public String getGeneralLayOut()
	{
		if(_generalLayOut == null)
			return XMLUIContainer.LAYOUT_FLAT;
		
		return _generalLayOut;
	}

	public void setGeneralLayOut(String _generalLayOut)
	{
		this._generalLayOut = _generalLayOut;
	}

	public int getMinOccurs()
	{
		return minOccurs;
	}

	public void setMinOccurs(int minOccurs)
	{
		this.minOccurs = minOccurs;
	}
	
	public void setMaxOccurs(int maxOccurs)
	{
		// Nothing ties maxOccurs to minOccurs; getMulti and getRequired read each bound on its
		// own.
		this.maxOccurs = maxOccurs;
	}

	public int getMaxOccurs()
	{
		return maxOccurs;
	}

	public String getNamespaceURI()
	{
		return _namespaceURI;
	}

	public void setNamespaceURI(String _namespaceURI)
	{
		this._namespaceURI = _namespaceURI;
	}

	public String getReadonly()
	{
		return _readonly;
	}

	public void setReadonly(String readonly)
	{
		_readonly = readonly;
	}
	
	public void setListmode(String listmode)
	{
		_listmode = listmode;
	}
	
	public String getListmode()
	{
		return _listmode;
	}
}
