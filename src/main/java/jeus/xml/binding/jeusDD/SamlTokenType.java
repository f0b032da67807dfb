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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * <p>
 * Java class for samlTokenType complex type. 
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="samlTokenType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="saml-callback-handler" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="include-token" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "samlTokenType", propOrder = { "samlCallbackHandler", "includeToken" })
public class SamlTokenType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "saml-callback-handler")
    protected String samlCallbackHandler;
    // includeToken is a Boolean so that null means "not specified", which differs from an explicit
    // false. The schema default is applied only by fillDefault.
    @XmlElement(name = "include-token", defaultValue = "false")
    protected Boolean includeToken;

    /**
     * Gets the value of the samlCallbackHandler property.
     * 
     * @return possible object is {@link String }
     */
    public String getSamlCallbackHandler() {
        return samlCallbackHandler;
    }

    /**
     * Sets the value of the samlCallbackHandler property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setSamlCallbackHandler(String value) {
        this.samlCallbackHandler = value;
    }

    /**
     * Checks whether samlCallbackHandler is specified or not
     * 
     * @return true - if samlCallbackHandler is already set.
     */
    public boolean isSetSamlCallbackHandler() {
        return (this.samlCallbackHandler != null);
    }

    /**
     * Gets the value of the includeToken property.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isIncludeToken() {
        return includeToken;
    }

    /**
     * Sets the value of the includeToken property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setIncludeToken(Boolean value) {
        this.includeToken = value;
    }

    /**
     * Checks whether includeToken is specified or not
     * 
     * @return true - if includeToken is already set.
     */
    public boolean isSetIncludeToken() {
        return (this.includeToken != null);
    }

    // Shared by all instances and filled once in the static block. Values are ids held as strings,
    // keyed by CamelCase property name.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        // Each id is stored in string form, because _getElementId casts entries to String.
        _elementIdMap.put("SamlCallbackHandler", 76 + "");
        _elementIdMap.put("IncludeToken", 77 + "");
    }

    /**
     * Gets default value defined in XML Schema model of includeToken property.
     * 
     * @return default value.
     */
    public boolean getDefaultIncludeToken() {
        // Must match the schema's default="false" for include-token. The primitive is boxed when
        // fillDefault passes it to setIncludeToken.
        return false;
    }

    /**
     * If any xml schema default model is given, its value is used in
     * this method, but the exact value should be specified by user.
     */
    public void fillDefault() throws JAXBException {
        // Only an absent value is defaulted. An explicit true or false is left alone and not
        // marked.
        if (!isSetIncludeToken()) {
            setIncludeToken(getDefaultIncludeToken());
            // This marker, keyed by element name, is how cleanDefault tells a filled default from
            // a value the user set.
            _defaultFillMap.put("include-token", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
        // Both checks are needed, because the marker can outlive the value if it was set to null
        // in between. setIncludeToken does not clear the marker, so a value assigned after
        // fillDefault is cleared here as well.
        if ((_defaultFillMap.get("include-token") != null) && isSetIncludeToken()) {
            setIncludeToken(null);
            _defaultFillMap.remove("include-token");
        }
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
        strip("samlTokenType", 0, out);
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

        strip("samlTokenType", 0, out);

        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes children one level deeper; the closing tag returns to the
        // caller's indent.
        beginElement(tabs++, elementName, null, out);
        if (isSetSamlCallbackHandler()) {
            writeElement(tabs, "saml-callback-handler", "" + getSamlCallbackHandler(), out);
        }
        // An explicit false prints as "false"; null is left out entirely.
        if (isSetIncludeToken()) {
            writeElement(tabs, "include-token", "" + isIncludeToken(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * It is used to easily get clone of this class.
     * 
     * @return cloned class of this.
     */
    public SamlTokenType cloneSamlTokenType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SamlTokenType instance = null;
        // This is an exact name match, so subclasses are created reflectively and keep their
        // runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SamlTokenType"))
            instance = objFact.createSamlTokenType();
        else {
            // Each "$"-separated segment of the class name loses its last four characters before
            // the segments are joined. A segment shorter than four characters throws outside the
            // try.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SamlTokenType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflective failures are rethrown unchecked, not as JAXBException.
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSamlTokenType();
    }

    /**
     * It is called by cloneSamlTokenType() subclass may add more
     * functionality for cloning.
     * 
     * @param instance
     *            input instance to fill its value.
     * @return filled instance by this method.
     */
    public SamlTokenType cloneType(SamlTokenType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the markers lets cleanDefault on the copy remove the same filled defaults.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetSamlCallbackHandler()) {
            instance.setSamlCallbackHandler(getSamlCallbackHandler());
        }
        if (isSetIncludeToken()) {
            // Boolean is immutable, so sharing the reference is enough.
            instance.setIncludeToken(isIncludeToken());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // Fixed root document name; the argument is ignored.
        return "web-services-config";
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
        // The name is converted to CamelCase key form before lookup; unknown names yield null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
