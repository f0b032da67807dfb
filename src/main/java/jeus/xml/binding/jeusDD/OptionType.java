/*
 * Holds one option as a name and value pair, bound by JAXB to the optionType schema type, along
 * with helpers for printing and copying it. The strip methods print the set fields as indented XML
 * text, either to a stream or into a returned string. The clone methods build a fresh instance
 * through ObjectFactory and copy the set fields into it. Element-id lookups go to a static table,
 * and info, comments and DOM element creation go to a per-instance JeusBinding.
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


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "optionType", propOrder = {
    "name",
    "value"
})
public class OptionType implements Serializable, JeusBindingInterface
{

    // With field access, JAXB binds this to an element called name. CollapsedStringAdapter trims
    // it and collapses inner whitespace runs to single spaces when unmarshalling, matching the
    // token schema type. required only marks the schema element as mandatory; the setter still
    // accepts null.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // Optional, with the same whitespace collapsing as name; while null it is left out of strip
    // output and out of clones.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String value;

    /**
     * option name.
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
     * option name.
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
     * @return true if field name is not null
     *     
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * vendor defined option value.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * vendor defined option value.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return true if field value is not null
     *     
     */
    public boolean isSetValue() {
        return (this.value!= null);
    }

    // Static, so shared by every instance, and filled once by the initializer below. Keys are
    // capitalized property names; _getElementId returns null for a name with no entry.
    private static HashMap _elementIdMap = new HashMap();
    
    
    static {
        _elementIdMap.put("Name", "615");
        _elementIdMap.put("Value", "616");
        
    }

    // Kept out of XML by XmlTransient. cloneType copies its entries into the copy with putAll, so
    // the keys and values themselves are shared, not duplicated.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /**
     * Jeus Default Denfined
     * 
     * @exception JAXBException .
     */
    public void fillDefault() 
        throws JAXBException
    {
    }

    /**
     * Jeus Default Denfined
     * 
     */
    public void cleanDefault() {
    }

    // The null branch would print a self-closing tag, but strip never reaches it: it calls this
    // only for set fields and passes a concatenated, non-null string.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value+(("</"+name)+">")));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+name+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+name)+">"));
    }

    /**
     * Print Warning Attribute/Element
     * 
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param out
     */
    public void strip(PrintStream out) {
        strip("optionType", 0, out);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @return String
     */
    public String strip2() {
        // Collects strip output in memory. The autoflush stream plus the explicit flush put every
        // line into bout before toString decodes it with the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("optionType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     * @param out
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment prints the opening tag at the caller's depth and leaves tabs one
        // deeper for the children; tabs - 1 brings the closing tag back to the opening depth.
        // Example: strip2() with name a and value b gives <optionType>, a tab then <name>a</name>,
        // a tab then <value>b</value>, and </optionType>, each on its own line.
        beginElement((tabs++), elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", ("" + getName()), out);
        }
        if (isSetValue()) {
            writeElement(tabs, "value", ("" + getValue()), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public OptionType cloneOptionType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        OptionType instance = null;
        // An exact class-name match picks the plain factory method. A subclass instead looks up
        // its own factory method, so the copy keeps the subclass's runtime type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.OptionType")) {
            instance = objFact.createOptionType();
        } else {
            // derive the factory method name from the subclass name, dropping the "Type" suffix of each part
            String methodName = ("create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // Example: for a nested subclass OptionType$ExtraType, the string is
            // createOptionType$ExtraType, the tokens are createOptionType and ExtraType, and
            // cutting four characters from each gives createOptionExtra.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            // Any failure here is rethrown unchecked as a RuntimeException rather than a
            // JAXBException, including a missing method or a result that is not an OptionType.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((OptionType) createMethod.invoke(objFact, new Object[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     * cloneType
     * 
     * @return new Object
     * @throws JAXBException -
     */
    public Object cloneType()
        throws JAXBException
    {
        return cloneOptionType();
    }

    /**
     * cloneType
     * 
     * @param instance
     * @return OptionType
     * @throws JAXBException
     */
    public OptionType cloneType(OptionType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Only fields set here are copied, so a field already set on instance survives when the
        // same field here is null.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        // Passes the target's own JeusBinding to this object's binding before the filled instance
        // is returned.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is ignored, and this type reports a different root from the web-services types.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    // One JeusBinding per instance, excluded from XML by XmlTransient; getInfoMap, getComments and
    // createElement all delegate to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The id is found only if the JavaNamer-converted name equals a key of _elementIdMap;
    // otherwise the result is null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Hands the caller's document, tag name and binding map, plus this object, to this instance's
    // JeusBinding.
    public Element createElement(Document document, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(document, tagName, bindingMap, this);
    }

}
