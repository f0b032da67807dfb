/*
 * Puts a user in a group of the domain with one call to addUserToGroup, passing the group name
 * before the user name as the arguments are registered. A confirmation is printed only if that
 * call returns normally.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * addusertogroup [-domain domain] groupname username
 */
public class AddUserToGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");
    private final Argument userArg = new Argument("username", "user name");

    public AddUserToGroupCommand() {
        super("addusertogroup", "put a user in a group");
        registerArgument(groupArg);
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        security().addUserToGroup(domain(), value(groupArg), value(userArg));
        out.println("user " + userArg.getValue() + " added to group " + groupArg.getValue());
    }
}
