/*
 * Holds a list of property entries for XML binding and walks that list for each bulk operation.
 * fillDefault and cleanDefault forward to every entry, and strip prints the list to a stream as an
 * indented tree of tags. Cloning builds a fresh instance through ObjectFactory and deep-copies
 * each entry into it. getProperty creates the list lazily, and an empty list counts as unset, so
 * every walk skips both a null list and an empty one. A static table maps element names to id
 * strings, and a JeusBinding object on each instance backs the info map, the comments and DOM
 * element creation.
 */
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertiesType", propOrder = {
    "property"
})
public class PropertiesType implements Serializable, JeusBindingInterface {

    // Null until getProperty is first called, and null again after unsetProperty; with FIELD
    // access JAXB reads and writes this field directly.
    protected List<PropertyType> property;
    
    public PropertiesType()
    {
    }
    
    // Returns the live list, not a copy, so callers add and remove entries through it; the first
    // call on a null field installs an empty ArrayList, which isSetProperty still reports as
    // unset.
    public List<PropertyType> getProperty()
    {
        if(property == null)
        {
            property = new ArrayList<PropertyType> ();
        }
        return this.property;
    }
    
    // False for a null list and for an empty one alike, so fillDefault, cleanDefault, strip and
    // cloneType treat a list with no entries as absent.
    public boolean isSetProperty()
    {
        return ((this.property != null) && (!this.property.isEmpty()));
    }
    
    // After this call, the next getProperty hands out a new empty list rather than the old one.
    public void unsetProperty()
    {
        this.property = null;
    }
    
    // Shared by every instance and filled once by the static block; lookups go through
    // _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    // Excluded from XML mapping; cloneType merges its entries into the target instance.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // Helper for this instance, kept out of XML, that serves getInfoMap, getComments,
    // getJeusBinding and createElement.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    static {
        _elementIdMap.put("Property", "15");
    }
    
    public void fillDefault()
        throws JAXBException
    {
        if (isSetProperty()) {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = ((PropertyType) iter.next());
                type.fillDefault();
            }
        }
    }
    
    public void cleanDefault() {
        if (isSetProperty()) {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = ((PropertyType) iter.next());
                type.cleanDefault();
            }
        }
    }
    
    // Prints one leaf line after tabs tab characters: a self-closing tag when value is null,
    // otherwise the open tag, the value and the close tag on one line.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }
    
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }
    
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
        strip("propertiesType", 0, out);
    }
    
    // Runs the same printing into an in-memory buffer and returns the text decoded with the
    // platform default charset; the stream auto-flushes on println, and the explicit flush covers
    // any remainder.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("propertiesType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // tabs++ hands the caller's depth to the opening tag and then raises it, so each entry prints
    // one level deeper while the closing tag uses tabs-1, the original depth; with tabs 0 the
    // wrapper sits at column 0 and each property is indented one tab.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if(isSetProperty()) {
            List list = getProperty();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PropertyType type = ((PropertyType) iter.next());
                type.strip("property", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }
    
    public PropertiesType clonePropertiesType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        PropertiesType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.PropertiesType")) {
            instance = objFact.createPropertiesType();
        } else {
            // For a subclass, the class name after the package prefix gets create in front, is
            // split at each $, and each piece loses its last four characters before the pieces are
            // rejoined; PropertiesType$ExtraType gives createPropertiesType and ExtraType, then
            // createProperties plus Extra, which is createPropertiesExtra.
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length() - 4)));
            }
            // Any reflection failure, including a missing factory method of the derived name, is
            // rethrown as an unchecked RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((PropertiesType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }
    
    public Object cloneType()
        throws JAXBException
    {
        return clonePropertiesType();
    }
    
    // Copies into the given instance rather than creating one. The default-fill entries are merged
    // first, then each property is deep-copied by clonePropertyType and appended after any entries
    // the target already holds, and the binding state is handled last.
    public PropertiesType cloneType(PropertiesType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetProperty()) {
            List srcPropertyList = getProperty();
            List destPropertyList = instance.getProperty();
            Iterator srcPropertyIterator = srcPropertyList.iterator();
            while (srcPropertyIterator.hasNext()) {
                PropertyType type = ((PropertyType) srcPropertyIterator.next());
                destPropertyList.add(type.clonePropertyType());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    // Returns null for any name without an entry; the only key is Property.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // Ignores its argument and always returns the same root name.
    public String getRootName(String dummy) {
        return "web-container";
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
    
    // The raw name first goes through JavaNamer.convert, so the lookup succeeds only when the
    // converted form equals a map key.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    // Delegates to the binding helper and passes this object along with the document and map.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
