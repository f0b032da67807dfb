/*
 * Asks the container manager for the containers of one node and prints them on one line: the node
 * given, or else the node the console is connected to.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.Vector;

import jeus.util.console.Argument;

/**
 * conlist [node_name]: the working containers of the node.
 */
public class ConListCommand extends JeusMBeanCommand {
    private final Argument nodeArg = new Argument("node_name", "node whose containers to list", "the node connected");

    public ConListCommand() {
        super("conlist", "get a list of working containers in the node");
        registerArgument(nodeArg);
    }

    public void run(PrintStream out) throws Exception {
        // Without an argument, the containers listed are those of nodeName.
        String node = nodeArg.isSet() ? nodeArg.getValue() : nodeName;
        Vector containers = getContainerManagerService().getContainerList(node);
        out.println("containers of the node " + node + " : " + containers);
    }
}
