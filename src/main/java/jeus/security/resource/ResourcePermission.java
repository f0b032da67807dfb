package jeus.security.resource;

import java.security.Permission;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Permission to act on a named server resource, e.g. "jeus.server.node1" with the action "boot".
 * A name ending in "*" covers every name with that prefix, and the action "*" covers every action.
 * Actions are a comma separated list.
 */
public class ResourcePermission extends Permission {
    private final Set<String> actionSet;

    public ResourcePermission(String resource, String actions) {
        super(resource);
        actionSet = new TreeSet<String>();
        if (actions != null) {
            for (String action : actions.split(",")) {
                action = action.trim();
                if (action.length() > 0) {
                    actionSet.add(action);
                }
            }
        }
    }

    public boolean implies(Permission permission) {
        if (!(permission instanceof ResourcePermission)) {
            return false;
        }
        ResourcePermission other = (ResourcePermission) permission;
        String name = getName();
        boolean nameCovered = name.endsWith("*")
                ? other.getName().startsWith(name.substring(0, name.length() - 1))
                : name.equals(other.getName());
        return nameCovered && (actionSet.contains("*") || actionSet.containsAll(other.actionSet));
    }

    /** the actions in a fixed order, joined by "," */
    public String getActions() {
        StringBuilder sb = new StringBuilder();
        for (String action : actionSet) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(action);
        }
        return sb.toString();
    }

    public boolean equals(Object obj) {
        return obj instanceof ResourcePermission && getName().equals(((ResourcePermission) obj).getName())
                && actionSet.equals(((ResourcePermission) obj).actionSet);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[] {getName(), actionSet});
    }
}
