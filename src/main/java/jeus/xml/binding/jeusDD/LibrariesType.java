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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Element;

/**
 * <p>Java class for librariesType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="librariesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="library" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}token" default="6.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "librariesType", propOrder = { "library" })
public class LibrariesType implements Serializable, JeusBindingInterface {
  // Stays null until getLibrary is first called; unsetLibrary sets it back to null.
  protected List<LibraryType> library;
  // Null means the attribute was absent. getVersion then reports the schema default, but nothing
  // stores it in the field.
  @XmlAttribute
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String version;

  /**
   * Gets the value of the library property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the library property.
   *
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getLibrary().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link LibraryType }
   *
   * @return a list of {@link LibraryType }
   */
  public List<LibraryType> getLibrary() {
    // Because the list is created on demand, this getter never returns null, and callers add items
    // straight into it.
    if (library == null) {
      library = new ArrayList<LibraryType>();
    }
    return this.library;
  }

  /**
   * Checks whether library is set.
   *
   * @return returns true if library is set. Otherwise, returns false.
   */
  public boolean isSetLibrary() {
    // An empty list counts as unset, the same as null, so strip, fillDefault and cloneType treat
    // both alike.
    return ((this.library != null) && (!this.library.isEmpty()));
  }

  /**
   * Unsets the value of the library property.
   */
  public void unsetLibrary() {
    this.library = null;
  }

  /**
   * Gets the value of the version property.
   *
   * @return possible object is {@link String }
   */
  public String getVersion() {
    // The default 6.0 is returned without being stored, so isSetVersion stays false.
    if (version == null) {
      return "6.0";
    }
    return version;
  }

  /**
   * Sets the value of the version property.
   *
   * @param value allowed object is {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

  /**
   * Checks whether version is set.
   *
   * @return returns true if version is set. Otherwise, returns false.
   */
  public boolean isSetVersion() {
    return (this.version != null);
  }

  private static HashMap _elementIdMap;
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();

  static {
    _elementIdMap = new HashMap();

    // Opaque identifiers, looked up by element name through getElementId.
    _elementIdMap.put("Libraries", "1");
    _elementIdMap.put("Library", "2");
  }

  public void fillDefault() throws javax.xml.bind.JAXBException {
    // Defaults are filled per library. This type records nothing of its own, since getVersion
    // supplies the version default.
    if (isSetLibrary()) {
      java.util.List list = this.getLibrary();
      java.util.Iterator iter = list.iterator();
      while (iter.hasNext()) {
        LibraryType type = (LibraryType) iter.next();
        type.fillDefault();
      }
    }
  }

  public void cleanDefault() {
    if (isSetLibrary()) {
      java.util.List list = this.getLibrary();
      java.util.Iterator iter = list.iterator();
      while (iter.hasNext()) {
        LibraryType type = (LibraryType) iter.next();
        type.cleanDefault();
      }
    }
  }

  private void writeElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) {
      out.print("\t");
    }
    if (value == null) {
      out.println("<" + name + "/>");
    } else {
      out.println("<" + name + ">" + value + "</" + name + ">");
    }
  }

  // The version attribute is printed only when set explicitly, so the 6.0 default never appears.
  // Its value is not escaped.
  private void beginElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) {
      out.print("\t");
    }
    out.print("<" + name);
    if (isSetVersion()) {
      out.print(" version=\"" + getVersion() + "\"");
    }
    out.println(">");
  }

  private void endElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) {
      out.print("\t");
    }
    out.println("</" + name + ">");
  }

  /**
   * Prints the content of the instance to System.err.
   */
  public void strip() {
    strip(System.err);
  }

  /**
   * Prints the content of the instance to System.err.
   *
   * @param elementName used as tag name of root element
   * @param tabs        indent size of printing message
   */
  public void strip(String elementName, int tabs) {
    strip(elementName, tabs, System.err);
  }

  /**
   * Prints the content of the instance.
   *
   * @param out print stream which is used to print the content of instance
   */
  public void strip(PrintStream out) {
    strip("librariesType", 0, out);
  }

  /**
   * Builds a string from the instance object.
   *
   * @return a string result of the build of the instance object.
   */
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("librariesType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // Each library is printed as a child named library, one tab deeper than the opening tag.
    beginElement(tabs++, elementName, null, out);
    if (isSetLibrary()) {
      java.util.List list = this.getLibrary();
      java.util.Iterator iter = list.iterator();
      while (iter.hasNext()) {
        LibraryType type = (LibraryType) iter.next();
        type.strip("library", tabs, out);
      }
    }
    endElement(tabs - 1, elementName, null, out);
  }

  public LibrariesType cloneLibrariesType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    LibrariesType instance = null;
    if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibrariesType")) {
      instance = objFact.createLibrariesType();
    } else {
      // subclasses are created through the matching ObjectFactory create method, looked up by name
      String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // Each "$"-separated segment loses its last four characters before rejoining. A lookup or
      // invocation failure becomes an unchecked RuntimeException.
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName += token.substring(0, token.length() - 4);
      }
      try {
        Method createMethod = objFact.getClass().getMethod(methodName);
        instance = (LibrariesType) createMethod.invoke(objFact);
      } catch (Exception e) {
        throw new RuntimeException (e);
      }
    }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return this.cloneLibrariesType();
  }

  public LibrariesType cloneType(LibrariesType instance) throws JAXBException {
    new ObjectFactory();

    instance._defaultFillMap.putAll(_defaultFillMap);
    // Only an explicit version is copied, so an absent attribute stays absent on the copy.
    if (this.isSetVersion()) {
      instance.setVersion(this.getVersion());
    }
    // Each library is cloned on its own, so the copy's list holds new LibraryType objects rather
    // than shared ones. An empty or null source list leaves the target list untouched.
    if (this.isSetLibrary()) {
      java.util.List srcLibraryList = this.getLibrary();
      java.util.List destLibraryList = instance.getLibrary();
      java.util.Iterator srcLibraryIterator = srcLibraryList.iterator();
      while (srcLibraryIterator.hasNext()) {
        LibraryType type = (LibraryType) srcLibraryIterator.next();
        destLibraryList.add(type.cloneLibraryType());
      }
    }
    __jeusBinding.cloneType(instance.getJeusBinding());

    return instance;
  }

  protected String _getElementId(String elementName) {
    return (String) _elementIdMap.get(elementName);
  }

  // The argument is ignored; the root is always libraries.
  public String getRootName(String dummy) {
    return "libraries";
  }

  public HashMap getInfoMap() {
    return __jeusBinding.getInfoMap();
  }

  public java.util.ArrayList getComments() {
    return (__jeusBinding.getComments());
  }

  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();

  /**
   * <p>Getter for the field <code>jeusBinding</code>.</p>
   */
  public JeusBinding getJeusBinding() {
    return (__jeusBinding);
  }

  public String getElementId(String elementName) {
    return (_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
  }

  public Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
    return (__jeusBinding.createElement(doc, tagName, bindingMap, this));
  }
}
