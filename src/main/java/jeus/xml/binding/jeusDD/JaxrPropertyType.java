/*
 * Holds one name/value pair bound by JAXB field access, with both values whitespace-collapsed as
 * XML tokens. Every strip overload funnels into the three-argument strip, which prints indented
 * tag text for the fields that are set, and strip2 captures that text as a String. Cloning runs
 * cloneJaxrPropertyType, which gets an empty instance from ObjectFactory; cloneType(instance) then
 * copies the set fields, the default-fill map and the JeusBinding state. Element ids come from a
 * static map, looked up after JavaNamer converts the name.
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
 * <p>Java class for jaxr-propertyType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="jaxr-propertyType">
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jaxr-propertyType", propOrder = {"name", "value"})
public class JaxrPropertyType implements Serializable, JeusBindingInterface {
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String value;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Checks whether name is set or not.
     *
     * @return Returns true if name is set.
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Checks whether value is set or not.
     *
     * @return Returns true if value is set.
     */
    public boolean isSetValue() {
        return (this.value != null);
    }

    // Shared by all instances; filled once in the static block and only read afterwards.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Name", "782");
        _elementIdMap.put("Value", "783");
    }

    // JAXB ignores this map; here its only use is being copied into clones by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Does nothing for this type, but JaxrEntryType calls it on each property when it cascades
    // defaults.
    public void fillDefault()
            throws JAXBException {
    }

    public void cleanDefault() {
    }

    // Indents by tabs tab characters; a null value gives a self-closing tag, though strip only
    // passes non-null strings.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jaxr-propertyType", 0, out);
    }

    // The stream autoflushes and is flushed again before the buffer becomes a String in the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jaxr-propertyType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment puts children one tab deeper, and tabs - 1 lines the closing tag up with
    // the opening one. Called with tabs 1 and both fields set, it prints one tab before the open
    // tag, two before name and value, and one before the close. Unset fields are skipped, not
    // printed as empty tags.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", "" + getName(), out);
        }
        if (isSetValue()) {
            writeElement(tabs, "value", "" + getValue(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public JaxrPropertyType cloneJaxrPropertyType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JaxrPropertyType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JaxrPropertyType")) {
            instance = objFact.createJaxrPropertyType();
        } else {
            // For a subclass, the name is split at each '$' and each piece loses its last four
            // characters: a subclass XyzType gives "createXyzType", trimmed to "createXyz", which
            // must be a public no-argument method on ObjectFactory.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = ((objFact.getClass()).getMethod(methodName));
                instance = (JaxrPropertyType) (createMethod.invoke(objFact));
            } catch (Exception e) {
                // Reflective failures, including a failed cast, surface as unchecked exceptions
                // rather than JAXBException.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneJaxrPropertyType();
    }

    // Fills the given instance instead of creating one; fields unset here leave the instance's
    // values as they were.
    public JaxrPropertyType cloneType(JaxrPropertyType instance)
            throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        // Hands the target's JeusBinding to this object's binding, so state kept outside the JAXB
        // fields reaches the clone.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) (_elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The map keys are stored in JavaNamer-converted form, so the name is converted first; a name
    // with no entry yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
