package jeus.security.admin.command;

/**
 * assignrole [-domain domain] principal role
 */
public class AssignRoleCommand extends RoleCommand {
    public AssignRoleCommand() {
        super("assignrole", "give a user or group a role", "assign");
    }
}
