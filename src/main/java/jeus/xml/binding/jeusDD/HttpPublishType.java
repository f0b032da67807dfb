/*
 * Holds the three optional URL strings of an http-publish element for JAXB field binding and adds
 * the helpers its binding framework calls. A value counts as present when non-null. strip prints
 * only present values as indented tag text, and cloneType copies only present values into an
 * instance made by ObjectFactory. Element ids come from a static table, and other XML bookkeeping
 * goes to a per-instance JeusBinding.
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
@XmlType(name = "http-publishType", propOrder = {
                                                 "serverUrl",
                                                 "secureServerUrl",
                                                 "wsdlUrl"
})
public class HttpPublishType implements Serializable, JeusBindingInterface
{
	// Each URL field stays null until set, and null means absent, so strip and cloneType skip it.
	@XmlElement(name = "server-url")
	protected String serverUrl;
	@XmlElement(name = "secure-server-url")
	protected String secureServerUrl;
	@XmlElement(name = "wsdl-url")
	protected String wsdlUrl;

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl( String value) {
		this.serverUrl = value;
	}

	public boolean isSetServerUrl() {
		return serverUrl != null;
	}

	public String getSecureServerUrl() {
		return secureServerUrl;
	}

	public void setSecureServerUrl( String value) {
		this.secureServerUrl = value;
	}

	public boolean isSetSecureServerUrl() {
		return secureServerUrl != null;
	}

	public String getWsdlUrl() {
		return wsdlUrl;
	}

	public void setWsdlUrl( String value) {
		this.wsdlUrl = value;
	}

	public boolean isSetWsdlUrl() {
		return wsdlUrl != null;
	}



	// Shared by all instances and keyed by camel-case property name, not by XML element name; the
	// static block below fills it once.
	private static HashMap _elementIdMap = new HashMap();

	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	static {



		_elementIdMap.put("ServerUrl", "11");

		_elementIdMap.put("SecureServerUrl", "12");

		_elementIdMap.put("WsdlUrl", "13");

	}

	public void fillDefault() throws JAXBException {
	}

	public void cleanDefault() {
	}


	// Each instance owns its own binding; getInfoMap, getComments and createElement go through it,
	// and cloneType copies its state into the clone's binding.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// A null value gives a self-closing tag, but strip only calls this for present values, so that
	// branch is not reached from this class.
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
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

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("http-publishType", 0, out);
	}

	// Captures strip output in memory and decodes it with the platform default charset, so the
	// caller gets text instead of output on standard error.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("http-publishType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The post-increment gives the opening tag the caller's indent and leaves tabs one deeper for
	// children, so endElement needs tabs - 1; with tabs 0 both tags get no tab and each child gets
	// one.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);


		if (isSetServerUrl()) {
			writeElement(tabs, "server-url", "" + getServerUrl(), out);
		}

		if (isSetSecureServerUrl()) {
			writeElement(tabs, "secure-server-url", "" + getSecureServerUrl(), out);
		}

		if (isSetWsdlUrl()) {
			writeElement(tabs, "wsdl-url", "" + getWsdlUrl(), out);
		}

		endElement(tabs - 1, elementName, null, out);
	}

	// For a subclass, the factory method name comes from the binary name split on '$', with four
	// characters cut from each part: OuterType$InnerType gives createOuter plus Inner, that is
	// createOuterInner.
	public HttpPublishType cloneHttpPublishType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		HttpPublishType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.HttpPublishType")) {
			instance = objFact.createHttpPublishType();
		} else { // derive the factory method name from the nested class names
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName="";
			while(stk.hasMoreTokens()) {
				// A part shorter than four characters makes substring throw here, outside the try,
				// so that exception is not wrapped.
				String token = stk.nextToken();
				methodName+=token.substring(0, token.length()-4);
			}

			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (HttpPublishType) createMethod.invoke(objFact);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneHttpPublishType();
	}

	// Copies default-fill markers, then only the set URLs; fields that are unset here keep
	// whatever the target instance already holds.
	public HttpPublishType cloneType(HttpPublishType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);

		if (isSetServerUrl()) {
			instance.setServerUrl(getServerUrl());
		}


		if (isSetSecureServerUrl()) {
			instance.setSecureServerUrl(getSecureServerUrl());
		}


		if (isSetWsdlUrl()) {
			instance.setWsdlUrl(getWsdlUrl());
		}


		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId( String elementName ) {
		return (String)_elementIdMap.get(elementName);
	}

	public String getRootName(String dummy) {
		return "jeus-webservices-dd";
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


	// Unknown names yield null, because the lookup is a plain map get on the converted name.
	public String getElementId( String elementName ) {
		String camelCaseElementName = JavaNamer.convert(elementName, true);
		return _getElementId(camelCaseElementName);
	}

	public Element createElement( Document doc, String tagName, HashMap bindingMap ) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
