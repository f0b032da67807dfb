/*
 * Removes a user's expiration by setting it to 0 on the subject and storing the subject again with
 * addSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * clearsubjectexpiration [-domain domain] username
 */
public class ClearSubjectExpirationCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public ClearSubjectExpirationCommand() {
        super("clearsubjectexpiration", "clear a user's expiration");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        // 0 is the value getsubject prints as "none"; any other expiration value is shown there as
        // a date.
        subject.setExpiration(0);
        security().addSubject(domain(), subject);
        out.println("user " + userArg.getValue() + " does not expire");
    }
}
