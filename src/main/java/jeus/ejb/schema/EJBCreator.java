package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

/**
 * Inserts the row of a new CMP bean: "INSERT INTO t (cols) VALUES (?, ...)" over its CMP fields
 * (without the key fields when the database makes the key), its LOB fields, and the foreign
 * keys of the relationship fields kept in its table.
 */
public class EJBCreator {
	public CMPFieldRW[] cmPkeyFieldRWs;
	public CMPFieldRW[] cmNPkeyClobFieldRWs;
	public CMPFieldRW[] cmNPkeyBlobFieldRWs;
	public CMPFieldRW[] cmNormalFieldRWs;
	public CMRFieldRW[] managableCMRFieldList;
	private CMPFieldRW[] insertFieldRWs;
	private CMRFieldRW[] insertCMRFieldRWs;
	private String insertSQL;

	public void initCreator(EJBSQLGenerator generator) {
		ArrayList fields = new ArrayList();
		ArrayList cols = new ArrayList();
		add(fields, cols, cmNormalFieldRWs);
		add(fields, cols, cmNPkeyClobFieldRWs);
		add(fields, cols, cmNPkeyBlobFieldRWs);
		insertFieldRWs = (CMPFieldRW[]) fields.toArray(CMPFieldRW.dummyArray);
		ArrayList cmrs = new ArrayList();
		if (managableCMRFieldList != null) {
			for (int i = 0; i < managableCMRFieldList.length; i++) {
				CMRFieldRW cmr = managableCMRFieldList[i];
				// a foreign key held by CMP fields too is written with them
				if (cmr.keyClassColNames == null)
					continue;
				boolean shared = false;
				for (int j = 0; j < cmr.keyClassColNames.length; j++)
					shared |= cols.contains(cmr.keyClassColNames[j]);
				if (shared)
					continue;
				cmrs.add(cmr);
				for (int j = 0; j < cmr.keyClassColNames.length; j++)
					cols.add(cmr.keyClassColNames[j]);
			}
		}
		insertCMRFieldRWs = (CMRFieldRW[]) cmrs.toArray(CMRFieldRW.dummyArray);
		generator.sqlBuilder.initInsertSQL((String[]) cols.toArray(new String[0]));
		generator.sqlBuilder.setTableName(generator.tableName);
		insertSQL = generator.sqlBuilder.getSQL();
	}

	private static void add(ArrayList fields, ArrayList cols, CMPFieldRW[] rws) {
		if (rws == null)
			return;
		for (int i = 0; i < rws.length; i++) {
			fields.add(rws[i]);
			cols.add(rws[i].getColName());
		}
	}

	public void create(Object bean, Connection con) throws Exception {
		PreparedStatement st = con.prepareStatement(insertSQL);
		try {
			int idx = 1;
			for (int i = 0; i < insertFieldRWs.length; i++)
				insertFieldRWs[i].setToDBStatement(bean, st, idx++);
			for (int i = 0; i < insertCMRFieldRWs.length; i++)
				idx += insertCMRFieldRWs[i].setToDBStatement(bean, st, idx);
			st.executeUpdate();
		} finally {
			st.close();
		}
	}

	public String toString() {
		return "\t" + insertSQL;
	}
}
