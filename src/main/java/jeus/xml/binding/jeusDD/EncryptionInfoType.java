/*
 * Holds one encryption-info setting as a bean that JAXB fills by field access, with each property
 * optional except keyIdentifier, which the schema mapping marks as required. Besides getters,
 * setters and null-based isSet checks, it exposes fixed lists of allowed algorithm and identifier
 * strings. It walks the nested keystore and embedded-key children to fill or clean defaults,
 * prints itself as indented tags, and deep-copies itself through the package's ObjectFactory. A
 * JeusBinding helper held per instance supplies comments, the info map and DOM element creation,
 * and a static table maps property names to element ids.
 */
package jeus.xml.binding.jeusDD;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encryption-infoType", propOrder = {"encryptionParts", "keyTransportAlogrithm", "encryptionAlgorithm", "encryptionUser", "keyIdentifier", "keystore", "embeddedKey"})
public class EncryptionInfoType implements Serializable, jeus.xml.binding.util.JeusBindingInterface {

    protected String encryptionParts;
    protected KeyTransportAlogrithmType keyTransportAlogrithm;
    protected EncryptionAlgorithmType encryptionAlgorithm;
    protected String encryptionUser;
    // Required only in the schema mapping; nothing here rejects a null value, and
    // isSetKeyIdentifier simply reports false then.
    @XmlElement(required = true)
    protected EncKeyIdentifierType keyIdentifier;
    protected KeystoreType keystore;
    protected EmbeddedKeyType embeddedKey;

    public String getEncryptionParts() {
        return encryptionParts;
    }

    public void setEncryptionParts(String value) {
        this.encryptionParts = value;
    }

    public boolean isSetEncryptionParts() {
        return (this.encryptionParts != null);
    }

    public KeyTransportAlogrithmType getKeyTransportAlogrithm() {
        return keyTransportAlogrithm;
    }

    public void setKeyTransportAlogrithm(KeyTransportAlogrithmType value) {
        this.keyTransportAlogrithm = value;
    }

    public boolean isSetKeyTransportAlogrithm() {
        return (this.keyTransportAlogrithm != null);
    }

    public EncryptionAlgorithmType getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(EncryptionAlgorithmType value) {
        this.encryptionAlgorithm = value;
    }

    public boolean isSetEncryptionAlgorithm() {
        return (this.encryptionAlgorithm != null);
    }

    public String getEncryptionUser() {
        return encryptionUser;
    }

    public void setEncryptionUser(String value) {
        this.encryptionUser = value;
    }

    public boolean isSetEncryptionUser() {
        return (this.encryptionUser != null);
    }

    public EncKeyIdentifierType getKeyIdentifier() {
        return keyIdentifier;
    }

    public void setKeyIdentifier(EncKeyIdentifierType value) {
        this.keyIdentifier = value;
    }

    public boolean isSetKeyIdentifier() {
        return (this.keyIdentifier != null);
    }

    public KeystoreType getKeystore() {
        return keystore;
    }

    public void setKeystore(KeystoreType value) {
        this.keystore = value;
    }

    public boolean isSetKeystore() {
        return (this.keystore != null);
    }

    public EmbeddedKeyType getEmbeddedKey() {
        return embeddedKey;
    }

    public void setEmbeddedKey(EmbeddedKeyType value) {
        this.embeddedKey = value;
    }

    public boolean isSetEmbeddedKey() {
        return (this.embeddedKey != null);
    }
    // Fixed allowed value for the key transport algorithm; the getter hands out this one shared
    // mutable list, so a change made through it is seen by every instance.
    private final static List keyTransportAlogrithmEnumeration;

    static {
        keyTransportAlogrithmEnumeration = new ArrayList();

        keyTransportAlogrithmEnumeration.add(new String("http://www.w3.org/2001/04/xmlenc#rsa-1"));
    }
    private final static List encryptionAlgorithmEnumeration;

    static {
        encryptionAlgorithmEnumeration = new ArrayList();

        encryptionAlgorithmEnumeration.add(new String("http://www.w3.org/2001/04/xmlenc#tripledes-cbc"));

        encryptionAlgorithmEnumeration.add(new String("http://www.w3.org/2001/04/xmlenc#aes128-cbc"));

        encryptionAlgorithmEnumeration.add(new String("http://www.w3.org/2001/04/xmlenc#aes192-cbc"));

        encryptionAlgorithmEnumeration.add(new String("http://www.w3.org/2001/04/xmlenc#aes256-cbc"));

        encryptionAlgorithmEnumeration.add(new String("http://www.tmaxsoft.com/xml/algorithms/xmlenc#seed-cbc"));
    }
    // Allowed key identifier kinds, kept as plain strings; no code here checks keyIdentifier
    // against them.
    private final static List keyIdentifierEnumeration;

    static {
        keyIdentifierEnumeration = new ArrayList();

        keyIdentifierEnumeration.add(new String("IssuerSerial"));

        keyIdentifierEnumeration.add(new String("DirectReference"));

        keyIdentifierEnumeration.add(new String("SKIKeyIdentifier"));

        keyIdentifierEnumeration.add(new String("X509KeyIdentifier"));

        keyIdentifierEnumeration.add(new String("EmbeddedKeyName"));
    }

    public List getKeyTransportAlogrithmEnumeration() {
        return keyTransportAlogrithmEnumeration;
    }

    public List getEncryptionAlgorithmEnumeration() {
        return encryptionAlgorithmEnumeration;
    }

    public List getKeyIdentifierEnumeration() {
        return keyIdentifierEnumeration;
    }

    // Only the two complex children take part in default filling; simple fields are left as they
    // are, and an unset child is not created.
    public void fillDefault() throws JAXBException {
        if (this.isSetKeystore()) {
            (getKeystore()).fillDefault();
        }
        if (this.isSetEmbeddedKey()) {
            (getEmbeddedKey()).fillDefault();
        }
    }

    public void cleanDefault() {
        // A non-null entry under the field name marks the child as default-filled, so the whole
        // child is dropped and the mark removed, and a later call has nothing to recurse into.
        // Without the mark, the child is kept and cleans its own defaults instead.
        if (_defaultFillMap.get("keystore") != null && this.isSetKeystore()) {
            setKeystore((KeystoreType) null);
            _defaultFillMap.remove("keystore");
        } else if (this.isSetKeystore()) {
            (getKeystore()).cleanDefault();
        }
        if (_defaultFillMap.get("embeddedKey") != null && this.isSetEmbeddedKey()) {
            setEmbeddedKey((EmbeddedKeyType) null);
            _defaultFillMap.remove("embeddedKey");
        } else if (this.isSetEmbeddedKey()) {
            (getEmbeddedKey()).cleanDefault();
        }
    }

    // Prints one line indented by tabs tab characters; a null value gives an empty tag such as
    // <name/>, though the callers here check isSet first and so never pass null.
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

    // The value argument is ignored; only the opening tag is printed.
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

    // With no arguments, output goes to standard error under the type name at indent zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("encryption-infoType", 0, out);
    }

    // Collects the same text in memory and returns it, decoded with the platform default charset
    // by ByteArrayOutputStream.toString.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("encryption-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Output is an indented dump for reading, not escaped XML: tag names are the Java property
    // names, and values go through string concatenation, so enum-typed values appear as their
    // toString text.
    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment prints the opening tag at the caller's indent and moves every child one
        // tab deeper; endElement then uses tabs - 1 to line the closing tag up with the opening
        // one. For example, a call with tabs 0 puts the children at one tab and the closing tag at
        // none.
        beginElement(tabs++, elementName, null, out);

        if (this.isSetEncryptionParts()) {
            writeElement(tabs, "encryptionParts", "" + getEncryptionParts(), out);
        }
        if (this.isSetKeyTransportAlogrithm()) {
            writeElement(tabs, "keyTransportAlogrithm", "" + getKeyTransportAlogrithm(), out);
        }
        if (this.isSetEncryptionAlgorithm()) {
            writeElement(tabs, "encryptionAlgorithm", "" + getEncryptionAlgorithm(), out);
        }
        if (this.isSetEncryptionUser()) {
            writeElement(tabs, "encryptionUser", "" + getEncryptionUser(), out);
        }
        if (this.isSetKeyIdentifier()) {
            // keyIdentifier is printed as a single value, while keystore and embeddedKey below
            // print their own nested blocks.
            writeElement(tabs, "keyIdentifier", "" + getKeyIdentifier(), out);
        }
        if (this.isSetKeystore()) {
            (getKeystore()).strip("keystore", tabs, out);
        }
        if (this.isSetEmbeddedKey()) {
            (getEmbeddedKey()).strip("embeddedKey", tabs, out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    // Creates an empty instance of the runtime class, then copies this object into it through
    // cloneType, so a subclass gets back an object of its own type.
    public EncryptionInfoType cloneEncryptionInfoType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        EncryptionInfoType instance = null;
        if ("jeus.xml.binding.jeusDD.EncryptionInfoType".equals(this.getClass().getName())){
            instance = objFact.createEncryptionInfoType();
        } else {
            // subclasses are created through the factory method derived from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            
            // Splits on $ so nested class names become separate tokens, and cuts the last four
            // characters from each token before joining them. Traced: a nested class
            // Outer$InnerType gives createOuterType$InnerType, then the tokens createOuterType and
            // InnerType, then createOuterInner. A token shorter than four characters throws
            // StringIndexOutOfBoundsException.
            StringTokenizer stk = new StringTokenizer(methodName,"$");
            methodName ="";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0,token.length() - 4);
            }
        
            try {
                // The factory method must be public and take no arguments; a missing method, a
                // failed invocation or a result of the wrong type is rethrown wrapped in an
                // unchecked RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (EncryptionInfoType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneEncryptionInfoType();
    }

    // Copies this object's state into the given instance and returns that same instance; the
    // caller supplies an empty object of the right class.
    public EncryptionInfoType cloneType(EncryptionInfoType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        // Default-fill marks are copied as well, so cleanDefault on the copy drops the same
        // children it would drop on the source; the map values themselves are shared references.
        instance._defaultFillMap.putAll(_defaultFillMap);

        // Strings and enum-typed values are assigned directly.
        if (this.isSetEncryptionParts()) {
            instance.setEncryptionParts(getEncryptionParts());
        }


        if (this.isSetKeyTransportAlogrithm()) {
            instance.setKeyTransportAlogrithm(getKeyTransportAlogrithm());
        }


        if (this.isSetEncryptionAlgorithm()) {
            instance.setEncryptionAlgorithm(getEncryptionAlgorithm());
        }


        if (this.isSetEncryptionUser()) {
            instance.setEncryptionUser(getEncryptionUser());
        }


        if (this.isSetKeyIdentifier()) {
            // keyIdentifier is assigned by reference, so the copy and the source share one
            // EncKeyIdentifierType object, and a change made to it through either is seen by both.
            instance.setKeyIdentifier(getKeyIdentifier());
        }

        // The two complex children are deep-copied through their own clone methods, so editing
        // them on the copy leaves the source untouched.
        if (this.isSetKeystore()) {
            instance.setKeystore(this.getKeystore().cloneKeystoreType());
        }
        if (this.isSetEmbeddedKey()) {
            instance.setEmbeddedKey(this.getEmbeddedKey().cloneEmbeddedKeyType());
        }

        
        // Binding data such as comments and the info map is passed on by this instance's
        // JeusBinding, which is given the new instance's binding as its target.
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    // Maps property names, spelled with a capital first letter, to fixed element id strings; the
    // ids are opaque within this class.
    private static HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("EncryptionParts", "162");
        _elementIdMap.put("KeyTransportAlogrithm", "163");
        _elementIdMap.put("EncryptionAlgorithm", "164");
        _elementIdMap.put("EncryptionUser", "165");
        _elementIdMap.put("KeyIdentifier", "166");
        _elementIdMap.put("Keystore", "167");
        _elementIdMap.put("EmbeddedKey", "171");
    }

    // Returns null for any name not in the table.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and always returns the same root element name.
    public String getRootName(String dummy){
        return "jeus-client-dd";
    }
    // Marks for children set by default filling, keyed by field name; it is package-private so
    // cloneType can copy it between instances, and it is left out of XML binding.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Per-instance helper that owns comments, the info map and DOM element creation; it is
    // excluded from XML binding and its contents are carried into clones by cloneType.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    public HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The given element name is first converted to the table's key form by JavaNamer.convert; a
    // name whose converted form is not in the table yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Element building is delegated to the binding helper, which is passed this object.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
