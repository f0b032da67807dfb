package jeus.util.console.command;

import java.io.PrintStream;

/**
 * nodelist: the nodes of the cluster the node manager finds alive.
 */
public class NodeListCommand extends JeusMBeanCommand {
    public NodeListCommand() {
        super("nodelist", "get a list of alive nodes");
    }

    public void run(PrintStream out) throws Exception {
        out.println("alive nodes : " + getJeusManagerMoMBean().getAliveNodeList());
    }
}
