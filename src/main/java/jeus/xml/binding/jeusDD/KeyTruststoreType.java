/*
 * Describes a key or trust store setting made of an optional nested KeyTruststoreFileType and an
 * optional callback handler string. Default handling, printing and cloning pass down to the nested
 * file entry. fillDefault and cleanDefault recurse into it, strip prints it one tab deeper as
 * "keystore-file", and cloneType makes a deep copy of it while sharing the handler string. The
 * element ID map and the JeusBinding helper work the same way as in the nested type.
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
@XmlType(name = "keyTruststoreType", propOrder = {
    "keystoreFile",
    "keystoreCallbackhandler"
})
public class KeyTruststoreType implements Serializable, JeusBindingInterface
{
    @XmlElement(name = "keystore-file")
    protected KeyTruststoreFileType keystoreFile;
    @XmlElement(name = "keystore-callbackhandler")
    protected String keystoreCallbackhandler;
    
    public KeyTruststoreFileType getKeystoreFile() {
        return keystoreFile;
    }
    
    public void setKeystoreFile(KeyTruststoreFileType value) {
        this.keystoreFile = value;
    }
    
    public boolean isSetKeystoreFile() {
        return (this.keystoreFile!= null);
    }
    
    public String getKeystoreCallbackhandler() {
        return keystoreCallbackhandler;
    }
    
    public void setKeystoreCallbackhandler(String value) {
        this.keystoreCallbackhandler = value;
    }
    
    public boolean isSetKeystoreCallbackhandler() {
        return (this.keystoreCallbackhandler!= null);
    }
    
    // Static map from converted property names to element ID strings, read only by _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("KeystoreFile", "251");
        
        _elementIdMap.put("KeystoreCallbackhandler", "256");
    }
    
    // A "keystore-file" entry here tells cleanDefault to drop the whole nested entry; no method in
    // this class adds one, and cloneType only copies existing entries.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    // Has no defaults of its own and leaves _defaultFillMap unchanged; a nested entry gets its key
    // type filled, and a missing one is not created.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetKeystoreFile()) {
            getKeystoreFile().fillDefault();
        }
    }
    
    // A marked nested entry is removed whole, and its own marks go with it. Otherwise the nested
    // entry clears only the values it supplied itself, for example a filled "JKS" key type.
    public void cleanDefault() {
        if ((_defaultFillMap.get("keystore-file") != null)&&isSetKeystoreFile()) {
            setKeystoreFile(null);
            _defaultFillMap.remove("keystore-file");
        } else {
            if (isSetKeystoreFile()) {
                getKeystoreFile().cleanDefault();
            }
        }
    }
    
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
    
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    
    public void strip(PrintStream out) {
        strip("keyTruststoreType", 0, out);
    }
    
    // Prints into memory instead of to a stream and decodes the result with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("keyTruststoreType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // The nested strip gets the incremented tabs, so its opening tag lines up with the handler
    // element and its fields go one tab deeper. At tabs=0 this prints "<keyTruststoreType>",
    // "\t<keystore-file>", "\t\t<alias>...", "\t</keystore-file>", then the handler line and
    // "</keyTruststoreType>".
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetKeystoreFile()) {
            getKeystoreFile().strip("keystore-file", tabs, out);
        }
        if (isSetKeystoreCallbackhandler()) {
            writeElement(tabs, "keystore-callbackhandler", ""+ getKeystoreCallbackhandler(), out);
        }
        endElement((tabs-1), elementName, null, out);
    }
    
    // Uses the same naming rule as the nested type: for a subclass, the last four characters of
    // each "$"-separated token are dropped to form the ObjectFactory method name. A reflection
    // failure becomes a RuntimeException.
    public KeyTruststoreType cloneKeyTruststoreType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        KeyTruststoreType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.KeyTruststoreType")) {
            instance = objFact.createKeyTruststoreType();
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
                instance = ((KeyTruststoreType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }
    
    public Object cloneType()
        throws JAXBException
    {
        return cloneKeyTruststoreType();
    }
    
    // The nested entry is cloned through its own clone method, which carries over its default
    // marks. The copy can then be changed or cleaned without touching this object, while the
    // immutable handler string is shared.
    public KeyTruststoreType cloneType(KeyTruststoreType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetKeystoreFile()) {
            instance.setKeystoreFile(getKeystoreFile().cloneKeyTruststoreFileType());
        }
        if (isSetKeystoreCallbackhandler()) {
            instance.setKeystoreCallbackhandler(this.getKeystoreCallbackhandler());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // Always returns the same root element name, whatever argument is passed.
    public String getRootName(String dummy) {
        return "web-services-config";
    }
    
    public HashMap getInfoMap() {
        return (this.__jeusBinding.getInfoMap());
    }
    
    public ArrayList getComments() {
        return (this.__jeusBinding.getComments());
    }
    
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    
    // Looks up the JavaNamer-converted name; anything other than the two mapped keys returns null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    // Hands element creation to JeusBinding and passes this object so it can read the bound
    // values.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    
}
