/*
 * Holds the two reload switches of the auto-reloadType XML type as nullable Boolean fields, with
 * getters, setters and null-test isSet methods. fillDefault sets each missing switch to false and
 * records it in _defaultFillMap, and cleanDefault reverses exactly those fills. The strip methods
 * print the set switches as indented XML text. Cloning goes through ObjectFactory, then copies the
 * fields and the fill record, and binding services are delegated to a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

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
 * Field access binds the two annotated fields directly, and propOrder writes enable-reload before
 * check-on-demand.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auto-reloadType", propOrder = { "enableReload", "checkOnDemand" })
public class AutoReloadType implements java.io.Serializable, JeusBindingInterface {

    // The schema default false must agree with getDefaultEnableReload, which is what fillDefault
    // actually uses; the same holds for check-on-demand.
    @XmlElement(name = "enable-reload", defaultValue = "false")
    protected Boolean enableReload;
    @XmlElement(name = "check-on-demand", defaultValue = "false")
    protected Boolean checkOnDemand;

    /**
     * Gets the value of the enableReload property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean}
     *     
     */
    public Boolean isEnableReload() {
        return enableReload;
    }

    /**
     * Sets the value of the enableReload property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean}
     *     
     */
    public void setEnableReload(Boolean value) {
        this.enableReload = value;
    }

    // Null means the element was absent and not yet filled; a stored false still counts as set.
    public boolean isSetEnableReload() {
        return (this.enableReload!= null);
    }

    /**
     * Gets the value of the checkOnDemand property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean}
     *     
     */
    public Boolean isCheckOnDemand() {
        return checkOnDemand;
    }

    /**
     * Sets the value of the checkOnDemand property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean}
     *     
     */
    public void setCheckOnDemand(Boolean value) {
        this.checkOnDemand = value;
    }

    public boolean isSetCheckOnDemand() {
        return (this.checkOnDemand!= null);
    }




    // Maps capitalized property names to fixed id strings; it is static, shared by all instances
    // and written only in the static block.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();


        // Holds the element names of the switches that fillDefault supplied; @XmlTransient keeps
        // it out of binding.
        @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding;

    static {



        _elementIdMap.put("EnableReload", "152");
        _elementIdMap.put("CheckOnDemand", "153");

    }

    public boolean getDefaultEnableReload() {
        return false;
    }

    public boolean getDefaultCheckOnDemand() {
        return false;
    }



    public AutoReloadType() {
        __jeusBinding = new JeusBinding();
    }

    // Each missing switch becomes false and gets a TRUE entry under its element name; switches
    // already present, true or false, are left alone. Example: with only enable-reload given,
    // check-on-demand becomes false and only "check-on-demand" is recorded.
    public void fillDefault() throws JAXBException {


        if (!this.isSetEnableReload()) {

            // The cast boxes the primitive false into a Boolean for the setter.
            this.setEnableReload((java.lang.Boolean)this.getDefaultEnableReload());
            _defaultFillMap.put("enable-reload", java.lang.Boolean.TRUE);

        }

        if (!this.isSetCheckOnDemand()) {

            this.setCheckOnDemand((java.lang.Boolean)this.getDefaultCheckOnDemand());
            _defaultFillMap.put("check-on-demand", java.lang.Boolean.TRUE);

        }

    }




    // Nulls only the switches that fillDefault recorded and that are still non-null, then drops
    // their records so repeating the call has no effect.
    public void cleanDefault() {

            if ((_defaultFillMap.get("enable-reload") != null)&&this.isSetEnableReload()){
                this.setEnableReload(null);
                _defaultFillMap.remove("enable-reload");
            }

            if ((_defaultFillMap.get("check-on-demand") != null)&&this.isSetCheckOnDemand()){
                this.setCheckOnDemand(null);
                _defaultFillMap.remove("check-on-demand");
            }

    }







    // Writes one tab per depth level, then an empty tag for null, or else a start tag, the value
    // and an end tag on a single line.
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

    public void strip(final String elementName, int tabs) {
        strip(elementName,tabs,System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("auto-reloadType", 0, out);
    }

    // Prints into an autoflushing in-memory stream and decodes it with the platform default
    // charset to return the dump as a string.
    public String strip2(){

        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout,true);
        this.strip("auto-reloadType", 0, out);
        out.flush();

        return bout.toString();
    }

    // tabs++ puts the opening tag at the caller's depth and the switches one level in, and tabs-1
    // restores that depth for the closing tag. A switch holding false is still printed, as the
    // text false.
    public void strip(final String elementName, int tabs, java.io.PrintStream out) {

        this.beginElement(tabs++,elementName,null, out);


            if(isSetEnableReload())
                this.writeElement(tabs,"enable-reload",""+this.isEnableReload() , out);

            if(isSetCheckOnDemand())
                this.writeElement(tabs,"check-on-demand",""+this.isCheckOnDemand() , out);

        this.endElement(tabs-1, elementName, null, out);
    }

    
    // The exact class uses createAutoReloadType; a subclass needs a factory method whose name
    // comes from its class name, invoked reflectively, with any reflective failure or wrong result
    // type rethrown as RuntimeException.
    public AutoReloadType cloneAutoReloadType() throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        AutoReloadType instance = null;
        
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.AutoReloadType")){
            instance = objFact.createAutoReloadType();
        }
        else{
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName,"$");
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                // Each "$"-separated piece loses its last four characters; a piece shorter than
                // that throws StringIndexOutOfBoundsException outside the try.
                methodName += token.substring(0, token.length()-4);
            }
            
            try{
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AutoReloadType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        
        
        return cloneType(instance);
    }


    
    public Object cloneType() throws JAXBException{
        
        return cloneAutoReloadType();
    }
    // The fill record is merged before the fields so the copy knows which switches were defaults;
    // only set switches are copied, and the Boolean objects are shared.
    public AutoReloadType cloneType(AutoReloadType instance) throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        
        
        instance._defaultFillMap.putAll(_defaultFillMap);


        if(this.isSetEnableReload()){
            instance.setEnableReload(this.isEnableReload());
        }


        if(this.isSetCheckOnDemand()){
            instance.setCheckOnDemand(this.isCheckOnDemand());
        }

        // The copy's binding is passed to this object's binding as the target of its cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        
        return instance;
    }
    
    protected String _getElementId(String elementName){
        return (String)_elementIdMap.get(elementName);
    }
    
    // The argument is unused, and this root name differs from the one the other two types here
    // return.
    public String getRootName(String dummy){
        return  "jeus-web-dd";
    }

    public java.util.HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments(){
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding(){
        return __jeusBinding;
    }
    
    // Converts the name with JavaNamer.convert before lookup; a result that matches no key such as
    // EnableReload yields null.
    public String getElementId(String elementName){
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc,String tagName,java.util.HashMap bindingMap){
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
