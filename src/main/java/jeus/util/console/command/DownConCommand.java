/*
 * Downs, through the container manager, either one named container on the node its name yields, or
 * every container of a node, passing null as the container. The toggle lets a command line give
 * the container word or -node, but not both.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.server.service.ContainerManagerServiceMBean;
import jeus.util.ErrorMsgManager;
import jeus.util.StringUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.ToggleArguments;
import jeus.util.message.JeusMessage_Manager;

/**
 * downcon [ALL | container_name | -node node_name]: downs a container, or every container of the
 * node.
 */
public class DownConCommand extends JeusMBeanCommand {
    private final Argument containerArg = new Argument("ALL|container_name", "container to down, or ALL", "all containers of the node");
    private final ArgumentedOption nodeOption = new ArgumentedOption("node", "node_name", "down all containers in the node");

    public DownConCommand() {
        super("downcon", "down the container");
        registerArgument(new ToggleArguments(new Argument[] {containerArg, nodeOption}));
    }

    public void run(PrintStream out) throws Exception {
        ContainerManagerServiceMBean manager = getContainerManagerService();
        String container = containerArg.getValue();
        // ALL goes to the whole-node branch, as does giving no container at all; for example,
        // "downcon c1" downs only c1, while "downcon ALL" downs every container of nodeName.
        if (container != null && !container.equals("ALL")) {
            boolean downed = manager.downContainer(StringUtil.getNodeNameFromContainerName(container), container);
            out.println(ErrorMsgManager.getLocalizedString(downed ? JeusMessage_Manager.MGR_32 : JeusMessage_Manager.MGR_33, container));
            return;
        }
        // With -node, that node's containers are downed; otherwise those of nodeName.
        String node = nodeOption.isSet() ? nodeOption.getValue() : nodeName;
        boolean downed = manager.downContainer(node, null);
        out.println(ErrorMsgManager.getLocalizedString(downed ? JeusMessage_Manager.MGR_36 : JeusMessage_Manager.MGR_37, node));
    }
}
