/*
 * Holds a JAXB-bound user account entry: description, name and password as token strings, plus a
 * repeatable group list. Name is the one element marked required for binding, yet its setter still
 * accepts null, and each value is tested with an isSet check before it is dumped or cloned. The
 * strip methods print an indented XML-like text view, while cloneUserType builds a new instance
 * through ObjectFactory and copies set values, group entries, the default-fill map and JeusBinding
 * state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "userType", propOrder = {
		"description",
		"name",
		"password",
		"group"
})
public class UserType implements Serializable, JeusBindingInterface {

	// CollapsedStringAdapter trims these token values and collapses internal whitespace runs to
	// single spaces when bound.
	@XmlJavaTypeAdapter (CollapsedStringAdapter.class)
	@XmlSchemaType (name = "token")
	protected String description;

	@XmlElement (required = true)
	@XmlJavaTypeAdapter (CollapsedStringAdapter.class)
	@XmlSchemaType (name = "token")
	protected String name;

	@XmlJavaTypeAdapter (CollapsedStringAdapter.class)
	@XmlSchemaType (name = "token")
	protected String password;

	@XmlJavaTypeAdapter (CollapsedStringAdapter.class)
	@XmlSchemaType (name = "token")
	protected List<String> group;


	public String getDescription() {
		return description;
	}





	public void setDescription(String value) {
		this.description = value;
	}





	public boolean isSetDescription() {
		return (this.description!= null);
	}





	public String getName() {
		return name;
	}





	public void setName(String value) {
		this.name = value;
	}





	public boolean isSetName() {
		return (this.name!= null);
	}





	public String getPassword() {
		return password;
	}





	public void setPassword(String value) {
		this.password = value;
	}





	public boolean isSetPassword() {
		return (this.password!= null);
	}





	// Creates the list on first access so callers can add to it directly; calling this on an unset
	// object therefore leaves an empty list behind, which isSetGroup still reports as unset.
	public List<String> getGroup() {
		if (group== null) {group= new ArrayList<String>();}
		return this.group;
	}





	public boolean isSetGroup() {
		return ((this.group!= null)&&(!group.isEmpty()));
	}





	// Dropping the list makes the next getGroup start a new empty one.
	public void unsetGroup() {
		this.group= null;
	}



	// Static table of capitalized property names to element id strings, shared by all instances.
	private static HashMap _elementIdMap = new HashMap<String,String>();
	@XmlTransient
	HashMap _defaultFillMap= new HashMap<String,Object>();

	@XmlTransient
	private JeusBinding __jeusBinding = new  JeusBinding();

	static {


		_elementIdMap.put("Description", "4");
		_elementIdMap.put("Name", "5");
		_elementIdMap.put("Password", "6");
		_elementIdMap.put("Group", "7");

	}


	public void fillDefault() throws javax.xml.bind.JAXBException {







	}
	public void cleanDefault() {

	}

	private void writeElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		if (elementValue==null)
			out.println("<" + elementName + "/>");
		else
			out.println("<" + elementName + ">" + elementValue + "</" + elementName + ">");
	}

	private void beginElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		out.println("<" + elementName + ">");
	}

	private void endElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		out.println("</" + elementName + ">");
	}

	public void strip() {
		strip(System.err);

	}

	public void strip(String elementName, int tabs) {
			strip(elementName,tabs, System.err);

	}

	public void strip(PrintStream out) {
		strip("userType",0,out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("userType",0,out);
		out.flush();
		return bout.toString();
	}

	// Scalar fields are written first in propOrder, then one group element per list entry using
	// its toString. With a starting depth of 2 the wrapper tags get two tabs and every child
	// three.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		beginElement(tabs++,elementName,null,out);
		if (isSetDescription())
			writeElement(tabs, "description", "" + getDescription(),out);
		if (isSetName())
			writeElement(tabs, "name", "" + getName(),out);
		if (isSetPassword())
			writeElement(tabs, "password", "" + getPassword(),out);
		if (isSetGroup()){
			java.util.List list = getGroup();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext())
				writeElement(tabs, "group", iter.next().toString(),out);
		}
		endElement(tabs-1,elementName,null,out);
	}
	public UserType cloneUserType() throws JAXBException {

		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		jeus.xml.binding.jeusDD.UserType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.UserType")) {
			 instance = objFact.createUserType();
		} else {
			// A subclass name loses the package prefix, is split on '$', and each piece drops its
			// last four characters before rejoining. For example UserType$FooType yields
			// createUserType and FooType, which become createUser plus Foo, so createUserFoo is
			// looked up.
			String methodName= "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk=new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token=stk.nextToken();
				methodName+=token.substring(0, token.length() - 4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.UserType) createMethod.invoke(objFact);
			}catch(Exception e) {
				 // Reflection failures of any kind are rethrown wrapped in an unchecked exception.
				 throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneUserType();
	}

	public UserType cloneType(  UserType instance) throws JAXBException {
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		// The copy receives the same record of defaulted fields.
		instance._defaultFillMap.putAll(_defaultFillMap);
if (isSetDescription())
	instance.setDescription(getDescription());
if (isSetName())
	instance.setName(getName());
if (isSetPassword())
	instance.setPassword(getPassword());
// Entries are appended to the clone's list, which getGroup creates on demand; the list object is
// new while the String entries themselves are the same objects.
if (isSetGroup()){
	java.util.List list = getGroup();
	java.util.List iList = instance.getGroup();
	java.util.Iterator iter = list.iterator();
		while (iter.hasNext()) {
	    iList.add(iter.next());
    }

}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elemName) {
		return (String) _elementIdMap.get(elemName);
	}

	// The root name is fixed regardless of the argument.
	public String getRootName(String dummy) {
		return  "accounts";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}
	public java.util.ArrayList getComments()
	{
		return __jeusBinding.getComments();
	}
	public jeus.xml.binding.util.JeusBinding getJeusBinding() {
		return __jeusBinding;
	}

// The name is converted with JavaNamer first; keys are capitalized forms such as Group, and a
// converted name matching no key gives null.
public String getElementId(String elemName) {
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elemName,true));
	}

	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,String fullTagName,java.util.HashMap map) {
		return __jeusBinding.createElement(doc,fullTagName,map,this);
	}

}
