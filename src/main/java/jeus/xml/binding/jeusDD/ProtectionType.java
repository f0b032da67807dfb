/*
 * Holds the five optional children of a protectionType element for JAXB field binding: two nested
 * ProtectionPartType parts and three strings. fillDefault and cleanDefault pass through to
 * whichever parts are present. Before recursing, cleanDefault drops a part outright if
 * _defaultFillMap flags it. strip walks the fields in schema order to print an indented tag tree.
 * cloneProtectionType builds a fresh instance through ObjectFactory, then cloneType copies fields,
 * flags and binding state into it.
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

//<xsd:complexType name="protectionType">
//<xsd:sequence>
//<xsd:element name="signed-part" type="protectionPartType" minOccurs="0"/>
//<xsd:element name="signed-element" type="xsd:string" minOccurs="0"/>
//<xsd:element name="encrypted-part" type="protectionPartType" minOccurs="0"/>
//<xsd:element name="encrypted-element" type="xsd:string" minOccurs="0"/>
//<xsd:element name="required-element" type="xsd:string" minOccurs="0"/>
//</xsd:sequence>
//</xsd:complexType>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "protectionType", propOrder = {
	    "signedPart",
	    "signedElement",
	    "encryptedPart",
	    "encryptedElement",
	    "requiredElement"
	})
public class ProtectionType implements Serializable, JeusBindingInterface
{
	
	@XmlElement(name = "signed-part")
	protected ProtectionPartType signedPart;
	
	@XmlElement(name = "signed-element")
	protected String signedElement;
	
	@XmlElement(name = "encrypted-part")
	protected ProtectionPartType encryptedPart;
	
	@XmlElement(name = "encrypted-element")
	protected String encryptedElement;
	
	@XmlElement(name = "required-element")
	protected String requiredElement;
	
	public ProtectionPartType getSignedPart() {
	    return signedPart;
	}
	
	public void setSignedPart(ProtectionPartType value) {
	    this.signedPart = value;
	}
	
	public boolean isSetSignedPart() {
	    return (this.signedPart != null);
	}
	
	public String getSignedElement() {
	    return signedElement;
	}
	
	public void setSignedElement(String value) {
	    this.signedElement = value;
	}
	
	public boolean isSetSignedElement() {
	    return (this.signedElement != null);
	}
	
	public ProtectionPartType getEncryptedPart() {
	    return encryptedPart;
	}
	
	public void setEncryptedPart(ProtectionPartType value) {
	    this.encryptedPart = value;
	}
	
	public boolean isSetEncryptedPart() {
	    return (this.encryptedPart != null);
	}
	
	public String getEncryptedElement() {
	    return encryptedElement;
	}
	
	public void setEncryptedElement(String value) {
	    this.encryptedElement = value;
	}
	
	public boolean isSetEncryptedElement() {
	    return (this.encryptedElement != null);
	}
	
	public String getRequiredElement() {
	    return requiredElement;
	}
	
	public void setRequiredElement(String value) {
	    this.requiredElement = value;
	}

	
	public boolean isSetRequiredElement() {
	    return (this.requiredElement != null);
	}
	
	
	// Shared by all instances and filled once in the static block, it keys fixed id strings by
	// capitalized property name. _defaultFillMap is per instance and kept out of XML binding.
	// cleanDefault reads it under the tag names signed-part and encrypted-part.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	
	static {
		_elementIdMap.put("SignedPart","235");
		_elementIdMap.put("SignedElement","240");
		_elementIdMap.put("EncryptedPart","241");
		_elementIdMap.put("EncryptedElement","246");
		_elementIdMap.put("RequiredElement","247");
	}
	
	// Only the nested parts take defaults here. The strings are untouched, and a null part is
	// skipped, not created.
	public void fillDefault() throws JAXBException{
		
		if (isSetSignedPart()) {
			getSignedPart().fillDefault();
		}
		
		
		
		if (isSetEncryptedPart()) {
			getEncryptedPart().fillDefault();
		}
		
		
		
	}
	
	// A flagged, present part is removed whole and its flag cleared, so its inner defaults are not
	// cleaned separately. An unflagged present part cleans its own defaults instead.
	public void cleanDefault() {
		
	
		if (_defaultFillMap.get("signed-part")!=null && 
					isSetSignedPart())
		{
			setSignedPart(null);	
			_defaultFillMap.remove("signed-part");
		}
		else if (isSetSignedPart())
			getSignedPart().cleanDefault();

		
		
		
		if (_defaultFillMap.get("encrypted-part")!=null && 
					isSetEncryptedPart())
		{
			setEncryptedPart(null);	
			_defaultFillMap.remove("encrypted-part");
		}
		else if (isSetEncryptedPart())
			getEncryptedPart().cleanDefault();

		
		
		
	}


	// Prints the given number of tabs, then an empty-element tag when value is null, otherwise
	// open tag, raw value and close tag.
	private void writeElement(
		int tabs,
		String name,
		String value,
		PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}
	// The value argument is ignored; only indent and tag name are printed.
	private void beginElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("<" + name +">");
	}
		
	private void endElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("</" + name +">");
	}
		
	public void strip() {
		strip(System.err);
	}
	
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out) {
		strip("protectionType", 0, out);
	}

	// Renders into memory and returns the text, decoded with the platform default charset by
	// ByteArrayOutputStream.toString().
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("protectionType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The post-increment prints the opening tag at the caller's indent and leaves tabs one deeper
	// for children, so tabs-1 aligns the closing tag. With tabs 0 and only signedElement set to x,
	// the output is <protectionType>, one tab plus <signed-element>x</signed-element>, then
	// </protectionType>.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);

			if (isSetSignedPart())
				getSignedPart().strip("signed-part",tabs,out);
			
			if (isSetSignedElement())
				writeElement(tabs,"signed-element", ""+getSignedElement(),out);
			
			if (isSetEncryptedPart())
				getEncryptedPart().strip("encrypted-part",tabs,out);
			
			if (isSetEncryptedElement())
				writeElement(tabs,"encrypted-element", ""+getEncryptedElement(),out);
			
			if (isSetRequiredElement())
				writeElement(tabs,"required-element", ""+getRequiredElement(),out);
			
		endElement(tabs-1, elementName, null, out);
	}

	// The exact class is created directly. For any other runtime class, the factory method name is
	// built by splitting on $ and cutting the last four characters from each piece. For
	// jeus.xml.binding.jeusDD.FooType$BarType the pieces createFooType and BarType become
	// createFoo and Bar, so createFooBar is looked up reflectively. Any reflection failure is
	// rethrown as a RuntimeException.
	public ProtectionType cloneProtectionType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ProtectionType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ProtectionType"))
			instance = objFact.createProtectionType();
		else {
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ProtectionType)createMethod.invoke(objFact);
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException {
		return cloneProtectionType();
	}
	

	// Flag entries are added to the target's map, and nested parts are deep-copied through
	// cloneProtectionPartType. Strings are shared, which is harmless since they are immutable.
	// Unset fields leave the target's values as they were. Binding state is copied last into the
	// target's own JeusBinding.
	public ProtectionType cloneType(ProtectionType instance) throws JAXBException {
		new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetSignedPart()) {
			instance.setSignedPart(getSignedPart().cloneProtectionPartType());
		}
		if (isSetSignedElement()) {
			instance.setSignedElement(getSignedElement());
		}
		if (isSetEncryptedPart()) {
			instance.setEncryptedPart(getEncryptedPart().cloneProtectionPartType());
		}
		if (isSetEncryptedElement()) {
			instance.setEncryptedElement(getEncryptedElement());
		}
		if (isSetRequiredElement()) {
			instance.setRequiredElement(getRequiredElement());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	
	// Returns the same fixed root tag whatever is passed.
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
	
	// The tag name goes through JavaNamer.convert, and the result must match a key of
	// _elementIdMap, otherwise null is returned.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
	}
	
	public Element createElement(Document doc,String tagName,HashMap bindingMap) {
		return __jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

	// Per-instance store behind getInfoMap, getComments and createElement. It is excluded from XML
	// binding, and cloneType copies it into clones.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

}
