/*
 * Takes a principal from a user. A PrincipalImpl with the given name is removed from the subject's
 * principal set, and the subject is stored again with addSubject.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;
import jeus.security.resource.PrincipalImpl;

import jeus.util.console.Argument;

/**
 * removeprincipal [-domain domain] username principal: a principal (e.g. a name roles are given to) of the user.
 */
public class RemovePrincipalCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument principalArg = new Argument("principal", "principal name");

    public RemovePrincipalCommand() {
        super("removeprincipal", "take a principal from a user");
        registerArgument(userArg);
        registerArgument(principalArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        // remove returns false when no equal principal is in the set; that case is refused with
        // IllegalArgumentException before addSubject runs, so nothing is stored or printed.
        if (!subject.getPrincipals().remove(new PrincipalImpl(value(principalArg)))) {
            throw new IllegalArgumentException("user " + userArg.getValue() + " has no principal " + principalArg.getValue());
        }
        security().addSubject(domain(), subject);
        out.println("principal " + principalArg.getValue() + " removed from user " + userArg.getValue());
    }
}
