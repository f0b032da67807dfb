/*
 * Adds a password to an existing user of the domain. The user's subject is fetched and a
 * credential made from the password is added to its credential factories. The subject is then
 * passed to addSubject for the domain, and a confirmation line is printed.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * addcredential [-domain domain] username password: the user logs in with any of its passwords.
 */
public class AddCredentialCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument passwordArg = new Argument("password", "password");

    public AddCredentialCommand() {
        super("addcredential", "give a user another password");
        registerArgument(userArg);
        registerArgument(passwordArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        subject.getCredentialFactories().add(password(value(passwordArg)));
        security().addSubject(domain(), subject);
        out.println("credential added to user " + userArg.getValue());
    }
}
