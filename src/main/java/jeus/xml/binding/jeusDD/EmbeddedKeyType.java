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
 * Java content class for embeddedKeyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="embeddedKeyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="embeddedKeyCallbackClass" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="key-name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "embeddedKeyType", propOrder = { "embeddedKeyCallbackClass", "keyName" })
public class EmbeddedKeyType
  implements Serializable, JeusBindingInterface
{

    @XmlElement(required = true)
    protected String embeddedKeyCallbackClass;
    @XmlElement(name = "key-name", required = true)
    protected String keyName;

    /**
     * Gets the value of the embeddedKeyCallbackClass property.
     */
    public String getEmbeddedKeyCallbackClass() {
        return embeddedKeyCallbackClass;
    }

    /**
     * Sets the value of the embeddedKeyCallbackClass property.
     */
    public void setEmbeddedKeyCallbackClass(String value) {
        this.embeddedKeyCallbackClass = value;
    }

    /**
     * Checks whether the embeddedKeyCallbackClass property is set.
     */
    public boolean isSetEmbeddedKeyCallbackClass() {
        return (this.embeddedKeyCallbackClass != null);
    }

    /**
     * Gets the value of the keyName property.
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * Sets the value of the keyName property.
     */
    public void setKeyName(String value) {
        this.keyName = value;
    }

    /**
     * Checks whether the keyName property is set.
     */
    public boolean isSetKeyName() {
        return (this.keyName != null);
    }

    // Keys are capitalised property names; a name missing from the map makes _getElementId return
    // null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("EmbeddedKeyCallbackClass", "172");
        _elementIdMap.put("KeyName", "173");
    }

    // Not bound to XML. It records which properties fillDefault set, and nothing in this class
    // adds to it.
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
        strip(System.err);
    }

    public void strip(String name, int tabNum) {
        strip(name, tabNum, System.err);
    }

    public void strip(PrintStream out) {
        strip("embeddedKeyType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush is on and flush runs before reading. toString decodes the bytes with the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("embeddedKeyType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String tag, int tabNum, PrintStream out) {
        // The post-increment opens the tag at the caller's depth and indents children one level
        // deeper. The closing tag uses tabNum - 1 to return to the opening depth.
        beginElement(tabNum++, tag, null, out);
        if (isSetEmbeddedKeyCallbackClass()) {
            // Concatenating with "" means writeElement never gets null here. An unset property is
            // left out entirely rather than written as an empty element.
            writeElement(tabNum, "embeddedKeyCallbackClass", ""
              + getEmbeddedKeyCallbackClass(), out);
        }
        if (isSetKeyName()) {
            writeElement(tabNum, "key-name", "" + getKeyName(), out);
        }

        endElement(tabNum - 1, tag, null, out);
    }

    /**
     * Creates a copy of this bean; subclasses are created through the matching ObjectFactory method.
     */
    public EmbeddedKeyType cloneEmbeddedKeyType()
      throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EmbeddedKeyType instance = null;
        if (this.getClass().getName().equals(
          "jeus.xml.binding.jeusDD.EmbeddedKeyType")) {
            instance = objFact.createEmbeddedKeyType();
        } else {
            // Only exact EmbeddedKeyType instances take the direct factory call. Any subclass goes
            // through a no-argument factory method whose name comes from its class name.
            String methodName = "create"
              + getClass().getName().substring(
                "jeus.xml.binding.jeusDD.".length());
            // drop the last four characters of every '$'-separated part
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated part loses its last four characters, so every part must be at
                // least four characters long. A shorter part throws
                // StringIndexOutOfBoundsException here, outside the try block.
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            Method createMethod = null;
            try {
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (EmbeddedKeyType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Lookup, access and invocation failures, and a result that is not an
                // EmbeddedKeyType, all surface as an unchecked RuntimeException wrapping the
                // cause.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
      throws JAXBException {
        return cloneEmbeddedKeyType();
    }

    /**
     * clone Java bean values.
     */
    public EmbeddedKeyType cloneType(EmbeddedKeyType instance)
      throws JAXBException {
        new ObjectFactory();
        // Copying the fill markers lets cleanDefault on the copy remove the same defaults as on
        // this bean.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetEmbeddedKeyCallbackClass()) {
            // Unset properties stay null on the target instead of being overwritten. Strings are
            // immutable, so sharing the reference is enough.
            instance.setEmbeddedKeyCallbackClass(getEmbeddedKeyCallbackClass());
        }
        if (isSetKeyName()) {
            instance.setKeyName(getKeyName());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    public String getRootName(String dummy) {
        // The argument is ignored; the root name is fixed.
        return "jeus-client-dd";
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
        // The element name goes through JavaNamer.convert before the lookup, so map keys must
        // match its output form.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
