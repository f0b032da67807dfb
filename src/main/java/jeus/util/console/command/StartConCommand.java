/*
 * Starts one container through the container manager service, deriving the node name from the
 * container name, and prints a localized message saying whether it started.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.ErrorMsgManager;
import jeus.util.StringUtil;
import jeus.util.console.Argument;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * startcon container_name: starts a container of JEUSMain.xml.
 */
public class StartConCommand extends JeusMBeanCommand {
    private final Argument containerArg = new Argument("container_name", "container to start");

    public StartConCommand() {
        super("startcon", "start the container");
        registerArgument(containerArg);
    }

    public void run(PrintStream out) throws Exception {
        String container = containerArg.getValue();
        // A null name is reported as improper use before any call is made.
        if (container == null) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        // The node argument comes from the container name itself, so the name typed must carry its
        // node.
        boolean started = getContainerManagerService().startContainer(StringUtil.getNodeNameFromContainerName(container), container);
        out.println(ErrorMsgManager.getLocalizedString(started ? JeusMessage_Manager.MGR_46 : JeusMessage_Manager.MGR_47, container));
    }
}
