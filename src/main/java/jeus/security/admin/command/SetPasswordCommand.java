/*
 * Changes a user's password: loads the stored subject, drops every password it holds, adds one
 * SHA-hashed password factory and sends the subject back with addSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * setpassword [-domain domain] username password: the new password replaces the others.
 */
public class SetPasswordCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument passwordArg = new Argument("password", "password");

    public SetPasswordCommand() {
        super("setpassword", "change a user's password");
        registerArgument(userArg);
        registerArgument(passwordArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        // A null plain text removes all passwords, both DefaultPasswordFactory entries and
        // Password private credentials, so only the new password remains afterwards.
        removePasswords(subject, null);
        subject.getCredentialFactories().add(password(value(passwordArg)));
        security().addSubject(domain(), subject);
        out.println("the password of " + userArg.getValue() + " is changed");
    }
}
