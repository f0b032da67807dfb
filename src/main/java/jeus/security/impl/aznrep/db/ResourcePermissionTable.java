package jeus.security.impl.aznrep.db;

import jeus.security.util.DBRepositoryTable;

/**
 * The resource policies of the database authorization repository: per domain and context, the
 * permissions (class, resource, actions) a role is given. A new table gives the role
 * administrator every resource of the system domain.
 */
public class ResourcePermissionTable extends DBRepositoryTable {
	public ResourcePermissionTable(String vendor) {
		table = "jeus_resource_permission";
		columns = new String[] { "domain", "contextid", "rolename", "resourcename", "actions", "classname" };
		columnsType = new String[] { "varchar2(30)", "varchar2(100)", "varchar2(100)", "varchar2(200)",
				"varchar2(100)", "varchar2(100)" };
		otherColumnsType = new String[] { "varchar(30)", "varchar(100)", "varchar(100)", "varchar(200)",
				"varchar(100)", "varchar(100)" };
		whereColumns = new String[] { "domain" };
		primaryKeyColumns = new String[] { "domain", "contextid", "rolename", "resourcename" };
		super.initSQLBuilder(vendor);
	}

	protected void initQuery() {
		list.add("insert into " + table
				+ " values('SYSTEM_DOMAIN', 'default', 'administrator', '*', '*', 'jeus.security.resource.ResourcePermission')");
	}
}
