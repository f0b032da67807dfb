/*
 * Removes a group from the domain with one call to removeGroup and prints a confirmation. Unlike
 * addgroup, this command makes no existence check, so an unknown group is left to removeGroup.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * removegroup [-domain domain] groupname: its members leave it.
 */
public class RemoveGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");

    public RemoveGroupCommand() {
        super("removegroup", "remove a group");
        registerArgument(groupArg);
    }

    protected void execute(PrintStream out) throws Exception {
        security().removeGroup(domain(), value(groupArg));
        out.println("group " + groupArg.getValue() + " removed from domain " + domain());
    }
}
