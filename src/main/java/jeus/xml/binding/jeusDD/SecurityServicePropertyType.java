/*
 * Holds one name/value setting of a security service as a JAXB-bound object whose two fields are
 * whitespace-collapsed tokens; the schema requires name, and value is optional. Callers fill the
 * fields through the setters and test them with the isSet methods, where null means unset. The
 * pair can be dumped as indented XML-like text with strip or strip2, or copied with
 * cloneSecurityServicePropertyType. The static id table and the per-instance JeusBinding helper
 * back the JeusBindingInterface methods.
 */
package jeus.xml.binding.jeusDD;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecurityServicePropertyType", propOrder = {
        "name",
        "value"
})
public class SecurityServicePropertyType implements java.io.Serializable, JeusBindingInterface {

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String value;

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

    
    public boolean isSetName() {
        return (this.name != null);
    }

    
    public String getValue() {
        return value;
    }

    
    public void setValue(String value) {
        this.value = value;
    }

    
    public boolean isSetValue() {
        return (this.value != null);
    }

    // Shared by every instance and filled once by the static block; maps a capitalized element
    // name to its fixed id string.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance marker map, kept out of XML; this class never reads it, but cloneType merges it
    // into the target so a copy carries the same markers.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    // Per-instance helper that keeps the info map and comments and builds DOM elements for this
    // object; excluded from XML binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Name","576");
        _elementIdMap.put("Value","577");

    }
    // This type has no child objects and no default values, so a parent's fillDefault pass ends
    // here without doing anything.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
    }

    public void cleanDefault()
    {
    }

    // Writes a single line indented by tabs; a null value gives a self-closing tag, otherwise the
    // value is placed between the opening and closing tags.
    private  void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
           out.println("<" + name + "/>");
        } else {
           out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private  void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private  void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // Without a stream argument, the dump goes to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("SecurityServicePropertyType", 0, out);
    }

    // Captures the same dump in a String; ByteArrayOutputStream.toString() decodes the bytes with
    // the platform default charset.
    public java.lang.String strip2() {
            java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = new java.io.PrintStream(bout, true);
            strip("SecurityServicePropertyType", 0, out);
            out.flush();
            return bout.toString();
        }

    // The opening tag is written at the caller's depth and tabs is then incremented, so fields sit
    // one level deeper and the closing tag uses tabs - 1 to return to the start depth. At depth 0
    // with name "a" and value unset the lines are "<SecurityServicePropertyType>",
    // "\t<name>a</name>", "</SecurityServicePropertyType>"; an unset field produces no line.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
                beginElement(tabs++, elementName, null, out);
        if (isSetName()) {
                writeElement(tabs, "name", ""+getName(), out);
        }

        if (isSetValue()) {
                writeElement(tabs, "value", ""+getValue(), out);
        }

        endElement(tabs - 1, elementName, null, out);
        }

    // Creates an empty target through ObjectFactory, then copies this object's fields into it with
    // cloneType(instance).
    public SecurityServicePropertyType cloneSecurityServicePropertyType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityServicePropertyType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityServicePropertyType")) {
            instance = objFact.createSecurityServicePropertyType();
        } else {
            // For a subclass the factory method name comes from the class name: the package prefix
            // is removed, the rest is split at "$", and four characters are dropped from the end
            // of each piece. For example "createFooType$BarType" splits into "createFooType" and
            // "BarType" and becomes "createFoo" + "Bar" = "createFooBar". Any reflection failure,
            // including a missing method, is rethrown as a RuntimeException.
            java.lang.String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                java.lang.String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SecurityServicePropertyType)createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public java.lang.Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneSecurityServicePropertyType();
    }

    // Fills the given instance instead of creating one. Both fields are immutable Strings, so
    // sharing the references is enough, and an unset field leaves the target's existing value as
    // it was.
    public SecurityServicePropertyType cloneType(SecurityServicePropertyType instance) throws javax.xml.bind.JAXBException {

        new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetName()) {
            instance.setName(this.getName());
        }

        if (isSetValue()) {
            instance.setValue(this.getValue());
        }

        // Passes the target's helper to this helper's cloneType so that binding metadata is
        // carried over to the copy.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected java.lang.String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }
    
     // Returns the same root name whatever argument is passed.
     public java.lang.String getRootName(String dummy) {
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
    // The incoming name goes through JavaNamer.convert(…, true) before the lookup because the
    // table keys are stored in capitalized form such as "Name"; a name with no entry yields null.
    public java.lang.String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
