/*
 * Wraps a single pooling setting as a JAXB-bound object, with helpers to fill and clear defaults,
 * print the content as indented XML text and make a deep copy. When pooling is absent, fillDefault
 * creates it outright and records the creation in _defaultFillMap, so cleanDefault can remove the
 * whole object again. An existing pooling object is instead asked to fill or clean its own
 * defaults. Element-id lookup, comments and DOM creation are handed to the per-instance
 * JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>Java class for localType complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "localType", propOrder = {
    "pooling"
})
public class LocalType implements Serializable, JeusBindingInterface
{

    // Null when the element is absent; after a successful fillDefault it is set.
    protected PoolingType pooling;

    public PoolingType getPooling() {
        return pooling;
    }

    public void setPooling(PoolingType value) {
        this.pooling = value;
    }

    public boolean isSetPooling() {
        return (this.pooling!= null);
    }
    
	// Shared static table with one entry, keyed by the converted element name that getElementId
	// produces.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("Pooling", "538");
	}
	// Records whether fillDefault created the pooling object; it is transient to JAXB and
	// package-visible so cloneType on another instance can copy it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
    
    // The flag is put before type.fillDefault runs, and setPooling comes last. If the nested fill
    // throws, the field stays null, and cleanDefault then does nothing because isSetPooling is
    // false. A second call finds pooling set and only recurses.
    public void fillDefault() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        if (isSetPooling()){
            getPooling().fillDefault();
        } else {
            PoolingType type = objFact.createPoolingType();
            _defaultFillMap.put("pooling", Boolean.TRUE);
            type.fillDefault();
            setPooling(type);
        }
    }
    
    // A pooling object created by fillDefault is dropped whole, so fill followed by clean returns
    // the field to null. A pooling object supplied by the caller is kept and only has its own
    // filled defaults cleared.
    public void cleanDefault() {
        if (_defaultFillMap.get("pooling") != null && isSetPooling()) {
            setPooling(null);
            _defaultFillMap.remove("pooling");
        } else if (isSetPooling()) {
            getPooling().cleanDefault();
        }
    }
    
    
    // Prints one tab-indented line; a null value gives an empty tag, otherwise the text is written
    // as given.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
    	for(int i=0; i<tabs; i++)
    		out.print("\t");
    	if(value == null)
    		out.println("<"+name+"/>");
    	else
    		out.println("<"+name+">"+value+"</"+name+">");
    }
    
    // The value argument plays no part; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
    	for(int i=0; i<tabs; i++)
    		out.print("\t");
    	out.println("<"+name+">");
    }
	
	private void endElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0; i<tabs; i++)
			out.print("\t");
		out.println("</"+name+">");
	}
    
	
    // These overloads default to System.err and the name localType at indent 0.
    public void strip() {
    	strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
    	strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
    	strip("localType", 0, out);
    }
    
    // Captures strip output in memory and returns it decoded with the platform default charset.
    public String strip2() {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("localType", 0, out);
    	out.flush();
    	return bout.toString();
    }
    
    // Prints the opening tag at the given depth, pooling one tab deeper, and the closing tag back
    // at the given depth. With no pooling set, only the two tags are printed.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetPooling()) {
            getPooling().strip("pooling", tabs, out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    public jeus.xml.binding.jeusDD.LocalType cloneLocalType() throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	jeus.xml.binding.jeusDD.LocalType instance = null;
    	if(getClass().getName().equals("jeus.xml.binding.jeusDD.LocalType"))
    		instance = objFact.createLocalType();
    	else {
    		// subclass: derive the factory method name from the class name and call it reflectively
    		String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
    		// Cuts four characters from the end of each $-separated token: createLocalType$BarType
    		// gives createLocal plus Bar, so ObjectFactory must declare createLocalBar.
    		java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
    	    methodName = "";
    		while(stk.hasMoreTokens()) {
    			String token = stk.nextToken();
    			methodName += token.substring(0, token.length()-4);
    		}
    		try {
    			java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
    			instance = (jeus.xml.binding.jeusDD.LocalType)createMethod.invoke(objFact);
    		} catch (Exception e) {
    			// Reflection failures surface as an unchecked RuntimeException.
    			throw new RuntimeException(e);
    		}
    	}
        return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
    	return cloneLocalType();
    }
    
    // Copies the fill flag so the clone cleans the same way, and clones the pooling object through
    // clonePoolingType instead of sharing it.
    public jeus.xml.binding.jeusDD.LocalType cloneType(jeus.xml.binding.jeusDD.LocalType instance) throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetPooling()) {
            instance.setPooling(this.getPooling().clonePoolingType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    // The argument is ignored; the same root name comes back for any input.
    public String getRootName(String dummy) { return "jeus-system"; }
    
    public HashMap getInfoMap() {
    	return __jeusBinding.getInfoMap();
    }
    
    public java.util.ArrayList getComments() {
    	return __jeusBinding.getComments();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
    
    // JavaNamer converts the XML name to the key form used in _elementIdMap; any other name yields
    // null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
