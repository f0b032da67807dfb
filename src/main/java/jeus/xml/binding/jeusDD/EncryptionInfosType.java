/*
 * Wraps a list of encryption-info entries as a JAXB bean bound by field access, where each list
 * item is an EncryptionInfoType element named encryption-info. fillDefault, cleanDefault and strip
 * visit each entry in list order and call the same method on it, so the actual work lives in the
 * item class. Cloning creates an empty instance of the runtime class through ObjectFactory, then
 * deep-copies each entry and the binding data into it. A per-instance binding helper and a static
 * element-id table supply comments, the info map, DOM elements and element ids, as in the item
 * class.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encryption-infosType", propOrder = {"encryptionInfo"})
public class EncryptionInfosType implements Serializable, jeus.xml.binding.util.JeusBindingInterface {

    // Stays null until first requested; it is marked required only in the schema mapping, and
    // nothing here rejects an empty or null list.
    @XmlElement(name = "encryption-info", required = true)
    protected List<EncryptionInfoType> encryptionInfo;

    // Creates the list on the first call and returns the live list, so callers add and remove
    // entries through it; there is no setter.
    public List<EncryptionInfoType> getEncryptionInfo() {
        if (encryptionInfo == null) {
            encryptionInfo = new ArrayList<EncryptionInfoType>();
        }
        return this.encryptionInfo;
    }

    // An empty list counts as unset, the same as null, so an emptied list is skipped by fill,
    // clean, strip and clone.
    public boolean isSetEncryptionInfo() {
        return ((this.encryptionInfo != null) && (!this.encryptionInfo.isEmpty()));
    }

    // Drops the whole list; the next getEncryptionInfo call starts a fresh, empty one.
    public void unsetEncryptionInfo() {
        this.encryptionInfo = null;
    }

    // Entries are visited in list order; an exception from one entry stops the loop and leaves the
    // later entries unfilled.
    public void fillDefault() throws
            JAXBException {
        if (this.isSetEncryptionInfo()) {
            java.util.List list = this.getEncryptionInfo();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EncryptionInfoType type = (EncryptionInfoType) iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (this.isSetEncryptionInfo()) {
            java.util.List list = this.getEncryptionInfo();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EncryptionInfoType type = (EncryptionInfoType) iter.next();
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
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

    public void strip(PrintStream out) {
        strip("encryption-infosType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("encryption-infosType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The wrapper tag is printed even when the list is unset, giving an empty open and close pair;
    // each entry is printed one tab deeper under the tag name encryption-info.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (this.isSetEncryptionInfo()) {
            java.util.List list = this.getEncryptionInfo();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EncryptionInfoType type = (EncryptionInfoType) iter.next();
                type.strip("encryption-info", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    // Uses the same construction path as the item class: the base class comes from
    // createEncryptionInfosType, while a subclass name becomes a factory method name by removing
    // the package prefix, splitting on $ and cutting four characters from each token. Reflection
    // failures are rethrown as RuntimeException.
    public EncryptionInfosType cloneEncryptionInfosType() throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        EncryptionInfosType instance = null;
        if ("jeus.xml.binding.jeusDD.EncryptionInfosType".equals(this.getClass().getName())){
            instance = objFact.createEncryptionInfosType();
        } else {
            // subclasses are created through the factory method derived from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            
            StringTokenizer stk = new StringTokenizer(methodName,"$");
            methodName ="";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0,token.length() - 4);
            }
        
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (EncryptionInfosType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneEncryptionInfosType();
    }

    // Copies into the given instance and returns that same instance.
    public EncryptionInfosType cloneType(EncryptionInfosType instance) throws JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (this.isSetEncryptionInfo()) {
            java.util.List srcEncryptionInfoList;
            java.util.List destEncryptionInfoList;
            srcEncryptionInfoList = this.getEncryptionInfo();
            // Getting the destination list creates it if needed; clones are appended in source
            // order after any entries the instance already holds.
            destEncryptionInfoList = instance.getEncryptionInfo();

            java.util.Iterator srcEncryptionInfoIterator = srcEncryptionInfoList.iterator();
            while (srcEncryptionInfoIterator.hasNext()) {
                EncryptionInfoType type = (EncryptionInfoType) srcEncryptionInfoIterator.next();
                // Each entry is deep-copied, so the two wrappers share no EncryptionInfoType
                // objects.
                destEncryptionInfoList.add(type.cloneEncryptionInfoType());
            }
        }

        __jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    // Single id entry, for the list property; lookups of any other name return null.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("EncryptionInfo", "161");
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and returns the same fixed root name as the item class.
    public String getRootName(String dummy){
        return "jeus-client-dd";
    }
    // Default-fill marks for this wrapper; the only method here that reads them is cloneType,
    // which copies them across.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    public HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
