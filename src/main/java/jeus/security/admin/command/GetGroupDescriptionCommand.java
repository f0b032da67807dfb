/*
 * Prints the description of one group; the static description helper is shared with getgroup and
 * getgrouplist.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.resource.Group;
import jeus.security.resource.GroupPrincipalImpl;

import jeus.util.console.Argument;

/**
 * getgroupdescription [-domain domain] groupname
 */
public class GetGroupDescriptionCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");

    public GetGroupDescriptionCommand() {
        super("getgroupdescription", "show a group's description");
        registerArgument(groupArg);
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("description of group " + value(groupArg) + " : " + description(security().getGroup(domain(), groupArg.getValue())));
    }

    /** the group's description; an unknown group is refused */
    static String description(Group group) {
        // A null result from getGroup means the domain has no such group; that case is refused
        // rather than printed as a null description.
        if (group == null) {
            throw new IllegalArgumentException("no such group");
        }
        // Only a GroupPrincipalImpl yields a description; any other Group implementation gives
        // null, which is printed as "null".
        return group instanceof GroupPrincipalImpl ? ((GroupPrincipalImpl) group).getDescription() : null;
    }
}
