/*
 * Describes one security service as a required class name plus an ordered list of name/value
 * entries, bound to XML through JAXB. The entry list is created lazily, and every recursive
 * operation walks it and hands each SecurityServicePropertyType its share of the work. fillDefault
 * and cleanDefault are forwarded to each entry, strip nests each entry under a "property" element,
 * and cloning puts a fresh copy of each entry into the new object's list. Element ids, DOM
 * building and metadata go through the static id table and the per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.util.ArrayList;
import java.util.List;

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
@XmlType(name = "SecurityServiceType", propOrder = {
        "classname",
        "property"
})
public class SecurityServiceType implements java.io.Serializable, JeusBindingInterface {

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String classname;
    // Entries in document order; null until getProperty is first called, and null again after
    // unsetProperty.
    protected List<SecurityServicePropertyType> property;

    
    public String getClassname() {
        return classname;
    }

    
    public void setClassname(String value) {
        this.classname = value;
    }

    
    public boolean isSetClassname() {
        return (this.classname != null);
    }

    
    // Returns the live list and creates an empty one when none exists, so callers add entries by
    // changing the returned list; there is no setter.
    public List<SecurityServicePropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<SecurityServicePropertyType>();
        }
        return this.property;
    }

    
    // True only for a non-null, non-empty list. An empty list created by getProperty therefore
    // still counts as unset and is skipped by strip, cloning and the default passes.
    public boolean isSetProperty() {
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    
    // Drops the list; the next getProperty call starts a new empty one.
    public void unsetProperty() {
        this.property = null;
    }

    // Shared by all instances; capitalized element name to fixed id string, filled once by the
    // static block.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Classname","574");
        _elementIdMap.put("Property","575");

    }
    // This type has no defaults of its own; it only forwards the call to each entry in list order.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
        if (isSetProperty()) {
            java.util.List list = this.getProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType type = (SecurityServicePropertyType) iter.next();
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault: cleanup is forwarded to each entry in list order.
    public void cleanDefault()
    {
        if (isSetProperty()) {
            java.util.List list = this.getProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType type = (SecurityServicePropertyType) iter.next();
                type.cleanDefault();
            }
        }
    }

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

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("SecurityServiceType", 0, out);
    }

    public java.lang.String strip2() {
            java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = new java.io.PrintStream(bout, true);
            strip("SecurityServiceType", 0, out);
            out.flush();
            return bout.toString();
        }

    // After this element's opening tag the depth is incremented, so the classname line and each
    // entry's block sit one tab deeper, and each entry writes its own "property" tags at that
    // depth. With one entry at depth 0 the lines are the opening tag,
    // "\t<classname>…</classname>", "\t<property>", "\t\t<name>…</name>", "\t</property>", then
    // the closing tag.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
                beginElement(tabs++, elementName, null, out);
        if (isSetClassname()) {
                writeElement(tabs, "classname", ""+getClassname(), out);
        }

        if (isSetProperty()) {
            java.util.List list = this.getProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServicePropertyType type = (SecurityServicePropertyType) iter.next();
                type.strip("property", tabs, out);
            }
        }

        endElement(tabs - 1, elementName, null, out);
        }

    // The target is built by the same rule as the entry type:
    // ObjectFactory.createSecurityServiceType for this exact class, otherwise a reflected create
    // method whose name is built from the class name, with reflection failures rethrown as
    // RuntimeException.
    public SecurityServiceType cloneSecurityServiceType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityServiceType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityServiceType")) {
            instance = objFact.createSecurityServiceType();
        } else {
            java.lang.String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                java.lang.String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SecurityServiceType)createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public java.lang.Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneSecurityServiceType();
    }

    // Entries are appended one at a time as fresh clones, so the copy and the original share no
    // entry objects. Entries already in the target's list stay ahead of the appended ones.
    public SecurityServiceType cloneType(SecurityServiceType instance) throws javax.xml.bind.JAXBException {

        new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetClassname()) {
            instance.setClassname(this.getClassname());
        }

        if (isSetProperty()) {

            List srcPropertyList = this.getProperty();
            // getProperty on the target creates its list when needed, so the appends below never
            // meet a null list.
            List destPropertyList = instance.getProperty();

            java.util.Iterator srcPropertyIterator = srcPropertyList.iterator();
            while (srcPropertyIterator.hasNext()) {
                SecurityServicePropertyType type = (SecurityServicePropertyType) srcPropertyIterator.next();
                destPropertyList.add(type.cloneSecurityServicePropertyType());
            }
        }

        // Carries the binding metadata over to the target's helper.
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
    // Converts the element name to the capitalized key form used by the table before looking it
    // up; an unknown name yields null.
    public java.lang.String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
