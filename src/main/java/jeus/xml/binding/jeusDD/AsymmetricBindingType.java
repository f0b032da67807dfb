/*
 * Binds an asymmetric-binding configuration element to Java fields: two token children plus
 * algorithm suite, layout, timestamp and encrypt-before-siging values. fillDefault puts fixed
 * defaults into the optional fields that are null and records each one it filled in
 * _defaultFillMap. cleanDefault later reads those records to null out exactly the filled fields.
 * Both methods recurse into the token children. strip prints the current state as tab-indented XML
 * text, and cloning builds a fresh instance through ObjectFactory and copies every set field into
 * it. Element-id lookups use a static table, and comments, info map and DOM creation go through a
 * per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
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

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * JAXB reads and writes the fields directly (FIELD access), in the propOrder sequence; fields
 * marked XmlTransient and static fields stay out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "asymmetricBindingType", propOrder = {"initiatorToken", "recipientToken", "algorithmSuite", "layout", "timestamp", "encryptBeforeSiging"})

public class AsymmetricBindingType implements java.io.Serializable, JeusBindingInterface {

    // Nested bean; this class calls its fillDefault, cleanDefault, strip and cloneTokenType in
    // turn, and only when the field is non-null.
    @XmlElement(name = "initiator-token", required=true)
    protected TokenType initiatorToken;

    @XmlElement(name = "recipient-token", required=true)
    protected TokenType recipientToken;

    // The annotation default matches getDefaultAlgorithmSuite, which fillDefault applies when the
    // field is null.
    @XmlElement(name = "algorithm-suite", defaultValue="Basic128")
    protected AlgorithmSuiteType algorithmSuite;

    @XmlElement(defaultValue="Strict")
    protected LayoutType layout;

    // Boxed so that null can mean "not given"; isSetTimestamp and fillDefault depend on that,
    // which a primitive boolean could not express.
    @XmlElement(defaultValue="true")
    protected Boolean timestamp;

    @XmlElement(name = "encrypt-before-siging", defaultValue="false")
    protected Boolean encryptBeforeSiging;

    public TokenType getInitiatorToken() {
        return initiatorToken;
    }

    public void setInitiatorToken(TokenType value) {
        this.initiatorToken = value;
    }

    public boolean isSetInitiatorToken() {
        return (this.initiatorToken != null);
    }

    public TokenType getRecipientToken() {
        return recipientToken;
    }

    public void setRecipientToken(TokenType value) {
        this.recipientToken = value;
    }

    public boolean isSetRecipientToken() {
        return (this.recipientToken != null);
    }

    public AlgorithmSuiteType getAlgorithmSuite() {
        return algorithmSuite;
    }

    public void setAlgorithmSuite(AlgorithmSuiteType value) {
        this.algorithmSuite = value;
    }

    public boolean isSetAlgorithmSuite() {
        return (this.algorithmSuite != null);
    }

    public LayoutType getLayout() {
        return layout;
    }

    public void setLayout(LayoutType value) {
        this.layout = value;
    }

    public boolean isSetLayout() {
        return (this.layout != null);
    }

    public Boolean isTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Boolean value) {
        this.timestamp = value;
    }

    public boolean isSetTimestamp() {
        return (this.timestamp != null);
    }

    public Boolean isEncryptBeforeSiging() {
        return encryptBeforeSiging;
    }

    public void setEncryptBeforeSiging(Boolean value) {
        this.encryptBeforeSiging = value;
    }

    public boolean isSetEncryptBeforeSiging() {
        return (this.encryptBeforeSiging != null);
    }
    // Allowed string values for algorithm suite and layout, filled once in the static initializer
    // and handed out as is by their getters.
    private static final List algorithmSuiteEnumeration;
    private static final List layoutEnumeration;
    // Keys are capitalized property names such as "Layout"; a name not in the table gives null
    // from the lookup.
    private static HashMap _elementIdMap;

    // Element names, each mapped to TRUE, of the fields that fillDefault supplied rather than the
    // input; cleanDefault reads and removes these keys, and cloneType copies them to the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // Per-instance helper that holds the info map and comments and builds DOM elements for this
    // bean.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {

        algorithmSuiteEnumeration = new ArrayList();
        layoutEnumeration = new ArrayList();
        _elementIdMap = new HashMap();

        algorithmSuiteEnumeration.add(new String("Basic128"));
        algorithmSuiteEnumeration.add(new String("TripleDes"));
        layoutEnumeration.add(new String("Lax"));
        layoutEnumeration.add(new String("Strict"));

        _elementIdMap.put("InitiatorToken", "109");
        _elementIdMap.put("RecipientToken", "129");
        _elementIdMap.put("AlgorithmSuite", "149");
        _elementIdMap.put("Layout", "150");
        _elementIdMap.put("Timestamp", "151");
        _elementIdMap.put("EncryptBeforeSiging", "152");

    }

    public AlgorithmSuiteType getDefaultAlgorithmSuite() {
        return AlgorithmSuiteType.fromValue("Basic128");
    }

    // Returns the shared static list itself, so a change made through it is seen by every
    // instance.
    public java.util.List getAlgorithmSuiteEnumeration() {
        return algorithmSuiteEnumeration;
    }

    public LayoutType getDefaultLayout() {
        return LayoutType.fromValue("Strict");
    }

    public java.util.List getLayoutEnumeration() {
        return layoutEnumeration;
    }

    public boolean getDefaultTimestamp() {
        return true;
    }

    public boolean getDefaultEncryptBeforeSiging() {
        return false;
    }

    // Token children are filled first, recursively; a null token stays null because it has no
    // default. Each null optional field then gets its default and a flag, while set fields are
    // left alone and not flagged. Example: layout null and timestamp FALSE gives layout from
    // getDefaultLayout, the key "layout" mapped to TRUE, and timestamp still FALSE.
    public void fillDefault() throws JAXBException {

        if (isSetInitiatorToken()) {
            getInitiatorToken().fillDefault();
        }
        if (isSetRecipientToken()) {
            getRecipientToken().fillDefault();
        }
        if (!(isSetAlgorithmSuite())) {
            setAlgorithmSuite(getDefaultAlgorithmSuite());
            _defaultFillMap.put("algorithm-suite", Boolean.TRUE);
        }
        if (!(isSetLayout())) {
            setLayout(getDefaultLayout());
            _defaultFillMap.put("layout", Boolean.TRUE);
        }
        if (!(isSetTimestamp())) {
            setTimestamp(getDefaultTimestamp());
            _defaultFillMap.put("timestamp", Boolean.TRUE);
        }
        if (!(isSetEncryptBeforeSiging())) {
            setEncryptBeforeSiging(getDefaultEncryptBeforeSiging());
            _defaultFillMap.put("encrypt-before-siging", Boolean.TRUE);
        }

    }

    // A field is nulled only when its element name is flagged and the field is still set, and the
    // flag is then removed, so a second call changes nothing. The setters never drop a flag, so a
    // value assigned after fillDefault to a flagged field is cleared as well. Unflagged token
    // children run their own cleanDefault instead.
    public void cleanDefault() {

        if ((_defaultFillMap.get("initiator-token") != null) && isSetInitiatorToken()) {
            setInitiatorToken(null);
            _defaultFillMap.remove("initiator-token");
        } else if (isSetInitiatorToken()) {
            getInitiatorToken().cleanDefault();
        }

        if ((_defaultFillMap.get("recipient-token") != null) && isSetRecipientToken()) {
            setRecipientToken(null);
            _defaultFillMap.remove("recipient-token");
        } else if (isSetRecipientToken()) {
            getRecipientToken().cleanDefault();
        }

        if ((_defaultFillMap.get("algorithm-suite") != null) && isSetAlgorithmSuite()) {
            setAlgorithmSuite(null);
            _defaultFillMap.remove("algorithm-suite");
        }

        if ((_defaultFillMap.get("layout") != null) && isSetLayout()) {
            setLayout(null);
            _defaultFillMap.remove("layout");
        }

        if ((_defaultFillMap.get("timestamp") != null) && isSetTimestamp()) {
            setTimestamp(null);
            _defaultFillMap.remove("timestamp");
        }

        if ((_defaultFillMap.get("encrypt-before-siging") != null) && isSetEncryptBeforeSiging()) {
            setEncryptBeforeSiging(null);
            _defaultFillMap.remove("encrypt-before-siging");
        }

    }

    // Indents by the given number of tabs and prints a one-line element; a null value gives a
    // self-closing tag.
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

    // The value parameter is not used; only the opening tag is printed on its own line.
    private void beginElement(int tabs, String name, String value, PrintStream out) {

        for (int i = 0; i < tabs; i++) {
            out.print("\t");

        }
        out.println("<" + name + ">");

    }

    // Same as beginElement but prints the closing tag; value is likewise not used.
    private void endElement(int tabs, String name, String value, PrintStream out) {

        for (int i = 0; i < tabs; i++) {
            out.print("\t");

        }
        out.println("</" + name + ">");

    }

    // Writes to the standard error stream, under this type's name, with no indent.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("asymmetricBindingType", 0, out);
    }

    // Same output as strip(PrintStream) but captured in memory; ByteArrayOutputStream.toString
    // decodes it with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("asymmetricBindingType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment prints the opening tag at the caller's indent and makes every child
        // one tab deeper; endElement below uses tabs-1 to come back. Example with tabs 0:
        // "<name>", then "\t<timestamp>true</timestamp>", then "</name>". Unset fields are
        // skipped, so after fillDefault the filled defaults are printed too.
        beginElement(tabs++, elementName, null, out);

        if (isSetInitiatorToken()) {
            getInitiatorToken().strip("initiator-token", tabs, out);
        }

        if (isSetRecipientToken()) {
            getRecipientToken().strip("recipient-token", tabs, out);
        }

        if (isSetAlgorithmSuite()) {
            // String concatenation turns the value into text through its toString; the result is
            // never null, so writeElement always writes a full element here.
            writeElement(tabs, "algorithm-suite", "" + getAlgorithmSuite(), out);
        }

        if (isSetLayout()) {
            writeElement(tabs, "layout", "" + getLayout(), out);
        }

        if (isSetTimestamp()) {
            writeElement(tabs, "timestamp", "" + isTimestamp(), out);
        }

        if (isSetEncryptBeforeSiging()) {
            writeElement(tabs, "encrypt-before-siging", "" + isEncryptBeforeSiging(), out);
        }

        endElement(tabs-1, elementName, null, out);
    }

    // For this exact class the factory method is called directly. For a subclass the factory
    // method name is derived from the class name and invoked by reflection, so the clone keeps the
    // runtime type. Any reflection failure is rethrown wrapped in a RuntimeException.
    public AsymmetricBindingType cloneAsymmetricBindingType() throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        // make clone instance for derivation
        AsymmetricBindingType instance = null;
        if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.AsymmetricBindingType") ) 
          instance = objFact.createAsymmetricBindingType();
        else {
          // Worked example: class jeus.xml.binding.jeusDD.FooType gives "createFooType"; with no
          // '$' that is one token, and cutting its last four characters yields "createFoo". With
          // '$' present, each token is trimmed the same way before they are joined.
          String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
          StringTokenizer stk = new StringTokenizer(methodName,"$");
          methodName="";
          while(stk.hasMoreTokens()) {
            String token = stk.nextToken();
            methodName += token.substring(0,token.length()-4);
          }
          try {
            Method createMethod = objFact.getClass().getMethod(methodName);
            instance = (AsymmetricBindingType)createMethod.invoke(objFact);
          } catch(Exception e) {
            throw new RuntimeException(e);
          } 
        }

        return cloneType(instance);

    }

    public Object cloneType() throws JAXBException {
        return cloneAsymmetricBindingType();
    }

    // Default flags are copied first so that cleanDefault on the clone removes the same filled
    // values. Tokens are deep-copied with cloneTokenType. The other four values are assigned
    // directly, so the clone shares those objects. Fields unset here leave the target's value
    // untouched. Last, this bean's JeusBinding is given the target's helper through its cloneType.
    public AsymmetricBindingType cloneType(AsymmetricBindingType instance) throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetInitiatorToken()) {
            instance.setInitiatorToken(getInitiatorToken().cloneTokenType());
        }
        if (isSetRecipientToken()) {
            instance.setRecipientToken(getRecipientToken().cloneTokenType());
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
        if (isSetEncryptBeforeSiging()) {
            instance.setEncryptBeforeSiging(isEncryptBeforeSiging());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;

    }

    // Looks up the name exactly as given; getElementId converts it first.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the same root element name is returned every time.
    public String getRootName(String dummy) {
        return "web-services-config";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // The element name is converted with JavaNamer before lookup, because the table keys are
        // capitalized property names rather than XML element names.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates to the helper and passes this bean as the source of the element's content.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
