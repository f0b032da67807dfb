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
 * Java class for schema-infoType complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="schema-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="table-name" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="cm-field" type="{}cm-fieldType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="creating-table" type="{}creating-tableType" minOccurs="0"/>
 *         &lt;element name="deleting-table" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0" default="false"/>
 *         &lt;element name="prim-key-field" type="{}cm-fieldType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="find-method" type="{}find-methodType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="jeus-query" type="{}find-methodType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="db-vendor" type="{}db-vendorType"/>
 *         &lt;element name="data-source-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="auto-key-generator" type="{}auto-key-generatorType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schema-infoType", propOrder = { "tableName", "cmField", "creatingTable", "deletingTable", "primKeyField", "findMethod", "jeusQuery", "dbVendor", "dataSourceName", "autoKeyGenerator" })
public class SchemaInfoType implements Serializable, JeusBindingInterface
{

    // Fields follow the propOrder list in @XmlType, which fixes the element order on output.
    // Reordering fields alone does not change that order. The token adapter collapses runs of
    // whitespace and trims the value when unmarshalling.
    @XmlElement(name = "table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String tableName;
    @XmlElement(name = "cm-field")
    protected List<CmFieldType> cmField;
    @XmlElement(name = "creating-table")
    protected CreatingTableType creatingTable;
    // This is a Boolean rather than a boolean so that null can mean "element absent". fillDefault
    // and cleanDefault depend on telling that apart from an explicit false.
    @XmlElement(name = "deleting-table", defaultValue = "false")
    protected Boolean deletingTable;
    @XmlElement(name = "prim-key-field")
    protected List<CmFieldType> primKeyField;
    @XmlElement(name = "find-method")
    protected List<FindMethodType> findMethod;
    @XmlElement(name = "jeus-query")
    protected List<FindMethodType> jeusQuery;
    // The schema requires this element, but nothing here enforces it. strip and cloneType still
    // skip it when it is null.
    @XmlElement(name = "db-vendor", required = true)
    protected DbVendorType dbVendor;
    @XmlElement(name = "data-source-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dataSourceName;
    @XmlElement(name = "auto-key-generator")
    protected AutoKeyGeneratorType autoKeyGenerator;

    /**
     * Gets the value of the tableName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTableName()
    {
        return this.tableName;
    }

    /**
     * Sets the value of the tableName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTableName(String value)
    {
        this.tableName = value;
    }

    public boolean isSetTableName()
    {
        return (this.tableName != null) ;
    }

    /**
     * Gets the value of the cmField property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the cmField property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCmField().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CmFieldType }
     *
     *
     */
    public List<CmFieldType> getCmField()
    {
        // The list is created on first access, so calling the getter never returns null. An
        // untouched getter call leaves an empty list, which isSetCmField still reports as unset.
        if (this.cmField == null) {
            this.cmField = new ArrayList<CmFieldType>();
        }
        return this.cmField;
    }

    public boolean isSetCmField()
    {
        // An empty list counts the same as an absent one. strip, fillDefault and cloneType all
        // skip empty lists.
        return ((this.cmField != null) && (!this.cmField.isEmpty()));
    }

    // After this, the next getCmField call hands out a new empty list. References to the old list
    // no longer affect this object.
    public void unsetCmField()
    {
        this.cmField = null;
    }

    /**
     * Gets the value of the creatingTable property.
     *
     * @return possible object is {@link CreatingTableType }
     *
     */
    public CreatingTableType getCreatingTable()
    {
        return this.creatingTable;
    }

    /**
     * Sets the value of the creatingTable property.
     *
     * @param value
     *            allowed object is {@link CreatingTableType }
     *
     */
    public void setCreatingTable(CreatingTableType value)
    {
        this.creatingTable = value;
    }

    public boolean isSetCreatingTable()
    {
        return (this.creatingTable != null) ;
    }

    /**
     * Gets the value of the deletingTable property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isDeletingTable()
    {
        return this.deletingTable;
    }

    /**
     * Sets the value of the deletingTable property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setDeletingTable(Boolean value)
    {
        this.deletingTable = value;
    }

    public boolean isSetDeletingTable()
    {
        return (this.deletingTable != null) ;
    }

    /**
     * Gets the value of the primKeyField property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the primKeyField property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPrimKeyField().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CmFieldType }
     *
     *
     */
    public List<CmFieldType> getPrimKeyField()
    {
        if (this.primKeyField == null) {
            this.primKeyField = new ArrayList<CmFieldType>();
        }
        return this.primKeyField;
    }

    public boolean isSetPrimKeyField()
    {
        return ((this.primKeyField != null) && (!this.primKeyField.isEmpty()));
    }

    public void unsetPrimKeyField()
    {
        this.primKeyField = null;
    }

    /**
     * Gets the value of the findMethod property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the findMethod property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getFindMethod().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FindMethodType }
     *
     *
     */
    public List<FindMethodType> getFindMethod()
    {
        if (this.findMethod == null) {
            this.findMethod = new ArrayList<FindMethodType>();
        }
        return this.findMethod;
    }

    public boolean isSetFindMethod()
    {
        return ((this.findMethod != null) && (!this.findMethod.isEmpty()));
    }

    public void unsetFindMethod()
    {
        this.findMethod = null;
    }

    /**
     * Gets the value of the jeusQuery property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the jeusQuery property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getJeusQuery().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FindMethodType }
     *
     *
     */
    public List<FindMethodType> getJeusQuery()
    {
        if (this.jeusQuery == null) {
            this.jeusQuery = new ArrayList<FindMethodType>();
        }
        return this.jeusQuery;
    }

    public boolean isSetJeusQuery()
    {
        return ((this.jeusQuery != null) && (!this.jeusQuery.isEmpty()));
    }

    public void unsetJeusQuery()
    {
        this.jeusQuery = null;
    }

    /**
     * Gets the value of the dbVendor property.
     *
     * @return possible object is {@link DbVendorType }
     *
     */
    public DbVendorType getDbVendor()
    {
        return this.dbVendor;
    }

    /**
     * Sets the value of the dbVendor property.
     *
     * @param value
     *            allowed object is {@link DbVendorType }
     *
     */
    public void setDbVendor(DbVendorType value)
    {
        this.dbVendor = value;
    }

    public boolean isSetDbVendor()
    {
        return (this.dbVendor != null) ;
    }

    /**
     * Gets the value of the dataSourceName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDataSourceName()
    {
        return this.dataSourceName;
    }

    /**
     * Sets the value of the dataSourceName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setDataSourceName(String value)
    {
        this.dataSourceName = value;
    }

    public boolean isSetDataSourceName()
    {
        return (this.dataSourceName != null) ;
    }

    /**
     * Gets the value of the autoKeyGenerator property.
     *
     * @return possible object is {@link AutoKeyGeneratorType }
     *
     */
    public AutoKeyGeneratorType getAutoKeyGenerator()
    {
        return this.autoKeyGenerator;
    }

    /**
     * Sets the value of the autoKeyGenerator property.
     *
     * @param value
     *            allowed object is {@link AutoKeyGeneratorType }
     *
     */
    public void setAutoKeyGenerator(AutoKeyGeneratorType value)
    {
        this.autoKeyGenerator = value;
    }

    public boolean isSetAutoKeyGenerator()
    {
        return (this.autoKeyGenerator != null) ;
    }

    // Allowed db-vendor strings, in schema order. getDbVendorEnumeration returns this shared
    // static list itself, so any change a caller makes is seen by every instance.
    private static final List dbVendorEnumeration;
    static {
        dbVendorEnumeration = new ArrayList();
        dbVendorEnumeration.add(new String("oracle"));
        dbVendorEnumeration.add(new String("informix"));
        dbVendorEnumeration.add(new String("db2"));
        dbVendorEnumeration.add(new String("mssql"));
        dbVendorEnumeration.add(new String("sybase"));
        dbVendorEnumeration.add(new String("hsql"));
        dbVendorEnumeration.add(new String("cloudscape"));
        dbVendorEnumeration.add(new String("mysql"));
    };
    // Keys are property names with a leading capital, such as "TableName". getElementId passes
    // incoming element names through JavaNamer.convert before the lookup.
    private static HashMap _elementIdMap;
    // Holds the XML element names whose values fillDefault supplied, so that cleanDefault removes
    // only those. It is kept out of marshalling and is copied by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("TableName", "188");
        _elementIdMap.put("CmField", "189");
        _elementIdMap.put("CreatingTable", "194");
        _elementIdMap.put("DeletingTable", "197");
        _elementIdMap.put("PrimKeyField", "198");
        _elementIdMap.put("FindMethod", "203");
        _elementIdMap.put("JeusQuery", "210");
        _elementIdMap.put("DbVendor", "217");
        _elementIdMap.put("DataSourceName", "218");
        _elementIdMap.put("AutoKeyGenerator", "219");
    }

    // Matches the schema default of false declared on deleting-table.
    public boolean getDefaultDeletingTable()
    {
        return false;
    }

    public List getDbVendorEnumeration()
    {
        return dbVendorEnumeration;
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Fills schema defaults into this object and recurses into each present child. Only
    // deleting-table has a default at this level. Calling it twice is harmless, because the second
    // pass finds deleting-table already set.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetCmField()) {
            List list = getCmField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetCreatingTable()) {
            getCreatingTable().fillDefault();
        }
        // A deleting-table given explicitly, even as false, is not recorded here. cleanDefault
        // therefore leaves it in place.
        if (!isSetDeletingTable()) {
            setDeletingTable(getDefaultDeletingTable());
            this._defaultFillMap.put("deleting-table", Boolean.TRUE);
        }
        if (isSetPrimKeyField()) {
            List list = getPrimKeyField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetFindMethod()) {
            List list = getFindMethod();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetJeusQuery()) {
            List list = getJeusQuery();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.fillDefault();
            }
        }
        if (isSetAutoKeyGenerator()) {
            getAutoKeyGenerator().fillDefault();
        }
    }

    // Undoes fillDefault. It removes only the values recorded in _defaultFillMap, so explicitly
    // given elements survive a fill-then-clean round trip. For creating-table and
    // auto-key-generator, a recorded entry drops the whole child. Otherwise the child cleans its
    // own defaults.
    public void cleanDefault() {
        if (isSetCmField()) {
            List list = getCmField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.cleanDefault();
            }
        }
        if ((this._defaultFillMap.get("creating-table")!= null)&&(isSetCreatingTable())) {
            setCreatingTable(null);
            this._defaultFillMap.remove("creating-table");
        } else {
            if (isSetCreatingTable()) {
                getCreatingTable().cleanDefault();
            }
        }
        // Both conditions are needed. If the value was replaced after filling, the recorded flag
        // alone would still clear it, while a null value needs no clearing.
        if ((this._defaultFillMap.get("deleting-table")!= null)&&(isSetDeletingTable())) {
            setDeletingTable(null);
            this._defaultFillMap.remove("deleting-table");
        }
        if (isSetPrimKeyField()) {
            List list = getPrimKeyField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetFindMethod()) {
            List list = getFindMethod();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.cleanDefault();
            }
        }
        if (isSetJeusQuery()) {
            List list = getJeusQuery();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.cleanDefault();
            }
        }
        if ((this._defaultFillMap.get("auto-key-generator")!= null)&&(isSetAutoKeyGenerator())) {
            setAutoKeyGenerator(null);
            this._defaultFillMap.remove("auto-key-generator");
        } else {
            if (isSetAutoKeyGenerator()) {
                getAutoKeyGenerator().cleanDefault();
            }
        }
    }

    // Indents with one tab per level. A null value gives an empty tag "<name/>". The value is
    // written exactly as passed.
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

    // The value argument is ignored. Only the opening tag is written.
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

    // Writes the element tree to System.err as "schema-infoType" at depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("schema-infoType", 0, out);
    }

    // Returns the same text as strip(PrintStream). ByteArrayOutputStream.toString() decodes it
    // with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("schema-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment places the opening tag at the given depth and the children one level
    // deeper. The closing tag goes back to the original depth. For example, tabs=2 gives "<name>"
    // after 2 tabs, children after 3, and "</name>" after 2.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetTableName()) {
            writeElement(tabs, "table-name", ("" + getTableName()), out);
        }
        if (isSetCmField()) {
            List list = getCmField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.strip("cm-field", tabs, out);
            }
        }
        if (isSetCreatingTable()) {
            getCreatingTable().strip("creating-table", tabs, out);
        }
        if (isSetDeletingTable()) {
            // Concatenating the Boolean writes "true" or "false". Unset values are skipped rather
            // than written as "null".
            writeElement(tabs, "deleting-table", ("" + isDeletingTable()), out);
        }
        if (isSetPrimKeyField()) {
            List list = getPrimKeyField();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                CmFieldType type = ((CmFieldType) iter.next());
                type.strip("prim-key-field", tabs, out);
            }
        }
        if (isSetFindMethod()) {
            List list = getFindMethod();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.strip("find-method", tabs, out);
            }
        }
        if (isSetJeusQuery()) {
            List list = getJeusQuery();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FindMethodType type = ((FindMethodType) iter.next());
                type.strip("jeus-query", tabs, out);
            }
        }
        if (isSetDbVendor()) {
            // The text comes from DbVendorType's toString(), through string concatenation.
            writeElement(tabs, "db-vendor", ("" + getDbVendor()), out);
        }
        if (isSetDataSourceName()) {
            writeElement(tabs, "data-source-name", ("" + getDataSourceName()), out);
        }
        if (isSetAutoKeyGenerator()) {
            getAutoKeyGenerator().strip("auto-key-generator", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // Creates an empty instance through ObjectFactory, then copies this object into it with
    // cloneType. An exact class match calls createSchemaInfoType directly. Any other runtime class
    // looks up a no-argument factory method named from the class name.
    public SchemaInfoType cloneSchemaInfoType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SchemaInfoType instance = null;
        if (getClass().getName().equals((("jeus.xml.binding." + "jeusDD")+ ".SchemaInfoType"))) {
            instance = objFact.createSchemaInfoType();
        } else {
            String methodName = ("create"+ getClass().getName().substring(("jeus.xml.binding."+ "jeusDD.").length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                // Each $-separated part of the name loses its last four characters, such as a
                // trailing "Type".
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                // Passing null as the parameter types selects the no-argument overload. Lookup,
                // access and invocation failures, and a wrong return type, all come out as an
                // unchecked RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName, null);
                instance = ((SchemaInfoType) createMethod.invoke(objFact, null));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSchemaInfoType();
    }

    // Copies this object's set elements into the given instance and returns that instance. List
    // elements are appended, so items already in the target's lists are kept. Child elements are
    // deep-cloned. tableName, dbVendor and dataSourceName are shared by reference.
    public SchemaInfoType cloneType(SchemaInfoType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // The default-fill record is copied first, so cleanDefault on the copy removes the same
        // filled-in values as on the original.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetTableName()) {
            instance.setTableName(this.getTableName());
        }
        if (isSetCmField()) {
            List srcCmFieldList = this.getCmField();
            List destCmFieldList = instance.getCmField();
            Iterator srcCmFieldIterator = srcCmFieldList.iterator();
            while (srcCmFieldIterator.hasNext()) {
                CmFieldType type = ((CmFieldType) srcCmFieldIterator.next());
                destCmFieldList.add(type.cloneCmFieldType());
            }
        }
        if (isSetCreatingTable()) {
            instance.setCreatingTable(this.getCreatingTable().cloneCreatingTableType());
        }
        if (isSetDeletingTable()) {
            instance.setDeletingTable(this.isDeletingTable());
        }
        if (isSetPrimKeyField()) {
            List srcPrimKeyFieldList = this.getPrimKeyField();
            List destPrimKeyFieldList = instance.getPrimKeyField();
            Iterator srcPrimKeyFieldIterator = srcPrimKeyFieldList.iterator();
            while (srcPrimKeyFieldIterator.hasNext()) {
                CmFieldType type = ((CmFieldType) srcPrimKeyFieldIterator.next());
                destPrimKeyFieldList.add(type.cloneCmFieldType());
            }
        }
        if (isSetFindMethod()) {
            List srcFindMethodList = this.getFindMethod();
            List destFindMethodList = instance.getFindMethod();
            Iterator srcFindMethodIterator = srcFindMethodList.iterator();
            while (srcFindMethodIterator.hasNext()) {
                FindMethodType type = ((FindMethodType) srcFindMethodIterator.next());
                destFindMethodList.add(type.cloneFindMethodType());
            }
        }
        if (isSetJeusQuery()) {
            List srcJeusQueryList = this.getJeusQuery();
            List destJeusQueryList = instance.getJeusQuery();
            Iterator srcJeusQueryIterator = srcJeusQueryList.iterator();
            while (srcJeusQueryIterator.hasNext()) {
                FindMethodType type = ((FindMethodType) srcJeusQueryIterator.next());
                destJeusQueryList.add(type.cloneFindMethodType());
            }
        }
        if (isSetDbVendor()) {
            instance.setDbVendor(this.getDbVendor());
        }
        if (isSetDataSourceName()) {
            instance.setDataSourceName(this.getDataSourceName());
        }
        if (isSetAutoKeyGenerator()) {
            instance.setAutoKeyGenerator(this.getAutoKeyGenerator().cloneAutoKeyGeneratorType());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; the root is always "jeus-ejb-dd".
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Returns null for an element name with no entry in _elementIdMap.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
