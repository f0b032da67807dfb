/*
 * Holds the request and response encoding settings, each a nested EncodingSubType, as a JAXB bean
 * whose root element is jeus-web-dd. fillDefault and cleanDefault walk into the set children, and
 * cleanDefault drops a whole child when _defaultFillMap marks it. The strip methods print an
 * indented XML-like dump by recursing into each set child. Cloning gets a new instance from
 * ObjectFactory, then deep-copies the children, the default marks and the binding data into it.
 * Element ids come from a static table, and DOM creation is handed to the per-instance
 * JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * With field access, JAXB reads and writes the annotated fields directly, and propOrder puts
 * request-encoding before response-encoding when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "appEncodingType", propOrder = {
        "requestEncoding",
        "responseEncoding"
})
public class AppEncodingType implements java.io.Serializable, JeusBindingInterface {

    /**
     * Default constructor.
     */
    public AppEncodingType() {
        super();
    }

    @XmlElement(name = "request-encoding")
    protected EncodingSubType requestEncoding;
    @XmlElement(name = "response-encoding")
    protected EncodingSubType responseEncoding;

    /**
     * Get the requestEncoding field.
     */
    public EncodingSubType getRequestEncoding() {
        return this.requestEncoding;
    }

    /**
     * Set the requestEncoding field.
     */
    public void setRequestEncoding(EncodingSubType value) {
        this.requestEncoding = value;
    }

    /**
     * Check whether requestEncoding field is set.
     */
    public boolean isSetRequestEncoding() {
        return (this.requestEncoding != null);
    }

    /**
     * Get the responseEncoding field.
     */
    public EncodingSubType getResponseEncoding() {
        return this.responseEncoding;
    }

    /**
     * Set the responseEncoding field.
     */
    public void setResponseEncoding(EncodingSubType value) {
        this.responseEncoding = value;
    }

    /**
     * Check whether responseEncoding field is set.
     */
    public boolean isSetResponseEncoding() {
        return (this.responseEncoding != null);
    }

    // This table is static, so every instance shares it. Its keys are capitalized property names
    // rather than hyphenated XML names, which is why lookups go through getElementId's conversion.
    private static HashMap _elementIdMap = new HashMap();
    // Keyed by hyphenated element names. cleanDefault treats a non-null entry as a mark on that
    // child, and cloneType copies the entries across. @XmlTransient keeps it out of marshalled
    // XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("RequestEncoding", "311");
        _elementIdMap.put("ResponseEncoding", "314");
    }

    /**
     * Fill default values to instance variables.
     *
     * @throws JAXBException
     */
    public void fillDefault() throws JAXBException {
        // Only set children are visited; a null child stays null and is not created here.
        if (isSetRequestEncoding())
            getRequestEncoding().fillDefault();
        if (isSetResponseEncoding())
            getResponseEncoding().fillDefault();
    }

    /**
     * Erase the default values from instance variables.
     */
    public void cleanDefault() {
        // A marked child is dropped whole and its mark cleared, so a second call finds nothing to
        // do. An unmarked child is kept, but its own defaults are cleaned.
        if ((_defaultFillMap.get("request-encoding") != null) && isSetRequestEncoding()) {
            setRequestEncoding(null);
            _defaultFillMap.remove("request-encoding");
        } else if (isSetRequestEncoding())
            getRequestEncoding().cleanDefault();
        if ((_defaultFillMap.get("response-encoding") != null) && isSetResponseEncoding()) {
            setResponseEncoding(null);
            _defaultFillMap.remove("response-encoding");
        } else if (isSetResponseEncoding())
            getResponseEncoding().cleanDefault();
    }

    private void writeElement(int tabs, String elementName, String value, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        // A null value gives a self-closing tag such as <x/>. Any other value is placed between
        // the tags exactly as given.
        if (value == null)
            ps.println("<" + elementName + "/>");
        else
            ps.println("<" + elementName + ">" + value + "</" + elementName + ">");
    }

    // attr is ignored, so the opening tag never carries attributes.
    private void beginElement(int tabs, String elementName, String attr, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        ps.println("<" + elementName + ">");
    }

    private void endElement(int tabs, String elementName, String attr, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        ps.println("</" + elementName + ">");
    }

    // The forms without a PrintStream print to System.err.
    public void strip()  {
        this.strip(System.err);
    }

    public void strip(String tagName, int tabs)  {
        this.strip(tagName, tabs, System.err);
    }

    public void strip(PrintStream ps)  {
        this.strip("appEncodingType", 0, ps);
    }

    public String strip2()  {
        // The autoflushing stream writes into memory, and toString decodes the bytes with the
        // platform default charset.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos, true);
        this.strip("appEncodingType", 0, ps);
        ps.flush();
        return bos.toString();
    }

    public void strip(String elementName, int tabs, PrintStream ps)  {
        // The post-increment gives the opening tag the caller's depth and the children one more
        // tab, and endElement's tabs - 1 restores the caller's depth. For example, depth 0 puts
        // <x> and </x> at column 0 and indents the children by one tab.
        beginElement(tabs++, elementName, null, ps);
        if (isSetRequestEncoding())
            getRequestEncoding().strip("request-encoding", tabs, ps);
        if (isSetResponseEncoding())
            getResponseEncoding().strip("response-encoding", tabs, ps);
        endElement(tabs - 1, elementName, null, ps);
    }

    /**
     * clone whole XML/JavaBean.
     *
     * @return cloned XML/JavaBean.
     */
    public AppEncodingType cloneAppEncodingType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AppEncodingType instance = null;
        // An exact class match calls the factory method directly. For a subclass, a factory method
        // named after the runtime class is looked up by reflection instead.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AppEncodingType")) {
            instance = objFact.createAppEncodingType();
        } else {
            // For example, FooType$BarType gives createFooType$BarType, which splits into
            // createFooType and BarType and ends as createFooBar.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // The last four characters of each $-separated part are dropped. A part shorter
                // than four characters throws StringIndexOutOfBoundsException, and because that
                // happens outside the try it is not wrapped.
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AppEncodingType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                // A missing method, a failed invocation or a failed cast all reach the caller as
                // an unchecked RuntimeException, not a JAXBException.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException  {
        return cloneAppEncodingType();
    }

    /**
     * clone the instance.
     *
     * @param instance the instance of JAXB object.
     * @return inputted instance.
     * @throws JAXBException JAXB exception
     */
    public AppEncodingType cloneType(AppEncodingType instance) throws JAXBException  {
        ObjectFactory objFact = new ObjectFactory();
        // The default marks are copied first, so the clone's cleanDefault drops the same children
        // the original would.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Nested encodings are deep-copied through their own clone method. Unset fields are not
        // touched, so a reused target instance keeps whatever values it already held there.
        if (isSetRequestEncoding())
            instance.setRequestEncoding(getRequestEncoding().cloneEncodingSubType());
        if (isSetResponseEncoding())
            instance.setResponseEncoding(getResponseEncoding().cloneEncodingSubType());
        // Once the fields are set, the target's own JeusBinding is passed to this instance's
        // binding for copying.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Names that are not in the static table give null.
    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }


    /**
     * get RootName of the object.
     *
     * @param dummy unused
     * @return RootName of the object
     */
    public String getRootName(String dummy) {
        // The argument is ignored; the root name is always jeus-web-dd.
        return "jeus-web-dd";
    }

    /**
     * get binding infomation map
     *
     * @return binding infomation map
     */
    public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }

    /**
     * get comments
     *
     * @return comments
     */
    public ArrayList getComments() { return __jeusBinding.getComments(); }

    /**
     * get jeus binding information object
     *
     * @return jeus binding information object
     */
    public JeusBinding getJeusBinding() { return __jeusBinding; }

    /**
     * get element ID
     *
     * @param elementName element name
     * @return element ID
     */
    public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName,true)); }

    /**
     * create element
     *
     * @param doc org.w3c.dom.Document
     * @param qName Qualified XML document name of the element to create
     * @param infoMap Binding Information Map
     * @return created Element
     */
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String qName, HashMap infoMap) {
        // The work is handed to the per-instance binding helper, together with this bean, the
        // document, the name and the info map.
        return __jeusBinding.createElement(doc, qName, infoMap,this);
    }
}
