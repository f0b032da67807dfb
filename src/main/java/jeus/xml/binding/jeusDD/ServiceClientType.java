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
import javax.xml.namespace.QName;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * 
 * <p>Java class for serviceClientType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceClientType", propOrder = { "serviceRefName", "portInfo", "serviceImplClass", "wsdlOverride",
    "requireDynamicProxy", "serviceQname", "callProperty" })
public class ServiceClientType implements Serializable, JeusBindingInterface {
  @XmlElement(name = "service-ref-name", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String serviceRefName;
  @XmlElement(name = "port-info")
  protected List<PortInfoType> portInfo;
  @XmlElement(name = "service-impl-class")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String serviceImplClass;
  @XmlElement(name = "wsdl-override")
  protected String wsdlOverride;
  @XmlElement(name = "require-dynamic-proxy")
  protected Boolean requireDynamicProxy;
  @XmlElement(name = "service-qname")
  protected QName serviceQname;
  @XmlElement(name = "call-property")
  protected List<NameValueType> callProperty;

  /**
   * Gets the value of the serviceRefName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getServiceRefName() {
    return serviceRefName;
  }

  /**
   * Sets the value of the serviceRefName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setServiceRefName(String value) {
    this.serviceRefName = value;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetServiceRefName() {
    return (this.serviceRefName != null);
  }

  /**
   * Gets the value of the portInfo property. This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the portInfo property. For example, to add a new item, do as follows:
   * <p>
   * <pre>
   * getPortInfo().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link PortInfoType }
   * 
   */
  public List<PortInfoType> getPortInfo() {
    // The list is created lazily, so after this call the field is non-null even though
    // isSetPortInfo may still be false.
    if (portInfo == null) {
        portInfo = new ArrayList<PortInfoType>();
    }
    return this.portInfo;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetPortInfo() {
    // An empty list reports false, so strip, fillDefault, cleanDefault and the clone all skip it
    // just as they skip a null list.
    return ((this.portInfo != null) && (!this.portInfo.isEmpty()));
  }

  /**
   * Unset the value of the portInfo property.
   * 
   */
  public void unsetPortInfo() {
    this.portInfo = null;
  }

  /**
   * Gets the value of the serviceImplClass property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getServiceImplClass() {
    return serviceImplClass;
  }

  /**
   * Sets the value of the serviceImplClass property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setServiceImplClass(String value) {
    this.serviceImplClass = value;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetServiceImplClass() {
    return (this.serviceImplClass != null);
  }

  /**
   * Gets the value of the wsdlOverride property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getWsdlOverride() {
    return wsdlOverride;
  }

  /**
   * Sets the value of the wsdlOverride property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setWsdlOverride(String value) {
    this.wsdlOverride = value;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetWsdlOverride() {
    return (this.wsdlOverride != null);
  }

  /**
   * Gets the value of the requireDynamicProxy property.
   * 
   * @return possible object is {@link Boolean }
   * 
   */
  public Boolean isRequireDynamicProxy() {
    return requireDynamicProxy;
  }

  /**
   * Sets the value of the requireDynamicProxy property.
   * 
   * @param value allowed object is {@link Boolean }
   * 
   */
  public void setRequireDynamicProxy(Boolean value) {
    this.requireDynamicProxy = value;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetRequireDynamicProxy() {
    return (this.requireDynamicProxy != null);
  }

  /**
   * Gets the value of the serviceQname property.
   * 
   * @return possible object is {@link QName }
   * 
   */
  public QName getServiceQname() {
    return serviceQname;
  }

  /**
   * Sets the value of the serviceQname property.
   * 
   * @param value allowed object is {@link QName }
   * 
   */
  public void setServiceQname(QName value) {
    this.serviceQname = value;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetServiceQname() {
    return (this.serviceQname != null);
  }

  /**
   * Gets the value of the callProperty property. This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the callProperty property. For example, to add a new item, do as follows:
   * <p>
   * <pre>
   * getCallProperty().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link NameValueType }
   * 
   * @return returns the correct reference type
   */
  public List<NameValueType> getCallProperty() {
    if (callProperty == null) {
        callProperty = new ArrayList<NameValueType>();
    }
    return this.callProperty;
  }

  /**
   * Returns true if this object is set.
   * 
   * @return whether this object is set.
   */
  public boolean isSetCallProperty() {
    return ((this.callProperty != null) && (!this.callProperty.isEmpty()));
  }

  /**
   * Unset the value of the callProperty property.
   * 
   */
  public void unsetCallProperty() {
    this.callProperty = null;
  }

  // This map is static and shared by every instance. Keys are capitalized property names, so a
  // name that does not match one of them yields null.
  private static HashMap _elementIdMap = new HashMap();
  static {
    _elementIdMap.put("ServiceRefName", "125");
    _elementIdMap.put("PortInfo", "126");
    _elementIdMap.put("ServiceImplClass", "193");
    _elementIdMap.put("WsdlOverride", "194");
    _elementIdMap.put("RequireDynamicProxy", "195");
    _elementIdMap.put("ServiceQname", "196");
    _elementIdMap.put("CallProperty", "197");
  }

  // These fields are excluded from XML binding and exist only for in-memory state.
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  @XmlTransient
  private JeusBinding __jeusBinding = new JeusBinding();

  // Only child list elements receive defaults here. The scalar fields of this type are not
  // changed.
  public void fillDefault() throws JAXBException {
    if (isSetPortInfo()) {
      List list = getPortInfo();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        PortInfoType obj = (PortInfoType) iter.next();
        obj.fillDefault();
      }
    }

    if (isSetCallProperty()) {
      List list = getCallProperty();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        NameValueType obj = (NameValueType) iter.next();
        obj.fillDefault();
      }
    }
  }

  public void cleanDefault() {
    // portInfo
    if (isSetPortInfo()) {
      List list = getPortInfo();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        PortInfoType obj = (PortInfoType) iter.next();
        obj.cleanDefault();
      }
    }
    // callProperty
    if (isSetCallProperty()) {
      List list = getCallProperty();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        NameValueType obj = (NameValueType) iter.next();
        obj.cleanDefault();
      }
    }
  }

  /* Methods for writing Out */

  private void writeElement(int tab, String elementName, String elementValue, PrintStream out) {
    // Indentation is one tab character per nesting level.
    for (int i = 0; i < tab; i++)
      out.print("	");
    // A null value produces a self-closing tag. Strip itself never passes null, because each value
    // is concatenated with "" and guarded by its isSet check.
    if (elementValue == null)
      out.println("<" + elementName + "" + "/>");
    else
      out.println("<" + elementName + "" + ">" + elementValue + "</" + elementName + ">");
  }

  private void beginElement(int tab, String elementName, String elementValue, PrintStream out) {
    for (int i = 0; i < tab; i++)
      out.print("	");
    out.println("<" + elementName + "" + ">");
  }

  private void endElement(int tab, String elementName, String elementValue, PrintStream out) {
    for (int i = 0; i < tab; i++)
      out.print("	");
    out.println("</" + elementName + ">");
  }

  // With no stream given, the output goes to System.err.
  public void strip() {
    strip(System.err);
  }

  public void strip(String elementName, int tab) {
    strip(elementName, tab, System.err);
  }

  public void strip(PrintStream out) {
    strip("serviceClientType", 0, out);
  }

  // Everything is written into memory and then returned as a String decoded with the platform
  // default charset.
  public String strip2() {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bout, true);
    strip("serviceClientType", 0, out);
    out.flush();
    return (bout.toString());
  }

  public void strip(String elementName, int tabs, PrintStream out) {
    // Children are written one tab deeper than the opening tag. The matching --tabs before
    // endElement brings the closing tag back to the same depth.
    beginElement(tabs++, elementName, null, out);
    if (this.isSetServiceRefName()) {
      /* Common Type */
      writeElement(tabs, "service-ref-name", "" + getServiceRefName(), out);
    }

    // Each list element writes its own element at the current depth, in list order.
    if (this.isSetPortInfo()) {
      List list = getPortInfo();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        PortInfoType obj = (PortInfoType) iter.next();
        obj.strip("port-info", tabs, out);
      }
    }

    if (this.isSetServiceImplClass()) {
      /* Common Type */
      writeElement(tabs, "service-impl-class", "" + getServiceImplClass(), out);
    }

    if (this.isSetWsdlOverride()) {
      /* Common Type */
      writeElement(tabs, "wsdl-override", "" + getWsdlOverride(), out);
    }

    // A Boolean is written as the text "true" or "false".
    if (this.isSetRequireDynamicProxy()) {
      /* Common Type */
      writeElement(tabs, "require-dynamic-proxy", "" + isRequireDynamicProxy(), out);
    }

    // This writes QName.toString(), which puts the namespace in braces before the local part when
    // a namespace is present.
    if (this.isSetServiceQname()) {
      /* Common Type */
      writeElement(tabs, "service-qname", "" + getServiceQname(), out);
    }

    if (this.isSetCallProperty()) {
      List list = getCallProperty();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        NameValueType obj = (NameValueType) iter.next();
        obj.strip("call-property", tabs, out);
      }
    }
    endElement(--tabs, elementName, null, out);
  }

  public ServiceClientType cloneServiceClientType() throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    ServiceClientType toReturn = null;
    // Only the exact class takes the plain factory path. A subclass must have a matching create
    // method so that the copy keeps the subclass type.
    if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ServiceClientType")) {
      toReturn = objFact.createServiceClientType();
    } else {
      // This object was created from a subclass
      String createMethodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
      // Each '$'-separated segment of the name loses its last four characters before being joined,
      // so a segment ending in "Type" is left without that suffix. The result is looked up as a
      // no-argument method on ObjectFactory.
      StringTokenizer stk = new StringTokenizer(createMethodName, "$");
      createMethodName = "";
      while (stk.hasMoreTokens()) {
        String tmpToken = stk.nextToken();
        createMethodName += tmpToken.substring(0, tmpToken.length() - 4);
      }
      try {
        Method createMethod = objFact.getClass().getMethod(createMethodName);
        toReturn = (ServiceClientType) createMethod.invoke(objFact);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    // The new instance is empty here. All field values are copied into it by cloneType(toReturn).
    return this.cloneType(toReturn);
  }

  public Object cloneType() throws JAXBException {
    return cloneServiceClientType();
  }

  // Strings, the Boolean and the QName are shared by reference, which is harmless since these
  // types are immutable. The list elements are deep-cloned one by one. Fields that are unset in
  // this object are left as they are in the target.
  public ServiceClientType cloneType(ServiceClientType toReturn) throws JAXBException {
    ObjectFactory objFact = new ObjectFactory();
    // The map entries are copied, but the values themselves are shared with this object.
    toReturn._defaultFillMap.putAll(_defaultFillMap);
    if (isSetServiceRefName()) {
      toReturn.setServiceRefName(getServiceRefName());
    }

    // An empty source list counts as unset, so the target list is left untouched and may stay
    // null.
    if (isSetPortInfo()) {
      List srcMemberList = getPortInfo();
      // Calling the getter creates the target list if it is null. Clones are appended after any
      // elements the target already holds.
      List trgMemberList = toReturn.getPortInfo();
      Iterator iter = srcMemberList.iterator();
      while (iter.hasNext()) {
        PortInfoType member = (PortInfoType) iter.next();
        trgMemberList.add(member.clonePortInfoType());
      }
    }

    if (isSetServiceImplClass()) {
      toReturn.setServiceImplClass(getServiceImplClass());
    }

    if (isSetWsdlOverride()) {
      toReturn.setWsdlOverride(getWsdlOverride());
    }

    if (isSetRequireDynamicProxy()) {
      toReturn.setRequireDynamicProxy(isRequireDynamicProxy());
    }

    if (isSetServiceQname()) {
      toReturn.setServiceQname(getServiceQname());
    }

    if (isSetCallProperty()) {
      List srcMemberList = getCallProperty();
      List trgMemberList = toReturn.getCallProperty();
      Iterator iter = srcMemberList.iterator();
      while (iter.hasNext()) {
        NameValueType member = (NameValueType) iter.next();
        trgMemberList.add(member.cloneNameValueType());
      }
    }

    // Binding state such as comments and info is copied into the target's own binding object, not
    // assigned by reference.
    __jeusBinding.cloneType(toReturn.getJeusBinding());
    return toReturn;
  }

  protected String _getElementId(String elemName) {
    return (String) _elementIdMap.get(elemName);
  }

  // The same root name is returned whatever argument is given.
  public String getRootName(String dummy) {
    return "jeus-client-dd";
  }

  /*
   * for jeusBinding
   */
  public HashMap getInfoMap() {
    return __jeusBinding.getInfoMap();
  }

  public ArrayList getComments() {
    return __jeusBinding.getComments();
  }

  public JeusBinding getJeusBinding() {
    return this.__jeusBinding;
  }

  // The given name is passed through JavaNamer before lookup, so callers may use a form other than
  // the map keys. Null is returned when no key matches.
  public String getElementId(String elemName) {
    return this._getElementId(JavaNamer.convert(elemName, true));
  }

  public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String NSUri, HashMap ssInfo) {
    return __jeusBinding.createElement(doc, NSUri, ssInfo, this);
  }
}
