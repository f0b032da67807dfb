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

/**
 * <p>Java class for durable-subscriberType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="durable-subscriberType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="client-id" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="destination-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="message-selector" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "durable-subscriberType", propOrder = {
		"clientId",
		"name",
		"destinationName",
		"messageSelector"
})
public class DurableSubscriberType
		implements Serializable, JeusBindingInterface
{

	// Required in the schema, but not enforced here; a missing client id leaves the field null and
	// strip simply omits it.
	@XmlElement(name = "client-id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String	clientId;
	// With no name attribute, JAXB derives the element name "name" from the field.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String	name;
	// Required in the schema, but not enforced here; a missing value stays null.
	@XmlElement(name = "destination-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String	destinationName;
	// Optional and without a default, so null here means no selector was given.
	@XmlElement(name = "message-selector")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String	messageSelector;

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getClientId()
	{
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setClientId(String value)
	{
		this.clientId = value;
	}

	/**
	 * Gets the value of the clientId property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetClientId()
	{
		// Only null counts as unset; an empty string is set and is printed as an empty element
		// pair.
		return (clientId != null);
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the name property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetName()
	{
		return (name != null);
	}

	/**
	 * Gets the value of the destinationName property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getDestinationName()
	{
		return destinationName;
	}

	/**
	 * Sets the value of the destinationName property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setDestinationName(String value)
	{
		this.destinationName = value;
	}

	/**
	 * Gets the value of the destinationName property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetDestinationName()
	{
		return (destinationName != null);
	}

	/**
	 * Gets the value of the messageSelector property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getMessageSelector()
	{
		return messageSelector;
	}

	/**
	 * Sets the value of the messageSelector property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setMessageSelector(String value)
	{
		this.messageSelector = value;
	}

	/**
	 * Gets the value of the messageSelector property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetMessageSelector()
	{
		return (messageSelector != null);
	}

	
	// This maps capitalized property names to element ids. All instances share it, and the static
	// block fills it once.
	private static HashMap _elementIdMap = new HashMap();


	// No element of this type has a default, so nothing here ever adds to this map. It stays
	// empty, and it is kept so that cloneType matches the other binding types.
	@XmlTransient
	HashMap	_defaultFillMap	= new HashMap();

	/**
	 * If value is not set in this element, set default value.
	 * 
	 */
	public void fillDefault() throws JAXBException
	{
	}
	
	/**
	 * If value is default value, set not set value.
	 * 
	 */
	public void cleanDefault() {
	}
	
	private void writeElement(int tabs, String name, String value, PrintStream out) {
	  
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if( value == null ) {
		  out.println("<"+name+"/>");
		} else {
		  out.println("<"+name+">"+value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, PrintStream out) {
	
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, PrintStream out) {
	
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		out.println("</"+name+">");
	}

  public void strip() {
    // The default dump goes to standard error, wrapped in an element named after the schema type.
    strip(System.err);
  }
  
  public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
  }
  
  public void strip(PrintStream out) {
    strip("durable-subscriberType", 0, out);
  }
  
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    // Autoflush is on and flush runs before toString, which decodes the bytes with the platform
    // default charset.
    PrintStream out = new PrintStream(bout, true);
    strip("durable-subscriberType", 0, out);
    out.flush();
    return bout.toString();
  }
  
  public void strip(String elementName, int tabs, PrintStream out) {
    
    // Post-increment: the opening tag uses the caller's indent, children one tab deeper, and tabs
    // - 1 restores it for the closing tag.
    beginElement(tabs++, elementName, null, out);
  					if (isSetClientId()) {
  						// Only set fields are printed, so a missing required field produces no
  						// element.
  						writeElement(tabs, "client-id", ""+getClientId(), out);
  				  }
					if (isSetName()) {
  						writeElement(tabs, "name", ""+getName(), out);
  				  }
					if (isSetDestinationName()) {
  						writeElement(tabs, "destination-name", ""+getDestinationName(), out);
  				  }
					if (isSetMessageSelector()) {
  						writeElement(tabs, "message-selector", ""+getMessageSelector(), out);
  				  }

    endElement(tabs-1, elementName, null, out);
  }

  public DurableSubscriberType cloneDurableSubscriberType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    DurableSubscriberType instance = null;
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.DurableSubscriberType")) {
      instance = objFact.createDurableSubscriberType();
    } else {
      // Each piece between "$" signs loses its last four characters before joining, so "FooType"
      // becomes "Foo". A piece shorter than four characters makes substring throw.
      String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName += token.substring(0, token.length() - 4);
      }
  
        try {
          Method createMethod = objFact.getClass().getMethod(methodName);
          instance = (DurableSubscriberType)createMethod.invoke(objFact);
        } catch (Exception e) {
          // Any reflection failure, including a missing factory method, surfaces as an unchecked
          // exception.
          throw new RuntimeException(e);
        }
      }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return (Object)cloneDurableSubscriberType();
  }
  
  public DurableSubscriberType cloneType(DurableSubscriberType instance) throws JAXBException {
    new ObjectFactory();
    // The marker map is always empty for this type, so this copy adds nothing.
    instance._defaultFillMap.putAll(_defaultFillMap);
  					// Strings are immutable, so sharing them with the clone is equivalent to
  					// copying them.
  					if (isSetClientId()) {
  						instance.setClientId(getClientId());
  				  }
					if (isSetName()) {
  						instance.setName(getName());
  				  }
					if (isSetDestinationName()) {
  						instance.setDestinationName(getDestinationName());
  				  }
					if (isSetMessageSelector()) {
  						instance.setMessageSelector(getMessageSelector());
  				  }
    // This passes the clone's binding helper to this object's helper, so binding data goes along
    // with the values.
    __jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }
  
  
	static {
		_elementIdMap.put("ClientId", "112");
		_elementIdMap.put("Name", "113");
		_elementIdMap.put("DestinationName", "114");
		_elementIdMap.put("MessageSelector", "115");
	}
	
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// The result is constant whatever the argument.
		return "jms-server";
	}
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();  
	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
	public String getElementId(String elementName) {
		// Names are converted with JavaNamer before lookup, so the map keys must stay in that
		// converted form; an unknown name yields null.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
