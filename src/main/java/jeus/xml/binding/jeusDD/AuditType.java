/*
 * Binds an audit configuration element holding an optional default audit service and any number of
 * custom audit services. The class has no default values of its own: fillDefault and cleanDefault
 * only walk down into the children. strip prints them as tab-indented XML, one
 * custom-audit-service element per list item in list order. Cloning creates an instance through
 * ObjectFactory and deep-copies every child into it. Element ids come from a static table, and
 * comments, info map and DOM creation go through a per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * JAXB binds the fields directly, the default service before the custom ones; the XmlTransient
 * fields and static fields are not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auditType", propOrder = {"defaultAuditService", "customAuditService"})

public class AuditType implements java.io.Serializable, JeusBindingInterface {

    @XmlElement(name = "default-audit-service")
    protected DefaultAuditServiceType defaultAuditService;

    // Each repeated custom-audit-service element maps to one list entry; the field stays null
    // until something reads it through getCustomAuditService.
    @XmlElement(name = "custom-audit-service")
    protected List<SecurityServiceType> customAuditService;

    public DefaultAuditServiceType getDefaultAuditService() {
        return defaultAuditService;
    }

    public void setDefaultAuditService(DefaultAuditServiceType value) {
        this.defaultAuditService = value;
    }

    public boolean isSetDefaultAuditService() {
        return (this.defaultAuditService != null);
    }

    public List<SecurityServiceType> getCustomAuditService() {
        // Creates the list lazily so callers can append to the live list. A read alone makes the
        // field non-null without making isSetCustomAuditService true.
        if (customAuditService == null) {
            customAuditService = new ArrayList<SecurityServiceType>();
        }
        return this.customAuditService;
    }

    public boolean isSetCustomAuditService() {
        // An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType all
        // skip it.
        return ((this.customAuditService != null) && (!this.customAuditService.isEmpty()));
    }

    public void unsetCustomAuditService() {
        // After this the next getCustomAuditService call returns a new empty list.
        this.customAuditService = null;
    }
    // Keys are capitalized property names; a name missing from the table gives null.
    private static HashMap _elementIdMap;

    // cleanDefault reads the "default-audit-service" key here, and cloneType copies the whole map
    // into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {

        _elementIdMap = new HashMap();

        _elementIdMap.put("DefaultAuditService", "661");
        _elementIdMap.put("CustomAuditService", "666");

    }

    // Recurses into the default service and then into each custom service in list order; a null
    // service or an empty list means nothing is done.
    public void fillDefault() throws JAXBException {

        if (isSetDefaultAuditService()) {
            getDefaultAuditService().fillDefault();
        }
        if (isSetCustomAuditService()) {
            java.util.List list = getCustomAuditService();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServiceType type = (SecurityServiceType) iter.next();
                type.fillDefault();
            }
        }

    }

    // A flagged default service is dropped entirely and its flag removed; otherwise it cleans its
    // own fields. Custom services are always cleaned in place and never removed from the list.
    public void cleanDefault() {

        if ((_defaultFillMap.get("default-audit-service") != null) && isSetDefaultAuditService()) {
            setDefaultAuditService(null);
            _defaultFillMap.remove("default-audit-service");
        } else if (isSetDefaultAuditService()) {
            getDefaultAuditService().cleanDefault();
        }

        if (isSetCustomAuditService()) {
            java.util.List list = getCustomAuditService();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServiceType type = (SecurityServiceType) iter.next();
                type.cleanDefault();
            }
        }

    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {

        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }

    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {

        for (int i = 0; i < tabs; i++) {
            out.print("\t");

        }
        out.println("<" + name + ">");

    }

    private void endElement(int tabs, String name, String value, PrintStream out) {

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

    public void strip(PrintStream out) {
        strip("auditType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("auditType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment prints the opening tag at the caller's indent and each child one tab
        // deeper; tabs-1 brings the closing tag back. Example with tabs 1 and two custom services:
        // "\t<name>", each custom service opening at two tabs, then "\t</name>".
        beginElement(tabs++, elementName, null, out);

        if (isSetDefaultAuditService()) {
            getDefaultAuditService().strip("default-audit-service", tabs, out);
        }

        if (isSetCustomAuditService()) {
            java.util.List list = getCustomAuditService();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                SecurityServiceType type = (SecurityServiceType) iter.next();
                type.strip("custom-audit-service", tabs, out);
            }
        }

        endElement(tabs-1, elementName, null, out);
    }

    // Same creation rule as the other bound types: a direct factory call for this exact class, a
    // reflective call with a derived name for a subclass, and reflection errors rethrown as
    // RuntimeException.
    public AuditType cloneAuditType() throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        // make clone instance for derivation
        AuditType instance = null;
        if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.AuditType") ) 
          instance = objFact.createAuditType();
        else {
          // Worked example: a subclass named BarType gives "createBarType", trimmed by four
          // characters to "createBar".
          String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
          StringTokenizer stk = new StringTokenizer(methodName,"$");
          methodName="";
          while(stk.hasMoreTokens()) {
            String token = stk.nextToken();
            methodName += token.substring(0,token.length()-4);
          }
          try {
            Method createMethod = objFact.getClass().getMethod(methodName);
            instance = (AuditType)createMethod.invoke(objFact);
          } catch(Exception e) {
            throw new RuntimeException(e);
          } 
        }

        return cloneType(instance);

    }

    public Object cloneType() throws JAXBException {
        return cloneAuditType();
    }

    // The flags are copied, then the default service is deep-copied. A clone of each custom
    // service is appended to the target's list, which the getter creates if it is null, so entries
    // already in the target stay ahead of the copies. Last, the helper is handed the target's
    // JeusBinding.
    public AuditType cloneType(AuditType instance) throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetDefaultAuditService()) {
            instance.setDefaultAuditService(getDefaultAuditService().cloneDefaultAuditServiceType());
        }
        if (isSetCustomAuditService()) {
            java.util.List srcCustomAuditServiceList = getCustomAuditService();
            java.util.List destCustomAuditServiceList = instance.getCustomAuditService();
            java.util.Iterator srcCustomAuditServiceIterator = srcCustomAuditServiceList.iterator();
            while (srcCustomAuditServiceIterator.hasNext()) {
                SecurityServiceType type = (SecurityServiceType) srcCustomAuditServiceIterator.next();
                destCustomAuditServiceList.add(type.cloneSecurityServiceType());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;

    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the same root element name is returned every time.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // The XML element name is converted with JavaNamer to match the capitalized keys of the
        // static table.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        // Delegates to the helper, passing this bean as the element's source.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
