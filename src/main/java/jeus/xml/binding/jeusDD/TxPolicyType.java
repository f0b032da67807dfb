/*
 * Holds the transaction setting of a tx-conf element as a JAXB-bound object, with a schema default
 * of notsupports and a static list of the five allowed values. fillDefault supplies that default
 * when the field is null and records the element name in _defaultFillMap, and cleanDefault nulls
 * the field only when that record exists, so only a filled default is removed. strip writes an
 * indented XML-like dump, and the clone methods get a fresh instance from ObjectFactory and copy
 * the field, fill record and binding metadata. Element-ID lookup, comments and DOM creation go
 * through a per-instance JeusBinding.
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
 * <p>txPolicyType complex type에 대한 Java 클래스입니다.</p>
 * 
 * <p>다음 스키마 단편(schema fragment)이 이 클래스에 포함되는 필요한 콘텐츠를 지정합니다.</p>
 * 
 * <pre>
 * &lt;complexType name="txPolicyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}tx-conf"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "txPolicyType", propOrder = {
    "txConf"
})
public class TxPolicyType
    implements Serializable, JeusBindingInterface
{

    // Null means absent; fillDefault fills it with the notsupports default from getDefaultTxConf.
    @XmlElement(name = "tx-conf", defaultValue = "notsupports")
    protected TxConfType txConf;

    /**
     * tx-conf을 읽어온다.
     * 
     * @return possible object is
     *         {@link TxConfType }
     *         
     */
    public TxConfType getTxConf() {
        return txConf;
    }

    /**
     * tx-conf의 설정값을 변경한다.
     * 
     * @param value
     *     allowed object is
     *     {@link TxConfType }
     *     
     */
    public void setTxConf(TxConfType value) {
        this.txConf = value;
    }

    /**
     * tx-conf의 설정 여부를 반환한다.
     * 
     */
    public boolean isSetTxConf() {
        return (this.txConf!= null);
    }

    // Static and shared by all instances; the static block fills it with the allowed tx-conf
    // strings in order.
    private final static List txConfEnumeration = new ArrayList();
    private static HashMap _elementIdMap = new HashMap();
    // Holds the tx-conf key while a default filled by fillDefault is in place; XmlTransient keeps
    // it out of the XML binding.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
        
    // Per-instance helper that holds the info map and comments and builds DOM elements for this
    // object.
    @XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
    
    static {
        txConfEnumeration.add(new String("required"));
        txConfEnumeration.add(new String("requirednew"));
        txConfEnumeration.add(new String("mandatory"));
        txConfEnumeration.add(new String("supports"));
        txConfEnumeration.add(new String("notsupports"));
        // getElementId converts its argument with JavaNamer.convert before looking it up here; a
        // name with no entry yields null.
        _elementIdMap.put("TxConf", "364");
    }

    
    public TxConfType getDefaultTxConf() {
        return TxConfType.fromValue("notsupports");
    }   
    
    // Returns the shared static list itself, not a copy.
    public List getTxConfEnumeration() {
        return txConfEnumeration;
    }
    
    // Example: with txConf null, this sets notsupports and records tx-conf; a value set beforehand
    // is kept and left unrecorded.
    public void fillDefault() throws JAXBException {
            if (!this.isSetTxConf()) {
                this.setTxConf(this.getDefaultTxConf());
                _defaultFillMap.put("tx-conf", Boolean.TRUE);
            }
    }
    
    public void cleanDefault() {
            // Both checks must pass: with no record the value is kept, and with a record it is
            // cleared even if it was changed after filling.
            if (_defaultFillMap.get("tx-conf") != null && this.isSetTxConf()) {
                this.setTxConf(null);
                _defaultFillMap.remove("tx-conf");
            }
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
        strip("txPolicyType", 0, out);
    }
    
    // Captures the same dump in memory and returns it as a string decoded with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("txPolicyType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment opens at the given depth and leaves tabs one deeper for the child;
        // endElement's tabs-1 closes back at the opening depth.
        beginElement(tabs++, elementName, null, out);
    
        if (this.isSetTxConf()) {
            writeElement(tabs, "tx-conf", ""+this.getTxConf(), out);
        }
        endElement(tabs-1, elementName, null, out);
    }
    
    public TxPolicyType cloneTxPolicyType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        TxPolicyType instance = null;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.TxPolicyType")) {
            instance = objFact.createTxPolicyType();
        } else {
            // For a subclass, the factory method name is built from its class name: split at each
            // $ and cut four characters from each part.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
        
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TxPolicyType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
        return cloneTxPolicyType();
    }

    public TxPolicyType cloneType(TxPolicyType instance) throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	
        // Copying the fill record lets cleanDefault on the clone remove a defaulted tx-conf just
        // as it would here.
        instance._defaultFillMap.putAll(_defaultFillMap);
    
        if (this.isSetTxConf()) {
            instance.setTxConf(this.getTxConf());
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
