/*
 * Locks a user by setting the locked flag on its subject and storing the subject again with
 * addSubject. Afterwards getsubject shows the flag as "locked : true", and a confirmation line is
 * printed.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * locksubject [-domain domain] username
 */
public class LockSubjectCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public LockSubjectCommand() {
        super("locksubject", "lock a user (its logins are refused)");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        subject.setLocked(true);
        security().addSubject(domain(), subject);
        out.println("user " + userArg.getValue() + " locked");
    }
}
