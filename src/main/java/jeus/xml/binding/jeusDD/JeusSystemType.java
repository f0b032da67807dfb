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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 * <p>Java class for jeus-systemType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="jeus-systemType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="node" type="Jeus-nodeType" maxOccurs="unbounded"/>
 *         &lt;element name="naming-server" type="naming-serverType" minOccurs="0"/>
 *         &lt;element name="security-manager" type="security-managerType" minOccurs="0"/>
 *         &lt;element name="resource" type="resourceType" minOccurs="0"/>
 *         &lt;element name="application" type="applicationType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="5.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-systemType", propOrder = {"node", "namingServer", "securityManager", "resource", "application"})
public class JeusSystemType implements Serializable, JeusBindingInterface {

  // The schema marks node as required, yet an empty list counts as unset. When the list is empty,
  // strip prints no node element and cloneType copies none.
  @XmlElement(required = true)
  protected List<JeusNodeType> node;

  @XmlElement(name = "naming-server")
  protected NamingServerType namingServer;

  @XmlElement(name = "security-manager")
  protected SecurityManagerType securityManager;

  // Without @XmlElement, JAXB uses the field name as the element name, so resource and application
  // map to elements of the same names.
  protected ResourceType resource;
  
  protected List<ApplicationType> application;

  // The adapter trims and collapses whitespace in the attribute value when reading.
  @XmlAttribute
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String version;

  /**
   * Gets the value of the node property.
   *
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the node property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getNode().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link JeusNodeType }
   *
   *
   */
  public List<JeusNodeType> getNode() {
    // The live list is created lazily. A read through this getter leaves an empty list behind,
    // which isSetNode still reports as unset.
    if (node == null) {
        node = new ArrayList<JeusNodeType>();
    }
    return this.node;
  }

    /**
     * Returns true if property node is set.
     *
     */
    public boolean isSetNode() {
        return ((this.node != null) && (!this.node.isEmpty()));
    }

    /**
     * Unsets the property node.
     *
     */
    public void unsetNode() {
        this.node = null;
    }


  /**
   * Gets the value of the namingServer property.
   *
   * @return
   *     possible object is
   *     {@link NamingServerType }
   *
   */
  public NamingServerType getNamingServer() {
    return namingServer;
  }

  /**
   * Sets the value of the namingServer property.
   *
   * @param value
   *     allowed object is
   *     {@link NamingServerType }
   *
   */
  public void setNamingServer(NamingServerType value) {
    this.namingServer = value;
  }

    /**
     * Returns true if property namingServer is set.
     *
     */
    public boolean isSetNamingServer() {
        return namingServer != null;
    }


  /**
   * Gets the value of the securityManager property.
   *
   * @return
   *     possible object is
   *     {@link SecurityManagerType }
   *
   */
  public SecurityManagerType getSecurityManager() {
    return securityManager;
  }

  /**
   * Sets the value of the securityManager property.
   *
   * @param value
   *     allowed object is
   *     {@link SecurityManagerType }
   *
   */
  public void setSecurityManager(SecurityManagerType value) {
    this.securityManager = value;
  }

    /**
     * Returns true if property securityManager is set.
     *
     */
    public boolean isSetSecurityManager() {
        return securityManager != null;
    }


  /**
   * Gets the value of the resource property.
   *
   * @return
   *     possible object is
   *     {@link ResourceType }
   *
   */
  public ResourceType getResource() {
    return resource;
  }

  /**
   * Sets the value of the resource property.
   *
   * @param value
   *     allowed object is
   *     {@link ResourceType }
   *
   */
  public void setResource(ResourceType value) {
    this.resource = value;
  }

    /**
     * Returns true if property resource is set.
     *
     */
    public boolean isSetResource() {
        return resource != null;
    }


  /**
   * Gets the value of the application property.
   *
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the application property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getApplication().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ApplicationType }
   *
   *
   */
  public List<ApplicationType> getApplication() {
    if (application == null) {
        application = new ArrayList<ApplicationType>();
    }
    return this.application;
  }

    /**
     * Returns true if property application is set.
     *
     */
    public boolean isSetApplication() {
        return ((this.application != null) && (!this.application.isEmpty()));
    }

    /**
     * Unsets the property application.
     *
     */
    public void unsetApplication() {
        this.application = null;
    }


  /**
   * Gets the value of the version property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *
   */
  public String getVersion() {
    // A missing attribute reads as the schema default "5.0", but isSetVersion still reports false.
    // Through this getter, an explicit "5.0" cannot be told apart from a missing one.
    if (version == null) {
        return "5.0";
    } else {
        return version;
    }
  }

  /**
   * Sets the value of the version property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *
   */
  public void setVersion(String value) {
    this.version = value;
  }

    /**
     * Returns true if property version is set.
     *
     */
    public boolean isSetVersion() {
        // This checks the raw field rather than getVersion, so the default never counts as set.
        return version != null;
    }


  private static HashMap _elementIdMap = new HashMap();
  @XmlTransient
  HashMap _defaultFillMap = new HashMap();
  static {
    // Keys are JavaNamer-converted element names read through getElementId. Names that are not
    // listed give null.
    _elementIdMap.put("JeusSystem", "1");
    _elementIdMap.put("Node", "2");
    _elementIdMap.put("NamingServer", "528");
    _elementIdMap.put("SecurityManager", "542");
    _elementIdMap.put("Resource", "683");
    _elementIdMap.put("Application", "784");
  }
  /** Fill the default value specified in schema. */
  public void fillDefault() throws JAXBException {
    // Only present children are visited, in schema order. Absent optional children are skipped,
    // and nothing is created at this level.
    if (isSetNode()) {
      List list = getNode();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        JeusNodeType type = (JeusNodeType) iter.next();
        type.fillDefault();
      }
    }
    if (this.isSetNamingServer()) {
      getNamingServer().fillDefault();
    }
    if (this.isSetSecurityManager()) {
      getSecurityManager().fillDefault();
    }
    if (this.isSetResource()) {
      getResource().fillDefault();
    }
    if (isSetApplication()) {
      List list = getApplication();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        ApplicationType type = (ApplicationType) iter.next();
        type.fillDefault();
      }
    }
  }

  /** Clean the filled default value specified in schema.
   * If the value is specified in xml, the default value filled by fillDefault is cleaned.
   */
  public void cleanDefault() {
    if (isSetNode()) {
      List list = getNode();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        JeusNodeType type = (JeusNodeType) iter.next();
        type.cleanDefault();
      }
    }
    // A child recorded in _defaultFillMap was added as a default, so it is dropped whole and its
    // record is removed. A child present without a record is kept, and only its own defaults are
    // cleaned. The map is checked first so that a recorded child is never recursed into.
    if ((_defaultFillMap.get("naming-server") != null) && this.isSetNamingServer()) {
      this.setNamingServer(null);
      _defaultFillMap.remove("naming-server");
    } else if (this.isSetNamingServer()) {
      getNamingServer().cleanDefault();
    }
    if ((_defaultFillMap.get("security-manager") != null) && this.isSetSecurityManager()) {
      this.setSecurityManager(null);
      _defaultFillMap.remove("security-manager");
    } else if (this.isSetSecurityManager()) {
      getSecurityManager().cleanDefault();
    }
    if ((_defaultFillMap.get("resource") != null) && this.isSetResource()) {
      this.setResource(null);
      _defaultFillMap.remove("resource");
    } else if (this.isSetResource()) {
      getResource().cleanDefault();
    }
    if (isSetApplication()) {
      List list = getApplication();
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        ApplicationType type = (ApplicationType) iter.next();
        type.cleanDefault();
      }
    }
  }

  // A null value yields a self-closing tag. Any other value is written as given, one element per
  // line.
  private void writeElement(int tabs, String name, String value, PrintStream out) {
    for (int i = 0; i < tabs; i++)
        out.print("\t");
    if (value == null)
        out.println("<" + name + "/>");
    else
        out.println("<" + name + ">" + value + "</" + name + ">");
  }

    // The version attribute is written only when it was set explicitly, so an unset version stays
    // absent rather than appearing as "5.0".
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.print("<" + name);
if (isSetVersion()) { out.print(" version=" + "\"" +  this.getVersion() + "\"");}
        out.println(">");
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
    	strip("jeus-systemType", 0, out);
    }

    // Returns the same text that strip would print, decoded with the platform default charset.
    public String strip2() {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("jeus-systemType", 0, out);
    	out.flush();
    	return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment puts the wrapper at the caller's indent and the children one tab
        // deeper. The closing tag uses tabs - 1 to return to the caller's indent. With tabs 2, the
        // opening and closing lines start with two tabs and each child line starts with three.
        beginElement(tabs++, elementName, null, out);
        // Children are written in the schema sequence order: node, naming-server,
        // security-manager, resource, application. Reordering these blocks would produce elements
        // out of sequence.
        if (isSetNode()) {
          {
            List list = getNode();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
              JeusNodeType type = (JeusNodeType) iter.next();
              type.strip("node", tabs, out);
            }
          }
        }
        if (isSetNamingServer()) {
          getNamingServer().strip("naming-server", tabs, out); 
        }
        if (isSetSecurityManager()) {
          getSecurityManager().strip("security-manager", tabs, out); 
        }
        if (isSetResource()) {
          getResource().strip("resource", tabs, out); 
        }
        if (isSetApplication()) {
          {
            List list = getApplication();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
              ApplicationType type = (ApplicationType) iter.next();
              type.strip("application", tabs, out);
            }
          }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     *  Deep clone this object. Make a clone instance when subclass.
     */
    public JeusSystemType cloneJeusSystemType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JeusSystemType instance = null;

	// create subclass instance
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusSystemType")) {
           instance = objFact.createJeusSystemType();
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
              instance = (JeusSystemType) createMethod.invoke(objFact);
           } catch (Exception e) {
               throw new RuntimeException(e);
           }
        }

        return cloneType(instance);
    }

    public java.lang.Object cloneType() throws JAXBException {
        return cloneJeusSystemType();
    }

    public JeusSystemType cloneType(JeusSystemType instance) throws JAXBException {
      // operation about instance data member        
	  new ObjectFactory();      

		// The clone inherits the default-fill record, so cleanDefault on the clone drops the same
		// defaulted children.
		instance._defaultFillMap.putAll(this._defaultFillMap);

		// Only an explicit version is copied. An unset version stays null in the clone, which
		// still reads as "5.0".
		if (isSetVersion()) {
            instance.setVersion(getVersion());
		}
		if (isSetNode()) {
            List srcNodeList = (List) this.getNode();
            // Cloned entries are appended, so any items already in the destination lists stay
            // ahead of them.
            List destNodeList = (List) instance.getNode();

            Iterator srcNodeIterator = srcNodeList.iterator();
            while (srcNodeIterator.hasNext()) {
                JeusNodeType type = (JeusNodeType) srcNodeIterator.next();
                destNodeList.add(type.cloneJeusNodeType());
            }
		}
		if (isSetNamingServer()) {
			instance.setNamingServer(getNamingServer().cloneNamingServerType());
	    }
		if (isSetSecurityManager()) {
			instance.setSecurityManager(getSecurityManager().cloneSecurityManagerType());
	    }
		if (isSetResource()) {
			instance.setResource(getResource().cloneResourceType());
	    }
		if (isSetApplication()) {
            List srcApplicationList = (List) this.getApplication();
            List destApplicationList = (List) instance.getApplication();

            Iterator srcApplicationIterator = srcApplicationList.iterator();
            while (srcApplicationIterator.hasNext()) {
                ApplicationType type = (ApplicationType) srcApplicationIterator.next();
                destApplicationList.add(type.cloneApplicationType());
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
        return "jeus-system";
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
