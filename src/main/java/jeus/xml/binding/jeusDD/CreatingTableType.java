/*
 * Holds the JAXB-bound content of a creating-tableType element: two optional children,
 * use-existing-table and force-creating-table, each an EmptyType or null. fillDefault,
 * cleanDefault, strip and cloneType all visit the two children in schema order and call the
 * child's method of the same name, so they recurse down the tree. Each instance also keeps a
 * _defaultFillMap, read by cleanDefault and copied when cloning, and a JeusBinding that holds info
 * and comments and builds DOM elements. A static map turns element names into id strings for
 * getElementId.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * With field access JAXB reads and writes the two fields directly, and propOrder puts
 * use-existing-table before force-creating-table.
 */
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(	name="creating-tableType",
									propOrder={"useExistingTable",
											 "forceCreatingTable"
											 })
public class CreatingTableType implements java.io.Serializable, JeusBindingInterface
{
	@javax.xml.bind.annotation.XmlElement(name="use-existing-table")
	protected EmptyType useExistingTable;
	@javax.xml.bind.annotation.XmlElement(name="force-creating-table")
	protected EmptyType forceCreatingTable;

	public EmptyType getUseExistingTable() { return useExistingTable; }
	public void setUseExistingTable(EmptyType value) { useExistingTable = value; }
	public boolean isSetUseExistingTable()
	{
		// Presence is only a null check, so passing null to the setter removes the element.
		return (useExistingTable!=null);
	}

	public EmptyType getForceCreatingTable() { return forceCreatingTable; }
	public void setForceCreatingTable(EmptyType value) { forceCreatingTable = value; }
	public boolean isSetForceCreatingTable()
	{
		return (forceCreatingTable!=null);
	}


	// Static, so every instance shares it; the static block fills it once, and its keys are
	// capitalised names such as UseExistingTable rather than the hyphenated XML names.
	private static HashMap	_elementIdMap = new HashMap();
	@javax.xml.bind.annotation.XmlTransient
	HashMap	_defaultFillMap = new HashMap();
	@javax.xml.bind.annotation.XmlTransient
	private JeusBinding	__jeusBinding = new JeusBinding();


	static
	{
		_elementIdMap.put("UseExistingTable", "195");
		_elementIdMap.put("ForceCreatingTable", "196");
	}


	public void fillDefault() throws JAXBException
	{
		if(isSetUseExistingTable()) {
			this.getUseExistingTable().fillDefault();
		}
		if(isSetForceCreatingTable()) {
			this.getForceCreatingTable().fillDefault();
		}
	}

	public void cleanDefault()
	{
		// A present child that is listed in _defaultFillMap is dropped and its entry removed, so a
		// second call leaves it alone; any other present child cleans its own defaults instead.
		if(_defaultFillMap.get("use-existing-table") != null && isSetUseExistingTable())
		{
			setUseExistingTable(null);
			_defaultFillMap.remove("use-existing-table");
		}
		else if(isSetUseExistingTable()) {
			this.getUseExistingTable().cleanDefault();
		}
		if(_defaultFillMap.get("force-creating-table") != null && isSetForceCreatingTable())
		{
			setForceCreatingTable(null);
			_defaultFillMap.remove("force-creating-table");
		}
		else if(isSetForceCreatingTable()) {
			this.getForceCreatingTable().cleanDefault();
		}
	}

	// Prints one line at the given tab depth: a self-closing tag when value is null, otherwise the
	// open tag, the value as given, and the close tag.
	private void writeElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		if(value==null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		out.println("<"+name+">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		out.println("</"+name+">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("creating-tableType", 0, out);
	}


	// Produces the same text as strip(PrintStream), but captured in memory; bout.toString decodes
	// it with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("creating-tableType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment gives the opening tag the starting depth and the children one tab
		// more, and tabs-1 closes at the starting depth; with tabs 0 both tags start at column 0
		// and the children get one tab.
		beginElement(tabs++, elementName, null, out);
		if(isSetUseExistingTable()) {
			this.getUseExistingTable().strip("use-existing-table", tabs, out);
		}
		if(isSetForceCreatingTable()) {
			this.getForceCreatingTable().strip("force-creating-table", tabs, out);
		}
		endElement(tabs-1, elementName, null, out);
	}

	public CreatingTableType cloneCreatingTableType() throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		CreatingTableType instance = null;
		// Only an exact class match can use the factory method directly; a subclass needs a
		// factory method looked up by name.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.CreatingTableType"))
		{
			instance = objFact.createCreatingTableType();
		}
		else
		{
			// subclasses are created through the matching ObjectFactory method, looked up by name
			String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			// Each $-separated token loses its last four characters: createFooType$BarType splits
			// into createFooType and BarType, which gives createFooBar. A token shorter than four
			// characters throws StringIndexOutOfBoundsException.
			StringTokenizer	stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens())
			{
				String	token = stk.nextToken();
				methodName = methodName + token.substring(0,token.length()-4);
			}

			// Any reflection failure, including a missing factory method, is rethrown as an
			// unchecked RuntimeException.
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (CreatingTableType) createMethod.invoke(objFact);
			} catch(Exception e) { throw new RuntimeException(e); }
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneCreatingTableType();
	}

	public CreatingTableType cloneType(CreatingTableType instance) throws JAXBException
	{
		new ObjectFactory();
		// The target gets this object's marker entries, so its cleanDefault removes the same
		// children.
		instance._defaultFillMap.putAll(_defaultFillMap);
		// Each present child is replaced by the result of its own cloneEmptyType; absent children
		// stay null in the target.
		if(this.isSetUseExistingTable()) instance.setUseExistingTable(this.getUseExistingTable().cloneEmptyType());
		if(this.isSetForceCreatingTable()) instance.setForceCreatingTable(this.getForceCreatingTable().cloneEmptyType());

		// Binding data is copied into the JeusBinding the target already has, not into a new one.
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}


	protected String _getElementId(String elementName) { return (String)_elementIdMap.get(elementName); }
	// Ignores its argument and always returns the same root name.
	public String getRootName(String dummy) { return "jeus-ejb-dd"; }
	public HashMap getInfoMap() { return this.__jeusBinding.getInfoMap(); }
	public java.util.ArrayList getComments() { return this.__jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return this.__jeusBinding; }

	// The XML name goes through JavaNamer.convert first because the map keys are capitalised
	// forms; a name with no entry gives null.
	public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
	public Element createElement(Document doc, String tagName, HashMap bindingMap) { return this.__jeusBinding.createElement(doc, tagName, bindingMap, this); }
}
