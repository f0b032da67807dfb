/*
 * Holds the export-iiop setting bound by JAXB: one optional only-iiop flag whose schema default is
 * true. fillDefault sets an unset flag to true and marks it in _defaultFillMap, and cleanDefault
 * clears the flag only when that mark is present, so a value the caller set explicitly survives a
 * fill-then-clean round. strip dumps the set flag as indented tags. cloneExportIiopType copies the
 * flag, marks and binding data into a fresh instance made by the factory.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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

/**
 *
 * <p>Java class for export-iiopType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="export-iiopType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="only-iiop" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "export-iiopType", propOrder = {"onlyIiop"})
public class ExportIiopType
	implements Serializable, JeusBindingInterface {
	// Nullable Boolean so that an absent flag can be told apart from false; null means the element
	// is not set.
	@XmlElement(name = "only-iiop", defaultValue = "true")
	protected Boolean onlyIiop;

	/**
	 * Gets the value of the onlyIiop property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean isOnlyIiop() {
		// Can return null, so callers that unbox the result must check isSetOnlyIiop first.
		return onlyIiop;
	}

	/**
	 * Sets the value of the onlyIiop property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setOnlyIiop(Boolean value) {
		this.onlyIiop = value;
	}

	public boolean isSetOnlyIiop() {
		return (this.onlyIiop != null);
	}

	// Element id string keyed by capitalized property name.
	private static HashMap _elementIdMap = new HashMap();
	static {
		_elementIdMap.put("OnlyIiop", "25");
	}
	// Holds "only-iiop" mapped to TRUE while the flag's current value came from fillDefault.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	public ExportIiopType() {
	}

	// The schema default for only-iiop; fillDefault autoboxes it into the property.
	public boolean getDefaultOnlyIiop() {
		return true;
	}

	// With the flag unset, this sets it to true and records the mark; with the flag set to false
	// by a caller, nothing changes and no mark is recorded. A second call is harmless because it
	// sees the flag already set.
	public void fillDefault()
		throws JAXBException {
		if (!isSetOnlyIiop()) {
			setOnlyIiop(getDefaultOnlyIiop());
			_defaultFillMap.put("only-iiop", Boolean.TRUE);
		}
	}

	// Resets the flag to null only if it carries the default mark, then removes the mark; an
	// explicitly set flag has no mark and is left alone.
	public void cleanDefault() {
		if ((_defaultFillMap.get("only-iiop") != null) && (isSetOnlyIiop())) {
			setOnlyIiop(null);
			_defaultFillMap.remove("only-iiop");
		}
	}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}

		if (value == null) {
			out.println(("<" + name + "/>"));
		} else {
			out.println((((("<" + name) + ">") + value) + (("</" + name) + ">")));
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}
		out.println(("<" + name + ">"));
	}

	private void endElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; (i < tabs); i ++) {
			out.print("\t");
		}
		out.println((("</" + name) + ">"));
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("export-iiopType", 0, out);
	}

	// Returns the dump as a string built in memory rather than printing it.
	public String strip2() {
		ByteArrayOutputStream bout = (new ByteArrayOutputStream());
		PrintStream out = new PrintStream(bout, true);
		strip("export-iiopType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The flag is printed as "true" or "false" between only-iiop tags, one tab deeper than the
	// opening tag; an unset flag leaves just the empty wrapper.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement((tabs ++), elementName, null, out);
		if (isSetOnlyIiop()) {
			writeElement(tabs, "only-iiop", ("" + isOnlyIiop()), out);
		}
		endElement(((tabs -1)), elementName, null, out);
	}

	// For runtime classes other than exactly ExportIiopType, the factory method name is derived
	// from the class name by splitting on "$" and trimming four characters from each piece;
	// reflective failures become a RuntimeException.
	public ExportIiopType cloneExportIiopType()
		throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ExportIiopType instance = null;
		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ExportIiopType")) {
			instance = objFact.createExportIiopType();
		} else {
			String methodName = ("create" + this.getClass().getName().substring(("jeus.xml.binding.jeusDD.".length())));
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = (methodName + token.substring(0, (token.length() -4)));
			}
			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = ((ExportIiopType)(createMethod.invoke(objFact)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType()
		throws JAXBException {
		return cloneExportIiopType();
	}

	// Copies the default mark along with the flag so that cleanDefault on the clone also clears a
	// filled-in default; the Boolean reference is shared.
	public ExportIiopType cloneType(ExportIiopType instance)
		throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(this._defaultFillMap);
		if (isSetOnlyIiop()) {
			instance.setOnlyIiop(this.isOnlyIiop());
		}

		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return ((String)(_elementIdMap.get(elementName)));
	}

	// Root name is fixed regardless of the argument.
	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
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

	// Looks up the id after JavaNamer.convert; names with no entry give null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
