/*
 * Binds a library directory entry with a required dir attribute, an optional mode attribute and a
 * list of include children. fillDefault, cleanDefault, strip and cloning first handle this level
 * and then call the same operation on each include entry. The include list is created on first
 * use, and an empty list counts as unset. Each instance carries its own default-fill map and a
 * JeusBinding helper, and cloning copies both into the new instance.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "libraryFilesType", propOrder = {"include"})
public class LibraryFilesType implements Serializable, jeus.xml.binding.util.JeusBindingInterface {
    // Holds the repeated include children in document order; propOrder names this as the only
    // child element.
    protected List<LibraryFilesIncludeType> include;

    // Creates the list on first call, so callers add entries through the returned list and never
    // get null.
    public List<LibraryFilesIncludeType> getInclude() {
        if (include == null) {
            include = new ArrayList<LibraryFilesIncludeType>();
        }
        return this.include;
    }

    // An empty list counts as unset, so a fresh object stays unset even after getInclude has
    // created its list.
    public boolean isSetInclude() {
        return (this.include != null) && (!this.include.isEmpty());
    }

    // Dropping the list makes the next getInclude start a new empty one.
    public void unsetInclude() {
        this.include = null;
    }

    // Required attribute with collapsed whitespace; only null counts as unset.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dir;

    public String getDir() {
        return dir;
    }

    public void setDir(String value) {
        this.dir = value;
    }

    public boolean isSetDir() {
        return (this.dir != null);
    }

    // Optional attribute; null means it is absent, and strip then leaves it out.
    @XmlAttribute
    protected LibraryFilesModeType mode;

    public LibraryFilesModeType getMode() {
        return mode;
    }

    public void setMode(LibraryFilesModeType value) {
        this.mode = value;
    }

    public boolean isSetMode() {
        return (this.mode != null);
    }

    // Static id map shared by all instances, holding one entry keyed by the property form Include.
    private static HashMap _elementIdMap;
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("Include","8");
    }

    //for default
    @XmlTransient
    java.util.HashMap _defaultFillMap;
    {
        _defaultFillMap = new java.util.HashMap();
    }

    // Nothing is filled at this level; the call goes to every include entry, and an empty or null
    // list is skipped.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        if (isSetInclude()) {
            List list = getInclude();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesIncludeType type = (LibraryFilesIncludeType) iter.next();
                type.fillDefault();
            }
        }
    }

    // Nothing is cleared at this level; the call goes to each include entry, as in fillDefault.
    public void cleanDefault() {
        if (isSetInclude()) {
            List list = getInclude();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesIncludeType type = (LibraryFilesIncludeType) iter.next();
                type.cleanDefault();
            }
        }
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    //for strip
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        if (value == null) out.println("<" + name + "/>");
        else out.println("<" + name + ">" + value + "</" + name + ">");
    }

    // Writes dir and then mode, each only when set; mode is printed through its toString.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.print("<" + name);
        if (isSetDir()) out.print(" dir=\"" + getDir() + "\"");
        if (isSetMode()) out.print(" mode=\"" + getMode() + "\"");
        // END OF WRITING ATTRIBUTE
        out.println(">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

    // Sends the dump to System.err under the root name libraryFilesType at depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("libraryFilesType", 0, out);
    }

    // Captures the dump in memory; toString decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("libraryFilesType", 0, out);
        out.flush();
        return bout.toString();
    }

    // At depth 0 this writes the opening tag with no tab, each include entry one tab deeper as its
    // own include open and close pair, then the closing tag with no tab.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetInclude()) {
            List list = getInclude();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesIncludeType type = (LibraryFilesIncludeType) iter.next();
                // Children get the already incremented depth, which nests them one level below
                // this element.
                type.strip("include", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    //for clonetype
    public LibraryFilesType cloneLibraryFilesType() throws javax.xml.bind.JAXBException {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LibraryFilesType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibraryFilesType"))
            instance = objFact.createLibraryFilesType();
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
                instance = (LibraryFilesType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneLibraryFilesType();
    }

    // Copies dir and mode as references and deep-copies each include entry through its own clone
    // method, so the two lists share no entry objects.
    public LibraryFilesType cloneType(LibraryFilesType instance) throws javax.xml.bind.JAXBException {
        new jeus.xml.binding.jeusDD.ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetDir()) instance.setDir(getDir());
        if (isSetMode()) instance.setMode(getMode());
        if (isSetInclude()) {
            List srcIncludeList = getInclude();
            // Entries are appended, so anything already in the target's list stays ahead of the
            // copies.
            List destIncludeList = instance.getInclude();
            java.util.Iterator srcIncludeIterator = srcIncludeList.iterator();
            while (srcIncludeIterator.hasNext()) {
                LibraryFilesIncludeType type = (LibraryFilesIncludeType) srcIncludeIterator.next();
                destIncludeList.add(type.cloneLibraryFilesIncludeType());
            }
        }
        // The binding state is handed over after all fields have been copied.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return (instance);
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Same fixed root name as the include type; getRootName ignores its argument.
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

    // Converts the element name with JavaNamer.convert before the lookup; a name that does not
    // convert to Include gets null.
    public String getElementId(String elementName) {
        return(_getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true)));
    }

    // Delegates DOM element building to the shared JeusBinding with this object as the source.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
                                             String name,
                                             java.util.HashMap map) {
        return(__jeusBinding.createElement(doc, name, map, this));
    }
}
