/*
 * Role policy change command whose change kind, passed to RoleCommand, is "exclude".
 */
package jeus.security.admin.command;

/**
 * excluderole [-domain domain] role
 */
public class ExcludeRoleCommand extends RoleCommand {
    public ExcludeRoleCommand() {
        super("excluderole", "exclude a role (nobody has it)", "exclude");
    }
}
