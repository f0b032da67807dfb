package jeus.security.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the database security repository. A subclass names the table, its columns with
 * their types (Oracle types, and the types of the other vendors), the columns of its select
 * condition and its primary key; this class makes the statements from them. Select statements
 * take the condition values as parameters.
 */
public abstract class DBRepositoryTable {
    protected String table;
    protected String[] columns;
    protected String[] columnsType;
    protected String[] otherColumnsType;
    protected String[] whereColumns;
    protected String[] primaryKeyColumns;
    /** the statements that fill a new table with its first rows */
    protected List list = new ArrayList();

    private String vendor;

    /**
     * The values of the parameterized statements queued on this thread, in the order queued;
     * DBConverter.executeUpdate binds them to the statements that take parameters.
     */
    private static final ThreadLocal PARAMETERS = ThreadLocal.withInitial(java.util.LinkedList::new);

    /** the statement, its values queued for the statement's parameters */
    protected static String parameterized(String statement, String[] values) {
        ((List) PARAMETERS.get()).add(values);
        return statement;
    }

    /** the values of the next parameterized statement queued on this thread, taken off the queue */
    public static String[] nextParameters() {
        return (String[]) ((java.util.LinkedList) PARAMETERS.get()).poll();
    }

    /** Drops the values queued on this thread. */
    public static void clearParameters() {
        ((List) PARAMETERS.get()).clear();
    }

    /** Chooses the column types of the vendor's database. */
    protected void initSQLBuilder(String vendor) {
        this.vendor = vendor;
    }

    /** Queues the statements that fill a new table (in list). */
    protected abstract void initQuery();

    public String getCreateQuery() {
        String[] types = "oracle".equalsIgnoreCase(vendor) ? columnsType : otherColumnsType;
        StringBuffer query = new StringBuffer("create table " + table + " (");
        for (int i = 0; i < columns.length; i++) {
            query.append(columns[i]).append(" ").append(types[i]).append(", ");
        }
        query.append("primary key (").append(join(primaryKeyColumns, ", ")).append("))");
        return query.toString();
    }

    public String getDropQuery() {
        return "drop table " + table;
    }

    /** select * from the table where each of the where columns equals its parameter */
    public String getSelectQuery() {
        StringBuffer query = new StringBuffer("select * from " + table);
        if (whereColumns != null && whereColumns.length > 0) {
            query.append(" where ").append(join(whereColumns, " = ? and ")).append(" = ?");
        }
        return query.toString();
    }

    public List getInitQuery() {
        list.clear();
        initQuery();
        return list;
    }

    /** the value as an SQL literal: null, or quoted with its quotes doubled */
    protected String convertNull(String value) {
        if (value == null) {
            return "null";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    private static String join(String[] names, String separator) {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(names[i]);
        }
        return joined.toString();
    }
}
