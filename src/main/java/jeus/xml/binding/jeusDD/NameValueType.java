/*
 * Binds a pair of required string elements, name then value, to XML and supplies a text dump, a
 * copy and element-id lookup. Required affects only the XML binding: either field can still be
 * null in memory, and strip and cloneType skip a null field. No field has a schema default, so
 * fillDefault and cleanDefault have nothing to do.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nameValueType", propOrder = {"name", "value"})
public class NameValueType implements Serializable, JeusBindingInterface
{
    
    
	// Required in the XML, yet null until set; isSetName reports whether it is set.
	@XmlElement(required = true)
	protected String name;
	public String getName()
	{
		return this.name;
	}
	public void setName(String value)
	{
		this.name = value;
	}
	public boolean isSetName()
	{
		return (this.name != null);
	}
	
	@XmlElement(required = true)
	protected String value;
	public String getValue()
	{
		return this.value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	public boolean isSetValue()
	{
		return (this.value != null);
	}
	
	// Static and shared by all instances, filled once at class load; unknown names look up to
	// null.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient HashMap _defaultFillMap = new HashMap();
	@XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
	
	static
	{
		_elementIdMap.put("Name","130");
		_elementIdMap.put("Value","131");
	}
	
	
	public void fillDefault() throws JAXBException
	{
	}
	
	public void cleanDefault()
	{
	}
	
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		if (value == null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		out.println("</"+name+">");
	}
	
	public void strip()
	{
		strip(System.err);
	}
	
	public void strip(String elementName, int tabs)
	{
		strip(elementName, tabs, System.err);
	}
	
	public void strip(java.io.PrintStream out)
	{
		strip("nameValueType", 0, out);
	}
	public String strip2()
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("nameValueType", 0, out);
		out.flush();
		return bout.toString();
	}
	
	// With name a, value b and tabs 1, the opening tag gets one tab, <name>a</name> and
	// <value>b</value> get two, and the closing tag gets one again; values are written as they
	// are.
	public void strip(String elementName, int tabs, java.io.PrintStream out)
	{
		beginElement(tabs++, elementName, null, out);
		if (isSetName())
		{
			  writeElement(tabs, "name", ""+getName(), out);
		}
		if (isSetValue())
		{
			  writeElement(tabs, "value", ""+getValue(), out);
		}
		
		endElement(tabs-1, elementName, null, out);
	}
	
	public NameValueType cloneNameValueType() throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		NameValueType instance = null;
		
		// Subclasses miss this exact-name match and reach their factory method reflectively below,
		// each $-separated part losing its last four characters.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.NameValueType"))
		{
			instance = objFact.createNameValueType();
		}
		else
		{
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			/* inner class */
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens())
			{
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4); // 4: length of "Type"
			}

			try
			{
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (NameValueType)createMethod.invoke(objFact);
			}
			catch (Exception e)
			{
				// A missing method, an invocation failure or a wrong return type are all rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		}
		
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException
	{
		return cloneNameValueType();
	}
	
	// Copies the two string references; a field null here leaves the target's field untouched, so
	// a reused target can keep an older value.
	public NameValueType cloneType(NameValueType instance) throws JAXBException
	{
		new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		
		if (isSetName())
		{
			instance.setName(this.getName());
		}
		if (isSetValue())
		{
			instance.setValue(this.getValue());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName)
	{
		return (String)_elementIdMap.get(elementName);
	}
	
	// The root is fixed and the argument is ignored.
	public String getRootName(String dummy)
	{
		return "jeus-client-dd";
	}
	
	public HashMap getInfoMap()
	{
		return __jeusBinding.getInfoMap();
	}
	
	public java.util.ArrayList getComments()
	{
		return __jeusBinding.getComments();
	}
	
	public JeusBinding getJeusBinding()
	{
		return __jeusBinding;
	}
	
	// The converted name must equal Name or Value for a hit; anything else gives null.
	public String getElementId(String elementName)
	{
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public Element createElement(Document doc, String tagName, HashMap bindingMap)
	{
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
