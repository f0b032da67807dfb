/*
 * Binds the operationSecurityPolicyType XML element, which holds an optional supporting-token and
 * an optional protection child, to a Java object. fillDefault only passes down into the children
 * that are present and creates nothing at this level. cleanDefault drops any present child flagged
 * in _defaultFillMap and otherwise recurses; flags reach this class only when cloneType copies
 * them from another instance. The strip methods give a depth-first indented dump of the set
 * children, the clone methods make a deep copy through ObjectFactory, and the binding-info methods
 * delegate to a per-object JeusBinding.
 */
package jeus.xml.binding.jeusDD;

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

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for operationSecurityPolicyType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="operationSecurityPolicyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="supporting-token" type="{}supportingTokenType" minOccurs="0"/>
 *         &lt;element ref="{}protection" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationSecurityPolicyType", propOrder = {
        "supportingToken",
        "protection"
})
public class OperationSecurityPolicyType
        implements Serializable, JeusBindingInterface {

    @XmlElement(name = "supporting-token")
    protected SupportingTokenType supportingToken;
    // With field access and no XmlElement annotation, JAXB binds this field to an element named
    // protection, matching the schema's ref to the global protection element.
    protected ProtectionType protection;

    /**
     * Gets the value of the supportingToken property.
     *
     * @return possible object is
     * {@link SupportingTokenType }
     */
    public SupportingTokenType getSupportingToken() {
        return supportingToken;
    }

    /**
     * Sets the value of the supportingToken property.
     *
     * @param value allowed object is
     *              {@link SupportingTokenType }
     */
    public void setSupportingToken(SupportingTokenType value) {
        this.supportingToken = value;
    }

    // A plain null test that the default, print and clone methods use to skip an absent child.
    public boolean isSetSupportingToken() {
        return (this.supportingToken != null);
    }

    /**
     * Gets the value of the protection property.
     *
     * @return possible object is
     * {@link ProtectionType }
     */
    public ProtectionType getProtection() {
        return protection;
    }

    /**
     * Sets the value of the protection property.
     *
     * @param value allowed object is
     *              {@link ProtectionType }
     */
    public void setProtection(ProtectionType value) {
        this.protection = value;
    }

    public boolean isSetProtection() {
        return (this.protection != null);
    }

    // Shared by all instances; only the two property names SupportingToken and Protection have
    // ids.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("SupportingToken", "268");
        _elementIdMap.put("Protection", "349");
    }

    // Per-object flags, keyed by XML element name, marking children that cleanDefault should
    // remove rather than recurse into; excluded from XML binding.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Nothing is created here; each present child fills its own defaults.
    public void fillDefault()
            throws JAXBException {
        if (isSetSupportingToken())
            getSupportingToken().fillDefault();
        if (isSetProtection())
            getProtection().fillDefault();
    }

    // A flagged, present child is set to null and its flag removed; an unflagged, present child
    // cleans its own defaults; a null child is skipped.
    public void cleanDefault() {
        if (_defaultFillMap.get("supporting-token") != null && isSetSupportingToken()) {
            setSupportingToken(null);
            _defaultFillMap.remove("supporting-token");
        } else if (isSetSupportingToken())
            getSupportingToken().cleanDefault();
        if (_defaultFillMap.get("protection") != null && isSetProtection()) {
            setProtection(null);
            _defaultFillMap.remove("protection");
        } else if (isSetProtection())
            getProtection().cleanDefault();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Writes one indented leaf line, or a self-closing tag when the value is null.
    private void writeElement(int tabs, String element, String value, java.io.PrintStream out) {
        for (int i = 0;
        i < tabs;
        i++)
        out.

        print("\t");
        if (value == null)
            out.

                    println("<" + element + "/>");

        else
            out.

                    println("<" + element + ">" + value +

                            "</" + element +

                            ">");
    }

    private void beginElement(int tabs, String element, String value, java.io.PrintStream out) {
        for (int i = 0;
        i < tabs;
        i++)
        out.

        print("\t");
        out.

                println("<" + element + ">");
    }

    private void endElement(int tabs, String element, String value, java.io.PrintStream out) {
        for (int i = 0;
        i < tabs;
        i++)
        out.

        print("\t");
        out.

                println("</" + element + ">");
    }

    // These shortcuts print to System.err, and the PrintStream form uses
    // operationSecurityPolicyType as the root tag.
    public void strip() {
        strip(System.err);
    }

    public void strip(String name, int tab) {
        strip(name, tab, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("operationSecurityPolicyType", 0, out);
    }

    // Captures the same dump in memory and returns it as a String decoded with the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("operationSecurityPolicyType", 0, out);
        out.

                flush();
        return bout.

                toString();
    }

    // The tab count is raised after the opening tag so both children print one level deeper, then
    // lowered so the closing tag lines up with the opening one; with no children set, only the two
    // bare tags are printed.
    public void strip(String name, int tab, java.io.PrintStream out) {
        beginElement(tab++, name, null, out);
        if (isSetSupportingToken())
            getSupportingToken().strip("supporting-token", tab, out);
        if (isSetProtection())
            getProtection().strip("protection", tab, out);
        endElement(--tab, name, null, out);
    }

    public OperationSecurityPolicyType cloneOperationSecurityPolicyType()
            throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        OperationSecurityPolicyType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.OperationSecurityPolicyType")) {
            instance = objFact.createOperationSecurityPolicyType();
        } else {
            // For a subclass, the last four characters are cut from each $-separated piece of
            // "create" plus the simple class name, so OperationSecurityPolicyTypeImpl becomes
            // createOperationSecurityPolicyType; a failed reflective lookup or call is rethrown as
            // a RuntimeException.
            String factoryMethod = "create"
                    + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(factoryMethod, "$");
            factoryMethod = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                factoryMethod += token.substring(0, token.length() - 4); // to
                // cut
                // impl
                // off
            }
            try {
                Method createMethod = objFact.getClass().getMethod(factoryMethod);
                instance = (OperationSecurityPolicyType) createMethod.invoke(objFact);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneOperationSecurityPolicyType();
    }

    // Copies the flags first, then deep-clones each present child through its own clone method;
    // children that are null here leave the target's fields untouched.
    public OperationSecurityPolicyType cloneType(OperationSecurityPolicyType instance)
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetSupportingToken())
            instance.setSupportingToken(getSupportingToken().cloneSupportingTokenType());
        if (isSetProtection())
            instance.setProtection(getProtection().cloneProtectionType());
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is not used, and the same fixed root name is always returned.
    public String getRootName(String dummy) {
        return "web-services-config";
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

    // Converts the name with JavaNamer.convert and looks it up in the static map; an unknown name
    // gives null.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Builds a DOM element for this object through the binding helper.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
