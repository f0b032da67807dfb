/*
 * Builds the CREATE TABLE statement for the bean's table once, plus one CREATE TABLE per join
 * table, and runs them on a connection. Columns come first from the CMP fields, then from
 * relationship foreign key columns not already listed, and last a primary key constraint over the
 * key fields. createTable always runs the bean table's CREATE, but creates a join table only when
 * a probe of it fails.
 */
package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Makes the table of a CMP bean: "CREATE TABLE t (col TYPE, ..., CONSTRAINT <bean>_PKEY PRIMARY
 * KEY (key columns))", the column types as the descriptor (or the type table) gives them; and the
 * join tables of its many-to-many relationships that are not there yet.
 */
public class EJBTableCreator {
	private String createSQL;
	/**
	 * The map is keyed by join table name and keeps insertion order, so a repeated name is created
	 * once, with the SQL put last.
	 */
	private final java.util.Map joinSQLs = new java.util.LinkedHashMap();

	public void initTableCreator(EJBSQLGenerator generator) {
		StringBuilder b = new StringBuilder("CREATE TABLE ").append(generator.tableName).append(" (");
		for (int i = 0; i < generator.cmFieldRWs.size(); i++) {
			CMPFieldRW rw = (CMPFieldRW) generator.cmFieldRWs.get(i);
			b.append(i == 0 ? "" : ", ").append(rw.getColName()).append(' ').append(rw.typeName);
			// Key fields and primitive-typed fields get NOT NULL.
			if (rw.isPrimaryKeyField() || rw.isPrimitive)
				b.append(" NOT NULL");
		}
		for (int i = 0; i < generator.bSchema.relations.size(); i++) {
			CMRFieldRW cmr = ((jeus.xml.binding.ejbHelper.RelationshipRolePair) generator.bSchema.relations.elementAt(i))
					.getFieldRW();
			if (cmr.relationTableName != null)
				joinSQLs.put(cmr.relationTableName, "CREATE TABLE " + cmr.relationTableName + " (" + cmr.pairFieldRW.relationColNames[0]
						+ ' ' + cmr.pairFieldRW.typeNames[0] + ", " + cmr.relationColNames[0] + ' ' + cmr.typeNames[0] + ')');
			if (cmr.keyClassColNames == null || cmr.typeNames == null)
				continue;
			for (int j = 0; j < cmr.keyClassColNames.length; j++) {
				// A foreign key column whose name matches a CMP column, ignoring case, is already
				// listed and is not added again.
				if (!isCMPColumn(generator, cmr.keyClassColNames[j]))
					b.append(", ").append(cmr.keyClassColNames[j]).append(' ').append(cmr.typeNames[j]);
			}
		}
		// With no key fields, no PRIMARY KEY constraint is added.
		if (!generator.cmPkeyFieldRWs.isEmpty()) {
			b.append(", CONSTRAINT ").append(generator.tableName).append("_PKEY PRIMARY KEY (");
			for (int i = 0; i < generator.cmPkeyFieldRWs.size(); i++)
				b.append(i == 0 ? "" : ", ").append(((CMPFieldRW) generator.cmPkeyFieldRWs.get(i)).getColName());
			b.append(')');
		}
		createSQL = b.append(')').toString();
	}

	private static boolean isCMPColumn(EJBSQLGenerator generator, String column) {
		for (int i = 0; i < generator.cmFieldRWs.size(); i++) {
			if (((CMPFieldRW) generator.cmFieldRWs.get(i)).getColName().equalsIgnoreCase(column))
				return true;
		}
		return false;
	}

	public void createTable(Connection con) throws Exception {
		Statement st = con.createStatement();
		try {
			st.executeUpdate(createSQL);
			for (java.util.Iterator it = joinSQLs.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry join = (java.util.Map.Entry) it.next();
				try {
					// The probe SELECT returns no row, and any SQLException from it counts as a
					// missing table and triggers the CREATE. Existing join tables are left alone,
					// unlike the bean table, whose CREATE failure propagates.
					st.executeQuery("SELECT * FROM " + join.getKey() + " WHERE 1 = 0").close();
				} catch (java.sql.SQLException missing) {
					st.executeUpdate((String) join.getValue());
				}
			}
		} finally {
			st.close();
		}
	}

	public String getSQL() {
		return createSQL;
	}

	public String toString() {
		return "\t" + createSQL;
	}
}
