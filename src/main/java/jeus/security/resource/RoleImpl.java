package jeus.security.resource;

import java.io.Serializable;

import jeus.security.base.Role;

/**
 * A role known by its name, e.g. a security-role of a deployment descriptor. Roles of the same
 * name are equal.
 */
public class RoleImpl implements Role, Serializable {
    private final String name;

    public RoleImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        return obj instanceof RoleImpl && name.equals(((RoleImpl) obj).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return "Role[" + name + "]";
    }
}
