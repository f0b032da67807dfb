/*
 * Holds one user-defined log handler entry of the deployment descriptor as a JAXB-bound object. It
 * adds a handler class, a formatter class and two optional property sets to the name, level,
 * encoding and filter-class that CommonHandlerType provides. fillDefault writes defaults into
 * unset fields and records each one in _defaultFillMap, and cleanDefault reads that map to take
 * the recorded ones back out, so the two are used as a pair. strip renders the set fields as
 * indented XML text, and cloneUserHandlerType builds a copy through ObjectFactory. Element ids
 * come from a static map, and binding metadata comes from a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user-handlerType", propOrder = { "handlerClass", "handlerProperty", "formatterClass", "formatterProperty" })
public class UserHandlerType extends CommonHandlerType implements Serializable {

    // The collapsing adapter trims the text and folds inner whitespace on unmarshalling, as for an
    // XML token.
    @XmlElement(name = "handler-class", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String handlerClass;
    @XmlElement(name = "handler-property")
    protected HandlerPropertySetType handlerProperty;
    // An absent element leaves this field null until fillDefault sets the same class name that
    // getDefaultFormatterClass returns.
    @XmlElement(name = "formatter-class", defaultValue = "jeus.util.logging.SimpleFormatter")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String formatterClass;
    @XmlElement(name = "formatter-property")
    protected HandlerPropertySetType formatterProperty;

    /**
     * 값 속성을 가져옵니다.
     * @return
     *     가능한 개체는
     *     {@link String }
     *     
     */
    public String getHandlerClass() {
        return handlerClass;
    }

    /**
     * 값 속성을 설정합니다.
     * @param value
     *     허용되는 개체는
     *     {@link String }
     *     
     */
    public void setHandlerClass(String value) {
        this.handlerClass = value;
    }

    /** 
     * Returns true if this property set has 'handlerClass' set.
     * 
     */
    public boolean isSetHandlerClass() {
        // Non-null means set, so a field that cleanDefault cleared to null reads as unset again.
        return (this.handlerClass!= null);
    }

    /**
     * 값 속성을 가져옵니다.
     * @return
     *     가능한 개체는
     *     {@link HandlerPropertySetType }
     *     
     */
    public HandlerPropertySetType getHandlerProperty() {
        return handlerProperty;
    }

    /**
     * 값 속성을 설정합니다.
     * @param value
     *     허용되는 개체는
     *     {@link HandlerPropertySetType }
     *     
     */
    public void setHandlerProperty(HandlerPropertySetType value) {
        this.handlerProperty = value;
    }

    /** 
     * Returns true if this property set has 'handlerProperty' set.
     * 
     */
    public boolean isSetHandlerProperty() {
        return (this.handlerProperty!= null);
    }

    /**
     * 값 속성을 가져옵니다.
     * @return
     *     가능한 개체는
     *     {@link String }
     *     
     */
    public String getFormatterClass() {
        return formatterClass;
    }

    /**
     * 값 속성을 설정합니다.
     * @param value
     *     허용되는 개체는
     *     {@link String }
     *     
     */
    public void setFormatterClass(String value) {
        this.formatterClass = value;
    }

    /** 
     * Returns true if this property set has 'formatterClass' set.
     * 
     */
    public boolean isSetFormatterClass() {
        return (this.formatterClass!= null);
    }

    /**
     * 값 속성을 가져옵니다.
     * @return
     *     가능한 개체는
     *     {@link HandlerPropertySetType }
     *     
     */
    public HandlerPropertySetType getFormatterProperty() {
        return formatterProperty;
    }

    /**
     * 값 속성을 설정합니다.
     * @param value
     *     허용되는 개체는
     *     {@link HandlerPropertySetType }
     *     
     */
    public void setFormatterProperty(HandlerPropertySetType value) {
        this.formatterProperty = value;
    }

    /** 
     * Returns true if this property set has 'formatterProperty' set.
     * 
     */
    public boolean isSetFormatterProperty() {
        return (this.formatterProperty!= null);
    }

    // Twelve level names accepted for this handler type. The list is static, so every instance
    // shares the same contents.
    private static final List levelEnumeration = new ArrayList();
    static {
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

    // Maps the property names, including the four inherited ones that strip writes first, to the
    // string ids that _getElementId returns.
    private static HashMap _elementIdMap = new HashMap();
    static {
	_elementIdMap.put("Name", "77");
	_elementIdMap.put("Level", "78");
	_elementIdMap.put("Encoding", "79");
	_elementIdMap.put("FilterClass", "80");
	_elementIdMap.put("HandlerClass", "81");
	_elementIdMap.put("HandlerProperty", "82");
	_elementIdMap.put("FormatterClass", "86");
	_elementIdMap.put("FormatterProperty", "87");
    }

    /**
     * Returns default value of level.
     * 
     */
    @Override
    public LoggingLevelType getDefaultLevel() {
	// FINEST is the level fillDefault writes when none is set. fromValue is called on each request
	// rather than cached.
	return LoggingLevelType.fromValue("FINEST");
    }

    
    @Override
    public List getLevelEnumeration() {
	// Returns the shared static list itself, not a copy, so changes made through it affect every
	// instance.
	return levelEnumeration;
    }

    /**
     * Returns default value of formatterClass.
     * 
     */
    public String getDefaultFormatterClass() {
	// Returns the same class name as the defaultValue on the formatter-class annotation.
	return "jeus.util.logging.SimpleFormatter";
    }

    /**
     * Fill the default value of some property if it is not set.
     * 
     */
    @Override
    public void fillDefault() throws JAXBException {
	// Only unset fields are filled. Each filled one is marked under its XML element name, so
	// cleanDefault can tell a default from a value the document supplied.
	if (this.isSetLevel() == false) {
	    this.setLevel(this.getDefaultLevel());
	    _defaultFillMap.put("level", Boolean.TRUE);
	}
	// A missing property set is not created. An existing one is asked to fill its own nested
	// defaults.
	if (this.isSetHandlerProperty()) {
	    this.getHandlerProperty().fillDefault();
	}
	if (this.isSetFormatterClass() == false) {
	    this.setFormatterClass(this.getDefaultFormatterClass());
	    _defaultFillMap.put("formatter-class", Boolean.TRUE);
	}
	if (this.isSetFormatterProperty()) {
	    this.getFormatterProperty().fillDefault();
	}
    }

    /**
     * Remove values set by fillDefault method.
     *
     */
    @Override
    public void cleanDefault() {
	// A field is cleared only when the map marks it as filled and it is still non-null. The mark
	// is removed along with it, so a second call changes nothing.
	if (_defaultFillMap.get("level") != null
		&& isSetLevel()) {
	    this.setLevel(null);
	    _defaultFillMap.remove("level");
	}
	// When handler-property is not itself marked, an existing set is kept and cleans its own
	// nested defaults instead.
	if (_defaultFillMap.get("handler-property") != null
		&& isSetHandlerProperty()) {
	    this.setHandlerProperty(null);
	    _defaultFillMap.remove("handler-property");
	} else if (isSetHandlerProperty()) {
	    this.getHandlerProperty().cleanDefault();
	}
	if (_defaultFillMap.get("formatter-class") != null
		&& isSetFormatterClass()) {
	    this.setFormatterClass(null);
	    _defaultFillMap.remove("formatter-class");
	}
	if (_defaultFillMap.get("formatter-property") != null
		&& isSetFormatterProperty()) {
	    this.setFormatterProperty(null);
	    _defaultFillMap.remove("formatter-property");
	} else if (isSetFormatterProperty()) {
	    this.getFormatterProperty().cleanDefault();
	}
    }

    // Prints the given number of tabs and then one complete element on one line, with the value
    // inserted as is. A null value gives an empty element tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	if (value == null) {
	    out.println("<" + name + "/>");
	} else {
	    out.println("<" + name + ">" + value + "</" + name + ">");
	}
    }

    // The value argument is not used; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
	for (int i = 0; i < tabs; i++) {
	    out.print("\t");
	}
	out.println("</" + name + ">");
    }

    @Override
    public void strip() {
	// Writes to System.err as the default sink.
	strip(System.err);
    }

     @Override
    public void strip(String elementName, int tabs) {
	strip(elementName, tabs, System.err);
    }

     @Override
    public void strip(PrintStream out) {
	strip("user-handlerType", 0, out);
    }

     @Override
    public String strip2() {
	// Collects the same text as strip(PrintStream) in memory. toString decodes the bytes with the
	// platform default charset.
	ByteArrayOutputStream bout = new ByteArrayOutputStream();
	PrintStream out = new PrintStream(bout, true);
	strip("user-handlerType", 0, out);
	out.flush();
	return bout.toString();
    }

    @Override
    public void strip(String elementName, int tabs, PrintStream out) {

	// tabs++ prints the opening tag at the caller's depth and leaves tabs one deeper for the
	// children. endElement at tabs - 1 returns to the original depth. For example, tabs 2 prints
	// the open and close tags after two tabs and the children after three.
	beginElement(tabs++, elementName, null, out);
	if (this.isSetName()) {
	    // Each value is built by string concatenation, so a non-string value such as the level
	    // prints through its toString. Unset fields are left out rather than written as empty
	    // elements.
	    writeElement(tabs, "name", "" + (getName()), out);
	}
	if (this.isSetLevel()) {
	    writeElement(tabs, "level", "" + (getLevel()), out);
	}
	if (this.isSetEncoding()) {
	    writeElement(tabs, "encoding", "" + (getEncoding()), out);
	}
	if (this.isSetFilterClass()) {
	    writeElement(tabs, "filter-class", "" + (getFilterClass()), out);
	}
	if (this.isSetHandlerClass()) {
	    writeElement(tabs, "handler-class", "" + (getHandlerClass()), out);
	}
	// Nested property sets render themselves at the child depth under the given tag name.
	if (this.isSetHandlerProperty()) {
	    ((getHandlerProperty())).strip("handler-property", tabs, out);
	}
	if (this.isSetFormatterClass()) {
	    writeElement(tabs, "formatter-class", "" + (getFormatterClass()), out);
	}
	if (this.isSetFormatterProperty()) {
	    ((getFormatterProperty())).strip("formatter-property", tabs, out);
	}
	endElement((tabs -1), elementName, null, out);
    }

    /**
     * Deep copy of this type.
     */
    public UserHandlerType cloneUserHandlerType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	UserHandlerType instance = null;
	// An exact class-name match uses the plain factory method. A subclass instead needs a factory
	// method named after its own class, so the copy keeps its runtime type.
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.UserHandlerType")) {
	    instance = objFact.createUserHandlerType();
	} else { // child type
	    // Builds the factory method name from the class name relative to the package. Each
	    // $-separated token loses its last four characters, and the tokens are joined. For
	    // example, OuterImpl$InnerImpl gives createOuterImpl and InnerImpl, which become
	    // createOuterInner.
	    String methodName = 
		"create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    StringTokenizer stk = new StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += 
		    token.substring(0, token.length() - "Impl".length());
	    }
	    // Any reflection failure, such as no matching no-argument factory method, surfaces as a
	    // RuntimeException wrapping the cause.
	    try {
		Method createMethod = 
		    objFact.getClass().getMethod(methodName);
		instance = (UserHandlerType) createMethod.invoke(objFact);
	    } catch (Exception e) {
		throw new RuntimeException(e);
	    }
	}

	// The new, empty instance is filled by cloneType(UserHandlerType).
	return cloneType(instance);
    }

    
    @Override
    public Object cloneType() throws JAXBException {
	return cloneUserHandlerType();
    }
    
    // Copies this object's state into a caller-supplied instance and returns it. The default-fill
    // marks are copied first, so cleanDefault on the copy removes the same defaults as on this
    // object. Strings and the level are shared as they are, while property sets are copied through
    // cloneHandlerPropertySetType.
    public UserHandlerType cloneType(UserHandlerType instance) throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	// all property is read/write and there is no list property
	instance._defaultFillMap.putAll(this._defaultFillMap);
	if (this.isSetName()) { 
	    instance.setName(this.getName());
	}
	if (this.isSetLevel()) { 
	    instance.setLevel(this.getLevel());
	}
	if (this.isSetEncoding()) { 
	    instance.setEncoding(this.getEncoding());
	}
	if (this.isSetFilterClass()) { 
	    instance.setFilterClass(this.getFilterClass());
	}
	if (this.isSetHandlerClass()) { 
	    instance.setHandlerClass(this.getHandlerClass());
	}
	if (this.isSetHandlerProperty()) { 
	    instance.setHandlerProperty(this.getHandlerProperty().cloneHandlerPropertySetType());
	}
	if (this.isSetFormatterClass()) { 
	    instance.setFormatterClass(this.getFormatterClass());
	}
	if (this.isSetFormatterProperty()) { 
	    instance.setFormatterProperty(this.getFormatterProperty().cloneHandlerPropertySetType());
	}
	// Binding metadata is carried over by handing the copy's JeusBinding to this object's
	// JeusBinding.cloneType.
	__jeusBinding.cloneType((instance.getJeusBinding()));

	return instance;
    }

    @Override
    protected String _getElementId( String elementName) {
	// Returns null for a name with no entry in the map.
	return (String) _elementIdMap.get(elementName);
    }

    @Override
    public String getRootName(String dummy) {
	// The argument is not used, and the root element name is fixed.
	return "jeus-system";
    }

    // Marked XmlTransient, so the marks never reach the XML. Keys are element names and values are
    // Boolean.TRUE; only the presence of a key is tested.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    
    @Override
    public HashMap getInfoMap() {
	return (__jeusBinding.getInfoMap());
    }

    
    @Override
    public ArrayList getComments() {
	return (__jeusBinding.getComments());
    }

    
    @Override
    public JeusBinding getJeusBinding() {
	return __jeusBinding;
    }

    
    @Override
    public String getElementId(String elementName) {
	// The element name is passed through JavaNamer.convert before lookup, so a lookup succeeds
	// only if the converted name matches a key such as HandlerClass.
	return (_getElementId(JavaNamer.convert(elementName, true)));
    }

    
    @Override
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	// Passes this object along, so the binding can read its fields when building the DOM element.
	return (__jeusBinding.createElement(doc, tagName, bindingMap, this));
    }

    // Per-instance binding state that the info map, comments and element creation all delegate to.
    // It is not serialized to XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
