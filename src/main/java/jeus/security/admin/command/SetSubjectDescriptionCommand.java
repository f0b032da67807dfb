/*
 * Sets a user's description: fetches the stored subject, changes its description and hands it back
 * to the domain with addSubject; an unknown user is printed as [ERROR].
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;

import jeus.util.console.Argument;
import jeus.util.console.OptionalLineArgument;

/**
 * setsubjectdescription [-domain domain] username description
 */
public class SetSubjectDescriptionCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    /**
     * value() throws when no description is given, so the command is refused and the subject is
     * not stored again.
     */
    private final OptionalLineArgument descArg = new OptionalLineArgument("description", "description");

    public SetSubjectDescriptionCommand() {
        super("setsubjectdescription", "set a user's description");
        registerArgument(userArg);
        registerArgument(descArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        subject.setDescription(value(descArg));
        security().addSubject(domain(), subject);
        out.println("the description of " + userArg.getValue() + " is set");
    }
}
