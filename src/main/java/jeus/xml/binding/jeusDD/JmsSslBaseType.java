/*
 * Holds the SSL key-store settings shared by the JMS server and client SSL descriptor types as a
 * JAXB-bound bean whose five string fields map to schema elements in propOrder order. Three of the
 * fields have schema defaults, which fillDefault writes into unset fields while marking each one
 * in _defaultFillMap. cleanDefault later nulls only the marked fields, so calling fill and then
 * clean restores the earlier set/unset state. strip prints an indented tag dump of the set fields,
 * and cloneType copies set fields and fill marks onto a new instance made through ObjectFactory.
 * Per-object helper state is built in the constructor, and the element id map is filled once in
 * static blocks.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(value=javax.xml.bind.annotation.XmlAccessType.FIELD)
@XmlType(name="jms-ssl-baseType", propOrder={
"protocol",
"keyStoreType",
"keyStoreFile",
"keyStorePass",
"keyManagementAlgorithm"

}

)
@XmlSeeAlso(value={
JmsServerSslType.class,
JmsClientSslType.class
})
public class JmsSslBaseType
implements java.io.Serializable, jeus.xml.binding.util.JeusBindingInterface
{
	
	
	
	
	// JAXB applies defaultValue only to an element that is present but empty; an absent element
	// leaves the field null, so fillDefault supplies the same values.
	@XmlElement(defaultValue="TLS")
	@XmlJavaTypeAdapter(value=javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
	@XmlSchemaType(name="token")
	protected java.lang.String protocol;
	
	// Unlike protocol, no adapter is applied, so whitespace around the value is kept as read.
	@XmlElement(name="key-store-type", defaultValue="JKS")
	protected java.lang.String keyStoreType;
	
	// keyStoreFile and keyStorePass are required and have no default; fillDefault and cleanDefault
	// never touch them.
	@XmlElement(name="key-store-file", required=true)
	protected java.lang.String keyStoreFile;
	
	@XmlElement(name="key-store-pass", required=true)
	protected java.lang.String keyStorePass;
	
	@XmlElement(name="key-management-algorithm", defaultValue="SunX509")
	protected java.lang.String keyManagementAlgorithm;
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getProtocol()
	{
		return protocol;
	}
	
	
	
	
	public void setProtocol(
	java.lang.String value)
	{
		this.protocol = value;
	}
	
	public boolean isSetProtocol()
	{
		return (this.protocol!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getKeyStoreType()
	{
		return keyStoreType;
	}
	
	
	
	
	public void setKeyStoreType(
	java.lang.String value)
	{
		this.keyStoreType = value;
	}
	
	public boolean isSetKeyStoreType()
	{
		return (this.keyStoreType!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getKeyStoreFile()
	{
		return keyStoreFile;
	}
	
	
	
	
	public void setKeyStoreFile(
	java.lang.String value)
	{
		this.keyStoreFile = value;
	}
	
	public boolean isSetKeyStoreFile()
	{
		return (this.keyStoreFile!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getKeyStorePass()
	{
		return keyStorePass;
	}
	
	
	
	
	public void setKeyStorePass(
	java.lang.String value)
	{
		this.keyStorePass = value;
	}
	
	public boolean isSetKeyStorePass()
	{
		return (this.keyStorePass!= null);
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public java.lang.String getKeyManagementAlgorithm()
	{
		return keyManagementAlgorithm;
	}
	
	
	
	
	public void setKeyManagementAlgorithm(
	java.lang.String value)
	{
		this.keyManagementAlgorithm = value;
	}
	
	public boolean isSetKeyManagementAlgorithm()
	{
		return (this.keyManagementAlgorithm!= null);
	}
	
	
	
	
	
	private static java.util.HashMap _elementIdMap;
	
	// Keys are the XML element names of fields that fillDefault filled, each mapped to
	// Boolean.TRUE; only a key's presence is checked.
	@XmlTransient
	java.util.HashMap _defaultFillMap;
	
	@XmlTransient
	private jeus.xml.binding.util.JeusBinding __jeusBinding;
	
	// fillDefault reads its values through these public methods, so a subclass override changes
	// what is filled; each returns the same literal as its field's defaultValue.
	public String getDefaultProtocol() {
		return "TLS";
	}
	
	public String getDefaultKeyStoreType() {
		return "JKS";
	}
	
	public String getDefaultKeyManagementAlgorithm() {
		return "SunX509";
	}
	
	// Fills only null fields, so values from the document win. Example: with protocol null and
	// keyStoreType "PKCS12", protocol becomes "TLS" and is marked, while keyStoreType stays
	// "PKCS12" and is not marked.
	public void fillDefault() 
	throws javax.xml.bind.JAXBException
	{
		if (!isSetProtocol()) {
			setProtocol(getDefaultProtocol());
			_defaultFillMap.put("protocol", java.lang.Boolean.TRUE);
		}
		if (!isSetKeyStoreType()) {
			setKeyStoreType(getDefaultKeyStoreType());
			_defaultFillMap.put("key-store-type", java.lang.Boolean.TRUE);
		}
		if (!isSetKeyManagementAlgorithm()) {
			setKeyManagementAlgorithm(getDefaultKeyManagementAlgorithm());
			_defaultFillMap.put("key-management-algorithm", java.lang.Boolean.TRUE);
		}
	}
	
	// A field is reset only if it carries a mark and is still non-null; the value is not compared,
	// so a marked field that was changed after fillDefault is cleared as well. Unmarked fields,
	// including every value read from the document, stay as they are.
	public void cleanDefault() 
	{
		if (_defaultFillMap.get("protocol") != null && isSetProtocol()) {
			setProtocol(null);
			// Removing the mark makes a repeated cleanDefault a no-op and lets a later fillDefault
			// mark the field again.
			_defaultFillMap.remove("protocol");
		}
		if (_defaultFillMap.get("key-store-type") != null && isSetKeyStoreType()) {
			setKeyStoreType(null);
			_defaultFillMap.remove("key-store-type");
		}
		if (_defaultFillMap.get("key-management-algorithm") != null && isSetKeyManagementAlgorithm()) {
			setKeyManagementAlgorithm(null);
			_defaultFillMap.remove("key-management-algorithm");
		}
	}
	
	private void writeElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		if (value == null) {
			out.println("<" + name + "/>");
		}
		else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		out.println("<" + name + ">");
	}
	
	private void endElement(int tabs, String name, String value, java.io.PrintStream out)
	{
		for (int i=0; i<tabs; i++) {
			out.print("	");
		}
		out.println("</" + name + ">");
	}
	
	public void strip() 
	{
		strip(java.lang.System.err);
	}
	
	public void strip(String elementName, int tabs) 
	{
		strip(elementName, tabs, java.lang.System.err);
	}
	
	// The no-stream overloads print to System.err, and the root tag defaults to the schema type
	// name.
	public void strip(java.io.PrintStream out) 
	{
		strip("jms-ssl-baseType" , 0, out);
	}
	
	// Same dump written to an in-memory buffer, returned as text in the platform default charset.
	public java.lang.String strip2() 
	{
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("jms-ssl-baseType" , 0, out);
		out.flush();
		return bout.toString();
	}
	
	// The opening tag goes at depth tabs, fields one tab deeper and the closing tag back at tabs,
	// because of the post-increment and the tabs - 1. Only set fields appear, in propOrder order.
	public void strip(String elementName, int tabs, java.io.PrintStream out) 
	{
		beginElement(tabs++, elementName, null, out);
		if (isSetProtocol()) {
			writeElement(tabs, "protocol", ""+getProtocol(), out);
		}
		if (isSetKeyStoreType()) {
			writeElement(tabs, "key-store-type", ""+getKeyStoreType(), out);
		}
		if (isSetKeyStoreFile()) {
			writeElement(tabs, "key-store-file", ""+getKeyStoreFile(), out);
		}
		if (isSetKeyStorePass()) {
			writeElement(tabs, "key-store-pass", ""+getKeyStorePass(), out);
		}
		if (isSetKeyManagementAlgorithm()) {
			writeElement(tabs, "key-management-algorithm", ""+getKeyManagementAlgorithm(), out);
		}
		endElement(tabs - 1, elementName, null, out);
	}
	
	// The exact class uses createJmsSslBaseType; any subclass gets a factory method name derived
	// by reflection, and the created object must still cast to this type.
	public jeus.xml.binding.jeusDD.JmsSslBaseType cloneJmsSslBaseType() 
	throws javax.xml.bind.JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		jeus.xml.binding.jeusDD.JmsSslBaseType instance= null;
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JmsSslBaseType")) {
			instance = objFact.createJmsSslBaseType();
		}
		else {
			// build the ObjectFactory create method name from the runtime class name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Each "$"-separated token drops its last four characters, so "createXType" becomes
			// "createX"; a token shorter than four characters throws outside the try.
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.JmsSslBaseType) createMethod.invoke(objFact);
			}
			catch(Exception e) {
				// A missing method or any reflective failure is rethrown unchecked, wrapping the
				// cause.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	
	public Object cloneType() 
	throws javax.xml.bind.JAXBException
	{
		return cloneJmsSslBaseType();
	}
	
	// Copies only set fields, as references to the same strings. The fill marks are copied first,
	// so cleanDefault on the clone clears the same defaulted fields. instance must come from the
	// constructor so that its map and binding exist.
	public jeus.xml.binding.jeusDD.JmsSslBaseType cloneType(jeus.xml.binding.jeusDD.JmsSslBaseType instance) 
	throws javax.xml.bind.JAXBException
	{
		jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetProtocol()) {
			instance.setProtocol(this.getProtocol());
		}
		if (isSetKeyStoreType()) {
			instance.setKeyStoreType(this.getKeyStoreType());
		}
		if (isSetKeyStoreFile()) {
			instance.setKeyStoreFile(this.getKeyStoreFile());
		}
		if (isSetKeyStorePass()) {
			instance.setKeyStorePass(this.getKeyStorePass());
		}
		if (isSetKeyManagementAlgorithm()) {
			instance.setKeyManagementAlgorithm(this.getKeyManagementAlgorithm());
		}
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	
	protected String _getElementId(String elementName)
	{
		// Returns null for a name that is not in the map.
		return (String)_elementIdMap.get(elementName);
	}
	
	static {
		// Must run before the next static block, which fills this map; static initializers run in
		// textual order.
		_elementIdMap = new java.util.HashMap();
	}
	
	
	
	
	
	
	
	static {
		// Keys are capitalized field names; in this class the id strings are read only through
		// _getElementId.
		_elementIdMap.put("Protocol", "20");
		_elementIdMap.put("KeyStoreType", "21");
		_elementIdMap.put("KeyStoreFile", "22");
		_elementIdMap.put("KeyStorePass", "23");
		_elementIdMap.put("KeyManagementAlgorithm", "24");
	}
	
	// Ignores its argument and returns the same root name on every call.
	public String getRootName(String dummy)
	{
		return "jms-server";
	}
	
	public java.util.HashMap getInfoMap()
	{
		return this.__jeusBinding.getInfoMap();
	}
	
	public java.util.ArrayList getComments()
	{
		return this.__jeusBinding.getComments();
	}
	
	public jeus.xml.binding.util.JeusBinding getJeusBinding()
	{
		return this.__jeusBinding;
	}
	
	// Both helpers are created eagerly, so fillDefault, cleanDefault, cloneType and the delegating
	// getters use them without null checks.
	public JmsSslBaseType()
	{
		_defaultFillMap = new java.util.HashMap();
		__jeusBinding = new jeus.xml.binding.util.JeusBinding();
	}
	
	// The name is passed through JavaNamer.convert(..., true) before the lookup, because the map
	// is keyed by capitalized names such as "KeyStoreFile".
	public String getElementId(String elementName)
	{
		return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
	}
	
	public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap)
	{
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
	
}
