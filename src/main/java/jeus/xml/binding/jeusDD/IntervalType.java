/*
 * Holds an interval setting as four optional numeric fields, millisecond, minutely, hourly and
 * daily, which JAXB binds to elements named after the fields. A field counts as present only when
 * non-null; strip prints and cloneType copies just the present ones, in propOrder order. With no
 * nested types, fillDefault and cleanDefault do nothing, and binding bookkeeping goes through a
 * per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "intervalType", propOrder = {
    "millisecond",
    "minutely",
    "hourly",
    "daily"
})
public class IntervalType implements Serializable
, JeusBindingInterface
{
	public IntervalType(){
	}

    // Millisecond uses a Long while the other three use Integer; null means the element is absent.
    protected Long millisecond;
    protected Integer minutely;
    protected Integer hourly;
    protected Integer daily;

    public Long getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(Long value) {
        this.millisecond = value;
    }

    public boolean isSetMillisecond() {
        return (this.millisecond!= null);
    }

    public Integer getMinutely() {
        return minutely;
    }

    public void setMinutely(Integer value) {
        this.minutely = value;
    }

    public boolean isSetMinutely() {
        return (this.minutely!= null);
    }

    public Integer getHourly() {
        return hourly;
    }

    public void setHourly(Integer value) {
        this.hourly = value;
    }

    public boolean isSetHourly() {
        return (this.hourly!= null);
    }

    public Integer getDaily() {
        return daily;
    }

    public void setDaily(Integer value) {
        this.daily = value;
    }

    public boolean isSetDaily() {
        return (this.daily!= null);
    }

	// Static table from capitalized field names to element id strings, used by getElementId; names
	// with no entry give null.
	private static HashMap _elementIdMap = new HashMap();
	// Per-instance and kept out of the XML; nothing in this class reads it, but cloneType copies
	// its entries to the copy.
	@XmlTransient HashMap _defaultFillMap = new HashMap();
	static{
		_elementIdMap.put("Millisecond", "148");
		_elementIdMap.put("Minutely", "149");
		_elementIdMap.put("Hourly", "150");
		_elementIdMap.put("Daily", "151");
	}
	// No nested types and no defaults here, so both calls do nothing and callers may invoke them
	// in any order.
	public void fillDefault() throws JAXBException {
	}
	public void cleanDefault() {
	}
	private  void writeElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		if(value == null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	private  void beginElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		out.println("<"+name+">");
	}
	private  void endElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		out.println("</"+name+">");
	}
	public void strip(){
		this.strip(System.err);
	}
	public void strip(String elementName, int tabs){
		this.strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out){
		this.strip("intervalType", 0, out);
	}
	// Captures the strip output as a String. Example: with only hourly set to 2 the result has an
	// intervalType opening line, a tab-indented hourly element holding 2, and the closing line.
	public String strip2(){
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new java.io.PrintStream(bout, true);
		this.strip("intervalType", 0, out);
		out.flush();
		return bout.toString();
	}
	public void strip(String elementName, int tabs, PrintStream out){
		// Post-increment: children print one tab deeper than the opening tag, and tabs-1 brings
		// the closing tag back to the caller's level.
		beginElement(tabs++, elementName,null, out);
		if(this.isSetMillisecond()){
			// String concatenation turns the number into decimal text, so a millisecond value of
			// 500 prints as 500.
			writeElement(tabs, "millisecond", ""+getMillisecond(), out);
		}
		if(this.isSetMinutely()){
			writeElement(tabs, "minutely", ""+getMinutely(), out);
		}
		if(this.isSetHourly()){
			writeElement(tabs, "hourly", ""+getHourly(), out);
		}
		if(this.isSetDaily()){
			writeElement(tabs, "daily", ""+getDaily(), out);
		}
		endElement(tabs-1, elementName,null, out);
	}
	// Creates a blank instance of the runtime class, so subclasses clone to their own type, and
	// fills it via cloneType(instance).
	public IntervalType cloneIntervalType() throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
		jeus.xml.binding.jeusDD.IntervalType instance = null;
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.IntervalType")){
			instance = objFact.createIntervalType();
		} else {
			// subclasses are created through the ObjectFactory method derived from the class name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Each $-separated part loses its last four characters before the parts are joined
			// into the factory method name; lookup or invocation failures are rethrown as a
			// RuntimeException.
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()){
				String token = stk.nextToken();
				methodName+=token.substring(0, token.length()-4);
			}
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.IntervalType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	public Object cloneType() throws JAXBException{
		return this.cloneIntervalType();
	}
	// Long and Integer values are immutable, so sharing them between source and copy is enough.
	public IntervalType cloneType(IntervalType instance) throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
		if(isSetMillisecond()){
			instance.setMillisecond(getMillisecond());
		}
		if(isSetMinutely()){
			instance.setMinutely(getMinutely());
		}
		if(isSetHourly()){
			instance.setHourly(getHourly());
		}
		if(isSetDaily()){
			instance.setDaily(getDaily());
		}
		// Carries binding state over to the copy through this object's JeusBinding.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName){
		return (String)_elementIdMap.get(elementName);
	}
	// The argument is ignored; the root is always jeus-system.
	public String getRootName(String dummy){
		return "jeus-system";
	}

	@XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
	public java.util.HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}
	public java.util.ArrayList getComments(){
		return __jeusBinding.getComments();
	}
	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
	// The element name is converted with JavaNamer.convert and looked up in the table; unknown
	// names give null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
	}
	public org.w3c.dom.Element createElement(
			org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
