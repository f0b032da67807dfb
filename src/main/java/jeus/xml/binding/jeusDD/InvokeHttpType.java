/*
 * Binds an HTTP invocation target with a required URL token and an optional port whose schema
 * default is 80. fillDefault supplies that port when it is absent and records it in a marker map.
 * cleanDefault removes it again, so a default can be filled for use and dropped before output. The
 * strip methods print the fields as indented tag text and cloning goes through ObjectFactory.
 * Element ids, comments and DOM creation use a static id table and a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "invoke-httpType", propOrder = { "url", "httpPort" })
public class InvokeHttpType implements Serializable, JeusBindingInterface {
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String url;
	
	// In JAXB, defaultValue applies only when the element is present but empty. When the element
	// is absent the field stays null until fillDefault runs.
	@XmlElement(name = "http-port", defaultValue = "80")
	protected Integer httpPort;
	
	public String getUrl() {
		return (url);
	}
	
	public void setUrl(String value) {
		this.url = value;
	}
	
	public boolean isSetUrl() {
		return (this.url != null);
	}

	public Integer getHttpPort() {
		return (httpPort);
	}

	public void setHttpPort(Integer value) {
		this.httpPort = value;
	}

	public boolean isSetHttpPort() {
		return (this.httpPort != null);
	}
	
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("Url", "14");
		_elementIdMap.put("HttpPort", "15");
	}
	
	@XmlTransient
	HashMap _defaultFillMap = new HashMap(); 
	
	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
	
	// Kept equal to the schema default of 80 that is declared on the field.
	public int getDefaultHttpPort() {
		return  80;
	}
	
	public void fillDefault() throws JAXBException {
		// A port that is already set, whether by a setter or by unmarshalling, is left alone. Only
		// a missing port is filled and marked.
		if (!isSetHttpPort()) {
			// The int default is autoboxed to an Integer here.
			setHttpPort(getDefaultHttpPort());
			_defaultFillMap.put("http-port", true);
		}
	}

	public void cleanDefault() {
		// The port is cleared only while the fill marker exists, so a port read from the XML
		// survives. Removing the marker makes a second call do nothing.
		if((_defaultFillMap.get("http-port") != null) && isSetHttpPort()) {
			setHttpPort(null);
			_defaultFillMap.remove("http-port");
		}
	}
	
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		out.println("</" + name + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(java.io.PrintStream out) {
		strip("invoke-httpType", 0, out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("invoke-httpType", 0, out);
		out.flush();
		return (bout.toString());
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// With tabs 2, the opening and closing tags get two tabs while url and http-port get
		// three, because of the post-increment and the tabs - 1 on close.
		beginElement(tabs++, elementName, null, out);

		if (this.isSetUrl()) {
			// Unset fields are skipped, so a missing port prints no tag rather than the text null.
			writeElement(tabs, "url", "" + getUrl(), out);
		}
		if (this.isSetHttpPort()) {
			writeElement(tabs, "http-port", "" + getHttpPort(), out);
		}

		endElement(tabs - 1, elementName, null, out);
	}
	
	public InvokeHttpType cloneInvokeHttpType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		InvokeHttpType instance = null;

		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.InvokeHttpType")) {
			instance = objFact.createInvokeHttpType();
		} else {
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";

			// For a nested class such as InvokeHttpType$BarType, the tokens createInvokeHttpType
			// and BarType each lose their last four characters, which gives createInvokeHttpBar.
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4); // 4 = "Type".length()
			}

			try {
				// A null parameter-types argument finds the no-argument factory method. Any
				// reflective or cast failure is rethrown as an unchecked exception.
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, null);
				instance = (InvokeHttpType) createMethod.invoke(objFact, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}


	public Object cloneType() throws JAXBException {
		return cloneInvokeHttpType(); 
	}

	public InvokeHttpType cloneType(InvokeHttpType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		
		// The markers are copied so the clone's cleanDefault strips the same filled port as the
		// source would.
		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetUrl()) {
			// String and Integer are immutable, so sharing the references keeps the copy
			// independent of the source.
			instance.setUrl(getUrl());
		} 
		if (isSetHttpPort()) {
			instance.setHttpPort(getHttpPort());
		}
		
		__jeusBinding.cloneType(instance.getJeusBinding());
		
		return (instance);
	}
	
	protected String _getElementId(String elementName) {
		return ((String) _elementIdMap.get(elementName));
	}

	// The argument is ignored and the root name is fixed.
	public String getRootName(String dummy) {
		return "ejb-engine";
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
        // The element name is converted before the lookup, which returns null for anything other
        // than the Url or HttpPort keys.
        return _getElementId( JavaNamer.convert(elementName, true) );
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
