/*
 * Connects a NodeControllerStub to the real node name given at construction, asks it to copy the
 * source file to the local destination, disconnects, and prints a localized success or failure
 * message naming both paths.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.server.NodeControllerStub;
import jeus.util.ErrorMsgManager;
import jeus.util.console.Argument;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * rftp ftpRoot:/source destination: fetches a file of the node into a local file.
 */
public class RftpCommand extends JeusMBeanCommand {
    private final String realNode;
    private final Argument sourceArg = new Argument("ftpRoot:/source", "file of the node to fetch");
    private final Argument destinationArg = new Argument("destination", "local file to write");

    public RftpCommand(String nodeName, String realNodeName) {
        super("rftp", "ftp 'specified ftp root'/'source' file to 'destination'");
        this.realNode = realNodeName;
        registerArgument(sourceArg);
        registerArgument(destinationArg);
    }

    public void run(PrintStream out) throws Exception {
        // Both the source and the destination must be given, else the command is reported as
        // improperly used.
        if (!sourceArg.isSet() || !destinationArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        NodeControllerStub stub = new NodeControllerStub();
        boolean fetched;
        try {
            stub.connectTo(realNode);
            fetched = stub.rftp(sourceArg.getValue(), destinationArg.getValue());
        } finally {
            stub.disconnect();
        }
        Object[] args = new Object[] {sourceArg.getValue(), destinationArg.getValue()};
        out.println(fetched ? ErrorMsgManager.getLocalizedString(JeusMessage_Manager.MGR_43, args)
                : ErrorMsgManager.getLocalizedString(JeusMessage_Manager._290, args));
    }
}
