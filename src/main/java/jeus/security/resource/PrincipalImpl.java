package jeus.security.resource;

import java.io.Serializable;
import java.security.Principal;

/**
 * A principal known by its name, e.g. a user name.
 */
public class PrincipalImpl implements Principal, Serializable {
    private final String name;

    public PrincipalImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        // a role principal never equals a user principal of the same name
        return obj != null && obj.getClass() == getClass() && name.equals(((PrincipalImpl) obj).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
