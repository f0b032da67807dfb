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
 * <p>Java class for jeus-relationship-roleType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="jeus-relationship-roleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="relationship-role-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="column-map" type="column-mapType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-relationship-roleType", propOrder = {"relationshipRoleName", "columnMap"})
public class JeusRelationshipRoleType implements Serializable, JeusBindingInterface {

  // The adapter trims leading and trailing whitespace and collapses repeated blanks when reading,
  // which matches the schema token type.
  @XmlElement(name = "relationship-role-name", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String relationshipRoleName;

  @XmlElement(name = "column-map")
  protected List<ColumnMapType> columnMap;

  /**
   * Gets the value of the relationshipRoleName property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *
   */
  public String getRelationshipRoleName() {
    return relationshipRoleName;
  }

  /**
   * Sets the value of the relationshipRoleName property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *
   */
  public void setRelationshipRoleName(String value) {
    this.relationshipRoleName = value;
  }

    /**
     * Returns true if property relationshipRoleName is set.
     *
     */
    public boolean isSetRelationshipRoleName() {
        return relationshipRoleName != null;
    }



  /**
   * Gets the value of the columnMap property.
   *
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the columnMap property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getColumnMap().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ColumnMapType }
   *
   *
   */
  public List<ColumnMapType> getColumnMap() {
    // The list is created lazily so callers can always add to it. A mere read through this getter
    // leaves an empty list behind, and isSetColumnMap still reports that list as unset.
    if (columnMap == null) {
        columnMap = new ArrayList<ColumnMapType>();
    }
    return this.columnMap;
  }

    /**
     * Returns true if property columnMap is set.
     *
     */
    public boolean isSetColumnMap() {
        // An empty list counts as unset, so an empty column-map list is neither printed by strip
        // nor copied by cloneType.
        return ((this.columnMap != null) && (!this.columnMap.isEmpty()));
    }

    /**
     * Unsets the property columnMap.
     *
     */
    public void unsetColumnMap() {
        this.columnMap = null;
    }


  private static HashMap _elementIdMap = new HashMap();
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  static {
    // The identifiers are fixed per class and shared by every instance.
    _elementIdMap.put("RelationshipRoleName", "254");
    _elementIdMap.put("ColumnMap", "255");
  }
  /** Fill the default value specified in schema. */
  public void fillDefault() throws JAXBException {
    if (isSetColumnMap()) {
      List list = getColumnMap();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        ColumnMapType type = (ColumnMapType) iter.next();
        type.fillDefault();
      }
    }
  }

  /** Clean the filled default value specified in schema.
   * If the value is specified in xml, the default value filled by fillDefault is cleaned.
   */
  public void cleanDefault() {
    if (isSetColumnMap()) {
      List list = getColumnMap();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        ColumnMapType type = (ColumnMapType) iter.next();
        type.cleanDefault();
      }
    }
  }

  // A null value yields a self-closing tag. Any other value is written as given, one element per
  // line, ending with the platform line separator.
  private void writeElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++)
        out.print("\t");
    if (value == null)
        out.println("<" + name + "/>");
    else
        out.println("<" + name + ">" + value + "</" + name + ">");
  }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
    	strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
    	strip("jeus-relationship-roleType", 0, out);
    }

    // Returns the same text that strip would print, decoded with the platform default charset.
    public String strip2() {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("jeus-relationship-roleType", 0, out);
    	out.flush();
    	return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment puts the opening tag at the caller's indent and the children one tab
        // deeper. The closing tag uses tabs - 1 to return to the caller's indent. With tabs 0, the
        // wrapper lines start at column 0 and each child line starts with one tab.
        beginElement(tabs++, elementName, null, out);
        if (isSetRelationshipRoleName()) {
          // The isSet guard means the value is never null here, so this element is never written
          // self-closing.
          writeElement(tabs, "relationship-role-name", "" + getRelationshipRoleName(), out); 
        }
        if (isSetColumnMap()) {
          {
            List list = getColumnMap();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
              ColumnMapType type = (ColumnMapType) iter.next();
              type.strip("column-map", tabs, out);
            }
          }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     *  Deep clone this object. Make a clone instance when subclass.
     */
    public JeusRelationshipRoleType cloneJeusRelationshipRoleType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JeusRelationshipRoleType instance = null;

	// create subclass instance
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusRelationshipRoleType")) {
           instance = objFact.createJeusRelationshipRoleType();
        } else {
           // The factory method name is built from the class name after the package prefix. The
           // text is split at '$' and the last four characters are dropped from each piece. A
           // missing method or a failed invocation surfaces as an unchecked RuntimeException.
           String methodName = "create" + this.getClass().getName()
               									   .substring("jeus.xml.binding.jeusDD.".length());
           StringTokenizer stk = new StringTokenizer(methodName, "$");
           methodName = "";
           while(stk.hasMoreTokens()) {
              String token = stk.nextToken();
              methodName += token.substring(0, token.length()-4);
           }

           try {
              Method createMethod = objFact.getClass().getMethod(methodName);
              instance = (JeusRelationshipRoleType) createMethod.invoke(objFact);
           } catch (Exception e) {
               throw new RuntimeException(e);
           }
        }

        return cloneType(instance);
    }

    public java.lang.Object cloneType() throws JAXBException {
        return cloneJeusRelationshipRoleType();
    }

    public JeusRelationshipRoleType cloneType(JeusRelationshipRoleType instance) throws JAXBException {
      // operation about instance data member        
	  new ObjectFactory();      

		// The clone carries the same record of which values were filled by default.
		instance._defaultFillMap.putAll(this._defaultFillMap);

		if (isSetRelationshipRoleName()) {
            instance.setRelationshipRoleName(getRelationshipRoleName());
		}
		if (isSetColumnMap()) {
            List srcColumnMapList = (List) this.getColumnMap();
            // Cloned entries are appended, so any items already in the destination list stay ahead
            // of them.
            List destColumnMapList = (List) instance.getColumnMap();

            Iterator srcColumnMapIterator = srcColumnMapList.iterator();
            while (srcColumnMapIterator.hasNext()) {
                ColumnMapType type = (ColumnMapType) srcColumnMapIterator.next();
                destColumnMapList.add(type.cloneColumnMapType());
            }
		}
        
	__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }  

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored and the root name is fixed.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    public java.util.ArrayList getComments() { return __jeusBinding.getComments(); }

    public JeusBinding getJeusBinding() { return this.__jeusBinding; }

    public String getElementId(String elementName) {
      // Lookup uses the JavaNamer-converted name, which matches the keys of _elementIdMap. Names
      // that are not listed give null.
      return this._getElementId(JavaNamer.convert(elementName,true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    	return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
