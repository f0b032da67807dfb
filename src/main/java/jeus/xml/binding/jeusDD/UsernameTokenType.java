/*
 * Holds JAXB-bound username token settings: username, password, handler and validator strings
 * under hyphenated element names, and an optional include-token flag. fillDefault and cleanDefault
 * form a pair around the flag: the first sets it to false when absent and records that in the
 * default-fill map, the second clears it again only when that record exists, so a flag the user
 * set explicitly survives cleanDefault. The strip methods print an indented text view, and cloning
 * goes through ObjectFactory before copying set fields, the default-fill record and JeusBinding
 * state.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "usernameTokenType", propOrder = {
		"username",
		"password",
		"usernamePasswordHandler",
		"usernamePasswordValidator",
		"includeToken"
})
public class UsernameTokenType implements Serializable, JeusBindingInterface {

	protected String username;
	protected String password;
	@XmlElement (name = "username-password-handler")
	protected String usernamePasswordHandler;
	@XmlElement (name = "username-password-validator")
	protected String usernamePasswordValidator;
	// Boxed so that null can stand for an absent element, which isSetIncludeToken, fillDefault and
	// cleanDefault all rely on.
	@XmlElement (name = "include-token", defaultValue = "false")
	protected Boolean includeToken;


	public String getUsername() {
		return username;
	}





	public void setUsername(String value) {
		this.username = value;
	}





	public boolean isSetUsername() {
		return (this.username!= null);
	}





	public String getPassword() {
		return password;
	}





	public void setPassword(String value) {
		this.password = value;
	}





	public boolean isSetPassword() {
		return (this.password!= null);
	}





	public String getUsernamePasswordHandler() {
		return usernamePasswordHandler;
	}





	public void setUsernamePasswordHandler(String value) {
		this.usernamePasswordHandler = value;
	}





	public boolean isSetUsernamePasswordHandler() {
		return (this.usernamePasswordHandler!= null);
	}





	public String getUsernamePasswordValidator() {
		return usernamePasswordValidator;
	}





	public void setUsernamePasswordValidator(String value) {
		this.usernamePasswordValidator = value;
	}





	public boolean isSetUsernamePasswordValidator() {
		return (this.usernamePasswordValidator!= null);
	}





	// Returns the boxed value, null when unset; unboxing it to boolean without a check would throw
	// a NullPointerException.
	public Boolean isIncludeToken() {
		return includeToken;
	}





	public void setIncludeToken(Boolean value) {
		this.includeToken = value;
	}





	public boolean isSetIncludeToken() {
		return (this.includeToken!= null);
	}



	private static HashMap _elementIdMap = new HashMap<String,String>();
	// Keyed by XML element name; a non-null entry marks a field that fillDefault filled rather
	// than one set by the caller.
	@XmlTransient
	HashMap _defaultFillMap= new HashMap<String,Object>();

	@XmlTransient
	private JeusBinding __jeusBinding = new  JeusBinding();

	static {


		_elementIdMap.put("Username", "61");
		_elementIdMap.put("Password", "62");
		_elementIdMap.put("UsernamePasswordHandler", "63");
		_elementIdMap.put("UsernamePasswordValidator", "64");
		_elementIdMap.put("IncludeToken", "65");

	}
	// The value fillDefault writes when include-token is absent.
	public boolean getDefaultIncludeToken() {
		return false;
	}



	// Only include-token is handled: when unset it becomes false and Boolean.TRUE is stored under
	// include-token as the marker. A second call finds the field set and changes nothing, so the
	// marker is written once.
	public void fillDefault() throws javax.xml.bind.JAXBException {







		if (!isSetIncludeToken()) {
			setIncludeToken(getDefaultIncludeToken());
			_defaultFillMap.put("include-token", Boolean.TRUE);
		}
	}
	public void cleanDefault() {
		// Both the marker and a set value are needed; after clearing, the marker is removed so a
		// later fillDefault can fill and mark the flag again.
		if ((_defaultFillMap.get("include-token") != null)&&(isSetIncludeToken())) {
			setIncludeToken(null);
			_defaultFillMap.remove("include-token");
		}
	}

	private void writeElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		if (elementValue==null)
			out.println("<" + elementName + "/>");
		else
			out.println("<" + elementName + ">" + elementValue + "</" + elementName + ">");
	}

	private void beginElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		out.println("<" + elementName + ">");
	}

	private void endElement(int tabs, String elementName, String elementValue, java.io.PrintStream out) {
		for(int i=0;i<tabs;i++)
			out.print("\t");
		out.println("</" + elementName + ">");
	}

	public void strip() {
		strip(System.err);

	}

	public void strip(String elementName, int tabs) {
			strip(elementName,tabs, System.err);

	}

	public void strip(PrintStream out) {
		strip("usernameTokenType",0,out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("usernameTokenType",0,out);
		out.flush();
		return bout.toString();
	}

	// Children are written in the reverse of the propOrder sequence, using the hyphenated names
	// for the three renamed fields; include-token prints as true or false through string
	// concatenation.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		beginElement(tabs++,elementName,null,out);
		if (isSetIncludeToken())
			writeElement(tabs, "include-token", "" + isIncludeToken(),out);
		if (isSetUsernamePasswordValidator())
			writeElement(tabs, "username-password-validator", "" + getUsernamePasswordValidator(),out);
		if (isSetUsernamePasswordHandler())
			writeElement(tabs, "username-password-handler", "" + getUsernamePasswordHandler(),out);
		if (isSetUsername())
			writeElement(tabs, "username", "" + getUsername(),out);
		if (isSetPassword())
			writeElement(tabs, "password", "" + getPassword(),out);
		endElement(tabs-1,elementName,null,out);
	}
	public UsernameTokenType cloneUsernameTokenType() throws JAXBException {

		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		jeus.xml.binding.jeusDD.UsernameTokenType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.UsernameTokenType")) {
			 instance = objFact.createUsernameTokenType();
		} else {
			// A subclass name loses the package prefix, is split on '$', and each piece drops its
			// last four characters. For example UsernameTokenType$FooType yields
			// createUsernameTokenType and FooType, rejoined as createUsernameToken plus Foo, so
			// createUsernameTokenFoo is looked up.
			String methodName= "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk=new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token=stk.nextToken();
				methodName+=token.substring(0, token.length() - 4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.UsernameTokenType) createMethod.invoke(objFact);
			}catch(Exception e) {
				 throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneUsernameTokenType();
	}

	public UsernameTokenType cloneType(  UsernameTokenType instance) throws JAXBException {
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		// Copying the markers lets cleanDefault on the clone remove a defaulted include-token just
		// as it would here.
		instance._defaultFillMap.putAll(_defaultFillMap);
if (isSetIncludeToken())
	instance.setIncludeToken(isIncludeToken());
if (isSetUsernamePasswordValidator())
	instance.setUsernamePasswordValidator(getUsernamePasswordValidator());
if (isSetUsernamePasswordHandler())
	instance.setUsernamePasswordHandler(getUsernamePasswordHandler());
if (isSetUsername())
	instance.setUsername(getUsername());
if (isSetPassword())
	instance.setPassword(getPassword());

		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elemName) {
		return (String) _elementIdMap.get(elemName);
	}

	public String getRootName(String dummy) {
		return  "web-services-config";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}
	public java.util.ArrayList getComments()
	{
		return __jeusBinding.getComments();
	}
	public jeus.xml.binding.util.JeusBinding getJeusBinding() {
		return __jeusBinding;
	}

// The name is converted with JavaNamer first; keys are capitalized forms such as IncludeToken, and
// a converted name matching no key gives null.
public String getElementId(String elemName) {
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elemName,true));
	}

	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,String fullTagName,java.util.HashMap map) {
		return __jeusBinding.createElement(doc,fullTagName,map,this);
	}

}
