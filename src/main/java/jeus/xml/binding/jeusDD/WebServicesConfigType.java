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
@XmlType(name = "web-services-configType", propOrder = { "service", "policy" })
public class WebServicesConfigType implements Serializable, JeusBindingInterface {

    // Both lists are optional and repeatable. The isSet methods treat null and empty alike.
    protected List<ServiceConfigType> service;
    protected List<PolicyConfigType> policy;


    public List<ServiceConfigType> getService() {
        // Never returns null. This is the live list, so edits through it change this object.
        if (service == null) {
            service = new ArrayList<ServiceConfigType>();
        }
        return this.service;
    }


    public boolean isSetService() {
        // An empty list counts as unset. fillDefault, cleanDefault, strip and cloneType all skip
        // it.
        return ((this.service!= null)&&(!this.service.isEmpty()));
    }


    public void unsetService() {
        this.service = null;
    }


    public List<PolicyConfigType> getPolicy() {
        if (policy == null) {
            policy = new ArrayList<PolicyConfigType>();
        }
        return this.policy;
    }


    public boolean isSetPolicy() {
        // Same rule as isSetService: null and empty are both unset.
        return ((this.policy!= null)&&(!this.policy.isEmpty()));
    }


    public void unsetPolicy() {
        this.policy = null;
    }

    // Shared by all instances and filled once in the static initializer.
    private static HashMap _elementIdMap = new HashMap();

    // Excluded from XML binding. Its entries are copied shallowly on clone.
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
        // This type holds no defaults of its own. Each child applies its own defaults, services
        // before policies.
        if (isSetService()) {
            List list = getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((ServiceConfigType) iter.next()).fillDefault();
            }
        }
        if (isSetPolicy()) {
            List list = getPolicy();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((PolicyConfigType) iter.next()).fillDefault();
            }
        }
    }

    /**
     *
     * Delete element with default value
     * 
     */

    public void cleanDefault() {
        // Mirrors fillDefault: each child drops its own default-valued elements, in the same
        // order.
        if (isSetService()) {
            List list = getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((ServiceConfigType) iter.next()).cleanDefault();
            }
        }
        if (isSetPolicy()) {
            List list = getPolicy();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((PolicyConfigType) iter.next()).cleanDefault();
            }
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

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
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
        // Writes to standard error.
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
        // The element name is the schema type name, not the root name "web-services-config".
        strip("web-services-configType", 0, out);
    }

    /**
     *
     * Print the variable according to the XML format
     * to String
     * 
     */

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush is on. bout.toString() uses the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("web-services-configType", 0, out);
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
        // Post-increment: the opening tag uses the caller's depth and each child is one tab
        // deeper. With tabs=2, both tags get two tabs and each service or policy starts at three.
        beginElement(tabs ++, elementName, null, out);
        if (isSetService()) {
            List list = getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((ServiceConfigType) iter.next()).strip("service", tabs, out);
            }
        }
        if (isSetPolicy()) {
            List list = getPolicy();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ((PolicyConfigType) iter.next()).strip("policy", tabs, out);
            }
        }
        // Subtract the increment so the closing tag aligns with the opening one.
        endElement((tabs -1), elementName, null, out);
    }

    /**
     *
     * Copy variable using JAXB
     * @return
     *     WebServicesConfigType
     * @throws javax.xml.bind.JAXBException
     */

    public WebServicesConfigType cloneWebServicesConfigType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        WebServicesConfigType instance = null;
        // Only the exact class calls its factory method directly. Subclasses look one up by name.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.WebServicesConfigType")) {
            instance = objFact.createWebServicesConfigType();
        }
         else {
            // Each '$'-separated part of the name loses its last four characters before joining.
            // Lookup, invocation and cast failures all surface as RuntimeException.
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((WebServicesConfigType) createMethod.invoke(objFact));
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
        return cloneWebServicesConfigType();
    }

    /**
     *
     * Copy variable using JAXB
     * @param instance
     *     WebServicesConfigType
     * @return
     *     WebServicesConfigType
     * @throws javax.xml.bind.JAXBException
     */

    public WebServicesConfigType cloneType(WebServicesConfigType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Deep copy: each service and policy is cloned through its own clone method, so the copy
        // shares no child objects with the source. Cloned entries are appended after any the
        // target already holds.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetService()) {
            List srcServiceList = this.getService();
            List destServiceList = instance.getService();
            Iterator srcServiceIterator = srcServiceList.iterator();
            while (srcServiceIterator.hasNext()) {
                destServiceList.add(((ServiceConfigType) srcServiceIterator.next()).cloneServiceConfigType());
            }
        }
        if (this.isSetPolicy()) {
            List srcPolicyList = this.getPolicy();
            List destPolicyList = instance.getPolicy();
            Iterator srcPolicyIterator = srcPolicyList.iterator();
            while (srcPolicyIterator.hasNext()) {
                destPolicyList.add(((PolicyConfigType) srcPolicyIterator.next()).clonePolicyConfigType());
            }
        }
        // Runs after the element lists. The target keeps its own binding object.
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
        // Fixed name; the argument is ignored.
        return "web-services-config";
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
        // The name is converted with JavaNamer before lookup. An unmapped name yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        // The root element has its own entry alongside its two children.
        _elementIdMap.put("WebServicesConfig", "1");
        _elementIdMap.put("Service", "2");
        _elementIdMap.put("Policy", "47");
    }

}
