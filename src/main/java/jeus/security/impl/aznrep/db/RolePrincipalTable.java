package jeus.security.impl.aznrep.db;

import jeus.security.util.DBRepositoryTable;

/**
 * The role policy of the database authorization repository: per domain, the principals (users or
 * groups of the name) a role is given to. A new table gives the first user (jeus) the role
 * administrator.
 */
public class RolePrincipalTable extends DBRepositoryTable {
	public RolePrincipalTable(String vendor) {
		table = "jeus_role_principal";
		columns = new String[] { "domain", "rolename", "principal" };
		columnsType = new String[] { "varchar2(30)", "varchar2(100)", "varchar2(100)" };
		otherColumnsType = new String[] { "varchar(30)", "varchar(100)", "varchar(100)" };
		whereColumns = new String[] { "domain" };
		primaryKeyColumns = new String[] { "domain", "rolename", "principal" };
		super.initSQLBuilder(vendor);
	}

	/** deletes the row giving the role to the principal in the domain */
	public String getDeleteQuery(String domain, String role, String principal) {
		return parameterized("delete from " + table + " where domain = ? and rolename = ? and principal = ?",
				new String[] { domain, role, principal });
	}

	/** inserts the row giving the role to the principal in the domain */
	public String getInsertQuery(String domain, String role, String principal) {
		return parameterized("insert into " + table + " values(?, ?, ?)", new String[] { domain, role, principal });
	}

	protected void initQuery() {
		list.add("insert into " + table + " values('SYSTEM_DOMAIN', 'administrator', 'jeus')");
	}
}
