/*
 * Prints the names of the domain's groups on one line in list form, for example "groups of domain
 * d : [g1, g2]".
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.Arrays;


/**
 * getgroupnames [-domain domain]
 */
public class GetGroupNamesCommand extends SecurityCommand {

    public GetGroupNamesCommand() {
        super("getgroupnames", "list the groups of a domain");
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("groups of domain " + domain() + " : " + Arrays.asList(security().getGroupNames(domain())));
    }
}
