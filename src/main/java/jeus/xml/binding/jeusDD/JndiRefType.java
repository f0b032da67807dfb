/*
 * Binds a jndi-refType element, which is a list of zero or more jndi-info entries, to a JAXB
 * object. Each operation walks that list and hands the work to every JndiInfoType: defaults are
 * filled and cleaned per entry, each entry is printed nested one tab deeper, and each entry is
 * deep-cloned through cloneJndiInfoType. The list is created lazily. An empty list counts as
 * unset, so it prints and copies nothing, exactly as a null list does. Unlike the jndi-info
 * entries, this type reports "jeus-client-dd" as its root name.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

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
 * <p>Java class for jndi-refType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="jndi-refType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jndi-info" type="jndi-infoType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jndi-refType", propOrder = {
    "jndiInfo"
})
public class JndiRefType
implements Serializable, JeusBindingInterface
{

    // Null until getJndiInfo creates it or JAXB fills it while unmarshalling; unsetJndiInfo sets
    // it back to null.
    @XmlElement(name = "jndi-info")
    protected List<JndiInfoType> jndiInfo;

    /**
     * Gets the value of the jndiInfo property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jndiInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJndiInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JndiInfoType }
     * 
     * 
     */
    public List<JndiInfoType> getJndiInfo() {
        // Creating the list on first access means callers can add to it directly, but even a
        // read-only call leaves an empty list behind.
        if (jndiInfo == null) {
            jndiInfo = new ArrayList<JndiInfoType>();
        }
        return this.jndiInfo;
    }

    public boolean isSetJndiInfo() {
        // Both null and empty count as unset, so either state makes strip, fillDefault and
        // cloneType skip the list.
        return ((this.jndiInfo!= null)&&(!this.jndiInfo.isEmpty()));
    }

    public void unsetJndiInfo() {
        this.jndiInfo = null;
    }

    // Holds a single id, for the list property under the key "JndiInfo".
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("JndiInfo", "108");
    }


    // No default is ever recorded at this level; it only travels with clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // This type has no defaults of its own, so it only asks each entry to fill its own; an entry
    // may throw JAXBException, which stops the walk.
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {

        if (isSetJndiInfo()) {
            List list = this.getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type;
                type = ((JndiInfoType) iter.next());
                type.fillDefault();
            }
        }
    }

    // Mirrors fillDefault, letting each entry undo whatever defaults it filled itself.
    public void cleanDefault() {

        if (isSetJndiInfo()) {
            List list = this.getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type;
                type = ((JndiInfoType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Tabs equal to step, then a self-closing tag for null or a full element around the value.
    private void writeElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    private void beginElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int step, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<step); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Prints to System.err.
    public void strip() {
        strip(System.err);
    }

    public void strip(String name, int step) {
        strip(name, step, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("jndi-refType", 0, out);
    }

    // The list dump goes into a byte buffer and is returned as a String.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("jndi-refType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Each entry is printed under the tag "jndi-info" at one level deeper than this element. With
    // two entries from step 0, the outer tags have no tab, and each entry's tags have one tab and
    // its fields two.
    public void strip(String elementName, int step, java.io.PrintStream out) {
        beginElement(step++, elementName, null, out);
        if (isSetJndiInfo()) {
            List list = this.getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type;
                type = ((JndiInfoType) iter.next());
                type.strip("jndi-info", step, out);
            }
        }
        endElement((step-1), elementName, null, out);
    }

    // The factory creates the target, so a subclass gets a copy of its own runtime class.
    public JndiRefType cloneJndiRefType()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        JndiRefType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JndiRefType")) {
            instance = objFact.createJndiRefType();
        } else {
            // For a subclass the factory method name comes from the class name, cutting four
            // characters from each '$' piece: "createXType" becomes "createX".
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                // Any failure to find or call the method, or a result of the wrong type, comes
                // back as a RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((JndiRefType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return (cloneJndiRefType());
    }

    // Deep copy: every entry is cloned, so editing an entry in the copy leaves the source
    // unchanged. Entries are appended, so any already in the target's list stay ahead of them.
    public JndiRefType cloneType(JndiRefType instance)
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetJndiInfo()) {
            List srcJndiInfoList = this.getJndiInfo();
            // Using getJndiInfo on the target creates its list if that list is still null.
            List destJndiInfoList = instance.getJndiInfo();
            Iterator srcJndiInfoIterator = srcJndiInfoList.iterator();
            while (srcJndiInfoIterator.hasNext()) {
                JndiInfoType srcInfoType;
                srcInfoType = ((JndiInfoType) srcJndiInfoIterator.next());
                destJndiInfoList.add(srcInfoType.cloneJndiInfoType());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The argument is unused; this type's root is "jeus-client-dd", unlike the "jeus-system" root
    // of its entries.
    public String getRootName(String dummy) {
        return "jeus-client-dd";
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

    // The name is converted with JavaNamer and then looked up; only a conversion that yields
    // "JndiInfo" finds an id, and any other name gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // DOM creation is delegated to JeusBinding, with this object passed as the source.
    public Element createElement(Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
