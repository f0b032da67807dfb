/*
 * Binds the access-log configuration element, adding enable, enable-analysis and format to the
 * logging settings inherited from SystemLoggingType. fillDefault sets a missing level,
 * use-parent-handlers, enable and enable-analysis to their defaults and records each in
 * _defaultFillMap. cleanDefault reads that map to unset only the values an earlier fillDefault
 * recorded, leaving values from the document in place. The strip methods print the set values as
 * tab-indented XML text, and cloneAccessLogType builds a new instance through ObjectFactory, then
 * copies the set values and the recorded defaults into it. Comments and info for the instance are
 * held in a JeusBinding created by the constructor.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for access-logType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="access-logType">
 *   &lt;complexContent>
 *     &lt;extension base="{}system-loggingType">
 *       &lt;sequence>
 *         &lt;element name="enable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true"/>
 *         &lt;element name="enable-analysis" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="format" type="{}non-empty-stringType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "access-logType", propOrder = {
    "enable",
    "enableAnalysis",
    "format"
})
public class AccessLogType extends SystemLoggingType implements java.io.Serializable {
	// Null means the element was absent; fillDefault then fills true from getDefaultEnable.
	@XmlElement(defaultValue = "true")
    protected Boolean enable;
	// Null when absent; fillDefault fills false from getDefaultEnableAnalysis.
	@XmlElement(name = "enable-analysis", defaultValue = "false")
    protected Boolean enableAnalysis;
	// Whitespace is collapsed on unmarshal. fillDefault has no default for format, so it stays
	// null when absent.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
    protected String format;

	/**
     * Gets the value of the enable property.
     * 
     * @return
     *     possible object is 
     *     {@link Boolean}
     */
    public java.lang.Boolean isEnable() {
        return enable;
    }

    /**
     * Sets the value of the enable property.
     * 
     * @param value
     *     allowed object is 
     *     {@link Boolean}
     */
    public void setEnable(java.lang.Boolean value) {
        this.enable = value;
    }

    // The isSet checks let fillDefault, strip and cloneType tell an absent element (null) from an
    // explicit false.
    public boolean isSetEnable() {
        return (this.enable!= null);
    }

    /**
     * Gets the value of the enableAnalysis property.
     * 
     * @return
     *     possible object is 
     *     {@link Boolean}
     */
    public java.lang.Boolean isEnableAnalysis() {
        return enableAnalysis;
    }

    /**
     * Sets the value of the enableAnalysis property.
     * 
     * @param value
     *     allowed object is 
     *     {@link Boolean}
     */
    public void setEnableAnalysis(java.lang.Boolean value) {
        this.enableAnalysis = value;
    }

    public boolean isSetEnableAnalysis() {
        return (this.enableAnalysis!= null);
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is 
     *     {@link String}
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is 
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

    public boolean isSetFormat() {
        return (this.format!= null);
    }

    // Level names accepted for this logger, returned by getLevelEnumeration.
    private final static List levelEnumeration;
    static {
        levelEnumeration = new ArrayList();
        levelEnumeration.add(new String("FATAL"));
        levelEnumeration.add(new String("NOTICE"));
        levelEnumeration.add(new String("INFORMATION"));
        levelEnumeration.add(new String("DEBUG"));
        levelEnumeration.add(new String("SEVERE"));
        levelEnumeration.add(new String("WARNING"));
        levelEnumeration.add(new String("INFO"));
        levelEnumeration.add(new String("CONFIG"));
        levelEnumeration.add(new String("FINE"));
        levelEnumeration.add(new String("FINER"));
        levelEnumeration.add(new String("FINEST"));
        levelEnumeration.add(new String("ALL"));
    }

    // Element ids keyed by property name in the form produced for getElementId. The first five
    // keys belong to properties inherited from the superclass, the last three to this type.
    private static HashMap _elementIdMap;
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Name", "378");
        _elementIdMap.put("Level", "379");
        _elementIdMap.put("UseParentHandlers", "380");
        _elementIdMap.put("FilterClass", "381");
        _elementIdMap.put("Handler", "382");
        _elementIdMap.put("Enable", "451");
        _elementIdMap.put("EnableAnalysis", "452");
        _elementIdMap.put("Format", "453");
    }

    // Level that fillDefault assigns when none is set, built from the name "INFO".
    public jeus.xml.binding.jeusDD.LoggingLevelType getDefaultLevel() {
        return jeus.xml.binding.jeusDD.LoggingLevelType.fromValue("INFO");
    }

    // Returns the shared static list itself, so any change a caller makes is seen by every
    // instance.
    public List getLevelEnumeration() {
        return levelEnumeration;
    }

    // Records which elements fillDefault filled, keyed by element name, so cleanDefault can remove
    // exactly those. It is transient to JAXB and is copied into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public boolean getDefaultUseParentHandlers() {
        return false;
    }

    // Matches the defaultValue on the enable field annotation.
    public boolean getDefaultEnable() {
        return true;
    }

    public boolean getDefaultEnableAnalysis() {
        return false;
    }

    // Only elements that are still null get a default; name, filter-class and format are never
    // filled. A present handler is filled by its own fillDefault, but a missing one is not
    // created.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetLevel()) {
            setLevel(getDefaultLevel());
            _defaultFillMap.put("level", Boolean.TRUE);
        }
        if (!isSetUseParentHandlers()) {
            setUseParentHandlers(getDefaultUseParentHandlers());
            _defaultFillMap.put("use-parent-handlers", Boolean.TRUE);
        }
        if (isSetHandler()) {
            getHandler().fillDefault();
        }
        if (!isSetEnable()) {
            setEnable(getDefaultEnable());
            _defaultFillMap.put("enable", Boolean.TRUE);
        }
        if (!isSetEnableAnalysis()) {
            setEnableAnalysis(getDefaultEnableAnalysis());
            _defaultFillMap.put("enable-analysis", Boolean.TRUE);
        }
    }

    // Each value is cleared only if it is both recorded as filled and still set, and its record is
    // then removed, so a second call does nothing.
    public void cleanDefault() {
        if ((_defaultFillMap.get("level")!= null)&&isSetLevel()) {
            setLevel(null);
            _defaultFillMap.remove("level");
        }
        if ((_defaultFillMap.get("use-parent-handlers")!= null)&&isSetUseParentHandlers()) {
            setUseParentHandlers(null);
            _defaultFillMap.remove("use-parent-handlers");
        }
        // If the handler is recorded as filled, it is dropped as a whole. Otherwise, an existing
        // handler clears its own filled values.
        if ((_defaultFillMap.get("handler")!= null)&&isSetHandler()) {
            setHandler(null);
            _defaultFillMap.remove("handler");
        } else {
            if (isSetHandler()) {
                getHandler().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("enable")!= null)&&isSetEnable()) {
            setEnable(null);
            _defaultFillMap.remove("enable");
        }
        if ((_defaultFillMap.get("enable-analysis")!= null)&&isSetEnableAnalysis()) {
            setEnableAnalysis(null);
            _defaultFillMap.remove("enable-analysis");
        }
    }

    // Prints one line indented by tabs. A null value gives a self-closing tag, though the callers
    // here always pass a string built with "" + value.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    // The value argument is ignored; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(java.lang.String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    // Uses "access-logType" as the outer tag at zero indent.
    public void strip(PrintStream out) {
        strip("access-logType", 0, out);
    }

    // Renders the same text into memory and returns it, decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("access-logType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens the tag at the given indent and writes the children one tab deeper.
    // Starting at tabs 0, the open tag has no tab, the children have one tab and endElement gets 0
    // again. The elements are written in schema order, with the inherited ones first.
    public void strip(java.lang.String elementName, int tabs, PrintStream out) {
        beginElement((tabs ++), elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", ""+ getName(), out);
        }
        if (isSetLevel()) {
            writeElement(tabs, "level", ""+ getLevel(), out);
        }
        if (isSetUseParentHandlers()) {
            writeElement(tabs, "use-parent-handlers", ""+ isUseParentHandlers(), out);
        }
        if (isSetFilterClass()) {
            writeElement(tabs, "filter-class", ""+ getFilterClass(), out);
        }
        // The handler writes its own nested block at the children's indent.
        if (isSetHandler()) {
            getHandler().strip("handler", tabs, out);
        }
        if (isSetEnable()) {
            writeElement(tabs, "enable", ""+ isEnable(), out);
        }
        if (isSetEnableAnalysis()) {
            writeElement(tabs, "enable-analysis", ""+ isEnableAnalysis(), out);
        }
        if (isSetFormat()) {
            writeElement(tabs, "format", ""+ getFormat(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // When the runtime class is exactly AccessLogType, the factory method is called directly. For
    // a subclass, the factory method name is derived from the class name and looked up by
    // reflection, and cloneType then copies the values into the new instance.
    public AccessLogType cloneAccessLogType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        AccessLogType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AccessLogType")) {
            instance = objFact.createAccessLogType();
        } else {
            // Starts from "create" plus the simple name after the package prefix. For a name such
            // as FooType$BarType this gives "createFooType$BarType".
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each part between dollar signs loses its last four characters and the parts are
                // joined. "createFooType" and "BarType" become "createFoo" + "Bar" =
                // "createFooBar".
                methodName += token.substring(0, (token.length()-4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((AccessLogType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // A missing method, an access failure or a wrong return type surfaces here as an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public java.lang.Object cloneType()
        throws JAXBException
    {
        return cloneAccessLogType();
    }

    // The defaults record is copied first, so a later cleanDefault on the clone removes the same
    // filled values. The handler is deep-copied by cloneHandlerType, while the other values are
    // assigned as they stand.
    public AccessLogType cloneType(AccessLogType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetLevel()) {
            instance.setLevel(getLevel());
        }
        if (isSetUseParentHandlers()) {
            instance.setUseParentHandlers(isUseParentHandlers());
        }
        if (isSetFilterClass()) {
            instance.setFilterClass(getFilterClass());
        }
        if (isSetHandler()) {
            instance.setHandler(getHandler().cloneHandlerType());
        }
        if (isSetEnable()) {
            instance.setEnable(isEnable());
        }
        if (isSetEnableAnalysis()) {
            instance.setEnableAnalysis(isEnableAnalysis());
        }
        if (isSetFormat()) {
            instance.setFormat(getFormat());
        }
        // The binding copies its own comments and info into the clone's binding.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // Ignores its argument and always names the same root element.
    public java.lang.String getRootName(String dummy) {
        return "web-container";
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

    // Converts the XML element name with JavaNamer before the lookup, since the map keys are in
    // the form "EnableAnalysis". An unknown name returns null.
    public java.lang.String getElementId(java.lang.String elementName) {
        String key = JavaNamer.convert(elementName, true);
        return _getElementId(key);
    }

    @XmlTransient
    private JeusBinding __jeusBinding;

    // Delegates DOM element creation to the binding and passes this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

	// Creates the binding eagerly, so getInfoMap, getComments and createElement always have one to
	// delegate to.
	public AccessLogType() {
        __jeusBinding = new JeusBinding();
    }

}
