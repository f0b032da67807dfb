/*
 * Holds a list of cert-user entries plus an optional version attribute as a JAXB field-bound type,
 * and supplies recursive default handling, text dumping and deep cloning over that list.
 * fillDefault, cleanDefault, strip and cloneType walk the list only when it is non-empty and hand
 * every entry to the matching CertUserType method, so the work cascades down the tree. Binding
 * metadata such as the info map, comments and DOM element creation goes to one JeusBinding per
 * instance. Element names resolve to ids through a static lookup table shared by all instances.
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
@XmlType(name = "CertUserMapType", propOrder = {
    "certUser"
})
public class CertUserMapType
    implements Serializable, JeusBindingInterface
{

    // Stays null until getCertUser is first called; a null list and an empty list both count as
    // unset.
    @XmlElement(name = "cert-user")
    protected List<CertUserType> certUser;
    // Null means the attribute was absent; getVersion then reports 5.0 while isSetVersion stays
    // false, so the fallback is never printed or copied.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    // Creates the list on first use and returns the live field, so callers add or remove entries
    // by changing the returned list directly.
    public List<CertUserType> getCertUser() {
        if (certUser == null) {
            certUser = new ArrayList<CertUserType>();
        }
        return this.certUser;
    }

    public boolean isSetCertUser() {
        return ((this.certUser!= null)&&(!this.certUser.isEmpty()));
    }

    // After this, the next getCertUser call starts a fresh empty list.
    public void unsetCertUser() {
        this.certUser = null;
    }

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

    // Maps converted element names to id strings; getElementId returns null for names not in it.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("CertUserMap", "1");
        _elementIdMap.put("CertUser", "2");
    }

    // Excluded from XML binding; this class never adds to it, but cloneType copies its entries
    // into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Has no default of its own to fill; version stays unset because getVersion already computes
    // its fallback.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetCertUser()) {
            List certUsers = getCertUser();
            for (Iterator iter = certUsers.iterator(); iter.hasNext(); ) {
                CertUserType item = (CertUserType) iter.next();
                item.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetCertUser()) {
            List certUsers = getCertUser();
            for (Iterator iter = certUsers.iterator(); iter.hasNext(); ) {
                CertUserType item = (CertUserType) iter.next();
                item.cleanDefault();
            }
        }
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    private void writeElement(int tab, String name, String value, PrintStream out) {
        for (int i = 0; i < tab; i++) {
            out.print("	");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // The value parameter is ignored; the version attribute is emitted only when set explicitly,
    // so an instance that reads 5.0 by fallback prints a bare tag.
    private void beginElement(int tab, String name, String value, PrintStream out) {
        for (int i = 0; i < tab; i++) {
            out.print("	");
        }
        out.print("<" + name);
        if (isSetVersion()) {
            out.print(" version=" + "\"" + this.getVersion() + "\"");
        }
        out.println(">");
    }

    private void endElement(int tab, String name, String value, PrintStream out) {
        for (int i = 0; i < tab; i++) {
            out.print("	");
        }
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int depth) {
        strip(elementName, depth, System.err);
    }

    public void strip(PrintStream out) {
        strip("CertUserMapType", 0, out);
    }

    // Captures the strip output in memory; the PrintStream autoflushes, and the bytes are decoded
    // with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bout, true);
        strip("CertUserMapType", 0, ps);
        ps.flush();
        return bout.toString();
    }

    // depth++ opens the element at the caller's indent and nests each cert-user one tab deeper,
    // and endElement uses depth - 1 to close at the opening indent. For depth 0: open tag with no
    // tab, entries at one tab, close tag with no tab.
    public void strip(String elementName, int depth, PrintStream out) {
        beginElement(depth++, elementName, null, out);
        if (isSetCertUser()) {
            List<CertUserType> certUsers = getCertUser();
            for (Iterator iter = certUsers.iterator(); iter.hasNext(); ) {
                CertUserType item = (CertUserType) iter.next();
                item.strip("cert-user", depth, out);
            }
        }
        endElement(depth - 1, elementName, null, out);
    }

    // The exact class uses createCertUserMapType directly; a subclass instead needs a no-argument
    // factory method whose name is built from its class name. Every $-separated piece loses its
    // last four characters, so jeus.xml.binding.jeusDD.FooType$BarType gives tokens createFooType
    // and BarType and the method createFooBar. Any reflection failure is rethrown unchecked.
    public CertUserMapType cloneCertUserMapType()
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        CertUserMapType instance = null;
        String className = getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.CertUserMapType")) {
            instance = factory.createCertUserMapType();
        } else {
            String methodName = "create" + className.substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer st = new StringTokenizer(methodName, "$");
            methodName = "";
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                methodName = methodName + token.substring(0, (token.length() - 4));
            }
            try {
                Method m = factory.getClass().getMethod(methodName);
                instance = ((CertUserMapType) m.invoke(factory));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCertUserMapType();
    }

    // Fills the given instance rather than allocating one, so cloneCertUserMapType can pass a
    // subclass instance. The default-fill record is copied so cleanDefault on the copy strips the
    // same filled values, and each entry is deep-cloned through cloneCertUserType.
    public CertUserMapType cloneType(CertUserMapType instance)
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetVersion()) {
            instance.setVersion(getVersion());
        }
        if (isSetCertUser()) {
            List<CertUserType> srcCertUserList = getCertUser();
            // Copies are appended to instance's list, so any entries it already holds stay alongside them.
            List destCertUserList = instance.getCertUser();
            for (Iterator iter = srcCertUserList.iterator(); iter.hasNext(); ) {
                CertUserType item = (CertUserType) iter.next();
                CertUserType copy = item.cloneCertUserType();
                destCertUserList.add(copy);
            }
        }
        // Binding metadata is copied last, through JeusBinding.cloneType into the instance's own
        // JeusBinding.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        return "cert-user-map";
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

    // The name is converted with JavaNamer.convert before the lookup, so keys in _elementIdMap
    // must match the converted form.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates DOM element creation to JeusBinding, passing this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
