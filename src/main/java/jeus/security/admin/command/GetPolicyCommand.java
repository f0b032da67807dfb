/*
 * Prints a domain's stored policy: the role policy first, then the resource policy of each
 * context, each under its own heading line.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.Iterator;
import java.util.TreeSet;
import jeus.security.base.Policy;


/**
 * getpolicy [-domain domain]: its role policy and the resource policy of each context.
 */
public class GetPolicyCommand extends SecurityCommand {

    public GetPolicyCommand() {
        super("getpolicy", "show the domain's stored policy");
    }

    protected void execute(PrintStream out) throws Exception {
        Policy policy = security().getPolicy(domain());
        out.println("role policy :");
        out.println(policy.getRolePolicy());
        // The context ids are copied into a TreeSet so the resource policies print in sorted id
        // order, for example "a" before "b".
        for (Iterator it = new TreeSet(policy.getResourcePolicyIds()).iterator(); it.hasNext();) {
            String id = (String) it.next();
            out.println("resource policy of context " + id + " :");
            out.println(policy.getResourcePolicy(id));
        }
    }
}
