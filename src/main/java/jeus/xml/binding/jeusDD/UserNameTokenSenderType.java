/*
 * Holds a JAXB-bound user-name-token sender setting with a password, a password type and a
 * user-token-elements string, each paired with an isSet check that treats null as absent. Those
 * checks drive both the indented text dump written by the strip methods and the field copy done by
 * cloneType, so null fields are skipped in both. Cloning first gets a new instance from
 * ObjectFactory, picking the factory method by runtime class name, then copies set fields, the
 * default-fill map and the JeusBinding state.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "userNameTokenSenderType", propOrder = {
		"password",
		"passwordType",
		"userTokenElements"
})
public class UserNameTokenSenderType implements Serializable, JeusBindingInterface {

	protected String password;

	protected PasswordTypeType passwordType;
	protected String userTokenElements;


	public String getPassword() {
		return password;
	}





	public void setPassword(String value) {
		this.password = value;
	}





	// Null means absent; an empty string still counts as set and is both dumped and cloned.
	public boolean isSetPassword() {
		return (this.password!= null);
	}



	public PasswordTypeType getPasswordType() {
		return passwordType;
	}





	public void setPasswordType(PasswordTypeType value) {
		this.passwordType = value;
	}





	public boolean isSetPasswordType() {
		return (this.passwordType!= null);
	}



	public String getUserTokenElements() {
		return userTokenElements;
	}





	public void setUserTokenElements(String value) {
		this.userTokenElements = value;
	}





	public boolean isSetUserTokenElements() {
		return (this.userTokenElements!= null);
	}



	// Static list of the two accepted password type strings, filled once in the static block;
	// getPasswordTypeEnumeration returns this same list object, so a change made through it is
	// seen by every caller.
	private static final List passwordTypeEnumeration = new ArrayList<> ();

	// Static table from capitalized property names to element id strings, filled once at class
	// load and shared by all instances.
	private static HashMap _elementIdMap = new HashMap<String,String>();
	// XmlTransient keeps this map out of the bound XML; cloneType copies its entries into the new
	// instance.
	@XmlTransient
	HashMap _defaultFillMap= new HashMap<String,Object>();

	@XmlTransient
	private JeusBinding __jeusBinding = new  JeusBinding();

	//정적으로 enumeration 타입의 set들을 생성.
	static {
		// create enumeration.
		passwordTypeEnumeration.add(new String("PasswordDigest"));
		passwordTypeEnumeration.add(new String("PasswordText"));

		_elementIdMap.put("Password", "146");
		_elementIdMap.put("PasswordType", "147");
		_elementIdMap.put("UserTokenElements", "148");


	}

	public List getPasswordTypeEnumeration() {
		return passwordTypeEnumeration;
	}



	public void fillDefault() throws javax.xml.bind.JAXBException {








	}
	public void cleanDefault() {

	}

	// Indents one tab per level, then prints a self-closing tag for a null value or an open tag,
	// the value and a close tag otherwise.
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
		strip("userNameTokenSenderType",0,out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("userNameTokenSenderType",0,out);
		out.flush();
		return bout.toString();
	}

	// tabs++ hands the current depth to the opening tag and bumps it so set children sit one level
	// deeper; tabs-1 restores the opening depth for the closing tag. With strip() the depth starts
	// at 0, so wrapper tags get no tab and each child gets one.
	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		beginElement(tabs++,elementName,null,out);
		if (isSetPassword())
			writeElement(tabs, "password", "" + getPassword(),out);
		if (isSetPasswordType())
			writeElement(tabs, "passwordType", "" + getPasswordType(),out);
		if (isSetUserTokenElements())
			writeElement(tabs, "userTokenElements", "" + getUserTokenElements(),out);
		endElement(tabs-1,elementName,null,out);
	}
	public UserNameTokenSenderType cloneUserNameTokenSenderType() throws JAXBException {

		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		jeus.xml.binding.jeusDD.UserNameTokenSenderType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.UserNameTokenSenderType")) {
			 instance = objFact.createUserNameTokenSenderType();
		} else {
			// A subclass name loses the package prefix, is split on '$', and each piece drops its
			// last four characters before the pieces are joined. For example a class
			// UserNameTokenSenderType$FooType gives createUserNameTokenSenderType and FooType,
			// which become createUserNameTokenSenderFoo.
			String methodName= "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk=new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token=stk.nextToken();
				methodName+=token.substring(0, token.length() - 4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.UserNameTokenSenderType) createMethod.invoke(objFact);
			}catch(Exception e) {
				 // A missing factory method or a failed invocation surfaces as an unchecked
				 // exception wrapping the cause.
				 throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneUserNameTokenSenderType();
	}

	public UserNameTokenSenderType cloneType(  UserNameTokenSenderType instance) throws JAXBException {
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
if (isSetPassword())
	instance.setPassword(getPassword());
if (isSetPasswordType())
	instance.setPasswordType(getPasswordType());
if (isSetUserTokenElements())
	instance.setUserTokenElements(getUserTokenElements());


		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elemName) {
		return (String) _elementIdMap.get(elemName);
	}

	public String getRootName(String dummy) {
		return  "jeus-client-dd";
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

// The name is converted with JavaNamer before lookup; the table keys are capitalized forms such as
// PasswordType, and a converted name that matches no key yields null.
public String getElementId(String elemName) {
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elemName,true));
	}

	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,String fullTagName,java.util.HashMap map) {
		return __jeusBinding.createElement(doc,fullTagName,map,this);
	}

}
