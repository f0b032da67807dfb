/*
 * Binds the security binding settings of a web-services configuration: three optional children for
 * transport, symmetric and asymmetric binding, none of which has a default of its own. fillDefault
 * and cleanDefault only pass through to the children that are present, so this class never creates
 * a missing binding. strip prints the present children in order as indented tag text, and the
 * clone methods deep-copy each present child through that child's own clone method. Element-id
 * lookups go to the static map, and metadata and DOM creation go to the JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityBindingType", propOrder = {
        "transportBinding",
        "symmetricBinding",
        "asymmetricBinding"
})
public class SecurityBindingType implements Serializable, jeus.xml.binding.util.JeusBindingInterface
{

    // Any mix of the three may be set and none is required; the fill, clean, print and clone
    // methods all skip a child that is unset.
    @XmlElement(name = "transport-binding")
    protected TransportBindingType transportBinding;
    @XmlElement(name = "symmetric-binding")
    protected SymmetricBindingType symmetricBinding;
    @XmlElement(name = "asymmetric-binding")
    protected AsymmetricBindingType asymmetricBinding;

    public TransportBindingType getTransportBinding() {
        return transportBinding;
    }

    public void setTransportBinding(TransportBindingType value) {
        this.transportBinding = value;
    }

    public boolean isSetTransportBinding() {
        return (this.transportBinding != null);
    }

    public SymmetricBindingType getSymmetricBinding() {
        return symmetricBinding;
    }

    public void setSymmetricBinding(SymmetricBindingType value) {
        this.symmetricBinding = value;
    }

    public boolean isSetSymmetricBinding() {
        return (this.symmetricBinding != null);
    }

    public AsymmetricBindingType getAsymmetricBinding() {
        return asymmetricBinding;
    }

    public void setAsymmetricBinding(AsymmetricBindingType value) {
        this.asymmetricBinding = value;
    }

    public boolean isSetAsymmetricBinding() {
        return (this.asymmetricBinding != null);
    }

    // Static and shared by all instances; the keys are capitalized property names and the values
    // are the id strings that _getElementId returns.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("TransportBinding", "58");
        _elementIdMap.put("SymmetricBinding", "82");
        _elementIdMap.put("AsymmetricBinding", "108");
    }

    // Keyed by XML element name and excluded from marshalling; within this class, entries arrive
    // only through cloneType's copy, and the field is visible to the whole package.
    @XmlTransient    
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // An absent binding stays absent and nothing is recorded here; only the children that are
    // present have their own defaults filled.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        if(isSetTransportBinding()) getTransportBinding().fillDefault();
        if(isSetSymmetricBinding()) getSymmetricBinding().fillDefault();
        if(isSetAsymmetricBinding()) getAsymmetricBinding().fillDefault();
    }



    // A child that is marked in the record is dropped entirely, and an unmarked child that is
    // present is cleaned recursively; the else branch means no child is both dropped and recursed
    // into.
    public void cleanDefault() {
        if(_defaultFillMap.get("transport-binding") != null && isSetTransportBinding()) { 
            setTransportBinding(null); _defaultFillMap.remove("transport-binding");
        } else if(isSetTransportBinding()) getTransportBinding().cleanDefault();
        if(_defaultFillMap.get("symmetric-binding") != null && isSetSymmetricBinding()) { 
            setSymmetricBinding(null); _defaultFillMap.remove("symmetric-binding");
        } else if(isSetSymmetricBinding()) getSymmetricBinding().cleanDefault();
        if(_defaultFillMap.get("asymmetric-binding") != null && isSetAsymmetricBinding()) { 
            setAsymmetricBinding(null); _defaultFillMap.remove("asymmetric-binding");
        } else if(isSetAsymmetricBinding()) getAsymmetricBinding().cleanDefault();
    }



    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        if(value == null) { out.println("<"+name+"/>"); }
        else { out.println("<"+name+">"+value+"</"+name+">"); }
    }

    // The value argument is ignored; only the name and the indentation reach the output.
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for(int i= 0;i < tabs; i++) out.print("\t");
        out.println("</"+name+">");
    }



    // These forms print to System.err under the root tag securityBindingType at indent zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("securityBindingType", 0, out);
    }

    // The same output is collected in memory and decoded with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("securityBindingType", 0, out);
        out.flush();
        return bout.toString();
    }



    // The post-increment keeps the opening tag at the given depth and passes depth plus one to
    // each child; the close tag uses tabs-1, which is the original depth. Children appear in
    // propOrder: transport, symmetric, asymmetric. Example: at depth 1 with only symmetric-binding
    // set, the open tag gets one tab, the child is passed depth 2, and the close tag gets one tab.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if(isSetTransportBinding()) getTransportBinding().strip("transport-binding", tabs, out);
        if(isSetSymmetricBinding()) getSymmetricBinding().strip("symmetric-binding", tabs, out);
        if(isSetAsymmetricBinding()) getAsymmetricBinding().strip("asymmetric-binding", tabs, out);
        endElement(tabs-1, elementName, null, out);
    }


    public SecurityBindingType cloneSecurityBindingType() throws javax.xml.bind.JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        SecurityBindingType instance = null;
        // An exact match uses the typed factory method; a subclass goes through reflection so that
        // the copy has the same runtime class.
        if(getClass().getName().equals("jeus.xml.binding.jeusDD.SecurityBindingType")) {
            instance = objFact.createSecurityBindingType();
        } else {
            // subclass: derive the factory method name from the class name, dropping each "Type" suffix
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated segment is cut by four characters. Example: OuterType$InnerType
            // gives createOuter plus Inner, so the method name is createOuterInner.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
               String token = stk.nextToken();
               methodName += token.substring(0, token.length()-4);
            }
            // Reflection and cast failures are rethrown as RuntimeException, so callers see no
            // checked exception for them.
            try { 
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SecurityBindingType) createMethod.invoke(objFact);
            } catch(Exception e) { throw new RuntimeException(e); }
        }
        return cloneType(instance);
    }


    // Generic interface form that returns the typed copy.
    public Object cloneType() throws javax.xml.bind.JAXBException {
            return cloneSecurityBindingType();
    }


    // Copies the fill record first, then deep-copies each present child through its own clone
    // method, so the copy shares no binding object with this one; children that are unset here
    // stay as the instance already has them.
    public SecurityBindingType cloneType(SecurityBindingType instance) throws javax.xml.bind.JAXBException {
        new jeus.xml.binding.jeusDD.ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
            if (isSetTransportBinding()) {
                instance.setTransportBinding(getTransportBinding().cloneTransportBindingType());
            }
            if (isSetSymmetricBinding()) {
                instance.setSymmetricBinding(getSymmetricBinding().cloneSymmetricBindingType());
            }
            if (isSetAsymmetricBinding()) {
                instance.setAsymmetricBinding(getAsymmetricBinding().cloneAsymmetricBindingType());
            }
        // The copy's private JeusBinding is passed to this object's binding so that it receives
        // this object's binding data.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Returns a constant root name whatever the argument.
    public String getRootName(String dummy) {
        return "web-services-config";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Converts the element name with JavaNamer before lookup; a name that does not convert to one
    // of the three keys returns null.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates to the binding helper, with this object passed as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
