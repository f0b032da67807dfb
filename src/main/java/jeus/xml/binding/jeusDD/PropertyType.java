/*
 * Holds one key/value pair of strings for XML binding; both are required elements mapped to the
 * token schema type. fillDefault and cleanDefault do nothing, strip prints the pair as an indented
 * block of tags, and cloning builds a new instance through ObjectFactory and copies both strings
 * into it. A static table maps element names to id strings, and a JeusBinding object on each
 * instance backs the info map, the comments and DOM element creation.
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

@XmlAccessorType(XmlAccessType.FIELD)@XmlType(name="propertyType",propOrder={"key","value"})
public class PropertyType implements Serializable,JeusBindingInterface
{
	// When the text is read, CollapsedStringAdapter trims it and collapses each internal run of
	// whitespace to one space, which matches the token type.
	@XmlElement(required=true)@XmlJavaTypeAdapter(CollapsedStringAdapter.class)@XmlSchemaType(name="token")
	protected String key;
	@XmlElement(required=true)@XmlJavaTypeAdapter(CollapsedStringAdapter.class)@XmlSchemaType(name="token")
	protected String value;
	
	public String getKey(){
		return key;
	}
	public void setKey(String value){
		this.key=value;
	}
	// Null means absent; an empty string still counts as set, so it is printed and cloned.
	public boolean isSetKey(){
		return(this.key!=null);
	}
	public String getValue(){
		return value;
	}
	public void setValue(String value){
		this.value=value;
	}
	public boolean isSetValue(){
		return(this.value!=null);
	}
	// Shared by every instance and filled once by the static block, with ids for Key and Value
	// only.
	private static HashMap _elementIdMap=new HashMap();
	@XmlTransient HashMap _defaultFillMap=new HashMap();
	@XmlTransient private JeusBinding __jeusBinding=new JeusBinding();
	static{
		_elementIdMap.put("Key","84");
		_elementIdMap.put("Value","85");
	}
	// Both are no-ops because the only fields are strings with nothing nested to visit;
	// PropertiesType still calls them on every entry.
	public void fillDefault()throws JAXBException{}
	public void cleanDefault(){}
	// Prints one indented leaf line: a self-closing tag when value is null, otherwise the value
	// wrapped in open and close tags.
	private void writeElement(int tabs,String name,String value,PrintStream out){
		for(int i=0;i<tabs;i++){
			out.print("\t");
		}
		if(value==null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	private void beginElement(int tabs,String name,String value,PrintStream out){
		for(int i=0;i<tabs;i++){
			out.print("\t");
		}
		out.println("<"+name+">");
	}
	private void endElement(int tabs,String name,String value,PrintStream out){
		for(int i=0;i<tabs;i++){
			out.print("\t");
		}
		out.println("</"+name+">");
	}
	public void strip(){
		strip(System.err);
	}
	public void strip(String elementName,int tabs){
		strip(elementName,tabs,System.err);
	}
	public void strip(PrintStream out){
		strip("propertyType",0,out);
	}
	public String strip2(){
		ByteArrayOutputStream bout=new ByteArrayOutputStream();
		PrintStream out=new PrintStream(bout,true);
		strip("propertyType",0,out);
		out.flush();
		return bout.toString();
	}
	// The wrapper goes at depth tabs and key and value one level deeper, each only when non-null;
	// since they are non-null strings, the ""+ concatenation leaves them unchanged and
	// writeElement always takes its non-null branch. The closing tag returns to the original
	// depth.
	public void strip(String elementName,int tabs,PrintStream out){
		beginElement(tabs++,elementName,null,out);
		if(isSetKey())writeElement(tabs,"key",(""+getKey()),out);
		if(isSetValue())writeElement(tabs,"value",(""+getValue()),out);
		endElement((tabs-1),elementName,null,out);
	}
	public PropertyType clonePropertyType()throws JAXBException{
		ObjectFactory objFact=new ObjectFactory();
		PropertyType instance=null;
		// Subclasses get a factory method name built from the class name, as in PropertiesType:
		// PropertyType$SubType yields createProperty plus Sub, which is createPropertySub.
		if(getClass().getName().equals("jeus.xml.binding.jeusDD.PropertyType")){
			instance=objFact.createPropertyType();
		}else{
			String methodName="create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk=new StringTokenizer(methodName,"$");
			methodName="";
			while(stk.hasMoreTokens()){
				String token=stk.nextToken();
				methodName+=(token.substring(0,token.length()-4));
			}
			try{
				Method createMethod=objFact.getClass().getMethod(methodName);
				instance=((PropertyType)createMethod.invoke(objFact));
			}catch(Exception e){
				// Reflection failures, such as no factory method of the derived name, surface as
				// an unchecked RuntimeException.
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	public Object cloneType()throws JAXBException{
		return clonePropertyType();
	}
	// Strings are immutable, so copying the references copies the whole state; fields that are
	// null here leave the target's values untouched.
	public PropertyType cloneType(PropertyType instance)throws JAXBException{
		ObjectFactory objFact=new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetKey())instance.setKey(getKey());
		if(isSetValue())instance.setValue(getValue());
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	protected String _getElementId(String elementName){
		return((String)_elementIdMap.get(elementName));
	}
	// Constant root name; the argument is ignored.
	public String getRootName(String dummy){
		return "jeus-system";
	}
	public HashMap getInfoMap(){
		return __jeusBinding.getInfoMap();
	}
	public ArrayList getComments(){
		return __jeusBinding.getComments();
	}
	public JeusBinding getJeusBinding(){
		return __jeusBinding;
	}
	// The lookup succeeds only when JavaNamer.convert turns the name into Key or Value; otherwise
	// the result is null.
	public String getElementId(String elementName){
		return(_getElementId(JavaNamer.convert(elementName,true)));
	}
	public Element createElement(Document doc,String tagName,HashMap bindingMap){
		return(__jeusBinding.createElement(doc,tagName,bindingMap,this));
	}
}
