/*
 * JAXB-bound holder for an RMI connector's port, export name and optional reference export name,
 * with defaulting, text dumping and deep copying. Only the port has a default, 0. fillDefault
 * records it under the XML name rmi-connector-port in _defaultFillMap so cleanDefault can undo it.
 * export-name is marked required for XML binding but is still a nullable field here, so strip and
 * cloneType skip it when null. cloneRmiConnectorType creates the copy through ObjectFactory, and
 * cloneType copies the fields and JeusBinding state into it.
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
@XmlType(name = "rmi-connectorType", propOrder = { "rmiConnectorPort", "exportName", "refExportName" })
public class RmiConnectorType implements Serializable, JeusBindingInterface {

	// Null means unset; fillDefault replaces null with 0 from getDefaultRmiConnectorPort.
	@XmlElement(name = "rmi-connector-port", defaultValue = "0")
	protected Integer rmiConnectorPort;
	// CollapsedStringAdapter trims the value and folds runs of whitespace into single spaces when
	// binding, which fits the token schema type.
	@XmlElement(name = "export-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String exportName;
	// Optional, with the same whitespace collapsing as exportName.
	@XmlElement(name = "ref-export-name")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String refExportName;

	public Integer getRmiConnectorPort() {
		return rmiConnectorPort;
	}

	public void setRmiConnectorPort(Integer value) {
		this.rmiConnectorPort = value;
	}

	public boolean isSetRmiConnectorPort() {
		return (this.rmiConnectorPort != null);
	}

	public String getExportName() {
		return exportName;
	}

	public void setExportName(String value) {
		this.exportName = value;
	}

	public boolean isSetExportName() {
		return (this.exportName != null);
	}

	public String getRefExportName() {
		return refExportName;
	}

	public void setRefExportName(String value) {
		this.refExportName = value;
	}

	public boolean isSetRefExportName() {
		return (this.refExportName != null);
	}

	// Static lookup from capitalized property name to element id, shared by all instances.
	private static HashMap _elementIdMap;

	static {
		_elementIdMap = new HashMap();
		_elementIdMap.put("RmiConnectorPort", "307");
		_elementIdMap.put("ExportName", "308");
		_elementIdMap.put("RefExportName", "309");
	}

	// Keys here are XML element names such as rmi-connector-port, not field names; transient so
	// JAXB skips it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	public int getDefaultRmiConnectorPort() {
		return 0;
	}

	// Only a null port is filled; the int default is autoboxed to Integer before it is stored.
	public void fillDefault() throws JAXBException {
		if (!isSetRmiConnectorPort()) {
			setRmiConnectorPort(getDefaultRmiConnectorPort());
			_defaultFillMap.put("rmi-connector-port", Boolean.TRUE);
		}
	}

	// The port is cleared only when its name is recorded and it is still set; a port assigned
	// after fillDefault is cleared as well, since only the map entry is checked.
	public void cleanDefault() {
		if (_defaultFillMap.get("rmi-connector-port") != null && isSetRmiConnectorPort()) {
			setRmiConnectorPort(null);
			_defaultFillMap.remove("rmi-connector-port");
		}
	}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
		}

		if (value == null){
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
		}
		out.println("<" + name + ">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++){
			out.print("	");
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
		strip("rmi-connectorType", 0, out);
	}

	// Captures the strip output in memory and decodes it with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		@SuppressWarnings("resource")
		PrintStream out = new PrintStream(bout, true);

		strip("rmi-connectorType", 0, out);
		out.flush();

		return bout.toString();
	}

	// With port 0, exportName "svc" and tabs 0 this prints <rmi-connectorType>, then a tab and
	// <rmi-connector-port>0</rmi-connector-port>, then a tab and <export-name>svc</export-name>,
	// then </rmi-connectorType>. The ref-export-name line is omitted because that field is null.
	// The post-increment puts children one tab deeper, and tabs - 1 realigns the closing tag.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);

		if (isSetRmiConnectorPort()){
			writeElement(tabs, "rmi-connector-port", "" + getRmiConnectorPort(), out);
		}

		if (isSetExportName()){
			writeElement(tabs, "export-name", "" + getExportName(), out);
		}

		if (isSetRefExportName()){
			writeElement(tabs, "ref-export-name", "" + getRefExportName(), out);
		}

		endElement(tabs - 1, elementName, null, out);
	}

	// For a subclass, the factory method name is built by removing the last four characters of
	// each '$'-separated part of its class name; a lookup or invoke failure is rethrown as
	// RuntimeException.
	public RmiConnectorType cloneRmiConnectorType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		RmiConnectorType instance = null;

		if (getClass().getName().equals("jeus.xml.binding.jeusDD.RmiConnectorType")) {
			instance = objFact.createRmiConnectorType();
		} else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";

			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (RmiConnectorType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneRmiConnectorType();
	}

	// Merges the fill record first so the copy cleans the same defaulted port. It then copies each
	// non-null field, leaving the target's values where this object's are null, and copies binding
	// state last.
	public RmiConnectorType cloneType(RmiConnectorType instance) throws JAXBException {
		new ObjectFactory();

		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetRmiConnectorPort()){
			instance.setRmiConnectorPort(getRmiConnectorPort());
		}

		if (isSetExportName()){
			instance.setExportName(getExportName());
		}

		if (isSetRefExportName()){
			instance.setRefExportName(getRefExportName());
		}

		this.__jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	// Returns this constant root name whatever the argument is.
	public String getRootName(String dummy) {
		return "jeus-system";
	}

	public HashMap getInfoMap() {
		return this.__jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return this.__jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return this.__jeusBinding;
	}

	// Only RmiConnectorPort, ExportName and RefExportName are mapped, so any other converted name
	// yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
