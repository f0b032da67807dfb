/*
 * Replaces a group's description: reads the group through the node's security service, sets the
 * new text on it and hands the group back with addGroup.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.resource.Group;
import jeus.security.resource.GroupPrincipalImpl;

import jeus.util.console.Argument;
import jeus.util.console.OptionalLineArgument;

/**
 * setgroupdescription [-domain domain] groupname description
 */
public class SetGroupDescriptionCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");
    /**
     * value() makes this argument required when the command runs, so a missing description is
     * refused before the group is stored.
     */
    private final OptionalLineArgument descArg = new OptionalLineArgument("description", "description");

    public SetGroupDescriptionCommand() {
        super("setgroupdescription", "set a group's description");
        registerArgument(groupArg);
        registerArgument(descArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Group group = security().getGroup(domain(), value(groupArg));
        // A missing group (null) and a group that is not a GroupPrincipalImpl both end here, and
        // run prints the message as [ERROR].
        if (!(group instanceof GroupPrincipalImpl)) {
            throw new IllegalArgumentException("no group " + groupArg.getValue() + " in domain " + domain());
        }
        ((GroupPrincipalImpl) group).setDescription(value(descArg));
        // The changed group is passed back through addGroup so that the domain holds the new
        // description.
        security().addGroup(domain(), group);
        out.println("the description of group " + groupArg.getValue() + " is set");
    }
}
