/*
 * Represents an addressing-policy element whose two optional children, www-w3-org and
 * schemas-xmlsoap-org, are both EmptyType values. Neither child gets a default here: fillDefault
 * and cleanDefault pass down to whichever children exist, and cleanDefault first drops a child
 * marked in _defaultFillMap. strip prints each present child through that child's own strip one
 * tab deeper. The clone methods get a new instance from ObjectFactory and give it each child's
 * cloneEmptyType result.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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
 * <p>Java content class for addressingPolicyType complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressingPolicyType", propOrder = {
								"wwwW3Org",
								"schemasXmlsoapOrg"
})
public class AddressingPolicyType
			implements Serializable, JeusBindingInterface {

    // Null means the element is absent; presence alone carries the setting.
    @XmlElement(name = "www-w3-org")
    protected EmptyType wwwW3Org;
    @XmlElement(name = "schemas-xmlsoap-org")
    protected EmptyType schemasXmlsoapOrg;

	public EmptyType getWwwW3Org() {
        return wwwW3Org;
    }

    public void setWwwW3Org(EmptyType value) {
        this.wwwW3Org = value;
    }

    public boolean isSetWwwW3Org() {
        return (this.wwwW3Org != null);
    }

	public EmptyType getSchemasXmlsoapOrg() {
        return schemasXmlsoapOrg;
    }

    public void setSchemasXmlsoapOrg(EmptyType value) {
        this.schemasXmlsoapOrg = value;
    }

    public boolean isSetSchemasXmlsoapOrg() {
        return (this.schemasXmlsoapOrg != null);
    }

	// Static and shared by all instances: maps each Java-style property name to its element id.
	private static HashMap _elementIdMap = new HashMap();
	// Tag names marked here are removed by cleanDefault; cloneType copies the marks to the clone.
	@XmlTransient HashMap _defaultFillMap = new HashMap();
@XmlTransient	private JeusBinding __jeusBinding = new JeusBinding();

    static {
		_elementIdMap.put("WwwW3Org", "51");
		_elementIdMap.put("SchemasXmlsoapOrg", "52");
    }

	// Children are never created here; the call is only forwarded to children that are present.
	public void fillDefault() throws JAXBException {
		if(isSetWwwW3Org()) getWwwW3Org().fillDefault();
		if(isSetSchemasXmlsoapOrg()) getSchemasXmlsoapOrg().fillDefault();
	}
	// For each child on its own, a mark removes the child and the mark; otherwise a present child
	// cleans its own defaults.
	public void cleanDefault() {
		if(_defaultFillMap.get("www-w3-org")!=null && isSetWwwW3Org()) {
			setWwwW3Org(null);
			_defaultFillMap.remove("www-w3-org");
		}
		else if(isSetWwwW3Org()) getWwwW3Org().cleanDefault();
		if(_defaultFillMap.get("schemas-xmlsoap-org")!=null && isSetSchemasXmlsoapOrg()) {
			setSchemasXmlsoapOrg(null);
			_defaultFillMap.remove("schemas-xmlsoap-org");
		}
		else if(isSetSchemasXmlsoapOrg()) getSchemasXmlsoapOrg().cleanDefault();
	}
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		if(value == null)	out.println("<" + name + "/>");
		else				out.println("<" + name + ">" + value + "</" + name + ">");
	}


	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		out.println("<" + name + ">");
	}


	private void endElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		out.println("</" + name + ">");
	}


	// Overloads without a stream print to standard error; each ends in the three-argument strip.
	public void strip() {
		strip(System.err);
	}
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out) {
		strip("addressingPolicyType", 0, out);
	}
	// Returns the printed text decoded with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("addressingPolicyType", 0, out);
		out.flush();
		return bout.toString();
	}
	// After the post-increment, children write themselves under their tag names at depth tabs+1;
	// tabs-1 closes the element at the starting depth.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if(isSetWwwW3Org()) {
			getWwwW3Org().strip("www-w3-org", tabs, out);
		}
		if(isSetSchemasXmlsoapOrg()) {
			getSchemasXmlsoapOrg().strip("schemas-xmlsoap-org", tabs, out);
		}
		endElement(tabs-1, elementName, null, out);
	}


	// For a runtime subclass, each '$'-separated token of the class name loses its last four
	// characters to form the factory name, so createFooType$BarType gives createFooBar. Failures
	// are rethrown unchecked.
	public AddressingPolicyType cloneAddressingPolicyType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		AddressingPolicyType instance = null;
		if(getClass().getName().equals ("jeus.xml.binding.jeusDD.AddressingPolicyType")) {
			instance = objFact.createAddressingPolicyType();
		}
		else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = methodName + token.substring(0, token.length() - 4);
			}
				try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, new java.lang.Class[0]);
				instance = (AddressingPolicyType)createMethod.invoke(objFact, new Object[0]);
			}
				catch(java.lang.Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}


	public Object cloneType () throws JAXBException {
		return cloneAddressingPolicyType();
	}
	// Each present child in the target is set to that child's cloneEmptyType result, and the fill
	// marks and JeusBinding state are copied too.
	public AddressingPolicyType cloneType(AddressingPolicyType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetWwwW3Org()) {
			instance.setWwwW3Org(getWwwW3Org().cloneEmptyType());
		}
		if(isSetSchemasXmlsoapOrg()) {
			instance.setSchemasXmlsoapOrg(getSchemasXmlsoapOrg().cloneEmptyType());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	// Ignores its argument and returns a fixed root tag.
	public String getRootName(String dummy) {return "web-services-config";}
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// Returns null when the converted name has no entry in _elementIdMap.
	public String getElementId(String elementName) {
		return (_getElementId(JavaNamer.convert(elementName, true)));
	}
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
			return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
