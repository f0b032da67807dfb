/*
 * Prints one "key : value" line for each entry of the container manager service's PID map.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * pidlist: the process IDs of the working containers.
 */
public class PidListCommand extends JeusMBeanCommand {
    public PidListCommand() {
        super("pidlist", "get a list of Process IDs of all working engines");
    }

    public void run(PrintStream out) throws Exception {
        // Copying into a TreeMap sorts the lines by key, so the keys must be mutually comparable.
        Map pids = new TreeMap(getContainerManagerService().getPIDMap());
        for (Object e : pids.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            out.println(entry.getKey() + " : " + entry.getValue());
        }
    }
}
