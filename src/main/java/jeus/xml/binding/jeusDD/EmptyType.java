/*
 * Represents an XML element with no content: the bean has no properties, so its XML form, its
 * clone and its element-id lookups carry no data of their own. strip prints only a start tag and
 * an end tag. cloneEmptyType gets a new instance from ObjectFactory, and cloneType(instance)
 * copies just the default-fill markers and the JeusBinding link into it. Info map, comments and
 * DOM element creation are delegated to the per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * Java content class for emptyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="emptyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emptyType")
public class EmptyType
  implements Serializable, JeusBindingInterface
{

    /**
     * No entries are ever put here, so every lookup through it finds nothing.
     */
    private static HashMap _elementIdMap = new HashMap();

    /**
     * fillDefault adds nothing here, so this map only holds entries copied in by cloneType or put
     * by other code in the package.
     */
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

    /**
     * The value parameter is ignored; only tabNum tabs and the start tag are printed.
     */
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
        // Uses the default tag emptyType with zero indentation.
        strip(System.err);
    }

    public void strip(String name, int tabNum) {
        strip(name, tabNum, System.err);
    }

    public void strip(PrintStream out) {
        strip("emptyType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflushing stream over an in-memory buffer; toString decodes the bytes with the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("emptyType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * With tabNum 2 and tag "x" this prints "\t\t<x>" and then "\t\t</x>". The post-increment
     * followed by tabNum - 1 puts the end tag back at the start tag's indent.
     */
    public void strip(String tag, int tabNum, PrintStream out) {
        beginElement(tabNum++, tag, null, out);
        endElement(tabNum - 1, tag, null, out);
    }

    /**
     * Creates a copy of this bean; subclasses are created through the matching ObjectFactory method.
     */
    public EmptyType cloneEmptyType()
      throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EmptyType instance = null;
        if (this.getClass().getName().equals(
          "jeus.xml.binding.jeusDD.EmptyType")) {
            instance = objFact.createEmptyType();
        } else {
            // For a nested subclass EmptyType$MarkType this yields createEmptyType$MarkType.
            // Dropping four characters from createEmptyType and MarkType gives createEmpty plus
            // Mark = createEmptyMark, which must be a public no-argument ObjectFactory method.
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
                instance = (EmptyType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
      throws JAXBException {
        return cloneEmptyType();
    }

    /**
     * clone Java bean values.
     */
    public EmptyType cloneType(EmptyType instance)
      throws JAXBException {
        new ObjectFactory();
        // Copying the default-fill markers is the only data copy, since the bean has no
        // properties.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // The copy keeps its own JeusBinding object, which is passed to this bean's binding
        // cloneType.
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
        // The converted name is looked up in the empty map, so the result is null whatever
        // JavaNamer.convert returns.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
