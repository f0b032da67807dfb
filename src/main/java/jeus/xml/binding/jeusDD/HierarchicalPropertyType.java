package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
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
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defines property group for jeus artifacts
 * 
 * <p> Java class for hierarchical-propertyType complex type.
 * 
 * <p> The following schema fragment specifies the expected content contained
 * within this class. 
 * 
 * <pre>
 * &lt;complexType name="hierarchical-propertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name-prefix" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="property" type="propertyType" maxOccurs="unbounded"/>
 *         &lt;element name="property-group" type="hierarchical-propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hierarchical-propertyType", propOrder = {
    "namePrefix",
    "property",
    "propertyGroup"
})
@XmlSeeAlso({
    // Listing the subclass lets a JAXB context built from this class also bind
    // ExternalResourceType where this type is referenced.
    ExternalResourceType.class
})
public class HierarchicalPropertyType
    implements Serializable, JeusBindingInterface
{

    // Optional, and collapsed on unmarshal like any xs:token: outer whitespace trimmed, inner runs
    // folded to one space.
    @XmlElement(name = "name-prefix")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String namePrefix;
    // required reflects the schema's one-or-more rule, but the list may still be null or empty in
    // memory.
    @XmlElement(required = true)
    protected List<PropertyType> property;
    // Recursive: a group may hold further groups to any depth, and fillDefault, cleanDefault,
    // strip and cloneType all recurse through it.
    @XmlElement(name = "property-group")
    protected List<HierarchicalPropertyType> propertyGroup;

    /**
     * Gets the value of the namePrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamePrefix() {
        return namePrefix;
    }

    /**
     * Sets the value of the namePrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamePrefix(String value) {
        this.namePrefix = value;
    }

    /**
     * Returns the namePrefix is set.
     * 
     * @return
     *     true, if namePrefix property is set, otherwise false
     */
    public boolean isSetNamePrefix() {
        return (this.namePrefix!= null);
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyType }
     * 
     * 
     */
    public List<PropertyType> getProperty() {
        // Creates the list on first access so callers can add to it. This makes the field
        // non-null, but isSetProperty stays false until an element is added.
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

    /**
     * Returns the property is set or not.
     * 
     * @return
     *     true, if property property is set, otherwise false
     */
    public boolean isSetProperty() {
        // An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType skip it
        // just as they skip null.
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    /**
     * Unset the property.
     * 
     */
    public void unsetProperty() {
        // After this, getProperty returns a fresh empty list, not the old one.
        this.property = null;
    }

    /**
     * Gets the value of the propertyGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HierarchicalPropertyType }
     * 
     * 
     */
    public List<HierarchicalPropertyType> getPropertyGroup() {
        // Same lazy creation as getProperty; isSetPropertyGroup stays false while the list is
        // empty.
        if (propertyGroup == null) {
            propertyGroup = new ArrayList<HierarchicalPropertyType>();
        }
        return this.propertyGroup;
    }

    /**
     * Returns the propertyGroup is set or not.
     * 
     * @return
     *     true, if propertyGroup property is set, otherwise false
     */
    public boolean isSetPropertyGroup() {
        return ((this.propertyGroup!= null)&&(!this.propertyGroup.isEmpty()));
    }

    /**
     * Unset the propertyGroup.
     * 
     */
    public void unsetPropertyGroup() {
        this.propertyGroup = null;
    }

    // Shared by all instances and filled once by the static block. Keys must match what
    // JavaNamer.convert returns; a miss makes getElementId return null.
    private static HashMap _elementIdMap = new HashMap();
    // Excluded from JAXB because FIELD access would otherwise bind this map and the binding helper
    // as XML content.
    @XmlTransient
     HashMap _defaultFillMap = new HashMap();
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    static
    {
        _elementIdMap.put("NamePrefix", "349");
        _elementIdMap.put("Property", "350");
        _elementIdMap.put("PropertyGroup", "353");
    }

    // Pushes defaults down to every property and, recursively, every nested group; this type has
    // no defaults of its own. Elements are cast, so an object of another type added to the live
    // list throws ClassCastException here.
    public void fillDefault()
        throws
        JAXBException
    {
        if (isSetProperty())
        {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                PropertyType type = (PropertyType)iter.next();
                type.fillDefault();
            }
        }
        if (isSetPropertyGroup())
        {
            List list = getPropertyGroup();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                HierarchicalPropertyType type = (HierarchicalPropertyType)iter.next();
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault over the same children.
    public void cleanDefault()
    {
        if (isSetProperty())
        {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                PropertyType type = (PropertyType)iter.next();
                type.cleanDefault();
            }
        }
        if (isSetPropertyGroup())
        {
            List list = getPropertyGroup();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                HierarchicalPropertyType type = (HierarchicalPropertyType)iter.next();
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
            out.print("\t");
        }
        if (value == null)
        {
            out.println("<"+name+"/>");
        }
        else
        {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
            out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
            out.print("\t");
        }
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

    public void strip(PrintStream out)
    {
        strip("hierarchical-propertyType", 0, out);
    }

    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("hierarchical-propertyType", 0, out);
        out.flush();
        // The buffered bytes are decoded with the platform default charset.
        return bout.toString();
    }

    // Children are written in schema order: name-prefix, each property, then each group, all one
    // tab deeper. Nested groups indent further through recursion. With tabs 0 and one nested
    // group, that group's property tags start with two tabs.
    public void strip(String elementName, int tabs, PrintStream out)
    {
        beginElement(tabs++, elementName, null,out);
        if (isSetNamePrefix())
        {
            writeElement(tabs, "name-prefix", (""+getNamePrefix()), out);
        }
        if (isSetProperty())
        {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                PropertyType type = (PropertyType)iter.next();
                type.strip("property", tabs, out);
            }
        }
        if (isSetPropertyGroup())
        {
            List list = getPropertyGroup();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                HierarchicalPropertyType type = (HierarchicalPropertyType)iter.next();
                type.strip("property-group", tabs, out);
            }
        }
        endElement(tabs-1, elementName, null, out);
    }

    public HierarchicalPropertyType cloneHierarchicalPropertyType()
        throws
        JAXBException
    {
        // Subclasses are created through the factory method named after their class name
        ObjectFactory objFact = new ObjectFactory();
        HierarchicalPropertyType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.HierarchicalPropertyType"))
        {
            instance = objFact.createHierarchicalPropertyType();
        }
        else
        {
            // The factory method name comes from the runtime class name, which matters for
            // ExternalResourceType and other subclasses. Every '$'-separated segment loses its
            // last four characters, so each must end in a four-character suffix. A shorter segment
            // throws StringIndexOutOfBoundsException outside the try.
            String methodName = "create"+getClass().getName().substring(("jeus.xml.binding.jeusDD.").length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens())
            {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try
            {
                // A missing factory method, a failed invocation or a returned object of another
                // type all surface as an unchecked RuntimeException, not as JAXBException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (HierarchicalPropertyType) createMethod.invoke(objFact);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws
        JAXBException
    {
        return cloneHierarchicalPropertyType();
    }

    // Each property and nested group is cloned through its own clone method rather than shared,
    // and groups recurse to any depth. Clones are appended to the instance's lists, so an instance
    // that already holds elements ends up with both. Fields that are null here leave the
    // instance's values untouched.
    public HierarchicalPropertyType cloneType(HierarchicalPropertyType instance)
        throws
        JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetNamePrefix())
        {
            instance.setNamePrefix(getNamePrefix());
        }
        if (isSetProperty())
        {
            List srcPropertyList = getProperty();
            List destPropertyList = instance.getProperty();
            Iterator srcPropertyIterator = srcPropertyList.iterator();
            while (srcPropertyIterator.hasNext())
            {
                PropertyType type = (PropertyType)srcPropertyIterator.next();
                destPropertyList.add(type.clonePropertyType());
            }
        }
        if (isSetPropertyGroup())
        {
            List srcPropertyGroupList = getPropertyGroup();
            List destPropertyGroupList = instance.getPropertyGroup();
            Iterator srcPropertyGroupIterator = srcPropertyGroupList.iterator();
            while (srcPropertyGroupIterator.hasNext())
            {
                HierarchicalPropertyType type = (HierarchicalPropertyType)srcPropertyGroupIterator.next();
                destPropertyGroupList.add(type.cloneHierarchicalPropertyType());
            }
        }
        // Passes the instance's binding helper to this helper's cloneType so the binding data
        // reaches the copy.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName)
    {
        return (String)_elementIdMap.get(elementName);
    }

    public String getRootName(String dummy)
    {
        // The argument is ignored; the root is always jeus-system.
        return "jeus-system";
    }

    public HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

    public String getElementId(String elementName)
    {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
