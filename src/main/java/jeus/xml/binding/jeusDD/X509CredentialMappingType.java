/*
 * Holds the truststore path and truststore password of an X.509 credential mapping as a JAXB-bound
 * element, with element names fixed by the annotations below. fillDefault puts in the declared
 * password default and records that in _defaultFillMap, so cleanDefault can later take out only
 * what it put in. The strip methods print the set fields as tab-indented tags. The clone methods
 * build a new instance through ObjectFactory and copy fields, fill records and binding data into
 * it. The remaining methods delegate to a per-instance JeusBinding or to a static map of element
 * IDs.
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
 * Field access means JAXB reads and writes the annotated fields directly, and propOrder fixes the
 * child order as path, then password.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "x509-credential-mappingType", propOrder = {
    "truststorePath",
    "truststorePassword"
})
public class X509CredentialMappingType
    implements Serializable, JeusBindingInterface 
{

    @XmlElement(name = "truststore-path")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String truststorePath;
    // fillDefault takes its value from getDefaultTruststorePassword rather than from this
    // annotation; both give the same literal.
    @XmlElement(name = "truststore-password", defaultValue = "changeit")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String truststorePassword;

    public String getTruststorePath() {
        return truststorePath;
    }

    public void setTruststorePath(String value) {
        this.truststorePath = value;
    }

    // Null means absent: strip prints no element for it and cloneType copies nothing.
    public boolean isSetTruststorePath() {
        return (this.truststorePath!= null);
    }

    public String getTruststorePassword() {
        return truststorePassword;
    }

    public void setTruststorePassword(String value) {
        this.truststorePassword = value;
    }

    // Null also marks the password as unset for fillDefault, which then supplies the default.
    public boolean isSetTruststorePassword() {
        return (this.truststorePassword!= null);
    }

    // Maps capitalised field names to element ID strings; filled once in the static block and only
    // read afterwards, by _getElementId.
    private static HashMap _elementIdMap;

    
    // Records which fields got their value from fillDefault, keyed by XML element name; transient
    // so JAXB neither reads nor writes it, and copied into clones by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public String getDefaultTruststorePassword() {
        return "changeit";
    }

    // Only a null password gets the default; a value set by the caller is left alone and not
    // recorded, and a second call records nothing new because it sees the field set.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetTruststorePassword()) {
            setTruststorePassword(getDefaultTruststorePassword());
            this._defaultFillMap.put("truststore-password", Boolean.TRUE);
        }
    }

    
    // Clears the password only when fillDefault recorded it and it is still non-null, then drops
    // the record; since the record does not track later setter calls, a password set after filling
    // is cleared too.
    public void cleanDefault() {
        if ((this._defaultFillMap.get("truststore-password")!= null)&&isSetTruststorePassword()) {
            setTruststorePassword(null);
            this._defaultFillMap.remove("truststore-password");
        }
    }

    // Prints one indented line: a self-closing tag when value is null, otherwise open tag, value
    // and close tag together, e.g. tabs 1 gives a tab then
    // <truststore-path>value</truststore-path>.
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

    // Prints to standard error under the type name as the element name, at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("x509-credential-mappingType", 0, out);
    }

    // Captures the same output as a string; the stream flushes on each println, and toString
    // decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("x509-credential-mappingType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ hands the old indent to beginElement and leaves tabs one deeper for the fields, so
    // endElement gets tabs - 1, the caller's indent again; e.g. tabs 0 prints the outer tags
    // unindented and each set field after one tab.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetTruststorePath()) {
            writeElement(tabs, "truststore-path", ("" + getTruststorePath()), out);
        }
        if (isSetTruststorePassword()) {
            writeElement(tabs, "truststore-password", ("" + getTruststorePassword()), out);
        }
        endElement((tabs - 1), elementName, null, out);
    }

    // A plain instance comes from createX509CredentialMappingType; for a subclass the factory
    // method name is built from the class name after the package prefix, split on $ with four
    // characters cut from each piece, e.g. FooType$BarType gives createFooType and BarType, hence
    // createFooBar. A piece shorter than four characters makes substring throw before the lookup;
    // a missing method, failed call or wrong result type is wrapped in RuntimeException.
    public X509CredentialMappingType cloneX509CredentialMappingType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        X509CredentialMappingType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.X509CredentialMappingType")) {
            instance = objFact.createX509CredentialMappingType();
        } else {
            String methodName = ("create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {
                });
                instance = ((X509CredentialMappingType) createMethod.invoke(objFact, new Object[] {
                }));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneX509CredentialMappingType();
    }

    // Copies into a caller-supplied instance: fill records first, so cleanDefault on the copy
    // removes the same defaults, then each set field (Strings are immutable, so sharing them is
    // enough), then binding data. Unset fields leave the target's own values in place.
    public X509CredentialMappingType cloneType(X509CredentialMappingType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetTruststorePath()) {
            instance.setTruststorePath(getTruststorePath());
        }
        if (isSetTruststorePassword()) {
            instance.setTruststorePassword(getTruststorePassword());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Returns null for any name not in the map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Always the same root name; the argument is ignored.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }


    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The lookup key is JavaNamer.convert's result, so only results equal to a key in the static
    // block give an ID; anything else gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }


    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("TruststorePath", "644");
        _elementIdMap.put("TruststorePassword", "645");
    }


}
