/*
 * Holds an optional body element of EmptyType and a list of HeaderType entries, bound to XML in
 * that order. fillDefault and strip visit the body first and then each header. cleanDefault may
 * drop the body entirely when _defaultFillMap has an entry for it, and otherwise forwards to the
 * body and the headers. Cloning builds a new instance through ObjectFactory and deep-copies the
 * body and each header into it. The header list is created lazily and an empty one counts as
 * unset; a static table maps element names to ids, and a JeusBinding object backs the info map,
 * comments and element creation.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)@XmlType(name="protectionPartType",propOrder={"body","header"})
public class ProtectionPartType implements Serializable,JeusBindingInterface
{
	// Null means the body element is absent; any non-null object counts as present, as isSetBody
	// shows.
	protected EmptyType body;
	protected List<HeaderType> header;
	
	public EmptyType getBody(){
		return body;
	}
	public void setBody(EmptyType value){
		this.body=value;
	}
	public boolean isSetBody(){
		return(this.body!=null);
	}
	// Returns the live list and creates an empty one on first use; that new list still reads as
	// unset until a header is added.
	public List<HeaderType> getHeader(){
		if(header==null){
			header=new ArrayList<HeaderType>();
		}
		return this.header;
	}
	// An empty list is treated like a null one by every walk below.
	public boolean isSetHeader(){
		return((this.header!=null)&&(!this.header.isEmpty()));
	}
	public void unsetHeader(){
		this.header=null;
	}
	private static HashMap _elementIdMap=new HashMap();
	@XmlTransient HashMap _defaultFillMap=new HashMap();
	@XmlTransient private JeusBinding __jeusBinding=new JeusBinding();
	static{
		_elementIdMap.put("Body","236");
		_elementIdMap.put("Header","237");
	}
	// The body comes first, then the headers in list order; a null body and an empty header list
	// are both skipped.
	public void fillDefault()throws JAXBException{
		if(isSetBody())getBody().fillDefault();
		if(isSetHeader()){
			List list=getHeader();
			Iterator iter=list.iterator();
			while(iter.hasNext()){
				HeaderType type=(HeaderType)iter.next();
				type.fillDefault();
			}
		}
	}
	// When _defaultFillMap holds a non-null value under body and a body is set, the body is
	// dropped and the entry removed, so a repeat call forwards nothing for the body. Otherwise a
	// present body runs its own cleanDefault. An entry without a body stays in the map.
	public void cleanDefault(){
		if((_defaultFillMap.get("body")!=null)&&isSetBody()){
			setBody(null);
			_defaultFillMap.remove("body");
		}else if(isSetBody())getBody().cleanDefault();
		if(isSetHeader()){
			List list=getHeader();
			Iterator iter=list.iterator();
			while(iter.hasNext()){
				HeaderType type=(HeaderType)iter.next();
				type.cleanDefault();
			}
		}
	}
	// Prints one indented leaf line: a self-closing tag for a null value, otherwise open tag,
	// value and close tag.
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
		strip("protectionPartType",0,out);
	}
	public String strip2(){
		ByteArrayOutputStream bout=new ByteArrayOutputStream();
		PrintStream out=new PrintStream(bout,true);
		strip("protectionPartType",0,out);
		out.flush();
		return bout.toString();
	}
	// The body and every header print at tabs+1 inside the wrapper, body first; the closing tag
	// returns to the caller's depth through tabs-1.
	public void strip(String elementName,int tabs,PrintStream out){
		beginElement(tabs++,elementName,null,out);
		if(isSetBody())getBody().strip("body",tabs,out);
		if(isSetHeader()){
			List list=getHeader();
			Iterator iter=list.iterator();
			while(iter.hasNext()){
				HeaderType type=(HeaderType)iter.next();
				type.strip("header",tabs,out);
			}
		}
		endElement((tabs-1),elementName,null,out);
	}
	public ProtectionPartType cloneProtectionPartType()throws JAXBException{
		ObjectFactory objFact=new ObjectFactory();
		ProtectionPartType instance=null;
		if(getClass().getName().equals("jeus.xml.binding.jeusDD.ProtectionPartType")){
			instance=objFact.createProtectionPartType();
		}else{
			// For a subclass the factory method name comes from the class name:
			// ProtectionPartType$XType yields createProtectionPart plus X, which is
			// createProtectionPartX, because each $-separated piece loses its last four
			// characters.
			String methodName="create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk=new StringTokenizer(methodName,"$");
			methodName="";
			while(stk.hasMoreTokens()){
				String token=stk.nextToken();
				methodName+=(token.substring(0,token.length()-4));
			}
			try{
				Method createMethod=objFact.getClass().getMethod(methodName);
				instance=((ProtectionPartType)createMethod.invoke(objFact));
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	public Object cloneType()throws JAXBException{
		return cloneProtectionPartType();
	}
	// The body is deep-copied through cloneEmptyType and replaces the target's body; each header
	// is deep-copied by cloneHeaderType and appended after any headers the target already has. The
	// default-fill entries are merged first and the binding state is handled last.
	public ProtectionPartType cloneType(ProtectionPartType instance)throws JAXBException{
		ObjectFactory objFact=new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetBody())instance.setBody(getBody().cloneEmptyType());
		if(isSetHeader()){
			List srcHeaderList=getHeader();
			List destHeaderList=instance.getHeader();
			Iterator srcHeaderIterator=srcHeaderList.iterator();
			while(srcHeaderIterator.hasNext()){
				HeaderType type=(HeaderType)srcHeaderIterator.next();
				destHeaderList.add(type.cloneHeaderType());
			}
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	// Returns null for names other than Body and Header.
	protected String _getElementId(String elementName){
		return((String)_elementIdMap.get(elementName));
	}
	// Constant root name; the argument is ignored.
	public String getRootName(String dummy){
		return "web-services-config";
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
	// The name passes through JavaNamer.convert before the lookup, so only converted forms equal
	// to a map key yield an id.
	public String getElementId(String elementName){
		return(_getElementId(JavaNamer.convert(elementName,true)));
	}
	// Delegates to the binding helper and passes this object together with the document and the
	// binding map.
	public Element createElement(Document doc,String tagName,HashMap bindingMap){
		return(__jeusBinding.createElement(doc,tagName,bindingMap,this));
	}
}
