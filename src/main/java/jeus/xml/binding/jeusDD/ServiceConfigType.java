package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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

/**
 * Web Service 의 공통 설정들을 명시한다.
 *
 *
 * <p>Java class for service-configType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-configType", propOrder = {
        "serviceName",
        "targetNamespace",
        "packageMapping",
        "outputWsdlFile",
        "outputJaxrpcMappingFile",
        "style",
        "use",
        "mapMimeToAnytype",
        "_interface"
})
public class ServiceConfigType implements Serializable, JeusBindingInterface {

    // Required in the schema, but the setter accepts null, and strip and cloneType then skip the
    // element entirely.
    @XmlElement(name = "service-name", required = true)
    protected String serviceName;
    @XmlElement(name = "target-namespace", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String targetNamespace;
    @XmlElement(name = "package-mapping")
    protected List<PackageMappingType> packageMapping;
    @XmlElement(name = "output-wsdl-file")
    protected String outputWsdlFile;
    @XmlElement(name = "output-jaxrpc-mapping-file")
    protected String outputJaxrpcMappingFile;
    protected StyleType style;
    protected UseType use;
    // A Boolean rather than a boolean, so an absent value (null) can be told apart from false.
    @XmlElement(name = "map-mime-to-anytype")
    protected Boolean mapMimeToAnytype;
    // Named _interface because interface is a Java keyword. It is required in the schema, yet
    // nothing here rejects an empty list.
    @XmlElement(name = "interface", required = true)
    protected List<InterfaceType> _interface;

    /**
     * Gets the value of the serviceName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public boolean isSetServiceName() {
        return (this.serviceName!= null);
    }

    /**
     * Gets the value of the targetNamespace property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTargetNamespace() {
        return targetNamespace;
    }

    /**
     * Sets the value of the targetNamespace property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTargetNamespace(String value) {
        this.targetNamespace = value;
    }

    public boolean isSetTargetNamespace() {
        return (this.targetNamespace!= null);
    }

    /**
     * Gets the value of the packageMapping property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the packageMapping property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackageMapping().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PackageMappingType }
     *
     *
     */
    public List<PackageMappingType> getPackageMapping() {
        // Created lazily, so this getter never returns null and hands back the stored list itself.
        // An empty list still counts as unset.
        if (packageMapping == null) {
            packageMapping = new ArrayList<PackageMappingType>();
        }
        return this.packageMapping;
    }

    // An empty list reports false, so strip, cloneType, fillDefault and cleanDefault treat empty
    // and null alike.
    public boolean isSetPackageMapping() {
        return ((this.packageMapping!= null)&&(!this.packageMapping.isEmpty()));
    }

    // Drops the list; the next getPackageMapping call builds a fresh empty one.
    public void unsetPackageMapping() {
        this.packageMapping = null;
    }

    /**
     * Gets the value of the outputWsdlFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutputWsdlFile() {
        return outputWsdlFile;
    }

    /**
     * Sets the value of the outputWsdlFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutputWsdlFile(String value) {
        this.outputWsdlFile = value;
    }

    public boolean isSetOutputWsdlFile() {
        return (this.outputWsdlFile!= null);
    }

    /**
     * Gets the value of the outputJaxrpcMappingFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutputJaxrpcMappingFile() {
        return outputJaxrpcMappingFile;
    }

    /**
     * Sets the value of the outputJaxrpcMappingFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutputJaxrpcMappingFile(String value) {
        this.outputJaxrpcMappingFile = value;
    }

    public boolean isSetOutputJaxrpcMappingFile() {
        return (this.outputJaxrpcMappingFile!= null);
    }

    /**
     * Gets the value of the style property.
     *
     * @return
     *     possible object is
     *     {@link StyleType }
     *
     */
    public StyleType getStyle() {
        return style;
    }

    /**
     * Sets the value of the style property.
     *
     * @param value
     *     allowed object is
     *     {@link StyleType }
     *
     */
    public void setStyle(StyleType value) {
        this.style = value;
    }

    public boolean isSetStyle() {
        return (this.style!= null);
    }

    /**
     * Gets the value of the use property.
     *
     * @return
     *     possible object is
     *     {@link UseType }
     *
     */
    public UseType getUse() {
        return use;
    }

    /**
     * Sets the value of the use property.
     *
     * @param value
     *     allowed object is
     *     {@link UseType }
     *
     */
    public void setUse(UseType value) {
        this.use = value;
    }

    public boolean isSetUse() {
        return (this.use!= null);
    }

    /**
     * Gets the value of the mapMimeToAnytype property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMapMimeToAnytype() {
        return mapMimeToAnytype;
    }

    /**
     * Sets the value of the mapMimeToAnytype property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMapMimeToAnytype(Boolean value) {
        this.mapMimeToAnytype = value;
    }

    public boolean isSetMapMimeToAnytype() {
        return (this.mapMimeToAnytype!= null);
    }

    /**
     * Gets the value of the interface property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the interface property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInterface().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InterfaceType }
     *
     *
     */
    public List<InterfaceType> getInterface() {
        // Same lazy creation as getPackageMapping: the result is non-null and live, and stays
        // unset while empty.
        if (_interface == null) {
            _interface = new ArrayList<InterfaceType>();
        }
        return this._interface;
    }

    public boolean isSetInterface() {
        return ((this._interface!= null)&&(!this._interface.isEmpty()));
    }

    public void unsetInterface() {
        this._interface = null;
    }

    // These hold the allowed style and use values. The getters return these shared static lists
    // themselves, so a change made through one instance is seen by every instance.
    private final static List styleEnumeration;
    private final static List useEnumeration;
    private static HashMap _elementIdMap;
    // Transient helpers kept out of marshalling. Every constructed instance gets its own map and
    // JeusBinding.
    @XmlTransient
    HashMap _defaultFillMap;
    
    @XmlTransient
    private JeusBinding __jeusBinding;

    static {
        styleEnumeration = new ArrayList();
        useEnumeration = new ArrayList();
        // Keys are capitalised property names. getElementId passes a name through JavaNamer before
        // looking it up here, and an unknown name yields null.
        _elementIdMap = new HashMap();
        styleEnumeration.add(new String("rpc"));
        styleEnumeration.add(new String("document"));
        styleEnumeration.add(new String("wrapped"));
        useEnumeration.add(new String("encoded"));
        useEnumeration.add(new String("literal"));
        _elementIdMap.put("ServiceName", "3");
        _elementIdMap.put("TargetNamespace", "4");
        _elementIdMap.put("PackageMapping", "5");
        _elementIdMap.put("OutputWsdlFile", "8");
        _elementIdMap.put("OutputJaxrpcMappingFile", "9");
        _elementIdMap.put("Style", "10");
        _elementIdMap.put("Use", "11");
        _elementIdMap.put("MapMimeToAnytype", "12");
        _elementIdMap.put("Interface", "13");
    }

    // cloneType writes into the target's _defaultFillMap, so targets must come through this
    // constructor, which is what makes that map non-null.
    public ServiceConfigType() {
        _defaultFillMap = new HashMap();
        __jeusBinding = new JeusBinding();
    }

    public List getStyleEnumeration() {
        return styleEnumeration;
    }

    public List getUseEnumeration() {
        return useEnumeration;
    }

    // Only forwards to the nested package-mapping and interface entries; this type's own scalars
    // get no defaults here. Unset or empty lists are skipped.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetPackageMapping()) {
            List list = getPackageMapping();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PackageMappingType type = ((PackageMappingType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetInterface()) {
            List list = getInterface();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InterfaceType type = ((InterfaceType) iter.next());
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault over the same children.
    public void cleanDefault() {
        if (isSetPackageMapping()) {
            List list = getPackageMapping();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PackageMappingType type = ((PackageMappingType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetInterface()) {
            List list = getInterface();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InterfaceType type = ((InterfaceType) iter.next());
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        // Every caller in this class passes a non-null string, so the self-closing form is reached
        // only by a direct null.
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value)+(("</"+name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+name)+">");
    }

    // Without a stream argument, the output goes to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("service-configType", 0, out);
    }

    // Renders into memory instead of a stream. The bytes become a String using the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("service-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag is indented by the caller's tabs, children by one more,
        // and the closing tag by tabs - 1, which is back at the opening level. With tabs 0, the
        // children get one tab and both tags get none.
        beginElement((tabs ++), elementName, null, out);
        // Children are written in propOrder sequence. Unset scalars and empty lists are omitted,
        // even for required elements.
        if (isSetServiceName()) {
            writeElement(tabs, "service-name", ("" + getServiceName()), out);
        }
        if (isSetTargetNamespace()) {
            writeElement(tabs, "target-namespace", ("" + getTargetNamespace()), out);
        }
        if (isSetPackageMapping()) {
            List list = getPackageMapping();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PackageMappingType type = ((PackageMappingType) iter.next());
                type.strip("package-mapping", tabs, out);
            }
        }
        if (isSetOutputWsdlFile()) {
            writeElement(tabs, "output-wsdl-file", ("" + getOutputWsdlFile()), out);
        }
        if (isSetOutputJaxrpcMappingFile()) {
            writeElement(tabs, "output-jaxrpc-mapping-file", ("" + getOutputJaxrpcMappingFile()), out);
        }
        if (isSetStyle()) {
            // The text comes from the toString of StyleType; UseType below is written the same
            // way.
            writeElement(tabs, "style", ("" + getStyle()), out);
        }
        if (isSetUse()) {
            writeElement(tabs, "use", ("" + getUse()), out);
        }
        if (isSetMapMimeToAnytype()) {
            writeElement(tabs, "map-mime-to-anytype", ("" + isMapMimeToAnytype()), out);
        }
        if (isSetInterface()) {
            List list = getInterface();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InterfaceType type = ((InterfaceType) iter.next());
                type.strip("interface", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    public ServiceConfigType cloneServiceConfigType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ServiceConfigType instance = null;
        // Only when the runtime class is exactly ServiceConfigType is the factory method called
        // directly; any subclass goes through the reflective branch.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ServiceConfigType")) {
            instance = objFact.createServiceConfigType();
        } else {
            // The method name is "create" plus the class name after the package prefix, split on
            // '$', with the last four characters of every token dropped and the pieces joined. A
            // name that matches no public no-argument ObjectFactory method fails in getMethod.
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, (new Class[]{}));
                instance = ((ServiceConfigType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point for the binding interface; it returns a clone built for the runtime
    // class.
    public Object cloneType()
        throws JAXBException
    {
        return cloneServiceConfigType();
    }

    public ServiceConfigType cloneType(ServiceConfigType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Entries are added to the target's map rather than replacing it, so keys already in the
        // target survive unless overwritten.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Scalars are copied only when set, so a null here leaves whatever the target already
        // holds.
        if (isSetServiceName()) {
            instance.setServiceName(getServiceName());
        }
        if (isSetTargetNamespace()) {
            instance.setTargetNamespace(getTargetNamespace());
        }
        // Lists are copied element by element through each element's own clone method and
        // appended. A target that already holds entries keeps them ahead of the copies.
        if (isSetPackageMapping()) {
            java.util.List srcPackageMappingList = getPackageMapping();
            java.util.List destPackageMappingList = instance.getPackageMapping();
            Iterator srcPackageMappingIterator = srcPackageMappingList.iterator();
            while (srcPackageMappingIterator.hasNext()) {
                PackageMappingType type = ((PackageMappingType) srcPackageMappingIterator.next());
                destPackageMappingList.add(type.clonePackageMappingType());
            }
        }
        if (isSetOutputWsdlFile()) {
            instance.setOutputWsdlFile(getOutputWsdlFile());
        }
        if (isSetOutputJaxrpcMappingFile()) {
            instance.setOutputJaxrpcMappingFile(getOutputJaxrpcMappingFile());
        }
        if (isSetStyle()) {
            instance.setStyle(getStyle());
        }
        if (isSetUse()) {
            instance.setUse(getUse());
        }
        if (isSetMapMimeToAnytype()) {
            instance.setMapMimeToAnytype(isMapMimeToAnytype());
        }
        if (isSetInterface()) {
            java.util.List srcInterfaceList = getInterface();
            java.util.List destInterfaceList = instance.getInterface();
            Iterator srcInterfaceIterator = srcInterfaceList.iterator();
            while (srcInterfaceIterator.hasNext()) {
                InterfaceType type = ((InterfaceType) srcInterfaceIterator.next());
                destInterfaceList.add(type.cloneInterfaceType());
            }
        }
        // The target's own binding object is passed in, so the target keeps its own JeusBinding
        // instead of sharing this one.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns the same root name whatever the argument.
    public String getRootName(String dummy) {
        return "web-services-config";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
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
