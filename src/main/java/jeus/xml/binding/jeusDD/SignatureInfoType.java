/*
 * Holds the settings of one signature-info element, which JAXB binds from the fields: signature
 * parts text, signature algorithm, message digest algorithm, canonicalization, key identifier and
 * keystore. Each property has a getter, a setter and an isSet check that treats null as unset, and
 * the other methods rely on those checks. fillDefault and cleanDefault pass down to the nested
 * keystore, and strip prints the set properties as tab-indented tags. cloneSignatureInfoType gets
 * a new instance from ObjectFactory and then copies the fields into it. Binding metadata lives in
 * a per-instance JeusBinding, and the interface methods delegate to it.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for signature-infoType complex type.
 * 
 * */
@javax.xml.bind.annotation.XmlAccessorType(XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(name = "signature-infoType", propOrder = {
    "signatureParts",
    "signatureAlgorithm",
    "messageDigestAlogrithm",
    "canonicalization",
    "keyIdentifier",
    "keystore"
})
public class SignatureInfoType implements Serializable,JeusBindingInterface
{

    // Free-text value; null means the element is absent, and both strip and cloneType then skip
    // it.
    protected java.lang.String signatureParts;
    protected SignatureAlgorithmType signatureAlgorithm;
    protected MessageDigestAlgorithmType messageDigestAlogrithm;
    protected CanonicalizationType canonicalization;
    // The required flag is schema metadata for JAXB; the setter still accepts null, which
    // isSetKeyIdentifier reports as unset.
    @javax.xml.bind.annotation.XmlElement(required = true)
    protected SigKeyIdentifierType keyIdentifier;
    // The only nested binding object: fillDefault, cleanDefault, strip and cloneType all recurse
    // into it, and cloneType gives the copy its own keystore clone.
    protected KeystoreType keystore;

    /**
     * Gets the value of the signatureParts property.
     * 
     */
    public java.lang.String getSignatureParts() {
        return signatureParts;
    }

    /**
     * Sets the value of the signatureParts property.
     */
    public void setSignatureParts(java.lang.String value) {
        signatureParts = value;
    }

    /**
     * Checks whether the signatureParts property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetSignatureParts() {
        // Null is the sole unset marker, so an empty string counts as set.
        return (this.signatureParts!= null);
    }
    /**
     * Gets the value of the signatureAlgorithm property.
     * 
     */
    public SignatureAlgorithmType getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    /**
     * Sets the value of the signatureAlgorithm property.
     */
    public void setSignatureAlgorithm(SignatureAlgorithmType value) {
        signatureAlgorithm = value;
    }

    /**
     * Checks whether the signatureAlgorithm property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetSignatureAlgorithm() {
        return (this.signatureAlgorithm!= null);
    }
    /**
     * Gets the value of the messageDigestAlogrithm property.
     * 
     */
    public MessageDigestAlgorithmType getMessageDigestAlogrithm() {
        return messageDigestAlogrithm;
    }

    /**
     * Sets the value of the messageDigestAlogrithm property.
     */
    public void setMessageDigestAlogrithm(MessageDigestAlgorithmType value) {
        messageDigestAlogrithm = value;
    }

    /**
     * Checks whether the messageDigestAlogrithm property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetMessageDigestAlogrithm() {
        return (this.messageDigestAlogrithm!= null);
    }
    /**
     * Gets the value of the canonicalization property.
     * 
     */
    public CanonicalizationType getCanonicalization() {
        return canonicalization;
    }

    /**
     * Sets the value of the canonicalization property.
     */
    public void setCanonicalization(CanonicalizationType value) {
        canonicalization = value;
    }

    /**
     * Checks whether the canonicalization property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetCanonicalization() {
        return (this.canonicalization!= null);
    }
    /**
     * Gets the value of the keyIdentifier property.
     * 
     */
    public SigKeyIdentifierType getKeyIdentifier() {
        return keyIdentifier;
    }

    /**
     * Sets the value of the keyIdentifier property.
     */
    public void setKeyIdentifier(SigKeyIdentifierType value) {
        keyIdentifier = value;
    }

    /**
     * Checks whether the keyIdentifier property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetKeyIdentifier() {
        return (this.keyIdentifier!= null);
    }
    /**
     * Gets the value of the keystore property.
     * 
     */
    public KeystoreType getKeystore() {
        return keystore;
    }

    /**
     * Sets the value of the keystore property.
     */
    public void setKeystore(KeystoreType value) {
        keystore = value;
    }

    /**
     * Checks whether the keystore property is set.
     * 
     * @return
     *     boolean
     */
    public boolean isSetKeystore() {
        return (this.keystore!= null);
    }

// Static lists of allowed values, shared by every instance and filled once by the static block
// below. The getters return these same list objects, so a change made through one instance is seen
// by all of them.
private static final List signatureAlgorithmEnumeration = new ArrayList();
private static final List messageDigestAlogrithmEnumeration = new ArrayList();
private static final List canonicalizationEnumeration = new ArrayList();
private static final List keyIdentifierEnumeration = new ArrayList();
	static {
// The signature algorithm choices are XML Signature identifier URIs for DSA-SHA1, RSA-SHA1 and
// HMAC-SHA1.
signatureAlgorithmEnumeration.add(new String("http://www.w3.org/2000/09/xmldsig#dsa-sha1"));
signatureAlgorithmEnumeration.add(new String("http://www.w3.org/2000/09/xmldsig#rsa-sha1"));
signatureAlgorithmEnumeration.add(new String("http://www.w3.org/2000/09/xmldsig#hmac-sha1"));
// There is only one digest choice, SHA-1.
messageDigestAlogrithmEnumeration.add(new String("http://www.w3.org/2000/09/xmldsig#sha1"));
// These are exclusive and inclusive canonicalization, each with and without comments.
canonicalizationEnumeration.add(new String("http://www.w3.org/2001/10/xml-exc-c14n#"));
canonicalizationEnumeration.add(new String("http://www.w3.org/2001/10/xml-exc-c14n#WithComments"));
canonicalizationEnumeration.add(new String("http://www.w3.org/TR/2001/REC-xml-c14n-20010315"));
canonicalizationEnumeration.add(new String("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments"));
// Key identifier choices are plain tokens, not URIs.
keyIdentifierEnumeration.add(new String("IssuerSerial"));
keyIdentifierEnumeration.add(new String("DirectReference"));
keyIdentifierEnumeration.add(new String("SKIKeyIdentifier"));
keyIdentifierEnumeration.add(new String("X509KeyIdentifier"));
  	}
	public SignatureInfoType() {
		super();

	}

	public List getSignatureAlgorithmEnumeration() {
		return signatureAlgorithmEnumeration;
	}		
	public List getMessageDigestAlogrithmEnumeration() {
		return messageDigestAlogrithmEnumeration;
	}		
	public List getCanonicalizationEnumeration() {
		return canonicalizationEnumeration;
	}		
	public List getKeyIdentifierEnumeration() {
		return keyIdentifierEnumeration;
	}		

	// Only the keystore has defaults to fill; an unset keystore is left null rather than created.
	public void fillDefault() throws JAXBException {
		if (isSetKeystore()) {
			getKeystore().fillDefault();
		}
	}	

	// A keystore recorded in _defaultFillMap as default-filled is removed outright and its entry
	// is dropped. Otherwise a set keystore cleans its own defaults, so a removed keystore is never
	// recursed into.
	public void cleanDefault() {
		if (_defaultFillMap.get("keystore") != null && isSetKeystore()) {
			setKeystore(null);
			_defaultFillMap.remove("keystore");
		}
		else if (isSetKeystore()) {
			getKeystore().cleanDefault();
		}
	}	


	// Prints one leaf tag at the given indent: an empty tag when value is null, otherwise the open
	// tag, the raw value and the close tag.
	private void writeElement(int tabs, String name,String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		if (value == null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

	// The value parameter is ignored; only the open tag is printed.
	private void beginElement(int tabs, String name,String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		out.println("<"+name+">");
	}

	private void endElement(int tabs, String name,String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		out.println("</"+name+">");
	}

	// Prints to System.err, using the type name as the root tag and no indent.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}


	public void strip(java.io.PrintStream out) {
		strip("signature-infoType", 0, out);
	}

	// Captures the same output as strip(PrintStream) in memory; ByteArrayOutputStream.toString()
	// decodes it with the platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("signature-infoType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Child tags use the Java property names; only the wrapper takes elementName. Example with
	// tabs 0: the wrapper opens with no indent, each set child prints one tab in, and the close
	// tag uses tabs-1, which is 0 again.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {

		// The post-increment opens the wrapper at the caller's indent and nests the children one
		// level deeper.
		beginElement(tabs++, elementName, null, out);
           // Values pass through string concatenation and so print via toString; unset properties
           // print nothing.
           if (isSetSignatureParts()) 
  		writeElement(tabs, "signatureParts", "" + getSignatureParts(), out );
           if (isSetSignatureAlgorithm()) 
  		writeElement(tabs, "signatureAlgorithm", "" + getSignatureAlgorithm(), out );
           if (isSetMessageDigestAlogrithm()) 
  		writeElement(tabs, "messageDigestAlogrithm", "" + getMessageDigestAlogrithm(), out );
           if (isSetCanonicalization()) 
  		writeElement(tabs, "canonicalization", "" + getCanonicalization(), out );
           if (isSetKeyIdentifier()) 
  		writeElement(tabs, "keyIdentifier", "" + getKeyIdentifier(), out );
             // The keystore prints itself as a nested block named keystore, at the children's
             // depth.
             if (isSetKeystore()) 
             getKeystore().strip("keystore", tabs, out);

		endElement(tabs-1, elementName, null, out);
	}
    


    // A plain SignatureInfoType comes straight from ObjectFactory. For a subclass, a factory
    // method name is derived from the class name and called by reflection, and then
    // cloneType(instance) copies the fields.
    public SignatureInfoType cloneSignatureInfoType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    
        SignatureInfoType instance = null;
        if( getClass().getName().equals("jeus.xml.binding.jeusDD.SignatureInfoType")) {
            instance = objFact.createSignatureInfoType();
        } else {
            // Example: for jeus.xml.binding.jeusDD.AType$BType the name becomes createAType$BType.
            // It splits on $ into createAType and BType, each part loses its last four characters,
            // and the method called is createAB.
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while( stk.hasMoreTokens() ) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            // Any lookup or invocation failure, including a missing method, is rethrown wrapped in
            // a RuntimeException.
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod( methodName );
                instance = (SignatureInfoType)createMethod.invoke(objFact);                
            } catch( Exception e ) {
                throw new RuntimeException(e);
            } 
        }
        return cloneType(instance);
    }
    public Object cloneType() throws JAXBException {
    	return cloneSignatureInfoType();
    }

    // Copies into an instance the caller supplies, and only properties set here are copied, so the
    // target keeps its other values. The non-keystore fields pass the same object references to
    // the copy, while the keystore gets a fresh clone.
    public SignatureInfoType cloneType(SignatureInfoType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    

    	// Carries over the default-fill record, so cleanDefault on the copy treats its keystore
    	// the same way.
    	instance._defaultFillMap.putAll(_defaultFillMap);
    	if(isSetSignatureParts()) instance.setSignatureParts(getSignatureParts());
    	if(isSetSignatureAlgorithm()) instance.setSignatureAlgorithm(getSignatureAlgorithm());
    	if(isSetMessageDigestAlogrithm()) instance.setMessageDigestAlogrithm(getMessageDigestAlogrithm());
    	if(isSetCanonicalization()) instance.setCanonicalization(getCanonicalization());
    	if(isSetKeyIdentifier()) instance.setKeyIdentifier(getKeyIdentifier());
    	if(isSetKeystore()) instance.setKeystore(getKeystore().cloneKeystoreType());
        // Hands the copy's JeusBinding to this object's JeusBinding.cloneType, so the binding
        // metadata follows the clone.
        __jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
    }    

    



    // Maps capitalized property names to element id strings; it is shared by all instances and
    // filled by the second static block.
    private static HashMap _elementIdMap = new HashMap();

	// Records default-filled members by property name, and cleanDefault checks the key keystore.
	// It is transient, so JAXB ignores it.
	@javax.xml.bind.annotation.XmlTransient
    HashMap _defaultFillMap = new HashMap();
	
	// Returns null for a name that is not in the map.
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	// Always "jeus-client-dd", whatever argument is passed.
	public String getRootName(String dummy) {
		return "jeus-client-dd";
	}
 	
	// Per-instance helper holding the info map and comments; it is transient, so it is not
	// marshalled.
	@javax.xml.bind.annotation.XmlTransient
   	private JeusBinding __jeusBinding = new JeusBinding();
	static {
        _elementIdMap.put("SignatureParts","151");
        _elementIdMap.put("SignatureAlgorithm","152");
        _elementIdMap.put("MessageDigestAlogrithm","153");
        _elementIdMap.put("Canonicalization","154");
        _elementIdMap.put("KeyIdentifier","155");
        _elementIdMap.put("Keystore","156");
    }

    public  HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}
	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}
	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	// The name passes through JavaNamer.convert(name, true) before the lookup against keys such as
	// Keystore; a name with no match gives null.
	public String getElementId(String name) {
		return _getElementId(JavaNamer.convert(name, true));
	}
	// Passes DOM element creation to the binding helper, with this object as the source.
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName,bindingMap, this);
	}
}
