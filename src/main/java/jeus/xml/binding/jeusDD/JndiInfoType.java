/*
 * Binds a jndi-infoType element, which pairs a required ref-name token with a required export-name
 * token, to a JAXB object. Both values are held as Strings, and whitespace is collapsed when they
 * are read from XML. The schema gives neither element a default, so fillDefault and cleanDefault
 * do nothing. Even so, they are still part of the contract that parent types such as JndiRefType
 * call on each entry. strip prints whichever fields are set as indented tags, and cloneType copies
 * both fields, the fill markers and the JeusBinding state.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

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
 * <p>Java class for jndi-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="jndi-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ref-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="export-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jndi-infoType", propOrder = {
    "refName",
    "exportName"
})
public class JndiInfoType
implements Serializable, JeusBindingInterface
{

    // The schema requires this element, but the field can still be null before it is set;
    // isSetRefName and strip treat null as absent.
    @XmlElement(name = "ref-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String refName;
    // Held the same way as refName: required in the schema, with null meaning not set.
    @XmlElement(name = "export-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;

    /**
     * Gets the value of the refName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefName() {
        return refName;
    }

    /**
     * Sets the value of the refName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefName(String value) {
        this.refName = value;
    }

    public boolean isSetRefName() {
        return (this.refName!= null);
    }

    /**
     * Gets the value of the exportName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    public boolean isSetExportName() {
        return (this.exportName!= null);
    }

    // Holds the element ids for both properties under their capitalized names, shared by all
    // instances.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("RefName", "341");
        _elementIdMap.put("ExportName", "342");
    }


    // Kept for symmetry with the other binding types; here it is only copied by cloneType, since
    // no default is ever filled.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Empty because neither element has a schema default; callers can still invoke it on each
    // entry without a type check.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {

    }

    // Has nothing to undo, since fillDefault records nothing.
    public void cleanDefault() {

    }

    // Prints step tabs, then either a self-closing tag for a null value or an open tag, the value
    // and a close tag.
    private void writeElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    private void beginElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Uses System.err as the stream.
    public void strip() {
        strip(System.err);
    }

    public void strip(String name, int step) {
        strip(name, step, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("jndi-infoType", 0, out);
    }

    // Collects the strip output into a String instead of a stream.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("jndi-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Fields are printed in schema order. A null field is left out, so from step 0 an entry with
    // only refName "x" prints "<jndi-infoType>", a tab plus "<ref-name>x</ref-name>", then the
    // closing tag.
    public void strip(String elementName, int step, java.io.PrintStream out) {
        beginElement(step++, elementName, null, out);
        if (isSetRefName()) {
            writeElement(step, "ref-name", (""+ getRefName()), out);
        }
        if (isSetExportName()) {
            writeElement(step, "export-name", (""+ getExportName()), out);
        }
        endElement((step-1), elementName, null, out);
    }

    // Called directly by JndiRefType.cloneType for each list entry, so it must return a fresh,
    // filled object.
    public JndiInfoType cloneJndiInfoType()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        JndiInfoType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JndiInfoType")) {
            instance = objFact.createJndiInfoType();
        } else {
            // A subclass's factory method is found from its own class name: each '$'-separated
            // piece loses its last four characters, so "createAType$BType" gives "createAB".
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((JndiInfoType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return (cloneJndiInfoType());
    }

    // Strings are immutable, so sharing the references gives the copy independent values; null
    // fields are left as the target has them.
    public JndiInfoType cloneType(JndiInfoType instance)
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetRefName()) {
            instance.setRefName(this.getRefName());
        }
        if (isSetExportName()) {
            instance.setExportName(this.getExportName());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is ignored and the root is fixed at "jeus-system".
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Keys are "RefName" and "ExportName", so the lookup succeeds only when the converted name
    // matches one of them.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // The DOM element is built by JeusBinding, which reads this object.
    public Element createElement(Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
