/*
 * Holds one security permission entry: an optional description and a permission spec string, both
 * bound as whitespace-collapsed tokens. Neither element has a default, so fillDefault and
 * cleanDefault do nothing, yet _defaultFillMap is still created and copied when cloning. strip
 * renders the set fields as tab-indented XML. Cloning creates an instance through ObjectFactory,
 * then copies the fields and the binding state into it, while element ids, comments and DOM
 * creation go through the per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * <p>Java class for securityPermissionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityPermissionType", propOrder = {
	"description",
	"securityPermissionSpec"
})
public class SecurityPermissionType implements java.io.Serializable, JeusBindingInterface
{
    // CollapsedStringAdapter trims the text and collapses runs of inner whitespace to single
    // spaces on unmarshal, which matches the token schema type.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String description;
    // Required by the schema; in this class a null value still just means unset, and strip and
    // cloneType skip it.
    @XmlElement(name = "security-permission-spec", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String securityPermissionSpec;
    // Shared by all instances; it maps a Java-style property name to its id string for
    // getElementId.
    private static HashMap _elementIdMap;
    @XmlTransient
    HashMap _defaultFillMap;
    @XmlTransient
    private JeusBinding __jeusBinding;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Description", "822");
        _elementIdMap.put("SecurityPermissionSpec", "823");
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    // Presence is tested as non-null, and strip and cloneType both branch on it.
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the securityPermissionSpec property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecurityPermissionSpec() {
        return securityPermissionSpec;
    }

    /**
     * Sets the value of the securityPermissionSpec property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecurityPermissionSpec(String value) {
        this.securityPermissionSpec = value;
    }

    public boolean isSetSecurityPermissionSpec() {
        return (this.securityPermissionSpec!= null);
    }

    public SecurityPermissionType() {
        _defaultFillMap= new HashMap();
        __jeusBinding= new JeusBinding();
    }

    // Neither element declares a default value, so there is nothing to fill here or for
    // cleanDefault to remove.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        // A null value would produce a self-closed tag; strip calls this only for set fields, so
        // it always passes text.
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

    // Prints to standard error under the type name at depth 0.
    public void strip() {
        this.strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        this.strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        this.strip("securityPermissionType", 0, out);
    }

    // Writes the same output into an in-memory buffer and returns it decoded with the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        this.strip("securityPermissionType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The opening tag goes at the given depth and the fields one level deeper; closing with
        // tabs-1 matches the opening. With tabs 2, both tags get two tabs and each field gets
        // three.
        beginElement((tabs ++), elementName, null, out);
        if (this.isSetDescription()) {
            writeElement(tabs, "description", ("")+ getDescription(), out);
        }
        if (this.isSetSecurityPermissionSpec()) {
            writeElement(tabs, "security-permission-spec", ("")+ getSecurityPermissionSpec(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public SecurityPermissionType cloneSecurityPermissionType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SecurityPermissionType instance = null;
        // The exact class uses the factory's direct method; for a subclass, a factory method name
        // is derived from the class name and called through reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityPermissionType")) {
            instance = objFact.createSecurityPermissionType();
        } else {
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated piece loses its last four characters before the pieces are
                // joined into the method name.
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SecurityPermissionType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // A missing method, a failed call or a wrong return type surfaces as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSecurityPermissionType();
    }

    public SecurityPermissionType cloneType(SecurityPermissionType instance)
        throws JAXBException
    {
        ObjectFactory of = new ObjectFactory();
        // The fill record is copied, although it stays empty for this type; the String fields are
        // immutable and are shared by reference.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetDescription()) {
            instance.setDescription(this.getDescription());
        }
        if (this.isSetSecurityPermissionSpec()) {
            instance.setSecurityPermissionSpec(this.getSecurityPermissionSpec());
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

    // The name passes through JavaNamer before the lookup; a name with no entry in _elementIdMap
    // yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
