/*
 * Holds the list of jaxr-entry children bound by JAXB and passes work down that tree. fillDefault
 * and cleanDefault call each JaxrEntryType, which in turn calls each JaxrPropertyType, and strip
 * prints this element with each entry's own strip output one tab deeper. Cloning gets an empty
 * instance from ObjectFactory and deep-copies every entry through cloneJaxrEntryType. It also
 * carries over the default-fill map and the JeusBinding state. The list is created lazily, so an
 * empty list and a missing one both count as unset.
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for jaxr-sourceType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="jaxr-sourceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jaxr-entry" type="jaxr-entryType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jaxr-sourceType", propOrder = {"jaxrEntry"})
public class JaxrSourceType implements Serializable, JeusBindingInterface {
    // Null until getJaxrEntry is first called or JAXB fills it, so code reading the field directly
    // must allow for null.
    @XmlElement(name = "jaxr-entry")
    protected List<JaxrEntryType> jaxrEntry;

    /**
     * Gets the value of the jaxrEntry property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jaxrEntry property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJaxrEntry().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link JaxrEntryType }
     */
    public List<JaxrEntryType> getJaxrEntry() {
        // Because of the lazy creation this getter never returns null. The live list it returns is
        // the one that strip, cloneType and the default cascades walk.
        if (jaxrEntry == null) {
            jaxrEntry = new ArrayList<JaxrEntryType>();
        }
        return this.jaxrEntry;
    }

    /**
     * Checks whether jaxrEntry is set or not.
     *
     * @return Returns true if jaxrEntry is set.
     */
    public boolean isSetJaxrEntry() {
        // An empty list counts as unset, so strip writes no jaxr-entry children and cloneType
        // copies nothing.
        return ((this.jaxrEntry != null) && (!this.jaxrEntry.isEmpty()));
    }

    /**
     * Unsets the jaxrEntry property of this class.
     */
    public void unsetJaxrEntry() {
        // The next getJaxrEntry call creates a fresh empty list, so changes made through
        // references to the old list no longer affect this object.
        this.jaxrEntry = null;
    }

    // Static map with a single key, filled once and read only through getElementId.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("JaxrEntry", "775");
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void fillDefault()
            throws JAXBException {
        // Each entry fills its own defaults, and JaxrEntryType repeats this for its properties, so
        // one call covers the whole subtree.
        if (isSetJaxrEntry()) {
            List list = getJaxrEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrEntryType type = (JaxrEntryType) iter.next();
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault, walking the same entries in list order.
    public void cleanDefault() {
        if (isSetJaxrEntry()) {
            List list = getJaxrEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrEntryType type = (JaxrEntryType) iter.next();
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    // Defaults to System.err, with the type name as the tag and no indentation.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jaxr-sourceType", 0, out);
    }

    // Captures the text strip would print, using an autoflushing stream and the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jaxr-sourceType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Entries print in list order under the tag jaxr-entry. Because tabs was post-incremented, a
    // root at depth 0 prints each entry's tags at depth 1 and that entry's fields at depth 2. The
    // closing tag then returns to depth 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetJaxrEntry()) {
            List list = getJaxrEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JaxrEntryType type = (JaxrEntryType) iter.next();
                type.strip("jaxr-entry", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public JaxrSourceType cloneJaxrSourceType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JaxrSourceType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JaxrSourceType")) {
            instance = objFact.createJaxrSourceType();
        } else {
            // Same derivation as in the other types: split at '$', drop four characters from each
            // piece, then invoke that no-argument ObjectFactory method reflectively. Any failure
            // becomes a RuntimeException.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = ((objFact.getClass()).getMethod(methodName));
                instance = (JaxrSourceType) (createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneJaxrSourceType();
    }

    // Entries are appended to the instance's list, so entries already in the instance stay ahead
    // of the copies; only a fresh instance yields an exact copy.
    public JaxrSourceType cloneType(JaxrSourceType instance)
            throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetJaxrEntry()) {
            List srcJaxrEntryList = getJaxrEntry();
            List destJaxrEntryList = instance.getJaxrEntry();
            Iterator srcJaxrEntryIterator = srcJaxrEntryList.iterator();
            JaxrEntryType type;
            while (srcJaxrEntryIterator.hasNext()) {
                type = (JaxrEntryType) (srcJaxrEntryIterator.next());
                // Each entry is cloned in depth, including its properties, so the clone's entries
                // are new objects rather than shared ones.
                destJaxrEntryList.add(type.cloneJaxrEntryType());
            }
        }
        // Hands the target's JeusBinding to this object's binding, so binding state kept outside
        // the JAXB fields carries over.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) (_elementIdMap.get(elementName));
    }

    // Ignores its argument; every type shown answers "jeus-system".
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Keys are stored in JavaNamer-converted form, so the name is converted before the lookup; an
    // unknown name gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
