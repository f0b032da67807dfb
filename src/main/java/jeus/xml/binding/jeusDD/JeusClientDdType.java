/*
 * Holds a client deployment descriptor as a JAXB object tree, with one field per child element,
 * and adds operations that walk those children in schema order. fillDefault and cleanDefault work
 * as a pair through the per-instance _defaultFillMap: fill creates a missing module-info, records
 * that it did so, and recurses into the children that are present; clean removes whatever was
 * recorded and otherwise recurses. strip prints the tree as indented XML-like text.
 * cloneJeusClientDdType makes a copy through ObjectFactory, falling back to reflection for
 * subclasses. Info maps, comments, element ids and DOM element creation are handed to a
 * per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Field access makes JAXB bind the fields directly, and propOrder fixes the order of child
 * elements on output; the static and transient members below stay out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-client-ddType", propOrder = {"moduleInfo", "systemLogging", "securityInfo", "scheduler",
                                                   "env", "ejbRef", "resRef", "resEnvRef", "messageDestinationRef",
                                                   "serviceRef"})
public class JeusClientDdType implements Serializable,                                                
                                                
                                                JeusBindingInterface
{

    // The only required child; fillDefault builds a default one when this is null, so right after
    // that call it is set.
    @XmlElement(name = "module-info", required = true)
    protected ClientModuleInfoType moduleInfo;
    @XmlElement(name = "system-logging")
    protected SystemLoggingType systemLogging;
    @XmlElement(name = "security-info")
    protected SecurityInfoType securityInfo;
    // Without @XmlElement, JAXB uses the field name as the element name, so this binds to an
    // element named scheduler; env below works the same way.
    protected SchedulerType scheduler;
    // A repeatable element; it stays null until getEnv is first called, and an empty list still
    // counts as unset for isSetEnv.
    protected List<EnvType> env;
    @XmlElement(name = "ejb-ref")
    protected JndiRefType ejbRef;
    @XmlElement(name = "res-ref")
    protected JndiRefType resRef;
    @XmlElement(name = "res-env-ref")
    protected JndiRefType resEnvRef;
    @XmlElement(name = "message-destination-ref")
    protected JndiRefType messageDestinationRef;
    @XmlElement(name = "service-ref")
    protected JeusWebservicesClientDdType serviceRef;
    // An optional attribute whose whitespace the adapter collapses; null here means the attribute
    // was absent, and getVersion then reports a default.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * Gets the value of the moduleInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ClientModuleInfoType }
     *     
     */
    public ClientModuleInfoType getModuleInfo() {
        return moduleInfo;
    }

    /**
     * Sets the value of the moduleInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClientModuleInfoType }
     *     
     */
    public void setModuleInfo(ClientModuleInfoType value) {
        this.moduleInfo = value;
    }

    // Every single-valued child below uses this null check, and the tree walks call into a child
    // only when its check is true.
    public boolean isSetModuleInfo() {
        return (this.moduleInfo!= null);
    }

    /**
     * Gets the value of the systemLogging property.
     * 
     * @return
     *     possible object is
     *     {@link SystemLoggingType }
     *     
     */
    public SystemLoggingType getSystemLogging() {
        return systemLogging;
    }

    /**
     * Sets the value of the systemLogging property.
     * 
     * @param value
     *     allowed object is
     *     {@link SystemLoggingType }
     *     
     */
    public void setSystemLogging(SystemLoggingType value) {
        this.systemLogging = value;
    }

    public boolean isSetSystemLogging() {
        return (this.systemLogging!= null);
    }

    /**
     * Gets the value of the securityInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityInfoType }
     *     
     */
    public SecurityInfoType getSecurityInfo() {
        return securityInfo;
    }

    /**
     * Sets the value of the securityInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityInfoType }
     *     
     */
    public void setSecurityInfo(SecurityInfoType value) {
        this.securityInfo = value;
    }

    public boolean isSetSecurityInfo() {
        return (this.securityInfo!= null);
    }

    /**
     * Gets the value of the scheduler property.
     * 
     * @return
     *     possible object is
     *     {@link SchedulerType }
     *     
     */
    public SchedulerType getScheduler() {
        return scheduler;
    }

    /**
     * Sets the value of the scheduler property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchedulerType }
     *     
     */
    public void setScheduler(SchedulerType value) {
        this.scheduler = value;
    }

    public boolean isSetScheduler() {
        return (this.scheduler!= null);
    }

    /**
     * Gets the value of the env property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the env property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnv().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EnvType }
     * 
     * 
     */
    public List<EnvType> getEnv() {
        // Creates the list on demand so callers can add to it directly; calling this on an unset
        // object allocates an empty list, which still reads as unset.
        if (env == null) {
            env = new ArrayList<EnvType>();
        }
        return this.env;
    }

    public boolean isSetEnv() {
        return ((this.env!= null)&&(!this.env.isEmpty()));
    }

    // Drops the whole list, including a list that was only created by calling getEnv.
    public void unsetEnv() {
        this.env = null;
    }

    /**
     * Gets the value of the ejbRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getEjbRef() {
        return ejbRef;
    }

    /**
     * Sets the value of the ejbRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setEjbRef(JndiRefType value) {
        this.ejbRef = value;
    }

    public boolean isSetEjbRef() {
        return (this.ejbRef!= null);
    }

    /**
     * Gets the value of the resRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getResRef() {
        return resRef;
    }

    /**
     * Sets the value of the resRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setResRef(JndiRefType value) {
        this.resRef = value;
    }

    public boolean isSetResRef() {
        return (this.resRef!= null);
    }

    /**
     * Gets the value of the resEnvRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getResEnvRef() {
        return resEnvRef;
    }

    /**
     * Sets the value of the resEnvRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setResEnvRef(JndiRefType value) {
        this.resEnvRef = value;
    }

    public boolean isSetResEnvRef() {
        return (this.resEnvRef!= null);
    }

    /**
     * Gets the value of the messageDestinationRef property.
     * 
     * @return
     *     possible object is
     *     {@link JndiRefType }
     *     
     */
    public JndiRefType getMessageDestinationRef() {
        return messageDestinationRef;
    }

    /**
     * Sets the value of the messageDestinationRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JndiRefType }
     *     
     */
    public void setMessageDestinationRef(JndiRefType value) {
        this.messageDestinationRef = value;
    }

    public boolean isSetMessageDestinationRef() {
        return (this.messageDestinationRef!= null);
    }

    /**
     * Gets the value of the serviceRef property.
     * 
     * @return
     *     possible object is
     *     {@link JeusWebservicesClientDdType }
     *     
     */
    public JeusWebservicesClientDdType getServiceRef() {
        return serviceRef;
    }

    /**
     * Sets the value of the serviceRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link JeusWebservicesClientDdType }
     *     
     */
    public void setServiceRef(JeusWebservicesClientDdType value) {
        this.serviceRef = value;
    }

    public boolean isSetServiceRef() {
        return (this.serviceRef!= null);
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // A missing attribute reads as 5.0, but isSetVersion stays false, so strip and cloneType
        // leave the attribute out instead of writing the default.
        if (version == null) {
            return "5.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }
    
    // Deserialized once when the class loads and shared by all instances; getModuleInfoMetadata
    // returns that same object every time.
    private static final MetadataType moduleInfoMetadata = 
        (MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBzcgARamF2YS5sYW5nLkJvb2xlYW7NIHKA1Zz67gIAAVoABXZhbHVleHABcHBwcHA=");
    // Static, so every instance shares it; the static block below fills it once, and afterwards it
    // is only read through _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    
    // Records, per instance, the element names whose values fillDefault created rather than read,
    // so cleanDefault can remove exactly those; it is transient and never written to XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    public MetadataType getModuleInfoMetadata() {
        return moduleInfoMetadata;
    }
    
    public void fillDefault() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
    
        // An existing module-info is completed in place; a missing one is created, flagged in
        // _defaultFillMap before its own defaults are filled, and then attached.
        if (isSetModuleInfo()) {
            getModuleInfo().fillDefault();
        } else {
            ClientModuleInfoType type = objFact.createClientModuleInfoType();
            _defaultFillMap.put("module-info", Boolean.TRUE);
            type.fillDefault(); // recurse component's fill method
            setModuleInfo(type);
        }
        
    // The remaining children are optional, so this method recurses into them only when they are
    // present and never creates them.
    if (isSetSystemLogging()) {
        getSystemLogging().fillDefault();
    }
    
    if (isSetSecurityInfo()) {
        getSecurityInfo().fillDefault();
    }
    
    if (isSetScheduler()) {
        getScheduler().fillDefault();
    }
    
    // isSetEnv is false for an empty list, so an empty env list is left untouched.
    if (isSetEnv()) {
        List list = getEnv();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            EnvType type = (EnvType)iter.next();
            type.fillDefault();
        }
    }
    
    if (isSetEjbRef()) {
        getEjbRef().fillDefault();
    }
    
    if (isSetResRef()) {
        getResRef().fillDefault();
    }
    
    if (isSetResEnvRef()) {
        getResEnvRef().fillDefault();
    }
    
    if (isSetMessageDestinationRef()) {
        getMessageDestinationRef().fillDefault();
    }
    
    if (isSetServiceRef()) {
        getServiceRef().fillDefault();
    }
    }
    
    public void cleanDefault() {
        // A flagged child is removed whole and its flag cleared, so a second call does nothing for
        // it; an unflagged child keeps its values and only cleans its own defaults. Example: after
        // fillDefault on an object with no module-info, the flag is set and this branch sets
        // moduleInfo back to null.
        if (_defaultFillMap.get("module-info") != null && isSetModuleInfo()) {
            setModuleInfo(null);
            _defaultFillMap.remove("module-info");
        } else if (isSetModuleInfo()) {
            getModuleInfo().cleanDefault();
        }
    
    // The same pattern repeats for each optional child; the fillDefault in this class flags only
    // module-info, so these keys take effect only when the map gets them another way, such as
    // cloneType copying another object's map.
    if (_defaultFillMap.get("system-logging") != null && isSetSystemLogging()) {
        setSystemLogging(null);
        _defaultFillMap.remove("system-logging");
    } else if (isSetSystemLogging()) {
        getSystemLogging().cleanDefault();
    }
    
    if (_defaultFillMap.get("security-info") != null && isSetSecurityInfo()) {
        setSecurityInfo(null);
        _defaultFillMap.remove("security-info");
    } else if (isSetSecurityInfo()) {
        getSecurityInfo().cleanDefault();
    }
    
    if (_defaultFillMap.get("scheduler") != null && isSetScheduler()) {
        setScheduler(null);
        _defaultFillMap.remove("scheduler");
    } else if (isSetScheduler()) {
        getScheduler().cleanDefault();
    }
    
    // No list entries are removed here; each element only cleans its own defaults.
    if (isSetEnv()) {
        List list = getEnv();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            EnvType type = (EnvType)iter.next();
            type.cleanDefault();
        }
    }
    
    if (_defaultFillMap.get("ejb-ref") != null && isSetEjbRef()) {
        setEjbRef(null);
        _defaultFillMap.remove("ejb-ref");
    } else if (isSetEjbRef()) {
        getEjbRef().cleanDefault();
    }
    
    if (_defaultFillMap.get("res-ref") != null && isSetResRef()) {
        setResRef(null);
        _defaultFillMap.remove("res-ref");
    } else if (isSetResRef()) {
        getResRef().cleanDefault();
    }
    
    if (_defaultFillMap.get("res-env-ref") != null && isSetResEnvRef()) {
        setResEnvRef(null);
        _defaultFillMap.remove("res-env-ref");
    } else if (isSetResEnvRef()) {
        getResEnvRef().cleanDefault();
    }
    
    if (_defaultFillMap.get("message-destination-ref") != null && isSetMessageDestinationRef()) {
        setMessageDestinationRef(null);
        _defaultFillMap.remove("message-destination-ref");
    } else if (isSetMessageDestinationRef()) {
        getMessageDestinationRef().cleanDefault();
    }
    
    if (_defaultFillMap.get("service-ref") != null && isSetServiceRef()) {
        setServiceRef(null);
        _defaultFillMap.remove("service-ref");
    } else if (isSetServiceRef()) {
        getServiceRef().cleanDefault();
    }
    }

    // Writes one indented line, using an empty tag when value is null.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++)
            out.print("\t");
        
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }
    
    // The value parameter is ignored; version is the only attribute written, and only when set
    // explicitly, so a null version gives a bare opening tag.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++)
            out.print("\t");
        
        out.print("<" + name);
        if (isSetVersion())
            out.print(" version=\"" + getVersion() + "\"");
        out.println(">");
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++)
            out.print("\t");
        
        out.println("</" + name + ">");
    }

    // Writes to standard error, with the type name as the root tag and no indent.
    public void strip() {
       strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
       strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jeus-client-ddType", 0, out);
    }
    
    // Captures the same output in memory; the PrintStream flushes on each println, and toString
    // decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jeus-client-ddType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag uses the caller's indent, the children get one tab more,
        // and endElement subtracts one again. Example: strip() starts at 0, so the root tags have
        // no tab and module-info is written at one tab.
        beginElement(tabs++, elementName, null, out);
        
        if (isSetModuleInfo()) {
            getModuleInfo().strip("module-info", tabs, out);
        }
    
        if (isSetSystemLogging()) {
            getSystemLogging().strip("system-logging", tabs, out);
        }
    
        if (isSetSecurityInfo()) {
            getSecurityInfo().strip("security-info", tabs, out);
        }
    
        if (isSetScheduler()) {
            getScheduler().strip("scheduler", tabs, out);
        }
    
        // Each env entry is written as its own env element, in list order.
        if (isSetEnv()) {
            List list = getEnv();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                EnvType type = (EnvType)iter.next();
                type.strip("env", tabs, out);
            }
        }
    
        if (isSetEjbRef()) {
            getEjbRef().strip("ejb-ref", tabs, out);
        }
    
        if (isSetResRef()) {
            getResRef().strip("res-ref", tabs, out);
        }
    
        if (isSetResEnvRef()) {
            getResEnvRef().strip("res-env-ref", tabs, out);
        }
    
        if (isSetMessageDestinationRef()) {
            getMessageDestinationRef().strip("message-destination-ref", tabs, out);
        }
    
        if (isSetServiceRef()) {
            getServiceRef().strip("service-ref", tabs, out);
        }
    
        
        // tabs-1 restores the caller's indent so the opening and closing tags line up.
        endElement(tabs-1, elementName, null, out);
    }

    public JeusClientDdType cloneJeusClientDdType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JeusClientDdType instance = null;

        // An exact class match builds the instance directly; a subclass needs its matching factory
        // method, which is looked up by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusClientDdType")) {
            instance = objFact.createJeusClientDdType();
        } else {
            // Builds the factory method name from the class name after the package prefix,
            // dropping the last four characters of each $-separated part. Example:
            // jeus.xml.binding.jeusDD.OuterType$InnerType gives createOuterType$InnerType, then
            // the tokens createOuterType and InnerType, and finally createOuterInner.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
        
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            
            // Any reflection failure, including a missing method or a result that is not a
            // JeusClientDdType, is rethrown as an unchecked exception.
            try {
                // getMethod finds only a public method with no parameters and exactly this name.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JeusClientDdType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // The new, empty instance is then filled with copies of this object's state.
        return cloneType(instance);
    }
    
    // A generic entry point that returns the same copy, typed as Object.
    public Object cloneType() throws JAXBException {
        return cloneJeusClientDdType();
    }

    public JeusClientDdType cloneType(JeusClientDdType instance) throws JAXBException {
        new ObjectFactory();
        
        // The flags are copied too, so cleanDefault on the copy removes the same defaulted
        // children as it would on the original.
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        // Only an explicit version is copied, which keeps the default implicit on the copy.
        if (isSetVersion())
            instance.setVersion(this.getVersion());
            
        // Each present child goes through its own clone method and the result is attached to the
        // target; absent children stay unset there.
        if (isSetModuleInfo())
            instance.setModuleInfo(getModuleInfo().cloneClientModuleInfoType());
        
        if (isSetSystemLogging())
            instance.setSystemLogging(getSystemLogging().cloneSystemLoggingType());

        if (isSetSecurityInfo())
            instance.setSecurityInfo(getSecurityInfo().cloneSecurityInfoType());

        if (isSetScheduler())
            instance.setScheduler(getScheduler().cloneSchedulerType());

        // getEnv on the target creates its list if needed, and the cloned elements are appended in
        // source order.
        if (isSetEnv()) {
            List srcEnvList = this.getEnv();
            List destEnvList = instance.getEnv();
        
            for (Iterator srcEnvIterator=srcEnvList.iterator(); srcEnvIterator.hasNext();) {
                EnvType type = (EnvType)srcEnvIterator.next();
                destEnvList.add(type.cloneEnvType());
            }
        }

        if (isSetEjbRef())
            instance.setEjbRef(getEjbRef().cloneJndiRefType());
        
        if (isSetResRef())
            instance.setResRef(getResRef().cloneJndiRefType());
        
        if (isSetResEnvRef())
            instance.setResEnvRef(getResEnvRef().cloneJndiRefType());
        
        if (isSetMessageDestinationRef())
            instance.setMessageDestinationRef(getMessageDestinationRef().cloneJndiRefType());
        
        if (isSetServiceRef())
            instance.setServiceRef(getServiceRef().cloneJeusWebservicesClientDdType());
        

        // Runs after all element fields are set, handing the target's JeusBinding to this object's
        // binding through cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    // Looks up the static map; a name not registered in the static block returns null.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and the root element name is fixed.
    public String getRootName(String dummy) { return "jeus-client-dd"; }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //// JeusBinding Data Member  ////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    
    @XmlTransient
    private JeusBinding __jeusBinding;
    {
        // An instance initializer, so every object built through a constructor gets its own
        // JeusBinding before any constructor body runs.
        __jeusBinding = new JeusBinding();
    }

    static {
        // The keys are stored in this capitalized form, so a lookup succeeds only when the
        // converted name matches one of them exactly.
        _elementIdMap.put("JeusClientDd", "1");
        _elementIdMap.put("ModuleInfo", "2");
        _elementIdMap.put("SystemLogging", "6");
        _elementIdMap.put("SecurityInfo", "80");
        _elementIdMap.put("Scheduler", "84");
        _elementIdMap.put("Env", "103");
        _elementIdMap.put("EjbRef", "107");
        _elementIdMap.put("ResRef", "111");
        _elementIdMap.put("ResEnvRef", "115");
        _elementIdMap.put("MessageDestinationRef", "119");
        _elementIdMap.put("ServiceRef", "123");
    }
    
    // Delegates to this instance's JeusBinding; getComments and getJeusBinding below expose the
    // same object's data.
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }
    
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }
    
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The element name goes through JavaNamer.convert before the lookup in the static map; a
    // result with no match gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Passes this object to the JeusBinding together with the caller's document, tag name and
    // binding map.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
