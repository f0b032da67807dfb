/*
 * Binds two optional child elements, request-sender and response-receiver. Each operation handles
 * them in that order. fillDefault and strip recurse into whichever child is set. cleanDefault
 * drops a child when _defaultFillMap holds a non-null entry under its element name, and otherwise
 * recurses into it. Cloning builds a new instance through ObjectFactory and deep-copies both
 * children, the map entries and the JeusBinding state.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webservice-securityType", propOrder = {
    "requestSender",
    "responseReceiver"
})
public class WebserviceSecurityType
    implements Serializable ,jeus.xml.binding.util.JeusBindingInterface
{

    // Both children may be null, and their isSet methods test only for null.
    @XmlElement(name = "request-sender")
    protected SecuritySenderType requestSender;
    @XmlElement(name = "response-receiver")
    protected SecurityReceiverType responseReceiver;

    /**
     * Gets the value of the requestSender property.
     * 
     * @return
     *     possible object is
     *     {@link SecuritySenderType }
     *     
     */
    public SecuritySenderType getRequestSender() {
        return requestSender;
    }

    /**
     * Sets the value of the requestSender property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecuritySenderType }
     *     
     */
    public void setRequestSender(SecuritySenderType value) {
        this.requestSender = value;
    }

    public boolean isSetRequestSender() {
        return (this.requestSender!= null);
    }

    /**
     * Gets the value of the responseReceiver property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityReceiverType }
     *     
     */
    public SecurityReceiverType getResponseReceiver() {
        return responseReceiver;
    }

    /**
     * Sets the value of the responseReceiver property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityReceiverType }
     *     
     */
    public void setResponseReceiver(SecurityReceiverType value) {
        this.responseReceiver = value;
    }

    public boolean isSetResponseReceiver() {
        return (this.responseReceiver!= null);
    }

    // Shared by all instances, this maps element-name keys to ID strings for _getElementId. A name
    // with no entry gives null.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // This map is keyed by XML element name. cleanDefault reads and removes its entries, and
    // cloneType copies them. No code in this class adds entries, and XmlTransient keeps it out of
    // the XML.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    static {
        _elementIdMap.put("RequestSender", "136");
        _elementIdMap.put("ResponseReceiver", "174");
    }

    // Fills the sender before the receiver. A JAXBException from the sender stops the call before
    // the receiver is filled.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        if (isSetRequestSender()) {
            this.getRequestSender().fillDefault();
        }
        if (isSetResponseReceiver()) {
            this.getResponseReceiver().fillDefault();
        }
    }

    public void cleanDefault() {
        // When an entry exists and the child is set, the child is removed and so is the entry, so
        // a second call recurses into nothing. If the entry exists but the child is already null,
        // the entry is left in place.
        if (_defaultFillMap.get("request-sender")!= null) {
            if (isSetRequestSender()) {
                setRequestSender(null);
                _defaultFillMap.remove("request-sender");
            }
        } else {
            if (isSetRequestSender()) {
                this.getRequestSender().cleanDefault();
            }
        }
        // Uses the same rule as the sender, keyed by "response-receiver".
        if (_defaultFillMap.get("response-receiver")!= null) {
            if (isSetResponseReceiver()) {
                setResponseReceiver(null);
                _defaultFillMap.remove("response-receiver");
            }
        } else {
            if (isSetResponseReceiver()) {
                this.getResponseReceiver().cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // Writes the outline to System.err under the type name at depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(java.lang.String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("webservice-securityType", 0, out);
    }

    // Captures the outline as a String, decoded with the platform default charset.
    public java.lang.String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("webservice-securityType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Unset children print nothing. The open and close tags sit at the given depth, and the
    // children sit one tab deeper.
    public void strip(java.lang.String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetRequestSender()) {
            this.getRequestSender().strip("request-sender", tabs, out);
        }
        if (isSetResponseReceiver()) {
            this.getResponseReceiver().strip("response-receiver", tabs, out);
        }
        endElement((tabs-1), elementName, null, out);
    }

    // Follows the same factory-method naming rule as the other binding types. For example, a
    // subclass WebserviceSecurityType$ExtType resolves to createWebserviceSecurityExt, and
    // reflection failures are rethrown wrapped in a RuntimeException.
    public WebserviceSecurityType cloneWebserviceSecurityType()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        WebserviceSecurityType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WebserviceSecurityType")) {
            instance = objFact.createWebserviceSecurityType();
        } else {
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
              String token = stk.nextToken();
              methodName += token.substring(0, (token.length()-4));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (WebserviceSecurityType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Returns the deep copy typed as Object.
    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return cloneWebserviceSecurityType();
    }

    // Only set children are copied, each through its own type-specific clone method. A child the
    // instance already has is kept when the matching child here is unset.
    public WebserviceSecurityType cloneType(WebserviceSecurityType instance)
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetRequestSender()) {
            instance.setRequestSender(this.getRequestSender().cloneSecuritySenderType());
        }
        if (isSetResponseReceiver()) {
            instance.setResponseReceiver(this.getResponseReceiver().cloneSecurityReceiverType());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and the result is always "jeus-client-dd".
    public String getRootName(String dummy) {
        return "jeus-client-dd";
    }

    public java.util.HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Converts the element name with JavaNamer before looking up its ID.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
