/*
 * Binds the optional user-log and access-log children of a logging element and gives the binding
 * layer recursive operations over them. fillDefault and cleanDefault walk down into each present
 * child, and cleanDefault drops a child outright when _defaultFillMap holds an entry under that
 * child's element name. strip prints the tree as tab-indented tags. cloneLoggingType obtains a
 * fresh instance through ObjectFactory, and cloneType then deep-copies the children, the
 * default-fill markers and the binding state into it. Per-element ids come from a static map
 * shared by all instances.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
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
 * JAXB based interface file for JEUS Configuration File.
 *
 *
 * <p>Java class for loggingType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="loggingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}user-log" minOccurs="0"/>
 *         &lt;element ref="{}access-log" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loggingType", propOrder = {
	"userLog",
	"accessLog"
})
public class LoggingType implements Serializable, JeusBindingInterface {
	
	// Null when the element is absent from the document; every method here checks isSetUserLog
	// before touching it.
	@XmlElement(name ="user-log")
	protected UserLogType userLog;
	@XmlElement(name ="access-log")
	protected AccessLogType accessLog;

	/**
	 * Gets the value of the userLog property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UserLogType }
	 *     
	 */
	public UserLogType getUserLog() {
		return userLog;
	}

	/**
	 * Sets the value of the userLog property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UserLogType }
	 *     
	 */
	public void setUserLog(UserLogType value) {
		this.userLog = value;
	}

	/**
	 * Gets the value of the accessLog property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AccessLogType }
	 *     
	 */
	public AccessLogType getAccessLog() {
		return accessLog;
	}

	/**
	 * Sets the value of the accessLog property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AccessLogType }
	 *     
	 */
	public void setAccessLog(AccessLogType value) {
		this.accessLog = value;
	}

    public boolean isSetUserLog() {
        return (this.userLog!= null);
    }

    public boolean isSetAccessLog() {
        return (this.accessLog!= null);
    }

    // Keys are capitalised property names, the form getElementId looks up; values are opaque id
    // strings returned as-is. Filled once at class load and shared by every instance.
    private static HashMap _elementIdMap = new HashMap();

    static {
    	_elementIdMap.put("UserLog", "230");
    	_elementIdMap.put("AccessLog", "377");
	}

    // Only recurses; a null child stays null, so this never creates a missing element.
    public void fillDefault() throws JAXBException {
        if (isSetUserLog()) {
            getUserLog().fillDefault();
        }
        if (isSetAccessLog()) {
            getAccessLog().fillDefault();
        }
    }
    // Element names of children counted as default-filled; kept out of the XML mapping by
    // XmlTransient. cleanDefault consumes entries and cloneType copies them.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void cleanDefault() {
        // A marked child is removed whole rather than cleaned, and its marker is dropped so a
        // second call does nothing more. An unmarked child is cleaned recursively, and a marker
        // whose child is already null falls to the else branch and stays.
        if ((_defaultFillMap.get("user-log") != null)&&isSetUserLog()) {
            setUserLog(null);
            _defaultFillMap.remove("user-log");
        } else {
            if (isSetUserLog()) {
                getUserLog().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("access-log") != null)&&isSetAccessLog()) {
            setAccessLog(null);
            _defaultFillMap.remove("access-log");
        } else {
            if (isSetAccessLog()) {
                getAccessLog().cleanDefault();
            }
        }
    }

    // A null value prints a self-closing tag; otherwise the value sits between an opening and a
    // closing tag on one line.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for(int i = 0; i < tabs; i++)
            out.print("\t");
        
        if(value == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("</"+name+">");
    }


    // Writes to standard error under the name loggingType at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    public void strip(PrintStream out) {
        strip("loggingType", 0, out);
    }

    // Same output captured as a string; ByteArrayOutputStream.toString decodes it with the
    // platform default charset.
    public String strip2() {
        PrintStream out;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        out = new PrintStream(bout, true);
        strip("loggingType", 0, out);
        out.flush();
        return bout.toString();
    }

   
    // tabs++ opens the tag at the caller's depth and hands children one more tab; tabs-1 closes at
    // the opening depth. Example: strip("logging", 0, out) prints <logging> at column 0, each
    // child's tags from one tab, then </logging> at column 0. Absent children are left out
    // entirely, with no empty tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);  
        if (isSetUserLog()) {
            getUserLog().strip("user-log", tabs, out);
        }
     
        if (isSetAccessLog()) {
            getAccessLog().strip("access-log", tabs, out);
        }
        
        endElement(tabs-1, elementName, null, out);
        
    }
    // For the exact class the factory's createLoggingType is used. For a subclass, the package
    // prefix is cut, the rest is split on '$', and each token loses its last four characters, so
    // OuterType$InnerType needs createOuterInner. Each token must be at least four characters
    // long, and lookup or invocation failures are rethrown wrapped in RuntimeException.
    public LoggingType cloneLoggingType() throws JAXBException {
        String methodName;
        StringTokenizer stk;
        ObjectFactory objFact = new ObjectFactory();
        LoggingType instance = null;

        if (getClass().getName().equals("jeus.xml.binding.jeusDD.LoggingType")) {
            instance = objFact.createLoggingType();
        } else {
            methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (LoggingType) createMethod.invoke(objFact);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneLoggingType();
    }

    public LoggingType cloneType(LoggingType instance)
    		throws JAXBException {

    	ObjectFactory objFact = new ObjectFactory();

        // Markers are copied first, so the clone's cleanDefault removes the same children the
        // source's would.
        instance._defaultFillMap.putAll(this._defaultFillMap);

    	// Each child is deep-copied through its own clone method; an absent child leaves the
    	// target's field as it was.
    	if (isSetUserLog()) {
    		instance.setUserLog(getUserLog().cloneUserLogType());
    	}

    	if (isSetAccessLog()) {
    		instance.setAccessLog(getAccessLog().cloneAccessLogType());
    	}

        // Hands the target's own JeusBinding to this object's binding, so the two instances keep
        // separate binding objects.
        __jeusBinding.cloneType(instance.getJeusBinding());

    	return instance;
	}

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Returns the same root name whatever element name is passed.
    public String getRootName(String elementName) {
        return "web-container";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The name goes through JavaNamer first because the map keys use the forms UserLog and
    // AccessLog; a name with no entry yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    // Per-instance binding state behind getInfoMap, getComments and createElement; excluded from
    // the XML mapping.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
