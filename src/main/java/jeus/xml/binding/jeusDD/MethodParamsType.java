/*
 * Binds a list of parameter-type tokens to and from XML through JAXB field access, and adds
 * helpers for a text dump, a copy and element-id lookup. The list is created lazily by its getter,
 * and isSetMethodParam treats an empty list like an absent one, so strip and cloneType skip both.
 * Cloning gets a fresh instance from ObjectFactory, then cloneType(instance) copies the tokens,
 * the default-fill markers and the JeusBinding state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "method-paramsType", propOrder = {"methodParam"})
public class MethodParamsType implements Serializable, JeusBindingInterface
{
    
    
	// CollapsedStringAdapter trims and collapses whitespace in each token on binding; the field is
	// null until first read through the getter or after unsetMethodParam.
	@XmlElement(name = "method-param")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> methodParam;
	// Returns the live list, so callers' additions change this object; merely calling it makes the
	// field non-null.
	public List<String> getMethodParam()
	{
		if (methodParam == null)
		{
			methodParam = new ArrayList<String>();
		}
		return this.methodParam;
	}
	public boolean isSetMethodParam()
	{
		return ((this.methodParam != null) && (!this.methodParam.isEmpty()));
	}
	
	public void unsetMethodParam()
	{
		this.methodParam = null;
	}
	
	// Static and filled once at class load, so all instances share it; unknown names look up to
	// null.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient HashMap _defaultFillMap = new HashMap();
	@XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
	
	static
	{
		_elementIdMap.put("MethodParam","335");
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
		strip("method-paramsType", 0, out);
	}
	public String strip2()
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("method-paramsType", 0, out);
		out.flush();
		return bout.toString();
	}
	
	// tabs++ keeps the opening tag at the given indent, puts children one tab deeper, and tabs-1
	// restores it for the closing tag; with tabs 0 and tokens int and long, the result is the
	// opening tag, two one-tab lines, then the closing tag.
	public void strip(String elementName, int tabs, java.io.PrintStream out)
	{
		beginElement(tabs++, elementName, null, out);
		if (isSetMethodParam())
		{
			List list = getMethodParam();
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				writeElement(tabs, "method-param", iter.next().toString(), out);
			}
		}
		endElement(tabs-1, elementName, null, out);
	}
	
	public MethodParamsType cloneMethodParamsType() throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		MethodParamsType instance = null;
		
		// The match is on the exact class name, so any subclass takes the reflective path below.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.MethodParamsType"))
		{
			instance = objFact.createMethodParamsType();
		}
		else
		{
			// Example: OuterType$InnerType gives createOuterType$InnerType, split at $ into
			// createOuterType and InnerType, each cut by four characters, giving createOuterInner.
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
				instance = (MethodParamsType)createMethod.invoke(objFact);
			}
			catch (Exception e)
			{
				// A missing method, an access error, a failure inside the factory method or a
				// wrong return type all surface here as an unchecked exception.
				throw new RuntimeException(e);
			}
		}
		
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException
	{
		return cloneMethodParamsType();
	}
	
	// Tokens are appended to whatever the target list already holds; when this list is null or
	// empty the target list is left as it was.
	public MethodParamsType cloneType(MethodParamsType instance) throws JAXBException
	{
		new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		
		if (isSetMethodParam())
		{
			List srcMethodParamList = getMethodParam();
			List destMethodParamList = instance.getMethodParam();
			Iterator srcMethodParamIterator = srcMethodParamList.iterator();
			while (srcMethodParamIterator.hasNext())
			{  
				destMethodParamList.add(srcMethodParamIterator.next());
			}
			
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName)
	{
		return (String)_elementIdMap.get(elementName);
	}
	
	// The root name is a constant; the argument is not read.
	public String getRootName(String dummy)
	{
		return "jeus-system";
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
	
	// The key must match the converted form of the name; a name without an entry gives null.
	public String getElementId(String elementName)
	{
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public Element createElement(Document doc, String tagName, HashMap bindingMap)
	{
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
