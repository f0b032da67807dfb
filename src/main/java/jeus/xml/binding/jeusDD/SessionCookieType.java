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
 * <p>Java class for session-cookieType element declaration.
 * <p/>
 * <pre>
 * &lt;element name="session-cookie">
 *   &lt;complexType>
 *     &lt;complexContent>
 *       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         &lt;sequence>
 *           &lt;element name="jsessionid-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *           &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *           &lt;element name="domain" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *           &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *           &lt;element name="max-age" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *           &lt;element name="secure" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;/sequence>
 *       &lt;/restriction>
 *     &lt;/complexContent>
 *   &lt;/complexType>
 * &lt;/element>
 * </pre>
 */

@SuppressWarnings("all")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "session-cookieType", propOrder = {
        "jsessionidName",
        "version",
        "domain",
        "path",
        "maxAge",
        "secure"
})
public class SessionCookieType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "jsessionid-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String jsessionidName;

    protected Integer version;

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String domain;

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String path;
    @XmlElement(name = "max-age")
    protected Integer maxAge;

    protected Boolean secure;


    /**
     * Gets the value of the jsessionidName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getJsessionidName() {
        return jsessionidName;
    }

    /**
     * Sets the value of the jsessionidName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJsessionidName(String value) {
        this.jsessionidName = value;
    }

    /**
     * Returns true if jsessionidName property is not null.
     *
     * @return return true when jsessionidName property is not null.
     */
    public boolean isSetJsessionidName() {
        return (this.jsessionidName != null);
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setVersion(Integer value) {
        this.version = value;
    }

    /**
     * Returns true if version property is not null.
     *
     * @return return true when version property is not null.
     */
    public boolean isSetVersion() {
        return (this.version != null);
    }

    /**
     * Gets the value of the domain property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Sets the value of the domain property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDomain(String value) {
        this.domain = value;
    }

    /**
     * Returns true if domain property is not null.
     *
     * @return return true when domain property is not null.
     */
    public boolean isSetDomain() {
        return (this.domain != null);
    }

    /**
     * Gets the value of the path property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Returns true if path property is not null.
     *
     * @return return true when path property is not null.
     */
    public boolean isSetPath() {
        return (this.path != null);
    }

    /**
     * Gets the value of the maxAge property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getMaxAge() {
        return maxAge;
    }

    /**
     * Sets the value of the maxAge property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setMaxAge(Integer value) {
        this.maxAge = value;
    }

    /**
     * Returns true if maxAge property is not null.
     *
     * @return return true when maxAge property is not null.
     */
    public boolean isSetMaxAge() {
        return (this.maxAge != null);
    }

    /**
     * Gets the value of the secure property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isSecure() {
        // Returns a Boolean, so the result is null when the element was absent; check isSetSecure
        // before unboxing.
        return secure;
    }

    /**
     * Sets the value of the secure property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setSecure(Boolean value) {
        this.secure = value;
    }

    /**
     * Returns true if secure property is not null.
     *
     * @return return true when secure property is not null.
     */
    public boolean isSetSecure() {
        return (this.secure != null);
    }

    // Shared by all instances; keys are capitalized property names, not XML element names.
    private static HashMap _elementIdMap = new HashMap();

    // Excluded from XML binding; holds per-instance state that cloneType carries into copies.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        _elementIdMap.put("JsessionidName", "543");
        _elementIdMap.put("Version", "544");
        _elementIdMap.put("Domain", "545");
        _elementIdMap.put("Path", "546");
        _elementIdMap.put("MaxAge", "547");
        _elementIdMap.put("Secure", "548");
    }

    // No property here has a default, so nothing is filled.
    public void fillDefault() throws JAXBException {
    } // END fillDefault

    // Nothing is filled, so there is nothing to remove.
    public void cleanDefault() {
    } // END cleanDefault

    // Excluded from XML binding; each instance owns its own binding helper.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        // A null value produces an empty self-closing element.
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    // The value argument is ignored; only the tag is written.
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

    // With no stream given, output goes to standard error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("session-cookieType", 0, out);
    }

    // Same output as strip(PrintStream), captured as a string instead of printed.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("session-cookieType", 0, out);
        out.flush();
        // Bytes are decoded with the platform default charset.
        return bout.toString();
    }

    // Writes only set properties, in schema order; absent ones produce no element at all.
    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment opens the element at the caller's depth and indents the children one tab
        // deeper.
        beginElement(tabs++, elementName, null, out);
        if (isSetJsessionidName()) {
            // Concatenation turns the value into text, so writeElement never receives null from
            // here.
            writeElement(tabs, "jsessionid-name", "" + getJsessionidName(), out);
        } // END getJsessionidName
        if (isSetVersion()) {
            writeElement(tabs, "version", "" + getVersion(), out);
        } // END getVersion
        if (isSetDomain()) {
            writeElement(tabs, "domain", "" + getDomain(), out);
        } // END getDomain
        if (isSetPath()) {
            writeElement(tabs, "path", "" + getPath(), out);
        } // END getPath
        if (isSetMaxAge()) {
            writeElement(tabs, "max-age", "" + getMaxAge(), out);
        } // END getMaxAge
        if (isSetSecure()) {
            writeElement(tabs, "secure", "" + isSecure(), out);
        } // END isSecure
        // Pre-decrement returns to the opening depth so the closing tag lines up with the opening
        // tag.
        endElement(--tabs, elementName, null, out);
    }

    public SessionCookieType cloneSessionCookieType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SessionCookieType instance = null;
        // The exact class takes the direct factory call; any subclass must find a matching
        // no-argument create method on ObjectFactory by reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SessionCookieType")) {
            instance = objFact.createSessionCookieType();
        } else {
            // The package prefix is cut together with its trailing dot, so the name continues
            // directly with the class name.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each "$"-separated segment loses its last four characters, so a segment
                // "InnerType" contributes "Inner".
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SessionCookieType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflection failures are wrapped unchecked, so callers see a RuntimeException
                // rather than a JAXBException.
                throw new RuntimeException(e);
            }
        }
        // Both branches end here; the new instance only receives values through cloneType.
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSessionCookieType();
    }

    // Copies only properties that are set; an unset property leaves the target's own value
    // untouched rather than clearing it.
    public SessionCookieType cloneType(SessionCookieType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Merges into the target's map instead of replacing it, so entries already there survive
        // unless overwritten by key.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetJsessionidName()) {
            instance.setJsessionidName(getJsessionidName());
        } // END getJsessionidName
        if (isSetVersion()) {
            instance.setVersion(getVersion());
        } // END getVersion
        if (isSetDomain()) {
            instance.setDomain(getDomain());
        } // END getDomain
        if (isSetPath()) {
            instance.setPath(getPath());
        } // END getPath
        if (isSetMaxAge()) {
            instance.setMaxAge(getMaxAge());
        } // END getMaxAge
        if (isSetSecure()) {
            instance.setSecure(isSecure());
        } // END isSecure
        // Binding state such as comments and info travels through the binding object, not through
        // the property copies above.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for any name not registered in the static block.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Every instance reports the same root, whatever the argument.
    public String getRootName(String dummy) // don't define static!!!
    {
        return "web-container";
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

    // The element name is converted to the capitalized property form before lookup, so "max-age"
    // is expected to match key "MaxAge".
    public String getElementId(String elementName) {
        return (_getElementId(JavaNamer.convert(elementName, true)));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
