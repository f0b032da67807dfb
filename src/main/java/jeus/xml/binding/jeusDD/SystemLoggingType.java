/*
 * Maps one system-logging element of an XML descriptor to five optional fields (name, level,
 * use-parent-handlers flag, filter class, handler), where a null field means the element is
 * absent. fillDefault supplies level and use-parent-handlers when they are null and records each
 * fill in _defaultFillMap. cleanDefault later nulls only the fields recorded there, so it must run
 * after fillDefault on the same instance or one cloned from it. The strip methods print the set
 * fields as tab-indented XML text. cloneSystemLoggingType builds a fresh instance of the runtime
 * class through ObjectFactory and copies the fields into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * Field access makes JAXB bind the fields directly, and propOrder fixes the order of the child
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "system-loggingType", propOrder = {
		"name",
		"level",
		"useParentHandlers",
		"filterClass",
		"handler"
})
@XmlSeeAlso({
		// Listing these subclasses lets JAXB recognise them wherever this type is expected.
		UserLogType.class,
		AccessLogType.class
})
public class SystemLoggingType
		implements Serializable, JeusBindingInterface
{

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String name;
	// The schema default "INFO" matches getDefaultLevel, which fillDefault uses when level is
	// null.
	@XmlElement(defaultValue = "INFO")
	protected LoggingLevelType level;
	// The schema default false matches getDefaultUseParentHandlers.
	@XmlElement(name = "use-parent-handlers", defaultValue = "false")
	protected Boolean useParentHandlers;
	@XmlElement(name = "filter-class")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String filterClass;
	protected HandlerType handler;

	/**
	 * 获取name属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * 设置name属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	// Each isSet method means "non-null"; strip and cloneType skip fields for which it returns
	// false.
	public boolean isSetName()
	{
		return (this.name != null);
	}

	/**
	 * 获取level属性的值。
	 * 
	 * @return possible object is {@link LoggingLevelType }
	 * 
	 */
	public LoggingLevelType getLevel()
	{
		return level;
	}

	/**
	 * 设置level属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link LoggingLevelType }
	 * 
	 */
	public void setLevel(LoggingLevelType value)
	{
		this.level = value;
	}

	public boolean isSetLevel()
	{
		return (this.level != null);
	}

	/**
	 * 获取useParentHandlers属性的值。
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isUseParentHandlers()
	{
		return useParentHandlers;
	}

	/**
	 * 设置useParentHandlers属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUseParentHandlers(Boolean value)
	{
		this.useParentHandlers = value;
	}

	public boolean isSetUseParentHandlers()
	{
		return (this.useParentHandlers != null);
	}

	/**
	 * 获取filterClass属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFilterClass()
	{
		return filterClass;
	}

	/**
	 * 设置filterClass属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFilterClass(String value)
	{
		this.filterClass = value;
	}

	public boolean isSetFilterClass()
	{
		return (this.filterClass != null);
	}

	/**
	 * 获取handler属性的值。
	 * 
	 * @return possible object is {@link HandlerType }
	 * 
	 */
	public HandlerType getHandler()
	{
		return handler;
	}

	/**
	 * 设置handler属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link HandlerType }
	 * 
	 */
	public void setHandler(HandlerType value)
	{
		this.handler = value;
	}

	public boolean isSetHandler()
	{
		return (this.handler != null);
	}

	// One static list is shared by all instances, and getLevelEnumeration hands out this same
	// reference, so a caller that changes it changes it for every instance.
	private static final List levelEnumeration;
	static
	{
		levelEnumeration = new ArrayList();
		levelEnumeration.add(new String("FATAL"));
		levelEnumeration.add(new String("NOTICE"));
		levelEnumeration.add(new String("INFORMATION"));
		levelEnumeration.add(new String("DEBUG"));
		levelEnumeration.add(new String("SEVERE"));
		levelEnumeration.add(new String("WARNING"));
		levelEnumeration.add(new String("INFO"));
		levelEnumeration.add(new String("CONFIG"));
		levelEnumeration.add(new String("FINE"));
		levelEnumeration.add(new String("FINER"));
		levelEnumeration.add(new String("FINEST"));
		levelEnumeration.add(new String("ALL"));
	}

	// Keys are capitalised field names; a name not in the map gives null from _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	static
	{
		_elementIdMap.put("Name", "22");
		_elementIdMap.put("Level", "23");
		_elementIdMap.put("UseParentHandlers", "24");
		_elementIdMap.put("FilterClass", "25");
		_elementIdMap.put("Handler", "26");
	}
	// Per-instance flags, keyed by element name, for the fields that fillDefault filled in;
	// @XmlTransient keeps them out of marshalled XML.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	public LoggingLevelType getDefaultLevel()
	{
		return LoggingLevelType.fromValue("INFO");
	}

	public List getLevelEnumeration()
	{
		return levelEnumeration;
	}

	public boolean getDefaultUseParentHandlers()
	{
		return false;
	}

	// Only null fields are filled, so values read from XML are kept.
	public void fillDefault()
			throws JAXBException
	{
		if (!this.isSetLevel())
		{
			this.setLevel(this.getDefaultLevel());
			_defaultFillMap.put("level", Boolean.TRUE);
		}

		if (!this.isSetUseParentHandlers())
		{
			this.setUseParentHandlers(this.getDefaultUseParentHandlers());
			_defaultFillMap.put("use-parent-handlers", Boolean.TRUE);
		}

		if ((this.isSetHandler()))
		{
			// Defaults inside the handler are filled by recursion; a null handler is left null and
			// is not created.
			this.getHandler().fillDefault();
		}
	}

	public void cleanDefault()
	{
		// A field is nulled only if it was flagged as filled and still holds a value; the flag is
		// then removed, so a second call does nothing.
		if (_defaultFillMap.get("level") != null && this.isSetLevel())
		{
			this.setLevel(null);
			_defaultFillMap.remove("level");
		}

		if (_defaultFillMap.get("use-parent-handlers") != null && this.isSetUseParentHandlers())
		{
			this.setUseParentHandlers(null);
			_defaultFillMap.remove("use-parent-handlers");
		}

		if (_defaultFillMap.get("handler") != null && this.isSetHandler())
		{
			this.setHandler(null);
			_defaultFillMap.remove("handler");
		}
		else if ((this.isSetHandler()))
		{
			this.getHandler().cleanDefault();
		}
	}

	// Indents with one tab per level; a null value gives a self-closing tag, though strip always
	// passes a string built with "" + value.
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
		{
			out.print("\t");
		}
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}

	private void beginElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
		{
			out.print("\t");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
		{
			out.print("\t");
		}
		out.println("</" + name + ">");
	}

	public void strip()
	{
		this.strip(System.err);
	}

	public void strip(String elementName, int tabs)
	{
		this.strip(elementName, tabs, System.err);

	}

	public void strip(java.io.PrintStream out)
	{
		this.strip("system-loggingType", 0, out);
	}

	// Captures the same output as strip(PrintStream) into a String, using the root name
	// "system-loggingType" at indent 0.
	public String strip2()
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();

		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		this.strip("system-loggingType", 0, out);
		out.flush();

		return bout.toString();

	}

	// tabs++ prints the opening tag at the caller's indent and the children one tab deeper. For
	// example, with tabs 0 the open tag has no tab, the children have one, and endElement(tabs -
	// 1) puts the closing tag back at 0.
	public void strip(String elementName, int tabs, java.io.PrintStream out)
	{
		this.beginElement(tabs++, elementName, null, out);

		if (isSetName())
			this.writeElement(tabs, "name", "" + getName(), out);

		if (isSetLevel())
			this.writeElement(tabs, "level", "" + getLevel(), out);

		if (isSetUseParentHandlers())
			this.writeElement(tabs, "use-parent-handlers", "" + isUseParentHandlers(), out);

		if (isSetFilterClass())
			this.writeElement(tabs, "filter-class", "" + getFilterClass(), out);

		if (isSetHandler())
			this.getHandler().strip("handler", tabs, out);

		this.endElement(tabs - 1, elementName, null, out);
	}

	/**
	 * 克隆当前对象；子类通过ObjectFactory中对应的create方法创建实例。
	 * 
	 */
	public SystemLoggingType cloneSystemLoggingType()
			throws JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		SystemLoggingType instance = null;

		// An exact class match uses the direct factory method; subclasses take the reflective path
		// below.
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SystemLoggingType"))
		{
			instance = objFact.createSystemLoggingType();
		}
		else
		{
			// The factory method name comes from the simple class name, with its last four
			// characters cut from each "$"-separated token. For example, class UserLogType gives
			// "createUserLogType", which becomes "createUserLog".
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens())
			{
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			try
			{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (SystemLoggingType)createMethod.invoke(objFact);
			}
			catch (Exception e)
			{
				// Any lookup or invocation failure, such as a missing method, is rethrown
				// unchecked, wrapping the cause.
				throw (new RuntimeException(e));
			}
		}

		// The new instance is filled by cloneType(SystemLoggingType), so a subclass keeps its
		// runtime type.
		return cloneType(instance);
	}

	public Object cloneType()
			throws JAXBException
	{
		return cloneSystemLoggingType();
	}

	public SystemLoggingType cloneType(SystemLoggingType instance)
			throws JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		// The fill flags are copied as well, so cleanDefault on the clone removes the same
		// defaulted fields.
		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetName())
			instance.setName(getName());

		if (isSetLevel())
			instance.setLevel(getLevel());

		if (isSetUseParentHandlers())
			instance.setUseParentHandlers(isUseParentHandlers());

		if (isSetFilterClass())
			instance.setFilterClass(getFilterClass());

		// Only the handler is copied deeply; the name, level, flag and filter class are immutable
		// values whose references are shared.
		if (isSetHandler())
			instance.setHandler(getHandler().cloneHandlerType());

		// Passes the clone's binding object to this binding's cloneType, which carries the binding
		// data over to the clone.
		__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	protected String _getElementId(String elementName)
	{
		return (String)_elementIdMap.get(elementName);
	}

	// The argument is ignored; every element of this type reports the same root name.
	public String getRootName(String elementName)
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

	// The element name goes through JavaNamer.convert first, so a descriptor tag name can be
	// looked up against the capitalised keys of _elementIdMap.
	public String getElementId(String elementName)
	{
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// DOM construction is left to the shared JeusBinding, which gets this object as the source of
	// the values.
	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap)
	{

		return __jeusBinding.createElement(doc, tagName, bindingMap, this);

	}

}
