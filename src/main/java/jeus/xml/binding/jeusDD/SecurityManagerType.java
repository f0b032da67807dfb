/*
 * Holds the security manager settings of an XML-bound document: an optional NIO flag, a retry
 * count and a nested security-domains element, each null when absent. fillDefault puts the NIO
 * default in place and records that in _defaultFillMap, so cleanDefault can later remove exactly
 * the values it filled; both also recurse into the nested domains object. strip writes the set
 * fields as tab-indented XML to a stream. Cloning creates a new instance through ObjectFactory,
 * then copies the fields, the fill record and the binding state into it, while element ids,
 * comments and DOM creation go through the per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * <p>Java class for security-managerType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-managerType", propOrder = {
	"useNio",
	"connectRetries",
	"securityDomains"
})
public class SecurityManagerType implements java.io.Serializable, JeusBindingInterface
{
    // Boxed so that null can mean the element was absent; the schema default of true is applied
    // only by fillDefault, not on read.
    @XmlElement(name = "use-nio", defaultValue = "true")
    protected Boolean useNio;
    @XmlElement(name = "connect-retries")
    protected Integer connectRetries;
    @XmlElement(name = "security-domains")
    protected SecurityDomainsType securityDomains;

    /**
     * Gets the value of the useNio property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseNio() {
        return useNio;
    }

    /**
     * Sets the value of the useNio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseNio(Boolean value) {
        this.useNio = value;
    }

    // Presence is tested as non-null; fillDefault, cleanDefault, strip and cloneType all use these
    // checks to skip absent elements.
    public boolean isSetUseNio() {
        return (this.useNio!= null);
    }

    /**
     * Gets the value of the connectRetries property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getConnectRetries() {
        return connectRetries;
    }

    /**
     * Sets the value of the connectRetries property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConnectRetries(Integer value) {
        this.connectRetries = value;
    }

    public boolean isSetConnectRetries() {
        return (this.connectRetries!= null);
    }

    /**
     * Gets the value of the securityDomains property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityDomainsType }
     *     
     */
    public SecurityDomainsType getSecurityDomains() {
        return securityDomains;
    }

    /**
     * Sets the value of the securityDomains property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityDomainsType }
     *     
     */
    public void setSecurityDomains(SecurityDomainsType value) {
        this.securityDomains = value;
    }

    public boolean isSetSecurityDomains() {
        return (this.securityDomains!= null);
    }

    // Each metadata object is rebuilt once, at class load, by deserializing an embedded Base64
    // string; if the result is not a MetadataType, the cast throws during class initialization.
    private final static MetadataType useNioMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private final static MetadataType connectRetriesMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    // Shared by all instances; it maps a Java-style property name to its id string and is read
    // only through _getElementId.
    private static HashMap _elementIdMap;
    // Per-instance record of the elements that fillDefault filled, keyed by XML element name;
    // transient, so it is not marshalled.
    @XmlTransient
    HashMap _defaultFillMap;
    @XmlTransient
    private JeusBinding __jeusBinding;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("UseNio", "543");
        _elementIdMap.put("ConnectRetries", "544");
        _elementIdMap.put("SecurityDomains", "545");
    }

    public SecurityManagerType() {
        _defaultFillMap= new HashMap();
        __jeusBinding= new JeusBinding();
    }

    public MetadataType getUseNioMetadata() {
        return useNioMetadata;
    }

    // Matches the defaultValue declared on the use-nio element.
    public boolean getDefaultUseNio() {
        return true;
    }

    public MetadataType getConnectRetriesMetadata() {
        return connectRetriesMetadata;
    }

    public void fillDefault()
        throws JAXBException
    {
        // Only an absent value is filled; an explicit false stays and is not recorded, so
        // cleanDefault leaves it alone.
        if (!this.isSetUseNio()) {
            setUseNio(getDefaultUseNio());
            _defaultFillMap.put("use-nio", Boolean.valueOf(true));
        }
        // connectRetries has no default and is left as it is; the nested domains fill their own
        // defaults.
        if (this.isSetSecurityDomains()) {
            getSecurityDomains().fillDefault();
        }
    }

    public void cleanDefault() {
        // Clears use-nio only if fillDefault supplied it: unset, then fill gives true and records
        // the key, then clean sets null and drops the key, which restores the parsed state.
        if ((_defaultFillMap.get("use-nio")!= null)&&this.isSetUseNio()) {
            this.setUseNio(null);
            _defaultFillMap.remove("use-nio");
        }
        // If security-domains is not recorded as filled, cleaning recurses into it instead of
        // dropping it.
        if ((_defaultFillMap.get("security-domains")!= null)&&this.isSetSecurityDomains()) {
            this.setSecurityDomains(null);
            _defaultFillMap.remove("security-domains");
        } else {
            if (this.isSetSecurityDomains()) {
                getSecurityDomains().cleanDefault();
            }
        }
    }

    // Indents with one tab per level; a null value yields a self-closed tag such as <name/>.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name )+"/>");
        } else {
            out.println(((("<"+ name )+">")+ value)+("</"+ name )+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name )+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name )+">");
    }

    // The shorter forms print to standard error, and the no-name forms use the type name as the
    // root tag at depth 0.
    public void strip() {
        this.strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        this.strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        this.strip("security-managerType", 0, out);
    }

    // Renders the same output into memory and returns it as a string, decoded with the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        this.strip("security-managerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes the opening tag at the caller's depth and the children one
        // level deeper; the closing tag uses tabs-1 to match the opening. With tabs 0, the opening
        // and closing tags have no tab and <use-nio>true</use-nio> has one.
        beginElement((tabs ++), elementName, null, out);
        if (this.isSetUseNio()) {
            writeElement(tabs, "use-nio", ("")+ isUseNio(), out);
        }
        if (this.isSetConnectRetries()) {
            writeElement(tabs, "connect-retries", ("")+ getConnectRetries(), out);
        }
        if (this.isSetSecurityDomains()) {
            // The nested object writes its own element at the child depth.
            getSecurityDomains().strip("security-domains", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public SecurityManagerType cloneSecurityManagerType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SecurityManagerType instance = null;
        // The exact class uses the factory's direct method; a subclass has a factory method found
        // by name through reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityManagerType")) {
            instance = objFact.createSecurityManagerType();
        } else {
            // Builds the name from "create" plus the class name after the package prefix, splits
            // it at '$', drops the last four characters of each piece and joins the pieces; any
            // reflection failure is rethrown as a RuntimeException.
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SecurityManagerType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSecurityManagerType();
    }

    public SecurityManagerType cloneType(SecurityManagerType instance)
        throws JAXBException
    {
        ObjectFactory of = new ObjectFactory();
        // Copying the fill record lets cleanDefault on the copy remove the same filled values as
        // on the source.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetUseNio()) {
            // Boolean and Integer values are immutable, so the copy shares them by reference.
            instance.setUseNio(this.isUseNio());
        }
        if (this.isSetConnectRetries()) {
            instance.setConnectRetries(this.getConnectRetries());
        }
        if (this.isSetSecurityDomains()) {
            // The nested domains are deep-copied through their own clone method, so edits to the
            // copy's domains do not reach this object.
            instance.setSecurityDomains(this.getSecurityDomains().cloneSecurityDomainsType());
        }
        // Passes the copy's own JeusBinding, created in its constructor, to this binding's
        // cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; this type reports "jeus-system" as its root.
    public String getRootName(String dummy) {
        return "jeus-system";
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

    // Converts the XML-style name with JavaNamer before the lookup; a name with no entry yields
    // null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
