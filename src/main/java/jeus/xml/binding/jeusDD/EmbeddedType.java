/*
 * Holds the single path value of an embeddedType element, bound to XML by JAXB through its field,
 * with a null path meaning the element is absent. strip writes the bean as indented XML text to a
 * PrintStream, or through strip2 into a String. cloneEmbeddedType gets a fresh instance from
 * ObjectFactory, and cloneType(instance) then copies path, the default-fill markers and the
 * JeusBinding link into it. getElementId goes through the shared static id map, while getInfoMap,
 * getComments and createElement delegate to the per-instance JeusBinding.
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

/**
 * <p>
 * Java content class for embeddedType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="embeddedType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "embeddedType", propOrder = { "path" })
public class EmbeddedType
  implements Serializable, JeusBindingInterface
{

    // The adapter collapses whitespace when the path is read from XML, as the token schema type
    // requires: "  a   b " becomes "a b".
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String path;

    /**
     * Gets the value of the path property.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Checks whether the path property is set.
     */
    public boolean isSetPath() {
        // null is the only unset state; an empty string counts as set and strip still writes it.
        return (this.path != null);
    }

    // Shared by all instances; keys are capitalized property names and values are string ids, read
    // through _getElementId.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("Path", "157");
    }

    // Marks properties that were filled as defaults. XmlTransient keeps it out of the XML, and
    // cloneType copies it into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /**
     * set default value to all optional properties whose are not yet set
     */
    public void fillDefault()
      throws JAXBException
    {
    }

    /**
     * remove the optional properties whose are default values
     */
    public void cleanDefault() {
    }

    // Prints tabNum tabs, then a start tag, the value exactly as given with no character escaping,
    // and an end tag, or a self-closing tag when value is null.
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
        // Uses the default tag embeddedType with zero indentation.
        strip(System.err);
    }

    public void strip(String name, int tabNum) {
        strip(name, tabNum, System.err);
    }

    public void strip(PrintStream out) {
        strip("embeddedType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflushing stream over an in-memory buffer; toString later decodes the bytes with the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("embeddedType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment puts the start tag at tabNum, path at tabNum+1, and the end tag back at
    // tabNum. With tabNum 0 and path "a" this prints "<embeddedType>", "\t<path>a</path>",
    // "</embeddedType>"; with path null the child line is omitted.
    public void strip(String tag, int tabNum, PrintStream out) {
        beginElement(tabNum++, tag, null, out);
        if (isSetPath()) {
            writeElement(tabNum, "path", "" + getPath(), out);
        }

        endElement(tabNum - 1, tag, null, out);
    }

    /**
     * Creates a copy of this bean; subclasses are created through the matching ObjectFactory method.
     */
    public EmbeddedType cloneEmbeddedType()
      throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EmbeddedType instance = null;
        if (this.getClass().getName().equals(
          "jeus.xml.binding.jeusDD.EmbeddedType")) {
            instance = objFact.createEmbeddedType();
        } else {
            // For a nested subclass jeus.xml.binding.jeusDD.EmbeddedType$ExtType, this yields
            // createEmbeddedType$ExtType. The tokens createEmbeddedType and ExtType each lose four
            // characters, giving createEmbedded plus Ext = createEmbeddedExt, which must be a
            // public no-argument ObjectFactory method.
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
                // A failed lookup, access or invocation, and a result that is not an EmbeddedType,
                // all surface as a RuntimeException rather than a JAXBException.
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (EmbeddedType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
      throws JAXBException {
        return cloneEmbeddedType();
    }

    /**
     * clone Java bean values.
     */
    public EmbeddedType cloneType(EmbeddedType instance)
      throws JAXBException {
        new ObjectFactory();
        // Copying the markers lets cleanDefault on the copy remove the same defaults that it would
        // remove on the original.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetPath()) {
            instance.setPath(getPath());
        }
        // The copy keeps its own JeusBinding object; that object is passed to this bean's binding
        // cloneType.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // Ignores its argument and returns a fixed root element name.
    public String getRootName(String dummy) {
        return "jms-server";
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
        // The lookup key is JavaNamer.convert's output, not the raw element name.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
