/*
 * Binds a client-auth block of four trust-store settings as plain strings: store type, file,
 * password and trust manager algorithm. Two of them have defaults, JKS and SunX509, which
 * fillDefault writes into unset fields and records in _defaultFillMap. cleanDefault uses that
 * record to null out only the values it filled, so a fill-and-clean pair leaves explicitly set
 * values alone. strip prints the set fields as indented XML-like text, and the clone methods build
 * a copy through ObjectFactory that carries the fill record along.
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
@XmlType(name = "client-authType", propOrder = {
    "trustStoreType",
    "trustStoreFile",
    "trustStorePass",
    "trustManagementAlgorithm"
})
public class ClientAuthType
    implements Serializable, JeusBindingInterface
{

    // defaultValue matches getDefaultTrustStoreType; the field stays null until it is set or
    // filled.
    @XmlElement(name = "trust-store-type", defaultValue = "JKS")
    protected String trustStoreType;
    // Required by the schema, with no default; fillDefault leaves it untouched.
    @XmlElement(name = "trust-store-file", required = true)
    protected String trustStoreFile;
    @XmlElement(name = "trust-store-pass", required = true)
    protected String trustStorePass;
    @XmlElement(name = "trust-management-algorithm", defaultValue = "SunX509")
    protected String trustManagementAlgorithm;

    public String getTrustStoreType() {
        return trustStoreType;
    }

    public void setTrustStoreType(String value) {
        this.trustStoreType = value;
    }

    public boolean isSetTrustStoreType() {
        return (this.trustStoreType!= null);
    }

    public String getTrustStoreFile() {
        return trustStoreFile;
    }

    public void setTrustStoreFile(String value) {
        this.trustStoreFile = value;
    }

    public boolean isSetTrustStoreFile() {
        return (this.trustStoreFile!= null);
    }

    public String getTrustStorePass() {
        return trustStorePass;
    }

    public void setTrustStorePass(String value) {
        this.trustStorePass = value;
    }

    public boolean isSetTrustStorePass() {
        return (this.trustStorePass!= null);
    }

    public String getTrustManagementAlgorithm() {
        return trustManagementAlgorithm;
    }

    public void setTrustManagementAlgorithm(String value) {
        this.trustManagementAlgorithm = value;
    }

    public boolean isSetTrustManagementAlgorithm() {
        return (this.trustManagementAlgorithm!= null);
    }

    // Element-name to id lookup for getElementId, one entry per field; unknown names give null.
    private static HashMap _elementIdMap;

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("TrustStoreType", "16");
        _elementIdMap.put("TrustStoreFile", "17");
        _elementIdMap.put("TrustStorePass", "18");
        _elementIdMap.put("TrustManagementAlgorithm", "19");
    }

    // Keyed by XML element name, with a TRUE value for each field whose current value came from
    // fillDefault.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Kept in step with the defaultValue on the trustStoreType annotation.
    public String getDefaultTrustStoreType() {
        return "JKS";
    }

    public String getDefaultTrustManagementAlgorithm() {
        return "SunX509";
    }

    // Only unset fields are filled, so an explicit value is never overwritten or marked. For
    // example, with trustStoreType set to PKCS12 and the algorithm unset, only the algorithm
    // becomes SunX509 and only trust-management-algorithm is recorded.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetTrustStoreType()) {
            setTrustStoreType(getDefaultTrustStoreType());
            _defaultFillMap.put("trust-store-type", Boolean.TRUE);
        }
        if (!isSetTrustManagementAlgorithm()) {
            setTrustManagementAlgorithm(getDefaultTrustManagementAlgorithm());
            _defaultFillMap.put("trust-management-algorithm", Boolean.TRUE);
        }
    }

    // A field is cleared only when the record marks it and it is still non-null, and the marker is
    // removed too, so a second call does nothing. A value set by hand after filling is still
    // cleared, because setters do not update the record.
    public void cleanDefault() {
        if ((_defaultFillMap.get("trust-store-type")!= null)&&isSetTrustStoreType()) {
            setTrustStoreType(null);
            _defaultFillMap.remove("trust-store-type");
        }
        if ((_defaultFillMap.get("trust-management-algorithm")!= null)&&isSetTrustManagementAlgorithm()) {
            setTrustManagementAlgorithm(null);
            _defaultFillMap.remove("trust-management-algorithm");
        }
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Prints one tab per level, then either an empty tag for null or the value between open and
    // close tags; strip always passes a non-null string.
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

    // Ignores value and writes the bare opening tag on its own line.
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
        strip("client-authType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bout, true);
        strip("client-authType", 0, ps);
        ps.flush();
        return bout.toString();
    }

    // Fields are written in propOrder order, each one tab deeper than the opening tag; depth++ and
    // depth - 1 keep the closing tag at the opening indent. Unset fields print nothing, and after
    // fillDefault the two defaulted fields print as well.
    public void strip(String elementName, int depth, PrintStream out) {
        beginElement(depth++, elementName, null, out);
        if (isSetTrustStoreType()) {
            writeElement(depth, "trust-store-type", ("" + this.getTrustStoreType()), out);
        }
        if (isSetTrustStoreFile()) {
            writeElement(depth, "trust-store-file", ("" + this.getTrustStoreFile()), out);
        }
        if (isSetTrustStorePass()) {
            writeElement(depth, "trust-store-pass", ("" + this.getTrustStorePass()), out);
        }
        if (isSetTrustManagementAlgorithm()) {
            writeElement(depth, "trust-management-algorithm", ("" + this.getTrustManagementAlgorithm()), out);
        }
        endElement(depth - 1, elementName, null, out);
    }

    // For the exact class the factory method is called directly; for a subclass its name is built
    // by dropping the last four characters of each $-separated part after the package, and any
    // reflection error is rethrown unchecked.
    public ClientAuthType cloneClientAuthType()
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        ClientAuthType instance = null;
        String className = getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.ClientAuthType")) {
            instance = factory.createClientAuthType();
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
                instance = ((ClientAuthType) m.invoke(factory));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneClientAuthType();
    }

    // Merges the fill record first, then copies each set field by reference into the given
    // instance, so cleanDefault on the copy removes the same defaults it would on the source.
    public ClientAuthType cloneType(ClientAuthType instance)
        throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetTrustStoreType()) {
            instance.setTrustStoreType(getTrustStoreType());
        }
        if (isSetTrustStoreFile()) {
            instance.setTrustStoreFile(getTrustStoreFile());
        }
        if (isSetTrustStorePass()) {
            instance.setTrustStorePass(getTrustStorePass());
        }
        if (isSetTrustManagementAlgorithm()) {
            instance.setTrustManagementAlgorithm(getTrustManagementAlgorithm());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        return "jms-server";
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

    // Looks up the id after JavaNamer.convert, so the converted name must equal one of the map
    // keys.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
