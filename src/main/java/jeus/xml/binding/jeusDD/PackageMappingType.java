/*
 * Binds a mapping from a Java package name to a WSDL namespace URI onto the package-mappingType
 * schema type through JAXB. The strip methods render the two set fields as tab-indented XML text,
 * either on a stream or as a returned string. The clone methods create a new object through
 * ObjectFactory, using reflection for subclasses, and then copy the set fields and binding data
 * across. Element-id lookups use a static table, and the remaining JeusBindingInterface calls go
 * to a per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "package-mappingType", propOrder = {
    "packageName",
    "namespaceUri"
})
public class PackageMappingType implements Serializable, JeusBindingInterface
{

    // Bound to the package-name element and marked required in the schema; nothing in this class
    // rejects a null value.
    @XmlElement(name = "package-name", required = true)
    protected String packageName;
    // Declared as anyURI for the schema, but held as a plain String; this class neither parses nor
    // checks it as a URI.
    @XmlElement(name = "namespace-uri", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String namespaceUri;

    /**
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPackageName(String value) {
        this.packageName = value;
    }

    /**
     * @return true if field packageName is not null
     *     
     */
    public boolean isSetPackageName() {
        return (this.packageName!= null);
    }

    /**
     * package 로 mapping 할 wsdl namespace.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * package 로 mapping 할 wsdl namespace.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespaceUri(String value) {
        this.namespaceUri = value;
    }

    /**
     * @return true if field namespaceUri is not null
     *     
     */
    public boolean isSetNamespaceUri() {
        return (this.namespaceUri!= null);
    }

    // Class-wide table built once in the static block. Keys use the capitalized property form, and
    // a key with no entry makes _getElementId return null.
    private static HashMap _elementIdMap = new HashMap();
    
    
    static {
        _elementIdMap.put("PackageName", "6");
        _elementIdMap.put("NamespaceUri", "7");
        
    }

    // Not bound to XML. Its entries are handed to a clone by putAll, so both objects then refer to
    // the same keys and values.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /**
     * Jeus Default Denfined
     * 
     * @exception JAXBException .
     */
    public void fillDefault() 
        throws JAXBException
    {
    }

    /**
     * Jeus Default Denfined
     * 
     */
    public void cleanDefault() {
    }

    // Each line gets tabs leading tab characters. The self-closing form for a null value is not
    // produced by strip, which only writes fields that are set.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value+(("</"+name)+">")));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+name+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+name)+">"));
    }

    /**
     * Print Warning Attribute/Element
     * 
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param out
     */
    public void strip(PrintStream out) {
        strip("package-mappingType", 0, out);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @return String
     */
    public String strip2() {
        // Strip output is gathered in a byte buffer. The stream is flushed before toString, which
        // decodes the bytes with the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("package-mappingType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     * @param out
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs++ writes the opening tag at the given depth and indents the children one level
        // deeper; the closing tag uses tabs - 1 to match. Example: package-name a.b and
        // namespace-uri urn:x print <package-mappingType>, then tab-indented
        // <package-name>a.b</package-name> and <namespace-uri>urn:x</namespace-uri>, then
        // </package-mappingType>.
        beginElement((tabs++), elementName, null, out);
        if (isSetPackageName()) {
            writeElement(tabs, "package-name", ("" + getPackageName()), out);
        }
        if (isSetNamespaceUri()) {
            writeElement(tabs, "namespace-uri", ("" + getNamespaceUri()), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public PackageMappingType clonePackageMappingType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        PackageMappingType instance = null;
        // Only an object whose class is exactly PackageMappingType uses the direct factory call;
        // any subclass goes through the reflective path, so the copy keeps its runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PackageMappingType")) {
            instance = objFact.createPackageMappingType();
        } else {
            // derive the factory method name from the subclass name, dropping the "Type" suffix of each part
            String methodName = ("create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // Example: a nested subclass PackageMappingType$LocalType yields the tokens
            // createPackageMappingType and LocalType. Dropping four characters from each gives the
            // method name createPackageMappingLocal.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            // A missing factory method, an invocation error, or a result of the wrong type is
            // wrapped in a RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((PackageMappingType) createMethod.invoke(objFact, new Object[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     * cloneType
     * 
     * @return new Object
     * @throws JAXBException -
     */
    public Object cloneType()
        throws JAXBException
    {
        return clonePackageMappingType();
    }

    /**
     * cloneType
     * 
     * @param instance
     * @return PackageMappingType
     * @throws JAXBException
     */
    public PackageMappingType cloneType(PackageMappingType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Default-fill entries are copied first, then each field that is set here; fields that are
        // null here leave the target's values untouched.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetPackageName()) {
            instance.setPackageName(getPackageName());
        }
        if (isSetNamespaceUri()) {
            instance.setNamespaceUri(getNamespaceUri());
        }
        // This object's binding receives the target's JeusBinding, so binding data is carried over
        // before the instance is returned.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is ignored, so the same root name is always returned.
    public String getRootName(String dummy) {
        return "web-services-config";
    }

    // Created per instance and hidden from XML; the info map, comments and createElement all
    // delegate to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The element name goes through JavaNamer before the lookup, and a converted name that matches
    // no key gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates to this instance's JeusBinding, passing this object along with the caller's
    // document, tag name and binding map.
    public Element createElement(Document document, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(document, tagName, bindingMap, this);
    }

}
