/*
 * Binds a single cert-user entry: a username token and an optional CertType certificate, both
 * stored as JAXB fields. CertUserMapType calls its default-handling, strip and clone methods once
 * per entry, and these in turn forward to the nested CertType, so one call at the map level
 * reaches the certificate data. The username has no default, so default handling concerns only
 * cert.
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
@XmlType(name = "CertUserType", propOrder = {
    "username",
    "cert"
})
public class CertUserType
    implements Serializable, JeusBindingInterface
{

    // Required by the schema and whitespace-collapsed on unmarshal; nothing here enforces
    // non-null, and strip and cloneType skip it when null.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String username;
    // Null when absent; every method checks isSetCert before touching it.
    protected CertType cert;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public boolean isSetUsername() {
        return (this.username!= null);
    }

    public CertType getCert() {
        return cert;
    }

    public void setCert(CertType value) {
        this.cert = value;
    }

    public boolean isSetCert() {
        return (this.cert!= null);
    }

    // Element-name to id lookup used by getElementId; unknown names map to null.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Username", "3");
        _elementIdMap.put("Cert", "4");
    }

    // Records which fields hold a filled-in default; here only cleanDefault reads it, for the key
    // cert, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Fills nothing itself and only forwards to cert, since username has no default.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetCert()) {
            getCert().fillDefault();
        }
    }

    // If the cert key is recorded and cert is present, the whole cert is dropped and the record
    // cleared, skipping cert's own cleanDefault; otherwise cert, if any, cleans its own defaults.
    public void cleanDefault() {
        if ((_defaultFillMap.get("cert")!= null)&&isSetCert()) {
            setCert(null);
            _defaultFillMap.remove("cert");
        } else {
            if (isSetCert()) {
                getCert().cleanDefault();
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

    private void beginElement(int tab, String name, String value, PrintStream out) {
        for (int i = 0; i < tab; i++) {
            out.print("	");
        }
        out.println("<" + name + ">");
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
        strip("CertUserType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bout, true);
        strip("CertUserType", 0, ps);
        ps.flush();
        return bout.toString();
    }

    // Username is written as one leaf line one tab under the opening tag, and cert is written by
    // CertType.strip at that same depth under the element name cert. Absent fields produce no
    // line.
    public void strip(String elementName, int depth, PrintStream out) {
        beginElement(depth++, elementName, null, out);
        if (isSetUsername()) {
            writeElement(depth, "username", ("" + this.getUsername()), out);
        }
        if (isSetCert()) {
            getCert().strip("cert", depth, out);
        }
        endElement(depth - 1, elementName, null, out);
    }

    // Same reflection rule as in the map type: for a subclass, each $-separated part of the name
    // after the package loses its last four characters to form the factory method name, and a
    // lookup or invoke failure becomes a RuntimeException.
    public CertUserType cloneCertUserType()
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        CertUserType instance = null;
        String className = getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.CertUserType")) {
            instance = factory.createCertUserType();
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
                instance = ((CertUserType) m.invoke(factory));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCertUserType();
    }

    // Username is copied by reference; cert is deep-cloned through cloneCertType so the copy and
    // the source share no CertType.
    public CertUserType cloneType(CertUserType instance)
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetUsername()) {
            instance.setUsername(getUsername());
        }
        if (isSetCert()) {
            instance.setCert(getCert().cloneCertType());
        }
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

    // Converts the name with JavaNamer.convert before the lookup, returning null when no entry
    // matches.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
