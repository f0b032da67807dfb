/*
 * Holds the three optional children of an X.509 identity assertion element: a config file, a
 * default user mapper and a custom user mapper, each its own bound type. Default handling,
 * printing and cloning all walk down into whichever children are non-null, so each child applies
 * its own fillDefault, cleanDefault, strip and clone logic. The clone path builds a fresh instance
 * through ObjectFactory, copies this object's fill records, copies each child through its own
 * clone method and copies binding data. Element IDs come from a static map and binding services
 * from a per-instance JeusBinding.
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
 * Field access makes JAXB bind the annotated fields directly, in the propOrder sequence config
 * file, default user mapper, custom user mapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "x509-identity-assertionType", propOrder = {
    "configFile",
    "defaultUserMapper",
    "customUserMapper"
})
public class X509IdentityAssertionType
    implements Serializable, JeusBindingInterface 
{

    // Each child is optional: null means the element is absent, and every walk below tests isSet
    // before calling into it.
    @XmlElement(name = "config-file")
    protected ConfigFileType configFile;
    @XmlElement(name = "default-user-mapper")
    protected DefaultUserMapperType defaultUserMapper;
    @XmlElement(name = "custom-user-mapper")
    protected CustomPropertyType customUserMapper;

    public ConfigFileType getConfigFile() {
        return configFile;
    }

    public void setConfigFile(ConfigFileType value) {
        this.configFile = value;
    }

    public boolean isSetConfigFile() {
        return (this.configFile!= null);
    }

    public DefaultUserMapperType getDefaultUserMapper() {
        return defaultUserMapper;
    }

    public void setDefaultUserMapper(DefaultUserMapperType value) {
        this.defaultUserMapper = value;
    }

    public boolean isSetDefaultUserMapper() {
        return (this.defaultUserMapper!= null);
    }

    public CustomPropertyType getCustomUserMapper() {
        return customUserMapper;
    }

    public void setCustomUserMapper(CustomPropertyType value) {
        this.customUserMapper = value;
    }

    public boolean isSetCustomUserMapper() {
        return (this.customUserMapper!= null);
    }

    // Maps capitalised child names to element ID strings; filled once in the static block and read
    // only by _getElementId.
    private static HashMap _elementIdMap;

    
    // Keyed by child element name and transient to JAXB. Nothing in this class adds keys itself,
    // so entries come only from cloneType or from other code in the package, the field being
    // package-visible.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Creates no missing child; it only lets each present child fill its own defaults, so an
    // absent config file stays absent.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetConfigFile()) {
            getConfigFile().fillDefault();
        }
        if (isSetDefaultUserMapper()) {
            getDefaultUserMapper().fillDefault();
        }
        if (isSetCustomUserMapper()) {
            getCustomUserMapper().fillDefault();
        }
    }

    
    // For each child, a recorded key means the whole child is dropped and its record removed; with
    // no record the child is kept and asked to clean its own filled values. The three checks run
    // independently, so one child's outcome does not change another's.
    public void cleanDefault() {
        if ((this._defaultFillMap.get("config-file")!= null)&&isSetConfigFile()) {
            setConfigFile(null);
            this._defaultFillMap.remove("config-file");
        } else {
            if (isSetConfigFile()) {
                getConfigFile().cleanDefault();
            }
        }
        if ((this._defaultFillMap.get("default-user-mapper")!= null)&&isSetDefaultUserMapper()) {
            setDefaultUserMapper(null);
            this._defaultFillMap.remove("default-user-mapper");
        } else {
            if (isSetDefaultUserMapper()) {
                getDefaultUserMapper().cleanDefault();
            }
        }
        if ((this._defaultFillMap.get("custom-user-mapper")!= null)&&isSetCustomUserMapper()) {
            setCustomUserMapper(null);
            this._defaultFillMap.remove("custom-user-mapper");
        } else {
            if (isSetCustomUserMapper()) {
                getCustomUserMapper().cleanDefault();
            }
        }
    }

    // Prints one indented line, self-closing when value is null, otherwise with the value between
    // open and close tags.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Prints to standard error under the type name as the element name, at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("x509-identity-assertionType", 0, out);
    }

    // Captures the same output as a string; the stream flushes on each println, and toString
    // decodes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("x509-identity-assertionType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ gives the open tag the caller's indent and the children one level more; each child
    // prints itself under its XML element name in propOrder order, and endElement gets tabs - 1 to
    // line the close tag up with the open tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetConfigFile()) {
            getConfigFile().strip("config-file", tabs, out);
        }
        if (isSetDefaultUserMapper()) {
            getDefaultUserMapper().strip("default-user-mapper", tabs, out);
        }
        if (isSetCustomUserMapper()) {
            getCustomUserMapper().strip("custom-user-mapper", tabs, out);
        }
        endElement((tabs - 1), elementName, null, out);
    }

    // A plain instance comes from createX509IdentityAssertionType; a subclass name after the
    // package prefix is split on $ with four characters cut from each piece, e.g. FooType$BarType
    // gives createFooBar. A piece under four characters makes substring throw before the lookup; a
    // missing method, failed call or wrong result type is wrapped in RuntimeException.
    public X509IdentityAssertionType cloneX509IdentityAssertionType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        X509IdentityAssertionType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.X509IdentityAssertionType")) {
            instance = objFact.createX509IdentityAssertionType();
        } else {
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {
                });
                instance = ((X509IdentityAssertionType) createMethod.invoke(objFact, new Object[] {
                }));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneX509IdentityAssertionType();
    }

    // The fill map is copied first so cleanDefault behaves the same on the copy; each present
    // child is then copied through its own clone method rather than shared by reference, and
    // binding data last. Absent children leave the target's own values in place.
    public X509IdentityAssertionType cloneType(X509IdentityAssertionType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetConfigFile()) {
            instance.setConfigFile(getConfigFile().cloneConfigFileType());
        }
        if (isSetDefaultUserMapper()) {
            instance.setDefaultUserMapper(getDefaultUserMapper().cloneDefaultUserMapperType());
        }
        if (isSetCustomUserMapper()) {
            instance.setCustomUserMapper(getCustomUserMapper().cloneCustomPropertyType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Returns null for any name not in the map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Always the same root name; the argument is ignored.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }


    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The lookup key is JavaNamer.convert's result; a result that is not one of the three keys in
    // the static block gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }


    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("ConfigFile", "625");
        _elementIdMap.put("DefaultUserMapper", "628");
        _elementIdMap.put("CustomUserMapper", "632");
    }


}
