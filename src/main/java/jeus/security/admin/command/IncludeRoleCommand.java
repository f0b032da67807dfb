/*
 * Role policy change command whose change kind, passed to RoleCommand, is "include".
 */
package jeus.security.admin.command;

/**
 * includerole [-domain domain] role
 */
public class IncludeRoleCommand extends RoleCommand {
    public IncludeRoleCommand() {
        super("includerole", "include an excluded role again", "include");
    }
}
