/*
 * Binds a login service element holding two optional children: a JAAS login configuration and a
 * custom login service typed as SecurityServiceType. fillDefault recurses into whichever children
 * exist. cleanDefault either drops a child whose element name is marked in _defaultFillMap or
 * recurses into it. strip prints the element and its children as tab-indented tags.
 * cloneLoginServiceType gets a new instance from ObjectFactory, and cloneType then copies the
 * markers and clones each child; element ids for both properties come from a static map shared by
 * every instance.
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
 * <p>Java class for login-serviceType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="login-serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}jaas-login-config" minOccurs="0"/>
 *         &lt;element ref="{}custom-login-service" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "login-serviceType", propOrder = {
	"jaasLoginConfig",
	"customLoginService"
})
public class LoginServiceType implements Serializable, JeusBindingInterface {
	
	@XmlElement(name ="jaas-login-config")
	protected JaasLoginConfigType jaasLoginConfig;
	// The element is custom-login-service but the type is SecurityServiceType, so cloning goes
	// through cloneSecurityServiceType.
	@XmlElement(name ="custom-login-service")
	protected SecurityServiceType customLoginService;

	/**
	 * Gets the value of the jaasLoginConfig property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link JaasLoginConfigType }
	 *     
	 */
	public JaasLoginConfigType getJaasLoginConfig() {
		return jaasLoginConfig;
	}

	/**
	 * Sets the value of the jaasLoginConfig property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link JaasLoginConfigType }
	 *     
	 */
	public void setJaasLoginConfig(JaasLoginConfigType value) {
		this.jaasLoginConfig = value;
	}

	/**
	 * Gets the value of the customLoginService property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SecurityServiceType }
	 *     
	 */
	public SecurityServiceType getCustomLoginService() {
		return customLoginService;
	}

	/**
	 * Sets the value of the customLoginService property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SecurityServiceType }
	 *     
	 */
	public void setCustomLoginService(SecurityServiceType value) {
		this.customLoginService = value;
	}

    public boolean isSetJaasLoginConfig() {
        return (this.jaasLoginConfig!= null);
    }

    public boolean isSetCustomLoginService() {
        return (this.customLoginService!= null);
    }

    // Filled once at class load; keys are capitalised property names and values are opaque id
    // strings.
    private static HashMap _elementIdMap = new HashMap();

    static {
    	_elementIdMap.put("JaasLoginConfig", "609");
    	_elementIdMap.put("CustomLoginService", "617");
	}

    // Neither child is created when absent; only present children fill their own defaults.
    public void fillDefault() throws JAXBException {
        if (isSetJaasLoginConfig()) {
            getJaasLoginConfig().fillDefault();
        }
        if (isSetCustomLoginService()) {
            getCustomLoginService().fillDefault();
        }
    }
    // Element names of children treated as default-filled; consumed by cleanDefault, copied by
    // cloneType and excluded from the XML mapping.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void cleanDefault() {
        // When both the jaas-login-config marker and the child are present, the child is removed
        // and the marker dropped, so repeating the call has no further effect. Otherwise a present
        // child cleans itself.
        if ((_defaultFillMap.get("jaas-login-config") != null)&&isSetJaasLoginConfig()) {
            setJaasLoginConfig(null);
            _defaultFillMap.remove("jaas-login-config");
        } else {
            if (isSetJaasLoginConfig()) {
                getJaasLoginConfig().cleanDefault();
            }
        }
        // The custom service follows the same rule, independent of what happened to the first
        // child.
        if ((_defaultFillMap.get("custom-login-service") != null)&&isSetCustomLoginService()) {
            setCustomLoginService(null);
            _defaultFillMap.remove("custom-login-service");
        } else {
            if (isSetCustomLoginService()) {
                getCustomLoginService().cleanDefault();
            }
        }
    }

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


    // Prints to standard error under login-serviceType at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    public void strip(PrintStream out) {
        strip("login-serviceType", 0, out);
    }

    // Captures the same output as a string, decoded with the platform default charset.
    public String strip2() {
        PrintStream out;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        out = new PrintStream(bout, true);
        strip("login-serviceType", 0, out);
        out.flush();
        return bout.toString();
    }

   
    // Example: strip("login-service", 1, out) opens at one tab and passes 2 to each child, then
    // closes at one tab again through tabs-1. Children appear only when set, jaas-login-config
    // first.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);  
        if (isSetJaasLoginConfig()) {
            getJaasLoginConfig().strip("jaas-login-config", tabs, out);
        }
     
        if (isSetCustomLoginService()) {
            getCustomLoginService().strip("custom-login-service", tabs, out);
        }
     
        endElement(tabs-1, elementName, null, out);
        
    }
    // The exact class uses createLoginServiceType. A subclass needs a factory method named from
    // its class name, with the '$' parts joined and four characters cut from each. Any lookup or
    // call failure is rethrown as RuntimeException.
    public LoginServiceType cloneLoginServiceType() throws JAXBException {
        String methodName;
        StringTokenizer stk;
        ObjectFactory objFact = new ObjectFactory();
        LoginServiceType instance = null;

        if (getClass().getName().equals("jeus.xml.binding.jeusDD.LoginServiceType")) {
            instance = objFact.createLoginServiceType();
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
                instance = (LoginServiceType) createMethod.invoke(objFact);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneLoginServiceType();
    }

    public LoginServiceType cloneType(LoginServiceType instance)
    		throws JAXBException {

    	ObjectFactory objFact = new ObjectFactory();

        // Markers are copied first, so the clone keeps the same default-fill information.
        instance._defaultFillMap.putAll(this._defaultFillMap);

    	// Each present child is cloned through its own type's clone method; an absent child leaves
    	// the target's field unchanged.
    	if (isSetJaasLoginConfig()) {
    		instance.setJaasLoginConfig(getJaasLoginConfig().cloneJaasLoginConfigType());
    	}

    	if (isSetCustomLoginService()) {
    		instance.setCustomLoginService(getCustomLoginService().cloneSecurityServiceType());
    	}

        // Hands the target's own JeusBinding to this object's binding instead of assigning the
        // same binding object to both.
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

    // JavaNamer converts the element name first because the keys are JaasLoginConfig and
    // CustomLoginService; unmatched names return null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    // Per-instance state behind getInfoMap, getComments and createElement; excluded from the XML
    // mapping.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
