/*
 * Holds the ip-address and port of a trap-demon element as a JAXB-bound object whose fields map
 * directly to XML elements. Neither field has a schema default, so fillDefault and cleanDefault do
 * nothing and _defaultFillMap is only ever copied. strip writes an indented XML-like dump of the
 * fields. The clone methods get a fresh instance from ObjectFactory and copy fields and binding
 * metadata into it. Element-ID lookup, comments and DOM creation go through a per-instance
 * JeusBinding.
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

/**
 * 
 * <p>Java class for trap-demonType complex type.</p>
 * 
 * <pre>
 * &lt;complexType name="trap-demonType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ip-address"/>
 *         &lt;element ref="{}port"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trap-demonType", propOrder = {
    "ipAddress",
    "port"
})
public class TrapDemonType
    implements Serializable, JeusBindingInterface
{

    // Required element; the collapsed-string adapter trims the text and collapses internal
    // whitespace runs to single spaces as it is read.
    @XmlElement(name = "ip-address", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String ipAddress;
    // Primitive, so it is 0 until set and cannot be marked absent.
    protected int port;

    /**
     * ip-address을 읽어온다.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * ip-address의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * ip-address의 설정 여부를 반환한다.
     * 
     * @return
     *     true if ip-address exists.
     */
    public boolean isSetIpAddress() {
        return (this.ipAddress!= null);
    }

    /**
     * port을 읽어온다.
     * 
     * @return possible object is
     *         {@link int }
     *         
     */
    public int getPort() {
        return port;
    }

    /**
     * port의 값을 설정한다.
     * 
     * @param value
     *     allowed object is
     *     {@link int }
     *     
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * port의 설정 여부를 반환한다.
     * 
     * @return
     *     true if port exists.
     */
    public boolean isSetPort() {
        // Always true because a primitive port has no absent state, so strip always writes it and
        // cloneType always copies it.
        return true;
    }

    // Static map from capitalized property names to element-ID strings, shared by all instances.
    private static HashMap _elementIdMap = new HashMap();
    
    // XmlTransient keeps this map out of the XML binding; nothing in this class adds to it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
        
    // Per-instance helper that holds the info map and comments and builds DOM elements for this
    // object.
    @XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
    
    static {
        // getElementId converts its argument with JavaNamer.convert before looking it up here; a
        // name with no entry yields null.
        _elementIdMap.put("IpAddress", "317");
        _elementIdMap.put("Port", "318");
    }

    
    
    
    
    // Nothing is filled because neither element has a default value.
    public void fillDefault() throws JAXBException {
    }

    public void cleanDefault() {
    }
    
    // Indents by the tab count, then writes an empty tag for a null value or open tag, value and
    // close tag on one line.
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
        strip("trap-demonType", 0, out);
    }
    
    // Captures the same dump in memory and returns it as a string decoded with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("trap-demonType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens at the given depth and leaves tabs one deeper for the children;
        // endElement's tabs-1 closes back at the opening depth.
        beginElement(tabs++, elementName, null, out);
    
        if (this.isSetIpAddress()) {
            // Concatenation with an empty string writes the text null if the address was somehow
            // unset, but isSetIpAddress skips that case.
            writeElement(tabs, "ip-address", ""+this.getIpAddress(), out);
        }
        if (this.isSetPort()) {
            writeElement(tabs, "port", ""+this.getPort(), out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    // Builds a copy whose class matches the runtime class of this object, then fills it through
    // cloneType.
    public TrapDemonType cloneTrapDemonType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        TrapDemonType instance = null;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TrapDemonType")) {
            instance = objFact.createTrapDemonType();
        } else {
            // For a subclass, the factory method name is built from its class name: split at each
            // $ and cut four characters from each part, so TrapDemonType$FooType becomes
            // createTrapDemonFoo.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
        
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TrapDemonType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
        return cloneTrapDemonType();
    }

    public TrapDemonType cloneType(TrapDemonType instance) throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	
        // Copies the fill record first so the clone keeps the same record as this object.
        instance._defaultFillMap.putAll(_defaultFillMap);
    
        if (this.isSetIpAddress()) {
            instance.setIpAddress(this.getIpAddress());
        }
        if (this.isSetPort()) {
            instance.setPort(this.getPort());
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
		return "jeus-system";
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
