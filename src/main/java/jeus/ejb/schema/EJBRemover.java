/*
 * Builds a DELETE statement once through the shared SQL builder, then runs it for each removed
 * bean. initRemover must run before remove, and cmPkeyFIeldRWs must be filled first, because
 * remove binds one parameter per key field.
 */
package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.ejb.EntityBean;
import javax.transaction.Transaction;

import jeus.ejb.container.ContainerException;
import jeus.ejb.container.RelationManager;
import jeus.util.StringUtil;
import jeus.util.message.JeusMessage_EJB11;

/**
 * Deletes the row of a removed CMP bean: "DELETE FROM t WHERE k1 = ? AND ...", the bean's key
 * fields bound; exactly one row must go.
 */
public class EJBRemover {
	protected static final String lineSep = StringUtil.lineSeparator;

	public CMPFieldRW[] cmPkeyFIeldRWs;
	protected RelationManager rMan;
	private String removeSQL;

	public void setRelationManager(RelationManager rMan) {
		this.rMan = rMan;
	}

	/**
	 * The WHERE clause comes from the builder's common where clause, whose placeholders the key
	 * fields fill in array order, starting at parameter 1.
	 */
	protected String writeRemoveBeanEntitySQL(EJBSQLGenerator generator) {
		generator.sqlBuilder.initDeleteSQL();
		generator.sqlBuilder.setTableName(generator.tableName);
		return generator.sqlBuilder.getSQL() + generator.sqlBuilder.getCommonWhereClause();
	}

	public void initRemover(EJBSQLGenerator generator) {
		removeSQL = writeRemoveBeanEntitySQL(generator);
	}

	public void remove(EntityBean bean, Connection con, Transaction tx) throws Exception {
		PreparedStatement stat = con.prepareStatement(removeSQL);
		try {
			for (int i = 0; i < cmPkeyFIeldRWs.length; ++i)
				cmPkeyFIeldRWs[i].setToDBStatement(bean, stat, i + 1);
			// A count of zero means no row had the key; a count above one means the key matched
			// several rows, and that count is passed with the error.
			int rc = stat.executeUpdate();
			if (rc == 0)
				throw new ContainerException(JeusMessage_EJB11._7159);
			if (rc > 1)
				throw new ContainerException(JeusMessage_EJB11._7160, Integer.toString(rc));
		} finally {
			stat.close();
		}
	}

	public String toString() {
		return "\t" + removeSQL;
	}
}
