/*
 * Takes a user out of a group with one call to removeUserFromGroup, passing the group name before
 * the user name as the arguments are registered. A confirmation is printed only if that call
 * returns normally.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * removeuserfromgroup [-domain domain] groupname username
 */
public class RemoveUserFromGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");
    private final Argument userArg = new Argument("username", "user name");

    public RemoveUserFromGroupCommand() {
        super("removeuserfromgroup", "take a user out of a group");
        registerArgument(groupArg);
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        security().removeUserFromGroup(domain(), value(groupArg), value(userArg));
        out.println("user " + userArg.getValue() + " removed from group " + groupArg.getValue());
    }
}
