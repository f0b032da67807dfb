/*
 * Prints a group's name, description and members on three lines, reusing
 * GetGroupDescriptionCommand.description for the middle line.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.Arrays;

import jeus.util.console.Argument;

/**
 * getgroup [-domain domain] groupname: its description and members.
 */
public class GetGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");

    public GetGroupCommand() {
        super("getgroup", "show a group");
        registerArgument(groupArg);
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("group : " + value(groupArg));
        // An unknown group throws here, after the name line has already been printed, so the
        // members line is never reached.
        out.println("description : " + GetGroupDescriptionCommand.description(security().getGroup(domain(), groupArg.getValue())));
        out.println("members : " + Arrays.asList(security().getMembersFromGroup(domain(), groupArg.getValue())));
    }
}
