/*
 * Unlocks a user: clears the locked flag on the stored subject and writes the subject back to the
 * domain with addSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * unlocksubject [-domain domain] username
 */
public class UnlockSubjectCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public UnlockSubjectCommand() {
        super("unlocksubject", "unlock a user");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        // subject() refuses an unknown user, so nothing is stored in that case.
        Subject subject = subject(value(userArg));
        subject.setLocked(false);
        security().addSubject(domain(), subject);
        out.println("user " + userArg.getValue() + " unlocked");
    }
}
