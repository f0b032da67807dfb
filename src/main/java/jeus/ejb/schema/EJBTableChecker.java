package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.Statement;

import jeus.ejb.container.RelationManager;

/**
 * Checks that the table of a CMP bean is there with the bean's columns: selects them for no row
 * ("SELECT cols FROM t WHERE 1 = 0"), which fails for a missing table or column.
 */
public class EJBTableChecker {
	public CMPFieldRW[] cmFieldRWs;
	public String beanTableName;
	private String checkSQL;

	public void initTableChecker(EJBSQLGenerator generator) {
		StringBuilder b = new StringBuilder("SELECT ");
		for (int i = 0; i < cmFieldRWs.length; i++)
			b.append(i == 0 ? "" : ", ").append(cmFieldRWs[i].getColName());
		checkSQL = b.append(" FROM ").append(beanTableName).append(" WHERE 1 = 0").toString();
	}

	public void checkTable(Connection con, RelationManager rMan) throws Exception {
		Statement st = con.createStatement();
		try {
			st.executeQuery(checkSQL).close();
		} finally {
			st.close();
		}
	}

	public String toString() {
		return "\t" + checkSQL;
	}
}
