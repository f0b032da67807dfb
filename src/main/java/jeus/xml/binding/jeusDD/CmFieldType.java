/*
 * Holds one cm-field entry of the descriptor as a JAXB-bound object: a required field token,
 * optional column-name and type tokens, and an exclude-field flag. fillDefault puts false into an
 * unset exclude-field and records it in _defaultFillMap so that cleanDefault can null it again.
 * strip writes the set properties as indented tag text, and cloneCmFieldType makes a copy of the
 * same runtime class through ObjectFactory. The JeusBinding field supplies the info map, comments
 * and DOM element creation.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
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

/**
 * propOrder fixes the order JAXB uses for the four child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cm-fieldType", propOrder = {
    "field",
    "columnName",
    "type",
    "excludeField"
})
public class CmFieldType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the text and collapses runs of whitespace to single spaces when
    // reading, matching the token schema type. Every use still checks isSetField, because the
    // field can be null.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String field;
    @XmlElement(name = "column-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String columnName;
    // There is no @XmlElement here, so the element name defaults to type, the same name strip
    // writes.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String type;
    // The schema default only applies to an empty element; an absent one leaves the field null
    // until fillDefault sets it to false.
    @XmlElement(name = "exclude-field", defaultValue = "false")
    protected Boolean excludeField;

    /**
     * field 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link String }
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setField(String value) {
        this.field = value;
    }

    public boolean isSetField() {
        return (this.field != null);
    }

    /**
     * columnName 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link String }
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * Sets the value of the columnName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setColumnName(String value) {
        this.columnName = value;
    }

    public boolean isSetColumnName() {
        return (this.columnName != null);
    }

    /**
     * type 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    /**
     * excludeField 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isExcludeField() {
        // Returns null, not false, while the flag is unset, so check isSetExcludeField before
        // unboxing.
        return excludeField;
    }

    /**
     * Sets the value of the excludeField property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setExcludeField(Boolean value) {
        this.excludeField = value;
    }

    public boolean isSetExcludeField() {
        return (this.excludeField != null);
    }


    // Maps the capitalised property names to element id strings. It is filled once by the static
    // block and shared by all instances, and getElementId reads it.
    private static HashMap _elementIdMap;


    // Records, keyed by element name, which values fillDefault supplied; @XmlTransient keeps it
    // out of JAXB binding, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {

        _elementIdMap = new HashMap();

        _elementIdMap.put("Field", "190");
        _elementIdMap.put("ColumnName", "191");
        _elementIdMap.put("Type", "192");
        _elementIdMap.put("ExcludeField", "193");

    }

    public boolean getDefaultExcludeField() {
        return false;
    }


    public void fillDefault()
        throws JAXBException {
        // Example: with exclude-field absent, the field becomes false and the map gains
        // exclude-field mapped to TRUE; an explicit true or false is left alone.
        if (!isSetExcludeField()) {
            setExcludeField(getDefaultExcludeField());
            _defaultFillMap.put("exclude-field", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
        // Only a value this object filled in is cleared. A value set through setExcludeField after
        // fillDefault is still cleared while the map entry remains.
        if ((_defaultFillMap.get("exclude-field") != null) && isSetExcludeField()) {
            setExcludeField(null);
            _defaultFillMap.remove("exclude-field");

        }
    }


    // Writes tabs tab characters, then an empty tag for null or a full element. Example: tabs 1,
    // name field, value a gives a tab followed by <field>a</field>.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }


    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("</" + name + ">");
    }

    // Writes the whole element under the name cm-fieldType, with no indentation, to standard
    // error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("cm-fieldType", 0, out);
    }

    // Returns the same text as a string; toString decodes with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("cm-fieldType", 0, out);
        out.flush();
        return bout.toString();

    }


    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment gives the open tag the incoming depth and the children one more tab;
        // tabs - 1 below lines the close tag up with the open tag. Example: tabs 2 puts the open
        // and close tags after two tabs and each set property after three.
        beginElement(tabs++, elementName, null, out);

        if (isSetField()) {
            writeElement(tabs, "field", "" + getField(), out);
        }
        if (isSetColumnName()) {
            writeElement(tabs, "column-name", "" + getColumnName(), out);
        }
        if (isSetType()) {
            writeElement(tabs, "type", "" + getType(), out);
        }
        if (isSetExcludeField()) {
            writeElement(tabs, "exclude-field", "" + isExcludeField(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }


    /**
     * 이 인스턴스가 캡슐화하는 콘텐츠의 복사본을 생성하고 반환합니다.
     *
     * @return 이 인스턴스를 복제하는 객체
     */
    public CmFieldType cloneCmFieldType()
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        CmFieldType instance = null;
        // A plain CmFieldType comes straight from createCmFieldType; a subclass goes through the
        // reflective lookup below.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.CmFieldType")) {
            instance = objFact.createCmFieldType();
        } else {
            java.lang.reflect.Method createMethod;
            // subclasses are created through an ObjectFactory create method looked up by name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated part loses its last four characters before joining; for example a
            // subclass named BarType is created with createBar.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                // A missing public no-argument method, a failed invoke or a result of the wrong
                // class is rethrown wrapped in RuntimeException.
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (CmFieldType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }

        return cloneType(instance);
    }


    /**
     * 이 객체의 복제본을 생성합니다.
     */
    public Object cloneType()
        throws JAXBException {
        return cloneCmFieldType();
    }

    // The Strings and Booleans are immutable, so assigning them shares nothing mutable; properties
    // unset here leave the target's values unchanged.
    public CmFieldType cloneType(CmFieldType instance)
        throws JAXBException {
        new ObjectFactory();
        // Copying the record lets cleanDefault on the copy clear the same filled flag as on the
        // original.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetField()) {
            instance.setField(this.getField());
        }
        if (isSetColumnName()) {
            instance.setColumnName(this.getColumnName());
        }
        if (isSetType()) {
            instance.setType(this.getType());
        }
        if (isSetExcludeField()) {
            instance.setExcludeField(this.isExcludeField());
        }

        // Done after the properties are copied: this object's JeusBinding receives the copy's
        // JeusBinding through cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }


    // Returns the same root name whatever the argument.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";

    }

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

    public String getElementId(String elementName) {

        // Converts the name with JavaNamer.convert first; a result that is not one of the four
        // capitalised keys yields null.
        return (_getElementId(JavaNamer.convert(elementName, true)));

    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {

        return (__jeusBinding.createElement(doc, tagName, bindingMap, this));

    }
}
