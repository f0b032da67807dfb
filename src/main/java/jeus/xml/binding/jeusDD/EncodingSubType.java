/*
 * Holds two optional token strings, default and forced, bound to XML through JAXB field access,
 * with CollapsedStringAdapter trimming each value and collapsing its whitespace. Besides getters,
 * setters and isSet checks that only test for null, it prints itself as indented tag text through
 * strip, copies itself through cloneEncodingSubType and cloneType, and hands binding metadata
 * calls to its own JeusBinding. Element ids come from a static map keyed by names such as Default,
 * reached through getElementId after JavaNamer.convert.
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p/>
 * <p/>
 * <p>Java class for encodingSubType complex type.</p>
 * <p/>
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType name="encodingSubType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="default" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="forced" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encodingSubType", propOrder = {
    "_default",
    "forced"
})

public class EncodingSubType implements Serializable, JeusBindingInterface {

  // The field is named _default because default is a Java keyword; the XmlElement name maps it
  // back to the default element.
  @XmlElement(name = "default")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String _default;
  // With no XmlElement here, FIELD access makes JAXB use the field name forced as the element
  // name.
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String forced;

  /**
   * Gets the value of the default property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setDefault(String value) {
    this._default = value;
  }

  /**
   * Returns true if default propery contains a value.
   */
  public boolean isSetDefault() {
    // Only null counts as unset, so an empty string is set and strip still prints it.
    return (this._default != null);
  }

  /**
   * Gets the value of the forced property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getForced() {
    return forced;
  }

  /**
   * Sets the value of the forced property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setForced(String value) {
    this.forced = value;
  }

  /**
   * Returns true if forced propery contains a value.
   */
  public boolean isSetForced() {
    return (this.forced != null);
  }

  // Shared by all instances and filled once by the static block; a name not put there gives null
  // from _getElementId.
  private static HashMap _elementIdMap = new HashMap();
  // Transient, so JAXB never reads or writes it; cloneType copies its entries into each copy.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  // Per-instance binding state behind getInfoMap, getComments and createElement, also kept out of
  // the XML.
  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();

  static {
    _elementIdMap.put("Default", "213");
    _elementIdMap.put("Forced", "214");

  }

  //fillDefault
  public void fillDefault() throws JAXBException {
  }

  // Both hooks do nothing in this class; EncodingType calls them on each child it holds during its
  // own fill and clean passes.
  public void cleanDefault() {
  }

  //strip
  private void writeElement(int tabs, String name, String value, PrintStream out) {
    // Prints one tab per depth level; a null value gives a self-closing tag, and any other value
    // is put between the tags unchanged.
    for (int i = 0; i < tabs; i++) out.print("\t");
    if (value == null)
      out.println("<" + name + "/>");
    else
      out.println("<" + name + ">" + value + "</" + name + ">");
  }

  private void beginElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) out.print("\t");
    out.println("<" + name + ">");
  }

  private void endElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++) out.print("\t");
    out.println("</" + name + ">");
  }

  // Defaults to System.err, the root name encodingSubType and depth zero.
  public void strip() {
    strip (System.err);
  }

  public void strip(String elementName, int tabs) {
    strip (elementName, tabs, System.err);
  }

  public void strip(PrintStream out) {
    strip ("encodingSubType", 0, out);
  }

  // Gathers the same text as strip into a string instead of printing it, decoding the bytes with
  // the platform default charset.
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream (bout, true);
    strip ("encodingSubType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // The post-increment opens the tag at the caller's depth and puts children one level deeper;
    // tabs - 1 lines the closing tag up with the opening one. At depth 0 with default UTF-8 and no
    // forced this prints <encodingSubType>, a tabbed <default>UTF-8</default>, then
    // </encodingSubType>.
    beginElement(tabs++, elementName, null, out);
    if (isSetDefault())
      writeElement(tabs, "default", "" + getDefault(), out);
    if (isSetForced())
      writeElement(tabs, "forced", "" + getForced(), out);
    endElement(tabs - 1, elementName, null, out);
  }

  //Clone Function
  public EncodingSubType cloneEncodingSubType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    EncodingSubType instance = null;

    // Only the exact class takes the direct factory call; a subclass goes the reflective way so
    // the copy keeps its runtime type.
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.EncodingSubType"))
      instance = objFact.createEncodingSubType();
    else {
      // build the ObjectFactory create method name from the nested class names
      String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // The tokens are the package-relative class name split at each $, the first starting with
      // create.
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        // Drops the last four characters of each token: createFooType$BarType gives createFoo plus
        // Bar, so createFooBar. A token shorter than four characters throws here, outside the try.
        methodName += token.substring(0, token.length() - 4);
      }

      try {
        // A missing method, a failed call or a failed cast is rethrown wrapped in a
        // RuntimeException.
        Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
        instance = (EncodingSubType) createMethod.invoke(objFact, new Object[]{});
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return cloneEncodingSubType();
  }

  // The strings are immutable, so sharing them with the copy is enough; any field unset here keeps
  // whatever value instance already has.
  public EncodingSubType cloneType(EncodingSubType instance) throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    instance._defaultFillMap.putAll(this._defaultFillMap);
    if (isSetDefault()) {
      instance.setDefault(getDefault());
    }
    if (isSetForced()) {
      instance.setForced(getForced());
    }

    // Copies this object's binding state into the JeusBinding of the copy.
    this.__jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }

  //JeusBinding API
  protected String _getElementId(String elementName) {
    return (String) _elementIdMap.get(elementName);
  }

  // Gives the same root name whatever the argument.
  public String getRootName(String dummy) {
    return "web-container";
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

  // The XML name is converted first because the map keys are the capitalised property names, such
  // as Default and Forced.
  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName, true));
  }

  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
  }
}
