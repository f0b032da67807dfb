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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;


/**
 * Field access means JAXB binds these fields directly and ignores the accessors when marshalling.
 * propOrder fixes the order of the child elements in the written XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationType", propOrder = {
    "javaMethodName",
    "wsdlName",
    "soapAction",
    "oneWay",
    "parameter",
    "_return"
})
public class OperationType implements Serializable, JeusBindingInterface
{

    @XmlElement(name = "java-method-name", required = true)
    protected String javaMethodName;
    @XmlElement(name = "wsdl-name")
    protected String wsdlName;
    @XmlElement(name = "soap-action")
    protected String soapAction;
    // A null oneWay means the element is absent. isOneWay returns the Boolean itself, so a caller
    // that unboxes it must handle null.
    @XmlElement(name = "one-way")
    protected Boolean oneWay;
    // Without @XmlElement, the element name defaults to the field name "parameter". The list is
    // created lazily by getParameter.
    protected List<ParameterType> parameter;
    // The underscore avoids the Java keyword, but the XML element is still named "return".
    @XmlElement(name = "return")
    protected ReturnType _return;

    /**
     * java-name mapping type
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavaMethodName() {
        return javaMethodName;
    }

    /**
     * java-name mapping type
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavaMethodName(String value) {
        this.javaMethodName = value;
    }

    /**
     * @return true if field javaMethodName is not null
     *     
     */
    public boolean isSetJavaMethodName() {
        return (this.javaMethodName!= null);
    }

    /**
     * ws qname  .
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsdlName() {
        return wsdlName;
    }

    /**
     * ws qname  .
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsdlName(String value) {
        this.wsdlName = value;
    }

    /**
     * @return true if field wsdlName is not null
     *     
     */
    public boolean isSetWsdlName() {
        return (this.wsdlName!= null);
    }

    /**
     * soap action mapping type
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSoapAction() {
        return soapAction;
    }

    /**
     * soap action mapping type
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoapAction(String value) {
        this.soapAction = value;
    }

    /**
     * @return true if field soapAction is not null
     *     
     */
    public boolean isSetSoapAction() {
        return (this.soapAction!= null);
    }

    /**
     * mark whether this operation is oneway
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOneWay() {
        return oneWay;
    }

    /**
     * mark whether this operation is oneway
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOneWay(Boolean value) {
        this.oneWay = value;
    }

    /**
     * @return true if field oneWay is not null
     *     
     */
    public boolean isSetOneWay() {
        return (this.oneWay!= null);
    }

    /**
     * Gets the value of the parameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParameterType }
     * 
     * 
     * @return
     *     always returns non-null
     *     
     */
    public List<ParameterType> getParameter() {
        // Because of the lazy creation this getter never returns null. Calling it alone does not
        // make isSetParameter true, because an empty list counts as unset.
        if (parameter == null) {
            parameter = new ArrayList<ParameterType>();
        }
        return this.parameter;
    }

    /**
     * @return true if field parameter is not null
     *     
     */
    public boolean isSetParameter() {
        // An empty list is treated like null. Empty parameter lists are therefore skipped by
        // fillDefault, cleanDefault, strip and cloneType.
        return ((this.parameter!= null)&&(!this.parameter.isEmpty()));
    }

    /**
     * unset field.
     *     
     */
    public void unsetParameter() {
        // A list returned earlier by getParameter is detached after this call. The next
        // getParameter call creates a new empty list.
        this.parameter = null;
    }

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link ReturnType }
     *     
     */
    public ReturnType getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReturnType }
     *     
     */
    public void setReturn(ReturnType value) {
        this._return = value;
    }

    /**
     * @return true if field _return is not null
     *     
     */
    public boolean isSetReturn() {
        return (this._return!= null);
    }

    // Keys must match the form JavaNamer.convert(name, true) produces for an element name. A name
    // with no entry makes getElementId return null. The map is static and shared by all instances.
    private static HashMap _elementIdMap = new HashMap();
    
    
    static {
        _elementIdMap.put("JavaMethodName", "19");
        _elementIdMap.put("WsdlName", "20");
        _elementIdMap.put("SoapAction", "21");
        _elementIdMap.put("OneWay", "22");
        _elementIdMap.put("Parameter", "23");
        _elementIdMap.put("Return", "29");
        
    }

    // Marks values that were filled in as defaults, so cleanDefault can tell them apart. cloneType
    // copies it into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /**
     * Jeus Default Denfined
     * 
     * @exception JAXBException .
     */
    public void fillDefault() 
        throws JAXBException
    {
        // Only nested parameters and the return are filled. This type's own fields receive no
        // defaults here.
        if (isSetParameter()) {
            List list = getParameter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ParameterType type = ((ParameterType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetReturn()) {
            getReturn().fillDefault();
        }
    }

    /**
     * Jeus Default Denfined
     * 
     */
    public void cleanDefault() {
        if (isSetParameter()) {
            List list = getParameter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ParameterType type = ((ParameterType) iter.next());
                type.cleanDefault();
            }
        }
        // A "return" marker means the whole return element was a filled-in default, so it is
        // dropped and the marker removed. Otherwise only the defaults inside the return are
        // cleaned.
        if ((_defaultFillMap.get("return")!= null)&&isSetReturn()) {
            setReturn(null);
            _defaultFillMap.remove("return");
        } else {
            if (isSetReturn()) {
                getReturn().cleanDefault();
            }
        }
    }

    // A null value prints a self-closing tag. strip never passes null, because it writes only set
    // fields and prefixes them with "". Values are printed verbatim.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value+(("</"+name)+">")));
        }
    }

    // The value argument is not used by beginElement or endElement.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+name+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+name)+">"));
    }

    /**
     * Print Warning Attribute/Element
     * 
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param out
     */
    public void strip(PrintStream out) {
        strip("operationType", 0, out);
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @return String
     */
    public String strip2() {
        // Autoflush is on, and toString decodes the buffer with the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("operationType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Print Warning Attribute/Element
     * 
     * @param elementName
     * @param tabs
     * @param out
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment means the opening tag uses the caller's indent and the children get
        // one more tab. tabs - 1 restores the indent for the closing tag. With tabs 0, both tags
        // sit at column 0 and children are one tab in.
        beginElement((tabs++), elementName, null, out);
        if (isSetJavaMethodName()) {
            writeElement(tabs, "java-method-name", ("" + getJavaMethodName()), out);
        }
        if (isSetWsdlName()) {
            writeElement(tabs, "wsdl-name", ("" + getWsdlName()), out);
        }
        if (isSetSoapAction()) {
            writeElement(tabs, "soap-action", ("" + getSoapAction()), out);
        }
        if (isSetOneWay()) {
            writeElement(tabs, "one-way", ("" + isOneWay()), out);
        }
        if (isSetParameter()) {
            List list = getParameter();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ParameterType type = ((ParameterType) iter.next());
                type.strip("parameter", tabs, out);
            }
        }
        if (isSetReturn()) {
            getReturn().strip("return", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public OperationType cloneOperationType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        OperationType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.OperationType")) {
            instance = objFact.createOperationType();
        } else {
            // derive the factory method name from the subclass name, dropping the "Type" suffix of each part
            String methodName = ("create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // Every "$"-separated token must be at least four characters long. A shorter token
            // makes substring throw an unchecked exception before the try below.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                // A failed lookup, invocation or cast reaches the caller as a RuntimeException
                // wrapping the cause, not as a JAXBException.
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((OperationType) createMethod.invoke(objFact, new Object[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     * cloneType
     * 
     * @return new Object
     * @throws JAXBException -
     */
    public Object cloneType()
        throws JAXBException
    {
        return cloneOperationType();
    }

    /**
     * cloneType
     * 
     * @param instance
     * @return OperationType
     * @throws JAXBException
     */
    public OperationType cloneType(OperationType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // This is a shallow copy, so the map values are shared with the source.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Only set fields are copied. A field already set on the given instance stays when this
        // object's field is null.
        if (isSetJavaMethodName()) {
            instance.setJavaMethodName(getJavaMethodName());
        }
        if (isSetWsdlName()) {
            instance.setWsdlName(getWsdlName());
        }
        if (isSetSoapAction()) {
            instance.setSoapAction(getSoapAction());
        }
        if (isSetOneWay()) {
            instance.setOneWay(isOneWay());
        }
        if (isSetParameter()) {
            List srcParameterList = getParameter();
            List destParameterList = instance.getParameter();
            Iterator srcParameterIterator = srcParameterList.iterator();
            while (srcParameterIterator.hasNext()) {
                ParameterType type = ((ParameterType) srcParameterIterator.next());
                // Each parameter is deep-cloned and appended, so entries already in the target's
                // list remain ahead of the copies.
                destParameterList.add(type.cloneParameterType());
            }
        }
        if (isSetReturn()) {
            instance.setReturn(getReturn().cloneReturnType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is ignored, so the same root name is always returned.
    public String getRootName(String dummy) {
        return "web-services-config";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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

    public Element createElement(Document document, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(document, tagName, bindingMap, this);
    }

}
