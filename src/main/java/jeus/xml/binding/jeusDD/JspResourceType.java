/*
 * Binds the jsp-resourceType XML type, which carries one optional provider-class string, and has
 * the same dump, clone and element-id helpers as the job binding types. No property has a schema
 * default, so fillDefault and cleanDefault do nothing. Cloning copies only the string and the
 * default-marker map. strip writes the provider-class child only when it is set, and this type
 * reports jeus-web-dd as its root name.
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

/**
 * <p>Java class for jsp-resourceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jsp-resourceType", propOrder = {
    "providerClass"
})
public class JspResourceType implements Serializable,JeusBindingInterface {

    // Optional element; null means it is absent and leaves it out of both the dump and the clone.
    @XmlElement(name = "provider-class")
    protected String providerClass;

    /**
     * Gets the value of the providerClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderClass() {
        return providerClass;
    }

    /**
     * Sets the value of the providerClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderClass(String value) {
        this.providerClass = value;
    }

    public boolean isSetProviderClass() {
        return(this.providerClass != null);
    }
    
    
    // Static, so one map serves every instance; it holds the single entry put in the static block.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ProviderClass","292");
    }
    
    
    	// No-op, because no property here declares a default value to fill in.
    	public void fillDefault() throws JAXBException {
	}

	// No-op, because fillDefault never records a filled default that would need removing.
	public void cleanDefault() {
	}
	// A null value gives a self-closing tag; strip always passes a concatenated string, so that
	// branch is never taken here.
	private void writeElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		if(value == null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("</"+name+">");
	}
	
	/**
	 * Dumps this bean as XML to standard error.
	 */
	public void strip()
	{
		strip(System.err);
	}
	
	/**
	 * Dumps this bean under the given element name to standard error.
	 */
	public void strip(String elementName, int tabs)
	{
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out)
	{
		strip("jsp-resourceType",0,out);
	}
	
	// The auto-flushing PrintStream and the explicit flush make sure all the text is in the buffer
	// before it is decoded with the platform default charset.
	public String strip2()
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout,true);
		strip("jsp-resourceType",0,out);
		out.flush();
		return bout.toString();
	}
	
	// The depth goes up by one around the child: with tabs 2, both tags sit two tabs in and
	// provider-class sits three tabs in.
	public void strip(String elementName, int tabs, PrintStream out)
	{
	    	beginElement(tabs++, elementName, null,out);
	    	if(isSetProviderClass()){
		    	// Concatenating with the empty string turns the value into text;
		    	// isSetProviderClass has already ruled out null.
		    	writeElement(tabs,"provider-class", ""+getProviderClass(),out);
	    	}
	    	endElement(--tabs, elementName, null,out);
	}

    public JspResourceType cloneJspResourceType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	JspResourceType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JspResourceType"))
	    instance = objFact.createJspResourceType();
	else {
	    // Derives the factory method name for a subclass: createAType$BType splits into
	    // createAType and BType, which lose four characters each and give createAB.
	    String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    StringTokenizer stk = new StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += token.substring(0, token.length() - 4);
	    }
	    
	    try {
		Method createMethod = objFact.getClass().getMethod(methodName);
		instance = (JspResourceType) createMethod.invoke(objFact);
	    }
	    catch (Exception e) {
		throw new RuntimeException(e);
	    }	    
	}
	return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
	return cloneJspResourceType();
    }
    
    // Copies into an instance supplied by the caller, so a subclass clone keeps the runtime type
    // chosen in cloneJspResourceType; a String is immutable, so sharing the reference is enough.
    public JspResourceType cloneType(JspResourceType instance) throws JAXBException {
	new ObjectFactory();
	instance._defaultFillMap.putAll(_defaultFillMap);
	if(isSetProviderClass()) {
	    instance.setProviderClass(this.getProviderClass());
	}
	__jeusBinding.cloneType(instance.getJeusBinding());	
	return instance;
    }

    // Returns null for any name other than ProviderClass.
    protected String _getElementId(String elementName) {
	return (String)_elementIdMap.get(elementName);
    }
    
    // Ignores its argument and always returns the same root name.
    public String getRootName(String dummy) {
	return "jeus-web-dd";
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

    // The element name goes through JavaNamer.convert before it is matched against the
    // ProviderClass key.
    public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    	return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
