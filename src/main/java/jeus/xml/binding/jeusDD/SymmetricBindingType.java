/*
 * Binds the symmetric-binding settings: a required protection token, an algorithm suite and a
 * layout drawn from enumerated values, and three Boolean switches, with each optional field
 * carrying a schema default. fillDefault writes the default into every unset optional field and
 * records its element name in _defaultFillMap. cleanDefault later nulls exactly the recorded
 * fields, so a fill followed by a clean, with no setter calls between, leaves only the values that
 * were supplied. strip prints the set values as indented tag text, and cloneSymmetricBindingType
 * copies them into a factory-made instance.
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
 * &lt;complexType name="symmetricBindingType">
 *   &lt;element name="protection-token" type="tns:tokenType" minOccurs="1"/>
 *   &lt;element name="algorithm-suite" type="tns:algorithmSuiteType" minOccurs="0" default="Basic128"/>
 *   &lt;element name="layout" type="tns:layoutType" minOccurs="0" default="Lax"/>
 *   &lt;element name="timestamp" type="boolean" minOccurs="0" default="true"/>
 *   &lt;element name="encrypt-signature" type="boolean" minOccurs="0" default="false"/>
 *   &lt;element name="encrypt-before-siging" type="boolean" minOccurs="0" default="false"/>
 * &lt;/complexType>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "symmetricBindingType", propOrder = {
                          "protectionToken","algorithmSuite",
                          "layout", "timestamp",
                          "encryptSignature", "encryptBeforeSiging",
                      })
public class SymmetricBindingType
implements Serializable, JeusBindingInterface
{


    public TokenType getProtectionToken() {
        return this.protectionToken;
    }

    public void setProtectionToken(TokenType value) {
        this.protectionToken = value;
    }

    public boolean isSetProtectionToken() {
        return this.protectionToken != null;
    }

    // Required by the schema, yet fillDefault never supplies it when null; it only recurses into a
    // token that is present.
    @XmlElement(name = "protection-token", required = true)
    protected TokenType protectionToken;


    public AlgorithmSuiteType getAlgorithmSuite() {
        return this.algorithmSuite;
    }

    public void setAlgorithmSuite(AlgorithmSuiteType value) {
        this.algorithmSuite = value;
    }

    public boolean isSetAlgorithmSuite() {
        return this.algorithmSuite != null;
    }

    // Keep this defaultValue in step with getDefaultAlgorithmSuite, which is the source
    // fillDefault uses.
    @XmlElement(name = "algorithm-suite", defaultValue = "Basic128")
    protected AlgorithmSuiteType algorithmSuite;


    public LayoutType getLayout() {
        return this.layout;
    }

    public void setLayout(LayoutType value) {
        this.layout = value;
    }

    public boolean isSetLayout() {
        return this.layout != null;
    }

    @XmlElement(name = "layout", defaultValue = "Lax")
    protected LayoutType layout;


    // Returns the boxed field, so callers get null when it is unset rather than the default true.
    public Boolean isTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Boolean value) {
        this.timestamp = value;
    }

    public boolean isSetTimestamp() {
        return this.timestamp != null;
    }

    @XmlElement(name = "timestamp", defaultValue = "true")
    protected Boolean timestamp;


    public Boolean isEncryptSignature() {
        return this.encryptSignature;
    }

    public void setEncryptSignature(Boolean value) {
        this.encryptSignature = value;
    }

    public boolean isSetEncryptSignature() {
        return this.encryptSignature != null;
    }

    @XmlElement(name = "encrypt-signature", defaultValue = "false")
    protected Boolean encryptSignature;


    public Boolean isEncryptBeforeSiging() {
        return this.encryptBeforeSiging;
    }

    public void setEncryptBeforeSiging(Boolean value) {
        this.encryptBeforeSiging = value;
    }

    public boolean isSetEncryptBeforeSiging() {
        return this.encryptBeforeSiging != null;
    }

    @XmlElement(name = "encrypt-before-siging", defaultValue = "false")
    protected Boolean encryptBeforeSiging;


    // Allowed text values for algorithm-suite and layout, stored as plain strings. The getters
    // hand out these shared static lists themselves, so a change made through them is seen by
    // every instance.
    private static final List algorithmSuiteEnumeration;
    private static final List layoutEnumeration;
    private static HashMap _elementIdMap = new HashMap();

    // Markers keyed by XML element name for the fields fillDefault set; cleanDefault reads and
    // clears them, and cloneType copies them.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        algorithmSuiteEnumeration = new ArrayList();
        algorithmSuiteEnumeration.add(new String("Basic128"));
        algorithmSuiteEnumeration.add(new String("TripleDes"));
        layoutEnumeration = new ArrayList();
        layoutEnumeration.add(new String("Lax"));
        layoutEnumeration.add(new String("Strict"));
        _elementIdMap.put("ProtectionToken","83");
        _elementIdMap.put("AlgorithmSuite","103");
        _elementIdMap.put("Layout","104");
        _elementIdMap.put("Timestamp","105");
        _elementIdMap.put("EncryptSignature","106");
        _elementIdMap.put("EncryptBeforeSiging","107");
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Converts the schema default text through fromValue on each call.
    public AlgorithmSuiteType getDefaultAlgorithmSuite() {
        return AlgorithmSuiteType.fromValue("Basic128");
    }

    public List getAlgorithmSuiteEnumeration() {
        return algorithmSuiteEnumeration;
    }

    public LayoutType getDefaultLayout() {
        return LayoutType.fromValue("Lax");
    }

    public List getLayoutEnumeration() {
        return layoutEnumeration;
    }

    // Returned as primitives; the Boolean setters receive them autoboxed.
    public boolean getDefaultTimestamp() {
        return true;
    }

    public boolean getDefaultEncryptSignature() {
        return false;
    }

    public boolean getDefaultEncryptBeforeSiging() {
        return false;
    }

    // Example: with only layout set to Strict, this sets the algorithm suite from Basic128,
    // timestamp to true and both encrypt flags to false, and marks those four names while leaving
    // layout unmarked. A second call finds every field set and adds nothing. The protection token
    // is never defaulted, only filled recursively if present.
    public void fillDefault() throws JAXBException {
        if (isSetProtectionToken()) {
            getProtectionToken().fillDefault();
        }
        if (!isSetAlgorithmSuite()) {
            setAlgorithmSuite(getDefaultAlgorithmSuite());
            _defaultFillMap.put("algorithm-suite", Boolean.TRUE);
        }
        if (!isSetLayout()) {
            setLayout(getDefaultLayout());
            _defaultFillMap.put("layout", Boolean.TRUE);
        }
        if (!isSetTimestamp()) {
            setTimestamp(getDefaultTimestamp());
            _defaultFillMap.put("timestamp", Boolean.TRUE);
        }
        if (!isSetEncryptSignature()) {
            setEncryptSignature(getDefaultEncryptSignature());
            _defaultFillMap.put("encrypt-signature", Boolean.TRUE);
        }
        if (!isSetEncryptBeforeSiging()) {
            setEncryptBeforeSiging(getDefaultEncryptBeforeSiging());
            _defaultFillMap.put("encrypt-before-siging", Boolean.TRUE);
        }
    }

    // Nulls each marked field that is still set and drops its marker. The test is on the marker,
    // not the value, so a field that was defaulted and then changed by a setter is still nulled.
    // Continuing the fillDefault example, the four defaulted fields return to null and layout
    // stays Strict. Only the protection token is cleaned recursively, and it is removed only if
    // some other writer marked it.
    public void cleanDefault() {
        if (_defaultFillMap.get("protection-token") != null && isSetProtectionToken()) {
            setProtectionToken(null);
            _defaultFillMap.remove("protection-token");
        } else if (isSetProtectionToken()) {
            getProtectionToken().cleanDefault();
        }
        if (_defaultFillMap.get("algorithm-suite") != null && isSetAlgorithmSuite()) {
            setAlgorithmSuite(null);
            _defaultFillMap.remove("algorithm-suite");
        }
        if (_defaultFillMap.get("layout") != null && isSetLayout()) {
            setLayout(null);
            _defaultFillMap.remove("layout");
        }
        if (_defaultFillMap.get("timestamp") != null && isSetTimestamp()) {
            setTimestamp(null);
            _defaultFillMap.remove("timestamp");
        }
        if (_defaultFillMap.get("encrypt-signature") != null && isSetEncryptSignature()) {
            setEncryptSignature(null);
            _defaultFillMap.remove("encrypt-signature");
        }
        if (_defaultFillMap.get("encrypt-before-siging") != null && isSetEncryptBeforeSiging()) {
            setEncryptBeforeSiging(null);
            _defaultFillMap.remove("encrypt-before-siging");
        }
    }


    // Prints a one-line element, or an empty tag when content is null; the content text is written
    // as given.
    private void writeElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        if (content == null) {
            ps.println("<"+tagName+"/>");
        } else {
            ps.println("<"+tagName+">"+content+"</"+tagName+">");
        }
    }

    private void beginElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        ps.println("<"+tagName+">");
    }

    private void endElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        ps.println("</"+tagName+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int indent) {
        strip(elementName,indent,System.err);
    }

    public void strip(PrintStream ps) {
        strip("symmetricBindingType",0, ps);
    }

    // Captures strip's output in a String decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos, true);
        strip("symmetricBindingType",0, ps);
        ps.flush();
        return bos.toString();
    }
    // The post-increment raises indent by one for the children, and the pre-decrement restores it
    // for the closing tag. Scalar values are printed through string concatenation, so the text is
    // each value's toString, for example true or false for the Boolean switches. Unset fields
    // print nothing.
    public void strip(String elementName, int indent, PrintStream ps) {
        beginElement(indent++, elementName, null, ps);
        if (isSetProtectionToken()) {
            getProtectionToken().strip("protection-token", indent, ps);
        }
        if (isSetAlgorithmSuite()) {
            writeElement(indent, "algorithm-suite", ""+getAlgorithmSuite(), ps);
        }
        if (isSetLayout()) {
            writeElement(indent, "layout", ""+getLayout(), ps);
        }
        if (isSetTimestamp()) {
            writeElement(indent, "timestamp", ""+isTimestamp(), ps);
        }
        if (isSetEncryptSignature()) {
            writeElement(indent, "encrypt-signature", ""+isEncryptSignature(), ps);
        }
        if (isSetEncryptBeforeSiging()) {
            writeElement(indent, "encrypt-before-siging", ""+isEncryptBeforeSiging(), ps);
        }
        endElement(--indent, elementName, null, ps);
    }

    // Chooses the factory method from the runtime class so a subclass clones as itself. For nested
    // names, each '$' segment loses its last four characters, so AbcdType$EfghType maps to
    // createAbcdEfgh. Reflection failures, including a wrong result type, surface as
    // RuntimeException.
    public SymmetricBindingType cloneSymmetricBindingType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SymmetricBindingType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.SymmetricBindingType")) {
            instance = objFact.createSymmetricBindingType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SymmetricBindingType)(createMethod.invoke(objFact));
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSymmetricBindingType();
    }

    // Only the protection token is deep-copied; the enumerated and Boolean values are handed to
    // the target by reference. Markers are copied as well, so the clone's cleanDefault removes the
    // same defaulted fields as the source's would.
    public SymmetricBindingType cloneType(SymmetricBindingType instance) throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetProtectionToken()) {
            instance.setProtectionToken(getProtectionToken().cloneTokenType());
        }
        if (isSetAlgorithmSuite()) {
            instance.setAlgorithmSuite(getAlgorithmSuite());
        }
        if (isSetLayout()) {
            instance.setLayout(getLayout());
        }
        if (isSetTimestamp()) {
            instance.setTimestamp(isTimestamp());
        }
        if (isSetEncryptSignature()) {
            instance.setEncryptSignature(isEncryptSignature());
        }
        if (isSetEncryptBeforeSiging()) {
            instance.setEncryptBeforeSiging(isEncryptBeforeSiging());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for names outside the six keys.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // The argument is ignored.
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

    // Looks up the id under the name JavaNamer.convert produces; only the six capitalised property
    // names in _elementIdMap match.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
