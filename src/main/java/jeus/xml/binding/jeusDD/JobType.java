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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for jobType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobType", propOrder = {
    "className",
    "name",
    "description",
    "beginTime",
    "endTime",
    "interval",
    "count"
})
public class JobType implements Serializable,JeusBindingInterface {

    // Required in the schema; the adapter trims the ends and collapses runs of whitespace to
    // single spaces when unmarshalling.
    @XmlElement(name = "class-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String className;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    protected String description;
    @XmlElement(name = "begin-time")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar beginTime;
    @XmlElement(name = "end-time")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    // Required in the schema, but null in memory until set.
    @XmlElement(required = true)
    protected IntervalType interval;
    // The schema default is -1; fillDefault writes it in when the field is null.
    @XmlElement(defaultValue = "-1")
    protected Long count;

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value) {
        this.className = value;
    }

    public boolean isSetClassName() {
        return(this.className != null);
    }
    
    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return(this.name != null);
    }
    
    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return(this.description != null);
    }
    
    /**
     * Gets the value of the beginTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getBeginTime() {
        return beginTime;
    }

    /**
     * Sets the value of the beginTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setBeginTime(XMLGregorianCalendar value) {
        this.beginTime = value;
    }

    public boolean isSetBeginTime() {
        return(this.beginTime != null);
    }
    
    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    public boolean isSetEndTime() {
        return(this.endTime != null);
    }
    
    /**
     * Gets the value of the interval property.
     * 
     * @return
     *     possible object is
     *     {@link IntervalType }
     *     
     */
    public IntervalType getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntervalType }
     *     
     */
    public void setInterval(IntervalType value) {
        this.interval = value;
    }

    public boolean isSetInterval() {
        return(this.interval != null);
    }
    
    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCount(Long value) {
        this.count = value;
    }

    public boolean isSetCount() {
        return(this.count != null);
    }
    
    
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ClassName","142");
        _elementIdMap.put("Name","143");
        _elementIdMap.put("Description","144");
        _elementIdMap.put("BeginTime","145");
        _elementIdMap.put("EndTime","146");
        _elementIdMap.put("Interval","147");
        _elementIdMap.put("Count","152");
    }
    
	// Must match the defaultValue on count, since fillDefault uses this value rather than the
	// annotation.
	public long getDefaultCount(){return -1;}
    
    
    	// Fills only what is missing. An explicit count is kept and not marked, so cleanDefault
    	// later leaves it alone. The interval fills its own defaults.
    	public void fillDefault() throws JAXBException {
		if(isSetInterval()) {
		    getInterval().fillDefault();
		}
		if(!isSetCount()){
		    setCount(getDefaultCount());
		    // The marker is what lets cleanDefault tell a filled -1 from one the document gave.
		    _defaultFillMap.put("count",Boolean.TRUE);
		}
	}

	// Undoes fillDefault only for values marked as filled. An interval marked as filled is dropped
	// whole; otherwise it cleans its own defaults.
	public void cleanDefault() {
		if(_defaultFillMap.get("interval") !=null && isSetInterval()){
	  	  setInterval(null);
		  _defaultFillMap.remove("interval");
		} else if(isSetInterval()){
		    getInterval().cleanDefault();
		}
		// A count set to -1 explicitly is kept, because only a marked value is reset; the marker
		// is cleared so a second call does nothing.
		if(_defaultFillMap.get("count") !=null && isSetCount()){
	  	  setCount(null);
		  _defaultFillMap.remove("count");
		}
	}
	private void writeElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		if(value == null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("</"+name+">");
	}
	
	/**
	 * Dumps this bean as XML to standard error.
	 */
	public void strip()
	{
		strip(System.err);
	}
	
	/**
	 * Dumps this bean under the given element name to standard error.
	 */
	public void strip(String elementName, int tabs)
	{
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out)
	{
		strip("jobType",0,out);
	}
	
	public String strip2()
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout,true);
		strip("jobType",0,out);
		out.flush();
		return bout.toString();
	}
	
	// Children are written in propOrder, one tab deeper than the begin tag. Only set properties
	// appear, and count shows -1 after fillDefault.
	public void strip(String elementName, int tabs, PrintStream out)
	{
	    	beginElement(tabs++, elementName, null,out);
	    	if(isSetClassName()){
		    	writeElement(tabs,"class-name", ""+getClassName(),out);
	    	}
	    	if(isSetName()){
		    	writeElement(tabs,"name", ""+getName(),out);
	    	}
	    	if(isSetDescription()){
		    	writeElement(tabs,"description", ""+getDescription(),out);
	    	}
	    	if(isSetBeginTime()){
		    	// Calendar values are printed via toString, which for XMLGregorianCalendar is its
		    	// XML lexical form.
		    	writeElement(tabs,"begin-time", ""+getBeginTime(),out);
	    	}
	    	if(isSetEndTime()){
		    	writeElement(tabs,"end-time", ""+getEndTime(),out);
	    	}
	    	if(isSetInterval()){
		    	getInterval().strip("interval", tabs,out);
	    	}
	    	if(isSetCount()){
		    	writeElement(tabs,"count", ""+getCount(),out);
	    	}
	    	endElement(--tabs, elementName, null,out);
	}

    // Uses the same reflective naming as the list type: each "$" piece of the name after the
    // package prefix loses its last four characters before the create method is looked up. Lookup
    // or call failures surface as RuntimeException.
    public JobType cloneJobType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	JobType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JobType"))
	    instance = objFact.createJobType();
	else {
	    String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    StringTokenizer stk = new StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += token.substring(0, token.length() - 4);
	    }
	    
	    try {
		Method createMethod = objFact.getClass().getMethod(methodName);
		instance = (JobType) createMethod.invoke(objFact);
	    }
	    catch (Exception e) {
		throw new RuntimeException(e);
	    }	    
	}
	return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
	return cloneJobType();
    }
    
    public JobType cloneType(JobType instance) throws JAXBException {
	new ObjectFactory();
	// Copying the markers lets cleanDefault on the copy strip the same filled count as on the
	// original.
	instance._defaultFillMap.putAll(_defaultFillMap);
	if(isSetClassName()) {
	    instance.setClassName(this.getClassName());
	}
	if(isSetName()) {
	    instance.setName(this.getName());
	}
	if(isSetDescription()) {
	    instance.setDescription(this.getDescription());
	}
	if(isSetBeginTime()) {
	    // The calendar objects are assigned, not copied, so the clone shares them with the
	    // original; only interval is cloned in depth.
	    instance.setBeginTime(this.getBeginTime());
	}
	if(isSetEndTime()) {
	    instance.setEndTime(this.getEndTime());
	}
	if(isSetInterval()) {
	    instance.setInterval(this.getInterval().cloneIntervalType());
	}
	if(isSetCount()) {
	    instance.setCount(this.getCount());
	}
	__jeusBinding.cloneType(instance.getJeusBinding());	
	return instance;
    }

    protected String _getElementId(String elementName) {
	return (String)_elementIdMap.get(elementName);
    }
    
    // The argument is ignored; this type always reports this root.
    public String getRootName(String dummy) {
	return "jeus-system";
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

    // The element name passes through JavaNamer.convert before the lookup; names with no entry
    // give null.
    public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    	return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
