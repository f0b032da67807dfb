/*
 * Holds the settings common to the handler types listed in @XmlSeeAlso, namely a required name, a
 * level defaulting to FINEST, an encoding and a filter class, as a JAXB-bound bean. fillDefault
 * sets only the level and records it in _defaultFillMap, so cleanDefault can undo just that. The
 * strip methods print the set fields as indented tag text. Cloning a subclass instance goes
 * through an ObjectFactory method whose name is derived from the runtime class name and called by
 * reflection, after which cloneType copies the fields, the fill record and the JeusBinding state.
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
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * JAXB binds the fields directly and writes them in this propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "common-handlerType", propOrder = {
    "name",
    "level",
    "encoding",
    "filterClass"
})
@XmlSeeAlso({
    // Lists the five handler types that JAXB adds to its binding context along with this type.
    SmtpHandlerType.class,
    FileHandlerType.class,
    ConsoleHandlerType.class,
    SocketHandlerType.class,
    UserHandlerType.class
})
public class CommonHandlerType
    implements Serializable,
        JeusBindingInterface
{

    // With no name attribute, the element name defaults to the field name, name.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // The FINEST default matches getDefaultLevel, which fillDefault uses when the level is unset.
    @XmlElement(defaultValue = "FINEST")
    protected LoggingLevelType level;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String encoding;
    @XmlElement(name = "filter-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String filterClass;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public LoggingLevelType getLevel() {
        return level;
    }

    public void setLevel(LoggingLevelType value) {
        this.level = value;
    }

    public boolean isSetLevel() {
        return (this.level!= null);
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        this.encoding = value;
    }

    public boolean isSetEncoding() {
        return (this.encoding!= null);
    }

    public String getFilterClass() {
        return filterClass;
    }

    public void setFilterClass(String value) {
        this.filterClass = value;
    }

    public boolean isSetFilterClass() {
        return (this.filterClass!= null);
    }

    // Twelve permitted level strings in a static list that getLevelEnumeration returns as is, so
    // every instance and caller shares it.
    private static final List levelEnumeration = new ArrayList();
    // Keys are capitalised Java-style element names; getElementId runs its argument through
    // JavaNamer first, e.g. a name that converts to FilterClass yields 35, and an unlisted name
    // yields null.
    private static HashMap _elementIdMap = new HashMap();

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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
        _elementIdMap.put("Name", "32");
        _elementIdMap.put("Level", "33");
        _elementIdMap.put("Encoding", "34");
        _elementIdMap.put("FilterClass", "35");
    }

    public LoggingLevelType getDefaultLevel() {
        // Built from the same FINEST literal as the level annotation's defaultValue.
        return LoggingLevelType.fromValue("FINEST");
    }

    public List getLevelEnumeration() {
        return levelEnumeration;
    }

    public void fillDefault()
        throws JAXBException
    {
        // Only the level has a default; name, encoding and filterClass stay null if unset, so
        // fillDefault on an empty object sets level to FINEST and records just level.
        if (isSetLevel() == false) {
            setLevel(getDefaultLevel());
            _defaultFillMap.put("level", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
        // Clears level only if fillDefault recorded it and it is still set, so a level the caller
        // gave before filling survives cleanDefault.
        if ((_defaultFillMap.get("level")!= null)&&(isSetLevel() == true)) {
            setLevel(null);
            _defaultFillMap.remove("level");
        }
    }

    // Writes one leaf tag after tabs tab characters; a null value gives an empty tag, and the text
    // is not XML-escaped.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+ name +"/>");
        } else {
            out.println("<"+ name +">"+ value +"</"+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("<"+ name +">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+ name +">");
    }

    public void strip() {
        strip(System.err); //NOI18N
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err); //NOI18N
    }

    public void strip(java.io.PrintStream out) {
        strip("common-handlerType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout= new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("common-handlerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment opens this element at the caller's depth and places children one tab
        // deeper; endElement uses tabs - 1 so the closing tag lines up with the opening one.
        beginElement(tabs++, elementName, null, out);
        // Only set fields are printed, so output from an object before fillDefault can lack the
        // level element.
        if (isSetName() == true) {
            writeElement(tabs, "name", ("" + getName()), out); //NOI18N
        }
        if (isSetLevel() == true) {
            writeElement(tabs, "level", ("" + getLevel()), out); //NOI18N
        }
        if (isSetEncoding() == true) {
            writeElement(tabs, "encoding", ("" + getEncoding()), out); //NOI18N
        }
        if (isSetFilterClass() == true) {
            writeElement(tabs, "filter-class", ("" + getFilterClass()), out); //NOI18N
        }
        endElement(tabs -1, elementName, null, out);
    }

    public CommonHandlerType cloneCommonHandlerType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CommonHandlerType instance = null;
        // An exact class match uses the direct factory call; any other runtime class is one of the
        // subclasses, whose factory method is found by name.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.CommonHandlerType") == true) { //NOI18N
            instance = objFact.createCommonHandlerType();
        } else {
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()); //NOI18N
            StringTokenizer stk = new StringTokenizer(methodName, "$"); //NOI18N
            methodName = "";
            while (stk.hasMoreTokens() == true) {
                String token = stk.nextToken();
                // Each $-separated part loses its last four characters, e.g. for FileHandlerType
                // the name createFileHandlerType becomes createFileHandler, which is then looked
                // up as a no-argument method on ObjectFactory.
                methodName += token.substring(0, (token.length() -4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = ((CommonHandlerType) createMethod.invoke(objFact, new Object[0]));
            } catch (Exception e) {
                // Any reflection or invocation failure is rethrown unchecked with the original as
                // cause.
                throw new RuntimeException(e); //NOI18N
            }
        }
        // Dispatches to cloneType(CommonHandlerType); as written in this class, that overload
        // copies only the four fields declared here.
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCommonHandlerType();
    }

    public CommonHandlerType cloneType(CommonHandlerType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the fill record first means cleanDefault on the clone strips a defaulted level
        // just as it would on the original.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Unset fields are skipped, leaving the target's own values in place; set values are
        // copied by reference.
        if (isSetName() == true) {
            instance.setName(getName());
        }
        if (isSetLevel() == true) {
            instance.setLevel(getLevel());
        }
        if (isSetEncoding() == true) {
            instance.setEncoding(getEncoding());
        }
        if (isSetFilterClass() == true) {
            instance.setFilterClass(getFilterClass());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        // The argument is ignored; this type always reports jeus-system as its document root.
        return "jeus-system"; //NOI18N
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // DOM building is delegated to JeusBinding, with this object passed as the source.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
