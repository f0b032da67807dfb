/*
 * Holds the keystore used for signature verification, the only property of this binding type.
 * fillDefault, cleanDefault, strip and cloning all come down to working on that keystore when it
 * is set. cleanDefault removes the keystore entirely when _defaultFillMap marks it as
 * default-filled. Cloning goes through ObjectFactory, by reflection for subclasses, and gives the
 * copy its own keystore clone, while binding metadata is kept in a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for signature-verificationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="signature-verificationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="keystore" type="{}keystoreType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@javax.xml.bind.annotation.XmlAccessorType(XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(name = "signature-verificationType", propOrder = {
    "keystore"
})
public class SignatureVerificationType implements Serializable,JeusBindingInterface
{

    // Required by the schema, but the setter accepts null and isSetKeystore reports it as unset.
    @javax.xml.bind.annotation.XmlElement(required = true)
    protected KeystoreType keystore;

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
	public SignatureVerificationType() {
		super();

	}


	// Fills defaults only inside an existing keystore; a missing keystore is not created.
	public void fillDefault() throws JAXBException {
		if (isSetKeystore()) {
			getKeystore().fillDefault();
		}
	}	

	// A keystore marked as default-filled is removed and its entry cleared; any other set keystore
	// cleans its own defaults. Without a marked entry this method never removes the keystore.
	public void cleanDefault() {
		if (_defaultFillMap.get("keystore") != null && isSetKeystore()) {
			setKeystore(null);
			_defaultFillMap.remove("keystore");
		}
		else if (isSetKeystore()) {
			getKeystore().cleanDefault();
		}
	}	


	private void writeElement(int tabs, String name,String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) out.print("\t");
		if (value == null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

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

	// Prints to System.err, with the type name as the root tag and no indent.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}


	public void strip(java.io.PrintStream out) {
		strip("signature-verificationType", 0, out);
	}

	// Returns the strip output as a string, decoded with the platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("signature-verificationType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Prints the wrapper tag and, when a keystore is set, the keystore block one tab deeper. With
	// no keystore only the open and close tags appear, at the caller's indent.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {

		beginElement(tabs++, elementName, null, out);
             if (isSetKeystore()) 
             getKeystore().strip("keystore", tabs, out);

		endElement(tabs-1, elementName, null, out);
	}
    


    // Uses the same factory lookup as the sibling types; for a subclass, AType$BType would map to
    // createAB, and reflection failures surface as a RuntimeException.
    public SignatureVerificationType cloneSignatureVerificationType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    
        SignatureVerificationType instance = null;
        if( getClass().getName().equals("jeus.xml.binding.jeusDD.SignatureVerificationType")) {
            instance = objFact.createSignatureVerificationType();
        } else {
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while( stk.hasMoreTokens() ) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod( methodName );
                instance = (SignatureVerificationType)createMethod.invoke(objFact);                
            } catch( Exception e ) {
                throw new RuntimeException(e);
            } 
        }
        return cloneType(instance);
    }
    public Object cloneType() throws JAXBException {
    	return cloneSignatureVerificationType();
    }

    // Fills an instance the caller supplies. The keystore is copied with cloneKeystoreType, so the
    // copy and the source do not share it, and an unset keystore leaves the target's own keystore
    // as it was.
    public SignatureVerificationType cloneType(SignatureVerificationType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    

    	// Carries over the default-fill marks, so cleanDefault on the copy removes a default
    	// keystore in the same way.
    	instance._defaultFillMap.putAll(_defaultFillMap);
    	if(isSetKeystore()) instance.setKeystore(getKeystore().cloneKeystoreType());
        __jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
    }    

    



    private static HashMap _elementIdMap = new HashMap();

	// Marks default-filled members by name, and cleanDefault checks the key keystore. It is
	// transient, so JAXB ignores it.
	@javax.xml.bind.annotation.XmlTransient
    HashMap _defaultFillMap = new HashMap();
	
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	// Returns the fixed root name jeus-client-dd and ignores its argument.
	public String getRootName(String dummy) {
		return "jeus-client-dd";
	}
 	
	@javax.xml.bind.annotation.XmlTransient
   	private JeusBinding __jeusBinding = new JeusBinding();
	static {
        // Holds the single key Keystore, matched after getElementId converts the requested name.
        _elementIdMap.put("Keystore","189");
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
	public String getElementId(String name) {
		return _getElementId(JavaNamer.convert(name, true));
	}
	// Passes DOM element creation to the per-instance binding helper, with this object as the
	// source.
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName,bindingMap, this);
	}
}
