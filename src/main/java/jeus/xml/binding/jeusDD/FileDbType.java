/*
 * Holds the file-database settings bound to the XML type fileDbType, with each element kept in a
 * nullable boxed field so that null means absent. fillDefault writes the default value into each
 * unset field except path and records the element name in _defaultFillMap. cleanDefault uses that
 * record to reset only those filled fields to null. The strip methods print the set fields as
 * indented XML text, and cloneFileDbType builds a new instance through ObjectFactory and copies
 * set fields, fill records and JeusBinding state into it. Element ids, info maps, comments and DOM
 * creation are delegated to a static id table or to the per-instance JeusBinding.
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

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * This type is file db configuration
 *
 *
 * <p>Java class for fileDbType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileDbType", propOrder = {
    "startupClearTo",
    "path",
    "passivationTo",
    "minHole",
    "packingRate"
})
public class FileDbType
    implements Serializable, JeusBindingInterface
{
  // Every isSet method tests its field for null, and each annotation defaultValue matches the
  // value its getDefault method returns to fillDefault.
  @XmlElement(name = "startup-clear-to", defaultValue="86400000")
  protected Long startupClearTo;
  // Path has no default, so fillDefault leaves it null and cleanDefault never touches it.
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
    protected String path;
  @XmlElement(name = "passivation-to", defaultValue="-1")
  protected Long passivationTo;
  @XmlElement(name = "min-hole", defaultValue="1000")
  protected Integer minHole;
  @XmlElement(name = "packing-rate", defaultValue="0.5")
  protected Float packingRate;

  public Long getStartupClearTo() {
    return startupClearTo;
  }

  /**
 * Sets the value of the startupClearTo property.
 *
 * @param value
 *     allowed object is
 *     {@link Long }
 *
 */
  public void setStartupClearTo(Long value) {
    this.startupClearTo = value;
  }

  public boolean isSetStartupClearTo() {
    return (this.startupClearTo!= null);
  }

  /**
 * Gets the value of the path property.
 *
 * @return
 *     possible object is
 *     {@link String }
 *
 */
  public String getPath() {
    return path;
  }

  /**
 * Sets the value of the path property.
 *
 * @param value
 *     allowed object is
 *     {@link String }
 *
 */
  public void setPath(String value) {
    this.path = value;
  }

  public boolean isSetPath() {
    return (this.path!= null);
  }

  public Long getPassivationTo() {
    return passivationTo;
  }

  /**
 * Sets the value of the passivationTo property.
 *
 * @param value
 *     allowed object is
 *     {@link Long }
 *
 */
  public void setPassivationTo(Long value) {
    this.passivationTo = value;
  }

  public boolean isSetPassivationTo() {
    return (this.passivationTo!= null);
  }

  public Integer getMinHole() {
    return minHole;
  }

  /**
 * Sets the value of the minHole property.
 *
 * @param value
 *     allowed object is
 *     {@link Integer }
 *
 */
  public void setMinHole(Integer value) {
    this.minHole = value;
  }

  public boolean isSetMinHole() {
    return (this.minHole!= null);
  }

  public Float getPackingRate() {
    return packingRate;
  }

  /**
 * Sets the value of the packingRate property.
 *
 * @param value
 *     allowed object is
 *     {@link Float }
 *
 */
  public void setPackingRate(Float value) {
    this.packingRate = value;
  }

  public boolean isSetPackingRate() {
    return (this.packingRate!= null);
  }

  // Both metadata objects are deserialized once at class load, shared by all instances, and
  // returned as is by their getters.
  private static final MetadataType minHoleMetadata =  (MetadataType )Base64 .deserialize ( "rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==" );
  private static final MetadataType packingRateMetadata =  (MetadataType )Base64 .deserialize ( "rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==" );
  // Keys are capitalized property names such as "MinHole", not element names such as "min-hole";
  // the static block fills the map once and _getElementId only reads it.
  private static HashMap _elementIdMap = new HashMap();
  // Per-instance record keyed by element name, excluded from XML binding; fillDefault adds keys,
  // cleanDefault removes them and cloneType copies them.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();

  static {
    _elementIdMap.put("StartupClearTo","490");
    _elementIdMap.put("Path","491");
    _elementIdMap.put("PassivationTo","492");
    _elementIdMap.put("MinHole","493");
    _elementIdMap.put("PackingRate","494");
  }

  // The int literal is widened to long and then boxed to Long by setStartupClearTo.
  public long getDefaultStartupClearTo(){
    return 86400000;
  }

  public long getDefaultPassivationTo(){
    return -1;
  }

  public MetadataType getMinHoleMetadata(){
    return minHoleMetadata;
  }

  public int getDefaultMinHole(){
    return 1000;
  }

  public MetadataType getPackingRateMetadata(){
    return packingRateMetadata;
  }

  public float getDefaultPackingRate(){
    return 0.5f;
  }

  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();
  // Fills only fields that are null, so values already read from XML are kept, and a second call
  // adds nothing because every defaulted field is now set.
  public void fillDefault()
      throws JAXBException {
    if (!isSetStartupClearTo()) {
      setStartupClearTo(getDefaultStartupClearTo());
      _defaultFillMap.put("startup-clear-to", Boolean.TRUE);
    }
    if (!isSetPassivationTo()) {
      setPassivationTo(getDefaultPassivationTo());
      _defaultFillMap.put("passivation-to", Boolean.TRUE);
    }
    if (!isSetMinHole()) {
      setMinHole(getDefaultMinHole());
      _defaultFillMap.put("min-hole", Boolean.TRUE);
    }
    if (!isSetPackingRate()) {
      setPackingRate(getDefaultPackingRate());
      _defaultFillMap.put("packing-rate", Boolean.TRUE);
    }
  }

  // Clears a field only if fillDefault recorded it and it is still set. The record holds only the
  // key, not the value, so a value set by hand after fillDefault is still cleared here.
  public void cleanDefault() {
    if ((_defaultFillMap.get("startup-clear-to")!= null)&&isSetStartupClearTo()) {
      setStartupClearTo(null);
      _defaultFillMap.remove("startup-clear-to");
    }
    if ((_defaultFillMap.get("passivation-to")!= null)&&isSetPassivationTo()) {
      setPassivationTo(null);
      _defaultFillMap.remove("passivation-to");
    }
    if ((_defaultFillMap.get("min-hole")!= null)&&isSetMinHole()) {
      setMinHole(null);
      _defaultFillMap.remove("min-hole");
    }
    if ((_defaultFillMap.get("packing-rate")!= null)&&isSetPackingRate()) {
      setPackingRate(null);
      _defaultFillMap.remove("packing-rate");
    }
  }

  // Callers here always pass a string built with "" + value, so the self-closing branch is never
  // reached from this class.
  private void writeElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i<tabs; i++) {
      out.print("\t");
    }
    if (value == null) {
      out.println((("<"+ name)+"/>"));
    } else {
      out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
    }
  }

  // The value argument is ignored; only the opening tag is printed.
  private void beginElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i<tabs; i++) {
      out.print("\t");
    }
    out.println((("<"+ name)+">"));
  }

  private void endElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i<tabs; i++) {
      out.print("\t");
    }
    out.println((("</"+ name)+">"));
  }

  // The no-argument and two-argument forms print to System.err.
  public void strip() {
    strip(System.err);
  }

  public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
  }

  public void strip(PrintStream out) {
    strip("fileDbType", 0, out);
  }

  // The PrintStream uses autoflush, and bout.toString decodes the bytes with the platform default
  // charset.
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("fileDbType", 0, out);
    out.flush();
    return bout.toString();
  }

  // Post-increment gives children one more tab than the tags. For tabs = 0, the opening tag has no
  // tab, each child gets one tab, and endElement gets tabs-1 = 0. Unset fields are skipped
  // entirely.
  public void strip(String elementName, int tabs, PrintStream out) {
    beginElement(tabs++, elementName, null, out);
    if (isSetStartupClearTo()) {
      writeElement(tabs, "startup-clear-to", ("" + getStartupClearTo()), out);
    }
    if (isSetPath()) {
      writeElement(tabs, "path", ("" + getPath()), out);
    }
    if (isSetPassivationTo()) {
      writeElement(tabs, "passivation-to", ("" + getPassivationTo()), out);
    }
    if (isSetMinHole()) {
      writeElement(tabs, "min-hole", ("" + getMinHole()), out);
    }
    if (isSetPackingRate()) {
      writeElement(tabs, "packing-rate", ("" + getPackingRate()), out);
    }
    endElement((tabs-1), elementName, null, out);
  }

  public FileDbType cloneFileDbType()
      throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    FileDbType instance = null;
    // An exact class-name match uses the direct factory method; any subclass goes through
    // reflection.
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.FileDbType")){
      instance = objFact.createFileDbType();
    } else {
      // derive the factory method name from the subclass name, dropping each "Type" suffix
      String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // For a nested class named "OuterType$InnerType", the text is "createOuterType$InnerType",
      // the tokens become "createOuter" and "Inner", and the method name is "createOuterInner".
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName = methodName+ token.substring(0, (token.length()-4));
      }
      try {
        // The factory method is looked up with no parameters; any lookup, access, invocation or
        // cast failure is rethrown wrapped in a RuntimeException.
        Method createMethod = objFact.getClass().getMethod(methodName);
        instance = ((FileDbType) createMethod.invoke(objFact));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return cloneType(instance);
  }

  public Object cloneType()
      throws JAXBException {
    return cloneFileDbType();
  }

  public FileDbType cloneType(FileDbType instance)
      throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    // The fill record is copied first so that cleanDefault on the copy clears the same defaulted
    // fields as on this object.
    instance._defaultFillMap.putAll(this._defaultFillMap);
    if (isSetStartupClearTo()) {
      instance.setStartupClearTo(getStartupClearTo());
    }
    if (isSetPath()) {
      instance.setPath(getPath());
    }
    if (isSetPassivationTo()) {
      instance.setPassivationTo(getPassivationTo());
    }
    if (isSetMinHole()) {
      instance.setMinHole(getMinHole());
    }
    if (isSetPackingRate()) {
      instance.setPackingRate(getPackingRate());
    }
    // Copies this object's JeusBinding state into the JeusBinding owned by the new instance.
    this.__jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }

  // Returns null for any name not put in the static block.
  protected String _getElementId(String elementName) {
    return ((String) _elementIdMap.get(elementName));
  }

  // The argument is ignored; the result is always "jeus-system".
  public String getRootName(String dummy) {
    return "jeus-system";
  }

  public HashMap getInfoMap() {
    return this.__jeusBinding.getInfoMap();
  }

  public ArrayList getComments() {
    return this.__jeusBinding.getComments();
  }

  public JeusBinding getJeusBinding() {
    return this.__jeusBinding;
  }

  // The element name is passed through JavaNamer.convert before lookup, so it only matches if that
  // conversion produces a key such as "FileName".
  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName, true));
  }

  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
  }

}
