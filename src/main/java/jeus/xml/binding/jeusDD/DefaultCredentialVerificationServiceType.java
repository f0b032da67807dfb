/*
 * Holds a bound element with two optional children, password verification and certificate
 * verification, each of which is either present or absent. Presence is a null check, and
 * fillDefault, cleanDefault, strip and cloneType each visit only the set children and call that
 * child's method of the same name. strip prints the object as tab-indented XML-like text. The
 * clone path first gets a fresh instance from ObjectFactory and then copies the default-fill map,
 * the children and the JeusBinding state into it. A per-instance JeusBinding provides the info
 * map, the comments and DOM element creation.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * Field access makes JAXB bind the protected fields directly instead of the getters, and propOrder
 * fixes the order of the two children: password verification first, then certificate verification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "default-credential-verification-serviceType", propOrder = {
    "passwordVerification",
    "jeusCertificateVerification"
})

public class DefaultCredentialVerificationServiceType implements Serializable, JeusBindingInterface {
    
    // Null means the element is absent; every isSet, fill, clean, strip and clone step below
    // treats any non-null value as present.
    @XmlElement(name = "password-verification")
    protected EmptyType passwordVerification;
    @XmlElement(name = "jeus-certificate-verification")
    protected EmptyType jeusCertificateVerification;
    
    public EmptyType getPasswordVerification() {
        return passwordVerification;
    }
    
    public void setPasswordVerification(EmptyType value) {
        this.passwordVerification = value;
    }
    
    public boolean isSetPasswordVerification() {
        return (this.passwordVerification!= null);
    }
    
    public EmptyType getJeusCertificateVerification() {
        return jeusCertificateVerification;
    }
    
    public void setJeusCertificateVerification(EmptyType value) {
        this.jeusCertificateVerification = value;
    }
    
    public boolean isSetJeusCertificateVerification() {
        return (this.jeusCertificateVerification != null);
    }
    
    
	// Static, so all instances share it; keys are Java-style property names and values are fixed
	// id strings that getElementId returns.
	private static java.util.HashMap _elementIdMap = new java.util.HashMap();
	
	// Records which children count as defaults, keyed by XML element name; XmlTransient keeps it
	// out of marshalled output. cleanDefault removes an entry when it drops the matching child,
	// and cloneType copies every entry to the clone.
	@XmlTransient
	java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("PasswordVerification", "653");
        _elementIdMap.put("JeusCertificateVerification", "654");
    }

	// Recurses only into present children; an absent child stays null and is not created here. A
	// JAXBException from a child reaches the caller unchanged.
	public void fillDefault()
		throws javax.xml.bind.JAXBException
	{
  		try {
  			if (isSetPasswordVerification()) {
  				getPasswordVerification().fillDefault();
  			}
  			if (isSetJeusCertificateVerification()) {
  				getJeusCertificateVerification().fillDefault();
  			}
  		} catch (javax.xml.bind.JAXBException e) {
	  		throw e;
  		}
	}

    // A present child whose element name has a map entry is treated as a default: the child is set
    // to null and its entry removed. A present child without an entry is kept and cleans its own
    // defaults. An entry whose child is already null stays in the map.
    public void cleanDefault() {
		if (_defaultFillMap.get("password-verification") != null && isSetPasswordVerification())
		{
			setPasswordVerification(null);
			_defaultFillMap.remove("password-verification");
		}
		else if (isSetPasswordVerification())
		{
			getPasswordVerification().cleanDefault();
		}
		if (_defaultFillMap.get("jeus-certificate-verification") != null && isSetJeusCertificateVerification())
		{
			setJeusCertificateVerification(null);
			_defaultFillMap.remove("jeus-certificate-verification");
		}
		else if (isSetJeusCertificateVerification())
		{
			getJeusCertificateVerification().cleanDefault();
		}
	}

    // Prints one leaf line, self-closing when value is null; tabCount 1, tag a and value x give
    // one tab and then <a>x</a>.
    private void writeElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        if(value == null) {
            out.println("<" + tagName + "/>"); 
        } else {
            out.println("<" + tagName + ">" + value + "</" + tagName + ">");                
        }
    }
    
    // Only the indentation and the opening tag are printed; the value argument is ignored.
    private void beginElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        out.println("<" + tagName + ">");                
    }
    
    private void endElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        out.println("</" + tagName + ">");                
    }
    
    // The shorter overloads default the stream to System.err and, when no tag name is given, use
    // the schema type name at indent zero.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String tagName, int tabCount) {
        strip(tagName, tabCount, System.err);
    }
    
    public void strip(java.io.PrintStream out) {
        strip("default-credential-verification-serviceType", 0, out);
    }
    
    // Returns as a String the same text strip prints. The PrintStream autoflushes into the byte
    // buffer, and toString decodes it with the platform default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("default-credential-verification-serviceType", 0, out);

        out.flush();
        return bout.toString();
    }
    
    // Post-increment prints the opening tag at the caller's indent and gives children one more
    // tab; endElement subtracts one so the closing tag lines up. Example: tag t at 0 with only
    // password verification set prints <t> at column 0, the child at one tab, and </t> at column
    // 0.
    public void strip(String tagName, int tabCount, java.io.PrintStream out) {
        beginElement(tabCount++, tagName, null, out); 
        if(isSetPasswordVerification()) {
            getPasswordVerification().strip("password-verification", tabCount, out);
        }
        
        if(isSetJeusCertificateVerification()) {
            getJeusCertificateVerification().strip("jeus-certificate-verification", tabCount, out);
        }
        
        endElement(tabCount - 1, tagName, null, out); 
    }
    
    // Creates the target through ObjectFactory so that a subclass clones to its own runtime type,
    // then fills it through cloneType(instance).
    public DefaultCredentialVerificationServiceType cloneDefaultCredentialVerificationServiceType()
        throws javax.xml.bind.JAXBException {
        
        ObjectFactory objFact = new ObjectFactory();
        DefaultCredentialVerificationServiceType instance = null;
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.DefaultCredentialVerificationServiceType")) {
            instance = objFact.createDefaultCredentialVerificationServiceType();
        } else {
            // subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated part of the name loses its last four characters before the parts
            // are joined. For a hypothetical class AType$BType, createAType$BType becomes createA
            // plus B, which is createAB. Any reflection failure, including a missing factory
            // method, is rethrown wrapped in a RuntimeException.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4); 
            }

            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DefaultCredentialVerificationServiceType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            } 
        }
        return cloneType(instance); 
    }
    
    public Object cloneType()
        throws javax.xml.bind.JAXBException {
        
        return cloneDefaultCredentialVerificationServiceType();
    }
    
    // Copies state into an instance the caller supplies: all default-fill entries, a deep clone of
    // each present child, and the JeusBinding state. Children absent here are left as the instance
    // already has them.
    public DefaultCredentialVerificationServiceType cloneType(DefaultCredentialVerificationServiceType instance)
        throws javax.xml.bind.JAXBException {
        
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetPasswordVerification())
            instance.setPasswordVerification(this.getPasswordVerification().cloneEmptyType());

        if (this.isSetJeusCertificateVerification())
            instance.setJeusCertificateVerification(this.getJeusCertificateVerification().cloneEmptyType());

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    
    protected String _getElementId(String name)
    {
        return (String) _elementIdMap.get(name);
    }

    // The argument is ignored; every instance reports the same root element name.
    public String getRootName(String dummy)
    {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }
    
    public java.util.ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }
    
    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

    // Converts the XML element name with JavaNamer.convert and looks up the result in the shared
    // id map; a name with no entry gives null.
    public String getElementId(String elementName)
    {
    	String convertedName = jeus.xml.binding.util.JavaNamer.convert(elementName, true);
        return (_getElementId(convertedName));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
                                             String namespaceURI,
                                             java.util.HashMap prefixMap)
    {
        return __jeusBinding.createElement(doc, namespaceURI, prefixMap, this);
    }


    // Per-instance helper behind getInfoMap, getComments, createElement and the binding copy in
    // cloneType; XmlTransient excludes it from binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
