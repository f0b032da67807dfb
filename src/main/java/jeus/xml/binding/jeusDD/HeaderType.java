/*
 * Holds a header's name and namespace, bound by JAXB to the headerType XML type. strip prints the
 * set fields as indented XML to a stream, or to a string through strip2. cloneHeaderType builds a
 * new instance through ObjectFactory, or through a create method looked up by reflection for a
 * subclass, and then fills it with cloneType. Element IDs come from a static table, and binding
 * metadata lives in the per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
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

/**
 * Contains the header values
 * 
 * <p> Java class for headerType complex type.
 * 
 * <p> The following schema fragment specifies the expected content contained
 * within this class. 
 * 
 * <pre>
 * &lt;complexType name="headerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="namespace" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "headerType", propOrder = {
    "name",
    "namespace"
})
public class HeaderType
    implements Serializable, JeusBindingInterface
{

    // No whitespace adapter is applied, so the text is kept as JAXB reads it; required in the
    // schema, but a null field still counts as unset here.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String namespace;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns the name is set.
     * 
     * @return
     *     true, if name property is set, otherwise false
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the namespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the value of the namespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespace(String value) {
        this.namespace = value;
    }

    /**
     * Returns the namespace is set.
     * 
     * @return
     *     true, if namespace property is set, otherwise false
     */
    public boolean isSetNamespace() {
        return (this.namespace!= null);
    }

    // Filled once when the class loads and shared by every instance; the keys Name and Namespace
    // are the only names that resolve.
    private static HashMap _elementIdMap = new HashMap();
    // @XmlTransient keeps this map out of the XML; its entries travel to clones through cloneType.
    @XmlTransient
     HashMap _defaultFillMap = new HashMap();
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    static
    {
        _elementIdMap.put("Name", "238");
        _elementIdMap.put("Namespace", "239");
    }

    // Empty, like cleanDefault, so neither call changes name or namespace.
    public void fillDefault()
        throws
        JAXBException
    {
    }

    public void cleanDefault()
    {
    }

    // A null value gives a self-closing tag; strip converts values with ""+ only after the isSet
    // check, so strip always produces a value pair.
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
        strip("headerType", 0, out);
    }

    // The autoflushing stream writes into the byte buffer, whose text is returned with the default
    // charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("headerType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment keeps the opening tag at the caller's depth and the children one level
    // deeper, and tabs-1 brings the close back; with tabs 0, name and namespace get one tab and
    // the wrapping tags get none.
    public void strip(String elementName, int tabs, PrintStream out)
    {
        beginElement(tabs++, elementName, null,out);
        if (isSetName())
        {
            writeElement(tabs, "name", (""+getName()), out);
        }
        if (isSetNamespace())
        {
            writeElement(tabs, "namespace", (""+getNamespace()), out);
        }
        endElement(tabs-1, elementName, null, out);
    }

    public HeaderType cloneHeaderType()
        throws
        JAXBException
    {
        // Subclasses are created through the factory method named after their class name
        ObjectFactory objFact = new ObjectFactory();
        HeaderType instance = null;
        // The exact class name goes straight to createHeaderType; any subclass has its factory
        // method found by name instead.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.HeaderType"))
        {
            instance = objFact.createHeaderType();
        }
        else
        {
            String methodName = "create"+getClass().getName().substring(("jeus.xml.binding.jeusDD.").length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens())
            {
                String token = stk.nextToken();
                // Drops four characters from the end of each part; for example, HeaderType$ExtType
                // becomes createHeaderType and ExtType, then createHeader plus Ext, and
                // createHeaderExt is looked up.
                methodName += token.substring(0, token.length()-4);
            }
            try
            {
                // Reflection failures, including the cast, surface as an unchecked
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (HeaderType) createMethod.invoke(objFact);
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
        return cloneHeaderType();
    }

    // Requires a non-null target. It merges the fill map, assigns name and namespace only when
    // they are set here, and then lets this JeusBinding copy into the target's binding.
    public HeaderType cloneType(HeaderType instance)
        throws
        JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetName())
        {
            instance.setName(getName());
        }
        if (isSetNamespace())
        {
            instance.setNamespace(getNamespace());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName)
    {
        return (String)_elementIdMap.get(elementName);
    }

    // Always returns web-services-config whatever argument is passed.
    public String getRootName(String dummy)
    {
        return "web-services-config";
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

    // JavaNamer converts the name before the lookup; a name with no table entry returns null.
    public String getElementId(String elementName)
    {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
