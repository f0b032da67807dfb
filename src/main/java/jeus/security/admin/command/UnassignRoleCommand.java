package jeus.security.admin.command;

/**
 * unassignrole [-domain domain] principal role
 */
public class UnassignRoleCommand extends RoleCommand {
    public UnassignRoleCommand() {
        super("unassignrole", "take a role from a user or group", "unassign");
    }
}
