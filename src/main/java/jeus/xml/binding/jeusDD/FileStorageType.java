/*
 * Holds the single required path value of a file-storageType XML element, stored as a schema token
 * whose whitespace CollapsedStringAdapter collapses during XML binding. A non-null path is the
 * only condition checked by strip, which prints it as indented tagged text, and by cloneType,
 * which copies it. Copying starts in cloneFileStorageType, which gets an instance from
 * ObjectFactory, directly for this exact class or through a create method found by name for a
 * subclass. Element ids come from a static one-entry table, while the info map, comments and DOM
 * element creation go through the object's own JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-storageType" , propOrder={
	"path",
})
public class FileStorageType implements Serializable , JeusBindingInterface {

    // The adapter applies only when JAXB marshals or unmarshals; setPath stores its argument
    // without collapsing whitespace.
    @XmlElement(name = "path" , required=true)
    @XmlJavaTypeAdapter(value=CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String path;	

	/**
	* Get path
	**/
	public String getPath() {
		return path;
	}

	/**
	* set a value to path
	**/
	public void setPath(String arg) {
		this.path = arg;
	}

	/**
	* Checks if path is available
	**/
	public boolean isSetPath() {
		return (this.path != null) ? true : false;
	}


	// Static and shared; the single key "Path" maps to the id string returned by getElementId.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	 static {
			_elementIdMap.put("Path", "167");
	}

	// With no child objects, filling and cleaning defaults have nothing to do.
	public void fillDefault() throws JAXBException {
	}
	public void cleanDefault() {
	}

	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        // Null leads to an empty tag, though strip only calls this for a set path and concatenates
        // it with "" first.
        if (value == null){
			out.println("<"+name+"/>");
        }else{
			out.println("<"+name+">"+value+"</"+name+">");
        }
	}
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

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
	    strip(elementName,tabs,System.err);
	}

	public void strip(PrintStream out) {
	    strip("file-storageType" ,0 ,out);
	}

	// Builds the printed text in memory; the PrintStream flushes automatically and the bytes are
	// decoded with the platform default charset.
	public String strip2() {
	    ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(bout, true);
	    strip("file-storageType" ,0 ,out);
	    out.flush();
	    return bout.toString();
	}
	
	public void strip(String elementName, int tabs, PrintStream out) {
	    // Opens at the given indent, writes path one tab deeper, then closes at tabs-1, which
	    // equals the original indent again.
	    beginElement(tabs++, elementName, null, out);
	    if (isSetPath()) {	
	        writeElement(tabs, "path", ""+getPath(), out );
	    }
	    endElement(tabs-1, elementName, null, out);
	}

	public FileStorageType cloneFileStorageType() throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
		FileStorageType instance = null;		
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.FileStorageType")){
			instance = objFact.createFileStorageType();
		} else {
			// subclasses are created through the matching ObjectFactory method, found by name
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Strips four characters from the end of every "$"-separated segment and joins the
			// rest, e.g. "createXType" becomes "createX" for a subclass named XType.
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try {
				// getMethod finds only public no-argument methods; a failure, or a result that
				// cannot be cast to FileStorageType, becomes a RuntimeException.
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (FileStorageType) createMethod.invoke(objFact);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException{
		return cloneFileStorageType();
	}

	// Fills the given instance rather than creating one, which lets both creation paths above
	// share the same copying; the returned object is the argument itself.
	public FileStorageType cloneType(FileStorageType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if(isSetPath()) {
			instance.setPath(getPath());		
		}
		// The binding copy comes after the path, so it is the last step of every clone.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
	}

	// Ignores its argument and always reports the same root document name.
	public String getRootName(String dummy) {
		return ("jms-server");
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

	// The name is passed through JavaNamer.convert before the lookup; only a converted form equal
	// to "Path" returns an id, and anything else gives null.
	public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
