package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "naming-serverType", propOrder = {"server", "local"})
public class NamingServerType implements Serializable, JeusBindingInterface {


    protected JnsServerType server;
    protected LocalType local;


    /**
     * Reference to jeus.xml.binding.jeusDD.JnsServerType.
     * Minimum 0, maximum 1.
     */
    public JnsServerType getServer() {
        return server;
    }


    /**
     * @param _value
     * Object to set.
     */
    public void setServer(JnsServerType _value) {
        this.server = _value;
    }


    /**
     * @return true if and only if server
     * is non-null.
     */
    public boolean isSetServer() {
        return (this.server != null);
    }


    /**
     * Reference to jeus.xml.binding.jeusDD.LocalType.
     * Minimum 0, maximum 1.
     */
    public LocalType getLocal() {
        return local;
    }


    /**
     * @param _value
     * Object to set.
     */
    public void setLocal(LocalType _value) {
        this.local = _value;
    }


    /**
     * @return true if and only if local
     * is non-null.
     */
    public boolean isSetLocal() {
        return (this.local != null);
    }


    // Keys are capitalized element names. The map is filled once at class load and only read
    // afterwards.
    private static java.util.HashMap _elementIdMap;


    static {
        _elementIdMap = new java.util.HashMap();
        _elementIdMap.put("Server", "529");
        _elementIdMap.put("Local", "537");
    }


    // @XmlTransient keeps this out of the XML. A key marks an element whose value came from
    // defaults rather than from the document.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();


    /**
     * fills the child elements with their default values
     *
     * @throws javax.xml.bind.JAXBException thrown if filling a child element fails
     */
    public void fillDefault() throws JAXBException {
        // Only descends into children that are already present. An absent server or local is not
        // created, so this class never flags anything in _defaultFillMap.
        if (isSetServer()) {
            this.getServer().fillDefault();
        }
        if (isSetLocal()) {
            this.getLocal().fillDefault();
        }
    }


    /**
     * removes the values that were set by fillDefault
     * description: an element filled by default is set to null,
     * otherwise its children are cleaned.
     */
    public void cleanDefault() {
        // A flagged element is dropped whole instead of cleaned. fillDefault here never adds
        // "server" or "local", so unless the map holds those keys, each present child is cleaned
        // in place.
        if (this._defaultFillMap.get("server") != null && isSetServer()) {
            this.setServer(null);
            this._defaultFillMap.remove("server");
        } else if (isSetServer()) {
            this.getServer().cleanDefault();
        }
        if (this._defaultFillMap.get("local") != null && isSetLocal()) {
            this.setLocal(null);
            this._defaultFillMap.remove("local");
        } else if (isSetLocal()) {
            this.getLocal().cleanDefault();
        }
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : value description:print out the values
     * @param out       : output stream, used for debugging
     */
    private void writeElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void beginElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("<" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void endElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("</" + name + ">");
    }


    /**
     * strip to standard error stream
     * description: print out this class information
     */
    public void strip() {
        strip(System.err);
    }


    /**
     * strip to standard error stream
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    /**
     * strip to the given stream
     * description: print out this class attribute and child information at 'out' stream
     */
    public void strip(PrintStream out) {
        strip("naming-serverType", 0, out);
    }


    /**
     * strip to a string
     * description: returns this class attribute and child information as text
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("naming-serverType", 0, out);
        out.flush();
        return bout.toString();
    }


    // The post-increment gives the opening tag the caller's indent and the children one tab more.
    // The closing tag goes back one tab, so with tabs 0 both tags get no tab and each child line
    // gets one. Absent children are left out.
    public void strip(java.lang.String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetServer()) {
            this.getServer().strip("server", tabs, out);
        }
        if (isSetLocal()) {
            this.getLocal().strip("local", tabs, out);
        }
        endElement(tabs - 1, elementName, null, out);
    }


    /**
     * clone method for jeus.xml.binding.jeusDD.NamingServerType
     * description:
     *
     * @return jeus.xml.binding.jeusDD.NamingServerType : the element that is clone of this
     * @throws javax.xml.bind.JAXBException
     */
    public jeus.xml.binding.jeusDD.NamingServerType cloneNamingServerType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        NamingServerType instance = null;
        // An exact class match uses the plain factory method. A subclass takes the reflective path
        // so the clone keeps the runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.NamingServerType")) {
            instance = objFact.createNamingServerType();
        } else {
            // The factory method name is built from the runtime class name: the package prefix is
            // cut off, the rest is split at '$', and the last four characters of each piece are
            // dropped. A piece shorter than four characters throws StringIndexOutOfBoundsException
            // here, outside the try.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = (NamingServerType) createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }


    public java.lang.Object cloneType() throws JAXBException {
        return cloneNamingServerType();
    }


    public jeus.xml.binding.jeusDD.NamingServerType cloneType(jeus.xml.binding.jeusDD.NamingServerType instance)
            throws JAXBException {
        new ObjectFactory();
        // The flags are copied so that cleanDefault on the clone drops the same defaulted values
        // as on this object.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetServer()) {
            instance.setServer(getServer().cloneJnsServerType());
        }
        if (isSetLocal()) {
            instance.setLocal(getLocal().cloneLocalType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }


    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }


    // The argument is ignored; the root is always jeus-system.
    public String getRootName(String dummy) {
        return "jeus-system";
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Returns null for any name whose converted form is not a key of _elementIdMap.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String elementName, java.util.HashMap attrMap) {
        return __jeusBinding.createElement(doc, elementName, attrMap, this);
    }

}
