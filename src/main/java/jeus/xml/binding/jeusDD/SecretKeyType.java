/*
 * Maps an XML complex type of three required token strings (keyname, keyalgorithm, keyvalue) onto
 * JAXB fields and adds helpers around them. The strip methods print the set fields as tab-indented
 * XML-like text. The clone methods build a fresh instance through ObjectFactory and copy each
 * non-null field into it. The element-id and binding calls look up a static table or go to the
 * per-instance JeusBinding. Each property counts as present only when it is non-null, and strip
 * and cloneType use that test to skip absent elements.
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
 * The secret-key type defines contains required fields for encrypting and decrypting with secret key.
 *
 * <p>Java class for SecretKeyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SecretKeyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="keyname" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="keyalgorithm" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="keyvalue" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecretKeyType", propOrder = { "keyname", "keyalgorithm", "keyvalue" })
public class SecretKeyType implements Serializable, JeusBindingInterface
{

    // The token adapter collapses whitespace in the text when it is unmarshalled. The required
    // flag only affects the schema view and does not stop a field from being null in memory.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String keyname;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String keyalgorithm;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String keyvalue;

    /**
     * Gets the value of the keyname property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getKeyname()
    {
        return this.keyname;
    }

    /**
     * Sets the value of the keyname property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setKeyname(String value)
    {
        this.keyname = value;
    }

    public boolean isSetKeyname()
    {
        return (this.keyname != null) ;
    }

    /**
     * Gets the value of the keyalgorithm property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getKeyalgorithm()
    {
        return this.keyalgorithm;
    }

    /**
     * Sets the value of the keyalgorithm property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setKeyalgorithm(String value)
    {
        this.keyalgorithm = value;
    }

    public boolean isSetKeyalgorithm()
    {
        return (this.keyalgorithm != null) ;
    }

    /**
     * Gets the value of the keyvalue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getKeyvalue()
    {
        return this.keyvalue;
    }

    /**
     * Sets the value of the keyvalue property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setKeyvalue(String value)
    {
        this.keyvalue = value;
    }

    public boolean isSetKeyvalue()
    {
        return (this.keyvalue != null) ;
    }

    // Maps each capitalised property name to an element id string. It is filled once in the static
    // block and then only read.
    private static HashMap _elementIdMap;
    // Records which elements were filled from defaults. It is excluded from XML binding and is
    // copied into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        // Each key is the property name with its first letter capitalised, matching the form
        // getElementId produces before lookup.
        _elementIdMap = new HashMap();
        _elementIdMap.put("Keyname", "7");
        _elementIdMap.put("Keyalgorithm", "8");
        _elementIdMap.put("Keyvalue", "9");
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Left empty because none of the three elements declares a default value, so nothing is filled
    // or recorded in _defaultFillMap.
    public void fillDefault()
        throws JAXBException
    {

    }

    public void cleanDefault() {
    }

    // Writes a self-closing tag for a null value and otherwise an open tag, the value and a close
    // tag on one line. Values are printed as given, with no character escaping.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    // With no arguments, output goes to standard error under the element name "SecretKeyType" at
    // indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("SecretKeyType", 0, out);
    }

    // Captures the same dump in memory instead of printing it. toString() decodes the bytes with
    // the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("SecretKeyType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens the element at the caller's indent, so each child prints one
        // tab deeper. For example, tabs=0 gives "<SecretKeyType>" at column 0 and
        // "\t<keyname>...".
        beginElement(tabs++, elementName, null, out);
        if (isSetKeyname()) {
            writeElement(tabs, "keyname", ("" + getKeyname()), out);
        }
        if (isSetKeyalgorithm()) {
            writeElement(tabs, "keyalgorithm", ("" + getKeyalgorithm()), out);
        }
        if (isSetKeyvalue()) {
            writeElement(tabs, "keyvalue", ("" + getKeyvalue()), out);
        }
        // Undoes the earlier increment, so the closing tag lines up with its opening tag.
        endElement((tabs -1), elementName, null, out);
    }

    public SecretKeyType cloneSecretKeyType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SecretKeyType instance = null;
        // An exact class match uses the direct factory method. A subclass needs its factory method
        // name built from its own class name.
        if (getClass().getName().equals((("jeus.xml.binding." + "jeusDD")+ ".SecretKeyType"))) {
            instance = objFact.createSecretKeyType();
        } else {
            // For a class named jeus.xml.binding.jeusDD.AType$BType, this yields
            // "createAType$BType". Splitting on '$' gives "createAType" and "BType". Cutting the
            // last 4 characters from each gives "createA" + "B" = "createAB".
            String methodName = ("create"+ getClass().getName().substring(("jeus.xml.binding."+ "jeusDD.").length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            // A missing or failing factory method, or a result that is not a SecretKeyType, is
            // rethrown as an unchecked RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, null);
                instance = ((SecretKeyType) createMethod.invoke(objFact, null));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSecretKeyType();
    }

    public SecretKeyType cloneType(SecretKeyType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // The default-fill markers are copied first, so the clone keeps the same record of which
        // fields came from defaults.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // Strings are immutable, so the clone shares the same value objects. A null field stays at
        // the new instance's value.
        if (isSetKeyname()) {
            instance.setKeyname(this.getKeyname());
        }
        if (isSetKeyalgorithm()) {
            instance.setKeyalgorithm(this.getKeyalgorithm());
        }
        if (isSetKeyvalue()) {
            instance.setKeyvalue(this.getKeyvalue());
        }
        // Copies the binding metadata into the clone's own JeusBinding, so the two objects do not
        // share one binding instance.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored, and the same root name is returned for every input.
    public String getRootName(String dummy) {
        return "user-cert-map";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // The incoming name goes through JavaNamer.convert before lookup. A name with no entry in the
    // table returns null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
