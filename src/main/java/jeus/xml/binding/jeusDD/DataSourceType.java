/*
 * Holds the database and cluster-ds entries of a data-source element and binds them to XML through
 * JAXB field access, in that property order. Each list is created lazily by its getter.
 * fillDefault, cleanDefault, strip and cloneType visit all database items first and then all
 * cluster-ds items, passing the work to each item's own method. Info maps, comments and DOM
 * element creation go to a per-instance JeusBinding helper, and element ids come from a static map
 * shared by all instances. Cloning finds a factory method by reflection, so a subclass is cloned
 * into its own runtime class.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data-sourceType", propOrder = {"database", "clusterDs"})
public class DataSourceType
    implements
        Serializable,
        JeusBindingInterface
{

    // With no @XmlElement here, field access makes JAXB use the field name, database, as the
    // element name.
    protected List<DatabaseType> database;
    // Like database, stays null until its getter runs or JAXB fills it.
    @XmlElement(name = "cluster-ds")
    protected List<ClusterDsType> clusterDs;

    /**
     * Gets the value of the database property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the database property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatabase().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatabaseType }
     * 
     * 
     */
    public List<DatabaseType> getDatabase()
    {
        // Lazy creation lets callers add items through the returned list, since the class has no
        // setter.
        if (database == null) {
            database = new ArrayList<DatabaseType>();
        }
        return this.database;
    }

    public boolean isSetDatabase()
    {
        // False for null and for empty, so calling getDatabase alone does not make the list count
        // as set.
        return ((this.database!= null)&&(!this.database.isEmpty()));
    }

    public void unsetDatabase()
    {
        // Drops the reference, so a list fetched earlier keeps its items but no longer belongs to
        // this object.
        this.database = null;
    }

    /**
     * Gets the value of the clusterDs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clusterDs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClusterDs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClusterDsType }
     * 
     * 
     */
    public List<ClusterDsType> getClusterDs()
    {
        // Created on first access so that items can be added through the returned list.
        if (clusterDs == null) {
            clusterDs = new ArrayList<ClusterDsType>();
        }
        return this.clusterDs;
    }

    public boolean isSetClusterDs()
    {
        // False for null and empty alike.
        return ((this.clusterDs!= null)&&(!this.clusterDs.isEmpty()));
    }

    public void unsetClusterDs()
    {
        // The next getClusterDs call after this starts a fresh empty list.
        this.clusterDs = null;
    }

    // Static and shared by all instances; keys are capitalised property names and values are the
    // id strings that _getElementId returns.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    static {
        _elementIdMap.put("Database", "685");
        _elementIdMap.put("ClusterDs", "728");
    }
    // Kept out of XML by @XmlTransient; cloneType copies its entries into the clone.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    public void fillDefault()
        throws JAXBException
    {
        // Only the child items receive defaults; each list is skipped when unset or empty.
        if (isSetDatabase()) {
            List list = this.getDatabase();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DatabaseType listItem = ((DatabaseType) iter.next());
                listItem.fillDefault();
            }
        }
        if (isSetClusterDs()) {
            List list = this.getClusterDs();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ClusterDsType listItem = ((ClusterDsType) iter.next());
                listItem.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        // Mirrors fillDefault, with database items first and then cluster-ds items.
        if (isSetDatabase()) {
            List list = this.getDatabase();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DatabaseType listItem = ((DatabaseType) iter.next());
                listItem.cleanDefault();
            }
        }
        if (isSetClusterDs()) {
            List list = this.getClusterDs();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ClusterDsType listItem = ((ClusterDsType) iter.next());
                listItem.cleanDefault();
            }
        }
    }

    // Per-instance helper kept out of XML; getInfoMap, getComments and createElement delegate to
    // it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Prints tabs tab characters and then either a self-closing tag, when val is null, or the open
    // tag, val and the close tag.
    private void writeElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String val, java.io.PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // This form and the name-and-depth form print to standard error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("data-sourceType", 0, out);
    }

    // Captures the same output in memory and returns it decoded with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("data-sourceType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment writes the open tag at the caller's depth and the children one tab
        // deeper, and tabs - 1 restores the depth for the close tag. For example, tabs 2 gives the
        // open tag at two tabs, every database entry and then every cluster-ds entry at three
        // tabs, and the close tag at two tabs.
        beginElement(tabs ++, elementName, null, out);

        if (isSetDatabase()) {
            List list = this.getDatabase();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                DatabaseType type_ = (DatabaseType) iter.next();
                type_.strip("database", tabs, out);
            }
        }
        // Cluster-ds entries always follow all database entries, whatever their order in the
        // source XML.
        if (isSetClusterDs()) {
            List list = this.getClusterDs();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ClusterDsType type_ = (ClusterDsType) iter.next();
                type_.strip("cluster-ds", tabs, out);
            }
        }
        endElement(tabs -1, elementName, null, out);
    }

    public DataSourceType cloneDataSourceType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DataSourceType instance = null;
        String className = this.getClass().getName();

        // An exact class match calls the factory directly; a subclass has a different runtime
        // name, so its factory method is found by name.
        if (className.equals("jeus.xml.binding.jeusDD.DataSourceType")) {
            instance = objFact.createDataSourceType();
        } else {
            // Four characters are cut from each $-separated token. For example, a runtime name
            // ending FooType$BarType tokenizes into createFooType and BarType, which become
            // createFoo and Bar, so the method looked up is createFooBar.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            Method createMethod;
            try {
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (DataSourceType) createMethod.invoke(objFact );
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneDataSourceType();
    }

    // Copies default-fill entries through putAll, then clones each database item and each
    // cluster-ds item through their own clone methods, appending them after anything the target
    // lists already hold.
    public DataSourceType cloneType(DataSourceType instance)
        throws JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetDatabase()) {
            List database = this.getDatabase();
            List database__ = instance.getDatabase();
            Iterator iter = database.iterator();
            while (iter.hasNext()) {
                DatabaseType listItem_ = ((((DatabaseType) iter.next()).cloneDatabaseType()));
                database__.add(listItem_);
            }
        }
        if (isSetClusterDs()) {
            List clusterDs = this.getClusterDs();
            List clusterDs__ = instance.getClusterDs();
            Iterator iter = clusterDs.iterator();
            while (iter.hasNext()) {
                ClusterDsType listItem_ = ((((ClusterDsType) iter.next()).cloneClusterDsType()));
                clusterDs__.add(listItem_);
            }
        }

        // The target's own binding helper is passed to this helper's cloneType, so the clone does
        // not share this helper object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        // Yields null for names not in the map.
        return ((String) _elementIdMap.get(name));
    }

    public String getRootName(String dummy) {
        // The result does not depend on the argument.
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // JavaNamer converts the element name first, and only results matching Database or
        // ClusterDs give a non-null id.
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String fragment, HashMap cache) {
        return __jeusBinding.createElement(doc, fragment, cache, this);
    }

}
