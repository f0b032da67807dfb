/*
 * Holds one parameter description (class name, WSDL name, location, MIME type and mode) that JAXB
 * binds to XML through its field annotations. The strip methods print the non-null fields back as
 * indented XML text, either to a stream or to a string. The clone methods create a new instance
 * through ObjectFactory and copy each set field into it. The element-ID and DOM methods delegate
 * to a per-instance JeusBinding helper and a static name-to-ID table. Two static lists give the
 * location values header, body and attachment and the mode values IN, INOUT and OUT.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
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
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Field access lets JAXB read and write the fields directly, and propOrder fixes the element
 * order. Of the five elements, only class-name is marked required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="parameterType",propOrder = { "className", "wsdlName", "location", "mimeType", "mode" })
public class ParameterType implements Serializable, JeusBindingInterface
{
    
    @XmlElement(name="class-name", required=true)
    protected String className;
    
    @XmlElement(name="wsdl-name")
    protected String wsdlName;
    
    // This field has no @XmlElement, so under field access JAXB uses the field name, location, as
    // the element name; mode below works the same way.
    protected LocationType location;
    
    @XmlElement(name="mime-type")
    protected String mimeType;
    
    protected ModeType mode;
    
    /**
     * This is getter method.
     */
    public String getClassName(){
        return this.className;
    }
    /**
     * This is setter method.
     */
    public void setClassName(String value){
        this.className = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetClassName(){
        return (this.className !=  null);
    }
    /**
     * This is getter method.
     */
    public String getWsdlName(){
        return this.wsdlName;
    }
    /**
     * This is setter method.
     */
    public void setWsdlName(String value){
        this.wsdlName = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetWsdlName(){
        return (this.wsdlName !=  null);
    }
    /**
     * This is getter method.
     */
    public LocationType getLocation(){
        return this.location;
    }
    /**
     * This is setter method.
     */
    public void setLocation(LocationType value){
        this.location = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetLocation(){
        return (this.location !=  null);
    }
    /**
     * This is getter method.
     */
    public String getMimeType(){
        return this.mimeType;
    }
    /**
     * This is setter method.
     */
    public void setMimeType(String value){
        this.mimeType = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetMimeType(){
        return (this.mimeType !=  null);
    }
    /**
     * This is getter method.
     */
    public ModeType getMode(){
        return this.mode;
    }
    /**
     * This is setter method.
     */
    public void setMode(ModeType value){
        this.mode = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetMode(){
        return (this.mode !=  null);
    }
    
    // One list shared by the whole class. Its getter returns the list itself, so a change made
    // through any caller is visible to every instance; the same holds for modeEnumeration.
    private static final List locationEnumeration = new ArrayList();
    static {
        locationEnumeration.add(new String("header"));
        locationEnumeration.add(new String("body"));
        locationEnumeration.add(new String("attachment"));
    };
    
    public List getLocationEnumeration(){
        return ParameterType.locationEnumeration;
    }
    private static final List modeEnumeration = new ArrayList();
    static {
        modeEnumeration.add(new String("IN"));
        modeEnumeration.add(new String("INOUT"));
        modeEnumeration.add(new String("OUT"));
    };
    
    public List getModeEnumeration(){
        return ParameterType.modeEnumeration;
    }
    
    // Filled once when the class loads and shared by all instances. A lookup succeeds only with
    // one of these five capitalised keys and returns null otherwise.
    private static HashMap _elementIdMap = new HashMap();;

    
    static {

        _elementIdMap.put("ClassName" , "24");
        _elementIdMap.put("WsdlName" , "25");
        _elementIdMap.put("Location" , "26");
        _elementIdMap.put("MimeType" , "27");
        _elementIdMap.put("Mode" , "28");
    
    }

    
    
    // Kept out of XML binding. cloneType copies its entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    
    // Per-instance helper that supplies the info map, the comments and DOM element creation; it is
    // kept out of XML binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
    
    }
    
    public void cleanDefault() {
    }
    
    // Writes one tab per indent level and then the element on a single line. A null value gives an
    // empty tag such as <mode/>.
    private void writeElement(int tab, String name, String value, PrintStream printStream) {
        for(int i=0; i<tab; i++) {
            printStream.print("	");
        }
        
        if (value == null) {
            printStream.println("<" + name + "/>");
        } else {
            printStream.println("<" + name + ">" + value + "</" + name + ">");
        }    
    }
    // Writes a bare start tag with no attributes, since this type has no id field.
    private void beginElement(int tab, String name, String value, PrintStream printStream) {
        for(int i=0; i<tab; i++) {
            printStream.print("	");
        }
        
        printStream.println("<" + name + ">");  
    }
    private void endElement(int tab, String name, String value, PrintStream printStream) {
        for(int i=0; i<tab; i++) {
            printStream.print("	");
        }
        
        printStream.println("</" + name + ">");  
    }
    
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tab) {
            strip(elementName, tab, System.err);
    }

    public void strip(PrintStream printStream) {
        strip("parameterType", 0, printStream);
    }
    
    // Builds the same output in memory and decodes it with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(bout, true);
        strip("parameterType", 0, printStream);
        printStream.flush();
        return bout.toString();
    }
    
    
    public void strip(String elementName, int tab, PrintStream printStream) {
            // The post-increment opens the element at the caller's indent and leaves tab one level
            // deeper for the children. The pre-decrement at the end restores it, so tab 2 gives a
            // start tag with two tabs, children with three tabs and an end tag with two tabs.
            beginElement(tab++, elementName, null, printStream);
        
            // Because of the isSet guards, null fields are skipped entirely, so an unset optional
            // field produces no line at all.
            if (isSetClassName()) { 
                  writeElement(tab, "class-name", "" + getClassName(), printStream);
            }
            
            if (isSetWsdlName()) { 
                  writeElement(tab, "wsdl-name", "" + getWsdlName(), printStream);
            }
            
            // Location and mode are printed through string concatenation, so their text is
            // whatever their toString returns.
            if (isSetLocation()) { 
                  writeElement(tab, "location", "" + getLocation(), printStream);
            }
            
            if (isSetMimeType()) { 
                  writeElement(tab, "mime-type", "" + getMimeType(), printStream);
            }
            
            if (isSetMode()) { 
                  writeElement(tab, "mode", "" + getMode(), printStream);
            }
            endElement(--tab, elementName, null, printStream);
    }

   
    // An exact ParameterType comes straight from the factory. For a subclass, the factory method
    // is found by reflection, using a name derived from the runtime class. Either way, cloneType
    // then fills the new object.
    public ParameterType cloneParameterType() 
        throws javax.xml.bind.JAXBException 
    {
    
        ObjectFactory objFact = new ObjectFactory();
        
        ParameterType instance = null;
        
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ParameterType")) {
            instance = objFact.createParameterType();
        } 
        else {
            // For example, a class jeus.xml.binding.jeusDD.FooType$BarType gives
            // "createFooType$BarType". Splitting on '$' yields "createFooType" and "BarType",
            // which are cut to "createFoo" and "Bar", giving "createFooBar".
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                
                String token = stk.nextToken();
                
                // drop the last four characters of each name part
                methodName += token.substring(0, token.length() - 4);
            }
            
            // A missing method, a failed invocation or a result that is not a ParameterType is
            // rethrown as an unchecked exception that keeps the cause.
            try {
                
                Method createMethod = objFact.getClass().getMethod(methodName);
                
                instance = (ParameterType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        return cloneType(instance);
    }
    
    
    public Object cloneType() throws JAXBException {
        return cloneParameterType();
    }
        
    // Only fields that are set are copied, so a null field here never clears a value already in
    // the target.
    public ParameterType cloneType(ParameterType instance) 
        throws javax.xml.bind.JAXBException 
    {
        ObjectFactory objFact = new ObjectFactory();
        
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        if (isSetClassName()) { 
            instance.setClassName(getClassName());
        } 
        
        if (isSetWsdlName()) { 
            instance.setWsdlName(getWsdlName());
        } 
        
        // The setters store the reference they receive, so the clone and the original share the
        // same LocationType and ModeType objects.
        if (isSetLocation()) { 
            instance.setLocation(getLocation());
        } 
        
        if (isSetMimeType()) { 
            instance.setMimeType(getMimeType());
        } 
        
        if (isSetMode()) { 
            instance.setMode(getMode());
        } 
        
        // Finally passes the target's own JeusBinding to this object's helper, so binding state
        // follows the copy.
        __jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Returns the same root name for any argument.
    public String getRootName(String name) { return "web-services-config"; }
    
    public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    
    public ArrayList getComments() { return __jeusBinding.getComments(); }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

	// The name is converted by JavaNamer before the lookup. Any name whose converted form is not
	// one of the five keys yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Passes this object, together with the binding map, to the helper that builds the DOM
	// element.
	public Element createElement(Document document, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(document, tagName, bindingMap, this);
	}
    
}
