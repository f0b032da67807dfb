/*
 * Holds one JAXB-bound version token with an optional exact-match attribute, and supports it with
 * a debug text dump, deep cloning and delegation to a JeusBinding helper. The text value has its
 * whitespace collapsed by CollapsedStringAdapter when bound. strip writes the element through
 * beginElement and endElement onto a PrintStream, and strip2 captures the same output as a String.
 * cloneLibraryRefVersionType gets a fresh instance from ObjectFactory, and cloneType(instance)
 * copies the set properties, the default-fill entries and the binding state into it. Each instance
 * owns its own JeusBinding, through which the info map, comments and DOM element creation are
 * reached.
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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for library-ref-versionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "library-ref-versionType", propOrder = {
    "value"
})
public class LibraryRefVersionType
    implements Serializable, JeusBindingInterface
{

    // Element text content. Null means no value: isSetValue reports false, and strip and cloning
    // skip it.
    @XmlValue
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String value;
    // Boxed so that null can mean the exact-match attribute is absent. strip then omits the
    // attribute, and cloneType leaves the target's attribute as it was.
    @XmlAttribute(name = "exact-match")
    protected Boolean exactMatch;

    /**
     * Default no-arg constructor
     * 
     */
    public LibraryRefVersionType() {
        super();
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    /**
     * Gets the value of the exactMatch property.
     * 
     */
    public boolean isExactMatch() {
        // Auto-unboxes the field, so a null field throws NullPointerException. For that reason
        // beginElement and cloneType check isSetExactMatch before calling this.
        return exactMatch;
    }

    /**
     * Sets the value of the exactMatch property.
     * 
     */
    public void setExactMatch(boolean value) {
        // Takes a primitive, so it can only store true or false. unsetExactMatch is the only way
        // back to an absent attribute.
        this.exactMatch = value;
    }

    public boolean isSetExactMatch() {
        return (this.exactMatch!= null);
    }

    public void unsetExactMatch() {
        this.exactMatch = null;
    }

    // Static map from converted element name to id string, shared by all instances. No entries are
    // put into it in this class, so _getElementId returns null for any name.
    private static HashMap _elementIdMap = new HashMap();
    // Skipped by JAXB. cloneType copies its entries into each clone with putAll.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // Per-instance binding helper that getInfoMap, getComments, createElement and cloneType
    // delegate to. @XmlTransient keeps it out of the XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();




    // The type has no child binding objects and no defaults, so both default hooks return without
    // doing anything.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Prints tabs tab characters, then either a self-closing tag when value is null or an open
    // tag, the value and a close tag on one line.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        if (value == null) {
            out.println(((("<"+ name)+"/>")));
        } else {
            out.println(((((((("<"+ name)+">")+ value)+"</")+ name)+">")));
        }
    }

    // Writes the indented open tag, the exact-match attribute when set and the text value, with no
    // line break, so endElement finishes the same line. For example, tabs 1, exactMatch true and
    // value 1.0 print a tab, then <library-ref-versionType exact-match="true">1.0, then the close
    // tag.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.print((("<"+ name)));
        if (isSetExactMatch()) {
            out.print(((" exact-match=\""+ isExactMatch())+"\""));
        }
        out.print(">");
        if (isSetValue()) {
            out.print(getValue());
        }
    }

    // Prints only the close tag and a newline. No indentation is needed because the open tag is on
    // the same line.
    private void endElement(int tabs, String name, String value, PrintStream out) {
        out.println(((("</"+ name)+">")));
    }

    // Writes the debug dump to standard error, under the type name, at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("library-ref-versionType", 0, out);
    }

    // Collects the same dump in memory. Flushing before toString makes sure every printed
    // character is in the buffer, and the bytes are decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("library-ref-versionType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ passes the caller's indent to beginElement and then raises it by one, so tabs - 1
    // gives the original indent back for endElement.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        endElement((tabs -1), elementName, null, out);
    }

    public LibraryRefVersionType cloneLibraryRefVersionType()
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LibraryRefVersionType instance = null;
        // An object whose runtime class is exactly this class uses the plain factory method. A
        // subclass instead derives a factory method name from its own class name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibraryRefVersionType")) {
            instance = objFact.createLibraryRefVersionType();
        } else {
            // Worked trace: class jeus.xml.binding.jeusDD.AType$BType becomes createAType$BType.
            // That splits on $ into createAType and BType, and each token drops its last four
            // characters, giving createA plus B, that is createAB.
            String methodName = (("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()))+"");
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length() - 4)));
            }

            // Looks up a public no-argument factory method by that name. Any lookup or invocation
            // failure, or a result that is not a LibraryRefVersionType, is rethrown as a
            // RuntimeException that wraps the cause.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((LibraryRefVersionType) createMethod.invoke(objFact, new Class[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }


        }
        // Both creation paths hand over to cloneType(instance), so the new object is filled the
        // same way whichever path created it.
        return cloneType(instance);
    }

    // Untyped entry point for the binding interface. It gives the same result as
    // cloneLibraryRefVersionType.
    public Object cloneType()
        throws JAXBException
    {
        return cloneLibraryRefVersionType();
    }

    // Fills the given instance with this object's default-fill entries and with each property that
    // is set, leaving unset properties of the target untouched. It then lets this object's
    // JeusBinding fill the target's JeusBinding.
    public LibraryRefVersionType cloneType(LibraryRefVersionType instance)
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);
        ;
        if (isSetExactMatch()) {
            instance.setExactMatch(isExactMatch());
        }
        ;
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        ;
        if (isSetExactMatch()) {
            instance.setExactMatch(isExactMatch());
        }
        ;
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        ;
        if (isSetExactMatch()) {
            instance.setExactMatch(isExactMatch());
        }
        ;
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        ;
        if (isSetExactMatch()) {
            instance.setExactMatch(isExactMatch());
        }
        ;
        if (isSetValue()) {
            instance.setValue(getValue());
        }
        ;

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns a fixed root element name. The argument is not read.
    public String getRootName(String dummy) {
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

    // Normalizes the name with JavaNamer.convert before the static lookup. A name with no entry
    // yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Hands DOM element creation to the binding helper, passing this object as the source of the
    // data.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
