package jeus.security.impl.aznrep;

import java.security.Permission;
import java.sql.ResultSet;
import java.util.List;

import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.impl.aznrep.db.ResourcePermissionTable;
import jeus.security.impl.aznrep.db.RolePrincipalTable;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RoleImpl;
import jeus.security.resource.RolePermission;
import jeus.security.util.DBConverter;
import jeus.security.util.InstanceMaker;

/**
 * Reads the stored policy of a domain from the database authorization tables
 * (jeus_role_principal, jeus_resource_permission), which it makes with their first rows when
 * they are missing.
 */
public class CustomJeusDBPoliciesConverter extends DBConverter {
    private final String domainName;

    private RolePrincipalTable roleTable;

    private ResourcePermissionTable resourceTable;

    public CustomJeusDBPoliciesConverter(String domainName, String exportName, String vendor, String driver, String url,
            String user, String password) throws Exception {
        super(exportName, driver, url, user, password);
        this.domainName = domainName;
        this.vendor = vendor;
        create();
    }

    public void create() throws Exception {
        roleTable = new RolePrincipalTable(vendor);
        resourceTable = new ResourcePermissionTable(vendor);
        List roleInit = roleTable.getInitQuery();
        List resourceInit = resourceTable.getInitQuery();
        roleInit.addAll(resourceInit);
        create(new String[] {roleTable.getCreateQuery(), resourceTable.getCreateQuery()},
                (String[]) roleInit.toArray(new String[roleInit.size()]));
    }

    /** the role policy of the domain as the tables hold it now: each role to the users and groups of its principals */
    public synchronized PermissionMap getRolePolicy() throws Exception {
        PermissionMap map = new PermissionMap();
        try {
            ResultSet rs = executeSelectQuery(roleTable.getSelectQuery(), new String[] {domainName});
            while (rs.next()) {
                String principal = rs.getString("principal");
                map.addPermission(new RolePermission(rs.getString("rolename")), new Object[] {
                        new PrincipalImpl(principal), new GroupPrincipalImpl(principal)}, false, false);
            }
        } finally {
            close();
        }
        return map;
    }

    /** Gives the role to the principal (users and groups of the name) in the tables, or takes it back. */
    public synchronized void changeRole(String role, String principal, boolean assign) throws Exception {
        try {
            String delete = roleTable.getDeleteQuery(domainName, role, principal);
            executeUpdate(assign ? new String[] {delete, roleTable.getInsertQuery(domainName, role, principal)}
                    : new String[] {delete});
        } finally {
            close();
        }
    }

    /** the resource policies of the domain: its stored permissions per context, given to roles */
    protected Object fromDBTable() throws Exception {
        Policy policy = new Policy();
        try {
            ResultSet rs = executeSelectQuery(resourceTable.getSelectQuery(), new String[] {domainName});
            while (rs.next()) {
                Permission permission = (Permission) InstanceMaker.makeInstance(rs.getString("classname"), new Object[] {
                        rs.getString("resourcename"), rs.getString("actions")});
                policy.addResourcePolicy(rs.getString("contextid")).addPermission(permission,
                        new Object[] {new RoleImpl(rs.getString("rolename"))}, false, false);
            }
        } finally {
            close();
        }
        return policy;
    }

    protected Object fromDBTable(String name) throws Exception {
        return fromDBTable();
    }

    protected void toDBTable(Object object) throws Exception {
        throw new UnsupportedOperationException("the stored policy is changed in its tables");
    }
}
