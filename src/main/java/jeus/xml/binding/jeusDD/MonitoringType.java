/*
 * Binds three optional Long settings to XML, each with a schema default of 300000, and lets those
 * defaults be applied and later removed. fillDefault sets each absent field to its default and
 * marks it in _defaultFillMap; cleanDefault nulls only the marked fields, so a filled object can
 * be reduced back to what the document held. strip prints the set fields as indented XML text, and
 * cloning copies fields, markers and JeusBinding state into a new instance from ObjectFactory.
 * Element ids come from a static map keyed by converted element names.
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
@XmlType(name = "monitoringType", propOrder = {"checkThreadPool", "checkClassReload", "checkSession"})
public class MonitoringType implements Serializable, JeusBindingInterface
{
    
    
	// Null means absent from the document; strip and cloneType skip null fields, and fillDefault
	// replaces them.
	@XmlElement(name = "check-thread-pool", defaultValue = "300000")
	protected Long checkThreadPool;
	public Long getCheckThreadPool()
	{
		return this.checkThreadPool;
	}
	public void setCheckThreadPool(Long value)
	{
		this.checkThreadPool = value;
	}
	public boolean isSetCheckThreadPool()
	{
		return (this.checkThreadPool != null);
	}
	
	@XmlElement(name = "check-class-reload", defaultValue = "300000")
	protected Long checkClassReload;
	public Long getCheckClassReload()
	{
		return this.checkClassReload;
	}
	public void setCheckClassReload(Long value)
	{
		this.checkClassReload = value;
	}
	public boolean isSetCheckClassReload()
	{
		return (this.checkClassReload != null);
	}
	
	@XmlElement(name = "check-session", defaultValue = "300000")
	protected Long checkSession;
	public Long getCheckSession()
	{
		return this.checkSession;
	}
	public void setCheckSession(Long value)
	{
		this.checkSession = value;
	}
	public boolean isSetCheckSession()
	{
		return (this.checkSession != null);
	}
	
	// Shared by all instances and filled once in the static block below; unknown names look up to
	// null.
	private static HashMap _elementIdMap = new HashMap();
	// Keys are XML element names mapped to true when fillDefault supplied the value; cleanDefault
	// reads and removes them, and cloneType copies them to the clone.
	@XmlTransient HashMap _defaultFillMap = new HashMap();
	@XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
	
	static
	{
		_elementIdMap.put("CheckThreadPool","3");
		_elementIdMap.put("CheckClassReload","4");
		_elementIdMap.put("CheckSession","5");
	}
	
	// Matches the defaultValue in the annotation; the primitive is boxed when passed to the
	// setter.
	public long getDefaultCheckThreadPool()
	{
		return 300000L;
	}
	
	public long getDefaultCheckClassReload()
	{
		return 300000L;
	}
	
	public long getDefaultCheckSession()
	{
		return 300000L;
	}
	// Each field is checked on its own, and a second call changes nothing because set fields are
	// skipped. Example: with only checkSession set to 60000, the other two become 300000 and gain
	// markers, while checkSession keeps 60000 and gets no marker.
	public void fillDefault() throws JAXBException
	{
		if (!isSetCheckThreadPool())
		{
			setCheckThreadPool(getDefaultCheckThreadPool());
			_defaultFillMap.put("check-thread-pool", true);
		}
		
		if (!isSetCheckClassReload())
		{
			setCheckClassReload(getDefaultCheckClassReload());
			_defaultFillMap.put("check-class-reload", true);
		}
		
		if (!isSetCheckSession())
		{
			setCheckSession(getDefaultCheckSession());
			_defaultFillMap.put("check-session", true);
		}
		
	}
	
	// The marker, not the value, decides: a field filled by fillDefault and then changed is still
	// cleared, while a field set before fillDefault keeps its value. A marked field that is
	// already null keeps its marker.
	public void cleanDefault()
	{
		if (_defaultFillMap.get("check-thread-pool") != null && isSetCheckThreadPool())
		{
			setCheckThreadPool(null);
			_defaultFillMap.remove("check-thread-pool");
		}
		
		if (_defaultFillMap.get("check-class-reload") != null && isSetCheckClassReload())
		{
			setCheckClassReload(null);
			_defaultFillMap.remove("check-class-reload");
		}
		
		if (_defaultFillMap.get("check-session") != null && isSetCheckSession())
		{
			setCheckSession(null);
			_defaultFillMap.remove("check-session");
		}
		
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
		strip("monitoringType", 0, out);
	}
	public String strip2()
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("monitoringType", 0, out);
		out.flush();
		return bout.toString();
	}
	
	// Only set fields are written, in schema order, each Long as its decimal text, so a filled
	// default appears as <check-session>300000</check-session>.
	public void strip(String elementName, int tabs, java.io.PrintStream out)
	{
		beginElement(tabs++, elementName, null, out);
		if (isSetCheckThreadPool())
		{
			  writeElement(tabs, "check-thread-pool", ""+getCheckThreadPool(), out);
		}
		if (isSetCheckClassReload())
		{
			  writeElement(tabs, "check-class-reload", ""+getCheckClassReload(), out);
		}
		if (isSetCheckSession())
		{
			  writeElement(tabs, "check-session", ""+getCheckSession(), out);
		}
		
		endElement(tabs-1, elementName, null, out);
	}
	
	public MonitoringType cloneMonitoringType() throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		MonitoringType instance = null;
		
		// The match is on the exact class name, so subclasses build a factory method name and call
		// it reflectively.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.MonitoringType"))
		{
			instance = objFact.createMonitoringType();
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
				instance = (MonitoringType)createMethod.invoke(objFact);
			}
			catch (Exception e)
			{
				// Reflection failures and a wrong return type are rethrown unchecked.
				throw new RuntimeException(e);
			}
		}
		
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException
	{
		return cloneMonitoringType();
	}
	
	// Copying the markers lets the clone's cleanDefault remove the same filled fields; fields null
	// here leave the target's fields as they were.
	public MonitoringType cloneType(MonitoringType instance) throws JAXBException
	{
		new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		
		if (isSetCheckThreadPool())
		{
			instance.setCheckThreadPool(this.getCheckThreadPool());
		}
		if (isSetCheckClassReload())
		{
			instance.setCheckClassReload(this.getCheckClassReload());
		}
		if (isSetCheckSession())
		{
			instance.setCheckSession(this.getCheckSession());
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
		return "web-container";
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
	
	// The converted name must equal a key such as CheckSession for a hit; otherwise the result is
	// null.
	public String getElementId(String elementName)
	{
		return _getElementId(JavaNamer.convert(elementName, true));
	}
	
	public Element createElement(Document doc, String tagName, HashMap bindingMap)
	{
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
