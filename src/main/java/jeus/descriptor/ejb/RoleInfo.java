package jeus.descriptor.ejb;

import java.io.Serializable;

/**
 * A security role of an EJB module and what is assigned to it (the Vector of its users).
 */
public class RoleInfo implements Serializable {
    private String role;
    private Object data;

    public RoleInfo(String role, Object data) {
        this.role = role;
        this.data = data;
    }

    public String getRole() {
        return role;
    }

    public Object getData() {
        return data;
    }
}
