package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.util.console.Argument;

/**
 * wcreload [-con container_name] [-cg context_group] [context_name]: reload the contexts of the context groups or one of them.
 */
public class WCReloadCommand extends WCCommand {
    private final Argument contextArg = new Argument("context_name", "context", "the whole context group");

    public WCReloadCommand() {
        super("wcreload", "reload the contexts of the context groups or one of them");
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            boolean done = proxy(group).reload(contextArg.getValue());
            out.println((contextArg.isSet() ? contextArg.getValue() + " of " : "") + where(group) + (done ? " reloaded" : " NOT reloaded"));
        }
    }
}
