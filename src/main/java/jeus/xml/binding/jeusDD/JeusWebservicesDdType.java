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
 * XML Type for jeus webservices bean deployment descriptor
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jeus-webservices-ddType", propOrder = {
    "ejbContextPath",
    "ejbLoginConfig",
    "serviceInfoPage",
    "service"
})
public class JeusWebservicesDdType implements Serializable, JeusBindingInterface {

    /**
     * <p/> ejb context path
     */
    @XmlElement(name = "ejb-context-path")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String ejbContextPath;

    /**
     * <p/> ejb login configuration
     */
    @XmlElement(name = "ejb-login-config")
    protected EjbLoginConfigType ejbLoginConfig;

    /**
     * <p/> service information page
     */
    @XmlElement(name = "service-info-page")
    protected String serviceInfoPage;

    /**
     * <p/> service
     */
    @XmlElement(required = true)
    protected List<ServiceType> service;

    /**
     * <p/> attribute version
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * Gets the value of the ejbContextPath property. possible object is
     * {@link String }
     */
    public String getEjbContextPath() {
        return ejbContextPath;
    }

    /**
     * Sets the value of the ejbContextPath property. allowed object is
     * {@link String } property
     */
    public void setEjbContextPath(String value) {
        this.ejbContextPath = value;
    }

    /**
     * Returns <tt>true</tt> if ejbContextPath has a value.
     */
    public boolean isSetEjbContextPath() {
        return (this.ejbContextPath != null);
    }

    /**
     * Gets the value of the ejbLoginConfig property. possible object is
     * {@link EjbLoginConfigType }
     */
    public EjbLoginConfigType getEjbLoginConfig() {
        return ejbLoginConfig;
    }

    /**
     * Sets the value of the ejbLoginConfig property. allowed object is
     * {@link EjbLoginConfigType } property
     */
    public void setEjbLoginConfig(EjbLoginConfigType value) {
        this.ejbLoginConfig = value;
    }

    /**
     * Returns <tt>true</tt> if ejbLoginConfig has a value.
     */
    public boolean isSetEjbLoginConfig() {
        return (this.ejbLoginConfig != null);
    }

    /**
     * Gets the value of the serviceInfoPage property. possible object is
     * {@link String }
     */
    public String getServiceInfoPage() {
        return serviceInfoPage;
    }

    /**
     * Sets the value of the serviceInfoPage property. allowed object is
     * {@link String } property
     */
    public void setServiceInfoPage(String value) {
        this.serviceInfoPage = value;
    }

    /**
     * Returns <tt>true</tt> if serviceInfoPage has a value.
     */
    public boolean isSetServiceInfoPage() {
        return (this.serviceInfoPage != null);
    }

    /**
     * Gets the value of the service property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the service property.
     */
    public List<ServiceType> getService() {
        // Created on first access, so this never returns null. After unsetService, an earlier
        // returned list is detached.
        if (service == null) {
            service = new ArrayList<ServiceType>();
        }
        return this.service;
    }

    /**
     * Returns <tt>true</tt> if at least one service is present.
     */
    public boolean isSetService() {
        // An empty list counts as unset, and every method guarded by this skips it.
        return ((service != null) && (!service.isEmpty()));
    }

    /**
     * Clears out the service list.
     */
    public void unsetService() {
        service = null;
    }

    /**
     * Gets the value of the version property.
     */
    public String getVersion() {
        // An unset version reads as "5.0", but isSetVersion stays false, so the default is never
        // written out or copied as an explicit value.
        if (version == null) {
            return "5.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Returns <tt>true</tt> if version has a value.
     */
    public boolean isSetVersion() {
        return (this.version != null);
    }

    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        // Keys are Java-style names reached through JavaNamer conversion in getElementId. A name
        // not listed maps to null.
        _elementIdMap.put("JeusWebservicesDd", "1");
        _elementIdMap.put("EjbContextPath", "2");
        _elementIdMap.put("EjbLoginConfig", "3");
        _elementIdMap.put("ServiceInfoPage", "6");
        _elementIdMap.put("Service", "7");
    }

    public void fillDefault() throws JAXBException {
        // Defaults are only pushed down into the login config and the services. This level fills
        // nothing itself.
        if (this.isSetEjbLoginConfig()) {
            getEjbLoginConfig().fillDefault();
        }
        if (isSetService()) {
            List list = this.getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceType type = (ServiceType) iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        // The login config is dropped whole only when it is marked as default-filled in
        // _defaultFillMap. Otherwise only its own defaults are cleaned. If the mark exists but the
        // config is null, the mark is left in place.
        if ((_defaultFillMap.get("ejb-login-config") != null) && this.isSetEjbLoginConfig()) {
            this.setEjbLoginConfig(null);
            // The mark is removed together with the value so a later cleanDefault does not act on
            // it again.
            _defaultFillMap.remove("ejb-login-config");
        } else if (this.isSetEjbLoginConfig()) {
            getEjbLoginConfig().cleanDefault();
        }
        if (isSetService()) {
            List list = this.getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceType type = (ServiceType) iter.next();
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print('\t');
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value +
                "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print('\t');
        }
        // The version attribute appears only when it was set explicitly, so the "5.0" fallback
        // never shows up in the output.
        out.print("<" + name);
        if (isSetVersion()) {
            out.print(" version=\"" + getVersion() + "\"");
        }
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print('\t');
        }
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jeus-webservices-ddType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jeus-webservices-ddType", 0, out);
        out.flush();
        // The bytes are decoded with the platform default charset.
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment keeps the open tag at the caller's indent and puts children one tab
        // deeper.
        beginElement(tabs++, elementName, null, out);
        if (this.isSetEjbContextPath()) {
            // Children are written in the propOrder sequence: ejb-context-path, ejb-login-config,
            // service-info-page, then service. Version is an attribute, so beginElement writes it
            // instead.
            writeElement(tabs, "ejb-context-path", "" + getEjbContextPath(), out);
        }
        if (this.isSetEjbLoginConfig()) {
            getEjbLoginConfig().strip("ejb-login-config", tabs, out);
        }
        if (this.isSetServiceInfoPage()) {
            writeElement(tabs, "service-info-page", "" + getServiceInfoPage(), out);
        }
        if (isSetService()) {
            List list = this.getService();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ServiceType type = (ServiceType) iter.next();
                type.strip("service", tabs, out);
            }
        }
        // Subtracts the earlier increment so the closing tag matches the opening indent.
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * implements clone of this type. This method checks the actual type of this instance and invokes
     * the matching ("createXX") method of the ObjectFactory to create its clone.
     */
    public JeusWebservicesDdType cloneJeusWebservicesDdType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JeusWebservicesDdType instance = null;
        // Only an exact class match uses the direct factory method. Subclasses go through
        // reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JeusWebservicesDdType")) {
            instance = objFact.createJeusWebservicesDdType();
        } else {
            // Builds the factory method name from the class name after the package prefix, split
            // on "$", cutting four characters from the end of each segment. Segments shorter than
            // four characters throw StringIndexOutOfBoundsException.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JeusWebservicesDdType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflection failures surface as an unchecked exception, not as JAXBException.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJeusWebservicesDdType();
    }

    /**
     * creates clone by given instance.
     */
    public JeusWebservicesDdType cloneType(JeusWebservicesDdType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the default-fill marks lets cleanDefault on the clone drop the same
        // default-filled login config.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetVersion()) {
            // Only an explicit version is copied, so an unset version still falls back to "5.0" on
            // the clone.
            instance.setVersion(this.getVersion());
        }
        if (this.isSetEjbContextPath()) {
            instance.setEjbContextPath(this.getEjbContextPath());
        }
        if (this.isSetEjbLoginConfig()) {
            // The login config is deep-cloned, so later changes to it do not reach the copy. The
            // strings are shared because they are immutable.
            instance.setEjbLoginConfig(this.getEjbLoginConfig().cloneEjbLoginConfigType());
        }
        if (this.isSetServiceInfoPage()) {
            instance.setServiceInfoPage(this.getServiceInfoPage());
        }
        {
            if (isSetService()) {
                List srcServiceList = this.getService();
                List destServiceList = instance.getService();
                Iterator srcServiceIterator = srcServiceList.iterator();
                while (srcServiceIterator.hasNext()) {
                    ServiceType type = (ServiceType) srcServiceIterator.next();
                    // Each service is deep-cloned and appended to the target's list.
                    destServiceList.add(type.cloneServiceType());
                }
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // The root name is fixed, ignores the argument, and differs from the default element name used by
        // strip.
        return "jeus-webservices-dd";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
