/*
 * Prints one user's name, principals, description, locked flag and expiration, each on its own
 * line.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;
import java.util.Date;

import jeus.util.console.Argument;

/**
 * getsubject [-domain domain] username: its principals, description, lock and expiration.
 */
public class GetSubjectCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public GetSubjectCommand() {
        super("getsubject", "show a user");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        out.println("user : " + subject.getPrincipal().getName());
        out.println("principals : " + subject.getPrincipals());
        out.println("description : " + subject.getDescription());
        out.println("locked : " + subject.isLocked());
        // An expiration of 0 is shown as "none". Any other value is read as milliseconds since the
        // epoch and formatted by Date.toString in the local time zone.
        out.println("expiration : " + (subject.getExpiration() == 0 ? "none" : new Date(subject.getExpiration()).toString()));
    }
}
