/*
 * Holds a find-methodType XML element: a required nested query method, an optional SQL token and
 * an optional include-updates flag. The nested MethodParamType is treated as a child object, so
 * default filling and cleaning, indented printing and cloning all call into it, while the SQL text
 * and Boolean flag are handled as plain values. Every step checks isSet, meaning non-null, before
 * touching a field. Cloning gets an instance through ObjectFactory, reflectively for subclasses,
 * and copies into it with cloneType(instance), passing the query method through its own clone
 * method; element ids come from a static table, and the info map, comments and DOM creation use
 * the per-object JeusBinding.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find-methodType" , propOrder={
	"queryMethod",
	"sql",
	"includeUpdates",
})
public class FindMethodType implements Serializable , JeusBindingInterface {

    // A nested object, not a string, so strip, clone and the default hooks each call into it
    // rather than writing it directly.
    @XmlElement(name = "query-method" , required=true)
    protected MethodParamType queryMethod;	

    @XmlElement(name = "sql" , required=false)
    @XmlJavaTypeAdapter(value=CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String sql;	

    // A Boolean object, so absence (null) differs from false; its getter is isIncludeUpdates and
    // returns the object itself, which may be null.
    @XmlElement(name = "include-updates" , required=false)
    protected Boolean includeUpdates;	

	/**
	* Get queryMethod
	**/
	public MethodParamType getQueryMethod() {
		return queryMethod;
	}

	/**
	* set a value to queryMethod
	**/
	public void setQueryMethod(MethodParamType arg) {
		this.queryMethod = arg;
	}

	/**
	* Checks if queryMethod is available
	**/
	public boolean isSetQueryMethod() {
		return (this.queryMethod != null) ? true : false;
	}

	/**
	* Get sql
	**/
	public String getSql() {
		return sql;
	}

	/**
	* set a value to sql
	**/
	public void setSql(String arg) {
		this.sql = arg;
	}

	/**
	* Checks if sql is available
	**/
	public boolean isSetSql() {
		return (this.sql != null) ? true : false;
	}

	/**
	* Get includeUpdates
	**/
	public Boolean isIncludeUpdates() {
		return includeUpdates;
	}

	/**
	* set a value to includeUpdates
	**/
	public void setIncludeUpdates(Boolean arg) {
		this.includeUpdates = arg;
	}

	/**
	* Checks if includeUpdates is available
	**/
	public boolean isSetIncludeUpdates() {
		return (this.includeUpdates != null) ? true : false;
	}


	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	 static {
			_elementIdMap.put("QueryMethod", "204");
			_elementIdMap.put("Sql", "208");
			_elementIdMap.put("IncludeUpdates", "209");
	}

	// Only the nested query method can take defaults; an unset one is left null rather than
	// created.
	public void fillDefault() throws JAXBException {
		if(isSetQueryMethod()) {
			getQueryMethod().fillDefault();		
		}
	}
	public void cleanDefault() {
		// A non-null "query-method" marker in _defaultFillMap together with a set query method
		// drops the whole child and removes the marker, so a second call finds neither and does
		// nothing; otherwise a set child is asked to clean its own defaults.
		if (_defaultFillMap.get("query-method") != null && isSetQueryMethod()){
			setQueryMethod(null);
		  _defaultFillMap.remove("query-method");
		} else if(isSetQueryMethod()) {
			getQueryMethod().cleanDefault();	
		}
	}

	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        if (value == null){
			out.println("<"+name+"/>");
        }else{
			out.println("<"+name+">"+value+"</"+name+">");
        }
	}
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i=0; i<tabs; i++) {
			out.print("\t");
        }
        out.println("</"+name+">");
    }

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
	    strip(elementName,tabs,System.err);
	}

	public void strip(PrintStream out) {
	    strip("find-methodType" ,0 ,out);
	}

	public String strip2() {
	    ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(bout, true);
	    strip("find-methodType" ,0 ,out);
	    out.flush();
	    return bout.toString();
	}
	
	public void strip(String elementName, int tabs, PrintStream out) {
	    beginElement(tabs++, elementName, null, out);
	    if (isSetQueryMethod()) {	
	        // The child prints itself under the tag "query-method" at the already increased
	        // indent, so its own children go one tab deeper still.
	        getQueryMethod().strip("query-method" ,tabs , out );
	    }
	    if (isSetSql()) {	
	        writeElement(tabs, "sql", ""+getSql(), out );
	    }
	    if (isSetIncludeUpdates()) {	
	        // String concatenation turns the Boolean into "true" or "false".
	        writeElement(tabs, "include-updates", ""+isIncludeUpdates(), out );
	    }
	    endElement(tabs-1, elementName, null, out);
	}

	public FindMethodType cloneFindMethodType() throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
		FindMethodType instance = null;		
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.FindMethodType")){
			instance = objFact.createFindMethodType();
		} else {
			// subclasses are created through the matching ObjectFactory method, found by name
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Every "$"-separated segment loses its last four characters, e.g. "createAType$BType"
			// gives "createA" and "B", so the factory method sought is "createAB".
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try {
				// Lookup, invocation and cast failures all end up wrapped in a RuntimeException.
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (FindMethodType) createMethod.invoke(objFact);
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException{
		return cloneFindMethodType();
	}

	// Writes this object's set fields into the passed instance and returns that instance; the
	// marker map is merged first, so the clone carries the same default markers that cleanDefault
	// checks.
	public FindMethodType cloneType(FindMethodType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if(isSetQueryMethod()) {
			// The query method goes through its own cloneMethodParamType call instead of being
			// assigned by reference; the String and Boolean values are assigned directly because
			// they are immutable.
			instance.setQueryMethod(getQueryMethod().cloneMethodParamType());		
		}

		if(isSetSql()) {
			instance.setSql(getSql());		
		}

		if(isSetIncludeUpdates()) {
			instance.setIncludeUpdates(isIncludeUpdates());		
		}
		// Copies binding-level state last, after all fields are in place.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
	}

	// The argument is unused; the root document name is the same for every call.
	public String getRootName(String dummy) {
		return ("jeus-ejb-dd");
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return  __jeusBinding;
	}

	// Converts the element name with JavaNamer first; only converted names matching "QueryMethod",
	// "Sql" or "IncludeUpdates" yield an id, and others yield null.
	public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
