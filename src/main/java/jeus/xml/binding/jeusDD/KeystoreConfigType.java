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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Element;

/**
 * <p>Java class for keystore-configType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="keystore-configType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="keystore-path" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="keystore-alias" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="keystore-password" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="keystore-keypassword" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="truststore-path" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="truststore-password" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keystore-configType", propOrder = { "keystorePath", "keystoreAlias", "keystorePassword", "keystoreKeypassword",
        "truststorePath", "truststorePassword" })
public class KeystoreConfigType implements Serializable, JeusBindingInterface {
  // Every element here is an optional token: on unmarshal the adapter trims leading and trailing
  // whitespace and collapses inner runs to one space, so a password with spaces is read in that
  // collapsed form.
  @XmlElement(name = "keystore-path")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String keystorePath;
  // The defaultValue must match getDefaultKeystoreAlias. Only fillDefault puts it into the field,
  // so an absent element leaves this null after plain unmarshalling.
  @XmlElement(name = "keystore-alias", defaultValue = "changeit")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String keystoreAlias;
  @XmlElement(name = "keystore-password", defaultValue = "changeit")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String keystorePassword;
  @XmlElement(name = "keystore-keypassword")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String keystoreKeypassword;
  @XmlElement(name = "truststore-path")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String truststorePath;
  @XmlElement(name = "truststore-password", defaultValue = "changeit")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String truststorePassword;

  /**
   * Gets the value of the keystorePath property.
   *
   * @return possible object is {@link String }
   */
  public String getKeystorePath() {
    return keystorePath;
  }

  /**
   * Sets the value of the keystorePath property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeystorePath(String value) {
    this.keystorePath = value;
  }

  /**
   * Checks whether keystorePath is set.
   *
   * @return returns true if keystorePath is set. Otherwise, returns false.
   */
  public boolean isSetKeystorePath() {
    return (this.keystorePath != null);
  }

  /**
   * Gets the value of the keystoreAlias property.
   *
   * @return possible object is {@link String }
   */
  public String getKeystoreAlias() {
    return keystoreAlias;
  }

  /**
   * Sets the value of the keystoreAlias property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeystoreAlias(String value) {
    this.keystoreAlias = value;
  }

  /**
   * Checks whether keystoreAlias is set.
   *
   * @return returns true if keystoreAlias is set. Otherwise, returns false.
   */
  public boolean isSetKeystoreAlias() {
    return (this.keystoreAlias != null);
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
   * Gets the value of the keystoreKeypassword property.
   *
   * @return possible object is {@link String }
   */
  public String getKeystoreKeypassword() {
    return keystoreKeypassword;
  }

  /**
   * Sets the value of the keystoreKeypassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setKeystoreKeypassword(String value) {
    this.keystoreKeypassword = value;
  }

  /**
   * Checks whether keystoreKeypassword is set.
   *
   * @return returns true if keystoreKeypassword is set. Otherwise, returns false.
   */
  public boolean isSetKeystoreKeypassword() {
    return (this.keystoreKeypassword != null);
  }

  /**
   * Gets the value of the truststorePath property.
   *
   * @return possible object is {@link String }
   */
  public String getTruststorePath() {
    return truststorePath;
  }

  /**
   * Sets the value of the truststorePath property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTruststorePath(String value) {
    this.truststorePath = value;
  }

  /**
   * Checks whether truststorePath is set.
   *
   * @return returns true if truststorePath is set. Otherwise, returns false.
   */
  public boolean isSetTruststorePath() {
    return (this.truststorePath != null);
  }

  /**
   * Gets the value of the truststorePassword property.
   *
   * @return possible object is {@link String }
   */
  public String getTruststorePassword() {
    return truststorePassword;
  }

  /**
   * Sets the value of the truststorePassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTruststorePassword(String value) {
    this.truststorePassword = value;
  }

  /**
   * Checks whether truststorePassword is set.
   *
   * @return returns true if truststorePassword is set. Otherwise, returns false.
   */
  public boolean isSetTruststorePassword() {
    return (this.truststorePassword != null);
  }

  // Keyed by capitalized property name; the values are opaque identifiers returned through
  // getElementId and not interpreted here.
  private static HashMap _elementIdMap;
  // Records which elements fillDefault filled in, keyed by XML element name, so cleanDefault
  // undoes exactly those. Excluded from binding, but cloneType copies it.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();

  static {
    _elementIdMap = new HashMap();

    _elementIdMap.put("KeystorePath", "98");
    _elementIdMap.put("KeystoreAlias", "99");
    _elementIdMap.put("KeystorePassword", "100");
    _elementIdMap.put("KeystoreKeypassword", "101");
    _elementIdMap.put("TruststorePath", "102");
    _elementIdMap.put("TruststorePassword", "103");
  }

  // These three return values must stay equal to the defaultValue on the matching @XmlElement.
  public String getDefaultKeystoreAlias() {
    return "changeit";
  }

  public String getDefaultKeystorePassword() {
    return "changeit";
  }

  public String getDefaultTruststorePassword() {
    return "changeit";
  }


  /**
   * Sets unset elements to their schema defaults and remembers which ones were filled.
   */
  public void fillDefault() throws javax.xml.bind.JAXBException {
    // Only null fields are filled and marked; an explicit value, even one equal to the default, is
    // left alone.
    if (!isSetKeystoreAlias()) {
      setKeystoreAlias(getDefaultKeystoreAlias());
      _defaultFillMap.put("keystore-alias", Boolean.TRUE);
    }
    if (!isSetKeystorePassword()) {
      setKeystorePassword(getDefaultKeystorePassword());
      _defaultFillMap.put("keystore-password", Boolean.TRUE);
    }
    if (!isSetTruststorePassword()) {
      setTruststorePassword(getDefaultTruststorePassword());
      _defaultFillMap.put("truststore-password", Boolean.TRUE);
    }

  }

  /**
   * Unsets the elements that were filled by {@link #fillDefault()}.
   */
  public void cleanDefault() {
    // A field is cleared only if it is marked and still non-null. Setters do not touch the marker,
    // so a value assigned after fillDefault is still removed here. If the field was set to null
    // meanwhile, the marker stays.
    if ((_defaultFillMap.get("keystore-alias") != null) && isSetKeystoreAlias()) {
      setKeystoreAlias(null);
      _defaultFillMap.remove("keystore-alias");
    }
    if ((_defaultFillMap.get("keystore-password") != null) && isSetKeystorePassword()) {
      setKeystorePassword(null);
      _defaultFillMap.remove("keystore-password");
    }
    if ((_defaultFillMap.get("truststore-password") != null) && isSetTruststorePassword()) {
      setTruststorePassword(null);
      _defaultFillMap.remove("truststore-password");
    }

  }

  // Values are concatenated with no XML escaping, so characters such as < or & appear raw. A null
  // value yields an empty element.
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
    strip("keystore-configType", 0, out);
  }

  /**
   * Builds a string from the instance object.
   *
   * @return a string result of the build of the instance object.
   */
  public String strip2() {
    // The stream flushes automatically; toString decodes the bytes with the platform default
    // charset.
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("keystore-configType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // tabs++ prints the opening tag at the caller's indent and the children one level deeper; the
    // closing tag uses tabs - 1. With tabs 0 the root has no tab and each child one.
    beginElement(tabs++, elementName, null, out);
    // Unset elements are omitted, so defaults show up only after fillDefault has run.
    if (isSetKeystorePath()) {
      writeElement(tabs, "keystore-path", "" + getKeystorePath(), out);
    }

    if (isSetKeystoreAlias()) {
      writeElement(tabs, "keystore-alias", "" + getKeystoreAlias(), out);
    }

    if (isSetKeystorePassword()) {
      writeElement(tabs, "keystore-password", "" + getKeystorePassword(), out);
    }

    if (isSetKeystoreKeypassword()) {
      writeElement(tabs, "keystore-keypassword", "" + getKeystoreKeypassword(), out);
    }

    if (isSetTruststorePath()) {
      writeElement(tabs, "truststore-path", "" + getTruststorePath(), out);
    }

    if (isSetTruststorePassword()) {
      writeElement(tabs, "truststore-password", "" + getTruststorePassword(), out);
    }

    endElement(tabs - 1, elementName, null, out);
  }

  // Builds a new instance of the runtime class and copies this one into it.
  public KeystoreConfigType cloneKeystoreConfigType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    KeystoreConfigType instance = null;
    if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.KeystoreConfigType")) {
      instance = objFact.createKeystoreConfigType();
    } else {
      // subclasses are created through the matching ObjectFactory create method, looked up by name
      String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // Each "$"-separated segment loses its last four characters before the segments are joined.
      // Any lookup or invocation failure is rethrown as an unchecked RuntimeException.
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        methodName += token.substring(0, token.length() - 4);
      }
      try {
        Method createMethod = objFact.getClass().getMethod(methodName);
        instance = (KeystoreConfigType) createMethod.invoke(objFact);
      } catch (Exception e) {
        throw new RuntimeException (e);
      }
    }
    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return this.cloneKeystoreConfigType();
  }

  public KeystoreConfigType cloneType(KeystoreConfigType instance) throws JAXBException {
    new ObjectFactory();

    // Fill markers are copied so cleanDefault on the copy removes the same defaulted values.
    instance._defaultFillMap.putAll(_defaultFillMap);
    // Only non-null fields are copied; an unset field keeps whatever the target already holds.
    if (this.isSetKeystorePath()) {
      instance.setKeystorePath(this.getKeystorePath());
    }
    if (this.isSetKeystoreAlias()) {
      instance.setKeystoreAlias(this.getKeystoreAlias());
    }
    if (this.isSetKeystorePassword()) {
      instance.setKeystorePassword(this.getKeystorePassword());
    }
    if (this.isSetKeystoreKeypassword()) {
      instance.setKeystoreKeypassword(this.getKeystoreKeypassword());
    }
    if (this.isSetTruststorePath()) {
      instance.setTruststorePath(this.getTruststorePath());
    }
    if (this.isSetTruststorePassword()) {
      instance.setTruststorePassword(this.getTruststorePassword());
    }
    __jeusBinding.cloneType(instance.getJeusBinding());

    return instance;
  }

  protected String _getElementId(String elementName) {
    return (String) _elementIdMap.get(elementName);
  }

  // The argument is ignored; the root is always jeus-system.
  public String getRootName(String dummy) {
    return "jeus-system";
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

  // The name goes through JavaNamer.convert before the lookup, so map keys must be in that
  // converted form; an unknown name yields null.
  public String getElementId(String elementName) {
    return (_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
  }

  public Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
    return (__jeusBinding.createElement(doc, tagName, bindingMap, this));
  }
}
