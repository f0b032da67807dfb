/*
 * ServiceImplBeanType holds five optional string settings for a service endpoint, filled from XML
 * through JAXB field access, and each isSet method treats only null as unset. strip prints the set
 * fields as tab-indented XML text, either to a stream or, through strip2, into a returned string.
 * cloneServiceImplBeanType first obtains an empty instance from ObjectFactory and then cloneType
 * copies the set fields, the default-fill map and the binding data into it. getElementId converts
 * an element name with JavaNamer and looks it up in a static table shared by all instances.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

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
 * Service 를 구현한 Bean 들이 제공하고자 하는 End Point 들의 설정들을 명시한다.
 *
 *
 * <p>Java class for service-impl-beanType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-impl-beanType", propOrder = {
        "servletName",
        "ejbName",
        "endpointImplementationClass",
        "contextPath",
        "endpointUrl"
})
public class ServiceImplBeanType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "servlet-name")
    protected String servletName;
    @XmlElement(name = "ejb-name")
    protected String ejbName;
    // Marked required for the schema, but the setter still accepts null, and a null value makes
    // isSetEndpointImplementationClass false, so strip and cloneType then skip it.
    @XmlElement(name = "endpoint-implementation-class", required = true)
    protected String endpointImplementationClass;
    @XmlElement(name = "context-path")
    protected String contextPath;
    @XmlElement(name = "endpoint-url")
    protected String endpointUrl;

    /**
     * Gets the value of the servletName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServletName() {
        return servletName;
    }

    /**
     * Sets the value of the servletName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServletName(String value) {
        this.servletName = value;
    }

    // An empty string still counts as set; only null makes this false, which is the test strip and
    // cloneType use to decide whether to write or copy the field.
    public boolean isSetServletName() {
        return (this.servletName!= null);
    }

    /**
     * Gets the value of the ejbName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEjbName() {
        return ejbName;
    }

    /**
     * Sets the value of the ejbName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEjbName(String value) {
        this.ejbName = value;
    }

    public boolean isSetEjbName() {
        return (this.ejbName!= null);
    }

    /**
     * Gets the value of the endpointImplementationClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEndpointImplementationClass() {
        return endpointImplementationClass;
    }

    /**
     * Sets the value of the endpointImplementationClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEndpointImplementationClass(String value) {
        this.endpointImplementationClass = value;
    }

    public boolean isSetEndpointImplementationClass() {
        return (this.endpointImplementationClass!= null);
    }

    /**
     * Gets the value of the contextPath property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContextPath() {
        return contextPath;
    }

    /**
     * Sets the value of the contextPath property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContextPath(String value) {
        this.contextPath = value;
    }

    public boolean isSetContextPath() {
        return (this.contextPath!= null);
    }

    /**
     * Gets the value of the endpointUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEndpointUrl() {
        return endpointUrl;
    }

    /**
     * Sets the value of the endpointUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEndpointUrl(String value) {
        this.endpointUrl = value;
    }

    public boolean isSetEndpointUrl() {
        return (this.endpointUrl!= null);
    }

    // Static and filled once in the static block, so every instance shares it; keys are the
    // capitalized property names, and any name not among the five keys gives null.
    private static HashMap _elementIdMap;
    // Excluded from XML binding; besides the constructor, cloneType is the only code here that
    // touches it, copying its entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap;
    
    @XmlTransient
    private JeusBinding __jeusBinding;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("ServletName", "34");
        _elementIdMap.put("EjbName", "35");
        _elementIdMap.put("EndpointImplementationClass", "36");
        _elementIdMap.put("ContextPath", "37");
        _elementIdMap.put("EndpointUrl", "38");
    }

    // Both maps are created here, which cloneType relies on when it calls putAll on the target's
    // _defaultFillMap without a null check.
    public ServiceImplBeanType() {
        _defaultFillMap = new HashMap();
        __jeusBinding = new JeusBinding();
    }

    // Has no list or nested child elements to walk, unlike the list-holding types, so there is
    // nothing to fill or clean.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Writes tabs tab characters and then one line; for example, tabs 1, name "context-path" and
    // value "/ws" give a tab followed by <context-path>/ws</context-path>, while a null value
    // gives a self-closing <context-path/>.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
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

    // Defaults to System.err, the root name "service-impl-beanType" and depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("service-impl-beanType", 0, out);
    }

    // The PrintStream autoflushes into the byte buffer, and toString decodes it with the platform
    // default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("service-impl-beanType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes the opening tag at the caller's depth and the children one tab
        // deeper, and tabs - 1 puts the closing tag back at the caller's depth; with tabs 0 the
        // open and close tags have no tab and each child has one.
        beginElement((tabs ++), elementName, null, out);
        // Fields are written in this order regardless of the declared propOrder; each is guarded
        // by its isSet check, so writeElement never receives null here.
        if (isSetEndpointImplementationClass()) {
            writeElement(tabs, "endpoint-implementation-class", ("" + getEndpointImplementationClass()), out);
        }
        if (isSetContextPath()) {
            writeElement(tabs, "context-path", ("" + getContextPath()), out);
        }
        if (isSetEndpointUrl()) {
            writeElement(tabs, "endpoint-url", ("" + getEndpointUrl()), out);
        }
        if (isSetServletName()) {
            writeElement(tabs, "servlet-name", ("" + getServletName()), out);
        }
        if (isSetEjbName()) {
            writeElement(tabs, "ejb-name", ("" + getEjbName()), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public ServiceImplBeanType cloneServiceImplBeanType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ServiceImplBeanType instance = null;
        // A plain instance comes straight from the factory; only a subclass takes the reflective
        // path below.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ServiceImplBeanType")) {
            instance = objFact.createServiceImplBeanType();
        } else {
            // Builds a factory method name from the class name after the package, split on $, with
            // the last four characters cut from each part; for example, XType$YType becomes
            // createXType and YType, then createX plus Y, giving createXY.
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, (new Class[]{}));
                instance = ((ServiceImplBeanType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // Any lookup or invocation failure, including a missing factory method or a wrong
                // return type, surfaces unchecked.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneServiceImplBeanType();
    }

    public ServiceImplBeanType cloneType(ServiceImplBeanType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copies the map's entries into the target's map; unset source fields are not copied, so
        // they stay as the target already had them, null on a fresh instance.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetEndpointImplementationClass()) {
            instance.setEndpointImplementationClass(getEndpointImplementationClass());
        }
        if (isSetContextPath()) {
            instance.setContextPath(getContextPath());
        }
        if (isSetEndpointUrl()) {
            instance.setEndpointUrl(getEndpointUrl());
        }
        if (isSetServletName()) {
            instance.setServletName(getServletName());
        }
        if (isSetEjbName()) {
            instance.setEjbName(getEjbName());
        }
        // Passes the clone's binding object to this object's binding so that info map and comment
        // data are carried over as well.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is not read; every call returns the same root element name.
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

    // Only a converted name equal to one of the five map keys, such as EndpointUrl for id 38,
    // yields an id; others return null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Passes this object along so the binding can build the DOM element from its fields.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
