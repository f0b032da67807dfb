/*
 * Models the default credential mapping service setting, which holds at most one
 * x509-credential-mapping child and passes the binding framework's operations down to it.
 * fillDefault recurses into the mapping, while cleanDefault either drops a mapping that
 * _defaultFillMap marks as default-filled or lets an explicitly set mapping clean itself. The
 * strip methods print indented tag text, with the mapping printing itself one level inside this
 * element. Cloning obtains an empty instance from ObjectFactory, using reflection for subclasses,
 * then cloneType(instance) copies the fill markers, deep-clones the mapping and copies the
 * JeusBinding state. Element ids come from a static name table, and DOM creation, the info map and
 * comments go through the per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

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
 * <p>
 * Javaでのdefault-credential-mapping-serviceType complex typeのための
 * Javaクラスです。
 * 
 * <p>
 * 以下のスキーマ断片は、このクラスに含まれる予定の排出型を
 * 指定します。
 * 
 * <pre>
 * &lt;complexType name="default-credential-mapping-serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="x509-credential-mapping" type="{}x509-credential-mappingType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "default-credential-mapping-serviceType", propOrder = {
        "x509CredentialMapping"
})
public class DefaultCredentialMappingServiceType implements Serializable, JeusBindingInterface {

    // Optional; null means absent, and each method checks isSetX509CredentialMapping before using
    // it.
    @XmlElement(name = "x509-credential-mapping")
    protected X509CredentialMappingType x509CredentialMapping;

    
    public X509CredentialMappingType getX509CredentialMapping() {
        return x509CredentialMapping;
    }

    
    public void setX509CredentialMapping(X509CredentialMappingType value) {
        this.x509CredentialMapping = value;
    }

    
    public boolean isSetX509CredentialMapping() {
        return (this.x509CredentialMapping!= null);
    }

    // One table for all instances, filled by the static block and keyed by Java-style property
    // name.
    private static HashMap _elementIdMap = new HashMap();
    // A non-null value under "x509-credential-mapping" marks that child as default-filled; JAXB
    // neither reads nor writes this map.
    @XmlTransient     
    HashMap _defaultFillMap = new HashMap();
    // Owned by this instance; cloneType copies its state into the clone's own helper.
    @XmlTransient 
    private JeusBinding __jeusBinding = new JeusBinding();

    static {        
        _elementIdMap.put("X509CredentialMapping", "643");
    }

    
    public void fillDefault() throws JAXBException {       
        if (this.isSetX509CredentialMapping()) {
            this.getX509CredentialMapping().fillDefault();
        }
    }

    
    // Removing the marker together with the child keeps repeated calls from doing more; a child
    // that was not default-filled cleans its own defaults.
    public void cleanDefault() {
        if (_defaultFillMap.get("x509-credential-mapping")!=null&&this.isSetX509CredentialMapping()) {
            this.setX509CredentialMapping(null);
            _defaultFillMap.remove("x509-credential-mapping");
        }else if (this.isSetX509CredentialMapping()) {
            this.getX509CredentialMapping().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        // Null gives a self-closing tag such as <name/>; any other value is printed between open
        // and close tags on one line.
        if (value==null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        out.println("</"+name+">");
    }

    
    // Prints to standard error under the schema type name at depth zero.
    public void strip()
    {
        strip(java.lang.System.err);
    }

    
    public void strip(String elementName, int tabs)
    {
        strip(elementName, tabs, java.lang.System.err);
    }

    
    public void strip(java.io.PrintStream out)
    {
        strip("default-credential-mapping-serviceType", 0, out);
    }

    
    // Gives the printed text as a String by capturing it in a byte buffer; the bytes are decoded
    // with the platform default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("default-credential-mapping-serviceType", 0, out);
        out.flush();
        return bout.toString();
    }

    
    public void strip(String elementName, int tabs, java.io.PrintStream out)
    {
        // The post-increment writes this opening tag at the caller's depth and hands the child one
        // more tab; the closing tag uses tabs-1, the original depth. With tabs 1, the outer tags
        // get one tab and the child two.
        beginElement(tabs++, elementName, null, out);
        if (isSetX509CredentialMapping()) {
            getX509CredentialMapping().strip("x509-credential-mapping", tabs, out);
        }
         endElement(tabs-1, elementName, null, out);
    }

    
    public DefaultCredentialMappingServiceType cloneDefaultCredentialMappingServiceType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DefaultCredentialMappingServiceType instance = null;

        // An exact class match calls the factory method directly; a subclass needs its factory
        // method found by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DefaultCredentialMappingServiceType")) {
            instance = objFact.createDefaultCredentialMappingServiceType();
        } else {
            String methodName = "create"+(this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));

            // Every $-separated part loses its last four characters before joining:
            // createAType$BType becomes createA plus B, giving createAB.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName="";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName+=token.substring(0,(token.length()-4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DefaultCredentialMappingServiceType)createMethod.invoke(objFact);
            } catch(Exception e) {
                // Reflection failures are wrapped unchecked, as only JAXBException is declared.
                throw new RuntimeException(e);
            }
        }
        // Both branches hand the empty instance to the same copy step.
        return cloneType(instance);
    }

    
    public Object cloneType()
        throws JAXBException
    {
        return cloneDefaultCredentialMappingServiceType();
    }

    
    public DefaultCredentialMappingServiceType cloneType(DefaultCredentialMappingServiceType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // The clone starts with the same default-fill markers, so its cleanDefault drops the same
        // children.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetX509CredentialMapping()) {
            // The mapping is deep-copied, not shared between original and clone.
            instance.setX509CredentialMapping(getX509CredentialMapping().cloneX509CredentialMappingType());
        }
        // Runs after the fields are set, copying this helper's state into the clone's helper.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Null for any name missing from the table.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    
    // Ignores the argument and returns one fixed root element name.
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

    
    // JavaNamer converts the name first because the table key is "X509CredentialMapping".
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    
    public Element createElement(Document doc, String tagName, HashMap bindingMap){
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
