/*
 * Security policy that grants every permission. Both getPermissions overloads return one
 * collection holding only AllPermission, implies answers true for any domain and permission, and
 * refresh does nothing.
 */
package jeus.server;

import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.ProtectionDomain;

class AllPermissionPolicy extends Policy {
	/**
	 * Built once in the static block below and returned to every caller of either getPermissions
	 * overload.
	 */
	private final static PermissionCollection PERMISSION_COLLECTION = new Permissions();
	static {
		PERMISSION_COLLECTION.add(new AllPermission());
	}

	public void refresh() {
	}
	
	public PermissionCollection getPermissions(CodeSource codeSource) {
		return PERMISSION_COLLECTION;
	}

	public boolean implies(ProtectionDomain domain, Permission permission) {
		return true;
	}
	
	public PermissionCollection getPermissions(ProtectionDomain domian) {
		return PERMISSION_COLLECTION;
	}
}
