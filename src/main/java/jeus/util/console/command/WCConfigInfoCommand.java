/*
 * Prints, for each selected context group, a "name on container" header and its getconfigInfo
 * lines indented three spaces.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * wcconfiginfo [-con container_name] [-cg context_group]: the settings of the context groups.
 */
public class WCConfigInfoCommand extends WCCommand {
    public WCConfigInfoCommand() {
        super("wcconfiginfo", "get the settings of the context groups");
    }

    public void run(PrintStream out) throws Exception {
        // contextGroups throws when no group matches, so nothing empty is printed.
        for (ObjectName group : contextGroups()) {
            out.println(where(group) + " :");
            for (String line : proxy(group).getconfigInfo()) {
                out.println("   " + line);
            }
        }
    }
}
