/*
 * Binds one secure-conversation token setting as a JAXB object: two X509 token children, a numeric
 * client setting and an include flag. fillDefault fills unset fields with defaults and creates
 * either token child that is absent, recording each filled element name in _defaultFillMap.
 * cleanDefault later uses that record to null exactly those fields again, and recurses into the
 * children it keeps. strip prints the tree as indented tag text. The clone methods build a deep
 * copy through ObjectFactory that carries the fill record and the binding data along.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secureConversationTokenType", propOrder = {
        "asymmetricBindingInitiatorToken",
        "asymmetricBindingRecipientToken",
        "clientConfiguration",
        "includeToken"
})
public class SecureConversationTokenType implements Serializable, jeus.xml.binding.util.JeusBindingInterface
{

    // Both token elements are required by the schema, yet either may be null in memory until it is
    // unmarshalled, set, or created by fillDefault.
    @XmlElement(name = "asymmetric-binding-initiator-token", required = true)
    protected X509TokenType asymmetricBindingInitiatorToken;
    @XmlElement(name = "asymmetric-binding-recipient-token", required = true)
    protected X509TokenType asymmetricBindingRecipientToken;
    // This annotation default must stay equal to getDefaultClientConfiguration, because
    // fillDefault takes its value from that method and not from the annotation.
    @XmlElement(name = "client-configuration", defaultValue = "36000")
    protected Long clientConfiguration;
    @XmlElement(name = "include-token", defaultValue = "false")
    protected Boolean includeToken;

    public X509TokenType getAsymmetricBindingInitiatorToken() {
        return asymmetricBindingInitiatorToken;
    }

    public void setAsymmetricBindingInitiatorToken(X509TokenType value) {
        this.asymmetricBindingInitiatorToken = value;
    }

    public boolean isSetAsymmetricBindingInitiatorToken() {
        return (this.asymmetricBindingInitiatorToken != null);
    }

    public X509TokenType getAsymmetricBindingRecipientToken() {
        return asymmetricBindingRecipientToken;
    }

    public void setAsymmetricBindingRecipientToken(X509TokenType value) {
        this.asymmetricBindingRecipientToken = value;
    }

    public boolean isSetAsymmetricBindingRecipientToken() {
        return (this.asymmetricBindingRecipientToken != null);
    }

    public Long getClientConfiguration() {
        return clientConfiguration;
    }

    public void setClientConfiguration(Long value) {
        this.clientConfiguration = value;
    }

    public boolean isSetClientConfiguration() {
        return (this.clientConfiguration != null);
    }

    // Returns the wrapper, so it is null until set or until fillDefault has run; a caller that
    // unboxes it should check isSetIncludeToken first.
    public Boolean isIncludeToken() {
        return includeToken;
    }

    public void setIncludeToken(Boolean value) {
        this.includeToken = value;
    }

    public boolean isSetIncludeToken() {
        return (this.includeToken != null);
    }

    // Static and shared by all instances: maps a capitalized property name to an id string, which
    // _getElementId reads.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("AsymmetricBindingInitiatorToken", "69");
        _elementIdMap.put("AsymmetricBindingRecipientToken", "71");
        _elementIdMap.put("ClientConfiguration", "73");
        _elementIdMap.put("IncludeToken", "74");
    }

    // Per-instance record of which elements fillDefault supplied, keyed by XML element name; it is
    // excluded from marshalling and copied by cloneType.
    @XmlTransient    
    HashMap _defaultFillMap = new HashMap();

    // Holds the info map, comments and DOM element support that getInfoMap, getComments and
    // createElement delegate to.
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    public long getDefaultClientConfiguration() { 
        long defv = 36000L; return defv;
    }

    public boolean getDefaultIncludeToken() { 
        boolean defv = false; return defv;
    }


    // Each field is handled on its own: unset scalars get defaults, then each token child either
    // has its own defaults filled or is created, filled and marked. Example: with nothing set,
    // afterwards clientConfiguration is 36000, includeToken is false, both tokens exist, and the
    // record holds all four element names. Fields that were already set are not marked by this
    // call, so cleanDefault leaves them alone.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        if(!isSetClientConfiguration()) { setClientConfiguration(getDefaultClientConfiguration()); _defaultFillMap.put("client-configuration", Boolean.TRUE); }
        if(!isSetIncludeToken()) { setIncludeToken(getDefaultIncludeToken()); _defaultFillMap.put("include-token", Boolean.TRUE); }
        // A token supplied by the caller is kept as the same object; only its own unset fields are
        // filled.
        if(isSetAsymmetricBindingInitiatorToken()) getAsymmetricBindingInitiatorToken().fillDefault();
        else {
            X509TokenType type = objFact.createX509TokenType();
            _defaultFillMap.put("asymmetric-binding-initiator-token", Boolean.TRUE);
            type.fillDefault();
            setAsymmetricBindingInitiatorToken(type);
        }
        if(isSetAsymmetricBindingRecipientToken()) getAsymmetricBindingRecipientToken().fillDefault();
        else {
            X509TokenType type = objFact.createX509TokenType();
            _defaultFillMap.put("asymmetric-binding-recipient-token", Boolean.TRUE);
            type.fillDefault();
            setAsymmetricBindingRecipientToken(type);
        }
    }



    // Undoes fillDefault. A field is nulled only if the record marks it as filled and it is still
    // set. A token that is kept is cleaned recursively instead, so defaults filled inside it are
    // removed. Removing the key lets a later fillDefault mark the field again.
    public void cleanDefault() {
        if(_defaultFillMap.get("client-configuration") != null && isSetClientConfiguration()) { setClientConfiguration(null); _defaultFillMap.remove("client-configuration");}
        if(_defaultFillMap.get("include-token") != null && isSetIncludeToken()) { setIncludeToken(null); _defaultFillMap.remove("include-token");}
        if(_defaultFillMap.get("asymmetric-binding-initiator-token") != null && isSetAsymmetricBindingInitiatorToken()) { 
            setAsymmetricBindingInitiatorToken(null); _defaultFillMap.remove("asymmetric-binding-initiator-token");
        } else if(isSetAsymmetricBindingInitiatorToken()) getAsymmetricBindingInitiatorToken().cleanDefault();
        if(_defaultFillMap.get("asymmetric-binding-recipient-token") != null && isSetAsymmetricBindingRecipientToken()) { 
            setAsymmetricBindingRecipientToken(null); _defaultFillMap.remove("asymmetric-binding-recipient-token");
        } else if(isSetAsymmetricBindingRecipientToken()) getAsymmetricBindingRecipientToken().cleanDefault();
    }



    // A null value prints a self-closing tag; otherwise the value is printed between an open tag
    // and a close tag.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        if(value == null) { out.println("<"+name+"/>"); }
        else { out.println("<"+name+">"+value+"</"+name+">"); }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        out.println("</"+name+">");
    }



    // The shorter forms print to System.err, under the root tag secureConversationTokenType at
    // indent zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("secureConversationTokenType", 0, out);
    }

    // Captures the same text in memory and returns it, decoded with the platform default charset
    // by ByteArrayOutputStream.toString().
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("secureConversationTokenType", 0, out);
        out.flush();
        return bout.toString();
    }



    // tabs++ leaves the opening tag at the caller's depth and puts the children one level deeper;
    // tabs-1 brings the closing tag back. Example: at depth 0 the open tag has no tab, and the
    // scalar elements have one tab and are passed depth 1. Only set fields are written, and the
    // scalars come before the tokens, which differs from the JAXB propOrder.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if(isSetClientConfiguration()) 
           writeElement(tabs, "client-configuration", ""+getClientConfiguration(), out);
        if(isSetIncludeToken()) 
           writeElement(tabs, "include-token", ""+isIncludeToken(), out);
        if(isSetAsymmetricBindingInitiatorToken()) getAsymmetricBindingInitiatorToken().strip("asymmetric-binding-initiator-token", tabs, out);
        if(isSetAsymmetricBindingRecipientToken()) getAsymmetricBindingRecipientToken().strip("asymmetric-binding-recipient-token", tabs, out);
        endElement(tabs-1, elementName, null, out);
    }


    public SecureConversationTokenType cloneSecureConversationTokenType() throws javax.xml.bind.JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecureConversationTokenType instance = null;
        // An exact class-name match uses the typed factory method; a subclass is created by
        // reflection so that the copy keeps the runtime class.
        if(getClass().getName().equals("jeus.xml.binding.jeusDD.SecureConversationTokenType")) {
            instance = objFact.createSecureConversationTokenType();
        } else {
            // subclass: derive the factory method name from the class name, dropping each "Type" suffix
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated segment loses its last four characters. Example: FooType$BarType
            // gives the tokens createFooType and BarType, which are trimmed to createFoo and Bar,
            // so the method name is createFooBar.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
               String token = stk.nextToken();
               methodName += token.substring(0, token.length()-4);
            }
            // A reflective failure, such as no matching no-argument method or a result that is not
            // this type, is rethrown as an unchecked exception.
            try { 
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SecureConversationTokenType) createMethod.invoke(objFact);
            } catch(Exception e) { throw new RuntimeException(e); }
        }
        return cloneType(instance);
    }


    // Untyped entry point for the shared binding interface; the result is the typed copy from
    // cloneSecureConversationTokenType.
    public Object cloneType() throws javax.xml.bind.JAXBException {
            return cloneSecureConversationTokenType();
    }


    // Fills the given instance and returns it. The fill record is copied so that cleanDefault on
    // the copy strips the same defaults. The Long and Boolean values are shared as immutable
    // wrappers, while both tokens are deep-copied through cloneX509TokenType. Fields that are
    // unset here keep whatever the instance already has.
    public SecureConversationTokenType cloneType(SecureConversationTokenType instance) throws javax.xml.bind.JAXBException {
        new jeus.xml.binding.jeusDD.ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
            if (isSetClientConfiguration()) {
                instance.setClientConfiguration(getClientConfiguration());
            }
            if (isSetIncludeToken()) {
                instance.setIncludeToken(isIncludeToken());
            }
            if (isSetAsymmetricBindingInitiatorToken()) {
                instance.setAsymmetricBindingInitiatorToken(getAsymmetricBindingInitiatorToken().cloneX509TokenType());
            }
            if (isSetAsymmetricBindingRecipientToken()) {
                instance.setAsymmetricBindingRecipientToken(getAsymmetricBindingRecipientToken().cloneX509TokenType());
            }
        // The copy's own private JeusBinding is passed to this object's binding so that the copy
        // receives this object's binding data.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Returns the same root element name whatever the argument.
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

    // JavaNamer converts the name before lookup, because _elementIdMap is keyed by capitalized
    // property names; a name that does not convert to one of the four keys gives null.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // DOM element creation is delegated to the binding helper, with this object passed as the
    // source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
