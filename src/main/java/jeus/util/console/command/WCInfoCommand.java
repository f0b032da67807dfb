package jeus.util.console.command;

import java.io.PrintStream;
import java.util.Arrays;

import javax.management.ObjectName;

/**
 * wcinfo [-con container_name] [-cg context_group]: the context groups of the web engines with
 * their state and contexts.
 */
public class WCInfoCommand extends WCCommand {
    private static final String[] STATES = {"STARTING", "RUNNING", "STOPPING", "STOPPED", "FAILED"};

    public WCInfoCommand() {
        super("wcinfo", "get the context groups of the web engines");
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            int state = proxy(group).getstate();
            out.println(where(group) + " (" + (state >= 0 && state < STATES.length ? STATES[state] : String.valueOf(state)) + ") : "
                    + Arrays.asList(proxy(group).getcontextNames()));
        }
    }
}
