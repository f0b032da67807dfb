/*
 * Prints the names of the domain's users on one line, with the array wrapped by Arrays.asList so
 * it reads as "[u1, u2]".
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import java.util.Arrays;


/**
 * getsubjectnames [-domain domain]
 */
public class GetSubjectNamesCommand extends SecurityCommand {

    public GetSubjectNamesCommand() {
        super("getsubjectnames", "list the users of a domain");
    }

    protected void execute(PrintStream out) throws Exception {
        out.println("users of domain " + domain() + " : " + Arrays.asList(security().getSubjectNames(domain())));
    }
}
