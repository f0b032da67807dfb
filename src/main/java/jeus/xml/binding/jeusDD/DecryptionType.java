/*
 * Models a decryption setting that holds a single keystore child and passes the binding
 * framework's operations down to it. fillDefault and cleanDefault walk into the keystore, and
 * cleanDefault drops the keystore outright when _defaultFillMap marks it as default-filled. The
 * strip methods print the object as indented tag text: this element opens, the keystore prints
 * itself one level deeper, then the element closes. Cloning asks ObjectFactory for an empty
 * instance, found by reflection for subclasses, and cloneType(instance) then copies the fill
 * markers, deep-clones the keystore and copies the JeusBinding state. Element ids come from a
 * static name table, while DOM creation, the info map and comments go through the per-instance
 * JeusBinding.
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
 * JavaでのdecryptionType complex typeのための
 * Javaクラスです。
 * 
 * <p>
 * 以下のスキーマ断片は、このクラスに含まれる予定の排出型を
 * 指定します。
 * 
 * <pre>
 * &lt;complexType name="decryptionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}keystore"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decryptionType", propOrder = {
        "keystore"
})
public class DecryptionType implements Serializable, JeusBindingInterface {

    // JAXB treats this as required, but the field may still be null here: every method below
    // checks isSetKeystore first, so an unset keystore is skipped when printing, filling, cleaning
    // or cloning.
    @XmlElement(required = true)
    protected KeystoreType keystore;

    
    public KeystoreType getKeystore() {
        return keystore;
    }

    
    public void setKeystore(KeystoreType value) {
        this.keystore = value;
    }

    
    public boolean isSetKeystore() {
        return (this.keystore!= null);
    }

    // Shared by all instances and filled once by the static block; maps a Java-style property name
    // to its element id string.
    private static HashMap _elementIdMap = new HashMap();
    // Keyed by XML element name, as cleanDefault looks up "keystore"; a non-null value marks that
    // child as filled in by default. Transient, so JAXB neither reads nor writes it.
    @XmlTransient     
    HashMap _defaultFillMap = new HashMap();
    // Each instance owns its own helper; cloneType copies this one's state into the clone's helper
    // instead of sharing it.
    @XmlTransient 
    private JeusBinding __jeusBinding = new JeusBinding();

    static {        
        _elementIdMap.put("Keystore", "184");
    }

    
    public void fillDefault() throws JAXBException {       
        if (this.isSetKeystore()) {
            this.getKeystore().fillDefault();
        }
    }

    
    // Either discards the keystore when it was default-filled, removing the marker so a second
    // call does nothing more, or lets an explicitly set keystore clean its own defaults.
    public void cleanDefault() {
        if (_defaultFillMap.get("keystore")!=null&&this.isSetKeystore()) {
            this.setKeystore(null);
            _defaultFillMap.remove("keystore");
        }else if (this.isSetKeystore()) {
            this.getKeystore().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0 ; i < tabs ; i++) {
            out.print("	");
        }
        // A null value gives a self-closing tag such as <name/>; any other value is printed
        // between open and close tags on one line.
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
        strip("decryptionType", 0, out);
    }

    
    // Captures the text strip would print, using an auto-flushing PrintStream over a byte buffer;
    // toString decodes it with the platform default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("decryptionType", 0, out);
        out.flush();
        return bout.toString();
    }

    
    public void strip(String elementName, int tabs, java.io.PrintStream out)
    {
        // The post-increment opens this element at the caller's depth and gives the child depth+1,
        // so tabs-1 restores the original depth; with tabs 0, <name> and </name> sit at column 0
        // and keystore lines are indented once.
        beginElement(tabs++, elementName, null, out);
        if (isSetKeystore()) {
            getKeystore().strip("keystore", tabs, out);
        }
         endElement(tabs-1, elementName, null, out);
    }

    
    public DecryptionType cloneDecryptionType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DecryptionType instance = null;

        // An exact class match uses the factory method directly; a subclass needs its factory
        // method found by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DecryptionType")) {
            instance = objFact.createDecryptionType();
        } else {
            String methodName = "create"+(this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));

            // Each $-separated part loses its last four characters before the parts are joined:
            // createFooType$BarType becomes createFoo plus Bar, giving createFooBar.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName="";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName+=token.substring(0,(token.length()-4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DecryptionType)createMethod.invoke(objFact);
            } catch(Exception e) {
                // Reflection failures are rethrown unchecked, so callers still only see
                // JAXBException declared.
                throw new RuntimeException(e);
            }
        }
        // Both branches end here so the empty instance is filled by the same copy logic.
        return cloneType(instance);
    }

    
    public Object cloneType()
        throws JAXBException
    {
        return cloneDecryptionType();
    }

    
    public DecryptionType cloneType(DecryptionType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // The clone inherits the default-fill markers, so cleanDefault on it removes the same
        // default-filled children as on the original.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetKeystore()) {
            instance.setKeystore(getKeystore().cloneKeystoreType());
        }
        // Runs last, writing this helper's state into the helper the clone created for itself.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Returns null for a name missing from the table, since HashMap.get yields null for absent
    // keys.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    
    // Ignores its argument and returns the same root element name every time.
    public String getRootName(String dummy) {
        return "jeus-client-dd";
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

    
    // The incoming name goes through JavaNamer first because the table is keyed by names such as
    // "Keystore".
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    
    public Element createElement(Document doc, String tagName, HashMap bindingMap){
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
