package jeus.security.resource;

/**
 * A principal that names a group a subject belongs to; a role can be granted to a group as to a
 * user. It never equals a user principal of the same name.
 */
public class GroupPrincipalImpl extends PrincipalImpl implements Group {
    private String description;

    public GroupPrincipalImpl(String groupName) {
        super(groupName);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
