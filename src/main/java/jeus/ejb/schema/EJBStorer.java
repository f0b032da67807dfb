/*
 * Works out once which fields an UPDATE of the bean's row must set, then binds and runs that
 * statement on each store. The order in which initStorer fills storeFieldRWs is the order of the
 * SET columns. store must bind in exactly that order, then bind the key fields for the WHERE
 * clause. When only key columns exist, no statement is built and store returns at once.
 */
package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import jeus.ejb.container.ContainerException;

/**
 * Writes the state of a CMP bean to its row: "UPDATE t SET c1 = ?, ... WHERE k1 = ? AND ...",
 * over its non-key CMP fields that are not read-only, its LOB fields and the foreign keys of its
 * relationship fields kept in its table.
 */
public class EJBStorer {
	public FieldRW[] cmNPkeyNormalFieldRWsInBeanTable;
	public CMPFieldRW[] cmNPkeyClobFieldRWs;
	public CMPFieldRW[] cmNPkeyBlobFieldRWs;
	public CMPFieldRW[] cmPkeyFieldRWs;
	public CMRFieldRW[] joinRelationFieldRWs;
	private FieldRW[] storeFieldRWs;
	private String storeSQL;

	public void initStorer(EJBSQLGenerator generator) {
		ArrayList fields = new ArrayList();
		ArrayList cols = new ArrayList();
		// Normal fields come first, then CLOB fields, then BLOB fields, and that order becomes the
		// SET column order.
		ArrayList all = new ArrayList(java.util.Arrays.asList(cmNPkeyNormalFieldRWsInBeanTable));
		all.addAll(java.util.Arrays.asList(cmNPkeyClobFieldRWs));
		all.addAll(java.util.Arrays.asList(cmNPkeyBlobFieldRWs));
		for (int i = 0; i < all.size(); i++) {
			FieldRW rw = (FieldRW) all.get(i);
			if (rw instanceof CMPFieldRW) {
				if (((CMPFieldRW) rw).isReadOnly())
					continue;
				fields.add(rw);
				cols.add(((CMPFieldRW) rw).getColName());
			} else {
				CMRFieldRW cmr = (CMRFieldRW) rw;
				// A relationship field is skipped if it has no foreign key in this table, is a
				// collection or is read-only. It is also skipped if its first key column is
				// already listed, so no column is set twice.
				if (cmr.keyClassColNames == null || cmr.isCollection || cmr.isReadOnly()
						|| cols.contains(cmr.keyClassColNames[0]))
					continue;
				fields.add(rw);
				for (int j = 0; j < cmr.keyClassColNames.length; j++)
					cols.add(cmr.keyClassColNames[j]);
			}
		}
		storeFieldRWs = (FieldRW[]) fields.toArray(new FieldRW[0]);
		if (cols.isEmpty())
			return; // only key fields: nothing to store
		generator.sqlBuilder.initUpdateSQL((String[]) cols.toArray(new String[0]));
		generator.sqlBuilder.setTableName(generator.tableName);
		storeSQL = generator.sqlBuilder.getSQL() + generator.sqlBuilder.getCommonWhereClause();
	}

	public void store(Object bean, Connection con) throws ContainerException {
		if (storeSQL == null)
			return;
		try {
			PreparedStatement st = con.prepareStatement(storeSQL);
			try {
				int idx = 1;
				for (int i = 0; i < storeFieldRWs.length; i++) {
					if (storeFieldRWs[i] instanceof CMPFieldRW)
						((CMPFieldRW) storeFieldRWs[i]).setToDBStatement(bean, st, idx++);
					else
						idx += ((CMRFieldRW) storeFieldRWs[i]).setToDBStatement(bean, st, idx);
				}
				// Key parameters follow all SET parameters, which matches the where clause
				// appended after the SET list.
				for (int i = 0; i < cmPkeyFieldRWs.length; i++)
					cmPkeyFieldRWs[i].setToDBStatement(bean, st, idx++);
				// Any update count other than one fails; zero means the row is gone.
				if (st.executeUpdate() != 1)
					throw new ContainerException("the row of " + bean + " to store is not there");
			} finally {
				st.close();
			}
		} catch (ContainerException e) {
			throw e;
		} catch (Exception e) {
			throw new ContainerException("cannot store " + bean, e);
		}
	}

	public String toString() {
		return "\t" + storeSQL;
	}
}
