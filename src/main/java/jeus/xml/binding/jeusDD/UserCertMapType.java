/*
 * Models the user-cert-map root: an optional version attribute and a list of user-cert children,
 * each a UserCertType. Default filling and cleaning, the indented text dump and deep cloning all
 * pass straight through to the children in list order, and skip the list when it is null or empty.
 * The version is the only value held here directly. It is printed and cloned only when it was set
 * explicitly.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCertMapType", propOrder = {
        "userCert"
})
public class UserCertMapType implements Serializable, JeusBindingInterface {


    @XmlElement(name = "user-cert")
    protected List<UserCertType> userCert;
    // The adapter collapses whitespace when the value is bound. Null means the attribute was
    // absent.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;


    // Lazily creates the backing list and returns it, so edits through the result change this
    // object.
    public List<UserCertType> getUserCert() {
        if (userCert == null) {
            userCert = new ArrayList<UserCertType>();
        }
        return userCert;
    }


    // Treats an empty list as unset, so fillDefault, cleanDefault, strip and cloning handle it the
    // same as null.
    public boolean isSetUserCert() {
        return ((this.userCert!= null)&&(!this.userCert.isEmpty()));
    }


    public void unsetUserCert() {
        this.userCert = null;
    }


    // Reports 5.0 when no version was set, yet isSetVersion stays false in that case. The default
    // is therefore neither printed by beginElement nor copied by cloneType, and a clone still
    // reports 5.0 through this getter.
    public String getVersion() {
        if (version == null) {
            return "5.0";
        } else {
            return version;
        }
    }


    public void setVersion(String value) {
        this.version = value;
    }


    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // Static table shared by every instance and filled once below. Keys are Java-style names, and
    // values are the id strings that getElementId returns.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("UserCertMap", "1");
        _elementIdMap.put("UserCert", "2");
    }

    // Only the children hold defaults. A JAXBException from one child ends the pass, and the later
    // children are not visited.
    public void fillDefault()
        throws JAXBException
    {
        if (this.isSetUserCert()) {
            List list = this.getUserCert();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UserCertType type = ((UserCertType) iter.next());
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (this.isSetUserCert()) {
            List list = this.getUserCert();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UserCertType type = ((UserCertType) iter.next());
                type.cleanDefault();
            }
        }
    }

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

    // Adds a version attribute, printed as is, only when one was set explicitly. The value
    // parameter is not read.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        out.print(("<"+name));
        if (this.isSetVersion()) {
            out.print(((" version=\""+ this.getVersion())+"\""));
        }
        out.println(">");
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
        strip("UserCertMapType", 0, out);
    }

    // Captures the dump in memory instead of on standard error. Autoflush plus the final flush put
    // every line in the buffer before toString decodes it with the default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("UserCertMapType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Opens at the caller's indent, prints each child one tab deeper under the user-cert tag, and
    // closes back at the caller's indent. With tabs 2, the map tags sit at two tabs and each
    // user-cert at three.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (this.isSetUserCert()) {
            List list = this.getUserCert();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UserCertType type = ((UserCertType) iter.next());
                type.strip("user-cert", tabs, out);
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    public UserCertMapType cloneUserCertMapType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        UserCertMapType instance = null;
        if ((this.getClass().getName().equals("jeus.xml.binding.jeusDD.UserCertMapType") == true)) {
            instance = objFact.createUserCertMapType();
        } else {
            // Turns a subclass name into a factory method name: it drops the package, splits on $
            // and trims four characters off each piece. For example, UserCertMapTypeImpl gives
            // createUserCertMapTypeImpl and then createUserCertMapType.
            String methodName = ("create" +this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {});
                instance = ((UserCertMapType) createMethod.invoke(objFact, new Object[] {}));
            } catch (Exception e) {
                // Any reflection failure, including a missing factory method, reaches the caller
                // as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneUserCertMapType();
    }

    // Copies onto the given target the default markers, a version if one was set explicitly, and a
    // fresh clone of each child in order, appended to the target's existing list. It then passes
    // the target's binding to this binding's cloneType and returns the same target.
    public UserCertMapType cloneType(UserCertMapType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetVersion()) {
            instance.setVersion(this.getVersion());
        }
        if (this.isSetUserCert()) {
            List srcUserCertList = this.getUserCert();
            List destUserCertList = instance.getUserCert();
            Iterator srcUserCertIterator = srcUserCertList.iterator();
            while (srcUserCertIterator.hasNext()) {
                UserCertType type = ((UserCertType) srcUserCertIterator.next());
                destUserCertList.add(type.cloneUserCertType());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns the fixed root tag name whatever the argument.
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

    // Converts the name with JavaNamer and looks it up in the static table. Names with no entry
    // give null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
