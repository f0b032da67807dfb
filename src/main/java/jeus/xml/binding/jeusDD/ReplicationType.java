/*
 * Holds a bean's replication settings as bound by JAXB: an optional bean-wide mode and an optional
 * methods list, both absent when null. Default filling and cleaning recurse only into the methods
 * child, the strip overloads print the object as indented element text, and cloning builds a blank
 * instance through the ObjectFactory before copying fields across. Element ids live in a static
 * table, while info, comments and DOM creation go through a per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for replicationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="replicationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="bean-mode" type="{}replicationModeType" minOccurs="0"/>
 *         &lt;element name="methods" type="{}replicationMethodsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replicationType", propOrder = {
		"beanMode",
		"methods"
})
public class ReplicationType
		implements Serializable, JeusBindingInterface
{

	// Optional; strip writes it through its string form and cloneType shares the same object with
	// the copy.
	@XmlElement(name = "bean-mode")
	protected ReplicationModeType beanMode;
	// No XmlElement name is given, so with field access JAXB uses the field name methods as the
	// element name.
	protected ReplicationMethodsType methods;

	/**
	 * Gets the value of the beanMode property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplicationModeType }
	 *     
	 */
	public ReplicationModeType getBeanMode() {
		return beanMode;
	}

	/**
	 * Sets the value of the beanMode property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReplicationModeType }
	 *     
	 */
	public void setBeanMode(ReplicationModeType value) {
		this.beanMode = value;
	}

	/**
	 * Returns true if beanMode is set.
	 */
	public boolean isSetBeanMode() {
		return (this.beanMode!= null);
	}

	/**
	 * Gets the value of the methods property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplicationMethodsType }
	 *     
	 */
	public ReplicationMethodsType getMethods() {
		return methods;
	}

	/**
	 * Sets the value of the methods property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReplicationMethodsType }
	 *     
	 */
	public void setMethods(ReplicationMethodsType value) {
		this.methods = value;
	}

	/**
	 * Returns true if methods is set.
	 */
	public boolean isSetMethods() {
		return (this.methods!= null);
	}


	// Allowed bean modes in this order; the getter returns this shared list itself rather than a
	// copy.
	private static final List beanModeEnumeration;
	// Property name to element id, read by _getElementId; two entries, one per child element.
	private static HashMap _elementIdMap= new HashMap();
	static {
		beanModeEnumeration = new ArrayList();
		beanModeEnumeration.add(new String("sync"));
		beanModeEnumeration.add(new String("async"));
		beanModeEnumeration.add(new String("none"));

		_elementIdMap.put("BeanMode","154");
		_elementIdMap.put("Methods","155");
	}  

	public List getBeanModeEnumeration() {
		return beanModeEnumeration;
	}

	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Nothing is filled at this level; only a present methods child is asked to fill its defaults.
	public void fillDefault() throws JAXBException {
		if(this.isSetMethods()) {
			this.getMethods().fillDefault();
		}
	}

	public void cleanDefault() {
		// When methods carries a default mark and is present, the whole child and its mark are
		// removed; an unmarked methods child is instead kept and cleaned in place.
		if( _defaultFillMap.get("methods") != null && isSetMethods()) {
			setMethods(null);	
			_defaultFillMap.remove("methods");
		}
		else if(this.isSetMethods()) {
			this.getMethods().cleanDefault();
		}
	}

	private void writeElement(int tabs,String name,String value, java.io.PrintStream out) {
		for(int i=0; i < tabs; i++,out.print("\t"));
		if(value==null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

	// The value parameter is ignored; only the tab count and name shape the opening line.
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

	// Writes to System.err at the given indent under the caller's element name.
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(java.io.PrintStream out) {
		strip("replicationType",0,out);
	}

	// Returns the same text that strip(out) would print, built in memory.
	public String strip2() {
		java.io.ByteArrayOutputStream bout=new java.io.ByteArrayOutputStream();
		java.io.PrintStream out=new java.io.PrintStream(bout, true);
		strip("replicationType",0,out);
		out.flush();

		return bout.toString();
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// Opening tag at the caller's indent, children one tab deeper; a call with tabs 2 gives
		// the tag two tabs and bean-mode three.
		this.beginElement(tabs++,elementName,null,out);


		if( this.isSetBeanMode() ) {
			this.writeElement(tabs,"bean-mode",""+getBeanMode()+"",out);
		}

		if (this.isSetMethods()) {
			// The child prints itself under the name methods at the deeper indent, with its own
			// nested lines.
			this.getMethods().strip("methods",tabs,out);
		}

		// Back to the caller's indent for the closing tag.
		this.endElement(tabs-1,elementName,null,out);
	}

	public ReplicationType cloneReplicationType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ReplicationType instance = null;
		// A plain ReplicationType goes straight to createReplicationType; subclasses need the
		// reflective lookup below.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.ReplicationType")) {
			instance = objFact.createReplicationType();
		}
		else {
			// subclass: build the factory method name by dropping the "Impl" suffix of each nested name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName,"$");
	
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				// Removes the last four characters of every token, so each part must end in Impl:
				// ReplicationTypeImpl yields createReplicationType once the create prefix has
				// joined the first token.
				methodName += token.substring(0,token.length() - "Impl".length());
			}

			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (ReplicationType)createMethod.invoke(objFact);
			} catch (Exception e){
				throw new RuntimeException(e);
			}
		}

		// The direct or reflective instance is then filled by cloneType.
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneReplicationType();
	}

	// Copies default marks and beanMode as they are and clones methods via
	// cloneReplicationMethodsType, then passes the copy's binding to this binding's cloneType.
	public ReplicationType cloneType(ReplicationType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if( this.isSetBeanMode() ) {
			instance.setBeanMode(this.getBeanMode());
		}

		if( this.isSetMethods() ) {
			instance.setMethods(this.getMethods().cloneReplicationMethodsType());
		}

		this.__jeusBinding.cloneType(instance.getJeusBinding());
	
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}  

	// Argument is ignored; the root name is constant for this type.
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
		// Lookup key is the JavaNamer conversion of the element name; unmatched names give null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding ();

	// DOM creation is delegated to the binding together with this object.
	@Override
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

}
