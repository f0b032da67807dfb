package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * JAXB binding for "groupsType", which holds only a list of group elements. Each group is a full
 * GroupType with its own children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupsType", propOrder = {
        "group"
        })
public class GroupsType
        implements Serializable, JeusBindingInterface
{

    protected List<GroupType> group;

    /**
     * Gets the value of the group property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the group property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroup().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link GroupType }
     *
     * @return java.util.List < jeus.xml.binding.jeusDD.GroupType >
     */
    public List<GroupType> getGroup() {
        // The list is created lazily, so this getter never returns null. isSetGroup stays false
        // until a group is added.
        if (group == null) {
            group = new ArrayList<GroupType>();
        }
        return this.group;
    }

    /**
     * Returns true if 'group' is set
     *
     * @return true if 'group' is set.
     */
    public boolean isSetGroup() {
        // An empty list counts as unset. fillDefault, cleanDefault, strip and cloneType then skip
        // the groups entirely.
        return ((this.group != null) && (!this.group.isEmpty()));
    }

    /**
     * Unsets the group property
     */
    public void unsetGroup() {
        this.group = null;
    }

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        // This is the only id mapped. getElementId returns null for every other converted name.
        _elementIdMap.put("Group", "9");
    }

    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     * fills all undefined elements with default(optional attribute) or null
     * value(required attribute) recursively
     */
    public void fillDefault()
            throws javax.xml.bind.JAXBException {
        // Each group gets its own fillDefault call. GroupType's version is empty, so these calls
        // leave the groups unchanged.
        if (this.isSetGroup()) {
            java.util.List list = getGroup();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                jeus.xml.binding.jeusDD.GroupType type = (jeus.xml.binding.jeusDD.GroupType) iter.next();
                type.fillDefault();
            }
        }
    }

    /**
     * removes elements with default value recursively
     */
    public void cleanDefault() {
        // Recursion mirrors fillDefault. GroupType's cleanDefault is also empty.
        if (this.isSetGroup()) {
            java.util.List list = getGroup();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                jeus.xml.binding.jeusDD.GroupType type = (jeus.xml.binding.jeusDD.GroupType) iter.next();
                type.cleanDefault();
            }
        }

    }


    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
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
        this.strip("groupsType", 0, out);
    }

    /**
     * print all elements in xml format to string.
     *
     * @return String
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        this.strip("groupsType", 0, out);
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
        beginElement(tabs++, elementName, null, out);
        if (this.isSetGroup()) {
            java.util.List list = this.getGroup();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                jeus.xml.binding.jeusDD.GroupType type = (jeus.xml.binding.jeusDD.GroupType) iter.next();
                // Each item is printed under the tag "group", one level deeper, not under
                // GroupType's default name "groupType".
                type.strip("group", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * creates a copy of this object
     *
     * @return the copy
     */
    public GroupsType cloneGroupsType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        GroupsType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.GroupsType")) {
            instance = objFact.createGroupsType();
        } else {
            // This uses the same name derivation as the other types. The factory must expose a
            // matching no-argument creator, or a RuntimeException follows.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (GroupsType) createMethod.invoke(objFact);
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
        return this.cloneGroupsType();
    }

    /**
     * copies the element values of this object to <code>instance</code>
     *
     * @param instance Object which element values will be copied to
     * @return filled-in instance
     */
    public GroupsType cloneType(GroupsType instance)
            throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetGroup()) {
            List srcGroupList = getGroup();
            List destGroupList = instance.getGroup();
            java.util.Iterator srcGroupIterator = srcGroupList.iterator();
            while (srcGroupIterator.hasNext()) {
                jeus.xml.binding.jeusDD.GroupType type = (jeus.xml.binding.jeusDD.GroupType) srcGroupIterator.next();
                // Deep copy: each group is cloned through cloneGroupType, so the copy never shares
                // GroupType objects with this one. Clones are appended after any groups already in
                // the target.
                destGroupList.add(type.cloneGroupType());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // The argument is ignored. The value is the same constant GroupType returns.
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
