/*
 * Asks for confirmation on the console input, then connects a node controller stub to realNode and
 * asks it to go down. Success or failure is reported under the display name node.
 */
package jeus.util.console.command;

import java.io.BufferedReader;
import java.io.PrintStream;

import jeus.management.enterprise.agent.MEJBUtility;
import jeus.server.NodeControllerStub;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_Manager;

/**
 * down: downs the node (its engine containers and boot services) through its node controller,
 * once the user answers y.
 */
public class DownCommand extends JeusMBeanCommand {
    private final String node;
    private final BufferedReader input;
    private final String realNode;

    public DownCommand(String nodeName, BufferedReader input, String realNodeName) {
        super("down", "down JeusServer");
        this.node = nodeName;
        this.input = input;
        this.realNode = realNodeName;
    }

    public void run(PrintStream out) throws Exception {
        out.print(JeusMessage_Manager.MGR_22_MSG);
        out.flush();
        String answer = input.readLine();
        // Only y goes on, in any case and with surrounding spaces ignored; end of input or any
        // other answer returns with nothing done.
        if (answer == null || !answer.trim().equalsIgnoreCase("y")) {
            return;
        }
        NodeControllerStub stub = new NodeControllerStub();
        // MEJB retrying is turned off while the node goes down and turned back on in finally, even
        // when connect or down throws.
        MEJBUtility.setNotRetry(true);
        try {
            stub.connectTo(realNode);
            boolean downed = stub.down();
            out.println(ErrorMsgManager.getLocalizedString(downed ? JeusMessage_Manager.MGR_23 : JeusMessage_Manager.MGR_29, node));
        } finally {
            stub.disconnect();
            MEJBUtility.setNotRetry(false);
        }
    }
}
