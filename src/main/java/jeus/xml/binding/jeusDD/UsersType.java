package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * Java class for usersType complex type, holding a list of
 * {@link UserType } entries in the "user" element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "usersType", propOrder = { "user" })
public class UsersType implements Serializable, JeusBindingInterface {
	protected List<UserType> user;

	/**
	 * Gets the value of the user property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the user property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUser().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link UserType }
	 * 
	 * 
	 */
	public List<UserType> getUser() {
		// The list is created lazily so callers can add to the returned list without a null check.
		// Creating it does not make the property set: isSetUser stays false while the list is
		// empty.
		if (user == null) {
			user = new ArrayList<UserType>();
		}
		return this.user;
	}

	/**
	 * Returns true if user property is set and not empty.
	 */
	public boolean isSetUser() {
		// An empty list counts as unset, so strip, fillDefault, cleanDefault and cloneType all
		// skip it.
		return ((this.user != null) && (!this.user.isEmpty()));
	}

	/**
	 * Unsets user property. 
	 */
	public void unsetUser() {
		this.user = null;
	}

	// Keys are element names after JavaNamer.convert(name, true). getElementId returns null for
	// any name not listed here.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("User", "3");
	}

	@XmlTransient
	HashMap _defaultFillMap = new HashMap<String, Boolean>();

	/**
	 * Fills default values.
	 * 
	 * @throws JAXBException
	 */
	public void fillDefault() throws JAXBException {
		if (isSetUser()) {
			List lval = getUser();
			// This loop only recurses into the entries, because this type has no defaults of its
			// own. Every entry must be non-null, or the call on it throws.
			for (Iterator iter = lval.iterator(); iter.hasNext();) {
				UserType value = (UserType) iter.next();
				value.fillDefault();
			}
		}
	}

	public void cleanDefault() {
		if (isSetUser()) {
			List lval = getUser();
			for (Iterator iter = lval.iterator(); iter.hasNext();) {
				UserType value = (UserType) iter.next();
				value.cleanDefault();
			}
		}

	}

	private void writeElement(int level, String name, String value,
			PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int level, String name, String attr,
			PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		out.println("<" + name + ">");
	}

	private void endElement(int level, String name, String value, PrintStream out) {
		for (int i = 0; i < level; i++)
			out.print("\t");
		out.println("</" + name + ">");
	}

	/**
	 * Writes stripped formatted text to System.err
	 */
	public void strip() {
		strip(System.err);
	}

	/**
	 * Writes stripped formatted text to System.err
	 * 
	 * @param elementName
	 * @param tabLen
	 */
	public void strip(String elementName, int tabLen) {
		strip(elementName, tabLen, System.err);
	}

	/**
	 * Writes stripped formatted text to out
	 * 
	 * @param out
	 */
	public void strip(PrintStream out) {
		strip("usersType", 0, out);
	}

	/**
	 * Returns stripped formatted text as a string
	 */
	public String strip2() {
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// The stream autoflushes. toString decodes the bytes with the platform default charset.
		PrintStream out = new PrintStream(bout, true);
		strip("usersType", 0, out);
		out.flush();
		return bout.toString();
	}

	/**
	 * Writes stripped formatted text to out
	 * 
	 * @param elementName
	 * @param tabLen
	 * @param out
	 */
	public void strip(String elementName, int tabLen, PrintStream out) {
		// Post-increment: the opening tag uses the caller's level and the entries go one level
		// deeper. The closing tag uses tabLen - 1 to return to the caller's level. With tabLen 0,
		// the root tags have no indent and each user starts one tab in.
		beginElement(tabLen++, elementName, null, out);

		if (isSetUser()) {
			List lval = getUser();
			for (Iterator iter = lval.iterator(); iter.hasNext();) {
				UserType value = (UserType) iter.next();
				value.strip("user", tabLen, out);
			}
		}
		endElement(tabLen - 1, elementName, null, out);
	}

	
	/*
	 * Clones UsersType
	 */
	public UsersType cloneUsersType() throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		UsersType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.UsersType")) {
			instance = objFact.createUsersType();
		} else {
			// Only subclasses reach this branch. The factory method name comes from the runtime
			// class name. Each $-separated token loses its last four characters, and the tokens
			// are then joined. If the lookup or the call fails, including when no such method
			// exists, the failure is rethrown as an unchecked RuntimeException.
			String cfname = getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			String fname = "create" + cfname;
			StringTokenizer stk = new StringTokenizer(fname, "$");
			fname = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				fname += token.substring(0, token.length() - 4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(fname);
				instance = (UsersType) createMethod.invoke(objFact);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return cloneType(instance);
	}

	/*
	 * Clones JeusBindingInterface
	 */
	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneUsersType();
	}

	/*
	 * Clones UsersType
	 */
	public UsersType cloneType(UsersType dst)
			throws javax.xml.bind.JAXBException {
		new ObjectFactory();

		// The clone gets the same record of default-filled fields as this object.
		dst._defaultFillMap.putAll(_defaultFillMap);

		if (isSetUser()) {
			List srcUserList = getUser();
			List dstUserList = dst.getUser();
			// Each user is deep-copied through cloneUserType and appended. Entries already in the
			// destination list are kept ahead of the copies.
			for (Iterator iter = srcUserList.iterator(); iter.hasNext();) {
				UserType srcUserType = (UserType) iter.next();
				dstUserList.add(srcUserType.cloneUserType());
			}
		}

		__jeusBinding.cloneType(dst.getJeusBinding());

		return dst;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	// The argument is ignored, so every call gets the same root name.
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

	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document document, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(document, tagName, bindingMap, this);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
}
