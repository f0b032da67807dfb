/*
 * Binds the jmxmp-connector-port element, an optional Integer whose schema default is 0, to a JAXB
 * object, and adds default handling, text dumping and cloning. fillDefault puts in the 0 and
 * records that it did so in _defaultFillMap, so that cleanDefault can later remove only that
 * filled value. strip writes the held content as indented tags, and cloneType copies both the port
 * and the fill markers. Element ids, comments and DOM creation go through a JeusBinding held by
 * each instance.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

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
 * <p>Java class for jmxmp-connectorType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="jmxmp-connectorType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jmxmp-connector-port" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jmxmp-connectorType", propOrder = {
    "jmxmpConnectorPort"
})
public class JmxmpConnectorType
implements Serializable, JeusBindingInterface
{

    // Null means no port is held, and isSetJmxmpConnectorPort tests exactly that; fillDefault
    // replaces null with 0.
    @XmlElement(name = "jmxmp-connector-port", defaultValue = "0")
    protected Integer jmxmpConnectorPort;

    /**
     * Gets the value of the jmxmpConnectorPort property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getJmxmpConnectorPort() {
        return jmxmpConnectorPort;
    }

    /**
     * Sets the value of the jmxmpConnectorPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setJmxmpConnectorPort(Integer value) {
        this.jmxmpConnectorPort = value;
    }

    public boolean isSetJmxmpConnectorPort() {
        return (this.jmxmpConnectorPort!= null);
    }

    // Maps the capitalized property name to an element id string, shared by all instances and read
    // only through _getElementId.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("JmxmpConnectorPort", "305");
    }


    // Keyed by XML element name, holding Boolean.TRUE for each element that fillDefault supplied;
    // it is transient to JAXB so it is never marshalled.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Mirrors the schema default of 0 that fillDefault applies.
    public int getDefaultJmxmpConnectorPort() {
        return 0;
    }

    // Fills in only when the port is null, so a port already set, including an explicit 0, is kept
    // and gets no marker.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {

        if (!isSetJmxmpConnectorPort()) {
            setJmxmpConnectorPort(getDefaultJmxmpConnectorPort());
            _defaultFillMap.put("jmxmp-connector-port", Boolean.TRUE);
        }
    }

    // Clears the port only if fillDefault put it there, so a port supplied by the user survives. A
    // value set after filling is cleared too, because the marker stays until this method runs.
    public void cleanDefault() {

        if ((_defaultFillMap.get("jmxmp-connector-port")!= null)&&isSetJmxmpConnectorPort()) {
            setJmxmpConnectorPort(null);
            _defaultFillMap.remove("jmxmp-connector-port");
        }
    }

    // Indents with one tab per step; a null value gives a self-closing tag, e.g. step 1, "a", "5"
    // prints a tab then "<a>5</a>".
    private void writeElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    // The value argument is ignored; only the opening tag is printed.
    private void beginElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // With no stream given, output goes to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String name, int step) {
        strip(name, step, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("jmxmp-connectorType", 0, out);
    }

    // Same output as strip(PrintStream), captured in memory and returned as a String.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("jmxmp-connectorType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment prints the opening tag at the caller's step and the child one tab deeper;
    // step-1 brings the closing tag back to the caller's level. From step 0 the tags have no tab
    // and the port line has one.
    public void strip(String elementName, int step, java.io.PrintStream out) {
        beginElement(step++, elementName, null, out);
        if (isSetJmxmpConnectorPort()) {
            writeElement(step, "jmxmp-connector-port", (""+ getJmxmpConnectorPort()), out);
        }
        endElement((step-1), elementName, null, out);
    }

    // The ObjectFactory is used so that a subclass gets a new instance of its own runtime class.
    public JmxmpConnectorType cloneJmxmpConnectorType()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        JmxmpConnectorType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JmxmpConnectorType")) {
            instance = objFact.createJmxmpConnectorType();
        } else {
            // For a subclass, the factory method name is "create" plus the class name after the
            // package, split on '$', with the last four characters cut from each piece:
            // "createFooType" becomes "createFoo".
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                // A missing method, a failed invoke or a bad cast is rethrown unchecked as a
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((JmxmpConnectorType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return (cloneJmxmpConnectorType());
    }

    // Copies into the given instance and returns it. The port is copied only when it is set, so
    // the target keeps its own value otherwise.
    public JmxmpConnectorType cloneType(JmxmpConnectorType instance)
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // The fill markers are copied so that cleanDefault on the copy removes the same filled
        // values.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetJmxmpConnectorPort()) {
            instance.setJmxmpConnectorPort(this.getJmxmpConnectorPort());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is ignored; this type always reports "jeus-system" as its root.
    public String getRootName(String dummy) {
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

    // The name is converted with JavaNamer before lookup, since the map keys are capitalized
    // property names such as "JmxmpConnectorPort"; an unknown name gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // DOM building is left wholly to JeusBinding, which gets this object as its source.
    public Element createElement(Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
