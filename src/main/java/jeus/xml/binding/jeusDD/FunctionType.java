package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * JAXB binding for "functionType". All seven values are XML attributes and there are no child
 * elements. With field access, JAXB reads and writes the fields directly, so the setters are not
 * called during unmarshal. A null field means the attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "functionType")
public class FunctionType
        implements Serializable, JeusBindingInterface
{

    /**
     * Token-typed attributes pass through CollapsedStringAdapter. On unmarshal, leading and
     * trailing whitespace is trimmed and inner runs collapse to one space. The same holds for
     * every attribute below.
     */
    @XmlAttribute(name = "enable-states")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String enableStates;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String key;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String page;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String target;
    @XmlAttribute(name = "popup-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String popupName;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String popup;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String parameters;

    /**
     * @return possible object is {@link String }
     */
    public String getEnableStates() {
        return enableStates;
    }

    /**
     * Sets the value of the enableStates property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnableStates(String value) {
        this.enableStates = value;
    }

    /**
     * Returns true if 'enableStates' is set
     *
     * @return true if 'enableStates' is set
     */
    public boolean isSetEnableStates() {
        // Only null counts as unset. An empty string is still set, so strip prints it and
        // cloneType copies it.
        return (this.enableStates != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Returns true if 'key' is set
     *
     * @return true if 'key' is set
     */
    public boolean isSetKey() {
        return (this.key != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getPage() {
        return page;
    }

    /**
     * Sets the value of the page property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPage(String value) {
        this.page = value;
    }

    /**
     * Returns true if 'page' is set
     *
     * @return true if 'page' is set
     */
    public boolean isSetPage() {
        return (this.page != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTarget(String value) {
        this.target = value;
    }

    /**
     * Returns true if 'target' is set
     *
     * @return true if 'target' is set
     */
    public boolean isSetTarget() {
        return (this.target != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getPopupName() {
        return popupName;
    }

    /**
     * Sets the value of the popupName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPopupName(String value) {
        this.popupName = value;
    }

    /**
     * Returns true if 'popupName' is set
     *
     * @return true if 'popupName' is set
     */
    public boolean isSetPopupName() {
        return (this.popupName != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getPopup() {
        return popup;
    }

    /**
     * Sets the value of the popup property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPopup(String value) {
        this.popup = value;
    }

    /**
     * Returns true if 'popup' is set
     *
     * @return true if 'popup' is set
     */
    public boolean isSetPopup() {
        return (this.popup != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getParameters() {
        return parameters;
    }

    /**
     * Sets the value of the parameters property.
     *
     * @param value allowed object is {@link String }
     */
    public void setParameters(String value) {
        this.parameters = value;
    }

    /**
     * Returns true if 'parameters' is set
     *
     * @return true if 'parameters' is set
     */
    public boolean isSetParameters() {
        return (this.parameters != null);
    }

    /**
     * This map is private and gets no entries in this class, so _getElementId and getElementId
     * always return null for this type.
     */
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    /**
     * Transient fields stay out of the XML. cloneType merges this map into the copy's own map
     * instead of replacing it.
     */
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     * fills undefined elements with default values; this type has none
     */
    public void fillDefault()
            throws javax.xml.bind.JAXBException {
    }

    /**
     * removes elements with default value; this type has none
     */
    public void cleanDefault() {

    }


    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    /**
     * Attributes go out in a fixed order (key, page, target, popup-name, popup, parameters,
     * enable-states), not in field order. Values are written as they are, with no escaping. The
     * tag is closed with '>' even though nothing but the end tag follows.
     */
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.print("<" + name);
        if (this.isSetKey()) {
            out.print(" key=\"" + this.getKey() + "\"");
        }
        if (this.isSetPage()) {
            out.print(" page=\"" + this.getPage() + "\"");
        }
        if (this.isSetTarget()) {
            out.print(" target=\"" + this.getTarget() + "\"");
        }
        if (this.isSetPopupName()) {
            out.print(" popup-name=\"" + this.getPopupName() + "\"");
        }
        if (this.isSetPopup()) {
            out.print(" popup=\"" + this.getPopup() + "\"");
        }
        if (this.isSetParameters()) {
            out.print(" parameters=\"" + this.getParameters() + "\"");
        }
        if (this.isSetEnableStates()) {
            out.print(" enable-states=\"" + this.getEnableStates() + "\"");
        }
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     * print all elements in xml format to system err stream.
     *
     * @see #strip(java.io.PrintStream)
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * print all elements in xml format to system err stream.
     *
     * @param elementName The printed name of this object.
     * @param tabs        The depth of the xml space.
     * @see #strip(java.io.PrintStream)
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * print all elements in xml format to <code>out</code> stream.
     *
     * @param out Stream
     */
    public void strip(java.io.PrintStream out) {
        this.strip("functionType", 0, out);
    }

    /**
     * print all elements in xml format to string.
     *
     * @return String
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        // Auto-flushing stream over an in-memory buffer. toString decodes the bytes with the
        // platform default charset.
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        this.strip("functionType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * print all elements in xml format to <code>out</code> stream.
     *
     * @param elementName The printed name of this object.
     * @param tabs        The depth of the xml space.
     * @param out         Stream
     */
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // Post-increment: the opening tag uses the caller's depth and the closing tag uses tabs -
        // 1, which is the same depth. With tabs 0 and only key "k" set, the output is two lines:
        // <functionType key="k"> and </functionType>.
        beginElement(tabs++, elementName, null, out);
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * creates a copy of this object
     *
     * @return the copy
     */
    public FunctionType cloneFunctionType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        FunctionType instance = null;
        // An exact class match uses the factory's direct creator. Any subclass goes through
        // reflection, so the copy keeps the caller's runtime type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.FunctionType")) {
            instance = objFact.createFunctionType();
        } else {
            // The factory method name is built from the class name after the package prefix. It is
            // split on '$', each piece loses its last four characters, and the pieces are joined.
            // ObjectFactory must have a public no-argument method with exactly that name.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (FunctionType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Every failure inside the try surfaces as an unchecked RuntimeException wrapping
                // the cause. That covers lookup, access, invocation, and a result that cannot be
                // cast.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     * creates a copy of this object
     *
     * @return the copy
     */
    public Object cloneType() throws JAXBException {
        return this.cloneFunctionType();
    }

    /**
     * copies the element values of this object to <code>instance</code>
     *
     * @param instance Object which element values will be copied to
     * @return filled-in instance
     */
    public FunctionType cloneType(FunctionType instance)
            throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        // Existing keys in the target's map are overwritten by this object's entries. Only set
        // fields are copied below. A field that is unset here keeps whatever value the target
        // already has.
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetKey()) {
            instance.setKey(getKey());
        }
        if (isSetPage()) {
            instance.setPage(getPage());
        }
        if (isSetTarget()) {
            instance.setTarget(getTarget());
        }
        if (isSetPopupName()) {
            instance.setPopupName(getPopupName());
        }
        if (isSetPopup()) {
            instance.setPopup(getPopup());
        }
        if (isSetParameters()) {
            instance.setParameters(getParameters());
        }
        if (isSetEnableStates()) {
            instance.setEnableStates(getEnableStates());
        }
        // The target's own JeusBinding is passed in, so the two objects do not end up holding the
        // same JeusBinding reference.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    /**
     * The argument is ignored and the root name is constant.
     */
    public String getRootName(String dummy) {
        return "node-specification";
    }

    public java.util.HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    /**
     * get ID string of the specified element(XML tag name).
     *
     * @param elementName String The object will be set of this element.
     * @return String 'id' attribute value
     */
    public String getElementId(String elementName) {
        elementName = JavaNamer.convert(elementName, true);
        return _getElementId(elementName);
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
