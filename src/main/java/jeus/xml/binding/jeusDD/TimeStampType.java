/*
 * Holds the four optional settings of a timeStampType element as a JAXB-bound bean, in which null
 * marks an absent element. No field declares a schema default, so fillDefault and cleanDefault do
 * nothing and _defaultFillMap is never written here. Cloning gets a blank instance from
 * ObjectFactory and then copies the set fields, the default-fill record and the JeusBinding state
 * into it. strip prints the set fields as indented tags, and element ids come from a static name
 * table.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timeStampType", propOrder = {
    "timeToLive",
    "aberration",
    "requireSignature",
    "precision"
})
public class TimeStampType
    implements Serializable, JeusBindingInterface
{

    // positiveInteger is only a schema type hint; the setters accept any BigInteger, including
    // zero, negatives and null.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger timeToLive;
    // With no @XmlElement, each element is named after its field, and this unannotated BigInteger
    // binds as a plain xs:integer.
    protected BigInteger aberration;
    protected Boolean requireSignature;
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger precision;

    /**
     * Gets the value of the timeToLive property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTimeToLive() {
        return timeToLive;
    }

    /**
     * Sets the value of the timeToLive property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTimeToLive(BigInteger value) {
        this.timeToLive = value;
    }

    /**
     * Gets the value of the aberration property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAberration() {
        return aberration;
    }

    /**
     * Sets the value of the aberration property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAberration(BigInteger value) {
        this.aberration = value;
    }

    /**
     * Gets the value of the requireSignature property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRequireSignature() {
        // Returns the wrapper, which is null when the element is absent, so unboxing it directly
        // would throw.
        return requireSignature;
    }

    /**
     * Sets the value of the requireSignature property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequireSignature(Boolean value) {
        this.requireSignature = value;
    }

    /**
     * Gets the value of the precision property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPrecision() {
        return precision;
    }

    /**
     * Sets the value of the precision property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPrecision(BigInteger value) {
        this.precision = value;
    }

    // Each isSet check is only a null test; strip and cloneType skip any field that fails it.
    public boolean isSetTimeToLive() {
        return (this.timeToLive!= null);
    }

    public boolean isSetAberration() {
        return (this.aberration!= null);
    }

    public boolean isSetRequireSignature() {
        return (this.requireSignature!= null);
    }

    public boolean isSetPrecision() {
        return (this.precision!= null);
    }
    // All instances share this table, which is filled once. Looking up a name outside its four
    // keys returns null.
    private static HashMap _elementIdMap = new HashMap();

    // Nothing in this class adds to it, but cloneType still copies it, and it is excluded from the
    // XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();


    static {
        _elementIdMap.put("TimeToLive", "141");
        _elementIdMap.put("Aberration", "142");
        _elementIdMap.put("RequireSignature", "143");
        _elementIdMap.put("Precision", "144");
    }


    // No field declares a default, so nothing is filled and nothing is recorded for cleanDefault
    // to undo.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Prints one tab per level, then a self-closing tag for null, or else an open tag, the text
    // and a close tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if ((value == null)) {
            out.println(("<"+ name)+"/>");
        } else {
            String content = value;
            out.println((((("<"+ name)+">")+ content)+"</")+ name+">");
        }
    }

    // The value argument is unused in this method and in endElement.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("timeStampType", 0, out);
    }

    // Returns the printed form as a string decoded with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("timeStampType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Child tags use the Java field names such as timeToLive, not hyphenated names, and a Boolean
    // prints as true or false through concatenation. With tabs 1 and only precision 5 set, the
    // open tag gets one tab, <precision>5</precision> gets two, and the close tag gets one again.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetTimeToLive()) {
            writeElement(tabs, "timeToLive", ""+ getTimeToLive(), out);
        }
        if (isSetAberration()) {
            writeElement(tabs, "aberration", ""+ getAberration(), out);
        }
        if (isSetRequireSignature()) {
            writeElement(tabs, "requireSignature", ""+ isRequireSignature(), out);
        }
        if (isSetPrecision()) {
            writeElement(tabs, "precision", ""+ getPrecision(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // An exact class match uses createTimeStampType directly; a subclass gets a factory method
    // found by reflection, and any failure is rethrown unchecked.
    public TimeStampType cloneTimeStampType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        TimeStampType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TimeStampType")) {
            instance  = objFact.createTimeStampType();
        } else {
            // The package prefix is removed, the name is split at '$', and four characters are cut
            // from the end of each piece; for example, createMyTimeStampType becomes
            // createMyTimeStamp.
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance  = ((TimeStampType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneTimeStampType();
    }

    // Copies the default-fill record, then only the non-null fields, so the target keeps its own
    // value wherever this one is null. BigInteger and Boolean are immutable, so sharing the
    // objects is enough; the binding helper state is passed in last.
    public TimeStampType cloneType(TimeStampType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetTimeToLive()) {
            instance.setTimeToLive(getTimeToLive());
        }
        if (isSetAberration()) {
            instance.setAberration(getAberration());
        }
        if (isSetRequireSignature()) {
            instance.setRequireSignature(isRequireSignature());
        }
        if (isSetPrecision()) {
            instance.setPrecision(getPrecision());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Ignores its argument and always returns jeus-client-dd.
    public String getRootName(String dummy) {
        return "jeus-client-dd";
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

    // Converts the name with JavaNamer and then looks it up; names the table lacks yield null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
