/*
 * Shared base of the resource policy commands: each subclass gives only the name, help text and
 * change kind, and this class registers the arguments and makes one changePolicy call. The role
 * argument exists only for changes ending in "assign".
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Policy;
import jeus.security.util.PermissionMaker;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;

/**
 * A change of a context's resource policy in a domain's stored policy: a resource permission
 * given to a role or taken from it, or the permission excluded, included, unchecked or checked.
 */
public abstract class ResourceCommand extends SecurityCommand {
    private final String change;
    private final ArgumentedOption contextOption = new ArgumentedOption("context", "context_id", "policy context",
            Policy.DEFAULT_CONTEXT_ID);
    private final Argument roleArg = new Argument("role", "role name");
    private final Argument resourceArg = new Argument("resource", "resource name");
    private final Argument actionsArg = new Argument("actions", "actions, comma separated", "*");

    protected ResourceCommand(String name, String comment, String change) {
        super(name, comment);
        this.change = change;
        registerArgument(contextOption);
        // execute repeats this same test, so roleArg is read only when it was registered here.
        if (change.endsWith("assign")) {
            registerArgument(roleArg);
        }
        registerArgument(resourceArg);
        registerArgument(actionsArg);
    }

    protected void execute(PrintStream out) throws Exception {
        String owner = change.endsWith("assign") ? value(roleArg) : null;
        // Without -context, Policy.DEFAULT_CONTEXT_ID is used, and actions default to "*". For
        // example, "excluderesource db" excludes resource db with actions "*" in the default
        // context, with a null owner.
        String context = contextOption.isSet() ? contextOption.getValue() : Policy.DEFAULT_CONTEXT_ID;
        security().changePolicy(domain(), context, PermissionMaker.makeResourcePermission(value(resourceArg),
                actionsArg.isSet() ? actionsArg.getValue() : "*"), owner, change);
        out.println(getName() + " done : resource " + resourceArg.getValue() + (owner == null ? "" : ", role " + owner));
    }
}
