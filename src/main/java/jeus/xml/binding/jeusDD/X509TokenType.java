/*
 * Binds a single optional Boolean include-token element, with false as its declared default.
 * fillDefault sets false when the value is null and records the key so cleanDefault can later null
 * it again. strip prints the set value as an indented tag, and the clone methods build a copy
 * through ObjectFactory. Element IDs come from a static map and binding services from a
 * per-instance JeusBinding.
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
@XmlType(name = "x509TokenType", propOrder = {
    "includeToken"
})
public class X509TokenType
    implements Serializable, JeusBindingInterface 
{

    // The Boolean wrapper lets null mean absent, separate from an explicit false.
    @XmlElement(name = "include-token", defaultValue = "false")
    protected Boolean includeToken;

    // Returns the wrapper, so it is null when unset; unboxing that straight into a boolean throws
    // NullPointerException.
    public Boolean isIncludeToken() {
        return includeToken;
    }

    public void setIncludeToken(Boolean value) {
        this.includeToken = value;
    }

    public boolean isSetIncludeToken() {
        return (this.includeToken!= null);
    }

    // Maps the capitalised field name to its element ID string; filled once in the static block.
    private static HashMap _elementIdMap;

    
    // Keyed by XML element name, transient to JAXB, and copied into clones by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Returns a primitive; fillDefault autoboxes it when passing it to setIncludeToken.
    public boolean getDefaultIncludeToken() {
        return false;
    }

    // Only a null value gets false and a record; an explicit true or false is left alone and not
    // recorded.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetIncludeToken()) {
            setIncludeToken(getDefaultIncludeToken());
            this._defaultFillMap.put("include-token", Boolean.TRUE);
        }
    }

    
    // Nulls the value only when fillDefault recorded it and it is still set; a value set by the
    // caller after filling is cleared as well, as the record does not track later setter calls.
    public void cleanDefault() {
        if ((this._defaultFillMap.get("include-token")!= null)&&isSetIncludeToken()) {
            setIncludeToken(null);
            this._defaultFillMap.remove("include-token");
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
        strip("x509TokenType", 0, out);
    }

    // Captures the strip output as a string, decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("x509TokenType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The value prints as true or false through string concatenation, one tab deeper than the
    // outer tags; e.g. tabs 0 gives <x509TokenType>, a tab then
    // <include-token>false</include-token>, and </x509TokenType>.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetIncludeToken()) {
            writeElement(tabs, "include-token", ("" + isIncludeToken()), out);
        }
        endElement((tabs - 1), elementName, null, out);
    }

    // For a subclass the factory method name drops four characters from each $-separated piece of
    // the class name; lookup, call and cast failures are wrapped in RuntimeException.
    public X509TokenType cloneX509TokenType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        X509TokenType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.X509TokenType")) {
            instance = objFact.createX509TokenType();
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
                instance = ((X509TokenType) createMethod.invoke(objFact, new Object[] {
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
        return cloneX509TokenType();
    }

    // Boolean is immutable, so sharing the reference with the copy is enough; the fill map is
    // copied first so cleanDefault on the copy removes the same default.
    public X509TokenType cloneType(X509TokenType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetIncludeToken()) {
            instance.setIncludeToken(isIncludeToken());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Always the same root name, unlike the other two types; the argument is ignored.
    public String getRootName(String dummy) {
        return "web-services-config";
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

    // The lookup key is JavaNamer.convert's result; any result other than the single key in the
    // static block gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }


    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("IncludeToken", "67");
    }


}
