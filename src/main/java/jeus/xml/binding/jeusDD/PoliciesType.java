/*
 * Binds an XML type that holds one optional nested policy and an optional version attribute.
 * Default handling goes to the nested policy: fillDefault and cleanDefault delegate to it, and
 * _defaultFillMap marks a policy that may be dropped as a filled-in default. strip writes the
 * object as tab-indented XML text to a stream or a string. Cloning creates an instance through
 * ObjectFactory and then copies the default marks, the version, a cloned policy and the
 * JeusBinding data into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PoliciesType", propOrder = {
    "policy"
})
public class PoliciesType  implements Serializable, JeusBindingInterface {

    // With field access and no annotation, JAXB binds this field to a child element named after
    // the field, "policy".
    protected PolicyType policy;
    // The version is an attribute whose whitespace CollapsedStringAdapter collapses when reading
    // and writing.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * Returns the value for 'policy'. 
     * 
     * Specify a container policy for this bean.
     * 
     */
    public PolicyType getPolicy() {
        return policy;
    }

    /**
     * Sets the value of 'policy'. 
     * 
     * Specify a container policy for this bean.
     * 
     */
    public void setPolicy(PolicyType value) {
        this.policy = value;
    }

    /**
     * 
     * Specify a container policy for this bean.
     * 
     */
    public boolean isSetPolicy() {
        return (this.policy!= null);
    }

    /**
     * Returns the value for 'version'. 
     * 
     * default 5.0
     * 
     */
    public String getVersion() {
        // An unset version reads as "5.0", but isSetVersion still returns false, so strip and
        // cloneType only write or copy a version that was set explicitly.
        if(version == null) {
            return "5.0" ;
        } else {
            return version;
        }
    }

    /**
     * Sets the value of 'version'. 
     * 
     * default 5.0
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * 
     * default 5.0
     * 
     */
    public boolean isSetVersion() {
        return (this.version!= null);
    }

    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("Policies", "1");
        _elementIdMap.put("Policy", "2");
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    
    // Only the nested policy fills its own defaults; nothing on this object is set or recorded in
    // _defaultFillMap here.
    public void fillDefault() throws JAXBException {
        if(isSetPolicy()) {
            getPolicy().fillDefault();
        }
    }

    public void cleanDefault() {
        // A policy marked in _defaultFillMap is removed as a whole; otherwise an existing policy
        // only cleans its own defaults.
        if((_defaultFillMap.get("policy") != null) && isSetPolicy()) {
            setPolicy(null);
            _defaultFillMap.remove("policy");
        } else if(isSetPolicy()) {
            getPolicy().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        if(value == null) {
            out.println("<"+name+"/>");
        }
        else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    // The value argument is ignored; the version attribute is added only when set, so version
    // "6.0" gives an opening tag with version="6.0".
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        out.print("<"+name);
        if(isSetVersion()) {
            out.print(" version=\""+getVersion()+"\"");
        }
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        out.println("</"+name+">");
    }

    public void strip() {
        strip(System.err);
    }
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("PoliciesType", 0, out);
    }
    
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The auto-flushing PrintStream fills an in-memory buffer, and toString decodes it with
        // the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("PoliciesType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes the opening tag at the current depth and indents the children
        // one tab deeper; with tabs 0 the open tag gets no tab, the policy one tab, and the
        // closing tag, at tabs-1, no tab again.
        beginElement(tabs++, elementName, null, out);

        if(isSetPolicy()) {
            getPolicy().strip("policy", tabs, out);
        }

        endElement(tabs-1, elementName, null, out);
    }
    
    public PoliciesType clonePoliciesType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PoliciesType instance = null;

        if(getClass().getName().equals("jeus.xml.binding.jeusDD.PoliciesType")) {
            instance = objFact.createPoliciesType();
        } else {
            // For a subclass, the factory method name is built from the class name after the
            // package prefix, split on '$', with the last four characters dropped from each token.
            // Example: "FooType$BarType" gives the tokens "createFooType" and "BarType", which
            // join as "createFooBar".
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }

            // The no-argument factory method is looked up by reflection, and any lookup, invoke or
            // cast failure is rethrown as a RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (PoliciesType)
                    createMethod.invoke(objFact);
            }catch(Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return clonePoliciesType();
    }
    public PoliciesType cloneType(PoliciesType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        // The default marks are copied first so that cleanDefault on the clone drops the same
        // default-filled policy.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if(isSetVersion()) {
            instance.setVersion(getVersion());
        }

        if(isSetPolicy()) {
            instance.setPolicy(getPolicy().clonePolicyType());
        }
        // The binding data is copied into the clone's own JeusBinding instead of sharing this one.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        return "policies";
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
        // The element name is converted with JavaNamer before the lookup, because the static id
        // map is keyed by names such as "Policy"; names not in the map return null.
        return _getElementId(JavaNamer.convert(elementName,true));
    }

    

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
