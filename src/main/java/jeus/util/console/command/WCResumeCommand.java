/*
 * Calls resume on the proxy of each context group the options select, passing the context
 * argument's value, and prints a resumed or NOT resumed line per group.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.util.console.Argument;

/**
 * wcresume [-con container_name] [-cg context_group] [context_name]: resume the context groups or a context of them.
 */
public class WCResumeCommand extends WCCommand {
    private final Argument contextArg = new Argument("context_name", "context", "the whole context group");

    public WCResumeCommand() {
        super("wcresume", "resume the context groups or a context of them");
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            boolean done = proxy(group).resume(contextArg.getValue());
            // Without a context the "of" prefix is left out, e.g. "cg1 on server1 resumed".
            out.println((contextArg.isSet() ? contextArg.getValue() + " of " : "") + where(group) + (done ? " resumed" : " NOT resumed"));
        }
    }
}
