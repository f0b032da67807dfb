package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assetType")
public class AssetType implements java.io.Serializable, JeusBindingInterface {

    /**
     * Default constructor.
     */
    public AssetType() {
        super();
    }

    /**
     * required applies only to the schema. Nothing here stops state or path being null, and strip
     * then omits the attribute.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String state;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String path;

    /**
     * Get the state field.
     */
    public String getState() {
        return this.state;
    }

    /**
     * Set the state field.
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Check whether state field is set.
     */
    public boolean isSetState() {
        return (this.state != null);
    }

    /**
     * Get the path field.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Set the path field.
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Check whether path field is set.
     */
    public boolean isSetPath() {
        return (this.path != null);
    }

    /**
     * Nothing ever adds to this private static map, so getElementId always returns null for this
     * type.
     */
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    /**
     * Transient fields never appear in the marshalled XML.
     */
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    /**
     * Fill default values to instance variables.
     *
     * @throws JAXBException
     */
    public void fillDefault() throws JAXBException {
    }

    /**
     * Erase the default values from instance variables.
     */
    public void cleanDefault() {
    }

    private void writeElement(int tabs, String elementName, String value, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        if (value == null)
            ps.println("<" + elementName + "/>");
        else
            ps.println("<" + elementName + ">" + value + "</" + elementName + ">");
    }

    private void beginElement(int tabs, String elementName, String attr, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        ps.print("<" + elementName);
        // Attributes are written as state, then path. An unset attribute is left out entirely
        // rather than written as an empty value.
        if (isSetState())
            ps.print(" state=\"" + getState() + "\"");
        if (isSetPath())
            ps.print(" path=\"" + getPath() + "\"");
        ps.println(">");
    }

    private void endElement(int tabs, String elementName, String attr, PrintStream ps) {
        for (int i = 0; i < tabs; ++i)
            ps.print("\t");
        ps.println("</" + elementName + ">");
    }

    public void strip()  {
        // Without a stream, output goes to standard error.
        this.strip(System.err);
    }

    public void strip(String tagName, int tabs)  {
        this.strip(tagName, tabs, System.err);
    }

    public void strip(PrintStream ps)  {
        this.strip("assetType", 0, ps);
    }

    public String strip2()  {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Autoflush is on. toString uses the platform default charset.
        PrintStream ps = new PrintStream(bos, true);
        this.strip("assetType", 0, ps);
        ps.flush();
        return bos.toString();
    }

    public void strip(String elementName, int tabs, PrintStream ps)  {
        // With no child elements, an empty element still prints separate start and end tags on two
        // lines. The end tag returns to the caller's depth via tabs - 1.
        beginElement(tabs++, elementName, null, ps);
        endElement(tabs - 1, elementName, null, ps);
    }

    /**
     * clone whole XML/JavaBean.
     *
     * @return cloned XML/JavaBean.
     */
    public AssetType cloneAssetType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AssetType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AssetType")) {
            instance = objFact.createAssetType();
        } else {
            // A subclass name is turned into an ObjectFactory method name and invoked by
            // reflection, since no direct factory call exists for it.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each "$"-separated piece loses its last four characters, the length of "Type";
                // "AssetType" contributes "Asset".
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AssetType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                // Lookup, access and cast failures all escape as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException  {
        return cloneAssetType();
    }

    /**
     * clone the instance.
     *
     * @param instance the instance of JAXB object.
     * @return inputted instance.
     * @throws JAXBException JAXB exception
     */
    public AssetType cloneType(AssetType instance) throws JAXBException  {
        ObjectFactory objFact = new ObjectFactory();
        // Default marks are merged into the target with putAll. Existing target entries with other
        // keys survive.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Unset attributes are not copied, so the target keeps whatever it already held; pass a
        // fresh instance.
        if (isSetState())
            instance.setState(getState());
        if (isSetPath())
            instance.setPath(getPath());
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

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
        // The argument is ignored; the root is always node-specification.
        return "node-specification";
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
        return __jeusBinding.createElement(doc, qName, infoMap,this);
    }
}
