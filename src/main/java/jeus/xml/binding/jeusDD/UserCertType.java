/*
 * Holds one user certificate mapping: username and alias, which the schema marks required, plus an
 * optional keypassword and an optional nested SecretKeyType. Only the nested secret key takes part
 * in default handling. fillDefault recurses into it, and cleanDefault either recurses or drops the
 * key when a default marker is present. strip prints the string fields as one-line elements and
 * gives the secret key its own subtree. Cloning copies the strings and deep-clones the key.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCertType", propOrder = {
        "username",
        "alias",
        "keypassword",
        "secretkey"
})
public class UserCertType implements Serializable, JeusBindingInterface {


    // Null means unset. strip and cloneType then skip the element.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String username;

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String alias;

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String keypassword;
    // Nested type with its own default, dump and clone logic, used whenever this field is
    // non-null.
    protected SecretKeyType secretkey;


    public String getUsername() {
        return username;
    }


    public void setUsername(String value) {
        this.username = value;
    }


    public boolean isSetUsername() {
        return (this.username!= null);
    }


    public String getAlias() {
        return alias;
    }


    public void setAlias(String value) {
        this.alias = value;
    }


    public boolean isSetAlias() {
        return (this.alias!= null);
    }


    public String getKeypassword() {
        return keypassword;
    }


    public void setKeypassword(String value) {
        this.keypassword = value;
    }


    public boolean isSetKeypassword() {
        return (this.keypassword!= null);
    }


    public SecretKeyType getSecretkey() {
        return secretkey;
    }


    public void setSecretkey(SecretKeyType value) {
        this.secretkey = value;
    }


    public boolean isSetSecretkey() {
        return (this.secretkey!= null);
    }

    // Static table, shared by all instances, that maps Java-style element names to id strings;
    // getElementId reads it.
    private static HashMap _elementIdMap = new HashMap();
    // Default markers for this instance. cleanDefault reads and removes the secretkey key, and
    // cloneType copies every entry to the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("Username", "3");
        _elementIdMap.put("Alias", "4");
        _elementIdMap.put("Keypassword", "5");
        _elementIdMap.put("Secretkey", "6");
    }

    // Leaves the string fields alone and asks only a present secret key to fill its own defaults.
    public void fillDefault()
        throws JAXBException
    {
        if (this.isSetSecretkey()) {
            this.getSecretkey().fillDefault();
        }
    }

    // Takes the else branch only when a non-null secretkey marker exists and a key is set. The key
    // is then dropped and the marker removed, so a second call finds no marker and does nothing
    // more. Otherwise a present key cleans its own defaults and stays.
    public void cleanDefault() {
        if ((_defaultFillMap.get("secretkey") == null)||(this.isSetSecretkey() == false)) {
            if (this.isSetSecretkey()) {
                this.getSecretkey().cleanDefault();
            }
        } else {
            this.setSecretkey(null);
            _defaultFillMap.remove("secretkey");
        }
    }

    // Prints the name and value on one tab-indented line, or a self-closing tag when the value is
    // null. The value is printed as is.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println((((("<"+name)+">")+value)+(("</"+name)+">")));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        out.println((("<"+name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        out.println((("</"+name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("UserCertType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("UserCertType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Each set string field becomes one element, one tab deeper than the opening tag, in the order
    // username, alias, keypassword. The isSet checks guarantee the values are non-null, so the
    // concatenation leaves them unchanged. The secret key prints its own nested block under the
    // secretkey tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (this.isSetUsername()) {
            this.writeElement(tabs, "username", ("" +this.getUsername()), out);
        }
        if (this.isSetAlias()) {
            this.writeElement(tabs, "alias", ("" +this.getAlias()), out);
        }
        if (this.isSetKeypassword()) {
            this.writeElement(tabs, "keypassword", ("" +this.getKeypassword()), out);
        }
        if (this.isSetSecretkey()) {
            this.getSecretkey().strip("secretkey", tabs, out);
        }
        endElement((tabs-1), elementName, null, out);
    }

    public UserCertType cloneUserCertType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        UserCertType instance = null;
        if ((this.getClass().getName().equals("jeus.xml.binding.jeusDD.UserCertType") == true)) {
            instance = objFact.createUserCertType();
        } else {
            // Derives the name the same way as the other types. For a subclass UserCertTypeImpl
            // the pieces give createUserCertTypeImpl, then createUserCertType after trimming four
            // characters.
            String methodName = ("create" +this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {});
                instance = ((UserCertType) createMethod.invoke(objFact, new Object[] {}));
            } catch (Exception e) {
                // Reflection failures, including a missing factory method, come back unchecked.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneUserCertType();
    }

    // Copies strings by reference because Java strings are immutable. The secret key is replaced
    // by its own clone, so edits to the copy do not reach the source. Fields that are unset here
    // keep their values on the target.
    public UserCertType cloneType(UserCertType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetUsername()) {
            instance.setUsername(this.getUsername());
        }
        if (this.isSetAlias()) {
            instance.setAlias(this.getAlias());
        }
        if (this.isSetKeypassword()) {
            instance.setKeypassword(this.getKeypassword());
        }
        if (this.isSetSecretkey() == true) {
            SecretKeyType copiedSecretkey = null;
            copiedSecretkey = this.getSecretkey().cloneSecretKeyType();
            instance.setSecretkey(copiedSecretkey);
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns the same fixed name for any argument.
    public String getRootName(String dummy) {
        return "user-cert-map";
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

    // Looks up the JavaNamer-converted name. Unmatched names return null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
