/*
 * Takes a password credential from a user. removePasswords works on the fetched subject, and the
 * subject is stored with addSubject only when it reports a removal.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * removecredential [-domain domain] username password
 */
public class RemoveCredentialCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument passwordArg = new Argument("password", "password");

    public RemoveCredentialCommand() {
        super("removecredential", "take a password from a user");
        registerArgument(userArg);
        registerArgument(passwordArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        // A false result means nothing matched the given password; the command then fails with
        // IllegalArgumentException and the store is not written.
        if (!removePasswords(subject, value(passwordArg))) {
            throw new IllegalArgumentException("user " + userArg.getValue() + " has no such credential");
        }
        security().addSubject(domain(), subject);
        out.println("credential removed from user " + userArg.getValue());
    }
}
