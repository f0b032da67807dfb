/*
 * Asks the node's security service to save the chosen domain's stored policy (the system domain
 * unless -domain is given), then prints the domain name.
 */
package jeus.security.admin.command;

import java.io.PrintStream;


/**
 * savepolicy [-domain domain]
 */
public class SavePolicyCommand extends SecurityCommand {

    public SavePolicyCommand() {
        super("savepolicy", "write the domain's stored policy to its policies.xml");
    }

    protected void execute(PrintStream out) throws Exception {
        security().savePolicy(domain());
        // This line is reached only if savePolicy returned; a failure is printed by run as [ERROR]
        // instead.
        out.println("policy of domain " + domain() + " saved");
    }
}
