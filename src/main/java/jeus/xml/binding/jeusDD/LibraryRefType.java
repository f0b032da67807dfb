/*
 * Binds a reference to a library: a required library-name element, optional specification-version
 * and implementation-version elements, and an optional failonerror attribute. fillDefault goes
 * down into whichever version children are set. cleanDefault drops a version child when the
 * default-fill map has an entry under that child's XML name, and otherwise passes the call down to
 * it. strip prints the reference as indented pseudo-XML, with the version children printing
 * themselves. Cloning builds a new instance through ObjectFactory and deep-copies each version
 * child.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "library-refType", propOrder = {
    "libraryName",
    "specificationVersion",
    "implementationVersion"
})
public class LibraryRefType implements Serializable, jeus.xml.binding.util.JeusBindingInterface {
    // Required child element bound to libraryName; whitespace is collapsed when it is bound.
    @XmlElement(name = "library-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String libraryName;

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String value) {
        this.libraryName = value;
    }

    public boolean isSetLibraryName() {
        return (this.libraryName != null);
    }

    // Optional version child; null means the element is absent, and cleanDefault may reset it to
    // null.
    @XmlElement(name = "specification-version")
    protected LibraryRefVersionType specificationVersion;

    public LibraryRefVersionType getSpecificationVersion() {
        return specificationVersion;
    }

    public void setSpecificationVersion(LibraryRefVersionType value) {
        this.specificationVersion = value;
    }

    public boolean isSetSpecificationVersion() {
        return (this.specificationVersion != null);
    }

    @XmlElement(name = "implementation-version")
    protected LibraryRefVersionType implementationVersion;

    public LibraryRefVersionType getImplementationVersion() {
        return implementationVersion;
    }

    public void setImplementationVersion(LibraryRefVersionType value) {
        this.implementationVersion = value;
    }

    public boolean isSetImplementationVersion() {
        return (this.implementationVersion != null);
    }

    // A wrapper Boolean lets null stand for an absent attribute, separate from false.
    @XmlAttribute
    protected Boolean failonerror;

    // Unboxes the wrapper, so it needs isSetFailonerror to be true first; on null the unboxing
    // throws NullPointerException.
    public boolean isFailonerror() {
        return failonerror;
    }

    // The primitive argument is autoboxed, so this setter can never clear the value;
    // unsetFailonerror is the way back to absent.
    public void setFailonerror(boolean value) {
        this.failonerror = value;
    }

    public boolean isSetFailonerror() {
        return (this.failonerror != null);
    }

    public void unsetFailonerror() {
        this.failonerror = null;
    }

    // Static id map shared by all instances, keyed by property names in the form LibraryName, not
    // by the XML element names.
    private static HashMap _elementIdMap;
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("LibraryName", "328");
        _elementIdMap.put("SpecificationVersion", "329");
        _elementIdMap.put("ImplementationVersion", "330");
    }

    //for default
    @XmlTransient
    java.util.HashMap _defaultFillMap;
    {
        _defaultFillMap = new java.util.HashMap();
    }

    // Only set version children are visited; the name and attribute have no defaults at this
    // level.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        if (isSetSpecificationVersion()) getSpecificationVersion().fillDefault();
        if (isSetImplementationVersion()) getImplementationVersion().fillDefault();
    }

    // Example: when the map has specification-version and that child is set, the child becomes
    // null and the key is removed, so a second call finds the child unset and does nothing for it;
    // without the key, the child cleans its own defaults.
    public void cleanDefault() {
        if (_defaultFillMap.get("specification-version") != null && isSetSpecificationVersion()) {
            setSpecificationVersion(null);
            _defaultFillMap.remove("specification-version");
        } else if (isSetSpecificationVersion()) getSpecificationVersion().cleanDefault();
        if (_defaultFillMap.get("implementation-version") != null && isSetImplementationVersion()) {
            setImplementationVersion(null);
            _defaultFillMap.remove("implementation-version");
        } else if (isSetImplementationVersion()) getImplementationVersion().cleanDefault();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    //for strip
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) out.println("<" + name + "/>");
        else out.println("<" + name + ">" + value + "</" + name + ">");
    }

    // Writes failonerror as true or false only when it is set.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.print("<" + name);
        if (isSetFailonerror()) out.print(" failonerror=\"" + isFailonerror() + "\"");
        // END OF WRITING ATTRIBUTE
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    // Sends the dump to System.err under the root name library-refType at depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("library-refType", 0, out);
    }

    // Captures the dump in memory; toString decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("library-refType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment leaves tabs one deeper for the children, and tabs - 1 closes at the
    // caller's depth.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        // Written as a leaf one level below the opening tag, and skipped entirely when the name is
        // null.
        if (isSetLibraryName()) writeElement(tabs, "library-name", "" + getLibraryName(), out);
        // Each version child writes its own tags under the XML element name passed here, at the
        // child depth.
        if (isSetSpecificationVersion()) getSpecificationVersion().strip("specification-version", tabs, out);
        if (isSetImplementationVersion()) getImplementationVersion().strip("implementation-version", tabs, out);
        endElement(tabs - 1, elementName, null, out);
    }

    //for clonetype
    public LibraryRefType cloneLibraryRefType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LibraryRefType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibraryRefType"))
            instance = objFact.createLibraryRefType();
        else {
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (LibraryRefType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneLibraryRefType();
    }

    // Copies failonerror and the library name as values and replaces each set version child with a
    // clone of it, so the target shares no version object with this one.
    public LibraryRefType cloneType(LibraryRefType instance) throws javax.xml.bind.JAXBException {
        new jeus.xml.binding.jeusDD.ObjectFactory();
        // The default-map entries come across, so a later cleanDefault on the clone drops the same
        // version children it would drop here.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetFailonerror()) instance.setFailonerror(isFailonerror());
        if (isSetLibraryName()) instance.setLibraryName(getLibraryName());
        if (isSetSpecificationVersion())
            instance.setSpecificationVersion(this.getSpecificationVersion().cloneLibraryRefVersionType());
        if (isSetImplementationVersion())
            instance.setImplementationVersion(this.getImplementationVersion().cloneLibraryRefVersionType());
        if (isSetFailonerror()) instance.setFailonerror(isFailonerror());
        // The binding state is handed to the target last, after every field is in place.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return (instance);
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Fixed root name that differs from the library files types; getRootName ignores its argument.
    private static final String _rootName = "jeus-system";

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

    // Converts the element name with JavaNamer.convert before the lookup; a result with no key in
    // the map gives null.
    public String getElementId(String elementName) {
        return(_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
    }

    // Delegates DOM element building to the shared JeusBinding with this object as the source of
    // values.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
                                             String name,
                                             java.util.HashMap map) {
        return(__jeusBinding.createElement(doc, name, map, this));
    }
}
