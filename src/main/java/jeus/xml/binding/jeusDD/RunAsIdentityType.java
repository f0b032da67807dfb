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
 * 
 * <p>
 * Java class for run-as-identityType complex type. 
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="run-as-identityType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="principal-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "run-as-identityType", propOrder = { "principalName" })
public class RunAsIdentityType implements Serializable, JeusBindingInterface {

    // principal-name is required by the schema, but the field can still be null before
    // unmarshalling or after setPrincipalName(null). The adapter trims the value and collapses
    // whitespace runs on unmarshal.
    @XmlElement(name = "principal-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String principalName;

    /**
     * Gets the value of the principalName property.
     * 
     * @return possible object is {@link String }
     */
    public String getPrincipalName() {
        return principalName;
    }

    /**
     * Sets the value of the principalName property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setPrincipalName(String value) {
        this.principalName = value;
    }

    /**
     * Checks whether principalName is specified or not
     * 
     * @return true - if principalName is already set.
     */
    public boolean isSetPrincipalName() {
        return (this.principalName != null);
    }

    // Shared by all instances and filled once in the static block. Keys are property names in
    // CamelCase form and values are ids held as strings.
    private static HashMap _elementIdMap = new HashMap();
    // Records which elements fillDefault inserted, so cleanDefault removes only those. It is
    // transient to JAXB and so is never marshalled.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        // 30 + "" stores the id as the string "30". _getElementId casts entries to String, so
        // every value put here must stay a String.
        _elementIdMap.put("PrincipalName", 30 + "");
    }

    /**
     * If any xml schema default model is given, its value is used in
     * this method, but the exact value should be specified by user.
     */
    public void fillDefault() throws JAXBException {
    }

    // Nothing to undo, because fillDefault adds no values for this type.
    public void cleanDefault() {
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     * Strips this class values. In this case, strip means print out the xml
     * values of this class to the System.err stream. It is useful when we want
     * see this class quickly.
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * Sets level to print this class.
     * 
     * @param elementName
     *            element name to print out.
     * @param tabs
     *            level(indent formating).
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Strips this class values to output stream.
     * 
     * @param out
     *            output stream
     */
    public void strip(PrintStream out) {
        strip("run-as-identityType", 0, out);
    }

    /**
     * It is same with strip() except it returns String value to print. It is
     * useful if we want to see this class minimum cost.
     * 
     * @return String value of this class.
     */
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);

        strip("run-as-identityType", 0, out);

        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment puts the opening tag at the caller's indent and the child one level
        // deeper. The closing tag goes back to tabs - 1, the caller's level; with tabs 0 the child
        // gets one tab.
        beginElement(tabs++, elementName, null, out);
        // An unset name is left out rather than written as an empty element. "" + value is never
        // null, so writeElement's self-closing branch is not reached from here.
        if (isSetPrincipalName()) {
            writeElement(tabs, "principal-name", "" + getPrincipalName(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * It is used to easily get clone of this class.
     * 
     * @return cloned class of this.
     */
    public RunAsIdentityType cloneRunAsIdentityType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        RunAsIdentityType instance = null;
        // This is an exact name match, not instanceof. A subclass instance takes the reflective
        // path, so the copy keeps its runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.RunAsIdentityType"))
            instance = objFact.createRunAsIdentityType();
        else {
            // The factory method name comes from the class name. Each "$"-separated segment loses
            // its last four characters (e.g. a trailing "Type"), then the segments are joined. A
            // segment shorter than four characters throws StringIndexOutOfBoundsException here,
            // outside the try.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (RunAsIdentityType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneRunAsIdentityType();
    }

    /**
     * It is called by cloneRunAsIdentityType() subclass may add more
     * functionality for cloning.
     * 
     * @param instance
     *            input instance to fill its value.
     * @return filled instance by this method.
     */
    public RunAsIdentityType cloneType(RunAsIdentityType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the fill markers lets cleanDefault on the copy strip the same defaults as on the
        // original.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetPrincipalName()) {
            // Strings are immutable, so sharing the reference is a full copy.
            instance.setPrincipalName(getPrincipalName());
        }
        // This binding fills the copy's binding, not the other way round.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // Fixed root document name; the argument is ignored.
        return "jeus-ejb-dd";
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

    public String getElementId(String elementName) {
        // Element names are converted to the map's CamelCase key form before lookup. An unknown
        // name yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
