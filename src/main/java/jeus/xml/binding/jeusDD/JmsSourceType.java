/*
 * Holds one JMS source entry of a deployment descriptor as a JAXB-bound bean with seven
 * single-valued fields and a list of property children, bound to schema elements in propOrder
 * order. Each field has a getter, a setter and an isSet check that treats null as absent. Those
 * checks drive the walks over the object: fillDefault and cleanDefault, which only forward to each
 * property; strip, which prints an indented tag dump; and cloneType, which copies set fields onto
 * a new instance. Per-object helper state (_defaultFillMap and a JeusBinding) is created in the
 * constructor and used by the clone, info-map, comment and DOM calls. Class-wide lists and an
 * element id map are filled once in static blocks.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access makes JAXB read and write the protected fields directly, never going through the
 * accessors below.
 */
@XmlAccessorType(value=javax.xml.bind.annotation.XmlAccessType.FIELD)
@XmlType(name="jmsSourceType", propOrder={
"vendor",
"factoryClassName",
"resourceType",
"exportName",
"queue",
"queueManager",
"topic",
"property"

}

)
public class JmsSourceType
implements java.io.Serializable, jeus.xml.binding.util.JeusBindingInterface
{
	
	
	
	
	@XmlElement(required=true)
	protected jeus.xml.binding.jeusDD.JmsVendorType vendor;
	
	// CollapsedStringAdapter trims the token on unmarshal and folds inner whitespace runs to one
	// space, so "  a   b " arrives as "a b".
	@XmlElement(name="factory-class-name", required=true)
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String factoryClassName;
	
	@XmlElement(name="resource-type", required=true)
	protected jeus.xml.binding.jeusDD.TypeResourceType resourceType;
	
	@XmlElement(name="export-name", required=true)
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String exportName;
	
	// With no @XmlElement, JAXB binds this field to an optional element named after the field;
	// queueManager and topic are bound the same way.
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String queue;
	
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String queueManager;
	
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String topic;
	
	// Stays null until getProperty is first called or JAXB fills it; isSetProperty treats null and
	// empty alike.
	protected java.util.List<jeus.xml.binding.jeusDD.TypePropertyType> property;
	
	
	
	
	
	
	
	
	
	
	
	
	public jeus.xml.binding.jeusDD.JmsVendorType getVendor()
	{
		return vendor;
	}
	
	
	
	
	public void setVendor(
	jeus.xml.binding.jeusDD.JmsVendorType value)
	{
		this.vendor = value;
	}
	
	public boolean isSetVendor()
	{
		return (this.vendor!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getFactoryClassName()
	{
		return factoryClassName;
	}
	
	
	
	
	public void setFactoryClassName(
	java.lang.String value)
	{
		this.factoryClassName = value;
	}
	
	public boolean isSetFactoryClassName()
	{
		return (this.factoryClassName!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public jeus.xml.binding.jeusDD.TypeResourceType getResourceType()
	{
		return resourceType;
	}
	
	
	
	
	public void setResourceType(
	jeus.xml.binding.jeusDD.TypeResourceType value)
	{
		this.resourceType = value;
	}
	
	public boolean isSetResourceType()
	{
		return (this.resourceType!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getExportName()
	{
		return exportName;
	}
	
	
	
	
	public void setExportName(
	java.lang.String value)
	{
		this.exportName = value;
	}
	
	public boolean isSetExportName()
	{
		return (this.exportName!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getQueue()
	{
		return queue;
	}
	
	
	
	
	public void setQueue(
	java.lang.String value)
	{
		this.queue = value;
	}
	
	public boolean isSetQueue()
	{
		return (this.queue!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getQueueManager()
	{
		return queueManager;
	}
	
	
	
	
	public void setQueueManager(
	java.lang.String value)
	{
		this.queueManager = value;
	}
	
	public boolean isSetQueueManager()
	{
		return (this.queueManager!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getTopic()
	{
		return topic;
	}
	
	
	
	
	public void setTopic(
	java.lang.String value)
	{
		this.topic = value;
	}
	
	public boolean isSetTopic()
	{
		return (this.topic!= null);
	}
	
	
	
	
	
	
	
	
	
	// Creates the list on first call and returns the live list, so callers add properties by
	// changing it, since there is no setter. Calling this on a bean with no properties makes the
	// field non-null, but isSetProperty still reports false.
	public java.util.List<jeus.xml.binding.jeusDD.TypePropertyType> getProperty()
	{
		if (this.property == null) {
			this.property = new java.util.ArrayList<jeus.xml.binding.jeusDD.TypePropertyType>();
		}
		return this.property;
	}
	
	public boolean isSetProperty()
	{
		return ((this.property!= null)&&(!this.property.isEmpty()));
	}
	
	// A later getProperty call hands back a new empty list.
	public void unsetProperty()
	{
		this.property = null;
	}
	// Filled once by the second static block; the getters return these static lists themselves, so
	// a change made through one instance shows in every instance.
	private final static java.util.List vendorEnumeration;
	private final static java.util.List resourceTypeEnumeration;
	// Maps a capitalized field name such as "QueueManager" to an element id string; lookups go
	// through _getElementId.
	private static java.util.HashMap _elementIdMap;
	
	// Nothing in this class puts entries into its own map; cloneType copies its entries into the
	// clone's map.
	@XmlTransient
	java.util.HashMap _defaultFillMap;
	
	// Target of the info map, comment and DOM element calls below; @XmlTransient keeps it out of
	// the bound XML.
	@XmlTransient
	private jeus.xml.binding.util.JeusBinding __jeusBinding;
	
	public java.util.List getVendorEnumeration()
	{
		return vendorEnumeration;
	}
	
	public java.util.List getResourceTypeEnumeration()
	{
		return resourceTypeEnumeration;
	}
	
	// No field of this type has a default, so filling only walks the property children; an absent
	// or empty list is skipped by isSetProperty.
	public void fillDefault() 
	throws javax.xml.bind.JAXBException
	{
		if (isSetProperty()) {
			java.util.List list = this.getProperty();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.TypePropertyType type = (jeus.xml.binding.jeusDD.TypePropertyType)iter.next();
				type.fillDefault();
			}
		}
	}
	
	public void cleanDefault() 
	{
		if (isSetProperty()) {
			java.util.List list = this.getProperty();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.TypePropertyType type = (jeus.xml.binding.jeusDD.TypePropertyType)iter.next();
				type.cleanDefault();
			}
		}
	}
	
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		}
		else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}
	
	// The value argument is ignored; only the opening tag is printed.
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		out.println("<" + name + ">");
	}
	
	private void endElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		out.println("</" + name + ">");
	}
	
	// The no-stream overloads print to System.err, and the root tag defaults to the schema type
	// name.
	public void strip() 
	{
		strip(java.lang.System.err);
	}
	
	public void strip(String elementName, int tabs) 
	{
		strip(elementName, tabs, java.lang.System.err);
	}
	
	public void strip(java.io.PrintStream out) 
	{
		strip("jmsSourceType" , 0, out);
	}
	
	// Runs the same dump into an in-memory buffer and returns it as text decoded with the platform
	// default charset.
	public java.lang.String strip2() 
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("jmsSourceType" , 0, out);
		out.flush();
		return bout.toString();
	}
	
	// tabs++ gives the opening tag the current depth and leaves tabs one deeper for the children,
	// so endElement(tabs - 1) closes at the original depth: with tabs 0 both tags start at column
	// 0 and each child line starts with one tab. Only set fields are printed, in propOrder order.
	public void strip(String elementName, int tabs, java.io.PrintStream out) 
	{
		beginElement(tabs++, elementName, null, out);
		if (isSetVendor()) {
			writeElement(tabs, "vendor", ""+getVendor(), out);
		}
		if (isSetFactoryClassName()) {
			writeElement(tabs, "factory-class-name", ""+getFactoryClassName(), out);
		}
		if (isSetResourceType()) {
			writeElement(tabs, "resource-type", ""+getResourceType(), out);
		}
		if (isSetExportName()) {
			writeElement(tabs, "export-name", ""+getExportName(), out);
		}
		if (isSetQueue()) {
			writeElement(tabs, "queue", ""+getQueue(), out);
		}
		if (isSetQueueManager()) {
			writeElement(tabs, "queueManager", ""+getQueueManager(), out);
		}
		if (isSetTopic()) {
			writeElement(tabs, "topic", ""+getTopic(), out);
		}
		if (isSetProperty()) {
			java.util.List list = this.getProperty();
			java.util.Iterator iter = list.iterator();
			while (iter.hasNext()) {
				jeus.xml.binding.jeusDD.TypePropertyType type = (jeus.xml.binding.jeusDD.TypePropertyType)iter.next();
				// Each property prints its own block one level deeper under the tag name
				// "property".
				type.strip("property", tabs, out);
			}
		}
		endElement(tabs - 1, elementName, null, out);
	}
	
	// For the exact class it calls createJmsSourceType; for a subclass it looks up a no-argument
	// ObjectFactory method by name and invokes it, then copies state with cloneType(instance).
	public jeus.xml.binding.jeusDD.JmsSourceType cloneJmsSourceType() 
	throws javax.xml.bind.JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		jeus.xml.binding.jeusDD.JmsSourceType instance= null;
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JmsSourceType")) {
			instance = objFact.createJmsSourceType();
		}
		else {
			// build the ObjectFactory create method name from the runtime class name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Each "$"-separated token loses its last four characters before the pieces are
			// joined, so "createAType$BType" gives "createA" + "B" = "createAB". A token shorter
			// than four characters throws here, outside the try.
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.JmsSourceType) createMethod.invoke(objFact);
			}
			catch(Exception e) {
				// A missing method or any access or invocation failure surfaces as an unchecked
				// RuntimeException wrapping the cause.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	
	public Object cloneType() 
	throws javax.xml.bind.JAXBException
	{
		return cloneJmsSourceType();
	}
	
	// Copies only fields that are set here, so a field already set on instance and unset here
	// keeps its value; single-valued fields end up as the same references as in this object.
	// Properties are cloned one by one and appended after any that instance already holds.
	// instance needs a non-null _defaultFillMap and JeusBinding, which the constructor provides.
	public jeus.xml.binding.jeusDD.JmsSourceType cloneType(jeus.xml.binding.jeusDD.JmsSourceType instance) 
	throws javax.xml.bind.JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetVendor()) {
			instance.setVendor(this.getVendor());
		}
		if (isSetFactoryClassName()) {
			instance.setFactoryClassName(this.getFactoryClassName());
		}
		if (isSetResourceType()) {
			instance.setResourceType(this.getResourceType());
		}
		if (isSetExportName()) {
			instance.setExportName(this.getExportName());
		}
		if (isSetQueue()) {
			instance.setQueue(this.getQueue());
		}
		if (isSetQueueManager()) {
			instance.setQueueManager(this.getQueueManager());
		}
		if (isSetTopic()) {
			instance.setTopic(this.getTopic());
		}
		if (isSetProperty()) {
			java.util.List srcPropertyList = this.getProperty();
			java.util.List destPropertyList = instance.getProperty();
			java.util.Iterator srcPropertyIterator = srcPropertyList.iterator();
			while(srcPropertyIterator.hasNext()) {
				jeus.xml.binding.jeusDD.TypePropertyType type = (jeus.xml.binding.jeusDD.TypePropertyType)srcPropertyIterator.next();
				destPropertyList.add(type.cloneTypePropertyType());
			}
		}
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	// Returns null for a name that is not in the map.
	protected String _getElementId(String elementName)
	{
		return (String)_elementIdMap.get(elementName);
	}
	
	static {
		// Static initializers run in textual order, so these collections exist before the next
		// block fills them; swapping the two blocks would throw NullPointerException.
		vendorEnumeration = new java.util.ArrayList();
		resourceTypeEnumeration = new java.util.ArrayList();
		_elementIdMap = new java.util.HashMap();
	}
	
	
	
	
	
	
	
	static {
		// Appends the allowed vendor and resource type strings in a fixed order and gives each
		// bound field an element id; in this class the ids are read only through _getElementId.
		vendorEnumeration.add(new String("ibmmq"));
		vendorEnumeration.add(new String("sonicmq"));
		vendorEnumeration.add(new String("others"));
		resourceTypeEnumeration.add(new String("QCF"));
		resourceTypeEnumeration.add(new String("TCF"));
		resourceTypeEnumeration.add(new String("Q"));
		resourceTypeEnumeration.add(new String("T"));
		resourceTypeEnumeration.add(new String("XAQCF"));
		resourceTypeEnumeration.add(new String("XATCF"));
		resourceTypeEnumeration.add(new String("LOCALXAQCF"));
		resourceTypeEnumeration.add(new String("LOCALXATCF"));
		_elementIdMap.put("Vendor", "745");
		_elementIdMap.put("FactoryClassName", "746");
		_elementIdMap.put("ResourceType", "747");
		_elementIdMap.put("ExportName", "748");
		_elementIdMap.put("Queue", "749");
		_elementIdMap.put("QueueManager", "750");
		_elementIdMap.put("Topic", "751");
		_elementIdMap.put("Property", "752");
	}
	
	// The argument is ignored; the same root name is returned on every call.
	public String getRootName(String dummy)
	{
		return "jeus-system";
	}
	
	public java.util.HashMap getInfoMap()
	{
		return this.__jeusBinding.getInfoMap();
	}
	
	public java.util.ArrayList getComments()
	{
		return this.__jeusBinding.getComments();
	}
	
	public jeus.xml.binding.util.JeusBinding getJeusBinding()
	{
		return this.__jeusBinding;
	}
	
	// Both helpers are created eagerly, so cloneType, getInfoMap, getComments and createElement
	// use them without null checks.
	public JmsSourceType()
	{
		_defaultFillMap = new java.util.HashMap();
		__jeusBinding = new jeus.xml.binding.util.JeusBinding();
	}
	
	// The name is passed through JavaNamer.convert(..., true) before the lookup, because the map
	// is keyed by capitalized names such as "ExportName".
	public String getElementId(String elementName)
	{
		return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
	}
	
	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap)
	{
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
	
}
