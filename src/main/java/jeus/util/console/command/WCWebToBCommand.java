/*
 * For each selected context group, asks threadPoolInfo about "WebtobListener" and prints the group
 * with the count, then each returned line indented.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * wcwebtob [-con container_name] [-cg context_group]: the connections of the context groups'
 * WebtoB listeners.
 */
public class WCWebToBCommand extends WCCommand {
    public WCWebToBCommand() {
        super("wcwebtob", "get the WebtoB connections of the context groups");
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName group : contextGroups()) {
            String[] lines = proxy(group).threadPoolInfo("WebtobListener");
            // Each returned line is counted as one listener in the header.
            out.println(where(group) + " : " + lines.length + " WebtoB listeners");
            for (String line : lines) {
                out.println("   " + line);
            }
        }
    }
}
