package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.console.Argument;
import jeus.util.console.Command;

/**
 * connect [container_name]: works on the one running container from now on (the prompt shows
 * it); without a name, on the node again.
 */
public class ConnectCommand extends JeusMBeanCommand {
    private final Argument containerArg = new Argument("container_name", "container to work on", "the node");

    public ConnectCommand() {
        super("connect", "work on one container");
        registerArgument(containerArg);
    }

    public void run(PrintStream out) throws Exception {
        String container = containerArg.getValue();
        if (container != null && !isContainerRunning(container)) {
            out.println(container + " is not running");
            return;
        }
        Command.setListProperty("container.name", container == null ? null : new String[] {container});
    }
}
