/*
 * Creates a user in the domain with one password credential. An existing name is refused;
 * otherwise the subject is built by Subject.makeSubject, given the credential from password() and
 * handed to addSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;

/**
 * addsubject [-domain domain] username password: adds the user, its password kept as its SHA hash.
 */
public class AddSubjectCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument passwordArg = new Argument("password", "password");

    public AddSubjectCommand() {
        super("addsubject", "add a user with a password");
        registerArgument(userArg);
        registerArgument(passwordArg);
    }

    protected void execute(PrintStream out) throws Exception {
        String user = value(userArg);
        // The check runs first, so an existing name is refused with IllegalArgumentException and
        // nothing is built, stored or printed.
        if (security().getSubject(domain(), user) != null) {
            throw new IllegalArgumentException("user " + user + " already exists in domain " + domain());
        }
        Subject subject = Subject.makeSubject(domain(), user, null);
        subject.getCredentialFactories().add(password(value(passwordArg)));
        security().addSubject(domain(), subject);
        out.println("user " + user + " added to domain " + domain());
    }
}
