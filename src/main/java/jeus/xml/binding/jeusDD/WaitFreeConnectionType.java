/*
 * Holds the two optional settings of the wait-free-connection XML element, enable-wait and
 * wait-time, bound to JAXB by field. fillDefault puts defaults into unset fields and records which
 * ones it filled, so that cleanDefault can null exactly those again. strip writes the set fields
 * as indented tag text. cloneWaitFreeConnectionType builds a fresh instance through ObjectFactory,
 * and cloneType copies into it the set fields, the default flags and the binding state. Element
 * ids come from a static name map, and DOM creation goes through the per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wait-free-connectionType", 
	propOrder = {
	"enableWait",
	"waitTime"
	})




public  class WaitFreeConnectionType
	implements Serializable, JeusBindingInterface
{

	
	// Null means unset, and isEnableWait returns the raw Boolean, so it can give null; the default
	// false lives in getDefaultEnableWait and is applied only by fillDefault.
	@XmlElement(name = "enable-wait", defaultValue = "false")
	protected Boolean enableWait;

	public Boolean isEnableWait() {
	    return enableWait;
	}

	public void setEnableWait(Boolean value) {
	    this.enableWait = value;
	}

	public boolean isSetEnableWait() {
	    return (this.enableWait!= null);
	}

	
	// Null means unset; fillDefault replaces null with 10000 from getDefaultWaitTime.
	@XmlElement(name = "wait-time", defaultValue = "10000")
	protected Long waitTime;

	public Long getWaitTime() {
	    return waitTime;
	}

	public void setWaitTime(Long value) {
	    this.waitTime = value;
	}

	public boolean isSetWaitTime() {
	    return (this.waitTime!= null);
	}


	// Shared by all instances and filled once at class load; keys are capitalised property names,
	// and values are what getElementId returns.
	private static HashMap _elementIdMap = new HashMap();
	static {

		_elementIdMap.put("EnableWait", "713");
		_elementIdMap.put("WaitTime", "714");
	}

	// Per instance and keyed by XML element name: an entry marks a field that fillDefault supplied
	// rather than one read or set by a caller. It is excluded from XML binding.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();

	public boolean getDefaultEnableWait() {
		return false; 
	}

	public long getDefaultWaitTime() {
		return 10000L; 
	}

	// For example, with enableWait set to true and waitTime null, only waitTime becomes 10000 and
	// only "wait-time" is flagged.
	public void fillDefault() throws JAXBException {

		if(!isSetEnableWait()){
			setEnableWait(getDefaultEnableWait());
			_defaultFillMap.put("enable-wait", Boolean.TRUE);
		}
		if(!isSetWaitTime()){
			setWaitTime(getDefaultWaitTime());
			_defaultFillMap.put("wait-time", Boolean.TRUE);
		}
	}

	// The flag decides, not the value, so a field filled by fillDefault and later set explicitly
	// is still cleared; a flagged field that is already null keeps its flag.
	public void cleanDefault() {

		if(_defaultFillMap.get("enable-wait") != null && isSetEnableWait()){
			setEnableWait(null);
			_defaultFillMap.remove("enable-wait");
		}
		if(_defaultFillMap.get("wait-time") != null && isSetWaitTime()){
			setWaitTime(null);
			_defaultFillMap.remove("wait-time");
		}
	}

	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		if(value == null) 
			out.println("<"+name+"/>");
		else
			out.println("<"+name+">"+value+"</"+name+">");
	}
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		out.println("<"+name+">");
	}
	private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		out.println("</"+name+">");
	}

	public void strip(){
		strip(System.err);
	}

	public void strip(String elementName,int tab){
		strip(elementName, tab, System.err);
	}

	public void strip(java.io.PrintStream out){
		strip("wait-free-connectionType",0, out);
	}

	// Same output as strip(out), but captured in memory; the stream auto-flushes, and the bytes
	// become text through the platform default charset.
	public String strip2(){
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream( bout, true );
		strip("wait-free-connectionType",0, out);
		out.flush();
		return bout.toString();
	}

	// The tabCount++ gives the opening tag the caller's depth and leaves the children one level
	// deeper; the closing tag uses tabCount-1, which is the caller's depth again. Unset fields
	// write nothing.
	public void strip(String elementName, int tabCount, java.io.PrintStream out) {
		beginElement(tabCount++, elementName, null,out);




		if(isSetEnableWait()) {
		writeElement(tabCount , "enable-wait", ""+isEnableWait(),out);
		}
		if(isSetWaitTime()) {
		writeElement(tabCount , "wait-time", ""+getWaitTime(),out);
		}
		endElement(tabCount -1, elementName,null,out);
	}


	// The exact class uses the factory method directly; for a subclass, a factory method name is
	// built from the class name and called by reflection, with any failure wrapped in
	// RuntimeException.
	public WaitFreeConnectionType cloneWaitFreeConnectionType() throws JAXBException{

		ObjectFactory objFact = new ObjectFactory();

		WaitFreeConnectionType instance = null;
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.WaitFreeConnectionType"))
			instance = objFact.createWaitFreeConnectionType();
		else {
			// Example: jeus.xml.binding.jeusDD.AbcdType$EfghType gives "createAbcdType$EfghType",
			// which splits on $ into "createAbcdType" and "EfghType"; each loses its last four
			// characters, so the method looked up is createAbcdEfgh.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (WaitFreeConnectionType)createMethod.invoke(objFact);
			}catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}// end clone
	public Object cloneType() throws JAXBException{
		return cloneWaitFreeConnectionType();
	}
	// Fills the given instance rather than creating one, so the flags from fillDefault travel with
	// the copy and cleanDefault works on it too; Boolean and Long are immutable, so sharing them
	// is enough.
	public WaitFreeConnectionType cloneType(WaitFreeConnectionType instance) throws JAXBException{

		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(_defaultFillMap);

		if(isSetEnableWait())
			 instance.setEnableWait(isEnableWait());


		if(isSetWaitTime())
			 instance.setWaitTime(getWaitTime());


		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}// end clone

	protected String _getElementId(String elName) {
		return (String)_elementIdMap.get(elName);
	}

	public String getRootName(String dummy) {
		return "jeus-system";
	}

	public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap();}
	public java.util.ArrayList getComments() { return __jeusBinding.getComments();}
	public JeusBinding getJeusBinding() { return __jeusBinding;}
	// A name whose converted form is not a key in the map yields null.
	public String getElementId(String elementName) {
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
	}
	public Element createElement(Document doc, String tagName, java.util.HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

}
