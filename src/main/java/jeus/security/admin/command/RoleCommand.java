package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.resource.RolePermission;
import jeus.util.console.Argument;

/**
 * A change of the role policy of a domain's stored policy: a role given to a user or group
 * (principal) or taken from it, or the role excluded, included, unchecked or checked.
 */
public abstract class RoleCommand extends SecurityCommand {
    private final String change;
    private final Argument principalArg = new Argument("principal", "user or group name");
    private final Argument roleArg = new Argument("role", "role name");

    protected RoleCommand(String name, String comment, String change) {
        super(name, comment);
        this.change = change;
        if (change.endsWith("assign")) {
            registerArgument(principalArg);
        }
        registerArgument(roleArg);
    }

    protected void execute(PrintStream out) throws Exception {
        String owner = change.endsWith("assign") ? value(principalArg) : null;
        security().changePolicy(domain(), null, new RolePermission(value(roleArg)), owner, change);
        out.println(getName() + " done : role " + roleArg.getValue() + (owner == null ? "" : ", principal " + owner));
    }
}
