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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * FIELD access means JAXB reads and writes the fields directly and never calls the lazy getters.
 * propOrder fixes the output order: name first, then every virtual-host-name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "web-context-groupType", propOrder = { "name", "virtualHostName" })
public class WebContextGroupType implements Serializable, JeusBindingInterface {

    // Required by the schema. CollapsedStringAdapter trims the value and collapses inner
    // whitespace, matching the token schema type.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // Repeatable element with one list entry per occurrence. Each entry is collapsed the same way
    // as name.
    @XmlElement(name = "virtual-host-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> virtualHostName;


  public String getName() {
    return name;
  }


    public void setName(String value) {
        this.name = value;
    }


    public boolean isSetName() {
        return (this.name != null);
    }


    public List<String> getVirtualHostName() {
        // Never returns null. The returned list is the live field, so callers add or remove
        // entries through it.
        if (virtualHostName == null) {
            virtualHostName = new ArrayList<String>();
        }
        return this.virtualHostName;
    }


    public boolean isSetVirtualHostName() {
        // An empty list counts as unset, so strip and cloneType skip it just as they skip null.
        return ((this.virtualHostName!= null)&&(!this.virtualHostName.isEmpty()));
    }


    public void unsetVirtualHostName() {
        // After this, the next getVirtualHostName call creates a fresh empty list.
        this.virtualHostName = null;
    }

    // Shared by all instances and filled only in the static initializer. Keys are property-style
    // names such as "VirtualHostName".
    private static HashMap _elementIdMap = new HashMap();

    // Excluded from XML binding. cloneType copies its entries into the target.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     *
     * Fill the unfilled variable with the default value
     * @throws javax.xml.bind.JAXBException
     */

    public void fillDefault()
        throws JAXBException
    {
    }

    /**
     *
     * Delete element with default value
     * 
     */

    public void cleanDefault() {
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        // A null value prints a self-closing tag. strip never passes null, because it prepends ""
        // to the name.
        if (value == null) {
            out.println("<"+ name + "/>");
        }
         else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     *
     * Print the variable according to the XML format
     * 
     */

    public void strip() {
        // Writes to standard error, not standard output.
        strip(System.err);
    }

    /**
     *
     * Print the variable according to the XML format
     * with certain number of tabs and to certain element
     * 
     */

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     *
     * Print the variable according to the XML format
     * to PrintStream out
     * @param out
     *     PrintStream to write
     * 
     */

    public void strip(PrintStream out) {
        strip("web-context-groupType", 0, out);
    }

    /**
     *
     * Print the variable according to the XML format
     * to String
     * 
     */

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush is on. bout.toString() decodes with the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("web-context-groupType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     *
     * Print the variable according to the XML format
     * to PrintStream out
     * @param elementName
     *     name of the element
     * @param tabs
     *     start tab count
     * @param out
     *     PrintStream to write
     * 
     */

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag uses the caller's depth and children sit one tab deeper.
        // With tabs=0, both tags start at column 0 and each child line starts with one tab.
        beginElement(tabs ++, elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", ""+ getName(), out);
        }
        if (isSetVirtualHostName()) {
            List list = getVirtualHostName();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                writeElement(tabs, "virtual-host-name", iter.next().toString(), out);
            }
        }
        // Undo the earlier increment so the closing tag lines up with the opening tag.
        endElement((tabs -1), elementName, null, out);
    }

    /**
     *
     * Copy variable using JAXB
     * @return
     *     WebContextGroupType
     * @throws javax.xml.bind.JAXBException
     */

    public WebContextGroupType cloneWebContextGroupType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        WebContextGroupType instance = null;
        // Only the exact class uses the factory method directly. A subclass instead looks up a
        // factory method named after its own class.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.WebContextGroupType")) {
            instance = objFact.createWebContextGroupType();
        }
         else {
            // The name is split on '$', and each part loses its last four characters before the
            // parts are joined. Any lookup, invocation or cast failure is rethrown as an unchecked
            // RuntimeException.
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((WebContextGroupType) createMethod.invoke(objFact));
            }
             catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     *
     * Copy variable using JAXB
     * @return
     *     Object
     * @throws javax.xml.bind.JAXBException
     */

    public Object cloneType()
        throws JAXBException
    {
        return cloneWebContextGroupType();
    }

    /**
     *
     * Copy variable using JAXB
     * @param instance
     *     WebContextGroupType
     * @return
     *     WebContextGroupType
     * @throws javax.xml.bind.JAXBException
     */

    public WebContextGroupType cloneType(WebContextGroupType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copies into the given instance rather than replacing it. Default-fill entries are merged
        // shallowly, name is copied only when set, and list entries are appended after whatever
        // the target already holds. The shared String elements are immutable.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetName()) {
            instance.setName(getName());
        }
        if (this.isSetVirtualHostName()) {
            List srcVirtualHostNameList = this.getVirtualHostName();
            List destVirtualHostNameList = instance.getVirtualHostName();
            Iterator srcVirtualHostNameIterator = srcVirtualHostNameList.iterator();
            while (srcVirtualHostNameIterator.hasNext()) {
                destVirtualHostNameList.add(srcVirtualHostNameIterator.next());
            }
        }
        // Runs after the element fields. The target keeps its own binding object, which is passed
        // in rather than reassigned.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    /**
     *
     * Returns root name of this class for Document Parsing.
     * @param dummy
     *     unused; the parameter is just to unify the interface.
     * @return
     *     name of the root element of the descriptor
     */

    public String getRootName(String dummy) {
        // Always returns the same root name; the argument is ignored.
        return "jeus-system";
    }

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
        // The element name is converted with JavaNamer before lookup. A name with no entry yields
        // null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        _elementIdMap.put("Name", "794");
        _elementIdMap.put("VirtualHostName", "795");
    }

}
