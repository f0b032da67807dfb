/*
 * Wraps the list of signature-info entries and applies each operation to every entry, in list
 * order. getSignatureInfo creates the list lazily, so the field stays null until it is first read,
 * and isSetSignatureInfo treats null and empty alike. fillDefault, cleanDefault and strip loop
 * over the entries and call the same method on each one. cloneSignatureInfosType gets a new
 * wrapper from ObjectFactory and fills its list with a clone of each entry, and binding metadata
 * sits in a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for signature-infosType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="signature-infosType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="signature-info" type="{}signature-infoType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@javax.xml.bind.annotation.XmlAccessorType(XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(name = "signature-infosType", propOrder = {
    "signatureInfo"
})
public class SignatureInfosType implements Serializable,JeusBindingInterface
{

    // Null until getSignatureInfo is first called; unsetSignatureInfo sets it back to null.
    @javax.xml.bind.annotation.XmlElement(name = "signature-info", required = true)
    protected List<SignatureInfoType> signatureInfo;

    /**
     * Gets the value of the signatureInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the signatureInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSignatureInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SignatureInfoType }
     * 
     * 
     */
    public List<SignatureInfoType> getSignatureInfo() {
        // Because of the lazy creation, even a read-only call leaves an empty list behind, and
        // isSetSignatureInfo still reports that list as unset.
        if (signatureInfo == null) {
            signatureInfo = new ArrayList<SignatureInfoType>();
        }
        return this.signatureInfo;
    }

    /**
     * Checks whether the signatureInfo property is set and not empty.
     * 
     * @return
     *     boolean
     */
    public boolean isSetSignatureInfo() {
        // An empty list counts as unset, so strip, cloneType and the default methods skip both
        // null and empty lists.
        return ((this.signatureInfo!= null)&&(!this.signatureInfo.isEmpty()));
    }

    // Drops the whole list; a later getSignatureInfo starts a new empty one.
    public void unsetSignatureInfo() {
        this.signatureInfo = null;
    }
	public SignatureInfosType() {
		super();

	}


	// The wrapper holds no defaults itself; each entry fills its own keystore defaults. A
	// JAXBException from one entry stops the loop and leaves the later entries untouched.
	public void fillDefault() throws JAXBException {
		if (isSetSignatureInfo()) {
			List list = getSignatureInfo();
			Iterator iterator = list.iterator();
			while(iterator.hasNext()) {
				SignatureInfoType type = (SignatureInfoType)iterator.next();
				type.fillDefault();
			}
		}

	}	

	// Delegates to each entry; the entries stay in the list even when their default keystore is
	// removed.
	public void cleanDefault() {
		if (isSetSignatureInfo()) {
			List list = getSignatureInfo();
			Iterator iterator = list.iterator();
			while(iterator.hasNext()) {
				SignatureInfoType type = (SignatureInfoType)iterator.next();
				type.cleanDefault();
			}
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

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}


	public void strip(java.io.PrintStream out) {
		strip("signature-infosType", 0, out);
	}

	// Gives the same output as strip(PrintStream), captured into a string decoded with the
	// platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("signature-infosType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Each entry prints under the tag signature-info, one level deeper than the wrapper. Example
	// with tabs 0 and two entries: the wrapper opens at indent 0, both entry blocks open at indent
	// 1, and the wrapper closes at tabs-1, which is 0. With no entries only the open and close
	// tags appear.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {

		beginElement(tabs++, elementName, null, out);
	if (isSetSignatureInfo()) {

		List list;
		Iterator iterator;
		list = getSignatureInfo();
		iterator = list.iterator();
		while (iterator.hasNext()) {
			SignatureInfoType type = (SignatureInfoType)iterator.next();
			type.strip("signature-info", tabs, out);
		}

	}
		endElement(tabs-1, elementName, null, out);
	}

    


    // Uses the same reflective factory lookup as SignatureInfoType: for a subclass, each
    // $-separated part of the name loses its last four characters, so AType$BType maps to
    // createAB.
    public SignatureInfosType cloneSignatureInfosType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    
        SignatureInfosType instance = null;
        if( getClass().getName().equals("jeus.xml.binding.jeusDD.SignatureInfosType")) {
            instance = objFact.createSignatureInfosType();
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
                instance = (SignatureInfosType)createMethod.invoke(objFact);                
            } catch( Exception e ) {
                // Reflection failures surface as an unchecked RuntimeException.
                throw new RuntimeException(e);
            } 
        }
        return cloneType(instance);
    }
    public Object cloneType() throws JAXBException {
    	return cloneSignatureInfosType();
    }

    // Appends clones to the target's list rather than replacing it, so entries already in the
    // instance stay ahead of the copies. Each copied entry is a new object from
    // cloneSignatureInfoType, so setting a property on it leaves the source entry unchanged.
    public SignatureInfosType cloneType(SignatureInfosType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();    

    	// Copies the default-fill record over to the copy.
    	instance._defaultFillMap.putAll(_defaultFillMap);
    	if(isSetSignatureInfo()) {
    		List from = getSignatureInfo();
	    	List to = instance.getSignatureInfo();
	    	Iterator iterator = from.iterator();
	    	while(iterator.hasNext()) {
				to.add(((SignatureInfoType)iterator.next()).cloneSignatureInfoType());
	    	}
    	}
        __jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
    }    

    



    // Holds the single key SignatureInfo, which getElementId looks up after converting the name.
    private static HashMap _elementIdMap = new HashMap();

	@javax.xml.bind.annotation.XmlTransient
    HashMap _defaultFillMap = new HashMap();
	
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	// Always "jeus-client-dd", regardless of the argument.
	public String getRootName(String dummy) {
		return "jeus-client-dd";
	}
 	
	// Per-instance helper for the info map and comments; it is transient, so it is not marshalled.
	@javax.xml.bind.annotation.XmlTransient
   	private JeusBinding __jeusBinding = new JeusBinding();
	static {
        _elementIdMap.put("SignatureInfo","150");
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
	// The name is converted and then looked up; unknown names give null.
	public String getElementId(String name) {
		return _getElementId(JavaNamer.convert(name, true));
	}
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName,bindingMap, this);
	}
}
