/*
 * Holds three whitespace-collapsed token values bound to the security-infoType schema type, and
 * adds plain-text dumping, cloning and element-id lookup on top of JAXB field binding. JAXB reads
 * and writes the three fields directly, while the get/set/isSet trio is the Java view of them,
 * with null meaning absent. strip writes the set fields as indented tags. cloneSecurityInfoType
 * gets a fresh instance from ObjectFactory and fills it through cloneType. The remaining methods
 * forward to a per-instance JeusBinding object, which cloning also carries over.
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
 * <p>Java class for security-infoType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="security-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="provider-node-name" type="token"/>
 *         &lt;element name="user" type="token"/>
 *         &lt;element name="passwd" type="token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-infoType", propOrder = {"providerNodeName", "user", "passwd"})
@SuppressWarnings("ALL")
public class SecurityInfoType implements Serializable, JeusBindingInterface {


    // The schema marks this element required, but the field can still be null before unmarshalling
    // or after a null set. CollapsedStringAdapter trims the value read from XML and collapses each
    // inner run of whitespace to one space.
    @XmlElement(name = "provider-node-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String providerNodeName;

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String user;

    // Stored and printed by strip as plain text, like the other two fields.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String passwd;

    /**
     * Gets the value of the providerNodeName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProviderNodeName() {
        return providerNodeName;
    }

    /**
     * Sets the value of the providerNodeName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProviderNodeName(String value) {
        this.providerNodeName = value;
    }

    /**
     * Returns true if the providerNodeName property is not null
     */
    public boolean isSetProviderNodeName() {
        // Null is the only unset state. An empty string counts as set, and strip prints it as an
        // empty open and close tag pair.
        return (this.providerNodeName != null);
    }

    /**
     * Gets the value of the user property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Returns true if the user property is not null
     */
    public boolean isSetUser() {
        return (this.user != null);
    }

    /**
     * Gets the value of the passwd property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPasswd() {
        return passwd;
    }

    /**
     * Sets the value of the passwd property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPasswd(String value) {
        this.passwd = value;
    }

    /**
     * Returns true if the passwd property is not null
     */
    public boolean isSetPasswd() {
        return (this.passwd != null);
    }

    // Static and shared by every instance. Keys are property names in the form getElementId
    // produces through JavaNamer.convert, and the values are the ids it returns. A name with no
    // entry gives null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("ProviderNodeName", "81");
        _elementIdMap.put("User", "82");
        _elementIdMap.put("Passwd", "83");
    }

    // Marks which elements fillDefault filled in. This type has no defaults, so both fill methods
    // do nothing, and within this class the map only gains entries when cloneType copies another
    // instance's entries.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void fillDefault() throws JAXBException {

    }

    public void cleanDefault() {

    }

    // Prints one element on its own line, preceded by the given number of tab characters. A null
    // value gives a self-closing tag; otherwise the value is placed between the open and close
    // tags as given.
    private void writeElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if ( value == null )
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("</" + name + ">");
    }

    // These overloads all lead into strip(String, int, PrintStream). Without a stream they print
    // to standard error, and without a name they use the schema type name at indent zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("security-infoType", 0, out);
    }

    // Runs the same dump into an in-memory buffer and returns it as a string decoded with the
    // platform default charset. The stream autoflushes on println, and the explicit flush pushes
    // out anything left.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("security-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment puts the opening tag at the given indent and the children one level
    // deeper, and tabs - 1 brings the closing tag back. With tabs 0 and only user set to bob, the
    // output is <security-infoType>, then a tab and <user>bob</user>, then </security-infoType>.
    // Unset fields are skipped.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetProviderNodeName())
            writeElement(tabs, "provider-node-name", "" + getProviderNodeName(), out);
        if (isSetUser())
            writeElement(tabs, "user", "" + getUser(), out);
        if (isSetPasswd())
            writeElement(tabs, "passwd", "" + getPasswd(), out);
        endElement(tabs - 1, elementName, null, out);
    }

    // For a subclass, the factory method name is built from the class name. The package prefix is
    // cut, the rest is split at each $, and four characters are dropped from the end of each
    // piece, so createFooType$BarType becomes createFoo plus Bar, giving createFooBar. Any
    // reflection failure, including a missing method or a result that is not this type, is
    // rethrown as RuntimeException.
    public SecurityInfoType cloneSecurityInfoType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityInfoType instance;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityInfoType")) {
            instance = objFact.createSecurityInfoType();
        } else {
            StringTokenizer stk;
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            String token;

            stk= new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SecurityInfoType) createMethod.invoke(objFact, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return (Object) this.cloneSecurityInfoType();
    }

    // Copies into the given instance instead of creating one. Default-fill marks are merged first.
    // Each set field is then assigned by reference, and unset fields leave the target's values as
    // they are. Finally this object's binding helper is asked to clone into the target's helper.
    public SecurityInfoType cloneType(SecurityInfoType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetProviderNodeName())
            instance.setProviderNodeName(getProviderNodeName());
        if (isSetUser())
            instance.setUser(getUser());
        if (isSetPasswd())
            instance.setPasswd(getPasswd());
        jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Returns the same fixed root name whatever the argument.
    public String getRootName(String dummy) {
        return "jeus-client-dd";
    }    @XmlTransient
    private JeusBinding jeusBinding = new JeusBinding();

    // This accessor and the ones below forward to jeusBinding, a per-instance helper marked
    // XmlTransient so that JAXB leaves it out of the XML.
    public HashMap getInfoMap() {
        return jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return jeusBinding;
    }

    // Converts the element name with JavaNamer.convert, then looks it up in the static id table.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
