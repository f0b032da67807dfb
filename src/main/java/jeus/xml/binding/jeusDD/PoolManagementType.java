/*
 * Binds a pool's min, max and pooled-timeout values plus optional wait-connection and
 * disposable-connection children, and records which of them were filled with defaults. fillDefault
 * sets each absent number to its default (0, 20, 600000) and creates and fills each absent child,
 * marking each such property in _defaultFillMap. cleanDefault later clears just the marked
 * properties that are still set and recurses into unmarked children, so calling fillDefault and
 * then cleanDefault brings back the absent fields. strip prints the set values as indented tags.
 * Cloning makes the target through ObjectFactory, then copies the numbers, child clones and
 * markers in cloneType(instance).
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
@XmlType(name = "pool-managementType", propOrder = {
        "min",
        "max",
        "pooledTimeout",
        "waitConnection",
        "disposableConnection"
})
@SuppressWarnings("all")

public class PoolManagementType
        implements Serializable, JeusBindingInterface
{

    // Wrapper types let null mean absent; the defaultValue attributes match getDefaultMin,
    // getDefaultMax and getDefaultPooledTimeout.
    @XmlElement(defaultValue = "0")
    protected Integer min;
    @XmlElement(defaultValue = "20")
    protected Integer max;
    @XmlElement(name = "pooled-timeout", defaultValue = "600000")
    protected Long pooledTimeout;
    // Optional child; fillDefault creates one when it is null.
    @XmlElement(name = "wait-connection")
    protected WaitConnectionType waitConnection;
    @XmlElement(name = "disposable-connection")
    protected DisposableConnectionType disposableConnection;

    public Integer getMin() {
	    return this.min;
    }

    public void setMin(Integer value) {
      this.min= value;
    }

    // Only null counts as unset, so an explicit 0 is kept by fillDefault and never marked.
    public boolean isSetMin() {
      return (this.min!= null);
    }

    public Integer getMax() {
	    return this.max;
    }

    public void setMax(Integer value) {
      this.max= value;
    }

    public boolean isSetMax() {
      return (this.max!= null);
    }

    public Long getPooledTimeout() {
	    return this.pooledTimeout;
    }

    public void setPooledTimeout(Long value) {
      this.pooledTimeout= value;
    }

    public boolean isSetPooledTimeout() {
      return (this.pooledTimeout!= null);
    }

    public WaitConnectionType getWaitConnection() {
	    return this.waitConnection;
    }

    public void setWaitConnection(WaitConnectionType value) {
      this.waitConnection= value;
    }

    public boolean isSetWaitConnection() {
      return (this.waitConnection!= null);
    }

    public DisposableConnectionType getDisposableConnection() {
	    return this.disposableConnection;
    }

    public void setDisposableConnection(DisposableConnectionType value) {
      this.disposableConnection= value;
    }

    public boolean isSetDisposableConnection() {
      return (this.disposableConnection!= null);
    }

    
    // Static table of property name to element id, shared by all instances and filled once below.
    private static HashMap _elementIdMap;

    // Per-instance markers, keyed by XML element name, for properties that fillDefault supplied;
    // @XmlTransient keeps them out of the XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Per-instance helper behind getInfoMap, getComments and createElement.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Min", "28");
        _elementIdMap.put("Max", "29");
        _elementIdMap.put("PooledTimeout", "30");
        _elementIdMap.put("WaitConnection", "31");
        _elementIdMap.put("DisposableConnection", "36");
    }

    // Same value as the min defaultValue annotation; fillDefault autoboxes it into the Integer
    // field.
    public int getDefaultMin() {
        return  0;
    }

    public int getDefaultMax() {
        return  20;
    }

    public long getDefaultPooledTimeout() {
        return  600000L;
    }

    // Numbers come first, then wait-connection, then disposable-connection. A marker is put only
    // when this call supplies the value, so a second call adds no markers and overwrites nothing
    // already set.
    public void fillDefault()
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();

        // Example: with min unset and max 50, min becomes 0 and is marked, while max stays 50 and
        // gets no marker.
        if (!isSetMin()) {
            setMin(getDefaultMin());
            _defaultFillMap.put("min", Boolean.TRUE);
        }
        if (!isSetMax()) {
            setMax(getDefaultMax());
            _defaultFillMap.put("max", Boolean.TRUE);
        }
        if (!isSetPooledTimeout()) {
            setPooledTimeout(getDefaultPooledTimeout());
            _defaultFillMap.put("pooled-timeout", Boolean.TRUE);
        }

        // A child that is present only has its own defaults filled. A missing one is replaced by a
        // new factory-made child, which has its defaults filled before it is attached and marked.
        if (isSetWaitConnection()) {
                getWaitConnection().fillDefault();
        } else  {
          WaitConnectionType type = objFact.createWaitConnectionType();
          _defaultFillMap.put("wait-connection", Boolean.TRUE);
          type.fillDefault();
          setWaitConnection(type);
        }

        if (isSetDisposableConnection()) {
                getDisposableConnection().fillDefault();
        } else  {
          DisposableConnectionType type = objFact.createDisposableConnectionType();
          _defaultFillMap.put("disposable-connection", Boolean.TRUE);
          type.fillDefault();
          setDisposableConnection(type);
        }

    }

    // Clears only properties that are both marked and still set, and removes each marker, so a
    // second call changes nothing. The test looks at the marker, not the value: a min filled as 0
    // and later changed with setMin(5) is still cleared to null.
    public void cleanDefault() {

	if ((_defaultFillMap.get("min") != null)&&isSetMin()) {
		setMin(null);
	        _defaultFillMap.remove("min");
	}
	if ((_defaultFillMap.get("max") != null)&&isSetMax()) {
		setMax(null);
	        _defaultFillMap.remove("max");
	}
	if ((_defaultFillMap.get("pooled-timeout") != null)&&isSetPooledTimeout()) {
		setPooledTimeout(null);
	        _defaultFillMap.remove("pooled-timeout");
	}

	// A marked child was created by fillDefault and is dropped whole; an unmarked child came from
	// the input and only has its own defaults cleaned.
	if ((_defaultFillMap.get("wait-connection") != null)&&isSetWaitConnection()) {
		setWaitConnection(null);
	        _defaultFillMap.remove("wait-connection");
	} else if (isSetWaitConnection()) {
	        getWaitConnection().cleanDefault();
        }

	if ((_defaultFillMap.get("disposable-connection") != null)&&isSetDisposableConnection()) {
		setDisposableConnection(null);
	        _defaultFillMap.remove("disposable-connection");
	} else if (isSetDisposableConnection()) {
	        getDisposableConnection().cleanDefault();
        }
    }

    // Prints one indented line: a self-closing tag when value is null, otherwise the value between
    // an open and a close tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println((((("<"+ name)+">")+ value)+"</")+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("pool-managementType", 0, out);
    }

    // Collects the strip output in memory and returns it as a string in the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("pool-managementType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Writes only the set properties, in propOrder, one tab deeper than the open tag; numbers
    // become text by string concatenation. Example: after fillDefault on an empty object,
    // strip("pool", 0, out) writes the pool open tag, then <min>0</min>, <max>20</max> and
    // <pooled-timeout>600000</pooled-timeout> one tab in, then both child trees, then the close
    // tag at column 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetMin()) {
	    writeElement(tabs, "min", ("" + getMin()), out);
        }
        if (isSetMax()) {
	    writeElement(tabs, "max", ("" + getMax()), out);
        }
        if (isSetPooledTimeout()) {
	    writeElement(tabs, "pooled-timeout", ("" + getPooledTimeout()), out);
        }
        if (isSetWaitConnection()) {
	    getWaitConnection().strip("wait-connection", tabs, out);
        }
        if (isSetDisposableConnection()) {
	    getDisposableConnection().strip("disposable-connection", tabs, out);
        }
        endElement((tabs-1), elementName, null, out);
    }

    // Creates the target through the factory method for the runtime class so that a subclass stays
    // a subclass, then fills it with cloneType(instance).
    public PoolManagementType clonePoolManagementType()
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();
        Method createMethod;
	PoolManagementType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PoolManagementType")) {
	    instance = objFact.createPoolManagementType();
	} else {
	// The method name is built from the nested class name with the last four characters cut from
	// each $-separated token; a token shorter than four characters throws before the try is
	// reached.
	String methodName= "create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	StringTokenizer stk = new StringTokenizer(methodName, "$");
	methodName = "";
	while(stk.hasMoreTokens()) {
	   String token = stk.nextToken();
	   methodName = methodName + token.substring(0, token.length()-4);
	}

	// A missing method, a failed invocation or a wrong return type is rethrown as a
	// RuntimeException that carries the cause.
	try {
        createMethod = objFact.getClass().getMethod(methodName);
	instance = (PoolManagementType) createMethod.invoke(objFact);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}
	}
        return cloneType(instance);

    }

    public Object cloneType()
        throws JAXBException
    {

        return clonePoolManagementType();

    }

    // Integer and Long values cannot change, so the clone may share them. Children are copied
    // through their clone methods, and markers are copied so cleanDefault on the clone clears the
    // same defaults.
    public PoolManagementType cloneType(PoolManagementType instance)
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetMin()) {
            instance.setMin(getMin());
        }
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        if (isSetPooledTimeout()) {
            instance.setPooledTimeout(getPooledTimeout());
        }
        if (isSetWaitConnection()) {
                instance.setWaitConnection(this.getWaitConnection().cloneWaitConnectionType());
        }
        if (isSetDisposableConnection()) {
                instance.setDisposableConnection(this.getDisposableConnection().cloneDisposableConnectionType());
        }

	// Passes the clone's JeusBinding to this object's JeusBinding.cloneType.
	__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;

    }

    
    
    // Returns null for a name with no entry among the five keys.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // The argument is not used; the same root element name is returned every time.
    public String getRootName(String dummy) {
	
        return "jeus-connector-dd";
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
    
    // Converts the name with JavaNamer.convert(name, true) before the lookup in the static table.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    public Element createElement(Document doc,String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }

}
