/*
 * Wraps a list of ReplicationOfMethodType entries that bind to repeated method elements. This type
 * has no defaults of its own, so fillDefault and cleanDefault are pushed down to every entry.
 * strip prints each entry under the tag method inside one enclosing element. Cloning creates a
 * fresh instance through ObjectFactory and deep-copies each entry with
 * cloneReplicationOfMethodType.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replicationMethodsType", propOrder = {
    "method"
})
public class ReplicationMethodsType implements Serializable, JeusBindingInterface
{
	
    // Null until getMethod is first called. With field access, JAXB binds it under the element
    // name method.
    protected List<ReplicationOfMethodType> method;
    

    // Returns the live list, lazily created empty, so entries are added through it.
    public List<ReplicationOfMethodType> getMethod() {
        if (method == null) {
            method = new ArrayList<ReplicationOfMethodType>();
        }
        return this.method;
    }
    
    // Both null and an empty list count as unset.
    public boolean isSetMethod() {
        return ((this.method!= null)
        	     && (!this.method.isEmpty()));
    }
    
    public void unsetMethod() {
        this.method = null;
    }

    // Holds one fixed id string under the key Method. _defaultFillMap is never written at this
    // level; cloneType only carries it over.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    static {
    	_elementIdMap.put("Method","156");
    }
    
// Each entry fills its own defaults in list order. With no entries, nothing happens.
public void fillDefault() throws JAXBException{
	
		
			if (isSetMethod())	{
				List list = getMethod();
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					ReplicationOfMethodType type = (ReplicationOfMethodType)iter.next();
					type.fillDefault();
				}
			}
		
		
		
	}
	
	// Delegates to each entry. No entry is removed here, since this level records no default
	// flags.
	public void cleanDefault() {
		
		
			
			if (isSetMethod())	{
				List list = getMethod();
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					ReplicationOfMethodType type = (ReplicationOfMethodType)iter.next();
					type.cleanDefault();
				}
			}
		
		
	}


	private void writeElement(
		int tabs,
		String name,
		String value,
		PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}
	// The value argument is ignored here and in endElement.
	private void beginElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("<" + name +">");
	}
		
	private void endElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("</" + name +">");
	}
		
	public void strip() {
		strip(System.err);
	}
	
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out) {
		strip("replicationMethodsType", 0, out);
	}

	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("replicationMethodsType", 0, out);
		out.flush();
		return bout.toString();
	}

	// The opening tag is printed at the given indent, each entry one level deeper under the tag
	// method, and the closing tag back at the original indent.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
			
			if (isSetMethod())	{
				List list = getMethod();
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					ReplicationOfMethodType type = (ReplicationOfMethodType)iter.next();
					type.strip("method",tabs, out);
				}
			}
		endElement(tabs-1, elementName, null, out);


	}

	// For a runtime class other than this one, the factory name comes from splitting on $,
	// trimming four characters from each piece and joining them. Reflection failures become a
	// RuntimeException.
	public ReplicationMethodsType cloneReplicationMethodsType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ReplicationMethodsType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.ReplicationMethodsType"))
			instance = objFact.createReplicationMethodsType();
		else {
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ReplicationMethodsType)createMethod.invoke(objFact);
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException {
		return cloneReplicationMethodsType();
	}
	

	// Entries are deep-copied one by one and appended after any the destination already holds, so
	// source and clone share no entry objects.
	public ReplicationMethodsType cloneType(ReplicationMethodsType instance) throws JAXBException {
		new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetMethod()) {
			List srcMethodList = getMethod();
			List destMethodList = instance.getMethod();
			Iterator srcMethodIterator = srcMethodList.iterator();
			while(srcMethodIterator.hasNext()) {
				ReplicationOfMethodType  type = (ReplicationOfMethodType )srcMethodIterator.next();
				destMethodList.add(type.cloneReplicationOfMethodType());
			}
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	
	// Fixed root tag, independent of the argument.
	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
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
	
	// Converts the tag name with JavaNamer.convert before the map lookup; an unmatched name gives
	// null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
	}
	
	public Element createElement(Document doc,String tagName,HashMap bindingMap) {
		return __jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

}
