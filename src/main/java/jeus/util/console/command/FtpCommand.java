/*
 * Checks both arguments and the form of the destination. If the source is a regular local file, it
 * connects a node controller stub to realNode, sends the file and disconnects. The result line is
 * printed with the source and destination in either case.
 */
package jeus.util.console.command;

import java.io.File;
import java.io.PrintStream;

import jeus.server.NodeControllerStub;
import jeus.util.ErrorMsgManager;
import jeus.util.console.Argument;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * ftp source ftpRoot:/destination: sends a local file to the node, which writes it under the
 * root (jeus: the node's home, ear: its web home, servlet: its servlet home).
 */
public class FtpCommand extends JeusMBeanCommand {
    private final String realNode;
    private final Argument sourceArg = new Argument("source", "local file to send");
    private final Argument destinationArg = new Argument("ftpRoot:/destination", "where the node writes the file");

    public FtpCommand(String nodeName, String realNodeName) {
        super("ftp", "ftp 'source' file to 'specified ftp root'/'destination'");
        this.realNode = realNodeName;
        registerArgument(sourceArg);
        registerArgument(destinationArg);
    }

    public void run(PrintStream out) throws Exception {
        if (!sourceArg.isSet() || !destinationArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        String source = sourceArg.getValue();
        String destination = destinationArg.getValue();
        // The destination must contain ":/", as in "jeus:/lib/a.jar"; a destination such as
        // "jeus/lib" is refused as improper.
        if (destination.indexOf(":/") < 0) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_40);
        }
        boolean sent = false;
        // A missing path or a directory skips the transfer and reports failure without connecting.
        if (new File(source).isFile()) {
            NodeControllerStub stub = new NodeControllerStub();
            try {
                stub.connectTo(realNode);
                sent = stub.ftp(source, destination, false);
            } finally {
                // The stub is disconnected even when connect or ftp throws; the exception then
                // escapes without printing the result line.
                stub.disconnect();
            }
        }
        out.println(ErrorMsgManager.getLocalizedString(sent ? JeusMessage_Manager.MGR_41 : JeusMessage_Manager.MGR_42,
                new Object[] {source, destination}));
    }
}
