/*
 * Binds a cluster-dsType element made of a required export name, two optional Boolean flags with
 * defaults, and a repeated list of data-source tokens. fillDefault sets each unset flag to its
 * default and marks it in _defaultFillMap, and cleanDefault later nulls only the marked flags.
 * Calling fillDefault and then cleanDefault, with no change in between, therefore leaves the flags
 * as they were. strip prints the set values as tab-indented element text, one data-source line per
 * list entry. cloneClusterDsType builds a new instance via ObjectFactory and then copies each set
 * field and every list entry into it. Element ids come from a static table and binding metadata
 * from a per-instance JeusBinding.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster-dsType", propOrder = {
    "exportName",
    "isPreConn",
    "useFailback",
    "dataSource"
})
public class ClusterDsType
    implements Serializable, JeusBindingInterface
{

    @XmlElement(name = "export-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    // Null means the element was absent. fillDefault applies the schema default of false through
    // getDefaultIsPreConn, and useFailback below works the same way with true.
    @XmlElement(name = "is-pre-conn", defaultValue = "false")
    protected Boolean isPreConn;
    @XmlElement(name = "use-failback", defaultValue = "true")
    protected Boolean useFailback;
    // Each entry is a whitespace-collapsed token kept in document order. Null and an empty list
    // both count as unset for isSetDataSource.
    @XmlElement(name = "data-source", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> dataSource;

    /**
     * Gets the value of the exportName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    public boolean isSetExportName() {
        return (this.exportName!= null);
    }

    /**
     * Gets the value of the isPreConn property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsPreConn() {
        return isPreConn;
    }

    /**
     * Sets the value of the isPreConn property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsPreConn(Boolean value) {
        this.isPreConn = value;
    }

    public boolean isSetIsPreConn() {
        return (this.isPreConn!= null);
    }

    /**
     * Gets the value of the useFailback property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isUseFailback() {
        return useFailback;
    }

    /**
     * Sets the value of the useFailback property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUseFailback(Boolean value) {
        this.useFailback = value;
    }

    public boolean isSetUseFailback() {
        return (this.useFailback!= null);
    }

    /**
     * Gets the value of the dataSource property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataSource property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataSource().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getDataSource() {
        // Creating the list on first access means the getter never returns null, but it also makes
        // the field non-null. isSetDataSource still reports false until an entry is added.
        if (dataSource == null) {
            dataSource = new ArrayList<String>();
        }
        return dataSource;
    }

    public boolean isSetDataSource() {
        return ((this.dataSource!= null)&&(!this.dataSource.isEmpty()));
    }

    // Puts the field back to null, so a list obtained earlier from getDataSource is no longer the
    // one this object holds.
    public void unsetDataSource() {
        this.dataSource = null;
    }

    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ExportName", "729");
        _elementIdMap.put("IsPreConn", "730");
        _elementIdMap.put("UseFailback", "731");
        _elementIdMap.put("DataSource", "732");
    }

    public boolean getDefaultIsPreConn() {
        return false;
    }

    public boolean getDefaultUseFailback() {
        return true;
    }

    // Fills only flags that are still null, so explicit values survive, and marks each flag it
    // fills. For example, after unmarshalling an element that has use-failback but no is-pre-conn,
    // only isPreConn becomes false and only is-pre-conn is marked.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetIsPreConn()) {
            setIsPreConn(getDefaultIsPreConn());
            _defaultFillMap.put("is-pre-conn", Boolean.TRUE);
        }
        if (!isSetUseFailback()) {
            setUseFailback(getDefaultUseFailback());
            _defaultFillMap.put("use-failback", Boolean.TRUE);
        }
    }

    // Clears a flag only when it carries a fill mark and still holds a value, then drops the mark.
    // The check uses the mark, not the value, so a flag changed after fillDefault is still
    // cleared. A value set explicitly before fillDefault has no mark and stays.
    public void cleanDefault() {
        if ((_defaultFillMap.get("is-pre-conn")!= null)&&isSetIsPreConn()) {
            setIsPreConn(null);
            _defaultFillMap.remove("is-pre-conn");
        }
        if ((_defaultFillMap.get("use-failback")!= null)&&isSetUseFailback()) {
            setUseFailback(null);
            _defaultFillMap.remove("use-failback");
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("cluster-dsType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("cluster-dsType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Opens at the caller's depth and writes children one tab deeper in schema order, with Boolean
    // values printed as true or false. With export name X, no flags and data sources A and B, the
    // output is the open tag, export-name X, data-source A, data-source B and the close tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetExportName()) {
            writeElement(tabs, "export-name", ""+ getExportName(), out);
        }
        if (isSetIsPreConn()) {
            writeElement(tabs, "is-pre-conn", ""+ isIsPreConn(), out);
        }
        if (isSetUseFailback()) {
            writeElement(tabs, "use-failback", ""+ isUseFailback(), out);
        }
        if (isSetDataSource()) {
            List dataSources = (List) getDataSource();
            Iterator iter = dataSources.iterator();
            while (iter.hasNext()) {
                // toString is called on each entry, so entries print exactly as stored.
                writeElement(tabs, "data-source", iter.next().toString(), out);
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    // A plain ClusterDsType comes straight from the factory. A subclass gets a factory method
    // named from its class name, found and called by reflection, with any failure rethrown
    // unchecked. After create is prefixed, each $-separated part loses four characters:
    // ClusterDsType$ExtraType becomes createClusterDs plus Extra, giving createClusterDsExtra.
    public ClusterDsType cloneClusterDsType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ClusterDsType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ClusterDsType")) {
            instance = objFact.createClusterDsType();
        } else {
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((ClusterDsType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneClusterDsType();
    }

    // Copies the default marks and the set scalar fields into the target. Boolean and String
    // values are immutable, so sharing them is enough.
    public ClusterDsType cloneType(ClusterDsType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetExportName()) {
            instance.setExportName(getExportName());
        }
        if (isSetIsPreConn()) {
            instance.setIsPreConn(isIsPreConn());
        }
        if (isSetUseFailback()) {
            instance.setUseFailback(isUseFailback());
        }
        // Entries are appended one by one into the target's own list, which its getter creates if
        // needed, so the two objects never share a list. Entries already in the target stay ahead
        // of the copied ones.
        if (isSetDataSource()) {
            List srcDataSourceList;
            List destDataSourceList;
            Iterator srcDataSourceIterator;
            srcDataSourceList = getDataSource();
            destDataSourceList = instance.getDataSource();
            srcDataSourceIterator = srcDataSourceList.iterator();
            while (srcDataSourceIterator.hasNext()) {
                destDataSourceList.add(srcDataSourceIterator.next());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Returns jeus-system whatever the argument.
    @Override
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @Override
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    @Override
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // If JavaNamer turns the given name into DataSource, the lookup returns 732. Names with no
    // entry give null.
    @Override
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    @Override
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
