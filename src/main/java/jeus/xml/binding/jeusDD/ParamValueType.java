/*
 * Holds one named parameter (a name, a value and an optional XML ID) that JAXB binds to XML
 * through its field annotations. The strip methods print the object back out as indented XML text,
 * either to a stream or to a string. The clone methods create a new instance through ObjectFactory
 * and copy each set field into it. The element-ID and DOM methods delegate to a per-instance
 * JeusBinding helper and a static name-to-ID table. Fields that are null are neither printed nor
 * copied.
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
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
@XmlType(name="param-valueType",propOrder = { "paramName", "paramValue" })
public class ParamValueType implements Serializable, JeusBindingInterface
{
    
    @XmlElement(name="param-name", required=true)
    protected String paramName;
    
    @XmlElement(name="param-value", required=true)
    protected String paramValue;
    
    // The collapsed-string adapter trims the attribute and collapses its inner whitespace before
    // it is used as an XML ID, and an XML ID must be unique within one document.
    @XmlAttribute	
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name="ID")
    protected String id;
    
    /**
     * This is getter method.
     */
    public String getParamName(){
        return this.paramName;
    }
    /**
     * This is setter method.
     */
    public void setParamName(String value){
        this.paramName = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetParamName(){
        return (this.paramName !=  null);
    }
    /**
     * This is getter method.
     */
    public String getParamValue(){
        return this.paramValue;
    }
    /**
     * This is setter method.
     */
    public void setParamValue(String value){
        this.paramValue = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetParamValue(){
        return (this.paramValue !=  null);
    }
    /**
     * This is getter method.
     */
    public String getId(){
        return this.id;
    }
    /**
     * This is setter method.
     */
    public void setId(String value){
        this.id = value;
    }
    /**
     * This method returns true if the value is not null.
     */
    public boolean isSetId(){
        return (this.id !=  null);
    }
    
    // Shared by every instance and filled once when the class loads. Its keys are capitalised
    // field names, so a lookup finds an entry only when it is given exactly one of these keys.
    private static HashMap _elementIdMap = new HashMap();;

    
    static {

        _elementIdMap.put("ParamName" , "43");
        _elementIdMap.put("ParamValue" , "44");
    
    }

    
    // Kept out of XML binding. cloneType copies its entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
    
    }
    
    public void cleanDefault() {
    }
    
    // Writes one tab per indent level and then the element on a single line. A null value gives an
    // empty tag such as <param-name/>.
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
    private void beginElement(int tab, String name, String value, PrintStream printStream) {
        for(int i=0; i<tab; i++) {
            printStream.print("	");
        }
        
        printStream.print("<" + name);
        // The id attribute appears only when an ID is set, so an ID of p1 gives <param-valueType
        // id="p1">.
        if (isSetId()) {
            printStream.print(" id=" + "\"" + getId() +  "\"");
        }
        printStream.println(">");  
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
        strip("param-valueType", 0, printStream);
    }
    
    // Builds the same output in memory and decodes it with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(bout, true);
        strip("param-valueType", 0, printStream);
        printStream.flush();
        return bout.toString();
    }
    
    
    public void strip(String elementName, int tab, PrintStream printStream) {
            // The post-increment opens the element at the caller's indent and leaves tab one level
            // deeper for the children. The pre-decrement below restores it for the closing tag, so
            // tab 0 gives an unindented start tag, children indented by one tab and an unindented
            // end tag.
            beginElement(tab++, elementName, null, printStream);
        
            // Because of the isSet guards, null fields are skipped, so writeElement's empty-tag
            // branch is never reached from here.
            if (isSetParamName()) { 
                  writeElement(tab, "param-name", "" + getParamName(), printStream);
            }
            
            if (isSetParamValue()) { 
                  writeElement(tab, "param-value", "" + getParamValue(), printStream);
            }
            endElement(--tab, elementName, null, printStream);
    }

   
    // An exact ParamValueType comes straight from the factory. For a subclass, the factory method
    // is found by reflection, using a name derived from the runtime class. Either way, cloneType
    // then fills the new object.
    public ParamValueType cloneParamValueType() 
        throws javax.xml.bind.JAXBException 
    {
    
        ObjectFactory objFact = new ObjectFactory();
        
        ParamValueType instance = null;
        
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ParamValueType")) {
            instance = objFact.createParamValueType();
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
            
            // A missing method, a failed invocation or a result that is not a ParamValueType is
            // rethrown as an unchecked exception that keeps the cause.
            try {
                
                Method createMethod = objFact.getClass().getMethod(methodName);
                
                instance = (ParamValueType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        return cloneType(instance);
    }
    
    
    public Object cloneType() throws JAXBException {
        return cloneParamValueType();
    }
        
    // Only fields that are set are copied, so a null field here never clears a value already in
    // the target.
    public ParamValueType cloneType(ParamValueType instance) 
        throws javax.xml.bind.JAXBException 
    {
        ObjectFactory objFact = new ObjectFactory();
        
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        if (isSetId()) { 
            instance.setId(getId());
        } 
        
        if (isSetParamName()) { 
            instance.setParamName(getParamName());
        } 
        
        if (isSetParamValue()) { 
            instance.setParamValue(getParamValue());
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

	// The name is converted by JavaNamer before the table lookup. Any name whose converted form is
	// not a key in the table yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document document, String tagName,
			HashMap bindingMap) {
		return __jeusBinding.createElement(document, tagName, bindingMap, this);
	}
    
}
