/*
 * Holds a transport binding's token, algorithm suite, layout and timestamp flag as a JAXB-bound
 * object whose fields map directly to XML elements. fillDefault puts schema defaults into absent
 * optional fields and records each one by element name in _defaultFillMap, and cleanDefault nulls
 * only the fields found in that record, so the two undo each other. strip writes an indented
 * XML-like dump of whichever fields are set. The clone methods obtain a fresh instance from
 * ObjectFactory and copy fields, fill record and binding metadata into it. Element-ID lookup,
 * comments and DOM creation go through a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * 
 * <p>Java class for transportBindingType complex type.</p>
 * 
 * <pre>
 * &lt;complexType name="transportBindingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}transport-token"/>
 *         &lt;element ref="{}algorithm-suite"/>
 *         &lt;element ref="{}layout"/>
 *         &lt;element ref="{}timestamp"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transportBindingType", propOrder = {
    "transportToken",
    "algorithmSuite",
    "layout",
    "timestamp"
})
public class TransportBindingType
    implements Serializable, JeusBindingInterface
{

    // The only required element and the only field without a schema default; fillDefault recurses
    // into an existing token but never creates one.
    @XmlElement(name = "transport-token", required = true)
    protected TokenType transportToken;
    // Null means absent; the Basic128 default here is the same value getDefaultAlgorithmSuite
    // supplies to fillDefault.
    @XmlElement(name = "algorithm-suite", defaultValue = "Basic128")
    protected AlgorithmSuiteType algorithmSuite;
    // Null means absent; fillDefault fills it with the Lax default through getDefaultLayout.
    @XmlElement(defaultValue = "Lax")
    protected LayoutType layout;
    // Boxed so that null can mean absent; fillDefault fills true when it is null.
    @XmlElement(defaultValue = "true")
    protected Boolean timestamp;

    /**
     * transport-token을 읽어온다.
     * 
     * @return possible object is
     *         {@link TokenType }
     *         
     */
    public TokenType getTransportToken() {
        return transportToken;
    }

    /**
     * transport-token의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link TokenType }
     *     
     */
    public void setTransportToken(TokenType value) {
        this.transportToken = value;
    }

    /**
     * transport-token의 설정 여부를 반환한다.
     * 
     * @return
     *     true if transport-token exists.
     */
    public boolean isSetTransportToken() {
        // Every null test in fillDefault, cleanDefault, strip and cloneType goes through these
        // isSet methods.
        return (this.transportToken!= null);
    }

    /**
     * algorithm-suite을 읽어온다.
     * 
     * @return possible object is
     *         {@link AlgorithmSuiteType }
     *         
     */
    public AlgorithmSuiteType getAlgorithmSuite() {
        return algorithmSuite;
    }

    /**
     * algorithm-suite의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link AlgorithmSuiteType }
     *     
     */
    public void setAlgorithmSuite(AlgorithmSuiteType value) {
        this.algorithmSuite = value;
    }

    /**
     * algorithm-suite의 설정 여부를 반환한다.
     * 
     * @return
     *     true if algorithm-suite exists.
     */
    public boolean isSetAlgorithmSuite() {
        return (this.algorithmSuite!= null);
    }

    /**
     * layout을 읽어온다.
     * 
     * @return possible object is
     *         {@link LayoutType }
     *         
     */
    public LayoutType getLayout() {
        return layout;
    }

    /**
     * layout의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link LayoutType }
     *     
     */
    public void setLayout(LayoutType value) {
        this.layout = value;
    }

    /**
     * layout의 설정 여부를 반환한다.
     * 
     * @return
     *     true if layout exists.
     */
    public boolean isSetLayout() {
        return (this.layout!= null);
    }

    /**
     * timestamp을 읽어온다.
     * 
     * @return possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isTimestamp() {
        // Returns the boxed value, so a caller that unboxes it while it is unset gets a
        // NullPointerException.
        return timestamp;
    }

    /**
     * timestamp의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTimestamp(Boolean value) {
        this.timestamp = value;
    }

    /**
     * timestamp의 설정 여부를 반환한다.
     * 
     * @return
     *     true if timestamp exists.
     */
    public boolean isSetTimestamp() {
        return (this.timestamp!= null);
    }

    // Static and shared by all instances; the static block fills it with the allowed
    // algorithm-suite strings in order.
    private final static List algorithmSuiteEnumeration = new ArrayList();
    private final static List layoutEnumeration = new ArrayList();
    // Maps capitalized property names to element-ID strings; it is static, so all instances share
    // one map.
    private static HashMap _elementIdMap = new HashMap();
    
    // Keys are the XML element names of fields that fillDefault filled; XmlTransient keeps the map
    // out of the XML binding.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
        
    // Per-instance helper that holds the info map and comments and builds DOM elements for this
    // object.
    @XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
    
    static {
        algorithmSuiteEnumeration.add(new String("Basic128"));
        algorithmSuiteEnumeration.add(new String("TripleDes"));
        layoutEnumeration.add(new String("Lax"));
        layoutEnumeration.add(new String("Strict"));

        // getElementId converts its argument with JavaNamer.convert before looking it up here; a
        // name with no entry yields null.
        _elementIdMap.put("TransportToken", "59");
        _elementIdMap.put("AlgorithmSuite", "79");
        _elementIdMap.put("Layout", "80");
        _elementIdMap.put("Timestamp", "81");
    }

    
    
    
    public AlgorithmSuiteType getDefaultAlgorithmSuite() {
        // Looks up the schema-default constant through fromValue each time it is called.
        return AlgorithmSuiteType.fromValue("Basic128");
    }
    
    // Returns the shared static list itself, not a copy.
    public List getAlgorithmSuiteEnumeration() {
        return algorithmSuiteEnumeration;
    }
    
    public LayoutType getDefaultLayout() {
        return LayoutType.fromValue("Lax");
    }
    
    public List getLayoutEnumeration() {
        return layoutEnumeration;
    }
    
    // Primitive result; setTimestamp receives it autoboxed when fillDefault calls it.
    public boolean getDefaultTimestamp() {
        return true;
    }
    
    // After this runs, every optional field is non-null, and each field it set has a TRUE entry in
    // _defaultFillMap; values already set are left unchanged and unrecorded.
    public void fillDefault() throws JAXBException {
            // The required token gets no default; if present, its own defaults are filled, and no
            // map entry is made for it.
            if (this.isSetTransportToken()) {
                this.getTransportToken().fillDefault();
            }
            if (!this.isSetAlgorithmSuite()) {
                this.setAlgorithmSuite(this.getDefaultAlgorithmSuite());
                _defaultFillMap.put("algorithm-suite", Boolean.TRUE);
            }
            if (!this.isSetLayout()) {
                this.setLayout(this.getDefaultLayout());
                _defaultFillMap.put("layout", Boolean.TRUE);
            }
            if (!this.isSetTimestamp()) {
                this.setTimestamp(this.getDefaultTimestamp());
                _defaultFillMap.put("timestamp", Boolean.TRUE);
            }
    }

    public void cleanDefault() {
            // fillDefault in this class never records transport-token, so a present token normally
            // takes the else branch and only has its own defaults cleared.
            if (_defaultFillMap.get("transport-token") != null && this.isSetTransportToken()) {
                this.setTransportToken(null);
                _defaultFillMap.remove("transport-token");
            } else {
                if (this.isSetTransportToken()) {
                    this.getTransportToken().cleanDefault();
                }
            }
            // Example: layout null, fillDefault sets Lax and records layout; cleanDefault then
            // sets it back to null and removes the key, while a Strict value set before filling
            // has no entry and stays.
            if (_defaultFillMap.get("algorithm-suite") != null && this.isSetAlgorithmSuite()) {
                this.setAlgorithmSuite(null);
                _defaultFillMap.remove("algorithm-suite");
            }
            if (_defaultFillMap.get("layout") != null && this.isSetLayout()) {
                this.setLayout(null);
                _defaultFillMap.remove("layout");
            }
            if (_defaultFillMap.get("timestamp") != null && this.isSetTimestamp()) {
                this.setTimestamp(null);
                _defaultFillMap.remove("timestamp");
            }
    }
    
    // Indents by the tab count, then writes an empty tag for a null value or an open tag, value
    // and close tag on one line.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }
    
    // Writes only the bare open tag; the value argument is not used.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
          out.print("\t");
        }
        out.println("<" + name + ">");
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
          out.print("\t");
        }
        out.println("</" + name + ">");
    }
    
    // Defaults to System.err and to the type name as the root element name.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
        strip("transportBindingType", 0, out);
    }
    
    // Captures the same dump in memory and returns it as a string decoded with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("transportBindingType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens at the given depth and leaves tabs one deeper for the children;
        // with tabs 0, the open tag has no tab, children get one, and endElement's tabs-1 closes
        // at 0 again.
        beginElement(tabs++, elementName, null, out);
    
        if (this.isSetTransportToken()) {
            this.getTransportToken().strip("transport-token", tabs, out);
        }
        if (this.isSetAlgorithmSuite()) {
            // String concatenation turns the value into text through its toString.
            writeElement(tabs, "algorithm-suite", ""+this.getAlgorithmSuite(), out);
        }
        if (this.isSetLayout()) {
            writeElement(tabs, "layout", ""+this.getLayout(), out);
        }
        if (this.isSetTimestamp()) {
            writeElement(tabs, "timestamp", ""+this.isTimestamp(), out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    // Builds a copy whose class matches the runtime class of this object, then fills it through
    // cloneType.
    public TransportBindingType cloneTransportBindingType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        TransportBindingType instance = null;

        // A plain instance comes from the matching factory method; any subclass goes through the
        // reflective branch.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TransportBindingType")) {
            instance = objFact.createTransportBindingType();
        } else {
            // Example: a nested class TransportBindingType$FooType gives
            // createTransportBindingType$FooType, split into createTransportBindingType and
            // FooType, each cut by four characters, giving createTransportBindingFoo.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each token loses its last four characters, which assumes every part of the class
                // name ends in four characters such as Type.
                methodName += token.substring(0, token.length()-4);
            }
        
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TransportBindingType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
        return cloneTransportBindingType();
    }

    public TransportBindingType cloneType(TransportBindingType instance) throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	
        // Copying the fill record first lets cleanDefault on the clone remove the same defaulted
        // fields as on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);
    
        if (this.isSetTransportToken()) {
            // The token is deep-copied through its own clone method; the suite, layout and
            // timestamp values are assigned by reference.
            instance.setTransportToken(this.getTransportToken().cloneTokenType());
        }
        if (this.isSetAlgorithmSuite()) {
            instance.setAlgorithmSuite(this.getAlgorithmSuite());
        }
        if (this.isSetLayout()) {
            instance.setLayout(this.getLayout());
        }
        if (this.isSetTimestamp()) {
            instance.setTimestamp(this.isTimestamp());
        }
        // Copies this object's binding metadata into the JeusBinding the new instance already
        // owns.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
    
    	return instance;
    }
    
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	
	// Returns the same root element name whatever argument is passed.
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
	
	public String getElementId(String elementName) {
		return this._getElementId(JavaNamer.convert(elementName, true));
	}
	
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
