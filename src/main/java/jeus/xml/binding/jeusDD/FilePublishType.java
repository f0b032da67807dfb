/*
 * Holds the three values of a file-publishType XML element, a required publish path plus optional
 * plain and secure server URLs, and lets them be read, written, printed and copied. Each field
 * counts as present only when non-null, and the isSet checks gate both the indented text printing
 * done by strip and the field copying done by cloneType. Cloning first obtains a new instance from
 * ObjectFactory, looked up by name when the object is a subclass, and then fills it through
 * cloneType(instance). Element ids come from a static name-to-id table, while the info map,
 * comments and DOM element creation are delegated to the per-object JeusBinding.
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
@XmlType(name = "file-publishType" , propOrder={
	"serverUrl",
	"secureServerUrl",
	"publishPath",
})
public class FilePublishType implements Serializable , JeusBindingInterface {

    // Bound by field access to the server-url child; null means the element is absent and strip
    // omits it.
    @XmlElement(name = "server-url" , required=false)
    protected String serverUrl;	

    @XmlElement(name = "secure-server-url" , required=false)
    protected String secureServerUrl;	

    // Marked required for the schema, but nothing here enforces it; a null path is simply skipped
    // when printing or cloning.
    @XmlElement(name = "publish-path" , required=true)
    protected String publishPath;	

	/**
	* Get serverUrl
	**/
	public String getServerUrl() {
		return serverUrl;
	}

	/**
	* set a value to serverUrl
	**/
	public void setServerUrl(String arg) {
		this.serverUrl = arg;
	}

	/**
	* Checks if serverUrl is available
	**/
	public boolean isSetServerUrl() {
		return (this.serverUrl != null) ? true : false;
	}

	/**
	* Get secureServerUrl
	**/
	public String getSecureServerUrl() {
		return secureServerUrl;
	}

	/**
	* set a value to secureServerUrl
	**/
	public void setSecureServerUrl(String arg) {
		this.secureServerUrl = arg;
	}

	/**
	* Checks if secureServerUrl is available
	**/
	public boolean isSetSecureServerUrl() {
		return (this.secureServerUrl != null) ? true : false;
	}

	/**
	* Get publishPath
	**/
	public String getPublishPath() {
		return publishPath;
	}

	/**
	* set a value to publishPath
	**/
	public void setPublishPath(String arg) {
		this.publishPath = arg;
	}

	/**
	* Checks if publishPath is available
	**/
	public boolean isSetPublishPath() {
		return (this.publishPath != null) ? true : false;
	}


	// Shared by all instances; keys are capitalized property names such as "PublishPath", and
	// values are the id strings that getElementId returns.
	private static HashMap _elementIdMap = new HashMap();
	// Copied wholesale into every clone; nothing in this class adds entries to it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	 static {
			_elementIdMap.put("ServerUrl", "15");
			_elementIdMap.put("SecureServerUrl", "16");
			_elementIdMap.put("PublishPath", "17");
	}

	// With no child objects to default, both default hooks do nothing for this type.
	public void fillDefault() throws JAXBException {
	}
	public void cleanDefault() {
	}

	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // A null value prints a self-closing tag; any other value is written as given, with no
    // character escaping.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        if (value == null){
			out.println("<"+name+"/>");
        }else{
			out.println("<"+name+">"+value+"</"+name+">");
        }
	}
    // The value argument is ignored; only the opening tag is printed at the given indent.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        out.println("</"+name+">");
    }

	// These convenience overloads print to System.err under the element name "file-publishType" at
	// indent zero unless told otherwise.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
	    strip(elementName,tabs,System.err);
	}

	public void strip(PrintStream out) {
	    strip("file-publishType" ,0 ,out);
	}

	// Captures the same text as strip(PrintStream) into a string; toString decodes the bytes with
	// the platform default charset.
	public String strip2() {
	    ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(bout, true);
	    strip("file-publishType" ,0 ,out);
	    out.flush();
	    return bout.toString();
	}
	
	public void strip(String elementName, int tabs, PrintStream out) {
	    // Post-increment prints the opening tag at the caller's indent while children go one tab
	    // deeper; endElement then uses tabs-1 to line the closing tag up with the opening one,
	    // e.g. tabs=2 gives open at 2, children at 3, close at 2.
	    beginElement(tabs++, elementName, null, out);
	    if (isSetServerUrl()) {	
	        writeElement(tabs, "server-url", ""+getServerUrl(), out );
	    }
	    if (isSetSecureServerUrl()) {	
	        writeElement(tabs, "secure-server-url", ""+getSecureServerUrl(), out );
	    }
	    if (isSetPublishPath()) {	
	        writeElement(tabs, "publish-path", ""+getPublishPath(), out );
	    }
	    endElement(tabs-1, elementName, null, out);
	}

	public FilePublishType cloneFilePublishType() throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
		FilePublishType instance = null;		
		// An exact class-name match uses the factory method directly; any subclass falls through
		// to the reflective lookup below.
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.FilePublishType")){
			instance = objFact.createFilePublishType();
		} else {
			// subclasses are created through the matching ObjectFactory method, found by name
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Each "$"-separated part of the name loses its last four characters before the parts
			// are joined, e.g. a class named "AType$BType" yields "createAType$BType", then
			// "createA" plus "B", so the method looked up is "createAB".
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (FilePublishType) createMethod.invoke(objFact);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException{
		return cloneFilePublishType();
	}

	// Copies state from this object into the supplied instance and returns that same instance;
	// fields unset here leave the instance's own values untouched.
	public FilePublishType cloneType(FilePublishType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if(isSetServerUrl()) {
			instance.setServerUrl(getServerUrl());		
		}

		if(isSetSecureServerUrl()) {
			instance.setSecureServerUrl(getSecureServerUrl());		
		}

		if(isSetPublishPath()) {
			instance.setPublishPath(getPublishPath());		
		}
		// Hands the target's JeusBinding to this object's binding so binding-level state follows
		// the copy; this runs last, after the field values are set.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
	}

	// The argument is ignored; the root document name is fixed for this type.
	public String getRootName(String dummy) {
		return ("jeus-webservices-dd");
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return  __jeusBinding;
	}

	// Converts the XML element name with JavaNamer before the lookup, so the result is null for
	// any name whose converted form is not one of the three keys.
	public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
