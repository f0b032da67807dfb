/*
 * Binds a lifecycle invocation entry: a required class name, a list of library references and a
 * list of invocations. Both lists are created lazily by their getters and count as set only when
 * non-empty. fillDefault, cleanDefault, strip and cloneType each visit the invocation children
 * first and the library-ref children second, passing the work to the children's own methods.
 * Cloning builds a target through ObjectFactory, copies the class name and deep-clones both lists,
 * then lets the JeusBinding helper copy its state.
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
 * <p>Java class for lifecycle-invocationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lifecycle-invocationType", propOrder = {
    "className",
    "libraryRef",
    "invocation"
})
public class LifecycleInvocationType
    implements Serializable, JeusBindingInterface
{

    // Required in the schema. While it is null it is left out of the strip output and of clones.
    @XmlElement(name = "class-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String className;
    // Optional repeated element. There is no setter, so callers add items through getLibraryRef.
    @XmlElement(name = "library-ref")
    protected List<LibraryRefType> libraryRef;
    // Required in the schema, yet a null or empty list is still accepted here, and every traversal
    // skips it.
    @XmlElement(required = true)
    protected List<InvocationType> invocation;

    /**
     * Default no-arg constructor
     * 
     */
    public LifecycleInvocationType() {
        super();
    }

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value) {
        this.className = value;
    }

    public boolean isSetClassName() {
        return (this.className!= null);
    }

    /**
     * Gets the value of the libraryRef property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the libraryRef property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLibraryRef().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LibraryRefType }
     * 
     * 
     * @return
     *     The value of the libraryRef property.
     */
    public List<LibraryRefType> getLibraryRef() {
        // Lazy creation means this getter never returns null, and calling it alone does not make
        // isSetLibraryRef true.
        if (libraryRef == null) {
            libraryRef = new ArrayList<LibraryRefType>();
        }
        return this.libraryRef;
    }

    public boolean isSetLibraryRef() {
        // True only for a non-null, non-empty list, so an empty list is treated the same as no
        // list.
        return ((this.libraryRef!= null)&&(!this.libraryRef.isEmpty()));
    }

    public void unsetLibraryRef() {
        // Only the field is cleared. A list reference a caller got earlier is detached from this
        // object but keeps its items.
        this.libraryRef = null;
    }

    /**
     * Gets the value of the invocation property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invocation property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvocation().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InvocationType }
     * 
     * 
     * @return
     *     The value of the invocation property.
     */
    public List<InvocationType> getInvocation() {
        if (invocation == null) {
            invocation = new ArrayList<InvocationType>();
        }
        return this.invocation;
    }

    public boolean isSetInvocation() {
        return ((this.invocation!= null)&&(!this.invocation.isEmpty()));
    }

    public void unsetInvocation() {
        this.invocation = null;
    }

    // Static map from property name to element id string, filled once and shared by all instances.
    // Names are looked up only after JavaNamer.convert in getElementId.
    private static HashMap _elementIdMap = new HashMap();
    static {
        _elementIdMap.put("ClassName", "326");
        _elementIdMap.put("LibraryRef", "327");
        _elementIdMap.put("Invocation", "331");
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();




    // Visits the invocation children before the library-ref children. A JAXBException from any
    // child stops the remaining walk.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetInvocation()) {
            List list = getInvocation();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InvocationType type = ((InvocationType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.fillDefault();
            }
        }
    }

    // Same order as fillDefault: invocation children first, then library-ref children.
    public void cleanDefault() {
        if (isSetInvocation()) {
            List list = getInvocation();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InvocationType type = ((InvocationType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Prints one indented element per line. The self-closing branch is taken only when value is
    // null, which strip never passes because of its "" + prefix.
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

    // The open tag gets its own line so that children can print between it and the close tag.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println(((("<"+ name)+">")));
    }

    // Indents the close tag to the same depth as its open tag, because strip passes both the same
    // indent.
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
        strip("lifecycle-invocationType", 0, out);
    }

    // Collects the dump in memory. It is flushed before toString, and the bytes are decoded with
    // the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("lifecycle-invocationType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs++ passes the caller's indent to beginElement and leaves children one level deeper, and
    // tabs - 1 restores it for the close tag. Output order is class-name, then every invocation,
    // then every library-ref, each child written by its own strip method.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetClassName()) {
            writeElement(tabs, "class-name", ""+ getClassName(), out);
        }
        if (isSetInvocation()) {
            List list = getInvocation();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                InvocationType type = ((InvocationType) iter.next());
                type.strip("invocation", tabs, out);
            }
        }
        if (isSetLibraryRef()) {
            List list = getLibraryRef();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                LibraryRefType type = ((LibraryRefType) iter.next());
                type.strip("library-ref", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    public LifecycleInvocationType cloneLifecycleInvocationType()
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();
        LifecycleInvocationType instance = null;
        // An exact runtime class match uses createLifecycleInvocationType directly. A subclass
        // goes through the reflective lookup below.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.LifecycleInvocationType")) {
            instance = objFact.createLifecycleInvocationType();
        } else {
            // Worked trace: LifecycleInvocationType$AbcType gives the tokens
            // createLifecycleInvocationType and AbcType. With four characters dropped from each,
            // the method name is createLifecycleInvocationAbc.
            String methodName = (("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()))+"");
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length() - 4)));
            }

            // A missing method, a failed invocation or a wrong result type all surface as a
            // RuntimeException wrapping the cause.
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[]{});
                instance = ((LifecycleInvocationType) createMethod.invoke(objFact, new Class[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }


        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneLifecycleInvocationType();
    }

    // Copies the default-fill entries and the class name if it is set. It then deep-clones both
    // lists and appends the clones after any entries the target already holds.
    public LifecycleInvocationType cloneType(LifecycleInvocationType instance)
        throws JAXBException
    {
        jeus.xml.binding.jeusDD.ObjectFactory objFact = new jeus.xml.binding.jeusDD.ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);
        ;
        if (isSetClassName()) {
            instance.setClassName(getClassName());
        }
        ;
        // Each invocation is copied with cloneInvocationType, so the target never shares child
        // objects with this one.
        if (isSetInvocation()) {
            List srcInvocationList = getInvocation();
            List destInvocationList = instance.getInvocation();
            Iterator srcInvocationIterator = srcInvocationList.iterator();
            while (srcInvocationIterator.hasNext()) {
                InvocationType type = ((InvocationType) srcInvocationIterator.next());
                destInvocationList.add(type.cloneInvocationType());
            }
        };
        // Library references are cloned the same way with cloneLibraryRefType. An empty or null
        // source list leaves the target's list untouched.
        if (isSetLibraryRef()) {
            List srcLibraryRefList = getLibraryRef();
            List destLibraryRefList = instance.getLibraryRef();
            Iterator srcLibraryRefIterator = srcLibraryRefList.iterator();
            while (srcLibraryRefIterator.hasNext()) {
                LibraryRefType type = ((LibraryRefType) srcLibraryRefIterator.next());
                destLibraryRefList.add(type.cloneLibraryRefType());
            }
        };

        // Binding state is copied after all the properties.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Fixed root element name. The argument is not read.
    public String getRootName(String dummy) {
        return "jeus-system";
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

    // Converts the name with JavaNamer.convert and looks it up in the static map. A name with no
    // entry yields null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Hands DOM element creation to the binding helper, with this object as the data source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
