/*
 * Holds one key or trust store file entry for JAXB binding: an alias, a key type, a store password
 * and a store filename. Each field is null until set, and the isSet checks decide which fields are
 * filled, printed and copied. fillDefault puts "JKS" into an unset key type and marks it in
 * _defaultFillMap, so cleanDefault can later remove only that supplied value. strip prints the set
 * fields as tab-indented XML text, and cloning builds a new instance through ObjectFactory before
 * copying the set fields, the default marks and the JeusBinding data.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyTruststoreFileType", propOrder = {
    "alias",
    "keyType",
    "keystorePassword",
    "keystoreFilename"
})
public class KeyTruststoreFileType implements Serializable, JeusBindingInterface
{
    @XmlElement(required = true)
    protected String alias;
    // Stays null unless set directly or by fillDefault, which uses the same "JKS" that
    // getDefaultKeyType returns.
    @XmlElement(name = "key-type", defaultValue = "JKS")
    protected String keyType;
    @XmlElement(name = "keystore-password", required = true)
    protected String keystorePassword;
    @XmlElement(name = "keystore-filename", required = true)
    protected String keystoreFilename;
    
    public String getAlias() {
        return alias;
    }
    
    public void setAlias(String value) {
        this.alias = value;
    }
    
    public boolean isSetAlias() {
        return (this.alias!= null);
    }
    
    public String getKeyType() {
        return keyType;
    }
    
    public void setKeyType(String value) {
        this.keyType = value;
    }
    
    public boolean isSetKeyType() {
        return (this.keyType!= null);
    }
    
    public String getKeystorePassword() {
        return keystorePassword;
    }
    
    public void setKeystorePassword(String value) {
        this.keystorePassword = value;
    }
    
    public boolean isSetKeystorePassword() {
        return (this.keystorePassword!= null);
    }
    
    public String getKeystoreFilename() {
        return keystoreFilename;
    }
    
    public void setKeystoreFilename(String value) {
        this.keystoreFilename = value;
    }
    
    public boolean isSetKeystoreFilename() {
        return (this.keystoreFilename!= null);
    }
    
    // Static and shared by every instance; the keys are the converted names that getElementId
    // looks up, and each maps to an element ID string.
    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("Alias", "252");
        
        _elementIdMap.put("KeyType", "253");
        
        _elementIdMap.put("KeystorePassword", "254");
        
        _elementIdMap.put("KeystoreFilename", "255");
    }
    
    // Keyed by XML element name ("key-type") rather than Java name; a TRUE entry means the current
    // value came from fillDefault and not from the document or a caller.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    public String getDefaultKeyType() {
        return "JKS";
    }

    // Fills only an unset key type, so an explicit value is never marked, even an explicit "JKS".
    // For example, null becomes "JKS" and key-type maps to TRUE, which lets cleanDefault reset it
    // to null.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetKeyType()) {
            setKeyType(getDefaultKeyType());
            _defaultFillMap.put("key-type", Boolean.TRUE);
        }
    }
    
    // Both checks are needed: the mark says the value was supplied, and isSetKeyType avoids acting
    // on a value already cleared. setKeyType does not remove the mark, so a value set after
    // fillDefault is also cleared here.
    public void cleanDefault() {
        if ((_defaultFillMap.get("key-type") != null)&&isSetKeyType()) {
            setKeyType(null);
            _defaultFillMap.remove("key-type");
        }
    }
    
    // A null value prints a self-closing tag; the callers in this class pass ""+value of a set
    // field, so they reach the second branch.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }
    
    // The value argument is ignored; only the indented opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }
    
    // Defaults to System.err, the root name "keyTruststoreFileType" and zero indentation.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
        strip("keyTruststoreFileType", 0, out);
    }
    
    // Captures the same output as strip(PrintStream) in memory; toString() decodes the bytes with
    // the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("keyTruststoreFileType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // The post-increment prints the opening tag at the caller's depth and the children one tab
    // deeper, and tabs-1 puts the closing tag back at the caller's depth. With tabs=1 this gives
    // "\t<keystore-file>", "\t\t<alias>...</alias>", then "\t</keystore-file>". Unset fields print
    // nothing.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetAlias()) {
            writeElement(tabs, "alias", ""+ getAlias(), out);
        }
        if (isSetKeyType()) {
            writeElement(tabs, "key-type", ""+ getKeyType(), out);
        }
        if (isSetKeystorePassword()) {
            writeElement(tabs, "keystore-password", ""+ getKeystorePassword(), out);
        }
        if (isSetKeystoreFilename()) {
            writeElement(tabs, "keystore-filename", ""+ getKeystoreFilename(), out);
        }
        endElement((tabs-1), elementName, null, out);
    }
    
    // A subclass gets its factory method name by reflection. The package prefix is removed, the
    // name is split on "$", the last four characters of each token are dropped, and the pieces are
    // joined. For "jeus.xml.binding.jeusDD.FooType$BarType", the tokens "createFooType" and
    // "BarType" become "createFooBar". A failed lookup or invoke is rethrown as a
    // RuntimeException.
    public KeyTruststoreFileType cloneKeyTruststoreFileType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        KeyTruststoreFileType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.KeyTruststoreFileType")) {
            instance = objFact.createKeyTruststoreFileType();
        } else {
            String methodName = "create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((KeyTruststoreFileType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }
    
    public Object cloneType()
        throws JAXBException
    {
        return cloneKeyTruststoreFileType();
    }
    
    // Copying the default marks lets cleanDefault on the copy remove the same supplied values.
    // Unset fields are skipped, so any values the target already holds for them are kept. The
    // JeusBinding data is copied into the target's own binding object.
    public KeyTruststoreFileType cloneType(KeyTruststoreFileType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetAlias()) {
            instance.setAlias(this.getAlias());
        }
        if (isSetKeyType()) {
            instance.setKeyType(this.getKeyType());
        }
        if (isSetKeystorePassword()) {
            instance.setKeystorePassword(this.getKeystorePassword());
        }
        if (isSetKeystoreFilename()) {
            instance.setKeystoreFilename(this.getKeystoreFilename());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // Ignores its argument and always names the same root element.
    public String getRootName(String dummy) {
        return "web-services-config";
    }
    
    // getInfoMap, getComments and getJeusBinding all hand out the live objects of this instance's
    // JeusBinding.
    public HashMap getInfoMap() {
        return (this.__jeusBinding.getInfoMap());
    }
    
    public ArrayList getComments() {
        return (this.__jeusBinding.getComments());
    }
    
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    
    // Converts the element name with JavaNamer before the lookup; a result matching none of the
    // four map keys gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
