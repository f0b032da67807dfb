/*
 * Prints the members of one group on a single line. The array from getMembersFromGroup is wrapped
 * by Arrays.asList so it prints as "[a, b]" and not as an array reference.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.Arrays;

import jeus.util.console.Argument;

/**
 * getmembersfromgroup [-domain domain] groupname
 */
public class GetMembersFromGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");

    public GetMembersFromGroupCommand() {
        super("getmembersfromgroup", "list the members of a group");
        registerArgument(groupArg);
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("members of group " + value(groupArg) + " : " + Arrays.asList(security().getMembersFromGroup(domain(), groupArg.getValue())));
    }
}
