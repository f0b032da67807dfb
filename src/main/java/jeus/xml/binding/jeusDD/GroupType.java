package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
 * JAXB binding for "groupType": three child elements, marshalled in propOrder order, which strip
 * also follows. The schema marks name as required, but JAXB does not enforce that on unmarshal
 * unless validation is enabled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = {
        "description",
        "name",
        "subgroup"
        })
public class GroupType
        implements Serializable, JeusBindingInterface
{

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String description;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> subgroup;

    /**
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns true if 'description' is set
     *
     * @return true if 'description' is set
     */
    public boolean isSetDescription() {
        return (this.description != null);
    }

    /**
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if 'name' is set
     *
     * @return true if 'name' is set
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Gets the value of the subgroup property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subgroup property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubgroup().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     * @return java.util.List < java.lang.String >
     */
    public List<String> getSubgroup() {
        // The list is created lazily, so this getter never returns null. After the call the field
        // is non-null, yet isSetSubgroup stays false until an item is added.
        if (subgroup == null) {
            subgroup = new ArrayList<String>();
        }
        return this.subgroup;
    }

    /**
     * Returns true if 'subgroup' is set
     *
     * @return true if 'subgroup' is set.
     */
    public boolean isSetSubgroup() {
        // An empty list counts as unset. In that case strip prints no subgroup elements and
        // cloneType copies nothing.
        return ((this.subgroup != null) && (!this.subgroup.isEmpty()));
    }

    /**
     * Unsets the subgroup property
     */
    public void unsetSubgroup() {
        // This drops the list. A reference obtained earlier from getSubgroup is detached, and
        // later changes to it no longer reach this object.
        this.subgroup = null;
    }

    // Keys are capitalized property names. getElementId finds an id only if the converted tag
    // matches one of these keys exactly; anything else yields null.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("Description", "10");
        _elementIdMap.put("Name", "11");
        _elementIdMap.put("Subgroup", "12");
    }

    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     * fills undefined elements with default values; this type has none
     */
    public void fillDefault()
            throws javax.xml.bind.JAXBException {
    }

    /**
     * removes elements with default value; this type has none
     */
    public void cleanDefault() {

    }


    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        // A null value prints a self-closing tag. Callers in this class never pass null, because
        // strip only writes set fields and prefixes each value with "".
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     * print all elements in xml format to system err stream.
     *
     * @see #strip(java.io.PrintStream)
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * print all elements in xml format to system err stream.
     *
     * @param elementName The printed name of this object.
     * @param tabs        The depth of the xml space.
     * @see #strip(java.io.PrintStream)
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * print all elements in xml format to <code>out</code> stream.
     *
     * @param out Stream
     */
    public void strip(java.io.PrintStream out) {
        this.strip("groupType", 0, out);
    }

    /**
     * print all elements in xml format to string.
     *
     * @return String
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        this.strip("groupType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * print all elements in xml format to <code>out</code> stream.
     *
     * @param elementName The printed name of this object.
     * @param tabs        The depth of the xml space.
     * @param out         Stream
     */
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // Depth example: with tabs 1, <group> is indented one tab, its children two tabs, and
        // </group> one tab again.
        beginElement(tabs++, elementName, null, out);
        if (this.isSetDescription()) {
            writeElement(tabs, "description", "" + this.getDescription(), out);
        }
        if (this.isSetName()) {
            writeElement(tabs, "name", "" + this.getName(), out);
        }
        if (this.isSetSubgroup()) {
            java.util.List list = this.getSubgroup();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                // One element per item, in list order. A null item makes toString throw
                // NullPointerException.
                writeElement(tabs, "subgroup", iter.next().toString(), out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * creates a copy of this object
     *
     * @return the copy
     */
    public GroupType cloneGroupType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        GroupType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.GroupType")) {
            instance = objFact.createGroupType();
        } else {
            // This follows the same '$' split and four-character trim as FunctionType. A missing
            // or failing factory method becomes a RuntimeException.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (GroupType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     * creates a copy of this object
     *
     * @return the copy
     */
    public Object cloneType() throws JAXBException {
        return this.cloneGroupType();
    }

    /**
     * copies the element values of this object to <code>instance</code>
     *
     * @param instance Object which element values will be copied to
     * @return filled-in instance
     */
    public GroupType cloneType(GroupType instance)
            throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetDescription()) {
            instance.setDescription(getDescription());
        }
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetSubgroup()) {
            // Items are appended after any entries the target list already holds. The String items
            // are shared; only the target's list object is its own.
            List srcSubgroupList = getSubgroup();
            List destSubgroupList = instance.getSubgroup();
            java.util.Iterator srcSubgroupIterator = srcSubgroupList.iterator();
            while (srcSubgroupIterator.hasNext()) {
                destSubgroupList.add(srcSubgroupIterator.next());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // The argument is ignored and the constant is returned.
        return "accounts";
    }

    public java.util.HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    /**
     * get ID string of the specified element(XML tag name).
     *
     * @param elementName String The object will be set of this element.
     * @return String 'id' attribute value
     */
    public String getElementId(String elementName) {
        elementName = JavaNamer.convert(elementName, true);
        return _getElementId(elementName);
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
