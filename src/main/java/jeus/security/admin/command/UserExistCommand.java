/*
 * Prints whether the domain has a user of the given name; unlike subject(), an unknown name gives
 * false rather than an error.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.util.console.Argument;

/**
 * userexist [-domain domain] username
 */
public class UserExistCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");

    public UserExistCommand() {
        super("userexist", "tell whether a user exists");
        registerArgument(userArg);
    }

    protected void execute(PrintStream out) throws Exception {
        // value() runs first in the expression, so a missing name is refused before any lookup.
        out.println("user " + value(userArg) + " exists : " + (security().getSubject(domain(), userArg.getValue()) != null));
    }
}
