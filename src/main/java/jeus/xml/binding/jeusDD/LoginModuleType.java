/*
 * Binds a login module entry made of a required class name, a required control flag and any number
 * of option children. Scalar fields are checked with isSet methods before each use. The option
 * list is created lazily and counts as unset when it is empty. fillDefault and cleanDefault only
 * walk the options, and strip prints the entry as tab-indented tags with the scalars inline.
 * cloneLoginModuleType picks an ObjectFactory create method by class name; cloneType then copies
 * the scalars by reference and clones each option. A static list holds the four accepted
 * control-flag values.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * JAXB based interface file for JEUS Configuration File.
 *
 *
 * <p>Java class for login-moduleType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="login-moduleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}login-module-classname"/>
 *         &lt;element ref="{}control-flag"/>
 *         &lt;element ref="{}option" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "login-moduleType", propOrder = {
	"loginModuleClassname",
	"controlFlag",
	"option"
})
public class LoginModuleType implements Serializable, JeusBindingInterface {
	
	// CollapsedStringAdapter trims the text and collapses inner whitespace runs to single spaces
	// when it is read, matching the schema token type.
	@XmlElement(name ="login-module-classname", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String loginModuleClassname;
	@XmlElement(name ="control-flag", required = true)
	protected ControlFlagType controlFlag;
	// Has no XmlElement, so under FIELD access it maps to an element named option. It may stay
	// null until getOption is first called.
	protected List<OptionType> option;

	/**
	 * Gets the value of the loginModuleClassname property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLoginModuleClassname() {
		return loginModuleClassname;
	}

	/**
	 * Sets the value of the loginModuleClassname property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLoginModuleClassname(String value) {
		this.loginModuleClassname = value;
	}

	/**
	 * Gets the value of the controlFlag property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ControlFlagType }
	 *     
	 */
	public ControlFlagType getControlFlag() {
		return controlFlag;
	}

	/**
	 * Sets the value of the controlFlag property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ControlFlagType }
	 *     
	 */
	public void setControlFlag(ControlFlagType value) {
		this.controlFlag = value;
	}

	/**
	 * Gets the value of the option property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the option property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getOption().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link OptionType }
	 * 
	 * 
	 */
	public List<OptionType> getOption() {
		// Calling this getter alone turns a null list into an empty one, which isSetOption still
		// reports as unset.
		if (option == null) {
			option = new ArrayList<OptionType>();
		}
		return this.option;
	}

    public boolean isSetLoginModuleClassname() {
        return (this.loginModuleClassname!= null);
    }

    public boolean isSetControlFlag() {
        return (this.controlFlag!= null);
    }

    // Null and empty are treated alike, so an entry whose options were all removed prints and
    // clones as if it had none.
    public boolean isSetOption() {
        return ((this.option!= null)&&(!this.option.isEmpty()));
    }

    // Discards the list; the next getOption call starts a new empty one.
    public void unsetOption() {
        this.option =null;
    }

    // This shared static list is returned directly by getControlFlagEnumeration, so a change made
    // through one caller is seen by every instance. It is filled once at class load in the order
    // required, requisite, sufficient, optional.
    private final static List controlFlagEnumeration = new ArrayList();
    private static HashMap _elementIdMap = new HashMap();

    static {
    	controlFlagEnumeration.add(new String("required"));
    	controlFlagEnumeration.add(new String("requisite"));
    	controlFlagEnumeration.add(new String("sufficient"));
    	controlFlagEnumeration.add(new String("optional"));
    	// Keys are capitalised property names; the values are opaque id strings.
    	_elementIdMap.put("LoginModuleClassname", "612");
    	_elementIdMap.put("ControlFlag", "613");
    	_elementIdMap.put("Option", "614");
	}

    public List getControlFlagEnumeration(){
        return controlFlagEnumeration;
    }

    // The class name and control flag get no defaults here; each option is asked to fill its own,
    // in list order.
    public void fillDefault() throws JAXBException {
        if (isSetOption()) {
            java.util.List list = getOption();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                OptionType type = (OptionType) iter.next();
                type.fillDefault();
            }
        }
    }
    // Kept out of the XML mapping by XmlTransient; cloneType carries it into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Options are never removed here, only cleaned one by one in list order.
    public void cleanDefault() {
        if (isSetOption()) {
            java.util.List list = getOption();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                OptionType type = (OptionType) iter.next();
                type.cleanDefault();
            }
        }
    }

    // A null value gives the self-closing form. The calls in strip pass "" + value, which is never
    // null, so they take the second form.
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


    // Prints to standard error under login-moduleType at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    public void strip(PrintStream out) {
        strip("login-moduleType", 0, out);
    }

    // Captures the same output as a string, decoded with the platform default charset.
    public String strip2() {
        PrintStream out;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        out = new PrintStream(bout, true);
        strip("login-moduleType", 0, out);
        out.flush();
        return bout.toString();
    }

   
    // Example: with tabs 0 the entry opens at column 0. Login-module-classname and control-flag
    // each print as one line at one tab, and the control flag text comes from its string
    // conversion. Each option's own tags follow from one tab, and the close returns to column 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);  
        if (isSetLoginModuleClassname()) {
            writeElement(tabs, "login-module-classname", "" + getLoginModuleClassname(), out);
        }
     
        if (isSetControlFlag()) {
            writeElement(tabs, "control-flag", "" + getControlFlag(), out);
        }
     
        // Options print in list order, each under the fixed element name option.
        if (isSetOption()) {
            java.util.List list = getOption();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                OptionType type = (OptionType) iter.next();
                type.strip("option", tabs, out);
            }
        }
     
        endElement(tabs-1, elementName, null, out);
        
    }
    // A subclass needs a factory method named from its class name after the package prefix, with
    // the parts split on '$' and four characters cut from each. For example,
    // LoginModuleType$CustomType needs createLoginModuleCustom. A token shorter than four
    // characters throws, and reflective failures are rethrown as RuntimeException.
    public LoginModuleType cloneLoginModuleType() throws JAXBException {
        String methodName;
        StringTokenizer stk;
        ObjectFactory objFact = new ObjectFactory();
        LoginModuleType instance = null;

        if (getClass().getName().equals("jeus.xml.binding.jeusDD.LoginModuleType")) {
            instance = objFact.createLoginModuleType();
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
                instance = (LoginModuleType) createMethod.invoke(objFact);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneLoginModuleType();
    }

    public LoginModuleType cloneType(LoginModuleType instance)
    		throws JAXBException {

    	ObjectFactory objFact = new ObjectFactory();

        // Markers are copied before any field, so they travel even when the source has no fields
        // set.
        instance._defaultFillMap.putAll(this._defaultFillMap);

    	// The string and the ControlFlagType object are assigned as the same references, not
    	// cloned. Unset fields leave the target's values untouched.
    	if (isSetLoginModuleClassname()) {
    		instance.setLoginModuleClassname(getLoginModuleClassname());
    	}

    	if (isSetControlFlag()) {
    		instance.setControlFlag(getControlFlag());
    	}

    	// Each option is cloned and appended after any options the target already held. An empty
    	// source list copies nothing.
    	if (isSetOption()) {
    		java.util.List srcOptionList = getOption();
    		java.util.List destOptionList = instance.getOption();
    		java.util.Iterator srcOptionIterator = srcOptionList.iterator();
    		while (srcOptionIterator.hasNext()) {
    			OptionType type = (OptionType) srcOptionIterator.next();
    			destOptionList.add(type.cloneOptionType());
    		}
    	}

        __jeusBinding.cloneType(instance.getJeusBinding());

    	return instance;
	}

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Constant root name, independent of the argument.
    public String getRootName(String elementName) {
        return "jeus-system";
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

    // JavaNamer converts the element name first because the keys use capitalised forms such as
    // ControlFlag; unmatched names return null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    // Per-instance state behind getInfoMap, getComments and createElement; not part of the XML
    // mapping.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
