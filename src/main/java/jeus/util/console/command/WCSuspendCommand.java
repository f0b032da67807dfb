/*
 * Calls suspend on the proxy of each context group the options select, passing the context
 * argument's value, and prints a suspended or NOT suspended line per group.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.util.console.Argument;

/**
 * wcsuspend [-con container_name] [-cg context_group] [context_name]: suspend the context groups or a context of them.
 */
public class WCSuspendCommand extends WCCommand {
    private final Argument contextArg = new Argument("context_name", "context", "the whole context group");

    public WCSuspendCommand() {
        super("wcsuspend", "suspend the context groups or a context of them");
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            boolean done = proxy(group).suspend(contextArg.getValue());
            // With a context named, e.g. app, the line reads "app of cg1 on server1 suspended".
            out.println((contextArg.isSet() ? contextArg.getValue() + " of " : "") + where(group) + (done ? " suspended" : " NOT suspended"));
        }
    }
}
