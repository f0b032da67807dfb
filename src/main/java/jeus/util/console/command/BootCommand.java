/*
 * Boots nodes one at a time: with -all, every node the manager MBean lists, otherwise only
 * realNode. Each node gets a new node controller stub, which is connected, asked to boot and then
 * disconnected.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jeus.server.NodeControllerStub;
import jeus.util.ErrorMsgManager;
import jeus.util.console.Option;
import jeus.util.message.JeusMessage_Manager;

/**
 * boot [-all]: boots the node (its engine containers) through its node controller; with -all
 * every node of JEUSMain.xml.
 */
public class BootCommand extends JeusMBeanCommand {
    private final String node;
    private final String realNode;
    private final Option allOption = new Option("all", "boot all Jeus Manager in the JeusMain.xml");

    public BootCommand(String nodeName, String realNodeName) {
        super("boot", "boot Jeus Manager");
        this.node = nodeName;
        this.realNode = realNodeName;
        registerArgument(allOption);
    }

    public void run(PrintStream out) throws Exception {
        List<String> nodes = new ArrayList<String>();
        if (allOption.isSet()) {
            nodes.addAll(getJeusManagerMoMBean().getAllNodeList());
        } else {
            nodes.add(realNode);
        }
        for (String n : nodes) {
            NodeControllerStub stub = new NodeControllerStub();
            // With -all, messages name a node by its listed name; otherwise they use the display
            // name node from the constructor, while the connection goes to realNode.
            String name = allOption.isSet() ? n : node;
            try {
                stub.connectTo(n);
                Vector containers = stub.boot();
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager.MGR_19, name) + " " + containers);
            } catch (Exception e) {
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager.MGR_21, name) + " : " + e.getMessage());
            } finally {
                // Disconnect runs even when connectTo or boot throws.
                stub.disconnect();
            }
        }
    }
}
