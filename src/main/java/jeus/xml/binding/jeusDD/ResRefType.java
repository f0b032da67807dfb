/*
 * Holds a JAXB-bound res-ref element as a list of jndi-info children and runs recursive operations
 * over that list. fillDefault and cleanDefault pass straight through to each child, and the strip
 * methods print an indented XML-like rendering to a stream or a string. cloneResRefType builds a
 * new instance through ObjectFactory, then cloneType deep-copies the children into it. Element
 * ids, the info map, comments and DOM creation come from a static id table and a per-instance
 * JeusBinding helper. An empty child list is treated the same as no list, so every traversal skips
 * it.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "res-refType", propOrder = { "jndiInfo" })
public class ResRefType implements Serializable, JeusBindingInterface {

    // Left null until first requested; getJndiInfo creates it on demand and unsetJndiInfo returns
    // it to null.
    @XmlElement(name = "jndi-info", required = true)
    protected List<JndiInfoType> jndiInfo;

    /**
     * Gets the value of the jndiInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
        if (jndiInfo == null) {
            jndiInfo = new ArrayList<JndiInfoType>();
        }
        return this.jndiInfo;
    }

    public boolean isSetJndiInfo() {
        // An empty list counts as unset, so a list created by getJndiInfo but never filled is
        // skipped by fillDefault, cleanDefault, strip and cloneType alike.
        return (( jndiInfo!= null) &&(!jndiInfo.isEmpty()));
    }

    public void unsetJndiInfo() {
        jndiInfo = null;
    }

    // Shared by all instances and filled once by the static block; keys are capitalized property
    // names and values are id strings.
    private static HashMap _elementIdMap = new java.util.HashMap();

    // Records which properties fillDefault supplied; this type adds no entries of its own, but
    // cloneType still copies the map into the clone.
    @javax.xml.bind.annotation.XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    @javax.xml.bind.annotation.XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
  
    static {
        _elementIdMap.put("JndiInfo", "340");
        
    }

    public ResRefType() {

    }

    public void fillDefault() throws javax.xml.bind.JAXBException {

        // This type has no default-valued property of its own, so default filling is only
        // delegated to each child.
        if (isSetJndiInfo()) {
            List list = getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type = (JndiInfoType) iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {

        if (isSetJndiInfo()) {
            List list = getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type = (JndiInfoType) iter.next();
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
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

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("res-refType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        // Auto-flush is on, and toString decodes the collected bytes with the platform default
        // charset.
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("res-refType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {

        // The post-increment prints the opening tag at the caller's depth and indents the children
        // one level deeper; with tabs 0 the opening tag gets no tab, each jndi-info child starts
        // at 1, and the closing tag at tabs - 1 is back at 0.
        beginElement(tabs++, elementName, null, out);

        if (isSetJndiInfo()) {
            List list = getJndiInfo();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                JndiInfoType type = (JndiInfoType) iter.next();
                type.strip("jndi-info", tabs, out);
            }
        }

        endElement((tabs - 1), elementName, null, out);
    }

    public ResRefType cloneResRefType() throws javax.xml.bind.JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        ResRefType instance = null;
        
        // An exact class match uses the factory method directly; a subclass needs a factory method
        // looked up by name.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ResRefType")) {
            instance = objFact.createResRefType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

            // Each $-separated token loses its last four characters before the pieces are joined,
            // so createFooType$BarType splits into createFooType and BarType and becomes
            // createFooBar. Any reflection failure is rethrown unchecked.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            String token;
            methodName = "";
            while (stk.hasMoreTokens()) {
                token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }

            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ResRefType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneResRefType();
    }

    public ResRefType cloneType(ResRefType instance) throws javax.xml.bind.JAXBException {
        
        ObjectFactory objFact = new ObjectFactory();

        // Copying the markers lets cleanDefault on the clone remove the same filled-in defaults as
        // on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetJndiInfo()) {
            List srcJndiInfoList = getJndiInfo();
            List destJndiInfoList = instance.getJndiInfo();

            Iterator srcJndiInfoIterator = srcJndiInfoList.iterator();
            while (srcJndiInfoIterator.hasNext()) {
                JndiInfoType type = (JndiInfoType) srcJndiInfoIterator.next();
                // Each child is cloned rather than shared, so later edits to the clone's children
                // do not reach this object.
                destJndiInfoList.add(type.cloneJndiInfoType());
            }
        }

        // This object's helper is given the helper the new instance already owns, instead of
        // replacing that helper.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // Returns a fixed root name whatever the argument is.
        return "jeus-system";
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
    
    
    public String getElementId(String elementName) {
        // The name is converted by JavaNamer.convert with true before the lookup; a name absent
        // from the table yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
    	return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
