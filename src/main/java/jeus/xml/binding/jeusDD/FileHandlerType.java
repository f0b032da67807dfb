/*
 * Holds the file logging-handler settings bound to the XML type file-handlerType, extending
 * CommonHandlerType, whose name, level, encoding and filter-class properties it uses alongside its
 * own file fields. fillDefault writes defaults for level, buffer-size and append when they are
 * unset and records each one it filled in _defaultFillMap. cleanDefault uses that record to null
 * those fields again. The strip methods print inherited and own set fields as indented XML text,
 * and cloneFileHandlerType creates an instance through ObjectFactory and copies set fields, fill
 * records and JeusBinding state. A static list holds the level names accepted for the level
 * element.
 */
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * This type is file handler configuration
 *
 *
 * <p>Java class for file-handlerType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-handlerType", propOrder = {
    "fileName",
    "validDay",
    "validHour",
    "bufferSize",
    "append"
})
public class FileHandlerType
    extends CommonHandlerType
    implements Serializable
{

  // The fields are boxed so null marks an element absent. Only bufferSize and append have
  // annotation defaults, and fillDefault uses the same values.
  @XmlElement(name = "file-name")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
    protected String fileName;
  @XmlElement(name = "valid-day")
  protected Integer validDay;
  @XmlElement(name = "valid-hour")
  protected Integer validHour;
  @XmlElement(name = "buffer-size", defaultValue="1024")
  protected Integer bufferSize;
  @XmlElement(defaultValue="true")
  protected Boolean append;

  public String getFileName() {
    return fileName;
  }

  /**
 * Sets the value of the fileName property.
 *
 * @param value
 *     allowed object is
 *     {@link String }
 *
 */
  public void setFileName(String value) {
    this.fileName = value;
  }

  public boolean isSetFileName() {
    return (this.fileName!= null);
  }

  public Integer getValidDay() {
    return validDay;
  }

  /**
 * Sets the value of the validDay property.
 *
 * @param value
 *     allowed object is
 *     {@link Integer }
 *
 */
  public void setValidDay(Integer value) {
    this.validDay = value;
  }

  public boolean isSetValidDay() {
    return (this.validDay!= null);
  }

  public Integer getValidHour() {
    return validHour;
  }

  /**
 * Sets the value of the validHour property.
 *
 * @param value
 *     allowed object is
 *     {@link Integer }
 *
 */
  public void setValidHour(Integer value) {
    this.validHour = value;
  }

  public boolean isSetValidHour() {
    return (this.validHour!= null);
  }

  public Integer getBufferSize() {
    return bufferSize;
  }

  /**
 * Sets the value of the bufferSize property.
 *
 * @param value
 *     allowed object is
 *     {@link Integer }
 *
 */
  public void setBufferSize(Integer value) {
    this.bufferSize = value;
  }

  public boolean isSetBufferSize() {
    return (this.bufferSize!= null);
  }

  /**
 * true(default) for appending and false for truncating
 *
 */
  public Boolean isAppend() {
    return append;
  }

  /**
 * Sets the value of the append property.
 *
 * @param value
 *     allowed object is
 *     {@link Boolean }
 *
 */
  public void setAppend(Boolean value) {
    this.append = value;
  }

  public boolean isSetAppend() {
    return (this.append!= null);
  }

  // Names of the twelve levels accepted for the level element, in insertion order, filled once by
  // the static block.
  private static final List levelEnumeration = new ArrayList();
  private static HashMap _elementIdMap = new HashMap();
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();

  static {
    levelEnumeration.add(new String("FATAL"));
    levelEnumeration.add(new String("NOTICE"));
    levelEnumeration.add(new String("INFORMATION"));
    levelEnumeration.add(new String("DEBUG"));
    levelEnumeration.add(new String("SEVERE"));
    levelEnumeration.add(new String("WARNING"));
    levelEnumeration.add(new String("INFO"));
    levelEnumeration.add(new String("CONFIG"));
    levelEnumeration.add(new String("FINE"));
    levelEnumeration.add(new String("FINER"));
    levelEnumeration.add(new String("FINEST"));
    levelEnumeration.add(new String("ALL"));
    // Ids for the inherited elements (Name through FilterClass) sit in the same table as this
    // class's own elements.
    _elementIdMap.put("Name","37");
    _elementIdMap.put("Level","38");
    _elementIdMap.put("Encoding","39");
    _elementIdMap.put("FilterClass","40");
    _elementIdMap.put("FileName","41");
    _elementIdMap.put("ValidDay","42");
    _elementIdMap.put("ValidHour","43");
    _elementIdMap.put("BufferSize","44");
    _elementIdMap.put("Append","45");
  }

  // Converts the text "FINEST" through LoggingLevelType.fromValue each time it is called;
  // fillDefault uses it when level is unset.
  public LoggingLevelType getDefaultLevel(){
    return LoggingLevelType.fromValue("FINEST");
  }

  // Returns the shared static list itself, so a change made by any caller is seen through every
  // instance.
  public List getLevelEnumeration(){
    return levelEnumeration;
  }

  public int getDefaultBufferSize(){
    return 1024;
  }

  public boolean getDefaultAppend(){
    return true;
  }

  // Level is inherited, yet it is filled and recorded here like the class's own fields. File-name,
  // valid-day and valid-hour get no default and stay null.
  public void fillDefault()
      throws JAXBException {
    if (!isSetLevel()) {
      setLevel(getDefaultLevel());
      _defaultFillMap.put("level", Boolean.TRUE);
    }
    if (!isSetBufferSize()) {
      setBufferSize(getDefaultBufferSize());
      _defaultFillMap.put("buffer-size", Boolean.TRUE);
    }
    if (!isSetAppend()) {
      setAppend(getDefaultAppend());
      _defaultFillMap.put("append", Boolean.TRUE);
    }
  }

  // Each field is cleared only when fillDefault recorded it and it is still set. The key alone is
  // checked, so a value changed after filling is still cleared.
  public void cleanDefault() {
    if ((_defaultFillMap.get("level")!= null)&&isSetLevel()) {
      setLevel(null);
      _defaultFillMap.remove("level");
    }
    if ((_defaultFillMap.get("buffer-size")!= null)&&isSetBufferSize()) {
      setBufferSize(null);
      _defaultFillMap.remove("buffer-size");
    }
    if ((_defaultFillMap.get("append")!= null)&&isSetAppend()) {
      setAppend(null);
      _defaultFillMap.remove("append");
    }
  }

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

  public void strip() {
    strip(System.err);
  }

  public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
  }

  public void strip(PrintStream out) {
    strip("file-handlerType", 0, out);
  }

  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("file-handlerType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // Post-increment keeps the tags at the given indent and the children one tab deeper. For tabs
    // = 2, the tags get two tabs and the children three.
    beginElement(tabs++, elementName, null, out);
    if (isSetName()) {
      writeElement(tabs, "name", ("" + getName()), out);
    }
    if (isSetLevel()) {
      writeElement(tabs, "level", ("" + getLevel()), out);
    }
    if (isSetEncoding()) {
      writeElement(tabs, "encoding", ("" + getEncoding()), out);
    }
    if (isSetFilterClass()) {
      writeElement(tabs, "filter-class", ("" + getFilterClass()), out);
    }
    // Elements are written in this order: the four inherited ones first, then file-name,
    // buffer-size and append before valid-day and valid-hour.
    if (isSetFileName()) {
      writeElement(tabs, "file-name", ("" + getFileName()), out);
    }
    if (isSetBufferSize()) {
      writeElement(tabs, "buffer-size", ("" + getBufferSize()), out);
    }
    if (isSetAppend()) {
      writeElement(tabs, "append", ("" + isAppend()), out);
    }
    if (isSetValidDay()) {
      writeElement(tabs, "valid-day", ("" + getValidDay()), out);
    }
    if (isSetValidHour()) {
      writeElement(tabs, "valid-hour", ("" + getValidHour()), out);
    }
    endElement((tabs-1), elementName, null, out);
  }

  public FileHandlerType cloneFileHandlerType()
      throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    FileHandlerType instance = null;
    // Only the exact class uses createFileHandlerType directly; subclasses are built through a
    // reflected factory method.
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.FileHandlerType")){
      instance = objFact.createFileHandlerType();
    } else {
      // derive the factory method name from the subclass name, dropping each "Type" suffix
      String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // For a nested class named "AType$BType", the text "createAType$BType" splits into
      // "createAType" and "BType", which trim to "createA" and "B", giving "createAB".
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName = methodName+ token.substring(0, (token.length()-4));
      }
      try {
        // A missing or failing factory method, or a result that is not a FileHandlerType, ends in
        // a RuntimeException wrapping the cause.
        Method createMethod = objFact.getClass().getMethod(methodName);
        instance = ((FileHandlerType) createMethod.invoke(objFact));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return cloneType(instance);
  }

  public Object cloneType()
      throws JAXBException {
    return cloneFileHandlerType();
  }

  public FileHandlerType cloneType(FileHandlerType instance)
      throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    // The fill record is copied before the fields so the copy's cleanDefault treats the same
    // defaulted fields as filled.
    instance._defaultFillMap.putAll(this._defaultFillMap);
    // Inherited properties are copied through the superclass setters, and only those that are set;
    // unset ones stay null on the new instance.
    if (isSetName()) {
      instance.setName(getName());
    }
    if (isSetLevel()) {
      instance.setLevel(getLevel());
    }
    if (isSetEncoding()) {
      instance.setEncoding(getEncoding());
    }
    if (isSetFilterClass()) {
      instance.setFilterClass(getFilterClass());
    }
    if (isSetFileName()) {
      instance.setFileName(getFileName());
    }
    if (isSetBufferSize()) {
      instance.setBufferSize(getBufferSize());
    }
    if (isSetAppend()) {
      instance.setAppend(isAppend());
    }
    if (isSetValidDay()) {
      instance.setValidDay(getValidDay());
    }
    if (isSetValidHour()) {
      instance.setValidHour(getValidHour());
    }
    // Finishes the copy by transferring this object's JeusBinding state into the new instance's
    // own JeusBinding.
    this.__jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }

  protected String _getElementId(String elementName) {
    return ((String) _elementIdMap.get(elementName));
  }

  // The argument is not used; the root name is fixed.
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

  // JavaNamer.convert turns the element name into the capitalized key form used in _elementIdMap;
  // names with no entry yield null.
  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName, true));
  }

  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
  }

}
