package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Element;

/**
 * <p>Java class for keystoreType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="keystoreType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="key-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="keystore-password" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="keystore-filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keystoreType", propOrder = { "keyType", "keystorePassword", "keystoreFilename" })
public class KeystoreType implements Serializable, JeusBindingInterface {
  // All three elements are required strings with no whitespace adapter, so values keep their
  // whitespace exactly as read.
  @XmlElement(name = "key-type", required = true)
  protected String keyType;
  @XmlElement(name = "keystore-password", required = true)
  protected String keystorePassword;
  @XmlElement(name = "keystore-filename", required = true)
  protected String keystoreFilename;

  /**
   * Gets the value of the keyType property.
   *
   * @return possible object is {@link String }
   */
  public String getKeyType() {
    return keyType;
  }

  /**
   * Sets the value of the keyType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeyType(String value) {
    this.keyType = value;
  }

  /**
   * Checks whether keyType is set.
   *
   * @return returns true if keyType is set. Otherwise, returns false.
   */
  public boolean isSetKeyType() {
    return (this.keyType != null);
  }

  /**
   * Gets the value of the keystorePassword property.
   *
   * @return possible object is {@link String }
   */
  public String getKeystorePassword() {
    return keystorePassword;
  }

  /**
   * Sets the value of the keystorePassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeystorePassword(String value) {
    this.keystorePassword = value;
  }

  /**
   * Checks whether keystorePassword is set.
   *
   * @return returns true if keystorePassword is set. Otherwise, returns false.
   */
  public boolean isSetKeystorePassword() {
    return (this.keystorePassword != null);
  }

  /**
   * Gets the value of the keystoreFilename property.
   *
   * @return possible object is {@link String }
   */
  public String getKeystoreFilename() {
    return keystoreFilename;
  }

  /**
   * Sets the value of the keystoreFilename property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeystoreFilename(String value) {
    this.keystoreFilename = value;
  }

  /**
   * Checks whether keystoreFilename is set.
   *
   * @return returns true if keystoreFilename is set. Otherwise, returns false.
   */
  public boolean isSetKeystoreFilename() {
    return (this.keystoreFilename != null);
  }

  // Keyed by capitalized property name; the values are opaque identifiers returned through
  // getElementId.
  private static HashMap _elementIdMap;
  // Always empty here because nothing is ever filled, but cloneType still copies it.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();

  static {
    _elementIdMap = new HashMap();

    _elementIdMap.put("KeyType", "157");
    _elementIdMap.put("KeystorePassword", "158");
    _elementIdMap.put("KeystoreFilename", "159");
  }

  // No element of this type declares a default, so there is nothing to fill and cleanDefault has
  // nothing to undo.
  public void fillDefault() throws javax.xml.bind.JAXBException {

  }

  public void cleanDefault() {

  }

  // Values are written without XML escaping. A null value gives an empty element.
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

  private void beginElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) {
      out.print("\t");
    }
    out.println("<" + name + ">");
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
    strip("keystoreType", 0, out);
  }

  /**
   * Builds a string from the instance object.
   *
   * @return a string result of the build of the instance object.
   */
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("keystoreType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // The opening tag goes at the caller's indent and children one tab deeper; the closing tag
    // returns to tabs - 1.
    beginElement(tabs++, elementName, null, out);
    // Required elements that are still null are skipped rather than printed empty.
    if (isSetKeyType()) {
      writeElement(tabs, "key-type", "" + getKeyType(), out);
    }

    if (isSetKeystorePassword()) {
      writeElement(tabs, "keystore-password", "" + getKeystorePassword(), out);
    }

    if (isSetKeystoreFilename()) {
      writeElement(tabs, "keystore-filename", "" + getKeystoreFilename(), out);
    }

    endElement(tabs - 1, elementName, null, out);
  }

  // Builds a new instance of the runtime class and copies this one into it.
  public KeystoreType cloneKeystoreType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    KeystoreType instance = null;
    if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.KeystoreType")) {
      instance = objFact.createKeystoreType();
    } else {
      // subclasses are created through the matching ObjectFactory create method, looked up by name
      String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // Each "$"-separated segment drops its last four characters. Lookup or invocation failures
      // are rethrown unchecked.
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName += token.substring(0, token.length() - 4);
      }
      try {
        Method createMethod = objFact.getClass().getMethod(methodName);
        instance = (KeystoreType) createMethod.invoke(objFact);
      } catch (Exception e) {
        throw new RuntimeException (e);
      }
    }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return this.cloneKeystoreType();
  }

  // Copies the fill markers and every non-null field; unset fields leave the target's values
  // unchanged.
  public KeystoreType cloneType(KeystoreType instance) throws JAXBException {
    new ObjectFactory();

    instance._defaultFillMap.putAll(_defaultFillMap);
    if (this.isSetKeyType()) {
      instance.setKeyType(this.getKeyType());
    }
    if (this.isSetKeystorePassword()) {
      instance.setKeystorePassword(this.getKeystorePassword());
    }
    if (this.isSetKeystoreFilename()) {
      instance.setKeystoreFilename(this.getKeystoreFilename());
    }
    __jeusBinding.cloneType(instance.getJeusBinding());

    return instance;
  }

  protected String _getElementId(String elementName) {
    return (String) _elementIdMap.get(elementName);
  }

  // The argument is ignored; the root is always jeus-client-dd.
  public String getRootName(String dummy) {
    return "jeus-client-dd";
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

  // Looks up the converted name; unknown names return null.
  public String getElementId(String elementName) {
    return (_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
  }

  public Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
    return (__jeusBinding.createElement(doc, tagName, bindingMap, this));
  }
}
