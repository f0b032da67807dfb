/*
 * Holds up to five optional token configurations (username, X.509, secure conversation, SAML and
 * HTTPS), each bound by JAXB to a child element in the fixed propOrder. fillDefault creates an
 * X.509 token when none is present and records that in _defaultFillMap, so cleanDefault can later
 * remove only what was added; each child that is already set is asked to fill or clean its own
 * defaults. strip prints an indented tag dump by recursing into each set child. cloneTokenType
 * builds a fresh instance through ObjectFactory, and cloneType then copies the default markers,
 * each set child through that child's own clone method, and the binding metadata. Info map,
 * comments and DOM element creation are delegated to a per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tokenType", propOrder = {
    "usernameToken",
    "x509Token",
    "secureConversationToken",
    "samlToken",
    "httpsToken"
})
public class TokenType
    implements Serializable, JeusBindingInterface
{

    // Every child field uses null to mean the element is absent; the matching isSet method only
    // tests for non-null, and there is no separate presence flag.
    @XmlElement(name = "username-token")
    protected UsernameTokenType usernameToken;
    @XmlElement(name = "x509-token")
    protected X509TokenType x509Token;
    @XmlElement(name = "secure-conversation-token")
    protected SecureConversationTokenType secureConversationToken;
    @XmlElement(name = "saml-token")
    protected SamlTokenType samlToken;
    // Typed as EmptyType; like the other children, it is printed, cloned and defaulted only when
    // non-null.
    @XmlElement(name = "https-token")
    protected EmptyType httpsToken;

    /**
     * 	This value is used to configure credentials that will be sent using the
     * 	UsernameToken profile.
     * 
     */
    public UsernameTokenType getUsernameToken() {
        return usernameToken;
    }

    /**
     * 	This value is used to configure credentials that will be sent using the
     * 	UsernameToken profile.
     * 
     */
    public void setUsernameToken(UsernameTokenType value) {
        this.usernameToken = value;
    }

    public boolean isSetUsernameToken() {
        return (this.usernameToken!= null);
    }

    /**
     * 	This value is used to configure whether the x509 token is sent with the
     * 	message or not.
     * 
     */
    public X509TokenType getX509Token() {
        return x509Token;
    }

    /**
     * 	This value is used to configure whether the x509 token is sent with the
     * 	message or not.
     * 
     */
    public void setX509Token(X509TokenType value) {
        this.x509Token = value;
    }

    public boolean isSetX509Token() {
        return (this.x509Token!= null);
    }

    /**
     * 	This value is used to configure whether or not to ask for, and enforce
     * 	the use of secure conversation.
     * 
     */
    public SecureConversationTokenType getSecureConversationToken() {
        return secureConversationToken;
    }

    /**
     * 	This value is used to configure whether or not to ask for, and enforce
     * 	the use of secure conversation.
     * 
     */
    public void setSecureConversationToken(SecureConversationTokenType value) {
        this.secureConversationToken = value;
    }

    public boolean isSetSecureConversationToken() {
        return (this.secureConversationToken!= null);
    }

    /**
     * 	Specifies that JAX-RPC security will be configured to use SAML tokens.
     * 
     */
    public SamlTokenType getSamlToken() {
        return samlToken;
    }

    /**
     * 	Specifies that JAX-RPC security will be configured to use SAML tokens.
     * 
     */
    public void setSamlToken(SamlTokenType value) {
        this.samlToken = value;
    }

    public boolean isSetSamlToken() {
        return (this.samlToken!= null);
    }

    /**
     *  This value is used to configure JAX-RPC security to use HTTP BA
     * 	authentication as a way to send credentials to a service provider.
     * 
     */
    public EmptyType getHttpsToken() {
        return httpsToken;
    }

    /**
     *  This value is used to configure JAX-RPC security to use HTTP BA
     * 	authentication as a way to send credentials to a service provider.
     * 
     */
    public void setHttpsToken(EmptyType value) {
        this.httpsToken = value;
    }

    public boolean isSetHttpsToken() {
        return (this.httpsToken!= null);
    }


    // Static and shared by all instances: it maps a property name in Java naming form, such as
    // "X509Token", to an element id string, and _getElementId reads it.
    private static HashMap _elementIdMap = (new HashMap());

    // Keyed by XML element name, it marks children that fillDefault created so that cleanDefault
    // removes those and leaves the rest; @XmlTransient keeps it out of marshalled XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Per-instance binding metadata (info map and comments); cloneType passes the clone's binding
    // to it, so a copy does not lose it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    static {
        _elementIdMap.put("UsernameToken", "60");
        _elementIdMap.put("X509Token", "66");
        _elementIdMap.put("SecureConversationToken", "68");
        _elementIdMap.put("SamlToken", "75");
        _elementIdMap.put("HttpsToken", "78");
    }

    // Recurses into each set child, but x509Token is the only child that is created when absent.
    // Example: on an empty TokenType, it creates a new X509TokenType, marks "x509-token", fills
    // that token's own defaults, and only then assigns it.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        if (this.isSetUsernameToken()) {
            this.getUsernameToken().fillDefault();
        }
        if (this.isSetX509Token()) {
            this.getX509Token().fillDefault();
        } else {
            X509TokenType typeX509Token = objFact.createX509TokenType();
            // The marker is keyed by element name, not by object identity, so any X.509 token
            // present when cleanDefault runs counts as defaulted.
            _defaultFillMap.put("x509-token", Boolean.TRUE);
            typeX509Token.fillDefault();
            this.setX509Token(typeX509Token);
        }
        if (this.isSetSecureConversationToken()) {
            this.getSecureConversationToken().fillDefault();
        }
        if (this.isSetSamlToken()) {
            this.getSamlToken().fillDefault();
        }
        if (this.isSetHttpsToken()) {
            this.getHttpsToken().fillDefault();
        }
    }

    // For each child, if it is marked as default-filled and still set, it is nulled and its marker
    // is dropped; otherwise a set child cleans its own nested defaults. Example: fillDefault
    // followed by cleanDefault on an empty TokenType leaves x509Token null and the map empty
    // again.
    public void cleanDefault() {
        if (_defaultFillMap.get("username-token") != null
            && this.isSetUsernameToken()) {
            this.setUsernameToken(null);
            _defaultFillMap.remove("username-token");
        } else if (this.isSetUsernameToken()){
            this.getUsernameToken().cleanDefault();
        }
        if (_defaultFillMap.get("x509-token") != null
            && this.isSetX509Token()) {
            this.setX509Token(null);
            _defaultFillMap.remove("x509-token");
        } else if (this.isSetX509Token()){
            this.getX509Token().cleanDefault();
        }
        if (_defaultFillMap.get("secure-conversation-token") != null
            && this.isSetSecureConversationToken()) {
            this.setSecureConversationToken(null);
            _defaultFillMap.remove("secure-conversation-token");
        } else if (this.isSetSecureConversationToken()){
            this.getSecureConversationToken().cleanDefault();
        }
        if (_defaultFillMap.get("saml-token") != null
            && this.isSetSamlToken()) {
            this.setSamlToken(null);
            _defaultFillMap.remove("saml-token");
        } else if (this.isSetSamlToken()){
            this.getSamlToken().cleanDefault();
        }
        if (_defaultFillMap.get("https-token") != null
            && this.isSetHttpsToken()) {
            this.setHttpsToken(null);
            _defaultFillMap.remove("https-token");
        } else if (this.isSetHttpsToken()){
            this.getHttpsToken().cleanDefault();
        }
    }


    // Prints ntab tab characters and then a self-closing tag when value is null, or an open tag,
    // the value as given and a close tag.
    private void writeElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        if(value == null)
            ps.println("<"+name+"/>");
        else ps.println("<"+name+">"+value+"</"+name+">");
    }
 
    // The value argument is ignored; only the opening tag is printed, at the given indentation.
    private void beginElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        ps.println("<"+name+">");        
    }
    
    private void endElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        ps.println("</"+name+">");        
    }

    // The no-argument and (name, ntab) forms print to System.err.
    public void strip() {
        this.strip(System.err);
    }
    
    public void strip(String name, int ntab) {
        this.strip(name, ntab, System.err);
    }
    
    public void strip(PrintStream ps) {
        this.strip("tokenType",0,ps);
    };

    // Captures the same dump as a String; toString decodes the bytes with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os, true);
        this.strip("tokenType",0,ps);
        ps.flush();
        return os.toString();
    }

    // The post-increment puts the opening tag at the caller's ntab and the children one level
    // deeper, and endElement(ntab-1) returns to the caller's level. Example: with ntab 0,
    // "<tokenType>" and "</tokenType>" get no tab and each set child starts with one tab. Unset
    // children print nothing.
    public void strip(String name, int ntab, PrintStream ps) {
        this.beginElement(ntab++, name, null, ps);
        if (this.isSetUsernameToken()) {
            this.getUsernameToken().strip("username-token", ntab, ps);
        }
        if (this.isSetX509Token()) {
            this.getX509Token().strip("x509-token", ntab, ps);
        }
        if (this.isSetSecureConversationToken()) {
            this.getSecureConversationToken().strip("secure-conversation-token", ntab, ps);
        }
        if (this.isSetSamlToken()) {
            this.getSamlToken().strip("saml-token", ntab, ps);
        }
        if (this.isSetHttpsToken()) {
            this.getHttpsToken().strip("https-token", ntab, ps);
        }
        this.endElement(ntab-1, name, null, ps);
    }

    // The exact class is created directly through ObjectFactory. A subclass needs a public
    // no-argument factory method whose name is derived from its class name, and the new instance
    // is then populated by cloneType(instance).
    public TokenType cloneTokenType()
        throws javax.xml.bind.JAXBException
    {
        TokenType instance = null;
        ObjectFactory objFact = new ObjectFactory();
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.TokenType")) {
            instance =objFact.createTokenType();
        } else {
            // derive the factory method name from the subclass name
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // The class must be in this package for the prefix strip to work. Example:
            // "createFooType$BarType" splits into "createFooType" and "BarType"; each token loses
            // its last four characters, giving "createFoo" + "Bar" = "createFooBar". A token
            // shorter than four characters throws StringIndexOutOfBoundsException outside the try
            // block, so that exception is not wrapped.
            final StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                final String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length()-4);
            }
            try {
                // A missing method, a failed invocation or a failed cast is rethrown as an
                // unchecked RuntimeException.
                final Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TokenType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }               
        }
        return this.cloneType(instance);
    }

    // The Object-returning form required by the binding interface; it delegates so that subclasses
    // take the reflective path.
    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return this.cloneTokenType();
    }

    // Fills the given instance instead of creating one: fields that are unset here keep whatever
    // the instance already holds.
    public TokenType cloneType(TokenType instance)
        throws javax.xml.bind.JAXBException
    {
        new ObjectFactory();
        // Copying the markers lets cleanDefault on the clone remove the same defaulted children as
        // it would on the source.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetUsernameToken()) {
            instance.setUsernameToken(this.getUsernameToken().cloneUsernameTokenType());
        }
        if (this.isSetX509Token()) {
            instance.setX509Token(this.getX509Token().cloneX509TokenType());
        }
        if (this.isSetSecureConversationToken()) {
            instance.setSecureConversationToken(this.getSecureConversationToken().cloneSecureConversationTokenType());
        }
        if (this.isSetSamlToken()) {
            instance.setSamlToken(this.getSamlToken().cloneSamlTokenType());
        }
        if (this.isSetHttpsToken()) {
            instance.setHttpsToken(this.getHttpsToken().cloneEmptyType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    // Returns null for any name that is not one of the five keys.
    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // The argument is ignored; the result is always "web-services-config".
    public String getRootName(String dummy) {
        return ("web-services-config");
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

    // The name is first passed through JavaNamer.convert(name, true), so it must convert to a key
    // form such as "X509Token" for the lookup to return an id.
    public String getElementId(String name) {
        return _getElementId(
                              JavaNamer.convert(name, true));
    }

    // Passes this object along with the document, tag name and map, so the binding can read this
    // instance's values.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
