/*
 * Holds the settings bound to the auto-key-generatorType XML type: a generator type, a generator
 * name, a sequence column and a key cache size, each with a getter, a setter and a null test.
 * fillDefault puts 1 into a missing key cache size and records that in _defaultFillMap, so
 * cleanDefault can later remove exactly the value it supplied. The strip methods print the set
 * fields as indented XML text. The clone methods build a new instance through ObjectFactory, then
 * copy the fields and the fill record across. Info maps, comments and DOM element creation are
 * handed to the JeusBinding that each instance owns.
 */
package jeus.xml.binding.jeusDD;

import java.util.ArrayList;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
@XmlType(name = "auto-key-generatorType", propOrder = { "generatorType", "generatorName", "sequenceColumn", "keyCacheSize" })
public class AutoKeyGeneratorType implements java.io.Serializable, JeusBindingInterface {

    // Marked required for the schema, yet nothing here fills or checks it: fillDefault leaves it
    // null when absent and strip simply omits it.
    @XmlElement(name = "generator-type", required = true)
    protected GeneratorTypeType generatorType;

    // CollapsedStringAdapter trims text read from XML and collapses inner whitespace runs to
    // single spaces, matching the token schema type.
    @XmlElement(name = "generator-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String generatorName;

    @XmlElement(name = "sequence-column")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String sequenceColumn;

    // The schema default of 1 and getDefaultKeyCacheSize must stay equal, because fillDefault uses
    // the method, not this annotation, to fill a missing value.
    @XmlElement(name = "key-cache-size", defaultValue = "1")
    protected Integer keyCacheSize;

    /**
     * Gets the value of the generatorType property.
     * 
     * @return
     *     possible object is
     *     {@link GeneratorTypeType}
     *     
     */
    public GeneratorTypeType getGeneratorType() {
        return generatorType;
    }

    /**
     * Sets the value of the generatorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeneratorTypeType}
     *     
     */
    public void setGeneratorType(GeneratorTypeType value) {
        this.generatorType = value;
    }

    // A property counts as set only when its field is non-null; strip, cloneType, fillDefault and
    // cleanDefault all rely on this test.
    public boolean isSetGeneratorType() {
        return (this.generatorType!= null);
    }

    /**
     * Gets the value of the generatorName property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getGeneratorName() {
        return generatorName;
    }

    /**
     * Sets the value of the generatorName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setGeneratorName(String value) {
        this.generatorName = value;
    }

    public boolean isSetGeneratorName() {
        return (this.generatorName!= null);
    }

    /**
     * Gets the value of the sequenceColumn property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getSequenceColumn() {
        return sequenceColumn;
    }

    /**
     * Sets the value of the sequenceColumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setSequenceColumn(String value) {
        this.sequenceColumn = value;
    }

    public boolean isSetSequenceColumn() {
        return (this.sequenceColumn!= null);
    }

    /**
     * Gets the value of the keyCacheSize property.
     * 
     * @return
     *     possible object is
     *     {@link Integer}
     *     
     */
    public Integer getKeyCacheSize() {
        return keyCacheSize;
    }

    /**
     * Sets the value of the keyCacheSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer}
     *     
     */
    public void setKeyCacheSize(Integer value) {
        this.keyCacheSize = value;
    }

    public boolean isSetKeyCacheSize() {
        return (this.keyCacheSize!= null);
    }



    // Shared by every instance and filled once in the static block with the three accepted
    // generator type names.
    private static final java.util.List generatorTypeEnumeration;

    // Maps capitalized property names to fixed element id strings; being static, one map serves
    // all instances, and only the static block writes to it.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();


        // Records, by XML element name, each property that fillDefault supplied rather than the
        // XML; being transient, it never reaches marshalled output.
        @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    // Created in the constructor; the info map, comments, DOM creation and cloning calls below all
    // go through it.
    @XmlTransient
    private JeusBinding __jeusBinding;

    static {
      generatorTypeEnumeration = new ArrayList();
      generatorTypeEnumeration.add(new String("ORACLE"));
      generatorTypeEnumeration.add(new String("MSSQL"));
      generatorTypeEnumeration.add(new String("USER_KEY_TABLE"));

        _elementIdMap.put("GeneratorType", "220");
        _elementIdMap.put("GeneratorName", "221");
        _elementIdMap.put("SequenceColumn", "222");
        _elementIdMap.put("KeyCacheSize", "223");

    }

    // Returns the shared static list itself, so a change made through it is seen by every
    // instance.
    public java.util.List getGeneratorTypeEnumeration() {
        return generatorTypeEnumeration;
    }

    public int getDefaultKeyCacheSize() {
        return 1;
    }



    public AutoKeyGeneratorType() {
        __jeusBinding = new JeusBinding();
    }

    // Fills only a missing key cache size and marks it; a second call does nothing because the
    // field is then set. Example: an element parsed without key-cache-size gets 1 and the entry
    // "key-cache-size" → TRUE.
    public void fillDefault() throws JAXBException {


        if (!this.isSetKeyCacheSize()) {

            this.setKeyCacheSize(this.getDefaultKeyCacheSize());
            _defaultFillMap.put("key-cache-size", java.lang.Boolean.TRUE);

        }

    }




    // Nulls the key cache size only if fillDefault recorded it and it is still non-null, then
    // drops the record so a repeat call changes nothing; a value that came from the XML has no
    // record and is kept.
    public void cleanDefault() {

            if ((_defaultFillMap.get("key-cache-size") != null)&&this.isSetKeyCacheSize()){
                this.setKeyCacheSize(null);
                _defaultFillMap.remove("key-cache-size");
            }

    }







    // Indents one tab per level, then prints either an empty-element tag for null or a start tag,
    // the value as given and an end tag on one line.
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

    // Without arguments the dump goes to the standard error stream, under the type's own name at
    // depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(final String elementName, int tabs) {
        strip(elementName,tabs,System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("auto-key-generatorType", 0, out);
    }

    // Captures the same dump as a string: the PrintStream autoflushes into an in-memory buffer,
    // which is decoded with the platform default charset.
    public String strip2(){

        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout,true);
        this.strip("auto-key-generatorType", 0, out);
        out.flush();

        return bout.toString();
    }

    // The post-increment prints the opening tag at the caller's depth and the children one level
    // deeper; tabs-1 brings the closing tag back. Example: tabs 0 gives unindented open and close
    // tags and one tab before each set child. An object with nothing set prints only the two tags.
    public void strip(final String elementName, int tabs, java.io.PrintStream out) {

        this.beginElement(tabs++,elementName,null, out);


            if(isSetGeneratorType())
                this.writeElement(tabs,"generator-type",""+this.getGeneratorType() , out);

            if(isSetGeneratorName())
                this.writeElement(tabs,"generator-name",""+this.getGeneratorName() , out);

            if(isSetSequenceColumn())
                this.writeElement(tabs,"sequence-column",""+this.getSequenceColumn() , out);

            if(isSetKeyCacheSize())
                this.writeElement(tabs,"key-cache-size",""+this.getKeyCacheSize() , out);

        this.endElement(tabs-1, elementName, null, out);
    }

    
    // An object of exactly this class comes from createAutoKeyGeneratorType; for a subclass, a
    // factory method name is built from the class name and invoked by reflection, and
    // cloneType(instance) then copies the fields.
    public AutoKeyGeneratorType cloneAutoKeyGeneratorType() throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        AutoKeyGeneratorType instance = null;
        
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.AutoKeyGeneratorType")){
            instance = objFact.createAutoKeyGeneratorType();
        }
        else{
            // The name is "create" plus the class name after the package, split at each "$", with
            // the last four characters dropped from every piece. Example: FooType$BarType gives
            // pieces createFooType and BarType, so the method createFooBar.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName,"$");
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                // A piece shorter than four characters makes substring throw, and that happens
                // outside the try below, so it is not wrapped.
                methodName += token.substring(0, token.length()-4);
            }
            
            // A missing method, a failing call or a result of the wrong type all surface as a
            // RuntimeException wrapping the cause.
            try{
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AutoKeyGeneratorType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        
        
        return cloneType(instance);
    }


    
    public Object cloneType() throws JAXBException{
        
        return cloneAutoKeyGeneratorType();
    }
    // Merges the fill record first so the copy's cleanDefault strips the same defaults, then
    // copies only set fields, so the target keeps its own values for fields unset here. The
    // generator type object is shared, not copied.
    public AutoKeyGeneratorType cloneType(AutoKeyGeneratorType instance) throws JAXBException{
        
        ObjectFactory objFact = new ObjectFactory();
        
        
        instance._defaultFillMap.putAll(_defaultFillMap);


        if(this.isSetGeneratorType()){
            instance.setGeneratorType(this.getGeneratorType());
        }


        if(this.isSetGeneratorName()){
            instance.setGeneratorName(this.getGeneratorName());
        }


        if(this.isSetSequenceColumn()){
            instance.setSequenceColumn(this.getSequenceColumn());
        }


        if(this.isSetKeyCacheSize()){
            instance.setKeyCacheSize(this.getKeyCacheSize());
        }

        // This object's binding receives the copy's binding as the target of its own cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        
        return instance;
    }
    
    protected String _getElementId(String elementName){
        return (String)_elementIdMap.get(elementName);
    }
    
    // Ignores its argument and always returns the same root element name.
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
    
    // The name passes through JavaNamer.convert first; only a result equal to one of the
    // capitalized keys finds an id, and any other yields null.
    public String getElementId(String elementName){
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc,String tagName,java.util.HashMap bindingMap){
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
