/*
 * Holds the five settings of a jeus-system driver configuration, vendor, driver, url, username and
 * password, as whitespace-collapsed tokens bound by JAXB. Getters and isSet checks treat null as
 * absent. strip prints the set fields as indented tags, and the factory-based clone copies set
 * fields, while element-id and DOM helpers go through a per-instance JeusBinding. No element has a
 * default, so fillDefault and cleanDefault do nothing, though _defaultFillMap is still copied when
 * cloning.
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
@XmlType(name = "dbdriver-configType", propOrder = {
    "vendor",
    "driver",
    "url",
    "username",
    "password"
})
public class DbdriverConfigType
    implements Serializable, JeusBindingInterface
{

    // required = true marks the element as mandatory in the schema JAXB describes; unmarshalling
    // without schema validation still leaves a missing element null, which isSet reports and strip
    // and cloneType skip.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String vendor;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String driver;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String url;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String username;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String password;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String value) {
        this.vendor = value;
    }

    public boolean isSetVendor() {
        return (this.vendor!= null);
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String value) {
        this.driver = value;
    }

    public boolean isSetDriver() {
        return (this.driver!= null);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url!= null);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public boolean isSetUsername() {
        return (this.username!= null);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public boolean isSetPassword() {
        return (this.password!= null);
    }

    
    
    // Static id table shared by all instances; getElementId looks up keys such as Vendor or
    // Password after converting the element name, and unknown names yield null.
    static private HashMap _elementIdMap = new HashMap();
    
    // Nothing in this class puts entries here, but cloneType still copies whatever it holds to the
    // new instance.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {

        _elementIdMap.put("Vendor", "568");

        _elementIdMap.put("Driver", "569");

        _elementIdMap.put("Url", "570");

        _elementIdMap.put("Username", "571");

        _elementIdMap.put("Password", "572");

        
    }

    
    // No element here has a default value, so the body is empty and every field is left as it is.
    public void fillDefault()
    throws
        JAXBException
    {
    }

    
    // Likewise empty; no field is ever reset.
    public void cleanDefault() {
    }

    
    // A null value would print a self-closing tag, but strip passes "" + value and so always gets
    // the open, value, close form after tabs indent characters.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value)+(("</"+name)+">"));
        }
    }

    
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println((("<"+name)+">"));
    }

    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println((("</"+name)+">"));
    }

    
    public void strip() {
        strip(System.err);
    }

    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    
    public void strip(PrintStream out) {
        strip("dbdriver-configType", 0, out);
    }

    
    // Same listing as strip, collected in a byte buffer and decoded with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("dbdriver-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    
    // Opens at the given depth, writes each set field one tab deeper in propOrder order, and
    // closes at tabs - 1, the original depth. The no-argument strip goes through strip(System.err)
    // to strip("dbdriver-configType", 0, out), so output reaches standard error with the outer
    // tags unindented. Values are written exactly as stored.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetVendor()) {
            writeElement(tabs, "vendor", ("" + getVendor()), out);
        }
        if (isSetDriver()) {
            writeElement(tabs, "driver", ("" + getDriver()), out);
        }
        if (isSetUrl()) {
            writeElement(tabs, "url", ("" + getUrl()), out);
        }
        if (isSetUsername()) {
            writeElement(tabs, "username", ("" + getUsername()), out);
        }
        if (isSetPassword()) {
            writeElement(tabs, "password", ("" + getPassword()), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    
    public DbdriverConfigType cloneDbdriverConfigType()
    throws
        JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DbdriverConfigType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DbdriverConfigType")) {
            instance = objFact.createDbdriverConfigType();
        } else {
            // Subclasses are created through the matching ObjectFactory method
            String methodName = ("create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // The create name is cut at each $ and four characters are dropped from every part; a
            // class DbdriverConfigType$ExtraType gives createDbdriverConfigType$ExtraType, then
            // createDbdriverConfig plus Extra, that is createDbdriverConfigExtra.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((DbdriverConfigType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // Lookup, invocation and cast failures all surface as an unchecked
                // RuntimeException wrapping the cause.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    
    public Object cloneType()
    throws
        JAXBException
    {
        return cloneDbdriverConfigType();
    }

    
    // Copies each set field onto the given instance and leaves its other fields untouched; all
    // five are immutable Strings, so sharing them suffices and nothing needs a deep copy.
    public DbdriverConfigType cloneType(DbdriverConfigType instance)
    throws
        JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetVendor()) {
            instance.setVendor(getVendor());
        }
        if (isSetDriver()) {
            instance.setDriver(getDriver());
        }
        if (isSetUrl()) {
            instance.setUrl(getUrl());
        }
        if (isSetUsername()) {
            instance.setUsername(getUsername());
        }
        if (isSetPassword()) {
            instance.setPassword(getPassword());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    
    // Returns jeus-system whatever the argument.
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
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
