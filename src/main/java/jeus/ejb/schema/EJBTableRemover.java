package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.Statement;

/** Drops the table of a CMP bean ("DROP TABLE t"). */
public class EJBTableRemover {
	private String dropSQL;

	public void initTableRemover(EJBSQLGenerator generator) {
		dropSQL = "DROP TABLE " + generator.tableName;
	}

	public void removeTable(Connection con) throws Exception {
		Statement st = con.createStatement();
		try {
			st.executeUpdate(dropSQL);
		} finally {
			st.close();
		}
	}

	public String toString() {
		return "\t" + dropSQL;
	}
}
