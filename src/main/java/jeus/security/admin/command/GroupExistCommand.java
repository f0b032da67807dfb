/*
 * Prints true or false for whether the domain has a group of the given name, treating any non-null
 * result from getGroup as existence. An unknown group is not an error here.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * groupexist [-domain domain] groupname
 */
public class GroupExistCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");

    public GroupExistCommand() {
        super("groupexist", "tell whether a group exists");
        registerArgument(groupArg);
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("group " + value(groupArg) + " exists : " + (security().getGroup(domain(), groupArg.getValue()) != null));
    }
}
