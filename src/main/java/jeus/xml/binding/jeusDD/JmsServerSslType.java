/*
 * Holds the SSL key-store settings of a JMS server as a JAXB-bound element: four
 * collapsed-whitespace strings and a nested client-auth element, each null when absent from the
 * XML. The isSet methods test exactly that null, and they decide what strip prints, what cloneType
 * copies and whether default handling reaches the client-auth child. strip renders the object as
 * tab-indented tags and recurses into client-auth one level deeper; strip2 captures the same text
 * as a String. Cloning first gets an empty instance from ObjectFactory, then cloneType copies the
 * set fields, the default-fill map entries and the binding helper's state into it.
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
 * <p>Java class for jms-server-sslType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-server-sslType", propOrder = {"keyStoreFile", "keyStorePass", "keyStoreType", "keyManagementAlgorithm", "clientAuth"})
public class JmsServerSslType implements Serializable, JeusBindingInterface {

    // CollapsedStringAdapter trims and collapses whitespace runs when the value is read from XML;
    // null means the element was absent.
    @XmlElement(name = "key-store-file")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyStoreFile;
    @XmlElement(name = "key-store-pass")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyStorePass;
    @XmlElement(name = "key-store-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyStoreType;
    @XmlElement(name = "key-management-algorithm")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyManagementAlgorithm;
    // The only nested element here; fillDefault, cleanDefault and cloneType descend into it
    // instead of using it as a plain value.
    @XmlElement(name = "client-auth")
    protected ClientAuthType clientAuth;

    public String getKeyStoreFile() {
        return keyStoreFile;
    }

    public void setKeyStoreFile(String value) {
        this.keyStoreFile = value;
    }

    // Every isSet method is a plain null test, so a field explicitly set to null is treated the
    // same as a missing element.
    public boolean isSetKeyStoreFile() {
        return (this.keyStoreFile!= null);
    }

    public String getKeyStorePass() {
        return keyStorePass;
    }

    public void setKeyStorePass(String value) {
        this.keyStorePass = value;
    }

    public boolean isSetKeyStorePass() {
        return (this.keyStorePass!= null);
    }

    public String getKeyStoreType() {
        return keyStoreType;
    }

    public void setKeyStoreType(String value) {
        this.keyStoreType = value;
    }

    public boolean isSetKeyStoreType() {
        return (this.keyStoreType!= null);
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

    public ClientAuthType getClientAuth() {
        return clientAuth;
    }

    public void setClientAuth(ClientAuthType value) {
        this.clientAuth = value;
    }

    public boolean isSetClientAuth() {
        return (this.clientAuth!= null);
    }

    // Static, so one map is shared by all instances; getElementId reads it, and a name with no
    // entry gives null.
    private static HashMap _elementIdMap = new HashMap();
    // Not bound to XML; cloneType copies its entries into the clone with putAll, so keys and
    // values are shared rather than duplicated.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // The four string fields get no default here; only a present client-auth child is asked to
        // fill its own defaults.
        if (isSetClientAuth()) {
            getClientAuth().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Mirrors fillDefault: only the nested client-auth element is cleaned, and an absent one
        // stays absent.
        if (isSetClientAuth()) {
            getClientAuth().cleanDefault();
        }
    }

    // Writes one line: tabs tab characters, then <name/> for a null value or <name>val</name> with
    // val printed verbatim.
    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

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

    // With no stream given, output goes to System.err under the name jms-server-sslType at indent
    // zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jms-server-sslType", 0, out);
    }

    // PrintStream autoflush is on and flush is called before reading, so all text is in the
    // buffer; toString decodes it with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jms-server-sslType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag uses the caller's indent, children use one more, and the
        // closing tag goes back to tabs - 1. For tabs = 2 the open and close tags get two tabs and
        // each child three.
        beginElement(tabs ++, elementName, null, out);
        if (isSetKeyStoreFile()) {
            // String.valueOf never sees null here because each write sits behind its isSet test.
            writeElement(tabs, "key-store-file", String.valueOf(this.keyStoreFile), out);
        }
        if (isSetKeyStorePass()) {
            writeElement(tabs, "key-store-pass", String.valueOf(this.keyStorePass), out);
        }
        if (isSetKeyStoreType()) {
            writeElement(tabs, "key-store-type", String.valueOf(this.keyStoreType), out);
        }
        if (isSetKeyManagementAlgorithm()) {
            writeElement(tabs, "key-management-algorithm", String.valueOf(this.keyManagementAlgorithm), out);
        }
        if (isSetClientAuth()) {
            // The child writes itself under the name client-auth at the children's indent, so its
            // own children land one level deeper.
            getClientAuth().strip("client-auth", tabs, out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public JmsServerSslType cloneJmsServerSslType() throws JAXBException {
        // A fresh ObjectFactory per call builds the empty target that cloneType then fills.
        ObjectFactory objFact = new ObjectFactory();
        JmsServerSslType instance = null;
        String className = this.getClass().getName();
        // An exact class match uses the direct factory method; for a subclass the factory method
        // name is derived from the runtime class name.
        if (className.equals("jeus.xml.binding.jeusDD.JmsServerSslType")) {
            instance = objFact.createJmsServerSslType();
        } else {
            // The name after the package is split on '$', each piece loses its last four
            // characters, and the pieces are joined. For
            // jeus.xml.binding.jeusDD.OuterType$InnerType the pieces createOuterType and InnerType
            // give createOuterInner.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            // Any reflection failure, including a missing method, an exception thrown inside it,
            // or a result of the wrong class, is rethrown as an unchecked RuntimeException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JmsServerSslType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJmsServerSslType();
    }

    // Copies into the given target: strings are shared, client-auth is deep-cloned through its own
    // clone method, and a field unset here leaves the target's value untouched. The binding
    // helper's state is handed over last through JeusBinding.cloneType.
    public JmsServerSslType cloneType(JmsServerSslType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetKeyStoreFile()) {
            instance.setKeyStoreFile(this.keyStoreFile);
        }
        if (isSetKeyStorePass()) {
            instance.setKeyStorePass(this.keyStorePass);
        }
        if (isSetKeyStoreType()) {
            instance.setKeyStoreType(this.keyStoreType);
        }
        if (isSetKeyManagementAlgorithm()) {
            instance.setKeyManagementAlgorithm(this.keyManagementAlgorithm);
        }
        if (isSetClientAuth()) {
            instance.setClientAuth(getClientAuth().cloneClientAuthType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    // Each instance owns its own helper, which backs getInfoMap, getComments and createElement; it
    // is not bound to XML.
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

    // The XML element name is converted by JavaNamer.convert with true before the lookup in the
    // shared static map.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // DOM building is delegated to the binding helper, with this object passed as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
