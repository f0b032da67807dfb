/*
 * Walks the container manager's node list, then the containers of each node, and prints one line
 * of engines per container. The node list is fetched once and reused for the empty check at the
 * end.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.Vector;

import jeus.server.service.ContainerManagerServiceMBean;

/**
 * allenglist: the working engines of every container of every node the node manager runs.
 */
public class AllEngineListCommand extends JeusMBeanCommand {
    public AllEngineListCommand() {
        super("allenglist", "get a list of all working engines");
    }

    public void run(PrintStream out) throws Exception {
        ContainerManagerServiceMBean manager = getContainerManagerService();
        Vector nodes = manager.getNodeList();
        for (Object node : nodes) {
            for (Object container : manager.getContainerList((String) node)) {
                out.println(container + " : " + manager.getEngineList((String) node, (String) container));
            }
        }
        // Only an empty node list prints this line; nodes that have no containers print nothing.
        if (nodes.isEmpty()) {
            out.println("no working engine in the node " + nodeName);
        }
    }
}
