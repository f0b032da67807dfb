/*
 * Prints whether a user belongs to a group, as the boolean returned by isMember.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * ismember [-domain domain] groupname username
 */
public class IsMemberCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");
    private final Argument userArg = new Argument("username", "user name");

    public IsMemberCommand() {
        super("ismember", "tell whether a user is in a group");
        registerArgument(groupArg);
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        // The arguments are registered group first, so on the command line the group name comes
        // before the user name, even though the message names the user first.
        out.println("user " + value(userArg) + " is a member of group " + value(groupArg) + " : "
                + security().isMember(domain(), groupArg.getValue(), userArg.getValue()));
    }
}
