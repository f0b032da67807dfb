/*
 * Maps the mail-propertyType XML element, a pair of required name and value tokens, to a Java
 * object that forms the leaf of the mail-entry tree. It has no children, so fillDefault and
 * cleanDefault do nothing, and strip prints at most two leaf lines inside its own element. Cloning
 * follows the same pattern as the types that contain it: build an empty instance through
 * ObjectFactory, then copy the set fields into it. Element IDs and JeusBinding delegation back the
 * JeusBindingInterface methods.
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
 * <p>Java class for mail-propertyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained     within this class.
 *
 * <pre>
 * &lt;complexType name="mail-propertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mail-propertyType", propOrder = {
    "name",
    "value"
})
public class MailPropertyType implements Serializable, JeusBindingInterface {

    // JAXB reads the name child into this field, trimming the token and collapsing whitespace runs
    // to one space. The field is null until set.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // Collapsed like name. Null here is what isSetValue and strip treat as absent.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String value;

    /**
     * Gets the value of the name property.
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns if the value of the name property is set
     */
    public boolean isSetName() {
        // Only null counts as unset; any non-null string, however short, is printed and cloned.
        return (this.name != null);
    }

    /**
     * Gets the value of the value property.
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns if the value of the value property is set
     */
    public boolean isSetValue() {
        return (this.value != null);
    }

    // Static and filled once below, so every instance shares the two entries keyed "Name" and
    // "Value".
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // Holds the per-instance binding data that getInfoMap, getComments, createElement and
    // cloneType reach.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("Name","737");
        _elementIdMap.put("Value","738");
    }

    /**
     * This type has no default values to fill.
     *
     */
    public void fillDefault()
        throws JAXBException
    {
    }

    /**
     * This type has no default values to clean.
     */	
    public void cleanDefault()
    {
    }

    // A null value would print a self-closing tag, but strip only calls this after an isSet check.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if (value == null)
            out.println("<"+ name + "/>");
        else
            out.println("<"+ name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("</" + name + ">");
    }

    /**
     * Prints the set elements as XML to System.err.
     *
     */
    public void strip() {
        // Writes to System.err under the root name "mail-propertyType" at zero indent.
        strip(System.err);
    }
    /**
     * Prints the set elements as XML to System.err.
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    public void strip(PrintStream out) {
        strip("mail-propertyType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The stream collects into memory; toString on the buffer decodes the bytes with the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("mail-propertyType", 0, out);
        out.flush();
        return bout.toString(); 
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs++ leaves the opening tag at the given depth and puts the name and value lines one
        // tab deeper; --tabs brings the closing tag back. With tabs 2, the wrapper lines get two
        // tabs and the leaves three.
        beginElement(tabs++, elementName, null, out);
        // About element name
        if (isSetName()) {
            // Name is printed before value, matching the schema sequence. An unset field leaves no
            // line at all.
            writeElement(tabs, "name", "" + getName(), out);        }
        // About element value
        if (isSetValue()) {
            writeElement(tabs, "value", "" + getValue(), out);        }
        endElement(--tabs, elementName, null, out);
    }

    public MailPropertyType cloneMailPropertyType() throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        MailPropertyType instance = null;

        // Exact class-name comparison. A plain MailPropertyType comes from createMailPropertyType,
        // while a subclass needs a factory method found by name.
        if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.MailPropertyType")) {
            instance = objFact.createMailPropertyType();
        } else {
            // Subclasses are created through the matching ObjectFactory method found by name
            String methodName = "create" + this.getClass().getName().substring( "jeus.xml.binding.jeusDD.".length());
            // Drops the final four characters of every '$'-separated part before joining them. For
            // a top-level subclass jeus.xml.binding.jeusDD.CustomPropertyType, the single part
            // "createCustomPropertyType" becomes "createCustomProperty".
            StringTokenizer stk = new StringTokenizer( methodName, "$");
            methodName = "";
            while ( stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring( 0, token.length() - 4);
            }

            try {
                // Lookup or invocation failures, and a result of the wrong type, are all wrapped
                // in a RuntimeException, so the reflective path adds no checked exception of its
                // own.
                Method createMethod = objFact.getClass().getMethod( methodName);
                instance = (MailPropertyType)createMethod.invoke( objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType( instance);
    }


    public Object cloneType() throws JAXBException{
        return cloneMailPropertyType();
    }

    public MailPropertyType cloneType(MailPropertyType instance) throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        // Default-fill entries are merged into the target's map before the fields are copied.
        instance._defaultFillMap.putAll( _defaultFillMap);

        if (isSetName()) {
            // Only set fields are copied, so a null here leaves whatever the target already holds.
            // The strings themselves are shared, since they are immutable.
            instance.setName(getName());
        }
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        // The binding helper is handed the target's helper last.
        __jeusBinding.cloneType( instance.getJeusBinding());

        return instance;
    }

    /* Jeus Binding Interface */
    //--------------------------------------------

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    public String getRootName( String dummy) {
        // Fixed root name; the parameter plays no part.
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // Converts the XML element name with JavaNamer.convert before the lookup. A name that does
        // not map to "Name" or "Value" returns null.
        return _getElementId( JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Element building is left to JeusBinding, which also receives this object.
        return this.__jeusBinding.createElement( doc, tagName, bindingMap, this);
    }
}
