/*
 * Holds three optional settings of the cm-persistence-optimize element (subengine type, fetch
 * size, init caching) as a JAXB-bound bean and adds lifecycle helpers around them. fillDefault
 * fills each unset field with its schema default and records it in _defaultFillMap, so
 * cleanDefault can later null out exactly those fields and leave caller-set ones alone. The strip
 * methods print the set fields as indented tag text. The clone methods build a fresh instance
 * through ObjectFactory and copy the fields, the fill record and the JeusBinding state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/**
 * JAXB reads and writes the fields directly, in propOrder sequence; the defaultValue attributes
 * match the getDefault methods below, and the two must stay in step for fillDefault to give what
 * the schema declares.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cm-persistence-optimizeType", propOrder = {
    "subengineType",
    "fetchSize",
    "initCaching"
})
public class CmPersistenceOptimizeType
    implements Serializable,
        JeusBindingInterface
{

    @XmlElement(name = "subengine-type", defaultValue = "ReadLocking")
    protected SubengineTypeType subengineType;
    @XmlElement(name = "fetch-size", defaultValue = "10")
    protected Integer fetchSize;
    @XmlElement(name = "init-caching", defaultValue = "false")
    protected Boolean initCaching;

    public SubengineTypeType getSubengineType() {
        return subengineType;
    }

    public void setSubengineType(SubengineTypeType value) {
        this.subengineType = value;
    }

    public boolean isSetSubengineType() {
        return (this.subengineType!= null);
    }

    public Integer getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(Integer value) {
        this.fetchSize = value;
    }

    public boolean isSetFetchSize() {
        return (this.fetchSize!= null);
    }

    public Boolean isInitCaching() {
        return initCaching;
    }

    public void setInitCaching(Boolean value) {
        this.initCaching = value;
    }

    public boolean isSetInitCaching() {
        return (this.initCaching!= null);
    }

    // Static and returned as is by getSubengineTypeEnumeration, so every instance and caller
    // shares this one list of the three permitted subengine values.
    private static final List subengineTypeEnumeration = new ArrayList();
    // Keys are capitalised Java-style element names mapped to fixed id strings; getElementId
    // converts the caller's name with JavaNamer before the lookup, and a name not listed yields
    // null.
    private static HashMap _elementIdMap = new HashMap();

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        subengineTypeEnumeration.add(new String("ReadLocking"));
        subengineTypeEnumeration.add(new String("WriteLocking"));
        subengineTypeEnumeration.add(new String("WriteLockingFind"));
        _elementIdMap.put("SubengineType", "226");
        _elementIdMap.put("FetchSize", "227");
        _elementIdMap.put("InitCaching", "228");
    }

    public SubengineTypeType getDefaultSubengineType() {
        return SubengineTypeType.fromValue("ReadLocking");
    }

    public List getSubengineTypeEnumeration() {
        return subengineTypeEnumeration;
    }

    public int getDefaultFetchSize() {
        return  10;
    }

    public boolean getDefaultInitCaching() {
        return  false;
    }

    public void fillDefault()
        throws JAXBException
    {
        // Each field is checked on its own, so a partly set object keeps its values; e.g. with
        // fetchSize 50 and nothing else set, subengineType becomes ReadLocking and initCaching
        // false, and only subengine-type and init-caching are recorded.
        if (isSetSubengineType() == false) {
            setSubengineType(getDefaultSubengineType());
            _defaultFillMap.put("subengine-type", Boolean.TRUE);
        }
        if (isSetFetchSize() == false) {
            // The int default is autoboxed to Integer for the setter.
            setFetchSize(getDefaultFetchSize());
            _defaultFillMap.put("fetch-size", Boolean.TRUE);
        }
        if (isSetInitCaching() == false) {
            setInitCaching(getDefaultInitCaching());
            _defaultFillMap.put("init-caching", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
        // A field is cleared only if fillDefault recorded it and it is still non-null; the record
        // does not track later setter calls, so a value set after fillDefault on a recorded field
        // is cleared too.
        if ((_defaultFillMap.get("subengine-type")!= null)&&(isSetSubengineType() == true)) {
            setSubengineType(null);
            _defaultFillMap.remove("subengine-type");
        }
        if ((_defaultFillMap.get("fetch-size")!= null)&&(isSetFetchSize() == true)) {
            setFetchSize(null);
            _defaultFillMap.remove("fetch-size");
        }
        if ((_defaultFillMap.get("init-caching")!= null)&&(isSetInitCaching() == true)) {
            setInitCaching(null);
            _defaultFillMap.remove("init-caching");
        }
    }

    // Writes one leaf tag after tabs tab characters; a null value gives an empty tag, and values
    // are printed as given with no XML escaping.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+ name +"/>");
        } else {
            out.println("<"+ name +">"+ value +"</"+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("<"+ name +">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+ name +">");
    }

    public void strip() {
        // Output goes to the standard error stream by default.
        strip(System.err); //NOI18N
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err); //NOI18N
    }

    public void strip(java.io.PrintStream out) {
        strip("cm-persistence-optimizeType", 0, out);
    }

    public String strip2() {
        // Collects the same output in memory; the bytes become a String using the platform default
        // charset.
        java.io.ByteArrayOutputStream bout= new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("cm-persistence-optimizeType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment opens this element at the caller's depth and indents children one
        // level deeper, while endElement uses tabs - 1 to close at the opening depth; e.g. tabs 0
        // puts both outer tags at column 0 and each child after one tab.
        beginElement(tabs++, elementName, null, out);
        if (isSetSubengineType() == true) {
            // Only set fields are printed, each through string concatenation, so the value's
            // toString decides the text.
            writeElement(tabs, "subengine-type", ("" + getSubengineType()), out); //NOI18N
        }
        if (isSetFetchSize() == true) {
            writeElement(tabs, "fetch-size", ("" + getFetchSize()), out); //NOI18N
        }
        if (isSetInitCaching() == true) {
            writeElement(tabs, "init-caching", ("" + isInitCaching()), out); //NOI18N
        }
        endElement(tabs -1, elementName, null, out);
    }

    public CmPersistenceOptimizeType cloneCmPersistenceOptimizeType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CmPersistenceOptimizeType instance = null;
        // An exact class-name match uses the direct factory method; any other runtime class is a
        // subclass, whose factory method name is derived below and called reflectively.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.CmPersistenceOptimizeType") == true) { //NOI18N
            instance = objFact.createCmPersistenceOptimizeType();
        } else {
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()); //NOI18N
            StringTokenizer stk = new StringTokenizer(methodName, "$"); //NOI18N
            methodName = "";
            while (stk.hasMoreTokens() == true) {
                String token = stk.nextToken();
                // Drops the last four characters of each $-separated part, taken to be a Type
                // suffix, and joins the rest; e.g. createAType$BType becomes createA + B =
                // createAB, and a part shorter than four characters makes substring throw outside
                // the try block.
                methodName += token.substring(0, (token.length() -4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = ((CmPersistenceOptimizeType) createMethod.invoke(objFact, new Object[0]));
            } catch (Exception e) {
                // A missing method, an access error or a failure inside the factory method all
                // surface as an unchecked RuntimeException wrapping the cause.
                throw new RuntimeException(e); //NOI18N
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneCmPersistenceOptimizeType();
    }

    public CmPersistenceOptimizeType cloneType(CmPersistenceOptimizeType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the fill record first lets cleanDefault on the copy remove the same defaulted
        // fields as on the original.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // Unset fields are skipped, so the target keeps whatever it already holds there; set
        // values are passed by reference.
        if (isSetSubengineType() == true) {
            instance.setSubengineType(getSubengineType());
        }
        if (isSetFetchSize() == true) {
            instance.setFetchSize(getFetchSize());
        }
        if (isSetInitCaching() == true) {
            instance.setInitCaching(isInitCaching());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        // The argument is ignored; this type always reports jeus-ejb-dd as its document root.
        return "jeus-ejb-dd"; //NOI18N
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // DOM building is delegated to JeusBinding, with this object passed as the source.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
