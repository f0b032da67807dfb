package jeus.ejb.persistence.database;

import java.util.List;

import jeus.ejb.schema.CMPFieldRW;

/**
 * Builds the statements of a CMP bean's SQL writers: SELECT, INSERT, UPDATE and DELETE on one
 * table, every value a parameter marker, and the WHERE clause that finds a row by its primary
 * key columns (the common WHERE clause).
 */
public class SQLBuilder {
	protected final String vendor;
	private String commonWhereClause = "";
	private StringBuilder sql;
	private String kind;
	private String[] columns;
	private String tableName;
	private StringBuilder where;
	private int whereTerms;

	protected SQLBuilder(String vendor) {
		this.vendor = vendor;
	}

	public static SQLBuilder createSQLBuilder(String vendor) {
		return new SQLBuilder(vendor);
	}

	/** " WHERE k1 = ? AND k2 = ?" over the key fields' columns, in their order */
	public void setCommonWhereClause(List cmPkeyFieldRWs) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < cmPkeyFieldRWs.size(); i++) {
			b.append(i == 0 ? " WHERE " : " AND ").append(((CMPFieldRW) cmPkeyFieldRWs.get(i)).getColName()).append(" = ?");
		}
		commonWhereClause = b.toString();
	}

	public String getCommonWhereClause() {
		return commonWhereClause;
	}

	public void initSelectSQL(String[] columns) {
		init("SELECT", columns);
	}

	public void initInsertSQL(String[] columns) {
		init("INSERT", columns);
	}

	public void initUpdateSQL(String[] columns) {
		init("UPDATE", columns);
	}

	public void initDeleteSQL() {
		init("DELETE", null);
	}

	private void init(String kind, String[] columns) {
		this.kind = kind;
		this.columns = columns;
		tableName = null;
		where = null;
		whereTerms = 0;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void beginWhereClause() {
		where = new StringBuilder();
		whereTerms = 0;
	}

	/** adds "col = ?" for each column, joined by AND */
	public void addWhereQuestion(String[] cols) {
		for (int i = 0; i < cols.length; i++) {
			where.append(whereTerms++ == 0 ? " WHERE " : " AND ").append(cols[i]).append(" = ?");
		}
	}

	public void finishWhereClause() {
	}

	/** the statement built since the last init */
	public String getSQL() {
		sql = new StringBuilder();
		if (kind.equals("SELECT")) {
			sql.append("SELECT ");
			join(columns, "");
			sql.append(" FROM ").append(tableName);
		} else if (kind.equals("INSERT")) {
			sql.append("INSERT INTO ").append(tableName).append(" (");
			join(columns, "");
			sql.append(") VALUES (");
			for (int i = 0; i < columns.length; i++)
				sql.append(i == 0 ? "?" : ", ?");
			sql.append(")");
		} else if (kind.equals("UPDATE")) {
			sql.append("UPDATE ").append(tableName).append(" SET ");
			join(columns, " = ?");
		} else {
			sql.append("DELETE FROM ").append(tableName);
		}
		if (where != null)
			sql.append(where);
		return sql.toString();
	}

	private void join(String[] cols, String suffix) {
		for (int i = 0; i < cols.length; i++) {
			if (i != 0)
				sql.append(", ");
			sql.append(cols[i]).append(suffix);
		}
	}
}
