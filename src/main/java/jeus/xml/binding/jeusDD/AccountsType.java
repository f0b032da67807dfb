/*
 * Holds the accounts section of a descriptor as a JAXB-bound object, with optional users and
 * groups children and an optional version attribute. Default filling, default cleaning, text
 * dumping and cloning each recurse into a child only when its isSet check is true. strip writes
 * indented tag text to System.err, to a given stream or, through strip2, to a string.
 * cloneAccountsType picks an ObjectFactory creator by runtime class, then cloneType copies fields,
 * children and binding state into that new object.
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
import javax.xml.bind.annotation.XmlAttribute;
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
@XmlType(name = "accountsType", propOrder = { "users", "groups" })
public class AccountsType implements Serializable, JeusBindingInterface {

	protected UsersType users;
	protected GroupsType groups;
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String version;

	public UsersType getUsers() {
		return users;
	}

	public void setUsers(UsersType value) {
		this.users = value;
	}

	public boolean isSetUsers(){
		return (this.users!= null);
	}

	public GroupsType getGroups() {
		return groups;
	}

	public void setGroups(GroupsType value) {
		this.groups = value;
	}

	public boolean isSetGroups(){
		return (this.groups!= null);
	}

	// An unset version reads as "5.0", but isSetVersion stays false, so strip prints no version
	// attribute and cloneType leaves the copy unset; only an explicitly set value is written or
	// copied.
	public String getVersion() {
		if (version == null) {
			return "5.0";
		} else {
			return version;
		}
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public boolean isSetVersion(){
		return (this.version!= null);
	}

	// Shared by all instances; maps a converted element name to its id, and any name other than
	// the three keys yields null from _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	// Per-instance marks keyed by child field name ("users", "groups"); cleanDefault drops a
	// marked child entirely, and cloneType copies the marks so a clone cleans the same way.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("Accounts", "1");
		_elementIdMap.put("Users", "2");
		_elementIdMap.put("Groups", "8");
	}

	public void fillDefault() throws JAXBException {
		if (isSetUsers()) {
			getUsers().fillDefault();
		}
		if (isSetGroups()) {
			getGroups().fillDefault();
		}
	}

	public void cleanDefault() {
		// A marked child was supplied as a default, so it is removed and its mark cleared; an
		// unmarked child is kept and asked to clean its own defaults instead.
		if ((_defaultFillMap.get("users") != null) && isSetUsers()) {
			setUsers(null);
			_defaultFillMap.remove("users");
		} else if (isSetUsers()) {
			getUsers().cleanDefault();
		}
		if ((_defaultFillMap.get("groups") != null) && isSetGroups()) {
			setGroups(null);
			_defaultFillMap.remove("groups");
		} else if (isSetGroups()) {
			getGroups().cleanDefault();
		}
	}

	private void writeElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	// The value argument is ignored; only the version attribute can appear in the opening tag.
	private void beginElement(int tabs, String name, String value,
			PrintStream out) {
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.print("<" + name);
		if (isSetVersion()) {
			out.print(" version=\"" + getVersion() + "\"");
		}
		out.println(">");
	}

	private void endElement(int tabs, String name, String value,
			PrintStream out) {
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
		strip("accountsType", 0, out);
	};

	// Captures the same dump as strip(PrintStream) into a buffer; toString decodes it with the
	// platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("accountsType", 0, out);
		out.flush();
		return bout.toString();
	}

	// tabs++ indents the opening tag at the caller's depth and the children one level deeper, and
	// tabs - 1 brings the closing tag back; with tabs 0, users appear at one tab and both tags at
	// none.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if (isSetUsers()) {
			getUsers().strip("users", tabs, out);
		}
		if (isSetGroups()) {
			getGroups().strip("groups", tabs, out);
		}
		endElement((tabs - 1), elementName, null, out);
	}

	public AccountsType cloneAccountsType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		AccountsType instance = null;
		// The exact class uses its own creator; for a subclass such as
		// jeus.xml.binding.jeusDD.FooType$BarType, the tokens createFooType and BarType are
		// trimmed to createFoo and Bar, so createFooBar is invoked; a missing method or failed
		// call is rethrown as RuntimeException.
		if (this.getClass().
getName().equals("jeus.xml.binding.jeusDD.AccountsType")) {
			instance = objFact.createAccountsType();
		} else {
			String methodName =
				"create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) { //join the nested class names, each without its last four characters
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (AccountsType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneAccountsType();
	}

	// Fills the supplied instance rather than making one: the version is copied only when set,
	// children are cloned through their own clone methods, and binding state is copied by
	// JeusBinding.cloneType.
	public AccountsType cloneType(AccountsType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetVersion()) {
			instance.setVersion(getVersion());
		}
		if (isSetUsers()) {
			instance.setUsers(getUsers().cloneUsersType());
		}
		if (isSetGroups()) {
			instance.setGroups(getGroups().cloneGroupsType());
		}
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored and the root name is fixed.
	public String getRootName(String dummy) {
		return "accounts";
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

	// The XML-style name is converted by JavaNamer before lookup, so it must convert to one of the
	// map's keys to get an id.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
