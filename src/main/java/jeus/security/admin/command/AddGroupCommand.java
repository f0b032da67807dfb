/*
 * Creates a group in the domain after checking that no group of that name exists there. The
 * optional description is set on the new GroupPrincipalImpl before it is handed to addGroup, and a
 * confirmation line is printed.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.resource.GroupPrincipalImpl;

import jeus.util.console.Argument;
import jeus.util.console.OptionalLineArgument;

/**
 * addgroup [-domain domain] groupname [description]
 */
public class AddGroupCommand extends SecurityCommand {
    private final Argument groupArg = new Argument("groupname", "group name");
    private final OptionalLineArgument descArg = new OptionalLineArgument("description", "description");

    public AddGroupCommand() {
        super("addgroup", "add a group");
        registerArgument(groupArg);
        registerArgument(descArg);
    }

    protected void execute(PrintStream out) throws Exception {
        String name = value(groupArg);
        // A group that is already present is refused with IllegalArgumentException, so nothing is
        // added and nothing is printed.
        if (security().getGroup(domain(), name) != null) {
            throw new IllegalArgumentException("group " + name + " already exists in domain " + domain());
        }
        GroupPrincipalImpl group = new GroupPrincipalImpl(name);
        group.setDescription(descArg.getValue());
        security().addGroup(domain(), group);
        out.println("group " + name + " added to domain " + domain());
    }
}
