/*
 * Prints one line per group of the domain in the form "name : description", in the order
 * getGroupNames returns them.
 */
package jeus.security.admin.command;

import java.io.PrintStream;


/**
 * getgrouplist [-domain domain]
 */
public class GetGroupListCommand extends SecurityCommand {

    public GetGroupListCommand() {
        super("getgrouplist", "list the groups of a domain with their descriptions");
    }

    protected void execute(PrintStream out) throws Exception {
        String[] names = security().getGroupNames(domain());
        for (int i = 0; i < names.length; i++) {
            // Each name makes its own getGroup call; a name not found there throws and stops the
            // rest of the listing.
            out.println(names[i] + " : " + GetGroupDescriptionCommand.description(security().getGroup(domain(), names[i])));
        }
    }
}
