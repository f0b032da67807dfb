/*
 * Lists the modules that findModules selects. For each one it reads the state attribute through
 * the shared MBean connection and prints the name, type, server and state, then the count of
 * modules.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.List;

import javax.management.ObjectName;

/**
 * applist [-con container_name] [-mod module_type] [-a] [-r] [module_name]: the deployed modules
 * with their state.
 */
public class AppListCommand extends ModuleCommand {
    private static final String[] STATES = {"STARTING", "RUNNING", "STOPPING", "STOPPED", "FAILED"};

    public AppListCommand() {
        super("applist", "get a list of working application in the group");
        registerModuleArgument();
    }

    public void run(PrintStream out) throws Exception {
        List<ObjectName> modules = findModules();
        for (ObjectName module : modules) {
            Object state = utility.getAttribute(module, "state");
            // A state that is not an Integer becomes -1, so it falls outside STATES and prints as
            // is; for example, 1 prints RUNNING and 7 prints 7.
            int s = state instanceof Integer ? (Integer) state : -1;
            out.println(module.getKeyProperty("name") + " (" + module.getKeyProperty("j2eeType") + ") on "
                    + module.getKeyProperty("J2EEServer") + " : " + (s >= 0 && s < STATES.length ? STATES[s] : String.valueOf(state)));
        }
        out.println(modules.size() + " modules");
    }
}
