/*
 * Connects a node controller stub to the real node name and asks it to exit. It then prints one of
 * two localized messages filled with the node name the user knows. The stub is closed whether or
 * not the exit succeeds.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.server.NodeControllerStub;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_Manager;

/**
 * jeusexit: ends the node manager's process through its node controller; the node must be down.
 */
public class JeusExitCommand extends JeusMBeanCommand {
    /**
     * Node name used only in the printed message.
     */
    private final String node;
    /**
     * Name the stub connects to.
     */
    private final String realNode;

    public JeusExitCommand(String nodeName, String realNodeName) {
        super("jeusexit", "exit Jeus Manager");
        this.node = nodeName;
        this.realNode = realNodeName;
    }

    public void run(PrintStream out) throws Exception {
        NodeControllerStub stub = new NodeControllerStub();
        try {
            stub.connectTo(realNode);
            boolean exited = stub.exit();
            // The message key is chosen by the boolean that exit returns.
            out.println(ErrorMsgManager.getLocalizedString(exited ? JeusMessage_Manager.MGR_24 : JeusMessage_Manager.MGR_28, node));
        } finally {
            // Closed in finally, so a failed connect or exit still releases the stub.
            stub.close();
        }
    }
}
