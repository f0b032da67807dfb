/*
 * Carries a CMP bean's column mapping, finder queries and table settings as a serializable value;
 * the lists are public so callers fill them directly, while the rest goes through accessors.
 */
package jeus.descriptor.ejb;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The database mapping of a CMP entity bean. cmFields, cmFieldColNames and cmFieldTypes are
 * parallel lists ("" where no column or type is given); findMethods, findSQLs and the EJB QL
 * return types (true: Remote) likewise.
 */
public class EJBDBInfo implements Serializable {
    /**
     * Index i of cmFields lines up with index i of cmFieldColNames and cmFieldTypes, so every add
     * to one of these lists needs an add to the other two or later pairs shift out of alignment.
     */
    public ArrayList cmFields = new ArrayList();
    public ArrayList cmFieldColNames = new ArrayList();
    public ArrayList cmFieldTypes = new ArrayList();
    public ArrayList cmExcludeList = new ArrayList();
    public ArrayList cmPkeyFields = new ArrayList();
    public ArrayList findMethods = new ArrayList();
    public ArrayList findSQLs = new ArrayList();

    /**
     * Starts as an empty array, not null, so a length check works before any setter runs; the
     * setter keeps the array it is given rather than a copy.
     */
    private boolean[] ejbQLReturnTypes = new boolean[0];
    private String dbVendor;
    private String dataSourceName;
    /**
     * Both table flags start false until their setters run.
     */
    private boolean creatingTable;
    private boolean deletingTable;
    private String tableName;

    public boolean[] getEJBQLReturnTypes() {
        return ejbQLReturnTypes;
    }

    public void setEJBQLReturnTypes(boolean[] types) {
        ejbQLReturnTypes = types;
    }

    public String getDBVendor() {
        return dbVendor;
    }

    public void setDBVendor(String dbVendor) {
        this.dbVendor = dbVendor;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public boolean isCreatingTable() {
        return creatingTable;
    }

    public void setIsCreatingTable(boolean creatingTable) {
        this.creatingTable = creatingTable;
    }

    public boolean isDeletingTable() {
        return deletingTable;
    }

    public void setIsDeletingTable(boolean deletingTable) {
        this.deletingTable = deletingTable;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
