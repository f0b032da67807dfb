/*
 * Holds one method's replication settings as bound by JAXB through its fields: a required method
 * name read as an XML token, optional method parameters and a required mode. Besides the
 * accessors, it forwards default handling to its parameters child, prints itself as indented
 * element text through the strip overloads, and copies itself through the ObjectFactory. Element
 * ids come from a static table shared by all instances, while info, comments and DOM creation are
 * delegated to a per-instance JeusBinding that JAXB skips.
 */
package jeus.xml.binding.jeusDD;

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

/**
 * <p>Java class for replicationOfMethodType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="replicationOfMethodType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="method-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="method-params" type="{}methodParamsType" minOccurs="0"/>
 *         &lt;element name="mode" type="{}replicationModeType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replicationOfMethodType", propOrder = {
		"methodName",
		"methodParams",
		"mode"
})
public class ReplicationOfMethodType
		implements Serializable, JeusBindingInterface
{

	// Required by the schema; the CollapsedStringAdapter trims the token and collapses inner
	// whitespace runs to single spaces on unmarshalling.
	@XmlElement(name = "method-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String methodName;
	// Optional; null means the element is absent, and it is the only child that fillDefault,
	// cleanDefault and strip recurse into.
	@XmlElement(name = "method-params")
	protected MethodParamsType methodParams;
	@XmlElement(required = true)
	protected ReplicationModeType mode;

	/**
	 * Gets the value of the methodName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * Sets the value of the methodName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMethodName(String value) {
		this.methodName = value;
	}

	/**
	 * Returns true if methodName is set.
	 */
	public boolean isSetMethodName() {
		return (this.methodName!= null);
	}

	/**
	 * Gets the value of the methodParams property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MethodParamsType }
	 *     
	 */
	public MethodParamsType getMethodParams() {
		return methodParams;
	}

	/**
	 * Sets the value of the methodParams property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MethodParamsType }
	 *     
	 */
	public void setMethodParams(MethodParamsType value) {
		this.methodParams = value;
	}

	/**
	 * Returns true if methodParams is set.
	 */
	public boolean isSetMethodParams() {
		return (this.methodParams!= null);
	}

	/**
	 * Gets the value of the mode property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplicationModeType }
	 *     
	 */
	public ReplicationModeType getMode() {
		return mode;
	}

	/**
	 * Sets the value of the mode property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReplicationModeType }
	 *     
	 */
	public void setMode(ReplicationModeType value) {
		this.mode = value;
	}

	/**
	 * Returns true if mode is set.
	 */
	public boolean isSetMode() {
		return (this.mode!= null);
	}


	// Allowed mode values in this order; getModeEnumeration hands out this same static list, so a
	// change made through it is seen by every instance.
	private static final List modeEnumeration;
	// Maps property names to element ids kept as strings; a name not listed makes _getElementId
	// return null.
	private static HashMap _elementIdMap= new HashMap();
	static {
		modeEnumeration = new ArrayList();
		modeEnumeration.add(new String("sync"));
		modeEnumeration.add(new String("async"));
		modeEnumeration.add(new String("none"));

		_elementIdMap.put("MethodName","157");
		_elementIdMap.put("MethodParams","158");
		_elementIdMap.put("Mode","160");
	}  

	public List getModeEnumeration() {
		return modeEnumeration;
	}

	// Keyed by XML element name; a non-null entry marks a child that cleanDefault removes
	// outright, and cloneType copies every entry to the copy.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	public void fillDefault() throws JAXBException {
		if(this.isSetMethodParams()) {
			this.getMethodParams().fillDefault();
		}
	}

	public void cleanDefault() {
		// A marked, present method-params is dropped together with its mark; otherwise a present
		// child cleans its own defaults, so removal and recursion never both happen for it.
		if( _defaultFillMap.get("method-params") != null && isSetMethodParams()) {
			setMethodParams(null);	
			_defaultFillMap.remove("method-params");
		}
		else if(this.isSetMethodParams()) {
			this.getMethodParams().cleanDefault();
		}
	}

	// Indents one tab per level, then writes a self-closing tag for a null value, else open tag,
	// value and close tag on one line.
	private void writeElement(int tabs,String name,String value, java.io.PrintStream out) {
		for(int i=0; i < tabs; i++,out.print("\t"));
		if(value==null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

	private void beginElement(int tabs,String name,String value, java.io.PrintStream out) {
		for(int i=0; i < tabs; i++,out.print("\t"));
		out.println("<"+name+">");
	}

	private void endElement(int tabs,String name,String value, java.io.PrintStream out) {
		for(int i=0; i < tabs; i++,out.print("\t"));
		out.println("</"+name+">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(java.io.PrintStream out) {
		strip("replicationOfMethodType",0,out);
	}

	// Captures the dump in memory; the PrintStream flushes on each println and the bytes become
	// text in the platform default charset.
	public String strip2() {
		java.io.ByteArrayOutputStream bout=new java.io.ByteArrayOutputStream();
		java.io.PrintStream out=new java.io.PrintStream(bout, true);
		strip("replicationOfMethodType",0,out);
		out.flush();

		return bout.toString();
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// Post-increment writes the open tag at the caller's indent and leaves tabs one deeper for
		// children; with strip(out) the open tag has no tab and each child line one.
		this.beginElement(tabs++,elementName,null,out);


		if( this.isSetMethodName() ) {
			// Unset fields are skipped, not written empty, so only non-null values appear.
			this.writeElement(tabs,"method-name",""+getMethodName()+"",out);
		}

		if (this.isSetMethodParams()) {
			this.getMethodParams().strip("method-params",tabs,out);
		}

		if( this.isSetMode() ) {
			this.writeElement(tabs,"mode",""+getMode()+"",out);
		}

		// tabs minus one restores the caller's indent so the close tag lines up with the open tag.
		this.endElement(tabs-1,elementName,null,out);
	}

	public ReplicationOfMethodType cloneReplicationOfMethodType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ReplicationOfMethodType instance = null;
		// The exact base class uses its factory method directly; any other runtime class is
		// resolved by reflection below.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.ReplicationOfMethodType")) {
			instance = objFact.createReplicationOfMethodType();
		}
		else {
			// subclass: build the factory method name by dropping the "Impl" suffix of each nested name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Splitting on $ handles nested names part by part, and each part must end in Impl:
			// OuterImpl$InnerImpl gives createOuterImpl and InnerImpl, trimmed to createOuter plus
			// Inner, so the factory method sought is createOuterInner.
			StringTokenizer stk = new StringTokenizer(methodName,"$");
	
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0,token.length() - "Impl".length());
			}

			try {
				// Needs a public no-argument factory method of that name; lookup, invocation and
				// cast failures are rethrown as an unchecked RuntimeException.
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ReplicationOfMethodType)createMethod.invoke(objFact);
			} catch (Exception e){
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneReplicationOfMethodType();
	}

	// Fills the given instance and returns it: method name and mode are shared by reference, while
	// method-params gets its own copy through cloneMethodParamsType.
	public ReplicationOfMethodType cloneType(ReplicationOfMethodType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if( this.isSetMethodName() ) {
			instance.setMethodName(this.getMethodName());
		}

		if( this.isSetMethodParams() ) {
			instance.setMethodParams(this.getMethodParams().cloneMethodParamsType());
		}

		if( this.isSetMode() ) {
			instance.setMode(this.getMode());
		}

		// Binding state is handed over by passing the copy's own JeusBinding to this binding's
		// cloneType.
		this.__jeusBinding.cloneType(instance.getJeusBinding());
	
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}  

	public String getRootName(String dummy) {
		return "jeus-ejb-dd";
	}

	public HashMap getInfoMap() {
		return this.__jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return this.__jeusBinding.getComments();
	}

	@Override
	public JeusBinding getJeusBinding() {
		return this.__jeusBinding;
	}

	@Override
	public String getElementId(String elementName) {
		// The name goes through JavaNamer first; a converted name that is not a key of
		// _elementIdMap yields null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// One per instance, created at construction; XmlTransient keeps it out of the XML, and the
	// info, comments and createElement methods read from it.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding ();

	@Override
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

}
