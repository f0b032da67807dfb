/*
 * Binds a library include entry whose only data is a required name attribute, held as a
 * whitespace-collapsed token. Each instance carries its own default-fill map and a JeusBinding
 * helper; cloning copies both into a new instance made by ObjectFactory. The strip methods print
 * the entry as an indented open and close tag pair that carries the name attribute.
 * LibraryFilesType holds a list of these entries and calls fillDefault, cleanDefault, strip and
 * the clone method on each one.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * Field access makes JAXB read and write the protected field directly, not through the accessors;
 * CollapsedStringAdapter trims the name and folds runs of whitespace into one space when binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "libraryFilesIncludeType")
public class LibraryFilesIncludeType implements Serializable, jeus.xml.binding.util.JeusBindingInterface {
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Only null counts as unset, so an empty name is still written by strip and copied by
     * cloneType.
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Static id map shared by every instance; nothing is put into it here, so _getElementId
     * returns null for any key.
     */
    private static HashMap _elementIdMap;
    static {
        _elementIdMap = new HashMap();
    }

    //for default
    @XmlTransient
    java.util.HashMap _defaultFillMap;
    {
        // Each instance gets its own default map, and cloneType copies its entries into the
        // target's map.
        _defaultFillMap = new java.util.HashMap();
    }

    /**
     * Does nothing because this type has no child elements; the method is kept so LibraryFilesType
     * can call it on each entry it holds.
     */
    public void fillDefault() throws javax.xml.bind.JAXBException {
    }

    public void cleanDefault() {
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    //for strip
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) out.println("<" + name + "/>");
        else out.println("<" + name + ">" + value + "</" + name + ">");
    }

    /**
     * Indents one tab per level and writes the name attribute only when it is set; the value
     * parameter is not read.
     */
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.print("<" + name);
        if (isSetName()) out.print(" name=\"" + getName() + "\"");
        // END OF WRITING ATTRIBUTE
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    /**
     * Sends the dump to System.err under the root name libraryFilesIncludeType at depth 0.
     */
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("libraryFilesIncludeType", 0, out);
    }

    /**
     * Captures the same dump in memory; toString decodes the bytes with the platform default
     * charset.
     */
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("libraryFilesIncludeType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * The post-increment passes the original depth to beginElement, and tabs - 1 brings endElement
     * back to that depth; with tabs 2 both tags get two tabs.
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        endElement(tabs - 1, elementName, null, out);
    }

    //for clonetype
    public LibraryFilesIncludeType cloneLibraryFilesIncludeType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LibraryFilesIncludeType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibraryFilesIncludeType"))
            instance = objFact.createLibraryFilesIncludeType();
        else {
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            // For class OuterType$InnerType in this package, the tokens are createOuterType and
            // InnerType; dropping the last four characters of each and joining them gives
            // createOuterInner.
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (LibraryFilesIncludeType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneLibraryFilesIncludeType();
    }

    /**
     * Copies into the given target rather than allocating; an unset name leaves the target's name
     * untouched, and the binding state is handed over last.
     */
    public LibraryFilesIncludeType cloneType(LibraryFilesIncludeType instance) throws javax.xml.bind.JAXBException {
        new jeus.xml.binding.jeusDD.ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetName()) instance.setName(getName());
        __jeusBinding.cloneType(instance.getJeusBinding());
        return (instance);
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    /**
     * Fixed root name; getRootName ignores its argument and returns this value.
     */
    private static final String _rootName = "libraries";

    public String getRootName(String dummy) {
        return _rootName;
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }
    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding() {return __jeusBinding;}

    /**
     * Passes the name through JavaNamer.convert before the lookup, so the caller's spelling need
     * not match the map key.
     */
    public String getElementId(String elementName) {
        return(_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
    }

    /**
     * Builds the DOM element through the shared JeusBinding, passing this object as the source of
     * its values.
     */
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
                                             String name,
                                             java.util.HashMap map) {
        return(__jeusBinding.createElement(doc, name, map, this));
    }
}
