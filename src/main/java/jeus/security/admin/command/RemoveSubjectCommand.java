/*
 * Removes a user from the domain with one call to removeSubject and prints a confirmation. No
 * existence check is made here, so an unknown user is left to removeSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * removesubject [-domain domain] username
 */
public class RemoveSubjectCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public RemoveSubjectCommand() {
        super("removesubject", "remove a user");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        security().removeSubject(domain(), value(userArg));
        out.println("user " + userArg.getValue() + " removed from domain " + domain());
    }
}
