/*
 * Role policy change command whose change kind, passed to RoleCommand, is "check".
 */
package jeus.security.admin.command;

/**
 * checkrole [-domain domain] role
 */
public class CheckRoleCommand extends RoleCommand {
    public CheckRoleCommand() {
        super("checkrole", "check an unchecked role again", "check");
    }
}
