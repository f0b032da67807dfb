/*
 * Asks the domain whether a user holds a resource permission and prints yes or no. The permission
 * is built by PermissionMaker from the resource name and actions, and authorize checks it in the
 * policy context given by -context.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Policy;
import jeus.security.util.PermissionMaker;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;

/**
 * authorizeresource [-domain domain] [-context context_id] username resource [actions]: whether
 * the domain grants the user the resource permission (yes or no).
 */
public class AuthorizeResourceCommand extends SecurityCommand {
    private final ArgumentedOption contextOption = new ArgumentedOption("context", "context_id", "policy context",
            Policy.DEFAULT_CONTEXT_ID);
    private final Argument userArg = new Argument("username", "user name");
    private final Argument resourceArg = new Argument("resource", "resource name");
    private final Argument actionsArg = new Argument("actions", "actions, comma separated", "*");

    public AuthorizeResourceCommand() {
        super("authorizeresource", "tell whether a user has a resource permission");
        registerArgument(contextOption);
        registerArgument(userArg);
        registerArgument(resourceArg);
        registerArgument(actionsArg);
    }

    protected void execute(PrintStream out) throws Exception {
        // When no actions are given, "*" is used, which is the same as the argument's declared
        // default. For example, "authorizeresource user1 db read" checks only the read action,
        // while "authorizeresource user1 db" checks "*".
        boolean granted = security().authorize(domain(), value(userArg), contextOption.getValue(),
                PermissionMaker.makeResourcePermission(value(resourceArg), actionsArg.isSet() ? actionsArg.getValue() : "*"));
        out.println("user " + userArg.getValue() + " has the resource " + resourceArg.getValue() + " : " + (granted ? "yes" : "no"));
    }
}
