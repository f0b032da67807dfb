/*
 * Represents a JAXB-bound library entry: an optional description, a required library name,
 * optional specification and implementation versions, and a list of LibraryFilesType children.
 * Each scalar's isSet method is a null test, while the files list counts as set only when it is
 * non-null and non-empty. fillDefault, cleanDefault, strip and cloneType each walk the files list
 * and call the matching method on every child, so a change to the child type changes what these
 * do. strip writes a nested, tab-indented dump, and cloneLibraryType gets a fresh instance from
 * ObjectFactory before cloneType copies the scalars and deep-clones the files.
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

/**
 * <p>Java class for libraryType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "libraryType", propOrder = {
    "description",
    "libraryName",
    "specificationVersion",
    "implementationVersion",
    "files"
})
public class LibraryType
    implements Serializable, JeusBindingInterface
{

    // Has no @XmlElement, so with FIELD access JAXB takes the element name from the field name.
    // Whitespace is collapsed, as for the other token fields.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String description;
    // Marked required for the schema, but the setter accepts null, and strip and cloneType skip
    // the field while it is null.
    @XmlElement(name = "library-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String libraryName;
    @XmlElement(name = "specification-version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String specificationVersion;
    @XmlElement(name = "implementation-version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String implementationVersion;
    // Created lazily by getFiles. JAXB fills it directly through field access.
    @XmlElement(required = true)
    protected List<LibraryFilesType> files;

    /**
     * Default no-arg constructor
     * 
     */
    public LibraryType() {
        super();
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the libraryName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLibraryName() {
        return libraryName;
    }

    /**
     * Sets the value of the libraryName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLibraryName(String value) {
        this.libraryName = value;
    }

    public boolean isSetLibraryName() {
        return (this.libraryName!= null);
    }

    /**
     * Gets the value of the specificationVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecificationVersion() {
        return specificationVersion;
    }

    /**
     * Sets the value of the specificationVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecificationVersion(String value) {
        this.specificationVersion = value;
    }

    public boolean isSetSpecificationVersion() {
        return (this.specificationVersion!= null);
    }

    /**
     * Gets the value of the implementationVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImplementationVersion() {
        return implementationVersion;
    }

    /**
     * Sets the value of the implementationVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImplementationVersion(String value) {
        this.implementationVersion = value;
    }

    public boolean isSetImplementationVersion() {
        return (this.implementationVersion!= null);
    }

    /**
     * Gets the value of the files property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the files property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFiles().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LibraryFilesType }
     * 
     * 
     * @return
     *     The value of the files property.
     */
    public List<LibraryFilesType> getFiles() {
        // Because the list is created lazily, calling this getter alone leaves isSetFiles false
        // until an item is added.
        if (files == null) {
            files = new ArrayList<LibraryFilesType>();
        }
        return this.files;
    }

    public boolean isSetFiles() {
        // An empty list counts as unset, so strip, cloneType and both default hooks skip it
        // exactly as if it were null.
        return ((this.files!= null)&&(!this.files.isEmpty()));
    }

    public void unsetFiles() {
        // Only the field is cleared. Any list a caller got earlier from getFiles keeps its items
        // but is no longer part of this object.
        this.files = null;
    }

    // Static map from property name to element id string. It is filled once in the static block,
    // shared by all instances and read by _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    static {
        _elementIdMap.put("Description", "3");
        _elementIdMap.put("LibraryName", "4");
        _elementIdMap.put("SpecificationVersion", "5");
        _elementIdMap.put("ImplementationVersion", "6");
        _elementIdMap.put("Files", "7");
    }

    // Not bound to XML. cloneType copies its entries into the target with putAll.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();




    // There are no scalar defaults here. The call goes to each LibraryFilesType child in list
    // order, and a JAXBException from any child stops the walk.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetFiles()) {
            List list = getFiles();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesType type = ((LibraryFilesType) iter.next());
                type.fillDefault();
            }
        }
    }

    // Mirror of fillDefault: sends cleanDefault to each files entry in list order.
    public void cleanDefault() {
        if (isSetFiles()) {
            List list = getFiles();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesType type = ((LibraryFilesType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Prints the indent and one whole element per line. A null value gives a self-closing tag, but
    // strip always passes a non-null string built with "" + value.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        if (value == null) {
            out.println(((("<"+ name)+"/>")));
        } else {
            out.println(((((((("<"+ name)+">")+ value)+"</")+ name)+">")));
        }
    }

    // The open tag and the close tag each take a line of their own, so child elements print
    // between them at a deeper indent.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println(((("<"+ name)+">")));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println(((("</"+ name)+">")));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("libraryType", 0, out);
    }

    // Collects the dump in a byte buffer. The final flush makes sure all output is there before it
    // is decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("libraryType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ gives beginElement the caller's indent and puts children one level deeper, and tabs -
    // 1 brings endElement back. At tabs 0, with a library name and one files entry, the output is
    // <libraryType> with no indent, <library-name> at one tab, the child dumped by
    // LibraryFilesType.strip at indent 1, then </libraryType> with no indent again.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetDescription()) {
            // Properties are written in propOrder, each only when it is set.
            writeElement(tabs, "description", ""+ getDescription(), out);
        }
        if (isSetLibraryName()) {
            writeElement(tabs, "library-name", ""+ getLibraryName(), out);
        }
        if (isSetSpecificationVersion()) {
            writeElement(tabs, "specification-version", ""+ getSpecificationVersion(), out);
        }
        if (isSetImplementationVersion()) {
            writeElement(tabs, "implementation-version", ""+ getImplementationVersion(), out);
        }
        if (isSetFiles()) {
            List list = getFiles();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryFilesType type = ((LibraryFilesType) iter.next());
                type.strip("files", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    public LibraryType cloneLibraryType()
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LibraryType instance = null;
        // Only an object whose runtime class is exactly LibraryType uses createLibraryType.
        // Subclasses go through the reflective name derivation below.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LibraryType")) {
            instance = objFact.createLibraryType();
        } else {
            // The class name after the package prefix is split on $, and each part loses its last
            // four characters. For example, LibraryType$XyzType gives createLibrary plus Xyz, that
            // is createLibraryXyz.
            String methodName = (("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()))+"");
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length() - 4)));
            }

            // Any reflective failure, including a result of the wrong type, is wrapped in a
            // RuntimeException instead of a JAXBException.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((LibraryType) createMethod.invoke(objFact, new Class[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }


        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneLibraryType();
    }

    // Scalars are copied only when set, and their String objects are shared. Each files entry is
    // cloned with cloneLibraryFilesType and appended, so entries already in the target's list stay
    // ahead of the new ones.
    public LibraryType cloneType(LibraryType instance)
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);
        ;
        if (isSetDescription()) {
            instance.setDescription(getDescription());
        }
        ;
        if (isSetLibraryName()) {
            instance.setLibraryName(getLibraryName());
        }
        ;
        if (isSetSpecificationVersion()) {
            instance.setSpecificationVersion(getSpecificationVersion());
        }
        ;
        if (isSetImplementationVersion()) {
            instance.setImplementationVersion(getImplementationVersion());
        }
        ;
        // When files is null or empty, instance.getFiles is never called, so the target's list
        // stays exactly as it was, including null.
        if (isSetFiles()) {
            List srcFilesList = getFiles();
            List destFilesList = instance.getFiles();
            Iterator srcFilesIterator = srcFilesList.iterator();
            while (srcFilesIterator.hasNext()) {
                LibraryFilesType type = ((LibraryFilesType) srcFilesIterator.next());
                destFilesList.add(type.cloneLibraryFilesType());
            }
        };

        // The binding state is copied last, after all the properties.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Fixed root element name. The argument is ignored.
    public String getRootName(String dummy) {
        return "libraries";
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

    // The lookup succeeds only when JavaNamer.convert returns one of the keys stored in the static
    // block; otherwise the result is null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Hands DOM element creation to the binding helper, with this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
