package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.JNDIUtil;
import jeus.util.VirtualDNS;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * jndi [-t target] name: what is bound under the name in the naming server of the node (or of the
 * target "host:port").
 */
public class JndiCommand extends JeusMBeanCommand {
    private final ArgumentedOption targetOption = new ArgumentedOption("t", "target", "naming server to ask", "the node connected");
    private final Argument nameArg = new Argument("jndi_name", "name to inspect");

    public JndiCommand() {
        super("jndi", "show the object bound under a JNDI name");
        registerArgument(targetOption);
        registerArgument(nameArg);
    }

    public void run(PrintStream out) throws Exception {
        if (!nameArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        String info = JNDIUtil.getJndiInfo(nameArg.getValue(), target(targetOption));
        out.println(info == null ? "nothing is bound under " + nameArg.getValue() : info);
    }

    /** the target option's value, else the real name of the node the console is connected to */
    static String target(ArgumentedOption targetOption) {
        return targetOption.isSet() ? targetOption.getValue() : VirtualDNS.getRealNodeName(nodeName);
    }
}
