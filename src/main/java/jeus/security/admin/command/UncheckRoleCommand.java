/*
 * Unchecks a role through RoleCommand; "uncheck" doesn't end in "assign", so only the role
 * argument is registered.
 */
package jeus.security.admin.command;

/**
 * uncheckrole [-domain domain] role
 */
public class UncheckRoleCommand extends RoleCommand {
    public UncheckRoleCommand() {
        super("uncheckrole", "uncheck a role (everyone has it)", "uncheck");
    }
}
