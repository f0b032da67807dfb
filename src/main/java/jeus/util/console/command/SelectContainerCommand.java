/*
 * Sets or clears the "container.name" list property that later commands read as the selected
 * containers. Names are split on commas, and each must be in the node and running; the first one
 * that fails prints a message and leaves the selection unchanged.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.console.Argument;
import jeus.util.console.Command;

/**
 * selectcon [container_name[,container_name...]]: the containers the later commands work on (the
 * prompt shows them); without names, every container of the node again.
 */
public class SelectContainerCommand extends JeusMBeanCommand {
    private final Argument containersArg = new Argument("container_names", "containers to select, separated by commas", "none");

    public SelectContainerCommand() {
        super("selectcon", "select the containers the commands work on");
        registerArgument(containersArg);
    }

    public void run(PrintStream out) throws Exception {
        if (!containersArg.isSet()) {
            Command.setListProperty("container.name", null);
            out.println("no container selected");
            return;
        }
        String[] containers = containersArg.getValue().split(",");
        for (String container : containers) {
            if (!isContainerInNode(container) || !isContainerRunning(container)) {
                out.println(container + " is not container in the node " + nodeName + " or is not running");
                return;
            }
        }
        // Reached only when every name passed, so a selection is never partly applied.
        Command.setListProperty("container.name", containers);
    }
}
