/*
 * Asks the domain whether a user holds a role by passing a RolePermission for the role name to
 * authorize, and prints yes or no.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.resource.RolePermission;

import jeus.util.console.Argument;

/**
 * authorizerole [-domain domain] username role: yes or no.
 */
public class AuthorizeRoleCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument roleArg = new Argument("role", "role name");

    public AuthorizeRoleCommand() {
        super("authorizerole", "tell whether a user has a role");
        registerArgument(userArg);
        registerArgument(roleArg);
    }

    protected void execute(PrintStream out) throws Exception {
        // The context argument is null here, unlike authorizeresource, which passes the value of
        // its -context option.
        boolean granted = security().authorize(domain(), value(userArg), null, new RolePermission(value(roleArg)));
        out.println("user " + userArg.getValue() + " has the role " + roleArg.getValue() + " : " + (granted ? "yes" : "no"));
    }
}
