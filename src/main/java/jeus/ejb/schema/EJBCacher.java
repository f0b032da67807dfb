/*
 * Builds the key-column SELECT once, then turns each row it returns into a primary key and the
 * container's object for that key. initCacher must run before cache, and setContainer must be
 * called before cache. A key is either the single key CMP field's value or a new pkeyClass
 * instance filled field by field.
 */
package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.persistence.database.SQLTypeTable;

/**
 * Reads the keys of all rows of a CMP bean's table ("SELECT keys FROM t") so that the container
 * can make the objects of the existing entities when it starts (init-caching).
 */
public class EJBCacher {
	public CMPFieldRW[] cmFieldRWs;
	public CMPFieldRW[] cmPkeyFieldRWs;
	public ClassFieldRW[] pkeyClassFieldRWs;
	public boolean isPkeyField;
	public Class pkeyClass;
	private CMEntityContainer container;
	private String cacheSQL;

	public void initCacher(EJBSQLGenerator generator) throws EJBSQLGeneratorException {
		// Columns follow the order of pkeyClassFieldRWs, so result column i+1 later feeds
		// pkeyClassFieldRWs[i] in cache.
		String[] cols = new String[pkeyClassFieldRWs.length];
		for (int i = 0; i < cols.length; i++) {
			// When the key is one CMP field, each slot takes the column of cmPkeyFieldRWs[0].
			if (isPkeyField) {
				cols[i] = cmPkeyFieldRWs[0].getColName();
				continue;
			}
			for (int j = 0; j < cmPkeyFieldRWs.length; j++) {
				if (cmPkeyFieldRWs[j].fieldName.equals(pkeyClassFieldRWs[i].fieldName))
					cols[i] = cmPkeyFieldRWs[j].getColName();
			}
			// A key class field that no key CMP field matches by name stops initialization.
			if (cols[i] == null)
				throw new EJBSQLGeneratorException("the key field " + pkeyClassFieldRWs[i].fieldName + " is no key CMP field");
		}
		generator.sqlBuilder.initSelectSQL(cols);
		generator.sqlBuilder.setTableName(generator.tableName);
		cacheSQL = generator.sqlBuilder.getSQL();
	}

	public void setContainer(CMEntityContainer container) {
		this.container = container;
	}

	/** the objects (EJBEntityObjectImpl) of all rows */
	public Vector cache(Connection con, int fetchSize) throws Exception {
		Vector objects = new Vector();
		PreparedStatement st = con.prepareStatement(cacheSQL);
		try {
			// A fetch size of zero or less leaves the driver's default.
			if (fetchSize > 0)
				st.setFetchSize(fetchSize);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Object pkey;
				if (isPkeyField) {
					pkey = SQLTypeTable.getValue(rs, 1, pkeyClassFieldRWs[0].type, false);
				} else {
					// newInstance needs an accessible no-argument constructor on pkeyClass.
					pkey = pkeyClass.newInstance();
					for (int i = 0; i < pkeyClassFieldRWs.length; i++)
						pkeyClassFieldRWs[i].setValue(pkey, SQLTypeTable.getValue(rs, i + 1, pkeyClassFieldRWs[i].type,
								pkeyClassFieldRWs[i].isPrimitive));
				}
				objects.addElement(container.getEJBObjectWithPkey(pkey));
			}
			rs.close();
		} finally {
			st.close();
		}
		return objects;
	}

	public String toString() {
		return "\t" + cacheSQL;
	}
}
