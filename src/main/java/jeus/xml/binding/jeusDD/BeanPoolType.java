/*
 * Holds the pool bounds and resizing period of the bean-poolType XML type as nullable Integer and
 * Long fields, with getters, setters and isSet tests. fillDefault puts 0, 100 and 60000 into
 * whichever fields are missing and records each fill, so cleanDefault can return just those fields
 * to null. The strip methods print the set fields as indented XML. Cloning creates an instance
 * through ObjectFactory and copies the fields plus the fill record, and binding services go
 * through a per-instance JeusBinding.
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
 * propOrder writes pool-min, pool-max and resizing-period in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bean-poolType", propOrder = { "poolMin", "poolMax", "resizingPeriod" })
public class BeanPoolType implements java.io.Serializable, JeusBindingInterface {

    // Each annotated default has a matching getDefault method below; fillDefault uses the methods,
    // so a change must be made in both places.
    @XmlElement(name = "pool-min", defaultValue = "0")
    protected Integer poolMin;
    @XmlElement(name = "pool-max", defaultValue = "100")
    protected Integer poolMax;
    // Unlike the two Integer bounds, this is a Long, and the code here puts no check on its value.
    @XmlElement(name = "resizing-period", defaultValue = "60000")
    protected Long resizingPeriod;

    /**
     * Gets the value of the poolMin property.
     * 
     * @return
     *     possible object is
     *     {@link Integer}
     *     
     */
    public Integer getPoolMin() {
        return poolMin;
    }

    /**
     * Sets the value of the poolMin property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer}
     *     
     */
    public void setPoolMin(Integer value) {
        this.poolMin = value;
    }

    // Zero is a real value here: a stored 0 counts as set, so only null marks the element as
    // absent.
    public boolean isSetPoolMin() {
        return (this.poolMin!= null);
    }

    /**
     * Gets the value of the poolMax property.
     * 
     * @return
     *     possible object is
     *     {@link Integer}
     *     
     */
    public Integer getPoolMax() {
        return poolMax;
    }

    /**
     * Sets the value of the poolMax property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer}
     *     
     */
    public void setPoolMax(Integer value) {
        this.poolMax = value;
    }

    public boolean isSetPoolMax() {
        return (this.poolMax!= null);
    }

    /**
     * Gets the value of the resizingPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link Long}
     *     
     */
    public Long getResizingPeriod() {
        return resizingPeriod;
    }

    /**
     * Sets the value of the resizingPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long}
     *     
     */
    public void setResizingPeriod(Long value) {
        this.resizingPeriod = value;
    }

    public boolean isSetResizingPeriod() {
        return (this.resizingPeriod!= null);
    }




    // Maps capitalized property names to fixed id strings; it is static, shared by all instances
    // and filled only in the static block.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();


        // Holds, by element name, the values that fillDefault supplied; @XmlTransient keeps it out
        // of marshalled output.
        @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding;

    static {



        _elementIdMap.put("PoolMin", "168");
        _elementIdMap.put("PoolMax", "169");
        _elementIdMap.put("ResizingPeriod", "170");

    }

    // Returned as a primitive and autoboxed to Integer when fillDefault passes it to the setter.
    public int getDefaultPoolMin() {
        return 0;
    }

    public int getDefaultPoolMax() {
        return 100;
    }

    // The int literal is widened to long here, then boxed to Long by setResizingPeriod.
    public long getDefaultResizingPeriod() {
        return 60000;
    }



    public BeanPoolType() {
        __jeusBinding = new JeusBinding();
    }

    // Fills each missing value independently and records its element name. Example: XML giving
    // only pool-max 50 ends with pool-min 0, pool-max 50 and resizing-period 60000, with records
    // for pool-min and resizing-period only.
    public void fillDefault() throws JAXBException {


        if (!this.isSetPoolMin()) {

            this.setPoolMin(this.getDefaultPoolMin());
            _defaultFillMap.put("pool-min", java.lang.Boolean.TRUE);

        }

        if (!this.isSetPoolMax()) {

            this.setPoolMax(this.getDefaultPoolMax());
            _defaultFillMap.put("pool-max", java.lang.Boolean.TRUE);

        }

        if (!this.isSetResizingPeriod()) {

            this.setResizingPeriod(this.getDefaultResizingPeriod());
            _defaultFillMap.put("resizing-period", java.lang.Boolean.TRUE);

        }

    }




    // Continuing the example, this nulls pool-min and resizing-period and keeps pool-max 50, and
    // it removes the records so a second call does nothing.
    public void cleanDefault() {

            if ((_defaultFillMap.get("pool-min") != null)&&this.isSetPoolMin()){
                this.setPoolMin(null);
                _defaultFillMap.remove("pool-min");
            }

            if ((_defaultFillMap.get("pool-max") != null)&&this.isSetPoolMax()){
                this.setPoolMax(null);
                _defaultFillMap.remove("pool-max");
            }

            if ((_defaultFillMap.get("resizing-period") != null)&&this.isSetResizingPeriod()){
                this.setResizingPeriod(null);
                _defaultFillMap.remove("resizing-period");
            }

    }







    // Writes one tab per depth level, then an empty tag for null, or else a start tag, the value
    // and an end tag on one line.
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
        strip("bean-poolType", 0, out);
    }

    // Prints the dump into an autoflushing in-memory stream and returns it decoded with the
    // platform default charset.
    public String strip2(){

        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout,true);
        this.strip("bean-poolType", 0, out);
        out.flush();

        return bout.toString();
    }

    // With tabs 1, the open and close tags get one tab and each set value two tabs; values print
    // through string concatenation, so a resizing period of 60000 appears as 60000.
    public void strip(final String elementName, int tabs, java.io.PrintStream out) {

        this.beginElement(tabs++,elementName,null, out);


            if(isSetPoolMin())
                this.writeElement(tabs,"pool-min",""+this.getPoolMin() , out);

            if(isSetPoolMax())
                this.writeElement(tabs,"pool-max",""+this.getPoolMax() , out);

            if(isSetResizingPeriod())
                this.writeElement(tabs,"resizing-period",""+this.getResizingPeriod() , out);

        this.endElement(tabs-1, elementName, null, out);
    }

    
    // The exact class is built with createBeanPoolType; a subclass is built by a reflectively
    // called factory method named after its class, and any reflective failure or wrong result type
    // becomes a RuntimeException.
    public BeanPoolType cloneBeanPoolType() throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        BeanPoolType instance = null;
        
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.BeanPoolType")){
            instance = objFact.createBeanPoolType();
        }
        else{
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName,"$");
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                // Drops the last four characters of each "$"-separated piece; a piece shorter than
                // four throws here, outside the try.
                methodName += token.substring(0, token.length()-4);
            }
            
            try{
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (BeanPoolType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        
        
        return cloneType(instance);
    }


    
    public Object cloneType() throws JAXBException{
        
        return cloneBeanPoolType();
    }
    // Merges the fill record before copying, so the copy can clean the same defaults; unset fields
    // are not copied and leave the target's values in place.
    public BeanPoolType cloneType(BeanPoolType instance) throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        
        
        instance._defaultFillMap.putAll(_defaultFillMap);


        if(this.isSetPoolMin()){
            instance.setPoolMin(this.getPoolMin());
        }


        if(this.isSetPoolMax()){
            instance.setPoolMax(this.getPoolMax());
        }


        if(this.isSetResizingPeriod()){
            instance.setResizingPeriod(this.getResizingPeriod());
        }

        // The copy's binding goes to this object's binding as the target of its cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        
        return instance;
    }
    
    protected String _getElementId(String elementName){
        return (String)_elementIdMap.get(elementName);
    }
    
    // The argument is ignored and the same root name is returned every time.
    public String getRootName(String dummy){
        return  "jeus-ejb-dd";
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
    
    // JavaNamer.convert turns the name into the lookup key; a result not equal to PoolMin, PoolMax
    // or ResizingPeriod gives null.
    public String getElementId(String elementName){
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc,String tagName,java.util.HashMap bindingMap){
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
