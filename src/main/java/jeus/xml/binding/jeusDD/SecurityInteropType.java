/*
 * Binds the security-interopType schema type: four optional settings, each a
 * SecurityInteropElementType or SecurityInteropElementRestrictedType whose schema default is
 * NotSupported. Besides the get/set/isSet accessors, it keeps static lists of allowed lexical
 * values and a default getter for each field. A fillDefault/cleanDefault pair fills unset fields
 * with their defaults and later removes only the ones it filled, tracked in _defaultFillMap;
 * cleanDefault relies on the marks fillDefault left on the same instance. Indented text dumping,
 * reflective cloning through ObjectFactory, element-id lookup and forwarding to a per-instance
 * JeusBinding helper complete the class.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * <p>Java class for security-interopType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="security-interopType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="integrity-confidentiality" type="security-interop-elementType" default="NotSupported"/>
 *         &lt;element name="trust-in-client" type="security-interop-elementType" default="NotSupported"/>
 *         &lt;element name="client-auth" type="security-interop-elementType" default="NotSupported"/>
 *         &lt;element name="identity-assertion" type="security-interop-element-restrictedType" default="NotSupported"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-interopType", propOrder = {"integrityConfidentiality", "trustInClient", "clientAuth", "identityAssertion"})
@SuppressWarnings("ALL")
public class SecurityInteropType implements Serializable, JeusBindingInterface {


    // JAXB applies defaultValue only to an element that is present with empty content. An absent
    // element leaves the field null, and fillDefault covers that case.
    @XmlElement(name = "integrity-confidentiality", defaultValue = "NotSupported")
    protected SecurityInteropElementType integrityConfidentiality;

    @XmlElement(name = "trust-in-client", defaultValue = "NotSupported")
    protected SecurityInteropElementType trustInClient;

    @XmlElement(name = "client-auth", defaultValue = "NotSupported")
    protected SecurityInteropElementType clientAuth;

    // Uses the restricted element type, whose list of allowed values below holds only NotSupported
    // and Supports.
    @XmlElement(name = "identity-assertion", defaultValue = "NotSupported")
    protected SecurityInteropElementRestrictedType identityAssertion;

    /**
     * Gets the value of the integrityConfidentiality property.
     *
     * @return possible object is
     * {@link SecurityInteropElementType }
     */
    public SecurityInteropElementType getIntegrityConfidentiality() {
        return integrityConfidentiality;
    }

    /**
     * Sets the value of the integrityConfidentiality property.
     *
     * @param value allowed object is
     *              {@link SecurityInteropElementType }
     */
    public void setIntegrityConfidentiality(SecurityInteropElementType value) {
        this.integrityConfidentiality = value;
    }

    /**
     * Returns true if the integrityConfidentiality property is not null
     */
    public boolean isSetIntegrityConfidentiality() {
        // Null means unset. fillDefault and cleanDefault both rely on this test to decide what to
        // fill and what to clear.
        return (this.integrityConfidentiality != null);
    }

    /**
     * Gets the value of the trustInClient property.
     *
     * @return possible object is
     * {@link SecurityInteropElementType }
     */
    public SecurityInteropElementType getTrustInClient() {
        return trustInClient;
    }

    /**
     * Sets the value of the trustInClient property.
     *
     * @param value allowed object is
     *              {@link SecurityInteropElementType }
     */
    public void setTrustInClient(SecurityInteropElementType value) {
        this.trustInClient = value;
    }

    /**
     * Returns true if the trustInClient property is not null
     */
    public boolean isSetTrustInClient() {
        return (this.trustInClient != null);
    }

    /**
     * Gets the value of the clientAuth property.
     *
     * @return possible object is
     * {@link SecurityInteropElementType }
     */
    public SecurityInteropElementType getClientAuth() {
        return clientAuth;
    }

    /**
     * Sets the value of the clientAuth property.
     *
     * @param value allowed object is
     *              {@link SecurityInteropElementType }
     */
    public void setClientAuth(SecurityInteropElementType value) {
        this.clientAuth = value;
    }

    /**
     * Returns true if the clientAuth property is not null
     */
    public boolean isSetClientAuth() {
        return (this.clientAuth != null);
    }

    /**
     * Gets the value of the identityAssertion property.
     *
     * @return possible object is
     * {@link SecurityInteropElementRestrictedType }
     */
    public SecurityInteropElementRestrictedType getIdentityAssertion() {
        return identityAssertion;
    }

    /**
     * Sets the value of the identityAssertion property.
     *
     * @param value allowed object is
     *              {@link SecurityInteropElementRestrictedType }
     */
    public void setIdentityAssertion(SecurityInteropElementRestrictedType value) {
        this.identityAssertion = value;
    }

    /**
     * Returns true if the identityAssertion property is not null
     */
    public boolean isSetIdentityAssertion() {
        return (this.identityAssertion != null);
    }

    // Allowed lexical values for integrity-confidentiality, built once at class load. The getter
    // hands out this same list object on every call.
    private final static List integrityConfidentialityEnumeration;

    static {
        integrityConfidentialityEnumeration = new ArrayList();
        integrityConfidentialityEnumeration.add(new String("NotSupported"));
        integrityConfidentialityEnumeration.add(new String("Supports"));
        integrityConfidentialityEnumeration.add(new String("Requires"));
    }

    private final static List trustInClientEnumeration;

    static {
        trustInClientEnumeration = new ArrayList();
        trustInClientEnumeration.add(new String("NotSupported"));
        trustInClientEnumeration.add(new String("Supports"));
        trustInClientEnumeration.add(new String("Requires"));
    }

    private final static List clientAuthEnumeration;

    static {
        clientAuthEnumeration = new ArrayList();
        clientAuthEnumeration.add(new String("NotSupported"));
        clientAuthEnumeration.add(new String("Supports"));
        clientAuthEnumeration.add(new String("Requires"));
    }

    // Unlike the other three, identity-assertion accepts only two values, matching its restricted
    // element type.
    private final static List identityAssertionEnumeration;

    static {
        identityAssertionEnumeration = new ArrayList();
        identityAssertionEnumeration.add(new String("NotSupported"));
        identityAssertionEnumeration.add(new String("Supports"));
    }

    // Static and shared by every instance. Keys are property names in the form getElementId
    // produces through JavaNamer.convert, and the values are the ids it returns. An unknown name
    // gives null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("IntegrityConfidentiality", "32");
        _elementIdMap.put("TrustInClient", "33");
        _elementIdMap.put("ClientAuth", "34");
        _elementIdMap.put("IdentityAssertion", "35");
    }

    // Each call parses NotSupported through the element type's fromValue, so the default is
    // whatever that method returns for the string.
    public SecurityInteropElementType getDefaultIntegrityConfidentiality() {
        return SecurityInteropElementType.fromValue("NotSupported");
    }

    public List getIntegrityConfidentialityEnumeration() {
        return integrityConfidentialityEnumeration;
    }

    public SecurityInteropElementType getDefaultTrustInClient() {
        return SecurityInteropElementType.fromValue("NotSupported");
    }

    public List getTrustInClientEnumeration() {
        return trustInClientEnumeration;
    }

    public SecurityInteropElementType getDefaultClientAuth() {
        return SecurityInteropElementType.fromValue("NotSupported");
    }

    public List getClientAuthEnumeration() {
        return clientAuthEnumeration;
    }

    // Uses the restricted type's own fromValue, because identity-assertion has a different element
    // type from the other three.
    public SecurityInteropElementRestrictedType getDefaultIdentityAssertion() {
        return SecurityInteropElementRestrictedType.fromValue("NotSupported");
    }

    public List getIdentityAssertionEnumeration() {
        return identityAssertionEnumeration;
    }

    // Maps an element tag name to Boolean.TRUE for each field fillDefault filled in. cleanDefault
    // only checks for a non-null entry, and cloneType copies the entries to the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Fills each null field with its NotSupported default and marks it by tag name. A field that
    // is already set, even to a non-default value, is left alone and not marked, so cleanDefault
    // will keep it. A second call changes nothing, because every field is set after the first.
    public void fillDefault() throws JAXBException {
        if (!isSetIntegrityConfidentiality()) {
            setIntegrityConfidentiality(getDefaultIntegrityConfidentiality());
            _defaultFillMap.put("integrity-confidentiality",Boolean.TRUE);
        }
        if (!isSetTrustInClient()) {
            setTrustInClient(getDefaultTrustInClient());
            _defaultFillMap.put("trust-in-client",Boolean.TRUE);
        }
        if (!isSetClientAuth()) {
            setClientAuth(getDefaultClientAuth());
            _defaultFillMap.put("client-auth",Boolean.TRUE);
        }
        if (!isSetIdentityAssertion()) {
            setIdentityAssertion(getDefaultIdentityAssertion());
            _defaultFillMap.put("identity-assertion",Boolean.TRUE);
        }
    }

    // Undoes fillDefault field by field. A field is nulled only when it is marked and still
    // non-null, and its mark is then removed. If client-auth was Requires and the rest were null
    // before fillDefault, this clears the other three and keeps client-auth. A marked field later
    // set to another value is still cleared, because values are not compared.
    public void cleanDefault() {
        if (_defaultFillMap.get("integrity-confidentiality") != null
                && isSetIntegrityConfidentiality()) {
            setIntegrityConfidentiality(null);
            _defaultFillMap.remove("integrity-confidentiality");
        }
        if (_defaultFillMap.get("trust-in-client") != null
                && isSetTrustInClient()) {
            setTrustInClient(null);
            _defaultFillMap.remove("trust-in-client");
        }
        if (_defaultFillMap.get("client-auth") != null
                && isSetClientAuth()) {
            setClientAuth(null);
            _defaultFillMap.remove("client-auth");
        }
        if (_defaultFillMap.get("identity-assertion") != null
                && isSetIdentityAssertion()) {
            setIdentityAssertion(null);
            _defaultFillMap.remove("identity-assertion");
        }
    }

    // Prints one element on its own line after the given number of tabs. A null value gives a
    // self-closing tag; otherwise the value goes between open and close tags as given.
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
        strip("security-interopType", 0, out);
    }

    // Runs the same dump into an in-memory buffer and returns the text decoded with the platform
    // default charset. The stream autoflushes on println, and the explicit flush pushes out
    // anything left.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("security-interopType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ puts the opening tag at the given indent and the children one deeper, and tabs - 1
    // restores the indent for the closing tag. With tabs 2, the type tags sit at two tabs and the
    // children at three. Values pass through string concatenation, so each prints as its element
    // type's toString result, and unset fields are skipped.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetIntegrityConfidentiality())
            writeElement(tabs, "integrity-confidentiality", "" + getIntegrityConfidentiality(), out);
        if (isSetTrustInClient())
            writeElement(tabs, "trust-in-client", "" + getTrustInClient(), out);
        if (isSetClientAuth())
            writeElement(tabs, "client-auth", "" + getClientAuth(), out);
        if (isSetIdentityAssertion())
            writeElement(tabs, "identity-assertion", "" + getIdentityAssertion(), out);
        endElement(tabs - 1, elementName, null, out);
    }

    // A subclass gets its factory method name from the class name. The package prefix is cut, the
    // rest is split at each $, and four characters are removed from the end of each piece, so
    // createFooType$BarType turns into createFoo plus Bar, giving createFooBar. Any reflection or
    // cast failure is wrapped in RuntimeException.
    public SecurityInteropType cloneSecurityInteropType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityInteropType instance;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityInteropType")) {
            instance = objFact.createSecurityInteropType();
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
                instance = (SecurityInteropType) createMethod.invoke(objFact, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return (Object) this.cloneSecurityInteropType();
    }

    // Fills the given instance instead of making one. Because the default-fill marks are merged,
    // cleanDefault on the clone clears the same filled-in defaults as on the original. Set fields
    // are assigned by reference, and unset ones leave the target untouched. The binding helper is
    // cloned last, into the target's own helper.
    public SecurityInteropType cloneType(SecurityInteropType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetIntegrityConfidentiality())
            instance.setIntegrityConfidentiality(getIntegrityConfidentiality());
        if (isSetTrustInClient())
            instance.setTrustInClient(getTrustInClient());
        if (isSetClientAuth())
            instance.setClientAuth(getClientAuth());
        if (isSetIdentityAssertion())
            instance.setIdentityAssertion(getIdentityAssertion());
        jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Returns the same fixed root name whatever the argument.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
    }    @XmlTransient
    private JeusBinding jeusBinding = new JeusBinding();

    // This and the accessors below forward to jeusBinding, a per-instance helper marked
    // XmlTransient so that JAXB does not bind it.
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
