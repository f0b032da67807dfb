/*
 * Holds one user log entry of the deployment descriptor as a JAXB-bound object. It adds defaults,
 * text rendering, copying and element-id lookup to the name, level, use-parent-handlers,
 * filter-class and handler fields of SystemLoggingType. fillDefault sets INFO and false for an
 * unset level and use-parent-handlers and records each in _defaultFillMap, and cleanDefault reads
 * that map to remove them again. An existing handler goes through the same fill and clean calls.
 * strip prints the set fields as tab-indented XML, and cloneUserLogType builds a copy through
 * ObjectFactory.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user-logType")
public class UserLogType extends SystemLoggingType implements Serializable {

    /**
     * Twelve accepted level names, held in a static list shared by every instance and returned as
     * is by getLevelEnumeration.
     */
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

    /**
     * Keys cover the five properties that strip writes, mapped to the ids that _getElementId
     * returns.
     */
    private static HashMap _elementIdMap = new HashMap();
    static {
	_elementIdMap.put("Name", "231");
	_elementIdMap.put("Level", "232");
	_elementIdMap.put("UseParentHandlers", "233");
	_elementIdMap.put("FilterClass", "234");
	_elementIdMap.put("Handler", "235");
    }

    /**
     * Returns default value of level.
     * 
     */
    @Override
    public LoggingLevelType getDefaultLevel() {
	// INFO is what fillDefault writes when no level is set.
	return LoggingLevelType.fromValue("INFO");
    }

    
    @Override
    public List getLevelEnumeration() {
	return levelEnumeration;
    }

    /**
     * Returns default value of useParentHandlers.
     * 
     */
    @Override
    public boolean getDefaultUseParentHandlers() {
	// False is what fillDefault writes when use-parent-handlers is unset.
	return(false);
    }

    /**
     * Fill the default value of some property if it is not set.
     * 
     */
    @Override
    public void fillDefault() throws JAXBException {
	// Only unset fields are filled, and each is marked under its XML element name so cleanDefault
	// can later undo just these.
	if (this.isSetLevel() == false) {
	    this.setLevel(this.getDefaultLevel());
	    _defaultFillMap.put("level", Boolean.TRUE);
	}
	if (this.isSetUseParentHandlers() == false) {
	    this.setUseParentHandlers(this.getDefaultUseParentHandlers());
	    _defaultFillMap.put("use-parent-handlers", Boolean.TRUE);
	}
	// A missing handler is not created. An existing one fills its own nested defaults.
	if (this.isSetHandler()) {
	    this.getHandler().fillDefault();
	}
    }

    /**
     * Remove values set by fillDefault method.
     *
     */
    @Override
    public void cleanDefault() {
	// A value is cleared only if it is both marked as filled and still set. The mark is dropped
	// with it, so repeated calls are harmless.
	if (_defaultFillMap.get("level") != null
		&& isSetLevel()) {
	    this.setLevel(null);
	    _defaultFillMap.remove("level");
	}
	if (_defaultFillMap.get("use-parent-handlers") != null
		&& isSetUseParentHandlers()) {
	    this.setUseParentHandlers(null);
	    _defaultFillMap.remove("use-parent-handlers");
	}
	// An unmarked handler is kept and asked to clean its own nested defaults.
	if (_defaultFillMap.get("handler") != null
		&& isSetHandler()) {
	    this.setHandler(null);
	    _defaultFillMap.remove("handler");
	} else if (isSetHandler()) {
	    this.getHandler().cleanDefault();
	}
    }

    /**
     * Prints the indentation and one complete element per line, inserting the value as is. A null
     * value gives an empty element tag.
     */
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
	strip(System.err);
    }

     @Override
    public void strip(String elementName, int tabs) {
	strip(elementName, tabs, System.err);
    }

     @Override
    public void strip(PrintStream out) {
	strip("user-logType", 0, out);
    }

     @Override
    public String strip2() {
	ByteArrayOutputStream bout = new ByteArrayOutputStream();
	PrintStream out = new PrintStream(bout, true);
	strip("user-logType", 0, out);
	out.flush();
	return bout.toString();
    }

    @Override
    public void strip(String elementName, int tabs, PrintStream out) {

	// Post-increment keeps the opening tag at the caller's depth and indents children one tab
	// deeper. endElement at tabs - 1 closes at the original depth, so tabs 0 gives unindented
	// outer tags and one-tab children.
	beginElement(tabs++, elementName, null, out);
	if (this.isSetName()) {
	    writeElement(tabs, "name", "" + (getName()), out);
	}
	if (this.isSetLevel()) {
	    writeElement(tabs, "level", "" + (getLevel()), out);
	}
	if (this.isSetUseParentHandlers()) {
	    // Concatenation turns the flag into the text true or false.
	    writeElement(tabs, "use-parent-handlers", "" + (isUseParentHandlers()), out);
	}
	if (this.isSetFilterClass()) {
	    writeElement(tabs, "filter-class", "" + (getFilterClass()), out);
	}
	if (this.isSetHandler()) {
	    // The handler renders itself one level in, under the tag handler.
	    getHandler().strip("handler", tabs, out);
	}
	endElement((tabs -1), elementName, null, out);
    }

    /**
     * Deep copy of this type.
     */
    public UserLogType cloneUserLogType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	UserLogType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.UserLogType")) {
	    instance = objFact.createUserLogType();
	} else { // child type
	    String methodName = 
		"create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    StringTokenizer stk = new StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += 
		    token.substring(0, token.length() - "Impl".length());
	    }
	    try {
		Method createMethod = 
		    objFact.getClass().getMethod(methodName);
		instance = (UserLogType) createMethod.invoke(objFact);
	    } catch (Exception e) {
		throw new RuntimeException(e);
	    }
	}

	return cloneType(instance);
    }

    
    @Override
    public Object cloneType() throws JAXBException {
	return cloneUserLogType();
    }
    
    /**
     * Copies this object's fields into the given instance, starting with the default-fill marks so
     * both objects clean the same defaults. Scalar values are shared, and the handler is
     * deep-copied through cloneHandlerType.
     */
    public UserLogType cloneType(UserLogType instance) throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	// all property is read/write and there is no list property
	instance._defaultFillMap.putAll(this._defaultFillMap);
	if (this.isSetName()) { 
	    instance.setName(this.getName());
	}
	if (this.isSetLevel()) { 
	    instance.setLevel(this.getLevel());
	}
	if (this.isSetUseParentHandlers()) { 
	    instance.setUseParentHandlers(this.isUseParentHandlers());
	}
	if (this.isSetFilterClass()) { 
	    instance.setFilterClass(this.getFilterClass());
	}
	if (this.isSetHandler()) { 
	    instance.setHandler(this.getHandler().cloneHandlerType());
	}
	// Binding metadata reaches the copy by passing its JeusBinding to this object's
	// JeusBinding.cloneType.
	__jeusBinding.cloneType((instance.getJeusBinding()));

	return instance;
    }

    @Override
    protected String _getElementId( String elementName) {
	return (String) _elementIdMap.get(elementName);
    }

    @Override
    public String getRootName(String dummy) {
	// The argument is not used, and the root element name is fixed.
	return "web-container";
    }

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
	// The name is converted with JavaNamer.convert before lookup. A converted name with no key
	// yields null.
	return (_getElementId(JavaNamer.convert(elementName, true)));
    }

    
    @Override
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	return (__jeusBinding.createElement(doc, tagName, bindingMap, this));
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
