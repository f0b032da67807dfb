/*
 * Binds a client-module-infoType element made of three whitespace-collapsed tokens: a required
 * module name, an optional main class and an optional argument string. The type has no defaults,
 * so fillDefault and cleanDefault do nothing, and nothing in this class adds marks to
 * _defaultFillMap; cloneType only copies whatever marks it holds. strip prints the set values as
 * tab-indented element text in schema order. cloneClientModuleInfoType creates a fresh instance
 * through ObjectFactory before copying the set fields into it. Element ids come from a static
 * table and binding metadata from a per-instance JeusBinding.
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client-module-infoType", propOrder = {
    "moduleName",
    "appMainClass",
    "appArgument"
})
public class ClientModuleInfoType
    implements Serializable, JeusBindingInterface
{

    // Marked required for the schema. Within this class, a null value is treated like any unset
    // field and is skipped by strip and cloneType.
    @XmlElement(name = "module-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String moduleName;
    @XmlElement(name = "app-main-class")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String appMainClass;
    @XmlElement(name = "app-argument")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String appArgument;

    /**
     * Gets the value of the moduleName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * Sets the value of the moduleName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setModuleName(String value) {
        this.moduleName = value;
    }

    public boolean isSetModuleName() {
        return (this.moduleName!= null);
    }

    /**
     * Gets the value of the appMainClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAppMainClass() {
        return appMainClass;
    }

    /**
     * Sets the value of the appMainClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAppMainClass(String value) {
        this.appMainClass = value;
    }

    public boolean isSetAppMainClass() {
        return (this.appMainClass!= null);
    }

    /**
     * Gets the value of the appArgument property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAppArgument() {
        return appArgument;
    }

    /**
     * Sets the value of the appArgument property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAppArgument(String value) {
        this.appArgument = value;
    }

    public boolean isSetAppArgument() {
        return (this.appArgument!= null);
    }

    // One table for all instances, filled by the static block. Keys are property names like
    // ModuleName, and the values are the element ids returned by getElementId.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ModuleName", "3");
        _elementIdMap.put("AppMainClass", "4");
        _elementIdMap.put("AppArgument", "5");
    }

    // Nothing to fill, since the type declares no schema defaults and so records no marks.
    public void fillDefault()
        throws JAXBException
    {
    }

    // Empty to match fillDefault, since no value here is ever filled in as a default.
    public void cleanDefault() {
    }

    // Writes one indented element on a single line with the text exactly as given. A null value
    // prints an empty self-closing element instead.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("client-module-infoType", 0, out);
    }

    // Runs the same rendering as strip(out) into an in-memory buffer. The flush makes sure every
    // line is in the buffer before it is turned into a String with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("client-module-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment writes children one tab deeper than the opening tag, and tabs-1 returns
    // the closing tag to the opening depth. Fields are written in schema order and unset ones are
    // skipped, so an instance with only a module name yields three lines: the open tag,
    // module-name and the close tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetModuleName()) {
            writeElement(tabs, "module-name", ""+ getModuleName(), out);
        }
        if (isSetAppMainClass()) {
            writeElement(tabs, "app-main-class", ""+ getAppMainClass(), out);
        }
        if (isSetAppArgument()) {
            writeElement(tabs, "app-argument", ""+ getAppArgument(), out);
        }
        endElement((tabs-1), elementName, null, out);
    }

    // A plain ClientModuleInfoType goes to its factory method. Any other runtime class is a
    // subclass, whose factory method name is rebuilt from the class name and invoked reflectively.
    // The name is create plus the simple name, split at $, with four characters cut from each
    // part, so BarType$BazType gives createBar plus Baz, that is createBarBaz. A missing method or
    // a failed call becomes a RuntimeException.
    public ClientModuleInfoType cloneClientModuleInfoType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ClientModuleInfoType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ClientModuleInfoType")) {
            instance = objFact.createClientModuleInfoType();
        } else {
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((ClientModuleInfoType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneClientModuleInfoType();
    }

    // Copies the default marks and each set string into the target; strings are immutable, so
    // sharing them keeps the copy independent. Unset fields are skipped rather than cleared in the
    // target, and the JeusBinding data is handed over last through its own cloneType.
    public ClientModuleInfoType cloneType(ClientModuleInfoType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetModuleName()) {
            instance.setModuleName(getModuleName());
        }
        if (isSetAppMainClass()) {
            instance.setAppMainClass(getAppMainClass());
        }
        if (isSetAppArgument()) {
            instance.setAppArgument(getAppArgument());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns jeus-client-dd whatever the argument.
    @Override
    public String getRootName(String dummy) {
        return "jeus-client-dd";
    }

    @Override
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    @Override
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Translates the XML element name with JavaNamer, because the table keys are property names. A
    // name with no entry gives null.
    @Override
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    @Override
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
