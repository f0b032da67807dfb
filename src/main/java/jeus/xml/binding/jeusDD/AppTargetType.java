/*
 * Holds a target made of a node name, an engine container name and a nested web-context-group,
 * bound by JAXB fields under the root jeus-system. Only the nested group takes part in default
 * handling: fillDefault and cleanDefault recurse into it, and cleanDefault removes it whole when
 * _defaultFillMap marks it. The strip methods print an indented XML-like dump of the set fields.
 * The clone methods get a fresh instance from ObjectFactory and copy each set field, the default
 * marks and the binding data into it. Element ids come from a static table shared by all
 * instances.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * With field access, JAXB binds the annotated fields directly, and propOrder fixes the marshalling
 * order as node-name, engine-container-name, web-context-group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "app-targetType", propOrder = {
        "nodeName",
        "engineContainerName",
        "webContextGroup"
})
public class AppTargetType implements java.io.Serializable, JeusBindingInterface {

    /**
     * Default constructor.
     */
    public AppTargetType() {
        super();
    }

    // On unmarshal, CollapsedStringAdapter trims the token and folds each run of inner whitespace
    // into one space. Values passed straight to setNodeName are stored as given.
    @XmlElement(name = "node-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String nodeName;
    @XmlElement(name = "engine-container-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String engineContainerName;
    @XmlElement(name = "web-context-group")
    protected WebContextGroupType webContextGroup;

    /**
     * Get the nodeName field.
     */
    public String getNodeName() {
        return this.nodeName;
    }

    /**
     * Set the nodeName field.
     */
    public void setNodeName(String value) {
        this.nodeName = value;
    }

    /**
     * Check whether nodeName field is set.
     */
    public boolean isSetNodeName() {
        return (this.nodeName != null);
    }

    /**
     * Get the engineContainerName field.
     */
    public String getEngineContainerName() {
        return this.engineContainerName;
    }

    /**
     * Set the engineContainerName field.
     */
    public void setEngineContainerName(String value) {
        this.engineContainerName = value;
    }

    /**
     * Check whether engineContainerName field is set.
     */
    public boolean isSetEngineContainerName() {
        return (this.engineContainerName != null);
    }

    /**
     * Get the webContextGroup field.
     */
    public WebContextGroupType getWebContextGroup() {
        return this.webContextGroup;
    }

    /**
     * Set the webContextGroup field.
     */
    public void setWebContextGroup(WebContextGroupType value) {
        this.webContextGroup = value;
    }

    /**
     * Check whether webContextGroup field is set.
     */
    public boolean isSetWebContextGroup() {
        return (this.webContextGroup != null);
    }

    // This table is static and shared across instances. Its keys are capitalized property names,
    // so getElementId converts hyphenated names before the lookup.
    private static HashMap _elementIdMap = new HashMap();
    // Keyed by hyphenated element names. Only the web-context-group key is read here, and
    // cloneType copies every entry. @XmlTransient keeps it out of the XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("NodeName", "797");
        _elementIdMap.put("EngineContainerName", "798");
        _elementIdMap.put("WebContextGroup", "799");
    }

    /**
     * Fill default values to instance variables.
     *
     * @throws JAXBException
     */
    public void fillDefault() throws JAXBException {
        // The two string fields have no defaults to fill, so only the nested group is visited, and
        // only when it is set.
        if (isSetWebContextGroup())
            getWebContextGroup().fillDefault();
    }

    /**
     * Erase the default values from instance variables.
     */
    public void cleanDefault() {
        // A marked group is removed and its mark cleared. An unmarked group stays but cleans its
        // own defaults. The string fields are never touched.
        if ((_defaultFillMap.get("web-context-group") != null) && isSetWebContextGroup()) {
            setWebContextGroup(null);
            _defaultFillMap.remove("web-context-group");
        } else if (isSetWebContextGroup())
            getWebContextGroup().cleanDefault();
    }

    private void writeElement(int tabs, String elementName, String value, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        // A null value gives a self-closing tag. Otherwise the value is placed between the tags as
        // given.
        if (value == null)
            ps.println("<" + elementName + "/>");
        else
            ps.println("<" + elementName + ">" + value + "</" + elementName + ">");
    }

    // attr is ignored; the tag is printed bare.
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
        this.strip("app-targetType", 0, ps);
    }

    public String strip2()  {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The autoflushing stream writes into memory, and toString decodes it with the platform
        // default charset.
        PrintStream ps = new PrintStream(bos, true);
        this.strip("app-targetType", 0, ps);
        ps.flush();
        return bos.toString();
    }

    public void strip(String elementName, int tabs, PrintStream ps)  {
        // The post-increment opens at the caller's depth and indents the children one tab deeper,
        // and tabs - 1 closes at the caller's depth. For example, depth 2 gives <x> after two tabs
        // and each child after three.
        beginElement(tabs++, elementName, null, ps);
        // The dump order is web-context-group, node-name, engine-container-name, which is not the
        // propOrder used for marshalling.
        if (isSetWebContextGroup())
            getWebContextGroup().strip("web-context-group", tabs, ps);
        if (isSetNodeName())
            this.writeElement(tabs, "node-name", "" + getNodeName(), ps);
        if (isSetEngineContainerName())
            this.writeElement(tabs, "engine-container-name", "" + getEngineContainerName(), ps);
        endElement(tabs - 1, elementName, null, ps);
    }

    /**
     * clone whole XML/JavaBean.
     *
     * @return cloned XML/JavaBean.
     */
    public AppTargetType cloneAppTargetType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AppTargetType instance = null;
        // An exact class match uses the direct factory method. A subclass is created through a
        // factory method named after its runtime class, found by reflection.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AppTargetType")) {
            instance = objFact.createAppTargetType();
        } else {
            // For example, FooType$BarType gives createFooType$BarType, which splits at $ into
            // createFooType and BarType.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Four characters are cut from the end of each part, so the example ends as
                // createFooBar. A part under four characters throws
                // StringIndexOutOfBoundsException outside the try, so it is not wrapped.
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AppTargetType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                // A missing method, an invocation error or a bad cast all surface as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException  {
        return cloneAppTargetType();
    }

    /**
     * clone the instance.
     *
     * @param instance the instance of JAXB object.
     * @return inputted instance.
     * @throws JAXBException JAXB exception
     */
    public AppTargetType cloneType(AppTargetType instance) throws JAXBException  {
        ObjectFactory objFact = new ObjectFactory();
        // The marks are copied first, so the clone's cleanDefault drops the same group the
        // original would.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // The group is deep-copied through its own clone method. Unset fields are skipped, so a
        // reused target keeps any values it already had for them.
        if (isSetWebContextGroup())
            instance.setWebContextGroup(getWebContextGroup().cloneWebContextGroupType());
        // Strings are immutable, so sharing the reference is enough.
        if (isSetNodeName())
            instance.setNodeName(getNodeName());
        if (isSetEngineContainerName())
            instance.setEngineContainerName(getEngineContainerName());
        // Once every field is copied, the target's JeusBinding is passed to this binding for
        // copying.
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
        // The argument is ignored, and the same constant is returned for every call.
        return "jeus-system";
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
        // The work is handed to the per-instance binding helper, along with this bean, the
        // document, the name and the info map.
        return __jeusBinding.createElement(doc, qName, infoMap,this);
    }
}
