package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * wcthreadinfo [-con container_name] [-cg context_group]: the worker thread pools of the context
 * groups' listeners.
 */
public class WCThreadInfoCommand extends WCCommand {
    public WCThreadInfoCommand() {
        super("wcthreadinfo", "get the worker thread pools of the context groups");
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            out.println(where(group) + " :");
            for (String line : proxy(group).threadPoolInfo(null)) {
                out.println("   " + line);
            }
        }
    }
}
