/*
 * Prints the context ids of the domain's resource policies on one line. Copying them into a
 * TreeSet sorts them and prints them as "[id1, id2]".
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.TreeSet;


/**
 * getpolicyids [-domain domain]
 */
public class GetPolicyIdsCommand extends SecurityCommand {

    public GetPolicyIdsCommand() {
        super("getpolicyids", "list the contexts of the domain's resource policies");
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("policy ids of domain " + domain() + " : " + new TreeSet(security().getPolicy(domain()).getResourcePolicyIds()));
    }
}
