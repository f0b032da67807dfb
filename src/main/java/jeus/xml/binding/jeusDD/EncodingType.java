/*
 * Groups three optional EncodingSubType children, request-url-encoding, request-encoding and
 * response-encoding, and passes each operation down to them. fillDefault, cleanDefault, strip and
 * cloneType visit the children in schema order and skip any child that is null, so a partial
 * configuration needs no checks by the caller. Cleaning reads _defaultFillMap: a child whose
 * element name is recorded there is dropped, and otherwise the clean pass goes on into that child.
 * Cloning is deep, giving new child copies instead of shared ones, and binding metadata calls go
 * to a per-instance JeusBinding backed by a static element-id map.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p/>
 * <p/>
 * <p>Java class for encodingType complex type.</p>
 * <p/>
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType name="encodingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request-url-encoding" type="encodingSubType" minOccurs="0"/>
 *         &lt;element name="request-encoding" type="encodingSubType" minOccurs="0"/>
 *         &lt;element name="response-encoding" type="encodingSubType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encodingType", propOrder = {
    "requestUrlEncoding",
    "requestEncoding",
    "responseEncoding"
})

public class EncodingType implements Serializable, JeusBindingInterface {

  // JAXB leaves each of these fields null when its element is absent, and the getters then return
  // null.
  @XmlElement(name = "request-url-encoding")
  protected EncodingSubType requestUrlEncoding;
  @XmlElement(name = "request-encoding")
  protected EncodingSubType requestEncoding;
  @XmlElement(name = "response-encoding")
  protected EncodingSubType responseEncoding;

  /**
   * Gets the value of the requestUrlEncoding property.
   *
   * @return possible object is
   * {@link EncodingSubType }
   */
  public EncodingSubType getRequestUrlEncoding() {
    return requestUrlEncoding;
  }

  /**
   * Sets the value of the requestUrlEncoding property.
   *
   * @param value allowed object is
   *              {@link EncodingSubType }
   */
  public void setRequestUrlEncoding(EncodingSubType value) {
    this.requestUrlEncoding = value;
  }

  /**
   * Returns true if requestUrlEncoding propery contains a value.
   */
  public boolean isSetRequestUrlEncoding() {
    return (this.requestUrlEncoding != null);
  }

  /**
   * Gets the value of the requestEncoding property.
   *
   * @return possible object is
   * {@link EncodingSubType }
   */
  public EncodingSubType getRequestEncoding() {
    return requestEncoding;
  }

  /**
   * Sets the value of the requestEncoding property.
   *
   * @param value allowed object is
   *              {@link EncodingSubType }
   */
  public void setRequestEncoding(EncodingSubType value) {
    this.requestEncoding = value;
  }

  /**
   * Returns true if requestEncoding propery contains a value.
   */
  public boolean isSetRequestEncoding() {
    return (this.requestEncoding != null);
  }

  /**
   * Gets the value of the responseEncoding property.
   *
   * @return possible object is
   * {@link EncodingSubType }
   */
  public EncodingSubType getResponseEncoding() {
    return responseEncoding;
  }

  /**
   * Sets the value of the responseEncoding property.
   *
   * @param value allowed object is
   *              {@link EncodingSubType }
   */
  public void setResponseEncoding(EncodingSubType value) {
    this.responseEncoding = value;
  }

  /**
   * Returns true if responseEncoding propery contains a value.
   */
  public boolean isSetResponseEncoding() {
    return (this.responseEncoding != null);
  }

  // Shared by all instances and filled once below; lookups for names not put there give null.
  private static HashMap _elementIdMap = new HashMap();
  // Keys are element names such as request-url-encoding, and a non-null value marks that child for
  // removal by cleanDefault. This class only reads, removes and copies entries and never adds
  // them.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();

  static {
    _elementIdMap.put("RequestUrlEncoding", "212");
    _elementIdMap.put("RequestEncoding", "215");
    _elementIdMap.put("ResponseEncoding", "218");

  }

  //fillDefault
  public void fillDefault() throws JAXBException {
    // Only children already present are visited; missing children are not created here.
    if (isSetRequestUrlEncoding())
      getRequestUrlEncoding().fillDefault();
    if (isSetRequestEncoding())
      getRequestEncoding().fillDefault();
    if (isSetResponseEncoding())
      getResponseEncoding().fillDefault();
  }

  public void cleanDefault() {
    // Both tests are needed: a marked child that is present is nulled and its mark removed, so a
    // second call takes the else branch and finds nothing to do. A mark with no child stays in the
    // map untouched.
    if (_defaultFillMap.get("request-url-encoding") != null && isSetRequestUrlEncoding()) {
      setRequestUrlEncoding(null);
      _defaultFillMap.remove("request-url-encoding");
    } else {
      // An unmarked child is kept and cleaned on its own level, which does nothing in
      // EncodingSubType.
      if (isSetRequestUrlEncoding())
        getRequestUrlEncoding().cleanDefault();
    }
    // Same rule as above for request-encoding.
    if (_defaultFillMap.get("request-encoding") != null && isSetRequestEncoding()) {
      setRequestEncoding(null);
      _defaultFillMap.remove("request-encoding");
    } else {
      if (isSetRequestEncoding())
        getRequestEncoding().cleanDefault();
    }
    // Same rule as above for response-encoding.
    if (_defaultFillMap.get("response-encoding") != null && isSetResponseEncoding()) {
      setResponseEncoding(null);
      _defaultFillMap.remove("response-encoding");
    } else {
      if (isSetResponseEncoding())
        getResponseEncoding().cleanDefault();
    }
  }

  //strip
  private void writeElement(int tabs, String name, String value, PrintStream out) {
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

  // Defaults to System.err, the root name encodingType and depth zero.
  public void strip() {
    strip (System.err);
  }

  public void strip(String elementName, int tabs) {
    strip (elementName, tabs, System.err);
  }

  public void strip(PrintStream out) {
    strip ("encodingType", 0, out);
  }

  // Builds the same text in memory and decodes it with the platform default charset.
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream (bout, true);
    strip ("encodingType", 0, out);
    out.flush();
    return bout.toString();
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // Children get the raised depth and print their own fields one level lower still. At depth 0
    // with only request-encoding holding forced UTF-8 this prints <encodingType>, a tabbed
    // <request-encoding>, a doubly tabbed <forced>UTF-8</forced>, a tabbed </request-encoding>,
    // then </encodingType>.
    beginElement(tabs++, elementName, null, out);
    if (isSetRequestUrlEncoding())
      getRequestUrlEncoding().strip("request-url-encoding", tabs, out);
    if (isSetRequestEncoding())
      getRequestEncoding().strip("request-encoding", tabs, out);
    if (isSetResponseEncoding())
      getResponseEncoding().strip("response-encoding", tabs, out);
    endElement(tabs - 1, elementName, null, out);
  }

  //Clone Function
  public EncodingType cloneEncodingType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    EncodingType instance = null;

    // Only the exact class calls the factory directly; a subclass goes the reflective way so the
    // copy keeps its runtime type.
    if (getClass().getName().equals("jeus.xml.binding.jeusDD.EncodingType"))
      instance = objFact.createEncodingType();
    else {
      // build the ObjectFactory create method name from the nested class names
      String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      StringTokenizer stk = new StringTokenizer(methodName, "$");
      methodName = "";
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        // Each $-separated token loses its last four characters, so createFooType$BarType becomes
        // createFooBar.
        methodName += token.substring(0, token.length() - 4);
      }

      try {
        Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
        // A missing method, a failed call or a failed cast is rethrown wrapped in a
        // RuntimeException.
        instance = (EncodingType) createMethod.invoke(objFact, new Object[]{});
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return cloneType(instance);
  }

  public Object cloneType() throws JAXBException {
    return cloneEncodingType();
  }

  // Copies the fill-map marks first, so a copy made after fillDefault can still be cleaned the
  // same way as the source.
  public EncodingType cloneType(EncodingType instance) throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    instance._defaultFillMap.putAll(this._defaultFillMap);
    if (isSetRequestUrlEncoding()) {
      // Each child is cloned through its own factory path, so the copy keeps the child's subclass
      // and shares no child object with this one.
      instance.setRequestUrlEncoding(getRequestUrlEncoding().cloneEncodingSubType());
    }
    if (isSetRequestEncoding()) {
      instance.setRequestEncoding(getRequestEncoding().cloneEncodingSubType());
    }
    if (isSetResponseEncoding()) {
      instance.setResponseEncoding(getResponseEncoding().cloneEncodingSubType());
    }

    // Copies this object's binding state into the JeusBinding of the copy.
    this.__jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
  }

  //JeusBinding API
  protected String _getElementId(String elementName) {
    return (String) _elementIdMap.get(elementName);
  }

  // Gives the same root name whatever the argument, as EncodingSubType does.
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

  // The map is keyed by capitalised property names such as RequestEncoding, so the XML name is
  // converted before the lookup.
  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName, true));
  }

  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
  }
}
