/*
 * Holds an external source entry whose only content is a list of JMS source elements, bound by
 * JAXB through direct field access. Each operation walks that list and delegates to each
 * JmsSourceType. fillDefault and cleanDefault pass the call on. strip prints each child under a
 * jms-source tag inside this object's tag. cloneExternalSourceType deep-copies each child into an
 * instance made by ObjectFactory. A transient JeusBinding supplies the info map, comments and DOM
 * element creation, and its data is copied along with the clone.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external-sourceType", propOrder = {
    "jmsSource"
})
public class ExternalSourceType
    implements Serializable, JeusBindingInterface
{

    // Stays null until JAXB fills it or getJmsSource first creates it.
    @XmlElement(name = "jms-source")
    protected List<JmsSourceType> jmsSource;

    // Creates an empty list on first use, so this never returns null, and callers can add to the
    // returned live list directly.
    public List<JmsSourceType> getJmsSource() {
        if (jmsSource == null) {
            jmsSource = new ArrayList<JmsSourceType>();
        }
        return jmsSource;
    }

    // Both null and empty count as unset, so an empty list is skipped by strip, cloning and
    // default handling.
    public boolean isSetJmsSource() {
        return ((this.jmsSource!= null)&&(!this.jmsSource.isEmpty()));
    }

    // Drops the list, so the next getJmsSource call creates a fresh empty one.
    public void unsetJmsSource() {
    	this.jmsSource = null;
    }

    // Static map shared by all instances, from capitalized property name to element id string,
    // read by _getElementId.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance default-fill record; nothing here adds to it, but clones receive a copy.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("JmsSource", "744");
    }
    
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
        // This type has no defaults of its own, so each child fills its own.
        if (this.isSetJmsSource()) {
            java.util.List list = this.getJmsSource();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.JmsSourceType type = (jeus.xml.binding.jeusDD.JmsSourceType)iter.next();
                type.fillDefault();
            }
        }
    	
    }

    public void cleanDefault() {
        if (this.isSetJmsSource()) {
            java.util.List list = this.getJmsSource();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.JmsSourceType type = (jeus.xml.binding.jeusDD.JmsSourceType)iter.next();
                type.cleanDefault();
            }
        }
    }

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
    
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("external-sourceType", 0, out);
    }

    // Buffers the printout in memory; flushing before toString makes sure all the text is in the
    // buffer.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("external-sourceType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // The tag goes at the caller's depth and the children one tab deeper; tabs-1 puts the closing
    // tag back at the caller's depth. With no sources, the output is just the open and close tags.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);

        if (this.isSetJmsSource()) {
            java.util.List list = this.getJmsSource();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                jeus.xml.binding.jeusDD.JmsSourceType type = (jeus.xml.binding.jeusDD.JmsSourceType)iter.next();
                type.strip("jms-source", tabs, out);
            }
        }

        endElement(tabs-1, elementName, null, out);
    }

    // For a subclass, the factory method name drops the last four characters of each "$" token.
    // For example, "MySourceType" becomes "createMySourceType" and then "createMySource".
    // Reflection failures are rethrown as RuntimeException.
    public jeus.xml.binding.jeusDD.ExternalSourceType cloneExternalSourceType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        jeus.xml.binding.jeusDD.ExternalSourceType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ExternalSourceType")) {
            instance = objFact.createExternalSourceType();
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
                instance = (jeus.xml.binding.jeusDD.ExternalSourceType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneExternalSourceType();
    }    
    
    // Appends a clone of each JMS source to the target's list, so the source list and its elements
    // are not shared. It also copies the default-fill record and the binding data.
    public jeus.xml.binding.jeusDD.ExternalSourceType cloneType(jeus.xml.binding.jeusDD.ExternalSourceType instance) throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (this.isSetJmsSource()) {
            java.util.List srcJmsSourceList = this.getJmsSource();
            java.util.List destJmsSourceList = instance.getJmsSource();
            for (java.util.Iterator srcJmsSourceIterator = srcJmsSourceList.iterator(); srcJmsSourceIterator.hasNext(); ) {
                jeus.xml.binding.jeusDD.JmsSourceType type = (jeus.xml.binding.jeusDD.JmsSourceType)srcJmsSourceIterator.next();
                destJmsSourceList.add(type.cloneJmsSourceType());
            }
        }

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }

    // Returns null for names that are not keys in the map.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed.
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
    
    // Converts the tag name with JavaNamer first, since the map keys are capitalized forms such as
    // "JmsSource".
    public String getElementId(String elementName) {
        return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
