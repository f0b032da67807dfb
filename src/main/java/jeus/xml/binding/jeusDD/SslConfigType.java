/*
 * Binds the ssl-configType schema type: fifteen properties, each stored as a nullable field, with
 * cipher-suite as a repeatable list. The isSet methods test only for null, or for non-empty in the
 * case of the list. strip prints the set fields and cloneType copies them, both in the order given
 * by propOrder. The cipherSuite list is created by getCipherSuite on first read, and it counts as
 * set only while it holds at least one entry. Cloning obtains an instance from ObjectFactory, then
 * cloneType copies the set fields, the default-fill map and the JeusBinding state into it.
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

/**
 * <p>Java class for ssl-configType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ssl-configType", propOrder = {"enableSecure", "sslProtocol", "keyAlias", "keystoreFile", "keystorePass", "keystoreKeypassword", "keystoreType", "keyManagementAlgorithm", "truststoreFile", "truststorePass", "truststoreType", "trustManagementAlgorithm", "clientAuth", "cipherSuite", "crlFile"})
public class SslConfigType implements Serializable, JeusBindingInterface {

    // A boxed Boolean, so absence (null) is distinct from false; strip prints it as "true" or
    // "false".
    @XmlElement(name = "enable-secure")
    protected Boolean enableSecure;
    // CollapsedStringAdapter collapses whitespace on unmarshal, trimming both ends and folding
    // inner runs to a single space, so "  a   b " reads as "a b"; the other adapted string fields
    // below behave the same way.
    @XmlElement(name = "ssl-protocol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String sslProtocol;
    @XmlElement(name = "key-alias")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyAlias;
    @XmlElement(name = "keystore-file")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keystoreFile;
    @XmlElement(name = "keystore-pass")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keystorePass;
    @XmlElement(name = "keystore-keypassword")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keystoreKeypassword;
    @XmlElement(name = "keystore-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keystoreType;
    @XmlElement(name = "key-management-algorithm")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyManagementAlgorithm;
    @XmlElement(name = "truststore-file")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truststoreFile;
    @XmlElement(name = "truststore-pass")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truststorePass;
    @XmlElement(name = "truststore-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String truststoreType;
    @XmlElement(name = "trust-management-algorithm")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String trustManagementAlgorithm;
    @XmlElement(name = "client-auth")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String clientAuth;
    // Unlike the neighbouring string fields, this list carries no CollapsedStringAdapter, and each
    // item becomes its own cipher-suite element.
    @XmlElement(name = "cipher-suite")
    protected List<String> cipherSuite;
    // Last in propOrder, so strip prints it after all cipher-suite entries.
    @XmlElement(name = "crl-file")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String crlFile;

    public Boolean isEnableSecure() {
        return enableSecure;
    }

    public void setEnableSecure(Boolean value) {
        this.enableSecure = value;
    }

    // Tests only for null, so an explicit Boolean.FALSE counts as set and is both printed and
    // cloned.
    public boolean isSetEnableSecure() {
        return (this.enableSecure!= null);
    }

    // Only enableSecure and cipherSuite have unset methods; a string field is cleared by passing
    // null to its setter.
    public void unsetEnableSecure() {
        this.enableSecure = null;
    }

    public String getSslProtocol() {
        return sslProtocol;
    }

    public void setSslProtocol(String value) {
        this.sslProtocol = value;
    }

    // An empty string counts as set because only null is tested; strip would then print
    // <ssl-protocol></ssl-protocol>.
    public boolean isSetSslProtocol() {
        return (this.sslProtocol!= null);
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public void setKeyAlias(String value) {
        this.keyAlias = value;
    }

    public boolean isSetKeyAlias() {
        return (this.keyAlias!= null);
    }

    public String getKeystoreFile() {
        return keystoreFile;
    }

    public void setKeystoreFile(String value) {
        this.keystoreFile = value;
    }

    public boolean isSetKeystoreFile() {
        return (this.keystoreFile!= null);
    }

    public String getKeystorePass() {
        return keystorePass;
    }

    public void setKeystorePass(String value) {
        this.keystorePass = value;
    }

    public boolean isSetKeystorePass() {
        return (this.keystorePass!= null);
    }

    public String getKeystoreKeypassword() {
        return keystoreKeypassword;
    }

    public void setKeystoreKeypassword(String value) {
        this.keystoreKeypassword = value;
    }

    public boolean isSetKeystoreKeypassword() {
        return (this.keystoreKeypassword!= null);
    }

    public String getKeystoreType() {
        return keystoreType;
    }

    public void setKeystoreType(String value) {
        this.keystoreType = value;
    }

    public boolean isSetKeystoreType() {
        return (this.keystoreType!= null);
    }

    public String getKeyManagementAlgorithm() {
        return keyManagementAlgorithm;
    }

    public void setKeyManagementAlgorithm(String value) {
        this.keyManagementAlgorithm = value;
    }

    public boolean isSetKeyManagementAlgorithm() {
        return (this.keyManagementAlgorithm!= null);
    }

    public String getTruststoreFile() {
        return truststoreFile;
    }

    public void setTruststoreFile(String value) {
        this.truststoreFile = value;
    }

    public boolean isSetTruststoreFile() {
        return (this.truststoreFile!= null);
    }

    public String getTruststorePass() {
        return truststorePass;
    }

    public void setTruststorePass(String value) {
        this.truststorePass = value;
    }

    public boolean isSetTruststorePass() {
        return (this.truststorePass!= null);
    }

    public String getTruststoreType() {
        return truststoreType;
    }

    public void setTruststoreType(String value) {
        this.truststoreType = value;
    }

    public boolean isSetTruststoreType() {
        return (this.truststoreType!= null);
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

    public String getClientAuth() {
        return clientAuth;
    }

    public void setClientAuth(String value) {
        this.clientAuth = value;
    }

    public boolean isSetClientAuth() {
        return (this.clientAuth!= null);
    }

    /**
     * The live list of the cipherSuite property; null reads as a new empty list.
     */
    public List<String> getCipherSuite() {
        // A getter call alone turns a null field into an empty list, yet isSetCipherSuite still
        // reports false until an item is added.
        if (cipherSuite == null) {
            cipherSuite = new ArrayList<String>();
        }
        return this.cipherSuite;
    }

    public boolean isSetCipherSuite() {
        // Null and empty both mean not set, so an empty list is neither printed by strip nor
        // copied by cloneType.
        return ((this.cipherSuite!= null)&&(!this.cipherSuite.isEmpty()));
    }

    public void unsetCipherSuite() {
        // Detaches the list; a list obtained earlier from getCipherSuite no longer affects this
        // object.
        this.cipherSuite = null;
    }

    public String getCrlFile() {
        return crlFile;
    }

    public void setCrlFile(String value) {
        this.crlFile = value;
    }

    public boolean isSetCrlFile() {
        return (this.crlFile!= null);
    }

    // Static and shared by all instances; a name missing from it gives null from _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    // Excluded from XML by @XmlTransient; cloneType copies its entries into each clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
    }

    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        // A null value prints a self-closing tag; the strip guards mean only non-null values reach
        // this method from strip.
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    // val is unused; only the indent and the opening tag are printed.
    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        out.println(">");
    }

    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // Writes to System.err under the schema type name at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("ssl-configType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush plus the final flush make the captured text complete; toString uses the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("ssl-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Children print at tabs + 1 after the post-increment, and tabs - 1 returns the closing
        // tag to the original indent.
        beginElement(tabs ++, elementName, null, out);
        if (isSetEnableSecure()) {
            // String.valueOf on the Boolean gives "true" or "false", and the isSet guard keeps
            // "null" out of the output.
            writeElement(tabs, "enable-secure", String.valueOf(this.enableSecure), out);
        }
        if (isSetSslProtocol()) {
            writeElement(tabs, "ssl-protocol", String.valueOf(this.sslProtocol), out);
        }
        if (isSetKeyAlias()) {
            writeElement(tabs, "key-alias", String.valueOf(this.keyAlias), out);
        }
        if (isSetKeystoreFile()) {
            writeElement(tabs, "keystore-file", String.valueOf(this.keystoreFile), out);
        }
        if (isSetKeystorePass()) {
            writeElement(tabs, "keystore-pass", String.valueOf(this.keystorePass), out);
        }
        if (isSetKeystoreKeypassword()) {
            writeElement(tabs, "keystore-keypassword", String.valueOf(this.keystoreKeypassword), out);
        }
        if (isSetKeystoreType()) {
            writeElement(tabs, "keystore-type", String.valueOf(this.keystoreType), out);
        }
        if (isSetKeyManagementAlgorithm()) {
            writeElement(tabs, "key-management-algorithm", String.valueOf(this.keyManagementAlgorithm), out);
        }
        if (isSetTruststoreFile()) {
            writeElement(tabs, "truststore-file", String.valueOf(this.truststoreFile), out);
        }
        if (isSetTruststorePass()) {
            writeElement(tabs, "truststore-pass", String.valueOf(this.truststorePass), out);
        }
        if (isSetTruststoreType()) {
            writeElement(tabs, "truststore-type", String.valueOf(this.truststoreType), out);
        }
        if (isSetTrustManagementAlgorithm()) {
            writeElement(tabs, "trust-management-algorithm", String.valueOf(this.trustManagementAlgorithm), out);
        }
        if (isSetClientAuth()) {
            writeElement(tabs, "client-auth", String.valueOf(this.clientAuth), out);
        }
        // The guard skips an empty list; with items ["A","B"], two lines,
        // <cipher-suite>A</cipher-suite> and then <cipher-suite>B</cipher-suite>, are printed in
        // list order at the child indent.
        if (isSetCipherSuite()) {
            for (Iterator iter = getCipherSuite().iterator(); iter.hasNext();) {
                Object item = iter.next();
                // String.valueOf turns a null list item into the text "null".
                writeElement(tabs, "cipher-suite", String.valueOf(item), out);
            }
        }
        if (isSetCrlFile()) {
            writeElement(tabs, "crl-file", String.valueOf(this.crlFile), out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public SslConfigType cloneSslConfigType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SslConfigType instance = null;
        String className = this.getClass().getName();
        // An exact class match uses createSslConfigType; any subclass is created through a
        // reflectively named factory method.
        if (className.equals("jeus.xml.binding.jeusDD.SslConfigType")) {
            instance = objFact.createSslConfigType();
        } else {
            // Each $-separated part loses its last four characters; for example, SslConfigExtType
            // gives createSslConfigExt.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SslConfigType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Lookup, invocation and cast failures are all rethrown as RuntimeException with
                // the cause attached.
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSslConfigType();
    }

    public SslConfigType cloneType(SslConfigType instance) throws JAXBException {
        // Entries are copied, but the value objects stay shared between the two maps.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // Only set fields are copied; any field unset here keeps whatever the target instance
        // already holds.
        if (isSetEnableSecure()) {
            instance.setEnableSecure(this.enableSecure);
        }
        if (isSetSslProtocol()) {
            instance.setSslProtocol(this.sslProtocol);
        }
        if (isSetKeyAlias()) {
            instance.setKeyAlias(this.keyAlias);
        }
        if (isSetKeystoreFile()) {
            instance.setKeystoreFile(this.keystoreFile);
        }
        if (isSetKeystorePass()) {
            instance.setKeystorePass(this.keystorePass);
        }
        if (isSetKeystoreKeypassword()) {
            instance.setKeystoreKeypassword(this.keystoreKeypassword);
        }
        if (isSetKeystoreType()) {
            instance.setKeystoreType(this.keystoreType);
        }
        if (isSetKeyManagementAlgorithm()) {
            instance.setKeyManagementAlgorithm(this.keyManagementAlgorithm);
        }
        if (isSetTruststoreFile()) {
            instance.setTruststoreFile(this.truststoreFile);
        }
        if (isSetTruststorePass()) {
            instance.setTruststorePass(this.truststorePass);
        }
        if (isSetTruststoreType()) {
            instance.setTruststoreType(this.truststoreType);
        }
        if (isSetTrustManagementAlgorithm()) {
            instance.setTrustManagementAlgorithm(this.trustManagementAlgorithm);
        }
        if (isSetClientAuth()) {
            instance.setClientAuth(this.clientAuth);
        }
        if (isSetCipherSuite()) {
            // Calling getCipherSuite on the instance creates its list if needed; items are
            // appended after any it already has, so the clone gets its own list but shares the
            // String items.
            List dest = instance.getCipherSuite();
            for (Iterator iter = getCipherSuite().iterator(); iter.hasNext();) {
                dest.add(iter.next());
            }
        }
        if (isSetCrlFile()) {
            instance.setCrlFile(this.crlFile);
        }
        // This object's binding copies its state into the clone's binding.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        // Returns the same fixed root name as the other binding types, whatever argument is
        // passed.
        return "jeus-system";
    }

    // Per-instance and excluded from XML; getInfoMap, getComments, getJeusBinding and
    // createElement all delegate to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // The lookup key is the converted name from JavaNamer.convert with true, not the raw XML
        // name.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
