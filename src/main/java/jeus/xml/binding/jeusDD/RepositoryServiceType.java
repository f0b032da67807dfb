/*
 * Holds the repository-service settings of a system descriptor bound by JAXB: three optional
 * children for an XML-file repository, a database repository and a custom repository typed as
 * SecurityServiceType. Each present child takes part in default filling and cleaning, in the
 * indented text dump and in cloning, always in the order xml-file, database, custom. Copies are
 * made by creating a blank instance through the ObjectFactory and cloning every set child into it.
 * Element ids come from a static table, while info, comments and DOM creation are delegated to a
 * per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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
 * <p>Java class for repository-serviceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="repository-serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="xml-file-repository" type="{}xmlFileRepositoryType" minOccurs="0"/>
 *         &lt;element name="database-repository" type="{}databaseRepositoryType" minOccurs="0"/>
 *         &lt;element name="custom-repository" type="{}securityServiceType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repository-serviceType", propOrder = {
		"xmlFileRepository",
		"databaseRepository",
		"customRepository"
})
public class RepositoryServiceType
		implements Serializable, JeusBindingInterface
{

	// Optional like its two siblings; null means absent and is skipped everywhere below.
	@XmlElement(name = "xml-file-repository")
	protected XmlFileRepositoryType xmlFileRepository;
	@XmlElement(name = "database-repository")
	protected DatabaseRepositoryType databaseRepository;
	// The custom repository is bound to SecurityServiceType and cloned with
	// cloneSecurityServiceType.
	@XmlElement(name = "custom-repository")
	protected SecurityServiceType customRepository;

	/**
	 * Gets the value of the xmlFileRepository property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XmlFileRepositoryType }
	 *     
	 */
	public XmlFileRepositoryType getXmlFileRepository() {
		return xmlFileRepository;
	}

	/**
	 * Sets the value of the xmlFileRepository property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XmlFileRepositoryType }
	 *     
	 */
	public void setXmlFileRepository(XmlFileRepositoryType value) {
		this.xmlFileRepository = value;
	}

	/**
	 * Returns true if xmlFileRepository is set.
	 */
	public boolean isSetXmlFileRepository() {
		return (this.xmlFileRepository!= null);
	}

	/**
	 * Gets the value of the databaseRepository property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DatabaseRepositoryType }
	 *     
	 */
	public DatabaseRepositoryType getDatabaseRepository() {
		return databaseRepository;
	}

	/**
	 * Sets the value of the databaseRepository property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DatabaseRepositoryType }
	 *     
	 */
	public void setDatabaseRepository(DatabaseRepositoryType value) {
		this.databaseRepository = value;
	}

	/**
	 * Returns true if databaseRepository is set.
	 */
	public boolean isSetDatabaseRepository() {
		return (this.databaseRepository!= null);
	}

	/**
	 * Gets the value of the customRepository property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SecurityServiceType }
	 *     
	 */
	public SecurityServiceType getCustomRepository() {
		return customRepository;
	}

	/**
	 * Sets the value of the customRepository property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SecurityServiceType }
	 *     
	 */
	public void setCustomRepository(SecurityServiceType value) {
		this.customRepository = value;
	}

	/**
	 * Returns true if customRepository is set.
	 */
	public boolean isSetCustomRepository() {
		return (this.customRepository!= null);
	}

	// Property names to element ids as strings, three entries matching the three children;
	// unlisted names make _getElementId return null.
	private static HashMap _elementIdMap= new HashMap();
	static {
		_elementIdMap.put("XmlFileRepository","561");
		_elementIdMap.put("DatabaseRepository","565");
		_elementIdMap.put("CustomRepository","573");
	}  

	// XML element names of children marked as defaults; cleanDefault consumes the marks and
	// cloneType copies them.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	// Each present child fills its own defaults; none is created here, so an absent repository
	// stays absent after filling.
	public void fillDefault() throws JAXBException {
		if(this.isSetXmlFileRepository()) {
			this.getXmlFileRepository().fillDefault();
		}

		if(this.isSetDatabaseRepository()) {
			this.getDatabaseRepository().fillDefault();
		}

		if(this.isSetCustomRepository()) {
			this.getCustomRepository().fillDefault();
		}
	}

	public void cleanDefault() {
		// Each child is handled on its own: a marked, present child is nulled and unmarked, a
		// present unmarked one cleans itself, and an absent one is left alone, so marks on absent
		// children stay in the map.
		if( _defaultFillMap.get("xml-file-repository") != null && isSetXmlFileRepository()) {
			setXmlFileRepository(null);	
			_defaultFillMap.remove("xml-file-repository");
		}
		else if(this.isSetXmlFileRepository()) {
			this.getXmlFileRepository().cleanDefault();
		}
		if( _defaultFillMap.get("database-repository") != null && isSetDatabaseRepository()) {
			setDatabaseRepository(null);	
			_defaultFillMap.remove("database-repository");
		}
		else if(this.isSetDatabaseRepository()) {
			this.getDatabaseRepository().cleanDefault();
		}
		if( _defaultFillMap.get("custom-repository") != null && isSetCustomRepository()) {
			setCustomRepository(null);	
			_defaultFillMap.remove("custom-repository");
		}
		else if(this.isSetCustomRepository()) {
			this.getCustomRepository().cleanDefault();
		}
	}

	// Writes one indented line; a null value gives a self-closing tag instead of open tag, value
	// and close tag.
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

	// Closing tag only; the value argument is unused.
	private void endElement(int tabs,String name,String value, java.io.PrintStream out) {
		for(int i=0; i < tabs; i++,out.print("\t"));
		out.println("</"+name+">");
	}

	// Dumps to System.err as repository-serviceType at indent 0.
	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(java.io.PrintStream out) {
		strip("repository-serviceType",0,out);
	}

	// Same dump as strip(out), collected in a byte buffer; the autoflushing PrintStream and the
	// final flush leave the text complete before toString.
	public String strip2() {
		java.io.ByteArrayOutputStream bout=new java.io.ByteArrayOutputStream();
		java.io.PrintStream out=new java.io.PrintStream(bout, true);
		strip("repository-serviceType",0,out);
		out.flush();

		return bout.toString();
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// tabs++ puts the open tag at the caller's indent and each child one deeper: with tabs 0
		// the open tag has no tab and a child's opening line one tab.
		this.beginElement(tabs++,elementName,null,out);


		// Children print themselves under their XML names in schema order, each only when present.
		if (this.isSetXmlFileRepository()) {
			this.getXmlFileRepository().strip("xml-file-repository",tabs,out);
		}

		if (this.isSetDatabaseRepository()) {
			this.getDatabaseRepository().strip("database-repository",tabs,out);
		}

		if (this.isSetCustomRepository()) {
			this.getCustomRepository().strip("custom-repository",tabs,out);
		}

		// Back to the caller's indent for the matching close tag.
		this.endElement(tabs-1,elementName,null,out);
	}

	public RepositoryServiceType cloneRepositoryServiceType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		RepositoryServiceType instance = null;
		// Only an instance of exactly this class uses createRepositoryServiceType directly.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.RepositoryServiceType")) {
			instance = objFact.createRepositoryServiceType();
		}
		else {
			// subclass: build the factory method name by dropping the "Impl" suffix of each nested name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// The class name after the package prefix, with create in front, is split on $; each
			// part loses its final four characters, so RepositoryServiceTypeImpl gives
			// createRepositoryServiceType and every part must end in Impl.
			StringTokenizer stk = new StringTokenizer(methodName,"$");
	
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0,token.length() - "Impl".length());
			}

			try {
				// A missing or failing factory method, or a result of the wrong type, ends as a
				// RuntimeException around the cause.
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (RepositoryServiceType)createMethod.invoke(objFact);
			} catch (Exception e){
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneRepositoryServiceType();
	}

	// Copies the marks, then gives the copy its own clone of each present repository child through
	// that child's clone method; absent children are not touched on the copy.
	public RepositoryServiceType cloneType(RepositoryServiceType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(this._defaultFillMap);
		if( this.isSetXmlFileRepository() ) {
			instance.setXmlFileRepository(this.getXmlFileRepository().cloneXmlFileRepositoryType());
		}

		if( this.isSetDatabaseRepository() ) {
			instance.setDatabaseRepository(this.getDatabaseRepository().cloneDatabaseRepositoryType());
		}

		if( this.isSetCustomRepository() ) {
			instance.setCustomRepository(this.getCustomRepository().cloneSecurityServiceType());
		}

		// Passes the copy's binding object to this binding's cloneType after the fields are set.
		this.__jeusBinding.cloneType(instance.getJeusBinding());
	
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}  

	// Argument ignored; this type reports jeus-system as its root name, unlike the two replication
	// types.
	public String getRootName(String dummy) {
		return "jeus-system";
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
		// Converts the name with JavaNamer, then looks it up; unmatched results give null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Per-instance binding object; XmlTransient keeps JAXB from mapping it, and the delegating
	// methods all use it.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding ();

	// Builds the DOM element through the binding, passing this object along with the document, tag
	// name and map.
	@Override
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return this.__jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

}
