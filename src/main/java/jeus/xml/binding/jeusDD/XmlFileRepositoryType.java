/*
 * Wraps an optional config-file child for JAXB binding, and adds copying, default filling and an
 * indented text dump of it. fillDefault, cleanDefault, strip and cloneType each handle this
 * object, then pass the same call down to the config-file child when it is set. Default-fill
 * markers and the JeusBinding helper are carried over to clones, and the helper also supplies info
 * maps, comments and DOM element creation.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for xml-file-repositoryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xml-file-repositoryType", propOrder = {
    "configFile"
})
public class XmlFileRepositoryType
    implements Serializable, JeusBindingInterface
{

    // This is the only child element; null means it is absent, and every recursive operation
    // checks isSetConfigFile before using it.
    @XmlElement(name = "config-file")
    protected ConfigFileType configFile;

    /**
     * Gets the value of the configFile property.
     *
     * @return
     *     possible object is
     *     {@link ConfigFileType }
     *     
     */
    public ConfigFileType getConfigFile() {
        return configFile;
    }

    /**
     * Sets the value of the configFile property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfigFileType }
     *     
     */
    public void setConfigFile(ConfigFileType value) {
        this.configFile = value;
    }
    public boolean isSetConfigFile() {
        return (this.configFile!= null);
    }
    // Shared by all instances; maps a Java-style property name to its element id string, and is
    // filled once by the static block.
    private static HashMap _elementIdMap = new HashMap();
    // Records which children exist only as defaults, keyed by XML element name, so cleanDefault
    // can drop them; it is not marshalled.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ConfigFile", "562");
    }

    public void fillDefault()
        throws JAXBException
    {
        if (isSetConfigFile()) {
             getConfigFile().fillDefault();
        }
    }

    public void cleanDefault() {
         // A config-file marked as default-filled is removed and its marker cleared; otherwise a
         // child set by the user is kept and cleaned recursively.
         if ((_defaultFillMap.get("config-file")!= null)&&isSetConfigFile()) {
             setConfigFile(null);
             _defaultFillMap.remove("config-file");
         } else {
             if (isSetConfigFile()) {
                 getConfigFile().cleanDefault();
             }
         }
    }

    // Indents with one tab per level, then prints a self-closing tag when value is null, or a
    // start tag, text and end tag otherwise.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i <tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    // The value argument is ignored; only the indented start tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i <tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i <tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    public void strip() {
         strip(System.err);
    }

    public void strip(String elementName, int tabs) {
         strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
         strip("xml-file-repositoryType", 0, out);
    }

    // Runs the same dump as strip into an in-memory buffer and returns it as a string decoded with
    // the platform default charset.
    public String strip2() {
         ByteArrayOutputStream bout = null;
         bout = new ByteArrayOutputStream();
         PrintStream out = null;
         out = new PrintStream(bout, true);
         strip("xml-file-repositoryType", 0, out);
         out.flush();
         return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
         // tabs++ prints this start tag at the caller's depth and moves the child one level
         // deeper, so with depth 0 the open tag is at 0, config-file at 1 and the close tag at
         // tabs - 1, which is 0.
         beginElement(tabs++, elementName, null, out);
         if (isSetConfigFile()) {
             getConfigFile().strip("config-file", tabs, out);
         }
         endElement((tabs - 1), elementName, null, out);
    }

    public XmlFileRepositoryType cloneXmlFileRepositoryType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        XmlFileRepositoryType instance = null;
        // An exact instance is made by the factory directly, while a subclass needs its factory
        // method found by name through reflection.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.XmlFileRepositoryType")) {
             instance = objFact.createXmlFileRepositoryType();
        } else {
             // Drops the last four characters of each $-separated part of the name: class
             // AType$BType gives createAType and BType, which become createA plus B, so createAB.
             String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
             StringTokenizer stk = new StringTokenizer(methodName, "$");
             methodName = "";
             while (stk.hasMoreTokens()) {
                 String token = stk.nextToken();
                 methodName = (methodName+ token.substring(0, (token.length()- 4)));
             }
             try {
                 Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {});
                 instance = ((XmlFileRepositoryType) createMethod.invoke(objFact, new Object[] {}));
             } catch (Exception e) {
                 // A missing method, a failed call or a result of the wrong type is rethrown
                 // unchecked.
                 throw new RuntimeException(e);
             }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneXmlFileRepositoryType();
    }

    public XmlFileRepositoryType cloneType(XmlFileRepositoryType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copies default-fill markers so that cleanDefault on the copy removes the same defaulted
        // children.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetConfigFile()) {
             instance.setConfigFile(getConfigFile().cloneConfigFileType());
        }
        // Passes the target's own JeusBinding to this helper's cloneType, so the two objects keep
        // separate helpers.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
         return ((String) _elementIdMap.get(elementName));
    }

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

    public String getElementId(String elementName) {
         // Converts the XML-style name through JavaNamer before the lookup; a name with no entry
         // in the map yields null.
         return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
         return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
