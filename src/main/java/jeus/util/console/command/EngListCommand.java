/*
 * Prints one line of engines per container: the container given, or else each container of
 * nodeName in turn.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.StringUtil;
import jeus.util.console.Argument;

/**
 * englist [container_name]: the working engines of the container, or of every container of the
 * node.
 */
public class EngListCommand extends JeusMBeanCommand {
    private final Argument containerArg = new Argument("container_name", "container whose engines to list", "all containers of the node");

    public EngListCommand() {
        super("englist", "get a list of working engines in the container");
        registerArgument(containerArg);
    }

    public void run(PrintStream out) throws Exception {
        if (!containerArg.isSet()) {
            // Without a name, the containers come only from nodeName, not from other nodes.
            for (Object container : getContainerManagerService().getContainerList(nodeName)) {
                printEngines(out, (String) container);
            }
            return;
        }
        printEngines(out, containerArg.getValue());
    }

    private void printEngines(PrintStream out, String container) throws Exception {
        // The engine query needs the node as well, which StringUtil derives from the container
        // name; the container manager is fetched again for each container.
        String node = StringUtil.getNodeNameFromContainerName(container);
        out.println(container + " : " + getContainerManagerService().getEngineList(node, container));
    }
}
