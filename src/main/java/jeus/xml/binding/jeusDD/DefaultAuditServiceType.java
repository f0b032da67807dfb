/*
 * Models the default audit service setting: an optional config-file child object and an optional
 * audit-level token string. fillDefault and cleanDefault deal only with the config-file child,
 * recursing into it or, in cleanDefault, dropping it when _defaultFillMap marks it as
 * default-filled; the audit level is never filled or cleaned here. The strip methods print the
 * object as indented tag text, letting the config file print itself one level deeper and writing
 * the audit level as a one-line element. Cloning gets an empty instance from ObjectFactory, by
 * reflection for subclasses, then cloneType(instance) copies the fill markers, deep-clones the
 * config file, copies the audit level and copies the JeusBinding state. Element ids come from a
 * static two-entry table, and DOM creation, the info map and comments go through the per-instance
 * JeusBinding.
 */
package jeus.xml.binding.jeusDD;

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

/**
 * <p>
 * Javaでのdefault-audit-serviceType complex typeのための
 * Javaクラスです。
 * 
 * <p>
 * 以下のスキーマ断片は、このクラスに含まれる予定の排出型を
 * 指定します。
 * 
 * <pre>
 * &lt;complexType name="default-audit-serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="config-file" type="{}config-fileType" minOccurs="0"/>
 *         &lt;element name="audit-level" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "default-audit-serviceType", propOrder = {
        "configFile",
        "auditLevel"
})
public class DefaultAuditServiceType implements Serializable, JeusBindingInterface {

    // Optional child; null means absent, and each method checks isSetConfigFile before using it.
    @XmlElement(name = "config-file")
    protected ConfigFileType configFile;
    // CollapsedStringAdapter trims leading and trailing whitespace on unmarshalling and collapses
    // inner runs to a single space, so "  high   level " is read as "high level"; the setter
    // applies no such change.
    @XmlElement(name = "audit-level")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String auditLevel;

    
    public ConfigFileType getConfigFile() {
        return configFile;
    }

    
    public void setConfigFile(ConfigFileType value) {
        this.configFile = value;
    }

    
    public boolean isSetConfigFile() {
        return (this.configFile!= null);
    }

    /**
     * auditLevelプロパティの値を取得します。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuditLevel() {
        return auditLevel;
    }

    /**
     * auditLevelプロパティの値を設定します。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuditLevel(String value) {
        this.auditLevel = value;
    }

    /**
     * auditLevelプロパティが設定されているかどうかを判定します。
     * 
     * @return true if isSet(auditLevel) is not null
     */
    public boolean isSetAuditLevel() {
        return (this.auditLevel!= null);
    }

    // Shared by all instances; the static block registers one id per property, keyed by Java-style
    // property name.
    private static HashMap _elementIdMap = new HashMap();
    // Keyed by XML element name such as "config-file"; a non-null value means that child was
    // filled in by default. Transient, so JAXB ignores it.
    @XmlTransient     
    HashMap _defaultFillMap = new HashMap();
    // Per-instance helper; clones receive a copy of its state, not this object.
    @XmlTransient 
    private JeusBinding __jeusBinding = new JeusBinding();

    static {        
        _elementIdMap.put("ConfigFile", "662");
        _elementIdMap.put("AuditLevel", "665");
    }

    
    // Only the config file takes part; the audit level keeps whatever value it has, including
    // null.
    public void fillDefault() throws JAXBException {       
        if (this.isSetConfigFile()) {
            this.getConfigFile().fillDefault();
        }
    }

    
    // A default-filled config file is removed together with its marker, so repeating the call has
    // no further effect; an explicitly set one cleans its own defaults instead.
    public void cleanDefault() {
        if (_defaultFillMap.get("config-file")!=null&&this.isSetConfigFile()) {
            this.setConfigFile(null);
            _defaultFillMap.remove("config-file");
        }else if (this.isSetConfigFile()) {
            this.getConfigFile().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        // Null gives a self-closing tag; other values are printed between open and close tags on
        // one line.
        if (value==null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        out.println("</"+name+">");
    }

    
    // Writes to standard error, named after the schema type, at depth zero.
    public void strip()
    {
        strip(java.lang.System.err);
    }

    
    public void strip(String elementName, int tabs)
    {
        strip(elementName, tabs, java.lang.System.err);
    }

    
    public void strip(java.io.PrintStream out)
    {
        strip("default-audit-serviceType", 0, out);
    }

    
    // Returns what strip would print, captured through an auto-flushing PrintStream over a byte
    // buffer and decoded with the platform default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("default-audit-serviceType", 0, out);
        out.flush();
        return bout.toString();
    }

    
    public void strip(String elementName, int tabs, java.io.PrintStream out)
    {
        // tabs++ opens at the caller's depth and gives children one more level; tabs-1 closes at
        // the original depth. With tabs 2, the outer tags get two tabs and the children three.
        beginElement(tabs++, elementName, null, out);
        if (isSetConfigFile()) {
            getConfigFile().strip("config-file", tabs, out);
        }
        if (isSetAuditLevel()) {
            // Only reached when the level is set, so the string passed is never null and the
            // element is always written with open and close tags; its text is printed as is.
            writeElement(tabs, "audit-level", ""+getAuditLevel(), out);
        }
         endElement(tabs-1, elementName, null, out);
    }

    
    public DefaultAuditServiceType cloneDefaultAuditServiceType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DefaultAuditServiceType instance = null;

        // An exact class match calls the factory method directly; a subclass needs its factory
        // method found by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DefaultAuditServiceType")) {
            instance = objFact.createDefaultAuditServiceType();
        } else {
            String methodName = "create"+(this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));

            // Each $-separated part drops its last four characters before the parts are joined, so
            // createOuterType$InnerType yields createOuterInner.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName="";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName+=token.substring(0,(token.length()-4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DefaultAuditServiceType)createMethod.invoke(objFact);
            } catch(Exception e) {
                // Any reflection failure is rethrown unchecked, since the method only declares
                // JAXBException.
                throw new RuntimeException(e);
            }
        }
        // Both branches populate the empty instance through the same copy logic.
        return cloneType(instance);
    }

    
    public Object cloneType()
        throws JAXBException
    {
        return cloneDefaultAuditServiceType();
    }

    
    public DefaultAuditServiceType cloneType(DefaultAuditServiceType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Copying the markers lets cleanDefault on the clone remove the same default-filled
        // children as on the original.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetConfigFile()) {
            // Deep copy of the child, so changes to the clone's config file leave this one
            // untouched.
            instance.setConfigFile(getConfigFile().cloneConfigFileType());
        }
        if (this.isSetAuditLevel()) {
            // Strings are immutable, so sharing the reference is enough.
            instance.setAuditLevel(getAuditLevel());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Yields null for names absent from the table.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    
    // The argument is ignored; the same root element name is returned every time.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    
    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    
    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    
    // The name is converted by JavaNamer first because the table is keyed by names such as
    // "ConfigFile" and "AuditLevel".
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    
    public Element createElement(Document doc, String tagName, HashMap bindingMap){
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
