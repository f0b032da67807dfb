/*
 * Holds one header name and value pair bound by JAXB to the header-fieldType XML type, with
 * helpers around it. The strip methods print whichever of the two fields are set as tab-indented
 * XML, either to a stream or into a returned string. The clone methods make a fresh object through
 * ObjectFactory and copy the pair and the binding data into it. getElementId maps element names to
 * fixed IDs through a static table, and info maps, comments and DOM element creation go to the
 * per-instance JeusBinding.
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

/**
 * Contains the values of a header entry
 * 
 * <p> Java class for header-fieldType complex type.
 * 
 * <p> The following schema fragment specifies the expected content contained
 * within this class. 
 * 
 * <pre>
 * &lt;complexType name="header-fieldType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="field-value" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header-fieldType", propOrder = {
    "fieldName",
    "fieldValue"
})
public class HeaderFieldType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the value and collapses inner runs of whitespace to one space
    // when JAXB reads it; the schema requires both fields, but here a null field simply counts as
    // unset.
    @XmlElement(name = "field-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String fieldName;
    @XmlElement(name = "field-value", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String fieldValue;

    /**
     * Gets the value of the fieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the value of the fieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    /**
     * Returns the fieldName is set.
     * 
     * @return
     *     true, if fieldName property is set, otherwise false
     */
    public boolean isSetFieldName() {
        // Only null counts as unset, so an empty string is still printed by strip and copied by
        // cloneType.
        return (this.fieldName!= null);
    }

    /**
     * Gets the value of the fieldValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldValue() {
        return fieldValue;
    }

    /**
     * Sets the value of the fieldValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldValue(String value) {
        this.fieldValue = value;
    }

    /**
     * Returns the fieldValue is set.
     * 
     * @return
     *     true, if fieldValue property is set, otherwise false
     */
    public boolean isSetFieldValue() {
        return (this.fieldValue!= null);
    }

    // Shared by every instance and filled once in the static block; keys are capitalised property
    // names, which getElementId must produce to find an ID.
    private static HashMap _elementIdMap = new HashMap();
    // Kept out of the XML by @XmlTransient; cloneType copies its entries into the clone, though
    // nothing in this class adds any.
    @XmlTransient
     HashMap _defaultFillMap = new HashMap();
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    static
    {
        _elementIdMap.put("FieldName", "530");
        _elementIdMap.put("FieldValue", "531");
    }

    // Does nothing, as does cleanDefault, so both fields stay exactly as they were.
    public void fillDefault()
        throws
        JAXBException
    {
    }

    public void cleanDefault()
    {
    }

    // Prints the indent, then a self-closing tag for a null value or an open and close pair around
    // the value; strip checks isSet first, so it never reaches the null branch.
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
        strip("header-fieldType", 0, out);
    }

    // The PrintStream flushes into an in-memory buffer, and toString decodes it with the platform
    // default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("header-fieldType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ gives the opening tag the caller's indent and leaves tabs one deeper for the fields,
    // so the close uses tabs-1; with tabs 1, the open and close tags get one tab and each field
    // gets two. Unset fields are left out.
    public void strip(String elementName, int tabs, PrintStream out)
    {
        beginElement(tabs++, elementName, null,out);
        if (isSetFieldName())
        {
            writeElement(tabs, "field-name", (""+getFieldName()), out);
        }
        if (isSetFieldValue())
        {
            writeElement(tabs, "field-value", (""+getFieldValue()), out);
        }
        endElement(tabs-1, elementName, null, out);
    }

    public HeaderFieldType cloneHeaderFieldType()
        throws
        JAXBException
    {
        // Subclasses are created through the factory method named after their class name
        ObjectFactory objFact = new ObjectFactory();
        HeaderFieldType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.HeaderFieldType"))
        {
            instance = objFact.createHeaderFieldType();
        }
        else
        {
            // Each $-separated part loses its last four characters before they are joined; for
            // example, HeaderFieldType$InnerType splits into createHeaderFieldType and InnerType,
            // which gives createHeaderFieldInner. A part shorter than four characters throws
            // StringIndexOutOfBoundsException.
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
                // A missing method, a failed invoke or a bad cast is rethrown wrapped in
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (HeaderFieldType) createMethod.invoke(objFact);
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
        return cloneHeaderFieldType();
    }

    // instance must be non-null. Fill-map entries are merged in with putAll, and only the fields
    // set here are assigned, so the target keeps its own values for the rest. Last, the target's
    // JeusBinding is passed to this binding's cloneType.
    public HeaderFieldType cloneType(HeaderFieldType instance)
        throws
        JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetFieldName())
        {
            instance.setFieldName(getFieldName());
        }
        if (isSetFieldValue())
        {
            instance.setFieldValue(getFieldValue());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName)
    {
        return (String)_elementIdMap.get(elementName);
    }

    // Ignores the argument and returns the fixed root name web-container.
    public String getRootName(String dummy)
    {
        return "web-container";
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

    // The converted name must equal FieldName or FieldValue exactly; any other name returns null.
    public String getElementId(String elementName)
    {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
