/*
 * Binds the security settings of a web service descriptor, made of an optional request-receiver
 * block and an optional response-sender block, each held as its own bound type. Every operation
 * works only on the children that are set: fillDefault asks each child to fill its own defaults,
 * strip nests the children's dumps under this element, and cloning stores each child's clone in
 * the new object. cleanDefault reads _defaultFillMap, where an entry keyed by a child's XML
 * element name makes that child be dropped instead of cleaned.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityType", propOrder = {
        "requestReceiver",
        "responseSender"
})
public class SecurityType implements java.io.Serializable, JeusBindingInterface {

    // Optional; null means the element is absent, and every recursive pass skips it.
    @XmlElement(name = "request-receiver")
    protected SecurityReceiverType requestReceiver;
    @XmlElement(name = "response-sender")
    protected SecuritySenderType responseSender;

    
    public SecurityReceiverType getRequestReceiver() {
        return requestReceiver;
    }

    
    public void setRequestReceiver(SecurityReceiverType value) {
        this.requestReceiver = value;
    }

    
    public boolean isSetRequestReceiver() {
        return (this.requestReceiver != null);
    }

    
    public SecuritySenderType getResponseSender() {
        return responseSender;
    }

    
    public void setResponseSender(SecuritySenderType value) {
        this.responseSender = value;
    }

    
    public boolean isSetResponseSender() {
        return (this.responseSender != null);
    }

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance markers keyed by XML element name ("request-receiver" or "response-sender"); a
    // non-null value tells cleanDefault to remove that child rather than clean it. Excluded from
    // XML.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("RequestReceiver","28");
        _elementIdMap.put("ResponseSender","47");

    }
    // Only recurses into the set children; this method sets no fields here and adds no markers.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
        if (isSetRequestReceiver()) {
            getRequestReceiver().fillDefault();
        }
        if (isSetResponseSender()) {
            getResponseSender().fillDefault();
        }
    }

    // Each child is handled in turn. If a marker exists and the child is set, the child is nulled
    // and its marker removed. If a marker exists but the child is already unset, the marker stays.
    // With no marker, the child runs its own cleanDefault. For example, a map holding only
    // "response-sender" with both children set leaves request-receiver cleaned recursively and
    // response-sender set to null.
    public void cleanDefault()
    {
        if (_defaultFillMap.get("request-receiver") != null) {
            if (isSetRequestReceiver()) {
                setRequestReceiver(null);
                _defaultFillMap.remove("request-receiver");
            }
        } else {
            if (isSetRequestReceiver()) {
                getRequestReceiver().cleanDefault();
            }
        }

        if (_defaultFillMap.get("response-sender") != null) {
            if (isSetResponseSender()) {
                setResponseSender(null);
                _defaultFillMap.remove("response-sender");
            }
        } else {
            if (isSetResponseSender()) {
                getResponseSender().cleanDefault();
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
        strip("securityType", 0, out);
    }

    public java.lang.String strip2() {
            java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = new java.io.PrintStream(bout, true);
            strip("securityType", 0, out);
            out.flush();
            return bout.toString();
        }

    // Children are written under the names "request-receiver" and "response-sender", one tab
    // deeper than this element's own tags; an unset child produces no lines.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
                beginElement(tabs++, elementName, null, out);
        if (isSetRequestReceiver()) {
            getRequestReceiver().strip("request-receiver", tabs, out);
        }

        if (isSetResponseSender()) {
            getResponseSender().strip("response-sender", tabs, out);
        }

        endElement(tabs - 1, elementName, null, out);
        }

    // Creates the target through ObjectFactory, or for a subclass through a reflected create
    // method named by the same rule as the other types; reflection failures are rethrown as
    // RuntimeException.
    public SecurityType cloneSecurityType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityType")) {
            instance = objFact.createSecurityType();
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
                instance = (SecurityType)createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public java.lang.Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneSecurityType();
    }

    // The marker map is merged into the target first, so a later cleanDefault on the copy drops
    // the same children. Each child is then stored as the result of its own clone method, not as
    // the same reference.
    public SecurityType cloneType(SecurityType instance) throws javax.xml.bind.JAXBException {

        new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetRequestReceiver()) {
            instance.setRequestReceiver(this.getRequestReceiver().cloneSecurityReceiverType());
        }

        if (isSetResponseSender()) {
            instance.setResponseSender(this.getResponseSender().cloneSecuritySenderType());
        }

        // Carries the binding metadata over to the target's helper.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected java.lang.String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }
    
     // Reports "jeus-webservices-dd" as the root name, unlike the two security service types, and
     // ignores the argument.
     public java.lang.String getRootName(String dummy) {
        return "jeus-webservices-dd";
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
    // Converts the element name to the capitalized key form before the table lookup; an unknown
    // name yields null.
    public java.lang.String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
