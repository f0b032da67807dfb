/*
 * Holds an external resource entry: a name and a class name, both whitespace-collapsed tokens, on
 * top of the name prefix, property list and property-group list it inherits. JAXB fills the two
 * fields directly. fillDefault and cleanDefault only pass the call down to each child property and
 * property group, because the two own fields have no defaults. The strip methods print the object
 * as indented tag text, and cloneExternalResourceType builds a deep copy through ObjectFactory. A
 * transient JeusBinding carries the info map, comments and DOM element creation, and its data is
 * copied into each clone.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means JAXB reads and writes name and className directly, not through the setters,
 * and propOrder puts name before class-name when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external-resourceType", propOrder = {
    "name",
    "className"
})
public class ExternalResourceType
    extends HierarchicalPropertyType
    implements Serializable
{

    // The collapsed-string adapter trims the text and folds inner whitespace runs to one space, so
    // "  a   b " is unmarshalled as "a b".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlElement(name = "class-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String className;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Only null counts as unset; an empty string is still printed by strip and copied by
    // cloneType.
    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public boolean isSetClassName() {
        return (this.className!= null);
    }

    // Static map shared by every instance, from capitalized property names to element id strings;
    // the static block fills it once and _getElementId reads it.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance record of defaults supplied by fillDefault; nothing in this class adds to it,
    // but cloneType copies it into the new instance.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("NamePrefix", "344");
        _elementIdMap.put("Property", "345");
        _elementIdMap.put("PropertyGroup", "348");
        _elementIdMap.put("Name", "354");
        _elementIdMap.put("ClassName", "355");
    }
    
    // Marked transient for JAXB so it is never marshalled; it backs getInfoMap, getComments and
    // createElement.
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Recurses only into children, because name and className have no defaults; each PropertyType
    // and HierarchicalPropertyType fills its own.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
    	if (this.isSetProperty()) {
            java.util.List list = this.getProperty();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.PropertyType type = (jeus.xml.binding.jeusDD.PropertyType)iter.next();
                type.fillDefault();
            }
        }
        if (this.isSetPropertyGroup()) {
            java.util.List list = this.getPropertyGroup();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.HierarchicalPropertyType type = (jeus.xml.binding.jeusDD.HierarchicalPropertyType)iter.next();
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault, undoing child defaults in the same order, properties first and then
    // property groups.
    public void cleanDefault() {
    	if (this.isSetProperty()) {
            java.util.List list = this.getProperty();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.PropertyType type = (jeus.xml.binding.jeusDD.PropertyType)iter.next();
                type.cleanDefault();
            }
        }
        if (this.isSetPropertyGroup()) {
            java.util.List list = this.getPropertyGroup();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.HierarchicalPropertyType type = (jeus.xml.binding.jeusDD.HierarchicalPropertyType)iter.next();
                type.cleanDefault();
            }
        }
    }

    // Prints one line at the given tab depth; a null value gives an empty tag such as <name/>,
    // though the callers here always pass a concatenated, non-null string.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        if (value == null) {
        	out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // The value parameter is ignored; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }
    
    // The convenience overloads default to System.err, and to the root tag "external-resourceType"
    // at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("external-resourceType", 0, out);
    }

    // Captures in memory the same text that strip prints; the autoflushing PrintStream and the
    // final flush get every line into the buffer before toString decodes it with the platform
    // charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("external-resourceType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The opening tag uses the caller's depth, and the post-increment moves the children one
        // tab deeper. endElement uses tabs-1 to go back: with tabs 2, both tags sit at two tabs
        // and the children at three.
        beginElement(tabs++, elementName, null, out);

        // Inherited elements are printed first, then name and class-name, and any unset field is
        // skipped.
        if (this.isSetNamePrefix()) {
            writeElement(tabs, "name-prefix", "" + this.getNamePrefix(), out);
        }

        // Nested objects print themselves under fixed tag names at the deeper indentation.
        if (this.isSetProperty()) {
            java.util.List list = this.getProperty();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.PropertyType type = (jeus.xml.binding.jeusDD.PropertyType)iter.next();
                type.strip("property", tabs, out);
            }
        }

        if (this.isSetPropertyGroup()) {
            java.util.List list = this.getPropertyGroup();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.HierarchicalPropertyType type = (jeus.xml.binding.jeusDD.HierarchicalPropertyType)iter.next();
                type.strip("property-group", tabs, out);
            }
        }

        if (this.isSetName()) {
            writeElement(tabs, "name", "" + this.getName(), out);
        }

        if (this.isSetClassName()) {
            writeElement(tabs, "class-name", "" + this.getClassName(), out);
        }

        endElement(tabs-1, elementName, null, out);
    }

    // Creates an empty instance of the runtime class, then cloneType fills it. For a subclass, the
    // factory method name comes from the class name: each "$"-separated token loses its last four
    // characters. For example, "OuterType$InnerType" gives "createOuter" + "Inner" =
    // "createOuterInner". Any reflection failure, including a missing method, is rethrown as a
    // RuntimeException.
    public jeus.xml.binding.jeusDD.ExternalResourceType cloneExternalResourceType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        jeus.xml.binding.jeusDD.ExternalResourceType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ExternalResourceType")) {
            instance = objFact.createExternalResourceType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (jeus.xml.binding.jeusDD.ExternalResourceType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point that clones through the runtime-class-aware path above.
    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneExternalResourceType();
    }    
    
    // Copies into a caller-supplied instance: the default-fill record, the name prefix, a clone of
    // each property and property group, the two strings and the binding data. Unset source fields
    // leave the target's values as they are. Children are appended, so a target that already holds
    // properties keeps them as well.
    public jeus.xml.binding.jeusDD.ExternalResourceType cloneType(jeus.xml.binding.jeusDD.ExternalResourceType instance) throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (this.isSetNamePrefix()) {
            instance.setNamePrefix(this.getNamePrefix());
        }

        if (this.isSetProperty()) {
            java.util.List srcPropertyList = this.getProperty();
            java.util.List destPropertyList = instance.getProperty();
            for (java.util.Iterator srcPropertyIterator = srcPropertyList.iterator(); srcPropertyIterator.hasNext(); ) {
                jeus.xml.binding.jeusDD.PropertyType type = (jeus.xml.binding.jeusDD.PropertyType)srcPropertyIterator.next();
                destPropertyList.add(type.clonePropertyType());
            }
        }

        if (this.isSetPropertyGroup()) {
            java.util.List srcPropertyGroupList = this.getPropertyGroup();
            java.util.List destPropertyGroupList = instance.getPropertyGroup();
            for (java.util.Iterator srcPropertyGroupIterator = srcPropertyGroupList.iterator(); srcPropertyGroupIterator.hasNext(); ) {
                jeus.xml.binding.jeusDD.HierarchicalPropertyType type = (jeus.xml.binding.jeusDD.HierarchicalPropertyType)srcPropertyGroupIterator.next();
                destPropertyGroupList.add(type.cloneHierarchicalPropertyType());
            }
        }

        if (this.isSetName()) {
            instance.setName(this.getName());
        }

        if (this.isSetClassName()) {
            instance.setClassName(this.getClassName());
        }

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }

    // Returns null for any name that is not a key in the static map.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // The argument is ignored; the same root name is always returned.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap () {
        return this.__jeusBinding.getInfoMap();
    }
    
    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    
    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    
    // Converts the given name through JavaNamer before the lookup, since the map keys are
    // capitalized forms such as "ClassName".
    public String getElementId(String elementName) {
        return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates to JeusBinding and passes this object as the source of the element.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
