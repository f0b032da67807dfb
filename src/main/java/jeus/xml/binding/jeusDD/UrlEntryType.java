/*
 * Holds an export name paired with a URL as two required JAXB token elements whose whitespace is
 * collapsed on binding. strip writes whichever of the two are non-null as indented XML to a stream
 * or a string. The clone methods create a new instance through ObjectFactory, using reflection for
 * subclasses, and then copy the non-null fields, the default-fill map and the JeusBinding state
 * into it. Element ids come from a static map keyed by capitalized property names.
 */
package jeus.xml.binding.jeusDD;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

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
@XmlType(name = "url-entryType", propOrder = { "exportName", "url" })
public class UrlEntryType implements java.io.Serializable, JeusBindingInterface {

	// Bound to the hyphenated export-name element, which differs from the field name.
	@XmlElement(name = "export-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String exportName;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String url;

	public String getExportName() {
		return this.exportName;
	}

	public void setExportName(String value) {
		this.exportName = value;
	}
	
	// Set means non-null, so an empty string is still written and copied.
	public boolean isSetExportName() {
		return (this.exportName != null);
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String value) {
		this.url = value;
	}
	
	public boolean isSetUrl() {
		return (this.url != null);
	}

	private static HashMap _elementIdMap = new java.util.HashMap();

	static {
		_elementIdMap.put("ExportName", "741");
		_elementIdMap.put("Url", "742");
	}

	// Nothing fills this map here because fillDefault and cleanDefault do nothing for this type,
	// but cloneType still copies whatever it holds.
	@XmlTransient
    HashMap _defaultFillMap = new java.util.HashMap();

	public void fillDefault() throws javax.xml.bind.JAXBException {
		
	}
	
	public void cleanDefault() {}

	/*****************************
	 * strip method
	 *****************************/

	private void writeElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		// The self-closing branch is not reached from strip, which only passes values already
		// checked to be non-null.
		if(elementValue == null) 
			ps.println("<" + elementName + "/>");
		else 
			ps.println("<" + elementName + ">" + elementValue + "</" + elementName + ">");
	}

	private void beginElement(int tabNum, String elementName, String
			elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("<" + elementName + ">");
	}

	private void endElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("</" + elementName + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabNum) {
		strip(elementName, tabNum, System.err);
	}

	public void strip(java.io.PrintStream ps) {
		strip("url-entryType", 0, ps);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream byteos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(byteos, true);
		strip("url-entryType", 0, ps);
		ps.flush();
		return byteos.toString();
	}

	public void strip(String elementName, int tabNum, java.io.PrintStream ps) {
		// With tabNum 2, the opening tag gets two tabs, both children get three, and the closing
		// tag gets two again.
		beginElement(tabNum++, elementName, null, ps);

		if (isSetExportName()) {
			writeElement(tabNum, "export-name", ("" + getExportName()), ps);
		}


		if (isSetUrl()) {
			writeElement(tabNum, "url", ("" + getUrl()), ps);
		}


		endElement(tabNum - 1, elementName, null, ps);
	}

	public UrlEntryType cloneUrlEntryType() throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		UrlEntryType instance = null;

		// Subclasses cannot use createUrlEntryType, so they go through the reflective lookup
		// below.
		if(getClass().getName().equals("jeus.xml.binding.jeusDD.UrlEntryType")) 
		    instance = objFact.createUrlEntryType();
		else {
			// For example, a nested class jeus.xml.binding.jeusDD.FooType$BarType yields
			// createFooType$BarType. Splitting on '$' gives createFooType and BarType, and
			// trimming four characters from each forms createFooBar.
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";

			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			Method createMethod = null;

			try {
				createMethod = objFact.getClass().getMethod(methodName);
				instance = (UrlEntryType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Missing factory methods and failed invocations or casts are rethrown unchecked.
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneUrlEntryType();
	}

	public UrlEntryType cloneType(UrlEntryType instance) throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		// Fields that are unset here leave the target's own values unchanged.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetExportName()) {
			instance.setExportName(getExportName());
		}


		if (isSetUrl()) {
			instance.setUrl(getUrl());
		}

        __jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String elementName) {
		// Constant, whatever element name is passed.
		return "jeus-system";
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// The element name is converted with JavaNamer before the lookup, and unknown names return
	// null.
	public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
	public Element createElement(Document doc, String tagName, HashMap bindingMap) 
	{ return __jeusBinding.createElement(doc, tagName, bindingMap, this); }
}
