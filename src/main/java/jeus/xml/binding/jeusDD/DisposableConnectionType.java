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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for disposable-connectionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="disposable-connectionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="allow-disposable-connection" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="max-disposable-count" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "disposable-connectionType", propOrder = {
		"allowDisposableConnection",
		"maxDisposableCount"
})
public class DisposableConnectionType
		implements Serializable, JeusBindingInterface
{

	// When this element is absent, JAXB leaves the field null. The default of true is applied only
	// by fillDefault, so getDefaultAllowDisposableConnection must keep returning the same value as
	// defaultValue here.
	@XmlElement(name = "allow-disposable-connection", defaultValue = "true")
	protected Boolean	allowDisposableConnection;
	// The same rule applies: absent means null, and getDefaultMaxDisposableCount must return the 3
	// given here.
	@XmlElement(name = "max-disposable-count", defaultValue = "3")
	protected Integer	maxDisposableCount;

	/**
	 * Gets the value of the allowDisposableConnection property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *         
	 */
	public Boolean isAllowDisposableConnection()
	{
		return allowDisposableConnection;
	}

	/**
	 * Sets the value of the allowDisposableConnection property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *            
	 */
	public void setAllowDisposableConnection(Boolean value)
	{
		this.allowDisposableConnection = value;
	}

	/**
	 * Gets the value of the allowDisposableConnection property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetAllowDisposableConnection()
	{
		// Null is the only unset state. An explicit false still counts as set, so fillDefault and
		// strip treat it as a real value.
		return (allowDisposableConnection != null);
	}

	/**
	 * Gets the value of the maxDisposableCount property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 *         
	 */
	public Integer getMaxDisposableCount()
	{
		return maxDisposableCount;
	}

	/**
	 * Sets the value of the maxDisposableCount property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 *            
	 */
	public void setMaxDisposableCount(Integer value)
	{
		this.maxDisposableCount = value;
	}

	/**
	 * Gets the value of the maxDisposableCount property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetMaxDisposableCount()
	{
		return (maxDisposableCount != null);
	}

	
	// This maps capitalized property names to element ids. All instances share it, and the static
	// block fills it once.
	private static HashMap _elementIdMap = new HashMap();


	// This records which elements fillDefault supplied, keyed by XML element name, so cleanDefault
	// can undo only those. It is excluded from XML binding.
	@XmlTransient
	HashMap	_defaultFillMap	= new HashMap();

	/**
	 * get default value of AllowDisposableConnection.
	 */
	public boolean getDefaultAllowDisposableConnection() {
					return true;
	}

	/**
	 * get default value of MaxDisposableCount.
	 */
	public int getDefaultMaxDisposableCount() {
					return 3;
	}

	/**
	 * If value is not set in this element, set default value.
	 * 
	 */
	public void fillDefault() throws JAXBException
	{
		// Each field is filled and marked on its own. A second call changes nothing, because a
		// filled field is no longer null.
		if (!isSetAllowDisposableConnection()) {
			setAllowDisposableConnection(getDefaultAllowDisposableConnection());
			_defaultFillMap.put("allow-disposable-connection", Boolean.TRUE);
		}
		if (!isSetMaxDisposableCount()) {
			setMaxDisposableCount(getDefaultMaxDisposableCount());
			_defaultFillMap.put("max-disposable-count", Boolean.TRUE);
		}
	}
	
	/**
	 * If value is default value, set not set value.
	 * 
	 */
	public void cleanDefault() {
		// A value passed to a setter after fillDefault is still cleared here, because setters
		// never remove the marker. A value the document supplied has no marker and survives.
		if (_defaultFillMap.get("allow-disposable-connection") != null && isSetAllowDisposableConnection()) {
			setAllowDisposableConnection(null);
			_defaultFillMap.remove("allow-disposable-connection");
		}
		if (_defaultFillMap.get("max-disposable-count") != null && isSetMaxDisposableCount()) {
			setMaxDisposableCount(null);
			_defaultFillMap.remove("max-disposable-count");
		}
	}
	
	private void writeElement(int tabs, String name, String value, PrintStream out) {
	  
		for (int i = 0; i < tabs; i++) {
			out.print("\t");
		}
		if( value == null ) {
		  out.println("<"+name+"/>");
		} else {
		  out.println("<"+name+">"+value+"</"+name+">");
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
    strip("disposable-connectionType", 0, out);
  }
  
  public String strip2() {
    // This gathers the same dump as strip into a string. toString decodes it with the platform
    // default charset.
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("disposable-connectionType", 0, out);
    out.flush();
    return bout.toString();
  }
  
  public void strip(String elementName, int tabs, PrintStream out) {
    
    // Post-increment puts the opening tag at the caller's indent and the children one tab deeper.
    // tabs - 1 restores the caller's indent for the closing tag, so with tabs 0 the wrapper starts
    // at column 0 and each child follows one tab.
    beginElement(tabs++, elementName, null, out);
  					// Only set fields are printed. An unset field produces no element at all, not
  					// an empty one.
  					if (isSetAllowDisposableConnection()) {
  						writeElement(tabs, "allow-disposable-connection", ""+isAllowDisposableConnection(), out);
  				  }
					if (isSetMaxDisposableCount()) {
  						writeElement(tabs, "max-disposable-count", ""+getMaxDisposableCount(), out);
  				  }

    endElement(tabs-1, elementName, null, out);
  }

  public DisposableConnectionType cloneDisposableConnectionType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    DisposableConnectionType instance = null;
    // The exact class gets its factory method directly. A subclass needs a factory method looked
    // up by name.
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.DisposableConnectionType")) {
      instance = objFact.createDisposableConnectionType();
    } else {
      String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        // Each piece between "$" signs loses its last four characters before the pieces are
        // joined, so "FooType" becomes "Foo". A piece shorter than four characters makes substring
        // throw.
        methodName += token.substring(0, token.length() - 4);
      }
  
        try {
          Method createMethod = objFact.getClass().getMethod(methodName);
          instance = (DisposableConnectionType)createMethod.invoke(objFact);
        } catch (Exception e) {
          // Any lookup or invocation failure, including a missing factory method, surfaces as an
          // unchecked exception.
          throw new RuntimeException(e);
        }
      }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return (Object)cloneDisposableConnectionType();
  }
  
  public DisposableConnectionType cloneType(DisposableConnectionType instance) throws JAXBException {
    new ObjectFactory();
    // Markers are copied first so that cleanDefault on the clone strips the same filled values as
    // it would on the original.
    instance._defaultFillMap.putAll(_defaultFillMap);
  					// Only set fields are copied, so unset ones keep whatever the new instance
  					// starts with.
  					if (isSetAllowDisposableConnection()) {
  						instance.setAllowDisposableConnection(isAllowDisposableConnection());
  				  }
					if (isSetMaxDisposableCount()) {
  						instance.setMaxDisposableCount(getMaxDisposableCount());
  				  }
    // This passes the clone's binding helper to this object's helper, so binding data goes along
    // with the values.
    __jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }
  
  
	static {
		_elementIdMap.put("AllowDisposableConnection", "37");
		_elementIdMap.put("MaxDisposableCount", "38");
	}
	
	protected String _getElementId(String elementName) {
		// This returns null for a name that is not in the map.
		return (String)_elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// The result is constant whatever the argument.
		return "jeus-connector-dd";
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
		// converted form.
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}

}
