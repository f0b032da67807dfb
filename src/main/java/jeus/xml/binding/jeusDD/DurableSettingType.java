package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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
 * <p>Java class for durable-settingType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="durable-settingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="db-vendor" type="db-vendorType"/>
 *         &lt;element name="data-source-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="engine-type" type="engineType"/>
 *         &lt;element name="table-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "durable-settingType", propOrder = {
		"dbVendor",
		"dataSourceName",
		"engineType",
		"tableName"
})
public class DurableSettingType
		implements Serializable, JeusBindingInterface
{

	// Required in the schema, but neither the setter nor fillDefault enforces it; a missing value
	// simply stays null.
	@XmlElement(name = "db-vendor", required = true)
	protected DbVendorType	dbVendor;
	// CollapsedStringAdapter trims the text and reduces inner whitespace runs to one space on
	// unmarshal. Values passed to the setter are stored as given.
	@XmlElement(name = "data-source-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String		dataSourceName;
	@XmlElement(name = "engine-type", required = true)
	protected EngineType	engineType;
	// Unlike the three required elements, this is the only one with a default. An absent element
	// leaves the field null until fillDefault sets "Jeus_Timer".
	@XmlElement(name = "table-name", defaultValue = "Jeus_Timer")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String		tableName;

	/**
	 * Gets the value of the dbVendor property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DbVendorType }
	 *         
	 */
	public DbVendorType getDbVendor()
	{
		return dbVendor;
	}

	/**
	 * Sets the value of the dbVendor property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DbVendorType }
	 *            
	 */
	public void setDbVendor(DbVendorType value)
	{
		this.dbVendor = value;
	}

	/**
	 * Gets the value of the dbVendor property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetDbVendor()
	{
		return (dbVendor != null);
	}

	/**
	 * Gets the value of the dataSourceName property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getDataSourceName()
	{
		return dataSourceName;
	}

	/**
	 * Sets the value of the dataSourceName property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setDataSourceName(String value)
	{
		this.dataSourceName = value;
	}

	/**
	 * Gets the value of the dataSourceName property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetDataSourceName()
	{
		return (dataSourceName != null);
	}

	/**
	 * Gets the value of the engineType property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link EngineType }
	 *         
	 */
	public EngineType getEngineType()
	{
		return engineType;
	}

	/**
	 * Sets the value of the engineType property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link EngineType }
	 *            
	 */
	public void setEngineType(EngineType value)
	{
		this.engineType = value;
	}

	/**
	 * Gets the value of the engineType property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetEngineType()
	{
		return (engineType != null);
	}

	/**
	 * Gets the value of the tableName property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Sets the value of the tableName property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setTableName(String value)
	{
		this.tableName = value;
	}

	/**
	 * Gets the value of the tableName property.
	 * This method returns true, if the value of this element 
	 * is set. And also returns true, if this element is set default value.
	 *
	 */
	public boolean isSetTableName()
	{
		return (tableName != null);
	}

	
	// This lists the permitted db-vendor values as plain strings in insertion order. It is static
	// and is filled once in the static block.
	private static final List	dbVendorEnumeration	= new ArrayList();
	private static final List	engineTypeEnumeration	= new ArrayList();
	private static HashMap _elementIdMap = new HashMap();


	@XmlTransient
	HashMap	_defaultFillMap	= new HashMap();

	/**
	 * get allowed values of DbVendor.
	 */
	public List getDbVendorEnumeration() {
					// This returns the shared static list itself, so any change a caller makes is
					// seen through every instance.
					return dbVendorEnumeration;
	}

	/**
	 * get allowed values of EngineType.
	 */
	public List getEngineTypeEnumeration() {
					// This returns the shared static list itself, so any change a caller makes is
					// seen through every instance.
					return engineTypeEnumeration;
	}

	/**
	 * get default value of TableName.
	 */
	public String getDefaultTableName() {
					// This must match defaultValue on the tableName field, because fillDefault
					// uses this method, not the annotation.
					return "Jeus_Timer";
	}

	/**
	 * If value is not set in this element, set default value.
	 * 
	 */
	public void fillDefault() throws JAXBException
	{
		// Only table-name is filled, since the required elements have no default; a null vendor,
		// data source or engine type stays null.
		if (!isSetTableName()) {
			setTableName(getDefaultTableName());
			_defaultFillMap.put("table-name", Boolean.TRUE);
		}
	}
	
	/**
	 * If value is default value, set not set value.
	 * 
	 */
	public void cleanDefault() {
		// A table name set through setTableName after fillDefault is still cleared, because only
		// this method removes the marker.
		if (_defaultFillMap.get("table-name") != null && isSetTableName()) {
			setTableName(null);
			_defaultFillMap.remove("table-name");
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
    strip(System.err);
  }
  
  public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
  }
  
  public void strip(PrintStream out) {
    strip("durable-settingType", 0, out);
  }
  
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("durable-settingType", 0, out);
    out.flush();
    return bout.toString();
  }
  
  public void strip(String elementName, int tabs, PrintStream out) {
    
    // The opening tag uses the caller's indent, children one tab deeper, and tabs - 1 restores the
    // caller's indent for the closing tag.
    beginElement(tabs++, elementName, null, out);
  					if (isSetDbVendor()) {
  						// The vendor and engine type are printed through string concatenation, so
  						// the text is whatever their toString gives.
  						writeElement(tabs, "db-vendor", ""+getDbVendor(), out);
  				  }
					if (isSetDataSourceName()) {
  						writeElement(tabs, "data-source-name", ""+getDataSourceName(), out);
  				  }
					if (isSetEngineType()) {
  						writeElement(tabs, "engine-type", ""+getEngineType(), out);
  				  }
					if (isSetTableName()) {
  						writeElement(tabs, "table-name", ""+getTableName(), out);
  				  }

    endElement(tabs-1, elementName, null, out);
  }

  public DurableSettingType cloneDurableSettingType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    DurableSettingType instance = null;
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.DurableSettingType")) {
      instance = objFact.createDurableSettingType();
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
          instance = (DurableSettingType)createMethod.invoke(objFact);
        } catch (Exception e) {
          // A missing or failing factory method surfaces as an unchecked exception.
          throw new RuntimeException(e);
        }
      }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return (Object)cloneDurableSettingType();
  }
  
  public DurableSettingType cloneType(DurableSettingType instance) throws JAXBException {
    new ObjectFactory();
    // Markers are copied so that cleanDefault on the clone removes a filled table name just as on
    // the original.
    instance._defaultFillMap.putAll(_defaultFillMap);
  					if (isSetDbVendor()) {
  						// The same DbVendorType and EngineType objects are assigned, not copies,
  						// so both instances refer to them.
  						instance.setDbVendor(getDbVendor());
  				  }
					if (isSetDataSourceName()) {
  						instance.setDataSourceName(getDataSourceName());
  				  }
					if (isSetEngineType()) {
  						instance.setEngineType(getEngineType());
  				  }
					if (isSetTableName()) {
  						instance.setTableName(getTableName());
  				  }
    __jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }
  
  
	static {
		// Order of insertion is the order callers see, because the list is returned as is.
		dbVendorEnumeration.add(new String("oracle"));
		dbVendorEnumeration.add(new String("informix"));
		dbVendorEnumeration.add(new String("db2"));
		dbVendorEnumeration.add(new String("mssql"));
		dbVendorEnumeration.add(new String("sybase"));
		dbVendorEnumeration.add(new String("hsql"));
		dbVendorEnumeration.add(new String("cloudscape"));
		dbVendorEnumeration.add(new String("mysql"));
		engineTypeEnumeration.add(new String("EXCLUSIVE_ACCESS"));
		engineTypeEnumeration.add(new String("SINGLE_OBJECT"));
		engineTypeEnumeration.add(new String("MULTIPLE_OBJECT"));
		_elementIdMap.put("DbVendor", "25");
		_elementIdMap.put("DataSourceName", "26");
		_elementIdMap.put("EngineType", "27");
		_elementIdMap.put("TableName", "28");
	}
	
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	
	public String getRootName(String dummy) {
		// The result is constant whatever the argument.
		return "ejb-engine";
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
