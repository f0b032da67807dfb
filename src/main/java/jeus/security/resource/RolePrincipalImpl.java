package jeus.security.resource;

/**
 * A principal that names a role a subject has, e.g. a role an LDAP server grants it.
 */
public class RolePrincipalImpl extends PrincipalImpl {
    public RolePrincipalImpl(String roleName) {
        super(roleName);
    }
}
