package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.NoSuchEntityException;

/**
 * Loads the state of a CMP bean from its row: "SELECT cols FROM t WHERE k1 = ? AND ...", the
 * bean's key fields bound. A CMP 2.0 bean is loaded when a field is first read (load with no
 * connection only leaves it unloaded; postLoad reads the row).
 */
public class EJBLoader {
	public CMPFieldRW[] cmPkeyFieldRWs;
	public CMPFieldRW[] cmNPkeyFieldRWs;
	private CMRFieldRW[] cmrFieldRWs = CMRFieldRW.dummyArray;
	private String loadSQL;

	public void initLoader(EJBSQLGenerator generator) {
		java.util.ArrayList cols = new java.util.ArrayList();
		for (int i = 0; i < cmNPkeyFieldRWs.length; i++)
			cols.add(cmNPkeyFieldRWs[i].getColName());
		java.util.ArrayList cmrs = new java.util.ArrayList();
		for (int i = 0; generator.bSchema != null && i < generator.bSchema.relations.size(); i++) {
			CMRFieldRW cmr = ((jeus.xml.binding.ejbHelper.RelationshipRolePair) generator.bSchema.relations.elementAt(i))
					.getFieldRW();
			if (cmr.keyClassColNames == null || cmr.isCollection)
				continue;
			cmrs.add(cmr);
			for (int j = 0; j < cmr.keyClassColNames.length; j++)
				cols.add(cmr.keyClassColNames[j]);
		}
		cmrFieldRWs = (CMRFieldRW[]) cmrs.toArray(CMRFieldRW.dummyArray);
		if (cols.isEmpty()) // only the key: the row must be there
			cols.add(cmPkeyFieldRWs[0].getColName());
		generator.sqlBuilder.initSelectSQL((String[]) cols.toArray(new String[0]));
		generator.sqlBuilder.setTableName(generator.tableName);
		loadSQL = generator.sqlBuilder.getSQL() + generator.sqlBuilder.getCommonWhereClause();
	}

	public void load(Object bean, Connection con) throws Exception {
		PreparedStatement st = con.prepareStatement(loadSQL);
		try {
			for (int i = 0; i < cmPkeyFieldRWs.length; i++)
				cmPkeyFieldRWs[i].setToDBStatement(bean, st, i + 1);
			ResultSet rs = st.executeQuery();
			if (!rs.next())
				throw new NoSuchEntityException("no row for the entity " + bean);
			int idx = 1;
			for (int i = 0; i < cmNPkeyFieldRWs.length; i++)
				cmNPkeyFieldRWs[i].getFromResultSet(bean, rs, idx++);
			for (int i = 0; i < cmrFieldRWs.length; i++)
				idx += cmrFieldRWs[i].getFromResultSet(bean, rs, idx);
			rs.close();
		} finally {
			st.close();
		}
	}

	/** loads the bean now, or, without a connection (CMP 2.0), when a field is first read */
	public void load(Object bean, Connection con, int loaderIdx) throws jeus.ejb.container.ContainerException {
		if (con == null)
			return;
		try {
			load(bean, con);
		} catch (NoSuchEntityException e) {
			throw e;
		} catch (Exception e) {
			throw new jeus.ejb.container.ContainerException("cannot load " + bean, e);
		}
	}

	public void postLoad(Object bean, Connection con, int loaderIdx) throws Exception {
		load(bean, con);
	}

	public String toString() {
		return "\t" + loadSQL;
	}
}
