/*
 * Holds a listener's backlog, SSL and thread-pool settings as a JAXB-bound object, with helpers
 * around them. fillDefault puts the schema default into an unset backlog and records that in
 * _defaultFillMap. A later cleanDefault can then clear exactly those filled values, and both calls
 * pass down to the nested ssl and thread-pool objects when present. strip prints the set fields as
 * tab-indented XML text, and cloneListenerType builds a deep copy through ObjectFactory.
 * Element-id lookup, comments and DOM creation are handed to the per-instance JeusBinding helper.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>Java class for listenerType complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listenerType", propOrder = {
    "backlog",
    "ssl",
    "threadPool"
})
public class ListenerType implements Serializable, JeusBindingInterface
{

    // Null means the element is absent. fillDefault may replace null with 128, the value
    // getDefaultBacklog returns.
    @XmlElement(defaultValue = "128")
    protected Integer backlog;
    protected SecuritySslType ssl;
    @XmlElement(name = "thread-pool")
    protected PoolingType threadPool;
    
    public Integer getBacklog() {
        return backlog;
    }

    public void setBacklog(Integer value) {
        this.backlog = value;
    }

    public boolean isSetBacklog() {
        return (this.backlog!= null);
    }
    
    public SecuritySslType getSsl() {
        return ssl;
    }

    public void setSsl(SecuritySslType value) {
        this.ssl = value;
    }

    public boolean isSetSsl() {
        return (this.ssl!= null);
    }
    
    public PoolingType getThreadPool() {
        return threadPool;
    }

    public void setThreadPool(PoolingType value) {
        this.threadPool = value;
    }

    public boolean isSetThreadPool() {
        return (this.threadPool!= null);
    }

    // Deserialized once at class load from the encoded literal below and shared by every instance.
    // getThreadPoolMetadata hands out this same object, so a caller that changes it changes it for
    // all.
    private static final MetadataType threadPoolMetadata;
    static {
        threadPoolMetadata = (MetadataType)jeus.xml.binding.util.Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgA" +
            "GTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsT" +
            "GpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF" +
            "2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc" +
            "2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHAAcHB" +
            "wcHA=");
    }
    
	// Static table filled once at class load. Its keys are the converted names that getElementId
	// passes in, and a name not listed here looks up to null.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("Backlog", "5");
		_elementIdMap.put("Ssl", "6");
		_elementIdMap.put("ThreadPool", "8");
	}
	// Per-instance record of which fields fillDefault set, keyed by element name. It is transient
	// to JAXB so it is never marshalled, and package-visible so cloneType can copy it into another
	// instance.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Must stay in step with the defaultValue on the backlog field, because fillDefault uses this
	// method, not the annotation.
	public int getDefaultBacklog() {
		return 128;
	}
    public MetadataType getThreadPoolMetadata() {
        return threadPoolMetadata;
    }
    
    // Only backlog gets a default here: an absent ssl or thread-pool stays null rather than being
    // created, while existing ones fill their own defaults. A second call changes nothing, because
    // backlog is already set.
    public void fillDefault() throws JAXBException {
        if (!(isSetBacklog())){
            setBacklog(getDefaultBacklog());
            _defaultFillMap.put("backlog", Boolean.TRUE);
        }
        if (isSetSsl()){
            getSsl().fillDefault();
        }
        if (isSetThreadPool()){
            getThreadPool().fillDefault();
        }
    }
    
    public void cleanDefault() {
        // Both checks matter: the flag says the value came from fillDefault, and isSetBacklog
        // skips a field already cleared. A backlog set by the caller carries no flag and is kept.
        if (_defaultFillMap.get("backlog") != null && isSetBacklog()) {
            setBacklog(null);
            _defaultFillMap.remove("backlog");
        }
        // When the child is not removed, it is still asked to drop the defaults it filled itself.
        if (_defaultFillMap.get("ssl") != null && isSetSsl()) {
            setSsl(null);
            _defaultFillMap.remove("ssl");
        } else if (isSetSsl()) {
            getSsl().cleanDefault();
        }
        if (_defaultFillMap.get("thread-pool") != null && isSetThreadPool()) {
            setThreadPool(null);
            _defaultFillMap.remove("thread-pool");
        } else if (isSetThreadPool()) {
            getThreadPool().cleanDefault();
        }
    }
    
    
    // Prints one tab-indented line. A null value gives an empty tag such as <name/>; otherwise the
    // value text is written as given.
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
    
	
    // These overloads default the stream to System.err, and the element name to listenerType at
    // indent 0.
    public void strip() {
    	strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
    	strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
    	strip("listenerType", 0, out);
    }
    
    // Runs strip into an in-memory buffer and returns the text, which
    // ByteArrayOutputStream.toString decodes with the platform default charset.
    public String strip2() {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("listenerType", 0, out);
    	out.flush();
    	return bout.toString();
    }
    
    // The post-increment prints the opening tag at the caller's depth and the children one level
    // deeper, and tabs-1 restores the original depth for the closing tag. With tabs 0 and only
    // backlog 128 set, the output is <listenerType>, then a tab plus <backlog>128</backlog>, then
    // </listenerType>. Unset fields print nothing.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetBacklog()) {
            writeElement(tabs, "backlog", ""+getBacklog(), out);
        }
        if (isSetSsl()) {
            getSsl().strip("ssl", tabs, out);
        }
        if (isSetThreadPool()) {
            getThreadPool().strip("thread-pool", tabs, out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    public jeus.xml.binding.jeusDD.ListenerType cloneListenerType() throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	jeus.xml.binding.jeusDD.ListenerType instance = null;
    	// An exact class-name match uses the factory's own create method; any subclass takes the
    	// reflective path below.
    	if(getClass().getName().equals("jeus.xml.binding.jeusDD.ListenerType"))
    		instance = objFact.createListenerType();
    	else {
    		// subclass: derive the factory method name from the class name and call it reflectively
    		String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
    		// Splits on $ and cuts the last four characters from each token. For example,
    		// createListenerType$FooType becomes createListener plus Foo, so ObjectFactory must
    		// declare createListenerFoo. A token shorter than four characters throws
    		// StringIndexOutOfBoundsException here, outside the try.
    		java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
    	    methodName = "";
    		while(stk.hasMoreTokens()) {
    			String token = stk.nextToken();
    			methodName += token.substring(0, token.length()-4);
    		}
    		// A missing factory method, an invocation failure or a wrong return type is wrapped in
    		// an unchecked RuntimeException, not a JAXBException.
    		try {
    			java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
    			instance = (jeus.xml.binding.jeusDD.ListenerType)createMethod.invoke(objFact);
    		} catch (Exception e) {
    			throw new RuntimeException(e);
    		}
    	}
        return cloneType(instance);
    }
    
    // Untyped form returning the same deep copy as cloneListenerType.
    public Object cloneType() throws JAXBException {
    	return cloneListenerType();
    }
    
    // The fill flags are copied first so the clone's cleanDefault removes the same filled values.
    // The Integer backlog is immutable and shared, while ssl and thread-pool are cloned through
    // their own methods so no nested object is shared. A field unset here leaves the target's
    // field as it was.
    public jeus.xml.binding.jeusDD.ListenerType cloneType(jeus.xml.binding.jeusDD.ListenerType instance) throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetBacklog()) {
            instance.setBacklog(this.getBacklog());
        }
        if (isSetSsl()) {
            instance.setSsl(this.getSsl().cloneSecuritySslType());
        }
        if (isSetThreadPool()) {
            instance.setThreadPool(this.getThreadPool().clonePoolingType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    // The argument is ignored; the same root name is returned for any input.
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
    
    // The XML name is first converted by JavaNamer so it can match the keys of _elementIdMap; a
    // name that matches no key yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
