/*
 * Binds the operationPolicySubjectType XML element to a Java object: JAXB fills its two name
 * tokens and four optional nested policy children through the annotated fields. Each isSet method
 * is only a non-null test, and the other methods use it to skip absent parts. fillDefault adds a
 * tx-policy child when none exists and records that in _defaultFillMap, so a later cleanDefault
 * can drop it again; both passes also walk down into the nested children. The strip methods print
 * the tree as indented tags, the clone methods build a deep copy through ObjectFactory, and the
 * rest forward binding data to a per-object JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for operationPolicySubjectType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="operationPolicySubjectType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="operation-wsdl-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="operation-java-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="security-policy" type="{}operationSecurityPolicyType" minOccurs="0"/>
 *         &lt;element name="tx-policy" type="{}txPolicyType" minOccurs="0"/>
 *         &lt;element name="input-message-policy-subject" type="{}messagePolicySubjectType" minOccurs="0"/>
 *         &lt;element name="output-message-policy-subject" type="{}messagePolicySubjectType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationPolicySubjectType", propOrder = {
        "operationWsdlName",
        "operationJavaName",
        "securityPolicy",
        "txPolicy",
        "inputMessagePolicySubject",
        "outputMessagePolicySubject"
})
public class OperationPolicySubjectType
        implements Serializable, JeusBindingInterface {

    // Read as an XML token: when unmarshalling, CollapsedStringAdapter trims the text and folds
    // inner runs of whitespace into single spaces, so "  get   Quote " arrives as "get Quote".
    @XmlElement(name = "operation-wsdl-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String operationWsdlName;
    // Gets the same token handling as the WSDL name, applied to the operation-java-name element.
    @XmlElement(name = "operation-java-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String operationJavaName;
    // The four child objects below are optional (minOccurs 0), and null means the element was
    // absent; each is defaulted, printed and cloned only when non-null.
    @XmlElement(name = "security-policy")
    protected OperationSecurityPolicyType securityPolicy;
    @XmlElement(name = "tx-policy")
    protected TxPolicyType txPolicy;
    @XmlElement(name = "input-message-policy-subject")
    protected MessagePolicySubjectType inputMessagePolicySubject;
    @XmlElement(name = "output-message-policy-subject")
    protected MessagePolicySubjectType outputMessagePolicySubject;

    /**
     * Gets the value of the operationWsdlName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOperationWsdlName() {
        return operationWsdlName;
    }

    /**
     * Sets the value of the operationWsdlName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOperationWsdlName(String value) {
        this.operationWsdlName = value;
    }

    // Lets strip, cloneType and the default passes tell an absent value from a present one; an
    // empty string still counts as set.
    public boolean isSetOperationWsdlName() {
        return (this.operationWsdlName != null);
    }

    /**
     * Gets the value of the operationJavaName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOperationJavaName() {
        return operationJavaName;
    }

    /**
     * Sets the value of the operationJavaName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOperationJavaName(String value) {
        this.operationJavaName = value;
    }

    public boolean isSetOperationJavaName() {
        return (this.operationJavaName != null);
    }

    /**
     * Gets the value of the securityPolicy property.
     *
     * @return possible object is
     * {@link OperationSecurityPolicyType }
     */
    public OperationSecurityPolicyType getSecurityPolicy() {
        return securityPolicy;
    }

    /**
     * Sets the value of the securityPolicy property.
     *
     * @param value allowed object is
     *              {@link OperationSecurityPolicyType }
     */
    public void setSecurityPolicy(OperationSecurityPolicyType value) {
        this.securityPolicy = value;
    }

    public boolean isSetSecurityPolicy() {
        return (this.securityPolicy != null);
    }

    /**
     * Gets the value of the txPolicy property.
     *
     * @return possible object is
     * {@link TxPolicyType }
     */
    public TxPolicyType getTxPolicy() {
        return txPolicy;
    }

    /**
     * Sets the value of the txPolicy property.
     *
     * @param value allowed object is
     *              {@link TxPolicyType }
     */
    public void setTxPolicy(TxPolicyType value) {
        this.txPolicy = value;
    }

    public boolean isSetTxPolicy() {
        return (this.txPolicy != null);
    }

    /**
     * Gets the value of the inputMessagePolicySubject property.
     *
     * @return possible object is
     * {@link MessagePolicySubjectType }
     */
    public MessagePolicySubjectType getInputMessagePolicySubject() {
        return inputMessagePolicySubject;
    }

    /**
     * Sets the value of the inputMessagePolicySubject property.
     *
     * @param value allowed object is
     *              {@link MessagePolicySubjectType }
     */
    public void setInputMessagePolicySubject(MessagePolicySubjectType value) {
        this.inputMessagePolicySubject = value;
    }

    public boolean isSetInputMessagePolicySubject() {
        return (this.inputMessagePolicySubject != null);
    }

    /**
     * Gets the value of the outputMessagePolicySubject property.
     *
     * @return possible object is
     * {@link MessagePolicySubjectType }
     */
    public MessagePolicySubjectType getOutputMessagePolicySubject() {
        return outputMessagePolicySubject;
    }

    /**
     * Sets the value of the outputMessagePolicySubject property.
     *
     * @param value allowed object is
     *              {@link MessagePolicySubjectType }
     */
    public void setOutputMessagePolicySubject(MessagePolicySubjectType value) {
        this.outputMessagePolicySubject = value;
    }

    public boolean isSetOutputMessagePolicySubject() {
        return (this.outputMessagePolicySubject != null);
    }

    // Static and shared by all instances: maps the property name of each of the six children to
    // the id string that getElementId returns; any other name has no entry.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("OperationWsdlName", "265");
        _elementIdMap.put("OperationJavaName", "266");
        _elementIdMap.put("SecurityPolicy", "267");
        _elementIdMap.put("TxPolicy", "363");
        _elementIdMap.put("InputMessagePolicySubject", "365");
        _elementIdMap.put("OutputMessagePolicySubject", "462");
    }

    // Per-object record of the child elements that fillDefault created, keyed by XML element name;
    // it is excluded from XML binding, so it never appears in marshalled output.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Walks the tree once and asks each present child to fill its own defaults; a missing
    // tx-policy is the only child created at this level.
    public void fillDefault()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        if (isSetSecurityPolicy())
            getSecurityPolicy().fillDefault();
        if (isSetTxPolicy())
            getTxPolicy().fillDefault();
        else {
            // The new tx-policy is flagged in _defaultFillMap before it is filled and attached, so
            // cleanDefault can later tell it apart from one read from XML.
            TxPolicyType typeTxPolicy = objFact.createTxPolicyType();
            _defaultFillMap.put("tx-policy", Boolean.TRUE);
            typeTxPolicy.fillDefault();
            setTxPolicy(typeTxPolicy);
        }
        if (isSetInputMessagePolicySubject())
            getInputMessagePolicySubject().fillDefault();
        if (isSetOutputMessagePolicySubject())
            getOutputMessagePolicySubject().fillDefault();
    }

    // Undoes fillDefault child by child: a flagged child is dropped and its flag removed, while an
    // unflagged child is kept and asked to clean its own defaults. Example: after fillDefault on
    // an object that had no tx-policy, cleanDefault sets txPolicy back to null and leaves the map
    // empty again.
    public void cleanDefault() {
        if (_defaultFillMap.get("security-policy") != null && isSetSecurityPolicy()) {
            setSecurityPolicy(null);
            _defaultFillMap.remove("security-policy");
        } else if (isSetSecurityPolicy())
            getSecurityPolicy().cleanDefault();
        // Both conditions must hold, so a flag left for a child that was later set to null is
        // neither cleared nor recursed into.
        if (_defaultFillMap.get("tx-policy") != null && isSetTxPolicy()) {
            setTxPolicy(null);
            _defaultFillMap.remove("tx-policy");
        } else if (isSetTxPolicy())
            getTxPolicy().cleanDefault();
        if (_defaultFillMap.get("input-message-policy-subject") != null && isSetInputMessagePolicySubject()) {
            setInputMessagePolicySubject(null);
            _defaultFillMap.remove("input-message-policy-subject");
        } else if (isSetInputMessagePolicySubject())
            getInputMessagePolicySubject().cleanDefault();
        if (_defaultFillMap.get("output-message-policy-subject") != null && isSetOutputMessagePolicySubject()) {
            setOutputMessagePolicySubject(null);
            _defaultFillMap.remove("output-message-policy-subject");
        } else if (isSetOutputMessagePolicySubject())
            getOutputMessagePolicySubject().cleanDefault();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Prints one leaf line after tabs levels of tab indentation; a null value gives an empty
    // self-closing tag instead.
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

    // The no-argument and two-argument forms print to System.err; pass a PrintStream, or use
    // strip2, to send the output elsewhere.
    public void strip() {
        strip(System.err);
    }

    public void strip(String name, int tab) {
        strip(name, tab, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("operationPolicySubjectType", 0, out);
    }

    // Collects the same dump in memory: the stream autoflushes on println and is flushed again
    // before the bytes are turned into a String with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("operationPolicySubjectType", 0, out);
        out.

                flush();
        return bout.

                toString();
    }

    // The post-increment keeps the opening tag at the caller's level and indents all children one
    // level deeper; the pre-decrement puts the closing tag back at the caller's level. Example:
    // tab 0 prints both tags with no indent and each child after one tab. Nested children print
    // before the two name elements, which is not the schema order.
    public void strip(String name, int tab, java.io.PrintStream out) {
        beginElement(tab++, name, null, out);
        if (isSetSecurityPolicy())
            getSecurityPolicy().strip("security-policy", tab, out);
        if (isSetTxPolicy())
            getTxPolicy().strip("tx-policy", tab, out);
        if (isSetInputMessagePolicySubject())
            getInputMessagePolicySubject().strip("input-message-policy-subject", tab, out);
        if (isSetOutputMessagePolicySubject())
            getOutputMessagePolicySubject().strip("output-message-policy-subject", tab, out);
        if (isSetOperationWsdlName())
            writeElement(tab, "operation-wsdl-name", "" + getOperationWsdlName(), out);
        if (isSetOperationJavaName())
            writeElement(tab, "operation-java-name", "" + getOperationJavaName(), out);
        endElement(--tab, name, null, out);
    }

    // Creates an empty object of the runtime class through ObjectFactory, then copies this
    // object's contents into it with cloneType.
    public OperationPolicySubjectType cloneOperationPolicySubjectType()
            throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        OperationPolicySubjectType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.OperationPolicySubjectType")) {
            instance = objFact.createOperationPolicySubjectType();
        } else {
            // For a subclass, the factory method name is "create" plus the simple class name, with
            // the last four characters cut from each $-separated piece; for example, a class
            // jeus.xml.binding.jeusDD.OperationPolicySubjectTypeImpl yields
            // createOperationPolicySubjectType.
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
            // Any lookup or invocation failure, including a name with no matching no-argument
            // factory method, is rethrown unchecked inside a RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(factoryMethod);
                instance = (OperationPolicySubjectType) createMethod.invoke(objFact);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneOperationPolicySubjectType();
    }

    // Deep copy into the given instance: nested children are cloned through their own clone
    // methods, and the two strings are shared because String is immutable. The default flags are
    // copied so that the copy's cleanDefault drops the same generated children. Fields that are
    // null here keep whatever value the instance already had.
    public OperationPolicySubjectType cloneType(OperationPolicySubjectType instance)
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetSecurityPolicy())
            instance.setSecurityPolicy(getSecurityPolicy().cloneOperationSecurityPolicyType());
        if (isSetTxPolicy())
            instance.setTxPolicy(getTxPolicy().cloneTxPolicyType());
        if (isSetInputMessagePolicySubject())
            instance.setInputMessagePolicySubject(
                    getInputMessagePolicySubject().cloneMessagePolicySubjectType());
        if (isSetOutputMessagePolicySubject())
            instance.setOutputMessagePolicySubject(
                    getOutputMessagePolicySubject().cloneMessagePolicySubjectType());
        if (isSetOperationWsdlName())
            instance.setOperationWsdlName(getOperationWsdlName());
        if (isSetOperationJavaName())
            instance.setOperationJavaName(getOperationJavaName());
        // Hands the copy's own JeusBinding to this object's binding cloneType, rather than
        // replacing it.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null when the name has no entry in the static map.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and this type always reports web-services-config as its
    // root.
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

    // The element name goes through JavaNamer.convert before lookup, so an id is found only when
    // the converted form equals one of the six property keys, such as OperationWsdlName.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates DOM element creation to the binding helper and passes this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
