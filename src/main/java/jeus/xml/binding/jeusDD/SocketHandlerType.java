/*
 * Binds a socket log handler element that adds an address and a port to the name, level, encoding
 * and filter class inherited from CommonHandlerType. fillDefault sets only the level, to FINEST,
 * and records it in _defaultFillMap so that cleanDefault can null it again. strip writes the
 * inherited fields and then this type's own fields as indented tags. The clone methods create a
 * fresh instance through ObjectFactory and copy each set field, the fill map and the binding data.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * propOrder lists only this type's own elements; the inherited elements are ordered by the
 * superclass binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "socket-handlerType", propOrder = {
    "address",
    "port"
})
public class SocketHandlerType
    extends CommonHandlerType
    implements Serializable
{

    // Required in the schema and bound as a token, so CollapsedStringAdapter trims the text and
    // collapses its inner whitespace when it is read.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String address;
    // A primitive with no unset state: if the element is absent it reads as 0.
    protected int port;


    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public boolean isSetAddress() {
        return (this.address!= null);
    }


    public int getPort() {
        return port;
    }

    public void setPort(int value) {
        this.port = value;
    }

    // Always true because an int cannot be absent, so strip and cloneType always emit or copy the
    // port.
    public boolean isSetPort() {
        return true;
    }


    // The accepted level names, shared by all instances through getLevelEnumeration; it mixes two
    // sets of names in one list.
    private final static List levelEnumeration ;
    // Static map from a capitalised property name to an id string, covering the inherited
    // properties as well as address and port.
    private static HashMap _elementIdMap = new HashMap();

    // Records which fields fillDefault populated, keyed by XML element name; it is excluded from
    // XML and copied by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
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
        _elementIdMap.put("Name", "66");
        _elementIdMap.put("Level", "67");
        _elementIdMap.put("Encoding", "68");
         _elementIdMap.put("FilterClass", "69");
        _elementIdMap.put("Address", "70");
        _elementIdMap.put("Port", "71");
    }

    // Resolves the default level by its enum value name rather than by a constant, so it depends
    // on LoggingLevelType accepting "FINEST".
    public LoggingLevelType getDefaultLevel() {
        return LoggingLevelType.fromValue("FINEST");
    }

    public java.util.List getLevelEnumeration() {
        return levelEnumeration;
    }

    // Only the inherited level has a default here; address, port, name, encoding and filter class
    // are left as they are.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetLevel()) {
            setLevel(getDefaultLevel());
            _defaultFillMap.put("level", Boolean.TRUE);
        }
    }

    // Nulls the level only if fillDefault set it and the level is still set, then drops the key so
    // a second call does nothing.
    public void cleanDefault() {
        if ((_defaultFillMap.get("level")!= null)&&(isSetLevel())) {
            setLevel(null);
            _defaultFillMap.remove("level");
        }
    }

    // Writes one tab per level, then either a self-closing tag for a null value or the value
    // between an open and a close tag.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    // With no stream given, the text goes to System.err under the type's own name at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("socket-handlerType", 0, out);
    }

    // Captures the output in memory and decodes it with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("socket-handlerType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment keeps the open tag at the caller's indent and the fields one deeper, and
    // tabs-1 restores the indent for the close tag. Inherited fields come first, in the order
    // name, level, encoding, filter-class, address, port.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", ""+ getName(), out);
        }
        if (isSetLevel()) {
            writeElement(tabs, "level", ""+ getLevel(), out);
        }
        if (isSetEncoding()) {
            writeElement(tabs, "encoding", ""+ getEncoding(), out);
        }
        if (isSetFilterClass()) {
            writeElement(tabs, "filter-class", ""+ getFilterClass(), out);
        }
        if (isSetAddress()) {
            writeElement(tabs, "address", ""+ getAddress(), out);
        }
        if (isSetPort()) {
            writeElement(tabs, "port", ""+ getPort(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // A subclass works out its factory method name from its class name: each $-separated token
    // loses its last four characters, so "createOuterType$InnerType" becomes "createOuterInner".
    // Reflection failures are rethrown unchecked.
    public SocketHandlerType cloneSocketHandlerType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SocketHandlerType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SocketHandlerType")) {
            instance = objFact.createSocketHandlerType();
        } else {
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SocketHandlerType)createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSocketHandlerType();
    }

    // Copies the fill map first, so cleanDefault on the clone removes the same defaults. Every
    // field here is a String, an int or a level value, and each one is copied by reference or by
    // value.
    public SocketHandlerType cloneType(SocketHandlerType instance)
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
        if (isSetEncoding()) {
            instance.setEncoding(getEncoding());
        }
        if (isSetFilterClass()) {
            instance.setFilterClass(getFilterClass());
        }
        if (isSetAddress()) {
            instance.setAddress(getAddress());
        }
        if (isSetPort()) {
            instance.setPort(getPort());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null when no id is mapped for the name.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; this handler always reports "jeus-system" as its root.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Converts the element name with JavaNamer before the lookup, because the id map keys are
    // capitalised property names.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    // Holds the info map and comments, and creates DOM elements for this object; XmlTransient
    // keeps it out of the XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
