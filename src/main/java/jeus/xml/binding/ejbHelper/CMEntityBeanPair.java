/*
 * Holds a container-managed entity bean's descriptors and carries the hand-off from SQL generation
 * to the container. The mapping is read from ejb-jar.xml and schema-info, and the many
 * ...ForContainer setters store generated field lists, type IDs and SQL worker objects that the
 * container later reads through the matching getters. The constructor makes sure the jeus-bean has
 * a schema-info, so the schema readers never meet a missing element. The primary-key fields start
 * as a copy of schema-info's prim-key-field list, and addCMPkeyField extends it or
 * setPrimaryKeyFields replaces it. Finder lookups combine schema-info find-methods with ejb-jar
 * queries, matched by method name and parameter type names.
 */
package jeus.xml.binding.ejbHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jeus.ejb.container.RelationManager;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.schema.CMRFieldRW;
import jeus.ejb.schema.EJBCacher;
import jeus.ejb.schema.EJBCreator;
import jeus.ejb.schema.EJBFinder;
import jeus.ejb.schema.EJBKeyGenerator;
import jeus.ejb.schema.EJBLoader;
import jeus.ejb.schema.EJBRemover;
import jeus.ejb.schema.EJBStorer;
import jeus.ejb.schema.EJBTableChecker;
import jeus.ejb.schema.EJBTableCreator;
import jeus.ejb.schema.EJBTableRemover;
import jeus.ejb.schema.cmp20.EJBDynamicFinder;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.j2ee.CmpFieldType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.JavaTypeType;
import jeus.xml.binding.j2ee.QueryType;
import jeus.xml.binding.jeusDD.CmFieldType;
import jeus.xml.binding.jeusDD.CmPersistenceOptimizeType;
import jeus.xml.binding.jeusDD.CreatingTableType;
import jeus.xml.binding.jeusDD.FindMethodType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.SchemaInfoType;

/**
 * The pair of an entity bean with container-managed persistence (persistence-type Container):
 * its jeus-bean carries the schema-info that maps the bean to a table. The SQL generator reads
 * the mapping from it and leaves on it, for the container, the table name, the fields and the
 * SQL writers it made.
 */
public class CMEntityBeanPair extends EntityBeanPair {
    /**
     * Never null after construction, because the constructor creates one when the descriptor has
     * none.
     */
    private final SchemaInfoType schema;
    /**
     * A separate list, so addCMPkeyField and setPrimaryKeyFields change it without touching
     * schema-info's prim-key-field list. Its elements are expected to be CmFieldType, because
     * isSetAsPkeyField casts them.
     */
    private List pkeyFields;
    /**
     * Null means no override: getTableName then falls back to schema-info's table-name.
     */
    private String tableName;

    /**
     * These stay null until the generator calls the matching setters. The class only stores them,
     * and arrays and lists are kept by reference.
     */
    private ArrayList cmFieldsForContainer;
    private ArrayList cmPkeyFieldsForContainer;
    private ArrayList pkeyClassFieldListForContainer;
    private ArrayList findSQLsForContainer;
    private int[] cmFieldTypeIDs;
    private CMRFieldRW[] sharedReadOnlyCMRFieldRWs;
    private EJBTableCreator tableCreator;
    private EJBTableRemover tableRemover;
    private EJBCreator creator;
    private EJBLoader loader;
    private EJBStorer storer;
    private EJBRemover remover;
    private EJBFinder finder;
    private EJBCacher cacher;
    private EJBTableChecker tableChecker;
    private EJBKeyGenerator keyGenerator;
    private RelationManager relationManager;
    private EJBDynamicFinder dynamicFinder;

    public CMEntityBeanPair(EntityBeanType entityBean, JeusBeanType jeusBean, ModuleInfo moduleInfo) {
        super(entityBean, jeusBean, moduleInfo);
        SchemaInfoType s = jeusBean.getSchemaInfo();
        if (s == null) {
            // The new empty schema-info is attached to the jeus-bean, so later calls to
            // jeusBean.getSchemaInfo return this same object, and isAutoKeyGenerator sees a
            // schema-info too.
            s = ObjectFactoryHelper.getJeusDDObjectFactory().createSchemaInfoType();
            jeusBean.setSchemaInfo(s);
        }
        schema = s;
        // Copying means key fields added later never appear in the descriptor's own list.
        pkeyFields = new ArrayList(schema.getPrimKeyField());
    }

    public String getBeanName() {
        return entityBean.getEjbName().getValue().trim();
    }

    /** 1 for cmp-version 1.x, else 2 */
    public int getCMPVersion() {
        // The trimmed cmp-version is tested only for a leading "1": "1.1" gives 1, while "2.x" or
        // a missing element gives 2.
        return entityBean.getCmpVersion() != null && entityBean.getCmpVersion().getValue().trim().startsWith("1") ? 1 : 2;
    }

    /** the primary key is one CMP field (primkey-field) */
    public boolean isPkeyField() {
        return entityBean.getPrimkeyField() != null;
    }

    /** the primkey-field of ejb-jar.xml */
    public String getPrimkeyFieldName() {
        // Precondition: isPkeyField must be true, otherwise getPrimkeyField returns null and this
        // call fails.
        return entityBean.getPrimkeyField().getValue().trim();
    }

    public String getDataSourceName() {
        return schema.getDataSourceName();
    }

    /** the db-vendor of schema-info, "others" when none is given */
    public String getDBVendor() {
        // value() gives the enum's XML spelling, so callers compare vendor strings rather than
        // enum constants.
        return schema.getDbVendor() == null ? "others" : schema.getDbVendor().value();
    }

    public String getTableName() {
        return tableName != null ? tableName : schema.getTableName();
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public CreatingTableType getCreatingTable() {
        return schema.getCreatingTable();
    }

    public boolean isDeletingTable() {
        return Boolean.TRUE.equals(schema.isDeletingTable());
    }

    public boolean isInitCaching() {
        CmPersistenceOptimizeType o = jeusBean.getCmPersistenceOptimize();
        return o != null && Boolean.TRUE.equals(o.isInitCaching());
    }

    public int getFetchSize() {
        CmPersistenceOptimizeType o = jeusBean.getCmPersistenceOptimize();
        // Gives 0 when the optimize element or its fetch-size is missing; otherwise the Integer is
        // unboxed.
        return o == null || o.getFetchSize() == null ? 0 : o.getFetchSize().intValue();
    }

    /** when the row of a new entity is inserted: ejbCreate (the default), ejbPostCreate or commit */
    public String getDelayDatabaseInsertUntil() {
        return jeusBean.getDatabaseInsertDelay() == null ? "ejbCreate" : jeusBean.getDatabaseInsertDelay().value();
    }

    /** the cmp-fields of ejb-jar.xml */
    public List<CmpFieldType> getCMFieldsInJar() {
        return entityBean.getCmpField();
    }

    /** the cm-fields of schema-info */
    public List<CmFieldType> getCMFields() {
        return schema.getCmField();
    }

    /** the cm-field of schema-info for the field, added when the descriptor has none */
    public CmFieldType getCMFieldInDD(String fieldName) {
        // Linear search by exact field name; the first cm-field with that name wins.
        for (CmFieldType f : schema.getCmField()) {
            if (fieldName.equals(f.getField()))
                return f;
        }
        // The created cm-field is appended to schema-info. Repeated calls for the same name then
        // return this same object, and settings made on it stay in the descriptor.
        CmFieldType f = ObjectFactoryHelper.getJeusDDObjectFactory().createCmFieldType();
        f.setField(fieldName);
        schema.getCmField().add(f);
        return f;
    }

    /** the key fields (prim-key-field of schema-info, then in the bean's field order) */
    public List getCMPkeyFields() {
        return pkeyFields;
    }

    public void addCMPkeyField(String fieldName) {
        // The created cm-field goes only into the key list, not into schema-info's cm-field list.
        CmFieldType f = ObjectFactoryHelper.getJeusDDObjectFactory().createCmFieldType();
        f.setField(fieldName);
        pkeyFields.add(f);
    }

    public boolean isSetAsPkeyField(String fieldName) {
        // With a single primkey-field, only that trimmed name counts, and the key list is ignored.
        if (isPkeyField())
            return fieldName.equals(entityBean.getPrimkeyField().getValue().trim());
        for (Object f : pkeyFields) {
            if (fieldName.equals(((CmFieldType) f).getField()))
                return true;
        }
        return false;
    }

    public void setPrimaryKeyFields(ArrayList orderedPkeyFields) {
        // Ignored when the key is a single primkey-field. The given list is kept by reference, not
        // copied.
        if (!isPkeyField())
            pkeyFields = orderedPkeyFields;
    }

    /** the find-methods of schema-info, then the finders of ejb-jar.xml's queries that schema-info does not give */
    public List getFindMethods() {
        // The dedupe key is the method name followed by the string form of its parameter list, for
        // example "findByName[java.lang.String]". A query is skipped only when this string equals
        // one that a find-method produced.
        ArrayList list = new ArrayList();
        ArrayList<String> names = new ArrayList<String>();
        for (FindMethodType f : schema.getFindMethod()) {
            FindMethodPair pair = new FindMethodPair(f);
            list.add(pair);
            names.add(pair.getMethodName() + pair.getMethodParams());
        }
        for (QueryType q : entityBean.getQuery()) {
            String name = q.getQueryMethod().getMethodName().getValue().trim();
            List<String> params = queryParams(q);
            // A query whose name and parameters match a find-method is dropped, so schema-info's
            // definition takes precedence.
            if (!names.contains(name + params))
                list.add(new FindMethodPair(name, params));
        }
        return list;
    }

    /**
     * Parameter type names are trimmed; a query with no method-params gives an empty list, which
     * matches a no-argument finder.
     */
    private static List<String> queryParams(QueryType q) {
        ArrayList<String> params = new ArrayList<String>();
        if (q.getQueryMethod().getMethodParams() != null) {
            for (JavaTypeType t : q.getQueryMethod().getMethodParams().getMethodParam())
                params.add(t.getValue().trim());
        }
        return params;
    }

    /** the EJB-QL of ejb-jar.xml's query for the finder, or null */
    public String getEJBQL(Method method) {
        // Parameters are compared with Class.getName spellings, such as "int" or
        // "[Ljava.lang.String;" for String[], so the query's method-param values must use the same
        // form.
        Class[] types = method.getParameterTypes();
        for (QueryType q : entityBean.getQuery()) {
            // Queries without ejb-ql are skipped; the first query whose name and parameter types
            // match wins.
            if (!q.getQueryMethod().getMethodName().getValue().trim().equals(method.getName()) || q.getEjbQl() == null)
                continue;
            List<String> params = queryParams(q);
            boolean same = params.size() == types.length;
            // The loop stops at the first mismatching type; a different parameter count fails
            // before the loop starts.
            for (int i = 0; same && i < types.length; i++)
                same = params.get(i).equals(types[i].getName());
            if (same)
                return q.getEjbQl().getValue().trim();
        }
        return null;
    }

    /** the abstract-schema-name of the bean, which its EJB-QL names it by */
    public String getAbstractSchemaName() {
        // Without an abstract-schema-name, the trimmed ejb-name is used.
        return entityBean.getAbstractSchemaName() == null ? getBeanName() : entityBean.getAbstractSchemaName().getValue().trim();
    }

    /** the SQL condition schema-info gives the finder, or null */
    public String getFinderSQL(Method method) {
        Class[] types = method.getParameterTypes();
        for (FindMethodType f : schema.getFindMethod()) {
            FindMethodPair pair = new FindMethodPair(f);
            // Name and parameter count are checked first, so the loop below never indexes past the
            // parameter list.
            if (!pair.getMethodName().equals(method.getName()) || pair.getMethodParams().size() != types.length)
                continue;
            boolean same = true;
            // There is no early exit here: &= keeps same false once any type differs.
            for (int i = 0; i < types.length; i++)
                same &= pair.getMethodParams().get(i).equals(types[i].getName());
            if (same)
                return f.getSql();
        }
        return null;
    }

    /**
     * Null until setCMFieldsForContainer is called; the same holds for every ...ForContainer
     * getter below.
     */
    public ArrayList getCMFieldsForContainer() {
        return cmFieldsForContainer;
    }

    public void setCMFieldsForContainer(ArrayList fields) {
        cmFieldsForContainer = fields;
    }

    public ArrayList getCMPkeyFieldsForContainer() {
        return cmPkeyFieldsForContainer;
    }

    public void setCMPkeyFieldsForContainer(ArrayList fields) {
        cmPkeyFieldsForContainer = fields;
    }

    public ArrayList getPkeyClassFieldListForContainer() {
        return pkeyClassFieldListForContainer;
    }

    public void setPkeyClassFieldListForContainer(ArrayList fields) {
        pkeyClassFieldListForContainer = fields;
    }

    public ArrayList getFindSQLsForContainer() {
        return findSQLsForContainer;
    }

    public void setFindSQLsForContainer(ArrayList sqls) {
        findSQLsForContainer = sqls;
    }

    /**
     * Returned by reference: changes a caller makes to this array are seen by every other holder.
     */
    public int[] getCMFieldTypeIDs() {
        return cmFieldTypeIDs;
    }

    public void setCMFieldTypeIDs(int[] ids) {
        cmFieldTypeIDs = ids;
    }

    public CMRFieldRW[] getSharedReadOnlyCMRFieldRWsForContainer() {
        return sharedReadOnlyCMRFieldRWs;
    }

    public void setSharedReadOnlyCMRFieldRWsForContainer(CMRFieldRW[] rws) {
        sharedReadOnlyCMRFieldRWs = rws;
    }

    public EJBTableCreator getEJBTableCreatorForContainer() {
        return tableCreator;
    }

    public void setEJBTableCreatorForContainer(EJBTableCreator c) {
        tableCreator = c;
    }

    public EJBTableRemover getEJBTableRemoverForContainer() {
        return tableRemover;
    }

    public void setEJBTableRemoverForContainer(EJBTableRemover r) {
        tableRemover = r;
    }

    public EJBCreator getEJBCreatorForContainer() {
        return creator;
    }

    public void setEJBCreatorForContainer(EJBCreator c) {
        creator = c;
    }

    public EJBLoader getEJBLoaderForContainer() {
        return loader;
    }

    public void setEJBLoaderForContainer(EJBLoader l) {
        loader = l;
    }

    public EJBStorer getEJBStorerForContainer() {
        return storer;
    }

    public void setEJBStorerForContainer(EJBStorer s) {
        storer = s;
    }

    public EJBRemover getEJBRemoverForContainer() {
        return remover;
    }

    public void setEJBRemoverForContainer(EJBRemover r) {
        remover = r;
    }

    public EJBFinder getEJBFinderForContainer() {
        return finder;
    }

    public void setEJBFinderForContainer(EJBFinder f) {
        finder = f;
    }

    public EJBCacher getEJBCacherForContainer() {
        return cacher;
    }

    public void setEJBCacherForContainer(EJBCacher c) {
        cacher = c;
    }

    public EJBTableChecker getEJBTableCheckerForContainer() {
        return tableChecker;
    }

    public void setEJBTableCheckerForContainer(EJBTableChecker c) {
        tableChecker = c;
    }

    public EJBKeyGenerator getEJBKeyGeneratorForContainer() {
        return keyGenerator;
    }

    public void setEJBKeyGeneratorForContainer(EJBKeyGenerator g) {
        keyGenerator = g;
    }

    /**
     * Null until setRelationManager is called; this class only stores it.
     */
    public RelationManager getRelationManager() {
        return relationManager;
    }

    public void setRelationManager(RelationManager relationManager) {
        this.relationManager = relationManager;
    }

    /** the runner of instant EJB-QL, made when jeus-bean enables it */
    public EJBDynamicFinder getEJBDynamicFinder() {
        // Null unless the generator has set one.
        return dynamicFinder;
    }

    public void setEJBDynamicFinder(EJBDynamicFinder dynamicFinder) {
        this.dynamicFinder = dynamicFinder;
    }
}
