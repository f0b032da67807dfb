/*
 * Binds an identity-assertion element with two optional child binding objects, a default service
 * and a custom service. A child counts as present when non-null. fillDefault, cleanDefault, strip
 * and cloneType each handle the default child first, then the custom one, and recurse into
 * whichever is set. cleanDefault reads _defaultFillMap entries keyed by XML element name to decide
 * whether to drop a child or have it clean itself. Element ids come from a static table, and XML
 * bookkeeping goes to a per-instance JeusBinding.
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
@XmlType(name = "identity-assertionType", propOrder = {
                                                       "defaultIdentityAssertionService",
                                                       "customIdentityAssertionService"
})
public class IdentityAssertionType implements Serializable, JeusBindingInterface
{
	@XmlElement(name = "default-identity-assertion-service")
	protected DefaultIdentityAssertionType defaultIdentityAssertionService;
	@XmlElement(name = "custom-identity-assertion-service")
	protected SecurityServiceType customIdentityAssertionService;

	public DefaultIdentityAssertionType getDefaultIdentityAssertionService() {
		return defaultIdentityAssertionService;
	}

	public void setDefaultIdentityAssertionService( DefaultIdentityAssertionType value) {
		this.defaultIdentityAssertionService = value;
	}

	public boolean isSetDefaultIdentityAssertionService() {
		return defaultIdentityAssertionService != null;
	}

	public SecurityServiceType getCustomIdentityAssertionService() {
		return customIdentityAssertionService;
	}

	public void setCustomIdentityAssertionService( SecurityServiceType value) {
		this.customIdentityAssertionService = value;
	}

	public boolean isSetCustomIdentityAssertionService() {
		return customIdentityAssertionService != null;
	}



	// Keyed by camel-case property names; getElementId converts an XML name before looking it up
	// here.
	private static HashMap _elementIdMap = new HashMap();

	// A non-null value under a child's XML element name marks that child as default-filled;
	// cloneType copies the entries, and cleanDefault removes an entry only when it also clears
	// that child.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	static {



		_elementIdMap.put("DefaultIdentityAssertionService", "623");

		_elementIdMap.put("CustomIdentityAssertionService", "636");

	}

	// Only passes the call down to existing children and never creates a missing one, so an unset
	// service stays null.
	public void fillDefault() throws JAXBException {



		if (isSetDefaultIdentityAssertionService()) {
			getDefaultIdentityAssertionService().fillDefault();
		}


		if (isSetCustomIdentityAssertionService()) {
			getCustomIdentityAssertionService().fillDefault();
		}


	}

	public void cleanDefault() {



		// A marked child is discarded and its marker removed; if the marker is present but the
		// child is already null, the marker stays and nothing else happens.
		if (_defaultFillMap.get("default-identity-assertion-service")!=null) {
			if (isSetDefaultIdentityAssertionService()) {
				setDefaultIdentityAssertionService(null);
				_defaultFillMap.remove("default-identity-assertion-service");
			}
		} else {
			// An unmarked child is kept, and only its own defaults are cleaned.
			if (isSetDefaultIdentityAssertionService()) {
				getDefaultIdentityAssertionService().cleanDefault();
			}
		}


		if (_defaultFillMap.get("custom-identity-assertion-service")!=null) {
			if (isSetCustomIdentityAssertionService()) {
				setCustomIdentityAssertionService(null);
				_defaultFillMap.remove("custom-identity-assertion-service");
			}
		} else {
			if (isSetCustomIdentityAssertionService()) {
				getCustomIdentityAssertionService().cleanDefault();
			}
		}


	}


	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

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
		strip("identity-assertionType", 0, out);
	}

	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("identity-assertionType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Each child prints itself under its XML element name at the deeper indent the post-increment
	// sets, and endElement then uses tabs - 1 to line the closing tag up with the opening one.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);


		if (isSetDefaultIdentityAssertionService()) {
			getDefaultIdentityAssertionService().strip("default-identity-assertion-service", tabs, out);
		}


		if (isSetCustomIdentityAssertionService()) {
			getCustomIdentityAssertionService().strip("custom-identity-assertion-service", tabs, out);
		}


		endElement(tabs - 1, elementName, null, out);
	}

	// Subclass runtime types are created by a factory method found by reflection: each
	// '$'-separated part of the binary name loses its last four characters, so OuterType$InnerType
	// becomes createOuterInner.
	public IdentityAssertionType cloneIdentityAssertionType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		IdentityAssertionType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.IdentityAssertionType")) {
			instance = objFact.createIdentityAssertionType();
		} else { // derive the factory method name from the nested class names
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName="";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName+=token.substring(0, token.length()-4);
			}

			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (IdentityAssertionType) createMethod.invoke(objFact);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneIdentityAssertionType();
	}

	// Default-fill markers are copied first, so cleanDefault treats the clone the same way. Each
	// set child then goes through its own clone method instead of being assigned by reference.
	public IdentityAssertionType cloneType(IdentityAssertionType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);

		if (isSetDefaultIdentityAssertionService()) {
			instance.setDefaultIdentityAssertionService(getDefaultIdentityAssertionService().cloneDefaultIdentityAssertionType());
		}


		if (isSetCustomIdentityAssertionService()) {
			instance.setCustomIdentityAssertionService(getCustomIdentityAssertionService().cloneSecurityServiceType());
		}


		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId( String elementName ) {
		return (String)_elementIdMap.get(elementName);
	}

	// Ignores its argument and reports a fixed root element name.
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


	// Returns null for any name whose converted form is not one of the two keys in the static
	// table.
	public String getElementId( String elementName ) {
		String camelCaseElementName = JavaNamer.convert(elementName, true);
		return _getElementId(camelCaseElementName);
	}

	public Element createElement( Document doc, String tagName, HashMap bindingMap ) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
