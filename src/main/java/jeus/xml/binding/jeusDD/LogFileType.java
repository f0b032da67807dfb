/*
 * Binds a log file setting to a JAXB-bound object: a required file name, a buffer size with a
 * schema default of 512, and an optional valid-day count. fillDefault sets only the buffer size
 * when it is unset and marks it in _defaultFillMap. cleanDefault clears the size again only when
 * that mark is present, so a size given by the caller survives the round trip. strip prints the
 * set fields as tab-indented XML text, and cloneLogFileType makes a copy through ObjectFactory,
 * while element-id lookup, comments and DOM creation go to the per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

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

/**
* <p>Java class for log-fileType complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "log-fileType", propOrder = {
    "fileName",
    "bufferSize",
    "validDay"
})
public class LogFileType implements Serializable, JeusBindingInterface
{

    // Required by the schema, yet the Java field stays null until set. On unmarshal,
    // CollapsedStringAdapter trims the text and collapses internal whitespace runs to single
    // spaces.
    @XmlElement(name = "file-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String fileName;
    // Null when absent. getDefaultBufferSize repeats the 512 and is the value fillDefault actually
    // uses.
    @XmlElement(name = "buffer-size", defaultValue = "512")
    protected Integer bufferSize;
    // No default applies, so fillDefault and cleanDefault leave this field untouched.
    @XmlElement(name = "valid-day")
    protected Integer validDay;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public boolean isSetFileName() {
        return (this.fileName!= null);
    }
    
    public Integer getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(Integer value) {
        this.bufferSize = value;
    }

    public boolean isSetBufferSize() {
        return (this.bufferSize!= null);
    }
    
    public Integer getValidDay() {
        return validDay;
    }

    public void setValidDay(Integer value) {
        this.validDay = value;
    }

    public boolean isSetValidDay() {
        return (this.validDay!= null);
    }
    
	// Static table filled once at class load; keys are converted element names, and any other name
	// looks up to null.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("FileName", "16");
		_elementIdMap.put("BufferSize", "17");
		_elementIdMap.put("ValidDay", "18");
	}
	// Holds the buffer-size flag set by fillDefault; it is transient to JAXB and package-visible
	// so cloneType can copy it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	public int getDefaultBufferSize() {
		return 512;
	}
    // File name and valid day are never filled, so an absent file name stays null. After the first
    // call sets the size, later calls change nothing.
    public void fillDefault() throws JAXBException {
        if (!(isSetBufferSize())){
            setBufferSize(getDefaultBufferSize());
            _defaultFillMap.put("buffer-size", Boolean.TRUE);
        }
    }
    
    // The flag alone does not decide: isSetBufferSize must also hold, so a size already cleared is
    // skipped. A size given by the caller has no flag and is kept.
    public void cleanDefault() {
        if (_defaultFillMap.get("buffer-size") != null && isSetBufferSize()) {
            setBufferSize(null);
            _defaultFillMap.remove("buffer-size");
        }
    }
    
    
    // The value text goes out as given; null gives <name/>.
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
    
	
    // These overloads default to System.err and the name log-fileType at indent 0.
    public void strip() {
    	strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
    	strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
    	strip("log-fileType", 0, out);
    }
    
    // Captures strip output in memory and returns it decoded with the platform default charset.
    public String strip2() {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("log-fileType", 0, out);
    	out.flush();
    	return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetFileName()) {
            writeElement(tabs, "file-name", ""+getFileName(), out);
        }
        if (isSetBufferSize()) {
            writeElement(tabs, "buffer-size", ""+getBufferSize(), out);
        }
        if (isSetValidDay()) {
            writeElement(tabs, "valid-day", ""+getValidDay(), out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    public jeus.xml.binding.jeusDD.LogFileType cloneLogFileType() throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	jeus.xml.binding.jeusDD.LogFileType instance = null;
    	if(getClass().getName().equals("jeus.xml.binding.jeusDD.LogFileType"))
    		instance = objFact.createLogFileType();
    	else {
    		// subclass: derive the factory method name from the class name and call it reflectively
    		String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
    		// Cuts four characters from the end of each $-separated token:
    		// createLogFileType$BazType gives createLogFile plus Baz, so ObjectFactory must
    		// declare createLogFileBaz.
    		java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
    	    methodName = "";
    		while(stk.hasMoreTokens()) {
    			String token = stk.nextToken();
    			methodName += token.substring(0, token.length()-4);
    		}
    		try {
    			java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
    			instance = (jeus.xml.binding.jeusDD.LogFileType)createMethod.invoke(objFact);
    		} catch (Exception e) {
    			// Reflection failures surface as an unchecked RuntimeException.
    			throw new RuntimeException(e);
    		}
    	}
        return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
    	return cloneLogFileType();
    }
    
    // All three fields hold immutable String or Integer values, so the copy shares them. The fill
    // flags are copied first so the clone cleans the same way, and a field unset here leaves the
    // target's value as it was.
    public jeus.xml.binding.jeusDD.LogFileType cloneType(jeus.xml.binding.jeusDD.LogFileType instance) throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetFileName()) {
            instance.setFileName(this.getFileName());
        }
        if (isSetBufferSize()) {
            instance.setBufferSize(this.getBufferSize());
        }
        if (isSetValidDay()) {
            instance.setValidDay(this.getValidDay());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    // The argument is ignored; the same root name comes back for any input.
    public String getRootName(String dummy) { return "jeus-connector-dd"; }
    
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
    
    // JavaNamer converts the XML name to the key form of _elementIdMap before the lookup; an
    // unknown name yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
