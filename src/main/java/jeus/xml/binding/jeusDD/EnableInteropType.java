/*
 * Holds the settings of an enable-interop element: a use-OTS flag whose schema default is false,
 * and an optional nested keystore configuration. fillDefault sets the flag to false when it is
 * absent and records that in _defaultFillMap, so cleanDefault can later drop exactly the values it
 * filled; both methods recurse into the nested configuration. strip writes the bean and its nested
 * configuration as indented XML text. cloneEnableInteropType creates a new instance through
 * ObjectFactory and has cloneType copy the values, cloning the nested configuration. Element ids
 * come from a shared static map.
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

/**
 * <p>
 * Java content class for enable-interopType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="enable-interopType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="use-OTS" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="interop-ssl-config" type="keystoreConfigType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enable-interopType", propOrder = { "useOTS",
  "interopSslConfig" })
public class EnableInteropType
  implements Serializable, JeusBindingInterface
{

    // Boolean rather than boolean, so that null can mark the element as absent; isSetUseOTS and
    // cleanDefault depend on this.
    @XmlElement(name = "use-OTS", defaultValue = "false")
    protected Boolean useOTS;
    @XmlElement(name = "interop-ssl-config")
    protected KeystoreConfigType interopSslConfig;

    /**
     * Gets the value of the useOTS property.
     */
    public Boolean isUseOTS() {
        // Returns null when unset, so unboxing the result to boolean before fillDefault has run
        // throws NullPointerException.
        return useOTS;
    }

    /**
     * Sets the value of the useOTS property.
     */
    public void setUseOTS(Boolean value) {
        this.useOTS = value;
    }

    /**
     * Checks whether the useOTS property is set.
     */
    public boolean isSetUseOTS() {
        return (this.useOTS != null);
    }

    /**
     * Gets the value of the interopSslConfig property.
     */
    public KeystoreConfigType getInteropSslConfig() {
        return interopSslConfig;
    }

    /**
     * Sets the value of the interopSslConfig property.
     */
    public void setInteropSslConfig(KeystoreConfigType value) {
        this.interopSslConfig = value;
    }

    /**
     * Checks whether the interopSslConfig property is set.
     */
    public boolean isSetInteropSslConfig() {
        return (this.interopSslConfig != null);
    }

    // Shared by all instances; keys are capitalized property names and values are string ids.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("UseOTS", "96");
        _elementIdMap.put("InteropSslConfig", "97");
    }

    // Keys are XML element names such as use-OTS, marking values that were supplied as defaults
    // rather than read or set; cloneType copies the map into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Returns the schema default; it is autoboxed to Boolean when passed to setUseOTS.
    public boolean getDefaultUseOTS() {
        return false;
    }

    /**
     * set default value to all optional properties whose are not yet set
     */
    public void fillDefault()
      throws JAXBException
    {
        // Example: a fresh bean with useOTS null ends with useOTS false and the marker use-OTS ->
        // true. A bean on which setUseOTS(false) was called gets no marker.
        if (!isSetUseOTS()) {
            setUseOTS(getDefaultUseOTS());
            _defaultFillMap.put("use-OTS", true);
        }
        // The optional nested configuration fills its own defaults; when it is absent it stays
        // null, because there is no default to create.
        if (isSetInteropSslConfig()) {
            getInteropSslConfig().fillDefault();
        }
    }

    /**
     * remove the optional properties whose are default values
     */
    public void cleanDefault() {
        // Both checks are needed: only a value marked as filled is removed, so an explicitly set
        // false survives, and the marker goes with it. Continuing the example, the filled bean
        // returns to useOTS null with an empty map.
        if ((_defaultFillMap.get("use-OTS") != null) && (isSetUseOTS())) {
            setUseOTS(null);
            _defaultFillMap.remove("use-OTS");
        }

        // A nested configuration marked as a default is removed as a whole; otherwise, if present,
        // it cleans its own defaults.
        if ((_defaultFillMap.get("interop-ssl-config") != null)
          && (isSetInteropSslConfig())) {
            setInteropSslConfig(null);
            _defaultFillMap.remove("interop-ssl-config");
        } else if (isSetInteropSslConfig()) {
            getInteropSslConfig().cleanDefault();
        }
    }

    // Prints tabNum tabs, then the value exactly as given inside start and end tags, or a
    // self-closing tag when value is null.
    private void writeElement(int tabNum, String name, String value,
      PrintStream out) {
        for (int i = 0; i < tabNum; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // The value parameter is ignored; only the indentation and the start tag are printed.
    private void beginElement(int tabNum, String name, String value,
      PrintStream out) {
        for (int i = 0; i < tabNum; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabNum, String name, String value,
      PrintStream out) {
        for (int i = 0; i < tabNum; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     * Writes this element as XML to System.err.
     */
    public void strip() {
        // Uses the default tag enable-interopType with zero indentation.
        strip(System.err);
    }

    public void strip(String name, int tabNum) {
        strip(name, tabNum, System.err);
    }

    public void strip(PrintStream out) {
        strip("enable-interopType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflushing stream over an in-memory buffer; toString decodes with the platform default
        // charset.
        PrintStream out = new PrintStream(bout, true);
        strip("enable-interopType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Children go one tab deeper than the tag, and the nested configuration writes itself under
    // the tag interop-ssl-config. With tabNum 0, useOTS true and no configuration this prints
    // "<enable-interopType>", "\t<use-OTS>true</use-OTS>", "</enable-interopType>".
    public void strip(String tag, int tabNum, PrintStream out) {
        beginElement(tabNum++, tag, null, out);
        if (isSetUseOTS()) {
            writeElement(tabNum, "use-OTS", "" + isUseOTS(), out);
        }
        if (isSetInteropSslConfig()) {
            getInteropSslConfig().strip("interop-ssl-config", tabNum, out);
        }
        endElement(tabNum - 1, tag, null, out);
    }

    /**
     * Creates a copy of this bean; subclasses are created through the matching ObjectFactory method.
     */
    public EnableInteropType cloneEnableInteropType()
      throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EnableInteropType instance = null;
        if (this.getClass().getName().equals(
          "jeus.xml.binding.jeusDD.EnableInteropType")) {
            instance = objFact.createEnableInteropType();
        } else {
            // For a nested subclass EnableInteropType$SslType, dropping four characters from
            // createEnableInteropType and SslType gives createEnableInterop plus Ssl =
            // createEnableInteropSsl.
            String methodName = "create"
              + getClass().getName().substring(
                "jeus.xml.binding.jeusDD.".length());
            // drop the last four characters of every '$'-separated part
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            Method createMethod = null;
            try {
                // A failed lookup, access or invocation, or a result of the wrong type, is
                // rethrown wrapped in a RuntimeException.
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (EnableInteropType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
      throws JAXBException {
        return cloneEnableInteropType();
    }

    /**
     * clone Java bean values.
     */
    public EnableInteropType cloneType(EnableInteropType instance)
      throws JAXBException {
        new ObjectFactory();
        // Copying the markers lets cleanDefault on the copy remove the same filled defaults.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetUseOTS()) {
            // A Boolean is immutable, so the copy can share the same object.
            instance.setUseOTS(isUseOTS());
        }
        if (isSetInteropSslConfig()) {
            // The copy gets the result of the nested bean's own cloneKeystoreConfigType, not this
            // bean's reference; that call may throw JAXBException.
            instance.setInteropSslConfig(getInteropSslConfig()
              .cloneKeystoreConfigType());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    public String getRootName(String dummy) {
        // Ignores its argument and returns a fixed root element name.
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

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public String getElementId(String elementName) {
        // Names whose converted form is not UseOTS or InteropSslConfig yield null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
